/*
 * Loads one page of the user's expense reports for the personal expense screen. It uses the base
 * class's date range and the filter selections held by the parent PersonFragment. Each loadPage
 * call sends a loadReportList request, and its BaoxiaoCallback receives the page index.
 */
package cn.weldato.lightning.fragment.homepage.expense.person;

import cn.weldato.lightning.api.ExpenseApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.PersonFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseExpListBaseFragment;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.HorizentalList;

import java.util.List;

/**
 * 我的报销
 */
public class BaoxiaoFragment extends ExpenseExpListBaseFragment{

    @Override
    public int getViewType() {
        return 2;
    }


    /**
     * Created on the first loadPage call and reused afterwards.
     */
    private ExpenseApi expenseService;

    /**
     * The parent must be a PersonFragment, or the cast fails.
     */
    private PersonFragment getPersonFragment() {
        return (PersonFragment) getParentFragment();
    }

    @Override
    public void loadPage(int pageIndex) {
        String startDate = getFromDate();
        String endDate = getToDate();

        HorizentalList<FilterCategory<FilterList.FilterItem>> filterList = getPersonFragment().getFilterList();
        List<Integer> depIds = filterList.getCheckedIds(2);
        List<Integer> empIds = filterList.getCheckedIds(3);
        List<Integer> statusIndex = filterList.getCheckedIds(4);
        // -1 不限，0 对应 false，1 对应 true
        Boolean status = null;
        // Only the first checked status is used. Any value other than 0 or 1 leaves status null,
        // so no status filter is sent.
        if(statusIndex.get(0) != -1){
            if(statusIndex.get(0) == 0){
                status = false;
            }
            else if(statusIndex.get(0) == 1){
                status = true;
            }
        }

        // Category 5 supplies the category ids, and no sort filter is sent for this list.
        List<Integer> catesIds = filterList.getCheckedIds(5);

        if (expenseService == null) {
            expenseService = ApiClient.getExpenseApi();
        }
        expenseService.loadReportList(pageIndex, startDate, endDate, depIds, empIds, status, catesIds, new BaoxiaoCallback(this,getActivity(), ReportList.class, pageIndex));
    }
}
