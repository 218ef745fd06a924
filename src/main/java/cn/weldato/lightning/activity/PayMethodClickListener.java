/*
 * Passes the tapped view's id to ExtraPayActivity.selectMethod, so the view id itself identifies
 * the payment method chosen.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** A way of paying tapped: it becomes the one used. */
class PayMethodClickListener implements View.OnClickListener {
    private final ExtraPayActivity activity;

    PayMethodClickListener(ExtraPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectMethod(v.getId());
    }
}
