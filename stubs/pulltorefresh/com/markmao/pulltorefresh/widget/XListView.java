// Stand-in for markmao's XListView (not served): only its listener type is used here; the app's
// own pull-to-refresh lists call it.
package com.markmao.pulltorefresh.widget;

public class XListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Unlike the library's XListView, which is a ListView, this class cannot be created or shown.
     */
    private XListView() {
    }
}
