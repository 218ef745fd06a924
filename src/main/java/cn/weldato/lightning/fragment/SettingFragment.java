/*
 * Shows the settings page inside the sliding-menu content area. onCreateView inflates
 * fragment_setting into contentLayout, looks up the rows and sets up the thousand-separator
 * switch. onActivityCreated sets the title bar and attaches click listeners for the help and about
 * rows. The gesture-lock row's listener is attached in onResume and removed in onPause, so it
 * responds only while the page is resumed, and its open/close label is re-read on each resume.
 * Clicks open help, about or gesture settings.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.activity.HelpActivity;
import cn.weldato.lightning.activity.lock.GestureSettingActivity;
import cn.weldato.lightning.activity.setting.AboutActivity;
import cn.weldato.lightning.base.SlidingMenuItemBaseFragment;
import cn.weldato.lightning.utils.HelpUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.MySpringSwitchButton;

/**
* 设置－界面
* 
* SettingFragment
*/
public class SettingFragment extends SlidingMenuItemBaseFragment implements View.OnClickListener
{

    /**
     * Kept as a field so that initThousandSplitSwitch can look up the switch inside the inflated
     * layout after onCreateView has assigned it.
     */
    private View settingView;// 设置页面 布局

    private LinearLayout llUseHelp;// 使用帮助
    private LinearLayout llAbout;// 关于
    private MySpringSwitchButton switchThousandSplit; // 千位分隔符开关

    private View llGesturePassword;// 设置－手势锁
    private TextView tvGesturePassword;// 手势解锁 状态

    @Override
    public void onResume()
    {
        super.onResume();
        // The views were looked up in onCreateView, which runs before onResume. This listener is
        // paired with its removal in onPause.
        llGesturePassword.setOnClickListener(this);
        // Re-read on every resume, so returning from GestureSettingActivity shows the current
        // open/close state.
        tvGesturePassword.setText(AppConfig.isGestureEnabled() ? ResUtils.getString(R.string.open) : ResUtils.getString(R.string.close));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clearing the listener means taps on the gesture row do nothing until the next onResume.
        llGesturePassword.setOnClickListener(null);
    }

    @Override
    public String getTitle()
    {
        return "设置页面";
    }

    // 创建视图 的 回调
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // 加载设置页面视图
        settingView = inflater.inflate(R.layout.fragment_setting, null);
        // contentLayout is usable here only because super.onCreateView has already returned.
        contentLayout.addView(settingView);

        llUseHelp = (LinearLayout) settingView.findViewById(R.id.ll_use_help); // 获取控件对象
        llAbout = (LinearLayout) settingView.findViewById(R.id.ll_about);

        llGesturePassword = settingView.findViewById(R.id.ll_gesture_password);
        tvGesturePassword = (TextView) settingView.findViewById(R.id.tv_gesture_password);

        // This call must come after settingView is assigned, since the switch is looked up inside
        // settingView.
        initThousandSplitSwitch(); // 千位分隔符

        return root;
    }

    // 千位分隔符
    private void initThousandSplitSwitch()
    {

        // If the "thousandSplite" key has never been written, the default of true makes the switch
        // start in the on position.
        boolean isOpen = ResUtils.getSharedPreferences().getBoolean("thousandSplite", true);
        switchThousandSplit = (MySpringSwitchButton) settingView.findViewById(R.id.ssb_thousandSplite);
        switchThousandSplit.setSwitchState(isOpen);

        // 开关 的 切换 监听 的 回调
        switchThousandSplit.setOnToggleListener(new ThousandSplitToggleListener(this));
    }

    // 依附完成 的 回调
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The visible title comes from the string resource; the fixed string returned by getTitle
        // is not used for it.
        titleBar.getTitleView().setTitle(ResUtils.getString(R.string.setting));// 标题栏 标题 设置为当前界面的标题
        titleBar.setRightTopFirstButtonVisibility(false);// 标题栏 第1个(不包括左上菜单) 按钮的可见性， 设置为 隐藏
        // Only the help and about rows are wired here; the gesture row is wired in onResume and
        // released in onPause.
        bindListeners();

    }

    // 绑定所有监听器
    private void bindListeners()
    {
        llUseHelp.setOnClickListener(this);
        llAbout.setOnClickListener(this);
    }

    // 点击
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ll_use_help:// 使用帮助
            // The help row shows the HelpUtils instance for the current activity rather than
            // starting HelpActivity.
            HelpUtils.getInstance(getActivity()).show();
            break;

        case R.id.ll_gesture_password: // 手势解锁
            startActivity(new Intent(getActivity(), GestureSettingActivity.class));
            break;

        case R.id.ll_about:
            openAbout();
            break;
        default:
            break;
        }
    }

    // 关于
    private void openAbout()
    {
        // This uses the inherited activity field, not getActivity().
        startActivity(new Intent(activity, AboutActivity.class));
    }

    private void doNothing()
    {
    }

    // 帮助
    private void openHelp()
    {
        startActivity(new Intent(activity, HelpActivity.class));
    }
}
