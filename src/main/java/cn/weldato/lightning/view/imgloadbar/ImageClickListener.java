/*
 * Passes a click on the view it is set on to ImgProgressBarView.showPreviewDialog, keeping a
 * reference to that view for the call.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.view.View;

/** A tap on the loaded image opens the preview of all the receipt's images. */
class ImageClickListener implements View.OnClickListener {

    private final ImgProgressBarView view;

    ImageClickListener(ImgProgressBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showPreviewDialog();
    }
}
