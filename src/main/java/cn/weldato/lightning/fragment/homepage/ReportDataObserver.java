/*
 * On each onChanged, redraws the sticky headings and sets the submit-all button's visibility from
 * whether reportItems is empty.
 */
package cn.weldato.lightning.fragment.homepage;

import android.view.View;

import cn.weldato.lightning.adapter.DataChangeObserver;

/**
 * Keeps the sticky date headings and the "submit all" button in step with the list of
 * unsubmitted reports: headings are redrawn and the button shows only while there are reports.
 */
class ReportDataObserver extends DataChangeObserver {
    private final PersonalFragment fragment;

    ReportDataObserver(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.stickyDecoration.invalidateHeaders();
        // GONE rather than INVISIBLE, so the button gives up its space while the list is empty.
        fragment.submitAllView.setVisibility(fragment.reportItems.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
