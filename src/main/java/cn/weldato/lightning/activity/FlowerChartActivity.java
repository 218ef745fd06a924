/*
 * Shows the members of one approval flow chart as a letter-indexed, sectioned list inside a
 * single-page ViewPager, with an auto-quota switch and a quota-limit row above it. titleText takes
 * the chart id, project name and showLimit flag from the launching Intent. initNext builds the
 * pager, and createUserListView, setupLimitArea and initSideBarAndList assemble its only page.
 * loadFlowerChartUsers fetches the users when page 0 is selected while needsRefresh is set, and
 * buildUserList turns the reply into catalog and user rows in the shared users field. A result
 * with request code 2 and result code 1 patches those rows in place and marks the list for
 * reloading.
 */
package cn.weldato.lightning.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.ActivityHintResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.config.UrlConfig;
import cn.weldato.lightning.domain.protocol.BaseResp;
import cn.weldato.lightning.domain.protocol.BooleanResp;
import cn.weldato.lightning.domain.protocol.FlowerChartUserList;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResourceUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PinnedSectionListView;
import cn.weldato.lightning.view.SelectedLoadViewPager;
import cn.weldato.lightning.view.sortlistview.BaseSortAdapter;
import cn.weldato.lightning.view.sortlistview.CharacterParser;
import cn.weldato.lightning.view.sortlistview.PinyinComparator;
import cn.weldato.lightning.view.sortlistview.SideBar;
import cn.weldato.lightning.view.sortlistview.SortItem;

