/*
 * Holds all of its state in one static flag, shared by the whole process and true again at each
 * process start. The other methods only call out to the API client, settings, session, activities
 * and resources in a fixed order.
 */
package cn.weldato.lightning.account;

import android.app.Activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * Leaving the session: logging out from the drawer, and logging in again when the gesture pattern
 * is forgotten. Also the drawer's mark that its company list needs loading afresh.
 */
public class PasswordRecovery {
    /** False after a company was put into the drawer's list locally, until the list is loaded again. */
    private static boolean companyListFlushed = true;

    /** Ends the session on the server, forgets the saved login and shows the login screen. */
    public static void logout(Activity activity) {
        // The request takes the token now, before the session is cleared.
        ApiClient.getAccountApi().logout(UserSession.getToken(), null);
        // The request above passes no callback, so its answer is ignored and the local logout
        // continues at once, whether or not the server answers.
        AppConfig.clearLogin();
        UserSession.clear();
        // Every activity is closed before the login screen is opened from the activity passed in.
        BaseActivity.finishAll();
        StringUtils.goToLogin(activity);
    }

    /** The gesture pattern is forgotten: the lock is turned off and the user logs in again. */
    public static void start(Activity activity) {
        AppConfig.setGestureEnabled(false);
        logout(activity);
    }

    public static void setCompanyListFlushed(boolean flushed) {
        companyListFlushed = flushed;
    }

    public static boolean isCompanyListFlushed() {
        return companyListFlushed;
    }

    /** The roles of a member, e.g. "Admin/Cashier". */
    public static String getRoleText(boolean isAdmin, boolean isObserver, boolean isCashier) {
        StringBuilder text = new StringBuilder();
        // A slash goes before a role only when a role is already written. So no roles give an
        // empty string, and a cashier alone gives just that name with no slash.
        if (isAdmin) {
            text.append(ResUtils.getString(R.string.role_admin));
        }
        if (isObserver) {
            text.append(text.length() > 0 ? "/" : "").append(ResUtils.getString(R.string.role_observer));
        }
        if (isCashier) {
            text.append(text.length() > 0 ? "/" : "").append(ResUtils.getString(R.string.role_cashier));
        }
        return text.toString();
    }
}
