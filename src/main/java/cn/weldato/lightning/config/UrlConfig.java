/*
 * Builds web page addresses on one host. Each text parameter is URL-encoded through encode, which
 * AppConfig uses too.
 */
package cn.weldato.lightning.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the web pages the app shows in WebViews (on the app's web host, as the code names
 * it in ServiceTermsActivity).
 */
public class UrlConfig {

    public static final String WEB_HOST = "https://www.app.example";

    /** The approval-flow tree drawn for a view of width x height (dp). */
    public static String getFlowerTreeUrl(String flowerChartId, String userId, String token, int width, int height) {
        // Width and height are appended as plain numbers. Text values are encoded, so an id "a b"
        // becomes "a+b".
        return WEB_HOST + "/flowchart/tree?id=" + encode(flowerChartId) + "&user_id=" + encode(userId)
                + "&token=" + encode(token) + "&width=" + width + "&height=" + height;
    }

    static String encode(String value) {
        try {
            // Null becomes an empty string rather than the text "null".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this line is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
