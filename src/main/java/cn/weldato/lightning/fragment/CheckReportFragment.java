/*
 * Lists reports awaiting approval, grouped by submitter name, in a pull-to-refresh list with a
 * header that shows the count and total amount. refreshList rebuilds reportGroups from the reports
 * field and notifies the adapter. Each section's pass button goes to SectionApproveListener, and
 * row removal in the list goes to ReportRemoveListener. Decisions go through submitDecision to
 * ReceiptListRequest, and ReportDecisionCallback takes the reply. Tapping a row opens
 * ReportDetailActivity from the parent fragment with request code 11.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.adapter.SectionListAdapter;
import cn.weldato.lightning.api.impl.ReceiptListRequest;
import cn.weldato.lightning.api.impl.ReceiptSuggestionRequest;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.domain.protocol.ReportWaitList.Report;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.CommonUtils;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.MyDragDeleteListView;

import com.markmao.pulltorefresh.widget.XListView.IXListViewListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 待报销单审批的Fragment
 * 
 */
public class CheckReportFragment extends BaseFragment implements
		OnItemClickListener, IXListViewListener {
	private View rootView;
	ReportAdapter adapter;
	MyDragDeleteListView listView;
	/**
	 * The map handed to the adapter; refreshList clears and refills this same instance rather than
	 * replacing it.
	 */
	private LinkedHashMap<String, List<Report>> reportGroups = new LinkedHashMap<String, List<Report>>();
	/**
	 * The flat source list that refreshList groups.
	 */
	List<Report> reports = new ArrayList<Report>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_check_report, null);
		listView = (MyDragDeleteListView) rootView
				.findViewById(R.id.pslv_check_report);
		listView.setSelector(R.drawable.list_item_selector_none);
		listView.setBackgroundColor(ColorUtils.getColor(R.color.baseWhiteColor));
		adapter = new ReportAdapter(reportGroups);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		// Rows of the adapter's section view type are the ones the list pins while scrolling.
		listView.setPinnedItemType(adapter.getSectionViewType());
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.stopLoadMore();
		listView.setDivider(null);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnRemoveListener(new ReportRemoveListener(this));
		return rootView;
	}

	public void reload() {
		refresh();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 刷新此页面；
	 */
	public void onEvent(EventBusObject event) {
	    // Other event codes are ignored.
	    if(event.eventCode==EventBusObject.CODE_CHECK_REPORT_FRAGMENT_REFRESH_DATA)
	    	reload();
	}
	

	protected void rejectReport(final Report item, int position) {
		submitDecision(item, false, position);
	}
	

	/**
	 * Sends the report id plus the id of its approve or reject option, chosen by isApprove; a null
	 * item sends nothing. ReportDecisionCallback receives the row position and the item along with
	 * the reply.
	 */
	private void submitDecision(final Report item, boolean isApprove, int position) {
		if (item == null) {
			return;
		}
		new ReceiptListRequest().checkReport(
				SessionInfo.getUserId(), SessionInfo.getCompanyId(), 
				item.id, 
				isApprove? item.approve.id : item.reject.id,  
				null, 
				new ReportDecisionCallback(this, getActivity(),
						position, item));
	}

	protected void approveReport(Report item, int position) {
		submitDecision(item, true, position);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refresh();
	}
	
	private void loadReports() {
		new ReceiptSuggestionRequest().getReportList(SessionInfo.getUserId(), SessionInfo.getCompanyId(), 
				new ReportListCallback(this, hostActivity));
	}

	final void refreshList() {
		// Clearing first drops sections for users who no longer have pending reports.
		reportGroups.clear();
		double totalAmount = 0;
		for (Report report : reports) {
			// Groups by realname in first-seen order; e.g. reports from A, B, A give section A
			// with two reports, then B with one.
			List<Report> reportOfUser = reportGroups.get(report.realname);
			if (reportOfUser == null) {
				reportOfUser = new ArrayList<Report>();
				reportOfUser.add(report);
				reportGroups.put(report.realname, reportOfUser);
			} else {
				reportOfUser.add(report);
			}
			// amount must be a numeric string; Double.valueOf throws NumberFormatException for
			// other text and NullPointerException for null.
			totalAmount += Double.valueOf(report.amount);
		}
		((TextView)rootView.findViewById(R.id.tv_gray_title)).setText("待审批" + "(" + reports.size() + ")");
		((TextView)rootView.findViewById(R.id.tv_amount)).setText("￥" + CommonUtils.formatAmount(totalAmount));
		// The header count and total are set before the adapter is notified; e.g. amounts "12.5"
		// and "7.5" give 待审批(2) and a total of 20.0 passed to formatAmount.
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 通过或者驳回后的操作；
	 */
	void refreshAfterDecision(int position) {
		((CheckFragment)getParentFragment()).reloadReportTab();
		((HomePageFragment)getParentFragment().getFragmentManager().findFragmentByTag("tag_home_page_fragment")).refreshTab(position);		
	}

	class ReportAdapter extends SectionListAdapter<String, Report> {
		public ReportAdapter(
				Map<String, List<Report>> sectionItemGroups) {
			super(sectionItemGroups);
		}

		@Override
		public View createSectionView() {
			return View.inflate(getActivity(), R.layout.listview_title_check_report, null);
		}

		@Override
		public View createItemView() {
			return View.inflate(getActivity(), R.layout.listview_item_check_report, null);
		}

		@Override
		public void bindSectionView(int position, View convertView, ViewGroup parent,
				String section) {
			bindSection(position, convertView, parent, section);
		}

		@Override
		public void bindItemView(int position, View convertView, ViewGroup parent,
				Report item) {
			bindReport(position, convertView, parent, item);
		}

		public void bindReport(int position, View convertView,
				ViewGroup parent, Report item) {
			CircleView cv_subject = (CircleView) convertView.findViewById(R.id.cv_subject);
			cv_subject.setBackgroundColor(ColorUtils.parseColor(item.subj_color));
			// subj_color goes through ColorUtils.parseColor, and subj_icon must parse as an int
			// that is a valid index into CategoryIconMapper.icons.
			cv_subject.setBackgroundImageResource(CategoryIconMapper
					.icons[Integer.valueOf(item.subj_icon)]);
			((TextView) convertView.findViewById(R.id.tv_amount)).setText("￥" + CommonUtils.formatAmountText(item.amount));
			((TextView) convertView.findViewById(R.id.tv_subject)).setText(item.subj_name);
			((TextView) convertView.findViewById(R.id.tv_project_state)).setText(item.proj_name);
			((TextView) convertView.findViewById(R.id.tv_report_state)).setText("1".equals(item.is_invoice)? "发票" : "非发票");
			// The divider is hidden under the last report of each group, the reverse of the
			// binding list, which shows it there.
			if(isLastInSection(item))
				convertView.findViewById(R.id.v_bottom_line).setVisibility(View.INVISIBLE);
			else
				convertView.findViewById(R.id.v_bottom_line).setVisibility(View.VISIBLE);
		}

		public void bindSection(int position, View convertView,
				ViewGroup parent, final String section) {
			TextView realnameView = ((TextView)convertView.findViewById(R.id.tv_realname));
			final TextView passButton = (TextView) convertView.findViewById(R.id.cpb_pass);
			realnameView.setText(section);
			// Each bind attaches a new listener for the section's name, so a recycled section view
			// acts on the section it now shows.
			passButton.setOnClickListener(new SectionApproveListener(this, section));
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position minus one maps the list position to an adapter index, as in the binding list.
		Report item = adapter.getItemAt(position-1);
		if (item != null) {
			Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
			// Copies the entry into a ReportItem for the detail screen; id and subj_icon are
			// parsed to int, so non-numeric values throw NumberFormatException here.
			ReportItem dest = new ReportItem();
			dest.amount = item.amount;
			dest.id = Integer.parseInt(item.id);
			dest.name = item.name;
			dest.project_name = item.proj_name;
			dest.realname = item.realname;
			dest.subject_color = item.subj_color;
			dest.subject_icon = Integer.parseInt(item.subj_icon);
			dest.subject_name = item.subj_name;
			dest.is_invoice = item.is_invoice;
			intent.putExtra("isHaveSuggest", true);
			intent.putExtra("isExample", false);
			intent.putExtra("item", dest);
			// Request code 11 is matched in onActivityResult below.
			getParentFragment().startActivityForResult(intent, 11);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 on request 11 refreshes the report tab, refreshes home tab 1 and reloads this
		// list.
		if (resultCode == 1 && requestCode == 11) {
			refreshAfterDecision(1);
			refresh();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down runs the network load directly.
		loadReports();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void refresh() {
		// Before the view exists it loads at once; afterwards it posts a RefreshTask through
		// ColorUtils.
		if (listView != null)
			ColorUtils.post(new RefreshTask(this));
		else
			loadReports();

	}
}
