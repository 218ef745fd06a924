/*
 * Static helpers that read and write one SharedPreferences file obtained from ResUtils. Strings go
 * through getString and putString: a missing key reads as "" and a null value is stored as "", so
 * callers test for empty, not null. The company is stored as Gson JSON and the gesture pattern as
 * pairs of digits. Most writes use commit, so a value is on disk when the setter returns. Many
 * public getters just return another getter's value.
 */
package cn.weldato.lightning.config;

import android.os.Build;
import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LockPatternView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings kept in the app's preferences file ({@link ResUtils#getSharedPreferences()}): the saved
 * login (account, login answer, token, company) that a later start resumes, the gesture lock, and
 * the display settings. String getters never return null.
 */
public class AppConfig {

    /**
     * Preference keys. Renaming one loses every value saved under the old name.
     */
    private static final String KEY_USERNAME = "username";
    private static final String KEY_LOGIN_INFO = "loginInfo";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_COMPANY = "company";
    /** The gesture lock keys that BaseActivity reads too. */
    private static final String KEY_GESTURE_ENABLED = "isAppPasswordStart";
    /**
     * Read with getLong, so whatever writes this key must store a long.
     */
    private static final String KEY_LOCK_TIME = "lockTime";
    private static final String KEY_GESTURE_PASSWORD = "gesturePassword";
    /** The thousands separator switch of the settings page (SettingFragment). */
    private static final String KEY_THOUSAND_SPLIT = "thousandSplite";
    /**
     * Holds an int version code.
     */
    private static final String KEY_IGNORED_VERSION = "ignoredVersion";

    /** Colours a category (subject) can take; the index is what the picker hands around. */
    public static final String[] SUBJECT_COLORS = {
            "#F5A623", "#FF6767", "#A668E4", "#4A90E2", "#50E3C2", "#7ED321",
            "#F8E71C", "#BD10E0", "#9B9B9B", "#FF8C69", "#1ABC9C", "#34495E"
    };

    /** Category (subject) icons; a subject's icon is an index into this array. */
    public static final int[] SUBJECT_ICONS = {
            R.drawable.subject_icon_0, R.drawable.subject_icon_1, R.drawable.subject_icon_2,
            R.drawable.subject_icon_3, R.drawable.subject_icon_4, R.drawable.subject_icon_5,
            R.drawable.subject_icon_6, R.drawable.subject_icon_7, R.drawable.subject_icon_8,
            R.drawable.subject_icon_9, R.drawable.subject_icon_10, R.drawable.subject_icon_11
    };

    /** The icon of an image's category, the same set as the subjects'. */
    public static final int[] TYPE_ICONS = SUBJECT_ICONS;

    /** Set when the statistics sample must be reloaded the next time its tab is shown. */
    public static boolean needRefresh = false;

    /**
     * A missing key reads as "", so the string getters never return null.
     */
    private static String getString(String key) {
        return ResUtils.getSharedPreferences().getString(key, "");
    }

    /**
     * commit writes synchronously, so the value is saved before this returns. A stored "" cannot
     * be told apart from an unset key.
     */
    private static void putString(String key, String value) {
        ResUtils.getSharedPreferences().edit().putString(key, value == null ? "" : value).commit();
    }

