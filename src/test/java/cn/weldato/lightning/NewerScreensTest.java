/*
 * Drives screens that CommonActivity hosts, using Robolectric against the in-process backend that
 * ProgramTestCase provides. open() builds the intent with a screen number and extras, and records
 * the controller in pages. next() picks up a page the program started itself and records it the
 * same way. closePages then tears down every recorded page after each test. Tests find fields by
 * their hint and rows by their text, then check both what the screen shows and the backend store's
 * objects. startBackend must run first, because it sets admin, which every test and helper reads.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import cn.weldato.lightning.activity.disconnectedcompany.DisconnectedCompanySendCodeActivity;
import cn.weldato.lightning.component.activity.CommonActivity;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.domain.responses.old.CompanyUser;
import cn.weldato.lightning.util.GsonProvider;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.CompanyData;
import backend.IncomeData;
import backend.PaymentRoutes;
import backend.Store;

/** The newer version's screens, each started in CommonActivity with its number and extras as their callers send them. */
public class NewerScreensTest extends ProgramTestCase {
    /**
     * Holds every controller from open() and next() in start order. closePages walks it backwards,
     * so a page is destroyed before the page that started it.
     */
    private final List<ActivityController<CommonActivity>> pages = new ArrayList<ActivityController<CommonActivity>>();
    /**
     * Set by startBackend and logged in there. Its currentCompany is the company whose data the
     * tests read back from the store.
     */
    private Store.User admin;

    @Test
    public void customerAddedAndRefusedWithoutName() throws Exception {
        // The screen must open in add mode: the first assertion checks the add title in the
        // toolbar.
        Activity page = open(35, "INTENT_STATE", 0);
        assertEquals(page.getString(R.string.customer_add), toolbarTitle(page));
        input(page, R.string.vat_tax_number).setText("91310000");
        // The save is tried with a tax number but no name. It must be refused with a toast, and
        // the page stays open.
        clickText(page.getWindow().getDecorView(), page.getString(R.string.prompt_save));
        // A toast can appear after the click returns, so the test polls the latest toast text
        // instead of asserting it once.
        waitUntil(() -> "name is required".equals(ShadowToast.getTextOfLatestToast()));

        input(page, R.string.customer_name).setText("Beta Ltd");
        input(page, R.string.contact_mobile).setText("13900000000");
        clickText(page.getWindow().getDecorView(), page.getString(R.string.prompt_save));
        // Finishing is the sign the second save went through, so the store is read only after it.
        waitUntil(page::isFinishing);
        // Index 0 assumes the refused save stored nothing and that this customer is the company's
        // first.
        IncomeData.Customer customer = server.store().module(IncomeData.class).customers(admin.currentCompany).get(0);
        assertEquals("Beta Ltd", customer.name);
        assertEquals("91310000", customer.tax_number);
        assertEquals("13900000000", customer.contact_mobile);
    }

    @Test
    public void customersSearchedAndOneEdited() throws Exception {
        Store.User member = member();
        // Both customers are added by the member through the backend API, not the screen, so the
        // list already has two rows when it opens.
        call(member, "customer/add", "{\"name\":\"Beta Ltd\",\"contact\":\"Zhao\"}");
        call(member, "customer/add", "{\"name\":\"Gamma Co\",\"contact\":\"Qian\"}");
        Activity page = open(33);
        // row() asserts Beta Ltd is listed before the search runs, so its later absence shows
        // filtering rather than a missing row.
        row(page, "Beta Ltd");
        input(page, R.string.prompt_search_hint).setText("Gam");
        // The filter may apply after setText returns, so the test waits for Beta Ltd's row to
        // disappear.
        waitUntil(() -> findRow(page.getWindow().getDecorView(), "Beta Ltd") == null);
        tap(page, "Gamma Co");

        // Tapping the row starts another CommonActivity. next() builds it from that started
        // intent.
        ActivityController<CommonActivity> detail = next();
        assertEquals("Gamma Co", input(detail.get(), R.string.customer_name).getText().toString());
        input(detail.get(), R.string.earning_contact_name).setText("Qian Li");
        save(detail);
        // Gamma Co was added second, so it sits at index 1 in the company's customer list.
        assertEquals("Qian Li", server.store().module(IncomeData.class).customers(admin.currentCompany).get(1).contact);
        // The list must show the new contact after the detail page closes, which shows that it
        // reloaded.
        row(page, "Qian Li");
    }

