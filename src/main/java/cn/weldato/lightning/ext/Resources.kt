package cn.weldato.lightning.ext

import cn.weldato.lightning.utils.ResUtils

/** The text of a string resource, called on a model. */
fun Any.getResString(id: Int): String = ResUtils.getString(id)
