/*
 * Drives the account screens under Robolectric against the backend store. Each test starts a
 * screen, fills its fields with the type helper and clicks its button. It then checks the latest
 * toast or what the store holds in users, codes, sessions and feedback. The phone tests read each
 * verification code back from the store with lastCode, so the code must first be requested on the
 * screen.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.weldato.lightning.activity.CompanyInfoActivity;
import cn.weldato.lightning.activity.EmailForgetPasswordActivity;
import cn.weldato.lightning.activity.EmailRegisterActivity;
import cn.weldato.lightning.activity.mobile.MobileActiveActivity;
import cn.weldato.lightning.activity.mobile.MobileRegisterActivity;
import cn.weldato.lightning.activity.mobile.MobileResetActiveActivity;
import cn.weldato.lightning.activity.mobile.MobileResetActivity;
import cn.weldato.lightning.activity.mobile.MobileResetPasswordActivity;
import cn.weldato.lightning.activity.mobile.MobileSetPasswordActivity;
import cn.weldato.lightning.activity.setting.SuggestActivity;
import cn.weldato.lightning.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.PersonalRoutes;
import backend.Store;

/** The earlier version's sign-up, password reset and feedback screens, started as their code expects. */
public class LegacyAccountTest extends ProgramTestCase {

    /**
     * Clears the first-launch flag before every test, so each test starts from the same AppConfig
     * value whatever an earlier test set.
     */
    @Before
    public void notFirstLaunch() {
        AppConfig.setFirstLaunch(false);
    }

    /**
     * Casts the view with this id to TextView, so an id naming some other kind of view throws
     * ClassCastException; EditText fields pass because they extend TextView.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void eMailRegistrationWantsAnAddressThenSignsUpAndOpensTheCompanyStep() throws Exception {
        EmailRegisterActivity register = start(EmailRegisterActivity.class);
        type(register, R.id.et_username, "13800000020");
        type(register, R.id.et_password, "secret1");
        // A phone number in the username field is refused with a toast before any request is made,
        // so the screen demands an address, not just non-empty text.
        register.findViewById(R.id.cpb_next).performClick();
        assertEquals("用户名必须为邮箱", ShadowToast.getTextOfLatestToast());

        // Only the username is replaced; the password typed earlier stays in its field and is the
        // one the store must hold afterwards.
        type(register, R.id.et_username, "zhao@example.com");
        register.findViewById(R.id.cpb_next).performClick();
        follow(CompanyInfoActivity.class);
        Store.User user = server.store().findUser("zhao@example.com");
        // The store keeps the password exactly as typed, so it is compared with the plain text.
        assertEquals("secret1", user.password);
        // Signing up also opens a session: the new user must be one of the values in the store's
        // sessions map.
        assertTrue(server.store().sessions.containsValue(user));

        EmailForgetPasswordActivity forget = start(EmailForgetPasswordActivity.class);
        // The forgot-password screen applies the same address rule, so a bare name gets the same
        // toast.
        type(forget, R.id.et_username, "zhao");
        forget.findViewById(R.id.cpb_send).performClick();
        assertEquals("用户名必须为邮箱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderPhoneRegistrationAndResetSendACodeAndCheckItOnTheirOwnScreens() throws Exception {
        MobileRegisterActivity register = start(MobileRegisterActivity.class);
        type(register, R.id.et_username, "13800000021");
        register.findViewById(R.id.cpb_register).performClick();
        // Asking for a code moves straight to the activation screen, whose tip repeats the number
        // the code went to.
        MobileActiveActivity active = follow(MobileActiveActivity.class);
        assertTrue(((TextView) active.findViewById(R.id.tv_tip)).getText().toString().contains("13800000021"));
        // Five digits are refused on the screen with a toast before anything is checked against
        // the store.
        type(active, R.id.et_code, "12345");
        active.findViewById(R.id.cpb_active).performClick();
        assertEquals("请输入一个6位的验证码", ShadowToast.getTextOfLatestToast());
        // lastCode returns the code recorded for the signup purpose and this number, so the right
        // code is always typed.
        type(active, R.id.et_code, server.store().lastCode("signup", "13800000021"));
        active.findViewById(R.id.cpb_active).performClick();
        MobileSetPasswordActivity setPassword = follow(MobileSetPasswordActivity.class);
        assertEquals("13800000021", setPassword.getIntent().getStringExtra("mobileNum"));

        account("13800000022", "oldpass1", "Qian", "Acme");
        // MobileResetActivity takes the account from the username extra, not from a field, so the
        // test builds the Intent itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileResetActivity.class).putExtra("username", "13800000022");
        MobileResetActivity reset = start(MobileResetActivity.class, intent);
        reset.findViewById(R.id.cpb_register).performClick();
        MobileResetActiveActivity resetActive = follow(MobileResetActiveActivity.class);
        assertEquals("2", resetActive.getIntent().getStringExtra("account_type"));
        // Reset codes are stored under the forget purpose, apart from signup codes for other
        // numbers.
        type(resetActive, R.id.et_code, server.store().lastCode("forget", "13800000022"));
        resetActive.findViewById(R.id.cpb_active).performClick();
        MobileResetPasswordActivity newPassword = follow(MobileResetPasswordActivity.class);
        type(newPassword, R.id.tv_new_password, "newpass2");
        newPassword.findViewById(R.id.but_save).performClick();
        // The store is read only after the screen finishes, so the check does not race the save.
        waitUntil(newPassword::isFinishing);
        assertEquals("newpass2", server.store().findUser("13800000022").password);
    }

    @Test
    public void feedbackGoesToTheServerAndTheFormCloses() throws Exception {
        Store.User user = account("13800000023", "secret1", "Sun", "Acme");
        logIn("13800000023", "secret1");
        SuggestActivity suggest = start(SuggestActivity.class);
        type(suggest, R.id.et_suggest, "Please add dark mode");
        suggest.findViewById(R.id.cpb_submit).performClick();
        waitUntil(suggest::isFinishing);
        // Feedback is stored as the sender's id, a colon and a space, then the text, so the
        // expected value is built from user.id.
        assertEquals(user.id + ": Please add dark mode",
                server.store().module(PersonalRoutes.Data.class).feedback.get(0));
        assertEquals(suggest.getString(R.string.suggest_sent), ShadowToast.getTextOfLatestToast());
    }
}
