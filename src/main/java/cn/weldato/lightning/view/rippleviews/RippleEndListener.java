/*
 * Tracks a ripple animation for its RippleViewLinearLayout: when the animation starts the layout
 * is flagged as animating, and when it ends the flag is cleared and the radius is set back to 0,
 * so each ripple starts from nothing.
 */
package cn.weldato.lightning.view.rippleviews;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Follows the ripple that a released touch spreads over a {@link RippleViewLinearLayout}: running
 * while it spreads, cleared once it has covered the view.
 */
class RippleEndListener extends AnimatorListenerAdapter {
    private final RippleViewLinearLayout view;

    RippleEndListener(RippleViewLinearLayout view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
        view.setRadius(0);
    }
}
