/*
 * Shows a receipt image slot made of an image view, a coloured loading bar and a type icon.
 * bindData sets the colours, the icon and the full image URL. If the image is already in the disk
 * cache, it loads it with BitmapUtils at once. Otherwise it sends a message to retryHandler after
 * one second. A loaded bitmap is shown through showBitmap, and tapping it leads to a full-screen
 * pager of all the images. downloadBitmap fetches and decodes a bitmap over OkHttp on the calling
 * thread, then posts the result to loadHandler. Both handlers and the listener classes are given
 * this view so that they can call back into it.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.ReceiptDetail;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.CircleView;

import com.lidroid.xutils.BitmapUtils;
import com.polites.android.GestureImageView;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ImgProgressBarView extends FrameLayout {
    /**
     * These are the what codes of the messages that downloadBitmap posts to loadHandler; a success
     * message also carries the bitmap in obj.
     */
    protected static final int MSG_LOAD_SUCCESS = 1;
    protected static final int MSG_LOAD_FAILURE = 2;
    ImageView imageView;
    LoadProgressBarView progressBar;
    CircleView iconView;
    List<ReceiptDetail.Image> images;
    String imageUrl;
    Context context;
    BitmapUtils bitmapUtils;
    int progressColor;

    private Handler loadHandler = new LoadHandler(this);
    private Handler retryHandler = new RetryHandler(this);

    public ImgProgressBarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ImgProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ImgProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor runs this, so the child views exist before bindData uses them.
     */
    private void initViews() {
        View.inflate(context, R.layout.view_img_progress_bar, this);
        imageView = (ImageView) findViewById(R.id.iv_piaoju_detail);
        progressBar = (LoadProgressBarView) findViewById(R.id.lpbv_progress_bar);
        iconView = (CircleView) findViewById(R.id.cv_icon);
        bitmapUtils = new BitmapUtils(getContext());
    }

    /**
     * Every step runs inside one try block, so a failure stops the rest of the binding and is only
     * logged. That includes a null URL, a colour that cannot be parsed, or a layoutIndex that is
     * not a number or not a valid index into TYPE_ICONS.
     */
    public void bindData(List<ReceiptDetail.Image> imgs, String url, String layoutIndex, String colorCode) {
        this.images = imgs;
        try {
            progressColor = ResUtils.parseColor(colorCode);

            // Any url without "http" in it is treated as a path on the backend.
            if (!url.toLowerCase().contains("http")) {
                url = StringUtils.getFullUrl(url);
            }

            imageUrl = url;
            progressBar.setProgressColor(progressColor);
            iconView.setBackgroundColor(progressColor);
            iconView.setBackgroundImageResource(AppConfig.TYPE_ICONS[Integer.valueOf(layoutIndex)]);

            // The image is loaded only when the list is not empty. A disk-cache hit for the URL
            // hides the icon and loads the image now, and a miss sends an empty message to
            // retryHandler after 1000 ms.
            if (imgs != null && imgs.size() != 0) {
                BitmapUtils bmutils = new BitmapUtils(context);
                File file = bmutils.getBitmapFileFromDiskCache(url);
                bmutils.configMemoryCacheEnabled(false);
                if (file == null) {
                    retryHandler.sendMessageDelayed(Message.obtain(), 1000);
                } else {
                    iconView.setVisibility(View.INVISIBLE);
                    loadImage(url);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Does nothing when there are no images. Otherwise it shows a full-screen popup with a pager
     * over the images, starting at the first one, and a circle indicator linked to the pager. The
     * close button dismisses the popup, and the delete button is hidden.
     */
    final void showPreviewDialog() {
        if (images != null && images.size() != 0) {
            View mPopView = View.inflate(getContext(), R.layout.view_receipt_record_camera_img_preview, null);
            final PopupWindow mPshandlePicture = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPshandlePicture.setAnimationStyle(R.style.popup_anim_alpha_style);
            // -1 as an ARGB int is opaque white.
            mPshandlePicture.setBackgroundDrawable(new ColorDrawable(-1));
            mPshandlePicture.setOutsideTouchable(true);
            mPshandlePicture.setFocusable(true);
            mPshandlePicture.update();
            mPshandlePicture.showAtLocation((View) this, Gravity.FILL, 0, 0);
            ViewPager vpPrePhoto = (ViewPager) mPopView.findViewById(R.id.vp_pre_photo);
            vpPrePhoto.setAdapter(new ImagePagerAdapter(this, mPshandlePicture));
            vpPrePhoto.setCurrentItem(0);

            CirclePageIndicator cpiIndicator = (CirclePageIndicator) mPopView.findViewById(R.id.cpi_indicator);
            cpiIndicator.setFillColor(-6069781);
            cpiIndicator.setPageColor(-2236963);
            cpiIndicator.setRadius((float) ResUtils.dpToPx(3));
            cpiIndicator.setViewPager(vpPrePhoto, 0);

            View vdel = mPopView.findViewById(R.id.v_delete);
            View vclose = mPopView.findViewById(R.id.v_close);
            vclose.setOnClickListener(new CloseClickListener(this, mPshandlePicture));
            vdel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bitmap full screen in a zoomable view, with a save button that gets both the popup
     * and the bitmap.
     */
    void showFullImage(Bitmap b) {
        View fullview = View.inflate(context, R.layout.view_piaoju_detail_image, null);
        final GestureImageView giv = (GestureImageView) fullview.findViewById(R.id.giv_piaoju_detail_image);
        final TextView bn = (TextView) fullview.findViewById(R.id.tv_save);

        giv.setImageBitmap(b);
        final PopupWindow pop = new PopupWindow(fullview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setAnimationStyle(R.style.gesture_img_pop_style);
        pop.setBackgroundDrawable(new ColorDrawable(-1));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.update();
        pop.showAtLocation((View) this, Gravity.FILL, 0, 0);
        // Both widths are ints, so the starting scale is a truncated whole number: 1080 over a
        // 500-pixel bitmap gives 2, and over 2000 gives 0.
        giv.setStartingScale(fullview.getWidth() / b.getWidth());
        giv.setOnClickListener(new FullImageClickListener(this, pop));
        bn.setOnClickListener(new SaveClickListener(this, pop, b));
    }

    /**
     * Downloads the image synchronously and decodes only its bounds. It then divides each
     * dimension by the screen size and keeps the larger result. For example, 3000x4000 on a
     * 1080x1920 screen gives 2 and 2, so 2. An image smaller than the screen gives 0, which
     * BitmapFactory treats as 1. Any exception, including a context that is not an Activity,
     * leaves the result at 1.
     */
    public int calculateSampleSize(String imgUrl) {
        int reScale = 1;

        try {
            Request.Builder request = new Request.Builder();

            // URLs that contain "http" are used as they are, with a referer header. Any other URL
            // is resolved with getFullUrl and sent without the header.
            if (imgUrl.toLowerCase().contains("http")) {
                request.addHeader("referer", "https://www.referer-host.example");
                request.url(imgUrl);
            } else {
                request.url(StringUtils.getFullUrl(imgUrl));
            }

            InputStream bitmapInputStream = new OkHttpClient().newCall(request.build()).execute().body().byteStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bitmapInputStream, null, options);
            int bitmapWidth = options.outWidth;
            int bitmapHeight = options.outHeight;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();

            int calcWidth = bitmapWidth / screenWidth;
            int calcHeight = bitmapHeight / screenHeight;

            reScale = calcWidth > calcHeight ? calcWidth : calcHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reScale;
    }

    /**
     * Uses a new BitmapUtils each time, which caps the decoded size at 1280x1280, and
     * ImageLoadCallback receives the result.
     */
    public void loadImage(String imageUrl) {
        BitmapUtils bmUtils = new BitmapUtils(context);
        bmUtils.configDefaultBitmapMaxSize(1280, 1280);
        bmUtils.display(imageView, imageUrl, new ImageLoadCallback(this));
    }

    /**
     * Swaps the loading bar for the image and makes the image open the preview when tapped.
     */
    void showBitmap(Bitmap b) {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setImageBitmap(b);
        imageView.setOnClickListener(new ImageClickListener(this));
    }

    /**
     * Runs the network call on the calling thread, and the result goes through loadHandler so the
     * view is updated on that handler's thread. An IOException shows a toast and posts no message,
     * while other exceptions are not caught here.
     */
    protected void downloadBitmap(String imageUrl) {
        try {
            Request.Builder request = new Request.Builder();

            if (imageUrl.toLowerCase().contains("http")) {
                request.addHeader("referer", "https://www.referer-host.example");
                request.url(imageUrl);
            } else {
                request.url(StringUtils.getFullUrl(imageUrl));
            }

            InputStream bitmapInputStream = new OkHttpClient().newCall(request.build()).execute().body().byteStream();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // calculateSampleSize makes its own request for the same URL, so each call downloads
            // the image twice: once to measure it and once to decode it.
            options.inSampleSize = calculateSampleSize(imageUrl);
            Bitmap bmp = BitmapFactory.decodeStream(bitmapInputStream, null, options);

            Message msg = new Message();
            // A stream that cannot be decoded gives a null bitmap, which is reported as a failure.
            if (bmp == null) {
                msg.what = MSG_LOAD_FAILURE;
            } else {
                msg.what = MSG_LOAD_SUCCESS;
                msg.obj = bmp;
            }

            loadHandler.sendMessage(msg);
        } catch (IOException ex) {
            ex.printStackTrace();
            ToastUtils.show(context, ResUtils.getString(R.string.image_load_error), Toast.LENGTH_SHORT);
        }
    }
}
