/*
 * Base for screens that enter from the right while the previous screen leaves to the left. init
 * creates a SwipeBackLayout, inflates the shared title-bar layout, exposes the title bar and
 * content frame under two names each, hides the left top area, sets the content view and attaches
 * swipe-back. initView then sets up the title bar, takes the title from titleText, wires the back
 * button and calls initNext.
 */
package cn.weldato.lightning.base;

import android.view.View;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.TitleView;
import cn.weldato.lightning.view.title.text.TitleTextController;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * 从右侧进入的Activity基类
 *
 */
public abstract class RightInLeftOutBaseActivity extends BaseActivity {

    public SwipeBackLayout rightInHelper;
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
    /** The same title bar and content area under the names the pages use. */
    public TitleView title_view;
    public FrameLayout fl_content;


    @Override
    protected void init() {
        // Created before the layout. Its attachToActivity call comes only after setContentView.
        rightInHelper = new SwipeBackLayout(this);
        View rootView = View.inflate(this, R.layout.view_right_drag_back, null);

        titleView = (TitleView) rootView.findViewById(R.id.title_view);
        // The field holds the inner ll_root_view, so setRootViewBackgroundColor colors that view
        // and not the inflated top view.
        this.rootView = rootView.findViewById(R.id.ll_root_view);
        contentLayout = (FrameLayout)rootView.findViewById(R.id.fl_content);
        // Aliases under the names the pages use; both names point to the same views.
        title_view = titleView;
        fl_content = contentLayout;

        titleView.setLeftTopVisibility(false);

        setContentView(rootView);
        rightInHelper.attachToActivity(this);
        // Both animations are given: this screen comes in from the right while the previous one
        // exits to the left.
        overridePendingTransition(R.anim.anim_activity_right_comin, R.anim.anim_activity_left_exit);

    }

    @Override
    public void finish() {
        super.finish();
        // super.finish comes first so this transition replaces the default one; the screen
        // returned to plays no entry animation.
        overridePendingTransition(0, R.anim.anim_activity_personal_center_exit);
    }

    public void setRootViewBackgroundColor(int color){
        rootView.setBackgroundColor(color);
    }

    @Override
    protected void initView() {
        super.initView();
        titleView.setLeftTopButtonImageResource(R.drawable.selector_zhanghuxinxi_icon_back);
        titleView.setRightTopFirstButtonVisibility(false);
        titleView.setRightTopSecondButtonVisibility(false);

        centerScrollableText = titleView.getTitleTextController();
        // titleText is abstract and runs before initNext, so it cannot use state that initNext
        // sets.
        centerScrollableText.setTitle(titleText());



        initClickEvent();
        // Runs last, after the back button is wired, so subclasses can fill fl_content and change
        // the title bar.
        initNext();

    }


    /** 子类实现的界面title */
    public abstract String titleText();


    public void initClickEvent(){
        titleView.setLeftTopButtonOnclickListener(new RightInLeftOutClickListener(this));
    }

    public abstract void initNext();
}
