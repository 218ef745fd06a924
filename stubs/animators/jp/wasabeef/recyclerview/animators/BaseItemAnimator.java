// Stand-in for recyclerview-animators (not served as a support-library build): an item animator whose
// subclasses say how an added item comes in and a removed one goes out; moves and changes are the default ones.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAnimator extends DefaultItemAnimator {

    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final Interpolator interpolator;
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<RecyclerView.ViewHolder>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<RecyclerView.ViewHolder>();
    private final List<RecyclerView.ViewHolder> running = new ArrayList<RecyclerView.ViewHolder>();

    protected BaseItemAnimator() {
        this(null);
    }

    protected BaseItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Puts a new item's view where its add animation starts. */
    protected abstract void preAnimateAdd(View view);

    /** Brings the view from there to its normal place, size and opacity. */
    protected abstract void animateAddImpl(View view, ViewPropertyAnimator animation);

    /** Takes a removed item's view away. */
    protected abstract void animateRemoveImpl(View view, ViewPropertyAnimator animation);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder.itemView);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : pendingRemoves) start(holder, false);
        for (RecyclerView.ViewHolder holder : pendingAdds) start(holder, true);
        pendingRemoves.clear();
        pendingAdds.clear();
        super.runPendingAnimations();
    }

    private void start(final RecyclerView.ViewHolder holder, final boolean add) {
        final View view = holder.itemView;
        ViewPropertyAnimator animation = view.animate();
        running.add(holder);
        if (add) {
            dispatchAddStarting(holder);
            // Every add starts at once here, unlike recyclerview-animators, whose animators delay
            // each item's start according to its position.
            animation.setDuration(getAddDuration());
            animation.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
            animateAddImpl(view, animation);
        } else {
            dispatchRemoveStarting(holder);
            animation.setDuration(getRemoveDuration()).setInterpolator(DEFAULT_INTERPOLATOR);
            animateRemoveImpl(view, animation);
        }
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.animate().setListener(null);
                reset(view);
                if (running.remove(holder)) {
                    if (add) dispatchAddFinished(holder); else dispatchRemoveFinished(holder);
                    if (!isRunning()) dispatchAnimationsFinished();
                }
            }
        }).start();
    }

    private static void reset(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        if (pendingAdds.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (running.contains(holder)) holder.itemView.animate().cancel();
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(pendingAdds)) endAnimation(holder);
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(pendingRemoves)) endAnimation(holder);
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(running)) holder.itemView.animate().cancel();
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !running.isEmpty() || super.isRunning();
    }
}
