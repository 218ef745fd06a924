/*
 * Handles the answer to inviting a new company's first members. It shows a toast and moves on to
 * FlowerSampleActivity, step 3, carrying forward the finish-all flag, company id, name and
 * creation timestamp. Then it closes the invite screen.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

/** Answer to inviting the new company's first members: on to the flow chart sample (step 3). */
class InviteResultCallback extends InstantResponseHandler<Response> {
    private final InviteCompanyMembersActivity activity;

    InviteResultCallback(Context context, InviteCompanyMembersActivity activity, Class<Response> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.show(activity, ResUtils.getString(R.string.invite_sent), false);
        Intent intent = new Intent(activity, FlowerSampleActivity.class);
        // The flag is taken from the activity's field, not re-read from the intent.
        intent.putExtra("isShouldFinishAll", activity.shouldFinishAll);
        // These are read as string extras, so they must have been put as strings by whoever
        // started this screen.
        intent.putExtra("newCompanyId", activity.getIntent().getStringExtra("newCompanyId"));
        intent.putExtra("newCompanyName", activity.getIntent().getStringExtra("newCompanyName"));
        // The default 0 applies when the invite screen was started without a creation timestamp.
        intent.putExtra("phase1", activity.getIntent().getLongExtra("phase1", 0));
        activity.startActivity(intent);
        activity.finish();
    }
}
