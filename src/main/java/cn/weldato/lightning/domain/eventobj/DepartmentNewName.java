/*
 * Pairs a department id with a new name. The id is a boxed Integer, so it may be null.
 */
package cn.weldato.lightning.domain.eventobj;

public class DepartmentNewName {
    public final Integer deparment_id;
    public final String newName;

    public DepartmentNewName(Integer deparment_id, String newName) {
        this.deparment_id = deparment_id;
        this.newName = newName;
    }
}
