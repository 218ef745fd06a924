/*
 * Copies the real name from the profile answer into the session's login info; an error code or any
 * missing object leaves the session unchanged.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalCenterInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

/** The user's profile, loaded when the home screen opens: the name shown is the one it holds now. */
class PersonalCenterCallback extends AsyncHttpResponseHandler<PersonalCenterInfo> {

    PersonalCenterCallback(HomeActivity activity, Context context, Class<PersonalCenterInfo> entityClass) {
        super(context, entityClass);
    }

    @Override
    public void onSuccess(PersonalCenterInfo entity, int errorCode, String message) {
        // Every link in the chain is checked, so a missing profile or session object ends the call
        // quietly instead of throwing.
        if (errorCode == 0 && entity.data != null && UserSession.loginInfo != null && UserSession.loginInfo.data != null) {
            UserSession.loginInfo.data.realname = entity.data.realname;
        }
    }
}
