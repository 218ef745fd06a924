/*
 * Builds two grids of CircleView cells, six to a row: one cell for each entry of
 * AppConfig.SUBJECT_COLORS and one for each entry of AppConfig.SUBJECT_ICONS. The chosen indices
 * live in colorIndex and iconIndex. A cell click sets one of them, calls refresh() to repaint
 * every cell and then tells the listener. refresh() paints each colour cell in its own colour and
 * every icon cell in the current colour, and fades the cells that are not chosen.
 */
package cn.weldato.lightning.view.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an expense category's colour and icon: a grid of the category colours above a grid of the
 * category icons drawn in the chosen colour. The choice stands out (the others are faded) and is
 * reported to the {@link OnIconColorChangeListener}.
 */
public class IconPicker extends LinearLayout {

    /**
     * Cells per row in both grids; for example, 14 entries make rows of 6, 6 and 2.
     */
    private static final int COLUMNS = 6;

    /** Told the chosen colour (and its index in AppConfig.SUBJECT_COLORS) and icon (resource, index). */
    public interface OnIconColorChangeListener {
        void onIconChanged(int iconId, int iconIndex);

        void onColorChanged(int color, int colorIndex);
    }

    private final List<CircleView> colorViews = new ArrayList<CircleView>();
    private final List<CircleView> iconViews = new ArrayList<CircleView>();
    /**
     * Index into SUBJECT_COLORS, taken from the constructor unchecked, so it must be in range
     * whenever currentColor() runs.
     */
    private int colorIndex;
    private int iconIndex;
    private OnIconColorChangeListener listener;

    /**
     * The starting indices are used as given; refresh() then marks them as chosen.
     */
    public IconPicker(Context context, int colorIndex, int iconIndex) {
        super(context);
        setOrientation(VERTICAL);
        int padding = ResUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);
        this.colorIndex = colorIndex;
        this.iconIndex = iconIndex;
        // The colour grid is added first, so it sits above the icon grid in this vertical layout.
        addGrid(colorViews, AppConfig.SUBJECT_COLORS.length, true);
        addGrid(iconViews, AppConfig.SUBJECT_ICONS.length, false);
        refresh();
    }

    public void setOnIconColorChangeListener(OnIconColorChangeListener listener) {
        this.listener = listener;
    }

    private void addGrid(List<CircleView> cells, int count, final boolean colors) {
        LinearLayout row = null;
        int size = ResUtils.dp2px(40);
        int margin = ResUtils.dp2px(6);
        for (int i = 0; i < count; i++) {
            // A new horizontal row starts at every multiple of COLUMNS; because i starts at 0, row
            // is never null when a cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            CircleView cell = new CircleView(getContext());
            // Colour cells get no image; their fill comes from refresh().
            if (!colors) {
                cell.setBackgroundImageResource(AppConfig.SUBJECT_ICONS[i]);
            }
            // Copied to a final local, so each click listener keeps its own cell's index.
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colors) {
                        pickColor(index);
                    } else {
                        pickIcon(index);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(cell, params);
            cells.add(cell);
        }
    }

    /**
     * The same path a colour cell click takes: store the index, repaint, then notify.
     */
    final void pickColor(int index) {
        colorIndex = index;
        refresh();
        if (listener != null) {
            // The listener gets the parsed colour int, not the string from SUBJECT_COLORS.
            listener.onColorChanged(currentColor(), index);
        }
    }

    final void pickIcon(int index) {
        iconIndex = index;
        refresh();
        if (listener != null) {
            // The listener gets the icon's resource id from SUBJECT_ICONS together with its index.
            listener.onIconChanged(AppConfig.SUBJECT_ICONS[index], index);
        }
    }

    private int currentColor() {
        return ResUtils.parseColor(AppConfig.SUBJECT_COLORS[colorIndex]);
    }

    private void refresh() {
        for (int i = 0; i < colorViews.size(); i++) {
            colorViews.get(i).setBackgroundColor(ResUtils.parseColor(AppConfig.SUBJECT_COLORS[i]));
            // Example: with colorIndex 2, cell 2 is fully opaque and every other colour cell is
            // drawn at 0.35 alpha.
            colorViews.get(i).setAlpha(i == colorIndex ? 1f : 0.35f);
        }
        for (int i = 0; i < iconViews.size(); i++) {
            // Every icon cell takes the chosen colour, so picking a new colour recolours the whole
            // icon grid.
            iconViews.get(i).setBackgroundColor(currentColor());
            iconViews.get(i).setAlpha(i == iconIndex ? 1f : 0.35f);
        }
    }
}
