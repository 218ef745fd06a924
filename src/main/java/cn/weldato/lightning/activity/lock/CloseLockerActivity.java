/*
 * Lets the user turn the gesture lock off by drawing the saved pattern. initNext inflates the
 * shared gesture layout, loads the stored pattern from AppConfig into firstPattern and then
 * registers this activity as the LockPatternView listener. onPatternDetected compares each drawn
 * pattern with the stored one. A match clears the enabled flag and closes the page, and anything
 * else shows the wrong state with an error tip until onPatternStart restores the normal tip. The
 * forget-password button starts PasswordRecovery.
 */
package cn.weldato.lightning.activity.lock;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LockPatternView;
import cn.weldato.lightning.view.LockPatternView.Cell;
import cn.weldato.lightning.view.LockPatternView.DisplayMode;
import cn.weldato.lightning.view.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

public class CloseLockerActivity extends RightDragBackBaseActivity implements OnClickListener, OnPatternListener {

    private LockPatternView lockview;
    private TextView tv_tip;
    /**
     * Starts empty and is replaced by the stored pattern in initPattern.
     */
    private List<Cell> firstPattern = new ArrayList<>();
    private int wrongTipColor = 0xFFFF6767;
    private int normalTipColor = 0xFFA668E4;
    /**
     * This page has a single prompt, so the value never changes after construction.
     */
    private String currentNormalText = ResUtils.getString(R.string.draw_raw_gesture_passwrod);

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_set_gesture, null));
        tv_tip = (TextView) fl_content.findViewById(R.id.tv_tip);
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
        // The stored pattern is loaded before the listener is attached, so no drawing can be
        // compared against the empty initial list.
        initPattern();
        lockview = (LockPatternView) findViewById(R.id.lockview);
        lockview.setOnPatternListener(this);
        fl_content.findViewById(R.id.cpb_forget_password).setOnClickListener(this);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "关闭手势密码页面";
    }

    private void initPattern() {
        firstPattern = AppConfig.loadGesturePassword();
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
        // A pattern matches only if it has the same length and every index holds the same row and
        // column. For example, stored (0,0),(0,1),(1,1) against drawn (0,0),(1,1),(0,1) fails at
        // index 1, so order matters.
        if(firstPattern.size() == pattern.size()) {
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
                // Clearing the flag before finishing lets GestureSettingActivity.onResume read
                // false and switch its toggle and rows off.
                AppConfig.setGestureEnabled(false);
                finish();
                return;
            }
        }
        // Reached on a length mismatch or on any differing cell. The tip stays red until the next
        // drawing starts.
        lockview.setDisplayMode(DisplayMode.Wrong);
        tv_tip.setText(R.string.password_error_please_redraw);
        tv_tip.setTextColor(wrongTipColor);
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.close_gesture_password);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // This is the only clickable view registered here.
            case R.id.cpb_forget_password:
                PasswordRecovery.start(this);
                break;
        }
    }
}
