/*
 * Project-only version of the multi-select picker. titleText reads the preselected projects from
 * the "projectIds" extra. initNext builds the list, checks the 全部 box when that selection is empty
 * and requests the company's project list. Row taps add projects to or remove them from
 * selectedProjects, and 全部 clears it. finish always returns selectedProjects under "projectIds"
 * with result 1. Projects are matched by string id, and disabled projects are marked in their row.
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
import cn.weldato.lightning.net.request.BindCompanyRequest;
import cn.weldato.lightning.domain.protocol.ProjectList;
import cn.weldato.lightning.session.SessionInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FilterProjectActivity_deprecated extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Rows to show; onItemClick and getView index into this list by position.
     */
    List<ProjectList.Project> projects = new ArrayList<ProjectList.Project>();
    private ListView listView;
    ProjectAdapter adapter;
    private CheckedTextView allCheckBox;

    /**
     * Set in titleText, which must run before initNext reads its size in updateAllChecked.
     */
    private ArrayList<ProjectList.Project> selectedProjects;

    @Override
    public void initNext() {
        View view = View.inflate(this, R.layout.activity_filter_select, null);
        listView = (ListView) view.findViewById(R.id.listview);
        allCheckBox = (CheckedTextView) view.findViewById(R.id.ctv_all);
        fl_content.addView(view);
        listView.setDivider(getResources().getDrawable(R.drawable.linearlayout_divider_line_fill));
        listView.setSelector(R.drawable.selector_pressed_gray);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);
        adapter = new ProjectAdapter();
        listView.setAdapter(adapter);
        allCheckBox.setOnClickListener(this);
        updateAllChecked();
        loadProjects();
    }

    /**
     * Any call to finish returns the current selection with result 1, so the caller always gets a
     * list back.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("projectIds", selectedProjects);
        setResult(1, intent);
        super.finish();
    }

    private void updateAllChecked() {
        if (selectedProjects.size() == 0) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
    }

    private void loadProjects() {
        BindCompanyRequest bindCompanyRequest = new BindCompanyRequest();
        // Requests the company's projects, with a callback bound to this activity. The company id
        // comes before the token here.
        bindCompanyRequest.getProjectList(SessionInfo.getCompanyId(), SessionInfo.getToken(), new RegisterCallback(this, FilterProjectActivity_deprecated.this));
    }

    @Override
    public String titleText() {
        selectedProjects = (ArrayList<ProjectList.Project>) getIntent().getSerializableExtra("projectIds");
        return "选择项目";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProjectList.Project project = projects.get(position);
        // The list has already toggled the row before this callback, so isItemChecked gives the
        // new state.
        if (listView.isItemChecked(position)) {
            view.findViewById(R.id.iv_marker).setVisibility(View.VISIBLE);
            selectProject(project);
        } else {
            view.findViewById(R.id.iv_marker).setVisibility(View.INVISIBLE);
            deselectProject(project);
        }
        // 全部 is checked again once no row is left checked.
        if (listView.getCheckItemIds().length == 0) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
    }

    /**
     * Compares ids with String equals. If several entries share an id, only the last match is
     * removed.
     */
    private void deselectProject(ProjectList.Project project) {
        ProjectList.Project temp = null;
        for (ProjectList.Project selected : selectedProjects) {
            if (selected.id.equals(project.id)) {
                temp = selected;
            }
        }
        if (temp != null) {
            selectedProjects.remove(temp);
        }
    }

    /**
     * Removing the project first keeps one entry per id and moves the project to the end of the
     * list.
     */
    private void selectProject(ProjectList.Project project) {
        deselectProject(project);
        selectedProjects.add(project);
    }

    /**
     * Returns the last selected project with the same id, or null when none matches.
     */
    private ProjectList.Project findSelected(ProjectList.Project project) {
        ProjectList.Project temp = null;
        for (ProjectList.Project selected : selectedProjects) {
            if (selected.id.equals(project.id)) {
                temp = selected;
            }
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctv_all:
                // Does nothing while the box is already checked. Otherwise it clears the selection
                // and rebinds the rows, so every visible row ends up unchecked.
                if (!allCheckBox.isChecked()) {
                    allCheckBox.setChecked(true);
                    selectedProjects.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    class ProjectAdapter extends BaseAdapter {
        private ProjectAdapter() {}

        @Override
        public int getCount() {
            return projects.size();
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
                convertView = View.inflate(FilterProjectActivity_deprecated.this, R.layout.listview_item_filter_select, null);
            }
            ProjectList.Project project = projects.get(position);

            TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
            nameView.setText(project.name);
            TextView stateView = (TextView) convertView.findViewById(R.id.tv_state);
            // A project with enabled "0" gets the 已关闭 note. Any other value, null included, shows
            // no note.
            if ("0".equals(project.enabled)) {
                stateView.setText("(已关闭)");
            } else {
                // 复用的条目可能仍带着上一个项目的状态
                stateView.setText("");
            }
            // The checked state is rebuilt from selectedProjects on every bind. The marker is set
            // both ways because rows are recycled.
            if (findSelected(projects.get(position)) != null) {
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
