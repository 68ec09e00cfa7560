/* Stand-in for the XPopup library (an AAR, not served): PopupAnimator, the base of popup animators. */
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public boolean isPrepared = false;
    public boolean isShowing = false;
    public View targetView;
    public int duration;
    public PopupAnimation animation;

    public PopupAnimator(View target, int duration, PopupAnimation animation) {
        this.targetView = target;
        this.duration = duration;
        this.animation = animation;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /** Hands the animator back so the caller can start it. */
    protected ViewPropertyAnimator runAnimator(ViewPropertyAnimator animator) {
        return animator;
    }
}
