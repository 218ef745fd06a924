/*
 * Keeps its own list of items, filled from the list it is given, plus the margin that WheelView
 * uses to work out row height.
 */
package cn.weldato.lightning.view;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a {@link WheelView}: each item shows as its text.
 */
public class WheelAdapter {

    private final List<Object> items = new ArrayList<>();
    private final Margin margin;

    public WheelAdapter(List<?> items, Margin margin) {
        this.margin = margin;
        setItems(items);
    }

    void setItems(List<?> items) {
        // Replaces all items; a null list leaves the adapter empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public String getText(int position) {
        // String.valueOf turns a null item into the text null.
        return String.valueOf(items.get(position));
    }

    public Margin getMargin() {
        return margin;
    }
}
