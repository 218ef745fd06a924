/*
 * Binds the shared date listener to the filter's end-date view, so a picked date is written there.
 */
package cn.weldato.lightning.activity.filter;

import cn.weldato.lightning.utils.DateTextListener;

/**
 * The last day of the filtered period, shown as YYYY-MM-DD.
 */
class EndDatePickedListener extends DateTextListener {
    EndDatePickedListener(FilterActivity activity) {
        super(activity.dateToView);
    }
}
