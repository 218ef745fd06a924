// Stand-in for wooplr Spotlight (not served): a one-time intro that darkens the screen except a
// circle round the target view, with a heading and a subheading; a touch or back dismisses it.
package com.wooplr.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpotlightView extends FrameLayout {

    /**
     * This Builder has no setListener, so nothing learns when the intro is dismissed. wooplr
     * Spotlight reports that through its SpotlightListener.
     */
    public static class Builder {
        private final Activity activity;
        private View target;
        private String heading = "";
        private String subHeading = "";
        private String usageId;
        private long introDuration = 400;
        private boolean revealAnimation = true;
        private boolean performClick;
        private long fadeinTextDuration = 400;
        private int headingColor = Color.WHITE;
        private int headingSize = 24;
        private int subHeadingColor = Color.WHITE;
        private int subHeadingSize = 16;
        private int maskColor = 0x70000000;
        private long lineAnimDuration = 300;
        private int lineAndArcColor = Color.WHITE;
        private boolean dismissOnTouch;
        private boolean dismissOnBackPress;
        private boolean dismissAfterShown;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder headingTvText(String text) {
            heading = text;
            return this;
        }

        public Builder subHeadingTvText(String text) {
            subHeading = text;
            return this;
        }

        /** The intro of a usage id shows once per install. */
        public Builder usageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        public Builder introAnimationDuration(long duration) {
            introDuration = duration;
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            revealAnimation = enable;
            return this;
        }

        /** Whether dismissing the intro clicks the target. */
        public Builder performClick(boolean performClick) {
            this.performClick = performClick;
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            fadeinTextDuration = duration;
            return this;
        }

        public Builder headingTvColor(int color) {
            headingColor = color;
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            headingSize = sizeSp;
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            subHeadingColor = color;
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            subHeadingSize = sizeSp;
            return this;
        }

        public Builder maskColor(int color) {
            maskColor = color;
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            lineAnimDuration = duration;
            return this;
        }

        public Builder lineAndArcColor(int color) {
            lineAndArcColor = color;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            dismissOnBackPress = dismiss;
            return this;
        }

        /** Whether a touch may dismiss the intro only after it is fully shown. */
        public Builder enableDismissAfterShown(boolean enable) {
            dismissAfterShown = enable;
            return this;
        }

        /** Shows the intro over the activity, unless its usage id was shown before; returns it or null. */
        public SpotlightView show() {
            if (usageId != null) {
                android.content.SharedPreferences prefs = activity.getSharedPreferences("spotlight", Context.MODE_PRIVATE);
                if (prefs.getBoolean(usageId, false)) return null;
                prefs.edit().putBoolean(usageId, true).apply();
            }
            SpotlightView view = new SpotlightView(this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.requestFocus();
            view.setAlpha(0f);
            // enableRevealAnimation and the intro, line and text durations only set how long this
            // whole overlay fades in. wooplr Spotlight instead plays a circular reveal, then draws
            // the line and arc, then fades in the texts.
            long fadeIn = revealAnimation ? introDuration + lineAnimDuration + fadeinTextDuration : 0;
            view.animate().alpha(1f).setDuration(fadeIn).withEndAction(view.shownAction);
            return view;
        }
    }

    private final Builder b;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout texts;
    private boolean shown;
    private final Runnable shownAction = new Runnable() {
        @Override
        public void run() {
            shown = true;
        }
    };

    private SpotlightView(Builder builder) {
        super(builder.activity);
        b = builder;
        setWillNotDraw(false);
        setFocusableInTouchMode(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setColor(b.lineAndArcColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(b.heading, b.headingColor, b.headingSize));
        texts.addView(text(b.subHeading, b.subHeadingColor, b.subHeadingSize));
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    private TextView text(String s, int color, int sizeSp) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        return tv;
    }

    private float[] targetCircle() {
        int[] self = new int[2], at = new int[2];
        getLocationInWindow(self);
        b.target.getLocationInWindow(at);
        float cx = at[0] - self[0] + b.target.getWidth() / 2f;
        float cy = at[1] - self[1] + b.target.getHeight() / 2f;
        return new float[]{cx, cy, Math.max(b.target.getWidth(), b.target.getHeight()) / 2f + 8};
    }

    /** The texts go below the circle when it is in the top half, else above it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (b.target == null) return;
        float[] c = targetCircle();
        int y = c[1] < getHeight() / 2f ? (int) (c[1] + c[2] * 2) : (int) (c[1] - c[2] * 2) - texts.getHeight();
        texts.offsetTopAndBottom(y - texts.getTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(b.maskColor);
        if (b.target == null) return;
        float[] c = targetCircle();
        canvas.drawCircle(c[0], c[1], c[2], clearPaint);
        canvas.drawCircle(c[0], c[1], c[2], linePaint);
        float lineEnd = c[1] < getHeight() / 2f ? texts.getTop() : texts.getBottom();
        canvas.drawLine(c[0], c[1] + (lineEnd > c[1] ? c[2] : -c[2]), c[0], lineEnd, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && b.dismissOnTouch && (shown || !b.dismissAfterShown)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (b.dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (b.performClick && b.target != null) b.target.performClick();
    }
}
