/*
 * Binds an account through a web page built from the current company and user ids. Scripts on the
 * page reach back through a bridge named "android" that shows an alert, shows a confirm dialog, or
 * reports the final outcome.
 */
package cn.weldato.lightning.activity;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.eventobj.SQTBoundOrUnFlush;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;

import de.greenrobot.event.EventBus;

public class SQTBoundActivity extends WebViewActivity {
    WebView webView2;

    @Override public void extraWebViewSetting(WebView webView) {
        webView2 = webView;
        title_view.getCenterTextView().setText(ResUtils.getString(R.string.bound_sqt));
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts as android.alert,
        // android.confirm and android.actionFinish.
        webView.addJavascriptInterface(this, "android");
    }

    @Override public String getUrl() {
        return AppConfig.buildWebUrl(UserSession.getCompanyId(), UserSession.getUserId());
    }

    @JavascriptInterface public void alert(String message) {
        DialogUtils.showDialog(SQTBoundActivity.this, message, ResUtils.getString(R.string.ok), new AlertOkListener(SQTBoundActivity.this));
    }

    /**
     * The result message is always shown. On failure FinishDelayRunnable is scheduled after 1000
     * ms; on success SQTBoundOrUnFlush(true) is posted on EventBus and nothing is scheduled here.
     */
    @JavascriptInterface public void actionFinish(String message, boolean isSuccess) {
        newProgressView.showResult(message);
        if (!isSuccess) {
            ResUtils.postDelayed(new FinishDelayRunnable(SQTBoundActivity.this), 1000L);
        } else {
            EventBus.getDefault().post(new SQTBoundOrUnFlush(true));
        }
    }

    /**
     * The page's codeJsonStr is passed unchanged to ConfirmCallback, which receives the OK action.
     */
    @JavascriptInterface public void confirm(String message, String codeJsonStr) {
        DialogUtils.showDialog(message, ResUtils.getString(R.string.ok), SQTBoundActivity.this,
                new ConfirmCallback(SQTBoundActivity.this,codeJsonStr));
    }
}
