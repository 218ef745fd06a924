/*
 * Walks the payment feature through the app's screens against an in-process backend whose store
 * the tests read and change directly. Before each test, company() sets up an approver who owns
 * Acme and an applicant added as a member. It also switches the payment plugin on and creates one
 * supplier, subject and project through backend calls as the approver. Tests log in, reach the
 * payment list from the personal tab and build payments with small step helpers (payee, base info,
 * category and project). Some instead seed payments and imported expenses through backend calls.
 * Each test asserts both the rows on screen and the stored payments' state, amounts and logs.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.ExpensePaymentSubmitAcitvity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.PaymentBaseInfoEditActivity;
import cn.weldato.lightning.activity.PaymentExpAttrActivity;
import cn.weldato.lightning.activity.PaymentHistoryActivity;
import cn.weldato.lightning.activity.PaymentOngoingActivity;
import cn.weldato.lightning.activity.PaymentOrgEditActivity;
import cn.weldato.lightning.activity.PaymentOrgManagerActivity;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.activity.PaymentReferActivity;
import cn.weldato.lightning.activity.SubmitConfirmActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeDetailActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeListActivity;
import cn.weldato.lightning.activity.payments.local.PaymentApplyAddActivity;
import cn.weldato.lightning.activity.payments.local.PaymentApplyLocalEditActivity;
import cn.weldato.lightning.activity.payments.net.PaymentApplyNetEditActivity;
import cn.weldato.lightning.activity.payments.net.PaymentUnEditableActivity;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.IncomeData;
import backend.PaymentRoutes;
import backend.Store;

/** Payments, from the launcher: applying, payees, drafts and resubmitting, approving to paying. */
public class PaymentTest extends ProgramTestCase {
    /**
     * Set afresh by company() before each test. approver owns Acme and applicant is a plain
     * member.
     */
    private Store.User approver, applicant;
    private Store.Company company;

    @Before
    public void company() throws Exception {
        approver = account("13800001001", "secret1", "An Approver", "Acme");
        applicant = account("13800001002", "secret2", "Bo Applicant", null);
        company = server.store().companies.get(approver.currentCompany);
        company.members.put(applicant.id, Store.ROLE_RELEVANT);
        // Acme is made the applicant's current company as well as a membership.
        applicant.currentCompany = company.id;
        company.paymentPlugin = true;
        // The payee list starts with this one entry. Its short name Stationers is what supplier()
        // searches by, and its account name Stationers Ltd is what the rows show.
        call(approver, "supplier/add", "{name: 'Stationers', accountName: 'Stationers Ltd', accountBank: 'Acme Bank',"
                + " accountNumber: '6222', leader: 'Wu', mobile: '13900000000'}");
        call(approver, "subject/add", "{name: 'Office', icon: '1', color: '#3366cc'}");
        call(approver, "project/add", "{name: 'Head office'}");
    }

    @Test
    public void applyForPaymentSubmittedOrKeptAsDraft() throws Exception {
        HomeActivity home = logIn("13800001002", "secret2");
        final PaymentOngoingActivity list = openPayments(home);
        final View empty = textView(list, home.getString(R.string.expense_paymentlist_empty_tip));
        // The empty tip is checked only after the page-0 list request has reached the server.
        waitUntil(() -> server.calls.contains("/mobile/v3/payment/ongoing/list 0"));
        assertTrue(empty.isShown());

        // A draft kept on the device: the form refuses an empty amount once.
        PaymentApplyAddActivity form = newPayment(list);
        form.findViewById(R.id.ll_baseinfo).performClick();
        PaymentBaseInfoEditActivity info = follow(PaymentBaseInfoEditActivity.class);
        ((EditText) info.findViewById(R.id.et_pay_content)).setText("Paper");
        info.findViewById(R.id.cpb_save).performClick();
        // Saving with content but no amount is refused with the amount message, and the screen
        // stays open for a second try.
        assertEquals(home.getString(R.string.pi_pay_amount), message(info));
        ((EditText) info.findViewById(R.id.et_amount)).setText("120.5");
        info.findViewById(R.id.cpb_save).performClick();
        // Saving locally keeps the draft on the device, so the server later holds only the
        // submitted payment.
        clickText(form.findViewById(R.id.ll_bottom_area), home.getString(R.string.xml_save_local));
        rowWith(list.findViewById(R.id.xrv_unsubmit), "Paper");

        form = newPayment(list);
        pickPayee(form, "Stationers Ltd");
        enterBaseInfo(form, "300", "Ink");
        pickCategoryAndProject(form, "Office", "Head office");
        clickText(form.findViewById(R.id.ll_bottom_area), home.getString(R.string.submit));
        waitUntil(() -> payments().size() == 1);
        PaymentRoutes.Payment p = payments().get(0);
        assertEquals("Ink", p.payContent);
        // The amount typed as 300 is stored with two decimals.
        assertEquals("300.00", p.amount);
        assertEquals("Stationers", p.supplier.name);
        assertEquals(PaymentRoutes.APPROVING, p.state);
        assertEquals(approver.id, p.approverId);
        // The submitted payment and the local draft share one list, so the empty tip is hidden.
        rowWith(list.findViewById(R.id.xrv_unsubmit), "Ink");
        rowWith(list.findViewById(R.id.xrv_unsubmit), "Paper");
        assertFalse(empty.isShown());
    }

