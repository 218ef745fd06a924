/*
 * Closes the drawer and shows the home page. If the push names another company, it switches to
 * that company and waits for the switch to finish before opening the pushed page. Opening the page
 * stores the push data on the activity's intent and then asks the home page to act on it.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.domain.eventobj.SwitchToSpecificPage;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.navigation.FragmentHelper;
import cn.weldato.lightning.session.UserSession;

/**
 * A push was opened while the app runs: the home page shows, in the push's company (switched to
 * first when it is another one), and opens the page the push points to.
 */
class SwitchPageRunnable implements Runnable {
    private final SlidingMenuFragment fragment;
    private final Company company;
    private final SwitchToSpecificPage event;

    SwitchPageRunnable(SlidingMenuFragment fragment, Company company, SwitchToSpecificPage event) {
        this.fragment = fragment;
        this.company = company;
        this.event = event;
    }

    @Override
    public void run() {
        HomeActivity activity = (HomeActivity) fragment.getActivity();
        // The fragment may be detached by the time this runs, and nothing is done then.
        if (activity == null) {
            return;
        }
        activity.getSlidingMenu().showContent();
        FragmentHelper.show(FragmentHelper.PAGE_HOME);
        // A null company, or the one already current, skips the switch; company.id must not be
        // null here.
        if (company != null && !company.id.equals(UserSession.getCompanyId())) {
            // The rest runs in the callback, so the page opens only after the switch completes.
            CompanyItemClickListener.switchTo(activity, company, new Runnable() {
                @Override
                public void run() {
                    openPushedPage();
                }
            });
        } else {
            openPushedPage();
        }
    }

    private void openPushedPage() {
        HomePageFragment homePage = FragmentHelper.getHomePage();
        // If the home page does not exist or is not attached, the push is dropped.
        if (homePage == null || homePage.getActivity() == null) {
            return;
        }
        // The order matters: the data goes on the intent first, then the first tab is shown, and
        // only then the redirect runs.
        homePage.getActivity().getIntent().putExtra(HomeActivity.EXTRA_PUSH_DATA, event.pushData);
        homePage.showFirstTab();
        homePage.handlePushRedirect();
    }
}
