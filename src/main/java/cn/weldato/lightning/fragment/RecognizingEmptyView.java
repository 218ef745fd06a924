/*
 * An empty view that listens to its own taps and hands them to the recognising fragment of the
 * hosting MultiRecordActivity, which opens the add menu.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import cn.weldato.lightning.activity.MultiRecordActivity;
import cn.weldato.lightning.domain.protocol.MultiRecordImage;
import cn.weldato.lightning.view.EmptyView;

import java.util.ArrayList;

/**
 * What the photos being recognised show while there are none: it fills the list, and a tap
 * offers to add photos.
 */
class RecognizingEmptyView extends EmptyView implements View.OnClickListener {

    RecognizingEmptyView(MultiRecordRecognizingFragment.RecognizingAdapter adapter,
                         ArrayMap<String, ArrayList<MultiRecordImage>> groups, Context context) {
        super(context);
        // The view is its own click listener, so a tap anywhere on the empty area lands in
        // onClick.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The context is checked before the cast; hosted in any other activity, a tap does
        // nothing.
        if (getContext() instanceof MultiRecordActivity) {
            ((MultiRecordActivity) getContext()).recognizingFragment.showAddMenu();
        }
    }
}
