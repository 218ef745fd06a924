/*
 * Drives the company set-up pages, the member lists and the cost tab with its filter screens
 * against the backend store. Tests build users and reports in the store, log in, act on screens,
 * then poll with waitUntil until the store or UserSession shows the effect. The local page helper
 * finds pager fragments by type inside an activity, and the report helper files one bare report
 * per call. Robolectric does not pass results between activities, so the filter test hands each
 * finished screen's result to its caller, in reverse order of opening.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.CompanyInfoActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.UserEditActivity;
import cn.weldato.lightning.activity.filter.FilterActivity;
import cn.weldato.lightning.activity.filter.FilterListActivity;
import cn.weldato.lightning.adapter.list.ReportAdapter;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.fragment.AppUserManagerFragment;
import cn.weldato.lightning.fragment.BoundCompanyFragment;
import cn.weldato.lightning.fragment.CostFragment;
import cn.weldato.lightning.fragment.CreateCompanyFragment;
import cn.weldato.lightning.fragment.WechatUserManagerFragment;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.OrderStatusView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.ReportData;
import backend.Store;

/** The earlier version's company pager, cost tab with its filters and member lists. */
public class LegacyCompanyTest extends ProgramTestCase {

    @Before
    public void notFirstLaunch() {
        AppConfig.setFirstLaunch(false);
    }

    /**
     * Unlike the page helper used on tabs, this one searches an activity's fragment manager and
     * returns the first fragment of the type. If there is none, the test fails with the type's
     * name.
     */
    private static <T extends Fragment> T page(CompanyInfoActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Sets only the company, user, state and date on the report, where the date ends in the
     * state's number. The user's current company decides which company the report is filed under.
     */
    private void report(Store.User user, int state) {
        ReportData.Report r = new ReportData.Report();
        r.companyId = user.currentCompany;
        r.userId = user.id;
        r.state = state;
        r.date = "2024-05-0" + state;
        server.store().module(ReportData.class).add(r);
    }

    @Test
    public void companyInfoCreatesACompanyOrAsksToJoinOneByItsBindCode() throws Exception {
        account("13800000030", "secret1", "Zhou", "Acme");
        Store.User other = account("13800000031", "secret1", "Wu", "Beta");
        // The other account's own company is looked up so its bind code can be typed later.
        Store.Company beta = server.store().companies.get(other.currentCompany);
        logIn("13800000030", "secret1");
        CompanyInfoActivity screen = start(CompanyInfoActivity.class);

        View create = page(screen, CreateCompanyFragment.class).getView();
        // An empty company name is refused with a toast before any request.
        create.findViewById(R.id.cpb_complete).performClick();
        assertEquals("请输入企业名", ShadowToast.getTextOfLatestToast());
        ((TextView) create.findViewById(R.id.et_company_name)).setText("Gamma");
        create.findViewById(R.id.cpb_complete).performClick();
        // The session's company name changing shows the company was made and made current; the
        // session's company id then finds it in the store.
        waitUntil(() -> "Gamma".equals(UserSession.getCompanyName()));
        Store.Company gamma = server.store().companies.get(UserSession.getCompanyId());
        assertEquals("Gamma", gamma.name);
        assertTrue(gamma.members.containsKey(UserSession.getUserId()));

        View bind = page(screen, BoundCompanyFragment.class).getView();
        ((TextView) bind.findViewById(R.id.et_company_name)).setText("12345");
        bind.findViewById(R.id.cpb_complete).performClick();
        assertEquals("请输入6位绑定码!", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.et_company_name)).setText(beta.bindCode);
        bind.findViewById(R.id.cpb_complete).performClick();
        // Success shows a dialog with the bound_request_sent text, and the request is recorded in
        // the other company's joinRequests under the current user's id.
        waitUntil(() -> screen.getString(R.string.bound_request_sent).equals(dialogMessage()));
        assertTrue(beta.joinRequests.containsKey(UserSession.getUserId()));
    }