    @Test
    public void supplierAdded() throws Exception {
        Activity page = open(36, "INTENT_STATE", 0);
        input(page, R.string.supplier_account_name).setText("Gamma Co");
        input(page, R.string.earning_acc_bank).setText("City Bank");
        input(page, R.string.supplier_leader).setText("Wang");
        clickText(page.getWindow().getDecorView(), page.getString(R.string.prompt_save));
        waitUntil(page::isFinishing);
        // Takes the first supplier the store holds. This assumes the save just made is the only
        // one.
        PaymentRoutes.Supplier supplier = server.store().module(PaymentRoutes.PaymentData.class).suppliers.values().iterator().next();
        assertEquals("Gamma Co", supplier.name);
        assertEquals("City Bank", supplier.accountBank);
        assertEquals("Wang", supplier.leader);
    }

    @Test
    public void suppliersSearchedAndOneEdited() throws Exception {
        Store.User member = member();
        call(member, "supplier/add", "{\"name\":\"Gamma Co\",\"accountName\":\"Gamma Co\",\"accountBank\":\"City Bank\"}");
        call(member, "supplier/add", "{\"name\":\"Delta Ltd\",\"accountName\":\"Delta Ltd\",\"accountBank\":\"Farm Bank\"}");
        Activity page = open(34);
        row(page, "Gamma Co");
        input(page, R.string.prompt_search_hint).setText("Delta");
        // Searching "Delta" must drop Gamma Co. The row's removal is awaited, not asserted at
        // once.
        waitUntil(() -> findRow(page.getWindow().getDecorView(), "Gamma Co") == null);
        tap(page, "Delta Ltd");

        ActivityController<CommonActivity> detail = next();
        // The detail shows Farm Bank, which only Delta Ltd has, so the tapped row's data reached
        // the page.
        assertEquals("Farm Bank", input(detail.get(), R.string.earning_acc_bank).getText().toString());
        input(detail.get(), R.string.supplier_leader).setText("Zhou");
        save(detail);
        // Matches on name and leader with anyMatch, so the order of the suppliers map does not
        // matter.
        assertTrue(server.store().module(PaymentRoutes.PaymentData.class).suppliers.values().stream()
                .anyMatch(s -> "Delta Ltd".equals(s.name) && "Zhou".equals(s.leader)));
        // The list must show the new leader once the detail is closed.
        waitUntil(() -> findRow(page.getWindow().getDecorView(), "Zhou") != null);
    }

    @Test
    public void personalCenterEditsNameAndRefusesBadEmail() throws Exception {
        Activity page = open(60);
        assertEquals(page.getString(R.string.personal_center), toolbarTitle(page));
        // The user's name arrives after the page starts, so the test waits for it before reading
        // the phone number.
        waitUntil(() -> withText(page.getWindow().getDecorView(), "Li Lei") != null);
        assertNotNull(withText(page.getWindow().getDecorView(), "13800001501"));
        ((View) textView(page, "Li Lei").getParent().getParent()).performClick();
        enterInDialog("Li Lei Jr");
        waitUntil(() -> withText(page.getWindow().getDecorView(), "Li Lei Jr") != null);
        // admin is the store's own user object, so the saved name is read straight from it.
        assertEquals("Li Lei Jr", admin.realname);

        ((View) textView(page, page.getString(R.string.email)).getParent().getParent()).performClick();
        // An address that fails validation must be refused with a toast. The row is then opened
        // again for a valid address.
        enterInDialog("not-an-address");
        waitUntil(() -> "Not a valid e-mail address".equals(ShadowToast.getTextOfLatestToast()));
        ((View) textView(page, page.getString(R.string.email)).getParent().getParent()).performClick();
        enterInDialog("jr@acme.example");
        waitUntil(() -> withText(page.getWindow().getDecorView(), "jr@acme.example") != null);
        assertEquals("jr@acme.example", admin.email);
    }

    @Test
    public void companyUserEdited() throws Exception {
        Store.User member = member();
        // The member's entry from user/list is passed as the Serializable extra the screen
        // expects.
        Activity page = open(11, "INTENT_COMPANY_USER", companyUser(member.id));
        // The field is matched by its whole text: the label, a colon and a space, then the current
        // value.
        clickText(page.getWindow().getDecorView(), page.getString(R.string.realname) + ": Han Mei");
        enterInDialog("Han Meimei");
        // The test polls the member object itself, because the edit goes straight to the store.
        waitUntil(() -> "Han Meimei".equals(member.realname));

        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // The bank card field is on the second tab, so that tab is selected before the field is
        // looked up.
        tabs.getTabAt(1).select();
        // With no card number set, the field's text is only the label followed by ": ".
        clickText(page.getWindow().getDecorView(), page.getString(R.string.bank_card_num) + ": ");
        enterInDialog("6222000011112222");
        waitUntil(() -> withText(page.getWindow().getDecorView(), page.getString(R.string.bank_card_num) + ": 6222000011112222") != null);
        // Reads the member back through user/list to check the server returns the new number.
        assertEquals("6222000011112222", companyUser(member.id).getAccount_number());
    }

