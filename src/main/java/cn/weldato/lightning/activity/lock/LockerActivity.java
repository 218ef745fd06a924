/*
 * A full-screen lock that asks for the saved gesture pattern before the user can continue. init
 * tints the status bar, inflates its own layout, loads the stored pattern from AppConfig and
 * listens to the LockPatternView. onPatternDetected compares each drawn pattern with the stored
 * one. A match notifies StatusBarTinter and closes with a fade exit, and a mismatch shows the
 * wrong state and an error tip until the next drawing starts. Back sends the user to the home
 * screen, and the forget-password button starts PasswordRecovery.
 */
package cn.weldato.lightning.activity.lock;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StatusBarTinter;
import cn.weldato.lightning.view.LockPatternView;
import cn.weldato.lightning.view.LockPatternView.Cell;
import cn.weldato.lightning.view.LockPatternView.DisplayMode;
import cn.weldato.lightning.view.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

public class LockerActivity extends BaseActivity implements OnClickListener, OnPatternListener {

    private LockPatternView lockview;
    private TextView tv_tip;
    private List<Cell> firstPattern = new ArrayList<>();
    private int wrongTipColor = 0xFFFF6767;
    private int normalTipColor = 0xFFA668E4;
    private String currentNormalText = ResUtils.getString(R.string.draw_gesture_password);

    @Override
    public String getCurrentPageStatisticName() {
        return "手势密码解锁页面";
    }

    @Override
    public void init() {
        // A black status bar is applied before the layout is set, matching the tint reapplied in
        // onNewIntent.
        StatusBarTinter.getInstance().setColor(0xff000000).setAlpha(100).apply(this);
        setContentView(View.inflate(this, R.layout.activity_locker, null));
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
        initPattern();
        lockview = (LockPatternView) findViewById(R.id.lockview);
        lockview.setOnPatternListener(this);
        findViewById(R.id.cpb_forget_password).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tint is applied again when this existing instance receives a new intent, so the
        // status bar looks the same as it did after init.
        StatusBarTinter.getInstance().setColor(0xff000000).setAlpha(100).apply(this);
    }

    private void initPattern() {
        firstPattern = AppConfig.loadGesturePassword();
    }
    
    /**
     * Default back handling would finish this activity and return to the screen it covers.
     * Launching the home screen instead keeps that screen hidden while it is still locked.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
    }
    
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_alpha_exit);
    }
    
    @Override
    public void onPatternStart() {
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        // A null pattern counts as a mismatch. Otherwise the lengths must be equal and each index
        // must hold the same row and column, so drawing the right cells in another order fails.
        if(pattern != null && firstPattern.size() == pattern.size()) {
            boolean match = true;
            for(int i = 0; i < pattern.size(); i++) {
                if(firstPattern.get(i) == null
                        || firstPattern.size() == 0
                        || firstPattern.get(i).getRow() != pattern.get(i).getRow()
                        || firstPattern.get(i).getColumn() != pattern.get(i).getColumn()) {
                    match = false;
                    break;
                }
            }
            if(match) {
                // The screen that showed the lock is told it was passed (so it does not lock again
                // when it comes back), then the lock closes.
                StatusBarTinter.getInstance().onLockPassed();
                finish();
                return;
            }
        }
        // Reached on a null or wrong-length pattern or on any differing cell. The error tip stays
        // until onPatternStart resets it.
        lockview.setDisplayMode(DisplayMode.Wrong);
        tv_tip.setText(ResUtils.getString(R.string.password_error_please_redraw));
        tv_tip.setTextColor(wrongTipColor);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.cpb_forget_password:
            forgetPassword();
            break;
        }
    }

    private void forgetPassword() {
        PasswordRecovery.start(this);
    }

}
