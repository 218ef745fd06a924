/*
 * Holds the signed-in user in static fields shared by the whole process: the login answer, the
 * token and the current company. signIn or login fill them, refreshUserInfo swaps in a fresh copy
 * of the current company, and clear empties them. Each change of user or company ends in
 * shareWithNewerVersion, which mirrors the state into GlobalViewModel. Most getters give empty
 * strings rather than null, and many methods are plain aliases for getCompany, getCompanyName,
 * isAdmin or getUserName.
 */
package cn.weldato.lightning.session;

import android.content.Context;
import android.text.TextUtils;

import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.CompanyList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.domain.responses.old.UserInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.util.GsonProvider;
import cn.weldato.lightning.viewmodel.GlobalViewModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user: the login answer, the session token the backend issued, and the current
 * company (the user's role and add-ons there). Filled at login or from the saved login on start.
 */
public class UserSession {

    /** A company membership as the bind call answers it. */
    public static class Company extends Response {
        /**
         * The company the bind answer carries, inside the response's common envelope.
         */
        public cn.weldato.lightning.domain.protocol.Company data;
    }

    /** Result of a session refresh: the user's companies, or why they could not be had. */
    public interface SessionCallback {
        void onSuccess(List<cn.weldato.lightning.domain.protocol.Company> companies);

        void onFailure(String message);
    }

    /**
     * Set by signIn and cleared by clear. getUserId and getRealName read through it and give ""
     * while it or its data is null.
     */
    public static SignupLoginInfo loginInfo;
    /**
     * Read lazily: getToken fills it from AppConfig when it is empty. isLoggedIn reads the field
     * directly, so a token that was saved but not yet read by getToken counts as absent there.
     */
    public static String token;
    /**
     * Fallback for getCompanyId when the current company has no id. setCurrentCompany keeps it
     * equal to that company's id, or "" when there is no company.
     */
    public static String companyId;
    public static cn.weldato.lightning.domain.protocol.Company currentCompany;

    private UserSession() {
    }

    public static SignupLoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** The session token; after a restart, the one saved at login. */
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = AppConfig.readToken();
        }
        return token;
    }

    public static String getUserId() {
        return loginInfo == null || loginInfo.data == null ? "" : loginInfo.data.id;
    }

    public static String getUid() {
        return getUserId();
    }

    public static String getRealName() {
        return loginInfo == null || loginInfo.data == null ? "" : loginInfo.data.realname;
    }

    /** The name shown for the user: the real name, else the account they log in with. */
    public static String getUserName() {
        return TextUtils.isEmpty(getRealName()) ? AppConfig.getAccount() : getRealName();
    }

    public static boolean isLoggedIn() {
        return loginInfo != null && !TextUtils.isEmpty(token);
    }

    /**
     * Never returns null. When there is no company, an empty one is created and kept as current,
     * so setters such as SessionInfo.setCompanyName have an object to write into. Its id is empty,
     * so getCompanyId still falls back to companyId.
     */
    public static cn.weldato.lightning.domain.protocol.Company getCompany() {
        if (currentCompany == null) {
            currentCompany = new cn.weldato.lightning.domain.protocol.Company();
        }
        return currentCompany;
    }

    public static cn.weldato.lightning.domain.protocol.Company getCurrentUser() {
        return getCompany();
    }

    public static cn.weldato.lightning.domain.protocol.Company getUser() {
        return getCompany();
    }

    public static cn.weldato.lightning.domain.protocol.Company getUserInfo() {
        return getCompany();
    }

    public static cn.weldato.lightning.domain.protocol.Company getInstance() {
        return getCompany();
    }

    public static String getCompanyId() {
        // Example: a current company with id "" and companyId "7" gives "7". With both absent the
        // result is "", never null.
        if (currentCompany != null && !TextUtils.isEmpty(currentCompany.id)) {
            return currentCompany.id;
        }
        return companyId == null ? "" : companyId;
    }

    public static String getCompanyName() {
        return currentCompany == null ? "" : currentCompany.name;
    }

    public static String getCompanyShortName() {
        return getCompanyName();
    }

    public static String getOrganizationName() {
        return getCompanyName();
    }

    /** The company that issues invoices (the seller on them): the current company. */
    public static String getSeller() {
        return getCompanyName();
    }

    /** Who issues invoices: the signed-in user. */
    public static String getInvoicer() {
        return getUserName();
    }

    public static boolean hasCompany() {
        return !TextUtils.isEmpty(getCompanyId());
    }

    public static boolean isInCompany() {
        return hasCompany();
    }

    public static boolean isAdmin() {
        return currentCompany != null && currentCompany.isAdmin();
    }

    public static boolean isManager() {
        return isAdmin();
    }

    public static boolean canEditSubjects() {
        return isAdmin();
    }

    /** Category and project tips are shown to whoever can't change them: members, not admins. */
    public static boolean shouldShowTip() {
        return !isAdmin();
    }

    public static boolean shouldShowProjectTip() {
        return shouldShowTip();
    }

    /** Makes company the current one and saves it for the next start. */
    public static void setCurrentCompany(cn.weldato.lightning.domain.protocol.Company company) {
        // The field is set first because shareWithNewerVersion reads currentCompany when it
        // mirrors the state.
        currentCompany = company;
        companyId = company == null ? "" : company.id;
        AppConfig.saveCompany(company);
        shareWithNewerVersion();
    }

    /**
     * The newer version's screens (GlobalViewModel) name the same user and company, as it names
     * them: the user, the account they log in with, the company and their roles there; without a
     * user they are logged out.
     */
    private static void shareWithNewerVersion() {
        if (TextUtils.isEmpty(getUserId())) {
            GlobalViewModel.INSTANCE.logout();
            return;
        }
        Gson gson = GsonProvider.gson();
        // The protocol Company becomes the older response Company through a JSON round trip, so
        // fields with the same JSON names carry over. A company without an id is sent as none.
        cn.weldato.lightning.domain.responses.old.Company company = currentCompany == null || TextUtils.isEmpty(currentCompany.id)
                ? null : gson.fromJson(gson.toJson(currentCompany), cn.weldato.lightning.domain.responses.old.Company.class);
        // The user id string is parsed as an int for UserInfo, and the login account comes from
        // AppConfig.
        GlobalViewModel.INSTANCE.applyUserInfo(new UserInfo(Integer.parseInt(getUserId()), getRealName(), company), AppConfig.getAccount());
        // Without a company, the newer screens are also told explicitly that there is none, after
        // the user has been applied.
        if (company == null) {
            GlobalViewModel.INSTANCE.applyCompany(null, true);
        }
    }

    /**
     * Logs in again with the saved session: loads the user's companies and makes the saved one
     * current, else the first; with none the callback gets an empty list.
     */
    public static void login(Context context, final SessionCallback callback, boolean showDialog) {
        refreshUserInfo(context, new SessionCallback() {
            @Override
            public void onSuccess(List<cn.weldato.lightning.domain.protocol.Company> companies) {
                // The first company is the default, and each company whose id matches the cached
                // id replaces it, so with duplicates the last match wins. Example: for companies 1
                // and 2 with cached id "2", company 2 becomes current; with no match, company 1 is
                // used.
                cn.weldato.lightning.domain.protocol.Company chosen = companies.isEmpty() ? null : companies.get(0);
                for (cn.weldato.lightning.domain.protocol.Company c : companies) {
                    if (c.id.equals(AppConfig.getCachedCompanyId())) {
                        chosen = c;
                    }
                }
                // With an empty list the current company is left as it was.
                if (chosen != null) {
                    setCurrentCompany(chosen);
                }
                // The callback gets the whole list, not just the chosen company.
                callback.onSuccess(companies);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        }, showDialog);
    }

    /** Checks that the saved session still holds, by reloading the user's companies. */
    public static void checkLogin(Context context, SessionCallback callback, boolean showDialog) {
        refreshUserInfo(context, callback, showDialog);
    }

    /**
     * Reloads the user's companies from the backend; the current company is replaced by its fresh
     * copy (role, add-ons and to-do count). showDialog: a failure is also shown to the user.
     */
    public static void refreshUserInfo(Context context, final SessionCallback callback, final boolean showDialog) {
        ApiClient.getAccountApi().getCompanyList(getUserId(), new AsyncHttpResponseHandler<CompanyList>(context, CompanyList.class) {
            @Override
            public void onSuccess(CompanyList entity, int errorCode, String message) {
                // A non-zero errorCode goes to callback.onFailure directly, bypassing this
                // handler's onFailure, so showDialog does not apply to it.
                if (errorCode != 0) {
                    callback.onFailure(message);
                    return;
                }
                // A missing list is treated as empty, so callbacks always receive a non-null list.
                List<cn.weldato.lightning.domain.protocol.Company> companies = entity.data == null
                        ? new ArrayList<cn.weldato.lightning.domain.protocol.Company>() : entity.data;
                // Only the company matching the current id is replaced by its fresh copy; the
                // other companies are not stored. With no match the current company stays as it
                // was.
                for (cn.weldato.lightning.domain.protocol.Company c : companies) {
                    if (c.id.equals(getCompanyId())) {
                        setCurrentCompany(c);
                    }
                }
                callback.onSuccess(companies);
            }

            @Override
            public void onFailure(String message) {
                if (showDialog) {
                    showMessage(message);
                }
                callback.onFailure(message);
            }

            @Override
            public void onError(int statusCode, String content) {
                onFailure(content);
            }
        });
    }

    /** Reloads the current company's role and add-ons. */
    public static void refreshCompany() {
        // Both callback outcomes are ignored; what counts here is that the current company gets
        // replaced.
        refreshUserInfo(null, new SessionCallback() {
            @Override
            public void onSuccess(List<cn.weldato.lightning.domain.protocol.Company> companies) {
            }

            @Override
            public void onFailure(String message) {
            }
        }, false);
    }

    /** Signs in with an answer of login or sign-up, and keeps it (and the username) for the next start. */
    public static void signIn(SignupLoginInfo entity, String username) {
        // loginInfo must be set before setCurrentCompany, because shareWithNewerVersion reads the
        // user id from it. If it were set later, the newer screens would be logged out instead.
        // entity.data must not be null.
        loginInfo = entity;
        AppConfig.saveUsername(username);
        setCurrentCompany(entity.data.company);
        AppConfig.saveLoginInfo(new Gson().toJson(entity));
        // Saves whatever getToken yields, which reads the saved token when the field is empty.
        AppConfig.saveToken(getToken());
    }

    /** Forgets the session in memory (the saved login is AppConfig's). */
    public static void clear() {
        loginInfo = null;
        token = null;
        companyId = null;
        currentCompany = null;
        // With the fields emptied, shareWithNewerVersion finds no user id and logs the newer
        // screens out.
        shareWithNewerVersion();
    }
}