    @Test
    public void vatInformationSavedAndRefusedWhenIncomplete() throws Exception {
        // The page is given a filled VAT record, so clearing a single field isolates which rule
        // refuses the save.
        VatInfo.Data vat = new VatInfo.Data("91310000", "1 Bund Road", "ICBC", "6222", "021-1234");
        vat.name = "Acme";
        Activity page = open(41, "INTENT_VAT_INFO", vat);
        // Clearing the registered phone must make the save fail with the telephone toast.
        input(page, R.string.earning_reg_phone).setText("");
        clickText(page.getWindow().getDecorView(), page.getString(R.string.prompt_save));
        waitUntil(() -> "telephone is required".equals(ShadowToast.getTextOfLatestToast()));

        input(page, R.string.earning_reg_phone).setText("021-5678");
        input(page, R.string.vat_name).setText("Acme Trading");
        clickText(page.getWindow().getDecorView(), page.getString(R.string.prompt_save));
        waitUntil(page::isFinishing);
        Store.Company company = server.store().companies.get(admin.currentCompany);
        // The VAT telephone is kept in the CompanyData module's record for the company, reached
        // through of().
        assertEquals("021-5678", server.store().module(CompanyData.class).of(server.store(), company).vat.telephone);
        // The VAT name edit renames the company itself.
        assertEquals("Acme Trading", company.name);
    }

