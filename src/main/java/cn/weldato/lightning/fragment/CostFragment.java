/*
 * Shows cost records as five OrderStatusView pages, one per status, in a pager with a round-rect
 * tab indicator. initContent sets up the title bar and inflates the layout into contentLayout.
 * initData then wires the pager, adapter and indicator, so the layout must already be in place
 * when initViewPager looks up its views. The filter button opens FilterActivity for a result, and
 * a successful result refreshes the page in view along with the indicator. The home page's sliding
 * menu is enabled only while the first page is shown.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.CostSearchActivity;
import cn.weldato.lightning.activity.filter.FilterActivity;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.view.NoSlidingMenuViewPager;
import cn.weldato.lightning.view.OrderStatusView;
import cn.weldato.lightning.view.ratioviewpager.MyRoundRectIndicatorView;

public class CostFragment extends HomePageBottomBaseFragment implements View.OnClickListener {

    NoSlidingMenuViewPager viewPager;
    private MyRoundRectIndicatorView indicator;
    private CostPageAdapter adapter;

    @Override
    public void initContent() {
        initTopBar();
        contentLayout.addView(View.inflate(getActivity(), R.layout.fragment_cost, null));
    }

    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager() {
        viewPager = (NoSlidingMenuViewPager) contentLayout.findViewById(R.id.vp_cost);
        // A limit of 10 is more than the five pages, so every page stays attached once created and
        // none is rebuilt by swiping.
        viewPager.setOffscreenPageLimit(10);
        adapter = new CostPageAdapter();
        viewPager.setAdapter(adapter);
        indicator = (MyRoundRectIndicatorView) contentLayout.findViewById(R.id.psts_cost);
        indicator.setViewPager(viewPager);
        indicator.setOnPageSelectedLintener(new MyRoundRectIndicatorView.OnPageSelectedListener() {
            @Override
            public void onPageSelectedListener(int position) {
                // The home fragment is looked up by its tag and cast, so its sliding menu follows
                // the page: on for position 0, off for every other position.
                if (position == 0) {
                    ((HomePageFragment) getFragmentManager().findFragmentByTag("tag_home_page_fragment")).setSlidingMenuEnabled(true);
                } else ((HomePageFragment) getFragmentManager().findFragmentByTag("tag_home_page_fragment")).setSlidingMenuEnabled(false);
            }
        });
        viewPager.setLoadFirstPage(false);
        viewPager.setOnPageSelectedFlushListener(new RealNameUpdateCallback(this));
    }

    private void initTopBar() {
        titleBar.setRightTopFirstButtonImageResource(R.drawable.icon_filter);
        titleBar.setRightTopFirstButtonVisibility(true);
        titleBar.setRightTopFirstButtonOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_first:
                openFilter();
                break;
            case R.id.iv_right_second:
                openSearch();
                break;
        }
    }

    private void openSearch() {
        startActivity(new Intent(activity, CostSearchActivity.class));
    }

    private void openFilter() {
        // Request code 3 is the code onActivityResult checks before refreshing after filtering.
        startActivityForResult(new Intent(activity, FilterActivity.class), 3);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 counts. Request code 3 or 14 then refreshes, and any other
        // combination is ignored.
        if (resultCode == 1) {
            if (requestCode == 3)
                refresh();
            else if (requestCode == 14) {
                refresh();
            }
        }
    }

    @Override
    public void refresh() {
        // Takes the pager child at the index of the current page. The null check covers the case
        // where no child exists at that index yet.
        OrderStatusView statusView = (OrderStatusView) viewPager.getChildAt(viewPager.getCurrentItem());
        if (statusView != null) {
            statusView.refresh();
        }
        indicator.refresh();
    }

    private class CostPageAdapter extends PagerAdapter {
        /**
         * SparseArray keeps its keys sorted, so pages follow keys 1, 2, 4, 8, 16. Position 0 is
         * key 1 and position 4 is key 16, and getPageTitle, instantiateItem and getCount all
         * depend on this order.
         */
        private SparseArray<String> statusNames = new SparseArray<>();

        public CostPageAdapter() {
            statusNames.put(1, "未提交");
            statusNames.put(2, "审批中");
            statusNames.put(4, "已通过");
            statusNames.put(8, "确认中");
            statusNames.put(16, "已报销");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return statusNames.valueAt(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            OrderStatusView child = new OrderStatusView(activity, CostFragment.this);
            // The status key goes to bind, and the last argument is true only for key 1, which is
            // the first page.
            child.bind(statusNames.keyAt(position), false, statusNames.keyAt(position) == 1);
            // Only the page built at the current position loads immediately; the others wait for
            // refresh.
            if (position == viewPager.getCurrentItem())
                child.refresh();
            container.addView(child);
            return child;
        }

        @Override
        public int getCount() {
            return statusNames.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object objects) {
            return view == objects;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object arg2) {

        }

    }

}
