/*
 * Drives the approval side of expense reports under Robolectric and checks the in-memory store's
 * report state, approver and logs. Reports are seeded by recorded and moved to APPROVING by
 * submitted, so most tests begin with a report already waiting on the owner. Extra accounts are
 * made with account and given a company role before anyone signs in. The helpers open the send
 * list through the expense tab's pop-up menu, and find a visible page among nested fragments.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.activity.ReportReferActivity;
import cn.weldato.lightning.activity.ReportSendListActivity;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.fragment.homepage.ExpenseFragment;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.fragment.homepage.expense.person.BaoxiaoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.CompanyData;
import backend.ReportData;
import backend.Store;

/**
 * Expense reports, from the launcher: the member submits them, the owner works through the to-do
 * list and approves, rejects or refers them, the member reviews their own, approved ones are sent.
 */
public class ReportTest extends ExpenseTestCase {

    @Test
    public void submitAllSendsReportsToTheApprover() throws Exception {
        // After submit-all, the seeded report must wait on the owner, and the member's unsubmitted
        // total must drop to 0.00.
        ReportData.Report report = recorded("120", "30");
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
        // Finding the Travel row first makes sure the unsubmitted list has loaded before
        // submit-all is pressed.
        row((RecyclerView) page.findViewById(R.id.xrv_unsubmit), "Travel");
        page.findViewById(R.id.tv_submit_all).performClick();
        confirm();
        waitUntil(() -> report.state == ReportData.APPROVING);
        assertEquals(owner.id, report.approverId);
        waitUntil(textIs(page.findViewById(R.id.tv_total_amount), "0.00"));
    }

    @Test
    public void todoListGroupsReportsByApplicantAndPassesThem() throws Exception {
        ReportData.Report first = submitted(recorded("120"));
        HomeActivity home = logIn("13800000901", "secret1");
        home.findViewById(R.id.rl_home_page_2).performClick();
        RecyclerView list = (RecyclerView) assertVisible(home, TodoFragment.class).getView().findViewById(R.id.rv_unsubmit);
        // Groups are keyed by applicant, so the member's group heads the owner's list, counting 1
        // approval.
        View group = row(list, "Li Lei");
        assertTrue(texts(group).contains(home.getString(R.string.todo_approval, 1)));
        // Tapping the group expands it. The report row, found by its project, must then show the
        // report number.
        tap(list, group);
        assertTrue(texts(row(list, "Beijing")).contains(first.number));

        // The approve button on the group header approves the report. Once the report is approved,
        // the list falls back to the empty text.
        group.findViewById(R.id.tv_todo_approve).performClick();
        waitUntil(() -> first.state == ReportData.APPROVED);
        row(list, home.getString(R.string.todo_empty));
    }

    @Test
    public void approverRemarksOnReceiptAndPassesReportToTheNextApprover() throws Exception {
        // A third account joins the company with ROLE_APPROVAL. The first flowchart gets a step
        // keyed by the owner's id that leads on to this account, so passing forwards the report
        // instead of finishing it.
        Store.User wang = account("13800000903", "secret3", "Wang", null);
        acme.members.put(wang.id, Store.ROLE_APPROVAL);
        server.store().module(CompanyData.class).of(server.store(), acme).flowcharts.get(0)
                .steps.put(owner.id, new String[]{"0", wang.id});
        ReportData.Report report = submitted(recorded("120"));
        HomeActivity home = logIn("13800000901", "secret1");
        ReportDetailActivity detail = openFromTodo(home, report);
        LinearLayout receipts = (LinearLayout) detail.findViewById(R.id.ll_receipt_list);
        // The test waits for both the receipt row and the action bar before acting on the detail.
        waitUntil(() -> receipts.getChildCount() == 1 && detail.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);

        receipts.getChildAt(0).findViewById(R.id.rl_receipt_info).performClick();
        ReceiptRecordActivity receipt = follow(ReceiptRecordActivity.class);
        ((TextView) receipt.findViewById(R.id.et_input_comment)).setText("The date is unclear");
        // Finishing the receipt screen does not hand its result to the detail here. The result
        // code and intent are therefore passed on by hand, and the typed comment travels with
        // them.
        receipt.finish();
        shadowOf(detail).receiveResult(receipt.getIntent(), shadowOf(receipt).getResultCode(), shadowOf(receipt).getResultIntent());
        // After Pass, the report stays APPROVING with the next account as approver. The comment is
        // stored as the first comment on the first receipt.
        assertTrue(clickText(detail.findViewById(R.id.ll_action), "Pass"));
        waitUntil(detail::isFinishing);
        assertEquals(wang.id, report.approverId);
        assertEquals(ReportData.APPROVING, report.state);
        assertEquals("The date is unclear", report.receipts.get(0).comments.get(0).get("comment"));
    }

