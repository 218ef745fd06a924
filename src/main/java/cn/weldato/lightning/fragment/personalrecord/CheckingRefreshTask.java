/*
 * Runnable that triggers the approving list's auto refresh, so posting it reloads the reports just
 * as a pull-down would.
 */
package cn.weldato.lightning.fragment.personalrecord;

/** Reloads the reports being approved, as pulling the list down does. */
class CheckingRefreshTask implements Runnable {
    private final CheckingFragment fragment;

    CheckingRefreshTask(CheckingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
