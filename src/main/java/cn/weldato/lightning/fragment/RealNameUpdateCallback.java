/*
 * Holds the CostFragment and turns every page selection, whatever its position, into one call to
 * its refresh.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.view.SelectedLoadViewPager;

/**
 * The cost tab's page that gets selected loads its orders then.
 */
class RealNameUpdateCallback implements SelectedLoadViewPager.OnPageSelectedFlushListener {
    private final CostFragment fragment;

    RealNameUpdateCallback(CostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelectedFlush(int position) {
        fragment.refresh();
    }
}
