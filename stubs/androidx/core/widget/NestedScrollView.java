/* Stand-in for androidx.core (an AAR, not served): NestedScrollView, a vertical scroller over one child. */
package androidx.core.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;

public class NestedScrollView extends FrameLayout implements NestedScrollingChild, NestedScrollingParent, ScrollingView {
    private final OverScroller scroller;

    /**
     * Unlike androidx.core's, there is no AttributeSet constructor, so layout XML cannot inflate
     * this stub.
     */
    public NestedScrollView(Context context) {
        super(context);
        scroller = new OverScroller(context);
    }

    /** Flings the content with the given vertical velocity. */
    public void fling(int velocityY) {
        if (getChildCount() == 0) {
            return;
        }
        int maxY = Math.max(0, getChildAt(0).getHeight() - getHeight());
        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, maxY);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
