/*
 * Checks the name from the dialog, then asks UserEditActivity.updateUser to save it with the other
 * fields null. On success it updates the activity's realname, its row and title, and posts a
 * UserListModify with the member's uid, email and new name.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.UserListModify;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

/** A member's new name: saved, then shown here and in the member list. */
class RealnameCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final UserEditActivity activity;

    RealnameCallback(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(final String realname) {
        // Empty or null input shows a prompt and sends nothing to the server.
        if (TextUtils.isEmpty(realname)) {
            activity.progressView.showMessage(ResUtils.getString(R.string.please_input_realname));
            return;
        }
        activity.updateUser(null, realname, null, new UserEditActivity.UpdateCallback() {
            @Override
            public void onUpdated() {
                // The activity's field is updated only after the save succeeds, so a failed save
                // keeps the old name everywhere.
                activity.realname = realname;
                activity.realnameItem.setSecondText(realname);
                activity.centerScrollableText.setTitle(realname);
                // The event also carries uid and the current email, so a listener can match the
                // member it refers to.
                EventBus.getDefault().post(new UserListModify(activity.uid, activity.email, realname));
            }
        });
    }
}
