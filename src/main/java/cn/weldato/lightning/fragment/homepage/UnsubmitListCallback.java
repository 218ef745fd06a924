/*
 * Handles the unsubmitted-report answer. It replaces the fragment's report list and adapter rows
 * with the answer's reports and shows the formatted total. onFinish then ends the pull-to-refresh
 * spinner.
 */
package cn.weldato.lightning.fragment.homepage;

import cn.weldato.lightning.domain.protocol.PersonalRecordUnsubmitReceiptList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The user's unsubmitted reports: replaces the list of the personal page and its total.
 */
class UnsubmitListCallback extends AsyncHttpResponseHandler<PersonalRecordUnsubmitReceiptList> {
    private final PersonalFragment fragment;

    UnsubmitListCallback(PersonalFragment fragment, NewProgressView progressView,
                         Class<PersonalRecordUnsubmitReceiptList> entityClass) {
        super(progressView, entityClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PersonalRecordUnsubmitReceiptList entity, int errorCode, String message) {
        // On an error code or missing data, the old rows and total stay on screen.
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        // reportItems is the list that the submit-all action copies, so it must match what is
        // displayed.
        fragment.reportItems.clear();
        fragment.reportItems.addAll(entity.data.reports);
        // Sections from the previous answer are dropped before the adapter takes the new reports.
        fragment.reportSections.clear();
        fragment.adapter.addItems(entity.data.reports);
        fragment.totalAmountView.setText(StringUtils.formatAmount(entity.data.total, fragment.hasUnsubmitted));
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Stops the spinner, whether it was started by a pull or by the submit-all reload.
        fragment.refreshLayout.setRefreshing(false);
    }
}
