/*
 * Data-binding setters for a TabLayout. setTabs clears and rebuilds every tab from the titles,
 * which loses the earlier selection, and setSelectedTab then chooses one tab by index.
 */
package cn.weldato.lightning.databinding.support.adapter;

import android.support.design.widget.TabLayout;

import java.util.List;

/**
 * Binding adapters on TabLayout: its tabs and the selected one.
 */
public class TabLayoutBindingAdapter {

    /** One tab for each title, in order (none: no tabs). */
    public void setTabs(TabLayout view, List<String> titles) {
        view.removeAllTabs();
        if (titles != null) {
            for (String title : titles) {
                view.addTab(view.newTab().setText(title));
            }
        }
    }

    /** Selects the tab at this index, when there is one. */
    public void setSelectedTab(TabLayout view, int index) {
        TabLayout.Tab tab = view.getTabAt(index);
        // getTabAt gives null out of range. A tab that is already selected is not selected again,
        // since that would report a reselection.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }
}
