/*
 * Changes the gesture password in three steps tracked by the step field: draw the old pattern,
 * draw a new one, then draw the new one again. initNext loads the saved pattern from AppConfig
 * once. onPatternDetected verifies the old pattern against it, keeps the first new drawing in
 * firstPattern, and on a matching repeat saves it through savePassword, shows a success toast and
 * finishes. A failed check stays on the current step and shows the wrong state with an error tip.
 * currentNormalText is replaced at each step change, and onPatternStart restores it.
 */
package cn.weldato.lightning.activity.lock;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LockPatternView;
import cn.weldato.lightning.view.LockPatternView.Cell;
import cn.weldato.lightning.view.LockPatternView.DisplayMode;
import cn.weldato.lightning.view.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

public class ModifyGesturePasswordActivity extends RightDragBackBaseActivity implements OnClickListener, OnPatternListener {

    private LockPatternView lockview;
    private TextView tv_tip;
    /**
     * These three step identifiers are compared by value against step, in the order old pattern,
     * new pattern, confirmation.
     */
    private static int STEP_FIRST = 0;
    private static int STEP_SECOND = 1;
    private static int STEP_THIRD = 2;
    private int step = STEP_FIRST;
    /**
     * Holds a copy of the first new drawing. It is filled by addAll, so it does not share the
     * listener's list object.
     */
    private List<Cell> firstPattern = new ArrayList<>();
    private int wrongTipColor = 0xFFFF6767;
    private int normalTipColor = 0xFFA668E4;
    private String currentNormalText = ResUtils.getString(R.string.draw_old_gesture_password);
    /**
     * Loaded once in initNext. It is only compared against, and saving does not update it, but the
     * activity finishes right after saving.
     */
    private List<Cell> appLockerOldPassword;

    @Override
    public String getCurrentPageStatisticName() {
        return "修改手势密码页面";
    }

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_set_gesture, null));
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
        lockview = (LockPatternView) findViewById(R.id.lockview);
        lockview.setOnPatternListener(this);
        appLockerOldPassword = AppConfig.loadGesturePassword();
        fl_content.findViewById(R.id.cpb_forget_password).setOnClickListener(this);
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.modify_gesture_password);
    }

    @Override
    public void onPatternStart() {
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
    }

    /**
     * Unlike SetGestureActivity, only the pattern is stored and the enabled flag is left as it is.
     */
    protected void savePassword(List<Cell> pattern) {
        AppConfig.saveGesturePassword(pattern);
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<Cell> pattern) {
        // 先验证旧手势密码
        if(step == STEP_FIRST) {
            // The old pattern must have the same length and the same row and column at every
            // index.
            if(appLockerOldPassword.size() == pattern.size()) {
                boolean match = true;
                for(int i = 0; i < pattern.size(); i++) {
                    if(appLockerOldPassword.get(i) == null
                            || appLockerOldPassword.size() == 0
                            || appLockerOldPassword.get(i).getRow() != pattern.get(i).getRow()
                            || appLockerOldPassword.get(i).getColumn() != pattern.get(i).getColumn()) {
                        match = false;
                        break;
                    }
                }
                if(match) {
                    // Moving to the new-pattern step replaces the prompt that onPatternStart will
                    // restore from now on.
                    step = STEP_SECOND;
                    currentNormalText = ResUtils.getString(R.string.draw_new_gesture_password);
                    tv_tip.setText(currentNormalText);
                    tv_tip.setTextColor(normalTipColor);
                    // The grid is cleared so the next drawing starts empty instead of over the
                    // verified pattern.
                    lockview.clearPattern();
                    // The forget-password button is hidden once the old pattern is verified.
                    fl_content.findViewById(R.id.cpb_forget_password).setVisibility(View.GONE);
                    return;
                }
            }
            // The old pattern failed, so the step stays first and the user draws again.
            lockview.setDisplayMode(DisplayMode.Wrong);
            tv_tip.setText(ResUtils.getString(R.string.password_error_please_redraw));
            tv_tip.setTextColor(wrongTipColor);
        } else if(step == STEP_SECOND) {
            // New patterns need at least four cells. A three-cell drawing is rejected and the step
            // stays second.
            if(pattern.size() < 4) {
                tv_tip.setText(R.string.at_least_four_points_retry);
                tv_tip.setTextColor(wrongTipColor);
                lockview.setDisplayMode(DisplayMode.Wrong);
            } else {
                // Clearing first keeps only the latest accepted drawing.
                firstPattern.clear();
                firstPattern.addAll(pattern);
                step = STEP_THIRD;
                currentNormalText = ResUtils.getString(R.string.redraw_gesture_password_again);
                tv_tip.setText(currentNormalText);
                tv_tip.setTextColor(normalTipColor);
                lockview.clearPattern();
            }
        } else if(step == STEP_THIRD) {
            // The repeat must equal firstPattern index by index, by row and column.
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
                    // The toast and the save happen before finish. step is reset after finish,
                    // once the page is already closing.
                    ToastUtils.showSuccess((Context) this);
                    savePassword(pattern);
                    finish();
                    step = STEP_FIRST;
                    return;
                }
            }
            // A mismatch stays on the confirmation step with firstPattern unchanged, so only the
            // same new pattern can complete the change.
            lockview.setDisplayMode(DisplayMode.Wrong);
            tv_tip.setText(R.string.diff_with_last_retry);
            tv_tip.setTextColor(wrongTipColor);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.cpb_forget_password:
                PasswordRecovery.start(this);
                break;
        }
    }
}
