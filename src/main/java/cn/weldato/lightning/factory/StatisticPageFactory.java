/*
 * Caches one page per position in a SparseArray and makes a page only on the first request for its
 * position.
 */
package cn.weldato.lightning.factory;

import cn.weldato.lightning.base.HomePageStatisticBaseFragment;
import cn.weldato.lightning.fragment.StatisticDayFragment;
import cn.weldato.lightning.fragment.StatisticMonthFragment;
import cn.weldato.lightning.fragment.StatisticOverViewFragment;
import cn.weldato.lightning.fragment.StatisticYearFragment;

import android.util.SparseArray;

/** The statistics tab's pages (0 overview, 1 year, 2 month, 3 day), each made once and kept. */
public class StatisticPageFactory {
    private final SparseArray<HomePageStatisticBaseFragment> pages = new SparseArray<HomePageStatisticBaseFragment>();

    /** The page of position; sample pages show the example company. */
    public HomePageStatisticBaseFragment create(int position, boolean sample) {
        HomePageStatisticBaseFragment page = pages.get(position);
        if (page == null) {
            // Positions 3 and up, and negatives, get the day page.
            page = position == 0 ? new StatisticOverViewFragment() : position == 1 ? new StatisticYearFragment()
                    : position == 2 ? new StatisticMonthFragment() : new StatisticDayFragment();
            // sample is applied only when the page is made, so a later call with another value
            // returns the cached page unchanged.
            page.setSample(sample);
            pages.put(position, page);
        }
        return page;
    }
}
