package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

/** A report submitted (of "submit all", or one alone): the tab's page shown reloads; a refusal is shown. */
class SubmitAllCallback extends AsyncHttpResponseHandler<Response> {

    SubmitAllCallback(UnSubmitFragment fragment, Context context) {
        super(context, Response.class);
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode == 0) {
            EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_PERSONAL_RECORD_CURRENT_LIST_FLUSH));
        } else {
            showMessage(message);
        }
    }
}
