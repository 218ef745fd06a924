/*
 * Holds the detail of one receipt: amounts, currency, project and subject, state, an attached
 * invoice, custom fields, comments, actions and images. ReceiptDetail nests two value types,
 * Invoice and Comments, and each of the three overrides equals and hashCode by hand. These
 * overrides replace the ones a data class would generate. They compare and hash every constructor
 * property, private ones included, in declaration order. Equality of a ReceiptDetail therefore
 * cascades into Invoice.equals, Comments.equals and the list elements' own equals.
 */
package cn.weldato.lightning.domain.responses

import cn.weldato.lightning.domain.responses.old.Action
import cn.weldato.lightning.domain.responses.old.Attachment
import cn.weldato.lightning.domain.responses.old.CustomField

/**
 * Private constructor properties such as is_special, is_invoice and realname cannot be read from
 * outside, but they still take part in equality and hashing.
 */
data class ReceiptDetail(
        val project_name: String,
        val vat_amount: String,
        private val is_special: Int,
        val origin_amount: String,
        val amount: String,
        val subject_name: String,
        val memo: String,
        val currency_id: Int,
        val currency_name: String,
        val currency_rate: String,
        val foreign_code: String,
        val date: String,
        val state: Int,
        val invoice: Invoice,
        val project_id: Int,
        private val is_invoice: Int,
        val invoice_state: Int,
        private val realname: String,
        val subject_id: Int,
        val fields: List<CustomField>,
        val comments: List<Comments>,
        val actions: List<Action>,
        val number: String,
        val images: List<Attachment>
) {
    /**
     * Returns true only when all 24 properties match. It checks them in declaration order and
     * stops at the first difference. A non-ReceiptDetail argument, null included, fails the type
     * check and yields false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiptDetail) return false

        if (project_name != other.project_name) return false
        if (vat_amount != other.vat_amount) return false
        // Private fields are compared too, so two receipts that look identical through their
        // public properties can still be unequal.
        if (is_special != other.is_special) return false
        if (origin_amount != other.origin_amount) return false
        if (amount != other.amount) return false
        if (subject_name != other.subject_name) return false
        if (memo != other.memo) return false
        if (currency_id != other.currency_id) return false
        if (currency_name != other.currency_name) return false
        if (currency_rate != other.currency_rate) return false
        if (foreign_code != other.foreign_code) return false
        if (date != other.date) return false
        if (state != other.state) return false
        // This delegates to Invoice.equals, which compares all of the invoice's own properties.
        if (invoice != other.invoice) return false
        if (project_id != other.project_id) return false
        if (is_invoice != other.is_invoice) return false
        if (invoice_state != other.invoice_state) return false
        if (realname != other.realname) return false
        if (subject_id != other.subject_id) return false
        // List equality needs the same size and pairwise-equal elements in the same order, so the
        // same items in a different order are unequal.
        if (fields != other.fields) return false
        if (comments != other.comments) return false
        if (actions != other.actions) return false
        if (number != other.number) return false
        if (images != other.images) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same properties that equals checks, which keeps
     * equal objects' hashes equal. Int arithmetic wraps silently on overflow, which is acceptable
     * for a hash.
     */
    override fun hashCode(): Int {
        var result = project_name.hashCode()
        result = 31 * result + vat_amount.hashCode()
        // Int properties are added as their raw value rather than through hashCode(), which gives
        // the same number for an Int.
        result = 31 * result + is_special
        result = 31 * result + origin_amount.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + subject_name.hashCode()
        result = 31 * result + memo.hashCode()
        result = 31 * result + currency_id
        result = 31 * result + currency_name.hashCode()
        result = 31 * result + currency_rate.hashCode()
        result = 31 * result + foreign_code.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + state
        result = 31 * result + invoice.hashCode()
        result = 31 * result + project_id
        result = 31 * result + is_invoice
        result = 31 * result + invoice_state
        result = 31 * result + realname.hashCode()
        result = 31 * result + subject_id
        result = 31 * result + fields.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + actions.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + images.hashCode()
        return result
    }

    /**
     * Invoice fields typed Any (file_type, file) and List<Any> (details) compare through whatever
     * equals their runtime values supply.
     */
    data class Invoice(
            val kprq: String,
            private val gfdzdh: String,
            private val file_type: Any,
            private val fpdm: String,
            private val zfbz: String,
            private val xfdzdh: String,
            private val file: Any,
            private val gfsbh: String,
            val id: Int,
            private val gfyhzh: String,
            private val jqbh: String,
            val jshj: String,
            private val cycs: String,
            private val xfsbh: String,
            val je: String,
            val gfmc: String,
            val fpzl: String,
            val invoice_state: Int,
            private val bz: String,
            private val fphm: String,
            val xfmc: String,
            private val xfyhzh: String,
            private val jym: String,
            val se: String,
            private val details: List<Any>
    ) {
        /**
         * This follows the same pattern as ReceiptDetail.equals: identity shortcut, type check,
         * then a property-by-property comparison that stops at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Invoice) return false

            if (kprq != other.kprq) return false
            if (gfdzdh != other.gfdzdh) return false
            // For Any-typed values, != calls the runtime object's equals, so the outcome depends
            // on the concrete type stored here.
            if (file_type != other.file_type) return false
            if (fpdm != other.fpdm) return false
            if (zfbz != other.zfbz) return false
            if (xfdzdh != other.xfdzdh) return false
            if (file != other.file) return false
            if (gfsbh != other.gfsbh) return false
            if (id != other.id) return false
            if (gfyhzh != other.gfyhzh) return false
            if (jqbh != other.jqbh) return false
            if (jshj != other.jshj) return false
            if (cycs != other.cycs) return false
            if (xfsbh != other.xfsbh) return false
            if (je != other.je) return false
            if (gfmc != other.gfmc) return false
            if (fpzl != other.fpzl) return false
            if (invoice_state != other.invoice_state) return false
            if (bz != other.bz) return false
            if (fphm != other.fphm) return false
            if (xfmc != other.xfmc) return false
            if (xfyhzh != other.xfyhzh) return false
            if (jym != other.jym) return false
            if (se != other.se) return false
            // The details list is compared element by element, in order.
            if (details != other.details) return false

            return true
        }

        /**
         * Calling hashCode() on the Any-typed file_type and file depends on those values being
         * non-null, which their non-nullable type requires.
         */
        override fun hashCode(): Int {
            var result = kprq.hashCode()
            result = 31 * result + gfdzdh.hashCode()
            result = 31 * result + file_type.hashCode()
            result = 31 * result + fpdm.hashCode()
            result = 31 * result + zfbz.hashCode()
            result = 31 * result + xfdzdh.hashCode()
            result = 31 * result + file.hashCode()
            result = 31 * result + gfsbh.hashCode()
            result = 31 * result + id
            result = 31 * result + gfyhzh.hashCode()
            result = 31 * result + jqbh.hashCode()
            result = 31 * result + jshj.hashCode()
            result = 31 * result + cycs.hashCode()
            result = 31 * result + xfsbh.hashCode()
            result = 31 * result + je.hashCode()
            result = 31 * result + gfmc.hashCode()
            result = 31 * result + fpzl.hashCode()
            result = 31 * result + invoice_state
            result = 31 * result + bz.hashCode()
            result = 31 * result + fphm.hashCode()
            result = 31 * result + xfmc.hashCode()
            result = 31 * result + xfyhzh.hashCode()
            result = 31 * result + jym.hashCode()
            result = 31 * result + se.hashCode()
            result = 31 * result + details.hashCode()
            return result
        }
    }

    /**
     * Holds one comment with its time and author names. The private username still counts toward
     * equality and hashing.
     */
    data class Comments(
            val comment: String,
            val comment_time: String,
            private val username: String,
            val realname: String
    ) {
        /**
         * Two comments are equal only when the text, time, username and realname all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Comments) return false

            if (comment != other.comment) return false
            if (comment_time != other.comment_time) return false
            if (username != other.username) return false
            if (realname != other.realname) return false

            return true
        }

        /**
         * Example: for comment "a", comment_time "b", username "c" and realname "d", the
         * single-character string hashes are 97, 98, 99 and 100. The fold gives 97, then
         * 31*97+98=3105, then 31*3105+99=96354, then 31*96354+100=2987074.
         */
        override fun hashCode(): Int {
            var result = comment.hashCode()
            result = 31 * result + comment_time.hashCode()
            result = 31 * result + username.hashCode()
            result = 31 * result + realname.hashCode()
            return result
        }
    }
}
