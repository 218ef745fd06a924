/*
 * Passes the fragment's start-date text view to pickDate, so the picked day goes into that field.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.view.View;

/** The list's start day: picked in a date picker. */
public class FromDateClickListener implements View.OnClickListener {
    private final ExpenseListFilterBaseFragment fragment;

    public FromDateClickListener(ExpenseListFilterBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickDate(fragment.fromDateText);
    }
}
