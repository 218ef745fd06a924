/*
 * Records a new gesture password in two steps: the user draws a pattern of at least four cells,
 * then draws the same pattern again to confirm it. The first accepted drawing is copied into
 * firstPattern and the step advances. The confirmation is compared index by index, and only a
 * match saves the pattern, turns the gesture lock on in AppConfig and finishes. A failed attempt
 * keeps the current step and shows an error tip until onPatternStart restores the current prompt.
 */
package cn.weldato.lightning.activity.lock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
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

public class SetGestureActivity extends RightDragBackBaseActivity implements OnPatternListener {

    private LockPatternView lockview;
    private TextView tv_tip;
    /**
     * These step identifiers are compared by value against step: first drawing, then confirmation.
     */
    private static int STEP_FIRST = 0;
    private static int STEP_SECOND = 1;
    private int step = STEP_FIRST;
    /**
     * Holds a copy of the first accepted drawing, filled by addAll.
     */
    private List<Cell> firstPattern = new ArrayList<Cell>();
    private int wrongTipColor = 0xFFFF6767;
    private int normalTipColor = 0xFFA668E4;
    private String currentNormalText = ResUtils.getString(R.string.draw_gesture_password);

    @Override
    public String getCurrentPageStatisticName() {
        return "设置手势密码页面";
    }

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_set_gesture, null));
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
        lockview = (LockPatternView) findViewById(R.id.lockview);
        lockview.setOnPatternListener(this);
        // The layout shared with other gesture pages has a forget-password button, which this page
        // hides.
        fl_content.findViewById(R.id.cpb_forget_password).setVisibility(View.GONE);
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.set_gesture_password);
    }

    @Override
    public void onPatternStart() {
        tv_tip.setText(currentNormalText);
        tv_tip.setTextColor(normalTipColor);
    }

    /**
     * The flag is set together with the pattern. GestureSettingActivity.onResume reads this flag
     * to keep its toggle on.
     */
    protected void savePassword(List<Cell> pattern) {
        AppConfig.setGestureEnabled(true);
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
        //开始第一次设置手势锁
        if(step == STEP_FIRST) {
            // Fewer than four cells is rejected and the step stays first. For example, a
            // three-cell drawing gets the retry tip.
            if(pattern.size() < 4) {
                tv_tip.setText(ResUtils.getString(R.string.at_least_four_points_retry));
                tv_tip.setTextColor(wrongTipColor);
                lockview.setDisplayMode(DisplayMode.Wrong);
            } else {
                firstPattern.clear();
                firstPattern.addAll(pattern);
                // From here on onPatternStart shows the confirmation prompt instead of the first
                // one.
                step = STEP_SECOND;
                currentNormalText = ResUtils.getString(R.string.redraw_gesture_password_again);
                tv_tip.setText(currentNormalText);
                tv_tip.setTextColor(normalTipColor);
                // The grid is cleared so the confirmation starts from an empty grid.
                lockview.clearPattern();
            }
        } else if(step == STEP_SECOND) {
            // The confirmation must have the same length and the same row and column at each
            // index. The same cells in another order fail.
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
                    // The success toast and the save both happen before the page closes.
                    ToastUtils.showSuccess((Context) this);
                    savePassword(pattern);
                    finish();
                    return;
                }
            }
            // A mismatch keeps the step at confirmation and keeps firstPattern, so the user must
            // repeat that same first pattern.
            lockview.setDisplayMode(DisplayMode.Wrong);
            tv_tip.setText(ResUtils.getString(R.string.diff_with_last_retry));
            tv_tip.setTextColor(wrongTipColor);
        }
    }
}
