/*
 * A Runnable meant to be posted for later that starts the list view's own refresh in
 * CheckReportFragment, the same way a user pull does.
 */
package cn.weldato.lightning.fragment;

/** Reloads the reports to approve, as pulling the list down does. */
class RefreshTask implements Runnable {
    private final CheckReportFragment fragment;

    RefreshTask(CheckReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
