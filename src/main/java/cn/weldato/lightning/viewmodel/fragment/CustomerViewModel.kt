/*
 * Loads every customer once and keeps the full list in all. The shown rows are rebuilt from that
 * list on each search change, so filtering never calls the backend. Both the search box and the
 * load go through show, which refills the items list the adapter was built on and notifies the
 * adapter. A row tap either returns the customer to the page that asked for one or opens the
 * detail page, editable or read-only depending on the current user.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.common.CommonQuickAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.DialogViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel
import cn.weldato.lightning.viewmodel.common.ListVM
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel

/**
 * The company's customers, searched by any of their details: a tap opens one (35: to edit for an
 * administrator or its creator, else to see), or, when the page chooses one (INTENT_SELECTABLE),
 * hands it back (-8); Add opens a new one. The list reloads when a customer page saved.
 */
@UseBridge
class CustomerViewModel(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * The adapter holds this same list, so show changes it in place and notifies the adapter
     * rather than replacing it.
     */
    private val items = ArrayList<ItemViewModel>()
    /**
     * Null until the first load succeeds, and show renders no rows while it is null.
     */
    private var all: List<Customer>? = null
    private val selectable = getIntentExtra<Boolean>("INTENT_SELECTABLE", false) == true

    /** The search field. */
    val itemAdapter = ListVM(getContext(), stringRes(R.string.prompt_search_hint)).apply {
        setOnQueryChanged { show(it.toString()) }
    }

    /** The list. */
    val customers = RecyclerViewModel(getContext()).apply {
        setPullEnabled(false)
        setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        adapterField.set(CommonQuickAdapter(R.layout.item_left_text_right_something, items))
    }

    init {
        pageModel.setTitle(R.string.prompt_customer)
        pageModel.rightAction.set(DialogViewModel().apply {
            text.set(stringRes(R.string.prompt_add))
            setOnAction { startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 35, "INTENT_STATE" to 0) }
        })
    }

    override fun initData() = loadData()

    @EventMethod(action = -1)
    fun loadData() {
        LightningApi.getCustomers().bindLifecycle(this).subscribe {
            all = it.domain.data
            // Reapplies whatever is already typed, so a search entered before the load finished
            // still filters the fresh list.
            show(itemAdapter.text.get())
        }
    }

    private fun show(filter: String?) {
        items.clear()
        // Matching is case-sensitive over the joined name, tax number, contact, contact phone and
        // phone, and an empty or null filter keeps every customer. For example, the filter 138
        // keeps a customer whose contact_mobile starts with 138. The !! holds because the empty
        // check runs first.
        all?.filter { filter.isNullOrEmpty() || "${it.name} ${it.tax_number} ${it.contact} ${it.contact_mobile} ${it.mobile}".contains(filter!!) }
                ?.mapTo(items) { customer ->
                    ItemViewModel(getContext()).apply {
                        leftText.set(customer.name)
                        hintText.set(customer.contact)
                        onClick.set(View.OnClickListener { open(customer) })
                    }
                }
        customers.adapterField.get()?.notifyDataSetChanged()
    }

    private fun open(customer: Customer) {
        if (selectable) {
            // The chosen customer goes back as event -8, and the chooser closes without opening
            // the detail page.
            postEvent(customer, -8)
            finish()
        } else {
            // Edit rights need isAdmin to be true or the session's user id to equal the customer's
            // creator. Anything else opens the detail page in read-only state 2.
            val editable = GlobalViewModel.userSession.isAdmin.get() == true || GlobalViewModel.userSession.userId.get() == customer.creator
            startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 35, "INTENT_STATE" to if (editable) 1 else 2,
                    "INTENT_CUSTOMER" to customer)
        }
    }
}
