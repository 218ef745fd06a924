/*
 * Stacks rows vertically. Each row is a horizontal LinearLayout holding two TextViews built by
 * text, with the second pinned to the end and the first filling the space the second leaves.
 */
package cn.weldato.lightning.component.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of two texts, one at each end of the row, one row under the other.
 */
public class TextSpaceBetweenGroup extends LinearLayout {

    public TextSpaceBetweenGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds a row: the first text at the start, the second at the end (colours, sizes in pixels, icons before them). */
    public void addRow(CharSequence first, int firstColor, float firstSize, Drawable firstIcon,
            CharSequence second, int secondColor, float secondSize, Drawable secondIcon) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Width 0 with weight 1 gives the first text whatever space is left after the second is
        // measured, which pushes the second to the end.
        row.addView(text(first, firstColor, firstSize, firstIcon, Gravity.START), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Wraps its own content, so a long first text is the one squeezed.
        row.addView(text(second, secondColor, secondSize, secondIcon, Gravity.END), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(CharSequence value, int color, float size, Drawable icon, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(value);
        // The colour is always applied as given. Only the size has a rule where 0 means the view's
        // own.
        view.setTextColor(color);
        // A size of 0 or less keeps the TextView's default size. Any other size is taken as
        // pixels.
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // The icon goes on the start side only, and a null icon shows none.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        view.setGravity(gravity);
        return view;
    }
}