    @Test
    public void userListsShowTheMembersWithTheirRightsAndATapOpensOne() throws Exception {
        Store.User admin = account("13800000032", "secret1", "Zheng", "Acme");
        Store.User member = account("13800000033", "secret1", "Feng", null);
        server.store().companies.get(admin.currentCompany).members.put(member.id, Store.ROLE_RELEVANT);
        HomeActivity home = logIn("13800000032", "secret1");

        AppUserManagerFragment appUsers = showTab(home, new AppUserManagerFragment());
        ListView list = (ListView) appUsers.getView();
        // With two users the adapter holds 5 rows, the admin at position 2 and the member at 4, so
        // the other three are not user rows.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        // Rows are built straight from the adapter with no convertView, so they need not be laid
        // out on screen.
        View adminRow = list.getAdapter().getView(2, null, list);
        assertEquals("Zheng", ((TextView) adminRow.findViewById(R.id.tv_realname)).getText().toString());
        assertEquals("Admin/Observer", ((TextView) adminRow.findViewById(R.id.tv_provity)).getText().toString());
        View memberRow = list.getAdapter().getView(4, null, list);
        assertEquals("Feng", ((TextView) memberRow.findViewById(R.id.tv_realname)).getText().toString());
        // A member with ROLE_RELEVANT shows an empty rights label, unlike the admin's.
        assertEquals("", ((TextView) memberRow.findViewById(R.id.tv_provity)).getText().toString());
        // The edit screen receives the tapped member as the serializable user extra, whose id must
        // match the store's.
        list.performItemClick(memberRow, 4, 0);
        UserEditActivity edit = follow(UserEditActivity.class);
        assertEquals(member.id, ((cn.weldato.lightning.domain.protocol.UserList.User) edit.getIntent().getSerializableExtra("user")).id);

        WechatUserManagerFragment wechatUsers = showTab(home, new WechatUserManagerFragment());
        ListView wechatList = (ListView) wechatUsers.getView();
        waitUntil(() -> wechatList.getAdapter().getCount() == 5);
        // The WeChat list uses the same row layout and order, so the member is again at position
        // 4.
        assertEquals("Feng", ((TextView) wechatList.getAdapter().getView(4, null, wechatList)
                .findViewById(R.id.tv_realname)).getText().toString());
    }

    @Test
    public void costTabListsTheReportsOfAStateAndTheFilterNarrowsThemToASubmitter() throws Exception {
        Store.User admin = account("13800000034", "secret1", "Chen", "Acme");
        Store.User member = account("13800000035", "secret1", "Yang", null);
        // The member's current company is set by hand so the report helper files their report
        // under the admin's company.
        member.currentCompany = admin.currentCompany;
        server.store().companies.get(admin.currentCompany).members.put(member.id, Store.ROLE_RELEVANT);
        // Two approving reports, one per user, plus one reimbursed report that must not appear on
        // the approving page.
        report(admin, ReportData.APPROVING);
        report(member, ReportData.APPROVING);
        report(admin, ReportData.REIMBURSED);
        HomeActivity home = logIn("13800000034", "secret1");

        CostFragment cost = showTab(home, new CostFragment());
        ViewPager pager = (ViewPager) cost.getView().findViewById(R.id.vp_cost);
        // Five status pages are expected once the pager is built; the test treats page 1 as the
        // approving list, which holds both approving reports.
        waitUntil(() -> pager.getChildCount() == 5);
        pager.setCurrentItem(1);
        // The page view is an OrderStatusView whose adapter is cast to ReportAdapter to read how
        // many reports it holds.
        ReportAdapter approving = (ReportAdapter) ((OrderStatusView) pager.getChildAt(1)).getAdapter();
        waitUntil(() -> approving.getDataCount() == 2);

        cost.getView().findViewById(R.id.iv_right_first).performClick();
        FilterActivity filter = follow(FilterActivity.class);
        // ctv_submit opens the submitter list; after a pick it shows the chosen name.
        filter.findViewById(R.id.ctv_submit).performClick();
        FilterListActivity submitters = follow(FilterListActivity.class);
        ListView list = (ListView) submitters.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Position 1 is taken to be the member; the label check after the result is delivered
        // confirms it.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // Finishing fixes the list screen's result, which is then delivered to the filter screen
        // under a fresh Intent naming the list class.
        submitters.finish();
        shadowOf(filter).receiveResult(new Intent(filter, FilterListActivity.class),
                shadowOf(submitters).getResultCode(), shadowOf(submitters).getResultIntent());
        assertEquals("Yang", ((TextView) filter.findViewById(R.id.ctv_submit)).getText().toString());

        filter.findViewById(R.id.tv_right_first_text).performClick();
        // The filter's result code goes to home with a null data intent, and the approving page
        // must then shrink to the member's single report.
        shadowOf(home).receiveResult(new Intent(home, FilterActivity.class), shadowOf(filter).getResultCode(), null);
        waitUntil(() -> approving.getDataCount() == 1);
        assertEquals("Yang", approving.getItem(0).realname);
    }
}
