/*
 * Switches the company fragment to expense mode and records expense as the default type. It then
 * redraws the tabs and shows the fragment for that mode.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.view.View;

/** The company page's type menu entry that shows the company's expense reports. */
public class ExpenseMenuClickListener implements View.OnClickListener {
    private final CompanyFragment fragment;

    public ExpenseMenuClickListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterState.mode = CompanyFragment.FilterState.MODE_EXPENSE;
        // back from the earnings tab, the type chosen last is shown again
        fragment.defaultExpenseType = CompanyFragment.FilterState.MODE_EXPENSE;
        // The tabs are updated only after the mode is set, so they reflect the new mode.
        fragment.updateTabs();
        fragment.showCurrentFragment();
    }
}
