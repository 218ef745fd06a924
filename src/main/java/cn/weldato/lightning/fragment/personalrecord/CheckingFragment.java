/*
 * Shows a paged list of report rows with pull-to-refresh, under a header row with a title line and
 * an empty-state view. onCreateView builds the list, adds the header before the adapter is
 * attached, and registers this fragment as the list and scroll listener. onRefresh and onLoadMore
 * set the page counter and call loadPage, which rereads the edit flag and requests the report list
 * with 2 as its third argument, giving the page to CheckingQueryCallback. The inner adapter binds
 * date header rows and receipt rows from the shared reports list, and each row's click listeners
 * receive the report it shows.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.BaseListAdapter;
import cn.weldato.lightning.adapter.BaseSectionAdapter;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.data.api.RecordApi;
import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;
import cn.weldato.lightning.view.ReceiptItemView;

import com.markmao.pulltorefresh.widget.XListView;
import com.markmao.pulltorefresh.widget.XScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 个人交易记录审批中页
 */
public class CheckingFragment extends BaseFragment implements XListView.IXListViewListener,XScrollView.IXScrollViewListener {
    PullToRefreshExpandableListView listView;
    XScrollView scrollView;
    CheckingReceiptAdapter adapter;
    RecordApi recordApi = new RecordApi();
    /**
     * The adapter is built with this same list object, so it shows whatever is stored here once it
     * is notified.
     */
    List<PersonalRecordReportListCheckingAndAll.Data.Report> reports = new ArrayList<PersonalRecordReportListCheckingAndAll.Data.Report>();
    private View headerView;
    /**
     * One-based page counter: onRefresh sets it to 1 and onLoadMore adds 1 before each request.
     */
    private int page = 1;
    private TextView emptyText;
    /**
     * Read by the adapter at bind time, so rows bound after loadPage use the value fetched for
     * that request.
     */
    private boolean canEdit = true;
    /**
     * 列表头的标题
     */
    TextView titleText;

