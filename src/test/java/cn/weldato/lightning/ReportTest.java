package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HandleVatScanActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.activity.ReportReferActivity;
import cn.weldato.lightning.activity.ReportSendListActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeDetailActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeListActivity;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.fragment.homepage.ExpenseFragment;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.fragment.homepage.expense.person.BaoxiaoFragment;
import cn.weldato.lightning.utils.StringUtils;

import cn.galnenor.android.scanner.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.CompanyData;
import backend.IncomeData;
import backend.ReceiptData;
import backend.ReportData;
import backend.Store;

/**
 * Receipts and expense reports, from the launcher: a member records receipts, which the stand-in
 * files in reports by category and project; reports are opened, submitted and approved by the owner.
 */
public class ReportTest extends ProgramTestCase {
    private Store.User owner, member;
    private Store.Company acme;
    private CompanyData.Subject travel;
    private CompanyData.Project beijing;

    @Before
    public void company() {
        owner = account("13800000901", "secret1", "Boss", "Acme");
        member = account("13800000902", "secret2", "Li Lei", null);
        acme = server.store().companies.get(owner.currentCompany);
        acme.members.put(member.id, Store.ROLE_RELEVANT);
        member.currentCompany = acme.id;
        CompanyData.Org org = server.store().module(CompanyData.class).of(server.store(), acme);
        travel = new CompanyData.Subject();
        travel.id = server.store().newId();
        travel.name = "Travel";
        travel.icon = "1";
        travel.color = "#ff8800";
        org.subjects.add(travel);
        beijing = new CompanyData.Project();
        beijing.id = server.store().newId();
        beijing.name = "Beijing";
        org.projects.add(beijing);
    }

    @Test
    public void recordReceiptsRefusesEmptyAmountAndListsThem() throws Exception {
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
        page.findViewById(R.id.prl_normal_record).performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        record.findViewById(R.id.cpb_save).performClick();
        assertEquals(record.getString(R.string.please_input_amount),
                ((TextView) record.findViewById(R.id.tv_progress_message)).getText().toString());

        fill(record, "120", "Travel", "Beijing", "Taxi");
        record.findViewById(R.id.cpb_save_continue).performClick();
        record = follow(ReceiptRecordActivity.class);
        fill(record, "30.5", "Travel", "Beijing", "Bus");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);

