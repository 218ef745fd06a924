/*
 * Edits the expense filter: a date range, a ticket state, and subject, project and submitter
 * selections. The constructor copies the saved filter from SessionInfo, so changes stay on this
 * screen until the confirm text is tapped. saveFilters then writes every value back into
 * SessionInfo and finishes with result 1. Each selection row opens FilterListActivity with the
 * current list and its own request code, and onActivityResult swaps in the returned list.
 * updateLabels turns the fields into visible text and fills defaults for empty values.
 */
package cn.weldato.lightning.activity.filter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.DatePickerDialogs;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

public class FilterActivity extends RightDragBackBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    TextView dateFromView;
    TextView dateToView;
    private View contentView;
    private TextView resetView;
    private RadioGroup stateGroup;
    /**
     * State value sent in the filter: "" for all, and "1" or "0" for the other two radio buttons.
     * onCheckedChanged keeps it in step with stateGroup.
     */
    private String stateValue = "";
    private CheckedTextView subjectView;
    private CheckedTextView submitterView;
    private CheckedTextView projectView;

    /**
     * Each list is replaced by the list returned from FilterListActivity, and saveFilters hands it
     * to SessionInfo by reference.
     */
    public ArrayList<FilterList.FilterItem> subjects = new ArrayList<FilterList.FilterItem>();
    public ArrayList<FilterList.FilterItem> projects = new ArrayList<FilterList.FilterItem>();
    public ArrayList<FilterList.FilterItem> submitters = new ArrayList<FilterList.FilterItem>();

    /**
     * addAll copies the saved elements into new lists, so clearing these lists before saving
     * leaves the SessionInfo lists as they were.
     */
    public FilterActivity() {
        stateValue = SessionInfo.filterState;
        subjects.addAll(SessionInfo.filterSubjects);
        projects.addAll(SessionInfo.filterProjects);
        submitters.addAll(SessionInfo.filterSubmitters);
    }

    @Override
    public void initNext() {
        // Order matters. The layout must be added before findViews looks up its children.
        // Listeners are bound before updateLabels, so its stateGroup.check also passes through
        // onCheckedChanged.
        setupTitleBar();
        addContentView();
        findViews();
        bindListeners();
        dateFromView.setText(SessionInfo.filterStartDate);
        dateToView.setText(SessionInfo.filterEndDate);

        updateLabels();
    }

    /**
     * Fills empty dates with defaults: a fixed start date, and for the end, today in the device
     * time zone formatted as YYYY-MM-DD. The radio group follows stateValue, and a value other
     * than "", "1" or "0" leaves the group unchanged.
     */
    private void updateLabels() {
        if (TextUtils.isEmpty(dateFromView.getText().toString())) {
            dateFromView.setText("2014-11-01");
        }
        if (TextUtils.isEmpty(dateToView.getText().toString())) {
            dateToView.setText(DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD"));
        }
        if (TextUtils.isEmpty(stateValue)) {
            stateGroup.check(R.id.rb_1);
        } else if ("1".equals(stateValue)) {
            stateGroup.check(R.id.rb_2);
        } else if ("0".equals(stateValue)) {
            stateGroup.check(R.id.rb_3);
        }

        // The label shows 全部 for an empty list, the single name for one item, and the names joined
        // by commas otherwise: [A, B, C] gives "A,B,C".
        if (subjects.size() == 0) {
            subjectView.setText("全部");
        } else if (subjects.size() == 1) {
            subjectView.setText(subjects.get(0).name);
        } else if (subjects.size() > 1){
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < subjects.size(); i ++){
                if(i != subjects.size() - 1){
                    builder.append(subjects.get(i).name + ",");
                }else{
                    builder.append(subjects.get(i).name);
                }
            }
            subjectView.setText(builder.toString());
        }

        if (projects.size() == 0) {
            projectView.setText("全部");
        } else if (projects.size() == 1) {
            projectView.setText(projects.get(0).name);
        } else if (projects.size() > 1){
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < projects.size(); i ++){
                if(i != projects.size() - 1){
                    builder.append(projects.get(i).name + ",");
                }else{
                    builder.append(projects.get(i).name);
                }
            }
            projectView.setText(builder.toString());
        }

        // The else branch also covers one item: with a single submitter the loop appends just its
        // name, with no comma.
        if (submitters.size() == 0) {
            submitterView.setText("全部");
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < submitters.size(); i ++){
                String s = submitters.get(i).name;
                if(i != submitters.size() - 1){
                    builder.append(s + ",");
                }else{
                    builder.append(s);
                }
            }
            submitterView.setText(builder.toString());
        }
    }

    private void bindListeners() {
        dateFromView.setOnClickListener(this);
        dateToView.setOnClickListener(this);
        stateGroup.setOnCheckedChangeListener(this);
        subjectView.setOnClickListener(this);
        submitterView.setOnClickListener(this);
        projectView.setOnClickListener(this);
        resetView.setOnClickListener(this);
    }

    private void findViews() {
        dateFromView = (TextView) contentView.findViewById(R.id.tv_filter_date_from);
        dateToView = (TextView) contentView.findViewById(R.id.tv_filter_date_to);
        resetView = (TextView) contentView.findViewById(R.id.tv_reset);
        stateGroup = (RadioGroup) contentView.findViewById(R.id.rg_ticket_state);
        subjectView = (CheckedTextView) contentView.findViewById(R.id.ctv_subject);
        submitterView = (CheckedTextView) contentView.findViewById(R.id.ctv_submit);
        projectView = (CheckedTextView) contentView.findViewById(R.id.ctv_project);
    }

    private void addContentView() {
        contentView = View.inflate(this, R.layout.activity_filter_content, null);
        fl_content.addView(contentView);
    }

    /**
     * onClick handles the right text 确定 under R.id.tv_right_first_text, which saves the filter.
     */
    private void setupTitleBar() {
        title_view.setLeftTopText("取消");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        title_view.setLeftTopButtonVisibility(false);
        title_view.setRightTopFirstText("确定");
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(this);
    }

    @Override
    public String titleText() {
        return "筛选费用";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter_date_from:
                //选择开始日期
                showStartDatePicker();
                break;
            case R.id.tv_filter_date_to:
                //选择结束日期
                showEndDatePicker();
                break;
            case R.id.ctv_subject:
                //跳转到类别选择界面
                Intent intent = new Intent(FilterActivity.this, FilterListActivity.class);
                intent.putExtra("ids", subjects);
                intent.putExtra("type", "subject");
                intent.putExtra("title", "选择类别");
                startActivityForResult(intent, 16);
                break;
            case R.id.ctv_submit:
                //跳转到提交人选择界面
                Intent intent2 = new Intent(FilterActivity.this, FilterListActivity.class);
                intent2.putExtra("ids", submitters);
                intent2.putExtra("title", "选择提交人");
                // Submitters are requested with type wechat_user when the picker loads its list.
                intent2.putExtra("type", "wechat_user");
                startActivityForResult(intent2, 17);
                break;
            case R.id.ctv_project:
                //跳转到项目选择界面
                Intent intent1 = new Intent(FilterActivity.this, FilterListActivity.class);
                intent1.putExtra("ids", projects);
                intent1.putExtra("type", "project");
                intent1.putExtra("title", "选择项目");
                startActivityForResult(intent1, 15);
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
            case R.id.tv_right_first_text:
                saveFilters();
                break;
            default:
                break;
        }
    }

    /**
     * Clears everything, then updateLabels puts the defaults back: both dates get their default
     * values and the all-state button rb_1 is checked.
     */
    private void resetFilters() {
        stateValue = "";
        subjects.clear();
        projects.clear();
        submitters.clear();
        dateFromView.setText("");
        dateToView.setText("");
        updateLabels();
    }

    /**
     * Dates are saved as they are displayed, so defaults filled in by updateLabels are saved as
     * real values. The lists are stored by reference, so SessionInfo and this screen share the
     * same list objects afterwards.
     */
    private void saveFilters() {
        SessionInfo.filterStartDate = dateFromView.getText().toString();
        SessionInfo.filterEndDate = dateToView.getText().toString();
        SessionInfo.filterState = stateValue;
        SessionInfo.filterSubjects = subjects;
        SessionInfo.filterProjects = projects;
        SessionInfo.filterSubmitters = submitters;
        // Result 1 tells the caller the filter changed.
        setResult(1);
        finish();
    }

    private void showEndDatePicker() {
        // The label text is parsed as a date4j DateTime, and updateLabels has already filled it.
        // date4j months run from 1 to 12, so subtracting one gives a zero-based month: a November
        // date passes 10.
        DateTime calendar = new DateTime(dateToView.getText().toString());
        DatePickerDialogs.show(this,
                calendar.getYear(),
                calendar.getMonth() - 1,
                calendar.getDay(),
                contentView,
                new EndDatePickedListener(this));
    }

    private void showStartDatePicker() {
        // Works like showEndDatePicker, but for the start date, and hands the picked date to
        // StartDatePickedListener.
        DateTime calendar = new DateTime(dateFromView.getText().toString());
        DatePickerDialogs.show(this,
                calendar.getYear(),
                calendar.getMonth() - 1,
                calendar.getDay(),
                contentView,
                new StartDatePickedListener(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id back to stateValue. Any id other than these three leaves
        // stateValue unchanged.
        if (group == stateGroup) {
            switch (checkedId) {
                case R.id.rb_1:
                    stateValue = "";
                    break;
                case R.id.rb_2:
                    stateValue = "1";
                    break;
                case R.id.rb_3:
                    stateValue = "0";
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1 is handled. FilterListActivity sets it on every call to finish, so leaving
        // the picker still returns its current selection. The cast expects "ids" to hold an
        // ArrayList of FilterItem.
        if (resultCode == 1) {
            if (requestCode == 15) {
                projects = (ArrayList<FilterList.FilterItem>) data.getSerializableExtra("ids");
                updateLabels();
            } else if (requestCode == 16) {
                subjects = (ArrayList<FilterList.FilterItem>) data.getSerializableExtra("ids");
                updateLabels();
            } else if (requestCode == 17) {
                submitters = (ArrayList<FilterList.FilterItem>) data.getSerializableExtra("ids");
                updateLabels();
            }

        }
    }
}
