/*
 * Slides a popup view in from one edge and back out toward the same edge by changing its
 * translation. initAnimator records the view's resting translation, jumps it off screen past the
 * chosen edge and records that hidden position. animateShow animates back to the resting value.
 * animateDismiss works out the hidden offset again from the current layout and animates out in 80%
 * of the show duration. The offsets come from the view's bounds and its parent's measured size, so
 * layout must already have happened.
 */
package popup.animation;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import apkmanager.stringen.v1.StringDecoder;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * 从某个方向平移进入、再向同一方向平移退出的动画
 */
public class TranslateAnimator extends PopupAnimator {
    public TranslateAnimator(View target, int duration, PopupAnimation animation) {
        super(target, duration, animation);
    }

    @Override
    public void initAnimator() {
        // Skipped once isPrepared is set, so the resting position is not overwritten by an
        // off-screen value.
        if(!isPrepared) {
            originX = targetView.getTranslationX(); //存储当前的X和Y位置，之后平移回这里
            originY = targetView.getTranslationY();
            // The order matters: the resting translation must be read before moveOffscreen changes
            // it.
            moveOffscreen();
            hiddenX = targetView.getTranslationX();
            hiddenY = targetView.getTranslationY();
        }
    }

    public float hiddenX, hiddenY;
    public float originX, originY;
    @Override
    public void animateDismiss() {
        if(!isShowing) {
           ViewPropertyAnimator va = null;
            switch (animation){
                case TranslateFromLeft:
                    // Example: a view whose right edge is at 300 gets translationX -300, which
                    // puts that edge at the parent's left side.
                    hiddenX = -targetView.getRight();
                    va = targetView.animate().translationX(hiddenX);
                    break;
                case TranslateFromTop:
                    hiddenY = -targetView.getBottom();
                    va = targetView.animate().translationY(hiddenY);
                    break;
                case TranslateFromRight:
                    // Example: parent width 1080 and view left 200 give translationX 880, which
                    // moves the left edge to 1080, just past the right side.
                    hiddenX = ((View)targetView.getParent()).getMeasuredWidth() - targetView.getLeft();
                    va = targetView.animate().translationX(hiddenX);
                    break;
                case TranslateFromBottom:
                    hiddenY = ((View)targetView.getParent()).getMeasuredHeight() - targetView.getTop();
                    va = targetView.animate().translationY(hiddenY);
                    break;
            }
            if (va != null) {
                // runAnimator, inherited from PopupAnimator, wraps the animator before it starts.
                // The duration is 0.8 times the show duration, cut to a whole number: 250 becomes
                // 200 ms.
                runAnimator(va.setInterpolator(new FastOutSlowInInterpolator()).setDuration((long)(duration * .8d)).withLayer()).start();
            }
        }
    }

    @Override
    public void animateShow() {
        ViewPropertyAnimator va = null;
        // Left and right move only X, and top and bottom move only Y, so the other axis keeps
        // whatever value it had.
        switch (animation){
            case TranslateFromLeft:
            case TranslateFromRight:
                va = targetView.animate().translationX(originX);
                break;
            case TranslateFromTop:
            case TranslateFromBottom:
                va = targetView.animate().translationY(originY);
                break;
        }
        if(va!=null) {
            va.setInterpolator(new FastOutSlowInInterpolator()).setDuration(duration).withLayer().start();
        }
        // start runs asynchronously, so the Y value logged here is the one from before the
        // animation, shown next to the target originY.
        String message = StringDecoder._se_v1("").intern() + targetView.getTranslationY()
                + StringDecoder._se_v1("").intern() + originY;
        Log.e(StringDecoder._se_v1("").intern(), message);
    }


    /**
     * 移动到屏幕外
     */
    private void moveOffscreen() {
        // Each case adds the current translation, so the view moves one full offset from wherever
        // it already sat, measured against its layout bounds and the parent's measured size.
        switch (animation){
            case TranslateFromLeft:
                //移动到左边屏幕外
                targetView.setTranslationX(-targetView.getRight() + targetView.getTranslationX());
                break;
            case TranslateFromTop:
                //移动到顶部屏幕外
                targetView.setTranslationY(-targetView.getBottom() + targetView.getTranslationY());
                break;
            case TranslateFromRight:
                //移动到右边屏幕外
                targetView.setTranslationX(((View)targetView.getParent()).getMeasuredWidth() - targetView.getLeft() + targetView.getTranslationX());
                break;
            case TranslateFromBottom:
                //移动到底部屏幕外
                targetView.setTranslationY(((View)targetView.getParent()).getMeasuredHeight() - targetView.getTop() + targetView.getTranslationY());
                break;
        }
    }
}
