/*
 * Shared success handler for the income actions sent from an income screen. It shows a success
 * toast and posts three refresh events, for the ongoing incomes, the to-do count and a to-do page.
 * Then it closes the screen.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to an action on an income (approve, reject, withdraw ...): the income lists and the to-do
 * count reload and the detail closes.
 */
final class PerformActionCallback extends InstantResponseHandler<Response> {
    private final EarningBaseActivity activity;

    PerformActionCallback(EarningBaseActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        EventBus.getDefault().post(new FlushOngoingEarningList());
        // Counts must reload too, because an approved or rejected income leaves the to-do items.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_TODO_COUNT));
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        // The events are posted before finish, so listening screens reload while this one closes.
        activity.finish();
    }
}
