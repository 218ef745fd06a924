/*
 * Dismisses the full-size image popup it was handed on any click of the view it is set on, which
 * can be the image itself.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.view.View;
import android.widget.PopupWindow;

/** A tap on the full-size image closes it. */
class FullImageClickListener implements View.OnClickListener {

    private final PopupWindow popup;

    FullImageClickListener(ImgProgressBarView view, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
