/*
 * Verification step before cancelling a company: the user requests an SMS code for the mobile
 * number from AppConfig, then submits the typed code for checking. Both requests first show the
 * loading view and pass the user id and token, and SendCodeCallback and VerifyCodeCallback handle
 * the replies. Two static fields keep the last send time and a company code across instances. If
 * the page reopens within two minutes of a send, it disables the send button again and restarts a
 * per-second CountDownTask on a Timer, which onDestroy cancels.
 */
package cn.weldato.lightning.activity.disconnectedcompany;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.api.ApiService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ValidateUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import java.util.Timer;

/**
 * 注销企业发送验证码页面
 */
public class DisconnectedCompanySendCodeActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    /**
     * Epoch millis of the last code send; 0 means nothing was sent, and startCountDown then starts
     * no countdown.
     */
    public static long lastSendTime = 0;
    public static String companyCode = "";
    StokeGreenButton sendCodeButton;
    Timer timer;
    private NewProgressView progressView;
    /**
     * Filled from AppConfig in titleText; before that, the click handlers would pass an empty
     * string.
     */
    private String mobile = "";
    private ApiService api = ApiClient.getApiService();
    private TextView codeInput;

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_mobile_forget_active, null));
        sendCodeButton = (StokeGreenButton) fl_content.findViewById(R.id.sgb_send_code);
        codeInput = (TextView) fl_content.findViewById(R.id.et_code);
        fl_content.findViewById(R.id.cpb_active).setOnClickListener(this);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        sendCodeButton.setOnClickListener(this);
        // A non-empty static companyCode is the only thing that makes the page try to resume a
        // countdown on open.
        if (!TextUtils.isEmpty(companyCode)) {
            startCountDown();
        }
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "注销企业发送验证码页面";
    }


    @Override
    public String titleText() {
        mobile = AppConfig.getMobile();
        return ResUtils.getString(R.string.verify_account_logout_company);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sgb_send_code:
                progressView.showLoading();
                sendCode(mobile);
                break;
            case R.id.cpb_active:
                progressView.showLoading();
                verifyCode(mobile, codeInput.getText().toString());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the repeating countdown task so it no longer runs after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 校验验证码
     * <p/>
     * 1> 检查输入
     * 2> 校验验证码
     */
    private void verifyCode(String mobile, String code) {
        //判断输入部分
        if (ValidateUtils.isInvalidCode(code)) {
            // onClick has already shown the loading view, so the error replaces it and the input
            // field is flagged; no request is sent.
            progressView.showError(ResUtils.getString(R.string.please_input_six_or_four_word_code));
            FeedbackHelper.showInputError(DisconnectedCompanySendCodeActivity.this, codeInput);
        } else {
            api.verifyDisconnectCode(code, UserSession.getUserId(), UserSession.getToken(),
                    new VerifyCodeCallback(this, progressView, Response.class, code, mobile));
        }

    }


    /**
     * 发送验证码
     */
    private void sendCode(String mobile) {
        api.sendDisconnectCode(UserSession.getUserId(), UserSession.getToken(),
                new SendCodeCallback(this, progressView, Response.class, mobile));
    }

    final void startCountDown() {
        // 距上次发送短信不超过两分钟时，继续计时
        if (lastSendTime != 0 && (System.currentTimeMillis() - lastSendTime) / 1000 <= 2 * 60) {
            sendCodeButton.setEnabled(false);
            timer = new Timer();
            // First run is immediate, then it repeats every 1000 ms until the timer is cancelled.
            timer.schedule(new CountDownTask(this), 0, 1000);
        }

    }

}
