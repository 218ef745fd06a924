/*
 * Lists one department's company users with multi-select, a select-all toggle, a bottom "move"
 * button and a tap-to-edit action. LoanReferView loads the users and reports clicks, selection
 * changes and list changes through the three listener interfaces. This activity keeps the title
 * text, empty view, list visibility and bottom bar in step with those reports. EventBus events,
 * registered from onCreate to onDestroy, update edited users in place or reload or remove users
 * moved between departments. A result of 1 tells the caller the users changed.
 */
package cn.weldato.lightning.activity;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.UserListModify;
import cn.weldato.lightning.domain.eventobj.UserMovedDepartment;
import cn.weldato.lightning.domain.protocol.CompanyUserList.CompanyUser;
import cn.weldato.lightning.utils.DensityUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.LoanReferView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import java.util.ArrayList;
import java.util.List;

public class UserManageActivity extends RightDragBackBaseActivity implements View.OnClickListener, LoanReferView.SelectionListener, LoanReferView.ReferUserListener, LoanReferView.ListChangeListener {

    public static final String EXTRA_DEPARTMENT_ID = "INTENT_DEPARTMENT_ID";
    public static final String EXTRA_FIRST_NAME = "INTENT_FIRST_NAME";

    private NewProgressView progressView;
    private String departmentName;
    /**
     * Taken from getIntExtra with a default of -1 when the extra is missing. It is unboxed for the
     * comparisons in onEventMainThread.
     */
    private Integer departmentId;
    private LoanReferView userList;
    private View listView;
    private View emptyView;
    private LinearLayout bottomArea;

    @Override
    public String getCurrentPageStatisticName() {
        return "企业用户列表页面";
    }

    /**
     * Updates email and realname on every listed user whose id matches the event, then redraws. No
     * reload happens, and the loop does not stop at the first match.
     */
    public void onEvent(UserListModify event) {
        for (CompanyUser user : userList.getUsers()) {
            if (user.id.equals(event.id)) {
                user.email = event.email;
                user.realname = event.realname;
            }
        }

        userList.notifyDataChanged();
    }

    public void onEventMainThread(UserMovedDepartment event) {

        // Result 1 is set for every move event, even one that touches neither branch below.
        setResult(1);

        // Users moved into this department trigger a reload from the server, while users moved out
        // are removed locally. For example, with old 3 and new 5, the page for department 3 drops
        // them and the page for 5 reloads.
        if (event.new_department_id.intValue() == departmentId.intValue()) {
            userList.loadUsers(departmentId);
        } else if (event.old_department_id.intValue() == departmentId.intValue()) {
            List<CompanyUser> sels = new ArrayList<CompanyUser>();
            for (Integer id : event.user_id) {
                for (CompanyUser user : userList.getUsers()) {
                    // Ids are compared as strings against getUserId, and null ids in the event are
                    // skipped.
                    if (id != null && id.toString().equals(user.getUserId()))
                        sels.add(user);
                }
            }

            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being iterated.
            userList.getUsers().removeAll(sels);
            userList.notifyDataChanged();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime, so move and edit events still arrive while
        // the edit or department screen is on top.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void initNext() {
        // -1 when the extra is absent. That value is passed unchanged to loadUsers and to the
        // screens started from here.
        departmentId = getIntent().getIntExtra(EXTRA_DEPARTMENT_ID, -1);
        title_view.setLeftTopVisibility(true);

        title_view.setRightTopFirstText(ResUtils.getString(R.string.select_all));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        title_view.setRightTopFirstTextOnclickListener(this);

        progressView = new NewProgressView(this);

        userList = new LoanReferView(this, progressView);
        userList.setReferUserListener(this);
        userList.enableSelection();
        userList.enablePullRefresh();
        userList.setListChangeListener(this);

        userList.setSelectionListener(this);

        fl_content.addView(View.inflate(this, R.layout.activity_usermanage, null));
        emptyView = fl_content.findViewById(R.id.tv_empty);
        FrameLayout listHolder = (FrameLayout) fl_content.findViewById(R.id.fl_list);
        listView = userList.getView();
        // The list stays INVISIBLE, keeping its layout space, until onListChanged sees at least
        // one user.
        listView.setVisibility(View.INVISIBLE);
        listHolder.addView(listView);
        // LayoutTransition.enableTransitionType exists only from API 16, so older devices get no
        // CHANGING animation.
        if (Build.VERSION.SDK_INT >= 16) {
            LayoutTransition lt = new LayoutTransition();
            lt.enableTransitionType(LayoutTransition.CHANGING);
            listHolder.setLayoutTransition(lt);
        }
        bottomArea = (LinearLayout) fl_content.findViewById(R.id.ll_bottom_area);

        // Added after the inflated layout, so it is drawn above it.
        fl_content.addView(progressView);

        userList.loadUsers(departmentId);


        addMoveButton();
    }

    private void addMoveButton() {
        StringUtils.addBottomButton(bottomArea, ResUtils.getString(R.string.move), StokeGreenButton.ButtonStyle.PURPLEREVERSE).setOnClickListener(new MoveClickListener(this));
    }

    /**
     * Each selected user id is converted to an Integer, e.g. "12" becomes 12. If any id fails to
     * parse, the method returns without opening the department chooser.
     */
    final void chooseDepartment() {

        ArrayList<Integer> userIds = new ArrayList<Integer>();

        try {
            for (CompanyUser user : userList.getSelectedUsers()) {
                userIds.add(Integer.valueOf(user.getUserId()));
            }
        } catch (Exception e) {
            return;
        }


        Intent intent = new Intent(this, ChooseDepartmentActivity.class);
        intent.putExtra("INTENT_USER_NS", userIds);
        intent.putExtra("INTENT_DEFAULT_DEPARTMENT_ID", departmentId);
        // Request code 2 is also used for UserEditActivity, so onActivityResult handles both the
        // same way when the result is 1.
        startActivityForResult(intent, 2);
    }

    /**
     * Lays a tip overlay over the whole window through the decor view. The icon is moved down by
     * the status bar height, and TipDismissListener receives the overlay when it is tapped.
     */
    private void showTipView() {
        final View tipView = View.inflate(this, R.layout.tipview_user_manage, null);
        View addView = tipView.findViewById(R.id.iv_right_first);
        tipView.setOnClickListener(new TipDismissListener(this, tipView));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addView.getLayoutParams();
        params.topMargin = DensityUtils.getStatusBarHeight(tipView.getContext());
        addView.setLayoutParams(params);
        ((ViewGroup) getWindow().getDecorView()).addView(tipView);
    }

    @Override
    public String titleText() {

        // Stored so it can be passed to UserEditActivity as INTENT_DEPARTMENT_NAME.
        departmentName = getIntent().getStringExtra(EXTRA_FIRST_NAME);
        return departmentName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_first_text:
                toggleSelectAll();
                break;
        }
    }

