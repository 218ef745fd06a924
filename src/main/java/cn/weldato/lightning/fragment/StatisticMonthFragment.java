/*
 * Pages through monthly charts, one ChartPageView per calendar month, and builds the pager lazily
 * on the first lazyLoad call. The adapter reports Integer.MAX_VALUE pages and the pager opens at
 * the middle index. A page's distance from that middle index is its month offset from the date
 * taken in lazyLoad. Each page is tagged with its position, so refresh can find the visible page
 * and reload it, and a scroll that settles exactly on a page triggers that refresh. lazyLoad must
 * run before refresh or onActivityResult, because both use objects it creates.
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

import hirondelle.date4j.DateTime;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.base.HomePageStatisticBaseFragment;
import cn.weldato.lightning.view.ChartPageView;
import cn.weldato.lightning.view.HomeNoSlidingMenuViewPager;

import java.util.TimeZone;

public class StatisticMonthFragment extends HomePageStatisticBaseFragment implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private MonthPagerAdapter adapter;
	private DateTime dateHelper;
	/**
	 * Page count reported to the pager; with the center at half of it, roughly a billion months
	 * are reachable in each direction.
	 */
	private int pageCount = Integer.MAX_VALUE;
	// the pager starts in the middle so that earlier and later months can both be reached
	private int centerPosition = Integer.MAX_VALUE / 2;
	private FrameLayout container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.container = new FrameLayout(this.getActivity());
		this.container.setBackgroundColor(0xfff1f2f2);
		return this.container;
	}

	@Override
	public void lazyLoad() {
		// The child check means a second lazyLoad call leaves the existing pager alone instead of
		// stacking another one.
		if (this.container.getChildCount() == 0) {
			viewPager = new HomeNoSlidingMenuViewPager(this.getActivity());

			adapter = new MonthPagerAdapter();
			// Every page offset is measured from this date, fixed at the first load.
			dateHelper = DateTime.today(TimeZone.getDefault());

			viewPager.setAdapter(adapter);
			// false jumps straight to the center page without a smooth scroll through the
			// positions in between.
			viewPager.setCurrentItem(centerPosition, false);
			viewPager.setOnPageChangeListener(this);

			this.container.addView(viewPager);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.notifyDataSetChanged();
	}

	private class MonthPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Example: position centerPosition - 2 gives offset -2, which is two months before
			// dateHelper.
			int offset = position - centerPosition;
			String dateFrom, dateTo;
			if (offset >= 0) {
				// LastDay clamps the day when the target month is shorter. For example, the 31st
				// shifted into a 30-day month becomes the 30th instead of spilling into the next
				// month. The start and end of that month then give the page's range in date4j's
				// YYYY-MM-DD form.
				dateFrom = dateHelper.plus(0, offset, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getStartOfMonth().format("YYYY-MM-DD");
				dateTo = dateHelper.plus(0, offset, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getEndOfMonth().format("YYYY-MM-DD");
			} else {// 负数
				// The offset is made positive because minus takes a positive count of months.
				offset = Math.abs(offset);
				dateFrom = dateHelper.minus(0, offset, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getStartOfMonth().format("YYYY-MM-DD");
				dateTo = dateHelper.minus(0, offset, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay).getEndOfMonth().format("YYYY-MM-DD");
			}
			ChartPageView view = new ChartPageView(getActivity(), (BaseFragment) getParentFragment(), false, isExample,
					dateFrom, dateTo);
			// The tag is the autoboxed position, which refresh later matches through
			// findViewWithTag.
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
		// findViewWithTag compares tags with equals, so the boxed current item finds the page
		// tagged in instantiateItem.
		ChartPageView view = (ChartPageView) viewPager.findViewWithTag(viewPager.getCurrentItem());
		if (view != null) {
			view.refresh();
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
		// Both values are zero only when the scroll rests exactly on a page, so mid-drag callbacks
		// do not reload the chart.
		if (positionOffsetPixels == 0 && positionOffset == 0.0f) {
			refresh();
		}
	}
}
