/*
 * A clickable span for text; a tap on it starts the service terms screen from the activity it was
 * built with.
 */
package cn.weldato.lightning.activity.mobile;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.weldato.lightning.activity.ServiceTermsActivity;

/** The service terms link of the registration screen. */
class TermsClickableSpan extends ClickableSpan {
    private final Activity activity;

    TermsClickableSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, ServiceTermsActivity.class));
    }
}
