/*
 * Sets the AnimRippleView's ripple to radius 0 and alpha 0 when the animation ends; start and
 * repeat events are ignored.
 */
package cn.weldato.lightning.view.rippleviews;

import android.view.animation.Animation;

/**
 * Clears the circle of an {@link AnimRippleView} once its ripple has run.
 */
class RippleAnimationListener implements Animation.AnimationListener {

    private final AnimRippleView view;

    RippleAnimationListener(AnimRippleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setRippleState(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
