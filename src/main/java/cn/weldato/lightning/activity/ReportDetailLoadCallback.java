/*
 * Handles the report detail answer. With code 0 and data present, the detail is stored on the
 * activity and then drawn. Any other answer only shows the server's message.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.ReportDetail;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of cover/detail: the report's receipts, history and the actions the user may take.
 */
public class ReportDetailLoadCallback extends AsyncHttpResponseHandler<ReportDetail> {
    private final ReportDetailActivity activity;

    public ReportDetailLoadCallback(ReportDetailActivity activity, NewProgressView progressView, Class<ReportDetail> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReportDetail detail, int errorCode, String message) {
        if (errorCode == 0 && detail.data != null) {
            // The detail is stored before rendering, so the activity holds the same detail it is
            // drawing.
            activity.reportDetail = detail;
            activity.renderDetail(detail);
        } else {
            showMessage(message);
        }
    }
}
