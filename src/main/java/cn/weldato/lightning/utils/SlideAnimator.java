/*
 * Plays a 300 ms slide that slows as it ends, moving a view from one parent width to its right
 * back to its laid-out place.
 */
package cn.weldato.lightning.utils;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slides a screen's content in as it appears.
 */
public class SlideAnimator {

    /** HORIZION_LEFT: the view comes in from the right edge, moving left. */
    public enum SlideDirection {
        HORIZION_LEFT
    }

    private static final long DURATION = 300L;

    public void animate(View view, SlideDirection direction) {
        // A view animation like this moves only the drawing, so the view's touch area stays at its
        // final place the whole time.
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        slide.setDuration(DURATION);
        slide.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(slide);
    }
}
