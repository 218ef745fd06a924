/*
 * Every feedback method ends in shake: it plays anim_shake on the view and, when the view is an
 * edit field, moves the focus there and opens the keyboard through EditTextHelper. The four named
 * methods forward unchanged, so they all look and behave the same.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * Points the user at what is wrong in a form: the view shakes, and an input gets the focus and the
 * keyboard.
 */
public class FeedbackHelper {

    public static void shake(Activity activity, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_shake));
        // Views that are not edit fields only shake.
        if (view instanceof EditText) {
            EditTextHelper.showSoftInput(activity, (TextView) view);
        }
    }

    public static void notifyInvalid(Activity activity, View view) {
        shake(activity, view);
    }

    public static void showInputError(Activity activity, TextView input) {
        shake(activity, input);
    }

    public static void warnEmptyInput(Activity activity, TextView input) {
        shake(activity, input);
    }

    public static void focusInput(Activity activity, TextView input) {
        shake(activity, input);
    }
}
