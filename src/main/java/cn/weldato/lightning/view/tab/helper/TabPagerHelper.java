/*
 * Adds a SmartTabLayout to a title bar when it is built, hidden and centred. setViewPager links it
 * to a pager and swaps it in for the title view; until then the bar still shows its title.
 */
package cn.weldato.lightning.view.tab.helper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Page tabs in the middle of a title bar, in the place of its title.
 */
public class TabPagerHelper {

    private final SmartTabLayout tabStrip;
    private final View title;

    public TabPagerHelper(RelativeLayout titleBar, View title) {
        this.title = title;
        // The title must already have layout parameters, because their height is read below.
        tabStrip = new SmartTabLayout(titleBar.getContext());
        tabStrip.setVisibility(View.GONE);
        // as high as the title it stands for (the bar wraps its content: a tab strip matching it
        // would stretch the bar over the whole page)
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, title.getLayoutParams().height);
        // Centred both horizontally and vertically in the bar.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tabStrip, params);
    }

    public SmartTabLayout getTabStrip() {
        return tabStrip;
    }

    /**
     * The strip only becomes visible once it has a pager, so the tabs appear only after this call.
     * The title is hidden, not removed.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.setViewPager(viewPager);
        tabStrip.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }
}
