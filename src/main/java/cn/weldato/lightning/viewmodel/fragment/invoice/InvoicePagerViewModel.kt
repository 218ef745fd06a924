/*
 * Shows two invoice-list fragments in a pager. On the first (status 0, provider 6) the user can
 * tick invoices; the second (status 2) only lists them. A toolbar toggle selects or clears every
 * first-page item, and a listener passed in the fragment arguments keeps its text current. The add
 * action sends the first page's selected ids to bindInvoices, and both controls appear only while
 * the first page is selected.
 */
package cn.weldato.lightning.viewmodel.fragment.invoice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import cn.weldato.lightning.utils.ToastUtils
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.fragment.InvoiceListFragment
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.base.ToolbarViewModel
import cn.weldato.lightning.viewmodel.common.DialogViewModel

class InvoicePagerViewModel(fragmentManager: FragmentManager, context: Context, intent: Intent) : ToolbarViewModel(context, intent) {
    val pages: ArrayList<Pair<String, InvoiceListFragment>> = arrayListOf<Pair<String, InvoiceListFragment>>().apply {
        val fragment = InvoiceListFragment()
        fragment.arguments = Bundle().apply {
            putInt("bundle_page_status", 0)
            putInt("bundle_page_provider", 6)
            putSerializable("bundle_page_on_check_listener", object : InvoiceListViewModel.SelectionListener {
                override fun onCheckChanged(checked: Boolean) {
                    (toolbar.binder.get() as DialogViewModel).text.set(if (fragment.viewModel.items.any { !it.selected.get() })
                        ResourceUtils.getString(fragment, R.string.prompt_all_pick)
                    else
                        ResourceUtils.getString(fragment, R.string.prompt_cancel)
                    )
                }
            })
        }
        add(Pair(context.getString(R.string.prompt_unused), fragment))

        // With status 2, this page's items show no checkbox.
        add(Pair(context.getString(R.string.prompt_used), InvoiceListFragment().apply {
            arguments = Bundle().apply { putInt("bundle_page_status", 2) }
        }))
    }

    val pagerAdapter: FragmentStatePagerAdapter = object : FragmentStatePagerAdapter(fragmentManager) {
        override fun getItem(position: Int) = pages[position].second

        override fun getCount() = pages.size

        override fun getPageTitle(position: Int) = pages[position].first

        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // its fragments are recreated rather than kept.
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    companion object

    private val actionBar = ActionItem(
            ResourceUtils.getString(this, R.string.prompt_add_to_invoices),
            onClick = {
                pages[0].second.let { f ->
                    if (f.viewModel.selectedIds.isNotEmpty())
                        // Only the first page's selection is sent; on success
                        // notifyInvoicesChanged runs and the screen finishes, while an empty
                        // selection just shows a toast.
                        LightningApi.bindInvoices(f.viewModel.selectedIds).bindUntil(this).subscribe {
                            notifyInvoicesChanged()
                            finish()
                        }
                    else
                        ToastUtils.show(context, R.string.prompt_please_selecte_invoices)
                }
            })

    override fun initViews() {
        super.initViews()
        toolbar.setTitle(R.string.title_invoice_list)
        toolbar.binder.set(DialogViewModel().apply {
            val s = ResourceUtils.getString(this@InvoicePagerViewModel, R.string.prompt_all_pick)
            text.set(s)
            // While the text equals prompt_all_pick this ticks every first-page item, otherwise it
            // unticks them. Each change fires the selection listener, which flips the text, e.g.
            // to prompt_cancel once all are ticked.
            action = {
                text.get().let { t -> pages[0].second.viewModel.items.forEach { item -> item.selected.set(t == s) } }
            }
        })
        toolbarActions.get()!!.add(actionBar)
    }

    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The add action and the toggle belong to the first page; other pages remove every
            // toolbar action and hide the toggle.
            if (position == 0) {
                toolbarActions.get()!!.add(actionBar)
                toolbar.binder.get()?.visibility?.set(View.VISIBLE)
            } else {
                toolbarActions.get()!!.clear()
                toolbar.binder.get()?.visibility?.set(View.GONE)
            }
            // Changing the list held in toolbarActions does not notify observers, so notifyChange
            // is needed for the bound toolbar to pick up the change.
            toolbarActions.notifyChange()
        }
    }
}
