/*
 * Colours five indicator segments for a step number. Each segment is primary once the step reaches
 * its threshold, and background below it. The third segment turns at 1, the first and fourth at 2,
 * and the second and fifth at 3. For step 2, the first, third and fourth are primary and the
 * second and fifth are background. For step 0 or below, every segment is background. All colours
 * are fixed at construction, so a new step needs a new instance.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ViewModelHost
import cn.weldato.lightning.R
import cn.weldato.lightning.utils.ResourceUtils

class StepIndicatorViewModel(step: Int, mContext: Context) : ViewModelHost(mContext) {

    private val step = step

    /**
     * Threshold 2, the same as the fourth segment, so these two always match.
     */
    val firstColor: ObservableField<Int> = ObservableField(
            when {
                step >= 2 -> ResourceUtils.getColor(this, R.color.colorPrimary)
                else -> ResourceUtils.getColor(this, R.color.colorBackground)
            }
    )
    /**
     * Threshold 3, the same as the fifth segment.
     */
    val secondColor: ObservableField<Int> = ObservableField(
            when {
                step >= 3 -> ResourceUtils.getColor(this, R.color.colorPrimary)
                else -> ResourceUtils.getColor(this, R.color.colorBackground)
            }
    )
    /**
     * The lowest threshold, so this segment lights first, at step 1.
     */
    val thirdColor: ObservableField<Int> = ObservableField(
            when {
                step >= 1 -> ResourceUtils.getColor(this, R.color.colorPrimary)
                else -> ResourceUtils.getColor(this, R.color.colorBackground)
            }
    )
    val fourthColor: ObservableField<Int> = ObservableField(
            when {
                step >= 2 -> ResourceUtils.getColor(this, R.color.colorPrimary)
                else -> ResourceUtils.getColor(this, R.color.colorBackground)
            }
    )
    val fifthColor: ObservableField<Int> = ObservableField(
            when {
                step >= 3 -> ResourceUtils.getColor(this, R.color.colorPrimary)
                else -> ResourceUtils.getColor(this, R.color.colorBackground)
            }
    )
}
