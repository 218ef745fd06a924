/*
 * Shows one of up to four child list fragments (expense, payment apply, loan, earning) inside a
 * single container and keeps one filter bar above them that every child reads through
 * getFilterList. currentType chooses which child is visible and which filter type the bar uses.
 * currentTab chooses which of the two tabs is highlighted. Tapping the expense tab while it is
 * already active opens a popup menu for choosing among expense, payment and loan. loadData pushes
 * clear and refresh flags to every child that exists but loads only the visible one. An EventBus
 * event with code 22 resets the filters.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.fragment.homepage.expense.base.EarningListFragment;
import cn.weldato.lightning.fragment.homepage.expense.base.ExpenseLoanListFragment;
import cn.weldato.lightning.fragment.homepage.expense.person.BaoxiaoFragment;
import cn.weldato.lightning.fragment.homepage.expense.person.PayApplyFragment;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.FilterChangeListener;
import cn.weldato.lightning.view.filter.FilterGroup;
import cn.weldato.lightning.view.filter.HorizentalList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PersonFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Values for currentTab: only the earning tab and the expense tab exist, and the expense tab
     * covers the expense, payment and loan types.
     */
    private static final int TAB_EARNING = 0;
    private static final int TAB_EXPENSE = 1;

    /**
     * Values for currentType. Each one maps to a single child fragment, a tag and a filter type in
     * showCurrentFragment.
     */
    static final int TYPE_EXPENSE = 0;
    static final int TYPE_PAYMENT = 1;
    static final int TYPE_LOAN = 2;
    static final int TYPE_EARNING = 3;

    /**
     * The filter bar shared by every child list. It is null until onCreateView runs, so each use
     * before then is guarded.
     */
    private HorizentalList<FilterCategory<FilterList.FilterItem>> filterList;
    private FrameLayout listContainer;
    private BaoxiaoFragment baoxiaoFragment;
    private PayApplyFragment payApplyFragment;
    View expenseTab;
    private com.fenchtose.tooltip.Tooltip popup;
    private TextView titleText;
    private ExpenseLoanListFragment loanFragment;
    private EarningListFragment earningFragment;
    private View earningTab;
    private View earningLine;
    private View baoxiaoLine;

    /**
     * The categories are built once in the constructor and handed to the filter bar in
     * onCreateView. Selections therefore live as long as this fragment instance, not just as long
     * as its view.
     */
    private List<FilterCategory<FilterList.FilterItem>> filterItems = new ArrayList<>();
    private FilterChangeListener filterListener = new PersonFilterListener(this);

    /**
     * Builds four categories in bar order: subject (group 2), project (group 3), invoice (group 4)
     * with three preset states, and a date filter that gets a reference to this fragment.
     */
    public PersonFragment() {
        // 初始化筛选器
        filterItems.add(new FilterGroup(2, ResUtils.getString(R.string.subject)));
        filterItems.add(new FilterGroup(3, ResUtils.getString(R.string.project)));
        FilterGroup invoiceGroup = new FilterGroup(4, ResUtils.getString(R.string.invoice));
        ArrayList<FilterList.FilterItem> invoiceStates = new ArrayList<>();
        // The item with id -1 starts checked. The items with ids 1 and 0 start unchecked.
        FilterList.FilterItem selectAll = new FilterList.FilterItem(-1, ResUtils.getString(R.string.select_all));
        selectAll.setChecked(true);
        FilterList.FilterItem invoiceUploaded = new FilterList.FilterItem(1, ResUtils.getString(R.string.invoice));
        invoiceUploaded.setChecked(false);
        FilterList.FilterItem invoiceNo = new FilterList.FilterItem(0, ResUtils.getString(R.string.invoice_no));
        invoiceNo.setChecked(false);
        invoiceStates.add(selectAll);
        invoiceStates.add(invoiceUploaded);
        invoiceStates.add(invoiceNo);
        invoiceGroup.setFilterItems(invoiceStates);
        filterItems.add(invoiceGroup);
        filterItems.add(new PersonDateFilter(this));
    }

    @Override
    public String getTitle() {
        return "费用-个人";
    }

    /**
     * Called on the main thread for every EventBusObject posted while this fragment is registered.
     * Only code 22 is handled: it closes any open filter popups and then resets the filter values.
     */
    public void onEventMainThread(EventBusObject eventObj) {
        if (eventObj.eventCode == 22) {
            filterList.dismissAll();
            filterList.resetFilters();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps this fragment subscribed
        // for its whole lifetime, including while its view is destroyed.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    @Override
    public void loadData() {
        // The flag is cleared first, so repeated calls do nothing until someone sets it again.
        if (isNeedRefresh()) {
            setNeedRefresh(false);
            // 没有支付申请或者借款申请权限重置为报销
            if (!UserSession.getCurrentUser().isPaymentOpen() && currentType == TYPE_PAYMENT)
                currentType = TYPE_EXPENSE;

            // As with payment above, a saved loan type falls back to expense when the current user
            // has no loan permission. This must happen before showCurrentFragment so that the
            // hidden type is never shown.
            if (!UserSession.getCurrentUser().isLoanOpen() && currentType == TYPE_LOAN)
                currentType = TYPE_EXPENSE;

            // showCurrentFragment creates the current child if it does not exist yet, so the flag
            // loop below always reaches the visible child.
            showCurrentFragment();
            updateTabs();

            // Every existing child gets the same clear flag and a refresh request, but only the
            // visible one loads now. For EarningListFragment and the list bases, a hidden child
            // applies the flags later in onHiddenChanged when it is shown again.
            if (baoxiaoFragment != null) {
                baoxiaoFragment.setNeedClear(isNeedClear());
                baoxiaoFragment.setNeedRefresh(true);
                if (getCurrentType() == TYPE_EXPENSE) {
                    baoxiaoFragment.loadData();
                }
            }
            if (payApplyFragment != null) {
                payApplyFragment.setNeedClear(isNeedClear());
                payApplyFragment.setNeedRefresh(true);
                if (getCurrentType() == TYPE_PAYMENT)
                    payApplyFragment.loadData();
            }
            if (loanFragment != null) {
                loanFragment.setNeedClear(isNeedClear());
                loanFragment.setNeedRefresh(true);
                if (getCurrentType() == TYPE_LOAN)
                    loanFragment.loadData();
            }
            if (earningFragment != null) {
                earningFragment.setNeedClear(isNeedClear());
                earningFragment.setNeedRefresh(true);
                if (getCurrentType() == TYPE_EARNING)
                    earningFragment.loadData();
            }
            // Any open expense menu is closed after a reload.
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    /**
     * After the process is recreated, the child manager restores the children under their tags
     * while these fields are still null. Looking them up by tag first stops showCurrentFragment
     * from adding a second copy.
     */
    private void findRestoredFragments() {
        if (baoxiaoFragment == null)
            baoxiaoFragment = (BaoxiaoFragment) getChildFragmentManager().findFragmentByTag("person_expense");
        if (payApplyFragment == null)
            payApplyFragment = (PayApplyFragment) getChildFragmentManager().findFragmentByTag("person_payment");
        if (loanFragment == null)
            loanFragment = (ExpenseLoanListFragment) getChildFragmentManager().findFragmentByTag("person_loan");
        if (earningFragment == null)
            earningFragment = (EarningListFragment) getChildFragmentManager().findFragmentByTag("person_earning");
    }

    /**
     * 展示当前类型的fragment，隐藏其他fragment
     */
    public void showCurrentFragment() {
        // Each branch follows the same steps: create the child if needed and add it under its tag,
        // show it, hide every other existing child, commit, then switch the filter bar type. For
        // example, the first switch from payment to loan creates the loan list, adds it, shows it
        // and hides the payment list.
        findRestoredFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (getCurrentType() == TYPE_EXPENSE) {
            if (baoxiaoFragment == null) {
                baoxiaoFragment = new BaoxiaoFragment();
                transaction.add(R.id.fl_exp_person_list, baoxiaoFragment, "person_expense");
            }
            transaction.show(baoxiaoFragment);
            if (payApplyFragment != null) {
                transaction.hide(payApplyFragment);
            }
            if (loanFragment != null) {
                transaction.hide(loanFragment);
            }
            if (earningFragment != null) {
                transaction.hide(earningFragment);
            }
            transaction.commit();
            // The filter bar is null before onCreateView. onCreateView calls this method again
            // after creating the bar, so the type is still set.
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.REPORT);
            }
        } else if (getCurrentType() == TYPE_PAYMENT) {
            if (payApplyFragment == null) {
                payApplyFragment = new PayApplyFragment();
                transaction.add(R.id.fl_exp_person_list, payApplyFragment, "person_payment");
            }
            transaction.show(payApplyFragment);
            if (baoxiaoFragment != null) {
                transaction.hide(baoxiaoFragment);
            }
            if (loanFragment != null) {
                transaction.hide(loanFragment);
            }
            if (earningFragment != null) {
                transaction.hide(earningFragment);
            }
            transaction.commit();
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.PAYMENT);
            }
        } else if (getCurrentType() == TYPE_LOAN) {
            if (loanFragment == null) {
                loanFragment = new ExpenseLoanListFragment();
                Bundle b = new Bundle();
                // View type 2 is what makes EarningListFragment.findParentFilter treat its parent
                // as a PersonFragment. View type 1 would cast the parent to CompanyFragment
                // instead.
                b.putInt("ARG_VIEW_TYPE", 2);
                loanFragment.setArguments(b);
                transaction.add(R.id.fl_exp_person_list, loanFragment, "person_loan");
            }
            transaction.show(loanFragment);
            if (baoxiaoFragment != null) {
                transaction.hide(baoxiaoFragment);
            }
            if (payApplyFragment != null) {
                transaction.hide(payApplyFragment);
            }
            if (earningFragment != null) {
                transaction.hide(earningFragment);

            }
            transaction.commit();
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.LOAN);
            }
        } else if (getCurrentType() == TYPE_EARNING) {
            if (earningFragment == null) {
                earningFragment = new EarningListFragment();
                Bundle b = new Bundle();
                b.putInt("ARG_VIEW_TYPE", 2);
                earningFragment.setArguments(b);
                transaction.add(R.id.fl_exp_person_list, earningFragment, "person_earning");
            }
            transaction.show(earningFragment);
            if (baoxiaoFragment != null) {
                transaction.hide(baoxiaoFragment);
            }
            if (payApplyFragment != null) {
                transaction.hide(payApplyFragment);
            }
            if (loanFragment != null) {
                transaction.hide(loanFragment);
            }
            transaction.commit();
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.EARNING);
            }
        }
    }

    /**
     * Starts at expense. loadData may replace it with expense when the user lacks the permission
     * for the saved type.
     */
    int currentType = TYPE_EXPENSE;

    public int getCurrentType() {
        return currentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view used by updateTabs and showCurrentFragment is looked up here before those two
        // methods run at the end.
        View v = View.inflate(getActivity(), R.layout.view_person_filter, null);
        listContainer = (FrameLayout) v.findViewById(R.id.fl_exp_person_list);
        filterList = (HorizentalList) v.findViewById(R.id.hl_filter_hlist);
        filterList.setItems(filterListener, filterItems, listContainer);
        filterList.setOnFilterChangedListener(new PersonFilterChangedListener(this));
        expenseTab = v.findViewById(R.id.ll_expense);
        expenseTab.setOnClickListener(this);
        earningTab = v.findViewById(R.id.ll_earning);
        earningTab.setOnClickListener(this);
        earningLine = v.findViewById(R.id.v_line_earning);
        baoxiaoLine = v.findViewById(R.id.v_line_baoxiao);
        titleText = (TextView) v.findViewById(R.id.tv_page_title);
        // updateTabs needs titleText, both tabs, both underlines and filterList, which are all
        // assigned above.
        updateTabs();
        showCurrentFragment();
        return v;
    }

    public HorizentalList<FilterCategory<FilterList.FilterItem>> getFilterList() {
        return filterList;
    }

    /**
     * Starts on the expense tab, which matches currentType starting at TYPE_EXPENSE.
     */
    private int currentTab = TAB_EXPENSE;

    /**
     * The type restored when the user leaves the earning tab for the expense tab.
     */
    int defaultType = TYPE_EXPENSE;

    @Override
    public void onClick(View v) {
        // Tapping the earning tab only acts when another tab is active. updateTabs has no title
        // for TYPE_EARNING, so the title keeps the text it had before.
        switch (v.getId()) {
            case R.id.ll_earning:
                if (currentTab != TAB_EARNING) {
                    currentTab = TAB_EARNING;
                    updateTabs();
                    currentType = TYPE_EARNING;
                    showCurrentFragment();
                    updateTabs();
                }
                break;
            case R.id.ll_expense:
                // A second tap on the already active expense tab opens the type menu. Otherwise
                // the tap switches back to defaultType rather than to the last expense-side type
                // used.
                if (currentTab == TAB_EXPENSE) {
                    showExpenseMenu();
                } else {
                    currentTab = TAB_EXPENSE;
                    currentType = defaultType;
                    updateTabs();
                    showCurrentFragment();
                }

                break;
        }
    }

    /**
     * The active tab is drawn at full opacity with its underline visible, and the other tab at 0.5
     * with its underline invisible. Every call also clears the filter bar's selection.
     */
    public void updateTabs() {
        if (currentType == TYPE_EXPENSE) {
            titleText.setText(R.string.expense);
        } else if (currentType == TYPE_LOAN) {
            titleText.setText(R.string.loan_apply);
        } else if (currentType == TYPE_PAYMENT) {
            titleText.setText(R.string.pay_apply);
        }
        earningTab.setAlpha(currentTab == TAB_EARNING ? 1 : 0.5f);
        earningLine.setVisibility(currentTab == TAB_EARNING ? View.VISIBLE : View.INVISIBLE);
        expenseTab.setAlpha(currentTab == TAB_EXPENSE ? 1 : 0.5f);
        baoxiaoLine.setVisibility(currentTab == TAB_EXPENSE ? View.VISIBLE : View.INVISIBLE);
        filterList.clearSelection();
    }

    private void showExpenseMenu() {
        // A new menu is built only when none exists or the previous one has been detached from the
        // view tree, so repeated taps do not stack popups.
        if (popup == null || popup.getParent() == null) {
            // LinkedHashMap keeps insertion order, so the menu lists expense first, then payment
            // and loan only when the user has those permissions.
            LinkedHashMap<String, View.OnClickListener> menuItems = new LinkedHashMap<>();
            menuItems.put(ResUtils.getString(R.string.expense), new ExpenseMenuListener(this));
            if (UserSession.getCurrentUser().isPaymentOpen()) {
                menuItems.put(ResUtils.getString(R.string.pay_apply), new PayApplyMenuListener(this));
            }
            if (UserSession.getCurrentUser().isLoanOpen()) {
                menuItems.put(ResUtils.getString(R.string.loan_apply), new LoanApplyMenuListener(this));
            }
            expenseTab.setSelected(true);
            popup = DialogUtils.showPopupMenu(menuItems, expenseTab, (ViewGroup) getView(), new ExpenseMenuDismissListener(this));
        }
    }

}
