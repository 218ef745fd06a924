// Stand-in for recyclerview-animators (not served as a support-library build): items slide in from
// the left and out to the left.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class SlideInLeftAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setTranslationX(-view.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(View view, ViewPropertyAnimator animation) {
        animation.translationX(0f);
    }

    @Override
    protected void animateRemoveImpl(View view, ViewPropertyAnimator animation) {
        animation.translationX(-view.getRootView().getWidth());
    }
}
