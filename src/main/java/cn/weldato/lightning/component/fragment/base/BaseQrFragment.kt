package cn.weldato.lightning.component.fragment.base

import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * The base of the scanner screen: a [BaseMvvmFragment] whose listener goes by getListener and
 * setListener, the other names of [messageListener].
 */
abstract class BaseQrFragment : BaseMvvmFragment() {

    open fun getListener(): MessageListener? = null

    open fun setListener(listener: MessageListener?) {
    }

    /** The scanner shows a title bar of its own, not the host's. */
    override fun getFragmentViewModel(): BaseViewModel? = null

    /** The model's names go on past [getFragmentViewModel], which the host reads for its bar. */
    override fun getViewModel(): ViewModelHelper? = getLightningViewModel()

    override var messageListener: MessageListener?
        get() = getListener()
        set(value) = setListener(value)
}
