/*
 * Read-only earning detail screen that also offers actions on the record. setupView hides the
 * input rows, inflates a summary header into the top area, fills it with empty labels and requests
 * the detail. showEarningDetail then writes the submitter, amounts, project and state into the
 * header and wires the log and share buttons. A FlushIncomeUnEditable event repeats the request,
 * and the invoice action opens another screen instead of calling the server.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.EarningNewOrg;
import cn.weldato.lightning.domain.eventobj.FlushIncomeUnEditable;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.EarningDetailData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * 收益详情 activity(详情/审批,已带收益Id显示详情)
 */
public class EarningIncomeUnEditableActivity extends EarningBaseActivity {

    public static final String EXTRA_INCOME_ID = "INTENT_INCOME_ID";
    public static final String EXTRA_INCOME_VIEW = "INTENT_INCOME_VIEW";

    /**
     * Both fields are filled from the intent in titleText; -1 means the extra was absent.
     */
    int incomeId = -1;
    int incomeViewMode;
    private TextView submitterText;
    private TextView totalAmountText;
    private TextView projectLabel;
    private TextView stateText;
    private TextView receivedText;
    private TextView unreceivedText;
    private TextView invoicedText;
    private TextView uninvoicedText;
    private View incomeLogArea;
    private View topAreaView;

    @Override
    public String titleText() {
        incomeId = getIntent().getIntExtra(EXTRA_INCOME_ID, -1);
        incomeViewMode = getIntent().getIntExtra(EXTRA_INCOME_VIEW, -1);
        return ResUtils.getString(R.string.earning_detail);
    }


    public void onEventMainThread(EarningNewOrg eo) {
        organization = eo.iOrganization;
        refreshCustomerInfo();
    }

    /**
     * Reloads the detail with the same id and mode, which refreshes the header after changes made
     * elsewhere.
     */
    public void onEventMainThread(FlushIncomeUnEditable eo) {
        loadEarningDetail(incomeViewMode, incomeId);
    }

    @Override
    protected void setupView() {
        payInfoLayout.setOnClickListener(new UnEditPayInfoClickListener(this));
        attachmentArea.setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.ll_add_attach).setVisibility(View.GONE);
        fl_content.findViewById(R.id.ll_memo).setVisibility(View.VISIBLE);

        receivableAmountRow.setVisibility(View.GONE);
        fl_content.findViewById(R.id.rl_project_area).setVisibility(View.GONE);
        invoiceAmountRow.setVisibility(View.GONE);
        incomeLogArea = fl_content.findViewById(R.id.fl_income_log);
        incomeLogArea.setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.fl_kaipiao_log).setVisibility(View.VISIBLE);
        bottomArea.setVisibility(View.VISIBLE);
        // The summary header is inflated on its own and placed into the base's top area, so its
        // views are found on topAreaView rather than on fl_content.
        topAreaView = View.inflate(this, R.layout.view_income_detail_top_area, null);
        topArea.addView(topAreaView);

        submitterText = topAreaView.findViewById(R.id.tv_submiter);
        totalAmountText = topAreaView.findViewById(R.id.tv_total_amount);
        projectLabel = topAreaView.findViewById(R.id.tv_project);
        stateText = topAreaView.findViewById(R.id.tv_state);
        receivedText = topAreaView.findViewById(R.id.tv_receive);
        unreceivedText = topAreaView.findViewById(R.id.tv_unreceive);
        invoicedText = topAreaView.findViewById(R.id.tv_invoice);
        uninvoicedText = topAreaView.findViewById(R.id.tv_uninvoice);

        // The memo is shown but locked. The attachment area made visible above is hidden again
        // here until showEarningDetail finds attachments.
        memoInput.setEnabled(false);
        attachmentArea.setVisibility(View.GONE);
        // Placeholder labels fill the header until the detail response arrives.
        resetTopArea();
        loadEarningDetail(incomeViewMode, incomeId);
    }

    @Override
    public boolean interceptAction(Integer cId, Action a) {
        // Action 8 opens the invoice application screen with the customer and the income id.
        // Returning true stops the base from sending the action to the server; every other id
        // falls through to the base.
        if (a.id == 8) {
            Intent i = new Intent(EarningIncomeUnEditableActivity.this, EarningApplyKaiPiaoActivity.class);
            i.putExtra("INTENT_ORG_INFO", organization);
            i.putExtra(EXTRA_INCOME_ID, cId);
            startActivity(i);
            return true;
        }
        return super.interceptAction(cId, a);
    }

    @Override
    protected boolean isEditable() {
        return false;
    }

    private void resetTopArea() {
        submitterText.setText(ResUtils.getString(R.string.xml_submiter) + ":");
        totalAmountText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.yingshou_total_amount), ""));
        projectLabel.setText(ResUtils.getString(R.string.project) + ":");
        stateText.setText("");
        receivedText.setText(ResUtils.getString(R.string.shoukuanxiangqing) + ":" + ResUtils.getString(R.string.received) + ":");
        unreceivedText.setText(ResUtils.getString(R.string.unreceived) + ":");
        invoicedText.setText(ResUtils.getString(R.string.kaipiaoxiangqing) + ":" + ResUtils.getString(R.string.yikai) + ":");
        uninvoicedText.setText(ResUtils.getString(R.string.weikai) + ":");
    }

    @Override
    public void showEarningDetail(EarningDetailData data) {
        // Each money value gets a yuan sign and is formatted by StringUtils.formatMoney. The
        // labels match those in resetTopArea, so only the values change.
        submitterText.setText(ResUtils.getString(R.string.xml_submiter) + ":" + data.data.realname);
        //recievable amount
        totalAmountText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.yingshou_total_amount), "￥" +
                StringUtils.formatMoney(data.data.amount)));
        projectLabel.setText(ResUtils.getString(R.string.project) + ":" + data.data.project_name);
        //status
        stateText.setText(data.data.state_name);
        //received
        receivedText.setText(ResUtils.getString(R.string.shoukuanxiangqing) + ":" + ResUtils.getString(R.string.received) + ":￥" +
                StringUtils.formatMoney(data.data.receive_amount));
        //unrecevied
        unreceivedText.setText(ResUtils.getString(R.string.unreceived) + ":￥" + StringUtils.formatMoney(data.data.unreceive_amount));
        //invoiced
        invoicedText.setText(ResUtils.getString(R.string.kaipiaoxiangqing) + ":" + ResUtils.getString(R.string.yikai) + ":￥" +
                StringUtils.formatMoney(data.data.invoice_amount));
        //uninvoice
        uninvoicedText.setText(ResUtils.getString(R.string.weikai) + ":￥" + StringUtils.formatMoney(data.data.uninvoice_amount));
        // The area is visible only when the response has a non-null, non-empty attachment list.
        attachmentArea.setVisibility(data.data.attachments != null && data.data.attachments.size() > 0 ? View.VISIBLE : View.GONE);

        // The log listeners are rebuilt on every load so they hold the latest response.
        fl_content.findViewById(R.id.hiv_invoice_log).setOnClickListener(new InvoiceLogClickListener(this, data));
        incomeLogArea.setOnClickListener(new IncomeLogClickListener(this, data));
        title_view.setRightTopFirstText(ResUtils.getString(R.string.share_bank_info));
        // The share text is offered only when the record's state is 2; any other state hides it.
        title_view.setRightTopFirstTextVisibility(data.data.state == 2);
        title_view.setRightTopFirstTextOnclickListener(new UnEditShareBankClickListener(this));
    }

}
