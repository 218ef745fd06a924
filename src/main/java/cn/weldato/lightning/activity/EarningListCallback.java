/*
 * Rebuilds the screen's rows from scratch on each good answer. Local drafts from EarningManager
 * come first, but only when unIncomeDetail is null. The server's records follow, and the adapter
 * is then notified. onFinish ends the pull-to-refresh indicator.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.EarnListData;
import cn.weldato.lightning.earning.EarningManager;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to the ongoing-income list: the drafts kept on the device come first (not in select mode,
 * where only incomes on the server can be chosen), then my incomes from the server.
 */
final class EarningListCallback extends InstantResponseHandler<EarnListData> {
    private final EarningOngoingActivity activity;

    EarningListCallback(EarningOngoingActivity activity, NewProgressView progressView, Class<EarnListData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(EarnListData entity) {
        // The list is cleared first so that a refresh replaces the rows instead of appending
        // duplicates.
        activity.items.clear();
        if (activity.unIncomeDetail == null) {
            activity.items.addAll(EarningManager.getInstance().getEarnings());
        }
        // When data is missing, only the drafts remain; in select mode the list is left empty.
        if (entity.data != null) {
            activity.items.addAll(entity.data.records);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // The refresh indicator is stopped from the handler's finish callback rather than from
        // onInstantSuccess.
        activity.refreshLayout.setRefreshing(false);
    }
}
