/*
 * Checks ScrollHelper's easing curves and its static scroll checks. For both modes the curve must
 * start at 0, end at 1 and never fall, and fling must give 0.75 at 0.5. The scroll checks take a
 * point in the root and follow the child under it. Tagging one child with R.id.scroll_tag makes
 * checks over it answer false, while points over the untagged child still report scrollable. A
 * ListView counts as scrollable and a plain FrameLayout does not.
 */
package app.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;

@RunWith(RobolectricTestRunner.class)
public class ScrollHelperTest {

    @Test
    public void easingRunsFromZeroToOne() {
        for (int mode : new int[] {ScrollHelper.MODE_SCROLL, ScrollHelper.MODE_FLING}) {
            ScrollHelper easing = new ScrollHelper(mode);
            assertEquals(0f, easing.getInterpolation(0f), 1e-5f);
            assertEquals(1f, easing.getInterpolation(1f), 1e-5f);
            float last = 0f;
            // Twenty evenly spaced samples, each of which must be no smaller than the one before.
            for (int i = 1; i <= 20; i++) {
                float v = easing.getInterpolation(i / 20f);
                assertTrue(v >= last);
                last = v;
            }
        }
        assertEquals(0.75f, new ScrollHelper(ScrollHelper.MODE_FLING).getInterpolation(0.5f), 1e-5f);
    }

    @Test
    public void scrollChecksFollowTheTouchedChild() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        View left = new View(app);
        View right = new View(app);
        root.addView(left, new FrameLayout.LayoutParams(100, 200));
        root.addView(right, new FrameLayout.LayoutParams(100, 200));
        root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 200, 200);
        // FrameLayout puts both children at the top-left corner, so right is laid out by hand at x
        // 100 to 200. Then (150, 50) falls on right and (50, 50) on left.
        right.layout(100, 0, 200, 200);

        assertTrue(ScrollHelper.canScrollUp(root, new PointF(150, 50)));
        // a child marked with the scroll tag (hidden value, empty at run time) stops the check
        right.setTag(R.id.scroll_tag, "");
        assertFalse(ScrollHelper.canScrollUp(root, new PointF(150, 50)));
        assertTrue(ScrollHelper.canScrollUp(root, new PointF(50, 50)));
        assertFalse(ScrollHelper.canScrollDown(root, new PointF(150, 50), true));
        assertTrue(ScrollHelper.canScrollDown(root, new PointF(50, 50), true));
        // The same untagged left child answers false when the boolean is false, so that flag
        // decides the downward check here.
        assertFalse(ScrollHelper.canScrollDown(root, new PointF(50, 50), false));

        assertTrue(ScrollHelper.isScrollable(new ListView(app)));
        assertFalse(ScrollHelper.isScrollable(root));
    }
}
