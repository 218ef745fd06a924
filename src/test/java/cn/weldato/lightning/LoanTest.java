package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoanApplyActivity;
import cn.weldato.lightning.activity.LoanApplyApproveActivity;
import cn.weldato.lightning.activity.LoanHistoryActivity;
import cn.weldato.lightning.activity.LoanOngoingActivity;
import cn.weldato.lightning.activity.LoanReferActivity;
import cn.weldato.lightning.activity.LoanRepaymentChooseReceiptActivity;
import cn.weldato.lightning.activity.LoanRepaymentDetailActivity;
import cn.weldato.lightning.activity.LoanRepaymentingActivity;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.CompanyData;
import backend.LoanRoutes;
import backend.ReceiptData;
import backend.Store;

/** Loans, from the launcher: applying, approving and paying out, repaying with receipts, confirming repayments. */
public class LoanTest extends ProgramTestCase {
    /**
     * Set anew for each test by the method below, since JUnit creates a fresh instance per test.
     */
    private Store.User approver, borrower;
    private Store.Company company;

    /**
     * Runs before every test. The approver's account creates Acme, and the borrower joins it with
     * ROLE_RELEVANT and Acme as current company. Acme's loanPlugin is turned on.
     */
    @Before
    public void company() throws Exception {
        approver = account("13800002001", "secret1", "An Approver", "Acme");
        borrower = account("13800002002", "secret2", "Bo Borrower", null);
        company = server.store().companies.get(approver.currentCompany);
        company.members.put(borrower.id, Store.ROLE_RELEVANT);
        borrower.currentCompany = company.id;
        company.loanPlugin = true;
    }

    @Test
    public void applyForLoan() throws Exception {
        HomeActivity home = logIn("13800002002", "secret2");
        // The ongoing-loan entry sits on the personal tab that the home screen shows after login.
        assertVisible(home, PersonalFragment.class).getView().findViewById(R.id.ll_ongoing_loan).performClick();
        LoanOngoingActivity list = follow(LoanOngoingActivity.class);
        // The empty tip is found now but judged only after the list call below has been seen, so
        // an unfinished load is not taken for an empty list.
        View empty = textView(list, home.getString(R.string.expense_paymentlist_empty_tip));
        waitUntil(() -> server.calls.contains("/mobile/v3/lend/list 0"));
        assertTrue(empty.isShown());

        list.findViewById(R.id.tv_right_first_text).performClick();
        LoanApplyActivity form = follow(LoanApplyActivity.class);
        ((EditText) form.findViewById(R.id.et_loan_reason)).setText("Trip advance");
        // Submitting a reason with no amount is refused on the form, with the please-input-amount
        // message.
        form.findViewById(R.id.cpb_submit).performClick();
        assertEquals(home.getString(R.string.please_input_loan_amount), message(form));
        ((EditText) form.findViewById(R.id.et_loan_amount)).setText("500");
        form.findViewById(R.id.cpb_submit).performClick();
        // The loan is created on the server. Its 500 comes back with two decimals, and the loan
        // goes to the company owner for approval.
        waitUntil(() -> loans().size() == 1);
        LoanRoutes.Loan loan = loans().get(0);
        assertEquals("500.00", loan.amount);
        assertEquals(LoanRoutes.APPROVING, loan.state);
        assertEquals(approver.id, loan.approverId);
        // The new loan appears in the ongoing list, and the empty tip is hidden.
        rowWith(list.findViewById(R.id.xrv_unsubmit), "Trip advance");
        assertFalse(empty.isShown());
    }

