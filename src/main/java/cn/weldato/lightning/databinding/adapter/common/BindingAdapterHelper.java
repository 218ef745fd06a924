/*
 * Sets view properties from binding values through static methods, which a binding can call
 * without a component instance. Most public methods are aliases that forward to one worker:
 * applyFlags, setTextStyle, bindLoading or check. A null argument leaves its property untouched,
 * except for check states, where null means off. For compound buttons, the app's listener and the
 * two-way binding's InverseBindingListener are kept in two view tags. listen installs one
 * OnCheckedChangeListener that reads both tags at each change, so the two setters can run in any
 * order and neither replaces the other.
 */
package cn.weldato.lightning.databinding.adapter.common;

import android.content.res.ColorStateList;
import android.databinding.InverseBindingListener;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.MyPieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;

import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox;
import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.MySwitchButton;
import cn.weldato.lightning.component.view.charts.MyLineChart;

/**
 * The static binding adapters that the bindings call: images, visibility, text styles, check
 * states, charts and the like, set on the views. Several are called under more than one name.
 */
public class BindingAdapterHelper {

    /** Shows the image resource; none (null or 0) clears the image. */
    public static void bindImage(ImageView view, Integer imageRes) {
        // The null test must come first: passing a null Integer to setImageResource would unbox it
        // and throw a NullPointerException.
        if (imageRes == null || imageRes == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(imageRes);
        }
    }