    /** Whether the app runs for the first time, so the start screen shows the welcome guide once. */
    public static boolean isFirstLaunch() {
        // Defaults to true, so a fresh install reads true until setFirstLaunch(false) is called.
        return ResUtils.getSharedPreferences().getBoolean("isFirstLaunch", true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        ResUtils.getSharedPreferences().edit().putBoolean("isFirstLaunch", firstLaunch).commit();
    }

    // ---- saved login

    /** The account (phone number or e-mail) last logged in with. */
    public static String getSavedUsername() {
        return getString(KEY_USERNAME);
    }

    public static void saveUsername(String username) {
        putString(KEY_USERNAME, username);
    }

    /**
     * getAccount and the three getters below all read the one username key, so saving a username
     * changes all of them.
     */
    public static String getAccount() {
        return getSavedUsername();
    }

    /** The account as the address reminders go to. */
    public static String getEmail() {
        return getSavedUsername();
    }

    /** The account as the phone number verification codes go to. */
    public static String getMobile() {
        return getSavedUsername();
    }

    /** Who the crash reports are from. */
    public static String getTestinUserInfo() {
        return getSavedUsername();
    }

    /** The saved login answer as JSON, "" if none. */
    public static String getCachedLoginInfo() {
        // Plain text. It is "" before any login and after clearLogin.
        return getString(KEY_LOGIN_INFO);
    }

    public static String readLoginInfoJson() {
        return getCachedLoginInfo();
    }

    public static void saveLoginInfo(String json) {
        // A null answer is kept as "", which reads back as no saved login.
        putString(KEY_LOGIN_INFO, json);
    }

    public static String readToken() {
        // "" when no token is saved, never null.
        return getString(KEY_TOKEN);
    }

    public static void saveToken(String token) {
        putString(KEY_TOKEN, token);
    }

    /** The current company of the saved login, null if none. */
    public static Company getSavedCompany() {
        String json = getString(KEY_COMPANY);
        // An empty value (never saved, or cleared) gives null without calling Gson. Otherwise each
        // call parses a new Company, so changes to the returned object stay unsaved until
        // saveCompany.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, Company.class);
    }

    public static void saveCompany(Company company) {
        // A null company is saved as "", which getSavedCompany turns back into null.
        putString(KEY_COMPANY, company == null ? "" : new Gson().toJson(company));
    }

    public static String getCachedCompanyId() {
        Company company = getSavedCompany();
        // No company and a company without an id both give "", as when no one is logged in.
        return company == null || company.id == null ? "" : company.id;
    }

    /** Forgets the saved login (login answer, token and company); the account name stays for the login form. */
    public static void clearLogin() {
        // One editor and one commit, so the three keys are removed together. The username, gesture
        // lock and display settings are kept.
        ResUtils.getSharedPreferences().edit()
                .remove(KEY_LOGIN_INFO)
                .remove(KEY_TOKEN)
                .remove(KEY_COMPANY)
                .commit();
    }

    /** The home page loads the personal settings once a session is there. */
    public static boolean shouldLoadPersonalCenter() {
        // Follows the live session in UserSession rather than any stored key.
        return UserSession.isLoggedIn();
    }

    // ---- gesture lock

    public static boolean isGestureEnabled() {
        // Off until setGestureEnabled(true) is called.
        return ResUtils.getSharedPreferences().getBoolean(KEY_GESTURE_ENABLED, false);
    }

    public static void setGestureEnabled(boolean enabled) {
        ResUtils.getSharedPreferences().edit().putBoolean(KEY_GESTURE_ENABLED, enabled).commit();
    }

    /** How long (ms) the app may stay in the background before the lock shows. */
    public static long getLockTime() {
        // 0 when never set.
        return ResUtils.getSharedPreferences().getLong(KEY_LOCK_TIME, 0);
    }

    /** The pattern is kept as its cells' row and column digits, e.g. "001122". */
    public static void saveGesturePassword(List<LockPatternView.Cell> pattern) {
        StringBuilder text = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Each cell adds its row digit, then its column digit. For example, (0,1) then (2,0)
            // gives "0120". Rows and columns must be single digits for loadGesturePassword to
            // split the text back into pairs.
            text.append(cell.getRow()).append(cell.getColumn());
        }
        putString(KEY_GESTURE_PASSWORD, text.toString());
    }

    /** The saved pattern; empty when none is set. */
    public static List<LockPatternView.Cell> loadGesturePassword() {
        String text = getString(KEY_GESTURE_PASSWORD);
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        // Reads two characters at a time, so "0120" gives (0,1) and (2,0). A trailing odd
        // character is dropped, and an empty text gives an empty list.
        for (int i = 0; i + 1 < text.length(); i += 2) {
            // Subtracting '0' turns a digit character into its number.
            pattern.add(LockPatternView.Cell.of(text.charAt(i) - '0', text.charAt(i + 1) - '0'));
        }
        return pattern;
    }

    // ---- display settings

    /**
     * Whether amounts show thousands separators (the settings page's switch, on by default). The
     * lists read it on each load, under the names below.
     */
    public static boolean isAmountFormatEnabled() {
        // True when unset, so separators show until the switch is turned off.
        return ResUtils.getSharedPreferences().getBoolean(KEY_THOUSAND_SPLIT, true);
    }

    /**
     * This getter and the ones below it all return the same separator setting.
     */
    public static boolean isAmountDecimalEnabled() {
        return isAmountFormatEnabled();
    }

    public static boolean isEditable() {
        return isAmountFormatEnabled();
    }

    public static boolean isFeatureEnabled() {
        return isAmountFormatEnabled();
    }

    public static boolean isShowAmount() {
        return isAmountFormatEnabled();
    }

    public static boolean isShowCents() {
        return isAmountFormatEnabled();
    }

    public static boolean isSubmitEnabled() {
        return isAmountFormatEnabled();
    }

    public static boolean hasPermission() {
        return isAmountFormatEnabled();
    }

    public static boolean hasUnsubmitted() {
        return isAmountFormatEnabled();
    }

    /**
     * Screens draw under a translucent status bar from Android 4.4 (BaseActivity); before that there
     * is no immersive mode and no layout to fix for it.
     */
    public static boolean isImmersiveDisabled() {
        // Decided by API level alone: below 19 (KITKAT) this returns true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLayoutFixEnabled() {
        // Both layout flags are simply the opposite of isImmersiveDisabled.
        return !isImmersiveDisabled();
    }

    public static boolean isLayoutWatchEnabled() {
        return !isImmersiveDisabled();
    }

    // ---- updates and web pages

    /** Remembers a version the user chose to skip. */
    public static void ignoreVersion(int versionCode) {
        // A later call replaces the earlier value, so only one skipped version is kept.
        ResUtils.getSharedPreferences().edit().putInt(KEY_IGNORED_VERSION, versionCode).commit();
    }

    /** The version the user chose to skip, 0 if none. */
    public static int getIgnoredVersion() {
        return ResUtils.getSharedPreferences().getInt(KEY_IGNORED_VERSION, 0);
    }

    /** The page that binds the company to SQT, for this company and user. */
    public static String buildWebUrl(String companyId, String userId) {
        // Both ids are URL-encoded as UTF-8, and a null id becomes an empty parameter.
        return UrlConfig.WEB_HOST + "/sqt/bind?company_id=" + UrlConfig.encode(companyId)
                + "&user_id=" + UrlConfig.encode(userId);
    }
}