    @Test
    public void approveAndPayOutLoan() throws Exception {
        final LoanRoutes.Loan loan = applied("Trip advance", "500");
        HomeActivity home = logIn("13800002001", "secret1");
        View todo = openTodo(home);
        rowWith(todo, home.getString(R.string.todo_loan_approval, "Trip advance")).performClick();
        LoanApplyApproveActivity detail = follow(LoanApplyApproveActivity.class);
        ((EditText) detail.findViewById(R.id.et_input_comment)).setText("Have a good trip");
        act(detail, "Pass");
        // Pass moves the loan to TO_PAY_OUT.
        waitUntil(() -> loan.state == LoanRoutes.TO_PAY_OUT);

        // The approver is an administrator too: they pay it out.
        rowWith(todo, home.getString(R.string.todo_loan_approval, "Trip advance")).performClick();
        // Pay out is the second action on the same row, and it moves the loan to REPAYING.
        act(follow(LoanApplyApproveActivity.class), "Pay out");
        waitUntil(() -> loan.state == LoanRoutes.REPAYING);
        // The comment typed before Pass is kept on the loan's second log entry.
        assertEquals("Have a good trip", loan.logs.get(1).get("comment"));
    }

    @Test
    public void referLoanToColleague() throws Exception {
        Store.User colleague = account("13800002003", "secret3", "Cai Colleague", null);
        // The colleague joins the company, so the refer screen can list them.
        company.members.put(colleague.id, Store.ROLE_RELEVANT);
        final LoanRoutes.Loan loan = applied("Trip advance", "500");
        HomeActivity home = logIn("13800002001", "secret1");
        rowWith(openTodo(home), home.getString(R.string.todo_loan_approval, "Trip advance")).performClick();
        act(follow(LoanApplyApproveActivity.class), "Refer");
        LoanReferActivity refer = follow(LoanReferActivity.class);
        rowWith(refer.findViewById(android.R.id.content), "Cai Colleague").performClick();
        refer.findViewById(R.id.tv_right_first_text).performClick();
        // Referring changes only the approver, and the state stays APPROVING.
        waitUntil(() -> colleague.id.equals(loan.approverId));
        assertEquals(LoanRoutes.APPROVING, loan.state);
    }

    @Test
    public void repayLoanWithReceipts() throws Exception {
        // Server calls take the loan up to the repaying stage, so only the borrower's repayment
        // runs through the screens.
        final LoanRoutes.Loan loan = paidOut("Trip advance", "500");
        // Two receipts of 120 and 80, recorded by the borrower.
        receipt("120", "Taxi");
        receipt("80", "Hotel");
        HomeActivity home = logIn("13800002002", "secret2");
        rowWith(openTodo(home), home.getString(R.string.todo_repay)).performClick();
        LoanRepaymentingActivity repaying = follow(LoanRepaymentingActivity.class);
        // The balance starts at the full 500 paid out.
        waitUntil(textIs(repaying.findViewById(R.id.tv_balance), "￥500.00"));
        act(repaying, "Repay");
        LoanRepaymentChooseReceiptActivity choose = follow(LoanRepaymentChooseReceiptActivity.class);
        final ViewGroup receipts = (ViewGroup) choose.findViewById(R.id.ll_receipt_list);
        waitUntil(() -> receipts.getChildCount() == 2);
        // Tapping the header text selects the listed receipts, giving 120 + 80 = 200.00 as the
        // sum.
        choose.findViewById(R.id.tv_right_first_text).performClick();
        waitUntil(textIs(choose.findViewById(R.id.tv_sum_amount), "￥200.00"));
        choose.findViewById(R.id.cpb_repayment).performClick();
        // Exactly one repayment record, of 200.00, is made.
        waitUntil(() -> repays().size() == 1);
        LoanRoutes.Repay repay = repays().get(0);
        assertEquals("200.00", repay.amount);
        // Receipts used for repaying are not put into a report: every receipt's reportId stays 0.
        for (ReceiptData.Receipt r : server.store().module(ReceiptData.class).receipts.values()) {
            assertEquals(0, r.reportId);
        }

        // The repayment shows on the loan, waiting for the cashier; it opens with its receipts.
        final ViewGroup log = (ViewGroup) repaying.findViewById(R.id.ll_repayment_log);
        // The loan screen's repayment log gains one entry for the new repayment.
        waitUntil(() -> log.getChildCount() == 1);
        log.getChildAt(0).performClick();
        LoanRepaymentDetailActivity detail = follow(LoanRepaymentDetailActivity.class);
        waitUntil(textIs(detail.findViewById(R.id.tv_total), "￥200.00"));
        repaying.findViewById(R.id.ll_show_history).performClick();
        LoanHistoryActivity history = follow(LoanHistoryActivity.class);
        // The loan's history lists the Pay out step, and the no-info text is hidden.
        rowWith(history.findViewById(android.R.id.content), "Pay out");
        assertFalse(textView(history, home.getString(R.string.no_info)).isShown());
    }

