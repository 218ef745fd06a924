/*
 * Backs one list item with six observable texts and three optional click actions. The getters hand
 * out the fields themselves, so callers change a text with get().set(). The aliases at the end map
 * the same fields and action slots to the travel form's names.
 */
package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel

class ActionListViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

    /**
     * Each getter and alias returns this same object, so a value set through reason also shows up
     * in getTitleText().
     */
    private val titleText = ObservableField("")
    private val subtitleText = ObservableField("")
    private val descriptionText = ObservableField("")
    private val hintText = ObservableField("")
    private val buttonText = ObservableField("")
    private val footerText = ObservableField("")

    /**
     * The slots start null and are only stored here; a reader gets null until a setter runs.
     */
    private var firstAction: (() -> Unit)? = null
    private var secondAction: (() -> Unit)? = null
    private var thirdAction: (() -> Unit)? = null

    fun getTitleText() = titleText

    fun getSubtitleText() = subtitleText

    fun getDescriptionText() = descriptionText

    fun getHintText() = hintText

    fun getButtonText() = buttonText

    fun getFooterText() = footerText

    fun setFirstAction(action: (() -> Unit)?) {
        firstAction = action
    }

    fun getFirstAction() = firstAction

    fun setSecondAction(action: (() -> Unit)?) {
        secondAction = action
    }

    fun getSecondAction() = secondAction

    fun setThirdAction(action: (() -> Unit)?) {
        thirdAction = action
    }

    fun getThirdAction() = thirdAction

    override fun getItemType() = -1

    override fun getVariableId() = 15

    /** The travel application form's fields and clicks under the names its screen gives them. */
    val reason get() = titleText
    val destination get() = subtitleText
    val budgetAmount get() = descriptionText
    val startTime get() = hintText
    val finishTime get() = buttonText
    val memo get() = footerText
    /**
     * These take non-null lambdas; clearing a click needs setFirstAction(null) or its siblings.
     */
    fun setOnDestinationClick(action: () -> Unit) = setFirstAction(action)
    fun setOnStartTimeClick(action: () -> Unit) = setSecondAction(action)
    fun setOnEndTimeClick(action: () -> Unit) = setThirdAction(action)
}