import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlowerChartActivity extends RightDragBackBaseActivity {

    private View contentView;
    public static final String EXTRA_FLOWERCHART_ID = "flowerchartId";
    public static final String EXTRA_PROJECT_NAME = "projectName";
    public static final String EXTRA_AUTO_QUOTA = "auto_quota";
    public static final String EXTRA_SHOW_LIMIT = "intent_show_limit";
    String flowerChartId;
    private CharacterParser characterParser;
    PinyinComparator pinyinComparator;

    private SideBar sideBar;
    private TextView letterHint;

    PinnedSectionListView listView;
    UserSortAdapter adapter;
    private SelectedLoadViewPager viewPager;
    private boolean hasLoaded = false;
    /**
     * Shared row list holding both catalog rows and user rows. buildUserList appends to it, the
     * adapter is built over it, and the click and result handlers walk or index it.
     */
    List<UserItem> users = new ArrayList<>();
    /**
     * Gate for reloading the list. It starts true, is set again after a successful auto-quota
     * change or a user result, and is cleared as soon as a page selection consumes it.
     */
    private boolean needsRefresh = true;
    boolean jsCallEnabled = true;
    /**
     * Whether the quota row is shown; it stays true when the Intent carries no EXTRA_SHOW_LIMIT.
     */
    private boolean showLimit = true;

    @Override
    public String getCurrentPageStatisticName() {
        return "列表模式页面";
    }

    @Override
    public String titleText() {
        // Besides producing the title, this stores the chart id and the showLimit flag, which the
        // pager, the switch and the list handlers read later.
        flowerChartId = getIntent().getStringExtra(EXTRA_FLOWERCHART_ID);
        String projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
        showLimit = getIntent().getBooleanExtra(EXTRA_SHOW_LIMIT, true);
        // A missing or empty project name falls back to the default flow title string.
        return TextUtils.isEmpty(projectName) ? ResourceUtils.getString(R.string.default_flower) : projectName;
    }

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);

        title_view.setRightTopFirstText(ResourceUtils.getString(R.string.flower_img));
        title_view.setRightTopFirstTextVisibility(true);
        // The tree-mode button passes the id under EXTRA_FLOWERCHART_ID, whose value is the key
        // FlowerTreeModeActivity reads, and finishes this screen, so the two modes replace each
        // other rather than stack.
        title_view.setRightTopFirstTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlowerChartActivity.this, FlowerTreeModeActivity.class);
                intent.putExtra(EXTRA_FLOWERCHART_ID, flowerChartId);
                startActivity(intent);
                finish();
            }
        });

        contentView = View.inflate(this, R.layout.activity_flower_chart_content, null);
        fl_content.addView(contentView);

        viewPager = (SelectedLoadViewPager) contentView.findViewById(R.id.vp_flowerchart);
        // Measuring with a zero spec, which is MeasureSpec.UNSPECIFIED, gives the pager a measured
        // size before its first layout pass.
        viewPager.measure(0, 0);

        viewPager.setAdapter(new UserPagerAdapter());
        // Loading is driven by page selection. The first selection after needsRefresh is set
        // consumes the flag, and only position 0 starts a fetch.
        viewPager.setOnPageSelectedFlushListener(new SelectedLoadViewPager.OnPageSelectedFlushListener() {
            @Override
            public void onPageSelectedListener(int position) {
                if (needsRefresh) {
                    needsRefresh = false;
                    if (position == 0) {
                        loadFlowerChartUsers();
                    }
                }
            }
        });


        onInitComplete();
    }

    private void onInitComplete() {
    }

    private void configureWebView(WebView webView) {
        StringUtils.setupWebView(webView, this);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setInitialScale(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new FlowerChartWebViewClient(this));

        clearCookies();
    }

    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
    }

    public static void launch(Context context, String flowerChartId) {
    }

    private void loadFlowerChartUrl(WebView webView) {
        if (!TextUtils.isEmpty(flowerChartId)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("referer", "https://www.webhost.example");

            //要传过去的是View的宽高
            int width;
            int height;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                width = ResourceUtils.convertSize(viewPager.getMeasuredWidth());
                height = ResourceUtils.convertSize(viewPager.getMeasuredHeight());
            } else {
                width = viewPager.getMeasuredWidth();
                height = viewPager.getMeasuredHeight();
            }

            String treeUrl = UrlConfig.getFlowerTreeUrl(flowerChartId, UserSession.getUserId(), UserSession.getToken(), width, height);
            webView.loadUrl(treeUrl, map);
        }
    }

    private class FlowerChartWebViewClient extends WebViewClient {
        private Context context;
        private Dialog progressDialog;

        public FlowerChartWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("jscall")) {
                jsCallEnabled = true;
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.stopLoading();
            view.loadData("", "", "");
            ToastUtils.showToast(context, ResourceUtils.getString(R.string.net_is_not_well), Toast.LENGTH_SHORT);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new dialog is shown on every page start, and an earlier one is dismissed first.
            // onPageFinished dismisses the latest one.
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = DialogUtils.showLoadingDialog(context);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog != null)
                progressDialog.dismiss();

        }
    }

    //ViewPager的Adapter
    private class UserPagerAdapter extends PagerAdapter {

        /**
         * A new list view is built on every call, and building it reassigns listView, adapter,
         * sideBar and letterHint, so those fields refer to the page created last.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = createUserListView();
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            // Exactly one page, the list mode.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ResourceUtils.getString(R.string.list_mode);
        }
    }

    private View createUserListView() {
        // The user list layout is nested inside ll_limit_area of the limit-amount layout, so the
        // returned page is the outer limit layout with the list inside it.
        ViewGroup userListView = (ViewGroup) View.inflate(this, R.layout.activity_user_manager, null);
        ViewGroup contentView = (ViewGroup) View.inflate(this, R.layout.view_limit_amount, null);
        ((LinearLayout) contentView.findViewById(R.id.ll_limit_area)).addView(userListView);

        // setupLimitArea gets the outer layout, where the quota row and switch live;
        // initSideBarAndList gets the inner list layout. The switch callback uses adapter, which
        // is assigned before this method returns and so before any click can arrive.
        setupLimitArea(contentView);

        initSideBarAndList(userListView);

        return contentView;
    }

    /**
     * Despite its name, the parameter is the outer limit-amount layout that wraps the list.
     */
    private void setupLimitArea(ViewGroup userListView) {
        //添加进度条
        final NewProgressView progressView = new NewProgressView(this);
        // The progress view joins the outer layout and is handed to the quota request's response
        // handler.
        userListView.addView(progressView);

        final View limitAmountLayout = userListView.findViewById(R.id.rl_limit_amount);
        // With showLimit false the whole quota row is taken out of layout, hiding both the switch
        // and the link to LimitAmountActivity.
        limitAmountLayout.setVisibility(showLimit ? View.VISIBLE : View.GONE);
        final ToggleButton limitAmountSwitch = (ToggleButton) userListView.findViewById(R.id.tb_limit_amount);
        // The switch starts from EXTRA_AUTO_QUOTA, which is false when the extra is absent.
        if (getIntent().getBooleanExtra(EXTRA_AUTO_QUOTA, false))
            limitAmountSwitch.setToggleOn();
        else {
            limitAmountSwitch.setToggleOff();
        }
        limitAmountSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server gets "1" when the switch reports on at click time and "0" otherwise,
                // along with the session token, user id and chart id.
                ApiClient.getFlowerChartService().setAutoQuota(UserSession.getToken(), UserSession.getUserId(), flowerChartId, limitAmountSwitch.isToggleOn() ? "1" : "0", new ActivityHintResponseHandler<BooleanResp>(FlowerChartActivity.this, progressView, BooleanResp.class) {
                    @Override
                    protected void onSuccess(BooleanResp tRespose) {
                        // Marks the list stale so the next selection of page 0 refetches it, and
                        // redraws the current rows at once.
                        needsRefresh = true;
                        ToastUtils.showOperationSuccessHintToast(FlowerChartActivity.this);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(BaseResp resp) {
                        if (limitAmountSwitch.isToggleOn()) limitAmountSwitch.setToggleOff(); else limitAmountSwitch.setToggleOn();
                    }
                });
            }
        });
        limitAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quota row opens the limit editor for this chart.
                LimitAmountActivity.launch(FlowerChartActivity.this, flowerChartId);
            }
        });
    }

    private void initSideBarAndList(View contentView) {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) contentView.findViewById(R.id.sidrbar);
        letterHint = (TextView) contentView.findViewById(R.id.dialog);
        sideBar.setTextView(letterHint);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A result of -1 means no
                // section starts with that letter, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }

            }
        });

        listView = (PinnedSectionListView) contentView.findViewById(R.id.country_lvcountry);
        listView.setSelector(R.drawable.list_item_selector_none);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past users.size() are ignored.
                if (position < users.size()) {
                    // Catalog rows are UserItem objects too and carry the first user of their
                    // letter, so a tap on one opens that user.
                    UserItem item = (UserItem) adapter.getItem(position);
                    UserFlowerManageActivity.launch(FlowerChartActivity.this, flowerChartId, item.user);
                }

            }
        });

        // The adapter is constructed over the users field; after each rebuild,
        // loadFlowerChartUsers passes that same list to updateListView.
        adapter = new UserSortAdapter(this, users);

        listView.setAdapter(adapter);
    }

    /**
     * Fills one row of listview_item_user_manager_sort with a display name, the submit and approve
     * targets and the divider state. It also exposes the catalog header view and sets its letter
     * through setCatalog.
     */
    private class UserViewHolder extends BaseSortAdapter.ViewHolder<UserItem> {

        private TextView nameView;
        private TextView infoView;
        private View itemLayout;
        private View catalogView;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_realname);
            infoView = (TextView) itemView.findViewById(R.id.tv_provity);
            itemLayout = itemView.findViewById(R.id.ll_item);
            catalogView = itemView.findViewById(R.id.catalog);
            dividerView = itemView.findViewById(R.id.divider);
        }

        @Override
        public View getContentView() {
            return itemLayout;
        }

        /**
         * Declared after the constructor but assigned inside it, as a final field must be.
         */
        private final View dividerView;

        @Override
        public void bindData(UserItem data) {
            // INVISIBLE keeps the divider's space, so rows with and without a divider keep the
            // same height.
            dividerView.setVisibility(data.hideDivider ? View.INVISIBLE : View.VISIBLE);


            String name;
            // Without a real name, the username is shown up to its first "@"; for example "a@b"
            // becomes "a", and a username with no "@" is shown whole.
            if (TextUtils.isEmpty(data.user.realname)) {
                name = data.user.username;
                int atIndex = name.indexOf("@");
                if (!TextUtils.isEmpty(name) && atIndex != -1) {
                    name = name.substring(0, atIndex);
                }
            } else
                name = data.user.realname;
            nameView.setText(name);

            infoView.setVisibility(View.VISIBLE);
            // Account type "1" shows only the submit-to line; any other value adds a second line
            // naming the next approver.
            if ("1".equals(data.user.account_type))
                infoView.setText(ResourceUtils.getString(R.string.report_submit_to) + ":" + data.user.submit_to_name);
            else
                infoView.setText(ResourceUtils.getString(R.string.report_submit_to) + ":" + data.user.submit_to_name + "\n" + ResourceUtils.getString(R.string.next_approve_to) + ":" + data.user.approve_to_name);
        }

        @Override
        public View getCatalogView() {
            return catalogView;
        }

        @Override
        public void setCatalog(String firstChar) {
            ((TextView) getCatalogView()).setText(firstChar);
        }
    }

    /**
     * A sort row that keeps the server user object. buildUserList also uses it for catalog rows,
     * giving them an empty name and setting isCatalog.
     */
    class UserItem extends SortItem {
        public FlowerChartUserList.FlowerChartUser user;

        public UserItem(String name, String sortLetter, FlowerChartUserList.FlowerChartUser user) {
            super(name, sortLetter);
            this.user = user;
        }
    }

    class UserSortAdapter extends BaseSortAdapter {

        public UserSortAdapter(Context context, List<UserItem> list) {
            super(context, list);
        }

        @Override
        public BaseSortAdapter.ViewHolder onCreateHolder() {
            return createViewHolder();
        }

        public UserViewHolder createViewHolder() {
            final View view = LayoutInflater.from(FlowerChartActivity.this).inflate(R.layout.listview_item_user_manager_sort, null);
            return new UserViewHolder(view);
        }

    }

    /**
     * Fetches the chart's users and rebuilds the users field from scratch on success.
     */
    final void loadFlowerChartUsers() {
        ApiClient.getFlowerChartUserService().getFlowerChartUsers(UserSession.getUserId(), UserSession.getToken(), flowerChartId, new ActivityHintResponseHandler<FlowerChartUserList>(this, FlowerChartUserList.class) {
            @Override
            protected void onSuccess(FlowerChartUserList tRespose) {
                // Clearing first matters because buildUserList appends rows and decides on catalog
                // rows by looking at what users already holds. Stale rows would duplicate entries
                // and suppress new letter headers.
                users.clear();
                // The return value is the users field itself, so it is not used here.
                buildUserList(tRespose.data);
                adapter.updateListView(users);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resolves display names for each user's submit-to and approve-to ids against the same reply.
     * It then appends the user's row, preceded by a catalog row when the user's sort letter is
     * new.
     */
    private List<UserItem> buildUserList(List<FlowerChartUserList.FlowerChartUser> list) {
        for (FlowerChartUserList.FlowerChartUser user : list) {
            boolean hasSubmit = true;
            boolean hasApprove = true;
            // An id of "0" means no target: the name becomes the "none" string, and the lookup
            // below is skipped for that role.
            if ("0".equals(user.submit_to)) {
                user.submit_to_name = ResourceUtils.getString(R.string.none);
                hasSubmit = false;
            }
            if ("0".equals(user.approve_to)) {
                user.approve_to_name = ResourceUtils.getString(R.string.none);
                hasApprove = false;
            }

            if (hasSubmit || hasApprove) {
                // Scans the whole reply for every user, so the cost grows with the square of the
                // list size. An id that matches no user keeps whatever name the server sent.
                for (FlowerChartUserList.FlowerChartUser otherUser : list) {
                    if (hasSubmit && otherUser.user_id.equals(user.submit_to))
                        user.submit_to_name = TextUtils.isEmpty(otherUser.realname) ? StringUtils.getDisplayName(otherUser.username) : otherUser.realname;
                    if (hasApprove && otherUser.user_id.equals(user.approve_to))
                        user.approve_to_name = TextUtils.isEmpty(otherUser.realname) ? StringUtils.getDisplayName(otherUser.username) : otherUser.realname;
                }
            }


            String name;
            if (TextUtils.isEmpty(user.realname)) {
                name = user.username;
            } else {
                name = user.realname;
            }
            // The sort letter is the upper-cased first character of the name's pinyin form, and
            // anything outside A–Z becomes "#". For example, a name whose pinyin starts with "z"
            // gets "Z".
            String pinyin = characterParser.toPinyin(name).substring(0, 1).toUpperCase();
            String sortString = pinyin;
            if (sortString.matches("[A-Z]")) {
                sortString = sortString.toUpperCase();
            } else {
                sortString = "#";
            }
            UserItem sortItem = new UserItem(name, sortString, user);

            // A catalog row goes just before the first user of each letter, in arrival order, and
            // nothing is sorted here. Arrivals Ann, Bob, Amy become the rows [A], Ann, [B], Bob,
            // Amy.
            boolean added = false;
            for (UserItem item : users)
                if (item.getSortLetter().equals(sortItem.getSortLetter())) {
                    added = true;
                }
            if (!added) {
                UserItem catalog = new UserItem("", sortItem.getSortLetter(), user);
                catalog.isCatalog = true;
                users.add(catalog);
            }

            users.add(sortItem);

        }

        return users;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every row whose user_id equals the "userId" extra takes each of the four approval extras
        // that is present, and an absent extra leaves its field unchanged.
        if (resultCode == 1 && requestCode == 2) {
            for (UserItem item : users) {
                if (item.user.user_id != null && item.user.user_id.equals(data.getStringExtra("userId"))) {
                    String approveTo = data.getStringExtra("approve_to");
                    if (approveTo != null)
                        item.user.approve_to = approveTo;
                    String approveToName = data.getStringExtra("approve_to_name");
                    if (approveToName != null)
                        item.user.approve_to_name = approveToName;

                    String submitTo = data.getStringExtra("submit_to");
                    if (submitTo != null)
                        item.user.submit_to = submitTo;
                    String submitToName = data.getStringExtra("submit_to_name");
                    if (submitToName != null)
                        item.user.submit_to_name = submitToName;
                }
            }
            // Rows are redrawn at once, and needsRefresh makes the next selection of page 0
            // refetch from the server.
            adapter.notifyDataSetChanged();
            needsRefresh = true;
        }
    }

}
