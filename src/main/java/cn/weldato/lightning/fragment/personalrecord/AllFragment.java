/*
 * Shows a paged list of report rows with pull-to-refresh, an empty-state view, and a button that
 * opens a popup on the parent fragment. onCreateView wires the list and the scroll view to this
 * fragment as their listener. onRefresh and onLoadMore set the page counter and call loadPage,
 * which rereads the edit flag and sends a report-list request whose RecordQueryCallback gets this
 * fragment and the requested page. The inner adapter shares the reports list and the canEdit flag
 * and binds date header rows and receipt rows.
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
import cn.weldato.lightning.fragment.PersonalRecordFragment;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;
import cn.weldato.lightning.view.ReceiptItemView;

import com.markmao.pulltorefresh.widget.XListView;
import com.markmao.pulltorefresh.widget.XScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 个人记录全部页
 */
public class AllFragment extends BaseFragment implements View.OnClickListener,XListView.IXListViewListener,XScrollView.IXScrollViewListener {
    PullToRefreshExpandableListView listView;
    XScrollView scrollView;
    AllReceiptAdapter adapter;
    RecordApi recordApi = new RecordApi();
    /**
     * The adapter is built with this same list object, so anything added to or removed from it
     * shows in the adapter once it is notified.
     */
    List<PersonalRecordReportListCheckingAndAll.Data.Report> reports = new ArrayList<PersonalRecordReportListCheckingAndAll.Data.Report>();
    /**
     * One-based page counter: onRefresh sets it back to 1 and onLoadMore adds 1, so two load-more
     * calls after a refresh request pages 2 and then 3.
     */
    private int page = 1;
    /**
     * Read at bind time by the adapter, so rows bound after loadPage use the value AppConfig
     * returned for that request.
     */
    private boolean canEdit = true;
    private View receiptButton;

    /**
     * 从Fragment类中的onCreateView（）方法中返回一个View对象，这个View对象会作为fragment的界面布局返回。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = View.inflate(getActivity(), R.layout.fragment_personal_record_all, null);

        //初始化scrollView
        scrollView = (XScrollView) (content.findViewById(R.id.xsl));
        // The scroll view only supports pull-to-refresh; its pull-to-load is switched off.
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        View centerView = View.inflate(getActivity(), R.layout.listview_footer_personal_record_unsubmit, null);
        ((ImageView) centerView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.receipt_record_state_all);
        ((TextView) centerView.findViewById(R.id.tv_reminder_tip)).setText("您还没有录入票据");
        scrollView.setView(centerView);
        scrollView.setIXScrollViewListener(this);

        //初始化底部录入票据按钮
        receiptButton = content.findViewById(R.id.but_record_receipt);

        //初始化listView
        listView = (PullToRefreshExpandableListView) content.findViewById(R.id.lv_all);
        listView.setSelector(R.drawable.list_item_selector_none);
        listView.setDivider(null);
        // Automatic loading is turned on while pull-to-load starts off, and stopLoadMore clears
        // any loading state left in the footer.
        listView.setAutoLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.stopLoadMore();

        listView.setXListViewListener(this);

        // The list shows this tip area while the adapter has no rows.
        listView.setEmptyView(content.findViewById(R.id.ll_tip_area));
        adapter = new AllReceiptAdapter(reports);
        listView.setAdapter(adapter);

        receiptButton.setOnClickListener(this);

        return content;
    }

    @Override
    public void refresh() {
        // Before onCreateView has run there is no list to drive a RefreshTask, so the first page
        // is requested directly instead.
        if (listView != null)
            ColorUtils.execute(new RefreshTask(this));
        else {
            page = 1;
            loadPage(page);
        }
    }

    /**
     * The parameter hides the page field; callers pass the field's current value.
     */
    private void loadPage(int page) {
        canEdit = AppConfig.isEditable();
        // Passes 0 as the third argument, where CheckingFragment passes 2, and the callback gets
        // the page so it can tell which request it answers.
        recordApi.getReportList(SessionInfo.getToken(), SessionInfo.getUserId(), 0, page, 20, new RecordQueryCallback(this, getActivity(), page));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the parent to PersonalRecordFragment, so this fragment must be nested inside
            // one or a ClassCastException is thrown.
            case R.id.but_record_receipt:
                ((PersonalRecordFragment) getParentFragment()).showPopup(receiptButton);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down always restarts from page 1.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request is sent, and nothing here lowers it again if the
        // request fails.
        page++;
        loadPage(page);
    }

