/* Stand-in for androidx.recyclerview (an AAR, not served): RecyclerView's scrolling, its Adapter and ViewHolder. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

public class RecyclerView extends FrameLayout implements NestedScrollingChild, ScrollingView {
    private final OverScroller scroller;

    public RecyclerView(Context context) {
        super(context);
        scroller = new OverScroller(context);
    }

    /** Flings the content; false if there is nothing to fling. */
    public boolean fling(int velocityX, int velocityY) {
        if (getChildCount() == 0 || (velocityX == 0 && velocityY == 0)) {
            return false;
        }
        int maxY = Math.max(0, getChildAt(0).getHeight() - getHeight());
        int maxX = Math.max(0, getChildAt(0).getWidth() - getWidth());
        scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, maxX, 0, maxY);
        postInvalidateOnAnimation();
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** Makes row views for a list and binds items to them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Creates the row holder for the type. */
        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        /** Binds the item at the position into the holder, which then knows its position. */
        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }
    }

    /** One row view and its place in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }
}
