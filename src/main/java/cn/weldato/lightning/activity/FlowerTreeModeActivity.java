/*
 * Displays a flow chart's tree as a web page that fills the content area. initNext adds a WebView
 * and waits for its first global layout, so configureWebView runs once the view has a measured
 * size. Configuration installs TreeWebViewClient, clears cookies and loads a tree URL built from
 * the chart id, the session user id and token, and that size. titleText supplies the chart id from
 * the "flowerchartId" extra.
 */
package cn.weldato.lightning.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.config.UrlConfig;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResourceUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;

import java.util.HashMap;

public class FlowerTreeModeActivity extends RightDragBackBaseActivity {

    private String flowerChartId;
    WebView webView;

    @Override
    public String getCurrentPageStatisticName() {
        return "流程图(树状图)页面";
    }

    @Override
    public void initNext() {

        webView = new WebView(this);
        fl_content.addView(webView);
        //在视图改变的时候设置WebView
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means configuration and the page load happen once,
                // not on every later layout.
                webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                configureWebView(webView);
            }
        });
    }


    final void configureWebView(WebView webView) {
        StringUtils.setupWebView(webView, this);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setInitialScale(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setWebViewClient(new TreeWebViewClient(this));

        // Cookies are cleared before the load, so the page starts without cookies left in the
        // shared cookie store.
        clearCookies();
        loadFlowerChartUrl(webView);
    }

    private void clearCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
    }

    private void loadFlowerChartUrl(WebView webView) {
        // With no chart id, nothing is loaded and the view stays blank.
        if (!TextUtils.isEmpty(flowerChartId)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("referer", "https://www.webhost.example");

            //要传过去的是View的宽高
            int width;
            int height;
            // Below KitKat the measured pixel sizes pass through ResourceUtils.convertSize; from
            // KitKat on they are sent as measured.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                width = ResourceUtils.convertSize(webView.getMeasuredWidth());
                height = ResourceUtils.convertSize(webView.getMeasuredHeight());
            } else {
                width = webView.getMeasuredWidth();
                height = webView.getMeasuredHeight();
            }

            String treeUrl = UrlConfig.getFlowerTreeUrl(flowerChartId, UserSession.getUserId(), UserSession.getToken(), width, height);
            webView.loadUrl(treeUrl, map);
        }
    }

    @Override
    public String titleText() {
        // This key has the same value as FlowerChartActivity.EXTRA_FLOWERCHART_ID.
        flowerChartId = getIntent().getStringExtra("flowerchartId");
        return ResourceUtils.getString(R.string.flower_img);
    }

    private class TreeWebViewClient extends WebViewClient {
        private Context context;
        private Dialog progressDialog;

        public TreeWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // URLs starting with "jscall" are dropped, and any other link reloads in this view;
            // returning true keeps the WebView from handling the navigation itself.
            if (!url.startsWith("jscall")) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error the page is replaced with empty content and a network toast is
            // shown.
            view.stopLoading();
            view.loadData("", "", "");
            ToastUtils.showToast(context, ResourceUtils.getString(R.string.net_is_not_well), Toast.LENGTH_SHORT);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start replaces the loading dialog, and onPageFinished dismisses the latest
            // one.
            if (progressDialog != null)
                progressDialog.dismiss();
            progressDialog = DialogUtils.showLoadingDialog(context);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error cancels the request, so that page does not load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog != null)
                progressDialog.dismiss();

        }
    }
}
