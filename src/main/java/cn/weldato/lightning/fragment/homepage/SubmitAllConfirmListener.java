/*
 * Runs when the submit-all dialog's OK is pressed. One submit request is sent for each report in
 * the fragment's list, all at once. A shared countdown of outstanding answers starts a single
 * pull-to-refresh reload after the last one finishes. The success callback of each request does
 * nothing; only the finishes are counted.
 */
package cn.weldato.lightning.fragment.homepage;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.OkBackDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * "Submit all" confirmed: submits every unsubmitted report of the personal page (action 1, as
 * their owner) and reloads the list once every answer is in.
 */
class SubmitAllConfirmListener implements OkBackDialog.OKBackDialogListener {
    private static final String ACTION_SUBMIT = "1";

    private final PersonalFragment fragment;

    SubmitAllConfirmListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void okClicked() {
        // A copy fixes which reports are sent and how many finishes to wait for, whatever later
        // happens to reportItems.
        final List<ReportItem> reports = new ArrayList<>(fragment.reportItems);
        // A one-element array lets the anonymous handlers decrement one shared count. With an
        // empty list, no request is sent and no reload happens.
        final int[] pending = {reports.size()};
        for (ReportItem report : reports) {
            ApiClient.getInstance().submitReportAction("0", UserSession.getUserId(), UserSession.getToken(), 2,
                    report.id, ACTION_SUBMIT, null, null,
                    new InstantResponseHandler<Response>(fragment.progressView, Response.class) {
                        @Override
                        public void onInstantSuccess(Response entity) {
                        }

                        @Override
                        public void onFinish() {
                            // With 3 reports, the third finish brings the count from 1 to 0 and
                            // starts the one reload. The activity check skips the reload when the
                            // fragment is no longer attached.
                            if (--pending[0] == 0 && fragment.getActivity() != null) {
                                fragment.refreshLayout.setRefreshing(true, true);
                            }
                        }
                    });
        }
    }
}
