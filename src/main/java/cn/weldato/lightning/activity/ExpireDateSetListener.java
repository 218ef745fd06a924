package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;

/**
 * The repayment date picked for the loan.
 */
class ExpireDateSetListener implements ContactChooserUtils.DatePickerListener {
    private final LoanApplyActivity activity;

    ExpireDateSetListener(LoanApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View view, String date, long selected) {
        activity.dateText.setText(date);
    }
}
