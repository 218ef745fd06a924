/*
 * Click handler for the end-date control: it hands the filter fragment's toDateText view to the
 * fragment's pickDate method, so the picked day is shown in that field.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.view.View;

/** The list's end day: picked in a date picker. */
public class ToDateClickListener implements View.OnClickListener {
    private final ExpenseListFilterBaseFragment fragment;

    public ToDateClickListener(ExpenseListFilterBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickDate(fragment.toDateText);
    }
}
