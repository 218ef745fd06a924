/*
 * Shows one expense report: a header taken from the ReportItem2 passed in the intent, then the
 * receipt list, the approval history and a row of action buttons built from the server's detail
 * reply. titleText reads the intent extras and picks an optional ReportDetailRenderer from the
 * report state. initNext builds the views, fills the header and requests the detail. When decision
 * actions exist, remarks entered on a receipt screen come back through onActivityResult and
 * collect in comments. That list is sent with every action submission and is forwarded to the
 * refer screen. EventBus events either reload the detail or close the page.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.report.renderer.PendingReportRenderer;
import cn.weldato.lightning.activity.report.renderer.RejectedReportRenderer;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.constant.SubjectIcons;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.PersonalRecordReportDetailFlushEvent;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Receipt;
import cn.weldato.lightning.domain.protocol.ReportDetail;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.CanPressedButton;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.DonateView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 报销单详情的页面
 */
public class ReportDetailActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; titleText reads ITEM, VIEW, STATE and FLUSH_IDENTIFY under these names.
     */
    public static final String EXTRA_ITEM = "item";
    public static final String EXTRA_VIEW = "view";
    public static final String EXTRA_STATE = "state";
    public static final String EXTRA_FLUSH_IDENTIFY = "flushIdentify";
    public static final String EXTRA_RECEIPT = "receipt";
    public static final String EXTRA_COMMENT = "comment";
    /**
     * Report summary from the intent; its id keys the detail request and every action submission,
     * and its fields fill the header.
     */
    public ReportItem2 reportItem;
    /**
     * Read by hasDecisionAction and updateSuggestState; while it is null, hasDecisionAction
     * returns false and no remark flow starts.
     */
    ReportDetail reportDetail;
    public NewProgressView progressView;
    public LinearLayout receiptListLayout;
    private TextView amountView;
    private TextView receiptCountView;
    private LinearLayout checkHistoryLayout;
    private TextView checkHistoryTitleView;
    private LinearLayout actionLayout;
    private boolean isExample;
    private boolean showCents;
    /**
     * Defaults to 1 when the intent has no EXTRA_VIEW; it is sent with the detail request and
     * submissions, and forwarded to the receipt and refer screens.
     */
    int viewType;
    /**
     * Set only for state 1 (pending) or 6 (rejected); when it is null, server actions and the
     * default receipt screen are used.
     */
    ReportDetailRenderer renderer;
    private BitmapUtils imageLoader;
    private TextView memoToggleView;
    private TextView reportNumberView;
    private String memoLabel;
    private View receiptListTitleView;
    String flushIdentify;
    /**
     * Per-receipt remarks as {"receipt": id, "comment": text}; onActivityResult keeps at most one
     * entry per receipt id and never stores an empty comment.
     */
    ArrayList<JSONObject> comments = new ArrayList<JSONObject>();
    private boolean memoExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets EventBus call the onEvent methods below; onDestroy unregisters so no
        // event reaches a finished page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 报销单详情重新加载
     */
    public void onEvent(PersonalRecordReportDetailFlushEvent eventObj) {
        // Any non-null flush event re-requests the detail, which redraws receipts, history and
        // actions from scratch.
        if (eventObj != null)
            loadDetail();
    }

    public void onEvent(EventBusObject event) {
        // Event code 30 closes this page; an exception from finish is logged and not rethrown.
        if (event.eventCode == 30)
            try {
                finish();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "报销单详情页面";
    }

    @Override
    public String titleText() {
        // Prefix of every memo row; toggleMemo compares text length with this label to tell an
        // empty memo from a real one.
        memoLabel = ResUtils.getString(R.string.receipt_memo) + ":";
        imageLoader = new BitmapUtils(this);
        imageLoader.configDefaultLoadingImage(R.drawable.icon_image_loading);
        imageLoader.configDefaultLoadFailedImage(R.drawable.icon_image_load_error);
        // Read by renderReceipts to format each receipt amount with or without cents.
        showCents = AppConfig.isShowCents();
        Intent intent = getIntent();
        isExample = intent.getBooleanExtra("isExample", false);
        reportItem = (ReportItem2) intent.getSerializableExtra(EXTRA_ITEM);
        viewType = intent.getIntExtra(EXTRA_VIEW, 1);
        // Defaults to 3; only 1 and 6 choose a renderer, so any other state gets the default
        // behaviour.
        int reportState = intent.getIntExtra(EXTRA_STATE, 3);
        flushIdentify = intent.getStringExtra(EXTRA_FLUSH_IDENTIFY);
        if (reportState == 1 ) {
            renderer = new PendingReportRenderer();
        } else if (reportState == 6) {
            renderer = new RejectedReportRenderer();
        }
        // The renderer gets the whole intent so it can read whatever extras it needs.
        if (renderer != null)
            renderer.bindIntent(intent);
        return ResUtils.getString(R.string.reportDetail);
    }

    @Override
    public void initNext() {
        View page = View.inflate(this, R.layout.activity_report_detail, null);
        // The progress view is added after the page, so it is drawn on top of it.
        fl_content.addView(page);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        receiptCountView = (TextView) page.findViewById(R.id.tv_receipt_list_count);
        receiptListLayout = (LinearLayout) page.findViewById(R.id.ll_receipt_list);
        checkHistoryLayout = (LinearLayout) page.findViewById(R.id.ll_check_history);
        actionLayout = (LinearLayout) page.findViewById(R.id.ll_action);
        receiptListTitleView = page.findViewById(R.id.rl_receipt_list_title);
        checkHistoryTitleView = (TextView) page.findViewById(R.id.tv_check_history);
        reportNumberView = (TextView) page.findViewById(R.id.tv_report_number);
        memoToggleView = (TextView) page.findViewById(R.id.tv_memo_toggle);
        amountView = (TextView) page.findViewById(R.id.tv_home_page_money);
        memoToggleView.setOnClickListener(this);

        // The header is filled from the intent item before the request is sent, so it shows at
        // once; the header amount is later replaced by renderDetail's receipt sum.
        bindHeader(page);
        loadDetail();

    }

    public void loadDetail() {
        // The report id is sent as a string; the reply goes to ReportDetailLoadCallback together
        // with progressView.
        ApiClient.getInstance().getReportDetail(
                UserSession.getUserId(),
                UserSession.getToken(),
                "" + reportItem.getId(),
                viewType,
                new ReportDetailLoadCallback(this, progressView, ReportDetail.class));
    }

    protected void renderDetail(ReportDetail detail) {

        // Expects data.receipts, data.logs and data.actions to be non-null lists.
        int count = detail.data.receipts.size();
        receiptCountView.setText(ResUtils.getString(R.string.receipt_list) + "(" + count + ")");
        // 有审批记录才显示审批记录
        int logCount = detail.data.logs.size();
        checkHistoryTitleView.setVisibility(logCount > 0 ? View.VISIBLE : View.GONE);
        // Adds the receipt amounts as parsed doubles, e.g. "12.50" and "7.50" give 20.0; a
        // non-numeric amount makes Double.valueOf throw NumberFormatException.
        double aDouble = 0;
        for (Receipt receipt : detail.data.receipts) {
            aDouble += Double.valueOf(receipt.amount);
        }
        amountView.setText("￥" + StringUtils.formatDouble(aDouble));
        renderReceipts(detail.data.receipts);
        renderCheckHistory(detail);
        // Renderer actions take precedence over the server's action list; with neither, the action
        // row is hidden.
        if (renderer != null && renderer.hasCustomActions()) {
            actionLayout.removeAllViews();
            actionLayout.setVisibility(View.VISIBLE);
            renderer.renderActions(this, actionLayout);

        } else if (detail.data.actions.size() != 0) {
            actionLayout.removeAllViews();
            actionLayout.setVisibility(View.VISIBLE);
            // Each server action gets its own button, created against actionLayout, and its own
            // listener that decides between refer, reject and a direct submit.
            for (ReportDetail.Data.Action action : detail.data.actions) {
                StokeGreenButton button = createActionButton(action);
                button.setOnClickListener(new ActionClickListener(this, action));
            }
        } else {
            actionLayout.setVisibility(View.GONE);
        }

    }

    private void renderCheckHistory(ReportDetail detail) {
        // Repeats the visibility rule from renderDetail, so the title also stays right when this
        // method is called alone.
        if (detail.data.logs.size() == 0)
            checkHistoryTitleView.setVisibility(View.GONE);
        else
            checkHistoryTitleView.setVisibility(View.VISIBLE);
        // Clearing first keeps a reload from stacking a second copy of the history.
        checkHistoryLayout.removeAllViews();
        for (ReportDetail.Data.Log log : detail.data.logs) {
            View detailView = View.inflate(this, R.layout.view_report_detail_check_history, null);
            TextView realNameView = (TextView) detailView.findViewById(R.id.tv_realname);
            TextView timeView = (TextView) detailView.findViewById(R.id.tv_time);
            TextView actionView = (TextView) detailView.findViewById(R.id.tv_state);
            DonateView donateView = (DonateView) detailView.findViewById(R.id.donate);
            realNameView.setText(log.realname);
            actionView.setText(log.action);
            // Both flags are true when the value is EMPTY, so !start means a start time exists.
            boolean start = TextUtils.isEmpty(log.start);
            boolean finish = TextUtils.isEmpty(log.finish);
            // Start set but no finish means the step is still open: it shows the start time, in
            // purple.
            if (!start && finish) {
                timeView.setText(log.start);
                int textColor = ResUtils.getColor(R.color.checkHistoryPurpleText);

                donateView.setCircleColor(textColor);
                realNameView.setTextColor(textColor);
                timeView.setTextColor(textColor);
                actionView.setTextColor(textColor);
            } else {
                timeView.setText(log.finish);
                donateView.setCircleColor(ResUtils.getColor(R.color.grayBorderColor));
                // Neither time is set, so the time field is hidden instead of showing blank.
                if (start && finish) {
                    timeView.setVisibility(View.GONE);
                }
            }
            // Each history row has a fixed height of 60dp, converted to pixels.
            checkHistoryLayout.addView(detailView, ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dip2px(60));
        }
    }

    private void renderReceipts(List<Receipt> receiptList) {
        if (receiptList.size() > 0) {
            receiptListTitleView.setVisibility(View.VISIBLE);
        } else {
            receiptListTitleView.setVisibility(View.GONE);
        }
        // Rows are added in list order, so child index i is receipt i; updateSuggestState relies
        // on this match.
        receiptListLayout.removeAllViews();
        for (final Receipt receipt : receiptList) {
            ViewGroup receiptView = (ViewGroup) View.inflate(this, R.layout.view_personal_record_report_detail_receipt_item, null);
            TextView vatAmountView = (TextView) receiptView.findViewById(R.id.tv_vat_amount);
            TextView memoView = (TextView) receiptView.findViewById(R.id.tv_memo);
            memoView.setText(memoLabel + receipt.memo);
            // The VAT line shows only for an invoice with a VAT amount, although its text is set
            // in every case.
            vatAmountView.setVisibility(receipt.isInvoice() && !TextUtils.isEmpty(receipt.vat_amount) ? View.VISIBLE : View.GONE);
            vatAmountView.setText(getString(R.string.contain_vat) + "￥" + StringUtils.formatMoneyText(receipt.vat_amount));
            if (!TextUtils.isEmpty(receipt.number)) {
                TextView receiptNumberView = (TextView) receiptView.findViewById(R.id.tv_receipt_number);
                receiptNumberView.setVisibility(View.VISIBLE);
                receiptNumberView.setText(ResUtils.getString(R.string.xml_receipt_number)  + ":" + receipt.number);
            }
            // Lets the renderer adjust each row, always passed as enabled, together with the
            // receipt id.
            if (renderer != null)
                renderer.bindReceiptView(receiptView, true, receipt.id);
            TextView dateView = (TextView) receiptView.findViewById(R.id.tv_date);
            dateView.setText(receipt.date);
            TextView amountView = (TextView) receiptView.findViewById(R.id.tv_amount);
            amountView.setText("￥" + StringUtils.formatAmount(receipt.amount, showCents));
            ImageView receiptImage = (ImageView) receiptView.findViewById(R.id.iv_receipt_item);
            // Shows the loading image first; an empty thumb path then switches to the
            // empty-receipt image, and any other path is loaded by the image loader.
            receiptImage.setImageResource(R.drawable.icon_image_loading);
            if (TextUtils.isEmpty(receipt.thumb_path)) {
                receiptImage.setImageResource(R.drawable.receipt_empty);
            } else {
                imageLoader.display(receiptImage, StringUtils.getImageUrl(receipt.thumb_path));

            }
            View cmtTip = receiptView.findViewById(R.id.v_cmt_tip);
            // The comment marker is shown only when the receipt has at least one comment.
            cmtTip.setVisibility(receipt.cmt_count > 0 ? View.VISIBLE : View.GONE);
            receiptListLayout.addView(receiptView);

            View view = receiptView.findViewById(R.id.rl_receipt_info);
            // Only the info area of the row opens the receipt, not the whole row.
            view.setOnClickListener(new ReceiptClickListener(this,  receipt));
        }

    }

    /**
     * 以非强制方式提交操作，不带意见
     *
     * @param action 操作
     */
    private void performAction(ReportDetail.Data.Action action) {
        // Non-forced submission with no comment.
        submitAction(false, action, null);
    }

    private void submitAction(boolean forced, ReportDetail.Data.Action action, String comment) {
        // forced is sent as "1" or "0"; the collected receipt remarks go with every submission.
        ApiClient.getInstance().submitReportAction(forced ? "1" : "0", UserSession.getUserId(), UserSession.getToken(), viewType, reportItem.getId(), action.id, comment, comments, new ActionSubmitCallback(this, progressView, Response.class));
    }


    //这里只关心批复和拒绝的操作
    final boolean hasDecisionAction() {
        // True as soon as any action has intent "reject" or "approve"; a null detail or no such
        // action gives false, which turns off receipt remarks.
        if (reportDetail != null)
            for (ReportDetail.Data.Action action : reportDetail.data.actions) {
                if ("reject".equals(action.intent))
                    return true;
                if ("approve".equals(action.intent))
                    return true;
            }
        return false;
    }

    private CanPressedButton createMoreButton() {
        // Builds a purple "···" button that takes an equal share of the action row's width (weight
        // 1 with width 0).
        CanPressedButton moreButton = new CanPressedButton(this);
        moreButton.setText("···");
        moreButton.setTextColor(ResUtils.getColor(R.color.baseWhiteColor));
        moreButton.setTextSize(16);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setBackgroundResource(R.drawable.shape_round_rect_purple);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        moreButton.setLayoutParams(params);
        actionLayout.addView(moreButton);
        // The margins are set on the params read back after addView, so the 5dp gap on each side
        // applies in the row.
        params = (LinearLayout.LayoutParams) moreButton.getLayoutParams();
        params.leftMargin = ResUtils.dip2px(5);
        params.rightMargin = ResUtils.dip2px(5);
        return moreButton;
    }

    public StokeGreenButton createActionButton(ReportDetail.Data.Action action) {
        // Button text comes from the action name and its look from the action intent.
        return StringUtils.addActionButton(actionLayout, action.name, action.intent);
    }

    private void bindHeader(View detailView) {
        TextView itemCostUserNameView = (TextView) detailView.findViewById(R.id.tv_item_cost_username);
        TextView projectView = (TextView) detailView.findViewById(R.id.tv_project);
        TextView subjectView = (TextView) detailView.findViewById(R.id.tv_subject);
        TextView ticketStateView = (TextView) detailView.findViewById(R.id.tv_ticket_state);
        TextView detailStateView = (TextView) detailView.findViewById(R.id.tv_report_state);
        CircleView circleView = (CircleView) detailView.findViewById(R.id.cv_home_page_item);
        itemCostUserNameView.setText(reportItem.getRealname());
        projectView.setText(reportItem.getProjName());
        subjectView.setText(reportItem.getSbjName());
        // The report number line is hidden when the item has no number.
        if (TextUtils.isEmpty(reportItem.getNumber())) {
            reportNumberView.setVisibility(View.GONE);
        } else {
            reportNumberView.setVisibility(View.VISIBLE);
            reportNumberView.setText(ResUtils.getString(R.string.report_number) + ":" + reportItem.getNumber());
        }
        // An invoice flag of 1 shows the invoice label; any other value shows the no-invoice
        // label.
        ticketStateView.setText(reportItem.getIsInvoice() == 1 ? ResUtils.getString(R.string.invoice) : ResUtils.getString(R.string.invoice_no));
        amountView.setText("￥" + StringUtils.formatMoneyText(reportItem.getAmount()));
        if (TextUtils.isEmpty(reportItem.getStateName())) {
            detailStateView.setVisibility(View.GONE);
        } else {
            detailStateView.setVisibility(View.VISIBLE);
            detailStateView.setText(reportItem.getStateName());
        }
        // The icon key is turned into a string before lookup.
        circleView.setBackgroundImageResource(SubjectIcons.getIconResource("" + reportItem.getSbjIcon()));
        circleView.setBackgroundColor(ResUtils.parseColor(reportItem.getSbjColor()));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 is the request code used by ReceiptClickListener and 25 is the result code for a
        // returned remark; without a decision action the result is ignored.
        if (requestCode == 22 && resultCode == 25 && hasDecisionAction()) {
            // 有小角标标志位的处理 receiptId, suggestion
            String suggestion = data.getStringExtra("suggestion");
            String receiptId = data.getStringExtra("receiptId");
            if (TextUtils.isEmpty(suggestion))
                updateSuggestState(receiptId, false);
            else
                updateSuggestState(receiptId, true);

            // e.g. receipt "r1" with an entry already in the list: an empty suggestion removes it
            // and "ok" replaces it; without an entry, only a non-empty suggestion is appended.
            try {
                JSONObject cmt = new JSONObject();
                cmt.put("receipt", receiptId);
                cmt.put("comment", suggestion);
                // 已有该单据的意见则更新或删除，否则在有意见时新增
                for (int i = 0; i < comments.size(); i++) {
                    if (receiptId.equals(comments.get(i).get("receipt"))) {
                        if (TextUtils.isEmpty(suggestion)) {
                            comments.remove(i);
                            // Returns right after the change, so the scan never continues past a
                            // removed index.
                            return;
                        } else {
                            comments.set(i, cmt);
                            return;
                        }
                    }
                }
                if (!TextUtils.isEmpty(suggestion))
                    comments.add(cmt);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Finds the row by the receipt's index in the detail list; INVISIBLE hides the marker but
     * keeps its space in the layout.
     */
    final private void updateSuggestState(String receiptId, boolean show) {
        for (Receipt receipt : reportDetail.data.receipts) {
            if (receipt.id.equals(receiptId)) {
                View receiptView = receiptListLayout.getChildAt(reportDetail.data.receipts.indexOf(receipt));
                if (receiptView != null) {
                    View suggestState = receiptView.findViewById(R.id.v_suggest_state);
                    suggestState.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The memo toggle is the only view whose clicks are handled here.
        switch (view.getId()) {
            case R.id.tv_memo_toggle:
                toggleMemo();
                break;
        }
    }

    private void toggleMemo() {
        // Each click flips the state and then updates the label, the icon and every receipt row.
        memoExpanded = !memoExpanded;
        if (memoExpanded) {
            memoToggleView.setText(R.string.hide_memo_info);
            memoToggleView.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getDrawable(R.drawable.memo_open), null, null, null);
        } else {
            memoToggleView.setText(R.string.show_receipt_memo);
            memoToggleView.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getDrawable(R.drawable.memo_close), null, null, null);
        }
        int receiptCount = receiptListLayout.getChildCount();
        for (int index = 0; index < receiptCount; index++) {
            View receiptView = receiptListLayout.getChildAt(index);
            TextView memoView = (TextView) receiptView.findViewById(R.id.tv_memo);
            // A memo row shows only when expanded and its text is longer than the bare label; e.g.
            // "Memo:abc" (8) beats "Memo:" (5), while an empty memo equals the label and stays
            // hidden.
            if (memoView.getText().length() > memoLabel.length() && memoExpanded) {
                memoView.setVisibility(View.VISIBLE);
            } else {
                memoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An action button of the report: refer opens the member picker, reject asks for the reason,
     * the others are taken at once.
     */
    static class ActionClickListener implements View.OnClickListener {
        private final ReportDetailActivity activity;
        private final ReportDetail.Data.Action action;

        ActionClickListener(ReportDetailActivity activity, ReportDetail.Data.Action action) {
            this.activity = activity;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            // Refer is matched on the action id and is checked first; reject is matched on the
            // intent.
            if (ReportDetail.Data.Action.ACTIONID_REFER.equals(action.id)) {
                Intent intent = new Intent(activity, ReportReferActivity.class);
                intent.putExtra(ReportReferActivity.EXTRA_REPORT_ID, activity.reportItem.getId());
                intent.putExtra(ReportReferActivity.EXTRA_VIEW, activity.viewType);
                // The remarks travel as a JSON array string, which ReportReferActivity parses back
                // into objects.
                intent.putExtra(ReportReferActivity.EXTRA_REPORT_COMMENT, new org.json.JSONArray(activity.comments).toString());
                activity.startActivity(intent);
            } else if ("reject".equals(action.intent)) {
                cn.weldato.lightning.utils.DialogUtils.showInputDialog(action.name, null,
                        ResUtils.getString(R.string.report_reject_reason), activity,
                        new cn.weldato.lightning.utils.DialogUtils.DefaultInputDialogBackListener() {
                            @Override
                            public void okClicked(String content) {
                                // The reject reason typed in the dialog is sent as the comment of
                                // a non-forced submission.
                                activity.submitAction(false, action, content);
                            }
                        });
            } else {
                activity.performAction(action);
            }
        }
    }

    /**
     * Opens a receipt of the report. An approver may leave a remark on it (given back with result
     * 25); a renderer may open it another way.
     */
    static class ReceiptClickListener implements View.OnClickListener {
        private final ReportDetailActivity activity;
        private final Receipt receipt;

        ReceiptClickListener(ReportDetailActivity activity, Receipt receipt) {
            this.activity = activity;
            this.receipt = receipt;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, ReceiptRecordActivity.class);
            intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_VIEW);
            intent.putExtra(ReceiptRecordActivity.EXTRA_VIEW, activity.viewType);
            intent.putExtra(ReceiptRecordActivity.EXTRA_RECEIPT_ID, receipt.id);
            intent.putExtra(ReceiptRecordActivity.EXTRA_AMOUNT, receipt.amount);
            intent.putExtra(ReceiptRecordActivity.EXTRA_OCCUR_TIME, receipt.date);
            intent.putExtra(ReceiptRecordActivity.EXTRA_IS_INVOICE, receipt.is_invoice);
            intent.putExtra(ReceiptRecordActivity.EXTRA_INVOICE_STATE, receipt.invoice_state);
            intent.putExtra(ReceiptRecordActivity.EXTRA_VAT_AMOUNT, receipt.vat_amount);
            intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_ID, receipt.subject_id);
            intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_NAME, receipt.subject_name);
            intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_ID, receipt.project_id);
            intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_NAME, receipt.project_name);
            intent.putExtra(ReceiptRecordActivity.EXTRA_MEMO, receipt.memo);
            intent.putExtra(ReceiptRecordActivity.EXTRA_NUMBER, receipt.number);
            // Remarks are offered only when the report has an approve or reject action.
            boolean canRemark = activity.hasDecisionAction();
            intent.putExtra(ReceiptRecordActivity.EXTRA_HAS_SUGGESTION, canRemark);
            if (canRemark) {
                for (JSONObject comment : activity.comments) {
                    // Passes the stored remark for this receipt, if one exists, so the receipt
                    // screen opens with it filled in.
                    if (receipt.id.equals(comment.optString("receipt"))) {
                        intent.putExtra(ReceiptRecordActivity.EXTRA_SUGGESTION, comment.optString("comment"));
                    }
                }
            }
            // A renderer takes over opening the receipt; otherwise the screen is started with
            // request code 22, which onActivityResult expects.
            if (activity.renderer != null) {
                activity.renderer.onReceiptClick(receipt, intent, activity);
            } else {
                activity.startActivityForResult(intent, 22);
            }
        }
    }

    /**
     * Lets a state-specific renderer read the intent, adjust each receipt row, handle receipt
     * clicks and replace the action row with its own buttons.
     */
    public interface ReportDetailRenderer {
        void bindIntent(Intent intent);

        void bindReceiptView(View receiptView, boolean enabled, String receiptId);

        void onReceiptClick(Receipt receipt, Intent intent, ReportDetailActivity activity);

        boolean hasCustomActions();

        void renderActions(ReportDetailActivity activity, LinearLayout actionLayout);


    }

    /**
     * Header data for the report as passed in the intent; getId keys the server requests, and the
     * other getters fill the header.
     */
    public interface ReportItem2 {

        int getId();

        int getIsInvoice();

        String getNumber();

        String getRealname();

        String getProjName();

        String getSbjColor();

        String getSbjName();

        String getSbjIcon();

        String getStateName();

        String getAmount();
    }
}
