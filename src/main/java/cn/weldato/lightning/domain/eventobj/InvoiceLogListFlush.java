/*
 * Empty class with no fields; only its type carries any meaning.
 */
package cn.weldato.lightning.domain.eventobj;

public class InvoiceLogListFlush {
}
