/*
 * Drives the personal-record tab of the home screen from start to finish. Accounts, companies and
 * reports are put straight into the server's store, and receipts are saved through the app's own
 * receipt API as the logged-in user. The tab is then shown on the home screen. Each test waits for
 * the tab's pages to load, reads their title totals, and taps rows and buttons. It then checks the
 * effect in the store, such as a report's state changing after a confirm, a withdraw or a submit.
 * Pages are reached through showPage, which steps the pager by hand until the wanted page is on
 * screen.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.PersonalRecordReportDetailActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.fragment.PersonalRecordFragment;
import cn.weldato.lightning.fragment.personalrecord.CheckingFragment;
import cn.weldato.lightning.fragment.personalrecord.ConfirmReceivablesFragment;
import cn.weldato.lightning.fragment.personalrecord.UnSubmitFragment;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

import org.junit.Test;


import backend.ReportData;
import backend.Store;

/** The earlier personal-record tab, hosted by the home page: unsubmitted, being approved, money to confirm, a report's detail. */
public class LegacyRecordTest extends ProgramTestCase {

    /**
     * Builds a report waiting on approver. The inherited six-argument helper makes the base
     * report. This method then adds the approver, a batch id and one Approve log entry dated like
     * the report. The detail screen later lists that entry as the report's only history row.
     */
    private ReportData.Report report(Store.Company company, Store.User applicant, Store.User approver, int state, String amount) {
        ReportData.Report r = report(company, applicant, state, "11", "Travel", amount);
        r.approverId = approver.id;
        r.batchId = "9";
        ReportData.Log step = new ReportData.Log();
        step.uid = approver.id;
        step.realname = approver.realname;
        step.action = "Approve";
        step.start = r.date;
        r.logs.add(step);
        return r;
    }

    /** Records a receipt of project's through the program's own receipt service, as the receipt screen does. */
    private void receipt(android.content.Context context, String project, String amount) throws Exception {
        // The flag sits in a one-element array because the anonymous handler can only capture
        // effectively final locals. It turns true only on errorCode 0, so a failed save never
        // satisfies the wait below.
        final boolean[] saved = {false};
        // The token and company id are read from UserSession, so the receipt belongs to whoever
        // logged in last and to their current company.
        ApiClient.getReceiptApi().saveReceipt(null, null, null, null, UserSession.getToken(), UserSession.getCompanyId(), 2,
                "", 0, false, "11", project, amount, "2024-05-06", "", null,
                new AsyncHttpResponseHandler<Response>(context, Response.class) {
                    @Override
                    public void onSuccess(Response entity, int errorCode, String message) {
                        saved[0] = errorCode == 0;
                    }
                });
        // Blocks until the server has answered, so the receipt exists before the tab loads its
        // lists.
        waitUntil(() -> saved[0]);
    }

    /** Shows the tab's page titled title, scrolling the pager as its frames would. */
    private void showPage(final PersonalRecordFragment tab, String title, final Class<? extends Fragment> type) throws Exception {
        // clickText must find the title under the tab. If it does not, the assertion fails at once
        // instead of waiting.
        assertTrue(clickText(tab.getView(), title));
        final View pager = tab.getView().findViewById(R.id.vp_personal_record);
        // Each pass advances the pager's scroller by one step, because no frames are drawn to do
        // it. The loop ends only when the wanted page exists and its view is on screen.
        waitUntil(() -> {
            pager.computeScroll();
            // The page is looked up again on every pass because its fragment may not exist yet
            // when the scroll starts.
            return page(tab, type) != null && page(tab, type).getView().isShown();
        });
    }

