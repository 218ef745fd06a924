/*
 * Base for the app's activities. It keeps a static list of live activities that finishAll,
 * getCurrentActivity and exitApp work on, tracks the resumed one, and reports page starts and ends
 * to the analytics agent. onCreate sets the window flags, registers the activity, then calls init
 * and initView, which subclasses override to build their layout. onStop stores stopTime, and
 * showAppLocker compares it on restart to decide whether to show the app lock.
 */
package cn.weldato.lightning.base;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StatusBarTinter;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {


    /**
     * Set in onResume and cleared in onPause, so it is null between one activity's onPause and the
     * next one's onResume.
     */
    private static BaseActivity mForegroundActivity = null;
    /**
     * Entries are added in onCreate and removed in onDestroy, so the last element is the most
     * recently created activity still alive.
     */
    public static final List<BaseActivity> mActivities = new LinkedList<>();
    /** 进度条控件 */
    private View progressView;
    /**
     * 用来检测是否要关闭loadingView
     */
    private int requestCount = 0;
    /** Set by AppLockCallback once the lock screen was passed. */
    boolean lockPassed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //启动推送服务
        PushAgent.getInstance(getApplicationContext()).onAppStart();
        try {
            // A translucent status bar needs API 19; any failure is logged and creation continues.
            if (Build.VERSION.SDK_INT >= 19) {
                // 透明状态栏
                getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // Must come before setContentView, which is why it runs before init, where subclasses set
        // their layouts.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Update activities
        mActivities.add(this);

        // Application specific initialization
        init();

        // Application specific initialization
        initView();
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;

    }

    public View getProgressView() {
        return progressView;
    }

    public void removeProgressView() {
        this.progressView = null;
    }
    @Override
    protected void onDestroy() {
        mActivities.remove(this);
        super.onDestroy();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onResume() {
        mForegroundActivity = this;
        super.onResume();
        // Pages whose name is null or empty send no page events; the session-level onResume is
        // still reported.
        if (!TextUtils.isEmpty(getCurrentPageStatisticName())) {
            MobclickAgent.onPageStart(getCurrentPageStatisticName());
        }
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        mForegroundActivity = null;
        super.onPause();
        if (!TextUtils.isEmpty(getCurrentPageStatisticName())) {
            MobclickAgent.onPageEnd(getCurrentPageStatisticName());
        }
        MobclickAgent.onPause(this);
    }


    public String getCurrentPageStatisticName()
    {
        // The default null means no page events; subclasses override this to name the page.
        return null;
    }

    /**
     * 从后台返回时检查是否需要显示锁屏
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        showAppLocker();
    }

    /**
     * 返回使用默认配置的Resources
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        // setToDefaults sets fontScale to 1 on every call, so text sized in sp ignores the system
        // font size setting.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 按home键重进，显示锁屏
     */
    public void showAppLocker() {
        // The return from a passed lock screen restarts this activity too; it does not lock again.
        if (lockPassed) {
            lockPassed = false;
            return;
        }
        SharedPreferences sharedPreferences = ResUtils.getSharedPreferences();
        //判断是否显示密码界面
        boolean needPassword = sharedPreferences.getBoolean("isAppPasswordStart", false);
        if (needPassword) {
            long lockTime = sharedPreferences.getLong("lockTime", 0);
            long stopTime = sharedPreferences.getLong("stopTime", 0);
            long currentTime = System.currentTimeMillis();

            // Times are in milliseconds. With lockTime 60000, a restart 30000 after stopTime skips
            // the lock and one 60000 or more after it shows the lock; the default lockTime of 0
            // locks on every restart.
            if (currentTime - stopTime >= lockTime) {
                StatusBarTinter.getInstance().showLock(this, new AppLockCallback(this));
            }
        }
    }

    /**
     * 记录进入后台的时间
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = ResUtils.getSharedPreferences();
        long stopTime = System.currentTimeMillis();
        // commit writes synchronously, so stopTime is stored by the time onStop returns.
        sharedPreferences.edit().putLong("stopTime", stopTime).commit();
    }

    /**
     * Performs early initialization of the activity. Called
     * before {@link #initView()} in the {@link #onCreate} method.
     */
    protected void init() {
    }

    /**
     * Performs the UI initialization and menu creation.
     */
    protected void initView() {
    }

    /**
     * 关闭所有activity
     */
    public static void finishAll() {
        // Works on a snapshot, so activities leaving the list in onDestroy cannot change the list
        // being iterated.
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }
        for (BaseActivity activity : copy) {
            activity.finish();
        }
    }

    /**
     * 关闭除baseActivity之外的所有activity
     */
    public static void finishAll(BaseActivity baseActivity) {
        List<BaseActivity> copy;

        synchronized (mActivities) {

            copy = new ArrayList<BaseActivity>(mActivities);

        }

        for (BaseActivity activity : copy) {

            // Compared by identity; passing null finishes every activity.
            if (activity != baseActivity) {
                activity.finish();
            }

        }
    }

    /**
     * 当前activity栈是否还有元素
     */
    public static boolean hasActivity() {
        if (mActivities.size() > 0) {

            return true;

        } else {

            return false;

        }
    }

    /**
     * 获取当前页面
     */
    public static BaseActivity getForegroundActivity() {
        return mForegroundActivity;
    }

    /**
     * 获取当前栈顶的activity
     */
    public static BaseActivity getCurrentActivity() {
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new ArrayList<BaseActivity>(mActivities);
        }

        if (copy.size() > 0) {
            // The last added activity is the newest one still alive, which may differ from
            // getForegroundActivity.
            return copy.get(copy.size() - 1);
        } else {
            return null;
        }

    }

    public void exitApp() {
        finishAll();
        // finish only requests that each activity close; killing the process right after ends it
        // without waiting for their onDestroy.
        Process.killProcess(Process.myPid());
    }

    /**
     * LoadingView检测计数接口
     */
    public void requestCountAdd(int value) {
        this.requestCount += value;
    }
    public int getRequestCount() {
        return requestCount;
    }
    public void requestCountSub(int value) {
        requestCount -= value;
        // Subtraction is clamped at zero: a count of 1 minus 3 gives 0, not -2. Add and set do no
        // clamping.
        if (requestCount < 0) {
            requestCount = 0;
        }
    }
    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }
}
