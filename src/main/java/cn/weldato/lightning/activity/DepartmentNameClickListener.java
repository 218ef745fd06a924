/*
 * Defines nothing of its own: a tap selects the department and redraws the list exactly as
 * DepartmentCheckClickListener does.
 */
package cn.weldato.lightning.activity;

/** A sub-department's check mark: picks that department. */
class DepartmentNameClickListener extends DepartmentCheckClickListener {

    DepartmentNameClickListener(ChooseDepartmentActivity.DepartmentAdapter adapter, ChooseDepartmentActivity.Department department) {
        super(adapter, department);
    }
}
