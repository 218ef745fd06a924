/*
 * Shows the company cancellation page with a single button; tapping it sends a disconnect request
 * for the company code from the launching intent, along with the current user id and token, and
 * hands the reply to LogoutCallback together with the page's progress view.
 */
package cn.weldato.lightning.activity.disconnectedcompany;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.DisconnectedCompany;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * 注销企业
 */
public class DisconnectedCompanyActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private View logoutButton;
    private NewProgressView progressView;

    /**
     * Taken from the intent's "code" extra and assigned only in titleText, so logout sends null if
     * titleText has not run first.
     */
    private String companyCode;

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_disconnected_company, null));
        logoutButton = fl_content.findViewById(R.id.cpb_disconnected);
        logoutButton.setOnClickListener(this);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "注销企业,注销页面";
    }

    @Override
    public String titleText() {
        this.companyCode = getIntent().getStringExtra("code");
        return ResUtils.getString(R.string.verify_account_logout_company);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_disconnected:
                logout();
                break;
        }
    }

    /**
     * 注销企业
     */
    public void logout() {
        // The reply is parsed as DisconnectedCompany, and progress and result handling are left to
        // LogoutCallback.
        ApiClient.getApiService().disconnectCompany(companyCode, UserSession.getUserId(), UserSession.getToken(),
                new LogoutCallback(this, progressView, DisconnectedCompany.class));
    }

}
