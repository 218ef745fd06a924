package cn.weldato.lightning.base;

import android.view.View;

import cn.weldato.lightning.activity.HomeActivity;

/**
 * The menu button of a page shown from the drawer: it opens or closes the drawer of {@link HomeActivity}.
 */
class SlidingMenuClickListener implements View.OnClickListener {

    private final TitleFragment fragment;

    SlidingMenuClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHomeActivity().getSlidingMenu().toggle();
    }
}
