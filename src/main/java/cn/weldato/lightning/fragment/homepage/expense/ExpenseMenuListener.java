/*
 * Sets the person fragment's current and default type to expense, then refreshes the tabs and
 * shows the matching list. The payment and loan entries work the same way with their own types.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.view.View;

/** The expense tab's menu entry of the person page that lists the user's expense reports. */
public class ExpenseMenuListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public ExpenseMenuListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.currentType = PersonFragment.TYPE_EXPENSE;
        // back from the earnings tab, the list chosen last is shown again
        fragment.defaultType = PersonFragment.TYPE_EXPENSE;
        fragment.updateTabs();
        fragment.showCurrentFragment();
    }
}
