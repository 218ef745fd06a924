/*
 * Read-only detail page for an invoice application or issued invoice. titleText takes the view
 * type, invoice id, state and the name and date extras from the intent. setupView adds the top
 * info area, shows the invoice rows with the type controls disabled, and hides attachments and
 * bottom buttons. It then requests the invoice detail, which KaipiaoDetailCallback handles.
 * handleAction sends an action either to another screen or to a server request, and an event with
 * code 43 closes the page.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.KaipiaoConfirmActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.Entity.KaipiaoData;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.KaipiaoDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.MySpringSwitchButton;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class EarningApplyKaipiaoDetailActivity extends EarningBaseActivity {
    public static final String INVOICE_ID_EXTRA = "INTENT_INVOICE_ID";
    public static final String VIEW_EXTRA = "INTENT_VIEW";
    public static final String INVOICE_STATE_EXTRA = "INTENT_INVOICE_STATE";
    public static final String APPLY_REALNAME_EXTRA = "INTENT_APPLY_REALNAME";
    public static final String KAIPIAO_REALNAME_EXTRA = "INTENT_KAIPIAO_REALNAME";
    public static final String KAIPIAO_DATE_EXTRA = "INTENT_KAIPIAO_DATE";
    MySpringSwitchButton invoiceTypeSwitch;
    TextView applyInvoicerView;
    TextView applyDateView;
    TextView invoicerView;
    TextView kaipiaoDateView;

    int invoiceId;
    private int invoiceState;
    String applyRealname;
    String kaipiaoRealname;
    String kaipiaoDate;
    private TextView invoiceDateView;
    private int viewType;

    private View invoiceArea;
    /**
     * Read by handleAction to choose between opening EarningKaipiaoActivity and showing a contact
     * dialog.
     */
    boolean onlineKaipiaoAllowed;

    public void onEventMainThread(EventBusObject event) {
        // Any other event code is ignored.
        if (event.eventCode == 43) {
            finish();
        }
    }

    @Override
    protected void setupView() {
        topArea.addView(View.inflate(this, R.layout.view_kaipiao_detail_top_area, null));
        invoiceArea = topArea.findViewById(R.id.fl_invoice);

        fl_content.findViewById(R.id.v_invoice_type).setVisibility(View.VISIBLE);
        View invoiceType = fl_content.findViewById(R.id.ll_invoice_type);
        invoiceType.setEnabled(false);
        invoiceType.setVisibility(View.VISIBLE);
        receivableAmountRow.setVisibility(View.GONE);
        invoiceAmountRow.setVisibility(View.VISIBLE);
        attachmentArea.setVisibility(View.GONE);
        fl_content.findViewById(R.id.rl_invoice_content_area).setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.rl_project_area).setVisibility(View.GONE);
        fl_content.findViewById(R.id.ll_invoice_info).setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.ll_invoice_type1).setVisibility(View.VISIBLE);
        payInfoLayout.setOnClickListener(new PayInfoDetailClickListener(EarningApplyKaipiaoDetailActivity.this));
        bottomArea.setVisibility(View.GONE);
        invoiceDateView = (TextView) fl_content.findViewById(R.id.tv_invoice_date);
        // Prefills today's date in the device's default time zone, with a four-digit year and a
        // two-digit month and day.
        invoiceDateView.setText(DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD"));
        invoiceTypeSwitch = (MySpringSwitchButton) fl_content.findViewById(R.id.ssb_invoice_type1);
        // The switch is forced on and disabled, so this page cannot change it.
        invoiceTypeSwitch.setSwitchState(true);
        invoiceTypeSwitch.setEnabled(false);

        applyInvoicerView = (TextView) topArea.findViewById(R.id.tv_apply_invoicer);
        applyDateView = (TextView) topArea.findViewById(R.id.tv_apply_date);
        invoicerView = (TextView) topArea.findViewById(R.id.tv_invoicer);
        kaipiaoDateView = (TextView) topArea.findViewById(R.id.tv_kaipiao_date);

        applyInvoicerView.setText(ResUtils.getString(R.string.apply_invoicer) + ":");
        applyDateView.setText(ResUtils.getString(R.string.apply_date) + ":");
        invoicerView.setText(ResUtils.getString(R.string.invoicer) + ":");
        kaipiaoDateView.setText(ResUtils.getString(R.string.kaipiao_date) + ":");
        // State 1 shows the top invoice area and hides the date row; state 0 does the reverse. Any
        // other value, including the -1 default, leaves both as the layout defines them.
        if (invoiceState == 1) {
            invoiceArea.setVisibility(View.VISIBLE);
            View v = fl_content.findViewById(R.id.ll_invoice_date);
            v.setVisibility(View.GONE);
        } else if (invoiceState == 0) {
            invoiceArea.setVisibility(View.GONE);
            View v = fl_content.findViewById(R.id.ll_invoice_date);
            v.setVisibility(View.VISIBLE);
        }
        // Runs last, after every view reference above has been assigned.
        chooseProject();
    }

    private void chooseProject() {
        // viewType and invoiceId come from the intent and are -1 when absent; the reply is parsed
        // as KaipiaoDetailData.
        ApiClient.getEarningService().getInvoiceDetail(viewType, invoiceId, new KaipiaoDetailCallback(EarningApplyKaipiaoDetailActivity.this,
                progressView, KaipiaoDetailData.class));
    }

    void handleAction(KaipiaoDetailData kaipiaoDetailData, int invoiceId, Action action) {
        // Action id 6 opens EarningKaipiaoActivity with the detail wrapped in KaipiaoData when
        // onlineKaipiaoAllowed is true, and otherwise shows a confirm dialog with
        // ContactKefuCallback. Id 5 opens KaipiaoConfirmActivity. Every other id is posted
        // straight to the server.
        if (action.id == 6) {
            if (onlineKaipiaoAllowed) {
                Intent intent = new Intent(EarningApplyKaipiaoDetailActivity.this, EarningKaipiaoActivity.class);
                // Literal keys are used here instead of constants; this one has the same value as
                // INVOICE_ID_EXTRA.
                intent.putExtra("INTENT_INVOICE_ID", invoiceId);
                KaipiaoData data = new KaipiaoData();
                data.kaipiaoDetailData = kaipiaoDetailData;
                intent.putExtra("INTENT_DATA", data);
                startActivity(intent);
            } else {
                DialogUtils.showConfirmDialog(getString(R.string.kaipiao_online_tip2),
                        ResUtils.getString(R.string.contact_kefu), ResUtils.getString(R.string.known), ResUtils.getString(R.string.kaipiao_online_tip),
                        EarningApplyKaipiaoDetailActivity.this, new ContactKefuCallback(EarningApplyKaipiaoDetailActivity.this));
            }
        } else if (action.id == 5) {
            Intent intent = new Intent(EarningApplyKaipiaoDetailActivity.this, KaipiaoConfirmActivity.class);
            intent.putExtra("INTENT_INVOICE_ID", invoiceId);
            startActivity(intent);
        } else {
            // The two extra arguments are null for these generic actions, and ActionCallback
            // handles the plain Response.
            ApiClient.getEarningService().handleInvoiceAction(invoiceId, action.id, null, null,
                    new ActionCallback(EarningApplyKaipiaoDetailActivity.this, progressView, Response.class));
        }
    }

    @Override
    protected boolean isEditable() {
        // Marks the shared form as not editable, unlike the add and apply screens, which return
        // true.
        return false;
    }

    @Override
    public String titleText() {
        viewType = getIntent().getIntExtra(VIEW_EXTRA, -1);
        invoiceId = getIntent().getIntExtra(INVOICE_ID_EXTRA, -1);
        invoiceState = getIntent().getIntExtra(INVOICE_STATE_EXTRA, -1);
        applyRealname = getIntent().getStringExtra(APPLY_REALNAME_EXTRA);
        kaipiaoRealname = getIntent().getStringExtra(KAIPIAO_REALNAME_EXTRA);
        kaipiaoDate = getIntent().getStringExtra(KAIPIAO_DATE_EXTRA);
        // State 0 gives the application-detail title; every other value, including -1, gives the
        // invoice-detail title.
        return invoiceState == 0 ? getString(R.string.apply_kaipiao_detail) : getString(R.string.kaipiaoxiangqing);
    }
}
