// Stand-in for the app's fork of CameraIntentHelper (not served; the camera and gallery are devices): base of
// the screens that take a photo or pick images, with the app's title bar and content area.
package de.ecotastic.android.camerautil.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.weldato.lightning.base.RightDragBackBaseActivity;

import java.util.List;

public abstract class CameraIntentHelperActivity extends RightDragBackBaseActivity {

    /** The photo that was taken or picked, set before onPhotoUriFound. */
    protected Uri photoUri;

    private final CameraIntentHelper helper = new CameraIntentHelper(this, new CameraIntentHelper.Callback() {
        @Override
        public void onPhotoUriFound(Uri uri, boolean fromCamera) {
            photoUri = uri;
            CameraIntentHelperActivity.this.onPhotoUriFound(fromCamera);
        }

        @Override
        public void onPhotoUriNotFound() {
            CameraIntentHelperActivity.this.onPhotoUriNotFound();
        }

        @Override
        public void onPhotoPicked(List<String> photos) {
            CameraIntentHelperActivity.this.onPhotoPicked(photos);
        }
    });

    /** The photo that was taken or picked, for views that handle it for the screen. */
    public Uri getPhotoUri() {
        return photoUri;
    }

    /** @param fromCamera true for the camera, false for one image from the gallery */
    public void startCameraIntent(boolean fromCamera, boolean crop, String fileName) {
        startCameraIntent(fromCamera, crop, fileName, 1);
    }

    /**
     * Starts the camera, or the gallery for up to maxCount images (more than one goes to
     * onPhotoPicked). Cropping is not offered: crop is ignored.
     */
    public void startCameraIntent(boolean fromCamera, boolean crop, String fileName, int maxCount) {
        helper.start(fromCamera, fileName, maxCount);
    }

    /** @param fromCamera whether photoUri comes from the camera (else from the gallery) */
    protected abstract void onPhotoUriFound(boolean fromCamera);

    protected abstract void onPhotoUriNotFound();

    /** Images picked from the gallery when more than one may be picked: paths or content addresses. */
    protected void onPhotoPicked(List<String> photos) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!helper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        helper.save(outState, photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri = helper.restore(savedInstanceState);
    }
}
