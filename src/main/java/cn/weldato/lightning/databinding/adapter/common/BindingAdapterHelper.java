package cn.weldato.lightning.databinding.adapter.common;

import android.databinding.InverseBindingListener;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.MyPieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;

import cn.weldato.lightning.component.view.MySwitchButton;
import cn.weldato.lightning.component.view.charts.MyLineChart;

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

    /** Draws the lines of these data (none: an empty chart). */
    public static void setChartData(MyLineChart chart, LineData data) {
        chart.setData(data);
        chart.invalidate();
    }

    /** On or off (null: off); the same state again changes nothing, so no listener hears it twice. */
    public static void setChecked(MySwitchButton view, Boolean checked) {
        boolean on = checked != null && checked;
        if (view.isChecked() != on) {
            view.setChecked(on);
        }
    }

    public static boolean isChecked(MySwitchButton view) {
        return view.isChecked();
    }

    /**
     * Tells the two-way binding when the switch changes. The switch has one listener, so this and
     * setCheckedChangeListener share it: the listener set there hears the change first.
     */
    public static void setCheckedAttrChanged(final MySwitchButton view, final InverseBindingListener changed) {
        view.setTag(cn.weldato.lightning.R.id.checked_attr_changed, changed);
        listen(view);
    }

    public static void setCheckedChangeListener(MySwitchButton view, CompoundButton.OnCheckedChangeListener listener) {
        view.setTag(cn.weldato.lightning.R.id.checked_change_listener, listener);
        listen(view);
    }

    private static void listen(final MySwitchButton view) {
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Object listener = view.getTag(cn.weldato.lightning.R.id.checked_change_listener);
                if (listener != null) {
                    ((CompoundButton.OnCheckedChangeListener) listener).onCheckedChanged(button, isChecked);
                }
                Object changed = view.getTag(cn.weldato.lightning.R.id.checked_attr_changed);
                if (changed != null) {
                    ((InverseBindingListener) changed).onChange();
                }
            }
        });
    }
}
