// Stand-in for Anko's support-v4 commons (org.jetbrains.anko, not served): the one call made, a
// short toast shown from a fragment.
@file:JvmName("SupportToastsKt")

package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import android.widget.Toast

fun Fragment.toast(message: CharSequence): Toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT).apply { show() }
