/*
 * Adds nothing to VatScanResultData.Data, so list items share its fields and methods.
 */
package cn.weldato.lightning.domain.protocol;

public class PaymentInvoiceListItem extends VatScanResultData.Data{
}
