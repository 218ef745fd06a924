/*
 * End-to-end tests for the company screens. Each test seeds accounts, companies and organisation
 * data straight into the backend store, logs in, and drives the real activities by tapping views.
 * It then checks both what the screens show and what the store holds afterwards. The store
 * (server.store()), the UserSession and the backend system property are shared by everything a
 * test touches. The private helpers at the end turn common steps into single calls: opening the
 * company tab, opening the project "Bridge" flow, finding a row by its text and tapping it, and
 * handing an activity result back by hand.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.AutoConfirmActivity;
import cn.weldato.lightning.activity.BoundCodeShareActivity;
import cn.weldato.lightning.activity.ChooseDepartmentActivity;
import cn.weldato.lightning.activity.CompanyManagerCategoryAddActivity;
import cn.weldato.lightning.activity.CompanyManagerCategoryEditActivity;
import cn.weldato.lightning.activity.CompanyManagerProjectEditActivity;
import cn.weldato.lightning.activity.ExtraActivity;
import cn.weldato.lightning.activity.ExtraBankActivity;
import cn.weldato.lightning.activity.ExtraConfirmTransferInfoActivity;
import cn.weldato.lightning.activity.ExtraPayActivity;
import cn.weldato.lightning.activity.ExtraPurchaseListActivity;
import cn.weldato.lightning.activity.FlowerChartActivity;
import cn.weldato.lightning.activity.FlowerChartListActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LimitAmountActivity;
import cn.weldato.lightning.activity.LimitAmountReferActivity;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.ProjectActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.SubjectActivity;
import cn.weldato.lightning.activity.SubmitDayActivity;
import cn.weldato.lightning.activity.UserBoundCheckActivity;
import cn.weldato.lightning.activity.UserDepartmentActivity;
import cn.weldato.lightning.activity.UserEditActivity;
import cn.weldato.lightning.activity.UserFlowerManageActivity;
import cn.weldato.lightning.activity.UserInviteActivity;
import cn.weldato.lightning.activity.UserManageActivity;
import cn.weldato.lightning.activity.VatInfoActivity;
import cn.weldato.lightning.activity.VatInfoEditActivity;
import cn.weldato.lightning.activity.WebViewActivity;
import cn.weldato.lightning.activity.companyInfo.CompanyCreateAndBoundActivity;
import cn.weldato.lightning.activity.companyInfo.FlowerSampleActivity;
import cn.weldato.lightning.activity.companyInfo.InviteCompanyMembersActivity;
import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanyActivity;
import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanySendCodeActivity;
import cn.weldato.lightning.activity.extra.ExtraJizhangDetailActivity;
import cn.weldato.lightning.activity.extra.ExtraLoanDetailActivity;
import cn.weldato.lightning.activity.extra.ExtraPaymentDetailActivity;
import cn.weldato.lightning.fragment.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.net.RequestEngine;
import cn.weldato.lightning.session.UserSession;

import cn.galnenor.android.scanner.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.CompanyData;
import backend.PersonalRoutes;
import backend.Store;

/** The company jobs, from the launcher: creating, joining, dissolving, and the company tab's screens. */
public class CompanyTest extends ProgramTestCase {

    @Test
    public void createCompanyFromDrawerAndInviteMembers() throws Exception {
        // The last argument names the company the account starts in; null leaves the account
        // without one, which is why the tests that pass null land on CompanyCreateAndBoundActivity
        // after logging in.
        Store.User user = account("13800000201", "secret1", "Boss", "Acme");
        HomeActivity home = logIn("13800000201", "secret1");
        final View menu = openDrawer(home);
        // The drawer's menu items may not exist yet right after it opens, so the test waits for
        // the create entry before tapping it.
        waitUntil(() -> menu.findViewById(R.id.tv_create_company) != null);
        menu.findViewById(R.id.tv_create_company).performClick();
        enterInDialog("Beta");

        // Creating a company leads straight to the invite screen; the new company is then looked
        // up in the store by name, because the server chose its id and bind code.
        InviteCompanyMembersActivity invite = follow(InviteCompanyMembersActivity.class);
        Store.Company beta = companyNamed("Beta");
        // The invite screen has to show the exact bind code the server stored for the new company.
        waitUntil(textIs(invite.findViewById(R.id.tv_bound_code), beta.bindCode));
        ((EditText) invite.findViewById(R.id.et_user_contact)).setText("13800000299");
        invite.findViewById(R.id.cpb_next_step).performClick();
        FlowerSampleActivity sample = follow(FlowerSampleActivity.class);
        // Tapping next sends the typed contact as an invitation before moving on to the flow
        // sample, and the creator is stored with ROLE_CREATOR in the new company's member map.
        assertTrue(beta.invited.contains("13800000299"));
        assertEquals(Store.ROLE_CREATOR, (int) beta.members.get(user.id));

        sample.findViewById(R.id.cpb_complete).performClick();
        assertTrue(sample.isFinishing());
        // the drawer lists the new company first: a tap switches to it
        final RecyclerView list = (RecyclerView) menu.findViewById(R.id.rv_cm_select);
        // The test waits until the drawer's company list has settled at three rows before checking
        // that the new company is listed first.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("Beta", ((TextView) list.getChildAt(0).findViewById(R.id.tv_company_list_item)).getText().toString());
        list.getChildAt(0).performClick();
        // Switching is complete only when both sides agree: the local session's company id and the
        // server's current company for this user.
        waitUntil(() -> beta.id.equals(UserSession.getCompanyId()) && beta.id.equals(user.currentCompany));
    }

