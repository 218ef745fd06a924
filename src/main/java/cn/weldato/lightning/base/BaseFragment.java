package cn.weldato.lightning.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment {
    /**
     * Assigned in onActivityCreated, so it is null before that callback.
     */
    public FragmentActivity activity;
    private boolean userVisible = false;
    private boolean statisticsEnabled = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }
    /**
     * 当前界面是否可见
     */
    public boolean getUserVisible() {
        return userVisible;
    }
    public void setUserVisible(boolean visible) {
        this.userVisible = visible;
    }
    public boolean getStatisticsEnabled() {
        return statisticsEnabled;
    }
    public void setStatisticsEnabled(boolean statisticsEnabled) {
        this.statisticsEnabled = statisticsEnabled;
    }
    /**
     * 延迟加载，子类按需实现
     */
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages with a null or empty name are not reported. onPageStart and onPageEnd use the same
        // name so they pair up.
        if (!TextUtils.isEmpty(getCurrentPageStatisticName())) {
            MobclickAgent.onPageStart(getCurrentPageStatisticName());
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getCurrentPageStatisticName())) {
            MobclickAgent.onPageEnd(getCurrentPageStatisticName());
        }
    }

    /**
     * Subclasses return a page name to turn on analytics for it.
     */
    public String getCurrentPageStatisticName() {
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