    private void toggleSelectAll() {
        // The current all-selected state decides the direction. The title text and bottom bar are
        // switched to match the new state.
        if (userList.isAllSelected()) {
            userList.unselectAll();
            title_view.setRightTopFirstText(ResUtils.getString(R.string.select_all));
            bottomArea.setVisibility(View.GONE);
        } else {
            userList.selectAll();
            title_view.setRightTopFirstText(ResUtils.getString(R.string.cancel_selectAll));
            bottomArea.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from request 2 reloads the list and passes result 1 up. Result 2 from request
        // 0x18 does the same but shows the loading view first.
        if (resultCode == 1 && 2 == requestCode) {
            userList.loadUsers(departmentId);
            setResult(1);
        }
        if (resultCode == 2 && requestCode == 0x18) {
            progressView.showLoading(null);
            userList.loadUsers(departmentId);

            setResult(1);

        }
    }

    @Override
    public void onUserClick(CompanyUser companyUser) {
        Intent intent = new Intent(UserManageActivity.this, UserEditActivity.class);
        // account_type "1" sets the isWechatUser flag. For those accounts the email is also sent
        // as the username below.
        intent.putExtra("isWechatUser", "1".equals(companyUser.account_type));
        intent.putExtra("uid", companyUser.id);
        intent.putExtra("is_admin", companyUser.is_admin);
        intent.putExtra("is_observer", companyUser.is_observer);
        intent.putExtra("is_cashier", companyUser.is_cashier);
        intent.putExtra("approve_to", companyUser.approve_to);
        intent.putExtra("submit_to", companyUser.submit_to);
        intent.putExtra("realname", companyUser.realname);
        intent.putExtra("email", companyUser.email);
        intent.putExtra("username", "1".equals(companyUser.account_type) ? companyUser.email : companyUser.username);
        intent.putExtra(EXTRA_DEPARTMENT_ID, departmentId);
        intent.putExtra("INTENT_DEPARTMENT_NAME", departmentName);
        UserManageActivity.this.startActivityForResult(intent, 2);
    }

    @Override
    public void onSelectionChanged() {
        // When everything is selected the bar is forced visible. Otherwise updateBottomBar decides
        // from the list and the selection.
        if (userList.isAllSelected()) {
            title_view.setRightTopFirstText(ResUtils.getString(R.string.cancel_selectAll));
            bottomArea.setVisibility(View.VISIBLE);
        } else {
            title_view.setRightTopFirstText(ResUtils.getString(R.string.select_all));
            updateBottomBar();
        }
    }

    @Override
    public void onListChanged() {
        // The empty view and the list swap visibility on the user count. The list uses INVISIBLE
        // rather than GONE, which keeps its space.
        emptyView.setVisibility(userList.getUsers().size() > 0 ? View.GONE : View.VISIBLE);
        listView.setVisibility(userList.getUsers().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        updateBottomBar();
    }

    private void updateBottomBar() {
        // The bar is shown only when the list is non-empty and at least one user is selected.
        bottomArea.setVisibility(userList.getUsers().size() > 0 && userList.hasSelection() ? View.VISIBLE : View.GONE);
    }

}
