package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.activity.companyInfo.CompanyCreateAndBoundActivity;
import cn.weldato.lightning.activity.companyInfo.FlowerSampleActivity;
import cn.weldato.lightning.activity.companyInfo.InviteCompanyMembersActivity;
import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanyActivity;
import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanySendCodeActivity;
import cn.weldato.lightning.fragment.CompanyFragment;
import cn.weldato.lightning.session.UserSession;

import cn.galnenor.android.scanner.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.PersonalRoutes;
import backend.Store;

/** The company jobs, from the launcher: creating, joining, dissolving, and the company tab's screens. */
public class CompanyTest extends ProgramTestCase {

    @Test
    public void createCompanyFromDrawerAndInviteMembers() throws Exception {
        Store.User user = account("13800000201", "secret1", "Boss", "Acme");
        HomeActivity home = logIn("13800000201", "secret1");
        final View menu = openDrawer(home);
        waitUntil(() -> menu.findViewById(R.id.tv_create_company) != null);
        menu.findViewById(R.id.tv_create_company).performClick();
        enterInDialog("Beta");

        InviteCompanyMembersActivity invite = follow(InviteCompanyMembersActivity.class);
        Store.Company beta = companyNamed("Beta");
        waitUntil(textIs(invite.findViewById(R.id.tv_bound_code), beta.bindCode));
        ((EditText) invite.findViewById(R.id.et_user_contact)).setText("13800000299");
        invite.findViewById(R.id.cpb_next_step).performClick();
        FlowerSampleActivity sample = follow(FlowerSampleActivity.class);
        assertTrue(beta.invited.contains("13800000299"));
        assertEquals(Store.ROLE_CREATOR, (int) beta.members.get(user.id));

        sample.findViewById(R.id.cpb_complete).performClick();
        assertTrue(sample.isFinishing());
        // the drawer lists the new company first: a tap switches to it
        final RecyclerView list = (RecyclerView) menu.findViewById(R.id.rv_cm_select);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Beta", ((TextView) list.getChildAt(0).findViewById(R.id.tv_company_list_item)).getText().toString());
        list.getChildAt(0).performClick();
        waitUntil(() -> beta.id.equals(UserSession.getCompanyId()) && beta.id.equals(user.currentCompany));
    }

    @Test
    public void userWithoutCompanyCreatesOne() throws Exception {
        account("13800000202", "secret1", "Newbie", null);
        CompanyCreateAndBoundActivity start = firstSteps("13800000202", "secret1");
        start.findViewById(R.id.cpb_create_company).performClick();
        enterInDialog("");
        waitUntil(() -> start.getString(R.string.please_input_create_company_name).equals(ShadowToast.getTextOfLatestToast()));
        start.findViewById(R.id.cpb_create_company).performClick();
        enterInDialog("Gamma");

        InviteCompanyMembersActivity invite = follow(InviteCompanyMembersActivity.class);
        invite.findViewById(R.id.cpb_next_step).performClick();
        follow(FlowerSampleActivity.class).findViewById(R.id.cpb_complete).performClick();
        follow(LoginWaitActivity.class);
        follow(HomeActivity.class);
        assertEquals("Gamma", UserSession.getCompanyName());
        assertEquals(companyNamed("Gamma").id, server.store().findUser("13800000202").currentCompany);
    }

    @Test
    public void joinByBindCode() throws Exception {
        Store.Company acme = server.store().companies.get(account("13800000203", "secret1", "Boss", "Acme").currentCompany);
        Store.User user = account("13800000204", "secret1", "Zhang San", null);
        CompanyCreateAndBoundActivity start = firstSteps("13800000204", "secret1");
        start.findViewById(R.id.cpb_bound_company).performClick();
        enterInDialog("000000".equals(acme.bindCode) ? "111111" : "000000");
        waitUntil(() -> "No company has this bind code".equals(ShadowToast.getTextOfLatestToast()));
        start.findViewById(R.id.cpb_bound_company).performClick();
        enterInDialog(acme.bindCode);
        waitUntil(() -> start.getString(R.string.bound_request_sent).equals(dialogMessage()));
        assertTrue(acme.joinRequests.containsKey(user.id));
        assertFalse(acme.members.containsKey(user.id));
    }

