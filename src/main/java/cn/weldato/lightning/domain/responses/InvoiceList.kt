/*
 * Immutable invoice-listing data: a total and page count around Invoice records, with only
 * generated data-class behaviour.
 */
package cn.weldato.lightning.domain.responses

import java.io.Serializable

data class InvoiceList(
        private val total: Double,
        private val pages: Int,
        val invoices: List<Invoice>) : Serializable {

    /**
     * Must stay Serializable, since serializing an InvoiceList also writes each Invoice in its
     * list.
     */
    data class Invoice(
            val jshj: String,
            val xfmc: String,
            val kprq: String,
            private val je: String,
            private val gfmc: String,
            private val fpzl: String,
            val state: Int,
            val id: Int,
            val se: String,
            val invoice_state: Int) : Serializable
}
