/*
 * Runnable that triggers the unsubmitted list's auto refresh, so posting it reloads the receipts
 * just as a pull-down would.
 */
package cn.weldato.lightning.fragment.personalrecord;

/** Reloads the unsubmitted receipts, as pulling the list down does. */
class LoadReceiptsTask implements Runnable {
    private final UnSubmitFragment fragment;

    LoadReceiptsTask(UnSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.unSubmitListView.autoRefresh();
    }
}
