/*
 * Binds DateTextListener to the loan form's dateText; all of the date handling lives in
 * DateTextListener.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.utils.DateTextListener;

/**
 * The repayment date picked for the loan.
 */
class ExpireDateSetListener extends DateTextListener {
    ExpireDateSetListener(LoanApplyActivity activity) {
        super(activity.dateText);
    }
}
