/*
 * Loads a trip-detail response into the approval view model and rebuilds the header, subsidy,
 * journey, reimbursement, attachment, history, total and action sections. Before each expandable
 * group's children are cleared and refilled, the group is collapsed on the adapter. At the end,
 * every group is expanded and the whole adapter is refreshed. The silent flag skips the header,
 * subsidy and journey sections and the journey add button, but every other section is rebuilt on
 * every call. The action buttons built here send their clicks back into the view model, chosen by
 * action id.
 */
package cn.weldato.lightning.viewmodel.fragment.travel

import android.text.TextUtils
import android.view.View

import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.TripDetail
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.item.FormItemViewModel
import cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel
import cn.weldato.lightning.viewmodel.others.LayoutTotalAmount

import io.reactivex.functions.Consumer

internal class ReimburseDetailConsumer<T> constructor(private val viewModel: TravelReimburseApprovalVM, private val silent: Boolean) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // The cast is unchecked, so a payload of another type fails here before any view model
        // state changes.
        val response = t as Payload<Response<TripDetail>>
        // The detail is stored on every call, even when silent and even when it is null.
        viewModel.setTripDetail(response.domain.data)

        if (!silent) {
            viewModel.headerItem.category.setState(response.domain.data?.state)
            viewModel.headerItem.actionSheet.set(response.domain.data?.reason)
            viewModel.headerItem.icon.set(response.domain.data?.destination)
            // The summary is the start time, then the localized "to" prompt, then the finish time.
            viewModel.headerItem.summary.set(response.domain.data?.start_time + viewModel.context.getString(R.string.prompt_to) + response.domain.data?.finish_time)
            viewModel.headerItem.typeLabel.set(response.domain.data?.memo)
            viewModel.headerItem.backgroundColor.set(response.domain.data?.realname)
            viewModel.headerItem.accentColor.set(response.domain.data?.date)
            viewModel.headerItem.startDateLabel.set(response.domain.data?.number)

            viewModel.subsidyItem.subsidy.set(response.domain.data?.subsidy)
            viewModel.subsidyItem.days.set(response.domain.data?.days)

            // The group is collapsed first so the adapter removes the shown children while
            // subItems still lists them. The position is the group's index in itemList plus
            // headerLayoutCount, so index 3 with one header view collapses position 4.
            if (viewModel.mJourneyDetailList.isExpanded) {
                viewModel.adapter.collapse(viewModel.itemList.indexOf(viewModel.mJourneyDetailList) + viewModel.adapter.headerLayoutCount)
            }
            // subItems can be null, so it is checked before clear. New journey items are then
            // appended in the order of the detail list.
            if (viewModel.mJourneyDetailList.subItems != null && !viewModel.mJourneyDetailList.subItems.isEmpty()) {
                viewModel.mJourneyDetailList.subItems.clear()
            }

            response.domain.data?.details?.forEach {
                viewModel.mJourneyDetailList.addSubItem(viewModel.newJourneyItem(it))
            }
        }

        // reimburseItems is kept beside the group's children; both are emptied here and then
        // refilled below with the same view models.
        viewModel.reimburseItems.clear()
        if (viewModel.reimburseGroup.isExpanded) {
            viewModel.adapter.collapse(viewModel.itemList.indexOf(viewModel.reimburseGroup) + viewModel.adapter.headerLayoutCount)
        }
        viewModel.reimburseGroup.subItems.clear()
        response.domain.data?.reports?.forEach {
            viewModel.reimburseItems.add(RandEReimburseItemViewModel(viewModel.context).apply {
                setReimburseId(it.id)
                setViewType(viewModel.getViewType())
                // The entry type is 0 when the view type is 2, and 2 otherwise. The click handler
                // below passes it on.
                setEntryType(if (viewType == 2) 0 else 2)
                setState(it.state)
                marginTop.set(ResourceUtils.dimenPx(this, R.dimen.margin_16))
                marginBottom.set(ResourceUtils.dimenPx(this, R.dimen.margin_16))
                detailItem.endpoint {
                    // For intent state 3, fragment type 0 opens with the reimbursement id. Its
                    // intent_from is 0 when the view type is 2 and 2 otherwise.
                    if (viewModel.getIntentState() == 3) {
                        viewModel.startActivity(CommonActivity::class.java,
                                Pair<String, Any?>("KEY_FRAGMENT_TYPE", 0),
                                Pair("intent_reim_id", reimburseId),
                                Pair("intent_from", if (viewType != 2) 2 else 0))
                    } else {
                        // Inside apply, this startActivity resolves to the item view model's own
                        // method, not the approval view model's. It opens fragment type 7 with the
                        // entry and view types.
                        startActivity(CommonActivity::class.java, Pair("KEY_FRAGMENT_TYPE", 7),
                                Pair("intent_reimburse_id", reimburseId),
                                Pair("intent_from", entryType),
                                Pair("intent_view", viewType))
                    }
                }
                detailItem.setReimburseId(it.id)
                detailItem.setEntryType(entryType)
                detailItem.setViewType(viewType)
                detailItem.setState(it.state)
                // The comment icon is shown only for a nonzero comment count.
                detailItem.setShowCmtIcon(if (it.cmt_count != 0) View.VISIBLE else View.GONE)
                footerItem.visibility.set(View.GONE)
                detailItem.setReceiptCount(it.receipt_count.toString())
                detailItem.setAmount(it.amount)
                detailItem.setDate(it.date)
                detailItem.setDescription(it.title)
            })
        }
        viewModel.reimburseGroup.subItems.addAll(viewModel.reimburseItems)

        // When getExtraImageVM returns null, no images are cleared or added.
        viewModel.getExtraImageVM()?.clearImages()
        response.domain.data?.attachments?.forEach {
            viewModel.getExtraImageVM()?.addImage(it.id, it.attachment_path, it.thumb_uri, it.fileType)
        }

        if (viewModel.mReimburseHistoryList.isExpanded) {
            viewModel.adapter.collapse(viewModel.itemList.indexOf(viewModel.mReimburseHistoryList) + viewModel.adapter.headerLayoutCount)
        }
        if (viewModel.mReimburseHistoryList.subItems != null && !viewModel.mReimburseHistoryList.subItems.isEmpty()) {
            viewModel.mReimburseHistoryList.subItems.clear()
        }
        response.domain.data?.expense_logs?.forEach {
            viewModel.mReimburseHistoryList.addSubItem(FormItemViewModel(viewModel.context).apply {
                setIndex(viewModel.getViewType())
                // setPendingItem is called for each expense-log row in order, so the last call
                // passes the final row. The default action below reads its remark.
                viewModel.setPendingItem(this)
                setPrompt(it.action)
                setValues(it.realname)
                // A step with a start but no finish counts as in progress only if the detail
                // offers actions; it then shows its start time and is marked editing. For example,
                // a start with an empty finish and no actions shows the empty finish.
                if (TextUtils.isEmpty(it.finish) && !TextUtils.isEmpty(it.start) && response.domain.data?.actions != null && response.domain.data?.actions!!.isNotEmpty()) {
                    setDueDate(it.start)
                    isEditing = true
                } else {
                    setDueDate(it.finish)
                }
                setSummary(it.comment)
            })
        }

        if (viewModel.mTravelHistoryList.isExpanded) {
            viewModel.adapter.collapse(viewModel.itemList.indexOf(viewModel.mTravelHistoryList) + viewModel.adapter.headerLayoutCount)
        }
        if (viewModel.mTravelHistoryList.subItems != null && !viewModel.mTravelHistoryList.subItems.isEmpty()) {
            viewModel.mTravelHistoryList.subItems.clear()
        }
        response.domain.data?.apply_logs?.forEach {
            viewModel.mTravelHistoryList.addSubItem(FormItemViewModel(viewModel.context).apply {
                setIndex(viewModel.getViewType())
                // As with the pending item, each apply-log row goes to setCurrentItem in order, so
                // the last call passes the final row. Its remark is the fallback for the default
                // action.
                viewModel.setCurrentItem(this)
                setPrompt(it.action)
                setValues(it.realname)
                if (TextUtils.isEmpty(it.finish) && !TextUtils.isEmpty(it.start) && response.domain.data?.actions != null && response.domain.data?.actions!!.isNotEmpty()) {
                    setDueDate(it.start)
                    isEditing = true
                } else {
                    setDueDate(it.finish)
                }
                setSummary(it.comment)
            })
        }

        // The journey add button is enabled only on a non-silent load of a detail in state 3 shown
        // with view type 2.
        if (!silent && response.domain.data != null && response.domain.data!!.state == 3 && viewModel.getViewType() == 2) {
            viewModel.subsidyItem.setEditable(true)
            viewModel.mJourneyDetailList.setActionVisibility(0)
            viewModel.mJourneyDetailList.setActionText(R.string.prompt_add)
            viewModel.mJourneyDetailList.setOnActionClick {
                val item = viewModel.newJourneyItem()
                // The new item goes first in the group and directly after the group in itemList.
                // The notified position adds headerLayoutCount, so a group at index 2 with one
                // header gives position 4.
                viewModel.mJourneyDetailList.addSubItem(0, item)
                viewModel.itemList.add(viewModel.itemList.indexOf(viewModel.mJourneyDetailList) + 1, item)
                viewModel.adapter.notifyItemInserted(viewModel.itemList.indexOf(viewModel.mJourneyDetailList) + 1 + viewModel.adapter.headerLayoutCount)
            }
        }

        (viewModel.totalAmount.get() as LayoutTotalAmount).apply {
            secondary.set(response.domain.data?.amount)
            quinary.set(response.domain.data?.budget_amount)
        }

        // actions.get() must be non-null here. The list is emptied and refilled in place.
        if (!viewModel.actions.get()!!.isEmpty()) {
            viewModel.actions.get()!!.clear()
        }
        response.domain.data?.actions?.forEach {
            viewModel.actions.get()!!.add(ActionItem(it.name, clickListener = {
                when (it.id) {
                    // Ids 17 and 6 call setCompanyId with the id and open fragment type 9 with the
                    // multi-select and sorted flags. Ids 1, 10 and 11 submit, 15 sends message 1,
                    // and any other id requests approval. That request uses the pending item's
                    // remark, or the current item's remark when the pending one is empty.
                    17, 6 -> {
                        viewModel.setCompanyId(it.id)
                        viewModel.startActivity(CommonActivity::class.java, Pair<String, Any?>("KEY_FRAGMENT_TYPE", 9), Pair("INTENT_MULTI_SELECT", true), Pair("INTENT_SORTED", true))
                    }
                    1, 10, 11 -> viewModel.submitApprovalFor(it.id)
                    15 -> viewModel.sendMessage(Message(1))
                    else -> viewModel.requestApproval(it.id, if (!TextUtils.isEmpty(viewModel.getPendingItem()?.remark)) viewModel.getPendingItem()?.remark else viewModel.getCurrentItem()?.remark)
                }
            }))
        }

        // The list was changed in place rather than replaced, so observers are told explicitly.
        viewModel.actions.notifyChange()
        // Every call ends by expanding all groups and refreshing the full data set, so groups
        // collapsed above show again expanded.
        viewModel.adapter.expandAll()
        viewModel.adapter.notifyDataSetChanged()
    }
}
