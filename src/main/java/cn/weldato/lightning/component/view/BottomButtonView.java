/*
 * Builds a horizontal bar whose first child is always the count label and whose other children are
 * buttons rebuilt from an ActionItem list. setItems and setCount both end in showWhenFilled, which
 * hides the whole bar unless it has at least one button or a positive count. Each button's click
 * goes to its item's handler, if the item has one.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

/**
 * The bar at the bottom of a page: a button for each action of the page, sharing the width (as the
 * program's bottom bars add them), and at its start how many things the page has chosen (hidden at
 * 0). The bar shows while it has something to show.
 */
public class BottomButtonView extends LinearLayout {
    /**
     * Always child 0. setItems removes only the views after it, and showWhenFilled counts any
     * child beyond it as a button.
     */
    private final TextView countView;

    public BottomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countView = new TextView(context);
        countView.setVisibility(GONE);
        // Added first, so it stays at index 0 ahead of every button.
        addView(countView);
        // Starts hidden, since there are no buttons and no count yet.
        setVisibility(GONE);
    }

    public void setItems(List<ActionItem> items) {
        // Clears earlier buttons from index 1 on and keeps the count label, so a null or empty
        // list leaves only the label.
        removeViews(1, getChildCount() - 1);
        if (items != null) {
            for (final ActionItem item : items) {
                StokeGreenButton button = StringUtils.addButton(this, item.getText(), StokeGreenButton.ButtonStyle.GREEN);
                // The default size of 0 keeps the button's own size. Any other size is taken as
                // pixels.
                if (item.getTextSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
                }
                if (item.getColor() != 0) {
                    button.setTextColor(item.getColor());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler is read when the click happens, so an item without one gives
                        // a button that does nothing.
                        if (item.getOnClick() != null) {
                            item.getOnClick().invoke(view);
                        }
                    }
                });
            }
        }
        showWhenFilled();
    }

    public void setCount(int count) {
        countView.setText(String.valueOf(count));
        // Zero or a negative count hides the label. For example, setCount(0) leaves the bar shown
        // only while buttons remain.
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
        showWhenFilled();
    }

    private void showWhenFilled() {
        // Visible when there is more than one child (at least one button) or the count label
        // shows.
        setVisibility(getChildCount() > 1 || countView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
