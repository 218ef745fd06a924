/*
 * Shows Toasts and builds the one-time hint bubbles. Every message overload ends in show(context,
 * message, duration), which makes and shows a Toast; the others only pick a string resource or a
 * default length. Both tip factories first ask TipHelper whether the key is already marked, and
 * return null if it is.
 */
package cn.weldato.lightning.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.weldato.lightning.R;

/**
 * Short messages as Toasts, and the one-time hint bubbles of {@link TipHelper}.
 */
public class ToastUtils {

    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** longDuration: Toast.LENGTH_LONG instead of LENGTH_SHORT. */
    public static void show(Context context, String message, boolean longDuration) {
        show(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int messageRes) {
        // The resource id is resolved through the context, then shown with the short length.
        show(context, context.getString(messageRes));
    }

    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        show(context, message, duration);
    }

    public static void showSuccess(Context context) {
        show(context, context.getString(R.string.operation_success), Toast.LENGTH_SHORT);
    }

    public static void showOperationSuccessHintToast(Context context) {
        showSuccess(context);
    }

    public static void showCopySuccess(Context context) {
        show(context, context.getString(R.string.copy_success), Toast.LENGTH_SHORT);
    }

    /**
     * A hint to show once per key: null when it has been shown before, else a tip the caller shows
     * with {@link TipHelper#show()}.
     */
    public static GuideTip showTip(String key, String text, ViewGroup container, View anchor, TipHelper.Direction direction) {
        if (TipHelper.wasShown(key)) {
            return null;
        }
        // Only Direction.UP puts the tip at the anchor's top; DOWN and null put it at the bottom.
        // The key is marked only when show() runs, so a tip that is built but never shown is
        // offered again next time.
        return new GuideTip(key, text, container, anchor, direction == TipHelper.Direction.UP);
    }

    /** Like showTip, but the tip is shown at once; null when it has been shown before. */
    public static TipHelper createTip(String key, String text, ViewGroup container, View anchor, TipHelper.Position position) {
        if (TipHelper.wasShown(key)) {
            return null;
        }
        // Position.UP maps to the top edge and any other value to the bottom; the returned tip
        // lets the caller dismiss it early.
        TipHelper tip = new TipHelper(key, text, container, anchor, position == TipHelper.Position.UP);
        tip.show();
        return tip;
    }
}
