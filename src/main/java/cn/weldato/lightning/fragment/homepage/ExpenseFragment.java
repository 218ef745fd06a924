/*
 * Hosts the expense tab as a ViewPager of child fragments keyed by tab title. It shows a company
 * page plus a personal page when the session user belongs to a company, and only the personal page
 * otherwise. The insertion-ordered title map is the single source for page count, titles and
 * fragment lookup by index, so rebuildPages replaces the map, installs a fresh adapter and rebinds
 * the tab strip. Refresh events set the deleteLast and shouldFlush flags, which are applied only
 * while the tab is visible: every child is flagged, the current one loads at once, and the others
 * load when onPageSelectedFlush fires for them.
 */
package cn.weldato.lightning.fragment.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.PersonFragment;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NoSlidingMenuViewPager;
import cn.weldato.lightning.view.SelectedLoadViewPager;
import cn.weldato.lightning.view.tab.helper.TabPagerHelper;

import java.util.LinkedHashMap;

/**
 * 费用
 */
public class ExpenseFragment extends HomePageBottomBaseFragment implements View.OnClickListener, SelectedLoadViewPager.OnPageSelectedFlushListener {

    NoSlidingMenuViewPager viewPager;
    private final String companyTitle = ResUtils.getString(R.string.company);
    private final String personTitle = ResUtils.getString(R.string.person);
    /**
     * Keeps insertion order, which is the page order; if the two title strings were equal, the
     * second put would replace the first and leave a single page.
     */
    private LinkedHashMap<String, BaseFragment> fragmentsByTitle = new LinkedHashMap<String, BaseFragment>();
    private TabPagerHelper pagerHelper;

    @Override
    public String getPageName() {
        return "费用页面";
    }

    public void onEventMainThread(PageFlushObj obj){
        // Only identify values 1 and 2 apply to this tab; other values are ignored.
        if (obj.identify == 1 || obj.identify == 2) {
            setDeleteLast(obj.isDeleteLast);
            setShouldFlush(obj.isShouldFlush);
            refreshPages();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshPages();
    }

    private void refreshPages(){
        if (!isHidden() && isShouldFlush()) {
            // Clearing the flag before rebuilding means a second call, such as onHiddenChanged
            // right after an event, does not rebuild again.
            setShouldFlush(false);
            rebuildPages();
            for (BaseFragment fragment : fragmentsByTitle.values()) {
                fragment.setDeleteLast(isDeleteLast());
                fragment.setShouldFlush(true);
                // Only the visible page loads now; the rest keep shouldFlush set and load through
                // onPageSelectedFlush when selected.
                if (fragment == getCurrentFragment())
                    fragment.loadData();
            }
        }
    }

    public BaseFragment getCurrentFragment() {
        return getFragmentAt(viewPager.getCurrentItem());
    }

    private void rebuildPages() {
        // Rebuilds only when the adapter's page count disagrees with membership: 2 pages for a
        // company member, 1 otherwise. For example, a user who has left a company still has a
        // count of 2, so the second branch cuts the pager down to the personal page with a new
        // fragment instance.
        if (UserSession.isInCompany() && viewPager.getAdapter().getCount() != 2) {
            //检查此用户是否还在一家公司,重新重新建立对象
            fragmentsByTitle.clear();
            fragmentsByTitle.put(companyTitle, new CompanyFragment());
            fragmentsByTitle.put(personTitle, new PersonFragment());
            // A new adapter is installed instead of notifying the old one, and the tab helper is
            // rebound afterward so it reads the new titles.
            viewPager.resetPages();
            viewPager.setAdapter(new ExpensePagerAdapter(getChildFragmentManager()));
            pagerHelper.setViewPager(viewPager);
        } else if(!UserSession.isInCompany()&& viewPager.getAdapter().getCount() != 1){
            //检查此用户是否还在某家公司,重新重新建立对象
            fragmentsByTitle.clear();
            fragmentsByTitle.put(personTitle, new PersonFragment());
            viewPager.resetPages();
            viewPager.setAdapter(new ExpensePagerAdapter(getChildFragmentManager()));
            pagerHelper.setViewPager(viewPager);
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        pagerHelper = titleBar.getTabHelper();
        titleBar.setRightTopFirstButtonVisibility(true);
        titleBar.setRightTopFirstButtonImageResource(R.drawable.icon_more);
        titleBar.setRightTopFirstButtonOnclickListener(this);

        viewPager = (NoSlidingMenuViewPager) View.inflate(getActivity(), R.layout.fragment_expense, null);
        contentLayout.addView(viewPager);
        // An adapter over the still-empty map is set first because rebuildPages reads
        // getAdapter().getCount(); with a count of 0, neither 2 nor 1 matches, so this first call
        // always fills the map.
        viewPager.setAdapter(new ExpensePagerAdapter(getChildFragmentManager()));
        rebuildPages();
        pagerHelper.getTabStrip().setOnPageChangeListener(new ExpenseTabPageChangeListener(this));
        viewPager.setOnPageSelectedFlushListener(this);
    }

    @Override
    public void onPageSelectedFlush(int position) {
        getFragmentAt(position).loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_first://更多
                showRightMenu();
                break;
        }
    }

    private void showRightMenu() {
        LinkedHashMap<String, View.OnClickListener> menuMap = new LinkedHashMap<String, View.OnClickListener>();
        // Menu entries appear in insertion order, and each listener receives this fragment.
        menuMap.put(ResUtils.getString(R.string.send_confirm_expense), new SendConfirmExpenseListener(this));
        menuMap.put(ResUtils.getString(R.string.send_report_merge), new SendReportMergeListener(this));
        ContactChooserUtils.showMenu(menuMap, titleBar.getRightTopFirstButton());
    }

    private class ExpensePagerAdapter extends FragmentStatePagerAdapter {
        public ExpensePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the existing instance from the map rather than constructing one; the result
            // is null if the index is beyond the map.
            return getFragmentAt(position);
        }

        @Override
        public int getCount() {
            return fragmentsByTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTitleAt(position);
        }
    }

    public BaseFragment getFragmentAt(int index) {
        // Walks the map in order up to the index-th entry, so a lookup costs up to the page count;
        // out-of-range indexes, including any index on an empty map, return null.
        int i = 0;
        for (BaseFragment fragment : fragmentsByTitle.values()) {
            if (i == index)
                return fragment;
            i++;
        }
        return null;
    }

    public String getTitleAt(int index) {
        int i = 0;
        for (String title : fragmentsByTitle.keySet()) {
            if (i == index)
                return title;
            i++;
        }

        return null;
    }
}
