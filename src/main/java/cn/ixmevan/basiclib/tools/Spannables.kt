/*
 * Builds styled text by appending parts and wrapping some of them in size or colour spans. Nested
 * calls stack, so a part inside both sized and colored gets both spans.
 */
package cn.ixmevan.basiclib.tools

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Builds a text whose parts have their own size or colour:
 * `spannable { append("a"); sized(12, true) { colored(red) { append("b") } } }.build()`.
 */
class SpannableBuilder {
    private val text = SpannableStringBuilder()

    fun append(part: CharSequence?) {
        text.append(part ?: "")
    }

    /** The parts appended in [block] at [size] (dip: density-independent pixels, else pixels). */
    fun sized(size: Int, dip: Boolean, block: SpannableBuilder.() -> Unit) = span(AbsoluteSizeSpan(size, dip), block)

    fun colored(color: Int, block: SpannableBuilder.() -> Unit) = span(ForegroundColorSpan(color), block)

    /**
     * The span covers exactly what block appended, from the length before it to the length after,
     * and inner spans are set first. For example, with text "a" and a block appending "b", the
     * span covers 1 to 2.
     */
    private fun span(what: Any, block: SpannableBuilder.() -> Unit) {
        val start = text.length
        block()
        text.setSpan(what, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns the builder's own text, not a copy, so appends made after build still change it.
     */
    fun build(): CharSequence = text
}

fun spannable(block: SpannableBuilder.() -> Unit) = SpannableBuilder().apply(block)
