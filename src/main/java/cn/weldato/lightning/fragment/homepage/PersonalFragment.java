/*
 * Drives the personal home tab: a draggable header with shortcut entries and totals sits above a
 * list of report records with sticky date headers, pull-to-refresh and an empty state. The
 * title-bar menu for payment and loan requests starts hidden. initView must run first, since it
 * inflates the layout, assigns the views and builds the list that the refresh paths touch. Event
 * handlers set the inherited deleteLast and shouldFlush flags, which refreshOnShow and
 * refreshOnHidden act on and then clear only while the tab is visible; some events reload directly
 * instead. Data goes out through the record and expense APIs with callback objects that receive
 * this fragment and progressView, and each header shortcut starts its own activity.
 */
package cn.weldato.lightning.fragment.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.EarningOngoingActivity;
import cn.weldato.lightning.activity.LoanOngoingActivity;
import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.activity.PaymentOngoingActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.adapter.base.EmptyStateAdapter;
import cn.weldato.lightning.adapter.base.SectionItem;
import cn.weldato.lightning.adapter.common.holder.TitleViewHolder;
import cn.weldato.lightning.api.ExpenseApi;
import cn.weldato.lightning.api.RecordApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.eventobj.MessageFlush;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.eventobj.PersonImageUpload;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.MultiRecordTodoList;
import cn.weldato.lightning.domain.protocol.PersonalRecordUnsubmitReceiptList;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ProtocolUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.DetailItemView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.umeng.analytics.MobclickAgent;
import com.wooplr.spotlight.SpotlightView;

import github.chenupt.dragtoplayout.DragTopRecyclerLayout;
import github.chenupt.dragtoplayout.DragTopRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//首页底部HomePageBottomBaseFragment中的一个--个人
public class PersonalFragment extends HomePageBottomBaseFragment implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {
    private View cameraView;
    private View paymentView;
    private View earningView;
    View normalRecordView;
    private View loanView;
    View submitAllView;
    private View recogConfirmView;
    TextView totalAmountView;
    NewProgressView progressView;
    private ViewGroup ongoingArea;
    DragTopRecyclerLayout dragLayout;
    DragTopRecyclerView recyclerView;
    View headerView;
    PullRefreshLayout refreshLayout;
    StickyRecyclerHeadersDecoration stickyDecoration;
    private RecordApi recordApi = ApiClient.getRecordApi();
    private ExpenseApi unsubmitApi = ApiClient.getExpenseApi();
    /**
     * Read from AppConfig each time the unsubmitted list is requested, and passed to every row
     * when it is bound.
     */
    boolean hasUnsubmitted;

    ReportAdapter adapter;
    /**
     * The adapter counts and binds rows from reportItems, while reportSections backs the base
     * adapter and the sticky header ids; refreshOnShow clears both together.
     */
    List<ReportItem> reportItems = new ArrayList<>();
    List<SectionItem<ReportItem>> reportSections = new ArrayList<>();

    @Override
    public String getPageName() {
        return "个人页面";
    }


    @Override
    public void onEvent(EventBusObject obj) {
        super.onEvent(obj);
        // After the base class has seen the event, only the codes checked here get handling in
        // this tab.
        if (obj.eventCode == 15) {
            loadTodoList();
        } else if (obj.eventCode == 44) {
            showEmptyState();
        } else if (obj.eventCode == 24) {
            // progressView is created in initView, so these checks cover events that arrive before
            // it exists.
            if (progressView != null)
                progressView.showLoading(null);
        } else if (obj.eventCode == 26) {
            if (progressView != null)
                progressView.showMessage(ResUtils.getString(R.string.camera_cannot_use));
        }
    }

    private void showEmptyState() {
    }

    public void onEvent(PageFlushObj obj) {
        // identify 0 defers the work to refreshOnShow, which acts only while the tab is visible;
        // identify 8 reloads right away even when hidden; identify 13 only refreshes the title.
        if (obj.identify == 0) {
            setDeleteLast(obj.isDeleteLast);
            setShouldFlush(obj.isShouldFlush);
            refreshOnShow();
        } else if (obj.identify == 8) {
            //刷新加载页面
            setDeleteLast(obj.isDeleteLast);
            setShouldFlush(obj.isShouldFlush);
            loadTodoList();
            showEmptyState();
            updateLoanVisibility();
        } else if (obj.identify == 13)
            updateUserInfo();
    }

    private void updateLoanVisibility() {
        Company company = UserSession.getCompany();
        // A missing company counts as loan closed, so the ongoing area and the loan entry are
        // removed from the layout with GONE.
        int visibmap = company != null && company.isLoanOpen() ? View.VISIBLE : View.GONE;
        ongoingArea.setVisibility(visibmap);
        // loanView is assigned in initView, and this check skips it until then.
        if (loanView != null) {
            loanView.setVisibility(visibmap);
        }
    }

