/*
 * Starts SplashActivity from two AppConfig states and checks where it lands. On a first launch,
 * the try-it button becomes clickable only on the guide's last page, and clicking it must bring up
 * the login form and clear the first-launch flag. With the flag cleared and a username saved
 * beforehand, the activity skips the guide and fills that name in.
 */
package cn.weldato.lightning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import cn.weldato.lightning.activity.SplashActivity;
import cn.weldato.lightning.config.AppConfig;

import org.junit.Test;

/** The welcome guide on a first launch, the login screen on later ones. */
public class StartTest extends ProgramTestCase {

    @Test
    public void firstLaunchShowsTheWelcomeGuideWhoseButtonLeadsToLogin() throws Exception {
        SplashActivity splash = launch();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.vp_splash);
        assertEquals(2, guide.getAdapter().getCount());
        // The login button exists only once the login form is shown, so null here proves the guide
        // came first.
        assertNull(splash.findViewById(R.id.cpb_login));
        View tryIt = splash.findViewById(R.id.but_splash_quickly_experience);
        assertFalse(tryIt.isClickable());

        // Index 1 is the last of the two pages counted above; false jumps there without a smooth
        // scroll.
        guide.setCurrentItem(1, false);
        waitUntil(() -> tryIt.isShown() && tryIt.isClickable());
        tryIt.performClick();
        waitUntil(() -> splash.findViewById(R.id.cpb_login) != null);

        assertTrue(splash.findViewById(R.id.et_username).isShown());
        assertTrue(splash.findViewById(R.id.et_password).isShown());
        assertTrue(splash.findViewById(R.id.cpb_login).isShown());
        assertFalse(AppConfig.isFirstLaunch());
    }

    @Test
    public void laterLaunchGoesStraightToLoginWithTheSavedUsername() throws Exception {
        // Both values are set before launch() because the activity chooses its screen as it
        // starts.
        AppConfig.setFirstLaunch(false);
        AppConfig.saveUsername("13800000001");

        SplashActivity splash = launch();
        waitUntil(() -> splash.findViewById(R.id.cpb_login) != null);

        assertNull(splash.findViewById(R.id.vp_splash));
        EditText username = (EditText) splash.findViewById(R.id.et_username);
        assertNotNull(username);
        assertEquals("13800000001", username.getText().toString());
    }
}
