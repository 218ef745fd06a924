package cn.weldato.lightning.component.fragment.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import cn.ixmevan.basiclib.activity.BaseActivity
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.di2.FragmentComponent
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import io.reactivex.disposables.Disposable

/**
 * The base of the newer version's screens (CommonActivity hosts them): the view model comes in by
 * @Inject (di2/FragmentComponent) when the screen is attached, hears the screen's lifecycle and
 * talks to it with [Message]s: -127 closes the page, -126 opens the Intent it carries, -5 shows a
 * text, -6 an OK prompt (text and what OK runs); any other goes to [messageListener].
 *
 * The screens name their model, their listener and their view under several names; each other
 * name points at the fullest: [getBaseViewModel], [messageListener], [createView] with three
 * arguments.
 */
abstract class BaseMvvmFragment : Fragment() {

    lateinit var mContext: Context

    open var messageListener: MessageListener? = null

    private var subscription: Disposable? = null

    private var activityEventListener: (() -> Unit)? = null

    open fun getBaseViewModel(): ViewModelHelper? = getBasicViewModel()

    open fun getBasicViewModel(): ViewModelHelper? = getViewModel()

    open fun getViewModel(): ViewModelHelper? = getFragmentViewModel()

    open fun getFragmentViewModel(): BaseViewModel? = getLightningViewModel()

    open fun getLightningViewModel(): BaseViewModel? = getBaseWebViewModel()

    /** The screen's model when it has a title bar (a BaseViewModel): the host shows that bar. */
    open fun getBaseWebViewModel(): BaseViewModel? = getBaseViewModel() as? BaseViewModel

    fun currentContext(): Context = mContext

    fun requireHostContext(): Context = mContext

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context!!
        FragmentComponent.injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = getBaseViewModel()!!
        model.onInit()
        val listener: () -> Unit = { model.onActivityEvent() }
        activityEventListener = listener
        (activity as? BaseActivity<*>)?.eventListeners()?.add(listener)
        subscription = model.messages.subscribe { message ->
            when (message.actionCode) {
                -127 -> activity?.finish()
                -126 -> startActivity(message.extra as Intent)
                -5 -> Toast.makeText(mContext, message.extra as? String, Toast.LENGTH_SHORT).show()
                -6 -> showOk(message.extra as Pair<*, *>)
                else -> messageListener?.onMessage(message)
            }
        }
    }

    private fun showOk(textAndAction: Pair<*, *>) {
        AlertDialog.Builder(mContext)
                .setMessage(textAndAction.first as? String ?: getString(R.string.operation_success))
                .setPositiveButton(R.string.prompt_confirm) { _, _ -> (textAndAction.second as? () -> Unit)?.invoke() }
                .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = createView(inflater, container, savedInstanceState)
        getBaseViewModel()!!.onViewCreated()
        return view
    }

    open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            createView(inflater, container!!)

    open fun createView(inflater: LayoutInflater, container: ViewGroup): View = onCreateView(inflater, container)

    /** The last of the names: a screen overrides one of the three. */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
            throw AbstractMethodError("createView")

    override fun onStart() {
        super.onStart()
        getBaseViewModel()!!.onStart()
    }

    override fun onStop() {
        super.onStop()
        getBaseViewModel()!!.onStop()
    }

    override fun onResume() {
        super.onResume()
        getBaseViewModel()!!.onResume()
        getBaseViewModel()!!.afterResume()
    }

    override fun onPause() {
        super.onPause()
        getBaseViewModel()!!.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        getBaseViewModel()!!.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
        activityEventListener?.let { (activity as? BaseActivity<*>)?.eventListeners()?.remove(it) }
        activityEventListener = null
        getBaseViewModel()!!.onRelease()
    }
}
