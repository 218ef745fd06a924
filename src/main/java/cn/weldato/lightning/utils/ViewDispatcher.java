/*
 * Starts the web screen for an address, passing the title and url as extras under
 * WebViewActivity's own keys; null values are passed on unchecked.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.content.Intent;

import cn.weldato.lightning.activity.WebViewActivity;

/**
 * Opens the screens that show content by address.
 */
public class ViewDispatcher {

    /** Shows the page at url in the app's web screen, under title. */
    public static void dispatchWebView(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.INTENT_TITLE, title);
        intent.putExtra(WebViewActivity.INTENT_URL, url);
        activity.startActivity(intent);
    }
}
