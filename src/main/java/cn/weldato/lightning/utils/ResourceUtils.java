package cn.weldato.lightning.utils;

/**
 * Strings and sizes for the approval-flow pages; see {@link ResUtils}.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ResUtils.getString(resId);
    }

    /** Pixels as density-independent pixels (the unit web pages lay out in). */
    public static int convertSize(int px) {
        return Math.round(px / ResUtils.getContext().getResources().getDisplayMetrics().density);
    }
}
