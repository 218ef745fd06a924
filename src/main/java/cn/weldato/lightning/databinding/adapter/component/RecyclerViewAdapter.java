/*
 * Turns scrolling to the bottom of a RecyclerView into a call of the bound callback.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.support.v7.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding adapters on RecyclerView: what reaching the end of the list runs (loading more).
 */
public class RecyclerViewAdapter {

    /** Runs callback each time the list is scrolled to its last row (none: nothing runs). */
    public void setCallback(RecyclerView view, final Function0<Unit> callback) {
        // Removes every scroll listener on the list, not only one added here, so rebinding never
        // stacks callbacks.
        view.clearOnScrollListeners();
        if (callback == null) {
            return;
        }
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // dy above 0 means a downward scroll; canScrollVertically(1) false means there are
                // no more rows below.
                if (dy > 0 && !list.canScrollVertically(1)) {
                    callback.invoke();
                }
            }
        });
    }
}
