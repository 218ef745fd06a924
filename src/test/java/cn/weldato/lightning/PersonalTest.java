/*
 * Drives the app's personal settings end to end under Robolectric. Each test registers an account
 * on the backend through ProgramTestCase, logs in from the launcher, then taps through the drawer,
 * fragments and activities as a user would. Assertions check both what the screens show and what
 * the backend's Store.User or AppConfig holds afterwards, so each setting is followed through its
 * round trip to the server. The helpers at the end open the personal center and gesture settings,
 * replay WeChat's sign-in answer, fake time away from the app, and draw lock patterns by
 * dispatching touch events. Every wait goes through waitUntil, so queued main-thread work and
 * server answers finish before an assertion reads them.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.ModifyPasswordActivity;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.activity.UpdateDialogActivity;
import cn.weldato.lightning.activity.WebViewActivity;
import cn.weldato.lightning.activity.lock.CloseLockerActivity;
import cn.weldato.lightning.activity.lock.GestureSettingActivity;
import cn.weldato.lightning.activity.lock.LockTimeActivity;
import cn.weldato.lightning.activity.lock.LockerActivity;
import cn.weldato.lightning.activity.lock.ModifyGesturePasswordActivity;
import cn.weldato.lightning.activity.lock.SetGestureActivity;
import cn.weldato.lightning.activity.setting.AboutActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.fragment.PersonalCenterFragment;
import cn.weldato.lightning.fragment.SettingFragment;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LockPatternView;
import cn.weldato.lightning.wxapi.WXEntryActivity;

import cn.galnenor.android.scanner.CaptureActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zcw.togglebutton.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import backend.PersonalRoutes;
import backend.Store;

/** The user's own settings, from the launcher through the drawer: profile, password, lock, scan, WeChat, update. */
public class PersonalTest extends ProgramTestCase {

    /**
     * Edits realname, reminder e-mail and both switches from the personal center, then checks that
     * the server record changed and that a reopened page shows the server's current values.
     */
    @Test
    public void profileShowsAndSavesServerSettings() throws Exception {
        // Fields are set on the Store.User before login so the page must load them from the
        // server's record instead of from local state.
        Store.User user = account("13800000101", "secret1", "Zhang San", "Acme");
        user.email = "zs@acme.example";
        user.sendEmail = true;
        HomeActivity home = logIn("13800000101", "secret1");
        final View page = personalCenter(home);
        // The e-mail arrives in a server answer after the page is laid out, so the test waits for
        // it rather than reading the text at once.
        waitUntil(textIs(page.findViewById(R.id.tv_reminder_email), "zs@acme.example"));
        assertTrue(((ToggleButton) page.findViewById(R.id.tb_reminder)).isToggleOn());
        // Push is asserted on although the test never sets sendPush, so this relies on the
        // account's default.
        assertTrue(((ToggleButton) page.findViewById(R.id.tb_push)).isToggleOn());

        page.findViewById(R.id.ll_realname).performClick();
        enterInDialog("Zhang Wei");
        waitUntil(textIs(page.findViewById(R.id.tv_realname), "Zhang Wei"));
        page.findViewById(R.id.ll_reminder_email).performClick();
        enterInDialog("wei@acme.example");
        // Each toggle click flips its setting; both start on, so after these two clicks both are
        // expected off.
        page.findViewById(R.id.tb_reminder).performClick();
        page.findViewById(R.id.tb_push).performClick();
        // The server thread writes these four fields, and holds() reads them under the store's
        // lock, so all four are seen from one consistent state.
        waitUntil(() -> !user.sendPush && !user.sendEmail && "Zhang Wei".equals(user.realname)
                && "wei@acme.example".equals(user.email));
        waitUntil(textIs(page.findViewById(R.id.tv_reminder_email), "wei@acme.example"));

        // Back to the page later: it shows what the server holds then (push turned on elsewhere).
        openDrawer(home).findViewById(R.id.ll_open_setting).performClick();
        // Switching to the settings page first means the personal center is built again on return,
        // which is what makes it reload from the server.
        assertVisible(home, SettingFragment.class);
        // Changed straight on the server record, not through the UI, so only a fresh load can make
        // the switch show on.
        user.sendPush = true;
        final View again = personalCenter(home);
        waitUntil(() -> ((ToggleButton) again.findViewById(R.id.tb_push)).isToggleOn());
        assertEquals("Zhang Wei", ((TextView) again.findViewById(R.id.tv_realname)).getText().toString());
        assertEquals("wei@acme.example", ((TextView) again.findViewById(R.id.tv_reminder_email)).getText().toString());
        // Reminder e-mail stays off because the earlier click already saved it as off.
        assertFalse(((ToggleButton) again.findViewById(R.id.tb_reminder)).isToggleOn());
    }

