/*
 * setup attaches one listener to the first child of the window's content frame. On each global
 * layout the listener compares the visible bottom edge with the last one it saw. On a change it
 * either shrinks the child to end at that edge or restores the child's original height.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a form screen's inputs above the soft keyboard. Screens draw under a translucent status
 * bar (BaseActivity), and then the window no longer shrinks for the keyboard by itself: the
 * content is resized to the visible part of the window whenever that changes. Called once the
 * content view is set.
 */
public class ActivityHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View content;
    private final ViewGroup.LayoutParams params;
    /**
     * The layout params' height at setup, restored when the keyboard goes away. It may be a
     * special value such as MATCH_PARENT.
     */
    private final int initialHeight;
    /**
     * Starts at 0, so the first layout always computes a height.
     */
    private int lastVisibleBottom;

    private ActivityHelper(View content) {
        this.content = content;
        this.params = content.getLayoutParams();
        this.initialHeight = params.height;
    }

    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup frame = (ViewGroup) activity.findViewById(android.R.id.content);
        // Without a content view yet there is nothing to attach to, and the call does nothing.
        if (frame == null || frame.getChildCount() == 0) {
            return;
        }
        View content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityHelper(content));
    }

    public static void attach(Activity activity) {
        setup(activity);
    }

    public static void addActivity(Activity activity) {
        setup(activity);
    }

    public static void register(Activity activity) {
        setup(activity);
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        // Layouts that leave the visible bottom unchanged are skipped, which also keeps the
        // listener's own requestLayout from repeating the work.
        if (visible.bottom == lastVisibleBottom) {
            return;
        }
        lastVisibleBottom = visible.bottom;
        int windowHeight = content.getRootView().getHeight();
        // The keyboard covers more than a quarter of the window when it is up; smaller changes
        // are system bars.
        if (windowHeight - visible.bottom > windowHeight / 4) {
            int[] location = new int[2];
            content.getLocationInWindow(location);
            // Example: in a 1920 px window with a visible bottom of 1000, 920 px are covered,
            // which is more than 480. With the content at y 75, its height becomes 925.
            params.height = visible.bottom - location[1];
        } else {
            params.height = initialHeight;
        }
        content.requestLayout();
    }
}
