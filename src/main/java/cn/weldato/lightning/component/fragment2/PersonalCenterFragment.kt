/*
 * Binds the personal-center layout to an injected view model and opens text-input dialogs when the
 * view model asks to edit the e-mail or the real name. The message's extra prefills the input. The
 * text the user confirms goes back to updateEmail or updateRealName, so data leaves the view model
 * as a message and returns through these calls.
 */
package cn.weldato.lightning.component.fragment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.util.BindingInflater
import cn.weldato.lightning.util.DialogHelper
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.fragment.enterprise.PersonalCenterVM
import javax.inject.Inject

class PersonalCenterFragment : BaseMvvmFragment() {

    @Inject lateinit var mBaseViewModel: PersonalCenterVM

    override fun getBaseViewModel(): ViewModelHelper? = mBaseViewModel

    /**
     * Code -104 edits the e-mail and -105 edits the real name, and other codes are ignored. The
     * safe cast turns a missing or non-String extra into a null default value.
     */
    override var messageListener: MessageListener? = object : MessageListener {
            override fun onMessage(message: Message) {
                when (message.actionCode) {
                    -104 -> showEditEmailDialog(message.extra as? String)
                    -105 -> showEditRealNameDialog(message.extra as? String)
                }
            }

        }

    override fun getLightningViewModel(): BaseViewModel? {
        return mBaseViewModel
    }

    /**
     * Does nothing when detached. In the action, `it` shadows the activity and is the dialog's
     * result, whose text is passed on unchanged.
     */
    private fun showEditRealNameDialog(defaultValue: String?) {
        activity?.let {
            DialogHelper.showInputDialog(it, ResourceUtils.stringRes(this, R.string.modify_realname),
                                         defaultValue, ResourceUtils.stringRes(this, R.string.please_enter_realname),
                                         action = {
                                             mBaseViewModel.updateRealName(it.text)
                                         })
        }
    }

    /**
     * Mirrors the real-name dialog, but uses the e-mail strings and calls updateEmail.
     */
    private fun showEditEmailDialog(defaultValue: String?) {
        activity?.let {
            DialogHelper.showInputDialog(it, ResourceUtils.stringRes(this, R.string.modify_email),
                                         defaultValue, ResourceUtils.stringRes(this, R.string.please_enter_email),
                                         action = {
                                             mBaseViewModel.updateEmail(it.text)
                                         })
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Requires an attached activity, because activity!! throws otherwise. The view model must
        // already be injected before it is bound below.
        val binding = BindingInflater.inflate(activity!!, R.layout.fragment_personal_center, container)
        // 19 is the data-binding variable id the layout uses for the view model
        binding.setVariable(19, mBaseViewModel)

        return binding.root
    }

    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
