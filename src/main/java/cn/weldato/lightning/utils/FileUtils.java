/*
 * Opens a file in another app by taking a MIME type from its extension and sending a view intent,
 * with a toast when no app can take it.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import cn.weldato.lightning.R;

import java.io.File;
import java.util.Locale;

/**
 * Files on the device.
 */
public class FileUtils {

    /** Opens file in an app that shows its type; says so when the device has none. */
    public static void openFile(Activity activity, File file) {
        // Lower-cased because MimeTypeMap's table uses lower-case extensions, so "PDF" still maps
        // like "pdf".
        String ext = StringUtils.getExtension(file.getName()).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // startActivity throws ActivityNotFoundException when no app matches; it is caught and
            // shown as a short toast instead.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, activity.getString(R.string.no_app_to_open_file), Toast.LENGTH_SHORT);
        }
    }
}
