/*
 * Keeps the dialog it closes. Every click on the view it is attached to dismisses that dialog and
 * runs nothing else.
 */
package cn.weldato.lightning.view.spinner;

import android.view.View;

/** A tap on the dialog's root (outside the search box and the list) closes it. */
class DialogClickListener implements View.OnClickListener {

    private final SearchableListDialog<?> dialog;

    DialogClickListener(SearchableListDialog<?> dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
