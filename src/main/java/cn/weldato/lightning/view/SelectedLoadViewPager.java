/*
 * Turns ViewPager's page change callbacks into one listener call per selection. Swipes and
 * setCurrentItem changes reach the listener through a page change listener added in the
 * constructor. The page already shown when the listener is set never changes, so
 * setOnPageSelectedFlushListener reports that page itself by posting a call, unless
 * setLoadFirstPage(false) came first.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that tells a listener which page got selected, so that page loads its data only then;
 * the page shown first is told too, once a listener is set.
 */
public class SelectedLoadViewPager extends ViewPager {

    /** Pages implement one of the two names. */
    public interface OnPageSelectedFlushListener {
        /**
         * By default this forwards to onPageSelectedListener, so a page may override either
         * method; overriding this one bypasses the other.
         */
        default void onPageSelectedFlush(int position) {
            onPageSelectedListener(position);
        }

        default void onPageSelectedListener(int position) {
        }
    }

    private OnPageSelectedFlushListener flushListener;
    private boolean loadFirstPage = true;

    public SelectedLoadViewPager(Context context) {
        this(context, null);
    }

    public SelectedLoadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selections made before a listener is set are not reported later.
                if (flushListener != null) {
                    flushListener.onPageSelectedFlush(position);
                }
            }
        });
    }

    /** Whether the page shown first is told to load as soon as a listener is set. */
    public void setLoadFirstPage(boolean loadFirstPage) {
        this.loadFirstPage = loadFirstPage;
    }

    public void setOnPageSelectedFlushListener(final OnPageSelectedFlushListener listener) {
        this.flushListener = listener;
        if (loadFirstPage && listener != null) {
            // Posted, so the page fragments are attached when they load.
            post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the current pass of the message queue. With no adapter or zero
                    // pages nothing is reported, and getCurrentItem gives the page shown at that
                    // moment.
                    if (getAdapter() != null && getAdapter().getCount() > 0) {
                        listener.onPageSelectedFlush(getCurrentItem());
                    }
                }
            });
        }
    }
}
