package cn.weldato.lightning.base;

import android.view.View;

import cn.weldato.lightning.activity.HomeActivity;

/**
 * The menu button of a home page tab: it opens or closes the drawer of {@link HomeActivity}.
 */
class MenuClickListener implements View.OnClickListener {

    private final TitleFragment fragment;

    MenuClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHomeActivity().getSlidingMenu().toggle();
    }
}
