/*
 * Shows the service terms in a WebView created in code, with an exit icon on the top-left button.
 */
package cn.weldato.lightning.activity;

import android.webkit.WebView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BottomJumpOutBaseActivity;
import cn.weldato.lightning.utils.StringUtils;

public class ServiceTermsActivity extends BottomJumpOutBaseActivity {
    @Override
    public void initView() {
        c.setLeftTopButtonImageResource(R.drawable.exit);
        WebView oauth2 =new WebView(this);
        // The page is loaded through StringUtils.loadWebPage, which gets this activity along with
        // the view.
        StringUtils.loadWebPage(oauth2, "http://www.app.example/serviceterms.html", ServiceTermsActivity.this);
        d.addView(oauth2);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "使用协议页面";
    }

    @Override
    public String getTitleText() {
        return getString(R.string.ServiceTerms);
    }
}
