/*
 * Backs the form for one earning record, holding observable text for the customer, bank and
 * contact details, amount, memo and project. A customer arrives through the bridged event method,
 * and an existing record is loaded in initData when the intent carried an earning id. Save and
 * submit both run validate first, then send the form plus the bound ExtraImageVM's image ids and
 * URLs to createIncome or updateIncome. A new record gets local Save and Submit buttons, while an
 * existing one gets buttons built from the server's action list.
 */
package cn.weldato.lightning.viewmodel.fragment.earning

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.dialogs.SelectableItem
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.domain.responses.old.Project
import cn.weldato.lightning.event.DialogListEvent
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.BooleanUtils
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.others.ExtraImageVM

@UseBridge
class EarningRecordVM : BaseViewModel {

	var extraImageVM: ExtraImageVM? = null
		private set

	val earningId: Int

	private val viewId: Int?

	private var projects: List<SelectableItem<Project>>? = null

	private var customer: Customer? = null

	val customerName: ObservableField<String>
	val bankInfo: ObservableField<String>
	val contactInfo: ObservableField<String>
	val amount: ObservableField<String>

	val memo: ObservableField<String>
	val project: ObservableField<Project>

	/**
	 * Stores the chosen customer so validate passes and requests carry its id, and fills the
	 * display fields by joining each pair of values with one space.
	 */
	@EventMethod(action = - 8)
	fun customerChose(customer: Customer) {
		this.customer = customer
		this.customerName.set(customer.name)
		this.bankInfo.set(customer.account_bank + " " + customer.account_number)
		this.contactInfo.set(customer.contact + " " + customer.contact_mobile)
	}

	fun bindExtraImageVM(viewModel: ExtraImageVM) {
		this.extraImageVM = viewModel
		extraImageVM?.setEditable(true)
	}

	constructor(context: Context, intent: Intent) : super(context, intent) {
		// -1 is the default when the extra is absent and marks a new record, which both the
		// constructor and initData branch on.
		this.earningId = sender.getIntentExtra<Int>("INTENT_EARNING_ID", -1)!! //earning id
		this.viewId = sender.getIntentExtra<Int>("intent_view")

		customerName = ObservableField<String>(appContext.getString(R.string.empty))
		bankInfo = ObservableField<String>(appContext.getString(R.string.empty))
		contactInfo = ObservableField<String>(appContext.getString(R.string.empty))
		amount = ObservableField<String>(appContext.getString(R.string.empty))
		memo = ObservableField<String>(appContext.getString(R.string.empty))
		// The form starts with the project held globally, so the last chosen project is
		// preselected.
		project = ObservableField<Project>(GlobalViewModel.currentProject.get())

		pageModel.apply {
			actionBinder.get()?.setOnAction { this@EarningRecordVM.sendMessage(Message(-8)) }
			setTitle(R.string.title_earning_record)
		}
		// Only a new record gets these two buttons here, because an existing record's buttons come
		// from the actions returned in initData.
		if (this.earningId == -1) {
			items2.get()!!.add(ActionItem(context.stringRes(R.string.prompt_save), action = { save() }))
			items2.get()!!.add(ActionItem(stringRes(R.string.prompt_submit), action = { submit() }))
		}
	}

	private fun save() {
		if (validate()) {
			return
		}
		// The non-null assertion on the project relies on validate having already rejected a null
		// project.
		LightningApi.createIncome(null, earningId, customer?.id, amount.get(), project.get()!!.id, memo.get(),
				extraImageVM?.getImageIds(), extraImageVM?.getImageUrls())
				.bindLifecycle(this)
				.subscribe {
					showOk { finish() }
				}
	}

	private fun submit() {
		if (validate()) {
			return
		}
		LightningApi.updateIncome(null, earningId, customer?.id, amount.get(), project.get()!!.id, memo.get(),
				extraImageVM?.getImageIds(), extraImageVM?.getImageUrls()).bindLifecycle(this)
				.subscribe {
					showOk { finish() }
				}
	}

	/**
	 * The result is inverted, so true means invalid. The checks run in the order customer, amount,
	 * project, and only the first failure shows a message, so an empty amount string is reported
	 * only once a customer is set.
	 */
	private fun validate(): Boolean {
		if (customer == null) {
			showMessage(
					String.format(stringRes(R.string.please_select_format),
							stringRes(R.string.prompt_customer)))
			return true
		}
		if (amount.get().isNullOrEmpty()) {
			showMessage(String.format(stringRes(R.string.please_enter_format),
					stringRes(R.string.prompt_should_earning)))
			return true
		}
		if (project.get() == null) {
			showMessage(
					String.format(stringRes(R.string.please_select_format),
							stringRes(R.string.prompt_project)))
			return true
		}
		return false
	}

	override fun initData() {
		super.initData()
		if (this.earningId != -1) {
			LightningApi.getEarningDetail(viewId, earningId).bindLifecycle(this)
					.subscribe { payload ->
						payload.response.data?.run {
							extraImageVM?.clear()

							customerName.set(organization.name)
							bankInfo.set(organization.account_bank + " " + organization.account_number)
							contactInfo.set(organization.contact + " " + organization.contact_mobile)
							customer = organization

							this@EarningRecordVM.amount.set(this.amount)
							this@EarningRecordVM.memo.set(this.memo)
							this@EarningRecordVM.project.set(Project("1", this.project_id, this.project_name))

							// Action id 1 calls submit, 2 calls save and 4 sends message 1, and
							// any other id is posted to performEarningAction, closing the screen
							// once that succeeds.
							actions.forEach { action ->
								items2.get()!!.add(ActionItem(action.name, action = {
									when (action.id) {
										1 -> submit()
										2 -> save()
										4 -> sendMessage(Message(1))
										else -> LightningApi.performEarningAction(earningId, action.id).bindLifecycle(this@EarningRecordVM)
												.subscribe {
													this@EarningRecordVM.showOk { this@EarningRecordVM.finish() }
												}
									}
								}))
							}
							// The buttons were appended to the list held inside items2, so the
							// field is notified explicitly to refresh the view.
							items2.notifyChange()

							// Attachments load only if an ExtraImageVM has been bound by the time
							// the detail arrives, since the calls are null-safe.
							for (attachment in attachments) {
								extraImageVM?.addAttachment(attachment.id, attachment.attachment_path, attachment.thumb_uri, attachment.fileType)
							}
						}
					}
		}
	}

	fun openCustomerPicker() {
		startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 33, "INTENT_SELECTABLE" to true)
	}

	/**
	 * The enabled projects are fetched once and cached, and a null response caches an empty list.
	 * Picking an item updates both this form and the global current project, and the list goes out
	 * as a dialog event in message -102.
	 */
	fun loadProjects() {
		if (projects == null) {
			LightningApi.getProjects().bindLifecycle(this).subscribe { payload ->
				val list = payload.response.data?.filter { value ->
					BooleanUtils.isTrue(value.enabled)
				}?.map {
					val item = SelectableItem(it, it.name, it.id)
					item.setOnSelectListener {
						project.set(item.value)
						GlobalViewModel.currentProject.set(item.value)
					}
					item
				} ?: emptyList()
				projects = list
				sendMessage(Message(-102, DialogListEvent(list)))
			}
		} else {
			sendMessage(Message(-102, DialogListEvent(projects!!)))
		}
	}

	override fun reload() {
		initData()
	}

	override fun onBack() {
		sendMessage(Message(-8))
	}

	companion object
}
