/*
 * Shows the supplier list screen by inflating fragment_customer_provider. The layout is bound to
 * two parts of an injected SupplierViewModel, its listModel and its searchField, rather than to
 * the whole view model. The same instance is returned to the base class by both getBaseViewModel
 * and getFragmentViewModel.
 */
package cn.weldato.lightning.component.fragment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.util.inflateDataBinding
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.fragment.SupplierViewModel
import javax.inject.Inject

class SupplierFragment : BaseMvvmFragment() {

    @Inject
    lateinit var mBaseViewModel: SupplierViewModel

    override fun getBaseViewModel(): ViewModelHelper {
        return mBaseViewModel
    }

    override fun getFragmentViewModel(): BaseViewModel {
        return mBaseViewModel
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // activity!! throws if createView runs while the fragment is detached.
        val binding = inflateDataBinding(activity!!, R.layout.fragment_customer_provider, container)
        // 30 and 31 are binding variable ids of the list and the search field
        binding.setVariable(30, mBaseViewModel.listModel)
        binding.setVariable(31, mBaseViewModel.searchField)
        return binding.root
    }

}
