/*
 * Shows daily statistics in a practically endless pager of DayStatisticView pages, one per
 * calendar day, centered on today. The pager is built on the first lazy load, jumps to the center
 * position, and reports scrolls back to this fragment. When the pager comes to rest, refresh
 * refreshes the visible page. On today's page only, it also requests the day statistics again, and
 * the result is copied into the statistics list that every page was given.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.base.HomePageStatisticBaseFragment;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.domain.protocol.SubmitDayList;
import cn.weldato.lightning.net.ProgressDialogRequestListener;
import cn.weldato.lightning.net.request.DayStatisticApi;
import cn.weldato.lightning.view.DayStatisticView;
import cn.weldato.lightning.view.HomeNoSlidingMenuViewPager;
import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class StatisticDayFragment extends HomePageStatisticBaseFragment implements
		ViewPager.OnPageChangeListener {
	ViewPager pager;
	private FrameLayout container;
	private DayPagerAdapter adapter;
	/**
	 * With MAX_VALUE pages and the start at half of it, swiping in either direction has no
	 * practical end.
	 */
	private int pageCount = Integer.MAX_VALUE;
	// the page at this position shows today; pages before and after it show earlier and later days
	private int centerPosition = Integer.MAX_VALUE / 2;
	/**
	 * Set to today at the first lazy load; every page's date is an offset from it.
	 */
	private DateTime calendar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = new FrameLayout(getActivity());
		this.container.setBackgroundColor(0xfff1f2f2);
		return this.container;
	}

	@Override
	public void onLazyLoad() {
		// Guards against building the pager twice: once it has been added, later lazy loads do
		// nothing.
		if (container.getChildCount() == 0) {
			pager = new HomeNoSlidingMenuViewPager(getActivity());
			adapter = new DayPagerAdapter();
			calendar = DateTime.today(TimeZone.getDefault());
			pager.setAdapter(adapter);
			// Passing false jumps straight to today's page with no scroll animation.
			pager.setCurrentItem(centerPosition, false);
			pager.setOnPageChangeListener(this);
			container.addView(pager);
		}
	}

	List<SubmitDayList.SubmitDay> statistics = new ArrayList<SubmitDayList.SubmitDay>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void loadDayData() {
		// In sample mode no request is made, and pages keep whatever statistics already holds.
		if (!sample)
			new DayStatisticApi().loadDayStatistics(SessionInfo.getCompanyId(), SessionInfo.getUserId(),
					new ProgressDialogRequestListener<SubmitDayList>(getActivity()) {
						@Override
						public void onResponsePublish(SubmitDayList result) {
							super.onResponsePublish(result);
							// Pages hold this list, so it is filled in place and the shown page reads it again.
							statistics.clear();
							statistics.addAll(result.data);
							adapter.notifyDataSetChanged();
							// Pages are tagged with their position, so the current item number
							// finds the visible page. The result is null if that page has not been
							// created.
							DayStatisticView view = (DayStatisticView) pager.findViewWithTag(pager.getCurrentItem());
							if (view != null)
								view.refresh();
						}
					});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void refresh() {
		int p = pager.getCurrentItem();
		DayStatisticView view = (DayStatisticView) pager.findViewWithTag(p);
		// Only today's page, the center position, reloads data from the server; other days just
		// refresh their view.
		if (p == centerPosition) {
			loadDayData();
		}
		if (view != null)
			view.refresh();

	}

	private class DayPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Position center+2 gives offset 2, two days after today. Position center-3 gives -3,
			// which becomes 3 days before today. firstDay and lastDay are always the same date, so
			// each page covers a single day.
			int offset = position - centerPosition;
			String firstDay;
			String lastDay;
			if (offset >= 0) {
				// date4j's "YYYY-MM-DD" pattern gives a four-digit year, then month and day.
				firstDay = calendar.plusDays(offset).format("YYYY-MM-DD");
				lastDay = calendar.plusDays(offset).format("YYYY-MM-DD");
			} else {
				offset = Math.abs(offset);
				firstDay = calendar.minusDays(offset).format("YYYY-MM-DD");
				lastDay = calendar.minusDays(offset).format("YYYY-MM-DD");
			}
			DayStatisticView view = new DayStatisticView(getActivity(),
					(BaseFragment) getParentFragment(), sample, firstDay, lastDay,
					statistics);
			// This tag is how refresh and loadDayData find this page by position.
			view.setTag(position);
			container.addView(view);
			return view;
		}

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// A zero offset in both pixels and fraction means the pager is at rest on a page, which is
		// when refresh runs.
		if (positionOffsetPixels == 0 && positionOffset == 0) {
			refresh();
		}
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
