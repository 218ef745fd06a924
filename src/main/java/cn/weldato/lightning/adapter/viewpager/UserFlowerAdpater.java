/*
 * Pager adapter with one or two pages of selectable people, each a list over the same shared users
 * list. The list adapter of each page marks the row whose id equals approveUserId (position 0,
 * where submitTab is false) or submitUserId (position 1, where submitTab is true). Every list
 * adapter created is kept, so notifyAdapters can redraw all pages after a selection changes. Row
 * clicks go to FlowerItemClickListener, which gets this adapter, the row's list adapter and the
 * item. With hasSelfEntry set, the position 0 list leaves out the first user.
 */
package cn.weldato.lightning.adapter.viewpager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.network.RequestService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.List;

public class UserFlowerAdpater extends PagerAdapter {


    Intent intent = new Intent();
    RequestService dataManager = ApiClient.getInstance();
    /** 可选择的人员列表 */
    private List<FlowerItem> users;
    /**
     * The current selections: rows compare their user ids against submitUserId and approveUserId
     * to draw the checked mark, and the getters expose them to callers.
     */
    String submitUserId, approveUserId, listTitle, ownUserId;
    final Activity activity;
    /**
     * Gets one entry for each instantiateItem call and is never cleared, because destroyItem
     * removes nothing.
     */
    private List<FlowerListAdapter> adapters = new ArrayList<FlowerListAdapter>();
    /**
     * When true, the lists built with submitTab false leave out users.get(0): getCount returns one
     * row fewer and getView shifts each index up by one.
     */
    boolean hasSelfEntry = false;
    final DragTopLayout dragLayout;
    private String pageCountMode;

    public UserFlowerAdpater(boolean hasSelfEntry,DragTopLayout dragLayout , String pageCountMode, String submitUserId, String approveUserId, String listTitle, String ownUserId, List<FlowerItem> users, Activity activity) {
        this.hasSelfEntry = hasSelfEntry;
        this.pageCountMode = pageCountMode;
        this.submitUserId = submitUserId;
        this.approveUserId = approveUserId;
        this.listTitle = listTitle;
        this.users = users;
        this.ownUserId = ownUserId;
        this.activity = activity;
        this.dragLayout = dragLayout;
    }

    public String getSubmitUserId() {
        return submitUserId;
    }

    public String getApproveUserId() {
        return approveUserId;
    }

    /**
     * Redraws the checked marks on every page created so far, so all pages reflect a selection
     * change.
     */
    public void notifyAdapters() {
        for (FlowerListAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Position 0 gives false and position 1 gives true; the flag picks the header tip and
        // becomes the list adapter's submitTab.
        boolean approve = (position == 0 ? false : true);
        View rootView = View.inflate(container.getContext(), R.layout.viewpager_item_user_flower_manage, null);
        final ListView lvStickyScrollView = (ListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        final TextView tvHeaderTip =(TextView)rootView.findViewById(R.id.tv_header_tip);
        String tip = "";
        if(approve){
            tip = ResUtils.getString(R.string.user_flower_manage_header_submit_tip);
        }else{
            tip = ResUtils.getString(R.string.user_flower_manage_header_approve_tip);
        }
        // An empty tip string hides the header instead of leaving a blank row.
        if(TextUtils.isEmpty(tip)){
            tvHeaderTip.setVisibility(View.GONE);
        }
        tvHeaderTip.setText(tip);
        lvStickyScrollView.setDivider(null);
        FlowerListAdapter adapter = new FlowerListAdapter(approve);
        lvStickyScrollView.setAdapter(adapter);
        adapters.add(adapter);
        lvStickyScrollView.setSelector(R.drawable.list_item_selector_none);
        lvStickyScrollView.setVerticalScrollBarEnabled(false);

        if(dragLayout != null){
            lvStickyScrollView.setOnScrollListener(new FlowerScrollListener(this));
        }

        // The adapter adds the page to the container itself and returns the same view as the page
        // key, which isViewFromObject matches by identity.
        container.addView(rootView);
        return rootView;

    }
    @Override
    public int getCount() {
        // Only the exact string "1" gives a single page, position 0; null or any other value gives
        // two pages.
        return "1".equals(pageCountMode) ? 1 : 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Nothing is removed, so a page once instantiated stays attached to the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? ResUtils.getString(R.string.report_submit_to) : ResUtils.getString(R.string.next_approve_to);
    }
    /**
     * Row adapter over the shared users list for one page. submitTab decides which stored id marks
     * a row and whether the first user is skipped.
     */
    class FlowerListAdapter extends BaseAdapter {
        boolean submitTab;

        public FlowerListAdapter(boolean feeling) {
            submitTab = feeling;

        }

        @Override
        public int getCount() {
            if (submitTab) {
                return users.size();
            } else {
                // Example: 5 users with hasSelfEntry gives 4 rows, which getView draws from users
                // 1 to 4.
                return hasSelfEntry ? users.size() - 1 : users.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return users.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Shifts past users.get(0), so row 0 shows the second user and the reduced count still
            // lines up with the list.
            if(!submitTab && hasSelfEntry){
                i+=1;
            }
            // Reuses a recycled row when one is given and inflates a new one otherwise.
            if (view == null) {
                view = View.inflate(viewGroup.getContext(), R.layout.listview_item_user_floweredit, null);
            }
            TextView tvDepartName = (TextView) view.findViewById(R.id.tv_name);
            ImageView ivPerson = (ImageView) view.findViewById(R.id.iv_checker);
            FlowerItem item = (FlowerItem) users.get(i);
            tvDepartName.setText(item.getRealname());
            // At most one id is compared per list. equals is called on the item's id, so getUserId
            // must not return null.
            if (submitTab && item.getUserId().equals(submitUserId)) {
                ivPerson.setSelected(true);
            } else if (!submitTab && item.getUserId().equals(approveUserId)) {
                ivPerson.setSelected(true);
            } else {
                ivPerson.setSelected(false);
            }
            // The tag and the click listener are set again on every bind, so a recycled row always
            // acts on the item it currently shows.
            view.setTag(item.getUserId());
            view.setOnClickListener(new FlowerItemClickListener(UserFlowerAdpater.this, this, item));
            return view;
        }

    }

    /**
     * The minimal view of a selectable person: rows display getRealname and compare getUserId
     * against the stored selections.
     */
    public interface FlowerItem {
        String getUserId();
        String getRealname();
    }
}
