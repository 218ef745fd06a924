// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2, not served): the runtime
// permissions a screen asks for; it asks no one here (there is no user to ask on this host) and
// answers whether the app holds them.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** true once when the app holds every permission asked for, else false. */
    public Observable<Boolean> request(String... permissions) {
        // This checks when request is called, where the library waits until subscription.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
