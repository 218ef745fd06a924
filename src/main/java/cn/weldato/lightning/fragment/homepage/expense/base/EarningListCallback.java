/*
 * Feeds one page of the income answer into the shared page handling. The income list's earnings
 * take the records, and the total and page count come straight from the answer's data.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.EarnListData;

import java.util.List;

/** Answer of income/list for the income list. */
public class EarningListCallback extends ListPageCallback<EarnListData> {

    public EarningListCallback(EarningListFragment fragment, Context context, Class<EarnListData> type, int page) {
        super(fragment, context, type, page);
    }

    @Override
    protected List rows() {
        // The cast holds because the constructor accepts only an EarningListFragment.
        return ((EarningListFragment) fragment).earnings;
    }

    @Override
    protected List pageRows(EarnListData answer) {
        return answer.data.records;
    }

    @Override
    protected String total(EarnListData answer) {
        return answer.data.total;
    }

    @Override
    protected int pages(EarnListData answer) {
        return answer.data.pages;
    }
}
