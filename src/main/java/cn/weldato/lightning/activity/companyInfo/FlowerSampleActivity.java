/*
 * The third creation step shows a flowchart page from the app's bundled assets in a WebView. Links
 * stay inside the view, load errors toast, and InjectJsTask is posted 100 ms after each page
 * finishes. The complete button builds a Company from the id and name passed in the intent, saves
 * it, refreshes the session and posts a MenuCompanyListInsert event. It then either closes every
 * activity and opens LoginWaitActivity or just finishes, depending on the isShouldFinishAll flag
 * read in titleText().
 */
package cn.weldato.lightning.activity.companyInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.base.RightInLeftOutBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.eventobj.MenuCompanyListInsert;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 创建第三步，流程图示例页面
 */
public class FlowerSampleActivity extends RightInLeftOutBaseActivity implements View.OnClickListener {
    private View contentView;

    /**
     * A file URL into the APK's assets folder, so the page loads without network access.
     */
    public String startUrl = "file:///android_asset/workflow-phone/flowchart_outline.html";
    private TextView completeButton;
    WebView webView;

    @Override
    public void initNext() {
        title_view.setLeftTopText("");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        contentView = View.inflate(this, R.layout.activity_flower_sample, null);
        completeButton = (TextView) contentView.findViewById(R.id.cpb_complete);
        initWebView();

        completeButton.setOnClickListener(this);
        fl_content.addView(contentView);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "创建企业第三步,流程图示例";
    }

    private void initWebView() {
        webView = (WebView) contentView.findViewById(R.id.wv_flower);
        // The shared setup runs first, and the settings below are applied on top of it.
        StringUtils.setupWebView(webView, this);
        webView.setWebViewClient(new FlowerWebViewClient(this));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // A color of 0 is fully transparent, so the activity background shows behind the page.
        webView.setBackgroundColor(0);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        // setLayerType only exists from API 11, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 11)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.loadUrl(startUrl);
    }


    @Override
    public String titleText() {
        // finishAll is only set here; if titleText() has not run when the button is clicked, it
        // stays false and the page just finishes.
        this.finishAll = getIntent().getBooleanExtra("isShouldFinishAll", false);
        return ResUtils.getString(R.string.flower_configure_demo);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_complete:
                saveCompanyAndFinish();
                break;
            default:
                break;
        }
    }


    public class FlowerWebViewClient extends WebViewClient {
        private Context context;

        public FlowerWebViewClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that do not start with "jscall" reload in this same WebView. Returning true for
            // every URL means none is handed to another app, and "jscall" URLs are dropped without
            // loading.
            if (!url.startsWith("jscall"))
                view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Stopping first keeps the failing load from going on; the content is then replaced
            // before the failure toast shows.
            view.stopLoading();
            view.loadData("", "", "");
            ToastUtils.show(context, ResUtils.getString(R.string.flower_load_failure), Toast.LENGTH_SHORT);
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            handler.cancel(); // reject pages with invalid certificates
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // The task gets this client and the finished URL and runs 100 ms later on ResUtils'
            // handler instead of inside the callback.
            ResUtils.postDelayed(new InjectJsTask(this, url), 100);
        }

    }

    private boolean finishAll;

    private void saveCompanyAndFinish() {
        // The id and name come from the extras that InviteCompanyMembersActivity forwards; a
        // missing extra gives null.
        Company company = new Company(getIntent().getStringExtra("newCompanyId"), getIntent().getStringExtra("newCompanyName"), 135);
        AppConfig.saveCompany(company);
        UserSession.refreshCompany();
        // Posted after the save and the session refresh, so listeners see a company that is
        // already stored.
        EventBus.getDefault().post(new MenuCompanyListInsert(company, true));
        if (finishAll) {
            // Takes the full-exit path the earlier steps chose; LoginWaitActivity is started only
            // after finishAll() is called.
            BaseActivity.finishAll();
            startActivity(new Intent(this, LoginWaitActivity.class));
        } else {
            finish();
        }
    }
}
