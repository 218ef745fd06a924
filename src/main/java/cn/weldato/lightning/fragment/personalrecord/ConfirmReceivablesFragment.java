/*
 * Lists report groups awaiting confirmation, each group with its reports and its own pair of
 * buttons, with pull-to-refresh and an empty-state scroll view. onRefresh, onLoadMore and refresh
 * end in loadPage, which rereads the edit flag and requests the confirm list through
 * ConfirmQueryCallback; the request carries no page number. The inner adapter flattens the shared
 * groups list into title, report and action rows each time it is notified, and setConfirmed sends
 * a group's confirm or problem answer through ConfirmSubmitCallback. The adapter reads groups
 * directly, so that list must be changed before notifyDataSetChanged is called.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.data.api.RecordApi;
import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.view.PinnedSectionListView;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;
import cn.weldato.lightning.view.ReceiptItemView;

import com.markmao.pulltorefresh.widget.XListView;
import com.markmao.pulltorefresh.widget.XScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 个人交易记录等待确认收款页
 */

public class ConfirmReceivablesFragment extends BaseFragment implements XListView.IXListViewListener,XScrollView.IXScrollViewListener {
    PullToRefreshExpandableListView listView;
    XScrollView scrollView;
    ConfirmGroupAdapter adapter;
    private TextView emptyText;
    private RecordApi recordApi = new RecordApi();
    /**
     * The adapter flattens this list into display rows, and edits here appear only after
     * notifyDataSetChanged.
     */
    List<PersonalRecordConfirmList.ReportGroup> groups = new ArrayList<>();
    private int page = 1;
    /**
     * Read by getView at bind time for each report row.
     */
    private boolean canEdit = true;
    private TextView tipText;
    private View headerView;

    /**
     * 从Fragment类中的onCreateView（）方法中返回一个View对象，这个View对象会作为fragment的界面布局返回。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = View.inflate(getActivity(), R.layout.fragment_personal_record_confirm, null);

        //初始化scrollView
        scrollView = (XScrollView) (content.findViewById(R.id.xsl));
        // Pull-to-refresh is on for the empty-state scroll view and pull-to-load is off.
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        View centerView = View.inflate(getActivity(), R.layout.listview_footer_personal_record_unsubmit, null);
        ((ImageView) centerView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.receipt_record_state_confirm);
        ((TextView) centerView.findViewById(R.id.tv_reminder_tip)).setText("您还没有等待确认收款的报销单");
        scrollView.setView(centerView);
        scrollView.setIXScrollViewListener(this);

        emptyText = (TextView) content.findViewById(R.id.tv_reminder_tip);

        //初始化listView
        listView = (PullToRefreshExpandableListView) content.findViewById(R.id.lv_unsubmit);
        listView.setSelector(R.drawable.list_item_selector_none);
        listView.setDivider(null);
        // Automatic loading is turned on while pull-to-load starts off, and stopLoadMore clears
        // any loading state left in the footer.
        listView.setAutoLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.stopLoadMore();
        listView.setXListViewListener(this);
        // Unlike the other record pages, the empty view here is the pull-to-refresh scroll view
        // itself, so refreshing still works when there are no groups.
        listView.setEmptyView(scrollView);

        adapter = new ConfirmGroupAdapter();
        listView.setAdapter(adapter);

        return content;
    }

    private void loadPage(int page) {
        canEdit = AppConfig.isEditable();
        // The request takes only token, user id and callback, so the page value given to this
        // method does not reach the server.
        recordApi.getConfirmList(SessionInfo.getToken(), SessionInfo.getUserId(), new ConfirmQueryCallback(this, getActivity()));
    }


    @Override
    public void refresh() {
        // Before onCreateView has run the list is null, so the list is requested directly instead
        // of through ConfirmRefreshTask.
        if (listView != null)
            ColorUtils.execute(new ConfirmRefreshTask(this));
        else {
            page = 1;
            loadPage(page);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage(page);
    }

    /**
     * Does not keep a copy of the data: the flattened items list is rebuilt from the fragment's
     * groups on each notifyDataSetChanged.
     */
    class ConfirmGroupAdapter extends BaseAdapter implements PinnedSectionListView.PinnedAdapter,PullToRefreshExpandableListView.HeaderPositionProvider {

