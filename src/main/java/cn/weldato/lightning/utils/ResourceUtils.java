/*
 * Resolves strings, colours, sizes and drawables either through ResUtils' application context or
 * through an owner object: an owner that is a Context supplies its own resources, and any other
 * owner, null included, gets the application's. The short names at the end only forward to the
 * owner methods.
 */
package cn.weldato.lightning.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Strings and sizes for the approval-flow pages; see {@link ResUtils}. The newer version's models
 * pass what they belong to (a context or a model) as the owner: its context when it is one, else
 * the app's.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ResUtils.getString(resId);
    }

    /** Pixels as density-independent pixels (the unit web pages lay out in). */
    public static int convertSize(int px) {
        // Divides by density; at density 3.0, 300 px gives 100, and 301 px gives 100.33, which
        // rounds to 100.
        return Math.round(px / ResUtils.getContext().getResources().getDisplayMetrics().density);
    }

    public static String getString(Object owner, int resId) {
        return context(owner).getString(resId);
    }

    public static int getColor(Object owner, int resId) {
        return ContextCompat.getColor(context(owner), resId);
    }

    public static Drawable getDrawable(Object owner, int resId) {
        return ContextCompat.getDrawable(context(owner), resId);
    }

    public static float getDimension(Object owner, int resId) {
        return context(owner).getResources().getDimension(resId);
    }

    public static int dpToPx(Object owner, int dp) {
        // The same arithmetic as ResUtils.dpToPx: at density 2.0, 12 dp gives 24 px.
        return Math.round(dp * context(owner).getResources().getDisplayMetrics().density);
    }

    public static int dimenPx(Object owner, int resId) {
        // getDimensionPixelSize rounds the resource's size to whole pixels and keeps a nonzero
        // size at least 1 px, unlike the float that getDimension returns.
        return context(owner).getResources().getDimensionPixelSize(resId);
    }

    private static Context context(Object owner) {
        // instanceof is false for null, so a null owner also falls back to the application
        // context.
        return owner instanceof Context ? (Context) owner : ResUtils.getContext();
    }

    /* The newer version's screens call these as util.ResourceUtils. */
    public static String stringRes(Object owner, int resId) {
        return getString(owner, resId);
    }

    public static int colorRes(Object owner, int resId) {
        return getColor(owner, resId);
    }

    public static float dimenRes(Object owner, int resId) {
        return getDimension(owner, resId);
    }
}
