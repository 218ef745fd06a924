/*
 * Drives the income screens end to end against the fake server and reads and seeds the store's
 * income module directly. Each test first calls admin(), which sets the admin, company and incomes
 * fields that every other helper reads, so it must come first. income() and invoice() then seed
 * incomes and invoice requests. cashier() adds a second member, and switchUser moves between the
 * two within a test. Steps click views by id or by shown text and wait for the next activity or
 * for the store to change.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.EarningOngoingActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.KaipiaoConfirmActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeListActivity;
import cn.weldato.lightning.activity.earnings.EarningAddActivity;
import cn.weldato.lightning.activity.earnings.EarningApplyKaiPiaoActivity;
import cn.weldato.lightning.activity.earnings.EarningApplyKaipiaoDetailActivity;
import cn.weldato.lightning.activity.earnings.EarningIncomeUnEditableActivity;
import cn.weldato.lightning.activity.earnings.EarningKaipiaoActivity;
import cn.weldato.lightning.activity.earnings.KaipiaoOnlineActivity;
import cn.weldato.lightning.activity.earnings.TransactionAddActivity;
import cn.weldato.lightning.activity.earnings.TransactionListActivity;
import cn.weldato.lightning.activity.earnings.EarningOrgEditActivity;
import cn.weldato.lightning.activity.earnings.EarningOrgManagerActivity;
import cn.weldato.lightning.fragment.homepage.ExpenseFragment;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.utils.StringUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.CompanyData;
import backend.IncomeData;
import backend.Store;

/** Incomes, from the launcher: recording them, customers, approving, invoicing, money received, unconfirmed incomes. */
public class IncomeTest extends ProgramTestCase {
    /**
     * Set by admin() at the start of each test and null before it.
     */
    private Store.User admin;
    private Store.Company company;
    private IncomeData incomes;

