/*
 * Shows statistics for one date period as a pie chart, with a pager of four list tabs below it,
 * one tab per entry in dimensionKeys. titleText must run before initNext, because it reads the
 * period, range mode, state and example flag from the Intent, and initNext then builds the views,
 * configures the chart and shows the period text. When the indicator settles on a page,
 * dimensionIndex is set and loadData asks either an example task or the statistics service for
 * that dimension. The chart and the list adapters both read the per-dimension lists held in
 * ratioMap. selectedIndex keeps the highlighted pie slice and the list row in step, and the arrows
 * step the period one cycle back or forward before clearing and reloading the data.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.constant.CategoryIconMapper;
import cn.weldato.lightning.service.StatisticsService;
import cn.weldato.lightning.net.request.OverviewRequest;
import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.AmountFormatter;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.utils.CommonUtils;
import cn.weldato.lightning.view.CanPressedTranslateXImageView;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.DonateView;
import cn.weldato.lightning.view.SelectedLoadViewPager;
import cn.weldato.lightning.view.ratioviewpager.MyRoundRectIndicatorView;

import com.github.mikephil.charting.charts.MyPieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.umeng.analytics.MobclickAgent;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票统计 Activity(饼状图)
 */

public class ReceiptStatisticActivity extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener , MyRoundRectIndicatorView.OnPageScrollListener , OnChartValueSelectedListener, AbsListView.OnScrollListener  {

	// Fields
	// =========================================================================

	private MyPieChart pieChart;
	private SelectedLoadViewPager viewPager;
	/**
	 * Package-private; it is sent unchanged as the "data" extra when the share preview opens.
	 */
	String shareData;

	/**
	 * 统计数据接口
	 */
	private StatisticsService service = new OverviewRequest();

	/**
	 * Parallel to dimensionKeys, so index i gives both the tab title and the dimension key. The
	 * pager's page count is dimensionKeys.length, so both arrays must keep the same length and
	 * order.
	 */
	public final static String[] categoryLabels = { "类别", "项目", "人员", "发票" };
	/**
	 * Index 0 ("subject") gets per-item colours and the subject row layout, and index 3
	 * ("invoice") adds the invoice extra on item click. The remaining keys share the default
	 * handling.
	 */
	public final static String[] dimensionKeys = { "subject", "project", "user" ,"invoice"};

	/**
	 * Index into dimensionKeys for the page the pager last settled on. It picks the ratioMap list
	 * that the chart shows and the dimension used by share and item clicks.
	 */
	int dimensionIndex = 0;
	/**
	 * Lists keyed by dimension key. A missing key makes refreshChart return without drawing and
	 * makes the matching adapter report zero rows.
	 */
	ArrayMap<String, List<RatioList.Data.RatioItem>> ratioMap = new ArrayMap<String, List<RatioList.Data.RatioItem>>();

	private TextView dateText, amountText;
	/**
	 * Current period as text that DateTime can parse; applyCycle and shiftRange rewrite both
	 * values in YYYY-MM-DD form.
	 */
	String endDate, beginDate;
	/**
	 * Period as it came in the Intent, kept so that shiftRange offsets from the start instead of
	 * piling up on earlier steps.
	 */
	private String originalEndDate, originalBeginDate;
	/**
	 * 0 is a free span with the arrows hidden; 1, 2 and 3 step the period by whole years, months
	 * and days.
	 */
	private int range;
	/**
	 * Passed to the service and to the report list; the value 1 selects the report-list Intent
	 * that carries a title extra instead of name and state.
	 */
	int state;
	/**
	 * When true, the share button is hidden, data comes from ExampleRatioTask, and item clicks
	 * highlight without opening the report list.
	 */
	private boolean isExample;

	// Lifecycle
	// =========================================================================

	/**
	 * 初始化界面
	 */

