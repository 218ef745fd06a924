/*
 * Binding adapter that rebuilds a TextSpaceBetweenGroup's rows from an array of DualTextItem, two
 * texts per row, each with its own color, size and drawable.
 */
package cn.weldato.lightning.databinding.adapter.binding;

import cn.weldato.lightning.component.view.TextSpaceBetweenGroup;
import cn.weldato.lightning.viewmodel.item.DualTextItem;

/**
 * Binding adapters on TextSpaceBetweenGroup: the rows of two texts it shows.
 */
public class TextSpaceBetweenAdapter {

    /** One row for each item (none: no rows). */
    public void setItems(TextSpaceBetweenGroup group, DualTextItem[] items) {
        // Clearing first makes each binding replace the rows rather than add to them.
        group.removeAllViews();
        if (items == null) {
            return;
        }
        for (DualTextItem item : items) {
            group.addRow(item.getMText1Content(), item.getMText1Color(), item.getMText1Size(), item.getMText1Drawable(),
                    item.getMText2Content(), item.getMText2Color(), item.getMText2Size(), item.getMText2Drawable());
        }
    }
}
