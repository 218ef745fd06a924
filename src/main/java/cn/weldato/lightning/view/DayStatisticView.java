/*
 * Adds a submit-day note to the chart page. After the inherited refresh, the day of month of from
 * is looked up among the reminder days in submitDays.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.SubmitDayList;

import hirondelle.date4j.DateTime;

import java.util.List;

/**
 * One day's page of the statistics tab: as {@link ChartPageView}, and a note when the day is one of
 * the company's monthly submit-reminder days (submitDays).
 */
public class DayStatisticView extends ChartPageView {
    private final List<SubmitDayList.SubmitDay> submitDays;

    public DayStatisticView(Context context, BaseFragment parent, boolean sample, String firstDay, String lastDay,
                            List<SubmitDayList.SubmitDay> submitDays) {
        super(context, parent, 3, sample, firstDay, lastDay);
        this.submitDays = submitDays;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Any one matching reminder_day turns the note on; an empty list never does.
        int day = new DateTime(from).getDay();
        boolean submitDay = false;
        for (SubmitDayList.SubmitDay d : submitDays) {
            submitDay |= d.reminder_day == day;
        }
        // Text and visibility are set on every refresh, so a refresh for a day without a reminder
        // hides a note shown before.
        tipView.setText(R.string.statistic_submit_day);
        tipView.setVisibility(submitDay ? View.VISIBLE : View.GONE);
    }
}
