/*
 * Builds the settings list: five row view models, each a label plus either an arrow that opens
 * something or a switch that writes back to the profile. The constructor first reads a
 * PersonalCenter from the launching intent, and it must do so before the push and email rows are
 * built, because their switches take their starting state from it. Toggling either switch sends
 * one profile update and, when it succeeds, shows a confirmation and refreshes the previous page.
 * The gesture row's hint comes from a shared-preferences flag that initGestureStatusChanged can
 * read again later.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.activity_bridge.JavaUtils
import cn.weldato.lightning.api.callback.LifecycleProvider
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.responses.old.PersonalCenter
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.BooleanUtils
import cn.weldato.lightning.util.resString
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel
import cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel
import java.io.Serializable
import kotlin.TypeCastException

@UseBridge
class PersonSettingVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * Each row is created once in init and never reassigned, so callers can hold these references.
     */
    val languageItem: ItemViewModel
    val pushItem: ItemViewModel
    val emailItem: ItemViewModel
    val gestureItem: ItemViewModel
    val aboutItem: ItemViewModel
    /**
     * Used only during construction, to seed the push and email switch states.
     */
    private val personalCenter: PersonalCenter

    init {
        this.pageModel.setTitle(R.string.setting)
        // Reads the person info extra according to the type it is stored as
        val sender = this.dataSender
        val type = PersonalCenter::class.java
        // The branches are tried top to bottom, and the first type that JavaUtils.isAssignable
        // matches against PersonalCenter decides which typed getter reads the INTENT_PERSON_INFO
        // extra; whatever it returns is cast at the end of init.
        val extra: Any? = when {
            JavaUtils.isAssignable(type, BooleanArray::class.java) -> sender.intent?.getBooleanArrayExtra("INTENT_PERSON_INFO")
            // This branch never yields a value: it throws one message when an intent is present
            // and the other when it is absent.
            JavaUtils.isAssignable(type, Boolean::class.javaPrimitiveType) -> {
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Boolean")
                throw TypeCastException("null cannot be cast to non-null type cn.weldato.lightning.domain.responses.old.PersonalCenter")
            }
            JavaUtils.isAssignable(type, Serializable::class.java) -> sender.intent?.getSerializableExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Parcelable::class.java) -> sender.intent?.getParcelableExtra<Parcelable>("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Array<Parcelable>::class.java) -> sender.intent?.getParcelableArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Bundle::class.java) -> sender.intent?.getBundleExtra("INTENT_PERSON_INFO")
            // Primitive branches like this one throw when an intent exists and otherwise give
            // null, which then fails the non-null cast below.
            JavaUtils.isAssignable(type, Byte::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Byte") else null
            JavaUtils.isAssignable(type, ByteArray::class.java) -> sender.intent?.getByteArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Char::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Char") else null
            JavaUtils.isAssignable(type, CharArray::class.java) -> sender.intent?.getCharArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Double::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Double") else null
            JavaUtils.isAssignable(type, DoubleArray::class.java) -> sender.intent?.getDoubleArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Float::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Float") else null
            JavaUtils.isAssignable(type, FloatArray::class.java) -> sender.intent?.getFloatArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Int::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Int") else null
            JavaUtils.isAssignable(type, IntArray::class.java) -> sender.intent?.getIntArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Long::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Long") else null
            JavaUtils.isAssignable(type, LongArray::class.java) -> sender.intent?.getLongArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Short::class.javaPrimitiveType) ->
                if (sender.intent != null) throw TypeCastException("null cannot be cast to non-null type kotlin.Short") else null
            JavaUtils.isAssignable(type, ShortArray::class.java) -> sender.intent?.getShortArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, String::class.java) -> sender.intent?.getStringExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Array<String>::class.java) -> sender.intent?.getStringArrayExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, CharSequence::class.java) -> sender.intent?.getCharSequenceExtra("INTENT_PERSON_INFO")
            JavaUtils.isAssignable(type, Array<CharSequence>::class.java) -> sender.intent?.getCharSequenceArrayExtra("INTENT_PERSON_INFO")
            else -> sender.intent?.getSerializableExtra("INTENT_PERSON_INFO") as? PersonalCenter
                    ?: sender.intent?.getParcelableArrayExtra("INTENT_PERSON_INFO")
        }
        // A missing or wrongly typed extra becomes null and fails here, so the screen cannot be
        // built without person info.
        this.personalCenter = (extra as? PersonalCenter)!!
        this.languageItem = ItemViewModel(context).apply {
            this.leftText.set(this.resString(R.string.prompt_language))
            this.isArrow.set(true)
            this.onClick.set(View.OnClickListener {
                // Opens no page itself; it sends message code 0, and whatever receives it decides
                // what happens.
                this@PersonSettingVM.sendMessage(Message(0))
            })
        }
        this.pushItem = ItemViewModel(context).apply {
            this.leftText.set(this.resString(R.string.push_msg))
            this.isArrow.set(false)
            // With a null switchViewModel the set call is skipped and the row shows no switch.
            this.switchViewModel?.set(SwitchButtonViewModel().apply {
                // The stored send_push value goes through BooleanUtils.asBoolean to set the
                // switch's starting position.
                this.isOpen.set(BooleanUtils.asBoolean(this@PersonSettingVM.personalCenter.send_push))
                // The new checked value is sent as the fourth argument of updateProfile, with the
                // other fields left null. The request is bound to this view model's lifecycle.
                // Only success is handled: showOk, then flushLastPage.
                this.checkedChangeCallbackKotlin = {
                    LightningApi.updateProfile(null, null, null, it, null)
                            .bindLifecycle(this@PersonSettingVM as LifecycleProvider)
                            .subscribe {
                                this@PersonSettingVM.showOk { this@PersonSettingVM.flushLastPage() }
                            }
                }
            })
        }
        this.emailItem = ItemViewModel(context).apply {
            this.leftText.set(this.resString(R.string.email_msg))
            this.isArrow.set(false)
            this.switchViewModel?.set(SwitchButtonViewModel().apply {
                this.isOpen.set(BooleanUtils.asBoolean(this@PersonSettingVM.personalCenter.send_email))
                // Same flow as the push switch, but the value goes in as updateProfile's second
                // argument.
                this.checkedChangeCallbackKotlin = {
                    LightningApi.updateProfile(null, it, null, null, null)
                            .bindLifecycle(this@PersonSettingVM as LifecycleProvider)
                            .subscribe {
                                this@PersonSettingVM.showOk { this@PersonSettingVM.flushLastPage() }
                            }
                }
            })
        }
        this.gestureItem = ItemViewModel(context).apply {
            this.leftText.set(this.resString(R.string.prompt_gesture_password))
            this.isArrow.set(true)
            // The flag defaults to false when it has never been written, so a new install shows
            // the closed hint.
            val isOpen = this.context.getSharedPreferences("sp_gesture_password", Context.MODE_PRIVATE).getBoolean("sp_key_gesture_switch", false)
            this.hintText.set(if (isOpen) {
                this.context.getString(R.string.prompt_open)
            } else {
                this.context.getString(R.string.closed)
            })
            this.onClick.set(View.OnClickListener {
                // Only opens the gesture page; the hint is not refreshed on return unless
                // initGestureStatusChanged runs.
                this@PersonSettingVM.startActivity(
                        CommonActivity::class.java,
                        *arrayOf("KEY_FRAGMENT_TYPE" to 63)
                )
            })
        }
        this.aboutItem = ItemViewModel(context).apply {
            this.leftText.set(this.resString(R.string.about_lightning))
            this.isArrow.set(true)
            this.onClick.set(View.OnClickListener {
                this@PersonSettingVM.startActivity(
                        CommonActivity::class.java,
                        *arrayOf("KEY_FRAGMENT_TYPE" to 59)
                )
            })
        }
    }

    /**
     * Repeats the constructor's preference read with the same false default, so the gesture hint
     * can catch up after the flag changes on another page.
     */
    @EventMethod(action = -1)
    fun initGestureStatusChanged() {
        val isOpen = this.context.getSharedPreferences("sp_gesture_password", Context.MODE_PRIVATE).getBoolean("sp_key_gesture_switch", false)
        this.gestureItem.hintText.set(if (isOpen) {
            this.context.getString(R.string.prompt_open)
        } else {
            this.context.getString(R.string.closed)
        })
    }

    companion object PersonSettingCompanion {

    }
}