    class AllReceiptAdapter extends BaseListAdapter<PersonalRecordReportListCheckingAndAll.Data.Report> {

        public AllReceiptAdapter(List<PersonalRecordReportListCheckingAndAll.Data.Report> reports) {
            super(reports);
        }

        @Override
        protected void onBindItem(int position, BaseSectionAdapter.BaseViewHolder baseViewHolder, PersonalRecordReportListCheckingAndAll.Data.Report report) {
            // View type 0 binds only the date text; view type 1 binds a full receipt row.
            if (baseViewHolder.viewType == 0) {
                ((AllDateViewHolder) baseViewHolder).dateText.setText(report.date);
            } else if (baseViewHolder.viewType == 1) {
                AllReceiptViewHolder viewHolder = (AllReceiptViewHolder) baseViewHolder;
                TextView actionText = viewHolder.actionText;
                // The action button is shown only when the report has an action with a non-empty
                // id, and hidden otherwise so a reused row does not keep an earlier report's
                // button.
                if (report.action != null && !TextUtils.isEmpty(report.action.id)) {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(report.action.name);
                    actionText.setOnClickListener(new ReceiptActionListener(this, report));
                } else
                    actionText.setVisibility(View.GONE);
                // A report without an action passes a null intent instead of dereferencing
                // report.action.
                viewHolder.receiptView.bind(canEdit, report.subject_color, report.subject_icon, report.amount, report.receipt_count, report.is_invoice,
                        report.subject_name, report.state, report.project_name, report.action == null ? null : report.action.intent, report.subject_enabled, report.project_enabled, new ReceiptSubjectListener(this, report));
            }
        }

        @Override
        protected BaseSectionAdapter.BaseViewHolder createViewHolder(int position, int viewType) {
            BaseSectionAdapter.BaseViewHolder baseViewHolder = null;
            // Compares the position argument: 0 builds a date header wrapped in a FrameLayout, 1
            // builds a ReceiptItemView row, and any other value returns null.
            if (position == 0) {
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.addView(View.inflate(getActivity(), R.layout.listview_title_report, null));
                AllDateViewHolder uncheckedViewHolder = new AllDateViewHolder(frameLayout, position);
                uncheckedViewHolder.dateText = (TextView) frameLayout.findViewById(R.id.tv_title_date);
                baseViewHolder = uncheckedViewHolder;
            } else if (position == 1) {
                ReceiptItemView receiptItemView = new ReceiptItemView(getActivity());
                AllReceiptViewHolder viewHolder = new AllReceiptViewHolder(receiptItemView, position);
                viewHolder.actionText = (TextView) receiptItemView.findViewById(R.id.cpb_submit_single);
                viewHolder.receiptView = receiptItemView;
                baseViewHolder = viewHolder;
            }
            return baseViewHolder;
        }

        @Override
        public boolean isSameItem(PersonalRecordReportListCheckingAndAll.Data.Report report, PersonalRecordReportListCheckingAndAll.Data.Report report2) {
            // Two reports count as the same item when their date strings are equal; report.date
            // must not be null or this throws.
            return report.date.equals(report2.date);
        }

        private class AllDateViewHolder extends BaseSectionAdapter.BaseViewHolder {
            public TextView dateText;

            public AllDateViewHolder(View itemView, int type) {
                super(itemView, type);
            }
        }

        private class AllReceiptViewHolder extends BaseSectionAdapter.BaseViewHolder {
            public TextView actionText;
            public ReceiptItemView receiptView;

            public AllReceiptViewHolder(View itemView, int type) {
                super(itemView, type);
            }
        }
    }
}