    @Test
    public void rejectedReportGoesBackToItsMakerWithTheReason() throws Exception {
        ReportData.Report report = submitted(recorded("120"));
        HomeActivity home = logIn("13800000901", "secret1");
        ReportDetailActivity detail = openFromTodo(home, report);
        // Reject appears only once the actions load. The reason typed in the dialog is logged as
        // "Reject: " followed by the reason, and the report becomes REJECTED.
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_action), "Reject"));
        enterInDialog("No invoice attached");
        waitUntil(detail::isFinishing);
        assertEquals(ReportData.REJECTED, report.state);
        assertEquals("Reject: No invoice attached", report.logs.get(report.logs.size() - 1).action);
    }

    @Test
    public void approverRefersReportToAnotherMember() throws Exception {
        Store.User wang = account("13800000903", "secret3", "Wang", null);
        // The new member gets ROLE_RELEVANT before the refer list opens, and is then picked there
        // by name.
        acme.members.put(wang.id, Store.ROLE_RELEVANT);
        ReportData.Report report = submitted(recorded("120"));
        HomeActivity home = logIn("13800000901", "secret1");
        ReportDetailActivity detail = openFromTodo(home, report);
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_action), "Refer"));
        ReportReferActivity refer = follow(ReportReferActivity.class);
        row(find(refer.findViewById(android.R.id.content), ListView.class), "Wang").performClick();
        // The right title text confirms the choice. The report stays APPROVING, with the picked
        // member as approver.
        refer.findViewById(R.id.tv_right_first_text).performClick();
        waitUntil(refer::isFinishing);
        assertEquals(wang.id, report.approverId);
        assertEquals(ReportData.APPROVING, report.state);
    }

    @Test
    public void myReportsListRowsThatOpenTheirDetail() throws Exception {
        // The member's own list sums the report's 120 + 30 into ￥150.00. The Travel row shows the
        // same 150.00.
        ReportData.Report report = submitted(recorded("120", "30"));
        HomeActivity home = logIn("13800000902", "secret2");
        home.findViewById(R.id.rl_home_page_3).performClick();
        assertTrue(clickText(assertVisible(home, ExpenseFragment.class).getView(), home.getString(R.string.person)));
        // The person page sits inside nested fragment managers, so shown searches them until
        // BaoxiaoFragment is visible.
        final BaoxiaoFragment mine = shown(home.getSupportFragmentManager(), BaoxiaoFragment.class);
        waitUntil(textIs(mine.getView().findViewById(R.id.tv_total_amount), "￥150.00"));
        String row = texts(row(mine.recyclerView, "Travel")).toString();
        assertTrue(row, row.contains("Beijing") && row.contains("150.00"));

        row(mine.recyclerView, "Travel").performClick();
        ReportDetailActivity detail = follow(ReportDetailActivity.class);
        LinearLayout receipts = (LinearLayout) detail.findViewById(R.id.ll_receipt_list);
        waitUntil(() -> receipts.getChildCount() == 2);
        // The detail opened from the row must carry the same report number as the store.
        assertEquals(report.number, detail.reportItem.getNumber());
    }

    @Test
    public void approvedReportsSentForConfirmationAndAsPdf() throws Exception {
        // The state is set to APPROVED directly, so the owner can send the report without
        // approving it through the screens.
        ReportData.Report report = submitted(recorded("120"));
        report.state = ReportData.APPROVED;
        HomeActivity home = logIn("13800000901", "secret1");
        ReportSendListActivity send = sendFromExpenseMenu(home, R.string.send_confirm_expense);
        // Finding the applicant's row waits for the list to load. The right title text, then send
        // and a confirmation, move the report to CONFIRMING.
        row((ViewGroup) send.findViewById(R.id.rv_list), "Li Lei");
        send.findViewById(R.id.tv_right_first_text).performClick();
        send.findViewById(R.id.cpb_send).performClick();
        confirm();
        waitUntil(send::isFinishing);
        assertEquals(ReportData.CONFIRMING, report.state);

        // The merge option sends the same report again with no confirmation step, and logs it as
        // "Sent as PDF".
        send = sendFromExpenseMenu(home, R.string.send_report_merge);
        row((ViewGroup) send.findViewById(R.id.rv_list), "Li Lei");
        send.findViewById(R.id.tv_right_first_text).performClick();
        send.findViewById(R.id.cpb_send).performClick();
        waitUntil(send::isFinishing);
        assertEquals("Sent as PDF", report.logs.get(report.logs.size() - 1).action);
    }

    // ---- the user's steps

    /** Opens a list of reports to send from the expense tab's menu. */
    private ReportSendListActivity sendFromExpenseMenu(HomeActivity home, int option) throws Exception {
        home.findViewById(R.id.rl_home_page_3).performClick();
        assertVisible(home, ExpenseFragment.class).getView().findViewById(R.id.iv_right_first).performClick();
        // The menu opens as a pop-up window, so its views are taken from Robolectric's latest
        // pop-up, not from the activity. option is a string resource matched by its text.
        assertTrue(clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                home.getString(option)));
        return follow(ReportSendListActivity.class);
    }

    /** The report as submitting it leaves it: waiting for the owner. */
    private ReportData.Report submitted(ReportData.Report report) {
        report.state = ReportData.APPROVING;
        report.approverId = owner.id;
        // The date is stamped as today in yyyy-MM-dd form. Locale.US keeps the digits the same on
        // any default locale.
        report.date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        return report;
    }

    /** The page of type that shows, among the pages of fm and their pages, once it does. */
    private <T extends Fragment> T shown(final FragmentManager fm, final Class<T> type) throws Exception {
        // found carries the match out of the lambda, which can only return a boolean. Items are
        // added only on the call that returns true.
        final List<T> found = new ArrayList<T>();
        waitUntil(() -> {
            // The search runs on a copy so child pages can be appended during the loop. The index
            // loop then walks the pages breadth-first, and expands only pages that are added.
            List<Fragment> pages = new ArrayList<Fragment>(fm.getFragments());
            for (int i = 0; i < pages.size(); i++) {
                if (type.isInstance(pages.get(i)) && pages.get(i).isVisible()) {
                    found.add(type.cast(pages.get(i)));
                    return true;
                }
                if (pages.get(i).isAdded()) {
                    pages.addAll(pages.get(i).getChildFragmentManager().getFragments());
                }
            }
            return false;
        });
        // The first page that was both of the given type and visible is the one returned.
        return found.get(0);
    }
}
