/*
 * Shows a horizontal strip of filter-category tabs and manages the popups that list each
 * category's options. setItems must run first: it adds one equally wide tab per category and
 * creates a panel popup and a dropdown popup over the given container. Tapping a tab opens the
 * dropdown with the options already held by that category, or first fetches them through the API
 * and opens it when the response arrives. A choice in the dropdown is passed on to the
 * OnFilterChangedListener. Callers then read the checked option ids back for each filter id, and
 * they can reset them or hide tabs by FilterType.
 */
package cn.weldato.lightning.view.filter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.domain.protocol.FilterList.FilterItem;
import cn.weldato.lightning.network.BaseRequestCallback;
import cn.weldato.lightning.network.RequestService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * HListItem is the category type, and each one holds a mutable list of FilterItem options that
 * this view fills, checks and clears.
 */
public class HorizentalList<HListItem extends FilterCategory<FilterItem>> extends LinearLayout {

    /**
     * Both popups stay null until setItems runs, which is why dismissAll and clearSelection check
     * them for null.
     */
    FilterPanelList<FilterItem, HListItem> primaryList;
    FilterDropdownList<FilterItem, HListItem> secondaryList;
    private List<HListItem> items;
    private RequestService api = ApiClient.getService();
    private ViewGroup container;
    private static final int ITEM_WIDTH = 312;

    /**
     * This listener is optional; while it is null, choices made in the dropdown are not reported.
     */
    OnFilterChangedListener filterChangedListener;

    public HorizentalList(Context context) {
        this(context, null);
    }

