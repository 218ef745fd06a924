package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that tells a listener which page got selected, so that page loads its data only then.
 */
public class SelectedLoadViewPager extends ViewPager {

    /** Pages implement one of the two names. */
    public interface OnPageSelectedFlushListener {
        default void onPageSelectedFlush(int position) {
            onPageSelectedListener(position);
        }

        default void onPageSelectedListener(int position) {
        }
    }

    private OnPageSelectedFlushListener flushListener;

    public SelectedLoadViewPager(Context context) {
        this(context, null);
    }

    public SelectedLoadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (flushListener != null) {
                    flushListener.onPageSelectedFlush(position);
                }
            }
        });
    }

    public void setOnPageSelectedFlushListener(OnPageSelectedFlushListener listener) {
        this.flushListener = listener;
    }
}
