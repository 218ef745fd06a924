/*
 * Drives receipt work through the program's own screens against the backend started for each test,
 * then checks what the backend's store holds or what another screen shows. Each test logs in
 * through the launcher, and where a screen must open with data, the store is seeded first: an
 * earlier photo, an imported expense or a recorded report. The camera is not a program screen, so
 * its intent is read from the application and its photo is handed back with receiveResult rather
 * than followed. Conditions on store data run inside waitUntil, which reads them under the store's
 * lock.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.activity.HandleVatScanActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeDetailActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeListActivity;
import cn.weldato.lightning.fragment.homepage.PersonalFragment;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.utils.StringUtils;

import cn.galnenor.android.scanner.CaptureActivity;

import com.lidroid.xutils.BitmapUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.IncomeData;
import backend.ReceiptData;
import backend.ReportData;

/**
 * Receipts, from the launcher: recorded by hand, from a scanned VAT invoice, from photos once
 * recognised, from an imported expense; the stand-in files them in reports by category and project,
 * where they are opened, changed and deleted; their photos reach the approver.
 */
public class ReceiptTest extends ExpenseTestCase {

    @Test
    public void recordReceiptsRefusesEmptyAmountAndListsThem() throws Exception {
        // Every test here logs in with this account; its company and the Travel category and
        // Beijing project it picks must already exist when the store is seeded.
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
        page.findViewById(R.id.prl_normal_record).performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        // Saving with no amount must keep the screen open and show the refusal in its progress
        // view, not a dialog.
        record.findViewById(R.id.cpb_save).performClick();
        assertEquals(record.getString(R.string.please_input_amount), message(record));

        fill(record, "120", "Travel", "Beijing", "Taxi");
        // Save-and-continue closes this form and opens a fresh one, so the next form is followed
        // rather than reused.
        record.findViewById(R.id.cpb_save_continue).performClick();
        record = follow(ReceiptRecordActivity.class);
        fill(record, "30.5", "Travel", "Beijing", "Bus");
        record.findViewById(R.id.cpb_save).performClick();
        // Once the form finishes, its receipts have been saved, so the store can be counted right
        // away.
        waitUntil(record::isFinishing);

        assertEquals(2, server.store().module(ReceiptData.class).receipts.size());
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.xrv_unsubmit);
        // The total is the sum of both receipts: 120 + 30.5 = 150.50, shown with two decimals.
        waitUntil(textIs(page.findViewById(R.id.tv_total_amount), "150.50"));
        String row = texts(row(list, "Travel")).toString();
        // Both receipts share category and project, so they are filed in a single report row that
        // counts 2 receipts.
        assertTrue(row, row.contains("Beijing") && row.contains("2" + home.getString(R.string.piece_receipt)));
    }

    @Test
    public void scannedVatInvoiceIsRecordedAsReceipt() throws Exception {
        HomeActivity home = logIn("13800000902", "secret2");
        assertVisible(home, PersonalFragment.class).getView().findViewById(R.id.prl_camera).performClick();
        follow(QrCodeScanActivity.class);
        // The text goes to the open scanner screen as if it had been decoded; the assert requires
        // it to be accepted before the program moves on.
        assertTrue(CaptureActivity.deliverDecodedText("01,04,044031900111,12345678,100.00,20240501,12345678901234567890,ABCD"));
        follow(HandleVatScanActivity.class);
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        assertEquals(home.getString(R.string.invoice_num) + ":12345678",
                ((TextView) record.findViewById(R.id.tv_invoice_num)).getText().toString());
        // Only the ending is checked, since the label before the colon comes from the screen.
        assertTrue(((TextView) record.findViewById(R.id.tv_amount)).getText().toString().endsWith(":100.00"));
        // a pick list that the turned screen cannot fill closes; the user opens it again
        record.findViewById(R.id.rl_subject).performClick();
        // The category list must be up before turning, or the check after it would prove nothing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        record = rotate(record);
        // Recreating posts work on the main looper; it has to run before the old dialog's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        record.findViewById(R.id.rl_subject).performClick();
        pick("Travel");
        record.findViewById(R.id.rl_project).performClick();
        pick("Beijing");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        ReceiptData data = server.store().module(ReceiptData.class);
        ReceiptData.Receipt receipt = data.receipts.values().iterator().next();
        assertEquals("100.00", receipt.amount);
        // The link holds both ways: the invoice made from the scan points back at the saved
        // receipt.
        assertEquals(receipt.id, data.invoices.get(receipt.invoiceId).receiptId);
    }

    @Test
    public void photosTakenForRecognitionAreConfirmedAsReceipts() throws Exception {
        // An image filed a day earlier is put in the store before login, so the program finds it
        // when it first loads the page.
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

        // The recognising list's empty-tip row is the entry a user taps to add a photo; it opens
        // the option list.
        row((RecyclerView) batch.findViewById(R.id.rv_recognizing), home.getString(R.string.reco_empty_tip)).performClick();
        clickOption(home.getString(R.string.photograph));
        // The camera intent is taken from the application's started activities; following it would
        // try to open the camera as a program screen.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = photo("taxi.png");
        shadowOf(batch).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Two images: the seeded earlier one and the uploaded photo, taken as the second value
        // below.
        waitUntil(() -> data.images.size() == 2);
        ReceiptData.Image taken = new ArrayList<ReceiptData.Image>(data.images.values()).get(1);
        // The store keeps the uploaded bytes under the image's path, so this proves the photo
        // arrived unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().files.get(taken.path));

        // Recognition happens in the backend, so the test marks the taken image recognised with
        // the amount and date the receipt is later checked for.
        data.recognise(taken.id, "88.00", "2024-05-02", false);
        batch.tabLayout.getTabAt(MultiRecordActivity.PAGE_CONFIRMING).performClick();
        // The confirming tab shows what it last loaded; pulling down makes it ask the backend
        // again and pick up the recognised image.
        pullDown(batch.findViewById(R.id.xsl));
        row((ViewGroup) batch.findViewById(R.id.lv_confirming), "￥88.00").performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        assertEquals("88.00", ((TextView) record.findViewById(R.id.et_amount)).getText().toString());
        fill(record, "88.00", "Travel", "Beijing", "Taxi");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        // Once confirmed as a receipt, the image leaves the pending images and its path moves into
        // the receipt's photos.
        assertFalse(data.images.containsKey(taken.id));
        ReceiptData.Receipt receipt = data.receipts.values().iterator().next();
        assertEquals("2024-05-02", receipt.occurTime);
        assertTrue(receipt.images.containsValue(taken.path));
    }

    @Test
    public void receiptPhotoIsSentAndTheApproverLoadsIt() throws Exception {
        File photo = photo("hotel.png");
        HomeActivity home = logIn("13800000902", "secret2");
        View page = assertVisible(home, PersonalFragment.class).getView();
        page.findViewById(R.id.prl_normal_record).performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        fill(record, "320", "Travel", "Beijing", "Hotel");
        RecyclerView photos = (RecyclerView) record.findViewById(R.id.rv_receipt_imgs);
        // The last cell of the photo list is the one that adds a photo; its image opens the option
        // list.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv).performClick();
        clickOption(home.getString(R.string.photograph));
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(record).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        // Waiting for the saved row keeps submit-all from running before the list holds the
        // receipt.
        row((RecyclerView) page.findViewById(R.id.xrv_unsubmit), "Travel");
        page.findViewById(R.id.tv_submit_all).performClick();
        confirm();
        ReceiptData data = server.store().module(ReceiptData.class);
        ReceiptData.Receipt receipt = data.receipts.values().iterator().next();
        ReportData.Report report = data.reportOf(server.store(), receipt);
        // Submitting is only confirmed once the backend has moved the report to approving; the
        // lambda reads it under the store's lock.
        waitUntil(() -> report.state == ReportData.APPROVING);

        // Switching to the other account logs the first one out through the drawer, so the report
        // is opened by a different user.
        ReportDetailActivity detail = openFromTodo(switchUser(home, "13800000901", "secret1"), report);
        LinearLayout receipts = (LinearLayout) detail.findViewById(R.id.ll_receipt_list);
        waitUntil(() -> receipts.getChildCount() == 1);
        ImageView thumbnail = (ImageView) receipts.getChildAt(0).findViewById(R.id.iv_receipt_item);
        // A width of 37 matches the picture photo() writes, so the thumbnail is the uploaded photo
        // decoded, not a placeholder.
        waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 37);
        // The image loader's disk cache keeps the file it downloaded; its bytes must equal the
        // photo taken on the other account's screen.
        File loaded = new BitmapUtils(detail).getBitmapFileFromDiskCache(StringUtils.getImageUrl(receipt.images.values().iterator().next()));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(loaded.toPath()));
    }

    @Test
    public void importedExpenseIsConfirmedFromTodoAsReceipt() throws Exception {
        IncomeData.Unconfirmed imported = new IncomeData.Unconfirmed();
        imported.id = 7;
        imported.amount = "45.00";
        imported.company_name = "Shell Station";
        List<IncomeData.Unconfirmed> expenses = new ArrayList<IncomeData.Unconfirmed>();
        expenses.add(imported);
        // The expense is filed under the company's id, and the test keeps the same list to see it
        // emptied later.
        server.store().module(IncomeData.class).unconfirmedExpenses.put(acme.id, expenses);
        HomeActivity home = logIn("13800000902", "secret2");
        home.findViewById(R.id.rl_home_page_2).performClick();
        RecyclerView todo = (RecyclerView) assertVisible(home, TodoFragment.class).getView().findViewById(R.id.rv_unsubmit);
        View group = row(todo, home.getString(R.string.unconfirmed_expense));
        // The to-do group counts the one imported expense.
        assertTrue(texts(group).contains(home.getString(R.string.todo_unconfirmed_count, 1)));
        group.performClick();

        UnExpenseIncomeListActivity list = follow(UnExpenseIncomeListActivity.class);
        row(find(list.findViewById(android.R.id.content), RecyclerView.class), "￥45.00").findViewById(R.id.rl_content_area).performClick();
        UnExpenseIncomeDetailActivity detail = follow(UnExpenseIncomeDetailActivity.class);
        // clickText both finds and taps the button, so waiting on it taps as soon as the detail
        // shows it.
        waitUntil(() -> clickText(detail.findViewById(android.R.id.content), "Reimburse"));
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        assertEquals("45.00", ((TextView) record.findViewById(R.id.et_amount)).getText().toString());
        fill(record, "45.00", "Travel", "Beijing", "Fuel");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        assertTrue(expenses.isEmpty());
        // The receipt's field holds a boxed Integer, so the expected id is boxed for assertEquals
        // to compare objects.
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
        // Both receipts of the recorded report must be laid out before the first is opened.
        waitUntil(() -> receipts.getChildCount() == 2);

        receipts.getChildAt(0).findViewById(R.id.rl_receipt_info).performClick();
        ReceiptRecordActivity record = follow(ReceiptRecordActivity.class);
        waitUntil(textIs(record.findViewById(R.id.et_amount), "120"));
        ((EditText) record.findViewById(R.id.et_amount)).setText("100");
        record.findViewById(R.id.cpb_save).performClick();
        waitUntil(record::isFinishing);
        // After the edit the total is 100 + 30 = 130.00, reloaded into the detail screen that
        // stays open below the form.
        waitUntil(textIs(detail.findViewById(R.id.tv_home_page_money), "￥130.00"));

        receipts.getChildAt(1).findViewById(R.id.rl_receipt_info).performClick();
        record = follow(ReceiptRecordActivity.class);
        // For a receipt opened from a report this button removes it once the dialog is confirmed;
        // the list then drops to one.
        record.findViewById(R.id.cpb_save_continue).performClick();
        confirm();
        waitUntil(record::isFinishing);
        waitUntil(() -> receipts.getChildCount() == 1);
        assertEquals(1, report.receipts.size());
        // The kept receipt is the edited one, stored with two decimals though 100 was typed.
        assertEquals("100.00", report.receipts.get(0).amount);
    }

    // ---- the user's steps

    /** Fills a new receipt: the amount, then the category and project picked from their lists. */
    private void fill(ReceiptRecordActivity record, String amount, String subject, String project, String memo) throws Exception {
        ((EditText) record.findViewById(R.id.et_amount)).setText(amount);
        ((EditText) record.findViewById(R.id.et_memo)).setText(memo);
        // The text fields are set first because picking closes a dialog and may change focus.
        record.findViewById(R.id.rl_subject).performClick();
        pick(subject);
        record.findViewById(R.id.rl_project).performClick();
        pick(project);
    }

    /** A photo the camera took: a small picture (37 x 23) in the app's files. */
    private static File photo(String name) throws Exception {
        // The app's cache dir is a real folder on this machine, so ImageIO can write there and the
        // program can read it back.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A new image is blank, so every photo has the same 37 x 23 size the approver test checks.
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Pulls a view down from its top, as a finger does to reload it. */
    private static void pullDown(View view) {
        // Both events share one down time, so the view takes them as a single gesture.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger lifts 390 px lower and 300 ms later, with no move events between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
    }
}
