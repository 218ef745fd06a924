/*
 * Submits the report shown on PersonalRecordReportDetailActivity through RecordApi when the button
 * is tapped. On success it posts an EventBus message that reloads the current personal-record
 * list, then closes the screen. Errors are left to InstantResponseHandler.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.data.api.RecordApi;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;

import de.greenrobot.event.EventBus;

/** "Submit" on the report PersonalRecordReportDetailActivity makes: it goes to its approvers, the tab reloads, the screen closes. */
class SubmitReportCallback implements View.OnClickListener {
    private final PersonalRecordReportDetailActivity activity;

    SubmitReportCallback(PersonalRecordReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reportId arrives as a string extra and is parsed here. If the extra is missing or not
        // numeric, the tap throws before any request goes out.
        new RecordApi().submitReport(Integer.parseInt(activity.getIntent().getStringExtra("reportId")),
                new InstantResponseHandler<Response>(activity, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // The event is posted before finish, so the list behind this screen is
                        // already reloading when it shows again.
                        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_PERSONAL_RECORD_CURRENT_LIST_FLUSH));
                        activity.finish();
                    }
                });
    }
}
