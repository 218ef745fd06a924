package cn.weldato.lightning.base;

import android.content.Context;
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
    /** The same activity under the names other pages read. */
    public FragmentActivity hostActivity;
    public Context context;
    private boolean userVisible = false;
    private boolean statisticsEnabled = false;
    /** 下次显示时先清空旧数据 */
    private boolean deleteLast = false;
    /** 下次显示时重新加载 */
    private boolean shouldFlush = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = hostActivity = getActivity();
        context = activity;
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
    public boolean isDeleteLast() {
        return deleteLast;
    }
    public void setDeleteLast(boolean deleteLast) {
        this.deleteLast = deleteLast;
    }
    public boolean isShouldFlush() {
        return shouldFlush;
    }
    public void setShouldFlush(boolean shouldFlush) {
        this.shouldFlush = shouldFlush;
    }
    // The same two flags under the names the list pages read and parents set.
    public boolean shouldFlush() { return shouldFlush; }
    public boolean isNeedClear() { return deleteLast; }
    public void setNeedClear(boolean needClear) { deleteLast = needClear; }
    public boolean isNeedRefresh() { return shouldFlush; }
    public void setNeedRefresh(boolean needRefresh) { shouldFlush = needRefresh; }
    public boolean shouldClear() { return deleteLast; }
    public void setShouldClear(boolean shouldClear) { deleteLast = shouldClear; }
    public boolean shouldReload() { return shouldFlush; }
    public void setShouldReload(boolean shouldReload) { shouldFlush = shouldReload; }

    /**
     * Called by a parent page after it set the flags above; pages override one of the three. They
     * are one thing, reloading the page: whichever a caller uses reaches the one the page overrides.
     */
    public void loadData() {
        reload(0);
    }
    public void flushIfNeeded() {
        reload(1);
    }
    public void onRefreshRequested() {
        reload(2);
    }
    /** Set while reload runs the three, so that each runs once. */
    private boolean reloading = false;

    /** Runs the other two of the three than the one called here (by a caller or a page's super call). */
    private void reload(int called) {
        if (reloading) {
            return;
        }
        reloading = true;
        try {
            if (called != 0) loadData();
            if (called != 1) flushIfNeeded();
            if (called != 2) onRefreshRequested();
        } finally {
            reloading = false;
        }
    }

    /**
     * Reloads the page's data; older pages override refresh, newer ones refreshData.
     */
    public void refresh() {
        refreshData();
    }
    public void refreshData() {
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
        return getPageName();
    }

    /** The page name; pages override it under one of these three names. */
    public String getPageName() {
        return getTitle();
    }
    public String getTitle() {
        return getPageTitle();
    }
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

}
