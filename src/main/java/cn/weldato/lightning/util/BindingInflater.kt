/*
 * Inflates data binding layouts through DataBindingUtil with the default mapper, and supplies the
 * divider used between list rows. inflateBinding, the top-level inflateBinding and
 * inflateDataBinding all forward to inflate.
 */
package cn.weldato.lightning.util

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.weldato.lightning.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * What the newer version's screens and lists are made with: a binding layout inflated and bound
 * (through the one mapper; the screens call it under several names, each pointing at [inflate]),
 * the line between rows.
 */
object BindingInflater {

    /**
     * attach defaults to false, so parent only supplies layout params and the caller adds the root
     * view. JvmOverloads gives Java callers a three-argument form.
     */
    @JvmStatic
    @JvmOverloads
    fun inflate(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false): ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, attach)

    /**
     * Gives the same result as inflate, under another name.
     */
    @JvmStatic
    @JvmOverloads
    fun inflateBinding(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false) =
            inflate(context, layout, parent, attach)

    /** The line between the rows of the newer version's lists. */
    fun dividerDrawable(): Drawable = ContextCompat.getDrawable(CONTEXT, R.mipmap.ic_dividing_line)!!

    /** A thin line below each row of a list. */
    @JvmStatic
    fun dividerDecoration(): RecyclerView.ItemDecoration = HorizontalDividerItemDecoration.Builder(CONTEXT).build()
}

/**
 * Top-level forms for Kotlin callers; like the object's methods, they do not attach by default.
 */
fun inflateBinding(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false) =
        BindingInflater.inflate(context, layout, parent, attach)

fun inflateDataBinding(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false) =
        BindingInflater.inflate(context, layout, parent, attach)
