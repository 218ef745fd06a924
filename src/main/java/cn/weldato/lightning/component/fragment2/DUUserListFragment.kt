/*
 * Builds a RecyclerView in code that lists the view model's items with a shared row layout and
 * dividers. It redraws the list when the view model posts the refresh action. The adapter is
 * created in createView and also used by the message listener, so a refresh message handled before
 * createView would hit an uninitialized lateinit.
 */
package cn.weldato.lightning.component.fragment2

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.util.BindingInflater
import cn.weldato.lightning.viewmodel.fragment.enterprise.DUUserViewModal
import javax.inject.Inject

class DUUserListFragment : BaseMvvmFragment() {
    @Inject
    lateinit var mBaseViewModel: DUUserViewModal

    override open fun getViewModel(): DUUserViewModal {
        return mBaseViewModel
    }

    override fun getBasicViewModel(): ViewModelHelper {
        return mBaseViewModel
    }

    /**
     * A star projection is enough here, because the fragment only sets the adapter and calls
     * notifyDataSetChanged on it.
     */
    private lateinit var adapter: CommonQuickAdapter<*>

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val listView = RecyclerView(requireHostContext())
        // LinearLayoutManager built with only a context lays rows out vertically.
        listView.layoutManager = LinearLayoutManager(requireHostContext())
        adapter = CommonQuickAdapter(R.layout.item_left_text_right_something, mBaseViewModel.items)
        listView.addItemDecoration(BindingInflater.dividerDecoration())
        listView.adapter = adapter
        return listView
    }

    override var messageListener: MessageListener? = object : MessageListener {
        override fun onMessage(message: Message) {
            when (message.actionCode) {
                // refresh the user list
                -125 -> {
                    // Rebinds every visible row from the adapter's current data without computing
                    // which rows changed.
                    adapter.notifyDataSetChanged()
                }
            }


        }
    }
}