    @Test
    public void managePayeesAndPickOne() throws Exception {
        HomeActivity home = logIn("13800001002", "secret2");
        PaymentApplyAddActivity form = newPayment(openPayments(home));
        PaymentOrgManagerActivity payees = openPayees(form);
        View list = payees.findViewById(android.R.id.content);
        rowWith(list, "Stationers Ltd");
        assertFalse(textView(payees, home.getString(R.string.no_info)).isShown());

        payees.findViewById(R.id.iv_right_first).performClick();
        PaymentOrgEditActivity add = follow(PaymentOrgEditActivity.class);
        ((EditText) add.findViewById(R.id.et_com_shortname)).setText("Printers");
        ((EditText) add.findViewById(R.id.et_acc_fullname)).setText("Printers Co");
        add.findViewById(R.id.cpb_save).performClick();
        // The new payee is listed under its account name, and its edit control reopens the same
        // edit screen.
        rowWith(list, "Printers Co").findViewById(R.id.ll_edit).performClick();
        PaymentOrgEditActivity edit = follow(PaymentOrgEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_acc_fullname)).setText("Printers Group");
        edit.findViewById(R.id.cpb_save).performClick();
        // Setting the default asks for confirmation. The store then shows Printers flagged default
        // and carrying the edited account name.
        rowWith(list, "Printers Group").findViewById(R.id.sgb_set_default_pac).performClick();
        confirm();
        waitUntil(() -> supplier("Printers").isDefault && "Printers Group".equals(supplier("Printers").accountName));

