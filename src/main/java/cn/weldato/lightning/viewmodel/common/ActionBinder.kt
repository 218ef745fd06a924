package cn.weldato.lightning.viewmodel.common

import android.databinding.ObservableField

interface ActionBinder {
    /**
     * Icon and colors are observable so bindings refresh; title and layoutRes stay fixed.
     */
    val iconRes: ObservableField<Int>

    val title: String

    val textColor: ObservableField<Int>

    val backgroundColor: ObservableField<Int>

    val layoutRes: Int

    fun setOnAction(action: () -> Unit)

    fun setOnClick(action: () -> Unit) = setOnAction(action)

    fun setAction(action: () -> Unit) = setOnAction(action)

    fun bindAction(action: () -> Unit) = setOnAction(action)

    /** The height and padding of the action's image (null: as the layout has them); an action that sizes its image overrides these. */
    val imageHeight: ObservableField<Int> get() = ObservableField()

    val imagePadding: ObservableField<Int> get() = ObservableField()
}
