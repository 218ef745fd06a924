/*
 * Builds one company's records straight into the test server's store, logs its admin in, and
 * checks the totals and rows that the expense tab shows for them. withRecords sets user and
 * company, and keep reads company, so withRecords has to run first in each test. Every check waits
 * on what is on screen. assertTotal polls the visible total, filter opens a bar item and ticks an
 * option, and pickDay drives the date dialog. All of them rely on shown, a depth-first search that
 * sees only visible views.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.PieReportListActivity;
import cn.weldato.lightning.fragment.homepage.ExpenseFragment;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.PersonFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.PieFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.TrendFragment;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.MyLineChartView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.CompanyData;
import backend.IncomeData;
import backend.LoanRoutes;
import backend.PaymentRoutes;
import backend.ReportData;
import backend.Store;

/** The expense tab's lists and statistics, from the launcher: the user's own lists with their filters, the company's charts. */
public class StatisticsTest extends ProgramTestCase {
    /**
     * Both fields are assigned in withRecords; keep reads company, so it must be called after that
     * assignment.
     */
    private Store.User user;
    private Store.Company company;

    @Test
    public void personalListsWithFilters() throws Exception {
        HomeActivity home = withRecords();
        ExpenseFragment expense = expenseTab(home);
        // The company page is the one that opens by default (the other test waits for it without
        // clicking), so the person page has to be chosen by its label.
        clickText(home.findViewById(android.R.id.content), home.getString(R.string.person));
        waitUntil(() -> expense.getCurrentFragment() instanceof PersonFragment);
        final View page = expense.getCurrentFragment().getView();

        // Only the user's own reports count here: Travel 300 + Meals 100 = 400, while the member's
        // Gifts 50 stays out.
        assertTotal(page, "400");
        row(page, "Meals");
        // ll_expense lets the kind of expense be chosen; pay_apply switches to payments, Rent 1000
        // + Printer 2000 = 3000.
        page.findViewById(R.id.ll_expense).performClick();
        clickText(page, home.getString(R.string.pay_apply));
        assertTotal(page, "3000");
        row(page, "Printer");
        // Rent was stored with state 2 and Printer with state 4; the test expects only state 2 to
        // pass the Approving option, leaving 1000.
        filter(page, home.getString(R.string.xml_state), "Approving");
        assertTotal(page, "1000");
        row(page, "Rent");
        assertNull(withText(page, "Printer"));

        page.findViewById(R.id.ll_expense).performClick();
        clickText(page, home.getString(R.string.loan_apply));
        // Loans follow the same pattern: Trip 500 (state 2) + Laptop 700 (state 4) = 1200, and
        // Approving leaves 500.
        assertTotal(page, "1200");
        row(page, "Laptop");
        filter(page, home.getString(R.string.xml_state), "Approving");
        assertTotal(page, "500");
        row(page, "Trip");
        assertNull(withText(page, "Laptop"));

        page.findViewById(R.id.ll_earning).performClick();
        // Incomes: Delta Co 8000 (state 1) + Beta Trading 3000 (state 2) = 11000; Awaiting
        // approval is expected to keep only state 1, so 8000.
        assertTotal(page, "11000");
        row(page, "Beta Trading");
        filter(page, home.getString(R.string.xml_state), "Awaiting approval");
        assertTotal(page, "8000");
        row(page, "Delta Co");
        assertNull(withText(page, "Beta Trading"));

        // back to the last kind of expense (loans), then to reports through the menu; the filters of
        // categories and projects stay when the list changes: the last one here
        page.findViewById(R.id.ll_expense).performClick();
        // 500 rather than 1200 shows that the loan list came back with its Approving filter still
        // set.
        assertTotal(page, "500");
        page.findViewById(R.id.ll_expense).performClick();
        clickText(page, home.getString(R.string.expense));
        // Both reports are Approving, so 400 holds whether or not the state filter carried over;
        // the subject filter then leaves only Travel's 300.
        assertTotal(page, "400");
        filter(page, home.getString(R.string.subject), "Travel");
        assertTotal(page, "300");
        row(page, "Travel");
        assertNull(withText(page, "Meals"));
    }

