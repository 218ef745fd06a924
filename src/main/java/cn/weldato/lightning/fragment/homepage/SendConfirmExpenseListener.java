/*
 * Opens the report send list screen in its view 1. The expense fragment's activity is the intent's
 * context, and the fragment starts the activity.
 */
package cn.weldato.lightning.fragment.homepage;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.ReportSendListActivity;

/** The expense tab's menu entry "send for confirmation": the approved reports to send. */
public class SendConfirmExpenseListener implements View.OnClickListener {
    private final ExpenseFragment fragment;

    public SendConfirmExpenseListener(ExpenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ReportSendListActivity.class);
        // View 1 is the confirmation list; the merge entry opens the same screen with 2.
        intent.putExtra(ReportSendListActivity.INTENT_VIEW, 1);
        fragment.startActivity(intent);
    }
}
