/*
 * Runs the home screen end to end against the fake server. Each test creates an account, logs in,
 * and then uses the tabs and the sliding drawer, waiting on the UI. Store objects are shared with
 * the server, so a test seeds them before login (wait counters, a second company, messages) and
 * reads them afterwards to see what the app's calls changed. One test restarts the app by
 * finishing the activity, clearing the session and launching again. companyRow finds a drawer row
 * by its company label.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.fragment.CompanyFragment;
import cn.weldato.lightning.fragment.MessageFragment;
import cn.weldato.lightning.fragment.homepage.ExpenseFragment;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.session.UserSession;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import backend.HomeRoutes;
import backend.Store;

/** The home screen's jobs, from the launcher: the tabs, switching company, messages, logging out. */
public class HomeTest extends ProgramTestCase {

    @Test
    public void homeShowsTabsCountsAndDrawer() throws Exception {
        final Store.User user = account("13800000001", "secret1", "Wang Lei", "Acme");
        // The counter gives 2 only for this user and 0 for anyone else, so both the home badge and
        // the drawer's company row must show 2.
        HomeRoutes.addWaitCounter(server.store(), new HomeRoutes.WaitCounter() {
            @Override
            public int count(Store store, Store.Company company, Store.User u) {
                return u == user ? 2 : 0;
            }
        });
        final HomeActivity home = logIn("13800000001", "secret1");

        // After login, tab 1 is selected and shows PersonalFragment; selecting tab 4 below must
        // take the selection off it.
        assertTrue(home.findViewById(R.id.rl_home_page_1).isSelected());
        assertVisible(home, PersonalFragment.class);
        // The count reaches the badge only after the server answers, so its text is waited for
        // before its visibility is checked.
        waitUntil(textIs(home.findViewById(R.id.tv_new_wait_report), "2"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_new_wait_report).getVisibility());

        home.findViewById(R.id.rl_home_page_2).performClick();
        assertVisible(home, TodoFragment.class);
        home.findViewById(R.id.rl_home_page_3).performClick();
        assertVisible(home, ExpenseFragment.class);
        home.findViewById(R.id.rl_home_page_4).performClick();
        final CompanyFragment company = assertVisible(home, CompanyFragment.class);
        assertTrue(home.findViewById(R.id.rl_home_page_4).isSelected());
        assertFalse(home.findViewById(R.id.rl_home_page_1).isSelected());
        waitUntil(textIs(company.getView().findViewById(R.id.tv_company_name), "Acme"));
        // each tab loaded its first page from the server, and every call was answered
        for (String page : new String[]{"cover/unsubmit/list", "todo/list", "cover/list", "company/info"}) {
            assertTrue(page, server.calls.contains("/mobile/v3/" + page + " 0"));
        }
        // Any call not ending in " 0" fails, with the call itself as the message.
        for (String call : server.calls) {
            assertTrue(call, call.endsWith(" 0"));
        }

        View menu = openDrawer(home);
        assertEquals("Wang Lei", ((TextView) menu.findViewById(R.id.tv_realname)).getText().toString());
        View row = companyRow(menu, "Acme");
        // The current company's drawer row is selected and carries the same wait count as the home
        // badge.
        waitUntil(textIs(row.findViewById(R.id.tv_new_wait), "2"));
        assertTrue(row.isSelected());
        // A fresh account has no WeChat binding, so the drawer shows the unbound label.
        assertEquals(home.getString(R.string.wechat_unbound),
                ((TextView) menu.findViewById(R.id.tv_weixin_bound)).getText().toString());
    }

