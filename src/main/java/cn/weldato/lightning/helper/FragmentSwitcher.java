/*
 * Keeps one page per key in a SparseArray and shows it in a container. showFragment creates and
 * adds a page the first time its key is requested; on later requests it only shows the page again,
 * and it hides the page that was current. current remembers the last key shown, so each switch
 * hides one page. create maps home tab ids and the numbers 0 to 5 to their pages, and gives the
 * loan and income lists the company view argument. release removes every page and resets the
 * switcher so it can be reused.
 */
package cn.weldato.lightning.helper;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.fragment.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.ExpenseFragment;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.EarningListFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseLoanListFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.ListFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.PayApplyListFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.PieFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.TrendFragment;

/**
 * Shows one of a set of pages in a container, each made the first time it is asked for and kept
 * (hidden) while another shows. Pages are keyed by the home page's tab icons (person, to-do,
 * expense, company) or by the company statistics' types (0 trend, 1 pie, 2 report list, 3
 * payments, 4 loans, 5 incomes).
 */
public class FragmentSwitcher {
    /** The company perspective of the loan and income lists (ARG_VIEW_TYPE). */
    private static final int VIEW_COMPANY = 1;

    /**
     * Pages by key; each page stays here, hidden while another is shown, until release.
     */
    private final SparseArray<BaseFragment> fragments = new SparseArray<BaseFragment>();
    /**
     * Integer.MIN_VALUE before the first show and after release.
     */
    private int current = Integer.MIN_VALUE;

    /** Shows the page of a home page tab, by its icon's id. */
    public void show(FragmentManager fm, int tabId, int containerId) {
        // Tab ids go straight through as keys, so they share one key space with the numbers 0 to
        // 5.
        showFragment(fm, tabId, containerId);
    }

    /** Shows the page of key, hiding the one shown before; an unknown key shows nothing new. */
    public void showFragment(FragmentManager fm, int key, int containerId) {
        BaseFragment fragment = fragments.get(key);
        boolean isNew = fragment == null;
        if (isNew) {
            fragment = create(key);
            // For an unknown key nothing is stored, current stays as it was, and the shown page
            // remains visible.
            if (fragment == null) {
                return;
            }
            fragments.put(key, fragment);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Looked up through current rather than held as a reference, so after release the lookup
        // yields null.
        BaseFragment shown = fragments.get(current);
        // Showing the current key again neither hides that page nor adds it twice.
        if (shown != null && shown != fragment) {
            transaction.hide(shown);
        }
        // A new page is added to the container once; after that it is only shown, so it keeps its
        // state.
        if (isNew) {
            transaction.add(containerId, fragment);
        } else {
            transaction.show(fragment);
        }
        // Committing with state loss allowed lets a switch happen after the host has saved its
        // state, but then the change can be lost if the host is restored.
        transaction.commitAllowingStateLoss();
        // Set after the commit so that the next switch hides this page.
        current = key;
    }

    public BaseFragment getFragment(int key) {
        return fragments.get(key);
    }

    public SparseArray<BaseFragment> getFragments() {
        return fragments;
    }

    /** Removes the pages from fm (their host is going away). */
    public void release(FragmentManager fm) {
        // All stored pages are removed in a single transaction.
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.remove(fragments.valueAt(i));
        }
        transaction.commitAllowingStateLoss();
        // Clearing the array and resetting current means a later show creates fresh pages.
        fragments.clear();
        current = Integer.MIN_VALUE;
    }

    private static BaseFragment create(int key) {
        // Home tab keys are tested first, and their pages take no arguments.
        if (key == R.id.rb_home_page_1) {
            return new PersonalFragment();
        } else if (key == R.id.rb_home_page_2) {
            return new TodoFragment();
        } else if (key == R.id.rb_home_page_3) {
            return new ExpenseFragment();
        } else if (key == R.id.rb_home_page_4) {
            return new CompanyFragment();
        }
        BaseFragment fragment;
        // Only cases 4 and 5 use args; every other case returns before reaching it.
        Bundle args = new Bundle();
        switch (key) {
            case 0:
                return new TrendFragment();
            case 1:
                return new PieFragment();
            case 2:
                return new ListFragment();
            case 3:
                return new PayApplyListFragment();
            case 4:
                fragment = new ExpenseLoanListFragment();
                // The loan list receives VIEW_COMPANY under its own argument key; the income list
                // below uses a different key constant.
                args.putInt(ExpenseLoanListFragment.ARG_VIEW_TYPE, VIEW_COMPANY);
                break;
            case 5:
                fragment = new EarningListFragment();
                args.putInt(EarningListFragment.ARG_VIEW_TYPE_KEY, VIEW_COMPANY);
                break;
            // Any other key gives null, which showFragment treats as nothing to show.
            default:
                return null;
        }
        // Reached only from cases 4 and 5, which have both assigned fragment and filled args.
        fragment.setArguments(args);
        return fragment;
    }
}