    /** Tints the image in this colour. */
    public static void setTintColor(ImageView view, int color) {
        // valueOf builds a list holding this one colour for every state, so a pressed or disabled
        // image gets the same tint.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    /** Shown (VISIBLE) or not (GONE), enabled or not; null leaves that as it is. */
    public static void applyFlags(View view, Boolean visible, Boolean enabled) {
        if (visible != null) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (enabled != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * This and the four methods below forward unchanged to applyFlags; only the name the bindings
     * call differs.
     */
    public static void applyLayoutFlags(View view, Boolean visible, Boolean enabled) {
        applyFlags(view, visible, enabled);
    }

    public static void applyState(View view, Boolean visible, Boolean enabled) {
        applyFlags(view, visible, enabled);
    }

    public static void bindLayoutState(View view, Boolean visible, Boolean enabled) {
        applyFlags(view, visible, enabled);
    }

    public static void bindVisibility(View view, Boolean visible, Boolean enabled) {
        applyFlags(view, visible, enabled);
    }

    public static void setLayoutOptions(View view, Boolean visible, Boolean enabled) {
        applyFlags(view, visible, enabled);
    }

    /**
     * The text's colour, whether the view is enabled, and the tint of its compound drawables; null
     * leaves that as it is.
     */
    public static void setTextStyle(TextView view, Integer textColor, Boolean enabled, Integer drawableTint) {
        if (textColor != null) {
            view.setTextColor(textColor);
        }
        if (enabled != null) {
            view.setEnabled(enabled);
        }
        if (drawableTint != null) {
            // getCompoundDrawables returns four slots (left, top, right and bottom) with null for
            // a side that has no drawable, hence the null test.
            for (Drawable drawable : view.getCompoundDrawables()) {
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so the filter does not spread
                    // to other views showing drawables loaded from the same resource. SRC_IN keeps
                    // each drawable's shape and alpha and paints it wholly in the tint.
                    drawable.mutate().setColorFilter(drawableTint, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    /**
     * These three forward unchanged to setTextStyle under other names.
     */
    public static void bindTextStyle(TextView view, Integer textColor, Boolean enabled, Integer drawableTint) {
        setTextStyle(view, textColor, enabled, drawableTint);
    }

    public static void setEnabledState(TextView view, Integer textColor, Boolean enabled, Integer drawableTint) {
        setTextStyle(view, textColor, enabled, drawableTint);
    }

    public static void applyTintState(TextView view, Integer textColor, Boolean enabled, Integer drawableTint) {
        setTextStyle(view, textColor, enabled, drawableTint);
    }

    /** As setTextStyle, with the drawables' tint first. */
    public static void setDrawableTint(TextView view, Integer drawableTint, Boolean enabled, Integer textColor) {
        // The arguments are put back in setTextStyle's order: textColor, enabled, drawableTint.
        setTextStyle(view, textColor, enabled, drawableTint);
    }

    /** As setTextStyle, but disabled while loading (a request runs). */
    public static void bindLoading(TextView view, Integer textColor, Boolean loading, Integer drawableTint) {
        // loading is inverted into enabled, and null stays null so the enabled state is left as it
        // is: loading true gives enabled false, false gives true.
        setTextStyle(view, textColor, loading == null ? null : !loading, drawableTint);
    }

    /**
     * Forwards unchanged to bindLoading, so its third argument is inverted into enabled as well.
     */
    public static void bindTextColor(TextView view, Integer textColor, Boolean loading, Integer drawableTint) {
        bindLoading(view, textColor, loading, drawableTint);
    }

    public static void setRippleColor(RippleView view, int color) {
        view.setRippleColor(color);
    }

    /** On several lines, or on one. */
    public static void setMultiLine(TextView view, boolean multiLine) {
        view.setSingleLine(!multiLine);
    }

    /**
     * These three set the same single RadioGroup listener, so whichever runs last on a group
     * replaces the listener the others set.
     */
    public static void setCheckedChangeListener(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    public static void setOnCheckedChangeListener(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    public static void setOnCheckedChanged(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        group.setOnCheckedChangeListener(listener);
    }

    /** Checks the button of this id (none: clears the choice); the same choice again changes nothing. */
    public static void setCheckedId(RadioGroup group, Integer id) {
        // -1 is the id RadioGroup reports when no button is checked, so null maps to a cleared
        // group. Example: id null with button 5 checked calls clearCheck; id 5 with 5 already
        // checked does nothing.
        int checked = id != null ? id : -1;
        if (group.getCheckedRadioButtonId() != checked) {
            if (checked == -1) {
                group.clearCheck();
            } else {
                group.check(checked);
            }
        }
    }

    /** Draws the pie of these data (none: an empty chart). */
    public static void setPieData(MyPieChart chart, PieData data) {
        // invalidate asks for a redraw so the chart shows the new data.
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
        check(view, checked);
    }

    /** Checked or not (null: not), and the box's own listener. */
    public static void setChecked(final SmoothCheckBox box, Boolean checked, final SmoothCheckBox.OnCheckedChangeListener listener) {
        // check runs before the new listener is stored, so the state set by this call never
        // reaches listener.
        check(box, checked);
        // The CompoundButton listener is wrapped so that listener receives the box itself; a null
        // listener stores null in the tag, and listen's callback then skips it.
        setCheckedChangeListener(box, listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                listener.onCheckedChanged(box, isChecked);
            }
        });
    }

    public static boolean isChecked(CompoundButton view) {
        return view.isChecked();
    }

    public static boolean getChecked(CompoundButton view) {
        return view.isChecked();
    }

    /**
     * Tells the two-way binding when the button changes. A button has one listener, so this and
     * setCheckedChangeListener share it: the listener set there hears the change first.
     */
    public static void setCheckedAttrChanged(CompoundButton view, InverseBindingListener changed) {
        // The keyed tag holds the value apart from the view's plain tag and from the listener's
        // tag; listen reads it back on each change.
        view.setTag(R.id.checked_attr_changed, changed);
        listen(view);
    }

    public static void setCheckedChangeListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener) {
        view.setTag(R.id.checked_change_listener, listener);
        listen(view);
    }

    /**
     * null folds to off. Example: checked null on a checked button calls setChecked(false); on an
     * unchecked one it does nothing.
     */
    private static void check(CompoundButton view, Boolean checked) {
        boolean on = checked != null && checked;
        if (view.isChecked() != on) {
            view.setChecked(on);
        }
    }

    private static void listen(final CompoundButton view) {
        // Each call installs a fresh listener that keeps no state but view and reads both tags
        // when the change happens, so it uses the latest values stored by either setter.
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Object listener = view.getTag(R.id.checked_change_listener);
                if (listener != null) {
                    ((CompoundButton.OnCheckedChangeListener) listener).onCheckedChanged(button, isChecked);
                }
                // This stays null until setCheckedAttrChanged has run on this view; after that the
                // binding hears every change, including those made by setChecked.
                Object changed = view.getTag(R.id.checked_attr_changed);
                if (changed != null) {
                    ((InverseBindingListener) changed).onChange();
                }
            }
        });
    }
}
