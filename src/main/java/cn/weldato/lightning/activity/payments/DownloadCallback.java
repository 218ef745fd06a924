/*
 * Shows the loading view while an attachment downloads. On success it hides that view and opens
 * the saved file. On failure it shows a request-failed message.
 */
package cn.weldato.lightning.activity.payments;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.FileUtils;
import cn.weldato.lightning.utils.ResUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * The download of an attachment from the server: once it is on the device it opens.
 */
class DownloadCallback extends RequestCallBack<File> {
    private final PaymentBaseActivity<?> activity;

    DownloadCallback(PaymentBaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressView.showLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        activity.progressView.hide();
        // responseInfo.result is the downloaded file on the device, which is handed to FileUtils
        // to open.
        FileUtils.openFile(activity, responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String message) {
        activity.progressView.showMessage(ResUtils.getString(R.string.request_failed));
    }
}
