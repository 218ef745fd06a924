/*
 * Runnable that triggers the confirm list's auto refresh, so posting it reloads the batches
 * waiting for confirmation just as a pull-down would.
 */
package cn.weldato.lightning.fragment.personalrecord;

/** Reloads the reports waiting for their money to be confirmed, as pulling the list down does. */
class ConfirmRefreshTask implements Runnable {
    private final ConfirmReceivablesFragment fragment;

    ConfirmRefreshTask(ConfirmReceivablesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
