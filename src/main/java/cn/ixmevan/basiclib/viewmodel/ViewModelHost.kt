/*
 * Keeps an optional context for subclasses. getContext throws a NullPointerException when the
 * context is null, so a subclass built without one must never call it.
 */
package cn.ixmevan.basiclib.viewmodel

import android.content.Context

/**
 * The base of the small models that a view binds (an amount, an icon, a content line): they only
 * need the context for their resources; one built without a context ([context] null) reads none.
 */
open class ViewModelHost(private val context: Context?) {
    fun getContext(): Context = context!!
}
