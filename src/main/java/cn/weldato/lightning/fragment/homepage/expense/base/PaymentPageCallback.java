/*
 * Binds the shared page handling to payment answers. Rows go into the fragment's payments list,
 * and the total and page count are read from the answer. The class stays abstract, so each list
 * provides its own subclass.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PaymentList;

import java.util.List;

/** Answer of one page of a payment application list (payment/list). */
public abstract class PaymentPageCallback extends ListPageCallback<PaymentList> {

    public PaymentPageCallback(ExpenseApplyListBaseFragment fragment, Context context, Class<PaymentList> type, int page) {
        super(fragment, context, type, page);
    }

    @Override
    protected List rows() {
        // The cast holds because the constructor accepts only an ExpenseApplyListBaseFragment.
        return ((ExpenseApplyListBaseFragment) fragment).payments;
    }

    @Override
    protected List pageRows(PaymentList answer) {
        return answer.data.payments;
    }

    @Override
    protected String total(PaymentList answer) {
        return answer.data.total;
    }

    @Override
    protected int pages(PaymentList answer) {
        return answer.data.pages;
    }
}
