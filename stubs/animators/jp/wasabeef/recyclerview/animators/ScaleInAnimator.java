// Stand-in for recyclerview-animators (not served as a support-library build): items grow from
// nothing when added and shrink away when removed.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ScaleInAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateAddImpl(View view, ViewPropertyAnimator animation) {
        animation.scaleX(1f).scaleY(1f);
    }

    @Override
    protected void animateRemoveImpl(View view, ViewPropertyAnimator animation) {
        animation.scaleX(0f).scaleY(0f);
    }
}