    @Test
    public void userWithoutCompanyCreatesOne() throws Exception {
        account("13800000202", "secret1", "Newbie", null);
        CompanyCreateAndBoundActivity start = logIn("13800000202", "secret1", CompanyCreateAndBoundActivity.class);
        start.findViewById(R.id.cpb_create_company).performClick();
        // An empty name is refused with a toast and no company is made, so the same button is
        // tapped again with a real name.
        enterInDialog("");
        waitUntil(() -> start.getString(R.string.please_input_create_company_name).equals(ShadowToast.getTextOfLatestToast()));
        start.findViewById(R.id.cpb_create_company).performClick();
        enterInDialog("Gamma");

        InviteCompanyMembersActivity invite = follow(InviteCompanyMembersActivity.class);
        invite.findViewById(R.id.cpb_next_step).performClick();
        // After the sample screen, a user who started without a company goes through
        // LoginWaitActivity to HomeActivity, and the session and server both now point at the new
        // company.
        follow(FlowerSampleActivity.class).findViewById(R.id.cpb_complete).performClick();
        follow(LoginWaitActivity.class);
        follow(HomeActivity.class);
        assertEquals("Gamma", UserSession.getCompanyName());
        assertEquals(companyNamed("Gamma").id, server.store().findUser("13800000202").currentCompany);
    }

    @Test
    public void joinByBindCode() throws Exception {
        Store.Company acme = companyOf(account("13800000203", "secret1", "Boss", "Acme"));
        Store.User user = account("13800000204", "secret1", "Zhang San", null);
        CompanyCreateAndBoundActivity start = logIn("13800000204", "secret1", CompanyCreateAndBoundActivity.class);
        start.findViewById(R.id.cpb_bound_company).performClick();
        // The choice guarantees a wrong code: if the real bind code is "000000" it enters
        // "111111", otherwise "000000". This way the refusal toast is tested without depending on
        // the generated code.
        enterInDialog("000000".equals(acme.bindCode) ? "111111" : "000000");
        waitUntil(() -> "No company has this bind code".equals(ShadowToast.getTextOfLatestToast()));
        start.findViewById(R.id.cpb_bound_company).performClick();
        enterInDialog(acme.bindCode);
        // From the create-or-bind screen, success is reported in a dialog; the drawer path below
        // reports it in a toast instead.
        waitUntil(() -> start.getString(R.string.bound_request_sent).equals(dialogMessage()));
        // Binding only files a join request keyed by the user's id; the user is not yet a member
        // until an admin approves.
        assertTrue(acme.joinRequests.containsKey(user.id));
        assertFalse(acme.members.containsKey(user.id));
    }

