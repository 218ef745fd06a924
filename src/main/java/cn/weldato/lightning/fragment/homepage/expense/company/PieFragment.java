/*
 * Company expense pie chart: shows spending shares for the chosen period, grouped by a selectable
 * dimension, with a legend list under the chart. The base class calls createChartView, which
 * builds the chart, the legend and the dimension selector, and then loadChart, which stores the
 * dates and calls loadRatioData. That reads the CompanyFragment parent's filters and calls the
 * ratio API with a RatioListCallback. ratioItems is shared with the LegendAdapter, and updateChart
 * draws the pie from it. Chart taps drive the legend's selection, and the dimension popup changes
 * dimensionType and reloads.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.adapter.recycler.LegendAdapter;
import cn.weldato.lightning.api.ExpenseApi2;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.PieTrendBaseFragment;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.ResUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class PieFragment extends PieTrendBaseFragment implements OnChartValueSelectedListener {


    /**
     * Given to the LegendAdapter in setupLegend; updateChart and getChartColors both read it by
     * position.
     */
    List<RatioList.Data.RatioItem> ratioItems = new ArrayList<>();
    LegendAdapter legendAdapter;
    private PieChart chart;
    private ExpenseApi2 ratioApi = ApiClient.ratioApi();

    @Override
    public String getTitle() {
        return "费用-企业-饼图";
    }

    /**
     * Links each popup view id to the dimension code sent to the ratio API (1 to 5) and to the
     * title shown after the "by" prefix.
     */
    private enum DimensionType {
        USER(R.id.tv_user, 1, R.string.personnel),
        SUBJECT(R.id.tv_subject, 2, R.string.subject),
        PROJECT(R.id.tv_project, 3, R.string.project),
        INVOICE(R.id.tv_invoice, 4, R.string.invoice),
        STATE(R.id.tv_state, 5, R.string.xml_state),;
        public final int viewId;
        public final int code;
        public final int titleRes;

        DimensionType(int viewId, int code, int titleRes) {
            this.viewId = viewId;
            this.code = code;
            this.titleRes = titleRes;
        }

        /**
         * Each lookup scans the five constants linearly and returns -1 when nothing matches.
         */
        public static int titleResOf(int dimension) {
            for (DimensionType val : values()) {
                if (val.code == dimension) {
                    return val.titleRes;
                }
            }
            return -1;
        }

        public static int viewIdOf(int dimension) {
            for (DimensionType val : values()) {
                if (val.code == dimension) {
                    return val.viewId;
                }
            }
            return -1;
        }

        public static int codeOf(int viewId) {
            for (DimensionType val : values()) {
                if (val.viewId == viewId) {
                    return val.code;
                }
            }
            return -1;
        }
    }

    /**
     * Starts with the first entry of ExpenseApi2.DIMENSION_TYPES and changes only through
     * selectDimension.
     */
    private int dimensionType = ExpenseApi2.DIMENSION_TYPES[0];

    View dimensionView;
    private TextView dimensionText;
    private String beginDate;
    private String endDate;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshOnShow();
        }
    }

    /**
     * Runs nothing while hidden, so the flags wait for the next show. Clearing resets the legend,
     * reports the old item count as removed before emptying ratioItems (reading the size
     * afterwards would give 0), zeroes both totals and redraws an empty chart.
     */
    private void refreshOnShow() {
        if (isHidden()) {
            return;
        }
        if (shouldClear()) {
            setShouldClear(false);
            legendAdapter.reset();
            legendAdapter.notifyItemRangeRemoved(0, ratioItems.size());
            ratioItems.clear();
            legendAdapter.setTotalAmount(0.0);
            setTotal("0.00");
            updateChart();
        }
        // The reload reuses the stored begin and end dates and the current dimension.
        if (shouldReload()) {
            setShouldReload(false);
            loadRatioData();
        }
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        refreshOnShow();
    }

    View pieRoot;
    @Override
    protected View createChartView() {
        // Built during the base setupViews, before the first loadChart. pieRoot must be assigned
        // before setupLegend, which looks up the RecyclerView through it.
        pieRoot = View.inflate(getContext(), R.layout.fragment_pie, null);
        chart = (PieChart) pieRoot.findViewById(R.id.pie_chart);
        dimensionView = (View) pieRoot.findViewById(R.id.ll_dimension);
        dimensionText = (TextView) pieRoot.findViewById(R.id.tv_dimension);
        // Taps on the selector reach this fragment's onClick, which opens the dimension popup.
        dimensionView.setOnClickListener(this);
        setupChart();
        setupLegend();
        return pieRoot;
    }

    public int getDimensionType() {
        return dimensionType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    private void setupLegend() {
        RecyclerView rv = (RecyclerView) pieRoot.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        rv.setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator()));
        legendAdapter = new LegendAdapter(rv, ratioItems, this);
        rv.setAdapter(legendAdapter);
    }

    private void setupChart() {
        // Slices show percentages, with no hole, no slice labels and no built-in legend, because
        // the legend RecyclerView lists the items. Taps highlight a slice and report it to
        // onValueSelected.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterText("");
        chart.setDrawHoleEnabled(false);
        chart.setHoleColorTransparent(true);
        chart.setNoDataText(ResUtils.getString(R.string.hasnot_expense));


        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(0f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(false);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.setDrawSliceText(false);
        chart.getLegend().setEnabled(false);
        chart.setOnChartValueSelectedListener(this);
    }

    @Override
    protected void loadChart(int type, String begin, String end) {
        // The dates are kept so refreshOnShow and selectDimension can reload the same period, and
        // the getters expose them.
        this.beginDate = begin;
        this.endDate = end;
        loadRatioData();
    }

    private void loadRatioData() {
        CompanyFragment parentFragment = (CompanyFragment) getParentFragment();
        // With no parent fragment nothing is requested. The progress view goes to the callback
        // together with this fragment.
        if (parentFragment != null) {
            List<Integer> typeTwoList = parentFragment.getFilterValues(2);
            List<Integer> typeThreeList = parentFragment.getFilterValues(3);
            Boolean enableList = toBooleanFilter(parentFragment.getFilterValues(4));
            List<Integer> typeOneList = parentFragment.getFilterValues(1);
            List<Integer> typeFiveList = parentFragment.getFilterValues(5);
            ratioApi.getRatioList(UserSession.getCompanyId(), UserSession.getUserId(), 1, dimensionType, beginDate, endDate,
                    typeOneList, typeTwoList, typeThreeList, typeFiveList, enableList, new RatioListCallback(this, getProgressView(), RatioList.class));
        }
    }

    /**
     *
     * @param value -1 null 0 false 1 true
     */
    @Nullable
    public Boolean toBooleanFilter(List<Integer> value) {
        // Maps the first value -1 to null, 0 to false, 1 to true and anything else to null; an
        // empty list throws.
        if (value.get(0) == -1) {
            return null;
        } else if (value.get(0) == 0) {
            return false;
        } else if (value.get(0) == 1) {
            return true;
        } else {
            return null;
        }
    }

    final void updateChart() {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();

        // Item i becomes an entry with x index i and its amount as y, so slice positions match
        // ratioItems positions. Each label is the item's name plus a newline. An empty ratioItems
        // gives an empty data set.
        for (int i = 0; i < ratioItems.size(); i++) {
            RatioList.Data.RatioItem item = ratioItems.get(i);
            double y = item.amount;
            values.add(new Entry((float) y, i));
            xVals.add(item.name + '\n');
        }
        PieDataSet dataSet = new PieDataSet(values, "");
        ArrayList<Integer> colorArray = getChartColors();

        dataSet.setColors(colorArray);
        dataSet.setDrawValues(false);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        chart.setData(data);

        // Clears any old highlight, whose index may point at an item that has since changed,
        // before the 1500 ms animation.
        chart.highlightValues(null);

        chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
    }

    private ArrayList<Integer> getChartColors() {
        ArrayList<Integer> colorArray = new ArrayList<>();
        // Dimension 2 colours each slice with the item's own colour string; every other dimension
        // takes legendAdapter.getColor(i), so a slice and its legend row match by index.
        if (dimensionType == 2) {
            for (int i = 0; i < ratioItems.size(); i++) {
                colorArray.add(ResUtils.parseColor(ratioItems.get(i).color));
            }
        } else {
            for (int i = 0; i < ratioItems.size(); i++) {
                colorArray.add(legendAdapter.getColor(i));
            }
        }
        return colorArray;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The x index equals the item's position in ratioItems, as set in updateChart, so the
        // legend selects the matching row; -1 clears it.
        legendAdapter.setSelectedIndex(e.getXIndex());
    }

    @Override
    public void onNothingSelected() {
        legendAdapter.setSelectedIndex(-1);
    }

    @Override
    public void onClick(View v) {
        // super handles the recent-year toggle before the dimension and popup ids are checked
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_project:
            case R.id.tv_invoice:
            case R.id.tv_subject:
            case R.id.tv_state:
            case R.id.tv_user:
               selectDimension(v.getId());
                break;
            case R.id.ll_dimension:
                showDimensionPopup();
                break;
        }
    }

    private void selectDimension(int viewid) {
        int reportType = DimensionType.codeOf(viewid);
        // Choosing the current dimension does nothing and leaves the popup open. A new one updates
        // the label to "by" plus its title, reloads with the stored dates, then dismisses the
        // popup.
        if (dimensionType != reportType) {
            dimensionType = reportType;
            dimensionText.setText(ResUtils.getString(R.string.by) + ResUtils.getString(DimensionType.titleResOf(dimensionType)));
            loadRatioData();
            if (dimensionPopup != null) {
                dimensionPopup.dismiss();
            }
        }
    }

    PopupWindow dimensionPopup;
    private void showDimensionPopup() {
        // Marks the selector as selected while the popup is shown, and pre-selects the row of the
        // current dimension inside it.
        dimensionView.setSelected(true);
        View view = View.inflate(getActivity(), R.layout.popup_pie_dimension, null);
        view.findViewById(R.id.tv_user).setOnClickListener(this);
        view.findViewById(R.id.tv_subject).setOnClickListener(this);
        view.findViewById(R.id.tv_project).setOnClickListener(this);
        view.findViewById(R.id.tv_invoice).setOnClickListener(this);
        view.findViewById(R.id.tv_state).setOnClickListener(this);
        view.findViewById(DimensionType.viewIdOf(dimensionType)).setSelected(true);
        // Kept in a field so selectDimension can dismiss it; dismissal is handled by
        // DimensionPopupDismissListener.
        dimensionPopup = ContactChooserUtils.showPopup(getActivity(), view, dimensionView, -1);
        view.setOnClickListener(new DimensionPopupClickListener(this));
        dimensionPopup.setOnDismissListener(new DimensionPopupDismissListener(this));
    }
}
