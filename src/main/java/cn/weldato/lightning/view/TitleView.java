/*
 * Inflates the shared title layout into itself, keeps typed references to its parts, and exposes
 * small setters that show, hide, fill or wire each part. Visibility always toggles between VISIBLE
 * and GONE, so a hidden part frees its space. The title text is one controller returned under
 * several names. The tab helper is built lazily around this view and that title the first time it
 * is needed. The status bar padding set from outside is left out again by getTitleHeight.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.tab.helper.TabPagerHelper;
import cn.weldato.lightning.view.title.text.TitleTextController;

/**
 * The title bar of every screen: on the left the drawer menu button, a back button and a text;
 * in the middle the title (or page tabs); on the right a button, a text and a second button.
 */
public class TitleView extends RelativeLayout {

    private final View leftArea;
    private final MaterialMenuView materialMenu;
    private final ImageView leftButton;
    private final TextView leftText;
    private final View badge;
    private final TitleTextController title;
    private final ImageView rightFirstButton;
    private final TextView rightFirstText;
    private final ImageView rightSecondButton;
    private final View rightDot;
    private TabPagerHelper tabHelper;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The casts below expect the layout to hold views of these types under these ids. A wrong
        // type throws ClassCastException here, and a missing id leaves the field null, so its
        // setters throw later.
        View.inflate(context, R.layout.view_title, this);
        leftArea = findViewById(R.id.ll_left_top);
        materialMenu = (MaterialMenuView) findViewById(R.id.mmv_menu);
        leftButton = (ImageView) findViewById(R.id.iv_left_top);
        leftText = (TextView) findViewById(R.id.tv_left_top);
        badge = findViewById(R.id.v_badge);
        title = (TitleTextController) findViewById(R.id.tv_title);
        rightFirstButton = (ImageView) findViewById(R.id.iv_right_first);
        rightFirstText = (TextView) findViewById(R.id.tv_right_first_text);
        rightSecondButton = (ImageView) findViewById(R.id.iv_right_second);
        rightDot = findViewById(R.id.v_right_dot);
    }

    /**
     * Returns GONE rather than INVISIBLE, so hidden buttons and texts take no room in the layout.
     */
    private static int visibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public TitleTextController getTitleTextController() {
        return title;
    }

    // The title under the other names the screens use.
    public TitleTextController getTitleView() {
        return title;
    }

    public TitleTextController getCenterTitle() {
        return title;
    }

    public TitleTextController getTitleBar() {
        return title;
    }

    public TextView getCenterTextView() {
        // This compiles because TitleTextController is a TextView, and callers get the same object
        // as from the other getters.
        return title;
    }

    public void setCenterText(String text) {
        title.setTitle(text);
    }

    public void setCenterTextVisibility(boolean visible) {
        title.setVisibility(visibility(visible));
    }

    /** The tabs in the middle take the place of the title once a pager is set. */
    public TabPagerHelper getTabHelper() {
        // The helper is created once and then reused, so every caller shares one helper and one
        // tab strip; setCenterButtonVisibility also creates it.
        if (tabHelper == null) {
            tabHelper = new TabPagerHelper(this, title);
        }
        return tabHelper;
    }

    public void setCenterButtonVisibility(boolean visible) {
        getTabHelper().getTabStrip().setVisibility(visibility(visible));
    }

    public MaterialMenuView getMaterialMenuView() {
        return materialMenu;
    }

    public void setMaterialMenuVisibility(boolean visible) {
        materialMenu.setVisibility(visibility(visible));
    }

    public void setMaterialMenuOnClickListener(OnClickListener listener) {
        materialMenu.setOnClickListener(listener);
    }

    /** The red dot on the menu button: there are unread messages or things to do. */
    public void setBadgeVisible(boolean visible) {
        badge.setVisibility(visibility(visible));
    }

    public void setLeftTopVisibility(boolean visible) {
        leftArea.setVisibility(visibility(visible));
    }

    public void setLeftTopButtonVisibility(boolean visible) {
        leftButton.setVisibility(visibility(visible));
    }

    public void setLeftTopButtonImageResource(int resId) {
        leftButton.setImageResource(resId);
    }

    /** Both the button and the text on the left answer the click. */
    public void setLeftTopButtonOnclickListener(OnClickListener listener) {
        leftArea.setOnClickListener(listener);
        // With a null listener the area stops being clickable, so it no longer takes taps.
        leftArea.setClickable(listener != null);
    }

    public void setLeftTopText(String text) {
        leftText.setText(text);
        // Null or empty text hides the view and any other text shows it, so callers need no
        // separate visibility call.
        leftText.setVisibility(visibility(text != null && text.length() > 0));
    }

    public View getRightTopFirstButton() {
        return rightFirstButton;
    }

    public void setRightTopFirstButtonVisibility(boolean visible) {
        rightFirstButton.setVisibility(visibility(visible));
    }

    public void setRightTopFirstButtonImageResource(int resId) {
        rightFirstButton.setImageResource(resId);
    }

    public void setRightTopFirstButtonOnClickListener(OnClickListener listener) {
        rightFirstButton.setOnClickListener(listener);
    }

    public void setRightTopFirstButtonOnclickListener(OnClickListener listener) {
        // Same as the method above, under the other spelling of its name.
        setRightTopFirstButtonOnClickListener(listener);
    }

    public void setRightTopFirstText(String text) {
        rightFirstText.setText(text);
    }

    public void setRightTopFirstTextVisibility(boolean visible) {
        rightFirstText.setVisibility(visibility(visible));
    }

    public void setRightTopFirstTextOnclickListener(OnClickListener listener) {
        rightFirstText.setOnClickListener(listener);
    }

    public void setRightTopSecondButtonVisibility(boolean visible) {
        rightSecondButton.setVisibility(visibility(visible));
    }

    public View getDoteRight() {
        return rightDot;
    }

    public void setRightTopDoteVisible(boolean visible) {
        rightDot.setVisibility(visibility(visible));
    }

    public int getTitleHeight() {
        // Leaves out the top padding that setStatusBarHeight adds: a bar 120px high with 48px of
        // status bar padding reports 72px.
        return getHeight() - getPaddingTop();
    }

    /** Under a translucent status bar the bar keeps its content below it. */
    public void setStatusBarHeight(int statusBarHeight) {
        // Only the top padding changes; left, right and bottom keep their current values, and a
        // second call replaces the padding rather than adding to it.
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
