package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.cache.ResourceCleaner;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.eventobj.SetCompanyTodoCount;
import cn.weldato.lightning.domain.eventobj.TodoMinusPlus;
import cn.weldato.lightning.domain.message.BaseMessage;
import cn.weldato.lightning.domain.message.ExtraPluginPayMsg;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.PersonalCenterInfo;
import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.fragment.SlidingMenuFragment;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.lock.AppLockManager;
import cn.weldato.lightning.navigation.FragmentHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StatusHelper;
import cn.weldato.lightning.utils.StringUtils;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.testin.agent.TestinAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * @note 主页
 */
public class HomeActivity extends BaseActivity {

	private boolean todoChanged = false;
	public HashMap<String, Boolean> pageStates = new HashMap<String, Boolean>();

	@Override
	public String getCurrentPageStatisticName() {
		return "应用主页面";
	}

	StatusHelper statusHelper = new StatusHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        // Restoring happens before super.onCreate, so the session holds the cached login info and
        // token before the base class setup runs. It is skipped only when both are already present
        // in memory.
        if (UserSession.getLoginInfo() == null || TextUtils.isEmpty(UserSession.getToken())) {
            Gson gson = new Gson();
			UserSession.loginInfo = gson.fromJson(AppConfig.readLoginInfoJson(),
					SignupLoginInfo.class);
			UserSession.token = AppConfig.readToken();
		}
		super.onCreate(savedInstanceState);
        // For a launch flagged isLoginFromCache, clearLoginState runs after the session has been
        // rebuilt.
        if (getIntent().getBooleanExtra("isLoginFromCache", false)) {
            StringUtils.clearLoginState(this);
        }
		showAppLocker();
		if (AppConfig.shouldLoadPersonalCenter()) {
			loadPersonalCenter();
		}
		//app锁屏设置
		AppLockManager.getInstance(this).checkLock();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		// These steps pair with onCreate: the lock manager is released and the EventBus
		// registration removed, so no events reach a destroyed activity.
		super.onDestroy();
		AppLockManager.getInstance(this).release();
		ResourceCleaner.clean();
		EventBus.getDefault().unregister(this);
	}

	private int msgCount = 0;
	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	private int todoCount = 0;
	public int getTodoCount() {
		return todoCount;
	}

	public void setTodoCount(int count) {
		this.todoCount = count;
	}

	public void setTodoChanged(boolean isChanged) { todoChanged = isChanged; }

	public void onEvent(EventBusObject event) {
        // Code 21 re-reads the unread count from the lock manager and code 32 schedules the
        // delayed check; other codes are ignored.
        if (event.eventCode == 21) {
            msgCount = AppLockManager.getInstance(this).getUnreadMsgCount();
            EventBus.getDefault().post(new EventBusObject(20));
        } else if (event.eventCode == 32) {
            scheduleDelayedCheck();
        }
	}

	public void onEvent (SetCompanyTodoCount count)
	{
		setTodoCount(count.count);
		EventBus.getDefault().post(new EventBusObject(20));
	}

	/**
	 * 改变页面的未读消息或者待办显示变化,比如一些操作之后的已读或者已处理放入广播里
	 * @param msgObj 待办或者消息对象
	 */
	public void onEvent(TodoMinusPlus msgObj) {
		// Counts move by msgObj.count with no bounds: msgCount 5 with a minus event of 2 becomes
		// 3, and a minus of 7 would give -2.
		if (msgObj.isMsg){
			if (msgObj.isMinus) {
				msgCount -= msgObj.count;
			} else {
				msgCount += msgObj.count;
			}
		} else {
			if (msgObj.isMinus){
				todoCount -= msgObj.count;
			} else {
				todoCount += msgObj.count;
			}
			todoChanged = true;
		}
		EventBus.getDefault().post(new EventBusObject(20));
	}

	/**
	 * 已登录时延时执行检查
	 */
	private void scheduleDelayedCheck() {
		// DelayedCheckTask is posted to run 2000 ms later, and only if a user is logged in at the
		// time of this call. It is scheduled from init and on event code 32.
		if (UserSession.isLoggedIn())
			ResUtils.postDelayed(new DelayedCheckTask(this), 2000L);
	}

	private void loadPersonalCenter() {
		ApiClient.getUserApi().getPersonalCenter(UserSession.getCompanyId(),
				new PersonalCenterCallback(this,this, PersonalCenterInfo.class));
	}

	@Override
	protected void init() {
		setContentView(R.layout.main_content);
		try {
			TestinAgent.setUserInfo(AppConfig.getTestinUserInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		initSlidingMenu();
		scheduleDelayedCheck();
	}

	public static final String EXTRA_PUSH_DATA = "INTENT_PUSH_DATA";

	private void handlePushMessage(String data) {
		Gson gson = new Gson();
		BaseMessage baseMessage = gson.fromJson(data, BaseMessage.class);
		// Only type-0 messages are handled. The same JSON is parsed again as ExtraPluginPayMsg:
		// code 1 goes to onPluginPayMsg, code 0 is posted on EventBus, and any other code is
		// dropped.
		if (baseMessage.type == 0) {
			ExtraPluginPayMsg pluginPayMsg = gson.fromJson(data, ExtraPluginPayMsg.class);
			if (baseMessage.code == 1)
				onPluginPayMsg(pluginPayMsg);
			else if (baseMessage.code == 0)
				EventBus.getDefault().post(pluginPayMsg);
		}
	}

	private void onPluginPayMsg (ExtraPluginPayMsg msg) {
	}

	@Override
	public void finish() {
		super.finish();
        // The fragment helper is cleared when the activity finishes, which matches the clear
        // before setup in initSlidingMenu.
        FragmentHelper.clear();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private SlidingMenu slidingMenu;
	
	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		View menuView = View.inflate(this, R.layout.main_slidingmenu, null);
		slidingMenu.setMenu(menuView);
		slidingMenu.attachToActivity(this, 1, true);
		slidingMenu.setShadowDrawable(R.drawable.menu_shadow);
		slidingMenu.setShadowWidth(ResUtils.dp2px(20));
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(1);
		// The menu leaves 30% of the screen width showing behind it, for example 324 px on a
		// display 1080 px wide.
		slidingMenu.setBehindOffset((int) (getWindowManager().getDefaultDisplay()
				.getWidth() * 0.3f));

		SlidingMenuFragment fragment = new SlidingMenuFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.sliding_content, fragment).commit();
		fragment.loadWaitCounts();

		slidingMenu.setOnOpenedListener(new SlidingOpenedListener(this, fragment));
		slidingMenu.setOnClosedListener(new SlidingClosedListener(this));

		// Clearing before setup discards state left from any earlier setup before the helper is
		// bound to this activity's fragment manager and content container.
		FragmentHelper.clear();
		FragmentHelper.setup(getSupportFragmentManager(), 2,
                R.id.rl_home_page_content);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

}
