/*
 * Draws one legend row per ratio item and keeps it in step with the PieFragment that owns the
 * chart. The fragment sets the total used for percentages and the picked index. It also reads
 * slice colours back through getColor, so the chart and the legend agree. The picked row is shown
 * through the view's selected state and scrolled into view. Tapping any row reads the parent
 * CompanyFragment's filters and the chart's dates, then opens PieReportListActivity for that
 * slice.
 */
package cn.weldato.lightning.adapter.recycler;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.PieReportListActivity;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.company.PieFragment;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * The pie chart's legend: a slice a row, with its colour, share and amount. The slice picked on
 * the chart is marked; a row opens the reports of its slice.
 */
public class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.LegendHolder> {
    private final RecyclerView recyclerView;
    private final List<RatioList.Data.RatioItem> items;
    private final PieFragment fragment;
    /**
     * Zero until setTotalAmount is called; while it is zero, the percentage column stays blank.
     */
    private double totalAmount;
    /**
     * -1 means no slice is picked; any other value is a position in items.
     */
    private int selectedIndex = -1;

    public LegendAdapter(RecyclerView recyclerView, List<RatioList.Data.RatioItem> items, PieFragment fragment) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.fragment = fragment;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /** Forgets the picked slice. */
    public void reset() {
        // Does not redraw, so the old mark stays on screen until the next notify.
        selectedIndex = -1;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
        // A negative index clears the mark without scrolling.
        if (index >= 0) {
            recyclerView.smoothScrollToPosition(index);
        }
    }

    /** The colour of slice i: the category's own colour for the split by category (2). */
    public int getColor(int i) {
        // The bounds check lets the chart ask for more colours than there are items; those indexes
        // fall back to the palette.
        if (fragment.getDimensionType() == 2 && i < items.size()) {
            return ResUtils.parseColor(items.get(i).color);
        }
        // Cycles the palette by index: with a palette of six colours, index 7 would take index 1.
        return CategoryIconMapper.CHART_COLORS[i % CategoryIconMapper.CHART_COLORS.length];
    }

    @Override
    public LegendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_pie_legend, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LegendHolder(view);
    }

    @Override
    public void onBindViewHolder(LegendHolder holder, int position) {
        final RatioList.Data.RatioItem item = items.get(position);
        holder.colorView.setBackgroundColor(getColor(position));
        holder.nameView.setText(item.name);
        // The share of the total to one decimal, with Locale.US so the decimal mark is a dot: 25
        // of 80 gives 31.25, shown as 31.3%. A zero total shows nothing instead of dividing by
        // zero.
        holder.percentView.setText(totalAmount > 0
                ? String.format(Locale.US, "%.1f%%", item.amount * 100 / totalAmount) : "");
        holder.amountView.setText("￥" + StringUtils.formatAmount(item.amount));
        // Only the picked row is set selected; every other row is cleared on rebind.
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReports(v, item);
            }
        });
    }

    /** The reports of the slice: the page's filters, narrowed to the slice's applicant, category ... */
    private void openReports(View v, RatioList.Data.RatioItem item) {
        // The legend's fragment must sit inside a CompanyFragment for this cast to succeed; with
        // no parent, the tap does nothing.
        CompanyFragment company = (CompanyFragment) fragment.getParentFragment();
        if (company == null) {
            return;
        }
        // The parent's filter values are read by index, with the one at index 4 turned into a
        // boolean filter by the chart fragment. They are joined with the chart's dimension and the
        // slice id.
        PieReportListActivity.FilterParams filter = new PieReportListActivity.FilterParams(
                company.getFilterValues(2), company.getFilterValues(3), fragment.toBooleanFilter(company.getFilterValues(4)),
                company.getFilterValues(1), company.getFilterValues(5), fragment.getDimensionType(), item.id);
        Intent intent = new Intent(v.getContext(), PieReportListActivity.class);
        intent.putExtra(PieReportListActivity.EXTRA_TITLE, item.name);
        intent.putExtra(PieReportListActivity.EXTRA_FILTER, filter);
        intent.putExtra(PieReportListActivity.EXTRA_BEGIN_DATE, fragment.getBeginDate());
        intent.putExtra(PieReportListActivity.EXTRA_END_DATE, fragment.getEndDate());
        v.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LegendHolder extends RecyclerView.ViewHolder {
        final View colorView;
        final TextView nameView;
        final TextView percentView;
        final TextView amountView;

        LegendHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.v_color);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            percentView = (TextView) itemView.findViewById(R.id.tv_percent);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }
}
