/*
 * A RefreshDrawable whose arc paint is switched to white right after the base constructor has set
 * the default colour.
 */
package cn.weldato.lightning.view.recyclerviewpulltorefresh;

import android.content.Context;
import android.graphics.Color;

/**
 * The refresh indicator of the drawer's company list, drawn in white on the drawer's colour.
 */
public class CustomRefreshDrawable extends RefreshDrawable {

    public CustomRefreshDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        setColor(Color.WHITE);
    }
}
