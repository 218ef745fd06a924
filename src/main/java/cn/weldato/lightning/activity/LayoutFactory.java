/*
 * Holds static helpers only. setupLayout clears a LinearLayout, adds one button per Action through
 * StringUtils.addActionButton, and routes every tap to a single ActionClickHandler together with
 * the record that handler was built with.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

/**
 * Builds a bottom bar of action buttons: one per action the server allows, in its order.
 */
final class LayoutFactory {
    /**
     * The private constructor prevents instances; the class only groups the static builder.
     */
    private LayoutFactory() {
    }

    /** Told which action was tapped, with the record the bar acts on. */
    abstract static class ActionClickHandler<T> {
        /**
         * The record is fixed at construction, so every button of one bar reports the same record;
         * a bar rebuilt for another record needs a new handler.
         */
        private final T data;

        ActionClickHandler(T data) {
            this.data = data;
        }

        abstract void onActionClick(T data, Action action);
    }

    /** Replaces the bar's buttons with actions' (the bar hides when there are none). */
    static <T> void setupLayout(LinearLayout bar, List<Action> actions, final ActionClickHandler<T> handler) {
        // Clearing first makes repeated calls replace the buttons instead of adding to them.
        bar.removeAllViews();
        if (actions != null) {
            for (final Action action : actions) {
                StringUtils.addActionButton(bar, action.name, action.intent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.onActionClick(handler.data, action);
                    }
                });
            }
        }
        // A null or empty list leaves no children, so the bar hides; two actions give two buttons
        // and a visible bar.
        bar.setVisibility(bar.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
