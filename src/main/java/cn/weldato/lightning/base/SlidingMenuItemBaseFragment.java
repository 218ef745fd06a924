package cn.weldato.lightning.base;

import android.os.Bundle;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.domain.protocol.EventBusObject;

import com.balysv.materialmenu.MaterialMenuDrawable;

/**
 * 左侧滑动菜单抽屉控制
 */
public class SlidingMenuItemBaseFragment extends TitleFragment {

    @Override
    public void onEvent(EventBusObject event) {
        super.onEvent(event);
        // A visible fragment animates the icon through animateIconState(). A hidden fragment
        // jumps straight to the state with setState, so it is already right when shown.
        if(event.eventCode == EventBusObject.CODE_SLIDING_MENU_OPEN_OVER )
        {
            if (titleView != null) {
                if(!isHidden()){
                    titleView.getMaterialMenuView().animateIconState(MaterialMenuDrawable.IconState.ARROW);
                }else{
                    titleView.getMaterialMenuView().setState(MaterialMenuDrawable.IconState.ARROW);
                }
            }
        }else if(event.eventCode == EventBusObject.CODE_SLIDING_MENU_CLOSE_OVER){
            if (titleView != null) {
                if(!isHidden()){
                    titleView.getMaterialMenuView().animateIconState(MaterialMenuDrawable.IconState.BURGER);
                }else{
                    titleView.getMaterialMenuView().setState(MaterialMenuDrawable.IconState.BURGER);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // super runs first because initMenuButton uses titleView without a null check.
        initMenuButton();
    }

    /**
     * 显示菜单按钮并设置其点击监听
     */
    public void initMenuButton() {
        titleView.setMaterialMenuVisibility(true);
        // The menu button is always shown, and each call sets a new listener.
        titleView.setMaterialMenuOnClickListener(new SlidingMenuClickListener(this));
    }

    /** Puts the left of the title bar back to the menu button. */
    public void resetTitleBarLeft() {
        initMenuButton();
    }

    /** Whether the drawer may be dragged open from this page; pages turn it off while editing. */
    public boolean isMenuSlideEnabled() {
        return true;
    }

    public void refreshMenuSlideState() {
        if (getActivity() instanceof HomeActivity) {
            // SlidingMenu touch modes: 1 full screen (as HomeActivity sets it), 2 none.
            ((HomeActivity) getActivity()).getSlidingMenu().setTouchModeAbove(isMenuSlideEnabled() ? 1 : 2);
        }
    }

}
