/*
 * Lists expense categories under pinned section headers, loaded from the subject API for the
 * current company and user into the sections map that SubjectAdapter is built over. Users allowed
 * by UserSession.canEditSubjects get an add button and can tap a row to edit it. Both screens open
 * for a result, and result code 1 reloads the list. Row taps are handled only between onResume and
 * onPause.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.SectionedAdapter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.SubjectList;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.GuideTip;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 费用类别设置
 */
public class SubjectActivity extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private PinnedSectionListView listView;
    private NewProgressView progressView;
    /**
     * Insertion-ordered, so section headers keep the order in which sections are put into the map.
     */
    LinkedHashMap<String, List<SubjectList.Subject>> sections = new LinkedHashMap<>();
    SubjectAdapter adapter;

    @Override
    public String getCurrentPageStatisticName() {
        return "类别列表页面";
    }

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonImageResource(R.drawable.zhanghuxinxi_icon_tianjia);
        // The add button shows only for users with edit permission.
        title_view.setRightTopFirstButtonVisibility(UserSession.canEditSubjects());
        title_view.setRightTopFirstButtonOnClickListener(this);

        listView = new PinnedSectionListView(this);
        listView.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));
        listView.setDivider(null);
        listView.setSelector(getResources().getDrawable(R.drawable.list_item_selector_none));
        fl_content.addView(listView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        adapter = new SubjectAdapter(sections);
        listView.setAdapter(adapter);
        // Called after the adapter is attached, so the loaded data has a list to show in.
        loadSubjects();
        // 提示
        GuideTip tip = ToastUtils.showTip("TIP_CACHE_KEY_SUBJECT",
                getResources().getString(R.string.tip_cache_key_subject), fl_content, listView, GuideTip.Direction.DOWN);
        // showTip can return null, and then no guide tip is shown.
        if (tip != null) {
            tip.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on resume and removed on pause, so taps reach onItemClick only while the screen
        // is active.
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        listView.setOnItemClickListener(null);
    }

    private void loadSubjects() {
        ApiClient.getSubjectApi().requestSubjects(UserSession.getCompanyId(), UserSession.getUserId(),
                new SubjectListCallback(SubjectActivity.this, progressView, SubjectList.class));
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.subject_setting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_first:
                openAddCategory();
                break;
        }
    }

    private void openAddCategory() {
        Intent intent = new Intent(SubjectActivity.this, CompanyManagerCategoryAddActivity.class);
        intent.putExtra("cid", UserSession.getCompanyId());
        // Request code 7 marks the add screen and 6 the edit screen; onActivityResult tells them
        // apart by these codes.
        startActivityForResult(intent, 7);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without edit permission a tap does nothing.
        if (UserSession.canEditSubjects())
            openEditCategory(position);
    }

    protected void openEditCategory(int position) {
        // Maps the flat list position to a subject; a null result leaves the tap with no effect.
        SubjectList.Subject item = adapter.getChild(position);
        if (item != null) {
            Intent intent = new Intent(SubjectActivity.this, CompanyManagerCategoryEditActivity.class);
            intent.putExtra("data", item);
            // If reading the admin flag throws, the error is only logged, the extra is left out,
            // and the edit screen still opens.
            try {
                intent.putExtra("isCurrentUserAdmin", UserSession.getCurrentUser().isAdmin());
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            intent.putExtra("cid", UserSession.getCompanyId());
            startActivityForResult(intent, 6);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes reload when resultCode is 1; only the add path also passes result 1 back to
        // this screen's caller.
        switch (requestCode) {
            case 6:
                if (resultCode == 1) {
                    loadSubjects();
                }
                break;
            case 7:
                if (resultCode == 1) {
                    setResult(1);
                    loadSubjects();
                }
                break;
        }
    }

    class SubjectAdapter extends SectionedAdapter<String, SubjectList.Subject> {

        public SubjectAdapter(Map<String, List<SubjectList.Subject>> sections) {
            super(sections);
        }

        @Override
        public View createTitleView() {
            return View.inflate(SubjectActivity.this, R.layout.listview_subject_title, null);
        }

        @Override
        public View createItemView() {
            return View.inflate(SubjectActivity.this, R.layout.listview_item_subject, null);
        }

        @Override
        public void bindTitle(int section, View v, ViewGroup parent, String title) {
            ((TextView) v.findViewById(R.id.tv_gray_title)).setText(title);
        }

        /**
         * child.icon is text used as an index into AppConfig.SUBJECT_ICONS, so "3" picks
         * SUBJECT_ICONS[3]. Non-numeric or out-of-range text throws while the row is being bound.
         * child.color is parsed by ResUtils.parseColor.
         */
        @Override
        public void bindItem(int section, View v, ViewGroup parent, SubjectList.Subject child) {
            ((CircleView) v.findViewById(R.id.cv_icon)).setBackgroundColor(ResUtils.parseColor(child.color));
            ((CircleView) v.findViewById(R.id.cv_icon)).setBackgroundImageResource(AppConfig.SUBJECT_ICONS[Integer.valueOf(child.icon)]);
            ((TextView) v.findViewById(R.id.tv_pname)).setText(child.name);
            // INVISIBLE rather than GONE, so rows keep the same layout whether or not they can be
            // edited.
            v.findViewById(R.id.v_arrow).setVisibility(UserSession.canEditSubjects() ? View.VISIBLE : View.INVISIBLE);
            View view = v.findViewById(R.id.divider);
            // The divider is hidden when child.isLast() is true and shown otherwise; recycled row
            // views need both branches.
            if (child.isLast()) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
