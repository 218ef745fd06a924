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
    private var header: Pair<Int, Any?>? = null
    private var empty: Pair<Int, Any?>? = null

    val headerLayoutCount get() = if (header == null) 0 else 1

    fun addHeaderLayout(context: Context, layoutRes: Int, model: Any?) {
        header = layoutRes to model
        notifyDataSetChanged()
    }

    fun setEmptyLayout(context: Context, layoutRes: Int, model: Any?) {
        empty = layoutRes to model
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T? = data.getOrNull(position - headerLayoutCount)

    protected open fun layoutOf(itemType: Int) = layoutRes

    override fun getItemCount() = headerLayoutCount + if (data.isEmpty() && empty != null) 1 else data.size

    override fun getItemViewType(position: Int): Int = when {
        position < headerLayoutCount -> HEADER
        data.isEmpty() -> EMPTY
        else -> data[position - headerLayoutCount].itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        val layout = when (viewType) {
            HEADER -> header!!.first
            EMPTY -> empty!!.first
            else -> layoutOf(viewType)
        }
        return CommonHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: CommonHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER -> holder.bind(header!!.second, 0)
            EMPTY -> holder.bind(empty!!.second, 0)
            else -> {
                val item = data[position - headerLayoutCount]
                holder.bind(item, (item as? ItemModel)?.getVariableId() ?: 0)
                holder.itemView.setOnClickListener { (item as? ItemModel)?.onItemClick() }
            }
        }
    }

    companion object {
        private const val HEADER = Int.MIN_VALUE
        private const val EMPTY = Int.MIN_VALUE + 1
    }
}
