/*
 * A session callback that, on success, posts a PAYOVER event on the default EventBus for
 * subscribers to react to. The company list itself is not passed on, and a failure posts nothing.
 */
package cn.weldato.lightning.wxapi;

import java.util.List;

import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.session.UserSession;
import de.greenrobot.event.EventBus;

/** The company's add-ons reloaded after a payment: the add-on pages show what was bought. */
class PermissionCallback implements UserSession.SessionCallback {
    PermissionCallback(WXPayEntryActivity activity) {
    }

    @Override
    public void onSuccess(List<Company> companies) {
        EventBus.getDefault().post(new EventBusObject(EventBusObject.PAYOVER));
    }

    @Override
    public void onFailure(String message) {
    }
}
