/*
 * Lists the company's projects in a pinned-section list, grouped into own, active and finished
 * projects, and lets managers add projects and open one for editing. loadProjects regroups the
 * server list into projectsByGroup, and ProjectAdapter reads that same map, so it only needs
 * notifyDataSetChanged. After adding a project, or when the edit screen returns result 1, the list
 * loads again.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.SectionedAdapter;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.ProjectList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.StringAsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectActivity extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    NewProgressView progressView;
    /**
     * Shared with the adapter by reference, so it must be cleared and refilled, never replaced.
     * LinkedHashMap keeps the sections in the order each group first appears in the server data.
     */
    LinkedHashMap<String, List<ProjectList.Project>> projectsByGroup = new LinkedHashMap<>();
    private PinnedSectionListView listView;
    ProjectAdapter adapter;

    @Override
    public String getCurrentPageStatisticName() {
        return "项目列表页面";
    }

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonImageResource(R.drawable.zhanghuxinxi_icon_tianjia);
        // The add button is shown only to managers.
        title_view.setRightTopFirstButtonVisibility(UserSession.isManager());
        title_view.setRightTopFirstButtonOnClickListener(this);

        listView = new PinnedSectionListView(this);
        listView.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));
        listView.setDivider(null);
        listView.setSelector(R.drawable.list_item_selector_none);
        progressView = new NewProgressView(this);

        fl_content.addView(listView);
        fl_content.addView(progressView);

        adapter = new ProjectAdapter(projectsByGroup);
        listView.setAdapter(adapter);


        loadProjects();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Item clicks are set up on resume and removed on pause, so rows respond only while the
        // screen is in front.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        listView.setOnItemClickListener(null);
    }

    final void loadProjects() {
        ApiClient.projectApi().getProjects(UserSession.getUserId(), UserSession.getCompanyId(), new AsyncHttpResponseHandler<ProjectList>(progressView, ProjectList.class) {
            @Override
            public void onSuccess(ProjectList entity, int errorCode, String message) {
                // A response that arrives after the screen has started finishing is dropped.
                if (ProjectActivity.this.isFinishing()) {
                    return;
                }
                if (entity != null && entity.getError() == 0) {
                    projectsByGroup.clear();
                    for (ProjectList.Project p : entity.data) {
                        // isSelf decides first and isActive second. For example, a project with
                        // isSelf true and isActive false goes under the own-projects heading, and
                        // one with both false goes under the finished heading.
                        String c = p.isSelf ? ResUtils.getString(R.string.project_self) : p.isActive ? ResUtils.getString(R.string.project_active) : ResUtils.getString(R.string.project_finish);
                        if (!projectsByGroup.containsKey(c)) {
                            projectsByGroup.put(c, new ArrayList<ProjectList.Project>());
                        }
                        projectsByGroup.get(c).add(p);
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            // Errors and failures leave the current list as it is.
            @Override public void onError(int statusCode, String content) {

            }

            @Override public void onFailure(String message) {

            }
        });
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.project_setting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_first:
                showAddDialog();
                break;
        }
    }

    private void showAddDialog() {
        DialogUtils.showInputDialog(ResUtils.getString(R.string.new_project), ResUtils.getString(R.string.please_input_project_name), ResUtils.getString(R.string.project_name), ProjectActivity.this, new DialogUtils.DefaultInputDialogBackListener() {
            @Override
            public void okClicked(String content) {
                // After a successful add the whole list is fetched again rather than the new
                // project being inserted locally. A non-zero errorCode, an error or a failure does
                // nothing.
                ApiClient.projectApi().addProject(UserSession.getUserId(), content, new StringAsyncHttpResponseHandler(progressView, String.class) {
                    @Override
                    public void onSuccess(String content, int errorCode, String message) {
                        if (errorCode == 0) {
                            loadProjects();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String content) {

                    }

                    @Override
                    public void onFailure(String content) {

                    }
                });
            }
        });
    }

    /**
     * Sectioned adapter over the group map: each key becomes a section title and each project list
     * becomes that section's rows.
     */
    class ProjectAdapter extends SectionedAdapter<String, ProjectList.Project> {
        public ProjectAdapter(Map<String, List<ProjectList.Project>> projectsByGroup) {
            super(projectsByGroup);
        }

        @Override public View createTitleView() {
            return View.inflate(ProjectActivity.this, R.layout.listview_subject_title, null);
        }

        @Override public View createItemView() {
            return View.inflate(ProjectActivity.this, R.layout.listview_item_project, null);
        }

        @Override public void bindTitle(int position, View headerView, ViewGroup parent, String header) {
            TextView tv_group_title = (TextView) headerView.findViewById(R.id.tv_gray_title);
            tv_group_title.setText(header);
        }

        @Override public void bindItem(int position, View itemView, ViewGroup parent, ProjectList.Project item) {
            TextView tv_project_name = (TextView) itemView.findViewById(R.id.tv_pname);
            tv_project_name.setText(item.name);

            View divider = itemView.findViewById(R.id.divider);
            View arrow = itemView.findViewById(R.id.v_arrow);
            // The arrow is shown only to managers, matching onItemClick, which opens the editor
            // only for managers.
            arrow.setVisibility(UserSession.isManager() ? View.VISIBLE : View.INVISIBLE);

            // The last item has no divider.
            if (item.isLast()) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The position comes from the list, which holds headers too; getChild returns null for a
     * header and nothing opens.
     */
    protected void openProjectEdit(int project) {
        Intent intent = new Intent(ProjectActivity.this, CompanyManagerProjectEditActivity.class);
        ProjectList.Project p = adapter.getChild(project);
        if (p != null) {
            intent.putExtra("data", p);
            try {
                // If reading the admin flag throws, the exception is logged and the extra is
                // simply left out, and the edit screen still opens.
                intent.putExtra("isCurrentUserAdmin", UserSession.getCurrentUser().isAdmin());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            intent.putExtra("cid", UserSession.getCompanyId());
            // Request code 8 is matched in onActivityResult.
            startActivityForResult(intent, 8);
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (UserSession.isManager()) {
            // The list position is passed on as is; openProjectEdit resolves it through getChild.
            openProjectEdit(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8:
                // Only result code 1 from the edit screen triggers a reload.
                if (resultCode == 1) {
                    loadProjects();
                }
                break;
        }
    }

}
