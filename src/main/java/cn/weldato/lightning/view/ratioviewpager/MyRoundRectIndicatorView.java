/*
 * Draws a tab strip for a ViewPager: one clickable, equal-width title per adapter page and an
 * indicator bar that slides under them as the pager scrolls. setViewPager must be called after the
 * pager has an adapter; it rebuilds the titles and registers this view as the pager's page-change
 * listener. The scroll and selection callbacks store position and offset in fields and request a
 * layout, and onLayout then places the indicator and colours the selected title. These callbacks
 * are also passed on to optional outside listeners. The pager's current item is saved and restored
 * with the view's state.
 */
package cn.weldato.lightning.view.ratioviewpager;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

public class MyRoundRectIndicatorView extends FrameLayout implements
		ViewPager.OnPageChangeListener {
	private Context context;
	private ViewPager viewPager;
	private LinearLayout titleLayout;
	private LinearLayout indicatorLayout;
	private View indicatorView;
	/**
	 * Index of the title drawn in selectedColor; starts at 0 and changes only in onPageSelected.
	 */
	private int selectedPosition;
	/**
	 * Left page index and its fraction towards the next page from the last onPageScrolled;
	 * onLayout offsets the indicator by their sum in tab widths.
	 */
	private int scrollPosition;
	private float scrollOffset;
	private int selectedColor;
	private OnPageSelectedListener pageSelectedListener;
	private OnPageScrollListener pageScrolledListener;

	@SuppressWarnings("deprecation")
	public MyRoundRectIndicatorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	@SuppressWarnings("deprecation")
	public MyRoundRectIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public MyRoundRectIndicatorView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public interface OnPageSelectedListener {
		void onPageSelectedListener(int position);
	}

	public interface OnPageScrollListener {
		void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);
	}

	public void onDataSetChanged() {
	}

	/** Rebuilds the titles from the pager's adapter after its pages changed. */
	public void refresh() {
		if (viewPager != null) {
			setViewPager(viewPager);
		}
	}

	private void initView() {
		// The layout must provide ll_title and ll_indicator as LinearLayouts plus v_indicator, or
		// the lookups and casts below fail.
		inflate(context, R.layout.view_rect_indicator_bg, this);
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
		indicatorView = findViewById(R.id.v_indicator);
		selectedColor = getResources().getColor(R.color.baseColor);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		PagerAdapter pagerAdapter = viewPager.getAdapter();
		if (pagerAdapter == null) {
			throw new RuntimeException(
					"You must setViewPager After ViewPager.setAdapter()!");
		}
		// Clearing first stops repeated calls, such as from refresh, from adding duplicate titles.
		titleLayout.removeAllViews();
		for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
			TextView title = new TextView(context);
			title.setText(pagerAdapter.getPageTitle(i));
			title.setGravity(Gravity.CENTER);
			title.setTextColor(Color.WHITE);
			titleLayout.addView(title);
			// Zero width with weight 1 gives every title an equal share of the row.
			title.setLayoutParams(new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));
			// Each listener keeps its own index, so clicking a title switches the pager to that
			// page.
			title.setOnClickListener(new PageTabClickListener(i));
		}
		// This deprecated setter replaces any listener set earlier the same way.
		viewPager.setOnPageChangeListener(this);
	}

	private class PageTabClickListener implements OnClickListener {
		private int position;

		public PageTabClickListener(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			if (viewPager != null) {
				viewPager.setCurrentItem(position);
			}
		}
	}

	/**
	 * Dereferences the pager, so layout before setViewPager fails; with zero pages the indicator
	 * and titles are left as they are.
	 */
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int count = viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		int parentWidth = indicatorLayout.getMeasuredWidth();
		// Integer division: 1000 px over 3 pages gives 333 px tabs and leaves 1 px at the right.
		int itemWidth = parentWidth / (count);
		// Halfway from page 1 to page 2 (offset 0.5) with 333 px tabs gives (1 + 0.5) * 333 = 499
		// px.
		int left2 = (int) ((scrollPosition + scrollOffset * 1) * (itemWidth));
		// This runs after super.onLayout, so the parent's own placement does not undo it; only the
		// horizontal bounds change.
		indicatorView.layout(left2, indicatorView.getTop(), left2 + itemWidth,
				indicatorView.getBottom());
		for (int i = 0; i < titleLayout.getChildCount(); i++) {
			TextView title = (TextView) titleLayout.getChildAt(i);
			if (i == selectedPosition) {
				title.setTextColor(selectedColor);
			} else {
				title.setTextColor(Color.WHITE);
			}
		}
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// requestLayout leads to onLayout, which reads these two fields to move the indicator.
		this.scrollPosition = position;
		this.scrollOffset = positionOffset;
		requestLayout();
		if (pageScrolledListener != null) {
			pageScrolledListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		// The new selection is recoloured on the next layout pass.
		this.selectedPosition = position;
		requestLayout();
		if (pageSelectedListener != null) {
			pageSelectedListener.onPageSelectedListener(position);
		}
	}

	public void setOnPageSelectedLintener(OnPageSelectedListener listener) {
		pageSelectedListener = listener;
	}

	public void setOnPageScrolledLintener(OnPageScrollListener listener) {
		this.pageScrolledListener = listener;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Assumes the state came from onSaveInstanceState and that setViewPager ran before the
		// restore.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		// do restore
		this.viewPager.setCurrentItem(savedState.currentItem);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		// do save
		savedState.currentItem = this.viewPager.getCurrentItem();
		return savedState;
	}

	/**
	 * Carries the pager's current item along with the FrameLayout's own state through a Parcel.
	 */
	static class SavedState extends BaseSavedState {
		int currentItem;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads in the same order writeToParcel writes: superclass state first, then currentItem.
		 */
		SavedState(Parcel in) {
			super(in);
			this.currentItem = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(this.currentItem);
		}

		/**
		 * The framework uses this static field to rebuild the state from a Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
