/*
 * Handles the login response for LoginFragment. On success it signs the user into UserSession with
 * the typed username, starts LoginWaitActivity and finishes the login activity. The extra tells
 * the wait screen whether the account came back without a company.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;

import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;


/**
 * Answer to a manual login: a refusal shows the server's message and stays on the login screen;
 * success keeps the session, saves it for the next start and goes on to the wait page (which
 * opens the company setup when the account has no company yet).
 */
class LoginCallback extends AsyncHttpResponseHandler<SignupLoginInfo> {
    private final LoginFragment fragment;
    private final String username;

    LoginCallback(LoginFragment fragment, NewProgressView progressBar, Class<SignupLoginInfo> entityClass, String username) {
        super(progressBar, entityClass);
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void onSuccess(SignupLoginInfo entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        // This check comes after the error check, so a detached fragment still shows an error but
        // never signs in.
        if (fragment.getActivity() == null) {
            return;
        }
        // The session is stored before the next screen starts, so that screen can read it.
        UserSession.signIn(entity, username);

        Intent intent = new Intent(fragment.getActivity(), LoginWaitActivity.class);
        intent.putExtra(LoginWaitActivity.EXTRA_HAVE_NO_COMPANY, entity.data.company == null);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
