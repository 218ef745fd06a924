/*
 * Wraps an Android Intent so typed extras can be written into it and read back by a reified type,
 * and sends messages to a target whose id the intent carries. A caller fills an outgoing Intent
 * with the companion's putData, one key–value pair per call. The receiving side builds a
 * DataReceiverSender from its Intent and reads values with getData or one of its aliases. The
 * constructor and update both read two bridge ids from the intent, and sendMessageToLast uses the
 * first as its EventTargetPool target, so update must run whenever the held intent is replaced.
 */
package cn.weldato.lightning.activity_bridge

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import java.io.Serializable

class DataReceiverSender(intent: Intent?) {

    /**
     * This is public and mutable, but it should be replaced through update, since a direct write
     * leaves lastId and requestId describing the old intent.
     */
    var intent: Intent? = intent

    companion object {

        // Puts the pair's value into the intent with the matching extra type; null values are skipped.
        fun putData(intent: Intent, pair: Pair<String, Any?>) = apply {
            // apply makes putData return the companion object itself rather than the intent, so
            // the result can only serve to chain further companion calls.
            intent.run {
                // A null value puts nothing, so the key stays absent and the reader gets its
                // default instead.
                if (pair.second == null)
                    return@run
                // The first matching branch wins, so order picks the putExtra overload. For
                // example, a Boolean matches the Boolean branch before the Serializable one and is
                // stored as a boolean extra, which getBooleanExtra can then read.
                when {
                    pair.second is BooleanArray -> putExtra(pair.first, pair.second as? BooleanArray)
                    pair.second is Boolean -> putExtra(pair.first, pair.second as? Boolean)
                    pair.second is Serializable -> putExtra(pair.first, pair.second as? java.io.Serializable)
                    pair.second is Parcelable -> putExtra(pair.first, pair.second as? Parcelable)
                    JavaUtils.isAssignable(pair.second!!::class.java, Array<Parcelable>::class.java) -> putExtra(pair.first, pair.second as? Array<*>)
                    pair.second is Bundle -> putExtra(pair.first, pair.second as? Bundle)
                    pair.second is Byte -> putExtra(pair.first, pair.second as? Byte)
                    pair.second is ByteArray -> putExtra(pair.first, pair.second as? ByteArray)
                    pair.second is Char -> putExtra(pair.first, pair.second as? Char)
                    pair.second is CharArray -> putExtra(pair.first, pair.second as? CharArray)
                    pair.second is Double -> putExtra(pair.first, pair.second as? Double)
                    pair.second is DoubleArray -> putExtra(pair.first, pair.second as? DoubleArray)
                    pair.second is Float -> putExtra(pair.first, pair.second as? Float)
                    pair.second is FloatArray -> putExtra(pair.first, pair.second as? FloatArray)
                    pair.second is Int -> putExtra(pair.first, pair.second as? Int)
                    pair.second is IntArray -> putExtra(pair.first, pair.second as? IntArray)
                    pair.second is Long -> putExtra(pair.first, pair.second as? Long)
                    pair.second is LongArray -> putExtra(pair.first, pair.second as? LongArray)
                    pair.second is Short -> putExtra(pair.first, pair.second as? Short)
                    pair.second is ShortArray -> putExtra(pair.first, pair.second as? ShortArray)
                    pair.second is String -> putExtra(pair.first, pair.second as? String)
                    // This compares the exact runtime class, so only a value whose class is
                    // String[] takes this branch; arrays of other element types go on to the
                    // checks below.
                    pair.second!!::class == Array<String>::class -> putExtra(pair.first, pair.second as? Array<*>)
                    pair.second is CharSequence -> putExtra(pair.first, pair.second as? CharSequence)
                    JavaUtils.isAssignable(pair.second!!::class.java, Array<CharSequence>::class.java) -> putExtra(pair.first, pair.second as? Array<*>)
                    else -> {
                        // Any type that no branch covers throws, so an unsupported value fails at
                        // the put call instead of being silently dropped.
                        throw RuntimeException("不支持的输入类型,可以在此添加")
                    }
                }
            }
        }

    }

    /**
     * This id is read from the intent and is the target for sendMessageToLast; it is null when the
     * intent lacks the extra.
     */
    private var lastId: String? = null
    private var requestId: String? = null

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block runs after
     * lastId and requestId are set to null. Moving it above those fields would let their null
     * initializers erase what update read.
     */
    init {
        update(intent)
    }

    /**
     * A null intent clears both ids, after which sendMessageToLast does nothing.
     */
    fun update(intent: Intent?) {
        this.intent = intent
        lastId = intent?.getStringExtra(ActivityHandler.INTENT_ACTIVITY_BRIDGE_ID)
        requestId = intent?.getStringExtra(ActivityHandler.INTENT_ACTIVITY_BRIDGE_REQUEST_ID)
    }