    /**
     * 加载Fragment中的布局，用于渲染Fragment用户界面
     * 从Fragment类中的onCreateView（）方法中返回一个View对象，这个View对象会作为fragment的界面布局返回。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = View.inflate(getActivity(), R.layout.fragment_personal_record_checking, null);

        //初始化scrollView
        scrollView = (XScrollView) (content.findViewById(R.id.xsl));
        // Pull-to-refresh is on for the empty-state scroll view and pull-to-load is off.
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        View centerView = View.inflate(getActivity(), R.layout.listview_footer_personal_record_unsubmit, null);
        ((ImageView) centerView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.receipt_record_state_checking);
        ((TextView) centerView.findViewById(R.id.tv_reminder_tip)).setText("您还没有审批中的报销单");
        scrollView.setView(centerView);
        scrollView.setIXScrollViewListener(this);

        emptyText = (TextView) content.findViewById(R.id.tv_reminder_tip);


        //初始化listView
        listView = (PullToRefreshExpandableListView) content.findViewById(R.id.lv_checking);
        listView.setSelector(R.drawable.list_item_selector_none);
        listView.setDivider(null);
        // Automatic loading is turned on while pull-to-load starts off, and stopLoadMore clears
        // any loading state left in the footer.
        listView.setAutoLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.stopLoadMore();

        listView.setXListViewListener(this);

        headerView = View.inflate(getActivity(), R.layout.listview_header_personal_record_unsubmit, null);
        // The header layout's submit-all button is hidden on this page, leaving only the title.
        headerView.findViewById(R.id.cpb_submit_all).setVisibility(View.GONE);
        titleText = (TextView) headerView.findViewById(R.id.tv_title_date);
        titleText.setText("审批中 ￥0.00 (0张报销单)");
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(headerView);

        // The tip area is shown while the adapter has no rows; the header alone does not count as
        // content.
        listView.setEmptyView(content.findViewById(R.id.ll_tip_area));
        adapter = new CheckingReceiptAdapter(reports);
        listView.setAdapter(adapter);

        return content;
    }


    @Override
    public void refresh() {
        // Before onCreateView has run the list is null, so the first page is requested directly
        // instead of through CheckingRefreshTask.
        if (listView != null)
            ColorUtils.execute(new CheckingRefreshTask(this));
        else {
            page = 1;
            loadPage(page);
        }
    }

    private void loadPage(int page) {
        canEdit = AppConfig.isEditable();
        // Passes 2 as the third argument, where AllFragment passes 0, and hands the requested page
        // to the callback.
        recordApi.getReportList(SessionInfo.getToken(), SessionInfo.getUserId(), 2, page, 20, new CheckingQueryCallback(this, getActivity(), page));
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts from page 1.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // The counter is increased before the request and is not lowered here if the request
        // fails.
        page++;
        loadPage(page);
    }

    class CheckingReceiptAdapter extends BaseListAdapter<PersonalRecordReportListCheckingAndAll.Data.Report> {

        public CheckingReceiptAdapter(List<PersonalRecordReportListCheckingAndAll.Data.Report> reports) {
            super(reports);
        }

        @Override
        protected void onBindItem(int position, BaseSectionAdapter.BaseViewHolder baseViewHolder, PersonalRecordReportListCheckingAndAll.Data.Report report) {
            // View type 0 binds only the date text; view type 1 binds a receipt row with its
            // action button.
            if (baseViewHolder.viewType == 0) {
                ((CheckingDateViewHolder) baseViewHolder).dateText.setText(report.date);
            } else if (baseViewHolder.viewType == 1) {
                CheckingReceiptViewHolder viewHolder = (CheckingReceiptViewHolder) baseViewHolder;
                TextView actionText = viewHolder.actionText;
                // The action button is shown only for a report whose action has a non-empty id,
                // and hidden otherwise so a reused row does not keep an earlier report's button.
                if (report.action != null && !TextUtils.isEmpty(report.action.id)) {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(report.action.name);
                    actionText.setOnClickListener(new CheckingActionListener(this, report));
                } else
                    actionText.setVisibility(View.GONE);
                // A missing action passes a null intent instead of reading report.action.
                viewHolder.receiptView.bind(canEdit, report.subject_color, report.subject_icon, report.amount, report.receipt_count, report.is_invoice,
                        report.subject_name, report.state, report.project_name, report.action == null ? null : report.action.intent, report.subject_enabled, report.project_enabled,new CheckingSubjectListener(this,report));
            }
        }

        @Override
        protected BaseSectionAdapter.BaseViewHolder createViewHolder(int position, int viewType) {
            BaseSectionAdapter.BaseViewHolder baseViewHolder = null;
            // Compares the position argument: 0 builds a date header inside a FrameLayout, 1
            // builds a ReceiptItemView row, and any other value returns null.
            if (position == 0) {
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.addView(View.inflate(getActivity(), R.layout.listview_title_report, null));
                CheckingDateViewHolder uncheckedViewHolder = new CheckingDateViewHolder(frameLayout, position);
                uncheckedViewHolder.dateText = (TextView) frameLayout.findViewById(R.id.tv_title_date);
                baseViewHolder = uncheckedViewHolder;
            } else if (position == 1) {
                ReceiptItemView receiptItemView = new ReceiptItemView(getActivity());
                CheckingReceiptViewHolder viewHolder = new CheckingReceiptViewHolder(receiptItemView, position);
                viewHolder.actionText = (TextView) receiptItemView.findViewById(R.id.cpb_submit_single);
                viewHolder.receiptView = receiptItemView;
                baseViewHolder = viewHolder;
            }
            return baseViewHolder;
        }

        @Override
        public boolean isSameItem(PersonalRecordReportListCheckingAndAll.Data.Report report, PersonalRecordReportListCheckingAndAll.Data.Report report2) {
            // Reports count as the same item when their date strings are equal; a null date throws
            // here.
            return report.date.equals(report2.date);
        }

        private class CheckingDateViewHolder extends BaseSectionAdapter.BaseViewHolder {
            public TextView dateText;

            public CheckingDateViewHolder(View itemView, int type) {
                super(itemView, type);
            }
        }

        private class CheckingReceiptViewHolder extends BaseSectionAdapter.BaseViewHolder {
            public TextView actionText;
            public ReceiptItemView receiptView;

            public CheckingReceiptViewHolder(View itemView, int type) {
                super(itemView, type);
            }
        }
    }
}
