/*
 * Ties a fragment's lifecycle to a view model of type T and routes the messages that view model
 * emits. In onCreate the fragment subscribes to the view model's message stream and, when hosted
 * by a BaseActivity, adds itself to that activity's event listeners. onDestroy undoes both and
 * then releases the view model. Two reserved action codes close the host or start an Intent. Other
 * codes go through the two open hooks and reach the optional MessageListener only when neither
 * hook claims them.
 */
package cn.ixmevan.basiclib.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixmevan.basiclib.activity.BaseActivity
import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.MessageListener
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import io.reactivex.disposables.CompositeDisposable

/**
 *  BaseFragment is the base management for MVVM，it contains one BaseViewModel.
 *  Thier are some events will be dispatched
 *   by BaseFragment，so please watch the method with `open`. ex. [handleMessage] .
 *
 *  .MessageListener是拓展用的一个消息转发回调，你可以向该Fragment进行回调监听。
 */
abstract class BaseFragment<T : ViewModelHelper> : Fragment() {

    lateinit var mContext: Context

    /**
     * Must be assigned before onCreate runs, since onCreate reads it at once and lateinit throws
     * if it is unset.
     */
    open lateinit var mBaseViewModel: T

    protected lateinit var mDisposable: CompositeDisposable

    open var listener: MessageListener? = null

    /**
     * Holds the removal only for the listener added most recently; onDestroy runs it and then
     * clears it.
     */
    private var removeEventListener: (() -> Unit)? = null

    private fun <E> addEventListener(listeners: MutableCollection<E>, eventListener: E) {
        listeners.add(eventListener)
        removeEventListener = { listeners.remove(eventListener) }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The !! throws if the fragment has no activity at this point.
        mContext = activity!!.applicationContext!!
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Below API 23 this overload sets the context from the activity passed in.
        if (Build.VERSION.SDK_INT < 23) {
            mContext = activity!!.applicationContext!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBaseViewModel.onInit()
        mDisposable = CompositeDisposable()
        // Only a BaseActivity host offers eventListeners; with any other host the view model gets
        // no activity events.
        if (activity is BaseActivity<*>) {
            addEventListener((activity as BaseActivity<*>).eventListeners()) { mBaseViewModel.onActivityEvent() }
        }
        val subscription = mBaseViewModel.messages.subscribe { message ->
            when (message.actionCode) {
                // -127: close the host activity
                -127 -> {
                    activity?.finish()
                }
                // -126: the extra carries the Intent to start
                -126 ->
                    startActivity(message.extra as Intent)
                else ->
                    if (!handleMessage(message) and !interceptMessage(message)) {
                        listener?.onMessage(message)
                    }

            }

        }
        mDisposable.add(subscription)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = createView(inflater, container, savedInstanceState)
        mBaseViewModel.onViewCreated()
        return view
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onResume() {
        super.onResume()
        mBaseViewModel.onResume()
        mBaseViewModel.afterResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mBaseViewModel.onHiddenChanged(hidden)
    }

    /**
     * Stops receiving messages, detaches from the host's listeners, and then releases the view
     * model.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!mDisposable.isDisposed) {
            mDisposable.dispose()
        }
        removeEventListener?.invoke()
        removeEventListener = null
        mBaseViewModel.onRelease()
    }

    protected fun bindCaller(expandCaller: MessageListener) {
        // Replaces any listener set earlier.
        this.listener = expandCaller
    }


    /**
     *
     * 如果返回true，将截断事件，不再向外部回调接口传递
     */
    open fun interceptMessage(message: Message): Boolean {
        return false
    }

    /**
     * Returning true keeps the message from the listener.
     */
    open fun handleMessage(message: Message): Boolean {
        return false
    }
}
