// Stand-in for com.animcompat's ViewAlphaHelper (no published library has it): sets a view's opacity.
package com.animcompat.view;

import android.view.View;

public class ViewAlphaHelper {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
