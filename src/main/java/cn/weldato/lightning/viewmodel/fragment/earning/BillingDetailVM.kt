/*
 * View model for a billing detail screen. It reads a billing id and a view type from the intent
 * and sets up the recycler, then loads the data by running the refresh callback once. The API
 * result goes to ActionLoader, which rebuilds the adapter rows, fills the header and picker item,
 * adds attachments through any bound image view model, and recreates the action buttons. Each
 * button's ActionClickHandler either opens a CommonActivity, with a fragment type chosen by action
 * id, or submits the action and closes the screen once that succeeds.
 */
package cn.weldato.lightning.viewmodel.fragment.earning

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.weldato.lightning.R
import cn.weldato.lightning.activity_bridge.getExtra
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Action
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.domain.responses.old.KaipiaoDetail
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.item2.ReportViewModel
import cn.weldato.lightning.viewmodel.item.ColorPickerItem
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.functions.Consumer

@UseBridge
class BillingDetailVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    private val billingId = getExtra<Int>("intent_billing_id")
    /**
     * Falls back to 1 when the intent carries no view type; it is sent with billingId to
     * getInvoiceDetail.
     */
    private val viewType = getExtra("intent_view", 1)!!

    init {
        titleBar.setTitle(R.string.title_billing_detail)
    }

    val recyclerVM = RecyclerViewModel(ctx)
    var imageVM: ExtraImageVM? = null
        private set

    /**
     * Header rows start with prompt strings that ActionLoader later pairs with loaded values. The
     * click callback opens the customer screen (fragment type 35) only after a load has set
     * customer, so taps before the first result do nothing.
     */
    private val headerVM = ReportViewModel(ctx).apply {
        titleText.set(ctx.getString(R.string.prompt_customer_colon))
        dateText.set(ctx.getString(R.string.prompt_applicant_format))
        timeText.set(ctx.getString(R.string.prompt_apply_date_format))
        placeText.set(ctx.getString(R.string.prompt_billing_date_format))
        callback = {
            if (customer != null) startActivity(CommonActivity::class.java,
                    "KEY_FRAGMENT_TYPE" to 35,
                    "INTENT_STATE" to 2,
                    "INTENT_CUSTOMER" to customer)
        }
        count = 8
    }
    private val itemVM = ColorPickerItem(ctx)

    var customer: Customer? = null
    private val items = mutableListOf<MultiItemEntity>()
    /**
     * The adapter is backed by the same items list that ActionLoader appends the image view model
     * to directly. Each addItem maps an item type id to the layout used for that row type.
     */
    private val adapter = CommonMultiItemAdapter(items).apply {
        addHeader(this@BillingDetailVM.ctx, R.layout.head_pay_apply_detail, headerVM)
        addItem(4, R.layout.item_reimburse_detail_history)
        addItem(6, R.layout.item_reimburse_detail_title)
        addItem(29, R.layout.layout_recycle)
        addItem(34, R.layout.item_billing_detail)
        addItem(ExtraImageVM.itemType, ExtraImageVM.layoutId)
    }

    override fun setupViews() {
        super.setupViews()
        recyclerVM.recycler.set(adapter)
        recyclerVM.setLayoutManager(LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false))
        val divider = HorizontalDividerItemDecoration.Builder(ctx)
                .size(1).color(ContextCompat.getColor(ctx, R.color.colorBackground))
                .build()
        recyclerVM.addItemDecoration(divider)
        // Every refresh shows the loading indicator and reloads. The invoke just below performs
        // the first load through this same path.
        recyclerVM.setCallback {
            recyclerVM.loading.set(true)
            initData()
        }
        recyclerVM.refreshCallback.invoke()
    }

    override fun initData() {
        // The subscription is kept in disposables, and onFinish clears the loading flag that the
        // refresh callback set.
        disposables.add(LightningApi.getInvoiceDetail(viewType, billingId)
                .setQuotaLoading(false)
                .withLifecycle(this)
                .onFinish { recyclerVM.loading.set(false) }
                .subscribe(ActionLoader(this)))
    }

    /**
     * Annotated so the bridge can route event action -6 to closing this screen.
     */
    @EventMethod(action = -6)
    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerVM.onDestroy()
    }

    /**
     * Attachments are only displayed on this screen, so the bound image view model is switched to
     * non-editable.
     */
    fun bindImageVM(viewModel: ExtraImageVM) {
        imageVM = viewModel
        imageVM?.setEditable(false)
    }

    /**
     * Turns each invoice detail response into screen state, replacing whatever an earlier load had
     * shown.
     */
    private class ActionLoader(private val vm: BillingDetailVM) : Consumer<Payload<Response<KaipiaoDetail?>>> {
        override fun accept(t: Payload<Response<KaipiaoDetail?>>) {
            onResult(t)
        }

        fun onResult(it: Payload<Response<KaipiaoDetail?>>) {
            // Clearing first and re-adding itemVM keeps repeated refreshes from stacking duplicate
            // rows.
            vm.adapter.clearData()
            vm.adapter.addData(vm.itemVM)
            val data = it.domain.data
            vm.customer = data?.organization
            vm.headerVM.subtitleText.set(data?.organization?.name)
            vm.headerVM.picker.setState(data?.state)
            // Bank and account number are joined into one line with a single space; the contact
            // line below is built the same way.
            vm.headerVM.remarkText.set("${data?.organization?.account_bank} ${data?.organization?.account_number}")
            vm.headerVM.statusText.set("${data?.organization?.contact} ${data?.organization?.contact_mobile}")
            vm.headerVM.amountText.set(data?.organization?.realname)
            vm.headerVM.ownerText.set(data?.start_time)
            vm.headerVM.codeText.set(data?.finish_time)
            // Falls back to an empty label when the response has no tax data or no spmc value.
            vm.itemVM.label = data?.tax?.spmc ?: ""
            vm.itemVM.startPicker.setState(data?.is_special)
            vm.itemVM.endPicker.setState(data?.is_einvoice)
            // Old attachments are cleared before the new ones are added, so they don't pile up
            // across refreshes.
            vm.imageVM?.clear()
            data?.attachments?.forEach {
                vm.imageVM?.addAttachment(it.id,
                        it.attachment_path,
                        it.thumb_uri,
                        it.fileType)
            }
            if (data?.attachments?.isNotEmpty() == true) vm.items.add(vm.imageVM!!)
            // The action list is changed in place, which is why notifyChange below is needed to
            // tell observers the buttons were rebuilt.
            if (vm.actions.get()!!.isNotEmpty())
                vm.actions.get()!!.clear()
            data?.actions?.forEach { action ->
                vm.actions.get()!!.add(ActionItem(action.name, onClick = ActionClickHandler(action, this, it)::onActionClick))
            }
            vm.actions.notifyChange()

            vm.adapter.apply {
                // Expands every group so all rows are visible, then redraws the whole list.
                expandAll()
                notifyDataSetChanged()
            }
        }

        /**
         * Holds the clicked action, the loader that gives access to the view model, and the raw
         * payload used to forward detail data.
         */
        class ActionClickHandler(private val action: Action, private val loader: ActionLoader, private val payload: Payload<*>) {
            fun onActionClick(view: View) {
                // Action 5 opens fragment type 27 with the action id and billing id.
                if (action.id == 5) {
                    loader.vm.startActivity(CommonActivity::class.java,
                            "KEY_FRAGMENT_TYPE" to 27,
                            "intent_action_id" to action.id,
                            "intent_billing_id" to loader.vm.billingId)
                } else if (action.id == 6) {
                    // Action 6 opens fragment type 54 and forwards the loaded detail data from the
                    // payload, so that screen has the data without fetching it.
                    loader.vm.startActivity(CommonActivity::class.java,
                            "KEY_FRAGMENT_TYPE" to 54,
                            "INTENT_BILLING_ID" to loader.vm.billingId,
                            "INTENT_BILLING_DETAIL" to (payload.domain as Response<*>).data)
                } else
                    LightningApi.submitInvoiceAction(loader.vm.getExtra("intent_billing_id", -1)!!,
                            action.id)
                            .withLifecycle(loader.vm)
                            .subscribe {
                                // Every other action id is submitted with the billing id read
                                // again from the extras (default -1). On success the user is
                                // notified, and the screen closes inside that callback.
                                loader.vm.notifySuccess { loader.vm.finish() }
                            }
            }

        }
    }

    companion object
}
