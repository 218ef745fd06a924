package cn.weldato.lightning.adapter.viewpager;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/**
 * A person tapped on one page of a member's approval settings: they become whom the member
 * submits to (first page) or who approves next (second page). For a member of a flow the choice
 * is saved at once and handed back to the flow's member list in the screen's result; for a request
 * to join (the pages with a "none" entry first) it goes with the approval.
 */
class FlowerItemClickListener implements View.OnClickListener {
    private final UserFlowerAdpater owner;
    private final UserFlowerAdpater.FlowerListAdapter list;
    private final UserFlowerAdpater.FlowerItem item;

    FlowerItemClickListener(UserFlowerAdpater owner, UserFlowerAdpater.FlowerListAdapter list, UserFlowerAdpater.FlowerItem item) {
        this.owner = owner;
        this.list = list;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final String oldSubmit = owner.submitUserId;
        final String oldApprove = owner.approveUserId;
        // The screen hands its approve-to person in as submitUserId (marked on the second page)
        // and its submit-to person as approveUserId (marked on the first page).
        if (list.submitTab) {
            owner.submitUserId = item.getUserId();
        } else {
            owner.approveUserId = item.getUserId();
        }
        owner.notifyAdapters();
        if (owner.hasSelfEntry) {
            return;
        }
        final String submitTo = owner.approveUserId;
        final String approveTo = owner.submitUserId;
        owner.dataManager.editFlowerChartUser(owner.ownUserId, owner.listTitle, submitTo, approveTo,
                new AsyncHttpResponseHandler<Response>(owner.activity, Response.class) {
                    @Override
                    public void onSuccess(Response entity, int errorCode, String message) {
                        if (errorCode != 0) {
                            onFailure(message);
                            return;
                        }
                        owner.intent.putExtra("userId", owner.listTitle);
                        owner.intent.putExtra("submit_to", submitTo);
                        owner.intent.putExtra("approve_to", approveTo);
                        owner.intent.putExtra(list.submitTab ? "approve_to_name" : "submit_to_name", item.getRealname());
                        owner.activity.setResult(1, owner.intent);
                    }

                    @Override
                    public void onError(int statusCode, String content) {
                        onFailure(context.getString(R.string.request_failed));
                    }

                    /** The choice was not saved: the pages mark the one before it again. */
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        owner.submitUserId = oldSubmit;
                        owner.approveUserId = oldApprove;
                        owner.notifyAdapters();
                    }
                });
    }
}