    public HorizentalList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizentalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
        // The layout transition animates the tabs when applyFilterType hides or shows them.
        setLayoutTransition(new LayoutTransition());
    }

    /**
     * Closes both popups if they are open but leaves the tabs' selected state as it is.
     */
    public void dismissAll() {
        if (primaryList != null && primaryList.isShowing()) {
            primaryList.dismiss();
        }
        if (secondaryList != null && secondaryList.isShowing()) {
            secondaryList.dismiss();
        }
    }

    /**
     * Unlike dismissAll, this calls close on any open popup and also clears the selected state of
     * every tab.
     */
    public void clearSelection() {
        if (primaryList != null && primaryList.isShowing()) {
            primaryList.close();
        }
        if (secondaryList != null && secondaryList.isShowing()) {
            secondaryList.close();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(false);
        }
    }

    /**
     * PAYMENT and any other type, REPORT included, show every tab. LOAN keeps only filter ids 1
     * and 7, and EARNING keeps only 1, 3 and 8. Tabs without the category tag keep their current
     * visibility. For example, LOAN over tabs 1, 2, 3 and 7 hides 2 and 3.
     */
    public void applyFilterType(FilterType type) {
        if (type == FilterType.PAYMENT) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(View.VISIBLE);
            }
        } else if (type == FilterType.LOAN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                FilterCategory hli = (FilterCategory) child.getTag(R.id.filter_tag_hlistitem);
                if (hli != null) {
                    if (hli.getFilterId() != 1 && hli.getFilterId() != 7) {
                        child.setVisibility(View.GONE);
                    } else {
                        child.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (type == FilterType.EARNING) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                FilterCategory hli = (FilterCategory) child.getTag(R.id.filter_tag_hlistitem);
                if (hli != null) {
                    if (hli.getFilterId() != 1 && hli.getFilterId() != 8 && hli.getFilterId() != 3) {
                        child.setVisibility(View.GONE);
                    } else {
                        child.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFilterType(FilterType type) {
        applyFilterType(type);
    }

    /**
     * Each call makes new popups and appends tabs without removing the ones already there, and
     * items must not be null. The last tab has its divider hidden.
     */
    public void setItems(final FilterChangeListener changeListener,
                         List<HListItem> items, final ViewGroup contianer) {
        this.items = items;
        this.container = contianer;
        primaryList = new FilterPanelList<FilterItem, HListItem>(getContext(), contianer);
        secondaryList = new FilterDropdownList<FilterItem, HListItem>(getContext(), contianer);
        for (int i = 0; i < items.size(); i++) {
            final HListItem item = items.get(i);
            final FilterItemView itemView = new FilterItemView(getContext());
            itemView.setTitle(item.getTitle());
            if (i == items.size() - 1) {
                itemView.hideDivider();
            }
            View v = itemView.getView();
            // The category is stored on the tab so that applyFilterType can read its filter id.
            v.setTag(R.id.filter_tag_hlistitem, item);
            // Every tab gets the same weight of 1, so the tabs split the strip's width evenly.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            addView(v, params);
            v.setOnClickListener(new ItemClickListener(itemView, item, changeListener));
        }
    }

    /**
     * Requires setItems to have run. For every category except filter id 4, the option list is
     * emptied, so the next tap on that tab fetches the options again. For category 4, the list is
     * kept, only the option with id -1 is checked and all the others are unchecked.
     */
    public void resetFilters() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFilterId() != 4) {
                items.get(i).getFilterItems().clear();
            } else {
                List<FilterItem> filteredItems = items.get(i).getFilterItems();
                for (FilterItem fi : filteredItems) {
                    if (fi.id == -1) {
                        fi.setChecked(true);
                        continue;
                    }
                    fi.setChecked(false);
                }
            }
        }
    }

    /**
     * Collects the ids of the checked options from every category whose filter id matches, so two
     * categories with the same id are merged into one list. The result is empty if nothing is
     * checked or setItems has not run.
     */
    public List<Integer> getCheckedIds(int filterId) {
        List<Integer> ids = new ArrayList<Integer>();
        if (items != null) {
            for (HListItem item : items) {
                if (item.getFilterId() == filterId) {
                    for (FilterItem fi : item.getFilterItems()) {
                        if (fi.isChecked()) {
                            ids.add(fi.id);
                        }
                    }
                }
            }
        }
        return ids;
    }

    public List<Integer> getSelectedValues(int filterId) {
        return getCheckedIds(filterId);
    }

    public List<Integer> getSelectedIds(int filterId) {
        return getCheckedIds(filterId);
    }

    /**
     * Maps filter ids 1 to 5 to a dimension name and sends an "expenseFilter" event. Any other id
     * sends the event with a null dimension value.
     */
    public void trackFilterDimension(int filterId) {
        String trackDimension = null;
        switch (filterId) {
            case 1:
                trackDimension = "user";
                break;
            case 2:
                trackDimension = "subject";
                break;
            case 3:
                trackDimension = "project";
                break;
            case 4:
                trackDimension = "is_invoice";
                break;
            case 5:
                trackDimension = "state";
                break;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dimension", trackDimension);
        MobclickAgent.onEvent(getContext(), "expenseFilter", map);
    }

    /**
     * Does nothing while either popup is open, so a second tap cannot open another dropdown over
     * the first. The listeners are attached to the shared dropdown on every call, replacing the
     * ones set for the previous tab.
     */
    final void showSecondary(HListItem item, FilterItemView v) {

        if (secondaryList.isShowing() || primaryList.isShowing()) {
            return;
        }

        secondaryList.show(item.getFilterItems(), item);
        v.setExpanded(true);
        secondaryList.setOnSelectionChangedListener(new SelectionListener(v));
        secondaryList.setOnItemSelectedListener(new ChildSelectListener(item));
    }

    /**
     * Shows a loading state on the tab and requests the options for this category's filter id and
     * the listener's type. FilterCallback fills the category and opens the dropdown when the
     * response arrives.
     */
    private void loadItems(final FilterChangeListener changeListener, final HListItem item,
                           final FilterItemView v) {
        v.showLoading();
        api.requestFilterList(UserSession.getToken(), UserSession.getUserId(),
                item.getFilterId(), changeListener.getType(),
                new FilterCallback(getContext(), FilterList.class, v, item));
    }


    public void setOnFilterChangedListener(OnFilterChangedListener listener) {
        this.filterChangedListener = listener;
    }

    /**
     * Holds the tab and the category the request was made for, so the response updates the right
     * one.
     */
    private class FilterCallback extends BaseRequestCallback<FilterList> {

        private FilterItemView v;
        private HListItem hlInfo;

        private FilterCallback(Context context, Class resultType, FilterItemView v,
                               HListItem hlInfo) {
            super(context, resultType);
            this.v = v;
            this.hlInfo = hlInfo;
        }

        @Override
        public void onSuccess(FilterList rs) {
            // The loading state is cleared first, on success as well as on failure.
            v.hideLoading();
            if (rs == null) {
                return;
            }
            List<FilterItem> filters = rs.getFilters();
            // A null filter list leaves the category's current options in place, but the dropdown
            // is still opened below, even if it is empty.
            if (filters != null) {
                hlInfo.setFilterItems(filters);
            }
            showSecondary(hlInfo, v);
        }

        @Override
        public void onFailure(Throwable resultInfo) {
            v.hideLoading();
        }
    }

    /**
     * Collapses the tab's expanded state once the dropdown's selection changes.
     */
    private class SelectionListener implements FilterDropdownList.OnSelectionChangedListener {

        private FilterItemView filterItemView;

        private SelectionListener(FilterItemView filterItemView) {
            this.filterItemView = filterItemView;
        }

        @Override
        public void onSelectionChanged() {
            filterItemView.setExpanded(false);
        }
    }

    private class ChildSelectListener implements
            FilterPanelList.OnItemSelectedListener {

        private HListItem item;

        public ChildSelectListener(HListItem item) {
            this.item = item;
        }

        /**
         * The position is ignored; any selection only notifies filterChangedListener, if one is
         * set.
         */
        @Override
        public void onItemSelected(int position) {
            if (filterChangedListener != null) {
                filterChangedListener.onFilterChanged();
            }
        }
    }

    private class ItemClickListener implements OnClickListener {
        private FilterItemView v;
        private HListItem item;
        private FilterChangeListener changeListener;

        private ItemClickListener(FilterItemView v, HListItem item, FilterChangeListener changeListener) {
            this.v = v;
            this.item = item;
            this.changeListener = changeListener;
        }

        /**
         * A category that already has options opens the dropdown after closing the panel. An empty
         * list triggers a request, so a category whose request returns no options fetches again on
         * every tap.
         */
        @Override
        public void onClick(View p1) {
            if (item.getFilterItems().size() > 0) {
                primaryList.close();
                showSecondary(item, v);
            } else {
                loadItems(changeListener, item, v);
            }
        }
    }

    /**
     * Selects which tabs applyFilterType shows; REPORT falls into the branch that shows all of
     * them.
     */
    public enum FilterType {
        REPORT, PAYMENT, LOAN, EARNING;
    }

    public interface OnFilterChangedListener {
        void onFilterChanged();
    }
}
