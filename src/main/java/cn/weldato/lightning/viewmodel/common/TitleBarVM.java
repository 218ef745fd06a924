/*
 * Holds the observable title, background and five action slots that a page's title bar layout
 * binds to, and pages fill the slots through the getters. Most getters are aliases that hand back
 * one of these same field objects: nine for the start slot, four for the end, two for the menu and
 * two for the title action. A binder set through any alias therefore shows wherever another alias
 * of that slot is bound.
 */
package cn.weldato.lightning.viewmodel.common;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

/**
 * The title bar of a page: its title and the actions at its start, title, end and menu, each an
 * {@link ActionBinder} the page sets ({@link #getActionBinder()}: the start action, which closes
 * the page unless the page says otherwise).
 */
public class TitleBarVM {
    /**
     * Used only to turn a string resource id into text in setTitle(int).
     */
    private final Context context;
    /**
     * Starts as an empty string rather than null, so a bound title view shows nothing until a page
     * sets the title.
     */
    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableField<Drawable> background = new ObservableField<>();
    private final ObservableField<ActionBinder> startActionBinder = new ObservableField<>();
    private final ObservableField<ActionBinder> titleActionBinder = new ObservableField<>();
    private final ObservableField<ActionBinder> endActionBinder = new ObservableField<>();
    private final ObservableField<ActionBinder> extraActionBinder = new ObservableField<>();
    private final ObservableField<ActionBinder> menuButton = new ObservableField<>();
    private int paddingTop;

    public TitleBarVM(Context context) {
        this.context = context;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    /**
     * The resource is resolved once, at the call, and the field then holds plain text, so a later
     * configuration change does not re-resolve it.
     */
    public void setTitle(int titleRes) {
        title.set(context.getString(titleRes));
    }

    /**
     * Delegates to setTitle(int), so both names behave the same.
     */
    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setTitle(String text) {
        title.set(text);
    }

    public ObservableField<ActionBinder> getActionBinder() {
        return startActionBinder;
    }

    public ObservableField<Drawable> getBackground() {
        return background;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public ObservableField<ActionBinder> getStartActionBinder() {
        return startActionBinder;
    }

    /**
     * Another name for the start slot, returning the same field object, not a copy.
     */
    public ObservableField<ActionBinder> leftItem() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> getLeftIcon() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> titleItem() {
        return titleActionBinder;
    }

    public ObservableField<ActionBinder> rightItem() {
        return endActionBinder;
    }

    /**
     * Returns the end action slot, the same object as rightItem() and getEndActionBinder().
     */
    public ObservableField<ActionBinder> getMessageBar() {
        return endActionBinder;
    }

    public ObservableField<ActionBinder> getLeftAction() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> getLeftBinder() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> getLeftVM() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> leftButton() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> getCloseAction() {
        return startActionBinder;
    }

    public ObservableField<ActionBinder> getTitleActionBinder() {
        return titleActionBinder;
    }

    public ObservableField<ActionBinder> getEndActionBinder() {
        return endActionBinder;
    }

    public ObservableField<ActionBinder> getRightAction() {
        return endActionBinder;
    }

    /**
     * The extra slot has no alias, so this getter is its only way in.
     */
    public ObservableField<ActionBinder> getExtraActionBinder() {
        return extraActionBinder;
    }

    public ObservableField<ActionBinder> getMenuButton() {
        return menuButton;
    }

    /**
     * Returns the same field object as getMenuButton().
     */
    public ObservableField<ActionBinder> rightMenu() {
        return menuButton;
    }
}
