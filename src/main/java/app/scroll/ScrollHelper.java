/*
 * Decides, from a touch point, whether a view still has vertical scroll room, by descending
 * through the visible children that contain that point. It also dispatches flings to known
 * scrolling widgets, converts between dp and px, and measures a view's natural height. Instances
 * serve as an Interpolator with two curves chosen by mode.
 */
package app.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apkmanager.stringen.v1.H0b32be7e;

import pa.NonScrollableView;
import ra.ViewTagKeys;

public class ScrollHelper implements Interpolator {
    /**
     * getInterpolation compares mode only with MODE_FLING, so any other value selects the viscous
     * curve.
     */
    public static int MODE_SCROLL = 0;
    public static int MODE_FLING = 1;
    /**
     * Read once at class load from the system display metrics.
     */
    private static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * viscousFluid(1) is about 0.99942 (x becomes 8, and 0.3679 + (1 − e^−7) × 0.6321), so this
     * scale, about 1.00058, stretches the curve to end at 1.
     */
    private static final float viscousScale = 1 / viscousFluid(1);
    /**
     * This is 1 minus the scaled end value, which is zero apart from float rounding. Adding it
     * makes an input of 1 give exactly 1.
     */
    private static final float viscousOffset = 1 - viscousScale * viscousFluid(1);
    private int mode;

    public ScrollHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Returns false as soon as a visible view can still scroll in the positive direction. Only
     * non-scrollable ViewGroups are descended into, following the child under the point.
     */
    public static boolean canScrollDown(View child, PointF xy, boolean firstTime) {
        if (child.canScrollVertically(1) && child.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (child instanceof ViewGroup && xy != null && !isScrollable(child)) {
            ViewGroup vg = (ViewGroup) child;
            int n = vg.getChildCount();
            PointF offset = new PointF();
            // The loop runs from the last child to the first, because later children draw on top.
            // Only the first child containing the point is followed.
            for (int i = n; i > 0; i--) {
                View inner = vg.getChildAt(i - 1);
                if (isPointInView(vg, inner, xy.x, xy.y, offset)) {
                    Object tag = inner.getTag(ViewTagKeys.scrollTag);
                    // A child whose scrollTag equals either tag value stops the search with false.
                    if (H0b32be7e._se_v1("").intern().equals(tag)
                            || H0b32be7e._se_v1("").intern().equals(tag)) {
                        return false;
                    }
                    // xy is shifted into the child's coordinates for the recursive call and
                    // shifted back afterwards, so the caller's point is unchanged.
                    xy.offset(offset.x, offset.y);
                    boolean result = canScrollDown(inner, xy, firstTime);
                    xy.offset(-offset.x, -offset.y);
                    return result;
                }
            }
        }
        // This is reached for a leaf or scrollable view, a null point, or no child under the
        // point. firstTime forces true here.
        return firstTime || child.canScrollVertically(-1);
    }

    /**
     * Works like canScrollDown but with the negative direction. It also descends into scrollable
     * ViewGroups, and the fallback is always true.
     */
    public static boolean canScrollUp(View child, PointF xy) {
        if (child.canScrollVertically(-1) && child.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (child instanceof ViewGroup && xy != null) {
            ViewGroup vg = (ViewGroup) child;
            int n = vg.getChildCount();
            PointF offset = new PointF();
            for (int i = n; i > 0; i--) {
                // The parameter child is reused for the hit child, while vg keeps the parent.
                child = vg.getChildAt(i - 1);
                if (isPointInView(vg, child, xy.x, xy.y, offset)) {
                    Object tag = child.getTag(ViewTagKeys.scrollTag);
                    if (H0b32be7e._se_v1("").intern().equals(tag)
                            || H0b32be7e._se_v1("").intern().equals(tag)) {
                        return false;
                    }
                    xy.offset(offset.x, offset.y);
                    boolean result = canScrollUp(child, xy);
                    xy.offset(-offset.x, -offset.y);
                    return result;
                }
            }
        }
        return true;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Views of any other type are left untouched.
     */
    public static void flingView(View view, int yVelocity) {
        if (view instanceof ScrollView) {
            ((ScrollView) view).fling(yVelocity);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(yVelocity);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, yVelocity);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(yVelocity);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, yVelocity);
        }
    }
    public static boolean canNestedScroll(View view) {
        // A NonScrollableView is excluded even if it also implements one of the scrolling types.
        if (view instanceof NonScrollableView) {
            return false;
        }
        return isScrollable(view)
                || view instanceof ViewPager
                || view instanceof NestedScrollingParent;
    }
    public static boolean isScrollable(View view) {
        if (view instanceof NonScrollableView) {
            return false;
        }
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    public static boolean isPointInView(View parent, View child, float x, float y, PointF offset) {
        int visibility = child.getVisibility();
        if (visibility != View.VISIBLE) {
            return false;
        }
        float[] pts = {x, y};
        // Both coordinates become parent scroll minus child position plus the point. For example,
        // scrollY 100, top 300 and y 250 give 50, which is inside if the child is taller than 50.
        pts[0] = parent.getScrollX() - child.getLeft() + x;
        pts[1] += parent.getScrollY() - child.getTop();
        boolean result = pts[0] >= 0 && pts[1] >= 0
                && pts[0] < child.getWidth() && pts[1] < child.getHeight();
        if (result && offset != null) {
            // The offset is the parent scroll minus the child's left and top, which callers add to
            // move a point into the child's coordinates.
            offset.set(pts[0] - x, pts[1] - y);
        }

        return result;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 means unspecified mode with size 0, so an exact width in the params
        // is kept and MATCH_PARENT or WRAP_CONTENT become unspecified.
        int w = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int h = params.height;
        // Only a positive fixed height is enforced. Zero, MATCH_PARENT or WRAP_CONTENT let the
        // view report its natural height.
        h = h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    public static float pxToDp(int px) {
        // Plain float division with no rounding.
        return px / density;
    }

    public static void scrollBy(AbsListView view, int distance) {
        view.scrollListBy(distance);
    }

    // Viscous-fluid easing curve used for non-fling scrolling.
    private static float viscousFluid(float x) {
        // The input is scaled by 8. Inputs below 0.125 use the first branch, and the rest use the
        // exponential approach to 1.
        x *= 8;
        if (x < 1) {
            x -= (1 - (float) Math.exp(-x));
        } else {
            // This equals the first branch's value at x = 1, 1 − (1 − e^−1), so the two pieces
            // join without a jump.
            float start = 0.36787945f;
            x = 1 - (float) Math.exp(1 - x);
            x = start + x * (1 - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        if (mode == MODE_FLING) {
            // The fling curve is 1 − (1 − t)², which slows toward the end. For example, 0.5 maps
            // to 0.75.
            return 1 - (1 - input) * (1 - input);
        }
        float value = viscousFluid(input);
        value *= viscousScale;
        // The offset is added only for positive values, so an input of 0 still returns 0.
        if (value > 0) {
            value += viscousOffset;
        }
        return value;
    }
}
