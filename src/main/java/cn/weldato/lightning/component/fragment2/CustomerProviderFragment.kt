/*
 * Shows the customer list screen by binding its layout to the injected view model's customer
 * collection and item adapter. The fragment has no list logic of its own, and the layout uses both
 * values.
 */
package cn.weldato.lightning.component.fragment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.util.BindingInflater
import cn.weldato.lightning.viewmodel.fragment.CustomerViewModel
import javax.inject.Inject

class CustomerProviderFragment : BaseMvvmFragment() {

    @Inject
    lateinit var mBaseViewModel: CustomerViewModel

    override open fun getViewModel(): CustomerViewModel {
        return mBaseViewModel
    }

    override fun getBasicViewModel(): ViewModelHelper {
        return mBaseViewModel
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // The !! throws if the fragment is detached, and mBaseViewModel must already be injected,
        // since lateinit access throws otherwise.
        val binding = BindingInflater.inflateBinding(activity!!, R.layout.fragment_customer_provider, container)
        // binding variable ids of the customer list and the item adapter
        binding.setVariable(30, mBaseViewModel.customers)
        binding.setVariable(31, mBaseViewModel.itemAdapter)
        return binding.root
    }

}
