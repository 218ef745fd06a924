/*
 * Shows one loan for approval: applicant, reason, term and amount, the approval history, and the
 * action buttons the server returns. titleText reads id, state and view type from the intent and
 * picks the title from the state. initNext builds the layout and requests the loan detail, and the
 * detail callback fills the screen through showLogs and showActions. For its whole lifetime the
 * activity listens on the default EventBus and closes itself when one particular event code
 * arrives.
 */
package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.LogItemView;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LoanApplyApproveActivity extends RightDragBackBaseActivity {

    TextView realNameText, reasonText, termText, amountText;

    LinearLayout actionLayout, logArea;

    /**
     * 审批历史记录
     */
    private LinearLayout historyLayout;

    /**
     * 审批原因输入
     */
    TextView commentInput;

    /**
     * 填写审核信息区域
     */
    View commentArea;

    NewProgressView progressView;

    public static final String EXTRA_ID = "INTENT_ID", EXTRA_VIEW = "INTENT_VIEW", EXTRA_STATE = "INTENT_STATE";

    int id, state, viewType;

    @Override
    protected void init() {
        super.init();
        ActivityHelper.setup(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events stop arriving once the activity
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventBusObject bus) {
        // Events with any other code are ignored.
        if (bus.eventCode == 36) {
            try {
                // A failure while finishing is only logged, so it does not escape the event
                // handler.
                finish();
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }
    }

    @Override
    public void initNext() {
        View contentView = View.inflate(this, R.layout.activity_loan_approve, null);
        realNameText = (TextView) contentView.findViewById(R.id.tv_realname);
        reasonText = (TextView) contentView.findViewById(R.id.tv_loan_reason);
        termText = (TextView) contentView.findViewById(R.id.tv_repayment_term);
        amountText = (TextView) contentView.findViewById(R.id.tv_amount);
        actionLayout = (LinearLayout) contentView.findViewById(R.id.ll_action);
        historyLayout = (LinearLayout) contentView.findViewById(R.id.ll_check_history);
        logArea = (LinearLayout) contentView.findViewById(R.id.ll_log_area);

        commentArea = contentView.findViewById(R.id.ll_comment_area);
        commentInput = (TextView) contentView.findViewById(R.id.et_input_comment);

        fl_content.addView(contentView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        // Uses the id and viewType that titleText already read; both are -1 when the intent lacks
        // them.
        loadLoanDetail();
    }

    private void loadLoanDetail() {
        ApiClient.getInstance().getLoanDetail(viewType, id, new ApproveLoanDetailCallback(this, progressView, LoanDetailData.class));
    }

    final void showLogs(List<LoanDetailData.LoanDetail.Log> logArray) {
        // Adds one history row per log, in list order, after any rows already in historyLayout.
        for (LoanDetailData.LoanDetail.Log log : logArray) {
            addLogItem(log.realname, log.action, log.comment, log.start, log.finish);
        }
    }

    final void showActions(List<LoanDetailData.LoanDetail.Action> actionList) {
        // Each action gets its own button and a listener bound to that action.
        for (LoanDetailData.LoanDetail.Action action : actionList) {
            StringUtils.addActionButton(actionLayout, action.name,
                    action.intent).setOnClickListener(new ApproveActionClickListener(LoanApplyApproveActivity.this, action));
        }
    }

    private void addLogItem(String realName, String action, String comment, String start, String finish) {
        LogItemView logItemView = new LogItemView(LoanApplyApproveActivity.this);
        logItemView.setData(realName, action, comment, start, finish);
        historyLayout.addView(logItemView);
    }

    @Override
    public String titleText() {
        state = getIntent().getIntExtra(EXTRA_STATE, -1);
        viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        // State 2 gives the approving title and state 3 the unloan title. Every other value,
        // including -1 when the extra is missing, gives the approve title.
        return state == 2 ? ResUtils.getString(R.string.approving) : (state == 3 ? ResUtils.getString(R.string.unloan)
                : ResUtils.getString(R.string.approve));
    }

}
