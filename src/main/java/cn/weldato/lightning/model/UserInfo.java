/*
 * Carries the role flags and department as fields, with each boolean sent as the string "1" or
 * "0".
 */
package cn.weldato.lightning.model;

/**
 * What an admin sets for a member whose request to join was approved: the roles ("1" or "0", as
 * the member lists give them) and the department (-1: none chosen).
 */
public class UserInfo {
    public final String is_admin;
    public final String is_observer;
    public final String is_cashier;
    public final int department_id;

    public UserInfo(boolean admin, boolean observer, boolean cashier, int departmentId) {
        // For example, true, false, false gives is_admin "1", is_observer "0" and is_cashier "0".
        is_admin = admin ? "1" : "0";
        is_observer = observer ? "1" : "0";
        is_cashier = cashier ? "1" : "0";
        department_id = departmentId;
    }
}
