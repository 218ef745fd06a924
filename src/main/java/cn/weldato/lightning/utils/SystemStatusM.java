/*
 * Gives the status bar's height in pixels by passing the context on to DensityUtils.
 */
package cn.weldato.lightning.utils;

import android.content.Context;

/**
 * System bar measures; see {@link DensityUtils}.
 */
public class SystemStatusM {

    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }
}
