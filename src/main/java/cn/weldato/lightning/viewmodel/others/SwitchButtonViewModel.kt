/*
 * Holds a switch's observable on and enabled state and an optional callback for changes to the
 * checked state.
 */
package cn.weldato.lightning.viewmodel.others

import android.databinding.ObservableField

data class SwitchButtonViewModel(
        val isOpen: ObservableField<Boolean> = ObservableField(false),
        var onCheckedChangeListener: ((Boolean) -> Unit)? = null,
        val enabled: ObservableField<Boolean> = ObservableField(true)
) {
    /**
     * Another name for onCheckedChangeListener; reading or writing either one uses the same stored
     * callback.
     */
    var checkedChangeCallbackKotlin
        get() = onCheckedChangeListener
        set(value) {
            onCheckedChangeListener = value
        }
}
