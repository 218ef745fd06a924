package cn.weldato.lightning.viewmodel.common

import android.content.Context
import android.content.Intent
import cn.weldato.lightning.viewmodel.base.ViewModelUtils

class FragmentTypeViewModel(context: Context, intent: Intent) : ViewModelUtils(context, intent) {
    // Fragment type passed in the launching intent; must be present
    val fragmentType: Int
        get() = sender.getData<Int>(KEY_FRAGMENT_TYPE)!!

    companion object {
        /**
         * Intent extra key read by fragmentType; the launcher must store an Int here, or the
         * getter's `!!` throws.
         */
        private const val KEY_FRAGMENT_TYPE = "KEY_FRAGMENT_TYPE"
    }
}
