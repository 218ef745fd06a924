/*
 * Filter tab row whose selectFilter handler records the tapped view's id, turns that id into one
 * of five filter constants and then notifies an optional listener. It also holds observable pie
 * chart data and a chart selection listener for binding.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class FilterTabItemViewModel(mContext: Context) : ExpandItemBaseViewModel(mContext), MultiItemEntity {
    companion object {
        const val PEOPLE=1
        const val SUBJECT=2
        const val PROJECT=3
        const val INVOICE=4
        const val STATE=5
    }



    var listener: (()->Unit)? = null
    private val title = ObservableField<String>()

    val chartListener = ObservableField<OnChartValueSelectedListener>()
    val pieData = ObservableField<PieData>()

    override fun getLevel() : Int = 0
    /**
     * Starts on tv_people, which matches the initial PEOPLE filter type.
     */
    val selectedId = ObservableField<Int>(R.id.tv_people)
    var filterType = PEOPLE

    fun selectFilter(v: View){
        selectedId.set(v.id)
        // Any id not matched below leaves PEOPLE; for example, a tap on tv_invoice ends with
        // filterType 4.
        filterType=PEOPLE
        when(v.id){
            R.id.tv_people -> filterType=PEOPLE
            R.id.tv_subject -> filterType=SUBJECT
            R.id.tv_project -> filterType=PROJECT
            R.id.tv_invoice -> filterType=INVOICE
            R.id.tv_state -> filterType=STATE
        }
        // Runs after filterType is updated, so the listener sees the new value.
        listener?.invoke()
    }

    override fun getItemType() = 0x17
    override fun getVariableId() = 19
}
