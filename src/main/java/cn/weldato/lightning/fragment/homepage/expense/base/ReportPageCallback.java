/*
 * Binds the shared page handling to report answers. Rows go into the fragment's reports list, and
 * the total and page count are read from the answer. The class stays abstract, so each report list
 * provides its own subclass.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReportList;

import java.util.List;

/** Answer of one page of a report list (cover/list, cover/company/list). */
public abstract class ReportPageCallback extends ListPageCallback<ReportList> {

    public ReportPageCallback(ExpenseExpListBaseFragment fragment, Context context, Class<ReportList> type, int page) {
        super(fragment, context, type, page);
    }

    @Override
    protected List rows() {
        // The cast holds because the constructor accepts only an ExpenseExpListBaseFragment.
        return ((ExpenseExpListBaseFragment) fragment).reports;
    }

    @Override
    protected List pageRows(ReportList answer) {
        return answer.data.reports;
    }

    @Override
    protected String total(ReportList answer) {
        return answer.data.total;
    }

    @Override
    protected int pages(ReportList answer) {
        return answer.data.pages;
    }
}
