/*
 * Payment-page response handler for the company's payment list; it adds nothing to
 * PaymentPageCallback and only ties the owning fragment to PayApplyListFragment and the payload to
 * PaymentList.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.fragment.homepage.expense.base.PaymentPageCallback;

/** Answer of payment/list for the company's payment applications. */
public class PaymentListCallback extends PaymentPageCallback {

    public PaymentListCallback(PayApplyListFragment fragment, Context context, Class<PaymentList> type, int page) {
        super(fragment, context, type, page);
    }
}
