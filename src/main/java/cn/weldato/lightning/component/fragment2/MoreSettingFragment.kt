/*
 * Shows a settings list backed by an injected view model and turns numeric action codes that the
 * view model emits into confirmation dialogs. onCreateView builds a RecyclerView in code and fills
 * a CommonMultiItemAdapter with the rows from settingRows. messageListener maps each known code to
 * a dialog, and each dialog's buttons call back into the same view model through setAutoConfirm,
 * setAutoComplete or quitCompany. The injected view model must be set before a view is created or
 * a message arrives, because both paths read it.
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
import cn.weldato.lightning.adapter.common.CommonMultiItemAdapter
import cn.weldato.lightning.component.dialogs.ActionDialog
import cn.weldato.lightning.component.dialogs.DialogItem
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.fragment.MoreSettingViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import javax.inject.Inject

class MoreSettingFragment : BaseMvvmFragment() {

    /**
     * Injected lateinit field, so reading it before injection throws. getBaseViewModel and
     * getLightningViewModel both return this one instance, so the base class and the dialogs work
     * against the same view model.
     */
    @Inject lateinit var mBaseViewModel: MoreSettingViewModel

    override fun getBaseViewModel(): ViewModelHelper? = mBaseViewModel

    /**
     * Code 1 opens the auto-complete dialog, -111 opens the auto-confirm dialog and -89 opens the
     * leave-company confirmation. Any other code is ignored.
     */
    override var messageListener: MessageListener? = object : MessageListener {
        override fun onMessage(message: Message) {
            when (message.actionCode) {
                1 -> showAutoConfirmCompleteDialog()
                -111 -> showAutoConfirmDialog()
                -89 -> {
                    // If the fragment has no activity, no dialog is built and show is skipped.
                    // Inside the confirm action, `it` is the dialog, not the activity: it is
                    // dismissed first and then quitCompany runs. The cancel item has no action.
                    activity?.let {
                        ActionDialog(it)
                            .setTitle(ResourceUtils.stringRes(this@MoreSettingFragment, R.string.logout_company))
                            .setContent(ResourceUtils.stringRes(this@MoreSettingFragment, R.string.logout_company_tip))
                            .setItems(listOf(
                                    DialogItem(ResourceUtils.stringRes(this@MoreSettingFragment, R.string.prompt_cancel),
                                               textColor = ResourceUtils.colorRes(this@MoreSettingFragment, R.color.tagTextColorBlack)),
                                    DialogItem(ResourceUtils.stringRes(this@MoreSettingFragment, R.string.confirm_logout_company),
                                               action = { it.dismiss(); mBaseViewModel.quitCompany() })))
                    }?.show()
                }
            }
        }

    }

    override fun getLightningViewModel(): BaseViewModel? {
        return mBaseViewModel
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // The list is created directly from mContext, so the inflater and container are not used.
        val recyclerView = RecyclerView(mContext)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = CommonMultiItemAdapter(mBaseViewModel.settingRows())
        // Types 20 and 21 share one layout, so rows of either type differ only in how the adapter
        // binds their data.
        adapter.addItemType(20, R.layout.item_left_text_right_something)
        adapter.addItemType(21, R.layout.item_left_text_right_something)

        // Rows are separated by a divider drawn in the background colour, which leaves a gap of
        // margin_12 between them. Its pixel size is truncated to an Int.
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity).color(
                ResourceUtils.colorRes(recyclerView, R.color.colorBackground)).
                size(ResourceUtils.dimenRes(recyclerView, R.dimen.margin_12).toInt()).build())

        recyclerView.adapter = adapter

        return recyclerView
    }

    private fun showAutoConfirmDialog() {
        // Requires an attached activity, because activity!! throws if the fragment is detached
        // when code -111 arrives. Each button passes the dialog itself to setAutoConfirm rather
        // than dismissing it here.
        ActionDialog(activity!!)
            .setContent(ResourceUtils.stringRes(this, R.string.auto_confirm_dialog_tip))
            .setTitle(ResourceUtils.stringRes(this, R.string.auto_confirm))
            .setItems(listOf(
                DialogItem(ResourceUtils.stringRes(this, R.string.disable),
                           textColor = ResourceUtils.colorRes(this, R.color.colorAccentRed),
                           action = {
                               mBaseViewModel.setAutoConfirm(false, it)
                           }),
                DialogItem(ResourceUtils.stringRes(this, R.string.enable),
                           textColor = ResourceUtils.colorRes(this, R.color.colorPrimary),
                           action = { mBaseViewModel.setAutoConfirm(true, it) })))
            .show()
    }

    /**
     * Same shape as the auto-confirm dialog, but it calls setAutoComplete, and it shows nothing
     * instead of throwing when there is no activity.
     */
    private fun showAutoConfirmCompleteDialog() {
        activity?.let {
            ActionDialog(it)
                .setContent(ResourceUtils.stringRes(this, R.string.auto_confirm_complete_tip))
                .setTitle(ResourceUtils.stringRes(this, R.string.auto_confirm_complete))
                .setItems(listOf(
                    DialogItem(ResourceUtils.stringRes(this, R.string.disable),
                               textColor = ResourceUtils.colorRes(this, R.color.colorAccentRed),
                               action = {
                                   mBaseViewModel.setAutoComplete(false, it)
                               }),
                    DialogItem(ResourceUtils.stringRes(this, R.string.enable),
                               textColor = ResourceUtils.colorRes(this, R.color.colorPrimary),
                               action = {
                                   mBaseViewModel.setAutoComplete(true, it)
                               })))
        }?.show()
    }


    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
