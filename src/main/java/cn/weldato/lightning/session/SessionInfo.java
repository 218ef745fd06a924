/*
 * Gives older screens static access to the session that UserSession keeps, passing each read
 * through to it. It also holds the report filter as static fields that every screen reads and
 * writes while the process lives.
 */
package cn.weldato.lightning.session;

import cn.weldato.lightning.domain.protocol.FilterList;

import java.util.ArrayList;

/**
 * The session as the older screens read it (it is {@link UserSession}'s), and the report filter
 * they share while the app runs.
 */
public class SessionInfo {

    /**
     * The filter starts empty and lives only in static memory, so a new process starts with an
     * empty filter again.
     */
    public static String filterStartDate = "";
    public static String filterEndDate = "";
    public static String filterState = "";
    public static ArrayList<FilterList.FilterItem> filterSubjects = new ArrayList<>();
    public static ArrayList<FilterList.FilterItem> filterProjects = new ArrayList<>();
    public static ArrayList<FilterList.FilterItem> filterSubmitters = new ArrayList<>();

    public static String getToken() {
        return UserSession.getToken();
    }

    public static String getUserId() {
        return UserSession.getUserId();
    }

    public static String getRealName() {
        return UserSession.getRealName();
    }

    public static String getCompanyId() {
        return UserSession.getCompanyId();
    }

    public static boolean isAdmin() {
        return UserSession.isAdmin();
    }

    /**
     * Both the stored id and the company object are set, because UserSession.getCompanyId prefers
     * the company object's id. getCompany creates an empty company first when there is none.
     */
    public static void setCompanyId(String companyId) {
        UserSession.companyId = companyId;
        UserSession.getCompany().id = companyId;
    }

    public static void setCompanyName(String companyName) {
        UserSession.getCompany().name = companyName;
    }
}
