// Stand-in for youth Banner 1.4.x (served only as an AndroidX build with another API): the frame of
// an image carousel. The program only finds it and sizes it; nothing gives it images, so it shows none.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
