/*
 * Company payment-apply list: loadPage reads the selected values from the CompanyFragment parent's
 * filter bar and requests one page of payments for view type 1. Categories 2, 3, 1 and 6 give ID
 * lists, and category 4 gives a tri-state Boolean. The pay service is created on the first load.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import cn.weldato.lightning.api.PayService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseApplyListBaseFragment;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.HorizentalList;

import java.util.List;

public class PayApplyListFragment extends ExpenseApplyListBaseFragment{

    @Override
    public int getViewType() {
        return 1;
    }

    private PayService payService;

    private CompanyFragment getCompanyFragment(){
        // The parent must be a CompanyFragment; with no parent, loadPage fails when it calls
        // getFilterList.
        return ((CompanyFragment) this.getParentFragment());
    }

    @Override
    public void loadPage(int page) {
        String fromDate = getFromDate();
        String toDate = getToDate();
        List<Integer> typeTwoList, typeThreeList, typeFiveList, typeOneList;
        Boolean enabledList;
        HorizentalList<FilterCategory<FilterList.FilterItem>> mFilterListObject = getCompanyFragment().getFilterList();
        typeTwoList = mFilterListObject.getSelectedValues(2);
        typeThreeList = mFilterListObject.getSelectedValues(3);
        List<Integer> enabledValues = mFilterListObject.getSelectedValues(4);
        // The first selected value of category 4: 0 gives false, 1 gives true, and -1 or anything
        // else gives null.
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
        typeOneList = mFilterListObject.getSelectedValues(1);
        // Category 6, not 5, fills the slot named typeFiveList.
        typeFiveList = mFilterListObject.getSelectedValues(6);
        // Created on the first page request and reused for later pages.
        if(payService == null){
            payService = ApiClient.payService();
        }
        payService.getPaymentList(this.getViewType(), page, fromDate, toDate, typeTwoList, typeThreeList , enabledList, typeOneList , typeFiveList, new PaymentListCallback(this, getActivity(), PaymentList.class, page));
    }
}
