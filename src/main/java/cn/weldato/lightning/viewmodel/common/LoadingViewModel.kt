/*
 * Backs the title-bar drop-down with observable fields. loadingState, also exposed as expanded and
 * rotated, tracks whether the list is open, and refreshing tracks whether it is being read. The
 * title comes from the shared ObservableValue passed in. setOnRefreshListener and setOnAction
 * store the same click action that getOnClick returns.
 */
package cn.weldato.lightning.viewmodel.common

import android.databinding.ObservableField
import android.view.View

import cn.weldato.lightning.R
import cn.weldato.lightning.common.ObservableValue

/**
 * The title of the title bar that opens a list (layout toolbar_drop_down: the company switcher):
 * its title, whether the list is open (loadingState) and whether it is being read, and what a
 * click does.
 */
class LoadingViewModel(private val name: ObservableValue<String>) : ActionBinder {
    private val loadingState = ObservableField(false)
    private val refreshing = ObservableField(false)
    private var click: (() -> Unit)? = null

    fun loadingState() = loadingState

    /* What its binding reads: whether the list is open (the arrow turns), and whether the title shows. */
    val expanded get() = loadingState
    /**
     * expanded, rotated and loadingState() all return one field, so setting any of them turns the
     * arrow and marks the list open together.
     */
    val rotated get() = loadingState
    val titleVisibility = ObservableField(View.VISIBLE)

    fun refreshing() = refreshing

    fun getOnClick() = click

    /**
     * A refresh listener replaces the click action, so whichever of the two setters runs last
     * wins.
     */
    fun setOnRefreshListener(action: () -> Unit) = setOnAction(action)

    override val iconRes = ObservableField<Int>()

    /**
     * Read on each access, so it follows the name's current value; null gives an empty title.
     */
    override val title: String get() = name.get() ?: ""

    override val textColor = ObservableField<Int>()

    override val backgroundColor = ObservableField<Int>()

    override val layoutRes = R.layout.toolbar_drop_down

    override fun setOnAction(action: () -> Unit) {
        click = action
    }

    /** The title as its binding observes it (the company's name, kept). */
    val titleValue get() = name
}
