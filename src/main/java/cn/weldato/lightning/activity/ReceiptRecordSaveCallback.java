/*
 * Handles the reply to saving a receipt created on this screen. Success posts refresh events on
 * the default EventBus according to how the screen was opened. It may launch a fresh copy of the
 * screen or the scanner, then finishes this activity. Every failure path re-enables saving before
 * the message is shown.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;

import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.eventobj.PersonalRecordReportDetailFlushEvent;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * A new receipt saved. The lists that show it are told (the personal page, the report it was
 * added to, the unconfirmed expense it records); then, to keep adding, the screen starts over on
 * a blank receipt (after a scanned invoice: on the scanner), else it closes. A refusal frees the
 * button again.
 */
class ReceiptRecordSaveCallback extends AsyncHttpResponseHandler<Response> {
    private final ReceiptRecordActivity activity;
    private final boolean keepAdding;

    ReceiptRecordSaveCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                              Class<Response> entityClass, boolean keepAdding) {
        super(progressView, entityClass);
        this.activity = activity;
        this.keepAdding = keepAdding;
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode != 0) {
            // The first argument is the opposite of keepAdding, for example false after
            // save-and-continue. The same call is made on failure and on error, so no failure path
            // leaves saving switched off.
            activity.setSaveEnabled(!keepAdding, true);
            showMessage(message);
            return;
        }
        EventBus bus = EventBus.getDefault();
        bus.post(new PageFlushObj(PageFlushObj.FLUSH_PERSON_LIST, false, true));
        if (activity.state == ReceiptRecordActivity.STATE_ADD_TO_REPORT) {
            // The typed amount goes with the report refresh; it is read from the field as text
            // when the reply arrives.
            bus.post(new PersonalRecordReportDetailFlushEvent(activity.amountEdit.getText().toString()));
        }
        // A non-null expenseDetail makes this save also signal the expense detail screen, the
        // expense list and the expense to-do count.
        if (activity.expenseDetail != null) {
            bus.post(new EventBusObject(EventBusObject.CODE_FINISH_EXPENSE_INCOME_DETAIL));
            bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_EXPENSE_INCOME_LIST));
            bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_EXPENSE_TODO_COUNT));
        }
        if (keepAdding) {
            if (activity.state == ReceiptRecordActivity.STATE_VAT_SCAN) {
                Intent intent = new Intent(activity, QrCodeScanActivity.class);
                intent.putExtra("INTENT_VAT_SCAN", true);
                activity.startActivity(intent);
            } else {
                // A new Intent copied from this one restarts the screen with the same extras, so
                // it opens in the same mode.
                activity.startActivity(new Intent(activity.getIntent()));
            }
        }
        // finish runs in every success case, including after the next screen starts, so only the
        // new screen stays open.
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.setSaveEnabled(!keepAdding, true);
        super.onFailure(message);
    }

    @Override
    public void onError(int statusCode, String content) {
        activity.setSaveEnabled(!keepAdding, true);
        super.onError(statusCode, content);
    }
}
