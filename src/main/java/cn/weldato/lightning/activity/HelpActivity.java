/*
 * Shows the help page in a WebView created in code, with zoom, JavaScript and DOM storage turned
 * on. A nested client opens a loading dialog when each page starts and dismisses it when the page
 * finishes. It also cancels any load that hits an SSL error. Back steps through the WebView's
 * history before leaving the activity.
 */
package cn.weldato.lightning.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;

public class HelpActivity extends RightDragBackBaseActivity {
	private WebView webView;

	@Override
	public String getCurrentPageStatisticName() {
		return "使用帮助页面";
	}

	@Override
	public void initNext() {
		webView = new WebView(this);
		webView.loadUrl("https://help.example/learn/app.html");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		HelpWebViewClient webViewClient = new HelpWebViewClient();
		webView.setWebViewClient(webViewClient);
		fl_content.addView(webView);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) webView.goBack();
		else super.onBackPressed();
	}

	@Override
	public String titleText() {
		return ResUtils.getString(R.string.used_helper);
	}


	private class HelpWebViewClient extends WebViewClient {
		private Dialog loadingDialog;
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			try {
				// Dismissing any earlier dialog first keeps redirects or quick link taps from
				// stacking several loading dialogs.
				if (loadingDialog != null)
					loadingDialog.dismiss();
				loadingDialog = DialogUtils.showLoadingDialog(HelpActivity.this);
			} catch (Exception e) {
				// A failure to show the dialog is only logged, so the page keeps loading without
				// it.
				LogUtils.logException(e);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			// cancel() stops the load instead of proceeding past the certificate problem.
			handler.cancel();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (loadingDialog != null) loadingDialog.dismiss();
		}
	}

}
