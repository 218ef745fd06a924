/*
 * Implemented by the screen that hosts a filter bar, and read when filter options are loaded.
 */
package cn.weldato.lightning.view.filter;

/** The screen of a filter bar: getType is the view (1 company, 2 own) whose filter options load. */
public interface FilterChangeListener {
    int getType();
}