    public void onEvent(MessageFlush obj) {
        // States other than 2, 3 and 4 are ignored.
        if (obj.state == 4 || obj.state == 3 || obj.state == 2) {
            refreshMessageCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logged on every visibility change, whether the tab is being shown or hidden.
        MobclickAgent.onEvent(getActivity(), "tabIndividual");
        // refreshOnShow runs first and resets each flag it acts on before refreshOnHidden reads
        // them.
        refreshOnShow();
        refreshOnHidden();

    }

    private void refreshOnShow() {
        if (!isHidden()) {
            if (isDeleteLast()) {
                // Must run before the lists are cleared, because getDataCount reads
                // reportItems.size(); with 5 rows it removes positions 0 to 4, and only then does
                // the count drop to 0.
                adapter.notifyItemRangeRemoved(0, adapter.getDataCount());
                reportItems.clear();
                reportSections.clear();
                // Clearing the flag makes the wipe happen once per event.
                setDeleteLast(false);
                headerView.setVisibility(View.VISIBLE);
            }
            if (isShouldFlush()) {
                setShouldFlush(false);
                // Turns on the pull-to-refresh indicator from code and then updates the title; the
                // list itself is not requested in this step.
                refreshLayout.setRefreshing(true, true);
                updateUserInfo();
            }
        }
    }

    private void refreshOnHidden() {
        // Also acts only while the fragment is visible: a pending delete disables the
        // recognition-confirm entry, and a pending flush reloads the to-do list.
        if (!isHidden()) {
            if (isDeleteLast()) {
                setDeleteLast(false);
                setRecogConfirmEnabled(false);
            }
            if (isShouldFlush()) {
                setShouldFlush(false);
                loadTodoList();
                showEmptyState();
            }
        }
    }

    public void onEvent(PersonImageUpload obj) {
        uploadImages(obj.urls);
    }

    public void updateUserInfo() {
        // Requires a non-null user name, since toString is called on it.
        titleBar.getTitleView().setTitle(UserSession.getUserName().toString());
    }

    @Override
    public void initView() {
        updateUserInfo();
        // The layout must be added and searched before the listener and list setup below, all of
        // which use views found in it.
        dragLayout = (DragTopRecyclerLayout) View.inflate(getActivity(), R.layout.fragment_person, null);
        dragLayout.setOverDrag(false);
        contentLayout.addView(dragLayout);

        titleBar.setRightTopFirstButtonImageResource(R.drawable.multi_record_add);
        titleBar.setRightTopFirstButtonOnClickListener(this);
        // The menu button is configured here but starts hidden.
        titleBar.setRightTopFirstButtonVisibility(false);

        // Added after dragLayout, as a later child of the same content layout.
        progressView = new NewProgressView(getActivity());
        contentLayout.addView(progressView);

        totalAmountView = (TextView) dragLayout.findViewById(R.id.tv_total_amount);
        ongoingArea = (ViewGroup) dragLayout.findViewById(R.id.ll_ongoing_area);
        submitAllView = dragLayout.findViewById(R.id.tv_submit_all);
        headerView = dragLayout.findViewById(R.id.recyclerview_header);
        cameraView = dragLayout.findViewById(R.id.prl_camera);
        paymentView = dragLayout.findViewById(R.id.prl_payment);
        earningView = dragLayout.findViewById(R.id.prl_earning);
        normalRecordView = dragLayout.findViewById(R.id.prl_normal_record);
        recogConfirmView = dragLayout.findViewById(R.id.ll_recog_confirm);
        refreshLayout = (PullRefreshLayout) dragLayout.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(getActivity(), refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        loanView = dragLayout.findViewById(R.id.ll_ongoing_loan);
        loanView.setOnClickListener(this);
        submitAllView.setOnClickListener(this);

        bindClickListeners(this);
        initRecyclerView();

        // Runs after loanView is assigned, so the loan entry is covered along with the ongoing
        // area; the recognition-confirm entry starts disabled.
        updateLoanVisibility();
        setRecogConfirmEnabled(false);
        setupHeaderListener();
    }

    private void setupHeaderListener() {
        final ViewTreeObserver vto = normalRecordView.getViewTreeObserver();
        // The listener is given this fragment and is called on each global layout pass of
        // normalRecordView's view tree.
        vto.addOnGlobalLayoutListener(new RecordHeaderLayoutListener(this));
    }

    public SpotlightView.Builder createSpotlightBuilder() {
        // Returns a builder preset with the app's base color, 400 ms animations, a click on the
        // target, and dismissal by touch or back key.
        return new SpotlightView.Builder(getActivity())
                .introAnimationDuration(400)
                .enableRevealAnimation(true)
                .performClick(true)
                .fadeinTextDuration(400)
                .headingTvColor(ResUtils.getColor(R.color.baseColor))
                .headingTvSize(32)
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .maskColor(Color.parseColor("#dc000000"))
                .lineAnimDuration(400)
                .lineAndArcColor(ResUtils.getColor(R.color.baseColor))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true);
    }

    final void setRecogConfirmEnabled(boolean enabled) {
        // Disabling also hides the label and the arrow with GONE, so they take no space.
        recogConfirmView.setEnabled(enabled);
        dragLayout.findViewById(R.id.tv_recog_conf).setVisibility(enabled ? View.VISIBLE : View.GONE);
        dragLayout.findViewById(R.id.v_arrow4).setVisibility(enabled ? View.VISIBLE : View.GONE);

    }

    private void bindClickListeners(PersonalFragment monitor) {
        // All five header entries share one handler that dispatches on view id; loanView and
        // submitAllView are bound separately in initView.
        cameraView.setOnClickListener(monitor);
        paymentView.setOnClickListener(monitor);
        earningView.setOnClickListener(monitor);
        normalRecordView.setOnClickListener(monitor);
        recogConfirmView.setOnClickListener(monitor);
    }

    final void loadTodoList() {
        // Sends the session's user and company ids; the callback receives this fragment,
        // progressView and the expected response class.
        recordApi.getTodoList(UserSession.getUserId(), UserSession.getCompanyId(), new TodoListCallback(this, progressView, MultiRecordTodoList.class));
    }

    private void initRecyclerView() {
        recyclerView = (DragTopRecyclerView) dragLayout.findViewById(R.id.xrv_unsubmit);
        dragLayout.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        adapter = new ReportAdapter();
        // The sticky decoration reads header ids from this same adapter instance, and it is added
        // before the adapter is attached.
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);
        recyclerView.setAdapter(adapter);
        // A ReportDataObserver holding this fragment is notified of every change the adapter
        // reports.
        adapter.registerAdapterDataObserver(
                new ReportDataObserver(this));
    }