    @Test
    public void companyTrendSplitAndLists() throws Exception {
        HomeActivity home = withRecords();
        ExpenseFragment expense = expenseTab(home);
        waitUntil(() -> expense.getCurrentFragment() instanceof CompanyFragment);
        final CompanyFragment company = (CompanyFragment) expense.getCurrentFragment();
        View page = company.getView();
        // The company page counts every member's reports: 300 + 100 + 50 = 450, which is why Gifts
        // is listed here and not on the person page.
        assertTotal(page, "450");
        row(page, "Gifts");

        page.findViewById(R.id.tab_trend).performClick();
        // Waits both for the trend fragment to be the visible one and for its chart to hold data,
        // which can arrive after the view exists.
        waitUntil(() -> trend(company) != null && trend(company).getData() != null);
        // The first data set's values must add up to the same 450 as the list; the 0.01 tolerance
        // absorbs float rounding.
        float sum = 0;
        for (com.github.mikephil.charting.data.Entry e : trend(company).getData().getDataSetByIndex(0).getEntries()) {
            sum += e.getVal();
        }
        assertEquals(450f, sum, 0.01f);

        page.findViewById(R.id.tab_pie).performClick();
        waitUntil(() -> visible(company, PieFragment.class) != null);
        // Zhou Yu is the logged-in admin, so his report list must hold his Travel and Meals but
        // not Wu Di's Gifts.
        row(visible(company, PieFragment.class).getView(), "Zhou Yu").performClick();
        PieReportListActivity reports = follow(PieReportListActivity.class);
        row(reports, "Travel");
        row(reports, "Meals");
        assertNull(withText(reports.getWindow().getDecorView(), "Gifts"));

        page.findViewById(R.id.ll_earning).performClick();
        assertTotal(page, "11000");
        // a filter narrows the list at once: a project of the company's that no report names, then
        // days in 2024, before the incomes were made
        filter(page, home.getString(R.string.project), "Site A");
        // Only Delta Co carries project id 21 (Site A), so 8000 remains and Beta Trading drops
        // out.
        assertTotal(page, "8000");
        row(page, "Delta Co");
        assertNull(withText(page, "Beta Trading"));
        // DatePicker months count from 0, so these two calls span 1 January to 31 December 2024.
        pickDay(page, R.id.sgb_from, 2024, 0, 1);
        pickDay(page, R.id.sgb_to, 2024, 11, 31);
        assertTotal(page, "0");
    }

    // ---- the records and the user's steps

    /** The admin of Acme, with two reports (and a member one, of project Site B), payments, loans and incomes of this month, logged in. */
    private HomeActivity withRecords() throws Exception {
        // The number and password here must match the logIn call at the end, so that the home
        // screen opened is this admin's.
        user = account("13800000401", "secret1", "Zhou Yu", "Acme");
        company = server.store().companies.get(user.currentCompany);
        company.paymentPlugin = true;
        company.loanPlugin = true;
        keep(new String[][]{{"11", "Travel"}, {"12", "Meals"}, {"13", "Gifts"}}, new String[][]{{"21", "Site A"}, {"22", "Site B"}});
        // The subject ids match those kept above: 11 Travel, 12 Meals, 13 Gifts.
        report(company, user, ReportData.APPROVING, "11", "Travel", "300.00");
        report(company, user, ReportData.APPROVING, "12", "Meals", "100.00");
        // Null is passed for the company, so the member is tied to Acme only through the members
        // map below.
        Store.User member = account("13800000402", "secret2", "Wu Di", null);
        company.members.put(member.id, Store.ROLE_RELEVANT);
        ReportData.Report gifts = report(company, member, ReportData.APPROVING, "13", "Gifts", "50.00");
        // Giving Gifts project Site B leaves Site A named by no report, which the company test's
        // project filter relies on.
        gifts.projectId = "22";
        gifts.projectName = "Site B";
        PaymentRoutes.PaymentData payments = server.store().module(PaymentRoutes.PaymentData.class);
        // Each row is {content, amount, state}; the states 2 and 4 are what the Approving filter
        // has to tell apart.
        String[][] pays = {{"Rent", "1000.00", "2"}, {"Printer", "2000.00", "4"}};
        for (String[] p : pays) {
            PaymentRoutes.Payment payment = new PaymentRoutes.Payment(server.store().newId(), company.id, user.id);
            payment.payContent = p[0];
            payment.amount = p[1];
            payment.state = Integer.parseInt(p[2]);
            payment.date = TODAY;
            payments.payments.put(payment.id, payment);
        }
        LoanRoutes.LoanData loans = server.store().module(LoanRoutes.LoanData.class);
        String[][] lends = {{"Trip", "500.00", "2"}, {"Laptop", "700.00", "4"}};
        for (String[] l : lends) {
            LoanRoutes.Loan loan = new LoanRoutes.Loan(server.store().newId(), company.id, user.id);
            loan.reason = l[0];
            loan.amount = l[1];
            loan.state = Integer.parseInt(l[2]);
            loan.date = TODAY;
            loans.loans.put(loan.id, loan);
        }
        IncomeData incomes = server.store().module(IncomeData.class);
        // Each row is {customer, amount, state, project name, project id}; the state sits before
        // the project fields, and the indexes below follow that order.
        String[][] earnings = {{"Delta Co", "8000", "1", "Site A", "21"}, {"Beta Trading", "3000", "2", "Site B", "22"}};
        for (int i = 0; i < earnings.length; i++) {
            // These ids are fixed at 800 and 801 rather than taken from newId, and the incomes go
            // into a list rather than a map keyed by id.
            IncomeData.Income income = new IncomeData.Income(800 + i, company.id, user.id);
            income.customer = new IncomeData.Customer();
            income.customer.name = earnings[i][0];
            // The amount is parsed from text into a BigDecimal, while payments and loans keep
            // their amounts as text.
            income.amount = new BigDecimal(earnings[i][1]);
            income.project = earnings[i][3];
            income.projectId = earnings[i][4];
            income.state = Integer.parseInt(earnings[i][2]);
            incomes.incomes.add(income);
        }
        return logIn("13800000401", "secret1");
    }

