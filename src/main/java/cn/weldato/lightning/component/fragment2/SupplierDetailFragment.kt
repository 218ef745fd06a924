/*
 * Hosts the supplier detail screen: it inflates fragment_supplier_detail bound to an injected
 * FileChooseViewModel and reacts to messages passed to its messageListener. Action -112 starts a
 * phone-book pick. The result comes back through onActivityResult to the PhoneBookPicker, whose
 * pick listener writes the chosen contact's phone into the view model's contactPhone. Action -108
 * shows an ActionDialog built from a ShowNormalDialog. The picker is created in onCreate, which
 * must run before either path.
 */
package cn.weldato.lightning.component.fragment2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.contact.PhoneBookPicker
import cn.weldato.lightning.component.dialogs.ActionDialog
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.event.ShowNormalDialog
import cn.weldato.lightning.util.inflateDataBinding
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel
import javax.inject.Inject

class SupplierDetailFragment : BaseMvvmFragment() {

    @Inject
    lateinit var mBaseViewModel: FileChooseViewModel

    private lateinit var phoneBookPicker: PhoneBookPicker

    override var messageListener: MessageListener? = object : MessageListener {
        override fun onMessage(message: Message) {
            // Codes other than -112 and -108 fall through to the empty else branch and are
            // ignored.
            when (message.actionCode) {
                // open the phone book to pick a contact
                -112 -> phoneBookPicker.pick()
                // show a dialog described by the message's extra
                -108 -> {
                    // The extra must be a ShowNormalDialog; any other type makes this cast throw.
                    val event = message.extra as ShowNormalDialog
                    // No dialog is shown while the fragment has no activity, since ActionDialog is
                    // built on it.
                    if (activity != null) {
                        ActionDialog(activity!!)
                                .withTitle(event.title)
                                .withMessage(event.content)
                                .withItems(event.items ?: emptyList())
                                .show()
                    }
                }
                else -> { }
            }
        }
    }

    override fun getBaseViewModel(): ViewModelHelper {
        return mBaseViewModel
    }

    override fun getFragmentViewModel(): BaseViewModel {
        return mBaseViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneBookPicker = PhoneBookPicker(this)
        phoneBookPicker.setOnPickListener { mBaseViewModel.contactPhone.set(it.phone) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = inflateDataBinding(activity!!, R.layout.fragment_supplier_detail, container)
        // 19 is the binding variable id of the view model
        binding.setVariable(19, mBaseViewModel)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding the picker never sees the phone-book result, so contactPhone is
        // never set.
        phoneBookPicker.onActivityResult(requestCode, resultCode, data)
    }

}
