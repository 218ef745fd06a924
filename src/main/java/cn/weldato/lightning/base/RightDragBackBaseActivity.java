/*
 * Base for screens that can be swiped right to go back. init creates a SwipeBackLayout, inflates
 * the shared title-bar layout, sets it as the content view and attaches the swipe layout. initView
 * then sets up the title bar, takes the title from titleText, wires the back button and calls
 * initNext, where subclasses fill fl_content. finish and onBackPressed each set their own exit
 * animation.
 */
package cn.weldato.lightning.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.TitleView;
import cn.weldato.lightning.view.title.text.TitleTextController;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 可右滑返回的Activity基类
 *
 */
public abstract class RightDragBackBaseActivity extends BaseActivity {

    public SwipeBackLayout rightDragBackView;


    /** 标题控件 */
    public TitleView title_view;
    /** 中间控件 */
    public TitleTextController centerScrollableText;
    /** 根布局 */
    public RelativeLayout ll_root_view;

    /** 内容区 */
    public FrameLayout fl_content;


    @Override
    protected void init() {
        // Created before the layout. Its attachToActivity call comes only after setContentView.
        rightDragBackView = new SwipeBackLayout(this);
        View rootView = View.inflate(this, R.layout.view_right_drag_back, null);

        title_view = (TitleView) rootView.findViewById(R.id.title_view);
        ll_root_view = (RelativeLayout) rootView.findViewById(R.id.ll_root_view);
        fl_content = (FrameLayout)rootView.findViewById(R.id.fl_content);

        setContentView(rootView);
        rightDragBackView.attachToActivity(this);
        // Entry animation for this screen; 0 keeps the screen underneath still.
        overridePendingTransition(R.anim.anim_activity_personal_center_comin, 0);
    }

    public void setRootViewBackgroundColor(int color){
        ll_root_view.setBackgroundColor(color);
    }

    @Override
    protected void initView() {
        // BaseActivity.initView is empty, so the title setup below is all that happens before
        // initNext.
        super.initView();
        title_view.setLeftTopButtonImageResource(R.drawable.selector_zhanghuxinxi_icon_back);
        title_view.setRightTopFirstButtonVisibility(false);
        title_view.setRightTopSecondButtonVisibility(false);

        centerScrollableText = title_view.getTitleTextController();
        // titleText is abstract, so every subclass supplies a title; it runs before initNext.
        centerScrollableText.setTitle(titleText());
        initDragListeners();
        initClickEvent();
        // Runs last, after the title bar and back button are ready, so subclasses can add views to
        // fl_content and adjust the title bar.
        initNext();

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_left_comin, R.anim.anim_activity_personal_center_exit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed ends in finish, which already set a transition; this later call
        // replaces it, so a back press plays no entry animation for the screen underneath.
        overridePendingTransition(0, R.anim.anim_activity_personal_center_exit);
    }

    private void initDragListeners() {
    }

    /** 子类实现的界面title */
    public abstract String titleText();


    public void initClickEvent(){
        title_view.setLeftTopButtonOnclickListener(new DragBackClickListener(this));
    }


    /**
     * Called at the end of initView; this is where subclasses build their content.
     */
    public abstract void initNext();
}