    // Reads the extra matching T; primitive types fall back to the given default.
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any?> getData(key: String, default: T? = null): T? {
        // d holds the caller's default and is what gets returned whenever no branch returns early.
        var d: T? = default
        when {
            // Reference-type branches return as soon as the extra is found; when it is missing
            // they fall through and return the default. Primitive branches instead pass the
            // default to the getter and store its result in d.
            JavaUtils.isAssignable(T::class.java, BooleanArray::class.java) -> intent?.getBooleanArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Boolean::class.java) -> d = (intent?.getBooleanExtra(key, d as Boolean) as T?)
            JavaUtils.isAssignable(T::class.java, Serializable::class.java) -> intent?.getSerializableExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Parcelable::class.java) -> intent?.getParcelableExtra<Parcelable?>(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Array<Parcelable>::class.java) -> intent?.getParcelableArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Bundle::class.java) -> intent?.getBundleExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Byte::class.java) -> d = (intent?.getByteExtra(key, d as Byte) as T?)
            JavaUtils.isAssignable(T::class.java, ByteArray::class.java) -> intent?.getByteArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Char::class.java) -> d = (intent?.getCharExtra(key, d as Char) as T?)
            JavaUtils.isAssignable(T::class.java, CharArray::class.java) -> intent?.getCharArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Double::class.java) -> d = (intent?.getDoubleExtra(key, d as Double) as T?)
            JavaUtils.isAssignable(T::class.java, DoubleArray::class.java) -> intent?.getDoubleArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Float::class.java) -> d = (intent?.getFloatExtra(key, d as Float) as T?)
            JavaUtils.isAssignable(T::class.java, FloatArray::class.java) -> intent?.getFloatArrayExtra(key)?.let { return it as T }
            // For example, getData<Int>("count", 5) with no such extra reaches this branch,
            // getIntExtra returns 5, and 5 is returned. With a null intent, the safe call makes d
            // null, so the default is lost.
            JavaUtils.isAssignable(T::class.java, Int::class.java) -> d = (intent?.getIntExtra(key, d as Int) as T?)
            JavaUtils.isAssignable(T::class.java, IntArray::class.java) -> intent?.getIntArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Long::class.java) -> d = (intent?.getLongExtra(key, d as Long) as T?)
            JavaUtils.isAssignable(T::class.java, LongArray::class.java) -> intent?.getLongArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Short::class.java) -> d = (intent?.getShortExtra(key, d as Short) as T?)
            JavaUtils.isAssignable(T::class.java, ShortArray::class.java) -> intent?.getShortArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, String::class.java) -> intent?.getStringExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Array<String>::class.java) -> intent?.getStringArrayExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, java.lang.CharSequence::class.java) -> intent?.getCharSequenceExtra(key)?.let { return it as T }
            JavaUtils.isAssignable(T::class.java, Array<java.lang.CharSequence>::class.java) -> intent?.getCharSequenceArrayExtra(key)?.let { return it as T }
            else -> {
                // For a type no branch names, a Serializable extra is tried first and then a
                // Parcelable array; if neither exists, the default is returned.
                intent?.getSerializableExtra(key)?.let { return it as T }
                intent?.getParcelableArrayExtra(key)?.let { return it as T }
            }
        }
        return d
    }

    /* The models read extras under these names too. */
    inline fun <reified T : Any?> getExtra(key: String, default: T? = null): T? = getData(key, default)
    /**
     * Each alias is itself inline and reified, which getData needs so that T keeps its real class
     * for the type checks.
     */
    inline fun <reified T : Any?> getIntentExtra(key: String, default: T? = null): T? = getData(key, default)
    inline fun <reified T : Any?> tryGetExtra(key: String, default: T? = null): T? = getData(key, default)
    inline fun <reified T : Any?> extra(key: String, default: T? = null): T? = getData(key, default)
    inline fun <reified T : Any?> getExtra1(key: String, default: T? = null): T? = getData(key, default)
    inline fun <reified T : Any?> bridgeDefaultly(key: String, default: T? = null): T? = getData(key, default)

    /**
     * action defaults to Int.MIN_VALUE when none is given, and nothing is sent when the intent
     * carried no bridge id.
     */
    fun sendMessageToLast(msg: Any? = null, action: Int = Int.MIN_VALUE) {
        lastId?.let {
            EventTargetPool.send(it, action, msg)
        }
    }
}

/** An extra of the model's page (see [DataReceiverSender.getData]). */
inline fun <reified T : Any?> ViewModelHelper.getExtra(key: String, default: T? = null): T? = sender.getData(key, default)
