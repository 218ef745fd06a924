/*
 * Click handler that starts EarningAddActivity from the ongoing-income screen. The intent carries
 * no extras, so the form opens empty and no result comes back.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.earnings.EarningAddActivity;

/**
 * The ongoing-income screen's "add" button: opens the form for a new income.
 */
final class AddEarningClickListener implements View.OnClickListener {
    private final EarningOngoingActivity activity;

    AddEarningClickListener(EarningOngoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EarningAddActivity.class));
    }
}
