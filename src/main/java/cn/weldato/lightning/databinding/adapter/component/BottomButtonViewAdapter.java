/*
 * Passes page state to BottomButtonView; each binding call replaces what the bar showed.
 */
package cn.weldato.lightning.databinding.adapter.component;

import java.util.List;

import cn.ixmevan.basiclib.callback.ActionSource;
import cn.weldato.lightning.component.view.ActionItem;
import cn.weldato.lightning.component.view.BottomButtonView;

/**
 * Binding adapters on BottomButtonView: its buttons and their icons.
 */
public class BottomButtonViewAdapter {

    /** The page's actions as the bar's buttons (the style is the bar's own). */
    public void setButtonItems(BottomButtonView view, List<ActionItem> items, Integer style) {
        view.setItems(items);
    }

    /** How many things the page has chosen, at the start of the bar (the detail they open is the page's). */
    public void setButtonIcon(BottomButtonView view, Integer count, ActionSource detail) {
        // A null count shows as 0; the test also keeps a null Integer from being unboxed and
        // throwing.
        view.setCount(count != null ? count : 0);
    }
}
