/*
 * Hosts four statistic pages made by StatisticPageFactory in a pager that cannot be dragged, with
 * a round-rect indicator for switching. Sample mode shows a fixed company title and no
 * personal-entry button, and adds an exit button when editable. In sample mode it refreshes on
 * becoming visible only when AppConfig.needRefresh is set. The indicator's scroll callback calls
 * refresh whenever the pager comes to rest, which loads and refreshes the current page and stores
 * it as currentPage. initContent must run before initData, because initData uses the pager that
 * initContent creates.
 */
package cn.weldato.lightning.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.MessageActivity;
import cn.weldato.lightning.activity.FrameworkChartActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.base.HomePageStatisticBaseFragment;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.factory.StatisticPageFactory;
import cn.weldato.lightning.view.NoDragViewPager;
import cn.weldato.lightning.view.ratioviewpager.MyRoundRectIndicatorView;

import java.lang.reflect.Field;

public class StatisticFragment extends HomePageBottomBaseFragment implements
		View.OnClickListener, MyRoundRectIndicatorView.OnPageScrollListener {

	private NoDragViewPager pager;
	private StatisticPagerAdapter adapter;
	private MyRoundRectIndicatorView indicator;
	private View rootView;
	/**
	 * Must be set before initContent and initData. It shapes the title bar and is passed to the
	 * factory for every page.
	 */
	boolean sample = false;
	/**
	 * Only read in sample mode, where it adds the exit button.
	 */
	private boolean editable = false;

	public void setSample(boolean sample) {
		this.sample = sample;
	}

	@Override
	public boolean isSample() {
		return sample;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The flag is cleared after one refresh, so later showings skip it until it is set again.
		if (!hidden && sample && AppConfig.needRefresh) {
			refresh();
			AppConfig.needRefresh = false;
		}
	}

	private StatisticPageFactory statisticFactory = new StatisticPageFactory();

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public int getCurrentPosition() {
		return pager.getCurrentItem();
	}

	@Override
	public void initContent() {
		if (sample) {
			titleBar.setCenterButtonVisibility(false);
			titleBar.setCenterTextVisibility(true);
			titleBar.setCenterText("示例企业");
			if (editable) {
				titleBar.setLeftTopButtonImageResource(R.drawable.selector_exit);
				titleBar.setLeftTopButtonOnclickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity,
								FrameworkChartActivity.class));
					}
				});
			}
		}
		rootView = View.inflate(getActivity(), R.layout.fragment_home_statistic, null);
		contentLayout.addView(rootView);
		pager = (NoDragViewPager) rootView.findViewById(R.id.vp_home_statistic);
		// The pager itself is disabled here; the indicator is attached to it in initIndicator.
		pager.setEnabled(false);
		// All four pages fall within the limit of 10 and stay attached.
		pager.setOffscreenPageLimit(10);
		initTopBar();
	}

	private void initTopBar() {
		// Sample mode gets no personal-entry button.
		if (isSample())
			return;
		titleBar.setRightTopFirstText("个人录入");
		titleBar.setRightTopFirstTextVisibility(true);
		titleBar.setRightTopFirstTextOnclickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(activity, ReceiptRecordActivity.class));
			}
		});
	}

	@Override
	public void initData() {
		adapter = new StatisticPagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		initIndicator();
		// The pager starts at position 0, so outside sample mode the check below always enables
		// the home fragment's sliding menu.
		pager.setCurrentItem(0);
		if (!sample){
			Fragment fragment = getFragmentManager().findFragmentByTag("tag_home_page_fragment");
			int currentitem = pager.getCurrentItem();
			if(currentitem == 0){
				((HomePageFragment) fragment).setSlidingMenuEnabled(true);
			}else{
				((HomePageFragment) fragment).setSlidingMenuEnabled(false);
			}
		}

	}

	private void initIndicator() {
		indicator = (MyRoundRectIndicatorView) rootView
				.findViewById(R.id.psts_company_info);
		// This fragment receives onPageScrolled, and that callback is what drives refresh.
		indicator.setOnPageScrolledLintener(this);
		indicator.setViewPager(pager);
		indicator
				.setOnPageSelectedLintener(new MyRoundRectIndicatorView.OnPageSelectedListener() {

					@Override
					public void onPageSelectedListener(int position) {
						if (position == 0) {
							((HomePageFragment) getFragmentManager().findFragmentByTag(
									"tag_home_page_fragment")).setSlidingMenuEnabled(true);
						} else
							((HomePageFragment) getFragmentManager().findFragmentByTag(
									"tag_home_page_fragment")).setSlidingMenuEnabled(false);
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			// Forwarded only when the result is 1, the request is 21, data is present, and a
			// refresh has already set currentPage.
			if (requestCode == 21 && currentPage != null && data != null)
				currentPage.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// After detaching, the Fragment field mChildFragmentManager is set to null by reflection; a
			// missing field or denied access becomes a RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_right_first:
			startActivity(new Intent(activity, MessageActivity.class));
			break;

		}
	}

	private HomePageStatisticBaseFragment currentPage;

	@Override
	public void refresh() {
		// The factory keeps one page per position, so this is the page the pager shows.
		HomePageStatisticBaseFragment page = (HomePageStatisticBaseFragment) adapter.getItem(pager.getCurrentItem());
		currentPage = page;
		if (page != null) {
			// lazyLoad runs before refresh so the page's views exist before it is refreshed.
			page.lazyLoad();
			page.refresh();
		}
		indicator.refresh();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (positionOffsetPixels == 0 && positionOffset == 0) {
			refresh();
		}
	}

	private class StatisticPagerAdapter extends FragmentPagerAdapter {

		public StatisticPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String title = "";
			// Positions 0 to 3 are overview, year, month and day; any other position gets an empty
			// title.
			switch (position) {
			case 0:
				title = "总览";
				break;
			case 1:
				title = "年";
				break;
			case 2:
				title = "月";
				break;
			case 3:
				title = "日";
				break;
			}
			return title;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		@SuppressLint("ValidFragment")
		public Fragment getItem(int position) {
			// The sample flag goes to the factory, so every page is created in the same mode as
			// this fragment.
			return statisticFactory.create(position, sample);
		}

		@Override
		public int getCount() {
			// Fixed at four, matching the four titles in getPageTitle.
			return 4;
		}

	}

}
