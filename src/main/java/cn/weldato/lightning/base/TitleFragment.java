/*
 * Base fragment that wraps each page in a shared title bar and content container. It keeps the
 * bar's badge in step with the HomeActivity's message and to-do counts, and stays registered on
 * the default EventBus for its whole lifetime. The badge is rechecked on event code 20 and
 * whenever the fragment is shown again. Subclasses pick the layout and whether the badge may
 * appear by overriding the boolean hooks.
 */
package cn.weldato.lightning.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.view.TitleView;
import de.greenrobot.event.EventBus;

/**
 * 有公共头的fragment的根类
 */
public class TitleFragment extends BaseFragment {


    public TitleView titleView;
    public View rootView;
    public FrameLayout contentContainer;
    /** The same title bar and content area under the names the pages use. */
    public TitleView titleBar, titleHelper;
    public FrameLayout contentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, EventBusObject posts reach
        // onEvent.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventBusObject object){
        // Hidden fragments skip the refresh, and onHiddenChanged catches them up when they are
        // shown.
        if(isHidden())
            return;

        if (object.eventCode == 20) {
            this.refreshTitleVisibility();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both layouts must contain title_view and fl_title_fragment_content, since the same ids
        // are looked up either way.
        if(isStandardLayout()){
            rootView = View.inflate(getActivity(), R.layout.fragment_title, null);
            titleView = (TitleView) rootView.findViewById(R.id.title_view);
            contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_title_fragment_content);

        }
        else{
            rootView = View.inflate(getActivity(), R.layout.fragment_title_relative_root, null);
            titleView = (TitleView) rootView.findViewById(R.id.title_view);
            contentContainer = (FrameLayout) rootView.findViewById(R.id.fl_title_fragment_content);
        }
        titleBar = titleHelper = titleView;
        contentLayout = contentContainer;
        refreshTitleVisibility();
        return rootView;
    }

    /**
     * 每次显示fragment的时候，刷新一下titleview
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden)
            refreshTitleVisibility();
    }

    public void refreshTitleVisibility() {
        // Only the home screen counts messages and to-dos (the example company's screen hosts pages too).
        if (!(getActivity() instanceof HomeActivity)) {
            return;
        }
        HomeActivity homeActivity = getHomeActivity();
        int todoCount = homeActivity.getTodoCount();
        int msgCount = homeActivity.getMsgCount();

        // The badge shows only when the subclass allows it and the combined count is above zero,
        // e.g. 0 messages and 2 to-dos shows it.
        titleView.setBadgeVisible(isTitleVisible() && msgCount + todoCount > 0);
    }

    /** Shows the current unread message and to-do counts on the title bar again. */
    public void refreshMessageCount() {
        refreshTitleVisibility();
    }

    public boolean isTitleVisible(){return true;}//写这个函数为了方便子类根据具体界面控制消息badge是否显示
    public HomeActivity getHomeActivity(){return (HomeActivity)this.getActivity();}
    public boolean isStandardLayout(){return true;}
}
