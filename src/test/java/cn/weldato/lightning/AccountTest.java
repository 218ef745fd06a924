/*
 * Drives the account screens from the splash screen against the test server, then checks both the
 * screens and the server's store. Each test types into views and taps buttons. It then follows the
 * activities that open, in order. It checks the store's sessions, users and issued codes to see
 * what actually reached the server. loginScreen, login and progressMessage are the shared steps:
 * first wait for the form, then fill and submit it, then read the error line it shows.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoanOngoingActivity;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.activity.companyInfo.CompanyCreateAndBoundActivity;
import cn.weldato.lightning.activity.mobile.MobileRegisterResetActivity;
import cn.weldato.lightning.activity.mobile.MobileResetPasswordActivity;
import cn.weldato.lightning.activity.mobile.MobileSetPasswordActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.Entity.PushData;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Signing in, resuming the saved session, opening from a push, registering, resetting. */
public class AccountTest extends ProgramTestCase {

    /**
     * Runs before every test, so each launch behaves as a returning install rather than a first
     * one.
     */
    @Before
    public void notFirstLaunch() {
        AppConfig.setFirstLaunch(false);
    }

    /**
     * Waits for the login button before returning, because the splash screen does not necessarily
     * show the form at once; callers must not touch the fields before this returns.
     */
    private SplashActivity loginScreen() throws Exception {
        SplashActivity splash = launch();
        waitUntil(() -> splash.findViewById(R.id.cpb_login) != null);
        return splash;
    }

    /**
     * Only fills and submits; it never waits, so the caller must follow the next screen or wait
     * for a message.
     */
    private void login(SplashActivity splash, String username, String password) {
        ((EditText) splash.findViewById(R.id.et_username)).setText(username);
        ((EditText) splash.findViewById(R.id.et_password)).setText(password);
        splash.findViewById(R.id.cpb_login).performClick();
    }

    /**
     * Reads the error line under the login form, or another screen's progress message.
     */
    private String progressMessage(Activity activity) {
        TextView message = (TextView) activity.findViewById(R.id.tv_progress_message);
        // A missing or hidden view yields "" instead of stale text, so tests can compare with
        // equals without a null check and a message that has been hidden no longer matches.
        return message == null || !message.isShown() ? "" : message.getText().toString();
    }

    @Test
    public void loginWithPhoneAndPasswordReachesHome() throws Exception {
        // account seeds a user on the server with phone, password, name and company; the returned
        // object is the store's own, so later assertions can look for it in the session map.
        Store.User user = account("13800000002", "secret1", "Li Lei", "Acme");
        login(loginScreen(), "13800000002", "secret1");

        // A good login passes through the wait screen before home; following them in this order is
        // required.
        follow(LoginWaitActivity.class);
        HomeActivity home = follow(HomeActivity.class);

        assertFalse(home.isFinishing());
        assertTrue(server.store().sessions.containsValue(user));
        // The phone number used to log in is remembered locally.
        assertEquals("13800000002", AppConfig.getSavedUsername());
    }

