/*
 * Shows the personal center page inside the sliding-menu content area and fills its rows from
 * UserSession, AppConfig and a personal-info request. onActivityCreated calls initViews once.
 * initViews adds the content layout and a progress view to contentLayout, then binds views before
 * it attaches listeners and loads data, because both of those steps dereference the bound fields.
 * refreshData runs again each time the fragment is un-hidden, and onResume rewrites the
 * gesture-lock label on every return. Row clicks open input dialogs or other activities. Toggle
 * changes and dialog input go to separate listener classes that are each handed this fragment.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.activity.ModifyPasswordActivity;
import cn.weldato.lightning.activity.lock.GestureSettingActivity;
import cn.weldato.lightning.base.SlidingMenuItemBaseFragment;
import cn.weldato.lightning.api.AccountApi;
import cn.weldato.lightning.api.PersonalApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.PersonalCenterInfo;
import cn.weldato.lightning.domain.protocol.SQTBoundState;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.zcw.togglebutton.ToggleButton;

/**
* 个人中心
* 
* PersonalCenterFragment
*/
public class PersonalCenterFragment extends SlidingMenuItemBaseFragment
        implements View.OnClickListener// 侧标菜单 [个人中心页面]
{
    private View llRealName;// 真实姓名
    private View llModifyLoginPassword;// 修改登录密码
    private View llGesturePassword;// 手势解锁
    private View llReminderEmail;// 邮箱
    TextView tvRealName;// 真实姓名
    TextView tvReminderEmail;// 邮件提醒
    private TextView tvGesturePassword;// 手势解锁 状态
    ToggleButton tbReminder;// 邮件提醒 开关
    ToggleButton tbPush;// 推送消息 开关
    /**
     * Created when the fragment is constructed; loadPersonalInfo and requestSqtState both issue
     * their calls through this object.
     */
    private PersonalApi personalApi = ApiClient.getPersonalApi();// 获取服务对象的 个人中心 接口
    AccountApi accountApi = ApiClient.getAccountApi();// 获取服务对象的 帐户 接口
    /**
     * Created in initViews before refreshData issues the first request, so every request callback
     * built in this class is handed an already-created view.
     */
    NewProgressView progressView;// 自定义进度条
    /**
     * Looked up once in initViews; requestSqtState hides it before each state query.
     */
    View flSqt;// 三千提示

    @Override
    public String getTitle()
    {
        return "个人中心页面";
    }

    // 创建视图 的 回调
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only the base frame is built here; this page's own rows are added later in initViews,
        // once the activity exists.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    // 依附完成 的 回调
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // initViews depends on titleBar, contentLayout and getActivity(), so it runs only after
        // the base class has finished its own setup in super.onActivityCreated.
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // 设置 手势解锁 状态
        tvGesturePassword.setText(AppConfig.isGestureEnabled() ? ResUtils.getString(R.string.open) : ResUtils.getString(R.string.close));
    }

    // 初始化 视图
    public void initViews()
    {
        titleBar.setLeftTopVisibility(true);// 左上菜单按钮可见性
        titleBar.setRightTopFirstButtonVisibility(false);// 右上按钮 可见性

        // The layout is inflated with a null parent and then added, so the layout_* attributes on
        // its root element are not applied when inflating.
        contentLayout.addView(View.inflate(getActivity(), R.layout.activity_personal_center_content, null));

        progressView = new NewProgressView(getActivity());
        // The progress view is added after the content, as the last child of contentLayout, and
        // the request callbacks receive it.
        contentLayout.addView(progressView);
        // This lookup and the lookups in bindViews depend on the content layout having been added
        // just above.
        flSqt = contentLayout.findViewById(R.id.fl_sqt);

        // The order matters: bindListeners and refreshData both use fields that bindViews assigns,
        // and would throw on null fields if they ran first.
        bindViews();// 绑定所有视图控件
        bindListeners();// 绑定监听器
        refreshData();// 刷新页面数据

        // 邮箱
        TextView tv_email = (TextView) contentLayout.findViewById(R.id.tv_email);
        // This row is filled once with the account from AppConfig. refreshData does not touch it,
        // so it is not updated when the page is shown again.
        tv_email.setText(AppConfig.getAccount());
    }

    // 隐含 发生变化 的 回调
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on show/hide transactions, not on the first add, so the initial
        // load comes from initViews and this branch covers later returns to the page.
        if (!hidden)// 如果 该 侧标菜单项显示，请刷新
        {
            refreshData();// 刷新页面数据
        }
    }

    /**
     * Both views are filled from the cached UserSession name before the network request, so the
     * page shows the last known name while loadPersonalInfo is in flight.
     */
    public void refreshData()// 刷新页面数据 第1、刷新视图； 第2、请求数据
    {
        // 刷新视图
        tvRealName.setText(UserSession.getRealName());
        // The title bar shows the same real name as the row, not the fixed string from getTitle.
        titleBar.getTitleView().setTitle(UserSession.getRealName());
        // 请求个人信息数据
        loadPersonalInfo();
    }

    // 查询 三千 绑定状态
    private void requestSqtState()
    {
        // INVISIBLE keeps the view's layout space, so the page does not shift while the state
        // query runs.
        flSqt.setVisibility(View.INVISIBLE);
        // The second argument is passed as null; the callback receives this fragment, the progress
        // view and the SQTBoundState result type.
        personalApi.querySqtState(UserSession.getUserId(), null, new SqtBoundStateCallback(this, progressView,
                SQTBoundState.class));

    }

    // 加载个人信息
    private void loadPersonalInfo()
    {
        // The result is handled by PersonalCenterInfoCallback, which receives this fragment, the
        // shared progress view and the PersonalCenterInfo result type.
        personalApi.queryPersonalInfo(UserSession.getUserId(), new PersonalCenterInfoCallback(this, progressView,
                PersonalCenterInfo.class));
    }

    // 绑定所有视图控件
    private void bindViews()
    {
        tvRealName = (TextView) contentLayout.findViewById(R.id.tv_realname);
        tvReminderEmail = (TextView) contentLayout.findViewById(R.id.tv_reminder_email);

        llRealName = contentLayout.findViewById(R.id.ll_realname);
        llReminderEmail = contentLayout.findViewById(R.id.ll_reminder_email);
        llModifyLoginPassword = contentLayout.findViewById(R.id.ll_modify_login_password);
        llGesturePassword = contentLayout.findViewById(R.id.ll_gesture_password);

        tvGesturePassword = (TextView) contentLayout.findViewById(R.id.tv_gesture_password);

        tbReminder = (ToggleButton) contentLayout.findViewById(R.id.tb_reminder);
        tbPush = (ToggleButton) contentLayout.findViewById(R.id.tb_push);
    }

    // 绑定监听器
    private void bindListeners()
    {
        llRealName.setOnClickListener(this);// 真实姓名
        llReminderEmail.setOnClickListener(this);// 邮件提醒
        llModifyLoginPassword.setOnClickListener(this);// 修改登录密码
        llGesturePassword.setOnClickListener(this);// 手势解锁

        // Each toggle gets its own listener object holding this fragment, so the toggles are
        // handled outside onClick.
        tbReminder.setOnToggleChanged(new ReminderToggleListener(this));// 提醒邮件 开关监听器

        tbPush.setOnToggleChanged(new PushToggleListener(this));// 推送消息 开关监听器
    }

    // 点击
    @Override
    public void onClick(View v)
    {
        // Only the four row containers registered in bindListeners reach this switch; any other id
        // falls through to default and does nothing.
        switch (v.getId())
        {
        case R.id.ll_realname: // 真实姓名
            showRealNameDialog();
            break;
        case R.id.ll_reminder_email:// 邮件提醒
            showEmailDialog();
            break;
        case R.id.ll_modify_login_password:// 修改登录密码
            startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
            break;
        case R.id.ll_gesture_password:
            startActivity(new Intent(getActivity(), GestureSettingActivity.class));
            break;
        default:
            break;
        }
    }

    // 设置邮箱对话框
    private void showEmailDialog()
    {
        // The dialog is prefilled with the current text of tvReminderEmail and receives an empty
        // string as its second argument; the entered value goes to EmailInputListener.
        DialogUtils.showInputDialog(ResUtils.getString(R.string.modify_email),
                "", ResUtils.getString(R.string.please_input_email),
                // 邮件
                tvReminderEmail.getText().toString(), getActivity(), new EmailInputListener(this));
    }

    // 设置真实姓名对话框
    private void showRealNameDialog()
    {
        // The dialog is prefilled with whatever tvRealName currently shows, which refreshData sets
        // from UserSession; the entered value goes to RealNameInputListener.
        DialogUtils.showInputDialog(ResUtils.getString(R.string.modify_realname),
                "", ResUtils.getString(R.string.please_input_realname),
                // 当前真实姓名
                tvRealName.getText().toString(), getActivity(), new RealNameInputListener(this));
    }

}
