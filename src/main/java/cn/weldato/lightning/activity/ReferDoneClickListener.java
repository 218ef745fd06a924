/*
 * Finishes picking quota members. Each selected user who is not already in the quota becomes a
 * LimitAmountData user, the new users are posted in one LimitAmountNewUserList event, and the
 * screen closes.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.eventobj.LimitAmountNewUserList;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.domain.protocol.LimitAmountData;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Done picking: the people chosen (not those the quota has already) go to the quota screen. */
class ReferDoneClickListener implements View.OnClickListener {
    private final LimitAmountReferActivity activity;

    ReferDoneClickListener(LimitAmountReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The EXTRA_USERS extra holds the ids the quota already has. A null extra means nobody is
        // skipped.
        List<?> chosen = (List<?>) activity.getIntent().getSerializableExtra(LimitAmountReferActivity.EXTRA_USERS);
        ArrayList<LimitAmountData.Data.User> added = new ArrayList<LimitAmountData.Data.User>();
        for (CompanyUserList.CompanyUser user : activity.referPresenter.getSelectedUsers()) {
            // contains compares with equals, so the extra's ids must be Integers for a user to be
            // skipped.
            if (chosen != null && chosen.contains(Integer.valueOf(user.id))) {
                continue;
            }
            added.add(new LimitAmountData.Data.User(flag(user.is_cashier), flag(user.is_admin), user.id,
                    user.getRealname(), flag(user.is_observer)));
        }
        EventBus.getDefault().post(new LimitAmountNewUserList(added));
        activity.finish();
    }

    /**
     * Turns the server's string flags into ints: exactly "1" gives 1, and anything else, null
     * included, gives 0.
     */
    private static int flag(String value) {
        return "1".equals(value) ? 1 : 0;
    }
}
