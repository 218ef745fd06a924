/*
 * A chart row that holds the line data and the value-selection listener in observable fields, so a
 * bound chart view is updated when either is replaced with set().
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField

import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import cn.ixmevan.basiclib.viewmodel.ItemModel

class ChartItemViewModel(mContext: Context) : ItemModel(mContext) {
    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 24

    val listener = ObservableField<OnChartValueSelectedListener>()
    val lineData = ObservableField<LineData>()

    /**
     * Starts at 4; callers can change it before the row is bound.
     */
    var chartType = 4
}
