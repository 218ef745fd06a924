/*
 * Fills the shared form fields of the detail activity from the request reply and rebuilds the
 * bottom action bar. Each button calls handleAction with the whole reply, the activity's invoiceId
 * and its own action. Applicant, issuer and issue date come from activity fields, not from the
 * reply. A reply with no data changes nothing.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.KaipiaoDetailData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to an invoice request's detail: fills the read-only form (customer, invoice kind, content,
 * amount, paper or electronic, attachments, who asked and who issued, when) and puts one button per
 * action the server allows into the bottom bar.
 */
final class KaipiaoDetailCallback extends InstantResponseHandler<KaipiaoDetailData> {
    private final EarningApplyKaipiaoDetailActivity activity;

    KaipiaoDetailCallback(EarningApplyKaipiaoDetailActivity activity, NewProgressView progressView,
            Class<KaipiaoDetailData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(final KaipiaoDetailData entity) {
        KaipiaoDetailData.DataBean detail = entity.data;
        if (detail == null) {
            return;
        }
        activity.organization = detail.organization;
        // is_special equal to 1 gives SPECIAL_INVOICE. Any other value, 0 included, gives
        // NORMAL_INVOICE.
        activity.invoiceType = detail.is_special == 1 ? EarningBaseActivity.SPECIAL_INVOICE : EarningBaseActivity.NORMAL_INVOICE;
        // Called after organization and invoiceType are both set, since it shows the customer for
        // that invoice kind.
        activity.refreshCustomerInfo();
        activity.invoiceAmountInput.setText(detail.amount);
        // With no tax, the content id and text are left as they were.
        if (detail.tax != null) {
            activity.contentHint = String.valueOf(detail.tax.id);
            // The name and rate are joined as name(rate). For example, name A and rate B show as
            // A(B).
            activity.invoiceContentText.setText(detail.tax.spmc + "(" + detail.tax.rate + ")");
        }
        // The switch is on for a paper invoice: an electronic one is asked for with it off.
        activity.invoiceTypeSwitch.setSwitchState(detail.is_einvoice != 1);
        activity.memoInput.setText(detail.detail);
        // Whether online invoicing is allowed comes from the reply's isBind().
        activity.onlineKaipiaoAllowed = detail.isBind();

        activity.attachments.clear();
        if (detail.attachments != null) {
            activity.attachments.addAll(detail.attachments);
        }
        activity.attachmentAdapter.notifyDataSetChanged();
        // The attachment block is hidden when the reply has no attachments, since the form is
        // read-only.
        activity.attachmentArea.setVisibility(activity.attachments.isEmpty() ? View.GONE : View.VISIBLE);

        // orEmpty keeps a missing value from printing as "null". The label and colon then show
        // alone.
        activity.applyInvoicerView.setText(ResUtils.getString(R.string.apply_invoicer) + ":" + StringUtils.orEmpty(activity.applyRealname));
        activity.applyDateView.setText(ResUtils.getString(R.string.apply_date) + ":" + StringUtils.orEmpty(detail.start_time));
        activity.invoicerView.setText(ResUtils.getString(R.string.invoicer) + ":" + StringUtils.orEmpty(activity.kaipiaoRealname));
        activity.kaipiaoDateView.setText(ResUtils.getString(R.string.kaipiao_date) + ":" + StringUtils.orEmpty(activity.kaipiaoDate));

        // Old buttons are removed first so a reload does not duplicate them.
        activity.bottomArea.removeAllViews();
        if (detail.actions != null) {
            for (final Action action : detail.actions) {
                StringUtils.addActionButton(activity.bottomArea, action.name, action.intent)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The reply and invoiceId are read at click time, and each button
                                // keeps its own action.
                                activity.handleAction(entity, activity.invoiceId, action);
                            }
                        });
            }
        }
        // The bar is visible only if at least one action button was added.
        activity.bottomArea.setVisibility(activity.bottomArea.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
