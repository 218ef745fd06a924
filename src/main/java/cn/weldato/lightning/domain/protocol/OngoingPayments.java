/*
 * Holds one page of ongoing payments; its Payment adds nothing to PaymentList.Data.PaymentItem, so
 * both share fields and getters.
 */
package cn.weldato.lightning.domain.protocol;

import java.util.List;

public class OngoingPayments extends Response{

    public Data data;

    public class Data {

        public List<Payment> payments;
        public String total;
        public int pages;

        public class Payment extends PaymentList.Data.PaymentItem{

        }
    }
}
