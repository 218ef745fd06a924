/*
 * Holds the reimbursement detail response: a top-level record with nested reports (each holding
 * receipts), log entries and the actions on offer. Every constructor parameter has a default, so
 * any of these types can be built with no arguments, giving empty strings, zeros and empty lists.
 * Many fields are private and read only through getters that return the stored value unchanged.
 * Equality of the whole detail cascades through the nested lists into the Reports, Receipts, Logs
 * and Actions equality.
 */
package cn.weldato.lightning.domain.responses

import cn.weldato.lightning.domain.responses.old.Attachment
import java.io.Serializable

/**
 * Amounts and dates are kept as strings, so no parsing or number formatting happens here. Unlike
 * its nested types, this outer class does not implement Serializable.
 */
data class ReimburseDetail(
    private val user_id: Int = 0,
    val receipt_count: Int = 0,
    val title: String = "",
    private val state_name: String = "",
    val state: Int = 0,
    val number: String = "",
    /**报销总额*/
    val amount: String = "",
    val date: String = "",
    private val repay_id: Int = 0,
    private val id: Int = 0,
    val realname: String = "",
    val reports: List<Reports> = emptyList(),
    val logs: List<Logs> = emptyList(),
    val actions: List<Actions> = emptyList()
) {
    /**
     * Groups receipts under a report name; getReceipts returns the list held by this instance.
     */
    data class Reports(
        private val name: String = "",
        private val receipts: List<Receipts> = emptyList()
    ) : Serializable {

        fun getName(): String = name
        fun getReceipts(): List<Receipts> = receipts

        /**
         * Only some fields have getters. The fields currency_name, image_path, is_special,
         * is_einvoice, number, currency_id, thumb_path, is_invoice and realname still take part in
         * the generated equals, hashCode and toString.
         */
        data class Receipts(
            private val foreign_code: String = "",
            private val currency_name: String = "",
            private val project_name: String = "",
            private val image_path: String = "",
            private val vat_amount: String = "",
            private val memo: String = "",
            private val origin_amount: String = "",
            private val is_special: Int = 0,
            private val is_einvoice: Int = 0,
            private val number: String = "",
            private val subject_name: String = "",
            private val id: Int = 0,
            private val currency_id: Int = 0,
            private val amount: String = "",
            private val thumb_path: String = "",
            private val date: String = "",
            private val is_invoice: Int = 0,
            private val invoice_state: Int = 0,
            private val state: Int = 0,
            private val realname: String = ""
        ) : Serializable {

            fun getForeign_code(): String = foreign_code
            fun getProject_name(): String = project_name
            fun getVat_amount(): String = vat_amount
            fun getMemo(): String = memo
            fun getOrigin_amount(): String = origin_amount
            fun getSubject_name(): String = subject_name
            fun getId(): Int = id
            fun getAmount(): String = amount
            fun getDate(): String = date
            fun getInvoice_state(): Int = invoice_state
            fun getState(): Int = state
        }


    }

    /**
     * One log entry; user_id and id have no getter but still count toward equality.
     */
    data class Logs(
        private val comment: String = "",
        private val user_id: Int = 0,
        private val realname: String = "",
        private val start: String = "",
        private val action: String = "",
        private val action_id: Int = 0,
        private val finish: String = "",
        private val vat_amount: String = "",
        private val attachments: List<Attachment> = emptyList(),
        private val invoices: List<InvoiceList.Invoice> = emptyList(),
        private val id: Int = 0
    ) : Serializable {
        fun getComment(): String = comment
        fun getRealname(): String = realname
        fun getStart(): String = start
        fun getAction(): String = action
        fun getAction_id(): Int = action_id
        fun getFinish(): String = finish
        fun getVat_amount(): String = vat_amount
        fun getAttachments(): List<Attachment> = attachments
        fun getInvoices(): List<InvoiceList.Invoice> = invoices

        /**
         * Compares all eleven constructor fields, as the generated data-class equals would. The
         * attachments and invoices lists match only if they have equal elements in the same order.
         * For example, two entries that differ only in id, such as 3 and 4, are unequal. The
         * generated hashCode still uses the same fields, so it stays consistent with this method.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is Logs) {
                return this.comment == other.comment && this.user_id == other.user_id
                        && this.realname == other.realname && this.start == other.start
                        && this.action == other.action && this.action_id == other.action_id
                        && this.finish == other.finish && this.vat_amount == other.vat_amount
                        && this.attachments == other.attachments && this.invoices == other.invoices
                        && this.id == other.id
            }

            return false
        }
    }

    data class Actions(
        private val intent: String = "",
        private val id: Int = 0,
        private val name: String = ""
    ): Serializable{
        fun getId(): Int = id
        fun getName(): String = name

        /**
         * intent has no getter, yet two actions with the same id and name but different intent are
         * unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other is Actions) {
                return this.intent == other.intent && this.id == other.id && this.name == other.name
            }

            return false
        }
    }

    /**
     * Checks all fourteen constructor fields, including the private user_id, state_name, repay_id
     * and id. The reports, logs and actions lists are compared element by element in order, which
     * delegates to the nested equals overrides. A single differing receipt therefore makes two
     * whole details unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ReimburseDetail) {
            return this.user_id == other.user_id && this.receipt_count == other.receipt_count
                    && this.title == other.title && this.state_name == other.state_name
                    && this.state == other.state && this.number == other.number
                    && this.amount == other.amount && this.date == other.date
                    && this.repay_id == other.repay_id && this.id == other.id
                    && this.realname == other.realname
                    && this.reports == other.reports
                    && this.logs == other.logs && this.actions == other.actions
        }

        return false
    }
}
