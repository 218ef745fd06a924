package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.fragment.homepage.TodoFragment;
import cn.weldato.lightning.net.RequestEngine;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import backend.BackendServer;
import backend.ReceiptData;
import backend.ReportData;
import backend.Store;

/**
 * Runs the program under Robolectric against the backend stand-in, started on a free port of this
 * machine: launch it as a user does, follow the screens it opens, wait for the backend's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProgramTestCase {
    protected static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    protected BackendServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(RequestEngine.BACKEND_PROPERTY, server.url());
        UserSession.clear();
        BaseActivity.mActivities.clear();
    }

    @After
    public void stopBackend() throws Exception {
        // The test's calls end, and their answers are handed over, in this test, not in the next one's;
        // no window of it stays to lay out in the next one's set-up.
        settle();
        closeProgram();
        server.stop();
        settle();
        System.clearProperty(RequestEngine.BACKEND_PROPERTY);
        // Each test makes a new Application, whose onCreate sets Picasso's singleton again; the old one's threads end.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        com.squareup.picasso.Picasso picasso = (com.squareup.picasso.Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
        }
    }

    /** Waits for the program's calls under way to end and runs on the main thread what their answers hand over. */
    private void settle() throws Exception {
        java.lang.reflect.Field client = RequestEngine.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        do {
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Starts the program from its launcher. */
    protected SplashActivity launch() throws Exception {
        return open(Robolectric.buildActivity(SplashActivity.class));
    }

    /** Starts a screen as its host would, with intent (or none); it is closed with the program after the test. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        return open(Robolectric.buildActivity(screen, intent));
    }

    protected <T extends Activity> T start(Class<T> screen) throws Exception {
        return start(screen, null);
    }

    /** Runs the main thread, with its clock, until condition holds (at most 10 s). */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The stand-in changes its data under the store's lock: a condition reads none of it half-changed. */
    private boolean holds(Callable<Boolean> condition) throws Exception {
        synchronized (server.store()) {
            return condition.call();
        }
    }

    /** Waits for the program to start an activity, starts it and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull(next[0].getComponent());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        if (!expected.isAssignableFrom(cls)) {
            throw new AssertionError("expected " + expected.getName() + ", the program opened " + cls.getName());
        }
        return (T) open(Robolectric.buildActivity(cls, next[0]));
    }

    /** Opens a screen and, as a user does, waits till it has loaded: its progress view blocks it while it loads. */
    private <T extends Activity> T open(ActivityController<T> controller) throws Exception {
        screens.add(controller);
        final T screen = controller.setup().get();
        waitUntil(() -> !loading(screen.getWindow().getDecorView()));
        return screen;
    }

    /** Turns the device with screen up: the system makes the screen anew, and the new one is returned. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T rotate(T screen) {
        for (ActivityController<? extends Activity> controller : screens) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not open: " + screen);
    }

    private static boolean loading(View view) {
        if (view instanceof NewProgressView) {
            return view.isShown() && view.isClickable();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Closes every screen of the program, as leaving it does (the process stays). */
    protected void closeProgram() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A registered account on the backend, with a company of its own when companyName is given. */
    protected Store.User account(String phone, String password, String realname, String companyName) {
        Store.User user = server.store().addUser(phone, password, realname);
        if (companyName != null) {
            server.store().addCompany(companyName, user);
        }
        return user;
    }

    /** The company the user is in now (for an account made with a company: that company). */
    protected Store.Company companyOf(Store.User user) {
        return server.store().companies.get(user.currentCompany);
    }

    /** A report of user's in company, in state, of category subject (id subjectId), dated today, with one receipt of amount; the stand-in keeps it. */
    protected ReportData.Report report(Store.Company company, Store.User user, int state, String subjectId, String subject, String amount) {
        ReportData.Report r = new ReportData.Report();
        r.companyId = company.id;
        r.userId = user.id;
        r.subjectId = subjectId;
        r.subjectName = subject;
        r.subjectColor = "#F5A623";
        r.state = state;
        r.date = TODAY;
        r.timestamp = System.currentTimeMillis();
        ReceiptData.Receipt receipt = new ReceiptData.Receipt();
        receipt.amount = amount;
        r.receipts.add(receipt);
        return server.store().module(ReportData.class).add(r);
    }

    /**
     * Sends a call to the backend stand-in as user, as the program would (what another user did
     * before the test's user starts), and returns the answer's data; the call must succeed.
     */
    protected JsonElement call(Store.User user, String path, String json) throws Exception {
        server.store().sessions.put("test:" + user.id, user);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + BackendServer.PREFIX + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", "test:" + user.id);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        JsonObject answer = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.get("data");
    }

    /** Logs in from the launcher: past the welcome guide of a fresh install, the login form, the wait page. */
    protected HomeActivity logIn(String phone, String password) throws Exception {
        return logIn(phone, password, HomeActivity.class);
    }

    /** Logs in from the launcher, to the screen the wait page opens (company setup for a user in no company). */
    protected <T extends Activity> T logIn(String phone, String password, Class<T> next) throws Exception {
        final SplashActivity splash = launch();
        if (splash.findViewById(R.id.et_username) == null) {
            splash.findViewById(R.id.but_splash_quickly_experience).performClick();
        }
        return logIn(splash, phone, password, next);
    }

    /** Logs out through the drawer, then logs in as another user on the login screen the program opens. */
    protected HomeActivity switchUser(HomeActivity home, String phone, String password) throws Exception {
        openDrawer(home).findViewById(R.id.pll_logout).performClick();
        clickOption(home.getString(R.string.exit_out));
        return logIn(follow(SplashActivity.class), phone, password, HomeActivity.class);
    }

    private <T extends Activity> T logIn(final SplashActivity splash, String phone, String password, Class<T> next) throws Exception {
        waitUntil(() -> splash.findViewById(R.id.et_username) != null);
        ((EditText) splash.findViewById(R.id.et_username)).setText(phone);
        ((EditText) splash.findViewById(R.id.et_password)).setText(password);
        splash.findViewById(R.id.cpb_login).performClick();
        follow(LoginWaitActivity.class);
        return follow(next);
    }

    /** Slides the drawer open and returns its view once it shows. */
    protected View openDrawer(final HomeActivity home) throws Exception {
        home.getSlidingMenu().showMenu();
        waitUntil(() -> home.getSlidingMenu().isMenuShowing());
        return home.getSupportFragmentManager().findFragmentById(R.id.sliding_content).getView();
    }

    /** Opens the to-do tab and returns its page. */
    protected View openTodo(HomeActivity home) throws Exception {
        home.findViewById(R.id.rl_home_page_2).performClick();
        return assertVisible(home, TodoFragment.class).getView();
    }

    /** Opens the scanner from the drawer. */
    protected QrCodeScanActivity scanner(HomeActivity home) throws Exception {
        openDrawer(home).findViewById(R.id.ll_open_qrcode).performClick();
        return follow(QrCodeScanActivity.class);
    }

    /** Waits for the home page to show a page of type and returns it. */
    protected <T extends Fragment> T assertVisible(final HomeActivity home, final Class<T> type) throws Exception {
        waitUntil(() -> visiblePage(home, type) != null);
        return visiblePage(home, type);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T visiblePage(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return (T) f;
            }
        }
        return null;
    }

    /** Adds fragment to the home page's content, as the earlier home page showed its tabs. */
    protected static <T extends Fragment> T showTab(HomeActivity home, T fragment) {
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_home_page_content, fragment).commitNow();
        return fragment;
    }

    /** The tab's page of type, once it has its view; null till then. */
    protected static <T extends Fragment> T page(Fragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    protected static Callable<Boolean> textIs(final View view, final String text) {
        return () -> text.equals(((TextView) view).getText().toString());
    }

    protected static Callable<Boolean> visible(final View view) {
        return () -> view.getVisibility() == View.VISIBLE;
    }

    /** Waits for a row of a list under root that shows text (in one of its views) and returns the row. */
    protected View rowWith(final View root, final String text) throws Exception {
        final View[] row = new View[1];
        waitUntil(() -> (row[0] = findRow(root, text)) != null);
        return row[0];
    }

    /** The row of a list under view that shows text, or null. */
    protected static View findRow(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            while (view.getParent() instanceof View && !isList(view.getParent())) {
                view = (View) view.getParent();
            }
            return isList(view.getParent()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = findRow(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static boolean isList(Object view) {
        return view instanceof RecyclerView || view instanceof AdapterView;
    }

    /** The view under screen that has text, shown or not. */
    protected static View textView(Activity screen, String text) {
        View view = textView(screen.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        return view;
    }

    private static View textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The message the screen's progress view shows (null while it has none). */
    protected static String message(Activity screen) {
        return message(screen.getWindow().getDecorView());
    }

    /** The message the progress view under page shows (null while it has none). */
    protected static String message(View page) {
        View text = page.findViewById(R.id.tv_progress_message);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Taps the option with text in the option list that is up. */
    protected static void clickOption(String text) {
        ViewGroup options = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(clickText(options, text));
    }

    /** Picks the entry named name in the searchable list dialog, once it is up. */
    protected void pick(final String name) throws Exception {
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

    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row (a RecyclerView's child) of the screen that shows text, once it shows. */
    protected View row(Activity screen, String text) throws Exception {
        return row(screen.getWindow().getDecorView(), text);
    }

    protected View row(View root, String text) throws Exception {
        final View[] found = new View[1];
        waitUntil(() -> (found[0] = withText(root, text)) != null);
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The text view under view that shows text, or null. */
    protected static View withText(View view, String text) {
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

    protected static void enterInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the latest dialog's OK; the dialog hands the click on through the main looper. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            return null;
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
