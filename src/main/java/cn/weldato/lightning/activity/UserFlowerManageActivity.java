/*
 * Shows and edits one approval-flow member's settings in a drag-top panel above a tabbed
 * ViewPager. launch builds the intent from FlowerChartActivity's list, leaving out catalog rows
 * and the member being edited. titleText reads every extra into fields and puts a "none" entry at
 * the front of the candidate list. initNext hands those fields to UserFlowerAdpater, so it needs
 * titleText to have run first. While the page is resumed, Boolean EventBus events switch whether
 * the panel takes drag touches.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.viewpager.UserFlowerAdpater;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.FlowerChartUserList;
import cn.weldato.lightning.utils.ResUtils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;

public class UserFlowerManageActivity extends RightDragBackBaseActivity {

    TextView realNameView;
    ViewPager viewPager;
    String flowerChartId;
    private String accountType;
    private String submitTo;
    private String approveTo;
    private String userId;
    private ArrayList<UserFlowerAdpater.FlowerItem> users;

    private DragTopLayout dragTopLayout;

    /**
     * Opens the settings of member user in approval flow flowerChartId; they can pick from the
     * flow's other members.
     */
    public static void launch(FlowerChartActivity activity, String flowerChartId, FlowerChartUserList.FlowerChartUser user) {
        // Candidates for the edited member: rows marked isCatalog are skipped, and so is the
        // member whose user_id matches the one being edited.
        ArrayList<UserFlowerAdpater.FlowerItem> others = new ArrayList<UserFlowerAdpater.FlowerItem>();
        for (FlowerChartActivity.UserItem item : activity.users) {
            if (!item.isCatalog && !item.user.user_id.equals(user.user_id)) {
                others.add(item.user);
            }
        }
        Intent intent = new Intent(activity, UserFlowerManageActivity.class);
        // Sent as a Serializable extra and read back in titleText under the same "appUsers" key,
        // so every FlowerItem in it must be serializable.
        intent.putExtra("appUsers", others);
        intent.putExtra("account_type", user.account_type);
        intent.putExtra("submit_to", user.submit_to);
        intent.putExtra("approve_to", user.approve_to);
        intent.putExtra("flowerchartId", flowerChartId);
        intent.putExtra("userId", user.user_id);
        intent.putExtra("realname", user.getRealname());
        intent.putExtra("username", user.username);
        // Request code 2; the caller's onActivityResult has to check for this value.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "审批流列表模式用户编辑页面";
    }

    /**
     * Posted Boolean events (whether the page's list is at its top) let the drag-top panel be
     * dragged (true) or not (false).
     */
    public void onEvent(Boolean expand) {
        dragTopLayout.setTouchMode(expand.booleanValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so Boolean events reach this page
        // only while it is in the foreground.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void initNext() {
        dragTopLayout = (DragTopLayout) View.inflate(this, R.layout.activity_user_flower_manage, null);
        realNameView = (TextView) dragTopLayout.findViewById(R.id.tv_realname);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) realNameView.getLayoutParams();
        // A negative top margin of half the title bar height pulls the name up, e.g. a 96px title
        // gives -48. The params object is changed in place before the panel is attached, so the
        // first layout uses it.
        params.topMargin = -title_view.getTitleHeight() / 2;
        dragTopLayout.setOverDrag(false);
        dragTopLayout.listener(new PanelSlideListener(this));

        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(ResUtils.getString(R.string.flower_img));
        title_view.setRightTopFirstTextOnclickListener(new RightTextClickListener(this));
        // This must come before the fl_content lookups below, because they only find views in the
        // inflated panel once it is attached.
        fl_content.addView(dragTopLayout);
        ((TextView) fl_content.findViewById(R.id.tv_email)).setText(getIntent().getStringExtra("username"));
        realNameView.setText(getIntent().getStringExtra("realname"));

        SmartTabLayout tabLayout = (SmartTabLayout) fl_content.findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) fl_content.findViewById(R.id.id_stickynavlayout_viewpager);
        // Every value here was filled in titleText. users already starts with the "none" entry, so
        // it is never empty.
        UserFlowerAdpater adpater = new UserFlowerAdpater(false, dragTopLayout, accountType, approveTo, submitTo, userId, flowerChartId, users, this);
        viewPager.setAdapter(adpater);
        // The custom tab view is set before setViewPager, which builds the tabs from the adapter's
        // pages.
        tabLayout.setCustomTabView(R.layout.multi_record_tabview_item, R.id.tv_tab_text);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public String titleText() {

        // The cast is unchecked. A missing extra gives null, which is replaced with an empty list
        // so the add below still works.
        users = (ArrayList<UserFlowerAdpater.FlowerItem>) getIntent().getSerializableExtra("appUsers");
        if (users == null) {
            users = new ArrayList<UserFlowerAdpater.FlowerItem>();
        }

        // Position 0 is always this placeholder with user_id "0". Launching with 3 other members
        // gives 4 items, with "none" first.
        FlowerChartUserList.FlowerChartUser noneUser = new FlowerChartUserList.FlowerChartUser();
        noneUser.realname = ResUtils.getString(R.string.none);
        noneUser.user_id = "0";
        users.add(0, noneUser);

        accountType = getIntent().getStringExtra("account_type");
        submitTo = getIntent().getStringExtra("submit_to");
        approveTo = getIntent().getStringExtra("approve_to");
        flowerChartId = getIntent().getStringExtra("flowerchartId");
        userId = getIntent().getStringExtra("userId");

        // The member's real name becomes the page title. This method is also where all of the
        // intent extras are read.
        return getIntent().getStringExtra("realname");
    }

}
