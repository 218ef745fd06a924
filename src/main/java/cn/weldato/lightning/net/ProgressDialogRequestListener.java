package cn.weldato.lightning.net;

import android.app.Dialog;
import android.content.Context;

import cn.weldato.lightning.utils.DialogUtils;

/**
 * A {@link FReqHandler} that shows a wait dialog while its request runs, and hands a successful
 * answer to {@link #onResponsePublish}.
 */
public abstract class ProgressDialogRequestListener<T> extends FReqHandler<T> {
    private Dialog dialog;

    public ProgressDialogRequestListener(Context context) {
        super(context);
    }

    public void onResponsePublish(T result) {
    }

    @Override
    protected void onReqSucess(T result) {
        onResponsePublish(result);
    }

    @Override
    public void onStart() {
        dialog = DialogUtils.showLoadingDialog(context);
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
