/*
 * Holds the state that a selectable row's head binds to. The checked, selectable, enabled and
 * visibility flags are observables that the view watches. Label, colour, title and index are plain
 * values that are read whenever the binding reads them. A tap on the box flips checked through
 * onCheckClick, and selectable decides whether the box shows at all. The tag amount has its own
 * AmountViewModel, built from the same context.
 */
package cn.weldato.lightning.viewmodel.item;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import cn.weldato.lightning.viewmodel.others.AmountViewModel;

/**
 * The head of a selectable row (layout checkable_item): its label and colour, its title, a tag,
 * and a check box that shows while the list chooses rows.
 */
public class CheckableItemViewModel {
    private final ObservableBoolean checked = new ObservableBoolean(false);
    private final ObservableBoolean selectable = new ObservableBoolean(false);
    private final ObservableBoolean enabled = new ObservableBoolean(true);
    private final ObservableField<Integer> visibility = new ObservableField<>(View.VISIBLE);
    private final AmountViewModel tagViewModel;
    private int labelRes;
    private int labelColor;
    private String title;
    private int index;

    public CheckableItemViewModel(Context context) {
        tagViewModel = new AmountViewModel(context);
    }

    public ObservableBoolean getChecked() {
        return checked;
    }

    public ObservableBoolean getSelectable() {
        return selectable;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public ObservableField<Integer> getVisibility() {
        return visibility;
    }

    /**
     * Derived from selectable on every call: true gives VISIBLE and false gives GONE, so the box
     * takes no room while the list is not choosing rows.
     */
    public int getCheckBoxVisibility() {
        return selectable.get() ? View.VISIBLE : View.GONE;
    }

    public AmountViewModel getTagViewModel() {
        return tagViewModel;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * The setter and getter have different names but share one field, so setTitleRes is what feeds
     * getLabelRes.
     */
    public void setTitleRes(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelColor() {
        return labelColor;
    }

    /**
     * Named like setTitleRes: it writes the field that getLabelColor returns.
     */
    public void setTitleColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The row's place in its list. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Flips whatever the current value is, so a second tap undoes the first; enabled is not
     * consulted here.
     */
    public void onCheckClick() {
        checked.set(!checked.get());
    }
}
