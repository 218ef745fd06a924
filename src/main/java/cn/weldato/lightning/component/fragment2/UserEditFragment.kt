/*
 * Shows the user edit screen: it binds fragment_user_edit to an injected UserEditVM and links the
 * layout's tab layout to its view pager. A message with action code -108 is read as a
 * UserEditEvent, whose type, 0 to 3, picks one of four editors: real name, email, bank card number
 * or account bank. Each editor opens an input dialog prefilled with the pair's second value. On
 * confirm it sends the pair's first value and the typed text to the view model, to updateUserInfo
 * for the first two and to updateBankInfo for the last two.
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
import cn.weldato.lightning.component.view.WrapContentHeightViewPager
import cn.weldato.lightning.event.UserEditEvent
import cn.weldato.lightning.util.DialogHelper
import cn.weldato.lightning.util.inflateDataBinding
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM
import android.support.design.widget.TabLayout
import javax.inject.Inject

class UserEditFragment : BaseMvvmFragment() {

    @Inject
    lateinit var mBaseViewModel: UserEditVM

    override var messageListener: MessageListener? = object : MessageListener {
        override fun onMessage(message: Message) {
            when (message.actionCode) {
                // the event's type selects which field is edited
                -108 -> {
                    // Here the message itself is cast, not its extra, so the sender must post a
                    // UserEditEvent; a type outside 0 to 3 does nothing.
                    val event = message as UserEditEvent
                    when (event.type) {
                        // data is cast unchecked to a nullable Pair of Int and String, so null
                        // data still reaches the editor.
                        0 -> editRealname(event.data as Pair<Int, String>?)
                        1 -> editEmail(event.data as Pair<Int, String>?)
                        2 -> editBankCardNum(event.data as Pair<Int, String>?)
                        3 -> editAccountBank(event.data as Pair<Int, String>?)
                    }
                }
            }
        }
    }

    private fun editBankCardNum(userId: Pair<Int, String>?) {
        if (activity != null) {
            DialogHelper.showInputDialog(activity!!, stringRes(R.string.modify_bank_card_num), userId?.second) {
                // With a null pair the dialog gets null as its prefill and -1 is sent as the id;
                // for example, confirming a card number with no data calls updateBankInfo(-1,
                // bankCardNum = text).
                mBaseViewModel.updateBankInfo(userId?.first ?: -1, bankCardNum = it.inputText)
            }
        }
    }

    private fun editEmail(userId: Pair<Int, String>?) {
        if (activity != null) {
            DialogHelper.showInputDialog(activity!!, stringRes(R.string.modify_email), userId?.second) {
                mBaseViewModel.updateUserInfo(userId?.first ?: -1, email = it.inputText)
            }
        }
    }

    private fun editRealname(userId: Pair<Int, String>?) {
        if (activity != null) {
            DialogHelper.showInputDialog(activity!!, stringRes(R.string.modify_realname), userId?.second) {
                mBaseViewModel.updateUserInfo(userId?.first ?: -1, realname = it.inputText)
            }
        }
    }

    private fun editAccountBank(userId: Pair<Int, String>?) {
        if (activity != null) {
            DialogHelper.showInputDialog(activity!!, stringRes(R.string.modify_account_bank), userId?.second) {
                mBaseViewModel.updateBankInfo(userId?.first ?: -1, accountBank = it.inputText)
            }
        }
    }

    override fun getBaseViewModel(): ViewModelHelper {
        return mBaseViewModel
    }

    override fun getFragmentViewModel(): BaseViewModel {
        return mBaseViewModel
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = inflateDataBinding(activity!!, R.layout.fragment_user_edit, container)
        // 19 is the binding variable id of the view model
        binding.setVariable(19, mBaseViewModel)
        // The !! throws if the layout has no tab_layout; once linked, the tabs take their count
        // and titles from the view pager's adapter.
        binding.root.findViewById<TabLayout>(R.id.tab_layout)!!
                .setupWithViewPager(binding.root.findViewById<WrapContentHeightViewPager>(R.id.view_pager))
        return binding.root
    }

}
