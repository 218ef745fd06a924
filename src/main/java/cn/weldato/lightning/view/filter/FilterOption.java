/*
 * Lets the filter panel read and flip an option's tick and show its name.
 */
package cn.weldato.lightning.view.filter;

/** One option of a list filter (a user, a category, a state ...), ticked or not. */
public interface FilterOption {
    boolean isChecked();

    void setChecked(boolean checked);

    String getItemName();
}
