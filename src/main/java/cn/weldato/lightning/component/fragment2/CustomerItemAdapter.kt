/*
 * Multi-type list adapter that inflates each row through data binding and hands the row its item
 * view model. getItemView stores each row's binding as the root view's tag, and convert delegates
 * to bindItem, which reads that tag back. Rows must therefore be created by getItemView for the
 * cast in bindItem to hold.
 */
package cn.weldato.lightning.component.fragment2

import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import cn.weldato.lightning.R
import cn.weldato.lightning.util.BindingInflater
import cn.weldato.lightning.viewmodel.item.SelectableItemViewModel
import cn.weldato.lightning.viewmodel.item.TextItemEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

private class CustomerItemAdapter(list: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {
    init {
        // all three item types share the same layout
        addItemType(9, R.layout.item_left_text_right_something)
        addItemType(10, R.layout.item_left_text_right_something)
        addItemType(11, R.layout.item_left_text_right_something)
    }

    protected override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        bindItem(helper, item)
    }

    override open fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding = BindingInflater.inflateBinding(mContext, layoutResId, parent)
        // The binding is kept as the tag so bindItem can reuse it without inflating again.
        binding.root.setTag(binding)
        return binding.root
    }

    protected fun bindItem(holder: BaseViewHolder, data: MultiItemEntity) {
        val binding = holder.itemView.tag as ViewDataBinding
        // 19 is the binding variable id of the item view model
        if (data is TextItemEntity) {
            binding.setVariable(19, data.itemViewModel)
        } else if (data is SelectableItemViewModel) {
            binding.setVariable(19, data.itemViewModel)
        }
    }


}
