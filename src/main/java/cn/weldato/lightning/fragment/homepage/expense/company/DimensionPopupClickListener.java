/*
 * Click handler that closes the pie fragment's dimension popup; the null check means a click
 * arriving before the popup has been created does nothing.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.view.View;

/** A tap on the dimension menu beside its entries closes it. */
public class DimensionPopupClickListener implements View.OnClickListener {
    private final PieFragment fragment;

    public DimensionPopupClickListener(PieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dimensionPopup != null) {
            fragment.dimensionPopup.dismiss();
        }
    }
}
