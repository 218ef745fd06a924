/*
 * Handles a successful action answer by posting reload and exit events on the default EventBus and
 * closing the activity it was given. InstantResponseHandler receives the progress view and the
 * response type.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.text.TextUtils;

import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of cover/action (from the report detail, or the refer screen): once the report was acted
 * on, the to-do and expense pages drop or reload it and the report screens close.
 */
public class ActionSubmitCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    public ActionSubmitCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        EventBus bus = EventBus.getDefault();
        bus.post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, true, true));
        // the page that opened the report asked to be reloaded too
        if (activity instanceof ReportDetailActivity) {
            String identify = ((ReportDetailActivity) activity).flushIdentify;
            // flushIdentify is parsed only when it is non-empty and all digits. A value equal to
            // FLUSH_TODO_EXP_PAGE is skipped because that page was just told, so no page gets two
            // flush events.
            if (!TextUtils.isEmpty(identify) && TextUtils.isDigitsOnly(identify)
                    && Integer.parseInt(identify) != PageFlushObj.FLUSH_TODO_EXP_PAGE) {
                bus.post(new PageFlushObj(Integer.parseInt(identify), true, true));
            }
        }
        // Posted before finish, so the other report screens close along with this one.
        bus.post(new EventBusObject(EventBusObject.REPORT_DETAIL_EXIT));
        activity.finish();
    }
}
