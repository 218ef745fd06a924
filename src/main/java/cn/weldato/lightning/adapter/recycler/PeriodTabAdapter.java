/*
 * Builds a fixed strip of MONTHS tabs whose labels are computed from dateRange, so the last tab is
 * that month and each earlier position is one month before. A tap asks the RecyclerTabLayout to
 * move, and the layout's indicator callback then updates selectedPosition, redraws and tells the
 * listener. Taps and scrolls therefore report through the same path. setTabsEnabled(false) draws
 * every tab unselected, and the next indicator move turns the tabs back on.
 */
package cn.weldato.lightning.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

/**
 * Month tabs of the charts: the last {@link #MONTHS} months, the current one last and selected.
 * Picking a tab (a tap, or the strip stopping on it) tells the listener; while the tabs are off
 * (the recent-year view) none is picked.
 */
public class PeriodTabAdapter extends RecyclerTabLayout.Adapter<PeriodTabAdapter.TabHolder> {
    public static final int MONTHS = 24;

    /** Told the position of the month picked. */
    public interface PeriodSelectListener {
        void onTabSelected(int position);
    }

    /** The current month: the default period and the end of the recent year. */
    public final DateTime dateRange = DateTime.today(TimeZone.getDefault());
    /**
     * Starts on the last tab, the current month.
     */
    public int selectedPosition = MONTHS - 1;
    public final int selectedTextSize = 16;
    public final int normalTextSize = 14;
    public final int selectedTextColor = ResUtils.getColor(R.color.baseColor);
    public final int normalTextColor = ResUtils.getColor(R.color.lowGrayText);

    private final RecyclerTabLayout tabLayout;
    private PeriodSelectListener listener;
    private boolean tabsEnabled = true;

    public PeriodTabAdapter(RecyclerTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setPeriodSelectListener(PeriodSelectListener listener) {
        this.listener = listener;
    }

    /** The month of tab position. */
    public DateTime getPeriod(int position) {
        // Counts back from the first of the current month. With 24 months, position 23 is this
        // month, 22 is the month before, and 0 is 23 months back. Starting from day one keeps the
        // month subtraction clear of day overflow.
        return dateRange.getStartOfMonth().minus(0, MONTHS - 1 - position, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setTabsEnabled(boolean enabled) {
        tabsEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public void setCurrentIndicatorPosition(int position) {
        super.setCurrentIndicatorPosition(position);
        // Also fires for the same position while the tabs are off. Picking the month that is
        // already selected after the recent-year view therefore still reaches the listener and
        // turns the tabs back on.
        if (position != selectedPosition || !tabsEnabled) {
            tabsEnabled = true;
            setSelectedPosition(position);
            if (listener != null) {
                listener.onTabSelected(position);
            }
        }
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        tab.setGravity(Gravity.CENTER);
        int padding = ResUtils.dip2px(12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new TabHolder(tab);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        // While the tabs are off, no tab is highlighted, not even the one at selectedPosition.
        boolean selected = tabsEnabled && position == selectedPosition;
        holder.tab.setText(getPeriod(position).format("YYYY-MM"));
        // Sizes are in sp, so they follow the user's font scale.
        holder.tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
        holder.tab.setTextColor(selected ? selectedTextColor : normalTextColor);
        holder.tab.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The position is read at tap time, as the holder may have been moved since this
                // listener was set.
                tabLayout.setCurrentItem(holder.getAdapterPosition(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return MONTHS;
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView tab;

        TabHolder(TextView tab) {
            super(tab);
            this.tab = tab;
        }
    }
}
