/*
 * Lets the user pick several submitters from a list, and returns the picked users to the calling
 * screen when it closes. The selection starts from the "userIds" intent extra, read in titleText.
 * Row clicks, the all-box and getView all read and write that one list, selectedUsers. A checked
 * all-box means nothing is picked. getView re-derives each row's checked state and marker from
 * selectedUsers, so that list, not the ListView, is the source of truth.
 */
package cn.weldato.lightning.activity.filter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.UserList;
import cn.weldato.lightning.session.SessionInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FilterSubmiterActivity_deprecated extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Checked exactly when no submitter is picked, so an empty selection stands for "all".
     */
    private CheckedTextView selectAllBox;
    private ListView listView;
    private ArrayList<UserList.User> selectedUsers;// 表示选择过的提交者
    /**
     * Backs the adapter by position: getCount, getView and onItemClick all index it with the row
     * position.
     */
    List<UserList.User> users = new ArrayList<>();
    FilterAdapter adapter;

    @Override
    public void initNext() {
        View view = View.inflate(FilterSubmiterActivity_deprecated.this,
                R.layout.activity_filter_select, null);
        listView = (ListView) view
                .findViewById(R.id.listview);
        selectAllBox = (CheckedTextView) view
                .findViewById(R.id.ctv_all);
        fl_content.addView(view);
        listView.setDivider(getResources().getDrawable(R.drawable.linearlayout_divider_line_fill));
        listView.setSelector(R.drawable.selector_pressed_gray);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);

        adapter = new FilterAdapter();
        listView.setAdapter(adapter);
        selectAllBox.setOnClickListener(this);
        // Calls size() on selectedUsers, so titleText must already have filled it from the intent.
        updateSelectAll();

        loadUsers();
    }


    @Override
    public void finish() {
        Intent data = new Intent();

        // Hands back the edited list under the same "userIds" key it was read from, with result
        // code 1.
        data.putExtra("userIds", selectedUsers);

        setResult(1, data);

        super.finish();
    }

    private void updateSelectAll()
    {
        if (selectedUsers.size() == 0) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
    }

    private void loadUsers()
    {
        new UserListRequest().getUserList(SessionInfo.getCompanyId(), SessionInfo.getToken(), true, new UserListCallback(this, this));
    }

    @Override
    public String titleText() {
        selectedUsers = (ArrayList<UserList.User>) getIntent().getSerializableExtra("userIds");
        return "选择类别";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserList.User user = users.get(position);
        // In multiple-choice mode the ListView flips the row's checked state before this listener
        // runs, so isItemChecked already gives the new state.
        if (listView.isItemChecked(position)) {
            view.findViewById(R.id.iv_marker).setVisibility(View.VISIBLE);
            addUser(user);
        } else {
            view.findViewById(R.id.iv_marker).setVisibility(View.INVISIBLE);
            removeUser(user);
        }

        // Keeps the all-box in step with the row states: no checked rows means the all-box is
        // checked.
        if (listView.getCheckItemIds().length == 0) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
    }

    private void removeUser(UserList.User user)
    {
        // Matches by id, not by object, and the last match wins; at most one entry is removed per
        // call.
        UserList.User toRemove = null;
        for (UserList.User selectedUser : selectedUsers)
        {
            if (selectedUser.id.equals(user.id))
            {
                toRemove = selectedUser;
            }
        }

        if (toRemove != null) {
            selectedUsers.remove(toRemove);
        }
    }

    private void addUser(UserList.User user)
    {
        // Removing first means a user with the same id is never stored twice.
        removeUser(user);
        selectedUsers.add(user);
    }

    private UserList.User findSelectedUser(UserList.User querying)
    {
        UserList.User result = null;
        for (UserList.User selectedUser : selectedUsers)
        {
            if (selectedUser.id.equals(querying.id))
            {
                result = selectedUser;
            }
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ctv_all:
                // CheckedTextView does not toggle itself on click. An already-checked box is left
                // alone; an unchecked one checks and clears the selection.
                if (!selectAllBox.isChecked()) {
                    selectAllBox.setChecked(true);
                    selectedUsers.clear();
                    // The refresh makes getView uncheck every row and hide its marker, because
                    // selectedUsers is now empty.
                    adapter.notifyDataSetChanged();
                }
        }
    }

    class FilterAdapter extends BaseAdapter
    {
        private FilterAdapter() {}

        @Override
        public int getCount() {
            return users.size();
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
            View view = convertView;
            if (view == null)
            {
                view = View.inflate(FilterSubmiterActivity_deprecated.this, R.layout.listview_item_filter_select, null);
            }

            UserList.User user = users.get(position);
            TextView nameView = ((TextView) view.findViewById(R.id.tv_name));
            // Shows realname, or username when realname is null or empty.
            nameView.setText(TextUtils.isEmpty(user.realname) ? user.username : user.realname);
            // Sets the row's checked state from selectedUsers on every bind, so recycled views
            // never keep a stale mark.
            if (findSelectedUser(users.get(position)) != null)
                listView.setItemChecked(position, true);
            else
                listView.setItemChecked(position, false);

            if (listView.isItemChecked(position))
                view.findViewById(R.id.iv_marker).setVisibility(View.VISIBLE);
            else
                view.findViewById(R.id.iv_marker).setVisibility(View.INVISIBLE);

            return view;
        }
    }

}
