/*
 * Lets the user pick the member a report is referred to. titleText reads the report id, the view
 * type and the remark JSON from the intent. initNext puts an OK button in the title bar, embeds a
 * LoanReferView with a progress overlay and loads the user list. Picking a user is forwarded to
 * that view.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LoanReferView;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给哪个人批复报销单的活动
 */
public class ReportReferActivity extends RightDragBackBaseActivity implements LoanReferView.ReferUserListener {

    /**
     * 传递报销单的id
     */
    public static final String EXTRA_REPORT_ID = "INTENT_REPORT_ID";
    /**
     * Carries the remarks as a JSON array string of {"receipt", "comment"} objects.
     */
    public static final String EXTRA_REPORT_COMMENT = "INTENT_REPORT_COMMENT";
    public static final String EXTRA_VIEW = "INTENT_VIEW";
    NewProgressView progressView;
    LoanReferView referView;
    int viewType;
    /**
     * -1 when the intent has no report id.
     */
    int reportId;
    ArrayList<JSONObject> comments = new ArrayList<>();


    @Override
    public void initNext() {
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(ResUtils.getString(R.string.ok));
        title_view.setRightTopFirstTextOnclickListener(new SubmitClickListener(this));

        progressView = new NewProgressView(this);
        referView = new LoanReferView(this, progressView);
        // Configured before its content view is added and init runs; the listener is set before
        // the users load.
        referView.configure(false, false);
        fl_content.addView(referView.getContentView());
        fl_content.addView(progressView);
        referView.init();
        referView.setReferUserListener(this);
        referView.loadUsers();
    }

    @Override
    public String titleText() {
        reportId = getIntent().getIntExtra(EXTRA_REPORT_ID, -1);
        viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);

        String comment = getIntent().getStringExtra(EXTRA_REPORT_COMMENT);
        // Malformed JSON throws JSONException, which is caught; objects parsed before the error
        // stay in comments.
        try {
            JSONArray cmts = new JSONArray(comment);
            for (int i = 0; i < cmts.length(); i++) {
                JSONObject cmt = cmts.getJSONObject(i);
                comments.add(cmt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ResUtils.getString(R.string.refer);
    }

    @Override
    public void onUserSelected(CompanyUserList.CompanyUser user) {
        // The selection is passed back into the refer view, which records the chosen user.
        referView.selectUser(user);
    }

}