    /** The company's categories and projects ({id, name}), as its admin keeps them on the company tab. */
    private void keep(String[][] subjects, String[][] projects) {
        // The Org is fetched for the current company field, so keep only works once withRecords
        // has set it.
        CompanyData.Org org = server.store().module(CompanyData.class).of(server.store(), company);
        for (String[] s : subjects) {
            CompanyData.Subject subject = new CompanyData.Subject();
            subject.id = s[0];
            subject.name = s[1];
            org.subjects.add(subject);
        }
        for (String[] p : projects) {
            CompanyData.Project project = new CompanyData.Project();
            project.id = p[0];
            project.name = p[1];
            org.projects.add(project);
        }
    }

    private ExpenseFragment expenseTab(HomeActivity home) throws Exception {
        // Clicking rl_home_page_3 is how the test reaches the expense tab.
        home.findViewById(R.id.rl_home_page_3).performClick();
        return assertVisible(home, ExpenseFragment.class);
    }

    private static MyLineChartView trend(CompanyFragment company) {
        Fragment trend = visible(company, TrendFragment.class);
        // Returns null while the trend page is not the visible one, so waitUntil keeps polling
        // instead of failing on a cast or a null view.
        return trend == null ? null : (MyLineChartView) trend.getView().findViewById(R.id.line_chart);
    }

    private static Fragment visible(CompanyFragment company, Class<? extends Fragment> type) {
        for (Fragment f : company.getChildFragmentManager().getFragments()) {
            // A null entry in the list is skipped, because isInstance is false for null.
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Waits for the list shown on page to total amount. */
    private void assertTotal(final View page, String amount) throws Exception {
        // The expected text goes through the same money formatting as the app, then gets the ￥
        // prefix, so an amount such as "450" is compared in its displayed form.
        final String text = "￥" + StringUtils.formatMoneyText(amount);
        waitUntil(() -> {
            // Only shown views are searched, so the total of a hidden page can never satisfy the
            // wait.
            View total = shown(page, R.id.tv_total_amount);
            return total != null && text.equals(((TextView) total).getText().toString());
        });
    }

    /** Ticks option of the bar's filter title, loaded from the server, and confirms. */
    private void filter(View page, String title, String option) throws Exception {
        View item = withText(page, title);
        // Climbs from the title's text view up to the ancestor tagged filter_tag_hlistitem, the
        // bar item that takes the click.
        while (item.getTag(R.id.filter_tag_hlistitem) == null) {
            item = (View) item.getParent();
        }
        item.performClick();
        // A one-element array lets the lambda hand the found list back, since locals captured by a
        // lambda must be effectively final.
        final ListView[] options = new ListView[1];
        // A count above 1 is taken as the sign that the options have loaded.
        waitUntil(() -> (options[0] = (ListView) shown(page, ListView.class)) != null && options[0].getCount() > 1);
        for (int i = 0; i < options[0].getCount(); i++) {
            // Rows are built through the adapter rather than read from the list's children, so
            // options scrolled out of view are still found.
            TextView row = (TextView) options[0].getAdapter().getView(i, null, options[0]);
            if (row.getText().toString().trim().equals(option)) {
                // The item click ticks the option; the OK button is then found by its text from
                // the list's root view, which also covers a button outside the list.
                options[0].performItemClick(row, i, i);
                clickText(options[0].getRootView(), page.getContext().getString(R.string.ok));
                return;
            }
        }
        // Reached only if no row's trimmed text equals option.
        throw new AssertionError("no option " + option);
    }

    /** Picks the day in the date picker of the shown list's date field id. */
    private static void pickDay(View page, int id, int year, int month, int day) {
        // The date dialog is the latest one Robolectric recorded; updateDate sets the day before
        // confirm() closes it.
        shown(page, id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        confirm();
    }

    private static View shown(View view, Object idOrType) {
        // isShown is false if the view or any ancestor is not visible, so this one check prunes a
        // whole hidden branch.
        if (!view.isShown()) {
            return null;
        }
        // idOrType is either a boxed id, compared by equals with the boxed getId(), or a Class,
        // which matches only that exact class, so ListView.class would miss a subclass of
        // ListView.
        if (idOrType.equals(view.getId()) || idOrType.equals(view.getClass())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first shown match in layout order
            // wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), idOrType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
