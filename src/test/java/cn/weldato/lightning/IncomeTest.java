package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.EarningOngoingActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.earnings.EarningAddActivity;
import cn.weldato.lightning.activity.earnings.EarningOrgEditActivity;
import cn.weldato.lightning.activity.earnings.EarningOrgManagerActivity;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.utils.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.CompanyData;
import backend.IncomeData;
import backend.Store;

/** Incomes, from the launcher: recording them, customers, approving, invoicing, money received, unconfirmed incomes. */
public class IncomeTest extends ProgramTestCase {
    private Store.Company company;
    private IncomeData incomes;

    @Test
    public void recordIncomeSubmittedAndKeptAsDraft() throws Exception {
        HomeActivity home = admin();
        EarningOngoingActivity ongoing = ongoing(home);

        EarningAddActivity form = newIncome(ongoing);
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.submit));
        waitUntil(textIs(form.findViewById(R.id.tv_progress_message), form.getString(R.string.please_set_customer_info)));
        chooseCustomer(form);
        ((EditText) form.findViewById(R.id.et_yingshou_total_amount)).setText("8000");
        clickText(form.findViewById(R.id.ll_bottom_area), form.getString(R.string.submit));
        waitUntil(() -> form.isFinishing());
        assertEquals(1, incomes.incomes.size());
        assertEquals(IncomeData.PENDING, incomes.incomes.get(0).state);
        assertEquals("Site A", incomes.incomes.get(0).project);

        EarningAddActivity draft = newIncome(ongoing);
        chooseCustomer(draft);
        ((EditText) draft.findViewById(R.id.et_yingshou_total_amount)).setText("500");
        clickText(draft.findViewById(R.id.ll_bottom_area), draft.getString(R.string.xml_save_local));
        waitUntil(() -> draft.isFinishing());
        View row = row(ongoing, ongoing.getString(R.string.views2_draft));
        assertEquals(1, incomes.incomes.size());

        row.performClick();
        EarningAddActivity later = follow(EarningAddActivity.class);
        waitUntil(textIs(later.findViewById(R.id.et_yingshou_total_amount), "500"));
        clickText(later.findViewById(R.id.ll_bottom_area), later.getString(R.string.submit));
        waitUntil(() -> incomes.incomes.size() == 2);
        assertEquals(0, new java.math.BigDecimal("500").compareTo(incomes.incomes.get(1).amount));
    }

    @Test
    public void editedCustomerIsRedrawn() throws Exception {
        HomeActivity home = admin();
        EarningAddActivity form = newIncome(ongoing(home));
        form.findViewById(R.id.rl_payinfo).performClick();
        EarningOrgManagerActivity customers = follow(EarningOrgManagerActivity.class);
        View row = row(customers, form.getString(R.string.bank_account2) + ":Bank of Acme 6222");
        row.findViewById(R.id.ll_edit).performClick();
        EarningOrgEditActivity edit = follow(EarningOrgEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_acc_bank)).setText("City Bank");
        edit.findViewById(R.id.cpb_save).performClick();
        row(customers, form.getString(R.string.bank_account2) + ":City Bank 6222");
        assertEquals("City Bank", incomes.customers(company.id).get(0).account_bank);
    }

    // ---- the users and their steps

    /** The admin of Acme, which has a project and a customer, logged in. */
    private HomeActivity admin() throws Exception {
        Store.User admin = account("13800000301", "secret1", "Zhao Min", "Acme");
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
        incomes.customers(company.id).add(customer);
        return logIn("13800000301", "secret1");
    }

    private EarningOngoingActivity ongoing(HomeActivity home) throws Exception {
        PersonalFragment person = assertVisible(home, PersonalFragment.class);
        person.getView().findViewById(R.id.prl_earning).performClick();
        return follow(EarningOngoingActivity.class);
    }

    /** The form for a new income, its project picked. */
    private EarningAddActivity newIncome(EarningOngoingActivity ongoing) throws Exception {
        ongoing.findViewById(R.id.tv_right_first_text).performClick();
        EarningAddActivity form = follow(EarningAddActivity.class);
        pick("Site A");
        return form;
    }

    private void chooseCustomer(EarningAddActivity form) throws Exception {
        form.findViewById(R.id.rl_payinfo).performClick();
        EarningOrgManagerActivity customers = follow(EarningOrgManagerActivity.class);
        row(customers, form.getString(R.string.customer_company_name) + ":Beta Trading")
                .findViewById(R.id.sgb_set_default_pac).performClick();
        assertTrue(customers.isFinishing());
    }

    /** Picks name in the list dialog that is up, once it shows. */
    private void pick(final String name) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listItems) != null);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listItems);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((StringUtils.SearchableItem) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " to pick");
    }

    /** The row of the screen's list that shows text, once it shows. */
    private View row(final Activity screen, final String text) throws Exception {
        final View[] found = new View[1];
        waitUntil(() -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        View row = found[0];
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
