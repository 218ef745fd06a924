/*
 * Maps a drag-removed list position to an adapter row, then passes that row and its report to the
 * fragment's approve or reject method.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.view.MyDragDeleteListView;

/** A report dragged off the list: to the right it is approved, to the left rejected. */
class ReportRemoveListener implements MyDragDeleteListView.OnRemoveListener {
    private final CheckReportFragment fragment;

    ReportRemoveListener(CheckReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemove(int position, boolean toRight) {
        // The list's position counts header views, and subtracting them gives the adapter index;
        // with one header, position 3 becomes row 2.
        int row = position - fragment.listView.getHeaderViewsCount();
        if (toRight) {
            fragment.approveReport(fragment.adapter.getItemAt(row), row);
        } else {
            fragment.rejectReport(fragment.adapter.getItemAt(row), row);
        }
    }
}