	@Override
	public void initNext() {
		title_view.setLeftTopText("统计");
		title_view.setLeftTopVisibility(true);
		title_view.setRightTopFirstButtonVisibility(!isExample);
		title_view.setRightTopFirstButtonImageResource(R.drawable.share);
		title_view.setRightTopFirstButtonOnClickListener(this);
		// The inflated layout holds every view that initViews looks up through fl_content, so it
		// must be added to fl_content first.
		View view = View.inflate(this, R.layout.activity_receipt_statistic, null);
		fl_content.addView(view);
		initViews();
		// setupChart ends with applyCycle(2), which rewrites the dates as YYYY-MM-DD before
		// updateDateText parses them.
		setupChart();
		updateDateText();
	}

	private void initViews() {
		pieChart = (MyPieChart)fl_content.findViewById(R.id.pie_chart);

		dateText = (TextView)fl_content.findViewById(R.id.tv_pie_date);
		amountText = (TextView)fl_content.findViewById(R.id.tv_pie_amount);

		viewPager = (SelectedLoadViewPager)fl_content.findViewById(R.id.vp_list);
		// A limit of 10 is more than the four pages, so every tab's ListView is kept once it has
		// been created.
		viewPager.setOffscreenPageLimit(10);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(new TabPagerAdapter());
		viewPager.setOnPageSelectedFlushListener(new StatisticPageFlushListener(this));

		View last = fl_content.findViewById(R.id.iv_last_cycle);
		last.setOnClickListener(this);
		CanPressedTranslateXImageView next = (CanPressedTranslateXImageView)fl_content.findViewById(R.id.iv_next_cycle);
		next.setOnClickListener(this);
		next.setDirection(false);
		// A free span (range 0) has no cycle length to step by, so both arrows are removed.
		if(0 == range){
			last.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
		}
		bindIndicator();
	}

	/** 标签栏绑定 */
	private void bindIndicator() {
		MyRoundRectIndicatorView indicator = (MyRoundRectIndicatorView)fl_content.findViewById(R.id.mrtv_title);
		indicator.setViewPager(viewPager);
		// The indicator's scroll callback reaches onPageScrolled, which is the only place a page
		// change loads data.
		indicator.setOnPageScrolledLintener(this);
	}

	/** 刷新时间字符串 */
	private void updateDateText() {
		// Both ends are parsed again from the current strings, so the text always follows the
		// latest cycle step.
		DateTime begin = new DateTime(beginDate);
		DateTime end = new DateTime(endDate);
		String date = "";
		if (0 == range) {
			// The parts are joined without zero padding; a begin in the third month shows its
			// month as 3.
			date = begin.getYear() + "-" + begin.getMonth() + "-" + begin.getDay()
					+ "至" + end.getYear() + "-" + end.getMonth() + "-" + end.getDay();
		} else if (3 == range) {
			// Day mode shows begin's string form, which after applyCycle is the YYYY-MM-DD text.
			date = begin.toString();
		} else if (2 == range) {
			// Month mode shows year + 年 + month + 月. Any range outside 0 to 3 leaves the text
			// empty.
			date = begin.getYear() + "年" + begin.getMonth() + "月";
		} else if (1 == range) {
			date = begin.getYear() + "年";
		}

		dateText.setText(date);
	}

