/*
 * Multi-select picker for filter items of one type. titleText reads the preselected items and the
 * type from the intent. initNext builds the list, checks the 全部 box when nothing is selected and
 * requests the item list for that type. Tapping rows adds items to or removes them from
 * selectedItems, and tapping 全部 clears it. finish always returns selectedItems under "ids" with
 * result 1. An empty selection stands for every item, which is why 全部 is checked when nothing is
 * selected.
 */
package cn.weldato.lightning.activity.filter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.request.DayStatisticApi;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.session.SessionInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterListActivity extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Rows to show; onItemClick and getView index into this list by position.
     */
    List<FilterList.FilterItem> items = new ArrayList<FilterList.FilterItem>();
    private ListView listView;
    FilterItemAdapter adapter;
    private CheckedTextView allCheckBox;

    private String type;
    /**
     * Set from the "ids" extra in titleText, which must run before initNext because
     * updateAllChecked reads its size.
     */
    private ArrayList<FilterList.FilterItem> selectedItems;

    @Override
    public void initNext() {
        View view = View.inflate(this, R.layout.activity_filter_select, null);
        listView = (ListView) view.findViewById(R.id.listview);
        allCheckBox = (CheckedTextView) view.findViewById(R.id.ctv_all);
        fl_content.addView(view);
        listView.setDivider(getResources().getDrawable(R.drawable.linearlayout_divider_line_fill));
        listView.setSelector(R.drawable.selector_pressed_gray_transparent_color);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);
        adapter = new FilterItemAdapter();
        listView.setAdapter(adapter);
        allCheckBox.setOnClickListener(this);
        updateAllChecked();
        loadItems();
    }

    /**
     * Any call to finish returns the current selection with result 1, so the caller always gets a
     * list back.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("ids", selectedItems);
        setResult(1, intent);
        super.finish();
    }

    private void updateAllChecked() {
        if (selectedItems.size() == 0) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
    }

    private void loadItems() {
        DayStatisticApi api = new DayStatisticApi();
        api.getFilterList(SessionInfo.getToken(), SessionInfo.getCompanyId(), type, new FilterListCallback(this, FilterListActivity.this));
    }

    @Override
    public String titleText() {
        selectedItems = (ArrayList<FilterList.FilterItem>) getIntent().getSerializableExtra("ids");
        type = getIntent().getStringExtra("type");
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterList.FilterItem item = items.get(position);
        // In multiple-choice mode the list toggles the row's checked state before this callback
        // runs, so isItemChecked already gives the new state.
        if (listView.isItemChecked(position)) {
            view.findViewById(R.id.iv_marker).setVisibility(View.VISIBLE);
            selectItem(item);
        } else {
            view.findViewById(R.id.iv_marker).setVisibility(View.INVISIBLE);
            deselectItem(item);
        }
        // The 全部 box is checked again once no row is left checked.
        if (listView.getCheckItemIds().length == 0) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
    }

    /**
     * Matches by id. If several entries share that id, only the last match is removed.
     */
    private void deselectItem(FilterList.FilterItem item) {
        FilterList.FilterItem temp = null;
        for (FilterList.FilterItem selected : selectedItems) {
            if (selected.id == item.id) {
                temp = selected;
            }
        }
        if (temp != null) {
            selectedItems.remove(temp);
        }
    }

    /**
     * Removing the item first keeps at most one entry per id and moves the item to the end of the
     * list.
     */
    private void selectItem(FilterList.FilterItem item) {
        deselectItem(item);
        selectedItems.add(item);
    }

    private FilterList.FilterItem findSelected(FilterList.FilterItem item) {
        FilterList.FilterItem temp = null;
        for (FilterList.FilterItem selected : selectedItems) {
            if (selected.id == item.id) {
                temp = selected;
            }
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctv_all:
                // Acts only while the box is unchecked, so tapping it when already checked does
                // nothing. notifyDataSetChanged makes getView uncheck every visible row against
                // the now empty selection.
                if (!allCheckBox.isChecked()) {
                    allCheckBox.setChecked(true);
                    selectedItems.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    class FilterItemAdapter extends BaseAdapter {
        private FilterItemAdapter() {}

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(FilterListActivity.this, R.layout.listview_item_filter_select, null);
            }
            FilterList.FilterItem item = items.get(position);

            TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
            nameView.setText(item.name);

            // The checked state is rebuilt from selectedItems on every bind, so it follows the
            // selection after a load or a 全部 reset. The marker is set both ways because rows are
            // recycled.
            if (findSelected(items.get(position)) != null) {
                listView.setItemChecked(position, true);
            } else {
                listView.setItemChecked(position, false);
            }

            if (listView.isItemChecked(position)) {
                convertView.findViewById(R.id.iv_marker).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.iv_marker).setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
