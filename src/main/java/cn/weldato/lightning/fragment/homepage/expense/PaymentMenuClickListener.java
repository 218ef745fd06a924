/*
 * Switches the company fragment to payment mode and records payment as the default type. It then
 * redraws the tabs and shows the payment fragment.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.view.View;

/** The company page's type menu entry that shows the company's payment applications. */
public class PaymentMenuClickListener implements View.OnClickListener {
    private final CompanyFragment fragment;

    public PaymentMenuClickListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.filterState.mode = CompanyFragment.FilterState.MODE_PAYMENT;
        // back from the earnings tab, the type chosen last is shown again
        fragment.defaultExpenseType = CompanyFragment.FilterState.MODE_PAYMENT;
        // The mode is set before the tabs are redrawn, so the marked tab matches the content shown
        // next.
        fragment.updateTabs();
        fragment.showCurrentFragment();
    }
}
