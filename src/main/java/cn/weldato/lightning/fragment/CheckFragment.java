/*
 * Hosts two review tabs, expense reports and binding applications, in a pager under a triangle
 * indicator. initView wires the pager to a CheckPagerAdapter whose pages come from PageFactory. It
 * then asks reportApi to load data for both tabs, with callbacks that hold this fragment. refresh
 * reloads both tabs and calls refresh on every page, and onActivityResult passes any result of 1
 * on to each page.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.ReceiptRequestBase;
import cn.weldato.lightning.api.impl.ReceiptSuggestionRequest;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.factory.PageFactory;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.view.MyTriangleIndicatorView;
import cn.weldato.lightning.view.NoSlidingMenuViewPager;

import java.lang.reflect.Field;

public class CheckFragment extends HomePageBottomBaseFragment{
	NoSlidingMenuViewPager viewPager;
	MyTriangleIndicatorView tabIndicator;
	private CheckPagerAdapter pagerAdapter;
	private ReceiptRequestBase reportApi = new ReceiptSuggestionRequest();
	com.google.gson.Gson gson = new com.google.gson.Gson(); 
	int pageIndex = 0;
	int pageCount = 0;

	private PageFactory pageFactory = new PageFactory();
	
	
	@Override
	public void addContentView() {
		contentLayout.addView(View.inflate(getActivity(), R.layout.fragment_check_content, null));
	}

	@Override
	public void initView() {
		viewPager = (NoSlidingMenuViewPager) contentLayout.findViewById(R.id.vp_check);
		tabIndicator = (MyTriangleIndicatorView) contentLayout.findViewById(R.id.psts_check);
		pagerAdapter = new CheckPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setOnPageSelectedLintener(new PageSelectListener(this));
		tabIndicator.setViewPager(viewPager);
		// Both tab loads run at set-up; the child pages also call reloadBindTab and
		// reloadReportTab after a decision.
		reloadBindTab();
		reloadReportTab();
	}
	
	public void reloadReportTab() {
		reportApi.loadReportTab(SessionInfo.getUserId(), SessionInfo.getCompanyId(), new ReportTabCallback(this));
	}
	
	public void reloadBindTab(){
		reportApi.loadBindTab(SessionInfo.getUserId(), SessionInfo.getCompanyId(), new BindTabCallback(this));
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets the support library's private mChildFragmentManager to null by reflection after
			// detach, so a later getChildFragmentManager creates a new one. A missing field or
			// denied access is rethrown as RuntimeException.
			Field mChildFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			mChildFragmentManager.setAccessible(true);
			mChildFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 1){
			// Only results of 1 are passed on; the receivers then filter by request code, as
			// CheckReportFragment does for 11 and CheckBoundApplyFragment for 12.
			for(int i=0; i<pagerAdapter.getCount(); i++)
				pagerAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
		}
	}

	private class CheckPagerAdapter extends FragmentPagerAdapter{

		public CheckPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Fixed at two pages. The titles in getPageTitle() and pageFactory must both cover positions 0
			// and 1.
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
			return pageFactory.getFragment(position);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Positions other than 0 and 1 get an empty title.
			CharSequence title = "";
			switch (position) {
			case 0:
				title = "报销单";
				break;
			case 1:
				title = "绑定申请";
				break;
			}
			return title;
		}
	}

	@Override
	public void refresh() {
			reloadBindTab();
			reloadReportTab();
			// Each page must be a BaseFragment, or the cast in the loop throws.
			int count = pagerAdapter.getCount();
			for (int i = 0; i < count; i++) {
				((BaseFragment)pagerAdapter.getItem(i)).refresh();
			}
	}
}
