/*
 * Derives everything it shows from two flags, loading and messageShown; every public call sets
 * them and then applies them through update. A message also arms a delayed runnable that clears
 * its flag. Each newer call cancels an older pending runnable so it cannot hide what came after.
 * The box with the spinner and text sits centred, and the whole view is gone when neither flag is
 * set.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * Overlay over a screen's content: a spinner while a request runs (it then takes the touches),
 * or a short message (server errors, hints) that goes away by itself. Hidden otherwise.
 */
public class NewProgressView extends FrameLayout {

    /** How long a message stays on screen. */
    private static final long MESSAGE_MILLIS = 2000;

    private final LinearLayout box;
    private final ProgressBar spinner;
    private final TextView messageView;
    private boolean loading = false;
    private boolean messageShown = false;
    /**
     * Posted on this view's own queue, so it runs on the UI thread; removeCallbacks with the same
     * object cancels it.
     */
    private final Runnable hideMessage = new Runnable() {
        @Override
        public void run() {
            messageShown = false;
            update();
        }
    };

    public NewProgressView(Context context) {
        this(context, null);
    }

    public NewProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackgroundDrawable(background);

        spinner = new ProgressBar(context);
        box.addView(spinner, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setId(R.id.tv_progress_message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        box.addView(messageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Side margins of 40 dp keep a long message clear of the screen edges.
        params.leftMargin = params.rightMargin = (int) (40 * density);
        addView(box, params);
        // Starts gone, since both flags begin false.
        update();
    }

    /** Shows the spinner without a text. */
    public void show() {
        showLoading(null);
    }

    public void showLoading() {
        showLoading(null);
    }

    /** Shows the spinner with the given text under it, if any. */
    public void showLoading(String message) {
        loading = true;
        messageShown = false;
        // Also drops a message still on screen, replacing its text.
        removeCallbacks(hideMessage);
        setMessage(message);
        update();
    }

    /** Ends the loading state; a message being shown stays until its time is up. */
    public void hide() {
        loading = false;
        update();
    }

    /** Shows a short text the user can read, then hides it. */
    public void showMessage(String message) {
        loading = false;
        messageShown = true;
        setMessage(message);
        // Cancelling first gives each message its full time: a second message 1500 ms after the
        // first stays until 3500 ms, not 2000.
        removeCallbacks(hideMessage);
        postDelayed(hideMessage, MESSAGE_MILLIS);
        update();
    }

    public void showTip(String tip) {
        showMessage(tip);
    }

    public void showError(String error) {
        showMessage(error);
    }

    public void showResult(String result) {
        showMessage(result);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty text hides the text view, leaving just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Back to the hidden state, dropping any loading state or message. */
    public void reset() {
        loading = false;
        messageShown = false;
        removeCallbacks(hideMessage);
        setMessage(null);
        update();
    }

    private void update() {
        spinner.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Only the loading state blocks the screen underneath.
        setClickable(loading);
        // Visible whenever either flag is set, so a message with loading false still shows but
        // lets touches through.
        setVisibility(loading || messageShown ? View.VISIBLE : View.GONE);
    }
}
