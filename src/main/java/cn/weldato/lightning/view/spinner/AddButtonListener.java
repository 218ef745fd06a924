/*
 * Dismisses the dialog first. It then calls the add listener, which it reads from the dialog at
 * click time, so a listener set after the dialog was built still runs. With no listener set, the
 * click only closes the dialog.
 */
package cn.weldato.lightning.view.spinner;

import android.view.View;

/** The "new" button of the tip row: closes the dialog and runs the caller's add action. */
class AddButtonListener implements View.OnClickListener {

    private final SearchableListDialog<?> dialog;

    AddButtonListener(SearchableListDialog<?> dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.addClickListener != null) {
            dialog.addClickListener.onClick(v);
        }
    }
}
