/*
 * Lets the user switch automatic confirmation of received payments on or off for their company.
 * The toggle starts from the "auto_confirm" intent extra, where any value other than "1",
 * including a missing extra, means off. Each change is sent through setAutoConfirm with the
 * session's user and company ids, and the new state is passed to the response callback.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.api.ApiService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;

import com.zcw.togglebutton.ToggleButton;

public class AutoConfirmActivity extends RightDragBackBaseActivity implements ToggleButton.OnToggleChanged {

    NewProgressView progressView;
    private ApiService api = ApiClient.getApiService();

    @Override
    public String getCurrentPageStatisticName() {
        return "自动确认收款开关页面";
    }

    @Override
    public void initNext() {
        View contentView = View.inflate(this, R.layout.activity_company_auto_confirm, null);
        fl_content.addView(contentView);

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        ToggleButton toggleButton = (ToggleButton) contentView.findViewById(R.id.tb_isopen);

        // 先设置初始状态，再设置监听
        if ("1".equals(getIntent().getStringExtra("auto_confirm"))) {
            toggleButton.setToggleOn(false);
        } else {
            toggleButton.setToggleOff(false);
        }
        // Registered only after the initial state is applied, so restoring the saved value does
        // not trigger onToggle and a server request.
        toggleButton.setOnToggleChanged(this);
    }

    @Override
    public String titleText() {
        return getString(R.string.auto_confirm);
    }

    @Override
    public void onToggle(boolean on) {
        // Sends "1" for on and "0" for off, matching the "1" checked in initNext.
        api.setAutoConfirm(UserSession.getUserId(),
                UserSession.getCompanyId(),
                on ? "1" : "0",
                new ToggleResponseCallback(this, progressView, Response.class, on));
    }
}
