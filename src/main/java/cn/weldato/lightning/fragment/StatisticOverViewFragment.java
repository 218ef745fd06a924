/*
 * Shows a line chart of trend amounts per month and a pie chart of amounts per subject between the
 * dates held in the from and to text views. When isExample is set, data is fetched from
 * ServerAPI.JsonAPI inside an AsyncTask; otherwise it comes from OverviewRequest using the
 * session's user id and token. Both paths refill trendItems or ratioItems and then rebind the
 * matching chart. The date text views are the shared state: loadRatioData reads them, the date
 * pickers rewrite them and reload the ratio data, and the hole click passes them to
 * ReceiptStatisticActivity. onCreateView must run before onActivityCreated, which finds and
 * configures both charts before any data arrives; loading starts from refresh or a returning
 * activity result.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import hirondelle.date4j.DateTime;
import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReceiptStatisticActivity;
import cn.weldato.lightning.base.HomePageStatisticBaseFragment;
import cn.weldato.lightning.constant.Constants;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.domain.protocol.TrendList;
import cn.weldato.lightning.net.FReqHandler;
import cn.weldato.lightning.net.ServerAPI;
import cn.weldato.lightning.net.request.OverviewRequest;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.AmountUtils;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.NumberUtils;
import cn.weldato.lightning.view.ChartMarkerView;
import cn.weldato.lightning.view.RatioDetailView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.MyPieChart;
import com.github.mikephil.charting.charts.MyPieChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatisticOverViewFragment extends HomePageStatisticBaseFragment implements View.OnClickListener,
        MyPieChartBase.OnHoleClickedListener, OnChartValueSelectedListener {
    /**
     * Inflated in onCreateView and searched again by findViews once the activity exists.
     */
    private View rootView;

    private LineChart lineChart;
    MyPieChart pieChart;
    private View pieChartArea;

    TextView dateFromView, dateToView;
    private TextView amountView;

    /**
     * onValueSelected indexes this list by a pie entry's x index, so its order must match the
     * entries bindPieData built from it.
     */
    List<RatioList.Data.RatioItem> ratioItems = new ArrayList<>();
    List<TrendList.Data.Trend> trendItems = new ArrayList<>();

    /**
     * Resets the pie's view rotation left by onValueSelected, sets the end date to today, then
     * reloads both charts with that range.
     */
    @Override
    public void refresh() {
        if (pieChart != null) {
            // This is the view's own rotation, animated in onValueSelected, not the chart's
            // internal rotation angle.
            com.nineoldandroids.view.ViewHelper.setRotation(pieChart, 0.0F);
        }
        // The end date is updated before loadRatioData reads it, so the ratio request already uses
        // today.
        updateDateToToday();
        loadTrendData();
        loadRatioData();
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_statistic_overview, null);
        dateFromView = (TextView) rootView.findViewById(R.id.tv_date_come_from);

        dateFromView.setOnClickListener(this);
        dateToView = (TextView) rootView.findViewById(R.id.tv_date_to);
        dateToView.setOnClickListener(this);
        // Tapping this area has the same effect as the pie hole listener: it calls onHoleClicked.
        rootView.findViewById(R.id.ll_hole_area).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();

        // Sets the end date before any load runs, so the first ratio request reads a real date.
        updateDateToToday();
        setupPieChart();

        setupLineChart();
    }

    private void updateDateToToday() {
        // The text is kept in yyyy-MM-dd form because the date handlers parse it back with
        // date4j's DateTime.
        dateToView.setText(android.text.format.DateFormat.format("yyyy-MM-dd", new Date())
                .toString());
    }

    private void setupLineChart() {
        lineChart.setUnit("");
        lineChart.setDrawUnitsInChart(true);
        // A false value lets the y axis fit the data range instead of always starting at zero.
        lineChart.setStartAtZero(false);
        lineChart.setDrawYValues(false);
        lineChart.setDrawBorder(false);
        lineChart.setBorderPositions(new BarLineChartBase.BorderPosition[] { BarLineChartBase.BorderPosition.BOTTOM });
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("");

        // 背景颜色
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.TRANSPARENT);
        // 网格颜色
        lineChart.setGridColor(getResources().getColor(R.color.lowWhiteColor));
        lineChart.setOnlyDrawVerticalGrid(true);
        lineChart.setValueTextColor(ColorUtils.parseColor("#FDE7FF"));

        // 是否支持触摸高亮
        lineChart.setHighlightEnabled(true);
        // 是否支持缩放、拖拽、点触
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // 是否双指缩放x/y轴
        lineChart.setPinchZoom(false);

        ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.line_chart_markview);
        // Negative half width and full height place the marker centered horizontally above the
        // touched point.
        mv.setOffsets(-mv.getMeasuredWidth() / 2, -mv.getMeasuredHeight());
        lineChart.setMarkerView(mv);

        lineChart.setHighlightIndicatorEnabled(false);
        lineChart.setDrawLegend(false);
        lineChart.setXLabelsPosition(XLabels.XLabelPosition.BOTTOM);
        lineChart.setXLabelsTextColor(Color.WHITE);
        lineChart.setYLabelsTextColor(Color.WHITE);

        lineChart.setLongClickable(false);
    }

    /**
     * Fetches the trend series with fixed arguments 28, "month" and "6", independent of the
     * selected dates.
     */
    private void loadTrendData() {
        if (isExample) {
            new AsyncTask<String, String, TrendList>() {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected TrendList doInBackground(String... params) {
                    // Runs on a worker thread; onPostExecute then runs on the main thread, where
                    // the chart can be updated.
                    return ServerAPI.JsonAPI.getOverviewTrendList("6", "month", 28);
                }

                @Override
                protected void onPostExecute(TrendList result) {
                    if (null != result) {
                        // The field starts as an empty list, so this guard only matters if it is
                        // set to null elsewhere.
                        if (null == trendItems) {
                            trendItems = new ArrayList<>();
                        }
                        trendItems.clear();
                        trendItems.addAll(result.trendItems());
                        bindLineChartData();
                    }

                }

            }.execute();

        } else {
            OverviewRequest request = new OverviewRequest();
            request.requestTrendList(UserSession.getUserId(), UserSession.getToken(), 28, "month", "6",
                    new FReqHandler<TrendList>(getActivity()) {
                @Override
                protected void onReqSucess(TrendList result) {

                    // A null result is routed into the handler's failure path instead of clearing
                    // the chart.
                    if (null == result) {
                        onReqFailed();
                    } else {

                        if (null == trendItems) {
                            trendItems = new ArrayList<TrendList.Data.Trend>();
                        }
                        trendItems.clear();
                        trendItems.addAll(result.trendItems());
                        bindLineChartData();
                    }
                }
            });
        }
    }

    /**
     * Turns trendItems into one line series in which entry i is paired with label i. Example: an
     * item with month 5 and amount "12.5" at index 0 becomes label "5月" and Entry(12.5, 0). A
     * non-numeric amount makes Float.valueOf throw, and the chart is then not updated.
     */
    final void bindLineChartData() {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yEntrys1 = new ArrayList<Entry>();

        for (int i = 0; i < trendItems.size(); i++) {
            xVals.add(trendItems.get(i).month + "月");
            Entry yEntry = new Entry(Float.valueOf(trendItems.get(i).amount), i);
            yEntrys1.add(yEntry);
        }

        LineDataSet set1 = new LineDataSet(yEntrys1, "DataSet 1");
        set1.setColor(ColorUtils.parseColor("#FBE836"));
        set1.setCircleColor(Color.parseColor("#FBE836"));
        set1.setFillColor(Color.parseColor("#FBE836"));
        set1.setLineWidth(1);
        set1.setCircleSize(4.0f);
        // 覆盖高亮光线颜色
        set1.setHighLightColor(Color.parseColor("#FBE836"));

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        lineChart.setData(data);
        lineChart.getLegend().setForm(Legend.LegendForm.LINE);
        // 设置执行动画
        lineChart.animateX(1500);
    }

    private void findViews() {
        pieChart = (MyPieChart) rootView.findViewById(R.id.chart_pie_overview);
        lineChart = (LineChart) rootView.findViewById(R.id.chart_line_overview);
        amountView = (TextView) rootView.findViewById(R.id.tv_amount);
        pieChartArea = rootView.findViewById(R.id.rl_pie_chart_area);
    }

    /**
     * A hole radius of 95 leaves a thin ring around a transparent center. Turning off touch
     * rotation means only onValueSelected turns the chart. Angle 270 starts the first slice at the
     * top, following MPAndroidChart's convention that 0 degrees points right and angles grow
     * clockwise.
     */
    private void setupPieChart() {
        pieChart.setDrawYValues(false);
        pieChart.setDrawLegend(false);
        pieChart.setDrawXValues(false);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(270);
        pieChart.setDescription("");
        pieChart.setRotationEnabled(false);
        pieChart.setHoleRadius(95f);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setTransparentCircleRadius(0);
        pieChart.setOnChartValueSelectedListener(this);
    }

    /**
     * Requests the ratio list for the current text of both date views, with the fixed arguments 28
     * and "subject". On success it replaces ratioItems and rebinds the pie; on a null result it
     * leaves both unchanged.
     */
    final void loadRatioData() {
        if (isExample) {
            new AsyncTask<String, String, RatioList>() {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected RatioList doInBackground(String... params) {
                    return ServerAPI.JsonAPI.getOverviewRatioList(dateFromView.getText().toString(), dateToView.getText()
                            .toString(), 28, "subject");
                }

                @Override
                protected void onPostExecute(RatioList result) {
                    if (null != result) {

                        if (null == ratioItems) {
                            ratioItems = new ArrayList<>();
                        } else {
                            ratioItems.clear();
                        }
                        // The same list is both stored and bound, which keeps the entry indexes
                        // and the ratioItems indexes in step.
                        ratioItems.addAll(result.items());
                        bindPieData(ratioItems);

                    }

                }

            }.execute();
        } else {
            OverviewRequest request = new OverviewRequest();

            request.requestRatioList(UserSession.getUserId(), UserSession.getToken(), dateFromView.getText().toString(),
                    dateToView.getText().toString(), 28, "subject", new FReqHandler<RatioList>(getActivity()) {

                @Override
                protected void onReqSucess(RatioList result) {
                    if (null != result) {
                        if (null == ratioItems) {
                            ratioItems = new ArrayList<>();
                        } else {
                            ratioItems.clear();
                        }
                        ratioItems.addAll(result.items());
                        bindPieData(ratioItems);
                    }
                }
            });
        }
    }

    /**
     * Builds one pie entry per item and sums the amounts. Example: amounts "30" and "70" give
     * Entry(30, 0) and Entry(70, 1), and a total of 100.0. Each name gets a trailing newline as
     * its x label.
     */
    private void bindPieData(List<RatioList.Data.RatioItem> ratios) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        double totalAmount = 0d;

        for (int i = 0; i < ratios.size(); i++) {
            RatioList.Data.RatioItem item = ratios.get(i);
            double amount = Double.valueOf(item.amount);

            yVals1.add(new Entry((float) amount, i));
            xVals.add(item.name + "\n");
            totalAmount += amount;
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        // Colors cycle through CHART_COLORS. With 3 colors and 5 items, the slices use indexes 0,
        // 1, 2, 0, 1.
        dataSet.setColors(buildColors(ratios.size()));

        PieData data = new PieData(xVals, dataSet);
        pieChart.setData(data);
        // Clears any earlier highlight, because after new data the same index may name a different
        // item.
        pieChart.highlightValues(null);
        StatisticFragment parent = (StatisticFragment) getParentFragment();
        // The total amount and the animation are applied only while the parent's current position
        // is 0; otherwise the data is set but not animated. The cast requires the parent to be a
        // StatisticFragment.
        if (parent != null && parent.getCurrentPosition() == 0) {
            AmountUtils.setAmount(amountView, totalAmount);
            pieChart.animateXY(1500, 1500);
            pieChart.invalidate();
        }
    }

    private ArrayList<Integer> buildColors(int count) {
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < count; i++) {
            colors.add(Constants.CHART_COLORS[i % Constants.CHART_COLORS.length]);
        }

        return colors;
    }

    /**
     * Animates the view's rotation from its current value to 90 degrees past the angle
     * getRotateAngleByIndex returns for the tapped slice, over 500 ms. It then shows a popup with
     * that item's details and its share as a percentage. Example: a share of 0.25 becomes 25.0,
     * which is passed through NumberUtils.format and given a "%" suffix.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex) {
        float rotateAngle = pieChart.getRotateAngleByIndex(e.getXIndex());
        com.nineoldandroids.animation.ObjectAnimator anim = new com.nineoldandroids.animation.ObjectAnimator();
        anim.setPropertyName("Rotation");
        anim.setFloatValues(new float[] { com.nineoldandroids.view.ViewHelper.getRotation(pieChart), 90 + rotateAngle });
        anim.setDuration(500L);
        anim.setTarget((Object) pieChart);
        anim.start();
        // Any exception while building or showing the popup is logged, so a bad index or item does
        // not crash the page.
        try {
            RatioDetailView ratioDetailView = new RatioDetailView(getActivity());
            RatioList.Data.RatioItem ratioItem = ratioItems.get(e.getXIndex());
            double per = RatioList.calculatePer(ratioItems, ratioItem) * 100;
            ratioDetailView.setData(ratioItem.color, ratioItem.icon, ratioItem.name, NumberUtils.format(per) + "%",
                    ratioItem.amount);
            PopupWindow pw = DialogUtils.showPopup(getActivity(), ratioDetailView, pieChartArea, -1);
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup removes the slice highlight.
                    pieChart.highlightValues(null);
                }
            });
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_date_come_from:
            onDateFromClicked();
            break;
        case R.id.tv_date_to:
            onDateToClicked();
            break;
        case R.id.ll_hole_area:
            onHoleClicked();
            break;
        default:
            break;
        }
    }

    /**
     * Opens ReceiptStatisticActivity with the current date range and request code 21.
     * onActivityResult reloads both charts when that screen returns result 1.
     */
    @Override
    public void onHoleClicked() {
        Intent intent = new Intent(getActivity(), ReceiptStatisticActivity.class);
        intent.putExtra("title", "已入账");
        intent.putExtra("mBegin", dateFromView.getText().toString());
        intent.putExtra("mEnd", dateToView.getText().toString());
        intent.putExtra("range", 0);
        intent.putExtra("state", 28);
        intent.putExtra("isExample", isExample);
        startActivityForResult(intent,
                21);

    }

    private void onDateToClicked() {
        // date4j months run from 1 to 12, so the picker receives month minus one, the zero-based
        // form used by Android date pickers.
        DateTime dateHelper = new DateTime(dateToView.getText().toString());
        DialogUtils.showDatePicker(activity, dateHelper.getYear(), dateHelper.getMonth() - 1,
                dateHelper.getDay(), getView(), new DialogUtils.OnDateSetListener() {

                    @Override
                    public void onDateSet(Date date, View view) {
                        String newTo = android.text.format.DateFormat.format("yyyy-MM-dd", date)
                                .toString();
                        dateToView.setText(newTo);
                        // Only the ratio chart depends on the dates, so only it is reloaded.
                        loadRatioData();
                    }
                });
    }

    private void onDateFromClicked() {
        DateTime dateHelper = new DateTime(dateFromView.getText().toString());
        DialogUtils.showDatePicker(activity, dateHelper.getYear(), dateHelper.getMonth() - 1,
                dateHelper.getDay(), getView(), new DialogUtils.OnDateSetListener() {

                    @Override
                    public void onDateSet(Date date, View view) {
                        String newFrom = android.text.format.DateFormat.format("yyyy-MM-dd", date)
                                .toString();
                        dateFromView.setText(newFrom);
                        loadRatioData();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 21 with result 1; any other result leaves the charts as they
        // are.
        if (resultCode == 1
                && requestCode == 21) {
            loadTrendData();
            loadRatioData();
        }
    }

}
