package cn.weldato.lightning.component.fragment

import android.support.v4.app.Fragment
import cn.weldato.lightning.component.fragment2.CustomerDetailFragment
import cn.weldato.lightning.component.fragment2.CustomerProviderFragment
import cn.weldato.lightning.component.fragment2.DUUserListFragment
import cn.weldato.lightning.component.fragment2.MoreSettingFragment
import cn.weldato.lightning.component.fragment2.PersonalCenterFragment
import cn.weldato.lightning.component.fragment2.SupplierDetailFragment
import cn.weldato.lightning.component.fragment2.SupplierFragment
import cn.weldato.lightning.component.fragment2.UserEditFragment
import cn.weldato.lightning.component.fragment2.VatEditFragment

/**
 * The screens of CommonActivity by the number its callers send as KEY_FRAGMENT_TYPE (the numbers
 * of the screens that are not in the first commit have none here).
 */
object FragmentInstance {

    @JvmStatic
    fun newInstance(type: Int): Fragment = when (type) {
        3 -> DUUserListFragment()
        10 -> MoreSettingFragment()
        11 -> UserEditFragment()
        33 -> CustomerProviderFragment()
        34 -> SupplierFragment()
        35 -> CustomerDetailFragment()
        36 -> SupplierDetailFragment()
        41 -> VatEditFragment()
        55 -> QRCodeScanFragment()
        60 -> PersonalCenterFragment()
        64 -> WebViewFragment()
        else -> throw IllegalArgumentException("no screen $type")
    }
}
