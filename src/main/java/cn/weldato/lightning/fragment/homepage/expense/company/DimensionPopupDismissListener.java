/*
 * Dismiss handler for the dimension popup that clears the selected state of the pie fragment's
 * dimension view, so the button stops looking pressed once the menu closes.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.widget.PopupWindow;

/** The dimension menu closed: the dimension button is no longer marked. */
public class DimensionPopupDismissListener implements PopupWindow.OnDismissListener {
    private final PieFragment fragment;

    public DimensionPopupDismissListener(PieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.dimensionView.setSelected(false);
    }
}