    @Test
    public void scannedTextShownAndCopied() throws Exception {
        // The camera permission is granted before the page opens, so the scanner page can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity page = open(55);
        // the camera is a device: what its view hands the screen once it has read a code
        Field delegate = QRCodeView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        ((QRCodeView.Delegate) delegate.get(page.findViewById(R.id.zxingView))).onScanQRCodeSuccess("WIFI:S:Acme;;");
        // The scanned text must appear in the newest dialog.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WIFI:S:Acme;;"));
        clickOption(page.getString(R.string.prompt_confirm));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming the dialog copies the scanned text to the clipboard as its first clip item.
        assertEquals("WIFI:S:Acme;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void webPageLoadsItsAddress() throws Exception {
        // The page is given a URL on the test server and a title.
        Activity page = open(64, "INTENT_URL", server.url() + "/help", "INTENT_TITLE", "Help");
        WebView web = page.findViewById(R.id.webview);
        // Loading is asynchronous, so the test polls the shadow WebView's last loaded URL.
        waitUntil(() -> (server.url() + "/help").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("Help", toolbarTitle(page));
    }

    @Test
    public void departmentUsersOpenOneToEdit() throws Exception {
        Store.User member = member();
        // Reads the id of the first department from department/list and opens that department's
        // user list.
        int top = call(admin, "department/list", "{}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        Activity page = open(3, "INTENT_DEPARTMENT_ID", top, "INTENT_DEPARTMENT_NAME", "Acme");
        assertEquals("Acme", toolbarTitle(page));
        row(page, "Li Lei");
        tap(page, "Han Mei");
        ActivityController<CommonActivity> edit = next();
        Activity user = edit.get();
        // The edit page's toolbar title is the tapped user's name.
        assertEquals("Han Mei", toolbarTitle(user));
        clickText(user.getWindow().getDecorView(), user.getString(R.string.realname) + ": Han Mei");
        enterInDialog("Han Meimei");
        // The new name is checked on the edit page itself before that page closes.
        waitUntil(() -> withText(user.getWindow().getDecorView(), user.getString(R.string.realname) + ": Han Meimei") != null);
        // Closing the edit page returns to the department list, which must then show the new name.
        edit.pause().stop().destroy();
        row(page, "Han Meimei");
    }

    @Test
    public void moreSettingsSwitchAutoConfirmAndSendTheLeavingCode() throws Exception {
        // Both switches start at 0 in the extras.
        Activity page = open(10, "INTENT_AUTO_CONFIRM", 0, "INTENT_AUTO_COMPLETE", 0);
        tap(page, page.getString(R.string.auto_confirm));
        clickOption(page.getString(R.string.enable));
        // After the choice, the auto-confirm row shows the enable string.
        waitUntil(() -> withText(page.getWindow().getDecorView(), page.getString(R.string.enable)) != null);
        Store.Company company = server.store().companies.get(admin.currentCompany);
        // The switch is saved to the company's CompanyData record, not only shown on screen.
        assertTrue(server.store().module(CompanyData.class).of(server.store(), company).autoConfirm);

        tap(page, page.getString(R.string.logout_company));
        clickOption(page.getString(R.string.confirm_logout_company));
        // Confirming the leave moves to DisconnectedCompanySendCodeActivity. follow() asserts that
        // this page was started.
        follow(DisconnectedCompanySendCodeActivity.class);
        // The backend must have issued a code under "dismiss" for the administrator's username.
        assertNotNull(server.store().lastCode("dismiss", admin.username));
    }

    @Override
    public void startBackend() throws Exception {
        // The base class's backend must exist before the account can be created in it.
        super.startBackend();
        admin = account("13800001501", "secret1", "Li Lei", "Acme");
        // Logging in here means every test starts with the administrator's session.
        logIn("13800001501", "secret1");
    }

    @After
    public void closePages() {
        // Walks backwards, so pages started later are destroyed first.
        for (int i = pages.size() - 1; i >= 0; i--) {
            // Pages already destroyed by save() or by a test are skipped.
            if (!pages.get(i).get().isDestroyed()) {
                pages.get(i).pause().stop().destroy();
            }
        }
    }

    /** Starts CommonActivity as the screen's callers do: KEY_FRAGMENT_TYPE and the screen's extras. */
    private CommonActivity open(int type, Object... extras) {
        // Extras come in key, value pairs. Keys must be Strings and values Serializable, or a
        // ClassCastException is thrown. An odd count throws ArrayIndexOutOfBoundsException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("KEY_FRAGMENT_TYPE", type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class, intent);
        // The controller is recorded before setup, so closePages will reach it.
        pages.add(page);
        // setup() runs the activity through create, start and resume, so its views exist on
        // return.
        return page.setup().get();
    }

    /** Han Mei, a member of the administrator's company with no role there. */
    private Store.User member() {
        // Adds a second user directly to the store, without the app's sign-up.
        Store.User member = server.store().addUser("13800001502", "secret2", "Han Mei");
        // Joins the company with role 0 in the company's members map.
        server.store().companies.get(admin.currentCompany).members.put(member.id, 0);
        // Setting currentCompany makes API calls by this user act on the administrator's company.
        member.currentCompany = admin.currentCompany;
        return member;
    }

    /** The page the program started last, made as the system makes it, so that a test can close it. */
    private ActivityController<CommonActivity> next() {
        // getNextStartedActivity consumes the intent the program started last, so each call moves
        // to the next started page.
        ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pages.add(page);
        // Recorded so that closePages destroys it if the test does not.
        return page.setup();
    }

    /** Saves the page with its Save button, which shows only while the page may be edited; the page closes. */
    private void save(ActivityController<CommonActivity> page) throws Exception {
        View save = withText(page.get().getWindow().getDecorView(), page.get().getString(R.string.prompt_save));
        // The message explains the failure when Save is hidden because the page is read-only.
        assertNotNull("Save is shown", save);
        save.performClick();
        // The page finishes only after the save succeeds. It is destroyed afterwards so the page
        // beneath resumes.
        waitUntil(page.get()::isFinishing);
        page.pause().stop().destroy();
    }

    /** The member as the company's user list gives it. */
    private CompanyUser companyUser(String id) throws Exception {
        // user/list returns a JSON array, which is scanned for the entry whose id matches.
        for (JsonElement user : (JsonArray) call(admin, "user/list", "{}")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                // Parsed with the program's own Gson, so the fields map as they do in the app.
                return GsonProvider.gson().fromJson(user, CompanyUser.class);
            }
        }
        // Returns null when no entry has the id.
        return null;
    }

    /** Taps the line of the screen's list that shows text. */
    private void tap(Activity page, String text) throws Exception {
        ((ViewGroup) row(page, text)).getChildAt(0).performClick();
    }

    private static CharSequence toolbarTitle(Activity page) {
        // The page must have a support Toolbar with id toolbar, or the cast fails.
        return ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle();
    }

    /** The text field whose hint is the string hint. */
    private static EditText input(Activity page, int hint) {
        EditText field = input(page.getWindow().getDecorView(), page.getString(hint));
        // The hint is the assertion message, so a failure names the field that was missing.
        assertNotNull(page.getString(hint), field);
        return field;
    }

    private static EditText input(View view, String hint) {
        // A TextInputLayout holds its EditText's hint itself, so the layout is matched first and
        // its EditText returned. String.valueOf turns a missing hint into "null", so it does not
        // throw.
        if (view instanceof TextInputLayout && hint.equals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        // Searches children depth first in child order and returns the first match, or null if
        // none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
