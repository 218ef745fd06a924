/*
 * Builds the side menu: a header with the real name and account, a WeChat binding row, shortcut
 * rows, a pull-to-refresh company list and a logout entry. The fragment is registered on EventBus
 * from onCreate to onDestroy, and events insert or replace companies, toggle the unread-message
 * dot, refresh the WeChat binding state and trigger reloads. A pull to refresh, or a
 * company-flushed event, calls loadUserInfo. A SlidingMenuFlushCompanyList event replaces the
 * shared companies list and then reloads wait counts. CompanyAdapter reads the companies field
 * directly and always appends one bind/create row after the companies. Page switches triggered
 * from the menu are posted through ResUtils with a 380 ms delay.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.adapter.BaseRecyclerAdapter;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.api.ApiService;
import cn.weldato.lightning.api.PersonalApi;
import cn.weldato.lightning.api.WaitCountApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.MenuCompanyListInsert;
import cn.weldato.lightning.domain.eventobj.MessageFlush;
import cn.weldato.lightning.domain.eventobj.SwitchToSpecificPage;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.SlidingMenuFlushCompanyList;
import cn.weldato.lightning.domain.protocol.WaitCountList;
import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DensityUtils;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.CustomRefreshDrawable;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 侧拉菜单
 * <p/>
 * SlidingMenuFragment
 */
public class SlidingMenuFragment extends BaseFragment implements View.OnClickListener, PullRefreshLayout.OnRefreshListener
{
    // *********** 业务逻辑相关 ***********
    private PersonalApi companyApi = ApiClient.getPersonalApi();// 获取服务对象的 个人中心 接口
    private ApiService userApi = ApiClient.getApiService();// 获取服务对象的 用户 接口
    private WaitCountApi waitCountApi = ApiClient.getWaitCountApi();// 代办数量接口

    // *********** 业务逻辑相关 ***********
    List<Company> companies = new ArrayList<Company>();

    // *********** 为 true 时公司列表不显示选中状态
    boolean companyListDirty = false;

    // *********** 重要的布局控件 ***********
    private ViewGroup rootLayout;// 根布局容器
    private View llPersonalCenter;// 个人中心 控件
    private TextView tvRealName;// 真实姓名

    /**
     * A null value means the view has not been created yet; the insert handler uses this as its
     * guard.
     */
    RecyclerView rvCompanyList;// 公司列表

    /**
     * Shown or hidden only by the MessageFlush handler.
     */
    private View vMsgDot;// 是否显示 红点
    private PopupWindow popupWindow;
    TextView tvWeixinBound;// 微信绑定状态

    PullRefreshLayout refreshLayout;// 下拉刷新
    SlidingMenu slidingMenu;// 侧拉菜单
    // *********** 重要的布局控件 ***********
    // *********** 业务逻辑相关 ***********
    SlidingMenuFragment.CompanyAdapter companyAdapter;// 公司列表 的 适配器
    // *********** 业务逻辑相关 ***********

    @Override
    public String getTitle()
    {
        return "侧拉菜单";
    }

