/*
 * Shows the VAT information edit screen by inflating fragment_vat_edit and binding it to an
 * injected VatInfoEditViewModel. That same instance is returned to the base class by
 * getBaseViewModel and getFragmentViewModel. The fragment handles no messages of its own, so all
 * interaction is left to the bound view model and the base class.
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
import cn.weldato.lightning.viewmodel.fragment.VatInfoEditViewModel
import javax.inject.Inject

class VatEditFragment : BaseMvvmFragment() {

    @Inject
    lateinit var mBaseViewModel: VatInfoEditViewModel

    override fun getBaseViewModel(): ViewModelHelper {
        return mBaseViewModel
    }

    override fun getFragmentViewModel(): BaseViewModel {
        return mBaseViewModel
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = inflateDataBinding(activity!!, R.layout.fragment_vat_edit, container)
        // 19 is the binding variable id of the view model
        binding.setVariable(19, mBaseViewModel)
        return binding.root
    }

}