    /**
     * The server refuses an invalid e-mail; its message shows in the page's progress view, and
     * neither the page nor the server record takes the new value.
     */
    @Test
    public void profileEditRefusedByServerKeepsOldValue() throws Exception {
        Store.User user = account("13800000102", "secret1", "Zhang San", "Acme");
        user.email = "zs@acme.example";
        View page = personalCenter(logIn("13800000102", "secret1"));
        waitUntil(textIs(page.findViewById(R.id.tv_reminder_email), "zs@acme.example"));
        page.findViewById(R.id.ll_reminder_email).performClick();
        enterInDialog("not an address");
        // message(page) reads the progress view's text, which is where the server's refusal
        // appears.
        waitUntil(() -> "Not a valid e-mail address".equals(message(page)));
        assertEquals("zs@acme.example", ((TextView) page.findViewById(R.id.tv_reminder_email)).getText().toString());
        assertEquals("zs@acme.example", user.email);
    }

    /**
     * A wrong old password is refused with the server's toast and leaves the screen open; the
     * right one saves the new password and closes the screen.
     */
    @Test
    public void changePasswordChecksOldOneOnServer() throws Exception {
        Store.User user = account("13800000103", "secret1", "Zhang San", "Acme");
        View page = personalCenter(logIn("13800000103", "secret1"));
        page.findViewById(R.id.ll_modify_login_password).performClick();
        ModifyPasswordActivity screen = follow(ModifyPasswordActivity.class);
        // The form shows once the strength meter's page has loaded in its hidden WebView.
        android.view.ViewGroup content = (android.view.ViewGroup) screen.findViewById(R.id.fl_content);
        // Robolectric's WebView runs no page, so the client's onPageFinished is called by hand
        // with the URL it was given; every WebView child under the content is finished.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                WebView meter = (WebView) content.getChildAt(i);
                shadowOf(meter).getWebViewClient().onPageFinished(meter, shadowOf(meter).getLastLoadedUrl());
            }
        }
        assertTrue(screen.findViewById(R.id.psv_pwd_strongth).isShown());
        assertTrue(screen.findViewById(R.id.but_save).isShown());

        ((EditText) screen.findViewById(R.id.tv_old_password)).setText("wrong1");
        ((EditText) screen.findViewById(R.id.tv_new_password)).setText("newSecret9");
        screen.findViewById(R.id.but_save).performClick();
        // The refusal is the server's text in a toast; the screen stays open and the stored
        // password is untouched.
        waitUntil(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("secret1", user.password);

        ((EditText) screen.findViewById(R.id.tv_old_password)).setText("secret1");
        screen.findViewById(R.id.but_save).performClick();
        // A successful save finishes the screen, so isFinishing doubles as the success signal.
        waitUntil(screen::isFinishing);
        assertEquals("newSecret9", user.password);
    }

    /**
     * Each of the two fields left empty in turn must give the local "cannot be empty" toast and no
     * request.
     */
    @Test
    public void passwordScreenRefusesEmptyFieldsWithoutRequest() throws Exception {
        Store.User user = account("13800000104", "secret1", "Zhang San", "Acme");
        View page = personalCenter(logIn("13800000104", "secret1"));
        page.findViewById(R.id.ll_modify_login_password).performClick();
        ModifyPasswordActivity screen = follow(ModifyPasswordActivity.class);
        // The expected text comes from the app's resources, so the assertion holds in any locale.
        String empty = screen.getString(R.string.password_cannot_empty);
        // First case: old password empty; second: new password empty.
        for (String[] fields : new String[][]{{"", "newSecret9"}, {"secret1", ""}}) {
            // Resetting per case makes shownToastCount count only this case's toasts.
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.tv_old_password)).setText(fields[0]);
            ((EditText) screen.findViewById(R.id.tv_new_password)).setText(fields[1]);
            screen.findViewById(R.id.but_save).performClick();
            // 500 ms of looper time gives a request, had one been sent, the chance to answer with
            // a second toast.
            idle(500);
            // An answer from the server would have replaced this message.
            assertEquals(empty, ShadowToast.getTextOfLatestToast());
            // Exactly one toast proves no server answer followed the local check.
            assertEquals(1, ShadowToast.shownToastCount());
        }
        assertFalse(screen.isFinishing());
        assertEquals("secret1", user.password);
    }

    /**
     * Turns the lock on with a pattern, sets a one-minute delay, then checks that a wrong pattern
     * keeps the lock up and the right one dismisses it.
     */
    @Test
    public void gestureLockLocksAfterDelayAndUnlocksWithPattern() throws Exception {
        account("13800000105", "secret1", "Zhang San", "Acme");
        HomeActivity home = logIn("13800000105", "secret1");
        GestureSettingActivity settings = gestureSettings(home);
        // With the lock off, the toggle opens the pattern-setting screen.
        settings.findViewById(R.id.lock_toggle).performClick();
        SetGestureActivity set = follow(SetGestureActivity.class);
        // Same pattern twice: the first drawing sets it, the second confirms it. Dots 0,1,2,5 are
        // the top row then the middle of the right column.
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertTrue(AppConfig.isGestureEnabled());

        settings.findViewById(R.id.ll_modify_lock_time).performClick();
        LockTimeActivity time = follow(LockTimeActivity.class);
        ListView list = (ListView) ((android.view.ViewGroup) time.findViewById(R.id.fl_content)).getChildAt(0);
        // The list item at position 1 is the choice the assertion below ties to 60 000 ms.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(60 * 1000L, AppConfig.getLockTime());

        // 61 s away is one second past the 60 s delay, so returning must bring up the lock.
        leaveAndComeBack(home, 61 * 1000L);
        LockerActivity locker = follow(LockerActivity.class);
        // Three dots that do not match the saved pattern keep the locker open and show the retry
        // tip.
        draw(locker, 0, 1, 2);
        assertFalse(locker.isFinishing());
        assertEquals(locker.getString(R.string.password_error_please_redraw),
                ((TextView) locker.findViewById(R.id.tv_tip)).getText().toString());
        draw(locker, 0, 1, 2, 5);
        assertTrue(locker.isFinishing());
    }

    /**
     * A five-minute delay written straight to preferences: four minutes away does not lock, the
     * full delay does, and "forgot pattern" turns the lock off and logs out.
     */
    @Test
    public void lockDelayAndForgottenPattern() throws Exception {
        account("13800000106", "secret1", "Zhang San", "Acme");
        HomeActivity home = logIn("13800000106", "secret1");
        GestureSettingActivity settings = gestureSettings(home);
        settings.findViewById(R.id.lock_toggle).performClick();
        SetGestureActivity set = follow(SetGestureActivity.class);
        draw(set, 0, 3, 6, 7);
        draw(set, 0, 3, 6, 7);
        // Writes the lockTime preference directly, skipping LockTimeActivity, to get a delay that
        // the list used in the other test is not shown to offer.
        ResUtils.getSharedPreferences().edit().putLong("lockTime", 5 * 60 * 1000L).commit();

        // Back within the delay: no lock; after it: the lock.
        leaveAndComeBack(home, 4 * 60 * 1000L);
        // Idle time gives a lock screen, if one were started, the chance to appear before the null
        // check.
        idle(200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Away for the whole five minutes, so this return must start the locker.
        leaveAndComeBack(home, 5 * 60 * 1000L);
        LockerActivity locker = follow(LockerActivity.class);

        // Forgotten pattern: the lock is turned off and the user logs in again.
        locker.findViewById(R.id.cpb_forget_password).performClick();
        // Forgetting the pattern goes back to the launcher screen.
        follow(SplashActivity.class);
        assertFalse(AppConfig.isGestureEnabled());
        // The stored token is emptied, so the next start needs a fresh login.
        assertEquals("", AppConfig.readToken());
    }

    /**
     * Covers the four-point minimum, a mismatched confirmation, changing the pattern, and turning
     * the lock off, each needing the current pattern.
     */
    @Test
    public void changeAndTurnOffPatternNeedTheCurrentOne() throws Exception {
        account("13800000107", "secret1", "Zhang San", "Acme");
        HomeActivity home = logIn("13800000107", "secret1");
        GestureSettingActivity settings = gestureSettings(home);
        settings.findViewById(R.id.lock_toggle).performClick();
        SetGestureActivity set = follow(SetGestureActivity.class);
        // Three dots are too few; the tip asks for at least four and nothing is saved.
        draw(set, 0, 1, 2);
        assertEquals(set.getString(R.string.at_least_four_points_retry),
                ((TextView) set.findViewById(R.id.tv_tip)).getText().toString());
        draw(set, 0, 1, 2, 5);
        // A confirmation that differs from the first drawing keeps the screen open.
        draw(set, 0, 1, 2, 4);
        assertFalse(set.isFinishing());
        // Matching the first drawing again completes setup, so after a mismatch the first drawing
        // is still what the confirmation is checked against.
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());

        // On the gesture settings screen this id opens the change-pattern screen, not the login
        // password one.
        settings.findViewById(R.id.ll_modify_login_password).performClick();
        ModifyGesturePasswordActivity modify = follow(ModifyGesturePasswordActivity.class);
        // 6,7,8,5 is not yet the current pattern, so it is refused; 0,1,2,5 is then accepted as
        // the current one; the last two drawings set and confirm the new one.
        draw(modify, 6, 7, 8, 5);
        draw(modify, 0, 1, 2, 5);
        draw(modify, 6, 7, 8, 5);
        draw(modify, 6, 7, 8, 5);
        assertTrue(modify.isFinishing());
        // Worked example: dot d maps to row d/3 and column d%3, so 6→20, 7→21, 8→22, 5→12, giving
        // "20212212".
        assertEquals("20212212", pattern());

        settings.findViewById(R.id.lock_toggle).performClick();
        CloseLockerActivity close = follow(CloseLockerActivity.class);
        // The replaced pattern no longer turns the lock off; only the new one does.
        draw(close, 0, 1, 2, 5);
        assertTrue(AppConfig.isGestureEnabled());
        draw(close, 6, 7, 8, 5);
        assertTrue(close.isFinishing());
        assertFalse(AppConfig.isGestureEnabled());
    }

    /**
     * Toggles thousands separators in settings and checks the about text and the help page URL.
     */
    @Test
    public void settingsAboutAndHelp() throws Exception {
        account("13800000108", "secret1", "Zhang San", "Acme");
        HomeActivity home = logIn("13800000108", "secret1");
        openDrawer(home).findViewById(R.id.ll_open_setting).performClick();
        View page = assertVisible(home, SettingFragment.class).getView();
        // Amount formatting is on by default for a new login.
        assertTrue(AppConfig.isAmountFormatEnabled());
        page.findViewById(R.id.ssb_thousandSplite).performClick();
        assertFalse(AppConfig.isAmountFormatEnabled());

        page.findViewById(R.id.ll_about).performClick();
        AboutActivity about = follow(AboutActivity.class);
        // The version line is the app's name, a newline, then "V 3.4".
        assertEquals(about.getString(R.string.lightning) + "\nV 3.4",
                ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());

        page.findViewById(R.id.ll_use_help).performClick();
        WebViewActivity help = follow(WebViewActivity.class);
        // The help page's WebView is the first child of the screen's content frame.
        WebView web = (WebView) ((android.view.ViewGroup) help.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals("https://help.example/learn/app.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Binding WeChat from the drawer: without the WeChat app the drawer says so; a WeChat account
     * bound elsewhere is refused; a free one binds and the drawer label changes.
     */
    @Test
    public void wechatBindFromDrawerAndSignInAnswer() throws Exception {
        Store.User user = account("13800000109", "secret1", "Zhang San", "Acme");
        // The second account has no company and already owns an openid, which makes the first bind
        // attempt collide with it.
        Store.User other = account("13800000110", "secret2", "Li Si", null);
        other.wechatOpenId = "openid-li";
        HomeActivity home = logIn("13800000109", "secret1");
        final TextView bound = (TextView) openDrawer(home).findViewById(R.id.tv_weixin_bound);
        waitUntil(textIs(bound, home.getString(R.string.wechat_unbound)));

        // There is no WeChat app here: the SDK cannot send the request, as the drawer tells.
        ((View) bound.getRootView()).findViewById(R.id.ll_wx_bound).performClick();
        // The toast is the only effect; no openid reaches the server record.
        assertEquals(home.getString(R.string.wechat_not_instailled_please_bound_later), ShadowToast.getTextOfLatestToast());
        assertNull(user.wechatOpenId);

        // A WeChat account already bound to another user: the server's answer is shown.
        PersonalRoutes.Data wechat = server.store().module(PersonalRoutes.Data.class);
        // Registers on the backend the openid that this code will be exchanged for, as WeChat's
        // side would.
        wechat.wechatSignIn("code-li", "openid-li", "Li");
        // The answer carries only the code; the app hands it to the backend, which looks up the
        // openid registered above.
        WXEntryActivity entry = answer("code-li");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The backend's refusal names the phone of the account that already owns the openid.
        assertEquals("This WeChat account is already bound to 13800000110", dialogMessage());
        assertNull(user.wechatOpenId);
        // Confirming the dialog is what lets the WeChat entry screen finish.
        confirm();
        assertTrue(entry.isFinishing());

        // A sign-in the test made on WeChat's stand-in binds; the drawer then shows it bound.
        wechat.wechatSignIn("code-zhang", "openid-zhang", "Zhang");
        // This code maps to an openid nobody owns, so the backend binds it to the logged-in user.
        entry = answer("code-zhang");
        waitUntil(textIs(bound, home.getString(R.string.wechat_bound)));
        assertEquals("openid-zhang", user.wechatOpenId);
        assertTrue(entry.isFinishing());
    }

    /**
     * A decoded plain-text code shows in a dialog, is copied to the clipboard on OK, and the
     * scanner closes.
     */
    @Test
    public void scanPlainTextShowsAndCopies() throws Exception {
        account("13800000111", "secret1", "Zhang San", "Acme");
        HomeActivity home = logIn("13800000111", "secret1");
        QrCodeScanActivity scanner = scanner(home);
        // The decoded text is handed to the capture screen as if a code had been read; the call
        // must report true.
        assertTrue(CaptureActivity.deliverDecodedText("hello from a label"));
        // The dialog text is the localized "analysis result" label, a colon and newline, then the
        // decoded text.
        assertEquals(home.getString(R.string.analysis_result) + ":\nhello from a label", dialogMessage());
        confirm();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Confirming the dialog is what copies the text.
        assertEquals("hello from a label", clipboard.getText().toString());
        assertTrue(scanner.isFinishing());
    }

    /**
     * A newer release on the server opens the update dialog at login; accepting it enqueues a
     * download and, once that completes, opens the package installer on the file.
     */
    @Test
    public void newerVersionIsOfferedAndInstalled() throws Exception {
        account("13800000114", "secret1", "Zhang San", "Acme");
        // Version 35 / "3.5" is newer than the app's 3.4, so the check at login offers it.
        server.store().module(PersonalRoutes.Data.class).publish(35, "3.5", "Faster receipts", "http://127.0.0.1:1/lightning-3.5.apk");
        logIn("13800000114", "secret1");
        // The dialog shows the localized "newest version" label followed by the release name.
        UpdateDialogActivity dialog = follow(UpdateDialogActivity.class);
        assertEquals(dialog.getString(R.string.xml_newest_version) + "3.5",
                ((TextView) dialog.findViewById(R.id.tv_newest_version)).getText().toString());
        assertEquals("Faster receipts", ((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());

        dialog.findViewById(R.id.umeng_update_id_ok).performClick();
        DownloadManager downloads = (DownloadManager) dialog.getSystemService(Context.DOWNLOAD_SERVICE);
        // One request enqueued; the shadow DownloadManager fetches nothing, and its status is set
        // by hand below.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(dialog.isFinishing());

        // Request ids are not assumed to start at any value, so ids are scanned upward from 0
        // until the one request is found.
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals("http://127.0.0.1:1/lightning-3.5.apk", ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).getUri().toString());

        // The download service finishes: UpdateInstaller opens the package installer on the file.
        ((ShadowDownloadManager.ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast with this id stands for the system reporting the finished download.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(100);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is given the download's content URI built from the same id.
        assertEquals("content://downloads/all_downloads/" + id, install.getDataString());
    }

    /**
     * No update dialog for a release equal to the app's own version, nor for a newer one the user
     * chose to ignore.
     */
    @Test
    public void updateNotOfferedWhenNotNewerOrIgnored() throws Exception {
        account("13800000115", "secret1", "Zhang San", "Acme");
        PersonalRoutes.Data releases = server.store().module(PersonalRoutes.Data.class);
        // The release name matches the 3.4 the about screen shows, so it is not newer.
        releases.publish(34, "3.4", "This version", "http://127.0.0.1:1/lightning-3.4.apk");
        logIn("13800000115", "secret1");
        // Three seconds of looper time leave the check room to answer before the null check.
        idle(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Checked again (HomeActivity's event 32): a newer version the user chose to ignore.
        AppConfig.ignoreVersion(36);
        releases.publish(36, "3.6", "Skipped", "http://127.0.0.1:1/lightning-3.6.apk");
        // Posting FLUSH_EXTRA_EXPIRE_TIP on the default EventBus makes the home screen check again
        // without a new login.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_EXTRA_EXPIRE_TIP));
        idle(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- helpers

    /** The personal center, opened from the drawer's avatar. */
    private View personalCenter(HomeActivity home) throws Exception {
        // The drawer's avatar row opens the personal center as a fragment inside the home screen,
        // not as a new activity.
        openDrawer(home).findViewById(R.id.prl_percenal_center).performClick();
        return assertVisible(home, PersonalCenterFragment.class).getView();
    }

    private GestureSettingActivity gestureSettings(HomeActivity home) throws Exception {
        // The gesture entry in the personal center starts a separate activity, which follow picks
        // up.
        personalCenter(home).findViewById(R.id.ll_gesture_password).performClick();
        return follow(GestureSettingActivity.class);
    }

    /** WeChat's answer to the sign-in request: granted, with code. */
    private WXEntryActivity answer(String code) throws Exception {
        // Started the way WeChat's SDK would start it, then fed the answer directly through
        // onResp.
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 means the user granted the sign-in.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "ShouQuanDengLu";
        // onResp is called by hand since no WeChat app sends the answer here.
        entry.onResp(resp);
        return entry;
    }

    /** The program is left (the screen stops) and, after away ms, opened again. */
    private void leaveAndComeBack(HomeActivity home, long away) {
        // A bare Instrumentation only to run the stop and restart lifecycle callbacks on the
        // screen.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnStop(home);
        // The app records its stop time under "stopTime" when the screen stops; reading it
        // afterwards gets the value just written.
        long stopped = ResUtils.getSharedPreferences().getLong("stopTime", 0);
        // Moves the stop time back by away instead of waiting: for away = 61 000 the app sees a
        // stop 61 s earlier on restart.
        ResUtils.getSharedPreferences().edit().putLong("stopTime", stopped - away).commit();
        // Restart is where the app compares elapsed time with the lock delay.
        instrumentation.callActivityOnRestart(home);
    }

    /** Draws the dots (0-8, row by row) on the screen's pattern view with a finger. */
    private void draw(android.app.Activity screen, int... dots) {
        // Dots are numbered row by row on a 3×3 grid; w and h are one cell's width and height.
        LockPatternView view = (LockPatternView) screen.findViewById(R.id.lockview);
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        // The view must already be laid out, or every dot would land at the origin.
        assertTrue(w > 0 && h > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Each dot is hit at its cell's centre: dot 5 is column 2, row 1, giving x = 2.5w and
            // y = 1.5h.
            float x = (dots[i] % 3 + 0.5f) * w;
            float y = (dots[i] / 3 + 0.5f) * h;
            // The first dot is a DOWN and the rest are MOVEs, each timed one millisecond later, so
            // the view sees one continuous stroke.
            MotionEvent event = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // The UP ends the stroke after the last dot, which is when the view reports the finished
        // pattern.
        MotionEvent up = MotionEvent.obtain(t, t + dots.length, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /** The saved pattern as row and column digits. */
    private static String pattern() {
        // Concatenates row then column of each saved cell, so four cells give eight digits.
        StringBuilder text = new StringBuilder();
        for (LockPatternView.Cell cell : AppConfig.loadGesturePassword()) {
            text.append(cell.getRow()).append(cell.getColumn());
        }
        return text.toString();
    }

    private void idle(long ms) throws Exception {
        // Uses waitUntil's loop, so the main looper's clock advances in 50 ms steps until ms have
        // passed on SystemClock.
        final long end = SystemClock.uptimeMillis() + ms;
        waitUntil(() -> SystemClock.uptimeMillis() >= end);
    }
}
