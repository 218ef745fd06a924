// Stand-in for the app's fork of CameraIntentHelper (not served; the camera and gallery are devices):
// starts the camera or the gallery and turns the answer into a photo address for the activity.
package de.ecotastic.android.camerautil.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the camera or gallery and, in onActivityResult, turns the answer into one callback. The
 * camera's returned address goes to onPhotoUriFound; if there is none, its thumbnail is saved as a
 * JPEG in the cache directory and that file's address is used instead. With maxCount above one,
 * gallery picks go to onPhotoPicked; otherwise the first pick goes to onPhotoUriFound. A missing
 * photo calls onPhotoUriNotFound, and a cancelled result calls nothing.
 */
final class CameraIntentHelper {

    interface Callback {
        void onPhotoUriFound(Uri photoUri, boolean fromCamera);

        void onPhotoUriNotFound();

        void onPhotoPicked(List<String> photos);
    }

    static final int REQUEST_CAMERA = 0x4361;
    static final int REQUEST_GALLERY = 0x4362;

    private final Activity activity;
    private final Callback callback;
    private int maxCount = 1;
    private String fileName;

    CameraIntentHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The camera saves its photo, as a JPEG named fileName (or after the time) in the app's cache;
     * the gallery lets the user pick up to maxCount images.
     */
    void start(boolean fromCamera, String fileName, int maxCount) {
        this.maxCount = maxCount;
        this.fileName = fileName;
        Intent intent;
        if (fromCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (maxCount > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, fromCamera ? REQUEST_CAMERA : REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            callback.onPhotoUriNotFound();
        }
    }

    /** Handles the camera's or the gallery's answer; false for other requests. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return false;
        if (resultCode != Activity.RESULT_OK) return true;
        if (requestCode == REQUEST_CAMERA) {
            Uri photo = data == null ? null : data.getData();
            Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (photo == null && thumbnail != null) photo = save(thumbnail);
            found(photo, true);
            return true;
        }
        List<Uri> picked = new ArrayList<Uri>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && picked.size() < maxCount; i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            picked.add(data.getData());
        }
        if (maxCount > 1 && !picked.isEmpty()) {
            List<String> photos = new ArrayList<String>();
            for (Uri uri : picked) photos.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
            callback.onPhotoPicked(photos);
        } else {
            found(picked.isEmpty() ? null : picked.get(0), false);
        }
        return true;
    }

    private void found(Uri photo, boolean fromCamera) {
        if (photo != null) {
            callback.onPhotoUriFound(photo, fromCamera);
        } else {
            callback.onPhotoUriNotFound();
        }
    }

    private Uri save(Bitmap bitmap) {
        String name = fileName != null ? fileName : "IMG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(activity.getCacheDir(), name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    void save(Bundle state, Uri photoUri) {
        state.putParcelable("cameraIntentHelper.photoUri", photoUri);
        state.putInt("cameraIntentHelper.maxCount", maxCount);
        state.putString("cameraIntentHelper.fileName", fileName);
    }

    Uri restore(Bundle state) {
        maxCount = state.getInt("cameraIntentHelper.maxCount", 1);
        fileName = state.getString("cameraIntentHelper.fileName");
        return state.getParcelable("cameraIntentHelper.photoUri");
    }
}
