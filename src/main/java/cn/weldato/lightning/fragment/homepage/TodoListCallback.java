/*
 * Handles the answer that carries the counts of unrecognised and recognised items. An error or
 * empty answer only shows the server message. Otherwise the batch-capture entry is enabled when
 * either count is positive, and its label shows both numbers.
 */
package cn.weldato.lightning.fragment.homepage;

import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.MultiRecordTodoList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The batch-capture counts of the personal page: photos being recognised and recognised receipts
 * waiting to be confirmed. The entry to batch capture is enabled, with the counts, while there is
 * any.
 */
class TodoListCallback extends AsyncHttpResponseHandler<MultiRecordTodoList> {
    private final PersonalFragment fragment;

    TodoListCallback(PersonalFragment fragment, NewProgressView progressView, Class<MultiRecordTodoList> entityClass) {
        super(progressView, entityClass);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MultiRecordTodoList entity, int errorCode, String message) {
        // A non-zero code or missing data leaves the entry and its label as they were.
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        // Nothing is updated once the fragment has left its activity, because getString needs the
        // fragment attached.
        if (fragment.getActivity() == null) {
            return;
        }
        int unreco = entity.data.unreco;
        int reco = entity.data.reco;
        // For example, 2 unrecognised and 0 recognised gives 2, which enables the entry; 0 and 0
        // disables it.
        fragment.setRecogConfirmEnabled(unreco + reco > 0);
        TextView countView = (TextView) fragment.dragLayout.findViewById(R.id.tv_recog_conf);
        countView.setText(fragment.getString(R.string.recog_confirm_counts, unreco, reco));
    }
}
