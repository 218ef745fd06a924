/*
 * Builds one cell of the filter bar from a layout and gives small setters for its title, arrow
 * glyph, selected state, divider and loading spinner; the arrow and the spinner share one slot, so
 * showing one hides the other.
 */
package cn.weldato.lightning.view.filter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.weldato.lightning.R;

/** One filter's cell in the filter bar: its title, an arrow (open or closed), a spinner while its options load. */
class FilterItemView {

    private final View view;
    private final TextView titleView;
    private final TextView arrowView;
    private final ProgressBar loadingView;
    private final View dividerView;

    FilterItemView(Context context) {
        // Inflated with no parent, so the cell has no layout params of its own until the caller
        // adds getView() to the bar.
        view = View.inflate(context, R.layout.view_filter_item, null);
        titleView = (TextView) view.findViewById(R.id.tv_filter_title);
        arrowView = (TextView) view.findViewById(R.id.tv_filter_arrow);
        loadingView = (ProgressBar) view.findViewById(R.id.pb_filter_loading);
        dividerView = view.findViewById(R.id.v_filter_divider);
        // Every cell starts closed, with the down arrow and not selected.
        setExpanded(false);
    }

    View getView() {
        return view;
    }

    void setTitle(String title) {
        titleView.setText(title);
    }

    void hideDivider() {
        // INVISIBLE rather than GONE, so the divider still takes its space and the cell's layout
        // does not shift.
        dividerView.setVisibility(View.INVISIBLE);
    }

    /** Open while the filter's options show; the cell is drawn selected then. */
    void setExpanded(boolean expanded) {
        arrowView.setText(expanded ? "▴" : "▾");
        view.setSelected(expanded);
    }

    void showLoading() {
        // The arrow stays gone until hideLoading brings it back, so the two calls are meant to
        // come in pairs.
        arrowView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
    }
}
