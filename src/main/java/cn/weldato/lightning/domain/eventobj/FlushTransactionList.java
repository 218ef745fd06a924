/*
 * Carries no payload; any two instances differ only by identity.
 */
package cn.weldato.lightning.domain.eventobj;

public class FlushTransactionList {
}
