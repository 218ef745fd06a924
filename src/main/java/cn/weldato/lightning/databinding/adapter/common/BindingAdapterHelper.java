package cn.weldato.lightning.databinding.adapter.common;

import android.widget.ImageView;

import com.github.mikephil.charting.charts.MyPieChart;
import com.github.mikephil.charting.data.PieData;

/**
 * The static binding adapters that the bindings call: images, text styles, check states and the
 * like, set on the views.
 */
public class BindingAdapterHelper {

    /** Shows the image resource; none (null or 0) clears the image. */
    public static void bindImage(ImageView view, Integer imageRes) {
        if (imageRes == null || imageRes == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(imageRes);
        }
    }

    /** Draws the pie of these data (none: an empty chart). */
    public static void setPieData(MyPieChart chart, PieData data) {
        chart.setData(data);
        chart.invalidate();
    }
}
