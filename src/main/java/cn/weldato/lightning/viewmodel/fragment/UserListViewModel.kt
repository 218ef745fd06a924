/*
 * Lists company users in one of three modes: the users of one flow chart, the users with something
 * to confirm, or all company users, as chosen by the intent extras. The init block reads those
 * options once, then sets the toolbar title and menu and prepares the choose action. Each onResume
 * and each reload event runs reset and then loadUsers, which makes one API call. A nested Consumer
 * turns the reply into row view models and passes them to a pinyin grouping helper, which fills
 * the shared items list under LetterItem rows. Row clicks go to updateSelection or toggleUser,
 * which change check states and the action shown.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.domain.responses.old.FlowchartItem
import cn.weldato.lightning.event.ApproveEvent
import cn.weldato.lightning.event.FlowChartChangedEvent
import cn.weldato.lightning.event.SelectedUsersEvent
import cn.weldato.lightning.event.SubmitEvent
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.isSystemDefault
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.item.CompanyUserItem
import cn.weldato.lightning.viewmodel.item.FlowChartHeaderItem
import cn.weldato.lightning.viewmodel.item.FlowChartItemViewModel
import cn.weldato.lightning.viewmodel.item.LetterItem
import cn.weldato.lightning.viewmodel.common.DialogViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.promeg.pinyinhelper.Pinyin

import android.view.View
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.domain.responses.old.CompanyUserTodo
import cn.weldato.lightning.domain.responses.old.FlowChartUser
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.util.isTrue
import cn.weldato.lightning.viewmodel.item.CompanyUserTodoItem
import cn.weldato.lightning.viewmodel.others.RoleViewModel
import io.reactivex.functions.Consumer

@UseBridge
class UserListViewModel(mContext: Context, intent: Intent) : BaseViewModel(mContext, intent) {

    /**
     * Null when the extra is absent or not a Boolean; loadUsers treats only true as a request for
     * the to-confirm list.
     */
    private var waitConfirm: Boolean?
    private val filterInactive: Boolean
    /**
     * These flags are compared with == true, so null and false both mean off.
     */
    private val singleSelect: Boolean?
    private val multiSelect: Boolean?
    private val sorted: Boolean
    /**
     * When non-null, loadUsers takes the flow chart path; flowChartChanged replaces it only with a
     * non-null chart.
     */
    var flowChart: FlowchartItem? = null
        private set
    /**
     * The top level of this list holds header rows and LetterItem rows, and the user rows are
     * sub-items of the LetterItems.
     */
    val items: MutableList<MultiItemEntity> = mutableListOf()
    var editable: Boolean
        private set
    /**
     * Only toggleUser in sorted mode fills this, with one entry per user id, in click order.
     */
    private val selectedUsers: MutableList<CompanyUser> = mutableListOf()
    /**
     * Both stay null unless the matching launch flag is true.
     */
    private var singleSelectActions: MutableList<ActionItem>? = null
    private var multiSelectActions: MutableList<ActionItem>? = null

    init {
        // launch options are read from the intent extras; a missing or mistyped extra falls back to its default
        flowChart = receiverSender().intent?.getSerializableExtra("INTENT_FLOWCHART") as? FlowchartItem
        waitConfirm = receiverSender().intent?.getSerializableExtra("INTENT_IS_WAITCONFIRM") as? Boolean
        editable = receiverSender().intent?.getSerializableExtra("INTENT_EDITABLE") as? Boolean ?: false
        filterInactive = receiverSender().intent?.getSerializableExtra("INTENT_FILTER_INACTIVE") as? Boolean ?: true
        singleSelect = receiverSender().intent?.getSerializableExtra("INTENT_SINGLE_SELECT") as? Boolean
        multiSelect = receiverSender().intent?.getSerializableExtra("INTENT_MULTI_SELECT") as? Boolean
        sorted = receiverSender().intent?.getSerializableExtra("INTENT_SORTED") as? Boolean ?: false

        toolbar().apply bar@{
            // For example, is_default -2 gives the travel flow title whatever the name is, an
            // empty name gives the default approve flow title, and no chart at all gives the
            // generic user list title.
            setTitle(when (flowChart?.is_default) {
                -1 -> stringRes(R.string.title_payment_flow)
                -2 -> stringRes(R.string.title_travel_flow)
                -3 -> stringRes(R.string.title_borrow_flow)
                else -> when (flowChart?.name) {
                    null -> stringRes(R.string.user_list)
                    "" -> stringRes(R.string.default_approve_flow)
                    else -> flowChart?.name!!
                }
            })
            if (flowChart != null) {
                rightMenu().set(DialogViewModel().apply {
                    text().set(this@bar.stringRes(R.string.flowchart_view))
                    // this@bar is the toolbar, and openFlowChart builds the same FlowChartClick
                    // from toolbar() and invokes it directly.
                    setOnClick(FlowChartClick(this@bar, this@UserListViewModel))
                })
            }
        }
        if (multiSelect == true) {
            // In sorted mode the pick order matters, so the list goes back by message and the
            // screen stays open. Otherwise the checked rows are gathered in list order, sent as
            // event -5, and the screen closes.
            multiSelectActions = mutableListOf(ActionItem(stringRes(R.string.choose), onClick = {
                if (sorted) {
                    sendMessage(Message(-99, selectedUsers))
                } else {
                    sendEvent(SelectedUsersEvent(collectCheckedUsers()), -5)
                    finish()
                }
            }))
        } else if (singleSelect == true) {
            singleSelectActions = mutableListOf(ActionItem(stringRes(R.string.choose), onClick = {
                sendEvent(SelectedUsersEvent(collectCheckedUsers()), -5)
                finish()
            }))
        }
    }

    override fun onResume() {
        super.onResume()
        // Users are reloaded on every resume, not only on first creation, and the choice is
        // forgotten first.
        reset()
        loadUsers()
    }

    /**
     * Writes the new submit target to each FlowChartItemViewModel in items whose user_id matches
     * the event, updating both the model and the row's observable so they agree. With no match,
     * nothing changes.
     */
    @EventMethod(action = -3)
    fun submitToChange(submitToChanged: SubmitEvent) {
        items.forEach {
            if (it is FlowChartItemViewModel) {
                if (it.flowChartUser.user_id == submitToChanged.userId) {
                    it.flowChartUser.submit_to = submitToChanged.submitTo
                    it.flowChartUser.submit_to_name = submitToChanged.submitToName
                    it.submitTo.set(submitToChanged.submitToName)
                }
            }
        }
    }

    @EventMethod(action = -4)
    fun approveToChange(approveToChanged: ApproveEvent) {
        // The match is by user_id, so every row of that user gets the change.
        items.forEach {
            if (it is FlowChartItemViewModel) {
                if (it.flowChartUser.user_id == approveToChanged.userId) {
                    // An approve change is written into the approve_to fields of the model and
                    // the approveTo field on the view.
                    it.flowChartUser.approve_to = approveToChanged.approveTo
                    it.flowChartUser.approve_to_name = approveToChanged.approveToName
                    it.approveTo.set(approveToChanged.approveToName)
                }
            }
        }
    }

    /**
     * Re-sends the event under the same action -2, then keeps the new chart only when it is
     * non-null. Nothing is reloaded here, so the new chart takes effect on the next loadUsers,
     * such as the next resume.
     */
    @EventMethod(action = -2)
    fun flowChartChanged(newFlowChart: FlowChartChangedEvent) {
        sendEvent(FlowChartChangedEvent(newFlowChart.flowChart), -2)
        newFlowChart.flowChart?.let { flowChart = newFlowChart.flowChart }
    }

    /**
     * Runs the same steps as onResume, for a reload requested by event action -1.
     */
    @EventMethod(action = -1)
    fun flushData() {
        reset()
        loadUsers()
    }

    @EventMethod(action = -12)
    fun reduceUserTodo() {
        // Passes event -12 on unchanged; this screen keeps no state for it.
        sendEvent(action = -12)
    }

    /**
     * Sources are tried in order: the flow chart if one is set, else the to-confirm users when
     * waitConfirm is true, else all company users. Only the flow chart path clears items and adds
     * header rows before its request, then sends message -125. The other two loaders clear items
     * themselves when their reply arrives.
     */
    fun loadUsers() {
        flowChart?.apply {
            items.clear()
            buildHeaderItems()
            sendMessage(Message(-125))
            // id is the chart's own field, reached through the apply receiver.
            LightningApi.getFlowChartUsers(id)
                .bindLifecycle(this@UserListViewModel)
                .subscribe(LoadFlowChartUsers(this@UserListViewModel))
        } ?: run {
            if (waitConfirm == true) {
                LightningApi.getCompanyUserTodos()
                    .bindLifecycle(this)
                    .subscribe(LoadTodoUsers(this@UserListViewModel))
            } else {
                LightningApi.getAllCompanyUsers()
                    .bindLifecycle(this)
                    .subscribe(LoadAllUsers(this@UserListViewModel))
            }
        }
    }

    /** Forgets the rows and the choice, before the list is read again. */
    private fun reset() {
        items.clear()
        selectedUsers.clear()
        actions().set(mutableListOf())
    }

    /** Shows the list's flow chart (the title bar's menu does the same). */
    fun openFlowChart() = FlowChartClick(toolbar(), this).invoke()

    /**
     * Sends selectedUsers as event -5 and closes; only toggleUser in sorted mode adds to that
     * list.
     */
    fun confirmSelection() {
        sendEvent(SelectedUsersEvent(selectedUsers), -5)
        finish()
    }

    /**
     * The type 13 row is added only for charts that isSystemDefault rejects. Its label is fixed
     * when is_default is -1 to -3, and otherwise it is the chart name, or empty when the name is
     * null. The type 14 limit row is added for every chart.
     */
    private fun buildHeaderItems() {
        flowChart?.apply {
            if (!is_default.isSystemDefault()) {
                items.add(FlowChartHeaderItem(context(), 13,
                    when (is_default) {
                        -1 -> stringRes(R.string.payment)
                        -2 -> stringRes(R.string.travel_apply)
                        -3 -> stringRes(R.string.prompt_borrow_apply)
                        else -> name ?: ""
                    }, this@UserListViewModel))
            }
            val limitText = stringRes(R.string.limit_amount)
            items.add(FlowChartHeaderItem(context(), 14, limitText, this@UserListViewModel))
        }
    }

    private fun updateActions() {
        // The choose action shows while at least one user row is checked and hides otherwise;
        // singleSelect decides which prepared list is used.
        val selectedAny = items.any { it is CompanyUserItem && it.selectState()?.get()?.checked()?.get() == true }
        actions().set(
            if (selectedAny) {
                if (singleSelect == true) {
                    singleSelectActions
                } else {
                    multiSelectActions
                }
            } else {
                mutableListOf()
            }
        )
    }

    /**
     * The result follows the order of items, not the order of clicks.
     */
    private fun collectCheckedUsers(): List<CompanyUser> {
        return items.filterIsInstance(CompanyUserItem::class.java)
            .filter { it.selectState()?.get()?.checked()?.get() == true }
            .map { it.data() as CompanyUser }
    }

    /**
     * Gives radio behaviour: rows are compared by reference, so the clicked row is checked and
     * every other CompanyUserItem is unchecked. The action list is set only when none is shown, so
     * repeated clicks leave it as it is.
     */
    private fun updateSelection(selectedItem: CompanyUserItem) {
        items.filterIsInstance(CompanyUserItem::class.java).forEach {
            it.selectState()?.get()?.checked()?.set(it == selectedItem)
        }
        if (actions().get().isNullOrEmpty()) {
            actions().set(singleSelectActions)
        }
    }

    private fun toggleUser(userItem: CompanyUserItem) {
        // Example: clicking A, then B, then A again leaves selectedUsers as [B], and A's row
        // unchecked.
        if (sorted) {
            val user = userItem.data() as CompanyUser
            val existingUser = selectedUsers.firstOrNull { it.id == user.id }
            if (existingUser != null) {
                selectedUsers.remove(existingUser)
                userItem.selectState()?.get()?.checked()?.set(false)
            } else {
                selectedUsers.add(user)
                userItem.selectState()?.get()?.checked()?.set(true)
            }
        } else {
            // get() != true turns null or false into true and true into false.
            userItem.selectState()?.get()?.checked()?.apply { set(get() != true) }
        }
        // Runs after either branch, so the choose action always matches the new check states.
        updateActions()
    }

    // groups the entries under the first pinyin letter of their name, anything else under "#"
    private fun groupItemsByPinyin(target: MutableList<MultiItemEntity>, source: List<ItemViewModel>) {
        // A name starting with a Chinese character is keyed by the first letter of its pinyin. An
        // empty name falls back to ' ', which is not a letter, so it goes under "#", as does a
        // name starting with a digit.
        val groupedByPinyin: MutableMap<String, MutableList<ItemViewModel>> = mutableMapOf()
        source.forEach { item ->
            val letter = Pinyin.toPinyin(item.name().get()?.firstOrNull()
                ?: ' ')[0]
            val key = if (letter.isLetter()) "$letter" else "#"
            groupedByPinyin.getOrPut(key) { mutableListOf() }.add(item)
        }

        // toSortedMap orders the groups with the comparator, so LetterItems are added
        // alphabetically with "#" last, while rows keep their source order within a group.
        groupedByPinyin.toSortedMap(ItemLetterComparator).forEach {
            val letterItem = LetterItem(context(), it.key)
            it.value.forEach { child ->
                letterItem.addSubItem(child)
            }
            target.add(letterItem)
        }

        // Sent once, after all groups have been added.
        sendMessage(Message(-125))
    }

    /**
     * Works like groupItemsByPinyin but keys on the flow chart row's userName. It does not clear
     * target, so the groups land after the header rows that loadUsers already added.
     */
    private fun groupUsersByPinyin(target: MutableList<MultiItemEntity>, source: List<FlowChartItemViewModel>) {
        val groupedByPinyin: MutableMap<String, MutableList<FlowChartItemViewModel>> = mutableMapOf()
        source.forEach { item ->
            val letter = Pinyin.toPinyin(item.userName.get()?.firstOrNull()
                ?: ' ')[0]
            val key = if (letter.isLetter()) "$letter" else "#"
            groupedByPinyin.getOrPut(key) { mutableListOf() }.add(item)
        }

        groupedByPinyin.toSortedMap(UserNameComparator).forEach {
            val letterItem = LetterItem(context(), it.key)
            it.value.forEach { child ->
                letterItem.addSubItem(child)
            }
            target.add(letterItem)
        }

        sendMessage(Message(-125))
    }

    companion object

    /* What the list shows when the users come: a row each, grouped under their initials. */

    /** The company's users (the inactive ones only when asked); a click chooses as the list chooses. */
    private class LoadAllUsers(private val vm: UserListViewModel) : Consumer<Payload<Response<List<CompanyUser>>>> {
        override fun accept(payload: Payload<Response<List<CompanyUser>>>) {
            // Cleared first because this path adds no header rows. Each row's lambda calls
            // updateActions, so a change the row reports refreshes the choose action.
            vm.items.clear()
            val rows = (payload.domain.data ?: emptyList())
                    .filter { !vm.filterInactive || it.is_active.isTrue() }
                    .map { user -> CompanyUserItem(vm.context(), user) { vm.updateActions() } }
            rows.forEach { row ->
                row.onClick.set(View.OnClickListener {
                    if (vm.singleSelect == true) vm.updateSelection(row) else if (vm.multiSelect == true) vm.toggleUser(row)
                })
            }
            vm.groupItemsByPinyin(vm.items, rows)
        }
    }

    /** The users with something to confirm, all checked at first. */
    private class LoadTodoUsers(private val vm: UserListViewModel) : Consumer<Payload<Response<List<CompanyUserTodo>>>> {
        override fun accept(payload: Payload<Response<List<CompanyUserTodo>>>) {
            vm.items.clear()
            // A null data list becomes an empty one, so the screen shows no rows rather than
            // failing.
            vm.groupItemsByPinyin(vm.items, (payload.domain.data ?: emptyList()).map { CompanyUserTodoItem(vm.context(), it) })
        }
    }

    /** The flow chart's users with whom each submits to and who approves next, under the chart's head rows. */
    private class LoadFlowChartUsers(private val vm: UserListViewModel) : Consumer<Payload<Response<List<FlowChartUser>>>> {
        override fun accept(payload: Payload<Response<List<FlowChartUser>>>) {
            // Each role flag goes through isTrue, the fourth RoleViewModel argument is always true
            // here, and the empty trailing lambda gives rows no callback.
            vm.groupUsersByPinyin(vm.items, (payload.domain.data ?: emptyList()).map {
                FlowChartItemViewModel(vm.context(), it.realname, it.submit_to_name, it.approve_to_name,
                        RoleViewModel(it.is_admin.isTrue(), it.is_cashier.isTrue(), it.is_observer.isTrue(), true), it) {}
            })
        }
    }
}

/** Initials in alphabetical order, "#" (no letter) last. */
private val ItemLetterComparator = Comparator<String> { a, b -> if ((a == "#") == (b == "#")) a.compareTo(b) else if (a == "#") 1 else -1 }

/**
 * An alias, so flow chart groups sort exactly as user groups do.
 */
private val UserNameComparator = ItemLetterComparator
