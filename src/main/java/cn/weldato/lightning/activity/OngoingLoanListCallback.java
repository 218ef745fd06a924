package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.LoanOngoingListData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the user's ongoing loans: they replace the list.
 */
class OngoingLoanListCallback extends AsyncHttpResponseHandler<LoanOngoingListData> {
    private final LoanOngoingActivity activity;

    OngoingLoanListCallback(LoanOngoingActivity activity, NewProgressView progressView,
            Class<LoanOngoingListData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoanOngoingListData entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        List<LoanOngoingActivity.OngoingLoan> loans = new ArrayList<LoanOngoingActivity.OngoingLoan>(entity.data.lends);
        activity.adapter.setItems(true, loans);
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
    }
}
