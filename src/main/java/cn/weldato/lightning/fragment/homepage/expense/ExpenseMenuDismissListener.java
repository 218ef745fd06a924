/*
 * Deselects the person fragment's expense tab when its type tooltip reports that it has been
 * dismissed.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import com.fenchtose.tooltip.Tooltip;

/** The person page's type menu closed: its tab is no longer marked. */
public class ExpenseMenuDismissListener implements Tooltip.Listener {
    private final PersonFragment fragment;

    public ExpenseMenuDismissListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
        fragment.expenseTab.setSelected(false);
    }
}