    @Test
    public void loginRefusesAWrongPasswordWithTheServersMessageAndEmptyFieldsWithoutARequest() throws Exception {
        account("13800000003", "secret1", "Han Meimei", "Acme");
        SplashActivity splash = loginScreen();

        // The three bad inputs are caught on the device: an empty username, an empty password, and
        // "12345", which is neither a phone number nor an email. Each shows its own string.
        login(splash, "", "secret1");
        assertEquals(splash.getString(R.string.please_input_username), progressMessage(splash));
        login(splash, "13800000003", "");
        assertEquals(splash.getString(R.string.please_input_password), progressMessage(splash));
        login(splash, "12345", "secret1");
        assertEquals(splash.getString(R.string.please_input_one_email_or_phonenum), progressMessage(splash));
        // No session exists after the three refusals, which shows none of them reached the server.
        assertTrue(server.store().sessions.isEmpty());

        // A wrong password does reach the server; the test waits for the server's own refusal text
        // to appear verbatim, and then checks that no screen was started and still no session
        // exists.
        login(splash, "13800000003", "wrong");
        waitUntil(() -> progressMessage(splash).equals("Wrong account or password"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(server.store().sessions.isEmpty());
    }

    @Test
    public void aLaterStartResumesTheSavedSession() throws Exception {
        Store.User user = account("13800000004", "secret1", "Lucy", "Acme");
        login(loginScreen(), "13800000004", "secret1");
        follow(LoginWaitActivity.class);
        follow(HomeActivity.class);
        // closeProgram ends the first run, so the next launch starts from a saved login rather
        // than the form.
        closeProgram();

        SplashActivity again = launch();
        LoginWaitActivity wait = follow(LoginWaitActivity.class);
        // The wait screen learns through this extra that it is resuming a cached login instead of
        // a fresh one.
        assertTrue(wait.getIntent().getBooleanExtra("isLoginFromCache", false));
        HomeActivity home = follow(HomeActivity.class);
        assertFalse(home.isFinishing());
        assertTrue(again.isFinishing());
        // Still exactly one session, the original one, so resuming reused it instead of logging in
        // again.
        assertEquals(1, server.store().sessions.size());
        assertTrue(server.store().sessions.containsValue(user));
    }

    @Test
    public void aPushClickOpensTheProgramOnThePageItIsAbout() throws Exception {
        Store.User user = account("13800000005", "secret1", "Lily", "Acme");
        String companyId = user.currentCompany;
        SplashActivity splash = loginScreen();
        login(splash, "13800000005", "secret1");
        follow(LoginWaitActivity.class);
        follow(HomeActivity.class);
        closeProgram();

        // The push payload carries the company, a redirect code and the user as strings; redirect
        // "3" arrives in HomeActivity below as the int 3.
        UMessage message = new UMessage();
        message.extra.put("company_id", companyId);
        message.extra.put("redirect_id", "3");
        message.extra.put("user_id", user.id);
        // deliverClick simulates the user tapping the notification while the program is closed.
        assertTrue(PushAgent.getInstance(splash).deliverClick(message));

        SplashActivity reopened = follow(SplashActivity.class);
        // The splash screen receives the push data as a serializable extra and passes it along
        // after login.
        PushData pushed = (PushData) reopened.getIntent().getSerializableExtra(SplashActivity.PUSH_DATA_EXTRA);
        assertEquals(companyId, pushed.cid);
        follow(LoginWaitActivity.class);
        HomeActivity home = follow(HomeActivity.class);
        PushData handedOn = (PushData) home.getIntent().getSerializableExtra(HomeActivity.EXTRA_PUSH_DATA);
        assertEquals(3, handedOn.redirect_id);
        assertEquals(companyId, handedOn.cid);
        // Redirect 3 for this company lands on the ongoing-loan screen after home.
        follow(LoanOngoingActivity.class);
    }

    @Test
    public void registerByPhoneThenLogInWithTheNewAccount() throws Exception {
        SplashActivity splash = loginScreen();
        splash.findViewById(R.id.tv_register).performClick();
        MobileRegisterResetActivity register = follow(MobileRegisterResetActivity.class);
        ((EditText) register.findViewById(R.id.et_username)).setText("13800000006");
        register.findViewById(R.id.sgb_send_code).performClick();
        // The server records a signup code per phone; the test reads the code back from the store
        // instead of an SMS.
        waitUntil(() -> server.store().lastCode("signup", "13800000006") != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(server.store().lastCode("signup", "13800000006"));
        register.findViewById(R.id.cpb_register).performClick();

        MobileSetPasswordActivity setPassword = follow(MobileSetPasswordActivity.class);
        ((TextView) setPassword.findViewById(R.id.et_password)).setText("newpass1");
        ((TextView) setPassword.findViewById(R.id.et_email)).setText("wang@example.com");
        ((TextView) setPassword.findViewById(R.id.et_realname)).setText("Wang Wu");
        setPassword.findViewById(R.id.cpb_complete).performClick();

        follow(LoginWaitActivity.class);
        // A new account has no company, so login ends on the create-or-join screen instead of
        // home.
        follow(CompanyCreateAndBoundActivity.class);
        Store.User created = server.store().findUser("13800000006");
        assertEquals("Wang Wu", created.realname);
        assertEquals("wang@example.com", created.email);

        closeProgram();
        // Clears the saved login, so the next launch shows the form instead of resuming the
        // session.
        AppConfig.clearLogin();
        login(loginScreen(), "13800000006", "newpass1");
        follow(LoginWaitActivity.class);
        follow(CompanyCreateAndBoundActivity.class);
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        account("13800000007", "oldpass1", "Jim", "Acme");
        SplashActivity splash = loginScreen();
        ((EditText) splash.findViewById(R.id.et_username)).setText("13800000007");
        splash.findViewById(R.id.tv_forget).performClick();

        MobileRegisterResetActivity reset = follow(MobileRegisterResetActivity.class);
        assertEquals("13800000007", ((EditText) reset.findViewById(R.id.et_username)).getText().toString());
        reset.findViewById(R.id.sgb_send_code).performClick();
        // Reset codes are stored under "forget", separately from signup codes.
        waitUntil(() -> server.store().lastCode("forget", "13800000007") != null);
        ((EditText) reset.findViewById(R.id.et_code)).setText(server.store().lastCode("forget", "13800000007"));
        reset.findViewById(R.id.cpb_register).performClick();

        MobileResetPasswordActivity newPassword = follow(MobileResetPasswordActivity.class);
        ((TextView) newPassword.findViewById(R.id.tv_new_password)).setText("newpass2");
        newPassword.findViewById(R.id.but_save).performClick();
        // The reset screen closes itself once the server accepts the new password; logging in
        // before that could race the change.
        waitUntil(newPassword::isFinishing);

        // The splash screen from before the reset is still open and reused; the old password is
        // now refused and the new one reaches home.
        login(splash, "13800000007", "oldpass1");
        waitUntil(() -> progressMessage(splash).equals("Wrong account or password"));
        login(splash, "13800000007", "newpass2");
        follow(LoginWaitActivity.class);
        follow(HomeActivity.class);
    }
}
