/*
 * Payment-page response handler for the user's own payment applications; it adds nothing to
 * PaymentPageCallback and only ties the owning fragment to PayApplyFragment.
 */
package cn.weldato.lightning.fragment.homepage.expense.person;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.fragment.homepage.expense.base.PaymentPageCallback;

/** Answer of payment/list for the user's payment applications. */
public class PayApplyCallback extends PaymentPageCallback {

    public PayApplyCallback(PayApplyFragment fragment, Context context, Class<PaymentList> type, int page) {
        super(fragment, context, type, page);
    }
}
