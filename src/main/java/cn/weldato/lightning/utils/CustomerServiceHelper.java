/*
 * Wraps an activity so a screen can write CustomerServiceHelper.with(this).contact(); each
 * contact() gets KefuUtils' instance for that activity and starts contact with customer service.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;

/**
 * Contacting customer service from a screen; see {@link KefuUtils}.
 */
public class CustomerServiceHelper {

    private final Activity activity;

    private CustomerServiceHelper(Activity activity) {
        this.activity = activity;
    }

    public static CustomerServiceHelper with(Activity activity) {
        return new CustomerServiceHelper(activity);
    }

    public void contact() {
        KefuUtils.getInstance(activity).contactKefu();
    }
}
