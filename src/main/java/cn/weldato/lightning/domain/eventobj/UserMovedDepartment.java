/*
 * Immutable record of a set of user ids moving from one department id to another, together with a
 * new name string.
 */
package cn.weldato.lightning.domain.eventobj;

import java.util.List;

public class UserMovedDepartment {
    public final List<Integer> user_id;
    public final Integer old_department_id;
    public final Integer new_department_id;
    public final String new_name;

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show through
     * user_id.
     */
    public UserMovedDepartment(List<Integer> user_id, Integer old_department_id, Integer new_department_id, String new_name) {
        this.user_id = user_id;
        this.old_department_id = old_department_id;
        this.new_department_id = new_department_id;
        this.new_name = new_name;
    }
}
