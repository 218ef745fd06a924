/*
 * Lays a tappable hint over a container's content and records in the shared preferences that its
 * key has been shown. The constructor only inflates and fills the bubble. show() marks the key and
 * adds the bubble pinned to the container's top or bottom edge. After the next layout pass it
 * moves the bubble by a margin onto the anchor's matching edge. wasShown lets factories skip
 * marked keys, and dismiss or a tap removes the bubble while the key stays marked.
 */
package cn.weldato.lightning.utils;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * A hint bubble laid over a screen's content, at the top or bottom edge of an anchor view. Each
 * hint has a key and is shown once: showing it marks the key in the preferences, and a tap
 * dismisses it.
 */
public class TipHelper implements View.OnClickListener {

    /** Where the bubble sits against the anchor: at its top (UP) or bottom (DOWN) edge. */
    public enum Direction {
        UP, DOWN
    }

    /** Same as {@link Direction}, for callers that place a tip by position. */
    public enum Position {
        UP, DOWN
    }

    /**
     * Keys are stored as this prefix plus the tip key, so key "x" is read and written as
     * "tipShown_x".
     */
    private static final String PREF_PREFIX = "tipShown_";

    private final String key;
    private final ViewGroup container;
    private final View anchor;
    private final boolean atTop;
    private final TextView tipView;

    TipHelper(String key, String text, ViewGroup container, View anchor, boolean atTop) {
        this.key = key;
        this.container = container;
        this.anchor = anchor;
        this.atTop = atTop;
        // The bubble is inflated with no parent, so its layout params come from show(); the
        // listener makes any tap on the bubble dismiss it.
        tipView = (TextView) View.inflate(container.getContext(), R.layout.view_tip, null);
        tipView.setText(text);
        tipView.setOnClickListener(this);
    }

    static boolean wasShown(String key) {
        // A key never written reads the default false, so every new key counts as not shown.
        return ResUtils.getSharedPreferences().getBoolean(PREF_PREFIX + key, false);
    }

    public void show() {
        // A bubble that already has a parent is on screen; returning here stops a second call from
        // adding the view twice or posting another placement.
        if (tipView.getParent() != null) {
            return;
        }
        // The key is marked before the bubble is laid out, so it counts as shown even if the
        // screen closes at once; apply() writes in the background.
        ResUtils.getSharedPreferences().edit().putBoolean(PREF_PREFIX + key, true).apply();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (atTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        container.addView(tipView, params);
        // The anchor's place is known only after layout.
        container.post(new Runnable() {
            @Override
            public void run() {
                placeAtAnchor();
            }
        });
    }

    private void placeAtAnchor() {
        // With no anchor, or the container itself as anchor, the gravity from show() already puts
        // the bubble on the right edge. A bubble dismissed before this posted run has nothing to
        // move.
        if (anchor == null || anchor == container || tipView.getParent() == null) {
            return;
        }
        Rect bounds = new Rect();
        anchor.getDrawingRect(bounds);
        try {
            // Turns the anchor's own bounds into the container's coordinates; this throws when the
            // anchor is not a descendant of the container.
            container.offsetDescendantRectToMyCoords(anchor, bounds);
        } catch (IllegalArgumentException e) {
            // The anchor lies outside the container: the tip stays at the container's edge.
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipView.getLayoutParams();
        if (atTop) {
            params.topMargin = bounds.top;
        } else {
            // In a 1000 px container with the anchor's bottom at 800, the margin is 200, so the
            // bubble's bottom lines up with the anchor's.
            params.bottomMargin = container.getHeight() - bounds.bottom;
        }
        tipView.setLayoutParams(params);
    }

    public void dismiss() {
        if (tipView.getParent() != null) {
            container.removeView(tipView);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
