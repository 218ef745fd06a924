package cn.weldato.lightning.fragment.homepage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the sticky date headings and the "submit all" button in step with the list of
 * unsubmitted reports: headings are redrawn and the button shows only while there are reports.
 */
class ReportDataObserver extends RecyclerView.AdapterDataObserver {
    private final PersonalFragment fragment;

    ReportDataObserver(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    private void update() {
        fragment.stickyDecoration.invalidateHeaders();
        fragment.submitAllView.setVisibility(fragment.reportItems.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
