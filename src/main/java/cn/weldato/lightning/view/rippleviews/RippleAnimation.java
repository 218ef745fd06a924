/*
 * On each frame, passes AnimRippleView.setRippleState a radius that grows linearly from 0 to
 * centerX and an alpha that falls from maxAlpha to 0.
 */
package cn.weldato.lightning.view.rippleviews;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the circle of an {@link AnimRippleView} from nothing to half the screen width while it
 * fades out.
 */
class RippleAnimation extends Animation {

    private final AnimRippleView view;

    RippleAnimation(AnimRippleView view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: at interpolatedTime 0.25 with maxAlpha 200, the alpha is (int) (200 * 0.75) =
        // 150.
        view.setRippleState(view.centerX * interpolatedTime, (int) (view.maxAlpha * (1 - interpolatedTime)));
    }
}
