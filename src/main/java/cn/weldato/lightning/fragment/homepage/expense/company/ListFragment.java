/*
 * Company expense report list: the base list view is wrapped in a white frame, and each page is
 * requested with the date range and the CompanyFragment parent's filter values. Filter categories
 * 1, 2, 3 and 5 are sent as ID lists, and category 4 is turned into a tri-state Boolean. Without a
 * parent fragment no request is made.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.api.ExpenseApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseExpListBaseFragment;

import java.util.List;

public class ListFragment extends ExpenseExpListBaseFragment {
    private ExpenseApi expenseApi = ApiClient.expenseApi();
    private FrameLayout container;

    @Override
    public void onRefreshRequested() {
        // Delegates to refreshIfNeeded in the base class.
        refreshIfNeeded();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new FrameLayout(getActivity());
        // The base list view is built with no inflater, container or saved state, then placed
        // inside the white frame, which is returned instead.
        this.container.addView(super.onCreateView(null, null, null));
        this.container.setBackgroundColor(Color.WHITE);
        return this.container;
    }

    @Override
    public void loadPage(int page) {
        CompanyFragment parentFragment = (CompanyFragment) getParentFragment();
        if (parentFragment != null) {
            String fromDate = getFromDate();
            String toDate = getToDate();
            List<Integer> typeTwoList;
            List<Integer> typeThreeList;
            List<Integer> typeFiveList;
            List<Integer> typeOneList;
            Boolean enabledList;
            typeTwoList = parentFragment.getFilterValues(2);
            typeThreeList = parentFragment.getFilterValues(3);
            List<Integer> enabledValues = parentFragment.getFilterValues(4);
            // Only the first selected value of category 4 counts: 0 sends false, 1 sends true, and
            // -1 or anything else sends null. The list must hold at least one value or get(0)
            // throws.
            if (enabledValues.get(0) != -1) {
                if (enabledValues.get(0) == 0) {
                    enabledList = false;
                } else if (enabledValues.get(0) == 1) {
                    enabledList = true;
                } else {
                    enabledList = null;
                }
            } else {
                enabledList = null;
            }
            typeOneList = parentFragment.getFilterValues(1);
            typeFiveList = parentFragment.getFilterValues(5);
            // The page number goes both to the request and to the callback.
            expenseApi.getReportList(page, fromDate, toDate, typeTwoList, typeThreeList, enabledList, typeOneList, typeFiveList, new CompanyReportCallback(this, getActivity(), ReportList.class, page));
        }
    }

    @Override
    public int getViewType() {
        // 1 marks the company view.
        return 1;
    }

    @Override
    public String getTitle() {
        return "费用-企业-列表";
    }
}
