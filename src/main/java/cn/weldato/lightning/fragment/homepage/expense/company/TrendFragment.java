/*
 * Draws the company's expense trend as a line chart inside a CompanyFragment parent. loadChart
 * stores the date type and range, then requestTrend reads the parent's filter selections and calls
 * loadTrend with a TrendCallback. drawChart turns trendList into x labels and entries.
 * reloadIfNeeded acts on the base class's clear and reload flags, but only while the fragment is
 * visible, and it runs from both onHiddenChanged and onRefreshRequested. createChartView must run
 * before drawChart, because it assigns and configures lineChart.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.graphics.Color;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.ExpenseApi2;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.TrendList;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.PieTrendBaseFragment;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.ChartMarkerView;
import cn.weldato.lightning.view.MyLineChartView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势折线图
 */
public class TrendFragment extends PieTrendBaseFragment  {

    private MyLineChartView lineChart;
    /**
     * Points drawn by drawChart, in x order, where each item's list index becomes its entry's x
     * index. reloadIfNeeded empties this list when a clear is pending.
     */
    List<TrendList.Data.Trend> trendList = new ArrayList<>();
    /**
     * These hold the last arguments given to loadChart, so reloadIfNeeded can repeat the same
     * request and redraw with the same date type.
     */
    private int dateType;
    private String startDate;
    private String endDate;
    @Override
    public String getTitle() {
        return "费用-企业-趋势图";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again applies any clear or reload that was flagged while it was
        // hidden.
        if (!hidden) {
            reloadIfNeeded();
        }
    }

    /**
     * Does nothing while hidden, so the flags stay set until the fragment is shown. Each flag is
     * reset before its work runs, so a second call does nothing. Clearing comes first: the chart
     * is redrawn empty with a total of 0.00 before the new request is sent, so the previous points
     * do not stay on screen while the request runs.
     */
    private void reloadIfNeeded() {
        if (!isHidden()) {
            if (shouldClear()) {
                setShouldClear(false);
                trendList.clear();
                setTotal("0.00");
                drawChart(dateType);
            }

            if (shouldReload()) {
                setShouldReload(false);
                loadChart(dateType, startDate, endDate);
            }
        }
    }

