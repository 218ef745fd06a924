/*
 * Report-page response handler for the reports behind one pie slice; it adds nothing to
 * ReportPageCallback and only ties the owning fragment to PieListFragment and the payload to
 * ReportList.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.base.ReportPageCallback;

/** Answer of cover/company/list for the reports of a pie slice. */
public class PieReportCallback extends ReportPageCallback {

    public PieReportCallback(PieListFragment fragment, Context context, Class<ReportList> type, int page) {
        super(fragment, context, type, page);
    }
}
