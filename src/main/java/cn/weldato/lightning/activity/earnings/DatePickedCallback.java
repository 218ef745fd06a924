/*
 * Binds the date listener to the activity's timeText view, which must already exist when this is
 * built. All formatting lives in DateTextListener.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.utils.DateTextListener;

/**
 * The date picked for the collection, shown as YYYY-MM-DD (the form it is sent in).
 */
final class DatePickedCallback extends DateTextListener {
    DatePickedCallback(TransactionAddActivity activity) {
        super(activity.timeText);
    }
}
