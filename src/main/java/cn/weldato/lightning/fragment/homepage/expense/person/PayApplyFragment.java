/*
 * Loads one page of the user's payment applications for the personal expense screen. It reads the
 * date range from the base class and the filters from the parent PersonFragment, then calls
 * loadPaymentList with a PayApplyCallback for that page.
 */
package cn.weldato.lightning.fragment.homepage.expense.person;

import cn.weldato.lightning.api.PayService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.fragment.homepage.expense.PersonFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseApplyListBaseFragment;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.HorizentalList;

import java.util.List;

/**
 * 付款申请
 */
public class PayApplyFragment extends ExpenseApplyListBaseFragment {
    @Override
    public int getViewType() {
        // Also sent as the first argument of loadPaymentList.
        return 2;
    }

    private PayService payService;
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
        // Only the first checked status is used, and any value other than 0 or 1 leaves status
        // null.
        if(statusIndex.get(0) != -1){
            if(statusIndex.get(0) == 0){
                status = false;
            }
            else if(statusIndex.get(0) == 1){
                status = true;
            }
        }

        // Category 6 supplies the pay code ids, and the argument between status and these ids is
        // passed as null.
        List<Integer> payCodeIds = filterList.getCheckedIds(6);

        // Created on the first load and reused afterwards.
        if (payService == null) {
            payService = ApiClient.getPayService();
        }

        payService.loadPaymentList(getViewType(), pageIndex, startDate, endDate, depIds, empIds, status, null, payCodeIds, new PayApplyCallback(this, getActivity(), PaymentList.class, pageIndex));
    }
}
