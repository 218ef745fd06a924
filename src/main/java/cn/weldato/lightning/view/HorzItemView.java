/*
 * A list row that shows a left label with an optional icon, a right text, a dot, a divider and an
 * arrow, all set from XML attributes when the view is built and changeable later through setters.
 * The constructor copies every attribute into locals, recycles the array, inflates the layout into
 * this view, and only then looks up the child views. The setters rely on that inflation having
 * happened. setNoScale changes the flex shrink of the left area and the right text, so one side
 * keeps its natural width while the other gives way when space is short.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;

import com.google.android.flexbox.FlexboxLayout;

public class HorzItemView extends FrameLayout {

    public static final int NO_SCALE_LEFT = 0;
    public static final int NO_SCALE_RIGHT = 1;

    private final TextView firstText;

    private final TextView secondText;

    private final View leftArea;

    private final ImageView arrowView;

    private final ImageView iconView;

    public HorzItemView(Context context) {
        this(context, null);
    }

    public HorzItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorzItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the styleable array. The defaults are: divider
        // shown, dot hidden, arrow shown, text sizes of 14dp and 13dp, the left side not
        // shrinking, and an icon id of -1, meaning no icon.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorzItemView);
        String first = ta.getString(0);
        String second = ta.getString(3);
        boolean showDivider = ta.getBoolean(1, true);
        boolean showDote = ta.getBoolean(2, false);
        boolean showArrow = ta.getBoolean(4, true);
        int textSize1 = ta.getDimensionPixelSize(5, dpToPx(14));
        int textSize2 = ta.getDimensionPixelSize(6, dpToPx(13));
        int noScale = ta.getInt(8, NO_SCALE_LEFT);
        int iconResId = ta.getResourceId(7, -1);

        // Every value is copied out before this line, because a recycled TypedArray must not be
        // read again.
        ta.recycle();

        // The layout must be inflated before setDividerVisible runs, since that method finds its
        // view by id inside this layout.
        inflate(getContext(), R.layout.view_horz_item, this);

        setDividerVisible(showDivider);

        firstText = (TextView) findViewById(R.id.tv_text);
        leftArea = findViewById(R.id.ll_left_area);
        secondText = (TextView) findViewById(R.id.tv_second_text);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        iconView = (ImageView) findViewById(R.id.iv_icon);

        if (iconResId != -1) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconResId);
        } else {
            iconView.setVisibility(GONE);
        }

        setFirstText(first);
        setSecondText(second);

        // The sizes are already in pixels, so the PX unit stops them being scaled a second time.
        // For example, the 14dp default at density 2 is 28px and stays 28px.
        firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);

        setArrowVisible(showArrow);

        setDoteVisible(showDote);

        setBackgroundResource(R.drawable.selector_pressed_gray);
        // The view replaces its own layout params with full width and content height.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setNoScale(noScale);

    }

    /**
     * @param visible 圆点是否可见
     */
    public void setDoteVisible(boolean visible) {
        // INVISIBLE keeps the dot's space in the layout, so showing or hiding it does not shift
        // the neighbouring views.
        findViewById(R.id.v_dote).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * @param no 哪边不缩放
     *           {@link #NO_SCALE_LEFT }: 左边的字体不缩放
     *           {@link #NO_SCALE_RIGHT }: 右边的字体不缩放
     */
    public void setNoScale(int no) {
        // Both casts succeed only if the left area and the right text sit directly in a
        // FlexboxLayout. A value other than the two constants leaves both shrink factors
        // unchanged.
        FlexboxLayout.LayoutParams lp1 = (FlexboxLayout.LayoutParams) leftArea.getLayoutParams();
        FlexboxLayout.LayoutParams lp2 = (FlexboxLayout.LayoutParams) secondText.getLayoutParams();
        switch (no) {
            case NO_SCALE_LEFT:
                // With NO_SCALE_LEFT, the left area has shrink 0 and keeps its width, so all the
                // overflow is taken from the right text.
                lp1.flexShrink = 0;
                lp2.flexShrink = 1;
                break;
            case NO_SCALE_RIGHT:
                lp1.flexShrink = 1;
                lp2.flexShrink = 0;
                break;
        }
    }

    public int dpToPx(int dp){
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 13dp at density 1.5 gives 19.5 +
        // 0.5, which truncates to 20.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @param visible 水平分割线是否可见
     */
    public void setDividerVisible(boolean visible) {
        findViewById(R.id.v_divider).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * @param text 设置左边提示文字
     */
    public void setFirstText(String text) {
        firstText.setText(text);
    }

    /**
     * @param text 设置右边提示文字
     */
    public void setSecondText(String text) {
        secondText.setText(text);
    }

    /**
     * @param visible 箭头是否可见
     */
    public void setArrowVisible(boolean visible) {
        // GONE, unlike the dot and the divider, frees the arrow's space so the content can use it.
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @return 圆点是否可见
     */
    public boolean isDoteVisible() {
        // The dot counts as hidden when it is INVISIBLE or GONE.
        return findViewById(R.id.v_dote).getVisibility() == VISIBLE;
    }

}
