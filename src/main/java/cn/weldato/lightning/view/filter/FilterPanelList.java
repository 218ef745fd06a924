/*
 * Shows a filter's options as a dimmed overlay added to a container, and edits the options' ticks
 * in place as rows are tapped. show() snapshots each option's tick into checkedAtShow and resets
 * lastTapped; tap() changes ticks, records the tapped index and redraws the rows; close() removes
 * the overlay and compares the current ticks with the snapshot to decide whether to report. The
 * adapter and tap() both shift rows by firstOption(), which depends on the singleChoice flag that
 * show() sets, so show() must run before any tap. onClosed() is a hook that runs on every hide.
 */
package cn.weldato.lightning.view.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter's options over the list they filter (added to the given container, dimming the rest):
 * a tap ticks an option; the invoice filter (id 4) takes one option and closes at once, the others
 * take several, with an "all" row, and close with OK or a tap outside. Closing reports a changed
 * choice to the {@link OnItemSelectedListener}.
 */
class FilterPanelList<T extends FilterOption, C extends FilterCategory<T>> {

    /**
     * Receives the option index tapped last, 0 when that was the "all" row, or -1 if the ticks
     * changed with no tap since show(); it is called only from close().
     */
    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /** The filter whose options are one choice: all / with invoice / without invoice. */
    private static final int SINGLE_CHOICE_FILTER = 4;

    private final Context context;
    private final ViewGroup container;
    private final FrameLayout overlay;
    /**
     * One adapter for the panel's whole life; show() swaps the list it reads and notifies it.
     */
    private final OptionAdapter adapter = new OptionAdapter();
    /**
     * Holds the caller's list itself, so ticks set here are the caller's ticks and are read back
     * in close().
     */
    private List<T> options = new ArrayList<T>();
    /**
     * The ticks as they were at show(); it stays empty until the first show().
     */
    private boolean[] checkedAtShow = new boolean[0];
    private boolean singleChoice;
    /**
     * -1 until a row is tapped after show().
     */
    private int lastTapped = -1;
    private OnItemSelectedListener itemSelectedListener;

    FilterPanelList(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(ResUtils.getColor(R.color.views2_dim));
        // A tap on the dimmed area outside the panel closes and reports, the same as OK.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel's own background are consumed here and never reach the
        // overlay's close listener.
        panel.setClickable(true);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tap(position);
            }
        });
        // Zero height with weight 1 lets the list take whatever height is left above the 48dp OK
        // bar.
        panel.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView okView = new TextView(context);
        okView.setText(R.string.ok);
        okView.setGravity(Gravity.CENTER);
        okView.setTextColor(ResUtils.getColor(R.color.baseColor));
        okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        okView.setBackgroundResource(R.drawable.selector_pressed_gray);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        panel.addView(okView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(48)));
        // The panel is pinned to the top of the overlay at 320dp; the rest of the overlay below it
        // is the dimmed tap-to-close area.
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(320), Gravity.TOP));
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    boolean isShowing() {
        // Showing means the overlay has a parent; show() adds it and dismiss()/close() remove it,
        // which keeps this test in step.
        return overlay.getParent() != null;
    }

    /**
     * Calling show() while already showing refreshes the content in place and does not add the
     * overlay a second time.
     */
    void show(List<T> items, C category) {
        options = items;
        singleChoice = category.getFilterId() == SINGLE_CHOICE_FILTER;
        // Example: with three options where only the second is ticked, the snapshot is {false,
        // true, false}.
        checkedAtShow = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            checkedAtShow[i] = items.get(i).isChecked();
        }
        lastTapped = -1;
        adapter.notifyDataSetChanged();
        if (!isShowing()) {
            container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Hides the options without reporting the choice. */
    void dismiss() {
        if (isShowing()) {
            container.removeView(overlay);
            // onClosed() runs right after removal in both dismiss() and close(); in close() it
            // runs before the listener is told.
            onClosed();
        }
    }

    /** Hides the options and reports the choice if it changed. */
    void close() {
        if (!isShowing()) {
            return;
        }
        container.removeView(overlay);
        onClosed();
        boolean changed = false;
        // Bounded by both lengths, so entries past the shorter of the list and the snapshot are
        // never compared. Example: a snapshot of {false, true, false} against current ticks
        // {false, true, true} sets changed; tapping one option twice restores its tick and reports
        // nothing.
        for (int i = 0; i < options.size() && i < checkedAtShow.length; i++) {
            changed |= options.get(i).isChecked() != checkedAtShow[i];
        }
        if (changed && itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(lastTapped);
        }
    }

    /** Called whenever the options are hidden. */
    void onClosed() {
    }

    /** Rows: the options, after an "all" row when several may be ticked. */
    private int firstOption() {
        // Example: multi-choice with 3 options has 4 rows, where row 0 is "all" and row 2 is
        // option index 1; in single choice, rows and indices are the same.
        return singleChoice ? 0 : 1;
    }

    /**
     * Also true for an empty list, so with no options the "all" row shows as ticked.
     */
    private boolean allChecked() {
        for (T option : options) {
            if (!option.isChecked()) {
                return false;
            }
        }
        return true;
    }

    final void tap(int row) {
        // A negative index is the "all" row, which exists only in multi-choice.
        int index = row - firstOption();
        if (index < 0) {
            // If any option is unticked, "all" ticks every option; if every option is already
            // ticked, it unticks them all.
            boolean check = !allChecked();
            for (T option : options) {
                option.setChecked(check);
            }
        } else if (singleChoice) {
            for (int i = 0; i < options.size(); i++) {
                // The tapped option ends up as the only ticked one, even if it was already ticked.
                options.get(i).setChecked(i == index);
            }
        } else {
            options.get(index).setChecked(!options.get(index).isChecked());
        }
        // A tap on the "all" row is recorded as index 0.
        lastTapped = Math.max(index, 0);
        adapter.notifyDataSetChanged();
        if (singleChoice) {
            // Single choice closes right after the tap, so the choice is reported without pressing
            // OK.
            close();
        }
    }

    private class OptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // There is one row more than there are options when the "all" row is present.
            return options.size() + firstOption();
        }

        @Override
        public Object getItem(int position) {
            int index = position - firstOption();
            // The "all" row has no option behind it, so it yields null.
            return index < 0 ? null : options.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews, so a recycled view can be cast back; a new row is styled
            // once, and after that only its text and colour change.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                int padding = ResUtils.dp2px(14);
                row.setPadding(padding, padding, padding, padding);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            int index = position - firstOption();
            // The "all" row is ticked exactly when every option is.
            boolean checked = index < 0 ? allChecked() : options.get(index).isChecked();
            String name = index < 0 ? ResUtils.getString(R.string.select_all) : options.get(index).getItemName();
            // The spaces take the place of the tick mark on unticked rows, so the names stay
            // roughly aligned.
            row.setText((checked ? "✓  " : "     ") + name);
            row.setTextColor(checked ? ResUtils.getColor(R.color.baseColor) : ResUtils.getColor(R.color.views2_text_dark));
            return row;
        }
    }
}
