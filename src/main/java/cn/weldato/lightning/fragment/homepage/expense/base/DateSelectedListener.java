/*
 * The base listener first handles the picked date with its text view. The list fragment is then
 * set refreshing, which reloads it for the new range.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.utils.DateTextListener;

/** A day picked for the list's range: shown, and the list loaded again from its first page. */
public class DateSelectedListener extends DateTextListener {
    private final ExpenseListFilterBaseFragment fragment;

    public DateSelectedListener(ExpenseListFilterBaseFragment fragment, TextView dateView) {
        super(dateView);
        this.fragment = fragment;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        // The base handling runs first, so the date field is updated before the reload begins.
        super.onSelected(view, text, time);
        fragment.refreshLayout.setRefreshing(true, true);
    }
}
