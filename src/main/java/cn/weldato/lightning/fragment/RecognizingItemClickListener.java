/*
 * Reads the holder's tag and image only at click time, so a recycled holder opens what it holds
 * now, not what it held when the listener was made.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

import cn.weldato.lightning.activity.MultiRecordActivity;

/**
 * A photo being recognised: shown over the screen.
 */
class RecognizingItemClickListener implements View.OnClickListener {
    private final MultiRecordRecognizingFragment.ImageItemHolder holder;

    RecognizingItemClickListener(MultiRecordRecognizingFragment.RecognizingAdapter adapter,
                                 MultiRecordRecognizingFragment.ImageItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while the holder has no image yet, or when the view's context is not a
        // MultiRecordActivity.
        if (holder.image != null && v.getContext() instanceof MultiRecordActivity) {
            ((MultiRecordActivity) v.getContext()).recognizingFragment.loadImage(holder.tag, holder.image);
        }
    }
}
