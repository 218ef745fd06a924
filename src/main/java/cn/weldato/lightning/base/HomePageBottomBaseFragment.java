package cn.weldato.lightning.base;

import android.os.Bundle;

import cn.weldato.lightning.domain.protocol.EventBusObject;

import com.balysv.materialmenu.MaterialMenuDrawable;

/**
 * Fragment combined with a slidingMenu.
 */
public abstract class HomePageBottomBaseFragment extends TitleFragment {

    /**
     * super runs first because setupMenu uses titleView without a null check. Subclass hooks then
     * run in order: initContent, initView, initData.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupMenu();
        prepare();
        initContent();
        initView();
        initData();
    }


    @Override
    public void onEvent(EventBusObject event) {
        super.onEvent(event);
        // A visible fragment animates the icon through animateIconState(). A hidden fragment
        // jumps straight to the state with setState, so it is already right when shown.
        if (event.eventCode == EventBusObject.CODE_SLIDING_MENU_OPEN_OVER) {
            if (titleView != null) {
                if(!isHidden()){
                    titleView.getMaterialMenuView().animateIconState(MaterialMenuDrawable.IconState.ARROW);
                }else{
                    titleView.getMaterialMenuView().setState(MaterialMenuDrawable.IconState.ARROW);
                }
            }
        } else if (event.eventCode == EventBusObject.CODE_SLIDING_MENU_CLOSE_OVER) {
            if (titleView != null) {
                if(!isHidden()){
                    titleView.getMaterialMenuView().animateIconState(MaterialMenuDrawable.IconState.BURGER);
                }else{
                    titleView.getMaterialMenuView().setState(MaterialMenuDrawable.IconState.BURGER);
                }
            }
        }
    }
    /**
     * Returns whether or not to show the material menu.
     *
     * @return false by default
     */
    public boolean showsMaterialMenu() {
        // setupMenu does not consult this. The menu button is always shown.
        return false;
    }

    /**
     * Called after the menu has been set up.
     */
    private void prepare() {
    }

    /**
     * Hook for subclasses, called after initView.
     */
    public void initData() {
    }

    /** Whether the page shows the example company; false by default. */
    public boolean isSample() {
        return false;
    }

    /**
     * Sets up the material menu.
     */
    private void setupMenu() {
        // The menu is shown unconditionally, whatever showsMaterialMenu returns.
        showMenuButton();
    }


    /**
     * Shows the material menu and initializes the {@link MenuClickListener} for it.
     */
    private void showMenuButton() {
        titleView.setMaterialMenuVisibility(true);
        initMaterialMenuListener();
    }

    /**
     * Sets the click listener of the material menu.
     */
    public void initMaterialMenuListener() {
        titleView.setMaterialMenuOnClickListener(new MenuClickListener(this));
    }

    /**
     * Inflate the content view. Called first of the hooks in onActivityCreated.
     */
    public void initContent() {
        addContentView();
    }

    public void addContentView() {
    }

    /**
     * Initializes the views. Called before initData.
     */
    public void initView() {
    }

}