        assertEquals(2, server.store().module(ReceiptData.class).receipts.size());
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.xrv_unsubmit);
        waitUntil(textIs(page.findViewById(R.id.tv_total_amount), "150.50"));
        String row = texts(row(list, "Travel")).toString();
        assertTrue(row, row.contains("Beijing") && row.contains("2" + home.getString(R.string.piece_receipt)));
    }

    @Test
    public void scannedVatInvoiceIsRecordedAsReceipt() throws Exception {
        HomeActivity home = logIn("13800000902", "secret2");
        assertVisible(home, PersonalFragment.class).getView().findViewById(R.id.prl_camera).performClick();
        follow(QrCodeScanActivity.class);
        assertTrue(CaptureActivity.deliverDecodedText("01,04,044031900111,12345678,100.00,20240501,12345678901234567890,ABCD"));
        follow(HandleVatScanActivity.class);
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        assertEquals(home.getString(R.string.invoice_num) + ":12345678",
                ((TextView) record.findViewById(R.id.tv_invoice_num)).getText().toString());
        assertTrue(((TextView) record.findViewById(R.id.tv_amount)).getText().toString().endsWith(":100.00"));
        record.findViewById(R.id.rl_subject).performClick();
        pick("Travel");
        record.findViewById(R.id.rl_project).performClick();
        pick("Beijing");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        ReceiptData data = server.store().module(ReceiptData.class);
        ReceiptData.Receipt receipt = data.receipts.values().iterator().next();
        assertEquals("100.00", receipt.amount);
        assertEquals(receipt.id, data.invoices.get(receipt.invoiceId).receiptId);
    }

    @Test
    public void photosTakenForRecognitionAreConfirmedAsReceipts() throws Exception {
        final ReceiptData data = server.store().module(ReceiptData.class);
        ReceiptData.Image earlier = new ReceiptData.Image();
        earlier.id = server.store().newId();
        earlier.userId = member.id;
        earlier.companyId = acme.id;
        earlier.path = "/sdcard/DCIM/earlier.jpg";
        earlier.created = System.currentTimeMillis() - 24 * 3600 * 1000L;
        data.images.put(earlier.id, earlier);
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
        waitUntil(visible(page.findViewById(R.id.tv_recog_conf)));
        page.findViewById(R.id.ll_recog_confirm).performClick();
        MultiRecordActivity batch = follow(MultiRecordActivity.class);

        row((RecyclerView) batch.findViewById(R.id.rv_recognizing), home.getString(R.string.reco_empty_tip)).performClick();
        clickOption(home.getString(R.string.photograph));
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(batch).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/taxi.jpg")));
        waitUntil(() -> data.images.size() == 2);
        ReceiptData.Image taken = new ArrayList<ReceiptData.Image>(data.images.values()).get(1);
        assertEquals("/sdcard/DCIM/taxi.jpg", taken.path);

        data.recognise(taken.id, "88.00", "2024-05-02", false);
        batch.tabLayout.getTabAt(MultiRecordActivity.PAGE_CONFIRMING).performClick();
        pullDown(batch.findViewById(R.id.xsl));
        row((ViewGroup) batch.findViewById(R.id.lv_confirming), "￥88.00").performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        assertEquals("88.00", ((TextView) record.findViewById(R.id.et_amount)).getText().toString());
        fill(record, "88.00", "Travel", "Beijing", "Taxi");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        assertFalse(data.images.containsKey(taken.id));
        ReceiptData.Receipt receipt = data.receipts.values().iterator().next();
        assertEquals("2024-05-02", receipt.occurTime);
        assertTrue(receipt.images.containsValue("/sdcard/DCIM/taxi.jpg"));
    }

    @Test
    public void importedExpenseIsConfirmedFromTodoAsReceipt() throws Exception {
        IncomeData.Unconfirmed imported = new IncomeData.Unconfirmed();
        imported.id = 7;
        imported.amount = "45.00";
        imported.company_name = "Shell Station";
        List<IncomeData.Unconfirmed> expenses = new ArrayList<IncomeData.Unconfirmed>();
        expenses.add(imported);
        server.store().module(IncomeData.class).unconfirmedExpenses.put(acme.id, expenses);
        HomeActivity home = logIn("13800000902", "secret2");
        home.findViewById(R.id.rl_home_page_2).performClick();
        RecyclerView todo = (RecyclerView) assertVisible(home, TodoFragment.class).getView().findViewById(R.id.rv_unsubmit);
        View group = row(todo, home.getString(R.string.unconfirmed_expense));
        assertTrue(texts(group).contains(home.getString(R.string.todo_unconfirmed_count, 1)));
        group.performClick();

        UnExpenseIncomeListActivity list = follow(UnExpenseIncomeListActivity.class);
        row(find(list.findViewById(android.R.id.content), RecyclerView.class), "￥45.00").findViewById(R.id.rl_content_area).performClick();
        UnExpenseIncomeDetailActivity detail = follow(UnExpenseIncomeDetailActivity.class);
        waitUntil(() -> clickText(detail.findViewById(android.R.id.content), "Reimburse"));
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        assertEquals("45.00", ((TextView) record.findViewById(R.id.et_amount)).getText().toString());
        fill(record, "45.00", "Travel", "Beijing", "Fuel");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        assertTrue(expenses.isEmpty());
        assertEquals(Integer.valueOf(7), server.store().module(ReceiptData.class).receipts.values().iterator().next().unconfirmedExpenseId);
    }

    @Test
    public void reportOpensWithItsReceiptsToEditAndDelete() throws Exception {
        ReportData.Report report = recorded("120", "30");
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
        row((RecyclerView) page.findViewById(R.id.xrv_unsubmit), "Travel").performClick();
        ReportDetailActivity detail = follow(ReportDetailActivity.class);
        final LinearLayout receipts = (LinearLayout) detail.findViewById(R.id.ll_receipt_list);
        waitUntil(() -> receipts.getChildCount() == 2);

        receipts.getChildAt(0).findViewById(R.id.rl_receipt_info).performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        waitUntil(textIs(record.findViewById(R.id.et_amount), "120"));
        ((EditText) record.findViewById(R.id.et_amount)).setText("100");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        waitUntil(textIs(detail.findViewById(R.id.tv_home_page_money), "￥130.00"));

        receipts.getChildAt(1).findViewById(R.id.rl_receipt_info).performClick();
        record = follow(ReceiptRecordActivity.class);
        record.findViewById(R.id.cpb_save_continue).performClick();
        confirm();
        waitUntil(record::isFinishing);
        waitUntil(() -> receipts.getChildCount() == 1);
        assertEquals(1, report.receipts.size());
        assertEquals("100.00", report.receipts.get(0).amount);
    }

    @Test
    public void submitAllSendsReportsToTheApprover() throws Exception {
        ReportData.Report report = recorded("120", "30");
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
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
        View group = row(list, "Li Lei");
        assertTrue(texts(group).contains(home.getString(R.string.todo_approval, 1)));
        tap(list, group);
        assertTrue(texts(row(list, "Beijing")).contains(first.number));

        group.findViewById(R.id.tv_todo_approve).performClick();
        waitUntil(() -> first.state == ReportData.APPROVED);
        row(list, home.getString(R.string.todo_empty));
    }

    @Test
    public void approverRemarksOnReceiptAndPassesReportToTheNextApprover() throws Exception {
        Store.User wang = account("13800000903", "secret3", "Wang", null);
        acme.members.put(wang.id, Store.ROLE_APPROVAL);
        server.store().module(CompanyData.class).of(server.store(), acme).flowcharts.get(0)
                .steps.put(owner.id, new String[]{"0", wang.id});
        ReportData.Report report = submitted(recorded("120"));
        HomeActivity home = logIn("13800000901", "secret1");
        ReportDetailActivity detail = openFromTodo(home, report);
        LinearLayout receipts = (LinearLayout) detail.findViewById(R.id.ll_receipt_list);
        waitUntil(() -> receipts.getChildCount() == 1 && detail.findViewById(R.id.ll_action).getVisibility() == View.VISIBLE);

        receipts.getChildAt(0).findViewById(R.id.rl_receipt_info).performClick();
        ReceiptRecordActivity receipt = follow(ReceiptRecordActivity.class);
        ((TextView) receipt.findViewById(R.id.et_input_comment)).setText("The date is unclear");
        receipt.finish();
        shadowOf(detail).receiveResult(receipt.getIntent(), shadowOf(receipt).getResultCode(), shadowOf(receipt).getResultIntent());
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
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_action), "Reject"));
        enterInDialog("No invoice attached");
        waitUntil(detail::isFinishing);
        assertEquals(ReportData.REJECTED, report.state);
        assertEquals("Reject: No invoice attached", report.logs.get(report.logs.size() - 1).action);
    }

    @Test
    public void approverRefersReportToAnotherMember() throws Exception {
        Store.User wang = account("13800000903", "secret3", "Wang", null);
        acme.members.put(wang.id, Store.ROLE_RELEVANT);
        ReportData.Report report = submitted(recorded("120"));
        HomeActivity home = logIn("13800000901", "secret1");
        ReportDetailActivity detail = openFromTodo(home, report);
        waitUntil(() -> clickText(detail.findViewById(R.id.ll_action), "Refer"));
        ReportReferActivity refer = follow(ReportReferActivity.class);
        row(find(refer.findViewById(android.R.id.content), ListView.class), "Wang").performClick();
        refer.findViewById(R.id.tv_right_first_text).performClick();
        waitUntil(refer::isFinishing);
        assertEquals(wang.id, report.approverId);
        assertEquals(ReportData.APPROVING, report.state);
    }

    @Test
    public void myReportsListRowsThatOpenTheirDetail() throws Exception {
        ReportData.Report report = submitted(recorded("120", "30"));
        HomeActivity home = logIn("13800000902", "secret2");
        home.findViewById(R.id.rl_home_page_3).performClick();
        assertTrue(clickText(assertVisible(home, ExpenseFragment.class).getView(), home.getString(R.string.person)));
        final BaoxiaoFragment mine = shown(home.getSupportFragmentManager(), BaoxiaoFragment.class);
        waitUntil(textIs(mine.getView().findViewById(R.id.tv_total_amount), "￥150.00"));
        String row = texts(row(mine.recyclerView, "Travel")).toString();
        assertTrue(row, row.contains("Beijing") && row.contains("150.00"));

        row(mine.recyclerView, "Travel").performClick();
        ReportDetailActivity detail = follow(ReportDetailActivity.class);
        LinearLayout receipts = (LinearLayout) detail.findViewById(R.id.ll_receipt_list);
        waitUntil(() -> receipts.getChildCount() == 2);
        assertEquals(report.number, detail.reportItem.getNumber());
    }

    @Test
    public void approvedReportsSentForConfirmationAndAsPdf() throws Exception {
        ReportData.Report report = submitted(recorded("120"));
        report.state = ReportData.APPROVED;
        HomeActivity home = logIn("13800000901", "secret1");
        ReportSendListActivity send = sendFromExpenseMenu(home, R.string.send_confirm_expense);
        row((ViewGroup) send.findViewById(R.id.rv_list), "Li Lei");
        send.findViewById(R.id.tv_right_first_text).performClick();
        send.findViewById(R.id.cpb_send).performClick();
        confirm();
        waitUntil(send::isFinishing);
        assertEquals(ReportData.CONFIRMING, report.state);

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
        assertTrue(clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                home.getString(option)));
        return follow(ReportSendListActivity.class);
    }

    /** Opens a report to approve from the to-do tab: the applicant's group, then the report. */
    private ReportDetailActivity openFromTodo(HomeActivity home, ReportData.Report report) throws Exception {
        home.findViewById(R.id.rl_home_page_2).performClick();
        RecyclerView list = (RecyclerView) assertVisible(home, TodoFragment.class).getView().findViewById(R.id.rv_unsubmit);
        tap(list, row(list, "Li Lei"));
        row(list, report.number).performClick();
        return follow(ReportDetailActivity.class);
    }

    /** Receipts of the member's (Travel, Beijing, with invoice) as recording them files them: their report. */
    private ReportData.Report recorded(String... amounts) {
        ReceiptData data = server.store().module(ReceiptData.class);
        ReceiptData.Receipt r = null;
        for (String amount : amounts) {
            r = new ReceiptData.Receipt();
            r.id = server.store().newId();
            r.userId = member.id;
            r.companyId = acme.id;
            r.amount = amount;
            r.subjectId = travel.id;
            r.projectId = beijing.id;
            r.invoice = true;
            r.invoiceState = 1;
            r.occurTime = "2024-05-0" + (data.receipts.size() + 1);
            data.receipts.put(r.id, r);
            data.file(server.store(), r);
        }
        return data.reportOf(server.store(), r);
    }

    /** The report as submitting it leaves it: waiting for the owner. */
    private ReportData.Report submitted(ReportData.Report report) {
        report.state = ReportData.APPROVING;
        report.approverId = owner.id;
        report.date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        return report;
    }

    /** Fills a new receipt: the amount, then the category and project picked from their lists. */
    private void fill(ReceiptRecordActivity record, String amount, String subject, String project, String memo) throws Exception {
        ((EditText) record.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) record.findViewById(R.id.et_memo)).setText(memo);
        record.findViewById(R.id.rl_subject).performClick();
        pick(subject);
        record.findViewById(R.id.rl_project).performClick();
        pick(project);
    }

    /** Picks the entry named name in the list dialog that is up, once it shows. */
    private void pick(final String name) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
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

    /** Pulls a view down from its top, as a finger does to reload it. */
    private static void pullDown(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /** Taps a row of a list near its top left corner, as a finger does (the list sees the touch first). */
    private static void tap(RecyclerView list, View row) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The row of a list that shows text, once it does. */
    private View row(final ViewGroup list, final String text) throws Exception {
        final View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The page of type that shows, among the pages of fm and their pages, once it does. */
    private <T extends Fragment> T shown(final FragmentManager fm, final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<T>();
        waitUntil(() -> {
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
        return found.get(0);
    }

    /** The first view of type in a screen's view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every text a view shows. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
