// Stand-in for recyclerview-animators (not served as a support-library build): items rise into place
// from one item height below and fade, and sink and fade when removed.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class SlideInUpAnimator extends BaseItemAnimator {

    public SlideInUpAnimator() {
    }

    /** @param interpolator the curve of the add animation, such as an overshoot */
    public SlideInUpAnimator(Interpolator interpolator) {
        super(interpolator);
    }

    @Override
    protected void preAnimateAdd(View view) {
        view.setTranslationY(view.getHeight());
        view.setAlpha(0f);
    }

    @Override
    protected void animateAddImpl(View view, ViewPropertyAnimator animation) {
        animation.translationY(0f).alpha(1f);
    }

    @Override
    protected void animateRemoveImpl(View view, ViewPropertyAnimator animation) {
        animation.translationY(view.getHeight()).alpha(0f);
    }
}
