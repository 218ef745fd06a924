/*
 * Turns a picked row of the year picker into the activity's term and recomputes the price.
 */
package cn.weldato.lightning.activity.extra;

import cn.weldato.lightning.utils.PickerUtils;

/** The years picked (the n-th entry is n years): the price follows. */
class YearPickCallback implements PickerUtils.OnItemPickListener {
    private final BaseExtraDetailActivity activity;

    YearPickCallback(BaseExtraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int position, String item) {
        // Positions start at 0, so position 0 gives a 1-year term and position 2 gives 3 years.
        activity.term = position + 1;
        activity.refreshPrice();
    }
}
