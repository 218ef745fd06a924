/*
 * Phone-number verification screen. The number comes from the "mobileNum" extra. One button asks
 * for a register code for it, and the other sends a 6-character code for checking. lastSendTime
 * and sentMobile are static, so they outlast any single instance. When the screen is rebuilt
 * within two minutes of a send, startCountdown shows the deadline and locks the send button again.
 */
package cn.weldato.lightning.activity.mobile;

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
 * 手机号验证页
 */
public class MobileActiveActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private TextView tipText, codeInput;
    CanPressedButton sendCodeButton;
    private String mobileNum;
    /**
     * Milliseconds since the epoch. Zero means no code has been sent, and startCountdown then
     * returns at once.
     */
    public static long lastSendTime = 0;//上次发送验证码的时间
    public static String sentMobile = "";


    @Override
    public void initNext() {
        View view = View.inflate(MobileActiveActivity.this, R.layout.activity_mobile_active, null);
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
        mobileNum = getIntent().getStringExtra("mobileNum");
        return "手机号验证";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_send_code:
                sendActivationCode(mobileNum);
                break;
            case R.id.cpb_active:
                activateMobile(mobileNum, codeInput.getText().toString());
                break;
        }
    }

    /**
     * 激活手机号
     */
    private void activateMobile(String username, String verifyCode) {
        // Only the length is checked here. Any 6 characters pass, and the server decides if the
        // code is right.
        if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 6)
            new UserListRequest().verifyMobile(username, verifyCode, new VerifyCodeCallback(this, this, verifyCode, username));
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
        new UserListRequest().sendRegisterCode(mobile, new SendCodeCallback(this, this, mobile));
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
        // Adds 30 minutes to the send time. With "hh:mm" in 12-hour form, a send at 14:05 shows as
        // 02:35.
        DateTime time = calendar.plus(0, 0, 0, 0, 30, 0, 0, DateTime.DayOverflow.FirstDay);
        String timeTxt = time.format("hh:mm");
        tipText.setText("验证码已发送到" + mobile + ",请在" + timeTxt + "前验证");
        tipText.setVisibility(View.VISIBLE);
        sendCodeButton.setTouchable(false);
        sendCodeButton.setBackgroundResource(R.drawable.shape_round_rect_gray);
        final Timer timer = new Timer();
        // CountdownTask runs at once and then every 1000 ms, and is given the Timer it runs on.
        timer.schedule(new CountdownTask(this, timer), 0, 1000);
    }
}
