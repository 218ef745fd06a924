/*
 * Shows one period's statistics page. The constructor inflates the layout, turns off the pie's
 * legend and labels, and writes the period title; nothing loads until refresh() is called.
 * refresh() fetches the booked reports split by category, in a background task for the example or
 * through OverviewRequest with the session's id and token. show() turns that split into slices and
 * a total amount. setSlices is static, so other charts can fill a pie the same way. A tap on the
 * pie or the title opens the period's statistics, started from the parent fragment so the result
 * returns there.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReceiptStatisticActivity;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.net.FReqHandler;
import cn.weldato.lightning.net.ServerAPI;
import cn.weldato.lightning.net.request.OverviewRequest;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.AmountUtils;
import cn.weldato.lightning.utils.ColorUtils;

import com.github.mikephil.charting.charts.MyPieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * One year's or month's page of the statistics tab: the period, its booked total and its pie by
 * category, the example company's when example is set; a tap opens the period's statistics
 * (ReceiptStatisticActivity) for the statistics tab (parent) to hear back from.
 */
public class ChartPageView extends FrameLayout implements View.OnClickListener {
    /** The state the statistics count: booked reports. */
    static final int STATE_BOOKED = 28;
    /**
     * Starting from the fragment delivers the result to that fragment's onActivityResult rather
     * than only the activity's.
     */
    protected final BaseFragment parent;
    protected final boolean example;
    /**
     * The period's bounds as strings: label() parses from, and both are passed unchanged to the
     * requests and the statistics screen.
     */
    protected final String from, to;
    /** ReceiptStatisticActivity's range: 1 year, 2 month, 3 day. */
    protected final int range;
    protected final TextView dateView, amountView, tipView;
    private final MyPieChart pieChart;

    public ChartPageView(Context context, BaseFragment parent, boolean year, boolean example, String from, String to) {
        // true gives range 1 (year) and false gives range 2 (month); range 3 is reachable only
        // through the package-private constructor.
        this(context, parent, year ? 1 : 2, example, from, to);
    }

    ChartPageView(Context context, BaseFragment parent, int range, boolean example, String from, String to) {
        super(context);
        this.parent = parent;
        this.range = range;
        this.example = example;
        this.from = from;
        this.to = to;
        View.inflate(context, R.layout.view_chart_page, this);
        dateView = (TextView) findViewById(R.id.tv_chart_date);
        amountView = (TextView) findViewById(R.id.tv_amount);
        tipView = (TextView) findViewById(R.id.tv_tip);
        pieChart = (MyPieChart) findViewById(R.id.pie_chart);
        pieChart.setDrawLegend(false);
        pieChart.setDrawXValues(false);
        pieChart.setDrawYValues(false);
        pieChart.setDescription("");
        pieChart.setHoleRadius(80f);
        // The pie and the date title both lead to the same statistics screen through onClick.
        pieChart.setOnClickListener(this);
        dateView.setText(label());
        dateView.setOnClickListener(this);
    }

    /** The period as its title shows it. */
    String label() {
        DateTime begin = new DateTime(from);
        // Range 1 shows the year followed by 年, range 2 adds the month, not zero-padded, followed
        // by 月, and any other range shows the from string as given.
        return range == 1 ? begin.getYear() + "年" : range == 2 ? begin.getYear() + "年" + begin.getMonth() + "月" : from;
    }

    /** Loads the period's pie. */
    public void refresh() {
        // The example's figures come back directly from ServerAPI.JsonAPI, so they are fetched in
        // doInBackground and shown in onPostExecute on the main thread.
        if (example) {
            new AsyncTask<Void, Void, RatioList>() {
                @Override
                protected RatioList doInBackground(Void... params) {
                    return ServerAPI.JsonAPI.getOverviewRatioList(from, to, STATE_BOOKED, "subject");
                }

                @Override
                protected void onPostExecute(RatioList result) {
                    // A null result leaves the chart and the amount as they were.
                    if (result != null) {
                        show(result.items());
                    }
                }
            }.execute();
        } else {
            // The user's own figures use the same period, state and grouping as the example path;
            // only the success callback is overridden here.
            new OverviewRequest().requestRatioList(UserSession.getUserId(), UserSession.getToken(), from, to, STATE_BOOKED,
                    "subject", new FReqHandler<RatioList>(getContext()) {
                        @Override
                        protected void onReqSucess(RatioList result) {
                            show(result.items());
                        }
                    });
        }
    }

    void show(List<RatioList.Data.RatioItem> items) {
        // Passing true makes each slice take the colour carried by its own item.
        double total = setSlices(pieChart, items, true);
        // setData does not redraw on its own; invalidate() makes the chart draw the new slices.
        pieChart.invalidate();
        // The amount shown is the sum of the slices, not a separate figure from the response.
        AmountUtils.setAmount(amountView, total);
    }

    /**
     * Gives chart a slice for each of the split's items, in the item's own colour (itemColors) or
     * the chart palette's by position, and returns their total.
     */
    public static double setSlices(MyPieChart chart, List<RatioList.Data.RatioItem> items, boolean itemColors) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        double total = 0;
        // Each entry's index is the item's position, which also pairs its slice with the name at
        // the same place in names.
        for (int i = 0; i < items.size(); i++) {
            entries.add(new Entry((float) items.get(i).amount, i));
            names.add(items.get(i).name);
            colors.add(itemColors ? ColorUtils.parseColor(items.get(i).color)
                    : CategoryIconMapper.CHART_COLORS[i % CategoryIconMapper.CHART_COLORS.length]);
            // The total is summed in double, before the float narrowing used for the slice value.
            total += items.get(i).amount;
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(colors);
        // An empty items list gives an empty data set and a total of 0.
        chart.setData(new PieData(names, set));
        return total;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), ReceiptStatisticActivity.class);
        intent.putExtra("title", label());
        intent.putExtra("mBegin", from);
        intent.putExtra("mEnd", to);
        intent.putExtra("range", range);
        // The statistics screen gets the same period and booked state as the pie, so its figures
        // match this page.
        intent.putExtra("state", STATE_BOOKED);
        intent.putExtra("isExample", example);
        // Request code 21 lets the parent tell this result apart from its others.
        parent.startActivityForResult(intent, 21);
    }
}
