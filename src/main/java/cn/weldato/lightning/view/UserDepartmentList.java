/*
 * Holds one department level as a parent node and a list of child nodes, and both the adapter and
 * the click handling read that shared state. setDepartments splits the server's list into the two
 * and refreshes the list. The adapter always shows the parent row first, then the children in
 * server order. A click passes the row's node to open, which picks the screen by whether that node
 * is the parent. The rename methods change the nodes in place and then redraw.
 */
package cn.weldato.lightning.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.UserDepartmentActivity;
import cn.weldato.lightning.activity.UserManageActivity;
import cn.weldato.lightning.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the company's departments: a row for the members of the department shown (the
 * node the server marks as parent), which opens their list (UserManageActivity), then a row for
 * each sub-department, which opens that department's level (UserDepartmentActivity). Both are
 * started for a result, so the screen reloads when members or departments changed.
 */
public class UserDepartmentList extends ListView {

    /** A department as the list shows it. */
    public interface DepartmentNode {
        Integer getId();

        int getParentId();

        String getName();

        void setName(String name);

        /** Members of the department and its sub-departments. */
        int getTotalCount();

        /** Members of the department itself. */
        int getSelftCount();

        /** The department whose level is shown (its members' row). */
        boolean isParent();
    }

    /**
     * The members screen and the sub-department screen are started with the same request code, so
     * a result alone cannot tell which one was closed.
     */
    static final int REQUEST_DEPARTMENT = 2;

    private DepartmentNode parent;
    private final List<DepartmentNode> children = new ArrayList<DepartmentNode>();
    private final DepartmentAdapter adapter = new DepartmentAdapter();

    public UserDepartmentList(Context context) {
        this(context, null);
    }

    public UserDepartmentList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> list, View view, int position, long id) {
                open(adapter.getItem(position));
            }
        });
    }

    /** Shows the departments of one level as the server lists them. */
    public void setDepartments(List<? extends DepartmentNode> departments) {
        parent = null;
        children.clear();
        if (departments != null) {
            for (DepartmentNode node : departments) {
                // Only the first node marked as parent becomes the members row; any later one is
                // listed as an ordinary sub-department. A null list leaves both the parent and the
                // children empty.
                if (node.isParent() && parent == null) {
                    parent = node;
                } else {
                    children.add(node);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Renames the department whose level is shown. */
    public void updateDepartmentName(String name) {
        if (parent != null) {
            parent.setName(name);
            adapter.notifyDataSetChanged();
        }
    }

    /** Renames one of the listed departments. */
    public void updateDepartmentName(Integer departmentId, String name) {
        for (DepartmentNode node : adapter.rows()) {
            // Checks the members row and every sub-department, and renames each node whose id
            // matches. A null departmentId matches none, since equals with null is false.
            if (node.getId() != null && node.getId().equals(departmentId)) {
                node.setName(name);
            }
        }
        adapter.notifyDataSetChanged();
    }

    final void open(DepartmentNode node) {
        // The choice compares references, so only the exact node stored as parent opens the
        // members screen, even if another node has the same id.
        Intent intent = new Intent(getContext(), node == parent ? UserManageActivity.class : UserDepartmentActivity.class);
        // Both screens read the same extra names.
        intent.putExtra(UserDepartmentActivity.EXTRA_DEPARTMENT_ID, node.getId() == null ? -1 : node.getId());
        intent.putExtra(UserDepartmentActivity.EXTRA_FIRST_NAME, node.getName());
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_DEPARTMENT);
    }

    private class DepartmentAdapter extends BaseAdapter {

        List<DepartmentNode> rows() {
            // Builds a new list on every call, in the same parent-first order that getCount
            // counts.
            List<DepartmentNode> rows = new ArrayList<DepartmentNode>();
            if (parent != null) {
                rows.add(parent);
            }
            rows.addAll(children);
            return rows;
        }

        @Override
        public int getCount() {
            return (parent != null ? 1 : 0) + children.size();
        }

        @Override
        public DepartmentNode getItem(int position) {
            return rows().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup list) {
            // A recycled row is reused only when it is a HorzItemView. Both branches set both
            // texts, so nothing from a previous node stays on the row.
            HorzItemView row = convertView instanceof HorzItemView ? (HorzItemView) convertView : new HorzItemView(getContext());
            DepartmentNode node = getItem(position);
            // The members row shows a fixed label and the department's own count, for example 3. A
            // sub-department shows its name and the count including its own sub-departments, for
            // example 10.
            if (node == parent) {
                row.setFirstText(ResUtils.getString(R.string.views2_department_members));
                row.setSecondText(String.valueOf(node.getSelftCount()));
            } else {
                row.setFirstText(node.getName());
                row.setSecondText(String.valueOf(node.getTotalCount()));
            }
            return row;
        }
    }
}
