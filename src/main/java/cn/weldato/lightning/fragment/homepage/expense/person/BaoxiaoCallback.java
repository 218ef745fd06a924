/*
 * Report-page response handler for the user's own reports; it adds nothing to ReportPageCallback
 * and only ties the owning fragment to BaoxiaoFragment and the payload to ReportList.
 */
package cn.weldato.lightning.fragment.homepage.expense.person;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReportList;
import cn.weldato.lightning.fragment.homepage.expense.base.ReportPageCallback;

/** Answer of cover/list for the user's reports. */
public class BaoxiaoCallback extends ReportPageCallback {

    public BaoxiaoCallback(BaoxiaoFragment fragment, Context context, Class<ReportList> type, int page) {
        super(fragment, context, type, page);
    }
}
