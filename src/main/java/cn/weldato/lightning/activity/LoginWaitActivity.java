/*
 * Splash screen that works out how to log the user in and keeps itself visible for at least one
 * second. checkLoginState takes one of four paths. With push data, it fetches company functions
 * for the pushed company. With no company in memory and the no-company flag set, it goes to
 * company selection. Otherwise it restores the saved company and either logs in or, if a company
 * id is known, fetches its functions. Each network path carries the same startTime into its
 * callback, so finishAfterDelay can pad the wait to 1000 ms before mainHandler receives message 0.
 */
package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.Entity.PushData;
import cn.weldato.lightning.domain.protocol.CompanyFuncs;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.StringUtils;

/**
 * 登陆等待页面
 *
 */
public class LoginWaitActivity extends BaseActivity 
{

	/**
	 * Intent keys: a Serializable PushData and a boolean that says the user has no company.
	 */
	public static final String EXTRA_PUSH_DATA = "INTENT_PUSH_DATA";
	public static final String EXTRA_HAVE_NO_COMPANY = "isHaveNoCompany";

	@Override
	public String getCurrentPageStatisticName() 
	{
		return "闪屏页面";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_login_wait_page);
		overridePendingTransition(R.anim.anim_alpha_enter, 0);
		
		prepare();
		checkLoginState();
		StringUtils.onSplashCreated(this);
	}

	private void prepare() 
	{
	}
	
	/**
	 * 检查登陆状态
	 */
	private void checkLoginState() 
	{
		// startTime is taken before any request, so the one-second minimum counts from the moment
		// the login check starts.
		final long startTime = System.currentTimeMillis();
		PushData pushData = (PushData) getIntent().getSerializableExtra(EXTRA_PUSH_DATA);
		if(pushData != null)
		{
			//本次登陆由推送触发
			loginWithPush(startTime, pushData);
		}
		else
		{
			//不是推送触发的登陆
			if(UserSession.currentCompany == null)
			{
				//内存未保存当前公司信息
				boolean isHaveNoCompany = getIntent().getBooleanExtra(EXTRA_HAVE_NO_COMPANY, false);
				if(isHaveNoCompany)
				{
					//没有公司信息
					StringUtils.goToCompanySelection(this);
					// Company selection replaces this screen, so it finishes right away without
					// waiting.
					finish();
				}
				else
				{
					//从配置文件里获取之前的登陆信息
					UserSession.currentCompany = AppConfig.getSavedCompany();
					// A saved company with an empty id counts as no company; both cases log in
					// again with no failure message.
					if(UserSession.currentCompany == null || TextUtils.isEmpty(UserSession.currentCompany.id))
					{
						//配置中未保存公司信息
						loginWithLocalCompany(startTime, null);
					}
					else
					{
						proceedAfterLogin(startTime);
					}
				}
			}
			else
			{
				//内存已经有当前公司信息
				proceedAfterLogin(startTime);
			}

		}
	}
	
	/**
	 * 根据推送数据获取公司功能
	 * @param startTime    开始执行时间
	 * @param pushData    推送数据
	 */
	private void loginWithPush(final long startTime, final PushData pushData) 
	{
		final LoginWaitActivity waitActivity = this;
		// A push login asks for the pushed company (pushData.cid) rather than the session company.
		ApiClient.companyApi().getCompanyFuncs(UserSession.getToken(), pushData.cid, new PushLoginCallback(this, waitActivity, CompanyFuncs.class, startTime));
	}
	
	/**
	 * @param startTime    开始执行时间
	 */
	private void loginWithLocalCompany(final long startTime, final String failureMessage) 
	{
		UserSession.login(this, new CompanyLoginCallback(this, failureMessage, startTime), false);
	}
	
	/**
	 * 获取公司功能列表
	 */
	private void fetchCompanyInfo(final WaitCallback callback) 
	{
		final LoginWaitActivity waitActivity = this;
		// Asks for the functions of the company now stored in UserSession; the outcome goes to the
		// given WaitCallback.
		ApiClient.companyApi().getCompanyFuncs(UserSession.getToken(), UserSession.getCompanyId(), new CompanyFetchCallback(this, waitActivity, CompanyFuncs.class, callback));
	}
	
	/**
	 * 获取功能列表
	 * @param startTime    开始执行时间
	 */
	final void proceedAfterLogin(final long startTime)
	{
		fetchCompanyInfo(new LoginProceedCallback(this, startTime));
	}
	
	/**
	 * Created with the activity; finishAfterDelay only ever sends it message 0.
	 */
	private Handler mainHandler = new LoginWaitHandler(this);

	/**
	 * 保证等待页至少显示1秒后再发送消息
	 */
	public void finishAfterDelay(final long startTime)
	{
		// Pads the elapsed time up to one second. For example, 300 ms elapsed gives a 700 ms
		// delay, exactly 1000 ms gives a 0 ms delay, and 1500 ms sends the message at once.
		long passTime = System.currentTimeMillis() - startTime;
	    if(passTime <= 1000)
	    {
	    	mainHandler.sendEmptyMessageDelayed(0, 1000 - passTime);
	    }
	    else
	    {
	    	mainHandler.sendEmptyMessage(0);
	    }
	}
	
	/**
	 * Result contract for fetchCompanyInfo: exactly one of these is expected per fetch.
	 */
	interface WaitCallback
	{
		void onSuccess();
		
		void onFailure();
	}
}
