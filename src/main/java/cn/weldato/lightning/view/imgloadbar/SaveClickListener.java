/*
 * Writes a given bitmap to the device's image store on click, shows whether that worked and then
 * closes its popup.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

/** Saves the full-size image to the device's pictures and closes it. */
class SaveClickListener implements View.OnClickListener {

    private final ImgProgressBarView view;
    private final PopupWindow popup;
    private final Bitmap bitmap;

    SaveClickListener(ImgProgressBarView view, PopupWindow popup, Bitmap bitmap) {
        this.view = view;
        this.popup = popup;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // insertImage returns null on failure, which chooses the error message below; the title
        // carries the current time in milliseconds, so repeated saves get different titles.
        String saved = MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bitmap,
                "receipt_" + System.currentTimeMillis(), null);
        ToastUtils.show(view.getContext(), ResUtils.getString(saved != null ? R.string.views2_image_saved : R.string.image_load_error),
                Toast.LENGTH_SHORT);
        // The popup closes whether or not the save worked.
        popup.dismiss();
    }
}
