/*
 * Reads the binding count as a string and turns it into the visibility of the fragment's flSqt
 * view; the progress view passed to the constructor goes to the base handler.
 */
package cn.weldato.lightning.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.domain.protocol.SQTBoundState;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/** Shows the SQT hint (fl_sqt) when the server counts SQT bindings for the user ("0" or none: hidden). */
class SqtBoundStateCallback extends AsyncHttpResponseHandler<SQTBoundState> {
    private final PersonalCenterFragment fragment;

    SqtBoundStateCallback(PersonalCenterFragment fragment, NewProgressView progressView, Class<SQTBoundState> cls) {
        super(progressView, cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SQTBoundState entity, int errorCode, String message) {
        // Any error code, missing data, an empty string or "0" counts as unbound; a value such as
        // "2" shows the hint.
        boolean bound = errorCode == 0 && entity.data != null && !TextUtils.isEmpty(entity.data.data)
                && !"0".equals(entity.data.data);
        // INVISIBLE rather than GONE keeps the hint's space in the layout while it is hidden.
        fragment.flSqt.setVisibility(bound ? View.VISIBLE : View.INVISIBLE);
    }
}
