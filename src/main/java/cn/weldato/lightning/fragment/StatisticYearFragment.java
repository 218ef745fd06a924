package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.base.HomePageStatisticBaseFragment;
import cn.weldato.lightning.view.ChartPageView;
import cn.weldato.lightning.view.HomeNoSlidingMenuViewPager;

import java.util.TimeZone;

/**
 * Year version of the month pager: each page covers one calendar year, with centerPosition as the
 * current year.
 */
public class StatisticYearFragment extends HomePageStatisticBaseFragment implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private YearPagerAdapter adapter;
	private DateTime dateHelper;
	private int pageCount = Integer.MAX_VALUE;
	// the pager starts in the middle so that earlier and later years can both be reached
	private int centerPosition = Integer.MAX_VALUE / 2;
	private ChartPageView currentView;
	private FrameLayout container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.container = new FrameLayout(this.getActivity());
		this.container.setBackgroundColor(0xfff1f2f2);
		return this.container;
	}

	@Override
	public void lazyLoad() {

		// The empty-container check makes the pager setup run once per view.
		if (this.container.getChildCount() == 0) {
			viewPager = new HomeNoSlidingMenuViewPager(this.getActivity());

			adapter = new YearPagerAdapter();
			dateHelper = DateTime.today(TimeZone.getDefault());

			viewPager.setAdapter(adapter);
			// Starting at the middle index leaves about a billion pages on each side, so the user
			// practically never reaches an edge.
			viewPager.setCurrentItem(centerPosition, false);
			viewPager.setOnPageChangeListener(this);

			this.container.addView(viewPager);
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This needs lazyLoad to have created the adapter first.
		adapter.notifyDataSetChanged();
	}

	private class YearPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Worked example: one page left of centerPosition gives offset -1, which is mapped to
			// the previous year by the else branch.
			int offset = position - centerPosition;
			String dateFrom, dateTo;
			if (offset >= 0) {
				// Only the year is taken from the helper, and the range is always spelled out as
				// January 1 to December 31 of that year.
				dateFrom = dateHelper.plus(offset, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getYear() + "-01-01";
				dateTo = dateHelper.plus(offset, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getYear() + "-12-31";
			} else {
				offset = Math.abs(offset);
				dateFrom = dateHelper.minus(offset, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getYear() + "-01-01";
				dateTo = dateHelper.minus(offset, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getYear() + "-12-31";
			}
			// The true flag marks this page as a year view.
			ChartPageView view = new ChartPageView(getActivity(), (BaseFragment) getParentFragment(), true, isExample,
					dateFrom, dateTo);

			// Tagging with the position lets refresh look the page up through findViewWithTag.
			view.setTag(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	@Override
	public void refresh() {
		ChartPageView currentView = (ChartPageView) viewPager.findViewWithTag(viewPager.getCurrentItem());
		if (currentView != null) {
			currentView.refresh();
		}
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// A zero pixel offset together with a zero fraction means the pager is at rest on a page,
		// so only the settled page gets refreshed.
		if (positionOffsetPixels == 0 && positionOffset == 0.0f) {
			refresh();
		}
	}

}
