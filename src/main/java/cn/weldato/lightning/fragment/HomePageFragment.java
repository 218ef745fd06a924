/*
 * Hosts the home screen's bottom tab bar and swaps four tab pages into one content frame through a
 * FragmentSwitcher keyed by the tab icon ids. onCreateView finds the views and starts a to-do
 * count request. onActivityCreated then wires the tab containers, shows the first page, follows
 * any push payload in the activity's intent and asks for the count again. Tab changes go through
 * selectTab, which marks one container selected, and then showTabFragment; the show methods skip
 * both steps when the tab already reads as selected. EventBus events, received from onCreate to
 * onDestroy, refresh the count and company dot, switch tabs and display new counts.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.EarningOngoingActivity;
import cn.weldato.lightning.activity.HomeActivity;
import cn.weldato.lightning.activity.LoanOngoingActivity;
import cn.weldato.lightning.activity.PaymentOngoingActivity;
import cn.weldato.lightning.activity.earnings.EarningIncomeUnEditableActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.config.CompanyDotType;
import cn.weldato.lightning.domain.Entity.PushData;
import cn.weldato.lightning.domain.eventobj.HomeFragmentSwitch;
import cn.weldato.lightning.domain.eventobj.HomePageTodoSub;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.eventobj.TodoCountUpdate;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.WaitCountList;
import cn.weldato.lightning.helper.FragmentSwitcher;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HomePageFragment extends BaseFragment implements View.OnClickListener {
    private ImageView tabIcon1;
    private ImageView tabIcon2;
    private ImageView tabIcon3;
    private ImageView tabIcon4;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;
    private View bottomLine;
    private View companyDot;

    private View tabGroup;
    /**
     * Clickable container ids in tab order; index i here pairs with the icon id
     * rb_home_page_(i+1), which is the key for that tab's page in the switcher.
     */
    private int[] tabViewIds = {R.id.rl_home_page_1, R.id.rl_home_page_2, R.id.rl_home_page_3, R.id.rl_home_page_4};
    private int selectedTab = 0;
    /**
     * Holds which theme applyTheme last applied, with true meaning the light one; because it
     * starts true, a first applyTheme(true) returns without touching any view, while
     * applyTheme(false) swaps to the white set.
     */
    private boolean firstTabActive = true;

    /**
     * One switcher for the fragment's whole life: pages created by show are found again by
     * getFragment in refreshTab and handed back by release in onDetach.
     */
    private FragmentSwitcher tabSwitcher = new FragmentSwitcher();
    private TextView waitReportText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_home_page, null);
        waitReportText = (TextView) rootView.findViewById(R.id.tv_new_wait_report);
        bottomLine = rootView.findViewById(R.id.view_line_home_page_bottom);
        tabGroup = rootView.findViewById(R.id.rg_home_page);

        tabIcon1 = (ImageView) rootView.findViewById(R.id.rb_home_page_1);
        tabIcon2 = (ImageView) rootView.findViewById(R.id.rb_home_page_2);
        tabIcon3 = (ImageView) rootView.findViewById(R.id.rb_home_page_3);
        tabIcon4 = (ImageView) rootView.findViewById(R.id.rb_home_page_4);

        tabText1 = (TextView) rootView.findViewById(R.id.tv_home_page_1);
        tabText2 = (TextView) rootView.findViewById(R.id.tv_home_page_2);
        tabText3 = (TextView) rootView.findViewById(R.id.tv_home_page_3);
        tabText4 = (TextView) rootView.findViewById(R.id.tv_home_page_4);

        companyDot = rootView.findViewById(R.id.tv_todo_company);
        // Sets the dot from CompanyDotType now; it is set again on a PageFlushObj with identify 7
        // and cleared when the company tab is opened.
        updateCompanyDot();

        // Starts the count request as soon as the view exists; onActivityCreated asks again
        // through refreshData, so two requests go out on first creation.
        loadWaitCount();

        return rootView;
    }

    void loadWaitCount() {
        // The callback gets this fragment and the class WaitCountList as the type of the reply;
        // the token and user id come from the current session.
        ApiClient.getTodoApi().getWaitCount(UserSession.getToken(), UserSession.getUserId(), new WaitCountCallback(this, ResUtils.getContext(), WaitCountList.class));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the switcher's fragments only when the manager reports false from isDestroyed();
        // otherwise the release is skipped.
        if (!getFragmentManager().isDestroyed()) {
            tabSwitcher.release(getFragmentManager());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: binding the listeners marks tab 0 selected before the first page is
        // shown, so the selected-state guards in showFirstTab and showSecondTab read a consistent
        // bar when a push asks for the second tab.
        bindTabClickListeners();
        handlePushRedirect();
        refreshData();
    }

    @Override
    public void onCreate(Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
        // Registered for the fragment's whole life, not only while its view exists; unregistering
        // in onDestroy keeps the default bus from holding the fragment afterward.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Code 16 asks for a fresh to-do count; any other code changes nothing here.
     */
    public void onEvent(EventBusObject messageEvent) {
        if (messageEvent.eventCode == 16) {
            refreshData();
        } else if (messageEvent.eventCode == 42) {
        }
    }

    public void onEvent(PageFlushObj pageFlushRead) {
        // Identify 7 re-reads both the company dot and the count; other identifiers are ignored.
        if (pageFlushRead.identify == 7) {
            updateCompanyDot();
            refreshData();
        }
    }

    /**
     * Main-thread delivery because switching tabs touches views and runs fragment transactions;
     * messageId 1 opens the second tab, 0 the first, and anything else is ignored.
     */
    public void onEventMainThread(HomeFragmentSwitch hfs) {
        if (hfs.messageId == 1) {
            showSecondTab();
        } else if (hfs.messageId == 0) {
            showFirstTab();
        }
    }

    public void onEventMainThread(TodoCountUpdate update) {
        showWaitCount(update.waitCount);
    }

    private void showWaitCount(int waitCount) {
        // Any positive count shows as text, e.g. 3 becomes "3"; zero or a negative count hides the
        // badge, and INVISIBLE keeps its space in the layout.
        if (waitCount > 0) {
            waitReportText.setVisibility(View.VISIBLE);
            waitReportText.setText("" + waitCount);
        } else {
            waitReportText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateCompanyDot() {
        // Visibility follows CompanyDotType.COMPANY_DOTE.shouldShow() on each call; nothing is
        // cached here.
        companyDot.setVisibility(
                CompanyDotType.COMPANY_DOTE.shouldShow() ? View.VISIBLE : View.INVISIBLE
        );
    }

    public void onEvent(HomePageTodoSub sub) {
    }

    public void applyTheme(boolean needLightTheme) {
        // Returns early when the requested theme is already applied, so repeated calls with the
        // same flag do no view work.
        if (firstTabActive != needLightTheme) {
            firstTabActive = needLightTheme;
            // Light theme: a white bottom line over a transparent bar with the default icon
            // selectors; the other branch uses a gray border, a white bar and the *_white
            // selectors.
            if (needLightTheme) {
                bottomLine.setBackgroundColor(Color.WHITE);
                tabGroup.setBackgroundColor(Color.TRANSPARENT);

                tabIcon1.setBackgroundResource(R.drawable.selector_home_icon_person);
                tabIcon2.setBackgroundResource(R.drawable.selector_home_icon_check);
                tabIcon3.setBackgroundResource(R.drawable.selector_home_icon_receipt);
                tabIcon4.setBackgroundResource(R.drawable.selector_home_icon_company);
            } else {
                bottomLine.setBackgroundColor(ResUtils.getColor(R.color.grayBorderColor));
                tabGroup.setBackgroundColor(Color.WHITE);

                tabIcon1.setBackgroundResource(R.drawable.selector_home_icon_person_white);
                tabIcon2.setBackgroundResource(R.drawable.selector_home_icon_check_white);
                tabIcon3.setBackgroundResource(R.drawable.selector_home_icon_receipt_white);
                tabIcon4.setBackgroundResource(R.drawable.selector_home_icon_company_white);
            }
        }
    }

    public void refreshData() {
        // The only data loaded here is the to-do count.
        loadWaitCount();
    }

    /**
     * Whether a sideways drag anywhere on the page opens the drawer (the older tabs allow it on
     * their pagers' first page only); when not, only a drag from the edge does.
     */
    public void setSlidingMenuEnabled(boolean enabled) {
        ((HomeActivity) getActivity()).getSlidingMenu().setTouchModeAbove(
                enabled ? SlidingMenu.TOUCHMODE_FULLSCREEN : SlidingMenu.TOUCHMODE_MARGIN);
    }

    /**
     * The older tabs' call after they acted on what waits for the user: the to-do count is read
     * again, and the page of tab position (0 person … 3 company) reloads once it was shown.
     */
    public void refreshTab(int position) {
        // The count is read again before the page refresh, whether or not that page exists.
        refreshData();
        // Positions 0..3 map to the same icon ids passed to tabSwitcher.show, so this finds the
        // page showTabFragment created; any other position throws ArrayIndexOutOfBoundsException.
        BaseFragment tab = tabSwitcher.getFragment(new int[]{R.id.rb_home_page_1, R.id.rb_home_page_2,
                R.id.rb_home_page_3, R.id.rb_home_page_4}[position]);
        if (tab != null) {
            tab.refresh();
        }
    }

    public void bindTabClickListeners() {
        for (int i = 0; i < tabViewIds.length; i++) {
            // Looked up through the activity, so the tab bar views must already be in the
            // activity's hierarchy when this runs.
            View tabView = getActivity().findViewById(tabViewIds[i]);
            tabView.setOnClickListener(this);

            // Only the first tab starts selected, matching the page handlePushRedirect shows
            // first.
            if (i == 0) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
    }

    public void handlePushRedirect() {
        // The first page is always shown first, so the content frame is filled before any redirect
        // below switches tabs or opens another activity on top.
        tabSwitcher.show(getFragmentManager(), R.id.rb_home_page_1, R.id.fl_home_page_content); // init default fragment

        PushData pushData = (PushData) getActivity().getIntent().getSerializableExtra("INTENT_PUSH_DATA");

        // open the page the push notification points to
        if (pushData != null) {
            // redirect_id picks the target: 1 the second tab, 2 payment in progress, 3 loan in
            // progress, 4 and 6 the income screen in view mode 1, 5, 7, 8 and 10 the same screen
            // in view mode 2, and 9 earnings in progress; any other value stays on the first tab.
            switch (pushData.redirect_id) {
                case 1:
                    showSecondTab();
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), PaymentOngoingActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), LoanOngoingActivity.class));
                    break;
                case 4:
                case 6:
                    Intent challengeIntent = new Intent(getActivity(), EarningIncomeUnEditableActivity.class);
                    challengeIntent.putExtra("INTENT_INCOME_ID", pushData.income_id);
                    challengeIntent.putExtra("INTENT_INCOME_VIEW", 1);
                    getContext().startActivity(challengeIntent);
                    break;
                case 5:
                case 7:
                case 8:
                case 10:
                    Intent intent = new Intent(getActivity(), EarningIncomeUnEditableActivity.class);
                    intent.putExtra("INTENT_INCOME_ID", pushData.income_id);
                    intent.putExtra("INTENT_INCOME_VIEW", 2);
                    getContext().startActivity(intent);
                    break;
                case 9:
                    startActivity(new Intent(getActivity(), EarningOngoingActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks exactly one container selected and clears the other three; the index is 0-based, so
     * selectTab(2) selects rl_home_page_3.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabViewIds.length; i++) {
            if (i == index) {
                getActivity().findViewById(tabViewIds[i]).setSelected(true);
            } else {
                getActivity().findViewById(tabViewIds[i]).setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_home_page_1:
                showFirstTab();
                break;
            case R.id.rl_home_page_2:
                showSecondTab();
                break;
            case R.id.rl_home_page_3:
                // Repeat clicks on the current tab are ignored, so its page is not shown again.
                if (!getActivity().findViewById(R.id.rb_home_page_3).isSelected()) {
                    selectTab(2);
                    showTabFragment(R.id.rb_home_page_3);
                }
                break;
            case R.id.rl_home_page_4:
                if (!getActivity().findViewById(R.id.rb_home_page_4).isSelected()) {
                    selectTab(3);
                    showTabFragment(R.id.rb_home_page_4);
                    // The dot is cleared only for a user with a company and only while it is
                    // visible, and CompanyDotType is told through dismiss().
                    if (UserSession.hasCompany() && companyDot.getVisibility() == View.VISIBLE) {
                        companyDot.setVisibility(View.INVISIBLE);
                        CompanyDotType.COMPANY_DOTE.dismiss();
                    }
                }
                break;
        }
    }

    public void showFirstTab() {
        // The selected-state guard keeps a HomeFragmentSwitch event or a push for the current tab
        // from showing its page again.
        if (!getActivity().findViewById(R.id.rb_home_page_1).isSelected()) {
            selectTab(0);
            showTabFragment(R.id.rb_home_page_1);
        }
    }

    public void showSecondTab() {
        if (!getActivity().findViewById(R.id.rb_home_page_2).isSelected()) {
            selectTab(1);
            showTabFragment(R.id.rb_home_page_2);
        }
    }

    private void showTabFragment(int fragmentId) {
        // Every page goes into fl_home_page_content; the icon id picks which page the switcher
        // shows.
        tabSwitcher.show(getFragmentManager(), fragmentId, R.id.fl_home_page_content);
    }
}
