/*
 * Waits on global layout passes until normalRecordView has a width, then builds the spotlight
 * through the fragment's builder.
 */
package cn.weldato.lightning.fragment.homepage;

import android.view.ViewTreeObserver;

/**
 * Once the "record a receipt" entry has been laid out, points the user to it with a one-time
 * spotlight (shown once per install, by its usage id), then stops listening.
 */
class RecordHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PersonalFragment fragment;

    RecordHeaderLayoutListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        // Layout passes can run before the view is measured or after the fragment is detached;
        // returning early keeps the listener registered until both conditions hold.
        if (fragment.normalRecordView.getWidth() == 0 || fragment.getActivity() == null) {
            return;
        }
        // Removed before show, so later layout passes cannot build a second spotlight;
        // removeGlobalOnLayoutListener is the older API name, hence the deprecation suppression.
        fragment.normalRecordView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.createSpotlightBuilder()
                .target(fragment.normalRecordView)
                .headingTvText(fragment.getString(cn.weldato.lightning.R.string.receipt_record))
                .subHeadingTvText(fragment.getString(cn.weldato.lightning.R.string.spotlight_record_tip))
                .usageId("personal_record_receipt")
                .show();
    }
}
