/*
 * Backs a screen that adds a gathering record (mode 0) or shows an existing one, reading its
 * starting values from intent extras through the reified getExtra helper. The init block fixes the
 * mode, editability and title, and fills the amount, date and memo fields. initView then adds one
 * action item: save, which posts these fields plus any ExtraImageVM attachments through
 * LightningApi, or, in mode 1, delete. Both paths show a confirmation and finish once the request
 * emits.
 */
package cn.weldato.lightning.viewmodel.fragment.earning

import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.os.Bundle
import android.os.Parcelable
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.utils.ToastUtils
import cn.weldato.lightning.R
import cn.weldato.lightning.activity_bridge.DataReceiverSender
import cn.weldato.lightning.activity_bridge.JavaUtils
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.ActionBinder
import cn.weldato.lightning.viewmodel.others.ExtraImageVM
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the intent extra [key] with the getter matching [T]; where that getter yields
 * no value of type [T], [default] is returned instead (primitive getters excepted).
 */
private inline fun <reified T : Any> DataReceiverSender.getExtra(key: String, default: T?): T? {
    val type = T::class.java
    // The first matching branch wins, so the order of these checks decides which getter a type
    // falling under several of them uses.
    return when {
        JavaUtils.isAssignable(type, BooleanArray::class.java) -> intent?.getBooleanArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Boolean::class.java) -> intent?.getBooleanExtra(key, default as Boolean) as T
        JavaUtils.isAssignable(type, Serializable::class.java) -> intent?.getSerializableExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Parcelable::class.java) -> intent?.getParcelableExtra<Parcelable>(key) as? T ?: default
        JavaUtils.isAssignable(type, Array<Parcelable>::class.java) -> intent?.getParcelableArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Bundle::class.java) -> intent?.getBundleExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Byte::class.java) -> intent?.getByteExtra(key, default as Byte) as? T
        JavaUtils.isAssignable(type, ByteArray::class.java) -> intent?.getByteArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Char::class.java) -> intent?.getCharExtra(key, default as Char) as? T
        JavaUtils.isAssignable(type, CharArray::class.java) -> intent?.getCharArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Double::class.java) -> intent?.getDoubleExtra(key, default as Double) as? T
        JavaUtils.isAssignable(type, DoubleArray::class.java) -> intent?.getDoubleArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Float::class.java) -> intent?.getFloatExtra(key, default as Float) as? T
        JavaUtils.isAssignable(type, FloatArray::class.java) -> intent?.getFloatArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Int::class.java) -> intent?.getIntExtra(key, default as Int) as? T
        JavaUtils.isAssignable(type, IntArray::class.java) -> intent?.getIntArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Long::class.java) -> intent?.getLongExtra(key, default as Long) as? T
        JavaUtils.isAssignable(type, LongArray::class.java) -> intent?.getLongArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Short::class.java) -> intent?.getShortExtra(key, default as Short) as? T
        JavaUtils.isAssignable(type, ShortArray::class.java) -> intent?.getShortArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, String::class.java) -> intent?.getStringExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Array<String>::class.java) -> intent?.getStringArrayExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, CharSequence::class.java) -> intent?.getCharSequenceExtra(key) as? T ?: default
        JavaUtils.isAssignable(type, Array<CharSequence>::class.java) -> intent?.getCharSequenceArrayExtra(key) as? T ?: default
        else -> intent?.getSerializableExtra(key) as? T ?: intent?.getParcelableArrayExtra(key) as? T ?: default
    }
}

/**
 * The mode, read once in init, drives editability, the title and which single action initView
 * adds.
 */
class EarningDetailVM2(context: Context, intent: Intent) : BaseViewModel(context, intent) {

    /**
     * Stays null until setExtraImageVM is called; save then sends null images and file names.
     */
    var extraImageVM: ExtraImageVM? = null
        private set
    private val mode: Int
    val editable: ObservableField<Boolean>
    var arrivalAmount: String? = null
    var arrivalDate: ObservableField<String>
        private set
    var memo: String

