/*
 * Rates password strength by running a script in a hidden WebView loaded from the app's assets.
 * The constructor adds the WebView and a progress view to the container and hides the container's
 * other children until the page finishes or fails. It also registers itself both as a text watcher
 * on the input and as the verifyObj JavaScript interface. Each text change calls verifyPwd in the
 * page with the quoted password, and passwordVerifyOver, reachable from the page, passes a
 * strength to the listener and then to a task on the UI thread. Below KitKat, the constructor and
 * verify do nothing.
 */
package cn.weldato.lightning.utils;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PasswordStrongthView;

import org.json.JSONObject;

public class PasswordVerify implements  TextWatcher{

    private VerifyOverListener verifyListener;
    private ViewGroup container;

    PasswordStrongthView strengthView;
    TextView passwordInput;
    private NewProgressView progressView;

    private WebView webView;

    private String scriptPath = "dist/zxcvbn.js";
    private String pageUrl = "file:///android_asset/dist/zxcvbn.html";

    public PasswordVerify(PasswordStrongthView strengthView, TextView passwordInput,
            ViewGroup container) {
        // Returns before anything is created, so every field stays null. verify repeats the same
        // check, so it never touches the absent WebView.
        if (!isSupportCurrentOSVersion()) {
            return ;
        }
        this.container = container;
        this.passwordInput = passwordInput;
        this.strengthView = strengthView;

        // 隐藏的 WebView 用于运行强度校验脚本
        webView = new WebView(container.getContext());
        // The zero-by-zero size keeps the WebView out of sight while it still runs the script.
        container.addView(webView, new ViewGroup.LayoutParams(0, 0));
        progressView = new NewProgressView(container.getContext());
        container.addView(progressView);

        // Other children stay hidden until onPageFinished or onReceivedError shows them again.
        hideOtherViews();
        webView.loadUrl(pageUrl);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new VerifyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Exposes this object to the page as verifyObj. From KitKat on, script can only reach
        // methods annotated with JavascriptInterface, which here means passwordVerifyOver.
        webView.addJavascriptInterface(this, "verifyObj");

        passwordInput.addTextChangedListener(this);
    }

    public boolean isSupportCurrentOSVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Skips the progress view so it stays visible while the page loads.
     */
    private void hideOtherViews() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != progressView && !(child instanceof NewProgressView)) {
                child.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Makes every child visible again except progress views, including children that were already
     * hidden before the constructor ran.
     */
    private void showOtherViews() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!(child instanceof NewProgressView)) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    public void verify(String password) {
        if (!isSupportCurrentOSVersion()) {
            return;
        }
        // JSONObject.quote wraps the password in quotes and escapes it, so the text is passed as a
        // single string argument. The result callback is null because the score comes back through
        // passwordVerifyOver instead.
        webView.evaluateJavascript("verifyPwd(" + JSONObject.quote(password) + ")", null);
    }

    /**
     * WebView calls this from a background thread rather than the UI thread. The listener
     * therefore runs on that thread, while PasswordVerifyOverTask is posted to the UI thread.
     */
    @JavascriptInterface
    public void passwordVerifyOver(int strength) {
        if (verifyListener != null) {
            verifyListener.onVerifyOver(strength);
        }
        ResUtils.runOnUiThread(new PasswordVerifyOverTask(this, strength));
    }

    public void setPasswordVerifyOverListener(VerifyOverListener listener) {
        this.verifyListener = listener;
    }

    public interface VerifyOverListener {
        void onVerifyOver(int index);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Starts a check on every edit, including when the text becomes empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        verify(s.toString());
    }

    private class VerifyWebViewClient extends WebViewClient {

        /**
         * Loads every navigation inside the same hidden WebView instead of handing it to another
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error the page is stopped and the hidden views are shown again, so the
            // form is usable even though the script did not load.
            view.stopLoading();
            view.loadData("", "", "");
            if (progressView != null) {
                showOtherViews();
                progressView.hide();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressView.show();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels any page with a certificate error instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressView != null) {
                showOtherViews();
                progressView.hide();
            }
        }
    }
}
