/*
 * List item contract: a type (TYPE_EXPENSE or TYPE_INCOME), an id and a settable checked flag.
 */
package cn.weldato.lightning.domain.interf;

public interface IExpenseIncomeListItem {

    int TYPE_EXPENSE = 0;
    int TYPE_INCOME = 1;

    int getType();

    int getId();

    boolean isChecked();

    void setChecked(boolean checked);
}
