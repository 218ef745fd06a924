/*
 * Runnable that triggers the all-reports list's auto refresh, so posting it reloads the reports
 * just as a pull-down would.
 */
package cn.weldato.lightning.fragment.personalrecord;

/** Reloads the reports, as pulling the list down does. */
class RefreshTask implements Runnable {
    private final AllFragment fragment;

    RefreshTask(AllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
