/*
 * Removes the tip view from the activity's decor view. It removes the tip it was given whatever
 * view it is attached to, so it can sit on the tip or on a button inside it.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** A tap on the tip laid over the screen takes it away. */
class TipDismissListener implements View.OnClickListener {
    private final Activity activity;
    private final View tipView;

    TipDismissListener(Activity activity, View tipView) {
        this.activity = activity;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(tipView);
    }
}
