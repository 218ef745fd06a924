package cn.weldato.lightning.base;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the activity once the swipe-out animation of {@link SwipeActivity} has run.
 */
class SwipeFinishListener extends AnimatorListenerAdapter {

    private final SwipeActivity.SwipeLayout layout;

    SwipeFinishListener(SwipeActivity.SwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SwipeActivity activity = (SwipeActivity) layout.activity;
        activity.exitAllowed = true;
        activity.finish();
    }
}
