/*
 * Response handler shared by the submit and action requests. Only success is handled here: it
 * posts the current-list flush event on the default EventBus.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;

import de.greenrobot.event.EventBus;

/** A report submitted (of "submit all", or one alone): the tab's page shown reloads; a refusal is shown. */
class SubmitAllCallback extends InstantResponseHandler<Response> {

    SubmitAllCallback(UnSubmitFragment fragment, Context context) {
        super(context, Response.class);
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The event names no particular list; any subscriber that handles this code receives it.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_PERSONAL_RECORD_CURRENT_LIST_FLUSH));
    }
}
