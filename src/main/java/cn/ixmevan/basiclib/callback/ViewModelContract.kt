package cn.ixmevan.basiclib.callback

import io.reactivex.Observable

/**
 * @see [Message] and [BaseFragment]
 *
 * Simply discription：This interface is to spread the message between view and VM.
 */
interface ViewModelContract{
    fun onInit()
    fun onViewCreated()
    fun onRelease()
    /**
     * BaseFragment subscribes in onCreate and stops listening in onDestroy. Codes -127 (finish
     * activity) and -126 (extra must be an Intent) are reserved.
     */
    val messages: Observable<Message>
}
