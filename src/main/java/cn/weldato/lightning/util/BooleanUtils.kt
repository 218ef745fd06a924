/*
 * Wraps the String extensions isTrue and formatAmount for Java callers; isTrue and asBoolean make
 * the same test.
 */
package cn.weldato.lightning.util

/** The backend's flags ("1" is yes) and amounts, as the models read them. */
object BooleanUtils {
    fun isTrue(value: String?) = value.isTrue()

    fun asBoolean(value: String?) = value.isTrue()

    fun formatAmount(value: String?) = value.formatAmount()
}
