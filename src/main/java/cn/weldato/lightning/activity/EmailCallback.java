/*
 * Checks the typed address first; an invalid one shows a message and nothing is sent. A valid one
 * goes to updateUser as its first argument, with the other two left null. The screen's field, the
 * row text and a UserListModify event change only after updateUser reports success through the
 * callback.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.UserListModify;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.EmailValidator;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

/** A member's new e-mail address: saved, then shown here and in the member list. */
class EmailCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final UserEditActivity activity;

    EmailCallback(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(final String email) {
        if (!EmailValidator.isValid(email)) {
            activity.progressView.showMessage(ResUtils.getString(R.string.please_input_email));
            return;
        }
        // Only the first argument carries a value in this call.
        activity.updateUser(email, null, null, new UserEditActivity.UpdateCallback() {
            @Override
            public void onUpdated() {
                // These steps run only inside onUpdated, so a failed save leaves the stored and
                // displayed address as they were.
                activity.email = email;
                activity.emailItem.setSecondText(email);
                // The event carries the uid, the new address and the unchanged realname.
                EventBus.getDefault().post(new UserListModify(activity.uid, email, activity.realname));
            }
        });
    }
}
