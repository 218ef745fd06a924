/*
 * Built per list row with the row's holder and the locally stored EarningData. A click finds
 * EarningOngoingActivity through the row's context and sends the draft to saveEarning with action
 * 1. Only a code-0 answer deletes the draft from EarningManager and posts three refresh events; on
 * any other outcome the draft stays on the device and can be submitted again.
 */
package cn.weldato.lightning.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.earning.EarningManager;
import cn.weldato.lightning.earning.EarningManager.EarningData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The "submit" button of an income draft kept on the device: sends it for approval as it is; once
 * the server has it, the draft is dropped and the list reloads.
 */
final class LocalEarningButtonListener implements View.OnClickListener {
    /** income/save: 1 submits. */
    private static final int ACTION_SUBMIT = 1;

    private final EarningOngoingActivity.OngoingViewHolder holder;
    private final EarningData earningData;

    LocalEarningButtonListener(EarningOngoingActivity.OngoingViewHolder holder, EarningData earningData) {
        this.holder = holder;
        this.earningData = earningData;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the row's context to be EarningOngoingActivity; any other context
        // throws ClassCastException.
        final EarningOngoingActivity activity = (EarningOngoingActivity) ((RecyclerView.ViewHolder) holder).itemView.getContext();
        // Both attachment lists are copied into new ArrayLists, so later changes to the draft's
        // lists do not reach the request.
        ApiClient.earningService().saveEarning(ACTION_SUBMIT, null, earningData.organization.getOrganizationId(),
                earningData.amount, earningData.projectName, earningData.memo,
                new ArrayList<IEarning.IAttachment>(earningData.specialAttachments),
                new ArrayList<IEarning.IAttachment>(earningData.normalAttachments),
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        ToastUtils.showSuccess(activity);
                        // Deleting only after the server accepted the draft means a failed submit
                        // does not lose it; the list refresh follows so the reloaded list no
                        // longer holds the draft.
                        EarningManager.getInstance().delete(earningData.id);
                        EventBus.getDefault().post(new FlushOngoingEarningList());
                        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_TODO_COUNT));
                        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
                    }
                });
    }
}
