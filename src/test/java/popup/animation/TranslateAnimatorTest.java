/*
 * Lays out a 200x100 view in a 320x480 parent, then drives TranslateAnimator from the bottom.
 * initAnimator offsets the view by 480 px, the parent's height, animateShow brings it back to 0,
 * and animateDismiss returns it to 480.
 */
package popup.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateAnimatorTest {

    @Test
    public void slidesInFromBottomAndOutAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View popup = new View(activity);
        parent.addView(popup, new FrameLayout.LayoutParams(200, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        // Measuring and laying out first gives the views real sizes before the animator is set up;
        // without layout every size would be 0.
        parent.layout(0, 0, 320, 480);

        TranslateAnimator animator = new TranslateAnimator(popup, 300, PopupAnimation.TranslateFromBottom);
        animator.initAnimator();
        assertEquals(480f, popup.getTranslationY(), 0.01f);

        animator.animateShow();
        // Idling the main looper for one second lets the 300 ms animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, popup.getTranslationY(), 0.01f);

        animator.animateDismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(480f, popup.getTranslationY(), 0.01f);
    }
}
