/*
 * Fieldless class whose only information is its type itself.
 */
package cn.weldato.lightning.domain.eventobj;

public class FlushOngoingLoanList {
}