    /** The page loads its lists once it is set up; the shell only adds it. */
    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void refreshData() {
        // Shows the indicator and reloads the to-do list; the pull gesture goes through onRefresh
        // instead and loads the unsubmitted list.
        refreshLayout.setRefreshing(true, true);
        loadTodoList();
        showEmptyState();
    }


    private void loadUnsubmitList() {
        // Captured before the request goes out, so rows bound later use the value read here.
        hasUnsubmitted = AppConfig.hasUnsubmitted();
        unsubmitApi.getUnsubmitList(new UnsubmitListCallback(this, progressView, PersonalRecordUnsubmitReceiptList.class));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.prl_normal_record:
                intent = new Intent(getActivity(), ReceiptRecordActivity.class);
                intent.putExtra("state", 0);
                startActivity(intent);
                break;
            case R.id.prl_payment:
                startActivity(new Intent(getActivity(), PaymentOngoingActivity.class));
                break;
            case R.id.prl_earning:
                startActivity(new Intent(getActivity(), EarningOngoingActivity.class));
                break;
            case R.id.prl_camera:
                intent = new Intent(getActivity(), QrCodeScanActivity.class);
                intent.putExtra("INTENT_VAT_SCAN", true);
                startActivity(intent);
                break;
            case R.id.tv_submit_all:
                // Submitting everything goes through a confirmation dialog first, and its listener
                // is given this fragment.
                DialogUtils.showConfirmDialog(ResUtils.getString(R.string.submit_all_confirm), ResUtils.getString(R.string.ok), getActivity(), new SubmitAllConfirmListener(this));
                break;
            case R.id.ll_ongoing_loan:
                startActivity(new Intent(getActivity(), LoanOngoingActivity.class));
                break;
            case R.id.ll_recog_confirm:
                intent = new Intent(getActivity(), MultiRecordActivity.class);
                intent.putExtra("startPage", 0);
                startActivity(intent);
                break;
            case R.id.iv_right_first:
                //显示菜单
                showRightMenu();
                break;
        }
    }

    private void showRightMenu() {
        LinkedHashMap<String, View.OnClickListener> menuMap = new LinkedHashMap<>();
        // Requires a company in the session; an entry is added only for each feature the company
        // has open, so the map passed on may be empty.
        if (UserSession.getCompany().isPaymentOpen()) {
            menuMap.put(ResUtils.getString(R.string.payment_apply), new PaymentApplyListener(this));
        }
        if (UserSession.getCompany().isLoanOpen()) {
            menuMap.put(ResUtils.getString(R.string.loan_apply), new LoanApplyListener(this));
        }
        ContactChooserUtils.showMenu(menuMap, titleBar.getRightTopFirstButton());
    }

    final void updateRecogConfirm(boolean pass) {
        // The API receives the choice as the string "1" or "0".
        recordApi.setRecogConfirm(pass ? "1" : "0", UserSession.getUserId(), UserSession.getCompanyId(), new RecogConfirmCallback(this, progressView, Response.class));
    }


    class ReportViewHolder extends RecyclerView.ViewHolder {
        public DetailItemView detailView;
        public ReportViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateDataViewHolder passes a DetailItemView for item rows.
            detailView = (DetailItemView) itemView;
        }
    }

    class ReportAdapter extends EmptyStateAdapter implements StickyRecyclerHeadersAdapter<TitleViewHolder> {
        public ReportAdapter() {
            // The base adapter is given reportSections, while the row count below comes from
            // reportItems.
            super(reportSections);
        }

        public void addItems(List<ReportItem> insertItems) {
            // Appends into reportSections only; reportItems is not changed here.
            ProtocolUtils.appendSections(reportSections, insertItems);
        }

        @Override
        public int getDataCount() {
            return reportItems.size();
        }

        @Override
        public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ReportItem item = reportItems.get(position);
            if (getDataViewType(position) == titleType) {
                ((TitleViewHolder) holder).titleView.setText(item.date);
            } else {
                final ReportViewHolder viewHolder = (ReportViewHolder) holder;
                final DetailItemView view = viewHolder.detailView;
                // A null is_invoice counts as not invoiced, since the literal is on the left of
                // equals; the receipt count is joined with a localized suffix, and the last
                // argument is true only when there is at least one comment.
                view.setData(item.subject_name, hasUnsubmitted, item.subject_color, item.subject_icon, item.amount, null,
                        "1".equals(item.is_invoice) ? ResUtils.getString(R.string.invoice) : ResUtils.getString(R.string.invoice_no), null,
                        null, item.project_name, item.receipt_count + ResUtils.getString(R.string.piece_receipt), item.cmt_count > 0);
                // A new click listener is made on each bind, so it refers to the item now held by
                // this recycled holder.
                viewHolder.itemView.setOnClickListener(new ReportItemClickListener(this, viewHolder, item));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == itemType) {
                DetailItemView detailItemView = new DetailItemView(getActivity());
                holder = new ReportViewHolder(detailItemView);
            } else {
                // Title rows are wrapped in a FrameLayout with match-parent width and wrap-content
                // height; the sticky header path reuses this branch through
                // onCreateHeaderViewHolder.
                FrameLayout titleHolder = new FrameLayout(getActivity());
                View titleView = View.inflate(getActivity(), R.layout.listview_title_report, null);
                titleHolder.addView(titleView);
                titleHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new TitleViewHolder(titleHolder);
            }
            return holder;
        }

        /**
         * Plain instance fields set at construction, even though they are declared after the
         * methods that read them.
         */
        public int itemType = 1;
        public int titleType = 2;

        @Override
        public int getDataViewType(int position) {
            return itemType;
        }

        @Override
        public int getEmptyImageRes() {
            return R.drawable.empty_person;
        }

        @Override
        public String getEmptyText() {
            return ResUtils.getString(R.string.xml_personal_record_unsubmit);
        }

        @Override
        public int getEmptyHeight() {
            // 198 dp converted to pixels for the current screen density.
            return ResUtils.dip2px(198);
        }

        @Override
        public long getHeaderId(int position) {
            // The empty-state position gets -1; rows with the same headerId share one sticky
            // header.
            return isEmptyPosition(position) ? -1 : reportSections.get(position).headerId;
        }

        @Override
        public TitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return (TitleViewHolder) onCreateDataViewHolder(parent, titleType);
        }

        @Override
        public void onBindHeaderViewHolder(TitleViewHolder holder, int position) {
            // The empty placeholder has no section, so it is skipped before reportSections is
            // indexed.
            if (isEmptyPosition(position)) return;
            SectionItem<ReportItem> item = reportSections.get(position);
            ReportItem reportItem = item.data;
            holder.titleView.setText(reportItem.date);
            // Height is reset to wrap content on each bind, since header holders can be reused.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the unsubmitted list.
        loadUnsubmitList();
    }

    public void uploadImages(List<String> paths) {

        // Fetches the record API from ApiClient again instead of using the recordApi field; the
        // callback receives this fragment and progressView.
        ApiClient.getRecordApi().uploadImages(UserSession.getUserId(), UserSession.getCompanyId(),
                paths, new UploadImagesCallback(this, progressView, Response.class));
    }

}
