/*
 * Deletes a draft income after confirmation. The draft is removed through EarningManager by the id
 * of activity.earning, so that field must be set when the dialog's OK is pressed. Then the ongoing
 * list is told to reload and the form closes.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.earning.EarningManager;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.OkBackDialog;

import de.greenrobot.event.EventBus;

/**
 * Deletes the device draft the form was opened with, once the user confirms.
 */
final class DeleteClickListener2 implements View.OnClickListener {
    private final EarningAddActivity activity;

    DeleteClickListener2(EarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.earning_confirm_delete_draft),
                ResUtils.getString(R.string.delete), activity, new OkBackDialog.OKBackDialogListener() {
                    @Override
                    public void okClicked() {
                        // Deleted before the reload event is posted, so a list that reloads on the
                        // event no longer contains the draft.
                        EarningManager.getInstance().delete(activity.earning.id);
                        EventBus.getDefault().post(new FlushOngoingEarningList());
                        // Closing the form after deletion keeps the user from editing a draft that
                        // no longer exists.
                        activity.finish();
                    }
                });
    }
}
