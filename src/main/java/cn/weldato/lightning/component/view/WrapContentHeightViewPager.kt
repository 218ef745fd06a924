/*
 * Measures every page with unlimited height, then measures the pager at exactly the height of its
 * tallest page.
 */
package cn.weldato.lightning.component.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/** A ViewPager as high as its highest page (a plain ViewPager takes all the height it is given). */
class WrapContentHeightViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each child report its full natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height = Math.max(height, child.measuredHeight)
        }
        // With no children, or all of them at 0, the parent's spec is kept. For example, pages of
        // 120 and 200 px give an exact 200.
        super.onMeasure(widthMeasureSpec, if (height == 0) heightMeasureSpec
                else View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
