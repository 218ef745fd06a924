/*
 * Shows pending company-binding applications in a pull-to-refresh list and lets the reviewer open
 * one for checking. loadApplies requests the list, and BoundApplyCallback takes the reply. refresh
 * loads directly before the list view exists and otherwise posts a RegisterCallback through
 * ColorUtils. A refresh event on the EventBus reloads the page. A tap opens UserBoundCheckActivity
 * from the parent fragment with request code 12.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.UserBoundCheckActivity;
import cn.weldato.lightning.adapter.SectionListAdapter;
import cn.weldato.lightning.api.impl.ReceiptSuggestionRequest;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.BoundApplyList.BoundApply;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.view.PullToRefreshExpandableListView;

import com.markmao.pulltorefresh.widget.XListView.IXListViewListener;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckBoundApplyFragment extends BaseFragment implements OnItemClickListener, IXListViewListener{

	PullToRefreshExpandableListView listView;
	BoundApplyAdapter adapter;
	/**
	 * Handed to the adapter at construction; sections keep insertion order.
	 */
	LinkedHashMap<String, List<BoundApply>> applyGroups = new LinkedHashMap<String, List<BoundApply>>();
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_check_bound, null);
		listView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.pslv_check_report);
		listView.setBackgroundColor(Color.WHITE);
		listView.setSelector(R.drawable.list_item_selector_none);
		adapter = new BoundApplyAdapter(applyGroups);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		// Pull-down refresh is on and load-more is off, so only onRefresh does work and onLoadMore
		// stays empty.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.stopLoadMore();
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refresh();
	}
	
	/**
	 * This registration is undone in onDestroy(). Keep the two calls paired so the bus never holds on to a
	 * stale instance.
	 */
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
	    // Events with other codes are ignored, so one event type can address different fragments
	    // by code.
	    if(event.eventCode==EventBusObject.CODE_CHECK_BOUND_FRAGMENT_REFRESH_DATA)
	    	reload();
	}

	public void reload() {
		refresh();
	}

	private void loadApplies() {
		new ReceiptSuggestionRequest().getBoundApplyList(SessionInfo.getUserId(), SessionInfo.getCompanyId(), 
				new BoundApplyCallback(this, hostActivity));
	}

	public class BoundApplyAdapter extends SectionListAdapter<String, BoundApply>{

		public BoundApplyAdapter(
				Map<String, List<BoundApply>> sectionItemGroups) {
			super(sectionItemGroups);
		}

		@Override
		public View createSectionView() {
			// Sections render as empty Views, so applications appear without visible group
			// headings.
			return new View(getActivity());
		}

		@Override
		public View createItemView() {
			return View.inflate(getActivity(), R.layout.listview_item_bound_apply, null);
		}

		@Override
		public void bindSectionView(int position, View convertView, ViewGroup parent,
				String section) {
			bindSection(position, convertView, parent, section);
		}

		@Override
		public void bindItemView(int position, View convertView, ViewGroup parent,
				BoundApply item) {
			bindApply(position, convertView, parent, item);
		}

		public void bindSection(int position, View convertView,
				ViewGroup parent, String section) {
			
		}

		public void bindApply(int position, View convertView,
				ViewGroup parent, BoundApply item) {
			((TextView)convertView.findViewById(R.id.tv_realname)).setText(item.realname);
			((TextView)convertView.findViewById(R.id.tv_date)).setText(item.apply_time);
			// The bottom divider shows only under the last application of each section; elsewhere
			// it is INVISIBLE rather than GONE, so the row height stays the same.
			convertView.findViewById(R.id.v_bottom_line).setVisibility(isLastInSection(item)?
					View.VISIBLE:View.INVISIBLE);
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position minus one accounts for one leading row in the list; e.g. list position 2 maps
		// to adapter index 1.
		BoundApply apply = adapter.getItemAt(position-1);
		if(apply!=null){
			Intent intent = new Intent(getActivity(), UserBoundCheckActivity.class);
			intent.putExtra("user", apply);
			// Started from the parent fragment, so the result is delivered to the parent's
			// onActivityResult.
			getParentFragment().startActivityForResult(intent, 12);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 on request 12 reloads the bind tab, refreshes home tab 1 and reloads this list.
		if(resultCode == 1 && requestCode == 12){
			refreshAfterApply(1);
			refresh();
		}
	}

	/**
	 * Casts the parent to CheckFragment and looks up the home page fragment by its tag in the
	 * parent's fragment manager, so both must be present. The position chooses which home tab to
	 * refresh.
	 */
	private void refreshAfterApply(int position) {
		((CheckFragment)getParentFragment()).reloadBindTab();
		((HomePageFragment)getParentFragment().getFragmentManager().findFragmentByTag("tag_home_page_fragment")).refreshTab(position);		
	}

	@Override
	public void onRefresh() {
		loadApplies();
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void refresh() {
		// Before the list view exists the request goes out at once; afterwards the work is posted
		// through ColorUtils as a RegisterCallback.
		if(listView!=null)
			ColorUtils.post(new RegisterCallback(this));
		else
			loadApplies();
		
	}
}