        /**
         * These three values are the view types and also the view tags; they must stay within 0 to
         * getViewTypeCount() minus one.
         */
        public final int titleType = 0;
        public final int reportType = 1;
        public final int actionType = 2;
        public List<ConfirmListItem> items = new ArrayList<>();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == titleType) {
                // A recycled view is reused only if its Integer tag equals the wanted type; a null
                // tag, or a view of another type, makes a fresh layout.
                if (convertView == null || ((Integer) convertView.getTag()) == null || ((Integer) convertView.getTag()) != titleType) {
                    convertView = View.inflate(getActivity(), R.layout.listview_title_personal_record_confirm, null);
                    convertView.setTag(titleType);
                }
                // Title rows carry the whole group, whose date, amount and report count fill the
                // heading.
                PersonalRecordConfirmList.ReportGroup group = (PersonalRecordConfirmList.ReportGroup) items.get(position).data;
                ((TextView) convertView.findViewById(R.id.tv_title_date)).setText(group.date);
                ((TextView) convertView.findViewById(R.id.tv_info)).setText("待确认收款￥" + group.amount + " (" + group.report_count + "张报销单)");
            } else if (type == reportType) {
                ReceiptItemView receiptView;
                // Report rows reuse a ReceiptItemView only when its tag says it was built as a
                // report row.
                if (convertView == null || ((Integer) convertView.getTag()) == null || ((Integer) convertView.getTag()) != reportType) {
                    receiptView = new ReceiptItemView(getActivity());
                    receiptView.setTag(reportType);
                } else
                    receiptView = (ReceiptItemView) convertView;
                PersonalRecordConfirmList.ReportGroup.Report report = (PersonalRecordConfirmList.ReportGroup.Report) items.get(position).data;
                // Confirm rows pass a null action intent, so ReceiptItemView gets no action for
                // them.
                receiptView.bind(canEdit, report.subject_color, report.subject_icon, report.amount, report.receipt_count, report.is_invoice,
                        report.subject_name, report.state, report.project_name, null, report.subject_enabled, report.project_enabled, new ConfirmSubjectListener(this, report));
                convertView = receiptView;
            } else if (type == actionType) {
                // Action rows are reused only when their tag matches actionType.
                if (convertView == null || ((Integer) convertView.getTag()) == null || ((Integer) convertView.getTag()) != actionType) {
                    convertView = View.inflate(getActivity(), R.layout.listview_item_personal_record_confirm_action, null);
                    convertView.setTag(actionType);
                }
                PersonalRecordConfirmList.ReportGroup group = (PersonalRecordConfirmList.ReportGroup) items.get(position).data;
                // Each action row holds the group it follows, so both buttons act on that whole
                // group and not on a single report.
                convertView.findViewById(R.id.cpb_has_problem).setOnClickListener(new ConfirmProblemListener(this, group));
                convertView.findViewById(R.id.cpb_confirm).setOnClickListener(new ConfirmActionListener(this, group));
            }
            return convertView;
        }

        final void setConfirmed(final PersonalRecordConfirmList.ReportGroup group, final boolean confirm) {
            // Sends "1" when confirm is true and "0" when it is false, along with the group id.
            recordApi.confirmReceivables(SessionInfo.getToken(), SessionInfo.getUserId(), confirm ? "1" : "0", group.id, new ConfirmSubmitCallback(this, getActivity()));
        }

        @Override
        public void notifyDataSetChanged() {
            // Rebuilding before the superclass call means getCount and getItemViewType already
            // reflect the new groups when the list redraws.
            rebuildItems();
            super.notifyDataSetChanged();
        }

        //每组依次展开为标题行、各报销单行和操作行
        private void rebuildItems() {
            // For groups [A with 2 reports, B with 0 reports] this yields title A, report, report,
            // action A, title B, action B: 6 rows.
            items.clear();
            for (PersonalRecordConfirmList.ReportGroup group : groups) {
                items.add(new ConfirmListItem(titleType, group));
                // The loop reads group.reports directly, so a group with a null reports list
                // throws here.
                for (PersonalRecordConfirmList.ReportGroup.Report report : group.reports) {
                    items.add(new ConfirmListItem(reportType, report));
                }
                items.add(new ConfirmListItem(actionType, group));
            }
        }

        public class ConfirmListItem {
            public int type;
            public Object data;

            public ConfirmListItem(int type, Object data) {
                this.type = type;
                this.data = data;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Must stay equal to the number of type constants above, 3, or ListView view recycling
            // fails.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isHeaderPosition(int position) {
            // Only row 0 is reported, which is the first group's title row whenever groups is not
            // empty.
            return position == 0;
        }

        @Override
        public boolean isPinnedType(int viewType) {
            // No view type is pinned, so no section header sticks to the top while scrolling.
            return false;
        }
    }
}