    /**
     * While hidden, only the base refresh runs here, and pending work waits for onHiddenChanged.
     */
    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        reloadIfNeeded();
    }

    private ExpenseApi2 expenseApi = ApiClient.getExpenseApi2();

    @Override
    protected View createChartView() {
        View view = View.inflate(getActivity(), R.layout.fragment_trend, null);
        // lineChart must be assigned before setupChart runs, because setupChart configures it.
        lineChart = (MyLineChartView) view.findViewById(R.id.line_chart);
        setupChart();
        return view;
    }

    /**
     * Sends nothing when there is no parent fragment. Filter categories 1 to 5 of the parent
     * supply the sort, department, employee, status and category arguments of loadTrend.
     */
    private void requestTrend(final int dateType, String startDate, String endDate) {
        CompanyFragment fragment = (CompanyFragment) getParentFragment();
        if (fragment != null) {
            List<Integer> depIds = fragment.getFilterValues(2);
            List<Integer> empIds = fragment.getFilterValues(3);
            List<Integer> statusIndex = fragment.getFilterValues(4);
            // -1 不限，0 对应 false，1 对应 true
            Boolean status = null;
            // Only the first status value is read, so the list must hold at least one item. Any
            // value other than -1, 0 or 1 also leaves status null.
            if(statusIndex.get(0) == -1){
                status = null;
            }
            else if(statusIndex.get(0) == 0){
                status = false;
            }
            else if(statusIndex.get(0) == 1){
                status = true;
            }

            List<Integer>  sortsIds = fragment.getFilterValues(1);
            List<Integer>  catesIds = fragment.getFilterValues(5);
            // dateType is passed to the callback together with the progress view.
            expenseApi.loadTrend(UserSession.getUserId(), UserSession.getCompanyId(),
                    1, dateType, startDate, endDate,
                    sortsIds, depIds, empIds, catesIds, status,
                    new TrendCallback(this, getProgressView(), TrendList.class, dateType));
        }
    }

    /**
     * Builds one x label and one entry per trend item. dateType 2 labels by month and 4 labels by
     * day; any other value leaves both lists empty, so the chart gets empty data. For example,
     * with dateType 2 an item with amount 12.5 and month 3 at index 0 gives the label "3" and
     * Entry(12.5, 0). Its attached text is the ¥ amount, a line break, then the year and month,
     * each followed by its resource suffix.
     */
    void drawChart(int dateType) {

        String month = ResUtils.getString(R.string.month);
        String year= ResUtils.getString(R.string.year);
        String day= ResUtils.getString(R.string.day);
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        if(dateType == 2){
            for (int i = 0; i < trendList.size(); i++) {
                TrendList.Data.Trend trend = trendList.get(i);
                xVals.add(trend.month);
                Entry entry = new Entry(Float.valueOf(trend.amount), i);
                entry.setData("￥" + trend.amount + "\n" + trend.year + year + trend.month + month);
                yVals.add(entry);
            }
        }
        if(dateType == 4){
            for (int i = 0; i < trendList.size(); i++) {
                TrendList.Data.Trend trend = trendList.get(i);
                xVals.add(trend.day);
                Entry entry = new Entry(Float.valueOf(trend.amount), i);
                yVals.add(entry);
                entry.setData("￥" + trend.amount + "\n" + trend.month + month + trend.day + day);
            }
        }

        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        int color = ResUtils.getColor(R.color.baseColor);
        set1.setColor(color);
        set1.setCircleColor(color);
        set1.setFillColor(color);
        set1.setCircleColorHole(Color.WHITE);
        set1.setLineWidth(1f);
        set1.setCircleSize(3f);
        set1.setDrawCircleHole(true);
        set1.setDrawValues(false);
        set1.setHighlightEnabled(true);
        set1.setDrawHighlightIndicators(false);

        LineData data = new LineData(xVals, set1);
        lineChart.setData(data);
        lineChart.getLegend().setForm(Legend.LegendForm.LINE);

        // The first draw only invalidates the chart, and later draws animate both axes over 1500
        // ms.
        if (firstLoad) {
            firstLoad = false;
            lineChart.postInvalidate();
        } else {
            lineChart.animateXY(1500, 1500);
        }
    }

    /**
     * Stays true until drawChart runs for the first time.
     */
    private boolean firstLoad = true;
    private void setupChart() {
		// Both y axes start at zero, though only the left one is enabled further down.
		lineChart.getAxisLeft().setStartAtZero(true);
		lineChart.getAxisRight().setStartAtZero(true);
        lineChart.getAxisLeft().setDrawLabels(true);     // 左侧是否有显示最大值最小值的文字
        lineChart.getAxisRight().setDrawLabels(false);  // 右侧是否有显示最大值最小值的文字
        lineChart.getAxisRight().setDrawTopYLabelEntry(false);
        lineChart.getAxisLeft().setDrawTopYLabelEntry(true);
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("");
        lineChart.setNoDataText(ResUtils.getString(R.string.hasnot_expense));
        lineChart.setDrawGridBackground(true); // 绘制图形背景，设置为true后下面的背景色才会起作用
        lineChart.setGridBackgroundColor(Color.TRANSPARENT);
        lineChart.getAxisLeft().setDrawGridLines(false);   //左Y轴刻度线条
        lineChart.getAxisRight().setDrawGridLines(false);   //右Y轴刻度线条
        lineChart.getXAxis().setGridColor(getResources().getColor(R.color.dividerColor));

        // 是否允许图表点击
        lineChart.setTouchEnabled(true);

        // 是否允许拖拽
        lineChart.setDragEnabled(true);

        // 设置是否能扩大扩小
        lineChart.setScaleEnabled(true);

        // 是否将x轴和y轴分开进行缩放
        lineChart.setPinchZoom(false);
        // 设置提示信息

        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.line_chart_markview);
        // The marker is inflated from line_chart_markview for touched points, and highlighting is
        // enabled on the data set in drawChart.
        lineChart.setMarkerView(mv);
        lineChart.setDescription("");

        lineChart.getXAxis().setAvoidFirstLastClipping(false);
        // Only the left y axis and the bottom x labels are shown, and the legend is turned off.
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(true);   // 左侧是否有显示最大值最小值的文字
        lineChart.getLegend().setEnabled(false);
        lineChart.setXLabelsPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴标签显示的位置
        lineChart.setXLabelsTextColor(Color.WHITE);
        lineChart.setLongClickable(false);

        lineChart.getXAxis().setAxisLineColor(ResUtils.getColor(R.color.baseColor));
        lineChart.getXAxis().setTextColor(ResUtils.getColor(R.color.lowGrayText));

    }

    /**
     * Stores the parameters before requesting, so later reloads reuse them.
     */
    @Override
    protected void loadChart(int dateType, String start, String end) {
        this.dateType = dateType;
        this.startDate = start;
        this.endDate = end;
        requestTrend(dateType, start, end);
    }
}
