/*
 * Generic page that shows a single URL in a WebView with a progress overlay on top. titleText
 * reads the title and URL from the intent. initNext, which must come after it, sets up zoom,
 * encoding, image loading and no-cache mode, loads getUrl() through StringUtils.loadUrl, then
 * calls the extraWebViewSetting hook. A subclass can override getUrl or extraWebViewSetting to
 * change the source or add settings.
 */
package cn.weldato.lightning.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

public class WebViewActivity extends RightDragBackBaseActivity {
    private String url;

    public NewProgressView newProgressView;
    private WebView webView;
    boolean loaded;
    public static final String INTENT_TITLE= "title";
    public static final String INTENT_URL = "url";

    @Override
    public String getCurrentPageStatisticName() {
        return "显示网页页面";
    }

    @Override
    public void initNext() {
        webView = new WebView(this);
        fl_content.addView(webView);
        newProgressView = new NewProgressView(this);
        fl_content.addView(newProgressView);
        fl_content.setBackgroundResource(R.color.baseWhiteColor);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The page starts at 100 percent scale.
        webView.setInitialScale(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        // LOAD_NO_CACHE fetches from the network instead of the cache, so each visit reloads the
        // page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        StringUtils.loadUrl(webView, getUrl(), this, newProgressView);
        // 扩展webview设置
        extraWebViewSetting(webView);
    }

    /**
     * 当Activity销毁时，暂停WebView操作
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            // This only pauses the WebView; it is not destroyed or removed from fl_content here.
            webView.onPause();
        }
        loaded = false;
        super.onDestroy();
    }

    /**
     * 扩展webview设置
     */
    public void extraWebViewSetting(WebView webView) {

    }

    public String getUrl() {
        return url;
    }

    @Override
    public String titleText() {
        String t = getIntent().getStringExtra(INTENT_TITLE);
        url = getIntent().getStringExtra(INTENT_URL);
        // The title is null when the caller omits INTENT_TITLE. url is stored for getUrl, which
        // initNext reads.
        return t;
    }
}
