/*
 * Keeps one shared tinter whose colour and opacity, once set, hold for every later apply in any
 * activity, so set them before calling apply. apply finds or adds a strip on the window's decor
 * view and colours it; showLock stores a task and starts the lock screen, and onLockPassed runs
 * that task once.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.lock.LockerActivity;

/**
 * Colours the strip behind the translucent status bar (screens draw under it, see BaseActivity)
 * and brings up the app lock.
 */
public class StatusBarTinter {

    private static final StatusBarTinter INSTANCE = new StatusBarTinter();

    private int color = Color.BLACK;
    /** Opacity in percent. */
    private int alpha = 100;
    /** What to run once the lock shown last is passed. */
    private Runnable pendingPassed;

    public static StatusBarTinter getInstance() {
        return INSTANCE;
    }

    public StatusBarTinter setColor(int color) {
        this.color = color;
        return this;
    }

    /** Opacity of the colour in percent (0 clear, 100 solid). */
    public StatusBarTinter setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Lays a strip of the colour over the status bar area of activity's window. */
    public void apply(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Found by id, so a second apply on the same window recolours the existing strip instead
        // of stacking another one.
        View strip = decor.findViewById(R.id.status_bar_tint);
        if (strip == null) {
            strip = new View(activity);
            strip.setId(R.id.status_bar_tint);
            decor.addView(strip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getStatusBarHeight(activity)));
        }
        // alpha is clamped to 0..100 and scaled to 0..255 with integer division: 50 gives 12750 /
        // 100 = 127, 150 counts as 100 and gives 255, and -5 gives 0.
        int a = Math.max(0, Math.min(100, alpha)) * 255 / 100;
        // Only the red, green and blue of color are used; any alpha it carries is replaced by the
        // computed one.
        strip.setBackgroundColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Shows the gesture lock over activity, fading in as it fades out when unlocked. onPassed runs
     * when the lock is passed ({@link #onLockPassed()}), not when the lock screen is left some other
     * way.
     */
    public void showLock(Activity activity, Runnable onPassed) {
        // Another showLock before the lock is passed replaces this task, so only the most recent
        // one runs.
        pendingPassed = onPassed;
        Intent intent = new Intent(activity, LockerActivity.class);
        // SINGLE_TOP stops a second lock screen from stacking when one is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // The 0 exit animation leaves the screen underneath without an animation of its own.
        activity.overridePendingTransition(R.anim.anim_alpha_enter, 0);
    }

    /** Called by the lock screen when the right pattern has been drawn. */
    public void onLockPassed() {
        Runnable passed = pendingPassed;
        // Cleared before running, so a second call does nothing, and a task that shows the lock
        // again keeps its new task.
        pendingPassed = null;
        if (passed != null) {
            passed.run();
        }
    }
}
