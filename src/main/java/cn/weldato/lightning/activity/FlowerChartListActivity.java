/*
 * Approval-flow settings screen that lists the account's flow charts in two RecyclerViews,
 * projects and subjects, and lets the user add either kind. loadFlowerChartList fills both lists
 * and the payment toggle from one server reply, and updateTitleVisibility shows or hides the
 * project heading. The add buttons call showAddPicker, which fetches the addable items, keeps
 * those of the requested kind and shows a bottom wheel picker whose confirm button opens
 * FlowerChartDetailActivity. openFlowerChart opens FlowerChartActivity for an existing chart. Both
 * launches use request code 27, and a result code of 1 from either reloads the lists.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.flowerchart.FlowerItemAdapter;
import cn.weldato.lightning.api.ActivityHintResponseHandler;
import cn.weldato.lightning.api.FlowerChartService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.domain.protocol.FlowerChartList;
import cn.weldato.lightning.domain.protocol.FlowerChartProjectAddList;
import cn.weldato.lightning.utils.ResourceUtils;
import cn.weldato.lightning.utils.TipHelper;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.ViewDispatcher;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.WheelView;

import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class FlowerChartListActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private ViewGroup contentView;
    private RecyclerView projectListView;
    FlowerItemAdapter projectAdapter;
    private RecyclerView subjectListView;
    FlowerItemAdapter subjectAdapter;
    /**
     * Backing lists owned by this activity and passed to the two adapters; loadFlowerChartList
     * clears and refills them in place.
     */
    ArrayList<FlowerChartList.FlowerItem> projectItems = new ArrayList<>();
    ArrayList<FlowerChartList.FlowerItem> subjectItems = new ArrayList<>();
    NewProgressView progressView;
    public FlowerChartList.FlowerItem selectedFlowerItem;
    View defaultFlowerChartView;
    private View limitAmountLayout;
    RelativeLayout paymentLayout;
    View paymentContainer;
    private View subjectLayout;
    ToggleButton limitAmountToggle;
    ToggleButton paymentToggle;

    @Override
    public String getCurrentPageStatisticName() {
        return "审批流项目设置页面";
    }

    @Override
    public String titleText() {
        return ResourceUtils.getString(R.string.approve_flower_setting);
    }

    @Override
    public void initNext() {

        title_view.setLeftTopVisibility(true);

        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(ResourceUtils.getString(R.string.help));
        title_view.setRightTopFirstTextOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help button opens the help page in a web view under the "find out more"
                // title.
                ViewDispatcher.dispatchWebView(FlowerChartListActivity.this, ResourceUtils.getString(R.string.flower_find_out_more), ResourceUtils.getString(R.string.url_web_new_help));
            }
        });

        contentView = (ViewGroup) View.inflate(this, R.layout.activity_flower_chart_project_list, null);
        limitAmountLayout = contentView.findViewById(R.id.rl_limit_amount);
        paymentContainer = contentView.findViewById(R.id.ll_payment);
        subjectLayout = contentView.findViewById(R.id.ll_subject);
        paymentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_payment);
        paymentLayout.setOnClickListener(this);
        paymentToggle = (ToggleButton) contentView.findViewById(R.id.tb_payment);
        limitAmountToggle = (ToggleButton) limitAmountLayout.findViewById(R.id.tb_limit_amount);
        contentView.findViewById(R.id.ll_add_subject).setOnClickListener(this);
        contentView.findViewById(R.id.ll_add_project).setOnClickListener(this);
        initHeaderViews();
        limitAmountLayout.setOnClickListener(this);
        fl_content.addView(contentView);
        // The progress view is added after the content so it is drawn above it; the adapters and
        // the network handlers share it.
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        initProjectList();
        initSubjectList();

        defaultFlowerChartView = fl_content.findViewById(R.id.tv_defalut_flowerchart);


        loadFlowerChartList();

        // The tip below fl_content appears only when showTip returns a helper; the key string
        // identifies this tip to showTip.
        TipHelper tipHelper = ToastUtils.showTip("TIP_CACHE_KEY_FLOWER_CHART", getResources().getString(R.string.tip_cache_key_flower_chart), fl_content, null, TipHelper.Direction.DOWN);
        if (tipHelper != null)
            tipHelper.show();
    }

    private void initHeaderViews() {
    }

    private void initSubjectList() {
        subjectListView = (RecyclerView) contentView.findViewById(R.id.xrv_subject_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets the list size itself to its items, and with nested scrolling off the
        // list dispatches no nested-scroll events to a scrolling parent.
        linearLayoutManager.setAutoMeasureEnabled(true);
        subjectListView.setNestedScrollingEnabled(false);
        subjectListView.setLayoutManager(linearLayoutManager);
        subjectListView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        // Both lists use the same adapter type; only the backing list differs.
        subjectAdapter = new FlowerItemAdapter(true, this, progressView, subjectItems);
        subjectListView.setAdapter(subjectAdapter);
    }

    private void initProjectList() {

        projectListView = (RecyclerView) contentView.findViewById(R.id.xrv_project_list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        projectListView.setNestedScrollingEnabled(false);
        projectListView.setLayoutManager(linearLayoutManager);
        projectListView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        projectAdapter = new FlowerItemAdapter(true, this, progressView, projectItems);
        projectListView.setAdapter(projectAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_subject:
                showAddPicker(false);
                break;
            case R.id.ll_add_project:
                showAddPicker(true);
                break;
        }
    }

    /**
     * Builds a new picker on every call. Nothing is shown until the addable list arrives, and the
     * popup appears only when the request succeeds.
     */
    private void showAddPicker(final boolean isProject) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_flower_chart_project_picker, null);
        final TextView okView = (TextView) contentView.findViewById(R.id.tv_ok);
        final TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final WheelView wheelView = (WheelView) contentView.findViewById(R.id.wv_project);


        final List<String> items = new ArrayList<>();
        final List<String> ids = new ArrayList();
        final FlowerChartService service = ApiClient.getFlowerChartService();
        service.getProjectAddList(UserSession.getToken(), UserSession.getUserId(), new ActivityHintResponseHandler<FlowerChartProjectAddList>(this, progressView, FlowerChartProjectAddList.class) {
            @Override
            protected void onSuccess(FlowerChartProjectAddList tRespose) {
                // Index 0 is a placeholder with a null id, which keeps items and ids aligned by
                // index. For example, a reply of project P1, category C1 and project P2 with
                // isProject true gives items [placeholder, P1, P2] and ids [null, P1's id, P2's
                // id].
                items.add(ResourceUtils.getString(R.string.please_select));
                ids.add(null);
                List<FlowerChartProjectAddList.NewProject> data = tRespose.data;
                for (FlowerChartProjectAddList.NewProject item : data) {
                    // The answer holds projects and categories; the picker offers the kind asked.
                    if (item.isProject() != isProject) {
                        continue;
                    }
                    items.add(item.name);
                    ids.add(item.id);
                }

                wheelView.setItems(items, 0);
                // Confirm starts disabled because the placeholder at index 0 is selected.
                okView.setEnabled(false);
                // A one-element array lets the anonymous listener record the chosen name through a
                // captured final variable.
                final String[] projectName = new String[1];
                wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void selected(int selectedIndex) {
                        // Selecting the placeholder disables confirm and clears the name, so
                        // confirm can run only with a real item chosen.
                        if (selectedIndex == 0) {
                            okView.setEnabled(false);
                            projectName[0] = null;
                            return;
                        } else {
                            okView.setEnabled(true);
                        }

                        projectName[0] = items.get(selectedIndex);
                    }
                });

                okView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id comes from the wheel's current index, which matches the ids list
                        // position for position because of the placeholder.
                        int selectedIndex = wheelView.getSeletedIndex();
                        String flowerChartId = ids.get(selectedIndex);
                        Intent intent = new Intent(FlowerChartListActivity.this, FlowerChartDetailActivity.class);
                        intent.putExtra(FlowerChartDetailActivity.EXTRA_PROJECT_ID, flowerChartId);
                        intent.putExtra(FlowerChartDetailActivity.EXTRA_PROJECT_NAME, projectName[0]);
                        intent.putExtra(FlowerChartDetailActivity.EXTRA_IS_PROJECT, isProject);

                        // Code 27 links the result to the reload in onActivityResult.
                        startActivityForResult(intent, 27);
                    }
                });

                final PopupWindow popupWindow = new PopupWindow(FlowerChartListActivity.this);
                // With the popup focusable and outside-touchable and a background drawable set, a
                // touch outside closes it; the transparent drawable adds no colour of its own.
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);
                popupWindow.setBackgroundDrawable(transparent);
                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.share_popwindow_activity_anim_style);
                popupWindow.setContentView(contentView);
                // The activity window is dimmed to 70% opacity while the popup is up, and the
                // dismiss listener restores full opacity however the popup closes.
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                // BOTTOM gravity with zero offsets and full width places the picker as a sheet
                // along the bottom edge.
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    private void loadFlowerChartList() {
        // Replaces both lists from one reply, then updates the project heading and the payment
        // toggle.
        ApiClient.getFlowerChartService().getFlowerChartList(UserSession.getUserId(), UserSession.getToken(), new ActivityHintResponseHandler<FlowerChartList>(this, progressView, FlowerChartList.class) {
            @Override
            protected void onSuccess(FlowerChartList tRespose) {
                projectItems.clear();
                projectItems.addAll(tRespose.getProjects());
                projectAdapter.notifyDataSetChanged();

                subjectItems.clear();
                subjectItems.addAll(tRespose.getSubjects());
                subjectAdapter.notifyDataSetChanged();
                updateTitleVisibility();

                String linkType = tRespose.link_type;

                // link_type "1" turns the payment toggle on; any other value, null included, turns
                // it off.
                if ("1".equals(linkType)) paymentToggle.setToggleOn(); else paymentToggle.setToggleOff();
            }

        });
    }

    public void updateTitleVisibility() {
        // The project heading and its divider appear only when at least one project exists.
        if (projectItems.size() > 0) {
            fl_content.findViewById(R.id.tv_list_title).setVisibility(View.VISIBLE);
            fl_content.findViewById(R.id.v_divider_project).setVisibility(View.VISIBLE);
        } else {
            fl_content.findViewById(R.id.tv_list_title).setVisibility(View.GONE);
            fl_content.findViewById(R.id.v_divider_project).setVisibility(View.GONE);
        }
    }

    /**
     * Opens one chart's member list. The auto-quota switch there starts from the item's limit
     * flag, and the quota row shows only when showLimit is true.
     */
    public final void openFlowerChart(FlowerChartList.FlowerItem flowerItem, boolean showLimit) {
        Intent intent = new Intent(this, FlowerChartActivity.class);
        intent.putExtra(FlowerChartActivity.EXTRA_FLOWERCHART_ID, flowerItem.id);
        intent.putExtra(FlowerChartActivity.EXTRA_PROJECT_NAME, flowerItem.name);
        intent.putExtra(FlowerChartActivity.EXTRA_AUTO_QUOTA, flowerItem.isLimitAmountOpen());
        intent.putExtra(FlowerChartActivity.EXTRA_SHOW_LIMIT, showLimit);
        startActivityForResult(intent, 27);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both openFlowerChart and the picker use 27, so a result of 1 from either screen reloads
        // the lists.
        if (requestCode == 27 && resultCode == 1) {
            loadFlowerChartList();
        }
    }
}