    @Test
    public void recordIncomeSubmittedAndKeptAsDraft() throws Exception {
        HomeActivity home = admin();
        EarningOngoingActivity ongoing = ongoing(home);

        EarningAddActivity form = newIncome(ongoing);
        // Submitting before a customer is chosen is refused with a progress message, and nothing
        // is stored.
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.submit));
        waitUntil(textIs(form.findViewById(R.id.tv_progress_message), form.getString(R.string.please_set_customer_info)));
        chooseCustomer(form);
        ((EditText) form.findViewById(R.id.et_yingshou_total_amount)).setText("8000");
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.submit));
        waitUntil(() -> form.isFinishing());
        assertEquals(1, incomes.incomes.size());
        assertEquals(IncomeData.PENDING, incomes.incomes.get(0).state);
        assertEquals("Site A", incomes.incomes.get(0).project);
        // The stored project id is the one admin() seeded, so the picked project's id was sent and
        // not only its name.
        assertEquals("77", incomes.incomes.get(0).projectId);

        EarningAddActivity draft = newIncome(ongoing);
        chooseCustomer(draft);
        ((EditText) draft.findViewById(R.id.et_yingshou_total_amount)).setText("500");
        // Saving locally keeps the draft off the server: the store still holds one income, and the
        // ongoing list gains a draft row.
        clickText(draft.findViewById(R.id.ll_bottom_area), draft.getString(R.string.xml_save_local));
        waitUntil(() -> draft.isFinishing());
        View row = row(ongoing, ongoing.getString(R.string.views2_draft));
        assertEquals(1, incomes.incomes.size());

        // Reopening the draft restores its amount, and submitting it stores the second income.
        row.performClick();
        EarningAddActivity later = follow(EarningAddActivity.class);
        waitUntil(textIs(later.findViewById(R.id.et_yingshou_total_amount), "500"));
        clickText(later.findViewById(R.id.ll_bottom_area), later.getString(R.string.submit));
        waitUntil(() -> incomes.incomes.size() == 2);
        // compareTo ignores scale, so an amount stored as 500 or 500.00 both match.
        assertEquals(0, new BigDecimal("500").compareTo(incomes.incomes.get(1).amount));
    }

    @Test
    public void editedCustomerIsRedrawn() throws Exception {
        HomeActivity home = admin();
        EarningAddActivity form = newIncome(ongoing(home));
        // The payer row opens the customer manager. The seeded customer's row shows its bank and
        // account number after the bank-account label.
        form.findViewById(R.id.rl_payinfo).performClick();
        EarningOrgManagerActivity customers = follow(EarningOrgManagerActivity.class);
        View row = row(customers, form.getString(R.string.bank_account2) + ":Bank of Acme 6222");
        row.findViewById(R.id.ll_edit).performClick();
        EarningOrgEditActivity edit = follow(EarningOrgEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_acc_bank)).setText("City Bank");
        edit.findViewById(R.id.cpb_save).performClick();
        // Waiting for the row with the new bank shows the list was redrawn after saving. The
        // store's first customer must now hold that bank.
        row(customers, form.getString(R.string.bank_account2) + ":City Bank 6222");
        assertEquals("City Bank", incomes.customers(company.id).get(0).account_bank);
    }

    @Test
    public void cashierApprovesAndOwnerSharesBankInfo() throws Exception {
        HomeActivity home = admin();
        Store.User cashier = cashier();
        // The company's VAT bank details are seeded so the shared text has a bank and account to
        // contain.
        CompanyData.Vat vat = new CompanyData.Vat();
        vat.accountBank = "ICBC";
        vat.accountNumber = "1234";
        server.store().module(CompanyData.class).of(server.store(), company).vat = vat;
        // A pending income recorded by the admin is what the cashier is given to approve from the
        // company's incomes.
        IncomeData.Income income = income(IncomeData.PENDING, admin.id);

        home = switchUser(home, cashier.username, "secret2");
        EarningIncomeUnEditableActivity detail = companyIncome(home);
        // The approve button appears only after the detail loads, so clickText is retried until it
        // reports a click.
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_bottom_area), "Approve"));
        waitUntil(() -> detail.isFinishing());
        // Approval moves the stored income from pending to ongoing, and home then lists it as in
        // progress.
        assertEquals(IncomeData.ONGOING, income.state);
        row(home, "In progress");

        // Back as the admin, whose income it is, the in-progress detail offers sharing bank info
        // in its header.
        home = switchUser(home, "13800000301", "secret1");
        EarningOngoingActivity ongoing = ongoing(home);
        row(ongoing, "In progress").performClick();
        EarningIncomeUnEditableActivity own = follow(EarningIncomeUnEditableActivity.class);
        waitUntil(visible(own.findViewById(R.id.tv_right_first_text)));
        assertEquals(own.getString(R.string.share_bank_info), ((TextView) own.findViewById(R.id.tv_right_first_text)).getText().toString());
        own.findViewById(R.id.tv_right_first_text).performClick();
        final Intent[] shared = new Intent[1];
        // The share starts another activity, caught from the application's shadow. The intent it
        // wraps must carry text with the seeded bank and account.
        waitUntil(() -> (shared[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent sent = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("ICBC 1234"));
    }

    @Test
    public void ownerAppliesForInvoice() throws Exception {
        HomeActivity home = admin();
        // The income must be ongoing for its detail to offer applying for an invoice.
        IncomeData.Income income = income(IncomeData.ONGOING, admin.id);
        EarningOngoingActivity ongoing = ongoing(home);
        row(ongoing, "In progress").performClick();
        EarningIncomeUnEditableActivity detail = follow(EarningIncomeUnEditableActivity.class);
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_bottom_area), "Apply for an invoice"));
        EarningApplyKaiPiaoActivity form = follow(EarningApplyKaiPiaoActivity.class);
        // Submitting before an invoice content is chosen is refused with a message.
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.submit_apply));
        waitUntil(textIs(form.findViewById(R.id.tv_progress_message), form.getString(R.string.please_choose_one_invoice_content)));
        form.findViewById(R.id.rl_invoice).performClick();
        // The picker lists the tax entry that income() seeded, shown as its name with its rate.
        pick("Consulting(6%)");
        ((EditText) form.findViewById(R.id.et_inovice_total_amount)).setText("3000");
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.submit_apply));
        waitUntil(() -> form.isFinishing());
        assertEquals(1, income.invoices.size());
        // The typed 3000 is stored with two decimals, along with the chosen content's name and
        // state 0.
        assertEquals("3000.00", income.invoices.get(0).amount);
        assertEquals("Consulting", income.invoices.get(0).spmc);
        assertEquals(0, income.invoices.get(0).state);
    }

    @Test
    public void invoiceRequestsIssuedOnlineAndConfirmed() throws Exception {
        HomeActivity home = admin();
        Store.User member = cashier();
        // The income is recorded by the cashier, but the admin finds its invoice requests in the
        // to-do tab, in rows keyed by amount.
        IncomeData.Income income = income(IncomeData.ONGOING, member.id);
        income.customer.contact_mobile = "13900000000";
        // The 3000 request asks for an e-invoice and the 5000 one for paper. The company is marked
        // as bound for e-invoices before the online issue.
        IncomeData.Invoice online = invoice(income, 611, "3000.00", 1);
        IncomeData.Invoice paper = invoice(income, 612, "5000.00", 0);
        incomes.einvoiceBound.add(company.id);

        home.findViewById(R.id.rl_home_page_2).performClick();
        // Rows are matched by the amount formatted as the app shows it, after the currency sign.
        row(home, "￥" + StringUtils.formatMoneyText("3000.00")).performClick();
        EarningApplyKaipiaoDetailActivity request = follow(EarningApplyKaipiaoDetailActivity.class);
        waitUntil(() -> clickText(request.findViewById(R.id.ll_bottom_area), "Issue online"));
        EarningKaipiaoActivity confirm = follow(EarningKaipiaoActivity.class);
        // The confirm form is prefilled with the customer's contact mobile seeded above.
        assertEquals("13900000000", ((TextView) confirm.findViewById(R.id.et_mobile)).getText().toString());
        confirm.findViewById(R.id.sgb_confirm_invoice).performClick();
        KaipiaoOnlineActivity issuing = follow(KaipiaoOnlineActivity.class);
        waitUntil(visible(issuing.findViewById(R.id.ll_load_success)));
        // Issuing online sets the invoice's state to 1 and stores the mobile and the admin's real
        // name as issuer.
        assertEquals(1, online.state);
        assertEquals("13900000000", online.einvoiceMobile);
        assertEquals("Zhao Min", online.issuser_name);
        // The request's detail has closed, and the 3000 row must leave the to-do list.
        assertTrue(request.isFinishing());
        waitUntil(() -> withText(home.getWindow().getDecorView(), "￥" + StringUtils.formatMoneyText("3000.00")) == null);

        row(home, "￥" + StringUtils.formatMoneyText("5000.00")).performClick();
        EarningApplyKaipiaoDetailActivity second = follow(EarningApplyKaipiaoDetailActivity.class);
        // The paper request is only confirmed as issued. Afterwards both requests count, so 3000 +
        // 5000 = 8000 is invoiced.
        waitUntil(() -> clickText(second.findViewById(R.id.ll_bottom_area), "Confirm issued"));
        KaipiaoConfirmActivity issued = follow(KaipiaoConfirmActivity.class);
        issued.findViewById(R.id.but_confirm).performClick();
        waitUntil(() -> issued.isFinishing());
        assertEquals(1, paper.state);
        assertEquals(0, new BigDecimal("8000").compareTo(income.invoiced()));
        waitUntil(() -> withText(home.getWindow().getDecorView(), "￥" + StringUtils.formatMoneyText("5000.00")) == null);
    }

    @Test
    public void cashierRecordsMoneyReceived() throws Exception {
        HomeActivity home = admin();
        Store.User cashier = cashier();
        IncomeData.Income income = income(IncomeData.ONGOING, admin.id);
        home = switchUser(home, cashier.username, "secret2");
        EarningIncomeUnEditableActivity detail = companyIncome(home);
        // The income log opens the money-received list, whose add button shows only once it has
        // loaded.
        detail.findViewById(R.id.fl_income_log).performClick();
        TransactionListActivity received = follow(TransactionListActivity.class);
        waitUntil(visible(received.findViewById(R.id.iv_right_first)));
        received.findViewById(R.id.iv_right_first).performClick();
        TransactionAddActivity form = follow(TransactionAddActivity.class);
        // Saving with no amount is refused with a message.
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.save));
        waitUntil(textIs(form.findViewById(R.id.tv_progress_message), form.getString(R.string.please_input_income_amount)));
        ((EditText) form.findViewById(R.id.et_income_amount)).setText("2000");
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.save));
        waitUntil(() -> form.isFinishing());
        assertEquals(1, income.receives.size());
        // The money received is stored under the cashier's real name.
        assertEquals("Sun Li", income.receives.get(0).realname);

        // The row shows the amount with two decimals. Its delete action needs a confirm dialog,
        // after which the store's list is empty.
        row(received, "￥2000.00").performClick();
        TransactionAddActivity shown = follow(TransactionAddActivity.class);
        assertTrue(clickText(shown.findViewById(R.id.ll_bottom_area), shown.getString(R.string.delete)));
        confirm();
        waitUntil(() -> income.receives.isEmpty());
    }

    @Test
    public void unconfirmedIncomesConfirmedFromTodo() throws Exception {
        HomeActivity home = admin();
        // The test keeps the very list it puts in the store, so the wait below sees the server
        // remove the entry.
        IncomeData.Unconfirmed pushed = new IncomeData.Unconfirmed();
        pushed.id = 701;
        pushed.amount = "1200.00";
        pushed.company_name = "Gamma Ltd";
        List<IncomeData.Unconfirmed> list = new ArrayList<IncomeData.Unconfirmed>();
        list.add(pushed);
        incomes.unconfirmedIncomes.put(company.id, list);

        home.findViewById(R.id.rl_home_page_2).performClick();
        // The to-do tab has an unconfirmed-income entry leading to the list of them.
        row(home, home.getString(R.string.unconfirmed_income)).performClick();
        UnExpenseIncomeListActivity unconfirmed = follow(UnExpenseIncomeListActivity.class);
        View row = row(unconfirmed, unconfirmed.getString(R.string.buyer) + ":Gamma Ltd");
        // The header text turns on selection before the row's checker can be ticked.
        // Save-and-continue then confirms the ticked income.
        unconfirmed.findViewById(R.id.tv_right_first_text).performClick();
        row.findViewById(R.id.v_checker).performClick();
        unconfirmed.findViewById(R.id.cpb_save_continue).performClick();
        waitUntil(() -> list.isEmpty());
    }

    // ---- the users and their steps

    /** The admin of Acme, which has a project and a customer, logged in. */
    private HomeActivity admin() throws Exception {
        // Made with a company name, so the admin's current company is the new one. The project and
        // customer are seeded before login, so the first screens can load them.
        admin = account("13800000301", "secret1", "Zhao Min", "Acme");
        company = server.store().companies.get(admin.currentCompany);
        CompanyData.Project project = new CompanyData.Project();
        project.id = "77";
        project.name = "Site A";
        server.store().module(CompanyData.class).of(server.store(), company).projects.add(project);
        incomes = server.store().module(IncomeData.class);
        IncomeData.Customer customer = new IncomeData.Customer();
        customer.id = 501;
        customer.name = "Beta Trading";
        customer.account_bank = "Bank of Acme";
        customer.account_number = "6222";
        // customers(company.id) hands back the company's stored list, so adding to it seeds the
        // customer.
        incomes.customers(company.id).add(customer);
        return logIn("13800000301", "secret1");
    }

    /** Sun Li, a cashier of Acme. */
    private Store.User cashier() {
        Store.User cashier = account("13800000302", "secret2", "Sun Li", null);
        // The role mask joins the relevant and cashier roles with bitwise OR; the company is made
        // current by hand, as the account was made without one.
        company.members.put(cashier.id, Store.ROLE_RELEVANT | Store.ROLE_CASHIER);
        cashier.currentCompany = company.id;
        return cashier;
    }

    /** An income of ￥8,000 from Beta Trading that userId recorded, in state. */
    private IncomeData.Income income(int state, String userId) {
        // Every call adds an income with the fixed id 601 and the store's first customer. It also
        // replaces the company's invoice contents with a single tax entry: id 31, 6%, enabled.
        IncomeData.Income income = new IncomeData.Income(601, company.id, userId);
        income.customer = incomes.customers(company.id).get(0);
        income.amount = new BigDecimal("8000");
        income.project = "Site A";
        income.state = state;
        incomes.incomes.add(income);
        Map<String, Object> tax = new LinkedHashMap<String, Object>();
        tax.put("id", 31);
        tax.put("spmc", "Consulting");
        tax.put("rate", "6%");
        tax.put("enabled", 1);
        // A singleton list replaces any earlier contents; invoice() below reuses the same id 31,
        // name and rate.
        incomes.invoiceContents.put(company.id, Collections.singletonList(tax));
        return income;
    }

    /** An invoice asked for against income, an e-invoice or on paper. */
    private static IncomeData.Invoice invoice(IncomeData.Income income, int id, String amount, int einvoice) {
        IncomeData.Invoice invoice = new IncomeData.Invoice();
        invoice.id = id;
        invoice.name = income.customer.name;
        invoice.amount = amount;
        invoice.taxId = 31;
        invoice.spmc = "Consulting";
        invoice.rate = "6%";
        // einvoice is 1 for an e-invoice request and 0 for paper.
        invoice.isEinvoice = einvoice;
        income.invoices.add(invoice);
        return invoice;
    }

    /** The company's income from the expense tab's company page, opened. */
    private EarningIncomeUnEditableActivity companyIncome(HomeActivity home) throws Exception {
        home.findViewById(R.id.rl_home_page_3).performClick();
        ExpenseFragment expense = assertVisible(home, ExpenseFragment.class);
        // The expense tab's current page must be the company page with its view built before its
        // income entry can be clicked.
        waitUntil(() -> expense.getCurrentFragment() instanceof CompanyFragment && expense.getCurrentFragment().getView() != null);
        expense.getCurrentFragment().getView().findViewById(R.id.ll_earning).performClick();
        // Opening the seeded customer's row lists its incomes; the check below runs before the
        // detail activity is taken.
        row(home, "Beta Trading").performClick();
        // the list's total is the money, not the number of incomes
        assertEquals(R.id.tv_total_amount, withText(expense.getCurrentFragment().getView(),
                "￥" + StringUtils.formatMoneyText("8000")).getId());
        return follow(EarningIncomeUnEditableActivity.class);
    }

    /**
     * Opens the ongoing incomes from the personal tab, which home shows after login.
     */
    private EarningOngoingActivity ongoing(HomeActivity home) throws Exception {
        PersonalFragment person = assertVisible(home, PersonalFragment.class);
        person.getView().findViewById(R.id.prl_earning).performClick();
        return follow(EarningOngoingActivity.class);
    }

    /** The form for a new income, its project picked. */
    private EarningAddActivity newIncome(EarningOngoingActivity ongoing) throws Exception {
        // The header text opens a new income form, and a project picker shows at once, so the
        // project is picked before the form is returned.
        ongoing.findViewById(R.id.tv_right_first_text).performClick();
        EarningAddActivity form = follow(EarningAddActivity.class);
        pick("Site A");
        return form;
    }

    private void chooseCustomer(EarningAddActivity form) throws Exception {
        // Setting the customer as default both chooses it and closes the manager at once, as the
        // assertion checks.
        form.findViewById(R.id.rl_payinfo).performClick();
        EarningOrgManagerActivity customers = follow(EarningOrgManagerActivity.class);
        row(customers, form.getString(R.string.customer_company_name) + ":Beta Trading")
                .findViewById(R.id.sgb_set_default_pac).performClick();
        assertTrue(customers.isFinishing());
    }
}