    // 创建函数 的 回调
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration happens before onCreateView, so events can arrive before any views exist;
        // some handlers check view fields for null for this reason.
        EventBus.getDefault().register(this);
    }

    // 销毁函数 的 回调
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Paired with the registration in onCreate, so the fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 消息通知启动 切换 页面 的 交互
    public void onEventMainThread(SwitchToSpecificPage event)
    {
        // Push events that carry no company id are ignored entirely.
        if (!TextUtils.isEmpty(event.pushData.cid))// 找到 推送消息过来的 公司ID 号
        {
            if (companies.size() > 0)// 有公司信息
            {
                // The loop does not break, so each company whose id matches posts its own switch.
                // If the list is non-empty and nothing matches, nothing is posted. Example:
                // companies [A, B] with cid B posts one switch for B; cid C posts none.
                for (Company company : companies)// 循环所有公司信息
                    if (event.pushData.cid.equals(company.id))// 公司信息 的 公司ID 号 与 推送消息过来的 公司ID 号 匹配
                    {
                        switchToPage(event, company);// 获取指定公司的 开放界面
                    }
            }
            else// 无公司信息
            {
                // With an empty company list the switch is still posted, but with a null company.
                switchToPage(event, null);// 获取 开放界面
            }
        }
    }

    // 获取 开放界面
    public void switchToPage(SwitchToSpecificPage event, Company company)// 获取指定公司的 开放界面
    {
        // SwitchPageRunnable is given this fragment, the company (possibly null) and the event,
        // and runs 380 ms later.
        ResUtils.postDelayed(new SwitchPageRunnable(this, company, event), 380L);// 380毫秒后执行
    }

    @SuppressWarnings("unused")
    public void onEvent(MenuCompanyListInsert event)// 侧拉菜单列表插入
    {
        if (rvCompanyList != null)// 公司列表已创建
        {
            // Adapter position 0 maps to companies index 0 because the bind/create row is always
            // last, so inserting at the front matches notifyItemInserted(0).
            companies.add(0, event.companyInsert);// 插入 菜单公司列表
            companyAdapter.notifyItemInserted(0);
            if (companies.size() > 1)// 有 多个 菜单
            {
                // This rebinds the items that shifted down. Example: after the insert, size is 3
                // and the item count is 4, so positions 1 and 2 are rebound and the bind/create
                // row at position 3 is left as it is.
                companyAdapter.notifyItemRangeChanged(1, companies.size() - 1);
                rvCompanyList.smoothScrollToPosition(0);
            }
            if (event.isFlushAll)// 是全部刷新
            {
                // Runs only when the event asks for a full refresh; the insert above happens in
                // either case.
                PasswordRecovery.setCompanyListFlushed(false);// 设置公司列表刷新
            }
        }
    }

    // 是否显示 小导航 红点
    public void onEvent(@SuppressWarnings("unused") MessageFlush event)
    {
        // Only states 2, 3 and 4 change the dot; any other state leaves it as it was.
        if (event.state == 4
                || event.state == 3
                || event.state == 2)
        {
            if (event.hasUnReadMsg)// 有未读消息;可视化 显示消息的 红点
            {
                vMsgDot.setVisibility(View.VISIBLE);
            }
            else// 无未读消息；隐藏 显示消息的 红点
            {
                // INVISIBLE keeps the dot's layout space, so the surrounding layout does not move.
                vMsgDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 刷新 公司 列表
    public void onEventMainThread(SlidingMenuFlushCompanyList event)
    {
        // Delivered on the main thread, so the adapter can be notified directly.
        updateCompanyList(event.companies);
    }

    public void refreshCompanyList()// 刷新菜单的公司列表
    {
        // While this flag is true, isCompanySelected returns false for every row, so the full
        // rebind clears every highlight. Nothing in this class sets it back to false.
        companyListDirty = true;
        companyAdapter.notifyDataSetChanged();
    }

    // 加载 侧拉菜单 视图(创建视图) 的 回调
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent; the returned view becomes the fragment's root.
        rootLayout = (ViewGroup) inflater.inflate(R.layout.fragment_slidingmenu, null);
        vMsgDot = rootLayout.findViewById(R.id.v_msg_dote);// 消息点

        refreshLayout = (PullRefreshLayout) rootLayout.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new CustomRefreshDrawable(getActivity(), refreshLayout));// 自定义刷新 视图类
        refreshLayout.setOnRefreshListener(this);// 公司选择列表 下拉刷新监听

        rootLayout.findViewById(R.id.ll_wx_bound).setOnClickListener(this);// 微信绑定按钮

        if (Build.VERSION.SDK_INT >= 19)// Android 4.4 及以上：顶部留出状态栏高度
        {
            rootLayout.findViewById(R.id.prl_percenal_center).setPadding(0, DensityUtils.getStatusBarHeight(ResUtils.getContext()), 0, 0);
        }

        tvRealName = (TextView) rootLayout.findViewById(R.id.tv_realname);// 真实姓名
        // Later updates from onActivityResult and the menu-open event only set the text, so a name
        // row hidden here keeps the GONE visibility it gets here.
        if (TextUtils.isEmpty(UserSession.getRealName()))// 如果真实姓名为空，则隐藏该条目
        {
            tvRealName.setVisibility(View.GONE);
        }
        else
        {
            tvRealName.setVisibility(View.VISIBLE);
            tvRealName.setText(UserSession.getRealName());// 设置 该条目内容 为真实姓名
        }

        tvWeixinBound = (TextView) rootLayout.findViewById(R.id.tv_weixin_bound);// 微信绑定
        // This is the same view that gets status-bar padding above; tapping it opens the personal
        // center.
        llPersonalCenter = rootLayout.findViewById(R.id.prl_percenal_center);// 当前用户的头像条目 的 父视图
        TextView tvAccount = ((TextView) rootLayout.findViewById(R.id.tv_account));// 当前帐户
        tvAccount.setText(AppConfig.getAccount());

        View vLogout = rootLayout.findViewById(R.id.pll_logout);// 当前用户的 退出登录按钮 的 父视图

        rootLayout.findViewById(R.id.ll_open_qrcode).setOnClickListener(this);// 扫描二维码条目
        rootLayout.findViewById(R.id.ll_open_setting).setOnClickListener(this);// 设置条目
        rootLayout.findViewById(R.id.ll_open_push_msg).setOnClickListener(this);

        llPersonalCenter.setOnClickListener(this);// 当前用户的头像条目 的 父视图
        vLogout.setOnClickListener(this);// 当前用户的 退出登录按钮 的 父视图

        rvCompanyList = (RecyclerView) rootLayout.findViewById(R.id.rv_cm_select);// 当前用户的 公司列表 的 RecyclerView

        rvCompanyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));// 设置线性布局
        rvCompanyList.setFadingEdgeLength(0);
        rvCompanyList.setHorizontalFadingEdgeEnabled(false);
        rvCompanyList.setVerticalFadingEdgeEnabled(false);// 屏蔽滑动到头的淡出效果
        // The adapter reads the companies field directly, so every change to that list must be
        // followed by a notify call.
        companyAdapter = new CompanyAdapter();// 公司选择列表 创建
        rvCompanyList.setAdapter(companyAdapter);// 设置适配器

        // Requests the WeChat binding state as soon as the views exist; the guard in
        // refreshWeixinBound now passes.
        refreshWeixinBound();// 刷新微信绑定

        // Puts the list into the refreshing state as soon as the menu is created.
        refreshLayout.setRefreshing(true, true);// 打开时自动开始刷新

        return rootLayout;
    }

    private void updateCompanyList(List<Company> updated /* 更新列表 */)
    {
        // A SlidingMenuFlushCompanyList event that arrives before onCreateView, or that carries a
        // null list, is dropped; the current list is left unchanged.
        if (updated == null || refreshLayout == null)// 数据为空，刷新布局为空
        {
            return;
        }

        // The list is refilled in place rather than replaced, because the adapter reads this same
        // instance.
        companies.clear();
        companies.addAll(updated);// 添加 公司列表
        companyAdapter.notifyDataSetChanged();// 更新 刷新侧拉菜单界面

        // 加载代办数量
        loadWaitCounts();
    }

    private void loadUserInfo()
    {
        HomeActivity activity = (HomeActivity) getActivity();
        activity.setTodoChanged(false);
        UserSession.refreshUserInfo(getActivity(), new UserInfoRefreshCallback(this), false);// 失败不弹框
    }

    // 加载代办数量
    public void loadWaitCounts()
    {
        // Passes an empty string as the second argument and gives WaitCountCallback the
        // application-level context from ResUtils.
        waitCountApi.queryWaitCounts(UserSession.getUserId(), "", new WaitCountCallback(this, ResUtils.getContext(),
                WaitCountList.class));
    }

    // 刷新微信绑定
    public void refreshWeixinBound()
    {
        // tvWeixinBound is null until onCreateView, so a refresh event that arrives earlier sends
        // no request.
        if (tvWeixinBound != null)// 微信绑定
        {
            companyApi.queryWeixinBound(UserSession.getUserId(), new WeixinBoundCallback(this));
        }

    }

    // 依附完成 的 回调
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Sets the inherited activity field, which the create-company dialog in BoundCreateHolder
        // uses.
        activity = getActivity();
        // onClick uses slidingMenu, and clicks can only happen once the views exist, which is
        // after this has been assigned.
        slidingMenu = ((HomeActivity) getActivity()).getSlidingMenu();// 侧拉菜单用
    }

    // 点击
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.prl_percenal_center:// 点击头像，显示 个人中心界面
            // The page switch is posted with a delay, the menu is closed immediately, and then the
            // list is marked dirty so no company stays highlighted.
            closeMenuAndShowPersonalCenter();
            slidingMenu.showContent();// 关闭侧拉菜单
            refreshCompanyList();
            break;
        case R.id.ll_open_qrcode:// 扫描一扫
            startActivity(new Intent(getContext(), QrCodeScanActivity.class));// 启动二维码扫描 界面
            break;
        case R.id.ll_open_setting:// 设置
            openSetting();
            refreshCompanyList();
            // The setting page is posted before the menu closes; the 380 ms delay means the switch
            // still happens after showContent.
            slidingMenu.showContent();
            break;
        case R.id.ll_open_push_msg:// 推送消息
            // Here the menu closes before the delayed push-message page is posted.
            slidingMenu.showContent();
            openPushMessage();
            refreshCompanyList();
            break;
        case R.id.ll_wx_bound:// 微信绑定
            bindWeixin();
            break;
        case R.id.pll_logout:// 退出登录
            confirmLogout(); // 弹出多个选项，退出
            break;
        default:
            break;
        }
    }

    // 选择关闭侧拉菜单 并 打开 推送消息界面
    private void openPushMessage()
    {
        ResUtils.postDelayed(new OpenPushMessageRunnable(this), 380L);// 延迟380毫秒后启动 推送消息界面
    }

    // 选择关闭侧拉菜单 并 打开 设置界面
    private void openSetting()
    {
        ResUtils.postDelayed(new OpenSettingRunnable(this), 380L);
    }

    private void bindWeixin()
    {
        // A new API object is created and registered each time the row is tapped. The
        // authorization request asks for the snsapi_userinfo scope. The response does not come
        // back to this method; the binding label is re-queried when a
        // CODE_SLIDING_MENU_WXBOUND_FLUSH event arrives.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ShouQuanDengLu";

        // When the WeChat app is not installed, only a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled())
        {
            ToastUtils.showToast(getActivity(), ResUtils.getString(R.string.wechat_not_instailled_please_bound_later), Toast.LENGTH_SHORT);
        }
        else
        {
            wxApi.sendReq(req);
        }
    }

    // 将传入的子视图设为选中，其余子视图取消选中
    @SuppressWarnings("unused")
    private void highlightChild(View v)
    {
        // Only the direct children of rootLayout are visited; nested views keep their selected
        // state.
        for (int i = 0; i < rootLayout.getChildCount(); ++i)
        {
            View child = rootLayout.getChildAt(i);
            if (v == child)
            {
                child.setSelected(true);
            }
            else
            {
                child.setSelected(false);
            }
        }
    }

    // 菜单项点击：5 为退出登录，其余延迟切换页面
    @SuppressWarnings("unused")
    private void onMenuItemClicked(final int which)
    {
        // Value 5 asks for logout confirmation; every other value is handed to MenuItemRunnable
        // after a 380 ms delay.
        if (which == 5) // 退出
        {// 提示：确定退出登录吗？
            confirmLogout();
        }
        else
        {
            ResUtils.postDelayed(new MenuItemRunnable(this, which), 380L);

        }
    }

    // 确定退出登录吗？
    private void confirmLogout()
    {
        // LinkedHashMap keeps insertion order, so the dialog receives the exit option before
        // cancel.
        LinkedHashMap<String, View.OnClickListener> option = new LinkedHashMap<String, View.OnClickListener>();// 链表-哈希表
        option.put(ResUtils.getString(R.string.exit_out), new LogoutClickListener(this));

        option.put(ResUtils.getString(R.string.cancel), new CancelClickListener(this));

        DialogUtils.showOptionDialog(option, getActivity());
    }

    // 退出登录
    final void doLogout()
    {
        PasswordRecovery.logout(getActivity());
    }

    // 转场 选择关闭侧拉菜单 并 打开 显示 个人中心页
    private void closeMenuAndShowPersonalCenter()
    {
        ResUtils.postDelayed(new ShowPersonalCenterRunnable(this), 380L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with result code 1 updates the name row; every other combination is
        // ignored.
        switch (requestCode)
        {
        case 10:
        {
            if (resultCode == 1)
            {
                tvRealName.setText(UserSession.getRealName());
            }
        }
            break;
        default:
            break;
        }
    }

    // 异步处理 ：刷新微信绑定、打开后刷新真实姓名
    public void onEvent(EventBusObject event)
    {
        // Each event code is tested in its own if, so one event runs only the branches whose code
        // matches.
        if (event.eventCode == EventBusObject.CODE_SLIDING_MENU_WXBOUND_FLUSH)// 侧拉菜单界面的微信绑定刷新代码
        {// 更新微信绑定状态
            refreshWeixinBound();
        }
        // EventBusObject.CODE_SLIDING_MENU_OPEN_OVER 侧拉菜单打开完成
        if (event.eventCode == EventBusObject.CODE_SLIDING_MENU_OPEN_OVER && tvRealName != null)
        { // 刷新真实姓名
            tvRealName.setText(UserSession.getRealName());
        }
        // 显示 个人中心
        if (event.eventCode == EventBusObject.CODE_SHOW_PERSONAL_CENTER_FRAGMENT)
        {
            closeMenuAndShowPersonalCenter();// 转场 选择关闭侧拉菜单 并 打开 显示 个人中心页
        }

        if (event.eventCode == EventBusObject.CODE_COMPANY_FLUSHED)// 公司已刷新
        {
            // This reuses the pull-to-refresh path, so loadUserInfo runs without the user pulling
            // the list.
            onRefresh();
        }

        if (event.eventCode == 25)// 待办数量 变化
        {
            loadWaitCounts();
        }
    }

    // 下拉刷新 的 回调
    @Override
    public void onRefresh()
    {
        loadUserInfo();
    }

    /**
     * 滑动到选中的公司
     */
    public void scrollToSelectedCompany()
    {
        if (rvCompanyList != null)
        {
            // Defaults to 0, and a later match overwrites an earlier one, so the last selected
            // company wins. While companyListDirty is true nothing matches, and the list scrolls
            // to the top.
            int index = 0;
            for (int i = 0; i < companies.size(); i++)
            {
                if (companyAdapter.isCompanySelected(companies.get(i)))
                {
                    index = i;
                }
            }
            rvCompanyList.smoothScrollToPosition(index);// 滑动列表到选中位置
        }
    }

    /**
     * 侧拉菜单公司适配器
     */
    class CompanyAdapter extends BaseRecyclerAdapter
    {
        /**
         * View-type constants: 0 for company rows and 1 for the bind/create row that ends the
         * list.
         */
        private int TYPE_COMPANY = 0;// 公司 类型
        private int TYPE_CREATE = 1;// 绑定/创建 公司 类型

        private CompanyAdapter()
        {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Chooses the layout from viewType; both layouts are inflated with a null parent.
            return viewType == TYPE_COMPANY ? new SlidingMenuFragment.CompanyItemHolder(View.inflate(getActivity(),
                    R.layout.slidingmenu_company_list_item, null)) : new SlidingMenuFragment.BoundCreateHolder(View.inflate(
                    getActivity(), R.layout.recycler_item_bound_create,
                    null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position)
        {
            // The bind/create row needs no binding here; its holder wires its own buttons when it
            // is constructed.
            if (h.getItemViewType() == TYPE_COMPANY)// 如果是公司条目
            {
                final Company company = companies.get(position);// 公司
                SlidingMenuFragment.CompanyItemHolder holder = (SlidingMenuFragment.CompanyItemHolder) h;// 公司条目h持有者
                holder.tvCompanyName.setText(company.name);// 当公司名称显示

                // The count is shown only when positive; INVISIBLE keeps the badge's space, so the
                // row layout stays the same for zero counts.
                if (company.waitCount > 0)// 如果公司代办大于0
                {
                    holder.tvWaitCount.setText(company.waitCount + "");
                    holder.tvWaitCount.setVisibility(View.VISIBLE);// 代办消息显示

                }
                else// 当公司代办不大于0
                {
                    holder.tvWaitCount.setVisibility(View.INVISIBLE);// 代办消息不可见
                }

                if (isCompanySelected(company))// 如果公司被选中
                {
                    holder.itemView.setSelected(true);// 被选中
                }
                else
                {
                    holder.itemView.setSelected(false);// 未被选中
                }
                // 侧拉菜单公司条目 监听器
                holder.itemView.setOnClickListener(new CompanyItemClickListener(this, company));
            }
        }

        protected boolean isCompanySelected(Company company)
        {
            // A company is highlighted only when its id equals the session's company id and the
            // list has not been marked dirty.
            return !companyListDirty && UserSession.getCompanyId().equals(company.id);// 当前公司且列表未标记为不显示选中
        }

        @Override
        public int getItemViewType(int position)
        {
            // Example: with 2 companies, getItemCount is 3, so position 2 is the bind/create row
            // and positions 0 and 1 are companies.
            return position == getItemCount() - 1 ? TYPE_CREATE : TYPE_COMPANY;// 最后一项为 绑定/创建 公司条目
        }

        @Override
        public int getItemCount()
        {// 公司列表数量 + 绑定/创建 条目
            return companies.size() + 1;
        }

    }

    private class CompanyItemHolder extends RecyclerView.ViewHolder
    {
        // 重要控件
        public TextView tvCompanyName;// 公司名称
        public TextView tvWaitCount;// 公司条目 代办消息

        public CompanyItemHolder(View itemView)
        {
            super(itemView);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_list_item);// 公司名称
            tvWaitCount = (TextView) itemView.findViewById(R.id.tv_new_wait);// 公司条目 代办消息
        }

    }

    /**
     * The holder handles its own button clicks, so these clicks never reach the fragment's
     * onClick.
     */
    class BoundCreateHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView btnBoundCompany;
        public TextView btnCreateCompany;

        public BoundCreateHolder(View itemView)
        {
            super(itemView);
            btnBoundCompany = (TextView) itemView.findViewById(R.id.tv_bound_company);
            btnCreateCompany = (TextView) itemView.findViewById(R.id.tv_create_company);
            btnBoundCompany.setOnClickListener(this);
            btnCreateCompany.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.tv_bound_company:
                // The bind dialog's input goes to BoundCompanyInputListener, which is given this
                // holder.
                DialogUtils.showBindDialog(ResUtils.getString(R.string.bound_new_company), ResUtils.getString(R.string.please_input_bound_code_you_want_to_bound),
                        ResUtils.getString(R.string.user_bound_code), getActivity(), new BoundCompanyInputListener(this));
                break;
            case R.id.tv_create_company:
                // Unlike the bind dialog, this one uses the activity field set in
                // onActivityCreated rather than getActivity().
                DialogUtils.showCreateDialog(ResUtils.getString(R.string.create0), ResUtils.getString(R.string.please_input_create_company_name),
                        ResUtils.getString(R.string.company_name), activity, new CreateCompanyInputListener(this));
                break;
            default:
                break;
            }
        }
    }
}
