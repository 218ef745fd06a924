/*
 * Holds the observable checked, visibility and enabled state of a row's check box, plus two
 * optional listeners: a click function that takes the View, and a SmoothCheckBox checked-change
 * listener. The class has no logic of its own. It never changes checked and never calls the
 * listeners itself; whatever binds it must do that.
 */
package cn.weldato.lightning.viewmodel.others;

import android.databinding.ObservableField;
import android.view.View;

import cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A check box of a row: whether it is checked and shown, and what a click or a change does.
 */
public class CheckBoxViewModel {
    /**
     * Starts unchecked, shown and enabled.
     */
    private final ObservableField<Boolean> checked = new ObservableField<>(false);
    private final ObservableField<Integer> visibility = new ObservableField<>(View.VISIBLE);
    private final ObservableField<Boolean> enabled = new ObservableField<>(true);
    private Function1<View, Unit> onClick;
    private SmoothCheckBox.OnCheckedChangeListener onCheckedChangeListener;

    public ObservableField<Boolean> getChecked() {
        return checked;
    }

    /**
     * Returns the same field as getChecked, so either name reads and writes one state.
     */
    public ObservableField<Boolean> checked() {
        return checked;
    }

    public ObservableField<Integer> getVisibility() {
        return visibility;
    }

    public ObservableField<Boolean> getEnabled() {
        return enabled;
    }

    public Function1<View, Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function1<View, Unit> onClick) {
        this.onClick = onClick;
    }

    public SmoothCheckBox.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(SmoothCheckBox.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
