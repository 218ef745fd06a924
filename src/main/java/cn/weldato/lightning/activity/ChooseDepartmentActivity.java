/*
 * Lets the user browse a company's departments one level at a time and tick one department. The
 * full flat list is loaded once. setDepartments stores it, picks a starting selection and shows
 * the root level. setCurrentParent then rebuilds the rows for one parent: that parent as a header,
 * followed by its direct children. The adapter reads the shared fields currentParent,
 * childDepartments and selected, so selected must be set before any row is bound. Confirming
 * either returns the chosen id and name to the caller, or sends the intent's user list to the
 * department service to be moved into the chosen department.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.DepartmentListData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;
import java.util.List;

public class ChooseDepartmentActivity extends RightDragBackBaseActivity {

    /**
     * Extra keys for the intent and the result. EXTRA_IS_ONLY_CHOOSE is read in titleText. The
     * default id is read in initNext. The user list is read in onConfirm.
     */
    public static final String EXTRA_IS_ONLY_CHOOSE = "INTENT_IS_ONLY_CHOOSE";
    public static final String EXTRA_DEFAULT_DEPARTMENT_ID = "INTENT_DEFAULT_DEPARTMENT_ID";
    public static final String RESULT_EXTRA_DEPARTMENT_ID = "RESULT_INTENT_DEPARTMENT_ID";
    public static final String RESULT_EXTRA_DEPARTMENT_NAME = "RESULT_INTENT_DEPARTMENT_NAME";
    public static final String EXTRA_USER_NS = "INTENT_USER_NS";

    private RecyclerView rvDepartments;
    private boolean onlyChoose;
    NewProgressView progressView;
    DepartmentAdapter adapter;

    /**
     * Plays two roles: setDepartments preselects the department with this id, and onConfirm
     * refuses to confirm that same department. -1 when the extra is absent.
     */
    int defaultDepartmentId = -1;
    /**
     * Department shown as the header row. While it is null the adapter has no header, and every
     * position maps straight into childDepartments.
     */
    private Department currentParent;
    private List<Department> allDepartments = new ArrayList<>();
    /**
     * Direct children of currentParent, rebuilt on every setCurrentParent call. They fill adapter
     * positions 1..n.
     */
    private List<Department> childDepartments = new ArrayList<>();

    /**
     * The ticked department. It is dereferenced during binding, so setDepartments must assign it
     * before rows appear.
     */
    Department selected;

    private View backView;
    private View bottomArea;

    @Override
    public void initNext() {
        // try get default department id
        defaultDepartmentId = getIntent().getIntExtra(EXTRA_DEFAULT_DEPARTMENT_ID, -1);

        title_view.setRightTopFirstText(ResUtils.getString(R.string.ok));
        title_view.setRightTopFirstTextVisibility(true);
        // The title bar's right text acts as the confirm button.
        title_view.setRightTopFirstTextOnclickListener(new ConfirmClickListener(this));

        View content = View.inflate(this, R.layout.activity_choose_department, null);
        rvDepartments = (RecyclerView) content.findViewById(R.id.rv_deps);
        // Inserted at index 0 so that progressView, added next, is drawn above the list.
        fl_content.addView(content, 0);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(Color.WHITE);
        rvDepartments.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));

        backView = content.findViewById(R.id.cpb_back);
        bottomArea = content.findViewById(R.id.ll_bottom_area);
        // Must run after backView is looked up, because initList attaches the back listener to it.
        // It also runs before loading, so the adapter exists when data arrives.
        initList();

        loadDepartments();
    }

    private void initList() {
        rvDepartments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DepartmentAdapter();
        rvDepartments.setAdapter(adapter);
        rvDepartments.setItemAnimator(new jp.wasabeef.recyclerview.animators.ScaleInAnimator());
        backView.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Moves up one level by finding the department whose id equals currentParent's parent id. If
     * none matches, the view stays where it is. currentParent must be non-null. The Integer id is
     * unboxed for the comparison.
     */
    final void selectCurrentParent() {
        for (Department department : allDepartments) {
            if (department.getId() == currentParent.getParentId()) {
                setCurrentParent(department);
                break;
            }
        }
    }

    /**
     * Does nothing without a selection. Choosing the default department only shows a message. In
     * only-choose mode the name and id go back under result code 26 and the screen closes.
     * Otherwise the service moves the listed users, and the callback also receives the list and
     * the selection.
     */
    final void onConfirm() {
        if (selected == null) return;
        if (defaultDepartmentId == selected.getId()) {
            progressView.showMessage(ResUtils.getString(R.string.cannot_move_department));
            return;
        }
        ArrayList list = (ArrayList) getIntent().getSerializableExtra(EXTRA_USER_NS);
        if (onlyChoose) {
            Intent data = new Intent();
            data.putExtra(RESULT_EXTRA_DEPARTMENT_NAME, selected.getName());
            data.putExtra(RESULT_EXTRA_DEPARTMENT_ID, selected.getId());
            setResult(26, data);
            finish();
        } else {
            ApiClient.getDepartmentService().moveMembers(selected.getId(),
                    list, new MoveDepartmentCallback(this, progressView, Response.class, list, selected));
        }
    }

    /**
     * Fetches every department of the session's company with the session token.
     */
    public void loadDepartments() {
        ApiClient.getDepartmentService().getDepartments(UserSession.getToken(), UserSession.getCompanyId(), null, true,
                new DepartmentListCallback(this, progressView, DepartmentListData.class));
    }

    /**
     * Replaces the whole list. Calling get(0) throws on an empty list. The starting parent is the
     * last department with parent id 0, or the first element if none has it. The selection is the
     * default department if present, else that parent. Example: A(id 5, parent 0), B(id 7, parent
     * 5), default 7 → selected B, header A, child row B.
     */
    public <Item extends Department> void setDepartments(List<Item> list) {
        allDepartments.clear();
        allDepartments.addAll(list);
        Department oldSelected = null;
        Department parent = allDepartments.get(0);
        for (Department department : allDepartments) {
            if (department.getId() == defaultDepartmentId) {
                oldSelected = department;
            }
            if (department.getParentId() == 0) {
                parent = department;
            }
        }
        selected = oldSelected == null ? parent : oldSelected;
        setCurrentParent(parent);
    }

    /**
     * A null argument falls back to the first department. Children are the departments whose
     * parent id equals this department's id. A null id leaves the children empty.
     */
    void setCurrentParent(Department department) {
        if (department == null) {
            department = allDepartments.get(0);
        }
        this.currentParent = department;
        // Removal is announced using the old count before the list is cleared, and insertion after
        // the rebuild. This lets the item animator play, and keeps the adapter's counts
        // consistent.
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
        childDepartments.clear();
        if (department.getId() != null) {
            for (Department child : allDepartments) {
                if (child.getParentId() == department.getId()) {
                    childDepartments.add(child);
                }
            }
        }
        adapter.notifyItemRangeInserted(0, adapter.getItemCount());
        // The bottom area, which holds the back control, is hidden at root level where there is
        // nothing above.
        bottomArea.setVisibility(department.getParentId() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public String titleText() {
        // Sets the mode flag that onConfirm later branches on.
        onlyChoose = getIntent().getBooleanExtra(EXTRA_IS_ONLY_CHOOSE, false);
        return getString(R.string.choose_department);
    }

    /**
     * Position 0 is the header for currentParent when one is set. Every other position p shows
     * childDepartments[p - 1].
     */
    public class DepartmentAdapter extends RecyclerView.Adapter<ViewHolder> {
        private static final int TYPE_PARENT = 0;
        private static final int TYPE_ITEM = 1;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both row types inflate the same layout. ParentViewHolder restyles it for the header.
            return viewType == TYPE_PARENT
                    ? new ParentViewHolder(View.inflate(parent.getContext(), R.layout.view_choose_department, null))
                    : new DepartmentViewHolder(View.inflate(parent.getContext(), R.layout.view_choose_department, null));
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 && currentParent != null ? TYPE_PARENT : TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_PARENT) {
                final ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                Department parent = currentParent;
                parentViewHolder.tvName.setText(parent.getName());
                // intValue() compares values. Comparing the two Integer objects with == would test
                // identity and could fail for equal ids.
                parentViewHolder.ivChecker.setSelected(parent.getId().intValue() == selected.getId().intValue());
                parentViewHolder.ivChecker.setOnClickListener(new DepartmentCheckClickListener(this, parent));
            } else {
                // Example: with a header, position 3 maps to child index 2.
                int positionInChildren = position - (currentParent == null ? 0 : 1);
                final DepartmentViewHolder childViewHolder = (DepartmentViewHolder) holder;
                final Department department = childDepartments.get(positionInChildren);
                childViewHolder.tvName.setText(department.getName());
                childViewHolder.ivChecker.setSelected(department.getId().intValue() == selected.getId().intValue());
                childViewHolder.tvName.setOnClickListener(new DepartmentClickListener(this, department));
                childViewHolder.ivChecker.setOnClickListener(new DepartmentNameClickListener(this, department));
                // Only the first child draws a top divider, separating the children from the
                // header.
                childViewHolder.vDividerTop.setVisibility(positionInChildren == 0 ? View.VISIBLE : View.INVISIBLE);
                // margins
                int leftMargin = position == getItemCount() - 1 ? 0 : ResUtils.dp2px(20);
                childViewHolder.setMargins(leftMargin);
            }
        }

        @Override
        public int getItemCount() {
            return childDepartments.size() + (currentParent == null ? 0 : 1);
        }
    }

    /**
     * Any model with a name, a parent id (0 marks a root) and an id can be listed. The id is a
     * nullable Integer, which setCurrentParent checks.
     */
    @SuppressWarnings("UnnecessaryInterfaceModifier")
    public static interface Department {
        public String getName();

        public int getParentId();

        public Integer getId();

    }

    /**
     * Caches the row views and the divider's layout params, so margins can be changed on each
     * rebind.
     */
    private class DepartmentViewHolder extends ViewHolder {

        public final TextView tvName;
        public final View ivChecker;
        private final View vDivider;
        private final RelativeLayout.LayoutParams dividerParams;
        private final View vDividerTop;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivChecker = itemView.findViewById(R.id.iv_checker);
            vDivider = itemView.findViewById(R.id.v_divider);
            dividerParams = (RelativeLayout.LayoutParams) vDivider.getLayoutParams();
            vDividerTop = itemView.findViewById(R.id.v_divider_top);
        }

        public void setMargins(int margin) {
            dividerParams.leftMargin = margin;
            dividerParams.rightMargin = margin;
        }
    }

    /**
     * Header variant: shows the bottom divider, hides the arrow view and fixes the divider at full
     * width once, at creation.
     */
    private class ParentViewHolder extends ViewHolder {

        public final TextView tvName;
        public final View ivChecker;
        private final View vDivider;
        private final RelativeLayout.LayoutParams dividerParams;

        public ParentViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivChecker = itemView.findViewById(R.id.iv_checker);
            vDivider = itemView.findViewById(R.id.v_divider);
            itemView.findViewById(R.id.v_divider_bottom).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.v_arrow).setVisibility(View.INVISIBLE);
            dividerParams = (RelativeLayout.LayoutParams) vDivider.getLayoutParams();
            dividerParams.leftMargin = 0;
            dividerParams.rightMargin = 0;
        }
    }

}
