/*
 * Drives the home page's approvals tab under Robolectric, with accounts, reports and join requests
 * put straight into the backend store before login, and checks both the screen and the store
 * afterwards. The first test gives a company owner two pending reports from one member. It
 * approves the first by dragging its row right and rejects the other by dragging it left,
 * following the counts in the titles. The second test seeds a join request, opens it from the join
 * page and turns it down. It then hands the closed screen's result back to the home activity so
 * the page reloads.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.UserBoundCheckActivity;
import cn.weldato.lightning.fragment.CheckBoundApplyFragment;
import cn.weldato.lightning.fragment.CheckFragment;
import cn.weldato.lightning.fragment.CheckReportFragment;

import org.junit.Test;


import backend.ReportData;
import backend.Store;

/** The earlier approvals tab, hosted by the home page: reports approved or rejected by dragging them off the list, requests to join. */
public class LegacyApprovalsTest extends ProgramTestCase {

    /**
     * Builds a report in the approving state and sets approverId, which puts it in that user's
     * queue to decide.
     */
    private ReportData.Report waiting(Store.Company company, Store.User applicant, Store.User approver, String amount) {
        ReportData.Report r = report(company, applicant, ReportData.APPROVING, "11", "Travel", amount);
        r.approverId = approver.id;
        return r;
    }

    /** Drags the list's row at position sideways by dx, as a finger does. */
    private static void drag(ListView list, int position, float dx) {
        // getChildAt counts only laid-out rows, so the adapter position is shifted by the first
        // visible one; with no scrolling, position 2 is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The drag starts a quarter of the way in and at the row's vertical middle, which leaves
        // room to drag either way.
        float x = list.getWidth() / 4f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of a quarter of dx each, 10 ms apart, then the up at 50 ms. For dx = 600 the
        // finger passes x+150, +300, +450 and +600, so the list sees a gradual swipe rather than a
        // jump.
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void reportsAreApprovedAndRejectedBySwiping() throws Exception {
        Store.User boss = account("13800001401", "secret1", "Zhao Qiang", "Acme");
        // Only the owner's account names a company, so the store's first company is Acme.
        Store.Company acme = server.store().companies.values().iterator().next();
        Store.User staff = account("13800001402", "secret1", "Sun Li", null);
        // Sun Li becomes a member, which lets her reports reach the owner.
        acme.members.put(staff.id, Store.ROLE_RELEVANT);
        ReportData.Report first = waiting(acme, staff, boss, "80");
        ReportData.Report second = waiting(acme, staff, boss, "20");
        HomeActivity home = logIn("13800001401", "secret1");
        showTab(home, new CheckFragment());
        final CheckFragment tab = assertVisible(home, CheckFragment.class);

        // the tab's pager shows its report page once laid out
        waitUntil(() -> page(tab, CheckReportFragment.class) != null);
        final View reports = page(tab, CheckReportFragment.class).getView();
        waitUntil(textIs(reports.findViewById(R.id.tv_gray_title), "待审批(2)"));
        // The amount header totals the pending reports: 80 + 20 = 100.00.
        assertEquals("\uffe5100.00", ((TextView) reports.findViewById(R.id.tv_amount)).getText().toString());
        final ListView list = (ListView) reports.findViewById(R.id.pslv_check_report);
        // rows: the list's pull header, Sun Li's section, her two reports
        waitUntil(() -> list.getChildCount() >= 4);
        // Adapter count less header and footer views: one section row plus two reports gives 3.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("Sun Li", ((TextView) list.getChildAt(1).findViewById(R.id.tv_realname)).getText().toString());

        // A rightward drag of 60% of the width on the first report approves it.
        drag(list, 2, list.getWidth() * 0.6f);
        waitUntil(() -> first.state == ReportData.APPROVED);
        waitUntil(textIs(reports.findViewById(R.id.tv_gray_title), "待审批(1)"));
        // the tab's title counts what is left to approve
        waitUntil(() -> withText(tab.getView(), "报销单(1)") != null);
        // Only the section row and the second report are left, so the count is 2.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The second report has moved up into position 2, and a leftward drag rejects it.
        drag(list, 2, -list.getWidth() * 0.6f);
        waitUntil(() -> second.state == ReportData.REJECTED);
        waitUntil(textIs(reports.findViewById(R.id.tv_gray_title), "待审批(0)"));
    }

    @Test
    public void requestsToJoinAreListedAndOneIsTurnedDown() throws Exception {
        account("13800001403", "secret1", "Zhao Qiang", "Acme");
        Store.Company acme = server.store().companies.values().iterator().next();
        Store.User zhang = account("13800001404", "secret1", "Zhang San", null);
        // Seeds a pending request keyed by user id without going through the app.
        acme.joinRequests.put(zhang.id, 1714953600L);
        HomeActivity home = logIn("13800001403", "secret1");
        showTab(home, new CheckFragment());
        final CheckFragment tab = assertVisible(home, CheckFragment.class);

        // the join page's title counts the requests, the page lists them; a tap opens one
        waitUntil(() -> clickText(tab.getView(), "绑定申请(1)"));
        final View pager = tab.getView().findViewById(R.id.vp_check);
        // The pager settles by scrolling, so computeScroll is called on each check to move it on
        // until the join page is shown.
        waitUntil(() -> {
            pager.computeScroll();
            return page(tab, CheckBoundApplyFragment.class) != null && page(tab, CheckBoundApplyFragment.class).getView().isShown();
        });
        View row = rowWith(page(tab, CheckBoundApplyFragment.class).getView(), "Zhang San");
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // Goes through the ListView's own item-click path with the row's real position and id, as
        // a tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        UserBoundCheckActivity check = follow(UserBoundCheckActivity.class);
        check.findViewById(R.id.tv_reject).performClick();
        waitUntil(() -> acme.joinRequests.isEmpty() && check.isFinishing());

        // back on the page, the request is gone
        shadowOf(home).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitUntil(() -> findRow(page(tab, CheckBoundApplyFragment.class).getView(), "Zhang San") == null);
        waitUntil(() -> withText(tab.getView(), "绑定申请(0)") != null);
        // Turning the request down leaves Zhang San outside the company.
        assertFalse(acme.members.containsKey(zhang.id));
    }
}
