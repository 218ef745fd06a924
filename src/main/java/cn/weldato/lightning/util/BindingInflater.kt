package cn.weldato.lightning.util

import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import cn.weldato.lightning.R

/** What the newer version's lists are made with: the line between their rows. */
object BindingInflater {
    fun dividerDrawable(): Drawable = ContextCompat.getDrawable(CONTEXT, R.mipmap.ic_dividing_line)!!
}
