/*
 * Base for page view models that holds a title bar model, an observable list of action items, a
 * bottom-bar layout and model pair, an item count and a detail content source. Many getters and
 * functions return the same pageModel or items2 object, so they can be used in place of one
 * another. On creation the title bar action finishes the page. Pause and destroy are passed on to
 * the detail content only when it implements the matching interface.
 */
package cn.weldato.lightning.viewmodel.base

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.databinding.ObservableInt

import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.callback.ViewModelContract
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.viewmodel.common.TitleBarVM

abstract class BaseViewModel(mContext: Context, intent: Intent = Intent()) :
        ViewModelUtils(mContext, intent) {

    val pageModel = TitleBarVM(mContext)
    /**
     * These four getters and the four functions below all return the one pageModel instance, so a
     * change made through any of them is seen through all the others.
     */
    val toolbar get() = pageModel
    val titleBar get() = pageModel
    val titleBarVm get() = pageModel
    val titleViewModel get() = pageModel
    fun toolbar() = pageModel
    fun titleBar() = pageModel
    fun titleBarVM() = pageModel
    fun titleViewModel() = pageModel
    
    /**
     * Starts as an empty ArrayList inside one ObservableField. Because it is an open var, a
     * subclass may override it, and the seven aliases below then return the override.
     */
    open var items2 = ObservableField<MutableList<ActionItem>>(ArrayList())
    val actions get() = items2
    val actionItems get() = items2
    val menuItems get() = items2
    val toolbarActions get() = items2
    fun actions() = items2
    fun actionItems() = items2
    fun dialogItems() = items2

    /** The layout of the page's bottom bar and the model it shows. */
    val bottomLayout = ObservableInt()
    val bottomViewModel = ObservableField<Any>()
    fun bottomLayout() = bottomLayout
    fun bottomViewModel() = bottomViewModel

    open var itemCount = ObservableInt()

    /**
     * 点击项对应的详情界面
     */
    open var detailContent = ObservableField<ActionSource>()

    init {
        // Runs once at construction; if actionBinder holds null, the title bar gets no finish
        // action.
        pageModel.actionBinder.get()?.setOnAction { finish() }
    }
    
    override fun onPause() {
        super.onPause()
        // Each pause is passed on to detail content that is a view model. Other ActionSource
        // values are left untouched.
        if (detailContent.get() is ViewModelHelper) {
            (detailContent.get() as ViewModelHelper).onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onRelease is called after the base destroy, and only when the detail content implements
        // ViewModelContract.
        if (detailContent.get() is ViewModelContract) {
            (detailContent.get() as ViewModelContract).onRelease()
        }
    }
}
