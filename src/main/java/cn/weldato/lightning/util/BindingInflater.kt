package cn.weldato.lightning.util

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Inflates a binding layout and binds it (through the one mapper); the screens call it under
 * several names, each pointing at [inflate].
 */
object BindingInflater {

    @JvmStatic
    @JvmOverloads
    fun inflate(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false): ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, attach)

    @JvmStatic
    @JvmOverloads
    fun inflateBinding(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false) =
            inflate(context, layout, parent, attach)

    /** A thin line below each row of a list. */
    @JvmStatic
    fun dividerDecoration(): RecyclerView.ItemDecoration = HorizontalDividerItemDecoration.Builder(CONTEXT).build()
}

fun inflateBinding(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false) =
        BindingInflater.inflate(context, layout, parent, attach)

fun inflateDataBinding(context: Context, layout: Int, parent: ViewGroup?, attach: Boolean = false) =
        BindingInflater.inflate(context, layout, parent, attach)
