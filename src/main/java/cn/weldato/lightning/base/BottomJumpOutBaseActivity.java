/*
 * Base for screens that slide up from the bottom. init inflates the shared title-bar layout,
 * exposes the title bar and content frame under several field names, sets the content view with a
 * bottom-entry animation, then sets the title and the back button. initView then calls the
 * subclass's initNext, and finish plays the matching exit animation. The title comes from
 * titleText, which defaults to getTitleText.
 */
package cn.weldato.lightning.base;

import android.view.View;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.TitleView;
import cn.weldato.lightning.view.title.text.TitleTextController;

/**
 * 从底部弹出的Activity基类
 *
 */
public abstract class BottomJumpOutBaseActivity extends BaseActivity {

    /**
     * 根布局
     */
    private View rootView;
    /** 标题控件 */
    public TitleView titleView;
    /** 中间控件 */
    public TitleTextController centerScrollableText;
    /** 内容区 */
    public FrameLayout contentLayout;
    /** The same title bar and content area under the names older pages use. */
    public TitleView c;
    /**
     * These are aliases of titleView and contentLayout, assigned in init.
     */
    public FrameLayout d, contentView;


    @Override
    protected void init() {

        View rootView = View.inflate(this, R.layout.view_right_drag_back, null);

        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        // The field holds the inner ll_root_view rather than the inflated top view, so
        // setRootViewBackgroundColor colors that inner view.
        this.rootView = rootView.findViewById(R.id.ll_root_view);
        contentLayout = (FrameLayout)rootView.findViewById(R.id.fl_content);
        c = titleView;
        d = contentView = contentLayout;

        setContentView(rootView);
        // Called right after setContentView so the entry animation applies; 0 means the screen
        // underneath plays no animation.
        overridePendingTransition(R.anim.anim_home_bottom_comin, 0);

        // The title bar is ready before initView, which older pages override without calling
        // super.
        titleView.setLeftTopButtonImageResource(R.drawable.selector_zhanghuxinxi_icon_back);
        titleView.setRightTopFirstButtonVisibility(false);
        titleView.setRightTopSecondButtonVisibility(false);

        centerScrollableText = titleView.getTitleTextController();
        // titleText runs during init, before initNext, so it cannot depend on state that initNext
        // sets.
        centerScrollableText.setTitle(titleText());
        initClickEvent();
    }

    public void setRootViewBackgroundColor(int color){
        rootView.setBackgroundColor(color);
    }

    @Override
    protected void initView() {
        super.initView();
        initNext();
    }


    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the slide-down exit replaces the default transition.
        overridePendingTransition(0, R.anim.anim_home_bottom_exit);
    }

    /** 子类实现的界面title */
    public String titleText() {
        return getTitleText();
    }

    /** The title under the name older pages give it. */
    public String getTitleText() {
        return null;
    }


    public void initClickEvent(){
        titleView.setLeftTopButtonOnclickListener(new BottomJumpOutClickListener(this));
    }

    public void initNext() {
    }
}
