/*
 * Forwards colour lookups, colour-string parsing and dp-to-pixel conversion to ResUtils, and
 * queues tasks on the application's main-thread handler; dip2px and dp2px give the same result.
 */
package cn.weldato.lightning.utils;

import cn.weldato.lightning.base.BaseApplication;

/**
 * Colours and sizes for the older screens (see {@link ResUtils}), and running their refresh tasks
 * on the main thread.
 */
public class ColorUtils {

    public static int getColor(int resId) {
        return ResUtils.getColor(resId);
    }

    public static int parseColor(String color) {
        return ResUtils.parseColor(color);
    }

    public static int dip2px(int dp) {
        return ResUtils.dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return ResUtils.dpToPx(dp);
    }

    /** Runs task on the main thread after what is queued there (e.g. once a view is laid out). */
    public static void post(Runnable task) {
        BaseApplication.getMainHandler().post(task);
    }

    public static void execute(Runnable task) {
        // Never runs task at once, even on the main thread; it is always queued through post.
        post(task);
    }
}
