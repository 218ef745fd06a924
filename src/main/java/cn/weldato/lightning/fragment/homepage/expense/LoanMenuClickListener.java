/*
 * Switches the company fragment to loan mode and records loan as the default type. It then redraws
 * the tabs and shows the fragment for loans, in the same order as the other type entries.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.view.View;

/** The company page's type menu entry that shows the company's loans. */
public class LoanMenuClickListener implements View.OnClickListener {
    private final CompanyFragment fragment;

    public LoanMenuClickListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterState.mode = CompanyFragment.FilterState.MODE_LOAN;
        // back from the earnings tab, the type chosen last is shown again
        fragment.defaultExpenseType = CompanyFragment.FilterState.MODE_LOAN;
        fragment.updateTabs();
        fragment.showCurrentFragment();
    }
}
