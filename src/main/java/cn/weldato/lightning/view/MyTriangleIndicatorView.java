/*
 * Builds one equal-width text tab per pager page and keeps the selected index in step with the
 * pager. A tab tap only moves the pager. The pager's page-selected callback then recolours the
 * tabs, moves the triangle and tells the listener. dispatchDraw draws the triangle over the
 * children from the selected field.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

/**
 * Tabs for the pages of a pager, the selected one marked by a triangle under it; a tap on a tab
 * shows its page.
 */
public class MyTriangleIndicatorView extends LinearLayout {

    public interface OnPageSelectedListener {
        void onPageSelectedListener(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private final int selectedColor;
    private ViewPager viewPager;
    private OnPageSelectedListener listener;
    private int selected = 0;

    public MyTriangleIndicatorView(Context context) {
        this(context, null);
    }

    public MyTriangleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        selectedColor = getResources().getColor(R.color.baseColor);
        paint.setColor(selectedColor);
    }

    public void setOnPageSelectedLintener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The pager's adapter must be set first; with none, no tabs are made and no triangle is drawn.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) {
                    listener.onPageSelectedListener(position);
                }
            }
        });
        // Old tabs are dropped so that a repeat call does not double them.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the pager is moved here; the recolouring and the listener call come
                    // back through onPageSelected.
                    MyTriangleIndicatorView.this.viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first selection is shown without telling the listener.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : 0xFF666666);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Covers the case of fewer tabs than the selected index, e.g. with no adapter.
        if (selected < getChildCount()) {
            View tab = getChildAt(selected);
            // Read from the laid-out tab, so the triangle follows its real position.
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            float size = 6 * getResources().getDisplayMetrics().density;
            triangle.reset();
            // An upward triangle sits on the bottom edge, 6 dp high and 12 dp wide. At density 3
            // its base runs 18 px either side of the tab centre and its tip is 18 px up.
            triangle.moveTo(center - size, getHeight());
            triangle.lineTo(center + size, getHeight());
            triangle.lineTo(center, getHeight() - size);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }
}
