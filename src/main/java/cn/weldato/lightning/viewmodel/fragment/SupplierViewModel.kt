/*
 * Shows a searchable list of suppliers fetched from LightningApi, with an add action in the page's
 * action bar. loadData runs on each start, keeps the full result in suppliers and hands it to
 * refreshItems, which rebuilds items. Search text re-filters that stored list rather than fetching
 * again. The adapter wraps the same items list, so every change to items is followed by
 * notifyDataSetChanged.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.responses.old.Supplier
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.DialogViewModel
import cn.weldato.lightning.viewmodel.common.ListVM
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.item.ContentItemViewModel

@UseBridge
class SupplierViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    private val items = ArrayList<ContentItemViewModel<Supplier>>()
    private var suppliers: List<Supplier>? = null

    init {
        pageModel.setTitle(R.string.prompt_supplier)
        with(pageModel.actionBinder) {
            set(DialogViewModel().also { dialog ->
                dialog.titleField.set(pageModel.stringRes(R.string.prompt_add))
                dialog.setOnAction {
                    // The add action opens the same fragment type that row clicks open, but with
                    // state 0 and no supplier.
                    startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 36, "INTENT_STATE" to 0)
                }
            })
        }
    }

    val searchField = ListVM(getContext(), stringRes(R.string.prompt_search_hint)).apply {
        setOnQueryChanged {
            filterSuppliers(it.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Reloading on each start means the list is fetched again whenever the screen comes back
        // into view.
        loadData()
    }

    private fun filterSuppliers(s: String) {
        refreshItems(s, suppliers)
    }

    @EventMethod(action = -1)
    fun loadData() {
        LightningApi.getSuppliers().bindLifecycle(this).subscribe {
            // The unfiltered list is kept so later searches can filter it; until the first load
            // returns it is null and any search shows an empty list.
            suppliers = it.domain.data
            refreshItems(null, it.domain.data)
        }
    }

    private fun refreshItems(filter: String?, data: List<Supplier>?) {
        // Clearing and notifying before the null check means null data leaves the list visibly
        // empty rather than showing stale rows.
        items.clear()
        adapter.notifyDataSetChanged()
        if (data == null) return
        // The match is a case-sensitive substring test on the six fields joined by spaces. A null
        // or empty filter keeps every supplier. With bank "ABC" and number "123", the filter "C 1"
        // matches.
        data
                .filter { filter == null || "${it.account_bank} ${it.account_number} ${it.name} ${it.leader} ${it.mobile} ${it.account_name}".contains(filter) }
                .map(::createItem)
                .let {
                    items.addAll(it)
                    adapter.notifyDataSetChanged()
                }
    }

    private fun createItem(supplier: Supplier): ContentItemViewModel<Supplier> {
        return ContentItemViewModel<Supplier>(getContext()).apply {
            setTitle(getContext().getString(R.string.prompt_set_provider))
            setSubtitle(supplier.realname)
            buttonItem.let { item ->
                item.setLabel(this.stringRes(R.string.prompt_company_name_colon))
                item.setValue(supplier.account_name)
                item.setHint(this.stringRes(R.string.prompt_bod_account_format))
                item.setDetail("${supplier.account_bank} ${supplier.account_number}")
                item.setSubDetail(getContext().getString(R.string.prompt_contacts_phone_format))
                item.setExtra("${supplier.leader} ${supplier.mobile}")
            }
            // Rows are marked checked and get a select action only when the opening intent sets
            // INTENT_SELECTABLE. That action posts the supplier with event -7 and closes the
            // screen.
            if (this@SupplierViewModel.getDataSender().intent?.getBooleanExtra("INTENT_SELECTABLE", false) == true) {
                checked.set(true)
                onAction = {
                    this@SupplierViewModel.postEvent(supplier, -7)
                    this@SupplierViewModel.finish()
                }
            }
            data = supplier
            onClick = {
                this@SupplierViewModel.startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 36, "INTENT_STATE" to
                        when {
                            GlobalViewModel.userSession.isAdmin.get() == true -> 1
                            GlobalViewModel.userSession.userId.get() == supplier.creator -> 1
                            else -> 2
                        }, "INTENT_SUPPLIER" to supplier)
            }
        }
    }


    // init recycler view etc.
    private val adapter = CommonQuickAdapter(R.layout.item_customer_provider_manager, items)
    /**
     * This must come after adapter, because property initializers run in declaration order and
     * adapter would still be null here otherwise.
     */
    val listModel = RecyclerViewModel(getContext()).apply {
        setPullEnabled(false)
        setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        adapterField.set(this@SupplierViewModel.adapter)
    }

    companion object

}
