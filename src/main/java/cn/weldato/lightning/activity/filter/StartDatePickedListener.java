/*
 * Binds the shared date listener to the filter's start-date view, so a picked date is written
 * there.
 */
package cn.weldato.lightning.activity.filter;

import cn.weldato.lightning.utils.DateTextListener;

/**
 * The first day of the filtered period, shown as YYYY-MM-DD.
 */
class StartDatePickedListener extends DateTextListener {
    StartDatePickedListener(FilterActivity activity) {
        super(activity.dateFromView);
    }
}
