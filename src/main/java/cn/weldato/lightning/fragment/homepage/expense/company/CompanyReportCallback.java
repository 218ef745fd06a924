/*
 * Report-page response handler for the company report list; it adds nothing to ReportPageCallback
 * and only ties the owning fragment to ListFragment and the payload to ReportList.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.base.ReportPageCallback;

/** Answer of cover/company/list for the company's reports. */
public class CompanyReportCallback extends ReportPageCallback {

    public CompanyReportCallback(ListFragment fragment, Context context, Class<ReportList> type, int page) {
        super(fragment, context, type, page);
    }
}
