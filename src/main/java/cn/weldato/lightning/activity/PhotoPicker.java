/*
 * Opens the camera or the photo picker from a blank activity, posts the chosen image paths as a
 * PersonImageUpload event, and closes itself. A single path comes through onPhotoUriFound, a list
 * comes through onPhotoPicked, and onResume counts resumes to close the screen after returning.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.PersonImageUpload;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

import de.ecotastic.android.camerautil.lib.NoViewCameraIntentHelperActivity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicker extends NoViewCameraIntentHelperActivity {
    public int resumeCount = 0;
    private boolean resultReceived = false;
    private boolean fromCamera = false;

    @Override
    protected void onPhotoUriFound(boolean needToCrop) {
        // A file URI becomes a plain path such as /sdcard/x.jpg, and any other scheme, such as
        // content, is passed on as the full URI string.
        String filePath = photoUri.getScheme().equals("file") ? photoUri.getPath() : photoUri.toString();
        List<String> pathList = new ArrayList<String>();
        pathList.add(filePath);
        EventBus.getDefault().post(new PersonImageUpload(pathList));
    }

    @Override
    protected void onPhotoUriNotFound() {
        ToastUtils.show(ResUtils.getContext(), ResUtils.getString(R.string.image_not_found), false);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty frame fills the screen, so there is nothing to see behind the camera or picker.
        setContentView(new FrameLayout(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The isCamera extra chooses between a camera capture and the picker; either way the
        // screen itself shows nothing.
        if (getIntent().getBooleanExtra("isCamera", false)) {
            fromCamera = true;
            startCameraIntent(true, false, null);
            return;
        }

        startCameraIntent(false, false, null, 9);
    }

    @Override
    protected void onPhotoPicked(List<String> pickedPhotos) {
        EventBus.getDefault().post(new PersonImageUpload(pickedPhotos));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate and the second follows the return, so resumeCount must
        // start at 0.
        resumeCount++;
        // The second resume comes after returning from the camera or the gallery
        if (resumeCount == 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is set before super.onActivityResult, which may lead to the photo callbacks.
        resultReceived = true;
        super.onActivityResult(requestCode, resultCode, data);
    }
}
