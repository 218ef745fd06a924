/*
 * A hint bubble that adds nothing to TipHelper; its package-private constructor means only classes
 * in this package can create one.
 */
package cn.weldato.lightning.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * The hint bubble as {@link ToastUtils#showTip} hands it out; it is a {@link TipHelper}.
 */
public class GuideTip extends TipHelper {

    GuideTip(String key, String text, ViewGroup container, View anchor, boolean atTop) {
        super(key, text, container, anchor, atTop);
    }
}
