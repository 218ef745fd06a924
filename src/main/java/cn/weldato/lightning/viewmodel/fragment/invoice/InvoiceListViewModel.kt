/*
 * Loads invoices page by page into a recycler view and, unless the page status is 2, lets the user
 * tick them, keeping the ticked ids in selectedIds. Refresh sets page to 1 and load-more
 * increments it. Both then call initData, whose result replaces items on page 1 and is appended on
 * later pages. The adapter shares that same items list, and each item's selection callback reports
 * to a listener read from the arguments Bundle.
 */
package cn.weldato.lightning.viewmodel.fragment.invoice

import android.content.Context
import android.databinding.Observable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.domain.responses.InvoiceList
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.InvoicePackageItemViewModel
import cn.weldato.lightning.viewmodel.others.IconViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.Serializable

class InvoiceListViewModel(context: Context, pageStatus: Int = 2, arguments: Bundle? = null) : BaseViewModel(context) {
    companion object

    private var arguments: Bundle? = arguments
    /**
     * Bundle.getInt returns 0 for a missing key, so the constructor default applies only when no
     * Bundle is passed. The same holds for the provider's -1 below.
     */
    val pageStatus = arguments?.getInt("bundle_page_status") ?: pageStatus
    val pageProvider = arguments?.getInt("bundle_page_provider") ?: -1
    private var page = 1
    val items: MutableList<InvoicePackageItemViewModel> = ArrayList()
    val listViewModel = RecyclerViewModel(context).apply {
        setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        adapter.set(CommonQuickAdapter(R.layout.item_invoice_package, items).apply {
            setItemMargin(context, R.dimen.margin_12)
            setEmptyView(context, R.layout.layout_empty_page, IconViewModel(context, R.mipmap.ic_error_invoice))
        })
        addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .margin(context.resources.getDimensionPixelSize(R.dimen.margin_16))
                .showLastDivider()
                .drawableProvider { position, _ ->
                    if (position <= (adapter.get() as CommonQuickAdapter<*>).headerLayoutCount - 1) ColorDrawable() else ContextCompat.getDrawable(context, R.mipmap.ic_dividing_line)
                }
                .build())
        setOnLoadMore {
            page++
            this@InvoiceListViewModel.initData()
        }
        setOnRefresh {
            this.refreshing.set(true)
            // Resetting page to 1 makes initData replace the list instead of appending to it.
            if (page != 1) {
                page = 1
            }
            this@InvoiceListViewModel.initData()
        }
    }
    var listener: SelectionListener? = arguments?.getSerializable("bundle_page_on_check_listener") as SelectionListener?
    val selectedIds: MutableList<Int> = ArrayList()

    override fun onPause() {
        super.onPause()
        listViewModel.refreshAction.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        listViewModel.onDestroy()
    }

    override fun initData() {
        // onFinally clears the refreshing flag whether the request succeeds or fails.
        disposables.add(LightningApi.getInvoiceList(page, provider = pageProvider).bindUntil(this).showLoading(false).onFinally { listViewModel.refreshing.set(false) }.subscribe {
            // Clearing only on page 1 means a refresh replaces the list, while later pages are
            // added after the rows already shown.
            if (items.isNotEmpty() && page == 1) {
                items.clear()
            }
            // for provider 6 only invoices whose state matches the page status are kept
            it.domain.data?.invoices?.filter { !(pageProvider == 6 && (pageStatus != 0 || it.state != 4) && (pageStatus != 2 || it.state != 1)) }?.forEach {
                // Only filtered invoices reach here. With provider 6, status 0 keeps state 4,
                // status 2 keeps state 1 and status 1 keeps none. Any other provider keeps them
                // all.
                items.add(toItemViewModel(it))
            }
            // A full notify is needed because items is changed in place and the adapter holds the
            // same list.
            listViewModel.adapter.get()!!.notifyDataSetChanged()
        })
    }

    private fun toItemViewModel(invoice: InvoiceList.Invoice) = InvoicePackageItemViewModel(context, invoice).apply {
        setCheckable(true)
        if (pageStatus != 2) {
            this.checkVisibility = View.VISIBLE
            // Keeps selectedIds free of duplicates and in step with this checkbox, then passes the
            // new checked state to the listener.
            this.getSelected().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    if (this@apply.getSelected().get()) {
                        if (!selectedIds.contains(getInvoiceId()))
                            selectedIds.add(getInvoiceId())
                    } else {
                        if (selectedIds.contains(getInvoiceId()))
                            selectedIds.remove(getInvoiceId())
                    }
                    if (pageStatus == 1)
                        // Status 1 allows one choice: ticking an item disables every other loaded
                        // item, and unticking enables them again.
                        items.filter { !it.equals(this@apply) }.forEach { i -> i.enabled.set(!this@apply.getSelected().get()) }
                    listener?.onCheckChanged(this@apply.getSelected().get())
                }
            })
            // selectedIds outlives reloads, so an invoice ticked before is ticked again. The
            // callback above is already attached and runs for this change.
            if (selectedIds.contains(getInvoiceId())) {
                getSelected().set(true)
            }
        } else {
            this.checkVisibility = View.GONE
        }
    }

    fun hasSelection() = selectedIds.isNotEmpty()
    /**
     * Returns the first loaded item in list order whose id is selected, or null if no loaded item
     * is selected.
     */
    fun getSelectedInvoice() = items.firstOrNull { selectedIds.contains(it.getInvoiceId()) }?.getInvoice()

    /**
     * Serializable so that an implementation can travel in the arguments Bundle via
     * putSerializable.
     */
    interface SelectionListener : Serializable {
        fun onCheckChanged(checked: Boolean)
    }
}
