/*
 * Gives static access to resources, display sizes, the preferences file, the soft keyboard and the
 * main thread, always through BaseApplication's instance, so no caller has to hold an activity.
 * Size conversions read the display metrics again on every call, and runOnUiThread and postDelayed
 * both go through the application's main handler.
 */
package cn.weldato.lightning.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.weldato.lightning.base.BaseApplication;

/**
 * Resources, sizes, the app's preferences file and the main thread, all reached through the
 * application context, so callers need no context of their own.
 */
public class ResUtils {

    /** The app's one preferences file: login, lock and display settings live here. */
    public static final String PREFERENCES_NAME = "lightning";

    /** Shown for a colour the server sent that cannot be read. */
    private static final int FALLBACK_COLOR = 0xff999999;

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static SharedPreferences getSharedPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app; every call asks the context
        // again, and Android returns the same preferences object for the same name.
        return getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        // ContextCompat chooses the call the running platform supports, so callers need not check
        // the API level.
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Colours come from the server as "#RRGGBB" (sometimes without the '#'); an empty or unreadable
     * one is drawn gray instead of failing the screen.
     */
    public static int parseColor(String color) {
        // Null and "" end here; a string of spaces is not empty, trims to "", becomes "#", and
        // Color.parseColor below rejects it.
        if (TextUtils.isEmpty(color)) {
            return FALLBACK_COLOR;
        }
        String text = color.trim();
        if (!text.startsWith("#")) {
            // Example: "ff6600" becomes "#ff6600"; "#80ff6600" (eight digits, alpha first) is
            // accepted as it stands.
            text = "#" + text;
        }
        try {
            return Color.parseColor(text);
        } catch (IllegalArgumentException e) {
            return FALLBACK_COLOR;
        }
    }

    /** A copy of the drawable tinted with color; the original (possibly shared) stays as it is. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() gives the drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource; wrap lets setTint work on platforms without native
        // tinting.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int dip2px(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        // applyDimension multiplies by the display density; at density 1.5, 5 dp is 7.5 and rounds
        // to 8 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    public static int spToPx(int sp) {
        // Uses the scaled density, so the result also grows with the user's font size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics()));
    }

    public static int getScreenWidth() {
        // The width in pixels of the display in its present orientation.
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /** Hides the soft keyboard that view's window shows; a null view (no focus) does nothing. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the view's window; flag 0 hides the keyboard even
        // when it was shown explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void closeKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        // The task runs on the main thread no earlier than delayMillis from now.
        BaseApplication.getMainHandler().postDelayed(task, delayMillis);
    }

    /** Runs task on the main thread: at once when called there, else posted to it. */
    public static void runOnUiThread(Runnable task) {
        // On the main thread the task has run before this returns; from any other thread it runs
        // later, so the caller cannot count on it having run yet.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            BaseApplication.getMainHandler().post(task);
        }
    }
}