    @Test
    public void joinByBindCodeFromDrawer() throws Exception {
        Store.Company acme = companyOf(account("13800000231", "secret1", "Boss", "Acme"));
        Store.User user = account("13800000232", "secret2", "Zhang San", "Beta");
        HomeActivity home = logIn("13800000232", "secret2");
        final View menu = openDrawer(home);
        waitUntil(() -> menu.findViewById(R.id.tv_bound_company) != null);
        menu.findViewById(R.id.tv_bound_company).performClick();
        enterInDialog(acme.bindCode);
        // The drawer path shows a toast rather than a dialog, but it files the same kind of join
        // request.
        waitUntil(() -> home.getString(R.string.bound_company_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(acme.joinRequests.containsKey(user.id));
    }

    @Test
    public void joinByScannedBindLinkFromDrawer() throws Exception {
        Store.Company acme = companyOf(account("13800000205", "secret1", "Boss", "Acme"));
        Store.User user = account("13800000206", "secret2", "Zhang San", "Beta");
        HomeActivity home = logIn("13800000206", "secret2");
        // The scanner is opened from the home screen, and the decoded text is then handed to it as
        // if a code had been read. The text's query names the bind action and this company's bind
        // code.
        QrCodeScanActivity scanner = scanner(home);
        CaptureActivity.deliverDecodedText("https://www.primary.example/qrcode?action=bind&code=" + acme.bindCode);
        // A scanned bind code asks for confirmation before any request is sent, since the user
        // already belongs to another company.
        assertEquals(home.getString(R.string.ensure_bound_new_company), dialogMessage());
        confirm();
        waitUntil(() -> home.getString(R.string.bound_company_success).equals(dialogMessage()));
        assertTrue(acme.joinRequests.containsKey(user.id));
        assertFalse(acme.members.containsKey(user.id));
        // Dismissing the success dialog is what closes the scanner.
        confirm();
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void bindDealerByScannedLink() throws Exception {
        Store.User user = account("13800000207", "secret2", "Zhang San", "Beta");
        // Seeds the dealer table kept by the personal routes module; only code "D-77" is known to
        // it.
        server.store().module(PersonalRoutes.Data.class).dealers.put("D-77", "North dealer");
        HomeActivity home = logIn("13800000207", "secret2");
        scanner(home);
        // a code no dealer has is refused, and the scanner goes on
        CaptureActivity.deliverDecodedText("https://www.secondary.example/qrcode?action=dealer&code=D-00");
        waitUntil(() -> "No dealer has this code".equals(ShadowToast.getTextOfLatestToast()));
        // Delivering is retried until the scanner accepts text again after the refusal. Then the
        // known code is bound and recorded against the user's id.
        waitUntil(() -> CaptureActivity.deliverDecodedText("https://www.secondary.example/qrcode?action=dealer&code=D-77"));
        waitUntil(() -> home.getString(R.string.dealer_bind_success).equals(dialogMessage()));
        assertEquals("D-77", server.store().module(PersonalRoutes.Data.class).userDealer.get(user.id));
    }

    @Test
    public void dissolveCompanyWithSmsCode() throws Exception {
        Store.User user = account("13800000208", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(user);
        // A second member is added so the test can check that dissolving clears every member's
        // current company, not just the owner's.
        Store.User member = member(acme, account("13800000209", "secret1", "Staff", null));
        HomeActivity home = logIn("13800000208", "secret1");
        View page = companyTab(home);
        // The right-hand icon opens a popup menu; its dissolve item is found by text and must be
        // tapped, and the warning is then confirmed.
        page.findViewById(R.id.iv_right_first).performClick();
        assertTrue(clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                home.getString(R.string.xml_logout_company)));
        confirm();

        DisconnectedCompanySendCodeActivity verify = follow(DisconnectedCompanySendCodeActivity.class);
        verify.findViewById(R.id.sgb_send_code).performClick();
        // The code is read back from the store, where the server keeps the last code sent for the
        // "dismiss" purpose to this phone number.
        waitUntil(() -> server.store().lastCode("dismiss", "13800000208") != null);
        String code = server.store().lastCode("dismiss", "13800000208");
        ((EditText) verify.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.cpb_active).performClick();
        waitUntil(() -> "Wrong verification code".equals(message(verify)));
        ((EditText) verify.findViewById(R.id.et_code)).setText(code);
        verify.findViewById(R.id.cpb_active).performClick();

        DisconnectedCompanyActivity dissolve = follow(DisconnectedCompanyActivity.class);
        // Passing verification only opens the final screen; the company still exists until its
        // button is tapped.
        assertTrue(server.store().companies.containsKey(acme.id));
        dissolve.findViewById(R.id.cpb_disconnected).performClick();
        follow(LoginWaitActivity.class);
        follow(CompanyCreateAndBoundActivity.class);
        // Dissolving removes the company and sets both users' current company to an empty string,
        // which sends the owner back to the create-or-bind screen.
        assertFalse(server.store().companies.containsKey(acme.id));
        assertEquals("", user.currentCompany);
        assertEquals("", member.currentCompany);
    }

    @Test
    public void approveAndRejectRequestsToJoin() throws Exception {
        Store.User boss = account("13800000210", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        Store.User li = member(acme, account("13800000211", "secret1", "Li Si", null));
        CompanyData.Org org = org(acme);
        // Adds a department with id 77 under the top department. The department chooser then lists
        // two rows, top first, so row index 1 is this one.
        CompanyData.Department sales = new CompanyData.Department();
        sales.id = 77;
        sales.parentId = org.departments.get(0).id;
        sales.name = "Sales";
        org.departments.add(sales);
        Store.User zhang = account("13800000212", "secret1", "Zhang San", null);
        Store.User wang = account("13800000213", "secret1", "Wang Wu", null);
        // Two pending join requests, keyed by user id; both requesters show up in the to-do tab
        // opened below.
        acme.joinRequests.put(zhang.id, 1L);
        acme.joinRequests.put(wang.id, 2L);
        HomeActivity home = logIn("13800000210", "secret1");
        home.findViewById(R.id.rl_home_page_2).performClick();
        View todo = assertVisible(home, TodoFragment.class).getView();

        waitUntil(() -> clickRow(todo, "Zhang San"));
        UserBoundCheckActivity check = follow(UserBoundCheckActivity.class);
        // Approving without a submit-to person is refused with this prompt, so the person must be
        // picked on the settings pages first.
        check.findViewById(R.id.tv_approve).performClick();
        assertEquals(check.getString(R.string.please_choose_submit_to), message(check));
        ViewPager pages = (ViewPager) check.findViewById(R.id.id_stickynavlayout_viewpager);
        // The first page of the pager chooses whom the new member submits to. Because this is a
        // join request, the pick is only held on screen and goes with the approval, not saved at
        // once.
        waitUntil(() -> clickRow(pages.getChildAt(0), "Li Si"));
        // The cashier toggle adds ROLE_CASHIER to the role sent with the approval, as checked
        // below.
        check.findViewById(R.id.tb_cashier).performClick();
        check.findViewById(R.id.hiv_department).performClick();
        ChooseDepartmentActivity choose = follow(ChooseDepartmentActivity.class);
        RecyclerView departments = (RecyclerView) choose.findViewById(R.id.rv_deps);
        waitUntil(() -> departments.getChildCount() == 2);
        departments.getChildAt(1).findViewById(R.id.iv_checker).performClick();
        choose.findViewById(R.id.tv_right_first_text).performClick();
        // The chooser's result is handed back to the check screen by hand so that it learns the
        // picked department before the approval is sent.
        returnResult(choose, check);
        check.findViewById(R.id.tv_approve).performClick();
        // The approval writes a step for the new member into the organisation's first flowchart,
        // with entry 0 holding the chosen submit-to user's id.
        waitUntil(() -> org.flowcharts.get(0).steps.containsKey(zhang.id) && org.flowcharts.get(0).steps.get(zhang.id)[0].equals(li.id));
        waitUntil(check::isFinishing);
        // The stored role is the flags combined: ROLE_RELEVANT or'ed with ROLE_CASHIER, because
        // the cashier toggle was on.
        assertEquals(Store.ROLE_RELEVANT | Store.ROLE_CASHIER, (int) acme.members.get(zhang.id));
        assertEquals(77, (int) org.memberDepartment.get(zhang.id));
        assertFalse(acme.joinRequests.containsKey(zhang.id));

        waitUntil(() -> clickRow(todo, "Wang Wu"));
        // Rejecting drops the request without adding a member. The to-do row then disappears,
        // which clickRow shows by returning false.
        follow(UserBoundCheckActivity.class).findViewById(R.id.tv_reject).performClick();
        waitUntil(() -> acme.joinRequests.isEmpty());
        assertFalse(acme.members.containsKey(wang.id));
        waitUntil(() -> !clickRow(todo, "Wang Wu"));
    }

    @Test
    public void setMembersApproversInAFlow() throws Exception {
        Store.User boss = account("13800000214", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        Store.User li = member(acme, account("13800000215", "secret1", "Li Si", null));
        // Creates the project "Bridge" with a flow of its own, so the member's settings are edited
        // on that flow instead of on the organisation's first one.
        CompanyData.Flowchart flow = projectFlow(acme);
        HomeActivity home = logIn("13800000214", "secret1");
        FlowerChartActivity chart = bridgeFlow(home);
        waitUntil(() -> clickRow(chart.findViewById(R.id.vp_flowerchart), "Li Si"));
        UserFlowerManageActivity manage = follow(UserFlowerManageActivity.class);
        ViewPager pages = (ViewPager) manage.findViewById(R.id.id_stickynavlayout_viewpager);
        // Outside a join request, a tap on the first page is saved at once. On success the manage
        // screen sets result code 1, which the wait below relies on.
        waitUntil(() -> clickRow(pages.getChildAt(0), "Boss"));
        waitUntil(() -> shadowOf(manage).getResultCode() == 1);
        // Entry 0 of the member's step is the submit-to id, and entry 1, the approve-to, is still
        // "0". The chart later shows that entry as the none choice.
        assertEquals(boss.id, flow.steps.get(li.id)[0]);
        assertEquals("0", flow.steps.get(li.id)[1]);
        // The organisation's first flowchart gets no step for the member, which proves the edit
        // landed on the project flow and not there.
        assertFalse(org(acme).flowcharts.get(0).steps.containsKey(li.id));
        // with the network down a new pick is not saved, and the page marks Boss again
        System.setProperty(RequestEngine.BACKEND_PROPERTY, "http://localhost:1");
        clickRow(pages.getChildAt(0), manage.getString(R.string.none));
        waitUntil(() -> manage.getString(R.string.net_is_not_well).equals(ShadowToast.getTextOfLatestToast()));
        // The real backend URL is restored right after the failure, so that later requests in this
        // test reach the server again.
        System.setProperty(RequestEngine.BACKEND_PROPERTY, server.url());
        // After the failed save, the row of the previously saved person is marked again, not the
        // none row that was tapped.
        waitUntil(() -> rowWith(pages.getChildAt(0), "Boss").findViewById(R.id.iv_checker).isSelected());
        manage.finish();
        // The manage screen is finished and its result handed back; the chart then rebuilds the
        // member's row from the returned extras.
        returnResult(manage, chart);
        // The expected row text is built from the app's own strings: submit-to label, ":Boss", a
        // newline, the next-approve label, ":" and the none string.
        waitUntil(() -> findText(chart.findViewById(R.id.vp_flowerchart),
                chart.getString(R.string.report_submit_to) + ":Boss\n" + chart.getString(R.string.next_approve_to) + ":" + chart.getString(R.string.none)) != null);
    }

    @Test
    public void aNewFlowWaitsForItsProject() throws Exception {
        Store.Company acme = companyOf(account("13800000233", "secret1", "Boss", "Acme"));
        // Only the project is created here, with no flow, so adding a flow has to offer it in the
        // picker.
        bridge(acme);
        HomeActivity home = logIn("13800000233", "secret1");
        companyTab(home).findViewById(R.id.ll_flower_chart).performClick();
        follow(FlowerChartListActivity.class).findViewById(R.id.ll_add_project).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // the picker opens on its placeholder, so OK waits until a project is picked
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The picker starts on its placeholder entry, so OK stays disabled until a real project is
        // chosen.
        assertFalse(picker.findViewById(R.id.tv_ok).isEnabled());
    }

    @Test
    public void tryAndBuyAddOns() throws Exception {
        Store.User boss = account("13800000216", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        CompanyData.Org org = org(acme);
        HomeActivity home = logIn("13800000216", "secret1");
        companyTab(home).findViewById(R.id.ll_extra).performClick();
        ExtraActivity extra = follow(ExtraActivity.class);

        // a free trial of the loan add-on
        extra.findViewById(R.id.rl_loan).performClick();
        ExtraLoanDetailActivity loan = follow(ExtraLoanDetailActivity.class);
        // The free trial asks for confirmation; once granted, the trial button is hidden and the
        // company's loan flag is set.
        loan.findViewById(R.id.cpb_free_use).performClick();
        confirm();
        waitUntil(() -> loan.findViewById(R.id.cpb_free_use).getVisibility() == View.GONE);
        assertTrue(acme.loanPlugin);
        // The last-term field shows the end date the server keeps in pluginUntil under key 3 for
        // this add-on.
        waitUntil(textIs(loan.findViewById(R.id.tv_last_term), org.pluginUntil.get(3).toString()));

        // the payment add-on, ordered: WeChat Pay is not here, the order is cancelled
        extra.findViewById(R.id.rl_payment).performClick();
        ExtraPaymentDetailActivity payment = follow(ExtraPaymentDetailActivity.class);
        // The detail screen loads its price from the server before buying is possible.
        waitUntil(textIs(payment.findViewById(R.id.tv_total_price), "\uffe5600.00"));
        payment.findViewById(R.id.cpb_buy).performClick();
        ExtraPayActivity pay = follow(ExtraPayActivity.class);
        // Buying creates an unpaid order at index 0 before the pay screen opens.
        assertEquals("unpaid", org.orders.get(0).state);
        pay.findViewById(R.id.cpb_transformed).performClick();
        // With WeChat Pay chosen and not installed, a message is shown and no payment starts;
        // cancelling then marks the order cancelled in the store.
        waitUntil(() -> pay.getString(R.string.wechat_not_installed).equals(message(pay)));
        pay.findViewById(R.id.cpb_cancel_order).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("cancelled", org.orders.get(0).state);

        // ordered again and paid by bank transfer: the money arrives (the test says so)
        waitUntil(textIs(payment.findViewById(R.id.cpb_buy), payment.getString(R.string.buy_immediate)));
        payment.findViewById(R.id.cpb_buy).performClick();
        ExtraPayActivity pay2 = follow(ExtraPayActivity.class);
        // Choosing bank transfer leads through the bank screen to the transfer form, which is
        // prefilled with the order's amount.
        pay2.findViewById(R.id.ll_pay_bank).performClick();
        pay2.findViewById(R.id.cpb_transformed).performClick();
        follow(ExtraBankActivity.class).findViewById(R.id.cpb_transformed).performClick();
        ExtraConfirmTransferInfoActivity transfer = follow(ExtraConfirmTransferInfoActivity.class);
        assertEquals("600.00", ((TextView) transfer.findViewById(R.id.et_amount)).getText().toString());
        ((EditText) transfer.findViewById(R.id.et_payer)).setText("Acme Ltd");
        ((EditText) transfer.findViewById(R.id.et_bank_address)).setText("Main St branch");
        transfer.findViewById(R.id.cpb_buy).performClick();
        // A missing account number is refused with a prompt made of two strings, "please" plus the
        // field's name, and nothing is sent.
        assertEquals(transfer.getString(R.string.please) + transfer.getString(R.string.input_bank_acc), message(transfer));
        ((EditText) transfer.findViewById(R.id.et_bank_acc)).setText("6222 0000 1111");
        transfer.findViewById(R.id.cpb_buy).performClick();
        waitUntil(transfer::isFinishing);
        // The second order is stored as transferred with the typed payer name. The add-on stays
        // off until org.paid records the money as received.
        CompanyData.Order order = org.orders.get(1);
        assertEquals("transferred", order.state);
        assertEquals("Acme Ltd", order.payerName);
        assertFalse(acme.paymentPlugin);
        org.paid(acme, order);

        payment.findViewById(R.id.tv_right_first_text).performClick();
        ExtraPurchaseListActivity log = follow(ExtraPurchaseListActivity.class);
        // The purchase log lists both orders with their states, paid and cancelled. By then the
        // payment add-on flag is on.
        waitUntil(() -> findText(log.findViewById(android.R.id.content), "paid") != null);
        assertTrue(findText(log.findViewById(android.R.id.content), "cancelled") != null);
        assertTrue(acme.paymentPlugin);
    }

    @Test
    public void companyInfoNameAndVatDetails() throws Exception {
        Store.User boss = account("13800000217", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        HomeActivity home = logIn("13800000217", "secret1");
        companyTab(home).findViewById(R.id.ll_company_name).performClick();
        VatInfoActivity info = follow(VatInfoActivity.class);
        info.findViewById(R.id.ll_company_name).performClick();
        // Renaming through the dialog updates both the store and the name shown on the info
        // screen.
        enterInDialog("Acme Ltd");
        waitUntil(() -> "Acme Ltd".equals(acme.name));
        waitUntil(textIs(info.findViewById(R.id.tv_company_name), "Acme Ltd"));

        info.findViewById(R.id.tv_add_vat_info).performClick();
        VatInfoEditActivity edit = follow(VatInfoEditActivity.class);
        ((TextView) edit.findViewById(R.id.tv_vater_num)).setText("91310000X");
        ((TextView) edit.findViewById(R.id.tv_vat_reg_add)).setText("1 Main St");
        edit.findViewById(R.id.cpb_save).performClick();
        // Saving with the phone still empty is refused, and the prompt names the missing field.
        assertEquals(edit.getString(R.string.vat_reg_phone), message(edit));
        ((TextView) edit.findViewById(R.id.tv_vat_reg_phone)).setText("021-5555");
        ((TextView) edit.findViewById(R.id.tv_vat_bank)).setText("City Bank");
        ((TextView) edit.findViewById(R.id.tv_vat_account)).setText("6222 1");
        edit.findViewById(R.id.cpb_save).performClick();
        waitUntil(edit::isFinishing);
        // A complete save stores the VAT details in the organisation's record and closes the edit
        // screen.
        assertEquals("91310000X", org(acme).vat.taxNumber);
        assertEquals("6222 1", org(acme).vat.accountNumber);
        waitUntil(textIs(info.findViewById(R.id.tv_vater_num), "91310000X"));
        // Once VAT details exist, the info screen shows them together with an edit link.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_vat_edit).getVisibility());

        info.findViewById(R.id.rl_app_user_bound_code).performClick();
        BoundCodeShareActivity share = follow(BoundCodeShareActivity.class);
        // The share screen shows the bind code label, ": " and the company's bind code.
        assertEquals(share.getString(R.string.bound_code) + ": " + acme.bindCode,
                ((TextView) share.findViewById(R.id.tv_bound_code)).getText().toString());
    }

    @Test
    public void addDepartmentAndMoveMembers() throws Exception {
        Store.User boss = account("13800000218", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        Store.User li = member(acme, account("13800000219", "secret1", "Li Si", null));
        HomeActivity home = logIn("13800000218", "secret1");
        companyTab(home).findViewById(R.id.ll_user_manage).performClick();
        UserDepartmentActivity departments = follow(UserDepartmentActivity.class);
        // The add-sub-department action is found by its text in the bottom area; the dialog's name
        // becomes a second department.
        assertTrue(clickText(departments.findViewById(R.id.ll_bottom_area), departments.getString(R.string.add_sub_department)));
        enterInDialog("Sales");
        waitUntil(() -> org(acme).departments.size() == 2);
        waitUntil(() -> findText(departments.findViewById(R.id.udl), "Sales") != null);

        // The department list row with the members label opens the member list of the top
        // department.
        waitUntil(() -> clickRow(departments.findViewById(R.id.udl), departments.getString(R.string.views2_department_members)));
        UserManageActivity members = follow(UserManageActivity.class);
        waitUntil(() -> findText(members.findViewById(R.id.fl_list), "Li Si") != null);
        // The right-hand text action is tapped, and then the move action is found by its text. No
        // single row is ticked in this test.
        members.findViewById(R.id.tv_right_first_text).performClick();
        assertTrue(clickText(members.findViewById(R.id.ll_bottom_area), members.getString(R.string.move)));
        ChooseDepartmentActivity choose = follow(ChooseDepartmentActivity.class);
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.rv_deps);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.iv_checker).performClick();
        choose.findViewById(R.id.tv_right_first_text).performClick();
        // The new department's id is read from the store, since the server assigned it when the
        // department was created.
        int sales = org(acme).departments.get(1).id;
        waitUntil(() -> Integer.valueOf(sales).equals(org(acme).memberDepartment.get(li.id)));
        // Both listed members end up in the new department, including the admin who made the move.
        assertEquals(sales, (int) org(acme).memberDepartment.get(boss.id));
    }

    @Test
    public void editAndRemoveMember() throws Exception {
        Store.User boss = account("13800000220", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        Store.User li = member(acme, account("13800000221", "secret1", "Li Si", null));
        HomeActivity home = logIn("13800000220", "secret1");
        UserManageActivity members = members(home);
        waitUntil(() -> clickRow(members.findViewById(R.id.fl_list), "Li Si"));
        UserEditActivity edit = follow(UserEditActivity.class);
        edit.findViewById(R.id.hiv_realname).performClick();
        enterInDialog("Li Xiao");
        edit.findViewById(R.id.tb_observer).performClick();
        // A single wait covers both edits: the new real name and the observer toggle. The stored
        // role is ROLE_RELEVANT or'ed with ROLE_OBSERVER.
        waitUntil(() -> "Li Xiao".equals(li.realname) && acme.members.get(li.id) == (Store.ROLE_RELEVANT | Store.ROLE_OBSERVER));

        // Deleting asks for confirmation, then removes the user from the member map and closes the
        // edit screen.
        edit.findViewById(R.id.tv_delete).performClick();
        confirm();
        waitUntil(() -> !acme.members.containsKey(li.id));
        waitUntil(edit::isFinishing);
    }

    @Test
    public void inviteMembers() throws Exception {
        Store.User boss = account("13800000222", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        HomeActivity home = logIn("13800000222", "secret1");
        companyTab(home).findViewById(R.id.ll_invite_user).performClick();
        UserInviteActivity invite = follow(UserInviteActivity.class);
        invite.findViewById(R.id.tv_right_first_text).performClick();
        // Sending with an empty contact is refused with this prompt.
        assertEquals(invite.getString(R.string.please_input_contact), message(invite));
        // a contact that is no phone number is pointed out, and the page is not left loading
        ((EditText) invite.findViewById(R.id.et_user_contact)).setText("1234");
        invite.findViewById(R.id.tv_right_first_text).performClick();
        // The progress message's grandparent view is the loading overlay; it must not be showing
        // after the refusal, or the page would stay stuck loading.
        assertFalse(((View) invite.findViewById(R.id.tv_progress_message).getParent().getParent()).isShown());
        ((EditText) invite.findViewById(R.id.et_user_contact)).setText("13800000298");
        invite.findViewById(R.id.tv_right_first_text).performClick();
        // A valid phone number is sent and ends up in the company's invited list.
        waitUntil(() -> acme.invited.contains("13800000298"));
    }

    @Test
    public void addAndEditCategory() throws Exception {
        Store.User boss = account("13800000223", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        HomeActivity home = logIn("13800000223", "secret1");
        companyTab(home).findViewById(R.id.ll_subject).performClick();
        SubjectActivity subjects = follow(SubjectActivity.class);
        subjects.findViewById(R.id.iv_right_first).performClick();
        CompanyManagerCategoryAddActivity add = follow(CompanyManagerCategoryAddActivity.class);
        ((EditText) add.findViewById(R.id.et_cm_category_pname)).setText("Travel");
        add.findViewById(R.id.tv_right_first_text).performClick();
        // Saving a new category adds it to the organisation's subjects and closes the add screen.
        // Its result is handed back so the list reloads and shows it.
        waitUntil(() -> org(acme).subjects.size() == 1);
        waitUntil(add::isFinishing);
        returnResult(add, subjects);

        waitUntil(() -> clickRow(subjects.findViewById(android.R.id.content), "Travel"));
        CompanyManagerCategoryEditActivity edit = follow(CompanyManagerCategoryEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_cm_category_pname)).setText("Trips");
        // The in-use toggle is switched off before saving, which stores the category with enabled
        // false.
        edit.findViewById(R.id.tb_is_used).performClick();
        edit.findViewById(R.id.tv_right_first_text).performClick();
        waitUntil(() -> "Trips".equals(org(acme).subjects.get(0).name));
        assertFalse(org(acme).subjects.get(0).enabled);
    }

    @Test
    public void addAndEditProject() throws Exception {
        Store.User boss = account("13800000224", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        HomeActivity home = logIn("13800000224", "secret1");
        companyTab(home).findViewById(R.id.ll_project).performClick();
        ProjectActivity projects = follow(ProjectActivity.class);
        projects.findViewById(R.id.iv_right_first).performClick();
        // The project is added by name through a dialog, and its row is then opened for editing.
        enterInDialog("Bridge");
        waitUntil(() -> clickRow(projects.findViewById(android.R.id.content), "Bridge"));

        CompanyManagerProjectEditActivity edit = follow(CompanyManagerProjectEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_project_name)).setText("");
        edit.findViewById(R.id.tv_right_first_text).performClick();
        assertEquals(edit.getString(R.string.please_input_name), message(edit));
        ((EditText) edit.findViewById(R.id.et_project_name)).setText("Tunnel");
        edit.findViewById(R.id.tv_right_first_text).performClick();
        waitUntil(() -> "Tunnel".equals(org(acme).projects.get(0).name));
    }

    @Test
    public void setAFlowsQuota() throws Exception {
        Store.User boss = account("13800000225", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        Store.User li = member(acme, account("13800000226", "secret1", "Li Si", null));
        CompanyData.Flowchart flow = projectFlow(acme);
        HomeActivity home = logIn("13800000225", "secret1");
        bridgeFlow(home).findViewById(R.id.rl_limit_amount).performClick();

        LimitAmountActivity quota = follow(LimitAmountActivity.class);
        ((EditText) quota.findViewById(R.id.et_amount)).setText("5000");
        quota.findViewById(R.id.cpb_save).performClick();
        // A quota cannot be saved until at least one reference user is added.
        assertEquals(quota.getString(R.string.please_increase_refer), message(quota));
        quota.findViewById(R.id.ll_add_refer).performClick();
        LimitAmountReferActivity refer = follow(LimitAmountReferActivity.class);
        waitUntil(() -> clickRow(refer.findViewById(android.R.id.content), "Li Si"));
        // Confirming on the reference screen returns the chosen member, whose name then appears in
        // the quota's reference list.
        refer.findViewById(R.id.tv_right_first_text).performClick();
        waitUntil(() -> findText(quota.findViewById(R.id.ll_refers), "Li Si") != null);
        quota.findViewById(R.id.cpb_save).performClick();
        // The server stores the quota as the string "5000" and the reference list as exactly one
        // id, the chosen member's.
        waitUntil(() -> "5000".equals(flow.amountQuota));
        assertEquals(java.util.Collections.singletonList(li.id), flow.quotaUsers);
    }

    @Test
    public void chooseSubmitReminderDays() throws Exception {
        Store.User boss = account("13800000227", "secret1", "Boss", "Acme");
        List<CompanyData.Reminder> reminders = org(companyOf(boss)).reminders;
        // Seeds two reminders: day 5 gets id 55 and day 20 gets id 70, since the id is 50 plus the
        // day.
        for (int d : new int[]{5, 20}) {
            CompanyData.Reminder reminder = new CompanyData.Reminder();
            reminder.id = 50 + d;
            reminder.day = d;
            reminders.add(reminder);
        }
        HomeActivity home = logIn("13800000227", "secret1");
        companyTab(home).findViewById(R.id.ll_submitday).performClick();
        SubmitDayActivity screen = follow(SubmitDayActivity.class);
        View days = screen.findViewById(R.id.listview);
        String day = screen.getString(R.string.day);
        // The screen lists days with the app's day suffix, for example "5" plus that string. The
        // day-5 row must start with its marker selected.
        waitUntil(() -> findText(days, "5" + day) != null
                && ((View) findText(days, "5" + day).getParent()).findViewById(R.id.iv_marker).isSelected());
        // Tapping a marked day removes its reminder, leaving only day 20.
        assertTrue(clickRow(days, "5" + day));
        waitUntil(() -> reminders.size() == 1 && reminders.get(0).day == 20);
        // Tapping an unmarked day adds a reminder at the end of the list, so the list becomes day
        // 20 then day 3.
        assertTrue(clickRow(days, "3" + day));
        waitUntil(() -> reminders.size() == 2 && reminders.get(1).day == 3);
        // The all row clears every reminder.
        screen.findViewById(R.id.rl_all).performClick();
        waitUntil(reminders::isEmpty);
    }

    @Test
    public void switchAutomaticConfirmation() throws Exception {
        Store.User boss = account("13800000228", "secret1", "Boss", "Acme");
        Store.Company acme = companyOf(boss);
        HomeActivity home = logIn("13800000228", "secret1");
        View page = companyTab(home);
        page.findViewById(R.id.ll_auto_confirm_amount).performClick();
        AutoConfirmActivity screen = follow(AutoConfirmActivity.class);
        // Each tap of the toggle saves at once, so the server flag follows it on and then off.
        screen.findViewById(R.id.tb_isopen).performClick();
        waitUntil(() -> org(acme).autoConfirm);
        screen.findViewById(R.id.tb_isopen).performClick();
        waitUntil(() -> !org(acme).autoConfirm);
    }

    @Test
    public void otherAddOnsOpenTheirHelpAndContact() throws Exception {
        account("13800000229", "secret1", "Boss", "Acme");
        HomeActivity home = logIn("13800000229", "secret1");
        companyTab(home).findViewById(R.id.ll_extra).performClick();
        ExtraActivity extra = follow(ExtraActivity.class);
        extra.findViewById(R.id.rl_jizhang).performClick();
        ExtraJizhangDetailActivity voucher = follow(ExtraJizhangDetailActivity.class);
        voucher.findViewById(R.id.cpb_know_more).performClick();
        // The voucher add-on's buttons open the web view, and the test checks the address each one
        // passes to it.
        assertEquals("http://www.app.example/mobile/voucher_help.html", follow(WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.INTENT_URL));
        voucher.findViewById(R.id.but_contact_kefu).performClick();
        assertEquals("https://help.example/kefu.html", follow(WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.INTENT_URL));
        voucher.findViewById(R.id.tv_right_first_text).performClick();
        ExtraPurchaseListActivity log = follow(ExtraPurchaseListActivity.class);
        // The server logs each call as its path followed by a value; the wait makes sure the order
        // list was really fetched before checking the empty state.
        waitUntil(() -> server.calls.contains("/mobile/v3/plugin/order/list 0"));
        // With no orders stored, the log shows its no-purchase message.
        assertTrue(findText(log.findViewById(android.R.id.content), log.getString(R.string.have_no_purchase_log)).isShown());
    }

    @Test
    public void helpAndCustomerServiceFromCompanyTab() throws Exception {
        account("13800000230", "secret1", "Boss", "Acme");
        HomeActivity home = logIn("13800000230", "secret1");
        View page = companyTab(home);
        // The tab's help and contact rows open the web view, each with its own address.
        page.findViewById(R.id.ll_help).performClick();
        assertEquals("https://help.example/learn/app.html", follow(WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.INTENT_URL));
        page.findViewById(R.id.ll_contact_kefu).performClick();
        assertEquals("https://help.example/kefu.html", follow(WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.INTENT_URL));
    }

    // ---- the user's steps

    /** The company tab, once it shows the company's info. */
    private View companyTab(HomeActivity home) throws Exception {
        // The fourth bottom tab holds the CompanyFragment.
        home.findViewById(R.id.rl_home_page_4).performClick();
        View page = assertVisible(home, CompanyFragment.class).getView();
        // The page is returned only after its name field matches the session's company name, so
        // callers never tap rows of an unloaded page.
        waitUntil(textIs(page.findViewById(R.id.tv_company_name), UserSession.getCompanyName()));
        return page;
    }

    /** The company the server has under name, once it has one. */
    private Store.Company companyNamed(String name) throws Exception {
        // A one-slot array lets the polling lambda store its match. Each pass rescans all
        // companies and keeps the last one with the name. With no match yet it returns false, and
        // the wait repeats.
        final Store.Company[] found = new Store.Company[1];
        waitUntil(() -> {
            for (Store.Company c : server.store().companies.values()) {
                found[0] = c.name.equals(name) ? c : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** user, a member of company (in no other). */
    private Store.User member(Store.Company company, Store.User user) {
        // Gives the user only the ROLE_RELEVANT role and makes this company the user's current
        // one; no other membership is touched.
        company.members.put(user.id, Store.ROLE_RELEVANT);
        user.currentCompany = company.id;
        return user;
    }

    /** The company's project "Bridge", as its admin made it. */
    private void bridge(Store.Company company) {
        CompanyData.Project bridge = new CompanyData.Project();
        // The project's id "88" is what projectFlow's flowchart points to through objectId.
        bridge.id = "88";
        bridge.name = "Bridge";
        org(company).projects.add(bridge);
    }

    /** A project "Bridge" with an approval flow of its own. */
    private CompanyData.Flowchart projectFlow(Store.Company company) {
        bridge(company);
        // The flowchart is tied to the project through its object type "project" and objectId
        // "88". It is appended after any flowcharts the organisation already has.
        CompanyData.Flowchart flow = new CompanyData.Flowchart();
        flow.id = "99";
        flow.object = "project";
        flow.objectId = "88";
        org(company).flowcharts.add(flow);
        return flow;
    }

    /** The flow of project "Bridge", opened from the company tab's list of flows. */
    private FlowerChartActivity bridgeFlow(HomeActivity home) throws Exception {
        companyTab(home).findViewById(R.id.ll_flower_chart).performClick();
        FlowerChartListActivity flows = follow(FlowerChartListActivity.class);
        // The flow list row for "Bridge" is retried until the list has loaded it.
        waitUntil(() -> clickRow(flows.findViewById(R.id.xrv_project_list), "Bridge"));
        return follow(FlowerChartActivity.class);
    }

    /** The members of the company's top department. */
    private UserManageActivity members(HomeActivity home) throws Exception {
        companyTab(home).findViewById(R.id.ll_user_manage).performClick();
        UserDepartmentActivity departments = follow(UserDepartmentActivity.class);
        // Opens the top department's member list through the row with the members label.
        waitUntil(() -> clickRow(departments.findViewById(R.id.udl), departments.getString(R.string.views2_department_members)));
        return follow(UserManageActivity.class);
    }

    private CompanyData.Org org(Store.Company company) {
        // Every call goes back to the live store, so a test always reads the organisation record
        // as the server currently holds it.
        return server.store().module(CompanyData.class).of(server.store(), company);
    }

    /** The screen from closes with a result: the screen that started it gets it. */
    private static void returnResult(Activity from, Activity to) {
        // The request passed on is the finished screen's own intent, together with whatever result
        // code and data it set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The text view showing text under root, or null. */
    private static TextView findText(View root, String text) {
        // Depth-first search in child order that returns the first view whose whole text equals
        // text. Partial matches are ignored.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row showing text under root; false while no row shows it. */
    private static boolean clickRow(View root, String text) {
        // Climbs from the matching text view toward the root. The first ancestor with a click
        // listener is clicked. If an ancestor sits directly in an AdapterView, the list's item
        // click runs at that view's position instead. Stops when the parent is no longer a View.
        for (View v = findText(root, text); v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                return v.performClick();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
        }
        // Also returned when the text is shown but no ancestor can take the tap, so waits built on
        // this keep polling.
        return false;
    }
}