	/** 配置饼状图 */
	private void setupChart() {
		pieChart.setDrawYValues(false);
		pieChart.setDrawLegend(false);
		pieChart.setDrawXValues(false);
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true);
		// A 270-degree rotation starts the first slice at the top of the circle.
		pieChart.setRotationAngle(270);
		pieChart.setDescription("");
		pieChart.setRotationEnabled(false);
		// A 93 percent hole leaves only a thin ring, with the centre text drawn inside it.
		pieChart.setHoleRadius(93f);
		pieChart.setHoleColor(Color.TRANSPARENT);
		pieChart.setTransparentCircleRadius(0);
		pieChart.setOnChartValueSelectedListener(this);
		// Option 2 is neither back nor forward, so the period stays put and only its format is
		// normalised.
		applyCycle(2);
	}

	/** 读取 Intent 参数并返回标题 */
	@Override
	public String titleText() {
		Intent i = getIntent();
		beginDate = i.getStringExtra("mBegin");
		endDate = i.getStringExtra("mEnd");
		// The Intent values are copied into the original fields so that shiftRange always measures
		// from the period the screen opened with.
		originalBeginDate = beginDate;
		originalEndDate = endDate;
		range = i.getIntExtra("range", 0);
		state = i.getIntExtra("state", 0);
		isExample = i.getBooleanExtra("isExample", false);
		return i.getStringExtra("title");
	}

	// Events
	// =========================================================================

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's first right button, which is the share icon set up in initNext.
		case R.id.iv_right_first:
			share();
			break;
		case R.id.iv_last_cycle:
			showPreviousCycle();
			break;
		case R.id.iv_next_cycle:
			showNextCycle();
			break;
		default:
			break;
		}
	}

	private void share() {
		Intent i = new Intent(this, PieChartShareActivity.class);
		i.putExtra("title", "分享预览");
		i.putExtra("mBegin", beginDate);
		i.putExtra("mEnd", endDate);
		// The current tab's key and period are sent so that the preview matches what is shown.
		i.putExtra("dimension", dimensionKeys[dimensionIndex]);
		i.putExtra("data", shareData);
		i.putExtra("state", state);
		startActivity(i);
	}

	// Lifecycle
	// =========================================================================

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end tracking are paired across onResume and onPause.
		MobclickAgent.onPageStart("ReceiptStatisticActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ReceiptStatisticActivity");
		MobclickAgent.onPause(this);
	}


	private void loadData(final String dimension) {
		if (isExample) {
			// The dimension travels with the task or listener so that its result can be tied to
			// the right ratioMap key.
			new ExampleRatioTask(this, dimension).execute();
		} else {
			service.getRatioList(SessionInfo.getToken(), SessionInfo.getUserId(), beginDate, endDate, state, dimension,
					new RatioResultListener(this, this, dimension));
		}
	}

	final void refreshChart() {
		double totalAmount = 0;
		// 饼图数据
		ArrayList<Entry> entry1 = new ArrayList<Entry>();
		ArrayList<String> indexes = new ArrayList<String>();
		// Only the current tab's list is drawn; with no list for it yet, the previous chart stays
		// as it was.
		List<RatioList.Data.RatioItem> datas = ratioMap.get(dimensionKeys[dimensionIndex]);
		// 防止空数据
		if (null == datas) {
			return;
		}

		for (int i = 0; datas.size() > i; ++i) {
			// 饼图数据
			double c = Double.valueOf(datas.get(i).amount);
			// The x index is the list position, and onValueSelected and onItemClick rely on that
			// to map slices to rows. For example, amounts 30 and 70 become entries 30 at index 0
			// and 70 at index 1, with a total of 100.
			entry1.add(new Entry((float) c, i));
			indexes.add(datas.get(i).name + "\n");
			totalAmount += c;
		}

		PieDataSet data = new PieDataSet(entry1, "");
		data.setColors(buildColors(datas));
		PieData pieData = new PieData(indexes, data);

		// The period may have moved since the last draw, so its text and the summed total are
		// refreshed together.
		updateDateText();
		AmountFormatter.setAmount(amountText, totalAmount);
		AmountFormatter.styleDateView(dateText);
		pieChart.setData(pieData);

		pieChart.animateXY(1500, 1500);
		// Clears any slice left highlighted from the previous data before redrawing.
		pieChart.highlightValues(null);
		pieChart.invalidate();
	}

	/**
	 * The subject tab takes each item's own colour, which matches the row text and icon colour.
	 * The other tabs cycle the palette by position, using the same formula as the DonateView in
	 * the adapter: with a palette of 5 colours, item 7 gets colour 2.
	 */
	private ArrayList<Integer> buildColors(List<RatioList.Data.RatioItem> datas) {
		ArrayList<Integer> colors = new ArrayList<Integer>();
		if (0 == dimensionIndex) {
			for (int i = 0; datas.size() > i; ++i) {
				colors.add(ColorUtils.parseColor(datas.get(i).color));
			}
		} else {
			for (int i = 0; datas.size() > i; ++i) {
				colors.add(CategoryIconMapper.CHART_COLORS[i % CategoryIconMapper.CHART_COLORS.length]);
			}
		}
		return colors;
	}

	public void showPreviousCycle() {
		applyCycle(0);
		reloadData();
	}

	public void showNextCycle() {
		applyCycle(1);
		reloadData();
	}

	/**
	 * Every cached list belongs to the old period, so all of them are dropped. Only the current
	 * tab reloads now; the others load when their page is settled on.
	 */
	private void reloadData() {
		ratioMap.clear();
		loadData(dimensionKeys[dimensionIndex]);
	}

	/** option: 0 上一周期, 1 下一周期, 其他值只重新格式化日期 */
	private void applyCycle(int option) {
		DateTime cBegin = new DateTime(beginDate);
		DateTime cEnd = new DateTime(endDate);
		// In day mode both ends move by one day.
		if (3 == range) {
			if (option == 0) {
				cBegin = cBegin.minusDays(1);
				cEnd = cEnd.minusDays(1);
			} else if (option == 1) {
				cBegin = cBegin.plusDays(1);
				cEnd = cEnd.plusDays(1);
			}
			cBegin.toString();
		} else if (2 == range) {
			if (option == 0) {
				// The month step uses FirstDay overflow, and the end is recomputed as the last day
				// of the new begin month, so the span always covers one whole month whatever its
				// length.
				cBegin = cBegin.minus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cBegin.getEndOfMonth();
			} else if (option == 1) {
				cBegin = cBegin.plus(0, 1, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cBegin.getEndOfMonth();
			}
			String label = cBegin.getYear() + "年" + cBegin.getMonth() + "月";
		} else if (1 == range) {
			if (option == 0) {
				cBegin = cBegin.minus(1, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				// In year mode the end uses LastDay overflow, so an end on the 29th of a leap-year
				// February moves to the 28th.
				cEnd = cEnd.minus(1, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
			} else if (option == 1) {
				cBegin = cBegin.plus(1, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cEnd.plus(1, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
			}
			String label = cBegin.getYear() + "年";
		}
		// The values are written back even when nothing moved, which is why option 2 acts as a
		// format normaliser.
		beginDate = cBegin.format("YYYY-MM-DD");
		endDate = cEnd.format("YYYY-MM-DD");
	}

	/** 以初始日期为基准平移指定个周期 */
	private void shiftRange(int dMonth) {
		int option;
		if(dMonth > 0) {
			option = 1;
		} else if(dMonth == 0) {
			option = 2;
		} else {
			dMonth = Math.abs(dMonth);
			option = 0;
		}

		// It starts from the original dates, so the result does not depend on earlier arrow
		// presses.
		DateTime cBegin = new DateTime(originalBeginDate);
		DateTime cEnd = new DateTime(originalEndDate);
		if (3 == range) {
			if (option == 0) {
				cBegin = cBegin.minusDays(dMonth);
				cEnd = cEnd.minusDays(dMonth);
			} else if (option == 1) {
				cBegin = cBegin.plusDays(dMonth);
				cEnd = cEnd.plusDays(dMonth);
			}
		} else if (2 == range) {
			if (option == 0) {
				cBegin = cBegin.minus(0, dMonth, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cBegin.getEndOfMonth();
			} else if (option == 1) {
				cBegin = cBegin.plus(0, dMonth, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cBegin.getEndOfMonth();
			}
		} else if (1 == range) {
			if (option == 0) {
				cBegin = cBegin.minus(dMonth, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cEnd.minus(dMonth, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
			} else if (option == 1) {
				cBegin = cBegin.plus(dMonth, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.FirstDay);
				cEnd = cEnd.plus(dMonth, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay);
			}
		}
		beginDate = cBegin.format("YYYY-MM-DD");
		endDate = cEnd.format("YYYY-MM-DD");
	}

	@Override
	public void onValueSelected(Entry entry, int i) {
		// The parameter is replaced by the entry's x index, which refreshChart set equal to the
		// row position.
		i = entry.getXIndex();

		clearSelection(currentListView());

		// Force mode scrolls the list to the row before marking it, so a slice picked off screen
		// still brings its row into view.
		View itemView = highlightItem(currentListView(), i, true);
		AmountFormatter.highlightView(itemView);

		// Kept so that onScroll can mark the row again as rows scroll back into view.
		selectedIndex = i;
	}

	@Override
	public void onNothingSelected() {
		clearSelection(currentListView());

		// -1 means no row matches a slice, so onScroll marks nothing.
		selectedIndex = -1;
	}

	public ListView currentListView() {
		int curIndex = viewPager.getCurrentItem();
		// The pager's children are the ListViews added by TabPagerAdapter, hence the cast.
		return (ListView)viewPager.getChildAt(curIndex);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Marks the selected row again whenever it is among the visible rows. Force is off, so the
		// list is not scrolled while the user is scrolling it.
		if (selectedIndex >= firstVisibleItem && selectedIndex < firstVisibleItem + visibleItemCount) {
			highlightItem((ListView)view, selectedIndex, false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		clearSelection((ListView)parent);

		highlightItem((ListView)parent, position, false);

		selectedIndex = position;
		// The chart has a single data set, so data set index 0 together with the row position
		// names the matching slice.
		pieChart.highlightValue(position, 0);
		if (!isExample) {
			List<RatioList.Data.RatioItem> datas = ratioMap.get(dimensionKeys[dimensionIndex]);
			if (1 == state) {
				Intent intent = new Intent(ReceiptStatisticActivity.this, ReportListActivity.class);
				intent.putExtra("startTime", beginDate);
				intent.putExtra("endTime", endDate);
				intent.putExtra("isExample", isExample);
				intent.putExtra("dimension", dimensionKeys[dimensionIndex]);
				intent.putExtra("title", datas.get(position).name);
				intent.putExtra("id", String.valueOf(datas.get(position).id));
				// On the invoice tab, an item id of 1 is sent as "1" and any other id as "0"; the
				// other tabs send an empty string.
				if (dimensionIndex == 3) {
					intent.putExtra("invoice", datas.get(position).id == 1 ? "1" : "0");
				}else {
					intent.putExtra("invoice", "");
				}
				// Request code 20 is the one onActivityResult checks before reloading.
				startActivityForResult(intent, 20);
			} else {
				Intent intent = new Intent(ReceiptStatisticActivity.this, ReportListActivity.class);
				intent.putExtra("name", datas.get(position).name);
				intent.putExtra("dimension", dimensionKeys[dimensionIndex]);
				intent.putExtra("id", String.valueOf(datas.get(position).id));
				intent.putExtra("state", state);
				intent.putExtra("isExample", isExample);
				intent.putExtra("startTime", beginDate);
				intent.putExtra("endTime", endDate);
				if (dimensionIndex == 3) {
					intent.putExtra("invoice", datas.get(position).id == 1 ? "1" : "0");
				}else {
					intent.putExtra("invoice", "");
				}
				startActivityForResult(intent, 20);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 1 from the report list reloads the current tab and passes result 1 on to
		// this screen's own caller.
		if (resultCode == 1 && requestCode == 20) {
			loadData(dimensionKeys[dimensionIndex]);
			setResult(1);
		}
	}

	// Inner classes
	// =========================================================================

	private class RatioListAdapter extends BaseAdapter {

		/**
		 * Each adapter is fixed to one dimension key for the life of its page.
		 */
		private String dimension;

		public RatioListAdapter(String dimension) {
			this.dimension = dimension;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			View v1 = null;
			// The list is looked up on every call, so rows always reflect the current ratioMap
			// entry. getCount returns 0 when the entry is missing.
			List<RatioList.Data.RatioItem> datas = ratioMap.get(dimension);
			RatioList.Data.RatioItem item = datas.get(position);
			if (dimension.equals("subject")) {
				// The string tag records which of the two row layouts a recycled view has; a view
				// of the other kind is inflated afresh.
				if (v == null || !((String)v.getTag()).equals("subject")) {
					v1 = View.inflate(ReceiptStatisticActivity.this, R.layout.listview_receipt_stat_subject, null);
					v1.setTag("subject");
				} else {
					v1 = v;
				}
				TextView subjectName = (TextView)v1.findViewById(R.id.tv_subject_name);
				subjectName.setText(item.name);
				subjectName.setTextColor(ColorUtils.parseColor(item.color));

				TextView amount = (TextView)v1.findViewById(R.id.tv_amount);
				amount.setText("￥" + CommonUtils.formatAmount(item.amount));

				TextView percent = (TextView)v1.findViewById(R.id.tv_percent);
				// The percentage is the item's share from RatioList.calculatePer, multiplied by
				// 100 and formatted.
				percent.setText(CommonUtils.formatNumber(RatioList.calculatePer(datas, item) * 100.0) + "%");

				CircleView icon = (CircleView)v1.findViewById(R.id.cv_home_page_item);
				icon.setBackgroundColor(ColorUtils.parseColor(item.color));
				icon.setBackgroundImageResource(CategoryIconMapper.getIconResource(item.icon));
			} else {
				if (v == null || !((String)v.getTag()).equals("user")) {
					v1 = View.inflate(ReceiptStatisticActivity.this, R.layout.listview_receipt_stat_user, null);
					v1.setTag("user");
				} else {
					v1 = v;
				}
				TextView realname = (TextView)v1.findViewById(R.id.tv_realname);
				realname.setText(item.name);

				TextView percent = (TextView)v1.findViewById(R.id.tv_percent);
				percent.setText(CommonUtils.formatNumber(RatioList.calculatePer(datas, item) * 100.0) + "%");

				TextView amount = (TextView)v1.findViewById(R.id.tv_amount);
				amount.setText("￥" + CommonUtils.formatAmount(item.amount));

				DonateView donate = (DonateView)v1.findViewById(R.id.donate);
				// Uses the same palette index as buildColors, so the row's circle matches its pie
				// slice.
				donate.setCircleColor(CategoryIconMapper.CHART_COLORS[position % CategoryIconMapper.CHART_COLORS.length]);
			}

			return v1;
		}

		@Override
		public int getCount() {
			List<RatioList.Data.RatioItem> datas = ratioMap.get(dimension);
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

	}

	private void clearSelection(ListView list) {
		// Only rows currently attached are cleared; rows that scroll in later are handled by
		// onScroll.
		for (int i = 0, count = list.getChildCount(); i < count; ++i) {
			list.getChildAt(i).setSelected(false);
		}
	}

	public View highlightItem(ListView list, int selectedIndex, boolean bForce) {
		if (bForce) {
			list.setSelection(selectedIndex);
		}

		// Converts the adapter position to a child index: with first visible position 4, position
		// 6 is child 2. It returns null for a row above the first visible position or a row that
		// is not attached.
		int firstItem = list.getFirstVisiblePosition();
		if (selectedIndex >= firstItem) {
			View itemView = list.getChildAt(selectedIndex - firstItem);
			if (itemView != null) {
				itemView.setSelected(true);
				return itemView;
			}
		}

		return null;
	}

	private class TabPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return dimensionKeys.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return categoryLabels[position];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page gets a fresh ListView bound to its dimension key, and the activity handles
			// scroll and click events for every page.
			ListView listview = new ListView(ReceiptStatisticActivity.this);
			listview.setSelector(R.drawable.list_item_selector_none);
			listview.setOnScrollListener(ReceiptStatisticActivity.this);
			listview.setDivider(null);
			listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listview.setAdapter(new RatioListAdapter(dimensionKeys[position]));
			listview.setOnItemClickListener(ReceiptStatisticActivity.this);

			container.addView(listview);
			return listview;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

	}

	/**
	 * Shared by all tabs; -1 means nothing is selected.
	 */
	private int selectedIndex = -1;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The callback fires many times during a drag, but only a zero offset in both fraction and
		// pixels means the page has settled. Each settled callback switches the dimension and
		// issues a load, whether or not that tab was already loaded.
		if (0 == positionOffsetPixels && 0 == positionOffset) {
			dimensionIndex = position;
			loadData(dimensionKeys[position]);
		}
	}

}
