// Stand-in for recyclerview-animators (not served as a support-library build): items fade in and out.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeInAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setAlpha(0f);
    }

    @Override
    protected void animateAddImpl(View view, ViewPropertyAnimator animation) {
        animation.alpha(1f);
    }

    @Override
    protected void animateRemoveImpl(View view, ViewPropertyAnimator animation) {
        animation.alpha(0f);
    }
}