    @Test
    public void recordTabListsReportsAndActsOnThem() throws Exception {
        // The owner creates Acme. The member is added to it below by direct edits to the store,
        // with ROLE_RELEVANT and Acme as current company, so the member's receipts and reports
        // fall under Acme.
        Store.User owner = account("13800001501", "secret1", "Qian Bo", "Acme");
        Store.User member = account("13800001503", "secret3", "Sun Li", null);
        // Takes the first company in the store, which here is expected to be the owner's Acme.
        Store.Company acme = server.store().companies.values().iterator().next();
        acme.members.put(member.id, Store.ROLE_RELEVANT);
        member.currentCompany = acme.id;
        // The member applies and the owner approves. One report of 80 awaits approval, and one of
        // 30 is sent for confirmation of receipt.
        ReportData.Report approving = report(acme, member, owner, ReportData.APPROVING, "80");
        ReportData.Report sent = report(acme, member, owner, ReportData.CONFIRMING, "30");
        // Logs in as the member, so the tab lists the member's own reports and receipts.
        HomeActivity home = logIn("13800001503", "secret3");
        // Two receipts of project 7, of 55 and 45, both saved as the member.
        receipt(home, "7", "55");
        receipt(home, "7", "45");
        showTab(home, new PersonalRecordFragment());
        final PersonalRecordFragment tab = assertVisible(home, PersonalRecordFragment.class);

        // unsubmitted: the two receipts make one report of their category and project
        waitUntil(() -> page(tab, UnSubmitFragment.class) != null);
        final View unsubmitted = page(tab, UnSubmitFragment.class).getView();
        // The two receipts give 55 + 45 = 100.00 in one report, since receipts of the same
        // category and project are grouped. The title counts reports, not receipts.
        waitUntil(textIs(unsubmitted.findViewById(R.id.tv_title_date), "未提交 ￥100.00 (1张报销单)"));

        // money to confirm: the batch sent for confirmation, confirmed received by its applicant
        showPage(tab, "确认收款", ConfirmReceivablesFragment.class);
        final View confirm = page(tab, ConfirmReceivablesFragment.class).getView();
        // The confirm button appears only once the page has loaded its batch, so the wait checks
        // both that it exists and that it is shown.
        waitUntil(() -> confirm.findViewById(R.id.cpb_confirm) != null && confirm.findViewById(R.id.cpb_confirm).isShown());
        confirm.findViewById(R.id.cpb_confirm).performClick();
        // sent is the store's own object, so the wait sees the server move it to REIMBURSED after
        // the click.
        waitUntil(() -> sent.state == ReportData.REIMBURSED);

        // being approved: the report, its detail with its history, withdrawn from there
        showPage(tab, "审批中", CheckingFragment.class);
        final View checking = page(tab, CheckingFragment.class).getView();
        final ListView list = (ListView) checking.findViewById(R.id.lv_checking);
        // Counts only the adapter items between headers and footers. Two items are expected here,
        // although the title below counts one report.
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Only the 80.00 report counts as being approved.
        assertEquals("审批中 ￥80.00 (1张报销单)", ((TextView) checking.findViewById(R.id.tv_title_date)).getText().toString());
        // Builds the view for the second item after the headers straight from the adapter. This
        // avoids relying on list children, which need a layout pass.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        row.findViewById(R.id.ll_receipt_item).performClick();
        PersonalRecordReportDetailActivity detail = follow(PersonalRecordReportDetailActivity.class);
        final ViewGroup history = (ViewGroup) detail.findViewById(R.id.ll_check_history);
        // The detail loads its history asynchronously. Its single child is the log entry added by
        // the report helper.
        waitUntil(() -> history.getChildCount() == 1);
        assertEquals("Approve", ((TextView) history.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
        final ViewGroup actions = (ViewGroup) detail.findViewById(R.id.ll_action);
        // For an approving report opened by its applicant, the first action button is Withdraw.
        assertEquals("Withdraw", ((TextView) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(0).performClick();
        // Withdrawing sends the report back to UNSUBMITTED in the store, and the detail screen
        // then closes.
        waitUntil(() -> approving.state == ReportData.UNSUBMITTED);
        waitUntil(detail::isFinishing);
    }

    @Test
    public void unsubmittedReportsAreSubmittedFromTheirDetailOneByOneOrAllAtOnce() throws Exception {
        // The owner both creates the company and logs in, so the reports of owner.currentCompany
        // are the owner's own.
        Store.User owner = account("13800001502", "secret1", "Qian Bo", "Acme");
        HomeActivity home = logIn("13800001502", "secret1");
        // The receipts group by project: project 7 gets 55 + 10 = 65, project 8 gets 45 and
        // project 9 gets 30. That makes three reports totalling 140.00, as the title check below
        // expects.
        receipt(home, "7", "55");
        receipt(home, "7", "10");
        receipt(home, "8", "45");
        receipt(home, "9", "30");
        showTab(home, new PersonalRecordFragment());
        final PersonalRecordFragment tab = assertVisible(home, PersonalRecordFragment.class);
        waitUntil(() -> page(tab, UnSubmitFragment.class) != null);
        final View unsubmitted = page(tab, UnSubmitFragment.class).getView();
        waitUntil(textIs(unsubmitted.findViewById(R.id.tv_title_date), "未提交 ￥140.00 (3张报销单)"));

        // a report opens in create mode with its receipts, gets one more and is submitted from there
        rowWith(unsubmitted, "￥65.00").findViewById(R.id.ll_receipt_item).performClick();
        PersonalRecordReportDetailActivity detail = follow(PersonalRecordReportDetailActivity.class);
        final ViewGroup receipts = (ViewGroup) detail.findViewById(R.id.ll_receipt_list);
        // Both receipts of project 7 are listed in the detail before one is added.
        waitUntil(() -> receipts.getChildCount() == 2);
        assertTrue(clickText(detail.findViewById(R.id.ll_action), "添加票据"));
        // The receipt screen opened from the detail adds its receipt to this report. Saving 5
        // takes the report to three receipts and 70.
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        ((TextView) record.findViewById(R.id.et_amount)).setText("5");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(() -> receipts.getChildCount() == 3);
        // Submitting the 70 report leaves 45 + 30 = 75.00 in two reports.
        assertTrue(clickText(detail.findViewById(R.id.ll_action), "提交"));
        waitUntil(detail::isFinishing);
        waitUntil(textIs(unsubmitted.findViewById(R.id.tv_title_date), "未提交 ￥75.00 (2张报销单)"));

        // another by its row's own button, the last with "submit all"
        rowWith(unsubmitted, "￥45.00").findViewById(R.id.cpb_submit_single).performClick();
        waitUntil(textIs(unsubmitted.findViewById(R.id.tv_title_date), "未提交 ￥30.00 (1张报销单)"));
        // Submit all sends the last one. The check then requires every report of the company to be
        // APPROVING, which also covers the two submitted earlier.
        unsubmitted.findViewById(R.id.cpb_submit_all).performClick();
        // Reads the store on every pass and returns false at the first report not yet APPROVING.
        waitUntil(() -> {
            for (ReportData.Report r : server.store().module(ReportData.class).ofCompany(owner.currentCompany)) {
                if (r.state != ReportData.APPROVING) {
                    return false;
                }
            }
            return true;
        });
    }
}