    @Test
    public void confirmRepayment() throws Exception {
        final LoanRoutes.Loan loan = paidOut("Trip advance", "500");
        String taxi = receipt("120", "Taxi"), hotel = receipt("80", "Hotel");
        call(borrower, "lend/action", "{view: 2, lendId: " + loan.id + ", actionId: 12, receiptIds: [" + taxi + ", "
                + hotel + "]}");
        HomeActivity home = logIn("13800002001", "secret1");
        rowWith(openTodo(home), home.getString(R.string.todo_repayment_confirm)).performClick();
        LoanRepaymentDetailActivity detail = follow(LoanRepaymentDetailActivity.class);
        waitUntil(textIs(detail.findViewById(R.id.tv_total), "￥200.00"));
        act(detail, "Confirm");
        // Waits for the first repayment's state to change to 2 after Confirm.
        waitUntil(() -> repays().get(0).state == 2);
        // Confirming takes 200 off the balance, 500 − 200 = 300.00, while the loan stays repaying.
        assertEquals("300.00", loan.balance);
        assertEquals(LoanRoutes.REPAYING, loan.state);
    }

    // ---- what the others did before

    private LoanRoutes.Loan applied(String reason, String amount) throws Exception {
        // Posts the application as the borrower. The new loan is taken to be the last one in the
        // store's iteration order.
        call(borrower, "lend/submit", "{amount: '" + amount + "', reason: '" + reason + "', expireTime: '2030-01-31'}");
        return loans().get(loans().size() - 1);
    }

    private LoanRoutes.Loan paidOut(String reason, String amount) throws Exception {
        LoanRoutes.Loan loan = applied(reason, amount);
        // Two approver actions on the new loan, in this order, before the repayment tests use it.
        call(approver, "lend/action", "{view: 1, lendId: " + loan.id + ", actionId: 2}");
        call(approver, "lend/action", "{view: 1, lendId: " + loan.id + ", actionId: 11}");
        return loan;
    }

    /** A receipt the borrower recorded (in a report not submitted yet); its id. */
    private String receipt(String amount, String memo) throws Exception {
        CompanyData.Org org = server.store().module(CompanyData.class).of(server.store(), company);
        // The company gets a subject and a project only before its first receipt, and every
        // receipt then uses the first of each.
        if (org.subjects.isEmpty()) {
            call(approver, "subject/add", "{name: 'Travel', icon: '1', color: '#3366cc'}");
            call(approver, "project/add", "{name: 'Head office'}");
        }
        call(borrower, "receipt/save", "{amount: '" + amount + "', memo: '" + memo + "', subjectId: "
                + org.subjects.get(0).id + ", projectId: " + org.projects.get(0).id + "}");
        // The new receipt's id is taken as the last key of the receipts map, which assumes the map
        // keeps insertion order.
        List<String> ids = new ArrayList<String>(server.store().module(ReceiptData.class).receipts.keySet());
        return ids.get(ids.size() - 1);
    }

    // ---- the user's steps

    /** Taps the screen's action button named name, once the screen has loaded. */
    private void act(final Activity screen, final String name) throws Exception {
        // Retried inside the wait because clickText returns false until the named button exists,
        // which happens only once the screen's data has loaded.
        waitUntil(() -> clickText(screen.findViewById(R.id.ll_action), name));
    }

    private List<LoanRoutes.Loan> loans() {
        // Returns a fresh list on each call, but its elements are the store's own loan objects.
        return new ArrayList<LoanRoutes.Loan>(server.store().module(LoanRoutes.LoanData.class).loans.values());
    }

    private List<LoanRoutes.Repay> repays() {
        return new ArrayList<LoanRoutes.Repay>(server.store().module(LoanRoutes.LoanData.class).repays.values());
    }
}
