package cn.weldato.lightning.fragment.homepage.expense.company;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.base.ListPageCallback;

import java.util.List;

/** Answer of cover/company/list for the reports of a pie slice. */
public class PieReportCallback extends ListPageCallback<ReportList> {

    public PieReportCallback(PieListFragment fragment, Context context, Class<ReportList> type, int page) {
        super(fragment, context, type, page);
    }

    @Override
    protected List rows() {
        return ((PieListFragment) fragment).reports;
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
