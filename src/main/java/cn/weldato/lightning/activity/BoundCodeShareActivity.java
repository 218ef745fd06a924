/*
 * Shows the company name, its bound code and a QR code image loaded from a server URL, and lets
 * the user share a snapshot of that area. titleText reads the bound code and QR path from the
 * intent. initNext fills the views and starts the image load through BitmapUtils with a
 * QrLoadCallback. The share button renders the share area to a bitmap and opens a share panel with
 * text built around the bound code. finish recycles the last share bitmap and drops the cached QR
 * image.
 */
package cn.weldato.lightning.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DensityUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.imgloadbar.LoadProgressBarView;

import com.lidroid.xutils.BitmapUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 绑定码二维码分享页面
 */

public class BoundCodeShareActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    ImageView qrCodeImage;
    LoadProgressBarView loadProgressBar;
    private NewProgressView progressView;
    private String boundCode;
    private String appQrCode;// 二维码
    private BitmapUtils bitmapUtils;
    /**
     * Last snapshot handed to the share panel; it is replaced and recycled on each share and
     * recycled again in finish.
     */
    private Bitmap shareBitmap;
    private String qrCodeUrl;

    @Override
    public String getCurrentPageStatisticName() {
        return "绑定码分享页面";
    }

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(true);
        title_view.setRightTopFirstButtonImageResource(R.drawable.share);
        title_view.setRightTopFirstButtonOnClickListener(this);

        // boundCode and appQrCode are assigned only in titleText, so the texts below and the QR
        // load use real values only if titleText ran before initNext; otherwise the bound code
        // shows as null.
        fl_content.addView(View.inflate(this, R.layout.activity_bound_code_share, null));

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        ((TextView) fl_content.findViewById(R.id.tv_company_name)).setText(UserSession.getCompanyName());
        ((TextView) fl_content.findViewById(R.id.tv_bound_code)).setText(ResUtils.getString(R.string.bound_code) + ": " + boundCode);
        qrCodeImage = (ImageView) fl_content.findViewById(R.id.iv_qr_code);
        loadProgressBar = (LoadProgressBarView) fl_content.findViewById(R.id.progress_bar);
        loadProgressBar.setProgressColor(getResources().getColor(R.color.baseColor));
        loadQrCode();
    }

    private void loadQrCode() {
        bitmapUtils = new BitmapUtils(this);
        // Turns the intent's QR path into a full URL and keeps it in qrCodeUrl so finish can clear
        // exactly this cache entry.
        qrCodeUrl = StringUtils.getFullUrl(appQrCode);
        bitmapUtils.display(qrCodeImage, qrCodeUrl, new QrLoadCallback(this));
    }

    @Override
    public String titleText() {
        boundCode = getIntent().getStringExtra("boundCode");
        appQrCode = getIntent().getStringExtra("app_qrcode");
        return ResUtils.getString(R.string.share);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_first:
                shareQrCode();
                break;
        }
    }

    private void shareQrCode() {
        // 截取分享区域的图片
        View shareArea = fl_content.findViewById(R.id.ll_share_area);
        Bitmap bg = DensityUtils.viewToDrawable(shareArea).getBitmap();
        // The previous snapshot is recycled before being replaced, so repeated shares keep only
        // one share bitmap alive.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
        shareBitmap = bg;
        String content = getString(R.string.qr_code_share_left_text) + boundCode + getString(R.string.qr_code_share_right_text);

        new ShareAction(this).withText(content).withMedia(new UMImage(this, shareBitmap)).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL).setCallback(new ShareCallback(this)).open();
    }

    @Override
    public void finish() {
        super.finish();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
        // Both are null-checked because they are only set once loadQrCode has run.
        if (qrCodeUrl != null && bitmapUtils != null) {
            bitmapUtils.clearCache(qrCodeUrl);
        }
    }
}
