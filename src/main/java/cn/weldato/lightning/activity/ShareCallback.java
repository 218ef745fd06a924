/*
 * Turns each outcome of a UMeng share into a toast on the activity it was given. Success, error
 * and cancel each have their own message, and the platform argument is never used.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** How sharing the bind code went, told in a toast. */
class ShareCallback implements UMShareListener {
    private final Activity activity;

    ShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showSuccess(activity);
    }

    /**
     * The Throwable is dropped, so the user sees only the general failure text and the cause is
     * not logged here.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {
        ToastUtils.show(activity, ResUtils.getString(R.string.share_failure), Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show(activity, ResUtils.getString(R.string.share_cancel), Toast.LENGTH_SHORT);
    }
}
