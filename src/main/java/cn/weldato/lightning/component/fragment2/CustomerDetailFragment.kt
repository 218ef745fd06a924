/*
 * Shows a customer detail screen bound to an injected view model and turns that view model's
 * messages into UI actions. onCreate builds the phone-book picker and routes each picked contact's
 * phone number into the view model's phoneNumber field. onActivityResult forwards results to that
 * picker, and the message listener either shows a choice dialog or starts a pick. Because both
 * paths use the picker, they rely on onCreate having run first.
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
import cn.weldato.lightning.util.BindingInflater
import cn.weldato.lightning.viewmodel.fragment.CustomerDetailViewModel
import javax.inject.Inject

class CustomerDetailFragment : BaseMvvmFragment() {
    @Inject
    lateinit var mBaseViewModel: CustomerDetailViewModel

    /**
     * Lateinit and assigned only in onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneBookPicker: PhoneBookPicker

    override open fun getViewModel(): CustomerDetailViewModel {
        return mBaseViewModel
    }

    override fun getBasicViewModel(): ViewModelHelper {
        return mBaseViewModel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneBookPicker = PhoneBookPicker(this)
        phoneBookPicker.setOnPickListener { contact -> mBaseViewModel.phoneNumber.set(contact.phoneNumber) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The !! throws if the fragment is not attached to an activity when the view is created.
        val binding = BindingInflater.inflateBinding(activity!!, R.layout.fragment_customer_detail, container)
        // binding variable id of the view model
        binding.setVariable(19, mBaseViewModel)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on without checking the request code here, so any matching is
        // left to the picker.
        phoneBookPicker.onActivityResult(requestCode, resultCode, data)
    }

    override var messageListener: MessageListener? = object : MessageListener {
        override fun onMessage(message: Message) {
            when (message.actionCode) {
                // show a normal dialog
                -108 -> {
                    // For this action code the extra must be a ShowNormalDialog, otherwise this
                    // cast throws ClassCastException.
                    val editCustomerEvent = message.extra as ShowNormalDialog
                    val context = activity
                    // Skips the dialog when the fragment is detached or its activity is finishing,
                    // so no dialog is shown on a window that is going away.
                    if (context != null && !context.isFinishing) {
                        // Read into a local so the null check below applies, and null choices
                        // become an empty list.
                        val choices = editCustomerEvent.choices
                        ActionDialog(context)
                                .title(editCustomerEvent.title)
                                .content(editCustomerEvent.content)
                                .choices(if (choices == null) emptyList() else choices)
                                .show()
                    }
                }
                // open the phone book picker
                -112 -> {
                    // The chosen contact comes back through onActivityResult and the listener set
                    // in onCreate.
                    phoneBookPicker.pick()
                }
            }


        }
    }
}
