package cn.weldato.lightning.util

import cn.weldato.lightning.utils.ResUtils

/** The text of a string resource (the program's ResUtils). */
fun stringRes(id: Int): String = ResUtils.getString(id)

/** The value of a colour resource (the program's ResUtils). */
fun colorRes(id: Int): Int = ResUtils.getColor(id)
