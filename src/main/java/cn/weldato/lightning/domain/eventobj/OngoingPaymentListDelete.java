/*
 * Pairs a payment id with an int type; both are final and set by the constructor.
 */
package cn.weldato.lightning.domain.eventobj;

public class OngoingPaymentListDelete {
    public final int paymentId;
    public final int type;

    public OngoingPaymentListDelete(int paymentId, int type) {
        this.paymentId = paymentId;
        this.type = type;
    }
}
