/*
 * Builds a centred vertical column in code, with no layout file: an icon, a grey tip text and a
 * retry button, in that order. The icon and button start out gone, so a new view shows only its
 * tip. setIcon, the visibility setters and setTip change the parts in place, and the alias setters
 * only forward.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * What a list shows while it has nothing: an icon, a tip and a retry button (hidden unless
 * asked for).
 */
public class BaseEmptyView extends LinearLayout {

    private final ImageView iconView;
    private final TextView tipView;
    private final Button retryButton;

    public BaseEmptyView(Context context) {
        this(context, null);
    }

    public BaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipView = new TextView(context);
        // The id lets code that holds only the surrounding layout find the tip text.
        tipView.setId(R.id.tv_empty_tip);
        tipView.setTextColor(Color.GRAY);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels, truncated: at density 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryButton = new Button(context);
        retryButton.setText(R.string.empty_retry);
        retryButton.setVisibility(View.GONE);
        addView(retryButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
        // Setting an icon also shows it, so one call is enough for a visible icon.
        iconView.setVisibility(View.VISIBLE);
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setShowIcon(boolean show) {
        setIconVisible(show);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setRetryVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no room and the rest of the column
        // stays centred.
        retryButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonVisible(boolean visible) {
        setRetryVisible(visible);
    }
}
