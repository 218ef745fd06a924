/*
 * Hosts a chart inside a white frame, below a row of month tabs, a "recent year" toggle and a
 * total-amount label; subclasses supply the chart view and the loading through the two abstract
 * methods. setupViews builds the layout, wires the tab adapter, inserts the chart and immediately
 * requests the preselected month. Selecting a tab leaves recent-year mode and loads that month
 * with type 4. Tapping the toggle loads the twelve months ending with the tab adapter's date range
 * with type 2, switches the tabs off through setTabsEnabled and restyles the toggle.
 * recentYearSelected records which of the two modes is active.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.recycler.PeriodTabAdapter;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import hirondelle.date4j.DateTime;

public abstract class PieTrendBaseFragment extends BaseFragment implements View.OnClickListener, PeriodTabAdapter.PeriodSelectListener {
    private TextView totalAmountView;
    private NewProgressView progressView;
    private boolean recentYearSelected = false;
    private ViewGroup contentView;
    private PeriodTabAdapter tabAdapter;
    private FrameLayout rootView;
    /**
     * date4j pattern giving a four-digit year, two-digit month and two-digit day separated by
     * dashes; every date handed to loadChart uses it.
     */
    private String dateFormat = "YYYY-MM-DD";

    /**
     * No refresh behaviour at this level; PieFragment overrides this and calls it first.
     */
    @Override
    public void onRefreshRequested() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must exist before setupViews, which adds the inflated content to it as its last
        // step.
        rootView = new FrameLayout(this.getActivity());
        rootView.setBackgroundColor(Color.WHITE);
        setupViews();
        return rootView;
    }

    protected void setupViews() {
        contentView = (ViewGroup) View.inflate(this.getActivity(), R.layout.fragment_trendpie_base, null);

        progressView = new NewProgressView(getActivity());
        contentView.addView(progressView);
        // addView without parameters gives progressView default layout params of contentView's
        // type, so this cast only holds while the inflated layout's root is a RelativeLayout; -1
        // below is RelativeLayout.TRUE and centres the spinner.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView
                .getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        RecyclerTabLayout tabLayout = (RecyclerTabLayout) contentView
                .findViewById(R.id.recycler_tab_layout);
        FrameLayout flPieTrendArea = (FrameLayout) contentView.findViewById(R.id.fl_pie_trend_area);
        totalAmountView = ((TextView) contentView.findViewById(R.id.tv_total_amount));
        contentView.findViewById(R.id.tv_recent_year).setOnClickListener(this);
        tabAdapter = new PeriodTabAdapter(tabLayout);
        tabLayout.setUpWithAdapter(tabAdapter);
        tabLayout.setAutoSelectionMode(true);
        // Starts on the adapter's preselected tab and uses that same index as the layout's maximum
        // position.
        tabLayout.scrollToPosition(tabAdapter.selectedPosition);
        tabLayout.setCurrentItem(tabAdapter.selectedPosition, true);
        tabLayout.setMaxPosition(tabAdapter.selectedPosition);
        tabAdapter.setSelectedPosition(tabAdapter.selectedPosition);
        // The listener is registered after the initial selection; the first month is loaded
        // explicitly a few lines below.
        tabAdapter.setPeriodSelectListener(this);
        // The chart view is added before loadChart so anything a subclass creates in
        // createChartView exists when the first load runs.
        flPieTrendArea.addView(createChartView());
        loadChart(4, tabAdapter.dateRange.getStartOfMonth().format(dateFormat), tabAdapter.dateRange.getEndOfMonth().format(dateFormat));
        rootView.addView(contentView);
    }

    public NewProgressView getProgressView() {
        return progressView;
    }

    public void setTotal(String amountTotal) {
        // Shows the formatted amount after a ￥ sign.
        totalAmountView.setText("￥" + StringUtils.formatAmount(amountTotal));
    }

    @Override
    public void onTabSelected(int position) {
        // Leaving recent-year mode first restores the tabs and the toggle style, then the chosen
        // month is loaded.
        if (recentYearSelected) {
            setRecentYearMode(false);
        }
        DateTime newPeriod = tabAdapter.getPeriod(position);
        loadChart(4, newPeriod.getStartOfMonth().format(dateFormat), newPeriod.getEndOfMonth().format(dateFormat));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recent_year:
                // Repeated taps while already in recent-year mode are ignored, so no duplicate
                // load starts.
                if (!recentYearSelected) {
                    setRecentYearMode(true);
                }
                break;
        }
    }

    private void setRecentYearMode(boolean recentYearMode) {
        if (recentYearMode) {
            // Steps back 11 months, with DayOverflow.LastDay clamping the day to the end of a
            // shorter month. With a range in May the start is the first of the previous June, and
            // the end is the end of May: twelve months in total.
            DateTime period = tabAdapter.dateRange.minus(0, 11, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
            loadChart(2, period.getStartOfMonth().format(dateFormat), tabAdapter.dateRange
                    .getEndOfMonth().format(dateFormat));

            recentYearSelected = true;
            tabAdapter.setTabsEnabled(false);
            contentView.findViewById(R.id.divider3).setVisibility(View.INVISIBLE);
            contentView.findViewById(R.id.divider5).setVisibility(View.VISIBLE);
            TextView recentYear = ((TextView) contentView.findViewById(R.id.tv_recent_year));
            // The toggle copies the tab adapter's selected size and colour so it looks like the
            // active tab; the else branch restores the normal style.
            recentYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabAdapter.selectedTextSize);
            recentYear.setTextColor(tabAdapter.selectedTextColor);
        } else {
            recentYearSelected = false;
            tabAdapter.setTabsEnabled(true);
            contentView.findViewById(R.id.divider3).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.divider5).setVisibility(View.INVISIBLE);
            TextView recentYear = ((TextView) contentView.findViewById(R.id.tv_recent_year));
            recentYear.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabAdapter.normalTextSize);
            recentYear.setTextColor(tabAdapter.normalTextColor);
        }

    }

    /**
     * Called with type 4 for a single month and type 2 for the recent year; begin and end are
     * formatted with dateFormat.
     */
    protected abstract void loadChart(int type, String begin, String end);

    protected abstract View createChartView();
}
