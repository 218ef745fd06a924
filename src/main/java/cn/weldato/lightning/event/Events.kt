package cn.weldato.lightning.event

import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.domain.responses.InvoiceList
import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.domain.responses.old.FlowchartItem

import java.io.Serializable

/*
 * What the newer version's models send each other (through the event bridges or the event bus)
 * and send their screens in messages.
 */

/** Users chosen in the user list. */
class SelectedUsersEvent(val users: List<CompanyUser>) {
    /**
     * Returns the same list as the users property.
     */
    fun users() = users
}

/** A user's next submitter was changed in the flow chart. */
class SubmitEvent(val userId: Int, val submitTo: Int, val submitToName: String)

/** A user's next approver was changed in the flow chart. */
class ApproveEvent(val userId: Int, val approveTo: Int, val approveToName: String)

/** The flow chart was changed. */
class FlowChartChangedEvent(val flowChart: FlowchartItem?)

/** An invoice was chosen (null: the choice was cleared). */
class InvoiceChose(val invoice: InvoiceList.Invoice?) : Serializable

/** Open the personal tab's list of one page type, at the tab of one state. */
class GoMyEvent(val pageType: Int, val filter: Int)

/** Select a tab of the home page. */
class HomeTabChangeEvent(val tabIndex: Int)

/** The home page's bottom tabs take a state (32: no layer open). */
class RefreshEvent(val state: Int = 32)

/** The to-do count is to be read again. */
class TodoRefreshEvent

/** The to-do list is to be read again. */
class RefreshEvent2

/** An approval was acted on. */
class RefreshEvent3

/** Something of the company changed. */
class AppEvent

/** Show a list of choices. */
class DialogListEvent<T>(val items: List<T>)

/** Ask for a text, starting from a default. */
class InputDialogArgs(val default: String?, val onSelected: (String) -> Unit)

/** Choose a currency from a list. */
class CurrencySelectEvent<T>(val list: List<T>, val onSelected: (T) -> Unit)

/** Ask the screen for a value (a place, say) and hand it back. */
class CallbackRequest<T>(val callback: (T) -> Unit)

/** A dialog asking to confirm, then running the callback. */
class InputDialogEvent(val title: String, val resultCallback: () -> Unit) : Message(-108)

/** A dialog asking for a text, starting from a default, handing it to the callback. */
class ShowNormalDialogEvent(val title: String, val content: String, val callback: (String) -> Unit) : Message(-108)

/** A dialog of a title, a text and its choices (the extra of a -108 message). */
class ShowNormalDialog(val title: String?, val content: String?, val choices: List<cn.weldato.lightning.component.dialogs.DialogItem>?) {
    /**
     * Another name for choices, which is null when choices is null.
     */
    val items get() = choices
}

/** Edit one field of a company user (type 0 real name, 1 e-mail, 2 bank card, 3 bank): data is the user's id and the current value. */
class UserEditEvent(val type: Int, val data: Pair<Int, String>?) : Message(-108)
