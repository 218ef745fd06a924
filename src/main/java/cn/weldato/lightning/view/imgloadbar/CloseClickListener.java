/*
 * Dismisses the preview popup it was handed whenever the view it is set on is clicked; it holds no
 * other state.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.view.View;
import android.widget.PopupWindow;

/** The close button of the image preview. */
class CloseClickListener implements View.OnClickListener {

    private final PopupWindow popup;

    CloseClickListener(ImgProgressBarView view, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
