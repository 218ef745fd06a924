/*
 * Shows the current user's unsubmitted receipts in a pull-to-refresh expandable list with date
 * header rows, and lets the user submit them one at a time or all at once. onCreateView wires up
 * the list, its header holding the submit-all button, and a scroll view that takes the list's
 * place when it is empty. Both pull-to-refresh widgets call back into onRefresh. loadReceipts
 * re-reads the canSubmit flag and asks RecordApi for the receipts, passing a ReceiptsCallback;
 * submitAll goes through the same API with a SubmitAllCallback. ReceiptAdapter turns the flat
 * receipt list into header and item rows and reads canSubmit each time a row is bound.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.BaseSectionAdapter;
import cn.weldato.lightning.adapter.SectionAdapter.SectionItem;
import cn.weldato.lightning.adapter.BaseSectionAdapter.BaseViewHolder;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.data.api.RecordApi;
import cn.weldato.lightning.fragment.PersonalRecordFragment;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;
import cn.weldato.lightning.view.ReceiptItemView;

import com.markmao.pulltorefresh.widget.XListView;
import com.markmao.pulltorefresh.widget.XScrollView;

import java.util.ArrayList;
import java.util.List;

public class UnSubmitFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener, XScrollView.IXScrollViewListener {

    PullToRefreshExpandableListView unSubmitListView;
    ReceiptAdapter adapter;
    /**
     * Backing list handed to ReceiptAdapter in onCreateView; it starts empty so the adapter can be
     * built before any data arrives.
     */
    List<ReportItem> receipts = new ArrayList<ReportItem>();
    RecordApi receiptRepository = new RecordApi();

    private View recordReceiptButton;

    /**
     * Starts true and is re-read from AppConfig on every load; bindView passes it to each row, so
     * a change reaches only rows bound after that load.
     */
    private boolean canSubmit = true;

    TextView reminderTipView;

    XScrollView scrollView;

    View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        View rootView = View.inflate(getActivity(), R.layout.fragment_personal_record_unsubmit, null);

        scrollView = (XScrollView) rootView.findViewById(R.id.xsl);
        // Pull-to-refresh on the empty view lets the user reload even when there are no rows;
        // loading more is off here and on the list, which is why onLoadMore does nothing.
        scrollView.setPullRefreshEnable(true);
        scrollView.setPullLoadEnable(false);
        View footerView = View.inflate(getActivity(), R.layout.listview_footer_personal_record_unsubmit, null);
        scrollView.setView(footerView);
        scrollView.setIXScrollViewListener(this);

        recordReceiptButton = rootView.findViewById(R.id.but_record_receipt);
        reminderTipView = (TextView) rootView.findViewById(R.id.tv_reminder_tip);
        unSubmitListView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.lv_unsubmit);
        unSubmitListView.setSelector(R.drawable.list_item_selector_none);
        unSubmitListView.setDivider(null);
        unSubmitListView.setAutoLoadEnable(true);
        unSubmitListView.setPullRefreshEnable(true);
        unSubmitListView.setPullLoadEnable(false);
        unSubmitListView.stopLoadMore();
        unSubmitListView.setXListViewListener(this);

        headerView = View.inflate(getActivity(), R.layout.listview_header_personal_record_unsubmit, null);
        // The header is added before setAdapter, an order that older ListView versions require for
        // header views.
        unSubmitListView.addHeaderView(headerView);
        headerView.findViewById(R.id.cpb_submit_all).setOnClickListener(this);

        // While the adapter has no rows, the list hides itself and shows the scroll view with its
        // footer in its place.
        unSubmitListView.setEmptyView(scrollView);
        adapter = new ReceiptAdapter(receipts);
        unSubmitListView.setAdapter(adapter);
        recordReceiptButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void refreshData() {
        // The list view exists only after onCreateView has run; before that, the request is made
        // directly rather than through the posted LoadReceiptsTask.
        if (unSubmitListView != null) {
            ColorUtils.post(new LoadReceiptsTask(this));
        } else {
            loadReceipts();
        }
    }

    private void loadReceipts() {
        // Read before the request so that rows bound from the new data use the current setting.
        canSubmit = AppConfig.isSubmitEnabled();
        receiptRepository.loadUnsubmitReceipts(SessionInfo.getToken(), SessionInfo.getUserId(), new ReceiptsCallback(this, getActivity()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.but_record_receipt:
                ((PersonalRecordFragment) getParentFragment()).showPopup(recordReceiptButton);
                break;
            case R.id.cpb_submit_all:
                submitAll();
                break;
        }
    }

    private void submitAll() {
        receiptRepository.submitAllReceipts(SessionInfo.getToken(), SessionInfo.getUserId(), new SubmitAllCallback(this, getActivity()));

    }


    /**
     * This single method answers the refresh callback of both the list and the empty scroll view,
     * because the fragment is registered as the listener on each.
     */
    @Override
    public void onRefresh() {
        loadReceipts();
    }

    @Override
    public void onLoadMore() {

    }

    class ReceiptAdapter extends BaseSectionAdapter<ReportItem> implements PullToRefreshExpandableListView.HeaderPositionProvider {

        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;

        /**
         * The header and item types are 0 and 1, which meets the adapter rule that view types run
         * from 0 to getViewTypeCount() minus 1.
         */
        private int[] viewTypes = new int[]{TYPE_HEADER, TYPE_ITEM};

        public ReceiptAdapter(List<ReportItem> items) {
            super(items);
        }

        @Override
        protected BaseViewHolder createViewHolder(int type, int position) {
            BaseViewHolder viewHolder = null;

            if (type == TYPE_HEADER) {
                FrameLayout headerView = new FrameLayout(getActivity());
                View titleView = View.inflate(getActivity(), R.layout.listview_title_report, null);
                headerView.addView(titleView);
                DateViewHolder dateViewHolder = new DateViewHolder(headerView, type);

                dateViewHolder.dateText = (TextView) headerView.findViewById(R.id.tv_title_date);
                viewHolder = dateViewHolder;
            } else if (type == TYPE_ITEM) {
                ReceiptItemView view = new ReceiptItemView(getActivity());
                ReceiptViewHolder receiptViewHolder = new ReceiptViewHolder(view, type);
                View submit = view.findViewById(R.id.cpb_submit_single);
                receiptViewHolder.submitButton = submit;
                receiptViewHolder.receiptView = view;
                viewHolder = receiptViewHolder;
            }

            return viewHolder;
        }

        @Override
        protected void bindView(int position, BaseViewHolder holder, ReportItem receipt) {
            if (holder.type == TYPE_HEADER) {

                ((DateViewHolder) holder).dateText.setText(receipt.date);

            } else if (holder.type == TYPE_ITEM) {
                ReceiptViewHolder receiptViewHolder = (ReceiptViewHolder) holder;

                // A fresh listener is attached on every bind because holders are reused, so the
                // receipt at a given row changes from one bind to the next.
                receiptViewHolder.submitButton.setOnClickListener(new ReceiptClickListener(this, receipt));

                receiptViewHolder.receiptView.bind(canSubmit,
                        receipt.subject_color,
                        receipt.subject_icon,
                        receipt.amount,
                        receipt.receipt_count,
                        receipt.is_invoice,
                        receipt.subject_name,
                        receipt.state,
                        receipt.project_name,
                        "approve",
                        receipt.subject_enabled,
                        receipt.project_enabled
                        , new SubmitSingleCallback(this, receipt)
                );
            }
        }

        @Override
        public int getViewTypeCount() {
            return viewTypes.length;
        }

        @Override
        public boolean isHeaderPosition(int position) {
            // Only the very first position is reported as a header, wherever the date header rows
            // from buildItems happen to fall.
            return position == 0;
        }

        @Override
        public List<SectionItem> buildItems(List<ReportItem> list) {
            // Each receipt gets an item row, preceded by a header row when no earlier row shares
            // its date; for example, dates A, A, B give header A, A, A, header B, B. Rows land
            // under the right header only when the input list is already grouped by date.
            List<SectionItem> sectionItems = new ArrayList<SectionItem>();
            for (ReportItem receipt : list) {
                SectionItem item = new SectionItem(receipt, TYPE_ITEM);
                boolean exists = false;
                for (SectionItem existItem : sectionItems) {
                    // Header rows wrap a receipt too, so comparing every existing row's date works
                    // for both kinds; the OR keeps a match once one is found.
                    exists = ((ReportItem) existItem.data).date.equals(receipt.date) || exists;
                }
                if (!exists) {
                    sectionItems.add(new SectionItem(receipt, TYPE_HEADER));
                }
                sectionItems.add(item);
            }

            return sectionItems;
        }

        private class ReceiptViewHolder extends BaseViewHolder {
            public ReceiptViewHolder(View itemView, int position) {
                super(itemView, position);
            }

            public View submitButton;
            public ReceiptItemView receiptView;
        }

        private class DateViewHolder extends BaseViewHolder {
            public DateViewHolder(View itemView, int position) {
                super(itemView, position);
            }

            public TextView dateText;
        }
    }
}
