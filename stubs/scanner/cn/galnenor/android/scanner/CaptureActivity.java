// Stand-in for the in-house QR scanner base (a camera device, not rebuilt): the screen shows the title
// bar over an empty preview; the decoded text comes from deliverDecodedText, which a test calls.
package cn.galnenor.android.scanner;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.view.TitleView;

public abstract class CaptureActivity extends BaseActivity {

    /** The resumed scanner, which the camera stand-in hands its text to. */
    private static CaptureActivity resumed;

    protected TitleView title_view;

    private boolean previewing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable restartPreview = new Runnable() {
        @Override
        public void run() {
            previewing = true;
        }
    };

    /**
     * The camera stand-in: gives text to the resumed scanner as a decode of the preview would, once
     * per preview (a result pauses the preview until restartPreviewAfterDelay). Returns false when
     * no scanner is previewing.
     */
    public static boolean deliverDecodedText(String text) {
        CaptureActivity scanner = resumed;
        if (scanner == null || !scanner.previewing) return false;
        scanner.previewing = false;
        scanner.onRecognizeSuccess(text);
        return true;
    }

    /** Called with each decoded text; the preview stays paused until restartPreviewAfterDelay. */
    public abstract void onRecognizeSuccess(String result);

    public void restartPreviewAfterDelay(long delayMs) {
        handler.removeCallbacks(restartPreview);
        handler.postDelayed(restartPreview, delayMs);
    }

    @Override
    protected void init() {
        View root = View.inflate(this, R.layout.view_right_drag_back, null);
        title_view = (TitleView) root.findViewById(R.id.title_view);
        root.findViewById(R.id.fl_content).setBackgroundColor(Color.BLACK);
        setContentView(root);
        title_view.setLeftTopButtonOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = this;
        previewing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(restartPreview);
        previewing = false;
        if (resumed == this) resumed = null;
    }
}
