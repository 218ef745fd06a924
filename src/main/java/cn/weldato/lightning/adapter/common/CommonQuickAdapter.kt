/*
 * Drives a data-binding RecyclerView list with an optional header row and an optional empty row.
 * Row positions are offset by headerLayoutCount (0 or 1). getItemViewType gives the header and
 * empty rows reserved types and real rows their itemType, which onCreateViewHolder turns into a
 * layout. Rows bind through CommonHolder, take margins at bind time and forward clicks to their
 * ItemModel.
 */
package cn.weldato.lightning.adapter.common

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.ixmevan.basiclib.viewmodel.ItemModel

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A list of the newer version: a header, the rows ([data], each bound to its layout by data
 * binding) or, while there are none, an empty page. A click on a row goes to the row's model.
 * [layoutOf] gives the layout of a row type; this one has one layout for all.
 */
open class CommonQuickAdapter<T : MultiItemEntity>(private val layoutRes: Int, val data: MutableList<T>) :
        RecyclerView.Adapter<CommonHolder>() {
    /**
     * Each pairs a layout resource with the model bound into it; null means the row is absent, and
     * a new call replaces the old pair.
     */
    private var header: Pair<Int, Any?>? = null
    private var empty: Pair<Int, Any?>? = null

    val headerLayoutCount get() = if (header == null) 0 else 1

    /**
     * Pixel margins are read in onBindViewHolder, so a change reaches only rows bound after it.
     */
    private var firstMargin = 0
    private var lastMargin = 0
    private var itemMargin = 0

    fun addHeaderLayout(context: Context, layoutRes: Int, model: Any?) {
        header = layoutRes to model
        notifyDataSetChanged()
    }

    fun addHeader(context: Context, layoutRes: Int, model: Any?) = addHeaderLayout(context, layoutRes, model)
    fun setHeader(context: Context, layoutRes: Int, model: Any?) = addHeaderLayout(context, layoutRes, model)
    fun addBindingHeader(context: Context, layoutRes: Int, model: Any?) = addHeaderLayout(context, layoutRes, model)
    fun addHeaderView(context: Context, layoutRes: Int, model: Any?) = addHeaderLayout(context, layoutRes, model)
    fun addHeaderViewModel(context: Context, layoutRes: Int, model: Any?) = addHeaderLayout(context, layoutRes, model)
    fun addGlobalItem(context: Context, layoutRes: Int, model: Any?) = addHeaderLayout(context, layoutRes, model)

    fun setEmptyLayout(context: Context, layoutRes: Int, model: Any?) {
        empty = layoutRes to model
        notifyDataSetChanged()
    }

    fun setEmptyView(context: Context, layoutRes: Int, model: Any?) = setEmptyLayout(context, layoutRes, model)
    fun setEmptyPage(context: Context, layoutRes: Int, model: Any?) = setEmptyLayout(context, layoutRes, model)
    fun addEmptyView(context: Context, layoutRes: Int, model: Any?) = setEmptyLayout(context, layoutRes, model)
    fun setBindingEmptyView(context: Context, layoutRes: Int, model: Any?) = setEmptyLayout(context, layoutRes, model)

    /** Space (a size resource) above the first row, below the last, and between rows. */
    fun setHeaderMargin(context: Context, dimenRes: Int) {
        firstMargin = context.resources.getDimensionPixelSize(dimenRes)
    }

    fun addHeaderSpace(context: Context, dimenRes: Int) = setHeaderMargin(context, dimenRes)

    fun setFooterMargin(context: Context, dimenRes: Int) {
        lastMargin = context.resources.getDimensionPixelSize(dimenRes)
    }

    fun setItemMargin(context: Context, dimenRes: Int) {
        itemMargin = context.resources.getDimensionPixelSize(dimenRes)
    }

    fun setMargin(context: Context, dimenRes: Int) = setItemMargin(context, dimenRes)

    fun headerFooterState(context: Context, dimenRes: Int) {
        setHeaderMargin(context, dimenRes)
        setFooterMargin(context, dimenRes)
    }

    fun addData(item: T) {
        data.add(item)
        notifyDataSetChanged()
    }

    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Takes an adapter position; the header, the empty row and out-of-range positions give null.
     */
    fun getItem(position: Int): T? = data.getOrNull(position - headerLayoutCount)

    protected open fun layoutOf(itemType: Int) = layoutRes

    /**
     * The empty row counts only when data is empty and an empty layout is set; otherwise only the
     * header, if there is one, is shown.
     */
    override fun getItemCount() = headerLayoutCount + if (data.isEmpty() && empty != null) 1 else data.size

    override fun getItemViewType(position: Int): Int = when {
        position < headerLayoutCount -> HEADER
        // This branch is reached only while the empty row is counted.
        data.isEmpty() -> EMPTY
        else -> data[position - headerLayoutCount].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        val layout = when (viewType) {
            // Each reserved type is produced only while its pair is set, so these assertions hold.
            HEADER -> header!!.first
            EMPTY -> empty!!.first
            else -> layoutOf(viewType)
        }
        // Inflating against the parent without attaching gives the root RecyclerView layout
        // params, which the margin code reads.
        return CommonHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        when (getItemViewType(position)) {
            // Id 0 makes CommonHolder try variable ids in order.
            HEADER -> holder.bind(header!!.second, 0)
            EMPTY -> holder.bind(empty!!.second, 0)
            else -> {
                val index = position - headerLayoutCount
                (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
                    // Both margins are set on every bind because holders move between positions:
                    // three rows with first 16, item 8 and last 12 get tops of 16, 8 and 8 and
                    // bottoms of 0, 0 and 12; a single row gets 16 and 12.
                    it.topMargin = if (index == 0) firstMargin else itemMargin
                    it.bottomMargin = if (index == data.size - 1) lastMargin else 0
                }
                val item = data[index]
                holder.bind(item, (item as? ItemModel)?.getVariableId() ?: 0)
                // A click does nothing unless the row is an ItemModel whose hasCustomBehavior() is
                // true.
                holder.itemView.setOnClickListener { (item as? ItemModel)?.takeIf { it.hasCustomBehavior() }?.onItemClick() }
            }
        }
    }

    companion object {
        /**
         * The lowest Int values are used so they stay apart from ordinary row item types.
         */
        private const val HEADER = Int.MIN_VALUE
        private const val EMPTY = Int.MIN_VALUE + 1
    }
}
