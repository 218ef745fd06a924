/*
 * Search screen that drops in from the top when opened and slides back up when closed. The only
 * control wired here is cancel, which finishes the activity.
 */
package cn.weldato.lightning.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.utils.DensityUtils;

public class CostSearchActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public String getCurrentPageStatisticName() {
        return "搜索页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.view_cost_search, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // leave room for the translucent status bar
            view.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
        }
        setContentView(view);
        // The enter animation is applied right after the content is set, on creation.
        overridePendingTransition(R.anim.anim_popup_enter_from_top, 0);
    }

    /**
     * finish is overridden, so the exit animation plays for every path that closes the screen,
     * including the back key, whose default handling calls finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_popup_exit_from_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
