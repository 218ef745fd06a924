package cn.weldato.lightning.fragment.homepage.expense.base;

import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.utils.ContactChooserUtils;

/** A day picked for the list's range: shown, and the list loaded again from its first page. */
public class DateSelectedListener implements ContactChooserUtils.DatePickerListener {
    private final ExpenseListFilterBaseFragment fragment;
    private final TextView dateView;

    public DateSelectedListener(ExpenseListFilterBaseFragment fragment, TextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        dateView.setText(text);
        fragment.refreshLayout.setRefreshing(true, true);
    }
}
