/*
 * Switches the drawer pages inside one container, using static state shared by the whole process.
 * setup must be called first: until then, and after clear, show and getHomePage do nothing and
 * return nothing. Each page is found again by its tag, so a page is added only on its first show
 * and is hidden, not removed, when another page shows. current records the page last shown, so the
 * next show knows which page to hide.
 */
package cn.weldato.lightning.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.weldato.lightning.fragment.HomePageFragment;
import cn.weldato.lightning.fragment.MessageFragment;
import cn.weldato.lightning.fragment.PersonalCenterFragment;
import cn.weldato.lightning.fragment.SettingFragment;

/**
 * The pages of the home screen's content area, opened from the drawer: the home page (with its
 * tabs), the personal center, messages and settings. One shows at a time; each is made on first
 * use and kept, hidden, while another shows.
 */
public class FragmentHelper {
    /**
     * These numbers serve both as create's switch keys and inside the tags. Any other number
     * builds a home page under the tag "tag_menu_page_" plus that number.
     */
    public static final int PAGE_PERSONAL_CENTER = 0;
    public static final int PAGE_MESSAGE = 1;
    public static final int PAGE_HOME = 2;
    public static final int PAGE_SETTING = 3;
    /** The tag the home page is found by. */
    public static final String TAG_HOME_PAGE = "tag_home_page_fragment";

    private static FragmentManager manager;
    private static int containerId;
    /**
     * -1 means no page is shown yet, so show looks nothing up to hide.
     */
    private static int current = -1;

    /** Shows page in the container of fm, where the pages are kept from now on. */
    public static void setup(FragmentManager fm, int page, int container) {
        manager = fm;
        containerId = container;
        show(page);
    }

    /** Shows page, hiding the one shown before. */
    public static void show(int page) {
        // Returns before setup, after clear, or when page is already shown, so showing the same
        // page twice commits nothing.
        if (manager == null || page == current) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // The previous page is hidden rather than removed, so its fragment and state stay in the
        // manager.
        Fragment shown = current < 0 ? null : manager.findFragmentByTag(tag(current));
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment fragment = manager.findFragmentByTag(tag(page));
        if (fragment == null) {
            // The tag passed here is what later calls use to find the page again.
            transaction.add(containerId, create(page), tag(page));
        } else {
            transaction.show(fragment);
        }
        // The commit is allowed even after the activity has saved its state, so this change may be
        // missing if that state is restored.
        transaction.commitAllowingStateLoss();
        current = page;
    }

    /** The home page, once it was shown. */
    public static HomePageFragment getHomePage() {
        // Returns null before setup, after clear, or before the home page has been added.
        return manager == null ? null : (HomePageFragment) manager.findFragmentByTag(TAG_HOME_PAGE);
    }

    /** Forgets the manager and the page shown (the activity that held them is gone). */
    public static void clear() {
        manager = null;
        current = -1;
    }

    private static String tag(int page) {
        // For example, PAGE_MESSAGE gives "tag_menu_page_1" and PAGE_HOME gives TAG_HOME_PAGE.
        return page == PAGE_HOME ? TAG_HOME_PAGE : "tag_menu_page_" + page;
    }

    private static Fragment create(int page) {
        switch (page) {
            case PAGE_PERSONAL_CENTER:
                return new PersonalCenterFragment();
            case PAGE_MESSAGE:
                return new MessageFragment();
            case PAGE_SETTING:
                return new SettingFragment();
            default:
                // Covers PAGE_HOME and any number without a case of its own.
                return new HomePageFragment();
        }
    }
}
