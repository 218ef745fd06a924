/*
 * Handles the company's VAT details. If neither the bank nor the account number is present, it
 * shows a message. Otherwise it builds a short text and opens the platform's share sheet.
 */
package cn.weldato.lightning.activity.earnings;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to the company's VAT details: shares the bank account the customer pays the income into.
 */
final class VatInfoCallback extends InstantResponseHandler<VatInfo> {
    private final EarningBaseActivity activity;

    VatInfoCallback(EarningBaseActivity activity, NewProgressView progressView, Class<VatInfo> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(VatInfo entity) {
        VatInfo.Data vat = entity.data;
        // Shares as long as at least one bank field is present; a null data is treated like empty
        // fields.
        if (vat == null || (TextUtils.isEmpty(vat.account_bank) && TextUtils.isEmpty(vat.account_number))) {
            // The message appears in the screen's progressView, and nothing is shared.
            activity.progressView.showMessage(ResUtils.getString(R.string.earning_no_bank_info));
            return;
        }
        // The lines are the heading, the company name from the session, and the bank and account
        // separated by a space. For example, bank "ABC" with no account number gives "ABC " on the
        // last line, because nullToEmpty turns the missing value into an empty string.
        StringUtils.shareText(activity, ResUtils.getString(R.string.earning_receive_account_info) + "\n"
                + ResUtils.getString(R.string.company_name) + ":" + UserSession.getCompanyName() + "\n"
                + ResUtils.getString(R.string.bank_account2) + ":" + StringUtils.nullToEmpty(vat.account_bank)
                + " " + StringUtils.nullToEmpty(vat.account_number));
    }
}
