/*
 * Report list opened from the pie chart: the filter and the date range come from fragment
 * arguments instead of a parent fragment, and the default from and to dates return those
 * arguments. Pages are requested only when a filter was supplied, using the filter's ID lists and
 * enabled flag. PageFlushObj events with identify 2 start an automatic refresh.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.activity.PieReportListActivity;
import cn.weldato.lightning.api.ExpenseApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseExpListBaseFragment;

public class PieListFragment extends ExpenseExpListBaseFragment {
    public static final String FILTER_ARG = "filter";
    public static final String BEGIN_DATE_ARG = "begindate";
    public static final String END_DATE_ARG = "enddate";
    private String beginDate;
    private String endDate;
    private PieReportListActivity.FilterParams filter;
    private ExpenseApi expenseApi = ApiClient.expenseApi();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before super.onCreateView so defaultFromDate and defaultToDate
        // already return them; getArguments() must not be null.
        filter = (PieReportListActivity.FilterParams) getArguments().getSerializable(FILTER_ARG);
        beginDate = getArguments().getString(BEGIN_DATE_ARG);
        endDate = getArguments().getString(END_DATE_ARG);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onEventMainThread(PageFlushObj obj) {
        // Only events with identify 2 refresh this list, and all other events are ignored.
        if(obj.identify == 2){
            refreshLayout.autoRefresh(true, true);
        }
    }

    @Override
    public String defaultFromDate() {
        return beginDate;
    }

    @Override
    public String defaultToDate() {
        return endDate;
    }

    @Override
    public void loadPage(int page) {
        // Without a filter argument no page is requested.
        if (filter != null) {
            expenseApi.getReportList(page, getFromDate(), getToDate(), filter.getTypeTwoIds(), filter.getTypeThreeIds(), filter.getEnabled(), filter.getTypeOneIds(), filter.getTypeFiveIds(), new PieReportCallback(this, getActivity(), ReportList.class, page));
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
