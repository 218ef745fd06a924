/*
 * Shows a paged list of report items for one subject, project or user, grouped under date headers,
 * and opens a detail screen when a row is tapped. titleText reads the filter values from the
 * launching intent into fields, and initNext builds the list, binds the adapter to the shared
 * reports list and requests page 1. onLoadMore advances page and requests the next page. A detail
 * screen that returns result 1 triggers a reload of page 1 and passes result 1 on to whoever
 * opened this screen.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.adapter.GroupedListAdapter;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.ReceiptListService;
import cn.weldato.lightning.net.request.ReceiptListRequest;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.ErrorReporter;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;
import cn.weldato.lightning.view.ReceiptItemView2;

import com.markmao.pulltorefresh.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ReportListActivity extends RightDragBackBaseActivity implements
        AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    private ReceiptListService reportService = new ReceiptListRequest();
    ReportItemAdapter adapter;
    private String startTime; // 开始时间
    private String endTime;  // 结束时间
    private String dimension;  // 维度
    private int itemId;
    private int state;
    private boolean isExample;
    private String invoice;
    PullToRefreshExpandableListView listView;

    /**
     * The adapter is built over this same list, so it shows whatever this list holds.
     */
    List<ReportItem> reports = new ArrayList<ReportItem>();

    private int page = 1;

    /**
     * Read from AppConfig in initNext before the first load, and passed to every row in bindItem.
     */
    private boolean showAmount = true;

    @Override
    public void initNext() {
        listView = new PullToRefreshExpandableListView(this);
        listView.setBackgroundColor(ColorUtils.getColor(R.color.baseWhiteColor));
        listView.setDivider(null);
        adapter = new ReportItemAdapter(reports);
        listView.setAdapter(adapter);
        listView.setSelector(R.drawable.list_item_selector_none);
        // Pull-down refresh is turned off here, and onRefresh is left empty to match.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.stopLoadMore();
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        fl_content.addView(listView);
        showAmount = AppConfig.isShowAmount();
        loadReports(page);
    }

    @Override
    public String titleText() {

        // Every filter field that loadReports uses is set here, so this must run before the first
        // load. If the "id" extra is missing or not a number, Integer.valueOf throws
        // NumberFormatException.
        Intent intent = getIntent();

        dimension = intent.getStringExtra("dimension");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        itemId = Integer.valueOf(intent.getStringExtra("id"));
        state = intent.getIntExtra("state", 0);
        isExample = intent.getBooleanExtra("isExample", false);
        invoice = intent.getStringExtra("invoice");

        return intent.getStringExtra("name");
    }

    /**
     * Requests one page of 20 items. Only the id list that matches dimension carries itemId, and
     * the other two go out empty. With dimension "project" and itemId 7 the call gets subject [],
     * project [7], user []. A dimension that matches none of the three sends all lists empty.
     */
    public void loadReports(int page) {
        ReportListCallback callback;
        callback = new ReportListCallback(this, ReportListActivity.this, page);
        List<Integer> ids = new ArrayList<Integer>();
        ids.add(itemId);

        reportService.getReportList(SessionInfo.getToken(),
                SessionInfo.getCompanyId(),
                page + "",
                "20",
                "subject".equals(dimension) ? ids : new ArrayList<Integer>(),
                "project".equals(dimension) ? ids : new ArrayList<Integer>(),
                "user".equals(dimension) ? ids : new ArrayList<Integer>(),
                startTime, endTime, state, invoice, callback);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 减去列表头
        position = position - 1;
        try {
            // Only rows of view type 1 open the detail screen. getItemIndex turns the row position
            // into an index in reports, so header rows never open it. Any exception here goes to
            // ErrorReporter instead of crashing the screen.
            if (adapter.getItemViewType(position) == 1) {
                Intent intent = new Intent(this, ReportDetailActivity.class);
                intent.putExtra("isExample", isExample);
                intent.putExtra("item", reports.get(adapter.getItemIndex(position)));
                // onActivityResult matches request code 13.
                startActivityForResult(intent, 13);
            }
        }catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so it always names the page being loaded: the first
        // scroll to the end asks for page 2.
        page++;
        loadReports(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 from the detail screen (code 13) reloads page 1. setResult(1) tells the
        // screen that opened this one that data changed.
        if (resultCode == 1 && requestCode == 13) {
            loadReports(1);
            setResult(1);
        }
    }

    /**
     * Groups rows by date. sameDate and dateOf supply the grouping key, createHeaderView and
     * bindDateHeader draw the date header, and createItemView and bindItem draw each report row.
     */
    class ReportItemAdapter extends GroupedListAdapter<ReportItem, String> {

        @Override
        public View createItemView() {
            return new ReceiptItemView2(ReportListActivity.this);
        }

        @Override
        public void bindItem(int position, View view, ViewGroup viewGroup, ReportItem data) {
            ((ReceiptItemView2) view).setData(showAmount,
                    data.subject_color,
                    data.getSbjIcon(),
                    data.amount,
                    data.state,
                    "1".equals(data.is_invoice) ? "发票" : "非发票",
                    data.realname,
                    "",
                    data.subject_name,
                    data.project_name);
        }

        @Override
        public View createHeaderView() {
            FrameLayout view = new FrameLayout(ReportListActivity.this);
            View headerView = View.inflate(ReportListActivity.this, R.layout.listview_title_report, null);
            view.addView(headerView);
            return view;
        }

        @Override
        public void bindDateHeader(int position, View view, ViewGroup viewGroup, String data) {
            TextView textView = (TextView) view.findViewById(R.id.tv_title_date);
            textView.setText(data);
        }

        @Override
        public boolean sameDate(ReportItem data1, ReportItem data2) {
            return data1.date.equals(data2.date);
        }

        @Override
        public String dateOf(ReportItem data) {
            return data.date;
        }

        public ReportItemAdapter(List<ReportItem> data) {
            super(data);
        }
    }
}
