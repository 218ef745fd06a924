/*
 * A Runnable meant to be posted for later that triggers the list view's own refresh in
 * CheckBoundApplyFragment, so the usual load path runs again.
 */
package cn.weldato.lightning.fragment;

/** Reloads the requests to join, as pulling the list down does. */
class RegisterCallback implements Runnable {
    private final CheckBoundApplyFragment fragment;

    RegisterCallback(CheckBoundApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.autoRefresh();
    }
}
