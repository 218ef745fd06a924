/*
 * Entry screen that starts the crash, analytics and push SDKs, then puts either the welcome
 * fragment (first launch) or the login fragment into R.id.ll_splash_main. Push events go to
 * handlePush, which packs the push extras into a PushData. If a logged-in HomeActivity is in
 * front, it posts the data through EventBus; otherwise it restarts the app at this activity with
 * the data under PUSH_DATA_EXTRA. logInView moves from welcome to login and clears the
 * first-launch flag.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.domain.Entity.PushData;
import cn.weldato.lightning.domain.eventobj.SwitchToSpecificPage;
import cn.weldato.lightning.fragment.LoginFragment;
import cn.weldato.lightning.fragment.SplashFragment;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.session.UserSession;

import com.testin.agent.TestinAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class SplashActivity extends BaseActivity {
    /**
     * Extra key under which handlePush passes the PushData to a restarted SplashActivity.
     */
    public static final String PUSH_DATA_EXTRA = "INTENT_PUSH_DATA";

    @Override protected void init() {
        // Uses the same animation pair as finish, so entering and leaving look alike.
        overridePendingTransition(R.anim.anim_activity_personal_center_comin, R.anim.anim_activity_left_exit);
        TestinAgent.init(this);
        // Turns off the analytics SDK's own capture of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        OnlineConfigAgent.getInstance().setOnlineConfigListener(new OnlineConfigListener(this));
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.openActivityDurationTrack(false);
        AnalyticsConfig.enableEncrypt(true);
        // Set after SDK setup and before either fragment is placed, since both replace into
        // ll_splash_main from this layout.
        setContentView(R.layout.activity_splash);

        initPush();
        // 如果是第一次登陆则显示欢迎界面，否则显示登陆界面
        if (AppConfig.isFirstLaunch())
            showSplashFragment();
        else {
            showLoginFragment(false);
        }
    }

    public void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.setDebugMode(false);
        mPushAgent.register(new PushRegisterCallback(SplashActivity.this));
        mPushAgent.setMessageHandler(new PushMessageHandler(SplashActivity.this));
        mPushAgent.setNotificationClickHandler(new PushClickHandler(SplashActivity.this));
    }

    /**
     * redirect_id is required: if it is missing or not a number, Integer.valueOf throws out of
     * this method. income_id is optional and stays 0 when it fails to parse.
     */
    final void handlePush(Context context, Map<String, String> bundle) throws Exception {
        String cid = bundle.get("company_id");
        int redirectId = Integer.valueOf(bundle.get("redirect_id"));
        String uid = bundle.get("user_id");
        int reportId = 0;
        try {
            reportId = Integer.valueOf(bundle.get("income_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushData data = new PushData();
        data.cid = cid;
        data.redirect_id = redirectId;
        data.uid = uid;
        data.income_id = reportId;
        // Switches page in place only when a user is logged in and HomeActivity is in front; in
        // every other case all activities are finished and the app restarts here.
        if (UserSession.isLoggedIn() && BaseActivity.getForegroundActivity() instanceof HomeActivity) {
            EventBus.getDefault().post(new SwitchToSpecificPage(data));
        } else {
            BaseActivity.finishAll();
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK gives the restart its own task, because finishAll has just closed the open
            // activities.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(SplashActivity.PUSH_DATA_EXTRA, data);
            startActivity(intent);
        }
    }

    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_personal_center_comin, R.anim.anim_activity_left_exit);
    }

    private void showSplashFragment() {
        SplashFragment splashFragment = new SplashFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.ll_splash_main, splashFragment);
        transaction.commit();
    }

    /**
     * Click handler taking a View: shows login with a fade, then marks first launch as done so
     * later starts go straight to login.
     */
    public void logInView(View v) {
        showLoginFragment(true);
        AppConfig.setFirstLaunch(false);
    }

    /**
     * Uses replace so login takes the place of whatever fragment is in the container; the fade is
     * used only when coming from the welcome screen.
     */
    private void showLoginFragment(boolean withAnimation) {
        LoginFragment loginFragment = new LoginFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.ll_splash_main, loginFragment);
        if (withAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        transaction.commit();
    }
}
