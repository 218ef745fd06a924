/*
 * Feeds one page of the loan answer into the shared page handling. The loan list takes the
 * answer's lends, and the total and page count come from the answer's data.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.LoanListData;

import java.util.List;

/** Answer of lend/list for the loan list. */
public class LoanListCallback extends ListPageCallback<LoanListData> {

    public LoanListCallback(ExpenseLoanListFragment fragment, Context context, Class<LoanListData> type, int page) {
        super(fragment, context, type, page);
    }

    @Override
    protected List rows() {
        // The cast holds because the constructor accepts only an ExpenseLoanListFragment.
        return ((ExpenseLoanListFragment) fragment).loans;
    }

    @Override
    protected List pageRows(LoanListData answer) {
        return answer.data.lends;
    }

    @Override
    protected String total(LoanListData answer) {
        return answer.data.total;
    }

    @Override
    protected int pages(LoanListData answer) {
        return answer.data.pages;
    }
}
