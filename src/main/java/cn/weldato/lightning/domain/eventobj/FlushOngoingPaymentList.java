/*
 * No state at all; telling it apart relies on its class alone.
 */
package cn.weldato.lightning.domain.eventobj;

public class FlushOngoingPaymentList {
}
