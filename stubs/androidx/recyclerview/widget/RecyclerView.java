/* Stand-in for androidx.recyclerview (an AAR, not served): RecyclerView's scrolling. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.d0_2;
import androidx.core.view.o0_2;

public class RecyclerView extends FrameLayout implements d0_2, o0_2 {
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
}
