/*
 * Posts a reset-message-count event on the default EventBus for every pushed message, custom or
 * notification, so subscribers read the count again.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.EventBusObject;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

/** A pushed message arrived: the message count is read again (event 21) and the badges redrawn. */
class PushMessageHandler extends UmengMessageHandler {
    private final SplashActivity activity;

    PushMessageHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        // Custom messages show nothing; only the event is posted.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_RESET_MSG_COUNT));
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage message) {
        // The library's default handling runs first, then the event is posted.
        super.dealWithNotificationMessage(context, message);
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_RESET_MSG_COUNT));
    }
}
