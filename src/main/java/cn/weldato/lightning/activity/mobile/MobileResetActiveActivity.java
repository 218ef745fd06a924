/*
 * Code-verification step of a password reset. username and account_type come from the intent in
 * titleText, and both go to every request. The send button asks for a new reset code, and the
 * other button sends a 6-character code for checking. lastSendTime and sentMobile are static
 * fields of this class, separate from MobileActiveActivity's, so a reset send and an activation
 * send are tracked apart.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.EditTextHelper;
import cn.weldato.lightning.view.CanPressedButton;
import hirondelle.date4j.DateTime;

import java.util.TimeZone;
import java.util.Timer;

/**
 * 重置密码验证页
 */
public class MobileResetActiveActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private TextView tipText, codeInput;
    CanPressedButton sendCodeButton;
    private String username;
    public static long lastSendTime = 0;//上次发送验证码的时间
    public static String sentMobile = "";
    /**
     * The account type chosen by the previous screen, sent unchanged with each request.
     */
    String accountType;


    @Override
    public void initNext() {
        View view = View.inflate(MobileResetActiveActivity.this, R.layout.activity_mobile_active, null);
        fl_content.addView(view);
        sendCodeButton =
                (CanPressedButton) view.findViewById(R.id.cpb_send_code);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        codeInput = (TextView) view.findViewById(R.id.et_code);

        view.findViewById(R.id.cpb_active).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        //如果发送验证码倒计时未过，显示倒计时
        if (!TextUtils.isEmpty(sentMobile))
            startCountdown(sentMobile);
    }


    @Override
    public String titleText() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        accountType = intent.getStringExtra("account_type");
        return "手机号验证";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_send_code:
                // The resend goes to the username from the intent, not to typed text.
                sendActivationCode(username);
                break;
            case R.id.cpb_active:
                activateMobile(username, codeInput.getText().toString());
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void activateMobile(String username, String verifyCode) {
        // Only the length is checked here. The code and the username also go to
        // ResetVerifyCallback.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 6)
            new UserListRequest().verifyResetCode(accountType, username, verifyCode, new ResetVerifyCallback(this, this, verifyCode, username));
        else {
            ToastUtils.show(this, "请输入一个6位的验证码", Toast.LENGTH_SHORT);
            EditTextHelper.focus(this, codeInput);
        }
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    private void sendActivationCode(String mobile) {
        new UserListRequest().sendResetCode(accountType, mobile, new ResendCallback(this, this, mobile));
    }


    /**
     * 开始倒计时
     */
    final void startCountdown(final String mobile) {
        // 2 * 60 * 1000 = 120000 ms. A send more than two minutes ago, or no send at all, leaves
        // the button usable.
        if (lastSendTime == 0 || System.currentTimeMillis() - lastSendTime > 2 * 60 * 1000) // 超过 2 分钟了
            return;
        DateTime calendar = DateTime.forInstant(lastSendTime, TimeZone.getDefault());
        // Adds 30 minutes to the send time. A send at 09:50 shows a deadline of 10:20; "hh" is
        // 12-hour.
        DateTime time = calendar.plus(0, 0, 0, 0, 30, 0, 0, DateTime.DayOverflow.FirstDay);
        String timeTxt = time.format("hh:mm");
        tipText.setText("验证码已发送到" + mobile + ",请在" + timeTxt + "前验证");
        tipText.setVisibility(View.VISIBLE);
        sendCodeButton.setTouchable(false);
        sendCodeButton.setBackgroundResource(R.drawable.shape_round_rect_gray);
        final Timer timer = new Timer();
        // ResetCountdownTask runs at once and then every 1000 ms, and is given its Timer.
        timer.schedule(new ResetCountdownTask(this, timer), 0, 1000);
    }
}