    @Test
    public void switchCompanyInDrawerAndKeepItOnNextStart() throws Exception {
        final Store.User user = account("13800000002", "secret2", "Li Na", "Acme");
        // The user gets a second company, but login still opens the first, which stays current.
        final Store.Company beta = server.store().addCompany("Beta", user);
        HomeActivity home = logIn("13800000002", "secret2");
        assertEquals("Acme", UserSession.getCompanyName());

        View menu = openDrawer(home);
        companyRow(menu, "Beta").performClick();
        // The switch counts as done only when both the client session and the server's user record
        // name the new company, so the click must reach the server.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return beta.id.equals(UserSession.getCompanyId()) && beta.id.equals(user.currentCompany);
            }
        });
        // Choosing a company also closes the drawer.
        assertFalse(home.getSlidingMenu().isMenuShowing());
        home.findViewById(R.id.rl_home_page_4).performClick();
        CompanyFragment company = assertVisible(home, CompanyFragment.class);
        waitUntil(textIs(company.getView().findViewById(R.id.tv_company_name), "Beta"));

        // The next start: a new process resumes the saved login.
        home.finish();
        // Both the in-memory session and the server's current company are blanked. The new company
        // can then only come from the login saved on the device.
        UserSession.clear();
        user.currentCompany = "";
        launch();
        // A saved login passes through LoginWaitActivity straight to home, without the login form.
        follow(LoginWaitActivity.class);
        home = follow(HomeActivity.class);
        assertEquals(beta.id, UserSession.getCompanyId());
        home.findViewById(R.id.rl_home_page_4).performClick();
        company = assertVisible(home, CompanyFragment.class);
        waitUntil(textIs(company.getView().findViewById(R.id.tv_company_name), "Beta"));
        // Starting with the kept company writes it back to the server, refilling the field blanked
        // above.
        assertEquals(beta.id, user.currentCompany);
    }

    @Test
    public void messagesListReadAndDelete() throws Exception {
        Store.User user = account("13800000003", "secret3", "Zhao", "Acme");
        // held is the store's live list for this user, so the is_read and size checks below see
        // the app's calls. Going by the assertions, the list and the screen both put the last
        // added message first, so index 0 is the invitation in both.
        final List<HomeRoutes.Message> held = HomeRoutes.messages(server.store(), user);
        HomeRoutes.addMessage(server.store(), user, "Report approved", "Your travel report was approved", "");
        HomeRoutes.addMessage(server.store(), user, "Invitation", "You were invited to Beta", "");
        final HomeActivity home = logIn("13800000003", "secret3");

        View menu = openDrawer(home);
        // The drawer's dot shows unread messages before the list is opened.
        waitUntil(visible(menu.findViewById(R.id.v_msg_dote)));
        menu.findViewById(R.id.ll_open_push_msg).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visiblePage(home, MessageFragment.class) != null;
            }
        });
        final RecyclerView list = (RecyclerView) visiblePage(home, MessageFragment.class).getView().findViewById(R.id.xrv_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        View first = list.getChildAt(0);
        assertEquals("Invitation", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_message_unread).getVisibility());

        // Opening a message marks only that one read on the server and hides its unread mark; the
        // other stays at 0.
        first.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return held.get(0).is_read == 1
                        && list.getChildAt(0).findViewById(R.id.v_message_unread).getVisibility() != View.VISIBLE;
            }
        });
        assertEquals(0, held.get(1).is_read);

        View page = visiblePage(home, MessageFragment.class).getView();
        // The header's right text enters select mode. Row 1, the approval message, is selected,
        // and delete is confirmed with the option for selected messages.
        page.findViewById(R.id.tv_right_first_text).performClick();
        list.getChildAt(1).performClick();
        page.findViewById(R.id.ll_delete).performClick();
        clickOption(home.getString(R.string.delete_selected_msg));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The delete must reach both the store and the screen, leaving the invitation.
                return held.size() == 1 && list.getChildCount() == 1;
            }
        });
        assertEquals("Invitation", held.get(0).title);
    }

    @Test
    public void logOutFromDrawer() throws Exception {
        account("13800000004", "secret4", "Sun", "Acme");
        HomeActivity home = logIn("13800000004", "secret4");
        // The login's token must be in the store's sessions before logout and gone after it.
        final String token = UserSession.getToken();
        assertTrue(server.store().sessions.containsKey(token));

        View menu = openDrawer(home);
        menu.findViewById(R.id.pll_logout).performClick();
        clickOption(home.getString(R.string.exit_out));
        SplashActivity login = follow(SplashActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server.store().sessions.containsKey(token);
            }
        });
        // Logout also empties the saved login info, so after the session is cleared a new launch
        // stops at the username field instead of resuming.
        assertEquals("", AppConfig.readLoginInfoJson());
        assertNotNull(login.findViewById(R.id.et_username));
        assertTrue(home.isFinishing());

        // The next start shows the login screen again.
        UserSession.clear();
        SplashActivity next = launch();
        waitUntil(visible(next.findViewById(R.id.et_username)));
    }

    // ---- the user's steps

    /** The drawer's row of a company, once the list shows it. */
    private View companyRow(View menu, final String name) throws Exception {
        // Waits for a row whose company label equals the name exactly; rows without that label are
        // skipped.
        final RecyclerView list = (RecyclerView) menu.findViewById(R.id.rv_cm_select);
        final View[] row = new View[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_company_list_item);
                    if (text != null && name.equals(text.getText().toString())) {
                        row[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }
}
