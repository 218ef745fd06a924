/*
 * Deselects the company fragment's expense tab when its type tooltip reports that it has been
 * dismissed.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import com.fenchtose.tooltip.Tooltip;

/** The company page's type menu closed: its tab is no longer marked. */
public class TypeMenuDismissListener implements Tooltip.Listener {
    private final CompanyFragment fragment;

    public TypeMenuDismissListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
        fragment.expenseTab.setSelected(false);
    }
}
