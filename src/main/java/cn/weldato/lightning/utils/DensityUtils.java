/*
 * Reads the status bar height from the platform's own dimension resource, and copies a view's
 * current drawing into a new bitmap.
 */
package cn.weldato.lightning.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Screen measures and snapshots of views.
 */
public class DensityUtils {

    /** The status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name at run time; getIdentifier returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The view as it is drawn now, as an image (e.g. to share it). */
    public static BitmapDrawable viewToDrawable(View view) {
        // Each side is at least 1 because createBitmap throws on zero; a view not yet laid out
        // gives a blank 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