    @Test
    public void joinByScannedBindLinkFromDrawer() throws Exception {
        Store.Company acme = server.store().companies.get(account("13800000205", "secret1", "Boss", "Acme").currentCompany);
        Store.User user = account("13800000206", "secret2", "Zhang San", "Beta");
        HomeActivity home = logIn("13800000206", "secret2");
        QrCodeScanActivity scanner = scanner(home);
        CaptureActivity.deliverDecodedText("https://www.primary.example/qrcode?action=bind&code=" + acme.bindCode);
        assertEquals(home.getString(R.string.ensure_bound_new_company), dialogMessage());
        confirm();
        waitUntil(() -> home.getString(R.string.bound_company_success).equals(dialogMessage()));
        assertTrue(acme.joinRequests.containsKey(user.id));
        assertFalse(acme.members.containsKey(user.id));
        confirm();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void bindDealerByScannedLink() throws Exception {
        Store.User user = account("13800000207", "secret2", "Zhang San", "Beta");
        server.store().module(PersonalRoutes.Data.class).dealers.put("D-77", "North dealer");
        HomeActivity home = logIn("13800000207", "secret2");
        scanner(home);
        CaptureActivity.deliverDecodedText("https://www.secondary.example/qrcode?action=dealer&code=D-77");
        waitUntil(() -> home.getString(R.string.dealer_bind_success).equals(dialogMessage()));
        assertEquals("D-77", server.store().module(PersonalRoutes.Data.class).userDealer.get(user.id));
    }

    @Test
    public void dissolveCompanyWithSmsCode() throws Exception {
        Store.User user = account("13800000208", "secret1", "Boss", "Acme");
        Store.Company acme = server.store().companies.get(user.currentCompany);
        Store.User member = account("13800000209", "secret1", "Staff", null);
        acme.members.put(member.id, Store.ROLE_RELEVANT);
        member.currentCompany = acme.id;
        HomeActivity home = logIn("13800000208", "secret1");
        View page = companyTab(home);
        page.findViewById(R.id.iv_right_first).performClick();
        assertTrue(clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                home.getString(R.string.xml_logout_company)));
        confirm();

        DisconnectedCompanySendCodeActivity verify = follow(DisconnectedCompanySendCodeActivity.class);
        verify.findViewById(R.id.sgb_send_code).performClick();
        waitUntil(() -> server.store().lastCode("dismiss", "13800000208") != null);
        String code = server.store().lastCode("dismiss", "13800000208");
        ((EditText) verify.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.cpb_active).performClick();
        waitUntil(() -> "Wrong verification code".equals(progressMessage(verify)));
        ((EditText) verify.findViewById(R.id.et_code)).setText(code);
        verify.findViewById(R.id.cpb_active).performClick();

        DisconnectedCompanyActivity dissolve = follow(DisconnectedCompanyActivity.class);
        assertTrue(server.store().companies.containsKey(acme.id));
        dissolve.findViewById(R.id.cpb_disconnected).performClick();
        follow(LoginWaitActivity.class);
        follow(CompanyCreateAndBoundActivity.class);
        assertFalse(server.store().companies.containsKey(acme.id));
        assertEquals("", user.currentCompany);
        assertEquals("", member.currentCompany);
    }

    // ---- the user's steps

    /** A user in no company logs in: the program offers to create or join one. */
    private CompanyCreateAndBoundActivity firstSteps(String phone, String password) throws Exception {
        SplashActivity splash = launch();
        if (splash.findViewById(R.id.et_username) == null) {
            splash.findViewById(R.id.but_splash_quickly_experience).performClick();
        }
        waitUntil(() -> splash.findViewById(R.id.et_username) != null);
        ((EditText) splash.findViewById(R.id.et_username)).setText(phone);
        ((EditText) splash.findViewById(R.id.et_password)).setText(password);
        splash.findViewById(R.id.cpb_login).performClick();
        follow(LoginWaitActivity.class);
        return follow(CompanyCreateAndBoundActivity.class);
    }

    /** The company tab, once it shows the company's info. */
    private View companyTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.rl_home_page_4).performClick();
        View page = assertVisible(home, CompanyFragment.class).getView();
        waitUntil(textIs(page.findViewById(R.id.tv_company_name), UserSession.getCompanyName()));
        return page;
    }

    private QrCodeScanActivity scanner(HomeActivity home) throws Exception {
        openDrawer(home).findViewById(R.id.ll_open_qrcode).performClick();
        return follow(QrCodeScanActivity.class);
    }

    private Store.Company companyNamed(String name) throws Exception {
        waitUntil(() -> {
            for (Store.Company c : server.store().companies.values()) {
                if (c.name.equals(name)) {
                    return true;
                }
            }
            return false;
        });
        for (Store.Company c : server.store().companies.values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    private static String progressMessage(android.app.Activity screen) {
        View text = screen.findViewById(R.id.tv_progress_message);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