    init {
        // A missing extra yields the default 0, which opens the screen in add mode.
        mode = dataReceiverSender.getExtra("intent_status", 0)!!

        // Only mode 0 is editable. For example, mode 2 gets the detail title, is read-only, yet
        // still gets the save action in initView.
        editable = ObservableField(mode == 0)
        val titleBarVM = pageModel
        // The right-hand title action is wired only when editable, and it posts the same message
        // that onBackPressed sends.
        if (editable.get() == true) {
            (titleBarVM.rightAction.get() as ActionBinder?)
                    ?.setOnAction({ sendMessage(Message(-8)) })
        }
        titleBarVM.setTitleRes(if (mode == 0) R.string.title_add_gathering else R.string.title_gathering_detail)

        val emptyText = mContext.getString(R.string.empty)

        // With no extra, the amount starts as the R.string.empty text rather than null.
        arrivalAmount = dataReceiverSender.getExtra("intent_arrival_amount", emptyText)
        // Locale.ROOT keeps the yyyy-MM-dd digits independent of the device locale; this is the
        // fallback when no date extra is passed.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        arrivalDate = ObservableField<String>(dataReceiverSender.getExtra("intent_arrival_date", today))
        memo = dataReceiverSender.getExtra("intent_memo", mContext.getString(R.string.empty))!!
    }

    /**
     * Pushes the current editability into the image VM, so it must be called after init has set
     * editable.
     */
    fun setExtraImageVM(viewModel: ExtraImageVM) {
        this.extraImageVM = viewModel
        if (this.extraImageVM != null) {
            this.extraImageVM!!.applyEditable(editable.get()!!)
        }
    }


    fun setArrivalDate(date: String) {
        arrivalDate.set(date)
    }

    fun submitArrivalDate() {
        // Posts whatever date is held at call time, including one changed by setArrivalDate.
        sendMessage(Message(-107, arrivalDate.get()))
    }

    override fun initView() {
        super.initView()

        // Detail mode offers delete, every other mode offers save
        val title: String
        val click: () -> Unit
        if (mode == 1) {
            title = mContext.getString(R.string.prompt_delete)
            click = {
                val earningId: Int? = dataReceiverSender.getExtra<Int>("intent_earning_id", null)
                disposables().add(LightningApi.getTransaction(earningId)
                        .bindLifecycle(this)
                        .subscribe {
                            // finish runs only after the request emits and the OK prompt is
                            // confirmed; failures reach no handler here.
                            showOk { finish() }
                        })
            }
        } else {
            title = mContext.getString(R.string.prompt_save)
            click = {
                if (null == arrivalAmount || arrivalAmount!!.isEmpty()) {
                    // Fills the amount label into the please_enter_format pattern to build the
                    // toast text.
                    val tip = String.format(stringRes(R.string.please_enter_format), stringRes(R.string.prompt_arrival_amount))
                    ToastUtils.show(mContext, tip)
                } else {
                    val earningId: Int? = dataReceiverSender.getExtra<Int>("intent_earning_id", null)
                    // Images and file names come from the same ExtraImageVM, so both are null or
                    // both are taken from it.
                    val images = if (extraImageVM != null) extraImageVM!!.imageList() else null
                    val file_name = if (extraImageVM != null) extraImageVM!!.fileList() else null
                    disposables().add(LightningApi.addReceiveLog(earningId, arrivalAmount, arrivalDate.get(), images, file_name, memo)
                            .bindLifecycle(this)
                            .subscribe {
                                showOk { finish() }
                            })
                }
            }
        }
        // The list must already exist, and each call to initView appends one more item.
        items2.get()!!.add(ActionItem(title, onClick = { click() }))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Read-only screens just go back, while editable ones also post the message wired to the
        // title action.
        if (editable.get() == true) {
            sendMessage(Message(-8))
        }
    }

    companion object
}
