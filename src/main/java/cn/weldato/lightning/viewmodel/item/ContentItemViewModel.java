/*
 * A list row model that pairs a card body with row-level data: title, subtitle, a typed payload
 * and two Kotlin callbacks. Several getters are second names for one field, so the layout can bind
 * either name. The checked flag also serves as the action's visibility, which means setting
 * checked to true is what shows the action. A click on the row runs onClick.
 */
package cn.weldato.lightning.viewmodel.item;

import android.content.Context;
import android.databinding.ObservableField;

import cn.ixmevan.basiclib.viewmodel.ItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A card row of a list of things (layout item_customer_provider_manager): title, subtitle, its body
 * ({@link ContentButtonItem}), an action that shows while the list chooses one (checked), what the
 * action and a click on the row do, and the thing it shows.
 */
public class ContentItemViewModel<T> extends ItemModel {
    private final ContentButtonItem buttonItem;
    /**
     * Starts false, so the action stays hidden until a caller sets it to true.
     */
    private final ObservableField<Boolean> checked = new ObservableField<>(false);
    private String title;
    private String subtitle;
    private Function0<Unit> onAction;
    private Function0<Unit> onClick;
    /**
     * The row never reads this itself; it only stores the payload and hands it back to callers.
     */
    private T data;

    public ContentItemViewModel(Context context) {
        super(context);
        buttonItem = new ContentButtonItem(context);
    }

    @Override
    public int getItemType() {
        // Item type 0, the same value DetailItemViewModel2 returns.
        return 0;
    }

    @Override
    public int getVariableId() {
        return 19;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public ContentButtonItem getButtonItem() { return buttonItem; }
    public ContentButtonItem getContent() { return buttonItem; }
    public ObservableField<Boolean> getChecked() { return checked; }
    public ObservableField<Boolean> getShowAction() { return checked; }
    public Function0<Unit> getOnAction() { return onAction; }
    public void setOnAction(Function0<Unit> onAction) { this.onAction = onAction; }
    public Function0<Unit> getOnActionClick() { return onAction; }
    public Function0<Unit> getOnClick() { return onClick; }
    public void setOnClick(Function0<Unit> onClick) { this.onClick = onClick; }
    public Function0<Unit> getOnItemClick() { return onClick; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }

    @Override
    public void onItemClick() {
        // A click with no onClick set is ignored instead of throwing.
        if (onClick != null) onClick.invoke();
    }
}
