/*
 * Full-screen sample statistics page: it slides in from the bottom and places a StatisticFragment,
 * marked as sample and editable, into its content container. It slides back out on finish.
 */
package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.fragment.StatisticFragment;

/**
 * 范例统计页面
 *
 */
public class ExampleCompanyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_home_bottom_comin, 0);
        setContentView(View.inflate(this, R.layout.activity_example_company, null));
        StatisticFragment statisticFragment = new StatisticFragment();
        statisticFragment.setSample(true);
        statisticFragment.setEditable(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content_example, statisticFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is overridden after super.finish so that it replaces the default
        // close transition.
        overridePendingTransition(0, R.anim.anim_home_bottom_exit);
    }
}
