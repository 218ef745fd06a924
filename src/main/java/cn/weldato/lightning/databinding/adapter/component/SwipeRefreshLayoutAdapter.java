/*
 * Connects a SwipeRefreshLayout's pull gesture to the bound callback.
 */
package cn.weldato.lightning.databinding.adapter.component;

import android.support.v4.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding adapters on SwipeRefreshLayout: what a pull to refresh runs.
 */
public class SwipeRefreshLayoutAdapter {

    /** A pull runs onRefresh; with none, the layout cannot be pulled. */
    public void setOnRefresh(SwipeRefreshLayout view, final Function0<Unit> onRefresh) {
        // A disabled layout ignores the pull gesture, so with no callback the spinner never
        // starts; the null listener also drops the previous one.
        view.setEnabled(onRefresh != null);
        view.setOnRefreshListener(onRefresh == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefresh.invoke();
            }
        });
    }
}
