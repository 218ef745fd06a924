/*
 * Lays out the children it is given in one column, top to bottom, by fixing the LinearLayout's
 * orientation to vertical when inflated from XML.
 */
package cn.ixmevan.basiclib.components.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A bar of menus over a content that drops down under it: the bindings only find it, and it holds
 * the views it is given, one under the other.
 */
public class DropDownMenu extends LinearLayout {

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
