/*
 * Shows web content in a WebView inside a SwipeRefreshLayout, where pulling reloads the page and
 * the spinner follows page start and finish. The custom WebViewClient loads every navigation in
 * the same view, drops jscall links, blanks the view on load errors and passes SSL errors to
 * ClipboardHelper.handleSslError. When a page finishes on the same scheme and host as the first
 * history entry, it defines window.getClientInfo in that page from the activity's BaiWangInfo
 * extra. onCreateView must run before any client callback, because mBinder and webView are
 * lateinit.
 */
package cn.weldato.lightning.component.fragment

import android.annotation.SuppressLint
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.fragment.base.BaseMvvmFragment
import cn.weldato.lightning.databinding.WebViewBinding
import cn.weldato.lightning.domain.responses.BaiWangInfo
import cn.weldato.lightning.util.ClipboardHelper
import cn.weldato.lightning.util.inflateBinding
import cn.weldato.lightning.viewmodel.base.BaseViewModel
import cn.weldato.lightning.viewmodel.fragment.WebViewVM
import javax.inject.Inject

class WebViewFragment : BaseMvvmFragment() {

    companion object

    @Inject lateinit var mBaseViewModel: WebViewVM

    override fun getBaseViewModel(): ViewModelHelper = mBaseViewModel

    override fun getBaseWebViewModel(): BaseViewModel = mBaseViewModel

    lateinit var mBinder: ViewDataBinding

    private lateinit var webView: WebView

    private var webViewClient: WebViewClient = object : WebViewClient() {

        // Every path returns true, which cancels the original request; non-jscall URLs are then
        // loaded explicitly in the same view, and a null URL exits through url ?: return true
        // before loadUrl.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url?.startsWith("jscall") ?:
                    false) {
                // jscall links are consumed without being loaded
                return true
            }
            view?.loadUrl(url ?: return true)
            return true
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            // Stops the failing load and replaces the content with an empty document.
            view?.stopLoading()
            view?.loadData("", "", "")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            mBinder.root.findViewById<SwipeRefreshLayout>(R.id.swipe)!!.isRefreshing = true
        }

        // ClipboardHelper.handleSslError decides whether to proceed or cancel.
        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
            ClipboardHelper.handleSslError(webView, handler, error)
        }

        override fun onPageFinished(view: WebView, url: String) {
            if (isInitialOrigin(view, url)) {
                // A missing extra, or one that is not a BaiWangInfo, gives null, and the templates
                // then write the text null, for example 'client_id':'null'.
                val baiWangInfo = activity?.intent?.getSerializableExtra("intent_baiwang_info") as? BaiWangInfo
                val js = "javascript: " +
                        "window.getClientInfo = function(){ " +
                        "return {'client_id':'${baiWangInfo?.client_id}'," +
                        "'access_token':'${baiWangInfo?.access_token}'," +
                        "'user_id':'${baiWangInfo?.uuid}',}" +
                        ";}"
                view.loadUrl(js)
            }

            // Runs for every finished page, whether or not the script was injected.
            mBinder.root.findViewById<SwipeRefreshLayout>(R.id.swipe)!!.isRefreshing = false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        mBinder = inflateBinding(currentContext(), R.layout.fragment_webview, container)
        val dataBinding = (mBinder as WebViewBinding)
        // Zoom uses the built-in controls with the on-screen buttons hidden, and LOAD_NO_CACHE
        // makes each load skip the cache.
        webView = dataBinding.root.findViewById<WebView>(R.id.webview)!!.apply {
            settings.apply {
                setSupportZoom(true)
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                displayZoomControls = false
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            setWebViewClient(this@WebViewFragment.webViewClient)
            setWebChromeClient(WebChromeClient())
        }
        dataBinding.root.findViewById<SwipeRefreshLayout>(R.id.swipe)!!.setOnRefreshListener {
            webView.reload()
        }
        // Binds mBaseViewModel to binding variable 19 of the layout.
        dataBinding.setVariable(19, mBaseViewModel)
        return mBinder.root
    }

    /**
     * Compares only host and scheme, ignoring case, so scheme https with host a.b matches HTTPS
     * with A.B on any path; an empty history, a null first URL or a URL with no host gives false.
     */
    private fun isInitialOrigin(view: WebView, url: String): Boolean {
        val history = view.copyBackForwardList()
        val first = (if (history.size > 0) history.getItemAtIndex(0) else null) ?: return false
        val current = Uri.parse(url)
        val initial = Uri.parse(first.url ?: return false)
        val host = current.host ?: return false
        return host.equals(initial.host, ignoreCase = true) &&
                current.scheme.equals(initial.scheme, ignoreCase = true)
    }

    override fun onDestroy() {
        // Pauses the WebView before the base class's onDestroy runs.
        webView.onPause()
        super.onDestroy()
    }
}
