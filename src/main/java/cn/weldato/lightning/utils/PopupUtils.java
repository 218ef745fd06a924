/*
 * Shows text in a dialog over the activity that BaseActivity reports in front, first laying JSON
 * out with line breaks and indentation.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.app.AlertDialog;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/**
 * Windows over the screen in front.
 */
public class PopupUtils {

    /** Shows JSON data (such as an invoice's details) laid out for reading, under title. */
    public static void showJsonWindow(String json, String title) {
        Activity activity = BaseActivity.getForegroundActivity();
        // With no activity in front there is nothing to hold a dialog, so the call is dropped.
        if (activity == null) {
            return;
        }
        String text = StringUtils.nullToEmpty(json);
        // Gson's syntax errors are subclasses of JsonParseException, so malformed JSON lands in
        // the catch and keeps its unformatted text.
        try {
            text = new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(text));
        } catch (JsonParseException e) {
            // not JSON: shown as it came
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
