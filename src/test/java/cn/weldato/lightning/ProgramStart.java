/*
 * Runs the app once from its launcher against a local backend and prints each screen's visible
 * text, as a walkthrough rather than a check. A demo account is registered, the welcome guide is
 * skipped to its second page, the login form is filled in, and the login-wait and home screens are
 * followed as the app opens them.
 */
package cn.weldato.lightning;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.activity.SplashActivity;

import org.junit.Test;

/**
 * The program's start (README): runs it from its launcher under Robolectric, its host here,
 * against the backend stand-in on this machine, and prints what each screen shows. Not part of
 * the test run; `mvn -q test -Dtest=ProgramStart` starts it.
 */
public class ProgramStart extends ProgramTestCase {

    @Test
    public void start() throws Exception {
        account("13800000000", "demo123", "Demo User", "Demo Company");
        System.out.println("backend stand-in at " + server.url() + ", account 13800000000 / demo123");

        SplashActivity splash = launch();
        show("welcome guide", splash);
        ((ViewPager) splash.findViewById(R.id.vp_splash)).setCurrentItem(1, false);
        View tryIt = splash.findViewById(R.id.but_splash_quickly_experience);
        // Waits until the button is clickable before clicking, so the click is not dropped.
        waitUntil(tryIt::isClickable);
        tryIt.performClick();
        // The login form appears inside the same splash activity, so the test waits for its button
        // instead of following a new screen.
        waitUntil(() -> splash.findViewById(R.id.cpb_login) != null);
        show("login", splash);

        ((EditText) splash.findViewById(R.id.et_username)).setText("13800000000");
        ((EditText) splash.findViewById(R.id.et_password)).setText("demo123");
        splash.findViewById(R.id.cpb_login).performClick();
        show("login wait", follow(LoginWaitActivity.class));
        show("home", follow(HomeActivity.class));
    }

    private static void show(String name, Activity activity) {
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the view tree depth first; a hidden view is skipped along with everything under it.
     */
    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, so a blank username box shows as
            // "(hint)"; text with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
