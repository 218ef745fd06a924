/*
 * Holds two strings for a row's foot: they are set as the left and right text and read back as
 * title and description.
 */
package cn.weldato.lightning.viewmodel.item;

import android.content.Context;
import android.view.View;

/** The foot of a row (layout item_info): a text at its start (a date) and one at its end (an amount). */
public class DateItemViewModel {
    private String title;
    private String description;

    public DateItemViewModel(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setLeftText(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setRightText(String description) {
        this.description = description;
    }

    /**
     * The Weave getters return the same fields as getTitle and getDescription, unchanged.
     */
    public String getTitleWeave() {
        return title;
    }

    public String getDescriptionWeave() {
        return description;
    }

    /**
     * The divider is always GONE, whatever the texts are.
     */
    public int getDividerVisibility() {
        return View.GONE;
    }
}
