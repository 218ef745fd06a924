/*
 * Builds the company statistics page: a filter bar, a two-tab header (earning versus expense) and
 * a list area where a child fragment is shown for the current selection. FilterState holds the
 * mode (expense, payment, loan or earning) and, for expense, which of three views is chosen.
 * getFragmentType turns that state into the type number that FragmentSwitcher shows inside
 * fl_list_area. Clicks and the type menu change the state; then updateTabs redraws the header and
 * the filter type, and showCurrentFragment swaps the child. flushIfNeeded moves the mode back to
 * expense when the company has payment or loan switched off, and passes the flush flags on to
 * every cached child.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.helper.FragmentSwitcher;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.FilterChangeListener;
import cn.weldato.lightning.view.filter.FilterGroup;
import cn.weldato.lightning.view.filter.HorizentalList;

import com.fenchtose.tooltip.Tooltip;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CompanyFragment extends BaseFragment implements View.OnClickListener {
    private FrameLayout rootLayout;
    private ViewGroup contentContainer;
    private ViewGroup tabContainer;
    private ViewGroup listArea;
    /**
     * Filter bar found in initViews and given filterItems there; it is null until then.
     */
    private HorizentalList<FilterCategory<FilterList.FilterItem>> filterList;
    private List<FilterCategory<FilterList.FilterItem>> filterItems = new ArrayList<>();
    private FilterCallback filterCallback = new FilterCallback();

    private View trendTab;
    private View pieTab;
    private View listTab;
    View expenseTab;
    private View earningTab;
    private TextView titleView;
    private View earningLine;
    private View baoxiaoLine;
    private Tooltip tooltip;

    private static final int TAB_TREND_UNUSED = 0;
    private static final int TAB_PIE_UNUSED = 1;

    /**
     * Looks up and shows child fragments by the type number that FilterState.getFragmentType
     * produces.
     */
    private FragmentSwitcher filterHelper = new FragmentSwitcher();

    /**
     * The only FilterState instance; getFragmentType reads through this field rather than through
     * its own instance.
     */
    FilterState filterState = new FilterState();

    public BaseFragment getCurrentFragment() {
        return filterHelper.getFragment(filterState.getFragmentType());
    }

    public HorizentalList<FilterCategory<FilterList.FilterItem>> getFilterList() {
        return filterList;
    }

    public CompanyFragment() {
        // Category ids 1 to 4 are the type numbers later passed to getFilterValues; of these, only
        // the invoice group is given items here.
        filterItems.add(new FilterGroup(1, ResUtils.getString(R.string.personnel)));
        filterItems.add(new FilterGroup(2, ResUtils.getString(R.string.subject)));
        filterItems.add(new FilterGroup(3, ResUtils.getString(R.string.project))) ;
        FilterGroup invoiceGroup = new FilterGroup(4,
                ResUtils.getString(R.string.invoice));
        ArrayList<FilterList.FilterItem> invoiceItems = new ArrayList<>();
        // Select-all (id -1) starts checked, while invoice (1) and no invoice (0) start unchecked.
        FilterList.FilterItem selectAllItem = new FilterList.FilterItem(-1, ResUtils.getString(R.string.select_all));
        selectAllItem.setChecked(true);
        FilterList.FilterItem invoiceItem = new FilterList.FilterItem(1, ResUtils.getString(R.string.invoice));
        invoiceItem.setChecked(false);
        FilterList.FilterItem noInvoiceItem = new FilterList.FilterItem(0, ResUtils.getString(R.string.invoice_no));
        noInvoiceItem.setChecked(false);
        invoiceItems.add(selectAllItem);
        invoiceItems.add(invoiceItem);
        invoiceItems.add(noInvoiceItem);
        invoiceGroup.setItems(invoiceItems);
        filterItems.add(invoiceGroup);
        // The last category is built with a reference back to this fragment.
        filterItems.add(new CompanyFilterCategory(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so events also arrive while the view is
        // destroyed.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onEvent runs on the posting thread, unlike onEventMainThread. Code 22 calls dismissAll and
     * resetFilters on the filter bar; other codes are ignored.
     */
    public void onEvent(EventBusObject eventBusObject) {
        if (eventBusObject.eventCode == 22) {
            filterList.dismissAll();
            filterList.resetFilters();
        }
    }


    /**
     * Per-mode child type numbers: expense uses expenseTabType (0 trend, 1 pie, 2 list, set by the
     * chart tabs), while payment, loan and earning have fixed types 3, 4 and 5.
     */
    class FilterState {
        public static final int MODE_EXPENSE = 0;//报销
        public static final int MODE_PAYMENT = 1;//付款
        public static final int MODE_LOAN = 2;//出借
        public static final int MODE_EARNING = 3;//收入

        public int mode = MODE_EXPENSE;
        public int expenseTabType = 2;
        public int paymentType = 3;
        public int loanType = 4;
        public int earningType = 5;

        private FilterState() {
        }

        // type of the child fragment shown for the current mode
        public int getFragmentType() {
            // Returns -1 for a mode outside the four constants. Example: MODE_EXPENSE with the pie
            // tab chosen gives 1, and MODE_LOAN gives 4.
            int tabType = -1;
            if (filterState.mode == MODE_EXPENSE) {
                //报销
                tabType = filterState.expenseTabType;
            } else if (filterState.mode == MODE_PAYMENT) {
                //付款
                tabType = filterState.paymentType;
            } else if (filterState.mode == MODE_LOAN) {
                //出借
                tabType = filterState.loanType;
            } else if (filterState.mode == MODE_EARNING) {
                //收入
                tabType = filterState.earningType;
            }
            return tabType;
        }
    }

    final void showCurrentFragment() {
        // Shows the child for the current type inside fl_list_area through the child fragment
        // manager.
        filterHelper.showFragment(getChildFragmentManager(), filterState.getFragmentType(), R.id.fl_list_area);
    }

    public List<Integer> getFilterValues(int type) {
        // type is a category id; for example, 4 returns the checked invoice ids among -1, 1 and 0.
        return filterList.getCheckedIds(type);
    }

    @Override
    public void flushIfNeeded() {
        if (isShouldFlush()) {
            setShouldFlush(false);
            // A mode whose feature the company has switched off falls back to expense; the expense
            // and earning modes are left as they are.
            if (!UserSession.getCompany().isPaymentOpen()) {
                //付款没打开
                if (filterState.mode == FilterState.MODE_PAYMENT) {
                    filterState.mode = FilterState.MODE_EXPENSE;
                }
            }
            if (!UserSession.getCompany().isLoanOpen()) {
                //出借单子没打开
                if (filterState.mode == FilterState.MODE_LOAN) {
                    filterState.mode = FilterState.MODE_EXPENSE;
                }
            }

            updateTabs();
            showCurrentFragment();
            // Every cached child is flagged, but only the one now on screen flushes at once; the
            // rest keep shouldFlush set. The delete-last flag is copied as is and is not cleared
            // here.
            SparseArray<BaseFragment> temps = filterHelper.getFragments();
            for (int i = 0; i < temps.size(); i ++) {
                BaseFragment f = temps.valueAt(i);
                f.setDeleteLast(isDeleteLast());
                f.setShouldFlush(true);
                if (this.getCurrentFragment() == f) {
                    f.flushIfNeeded();
                }
            }
            // An open type menu is closed, because its entries depend on the company settings just
            // read again.
            if (tooltip != null) {
                tooltip.dismiss();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootLayout and contentContainer are created once and kept across view recreation, so
        // filters, tabs and state survive and initViews does nothing after its first run.
        if (rootLayout == null) {
            rootLayout = new FrameLayout(getActivity());
        }
        initViews();
        return rootLayout;
    }

    private void initViews() {
        if (contentContainer == null) {
            contentContainer = (ViewGroup) View.inflate(getActivity(), R.layout.fragment_expense_company, null);
            tabContainer = (ViewGroup) contentContainer.findViewById(R.id.ll_tabs);
            listArea = (ViewGroup) contentContainer.findViewById(R.id.fl_list_area);
            filterList = (HorizentalList) contentContainer.findViewById(R.id.hl_filter_hlist);
            // The filter bar receives its categories and the list area before its change listener
            // is attached.
            filterList.setItems(filterCallback, filterItems, listArea);

            trendTab = contentContainer.findViewById(R.id.tab_trend);
            trendTab.setOnClickListener(this);
            pieTab = contentContainer.findViewById(R.id.tab_pie);
            pieTab.setOnClickListener(this);
            listTab = contentContainer.findViewById(R.id.tab_list);
            listTab.setOnClickListener(this);

            expenseTab = contentContainer.findViewById(R.id.ll_expense);
            expenseTab.setOnClickListener(this);
            earningTab = contentContainer.findViewById(R.id.ll_earning);
            earningTab.setOnClickListener(this);
            titleView = (TextView) contentContainer.findViewById(R.id.tv_page_title);
            earningLine = contentContainer.findViewById(R.id.v_line_earning);
            baoxiaoLine = contentContainer.findViewById(R.id.v_line_baoxiao);
            filterList.setOnFilterChangedListener(new CompanyFilterChangedListener(this));
            rootLayout.addView(contentContainer);
            // updateTabs dereferences every tab view, so it can only run once they have all been
            // found. The initial state is expense mode, list view, expense tab.
            updateTabs();
            showCurrentFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // The chart tabs change only expenseTabType and leave the mode alone; they are visible
        // only in expense mode.
        switch (v.getId()) {
            case R.id.tab_trend:
                //走势
                filterState.expenseTabType = 0;
                updateTabs();
                showCurrentFragment();
                break;
            case R.id.tab_pie:
                //饼状图
                filterState.expenseTabType = 1;
                updateTabs();
                showCurrentFragment();
                break;
            case R.id.tab_list:
                //列表
                filterState.expenseTabType = 2;
                updateTabs();
                showCurrentFragment();
                break;
            case R.id.ll_earning:
                //收入
                if (tabIndex != 0) {
                    tabIndex = 0;
                    updateTabs();
                    filterState.mode = FilterState.MODE_EARNING;
                    updateTabs();
                    showCurrentFragment();
                }
                break;
            case R.id.ll_expense:
                //报销+付款+出借
                if (tabIndex == 1) {
                    //选择type
                    showTypeMenu();
                } else {
                    tabIndex = 1;
                    filterState.mode = defaultExpenseType;
                    updateTabs();
                    showCurrentFragment();
                }
                break;
        }
    }

    // 0: earning tab, 1: expense tab
    private int tabIndex = 1;

    /**
     * Mode used when returning to the expense tab from earning; it starts as plain expense.
     */
    int defaultExpenseType = FilterState.MODE_EXPENSE;

    private void showTypeMenu() {
        // A menu that is still attached to a parent is open, so a second tap does not stack
        // another one.
        if (tooltip != null && tooltip.getParent() != null) {
            return;
        }
        // LinkedHashMap keeps insertion order, so entries appear as expense first, then payment
        // and loan only when the company has them switched on.
        LinkedHashMap<String, View.OnClickListener> items = new LinkedHashMap<>();
        items.put(ResUtils.getString(R.string.expense), new ExpenseMenuClickListener(this));
        if (UserSession.getCompany().isPaymentOpen()) {
            items.put(ResUtils.getString(R.string.pay_apply), new PaymentMenuClickListener(this));
        }
        if (UserSession.getCompany().isLoanOpen()) {
            items.put(ResUtils.getString(R.string.loan_apply), new LoanMenuClickListener(this));
        }

        // The expense tab is marked selected while the menu is shown, and the dismiss listener
        // gets a reference to this fragment.
        expenseTab.setSelected(true);
        tooltip = DialogUtils.showTooltipMenu(items, expenseTab, (ViewGroup) getView(), new TypeMenuDismissListener(this));
    }

    final void updateTabs() {
        // INVISIBLE rather than GONE keeps the chart tabs' space, so the header does not shift
        // between modes.
        int visibility = View.VISIBLE;
        if (filterState.mode == FilterState.MODE_EXPENSE) {
            //此时才可以变换tab
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        trendTab.setVisibility(visibility);
        pieTab.setVisibility(visibility);
        listTab.setVisibility(visibility);
        //tab是否被高亮
        trendTab.setSelected(filterState.expenseTabType == 0);
        pieTab.setSelected(filterState.expenseTabType == 1);
        listTab.setSelected(filterState.expenseTabType == 2);
        //筛选条件的init
        if (filterState.mode == FilterState.MODE_EXPENSE) {
            titleView.setText(R.string.expense);
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.REPORT);
            }
        } else if (filterState.mode == FilterState.MODE_LOAN) {
            titleView.setText(R.string.loan_apply);
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.LOAN);
            }
        } else if (filterState.mode == FilterState.MODE_PAYMENT) {
            titleView.setText(R.string.pay_apply);
            if (getFilterList() != null) {
                getFilterList().setFilterType(HorizentalList.FilterType.PAYMENT);
            }
        } else if (filterState.mode == FilterState.MODE_EARNING) {
            //收入
            if (getFilterList() != null) {
                // Earning mode sets only the filter type; the title keeps its previous text.
                getFilterList().setFilterType(HorizentalList.FilterType.EARNING);
            }
        }

        // The active header tab is fully opaque with its underline visible, and the other is at
        // half opacity with its underline hidden. Example: tabIndex 0 gives earning 1.0 with its
        // line shown and expense 0.5 with its line hidden.
        earningTab.setAlpha(tabIndex == 0 ? 1.0F : 0.5F);
        earningLine.setVisibility(tabIndex == 0 ? View.VISIBLE : View.INVISIBLE);
        expenseTab.setAlpha(tabIndex == 1 ? 1.0F : 0.5F);
        baoxiaoLine.setVisibility(tabIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        // Any selection in the filter bar is cleared on every tab update.
        filterList.clearSelection();
    }

    /**
     * Callback handed to the filter bar together with the categories; it reports type 1.
     */
    public class FilterCallback implements FilterChangeListener {
        @Override
        public int getType() {
            return 1;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The helper receives this fragment after the base-class detach has run.
        StringUtils.clearChildFragmentManager(this);
    }
}
