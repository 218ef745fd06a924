/*
 * Expense-report detail screen that runs in one of three modes, picked by the integer state intent
 * extra: create, detail or edit. titleText copies the intent extras into fields, and initNext
 * depends on them, so titleText has to run first. initNext fills the report header. In create mode
 * it loads the receipts for the chosen subject and project and adds submit and add-receipt
 * buttons; in detail and edit modes it requests the report detail through ReportLogCallback. An
 * EventBus subscription reloads the receipt list when a refresh event carrying an amount is
 * posted.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.domain.eventobj.PersonalRecordReportDetailFlushEvent;
import cn.weldato.lightning.domain.protocol.PersonalRecordReceiptInfo;
import cn.weldato.lightning.domain.protocol.PersonalRecordReportDetail;
import cn.weldato.lightning.domain.protocol.Receipt;
import cn.weldato.lightning.domain.protocol.ReportDetail;
import cn.weldato.lightning.net.api.RecordApi;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.CommonUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.CanPressedButton;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.DonateView;

import com.lidroid.xutils.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 报销单详情
 *
 */
public class PersonalRecordReportDetailActivity extends RightDragBackBaseActivity {
    /**
     * Stays -1 when the state extra is absent; initNext then matches neither mode and shows only
     * the bare layout.
     */
    private int pageState = -1;
    private LinearLayout receiptListLayout, checkHistoryLayout, actionLayout;
    String reportId;
    String subjectId, projectId;
    boolean isInvoice;// 是否有发票
    private String reportStatus;
    private String subjectColor, subjectIcon;
    String subjectName, projectName;
    private TextView receiptCountText, checkHistoryText;
    private String receiptCount, receiptSum;
    private ReportDetail reportDetail;
    /**
     * Re-read from AppConfig in titleText and passed to every amount formatting call on this
     * screen.
     */
    boolean amountFormatEnabled = true;
    /**
     * 创建
     */
    public static final int STATE_CREATE = 0;
    /**
     * 详情
     */
    public static final int STATE_DETAIL = 1;
    /**
     * 编辑
     */
    public static final int STATE_EDIT = 2;
    /**
     * Created in titleText, so showReceipts and createReceiptView can only run after it.
     */
    private BitmapUtils bitmapUtils;
    private List<JSONObject> jsonItems = new ArrayList<>();
    View contentView;
    /**
     * One API instance serves both the receipt-list and the report-detail requests.
     */
    RecordApi reportApi = new RecordApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events stop reaching the screen once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted PersonalRecordReportDetailFlushEvent objects to this onEvent
     * method. A null event, or one with an empty amount, is ignored. Otherwise the receipt list is
     * fetched again with the current subject and project IDs, which are set from the intent only
     * in create mode.
     */
    public void onEvent(PersonalRecordReportDetailFlushEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getAmount())) {
                loadReceiptList();
            }
        }
    }

    @Override
    public String titleText() {
        amountFormatEnabled = AppConfig.isAmountFormatEnabled();
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        pageState = intent.getIntExtra("state", -1);
        // Create mode reads the subject and project IDs used to query receipts but no reportId.
        // Detail and edit modes read reportId instead and leave both IDs null.
        if (pageState == STATE_CREATE) {// 创建报销单
            isInvoice = intent.getBooleanExtra("isInvoice", false);
            subjectId = intent.getStringExtra("subjectId");
            projectId = intent.getStringExtra("projectId");
            receiptCount = intent.getStringExtra("receiptCount");
            receiptSum = intent.getStringExtra("receiptSum");
            projectName = intent.getStringExtra("projectName");
            subjectName = intent.getStringExtra("subjectName");
            reportStatus = intent.getStringExtra("reportState");
            subjectColor = intent.getStringExtra("reportSubjectColor");
            subjectIcon = intent.getStringExtra("reportSubjectIcon");
        } else if (pageState == STATE_DETAIL || pageState == STATE_EDIT) {// 显示报销单详情
            isInvoice = intent.getBooleanExtra("isInvoice", false);
            receiptCount = intent.getStringExtra("receiptCount");
            receiptSum = intent.getStringExtra("receiptSum");
            projectName = intent.getStringExtra("projectName");
            subjectName = intent.getStringExtra("subjectName");
            reportStatus = intent.getStringExtra("reportState");
            subjectColor = intent.getStringExtra("reportSubjectColor");
            subjectIcon = intent.getStringExtra("reportSubjectIcon");
            reportId = intent.getStringExtra("reportId");
        }
        return "报销单详情";
    }


    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_personal_record_report_detail, null);
        fl_content.addView(contentView);
        receiptCountText = (TextView) contentView.findViewById(R.id.tv_receipt_list_count);
        receiptListLayout = (LinearLayout) contentView.findViewById(R.id.ll_receipt_list);
        checkHistoryLayout = (LinearLayout) contentView.findViewById(R.id.ll_check_history);
        actionLayout = (LinearLayout) contentView.findViewById(R.id.ll_action);
        checkHistoryText = (TextView) contentView.findViewById(R.id.tv_check_history);
        // In create mode the receipt request starts before the header is bound and the buttons are
        // added. In detail and edit modes the header is bound from the intent extras first, and
        // then the full detail is requested.
        if (pageState == STATE_CREATE) {// 创建
            loadReceiptList();
            bindReportViews(contentView);
            addBottomButtons();
        } else if (pageState == STATE_DETAIL || pageState == STATE_EDIT) {// 详情
            bindReportViews(contentView);
            loadReportDetail();
        }
    }

    private void loadReportDetail() {
        // The request carries the session user ID and token along with the report ID read in
        // titleText.
        reportApi.getReportDetail(SessionInfo.getUserId(), SessionInfo.getToken(), reportId, new ReportLogCallback(this, this));
    }

    /**
     * 加载报销审批历史
     */
    void showCheckHistory(List<PersonalRecordReportDetail.Data.Log> logs) {
        // logs must not be null. The history heading is hidden when the list is empty and shown
        // otherwise.
        if (logs.size() == 0) {
            checkHistoryText.setVisibility(View.GONE);
        } else {
            checkHistoryText.setVisibility(View.VISIBLE);
        }
        // Old rows are removed first, so calling this again replaces the history instead of
        // appending to it.
        checkHistoryLayout.removeAllViews();
        for (PersonalRecordReportDetail.Data.Log log : logs) {
            View logView = View.inflate(this, R.layout.view_report_detail_check_history, null);
            TextView realnameText = (TextView) logView.findViewById(R.id.tv_realname);
            TextView timeText = (TextView) logView.findViewById(R.id.tv_time);
            TextView stateText = (TextView) logView.findViewById(R.id.tv_state);
            DonateView donateView = (DonateView) logView.findViewById(R.id.donate);
            // The user ID is shown when the real name is empty.
            realnameText.setText(TextUtils.isEmpty(log.realname) ? log.uid : log.realname);
            stateText.setText(log.action);
            // A non-empty finish time marks a handled step, shown with that time and a gray
            // circle. Otherwise the step is pending: it shows its start time, and the circle,
            // name, time and state are all purple.
            if (!TextUtils.isEmpty(log.finish)) {// 已处理
                timeText.setText(log.finish);
                donateView.setCircleColor(ColorUtils.getColor(R.color.grayBorderColor));// 灰色状态
            } else {// 待处理
                timeText.setText(log.start);
                int purpleColor = ColorUtils.getColor(R.color.checkHistoryPurpleText);
                donateView.setCircleColor(purpleColor);
                realnameText.setTextColor(purpleColor);
                timeText.setTextColor(purpleColor);
                stateText.setTextColor(purpleColor);
            }
            // Each row fills the width and is 60dp tall, converted to pixels.
            checkHistoryLayout.addView(logView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dip2px(60));
        }

    }

    protected void onReportDetailLoaded(ReportDetail detail) {

    }

    void addActionButtons(String reportId, List<PersonalRecordReportDetail.Data.Action> actions) {
        // With no actions, the bar keeps its current visibility and nothing is added.
        if (actions == null || actions.size() == 0) return;
        actionLayout.setVisibility(View.VISIBLE);
        for (PersonalRecordReportDetail.Data.Action action : actions) {
            int backgroundId = R.drawable.shape_round_rect_green;
            // Intent strings map to button colors: approve is green, withdraw or resend purple,
            // reject red, and anything else green too. Every action button gets 5dp margins on
            // both sides and a ReportActionCallback holding the report ID and the action.
            if ("approve".equals(action.intent)) {
                backgroundId = R.drawable.shape_round_rect_green;
            } else if ("withdraw".equals(action.intent) || "resend".equals(action.intent)) {
                backgroundId = R.drawable.shape_round_rect_purple;
            } else if ("reject".equals(action.intent)) {
                backgroundId = R.drawable.shape_round_rect_red;
            } else {
                backgroundId = R.drawable.shape_round_rect_green;
            }
            addActionButton(action.name, backgroundId, 5, 5, new ReportActionCallback(PersonalRecordReportDetailActivity.this, reportId, action));
        }
    }

    /**
     * Submit gets only a right margin and add-receipt only a left one, so the two equal-width
     * buttons sit 10dp apart with no outer margin.
     */
    private void addBottomButtons() {
        actionLayout.setVisibility(View.VISIBLE);
        addActionButton("提交", R.drawable.shape_round_rect_green, 0, 5, new SubmitReportCallback(this));
        addActionButton("添加票据", R.drawable.shape_round_rect_purple, 5, 0, new AddReceiptCallback(this));
    }

    private CanPressedButton addActionButton(String name, int backgroundId, int leftMargin, int rightMargin, View.OnClickListener listener) {
        CanPressedButton c_b = new CanPressedButton(this);
        c_b.setText(name);
        c_b.setTextColor(ColorUtils.getColor(R.color.baseWhiteColor));
        c_b.setTextSize(16);
        c_b.setGravity(Gravity.CENTER);
        c_b.setBackgroundResource(backgroundId);
        // Zero width with weight 1 makes all buttons in actionLayout split its width equally.
        // Margins are given in dp and converted to pixels.
        LinearLayout.LayoutParams lp_b = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp_b.leftMargin = ColorUtils.dip2px(leftMargin);
        lp_b.rightMargin = ColorUtils.dip2px(rightMargin);
        c_b.setLayoutParams(lp_b);
        actionLayout.addView(c_b);
        c_b.setOnClickListener(listener);
        return c_b;
    }

    private void loadReceiptList() {
        // The query filters on the invoice flag and on the subject and project IDs.
        reportApi.getReceiptList(SessionInfo.getUserId(), SessionInfo.getToken(), isInvoice, subjectId, projectId, new ReceiptListCallback(PersonalRecordReportDetailActivity.this, this));
    }

    void showReceipts(PersonalRecordReceiptInfo info) {
        // Cleared before rebuilding so that a reload triggered by the flush event does not
        // duplicate rows. info.data.receipts must be non-null.
        receiptListLayout.removeAllViews();
        List<PersonalRecordReceiptInfo.Data.Receipt> receipts = info.data.receipts;
        for (PersonalRecordReceiptInfo.Data.Receipt receipt : receipts) {
            View receiptView = View.inflate(this, R.layout.view_personal_record_report_detail_receipt_item, null);
            TextView dateText = (TextView) receiptView.findViewById(R.id.tv_date);
            dateText.setText(receipt.date);
            TextView amountText = (TextView) receiptView.findViewById(R.id.tv_amount);
            // The amount is prefixed with the yuan sign and formatted according to the setting
            // read in titleText.
            amountText.setText("￥" + CommonUtils.formatAmount(receipt.amount, amountFormatEnabled));
            // The thumbnail path is turned into a full URL before BitmapUtils loads it into the
            // image view.
            bitmapUtils.display(receiptView.findViewById(R.id.iv_receipt_item), StringUtils.getImageUrl(receipt.thumb_path));
            receiptListLayout.addView(receiptView);
            receiptView.setOnClickListener(new ReceiptItemClickListener(PersonalRecordReportDetailActivity.this, receipt));
        }
    }

    /**
     * Builds rows from the receipts in a report-detail response rather than from a receipt-list
     * query; both paths use the same row layout.
     */
    final void showLocalReceipts(List<PersonalRecordReportDetail.Data.Receipt> receipts) {
        receiptListLayout.removeAllViews();
        for (PersonalRecordReportDetail.Data.Receipt receipt : receipts) {
            View receiptView = createReceiptView(receipt.amount, receipt.id, receipt.number, receipt.date, receipt.image_path, receipt.thumb_path,
                    receipt.memo);
            receiptListLayout.addView(receiptView);
        }
    }

    private View createReceiptView(final String amount, final String receiptId, String number, final String date, String imagePath,
                                   String thubPath, final String memo) {
        View receiptView = View.inflate(this, R.layout.view_personal_record_report_detail_receipt_item, null);
        TextView dateText = (TextView) receiptView.findViewById(R.id.tv_date);
        dateText.setText(date);
        TextView amountText = (TextView) receiptView.findViewById(R.id.tv_amount);
        amountText.setText("￥" + CommonUtils.formatAmount(amount, amountFormatEnabled));
        bitmapUtils.display(receiptView.findViewById(R.id.iv_receipt_item), StringUtils.getImageUrl(thubPath));
        // The listener keeps the receipt ID, amount, date, full image path and memo, while the row
        // itself shows only the thumbnail.
        receiptView.setOnClickListener(new ReceiptViewClickListener(PersonalRecordReportDetailActivity.this, receiptId, amount, date, imagePath, memo));
        return receiptView;
    }

    private void onDataChanged() {
    }

    private void bindReceiptView(View receiptView, Receipt receipt) {

    }

    /**
     * Fills the header from the fields titleText read out of the intent: subject name, receipt
     * count with its suffix, project, formatted sum, invoice flag and status. The subject icon is
     * resolved through CategoryIconMapper, and the subject color is parsed from its string.
     */
    private void bindReportViews(View c) {
        TextView subjectNameText = (TextView) c.findViewById(R.id.tv_report_subject_name);
        TextView amountCountText = (TextView) c.findViewById(R.id.tv_amount_count_invoice_info);
        TextView projectText = (TextView) c.findViewById(R.id.tv_project);
        TextView amountText = (TextView) c.findViewById(R.id.tv_report_amount);
        TextView isInvoiceText = (TextView) c.findViewById(R.id.tv_invoice_state);
        TextView reportStateText = (TextView) c.findViewById(R.id.tv_report_state);
        CircleView subjectIconView = (CircleView) c.findViewById(R.id.cv_home_page_item);

        subjectNameText.setText(subjectName);
        amountCountText.setText(receiptCount + "张票据");
        projectText.setText(projectName);
        amountText.setText("￥" + CommonUtils.formatAmount(receiptSum, amountFormatEnabled));
        isInvoiceText.setText(isInvoice ? "有发票" : "无发票");
        reportStateText.setText(reportStatus);
        subjectIconView.setBackgroundImageResource(CategoryIconMapper.getIconResource(subjectIcon));
        subjectIconView.setBackgroundColor(ColorUtils.parseColor(subjectColor));
    }
}