        // Deleting also asks for confirmation. supplier() returning null proves the payee left the
        // store, and findRow proves it left the list.
        rowWith(list, "Stationers Ltd").findViewById(R.id.ll_delete).performClick();
        confirm();
        waitUntil(() -> supplier("Stationers") == null && findRow(list, "Stationers Ltd") == null);
        rowWith(list, "Printers Group").performClick();
        // Tapping a row picks that payee for the form, which shows the name label, a colon and the
        // account name.
        String payee = home.getString(R.string.customer_company_name) + ":Printers Group";
        waitUntil(textIs(form.findViewById(R.id.tv_pay_company), payee));
    }

    @Test
    public void aRefusedPayeeListEndsTheRefresh() throws Exception {
        HomeActivity home = logIn("13800001002", "secret2");
        PaymentOrgManagerActivity payees = openPayees(newPayment(openPayments(home)));
        // The row's grandparent is the pull-to-refresh layout. The first load must end before a
        // new pull is started.
        final PullRefreshLayout pull = (PullRefreshLayout) rowWith(payees.findViewById(android.R.id.content), "Stationers Ltd").getParent().getParent();
        waitUntil(() -> !pull.isRefreshing());
        // the admin takes the applicant out of the company, so a pull is refused
        company.members.remove(applicant.id);
        pull.setRefreshing(true, true);
        waitUntil(() -> !pull.isRefreshing());
        // A refused refresh still stops, and the rows already loaded stay.
        assertTrue(findRow(pull, "Stationers Ltd") != null);
    }

    @Test
    public void editDraftAndResubmitRejectedPayment() throws Exception {
        final PaymentRoutes.Payment rejected = submitted("Toner", "88");
        // The approver acts on the payment through the backend with a comment before the applicant
        // logs in.
        call(approver, "payment/action", "{paymentId: " + rejected.id + ", actionId: 3, comment: 'Too dear'}");
        HomeActivity home = logIn("13800001002", "secret2");
        PaymentOngoingActivity list = openPayments(home);
        final View rows = list.findViewById(R.id.xrv_unsubmit);
        PaymentApplyAddActivity form = newPayment(list);
        enterBaseInfo(form, "50", "Folders");
        clickText(form.findViewById(R.id.ll_bottom_area), home.getString(R.string.xml_save_local));

        // The draft, finished and submitted: it leaves the device for the server.
        rowWith(rows, "Folders").performClick();
        PaymentApplyLocalEditActivity draft = follow(PaymentApplyLocalEditActivity.class);
        pickPayee(draft, "Stationers Ltd");
        pickCategoryAndProject(draft, "Office", "Head office");
        clickText(draft.findViewById(R.id.ll_bottom_area), home.getString(R.string.submit));
        // Both conditions must hold: the server has the second payment, and no unsubmitted label
        // remains, so no draft is left on the device.
        waitUntil(() -> payments().size() == 2 && findRow(rows, home.getString(R.string.unsubmit)) == null);
        // payments() follows the store's order, and the draft just sent is second, stored as
        // 50.00.
        assertEquals("50.00", payments().get(1).amount);
        rowWith(rows, "Folders");

        // The payment sent back, changed and resubmitted.
        rowWith(rows, "Toner").performClick();
        final PaymentApplyNetEditActivity returned = follow(PaymentApplyNetEditActivity.class);
        // Resubmit appears only once the detail has loaded from the server.
        waitUntil(() -> shows(returned.findViewById(R.id.ll_bottom_area), "Resubmit"));
        enterBaseInfo(returned, "80", "Toner");
        assertTrue(clickText(returned.findViewById(R.id.ll_bottom_area), "Resubmit"));
        // Resubmitting changes the same stored payment in place: back to approving at 80.00, and
        // still two payments.
        waitUntil(() -> rejected.state == PaymentRoutes.APPROVING);
        assertEquals("80.00", rejected.amount);
        assertEquals(2, payments().size());
    }

    @Test
    public void approvePayAndConfirmPayment() throws Exception {
        final PaymentRoutes.Payment p = submitted("Toner", "88");
        HomeActivity home = logIn("13800001001", "secret1");
        View todo = openTodo(home);
        // To-do rows are found by the formatted approval text, which carries the payment's
        // content.
        rowWith(todo, home.getString(R.string.todo_payment_approval, "Toner")).performClick();
        PaymentUnEditableActivity detail = follow(PaymentUnEditableActivity.class);
        ((EditText) detail.findViewById(R.id.et_input_comment)).setText("Within budget");
        act(detail, "Pass");
        // Passing with a comment moves the payment to TO_PAY, and a confirm row for it then
        // appears in the approver's to-do.
        waitUntil(() -> p.state == PaymentRoutes.TO_PAY);

        // The approver is an administrator too: they pay it.
        rowWith(todo, home.getString(R.string.todo_payment_confirm, "Toner")).performClick();
        act(follow(PaymentUnEditableActivity.class), "Pay");
        follow(SubmitConfirmActivity.class).findViewById(R.id.but_save).performClick();
        waitUntil(() -> p.state == PaymentRoutes.PAID);

        // The applicant confirms it with the VAT amount of the invoice.
        home = switchUser(home, "13800001002", "secret2");
        rowWith(openTodo(home), home.getString(R.string.todo_payment_confirm, "Toner")).performClick();
        detail = follow(PaymentUnEditableActivity.class);
        detail.findViewById(R.id.ll_show_history).performClick();
        // The history screen lists the approver's comment from the pass step.
        rowWith(follow(PaymentHistoryActivity.class).findViewById(android.R.id.content), "Within budget");
        act(detail, "Confirm");
        SubmitConfirmActivity confirm = follow(SubmitConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.et_vat)).setText("8.80");
        confirm.findViewById(R.id.but_save).performClick();
        waitUntil(() -> p.state == PaymentRoutes.DONE);
        assertEquals("8.80", p.vatAmount);
        // Four log entries, one for each step taken here: submit, pass, pay and confirm.
        assertEquals(4, p.logs.size());
    }

    @Test
    public void referPaymentToColleague() throws Exception {
        Store.User colleague = account("13800001003", "secret3", "Cai Colleague", null);
        company.members.put(colleague.id, Store.ROLE_RELEVANT);
        final PaymentRoutes.Payment p = submitted("Toner", "88");
        HomeActivity home = logIn("13800001001", "secret1");
        rowWith(openTodo(home), home.getString(R.string.todo_payment_approval, "Toner")).performClick();
        PaymentUnEditableActivity detail = follow(PaymentUnEditableActivity.class);
        ((EditText) detail.findViewById(R.id.et_input_comment)).setText("Yours to decide");
        act(detail, "Refer");
        PaymentReferActivity refer = follow(PaymentReferActivity.class);
        rowWith(refer.findViewById(android.R.id.content), "Cai Colleague").performClick();
        refer.findViewById(R.id.tv_right_first_text).performClick();
        // Referring changes only the approver. The state stays approving, and the second log entry
        // carries the refer comment.
        waitUntil(() -> colleague.id.equals(p.approverId));
        assertEquals(PaymentRoutes.APPROVING, p.state);
        assertEquals("Yours to decide", p.logs.get(1).get("comment"));
    }

    @Test
    public void importedExpensePaidByNewPayment() throws Exception {
        List<IncomeData.Unconfirmed> expenses = imported("45.00", "Paper");
        HomeActivity home = logIn("13800001002", "secret2");
        actOnImported(home, "45.00", "New payment");
        PaymentApplyAddActivity form = follow(PaymentApplyAddActivity.class);
        pickPayee(form, "Stationers Ltd");
        pickCategoryAndProject(form, "Office", "Head office");
        clickText(form.findViewById(R.id.ll_bottom_area), home.getString(R.string.submit));
        waitUntil(() -> payments().size() == 1);
        PaymentRoutes.Payment p = payments().get(0);
        assertEquals("Paper", p.payContent);
        assertEquals("45.00", p.amount);
        // The new payment takes its content and amount from the imported expense and records the
        // expense's id 7. The expense then leaves the waiting list.
        assertEquals(Integer.valueOf(7), p.unconfirmedExpenseId);
        assertTrue(expenses.isEmpty());
    }

    @Test
    public void importedExpenseConfirmedByExistingPayment() throws Exception {
        final PaymentRoutes.Payment p = submitted("Toner", "45");
        call(approver, "payment/action", "{paymentId: " + p.id + ", actionId: 2}");
        // The approver acts twice through the backend before the import is seeded. The
        // existing-payment screen then lists Toner.
        call(approver, "payment/action", "{paymentId: " + p.id + ", actionId: 11}");
        final List<IncomeData.Unconfirmed> expenses = imported("45.00", "Toner");
        HomeActivity home = logIn("13800001002", "secret2");
        actOnImported(home, "45.00", "Existing payment");
        rowWith(follow(ExpensePaymentSubmitAcitvity.class).findViewById(android.R.id.content), "Toner").performClick();
        follow(SubmitConfirmActivity.class).findViewById(R.id.but_save).performClick();
        // Picking the existing payment and saving finishes it and clears the import in one step.
        waitUntil(() -> p.state == PaymentRoutes.DONE && expenses.isEmpty());
    }

    // ---- the user's steps

    /** An expense of the company's, at amount for content, as the import service brings it in: the list it waits in. */
    private List<IncomeData.Unconfirmed> imported(String amount, String content) {
        IncomeData.Unconfirmed expense = new IncomeData.Unconfirmed();
        // The fixed id 7 is what importedExpensePaidByNewPayment expects to find on the new
        // payment.
        expense.id = 7;
        expense.amount = amount;
        expense.company_name = "Stationers";
        expense.tax = new IncomeData.Tax();
        expense.tax.spmc = content;
        expense.tax.rate = "13%";
        List<IncomeData.Unconfirmed> expenses = new ArrayList<IncomeData.Unconfirmed>();
        expenses.add(expense);
        // The list is stored under the company id and also returned, so a test sees it empty once
        // the app has used the expense up.
        server.store().module(IncomeData.class).unconfirmedExpenses.put(company.id, expenses);
        return expenses;
    }

    /** Opens the imported expense of amount from the to-do and taps its action named action. */
    private void actOnImported(HomeActivity home, String amount, String action) throws Exception {
        rowWith(openTodo(home), home.getString(R.string.unconfirmed_expense)).performClick();
        View list = follow(UnExpenseIncomeListActivity.class).findViewById(android.R.id.content);
        // List rows show the amount after the currency sign, so that is the text searched for.
        rowWith(list, "￥" + amount).findViewById(R.id.rl_content_area).performClick();
        final UnExpenseIncomeDetailActivity detail = follow(UnExpenseIncomeDetailActivity.class);
        // Action buttons may appear only after the detail loads, so the tap is retried until one
        // matches.
        waitUntil(() -> clickText(detail.findViewById(android.R.id.content), action));
    }

    /** The applicant's payment of amount for content to the payees' first, as they submitted it. */
    private PaymentRoutes.Payment submitted(String content, String amount) throws Exception {
        // Submits directly through the backend as the applicant, with no screens. The payee is
        // whatever supplier() finds for Stationers.
        call(applicant, "payment/submit", "{supplierId: " + supplier("Stationers").id + ", amount: '" + amount
                + "', payContent: '" + content + "', method: 1}");
        // The newest payment is taken to be last, which relies on the store's iteration order.
        return payments().get(payments().size() - 1);
    }

    /** Taps the detail's action button named name, once the detail has loaded. */
    private void act(final Activity detail, final String name) throws Exception {
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_bottom_area), name));
    }

    private PaymentOngoingActivity openPayments(HomeActivity home) throws Exception {
        // The payment list is reached from the payment entry on the personal tab.
        assertVisible(home, PersonalFragment.class).getView().findViewById(R.id.prl_payment).performClick();
        return follow(PaymentOngoingActivity.class);
    }

    private PaymentApplyAddActivity newPayment(PaymentOngoingActivity list) throws Exception {
        // The title bar's right text button opens a new payment form.
        list.findViewById(R.id.tv_right_first_text).performClick();
        return follow(PaymentApplyAddActivity.class);
    }

    private PaymentOrgManagerActivity openPayees(Activity form) throws Exception {
        form.findViewById(R.id.rl_payinfo).performClick();
        return follow(PaymentOrgManagerActivity.class);
    }

    private void pickPayee(Activity form, String name) throws Exception {
        // Tapping a payee picks it and returns to the form that opened the payee list.
        rowWith(openPayees(form).findViewById(android.R.id.content), name).performClick();
    }

    private void enterBaseInfo(Activity form, String amount, String content) throws Exception {
        form.findViewById(R.id.ll_baseinfo).performClick();
        PaymentBaseInfoEditActivity info = follow(PaymentBaseInfoEditActivity.class);
        ((EditText) info.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) info.findViewById(R.id.et_pay_content)).setText(content);
        info.findViewById(R.id.cpb_save).performClick();
    }

    private void pickCategoryAndProject(Activity form, String subject, String project) throws Exception {
        form.findViewById(R.id.ll_expense_attr).performClick();
        PaymentExpAttrActivity attrs = follow(PaymentExpAttrActivity.class);
        attrs.findViewById(R.id.ll_subject).performClick();
        pick(subject);
        attrs.findViewById(R.id.ll_project).performClick();
        pick(project);
        attrs.findViewById(R.id.cpb_save).performClick();
    }

    private PaymentRoutes.Supplier supplier(String name) {
        // Linear search by short name. It returns null when nothing matches, which the delete test
        // relies on.
        for (PaymentRoutes.Supplier s : server.store().module(PaymentRoutes.PaymentData.class).suppliers.values()) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        return null;
    }

    private List<PaymentRoutes.Payment> payments() {
        // The list is a copy, so later store changes don't alter it; its order is the store map's.
        return new ArrayList<PaymentRoutes.Payment>(
                server.store().module(PaymentRoutes.PaymentData.class).payments.values());
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches text case-insensitively as a substring, so a label that merely
        // contains text also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
