/*
 * Picks a divider drawable for each RecyclerView row: rows whose adapter view type is 26 get the
 * shared divider from BindingInflater, and every other row gets a fully transparent ColorDrawable.
 */
package cn.weldato.lightning.viewmodel.fragment.earning2

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import cn.weldato.lightning.util.BindingInflater
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration

object DividerDrawableProvider : FlexibleDividerDecoration.DrawableProvider {
    /**
     * Both parent and its adapter are force-unwrapped, so this throws if called before the adapter
     * is attached.
     */
    override fun drawableProvider(position: Int, parent: RecyclerView?): Drawable {
        // only pie category rows get a visible divider
        if (parent!!.adapter!!.getItemViewType(position) == 26) {
            return BindingInflater.dividerDrawable()
        }
        return ColorDrawable(0)
    }
}
