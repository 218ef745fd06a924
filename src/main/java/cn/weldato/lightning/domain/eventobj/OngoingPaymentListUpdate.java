/*
 * Carries one whole IPayment, such as a PaymentImpl, by reference in a final field.
 */
package cn.weldato.lightning.domain.eventobj;

import cn.weldato.lightning.domain.database.IPayment;

public class OngoingPaymentListUpdate {
    public final IPayment iPayment;

    public OngoingPaymentListUpdate(IPayment iPayment) {
        this.iPayment = iPayment;
    }
}
