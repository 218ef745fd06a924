/*
 * Sets the person fragment's current and default type to payment, then refreshes the tabs and
 * shows the payment list. The expense and loan entries work the same way.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.view.View;

/** The expense tab's menu entry of the person page that lists the user's payment applications. */
public class PayApplyMenuListener implements View.OnClickListener {
    private final PersonFragment fragment;

    public PayApplyMenuListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.currentType = PersonFragment.TYPE_PAYMENT;
        // back from the earnings tab, the list chosen last is shown again
        fragment.defaultType = PersonFragment.TYPE_PAYMENT;
        fragment.updateTabs();
        fragment.showCurrentFragment();
    }
}
