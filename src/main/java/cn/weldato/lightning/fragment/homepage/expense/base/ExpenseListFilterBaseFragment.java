/*
 * Shared shell for the expense list pages. It inflates a layout with pull to refresh, a total
 * amount, from and to date fields, and a recycler view. Refresh and load more both route to the
 * abstract loadPage, which subclasses implement together with the adapter, list setup and view
 * type. hostOf lets row listeners find the list page that owns a row by searching the activity's
 * fragment tree.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;

import java.util.List;
import java.util.TimeZone;

public abstract class ExpenseListFilterBaseFragment<MyAdapter extends RecyclerView.Adapter> extends BaseFragment implements PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {
    TextView fromDateText;
    TextView toDateText;
    protected ViewGroup rootView;
    public PullRefreshLayout refreshLayout;
    public XRecyclerViewLightning recyclerView;
    private TextView totalAmountText;

    /**
     * Called once, right after the adapter is attached, so subclasses can add decorations or
     * observers.
     */
    protected abstract void setupList(XRecyclerViewLightning recyclerView, MyAdapter adapter);

    public abstract MyAdapter getAdapter();

    public abstract int getViewType();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus registration fails for a subscriber with no onEvent methods. This empty handler
     * keeps the registration in onCreate valid for subclasses that declare none.
     */
    public void onEventMainThread(PageFlushObj obj) {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_expense_company_list, null);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        totalAmountText = (TextView) rootView.findViewById(R.id.tv_total_amount);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(getActivity(), refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        fromDateText = (TextView) rootView.findViewById(R.id.sgb_from);
        toDateText = (TextView) rootView.findViewById(R.id.sgb_to);
        // The date fields get their defaults before the list is built and refreshing starts, so
        // any load begun from here can read valid dates.
        initDateFields();
        initRecyclerView();
        // A newly created view starts in the refreshing state.
        refreshLayout.setRefreshing(true, true);
        return rootView;
    }

    public String getFromDate() {
        return fromDateText.getText().toString();
    }

    public String getToDate() {
        return toDateText.getText().toString();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void setTotalAmount(String amount) {
        totalAmountText.setText("￥" + StringUtils.formatAmount(amount));
    }

    private void initDateFields() {
        fromDateText.setText(defaultFromDate());
        toDateText.setText(defaultToDate());

        fromDateText.setOnClickListener(new FromDateClickListener(this));
        toDateText.setOnClickListener(new ToDateClickListener(this));
    }

    /**
     * The first day of the current year in the default time zone, as year-01-01. Together with
     * defaultToDate this gives a year-to-date range.
     */
    public String defaultFromDate() {
        return hirondelle.date4j.DateTime.today(TimeZone.getDefault()).getYear() + "-01-01";
    }

    public String defaultToDate() {
        return hirondelle.date4j.DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD");
    }

    /**
     * The field's text is parsed back into a date. date4j months run from 1 to 12 while the picker
     * takes a 0-based month, so a field ending in -03-15 opens the picker on month 2, day 15.
     */
    void pickDate(TextView view) {
        hirondelle.date4j.DateTime currentDate = new hirondelle.date4j.DateTime(view.getText().toString());
        ContactChooserUtils.showDatePicker(getActivity(), currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay(), getView(), new DateSelectedListener(this, view));
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerViewLightning) rootView.findViewById(R.id.xrv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Loading more is turned off when the list is set up.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        recyclerView.setLoadingListener(this);
        // getAdapter is called twice here, so subclasses must return the same instance each time,
        // as their lazy getOrCreateAdapter methods do.
        recyclerView.setAdapter(getAdapter());
        setupList(recyclerView, getAdapter());
    }


    @Override
    public void onRefresh() {
        // A pull to refresh always asks for page 1. onLoadMore asks for the page after pageIndex.
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(pageIndex + 1);
    }

    public abstract void loadPage(int targetPageIndex);

    public int pageIndex = 1;

    /** The list page a row is shown in (the rows' listeners are handed the row only). */
    static ExpenseListFilterBaseFragment hostOf(View row) {
        Context context = row.getContext();
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity
                ? findHost(((FragmentActivity) context).getSupportFragmentManager().getFragments(), row) : null;
    }

    /**
     * Searches depth first, including each fragment's child fragments, so list pages nested inside
     * PersonFragment are found too. A list fragment matches when its root view is an ancestor of
     * the row. Fragments without a view are skipped, and null means no fragment contains the row.
     */
    private static ExpenseListFilterBaseFragment findHost(List<Fragment> fragments, View row) {
        for (Fragment fragment : fragments) {
            if (fragment == null || fragment.getView() == null) {
                continue;
            }
            if (fragment instanceof ExpenseListFilterBaseFragment) {
                for (ViewParent p = row.getParent(); p != null; p = p.getParent()) {
                    if (p == fragment.getView()) {
                        return (ExpenseListFilterBaseFragment) fragment;
                    }
                }
            }
            ExpenseListFilterBaseFragment host = findHost(fragment.getChildFragmentManager().getFragments(), row);
            if (host != null) {
                return host;
            }
        }
        return null;
    }
}
