package cn.weldato.lightning.fragment.homepage.expense.company;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.fragment.homepage.expense.base.ListPageCallback;

import java.util.List;

/** Answer of payment/list for the company's payment applications. */
public class PaymentListCallback extends ListPageCallback<PaymentList> {

    public PaymentListCallback(PayApplyListFragment fragment, Context context, Class<PaymentList> type, int page) {
        super(fragment, context, type, page);
    }

    @Override
    protected List rows() {
        return ((PayApplyListFragment) fragment).payments;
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
