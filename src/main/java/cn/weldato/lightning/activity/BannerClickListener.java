/*
 * Click handler for the add-on banner. It starts ExtraLoanDetailActivity from ExtraActivity with
 * an intent that has no extras, so no banner data is passed on.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.extra.ExtraLoanDetailActivity;

/** The banner advertises the loan add-on: a tap opens it. */
class BannerClickListener implements View.OnClickListener {
    private final ExtraActivity activity;

    BannerClickListener(ExtraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ExtraLoanDetailActivity.class));
    }
}
