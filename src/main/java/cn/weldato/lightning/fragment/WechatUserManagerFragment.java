/*
 * Lists users in sections with a pinned header, shows a tip header above the list, and opens
 * UserEditActivity for a tapped user. groupedUsers is handed to the adapter once, and loadUsers
 * refills that same map in place before notifying the adapter, so the map instance must not be
 * replaced. Loading starts in onActivityCreated. It runs again when the edit screen returns result
 * 1 for request 18, which also sets result 1 on the host activity.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.UserEditActivity;
import cn.weldato.lightning.adapter.SectionedAdapter;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.UserList;
import cn.weldato.lightning.net.FReqHandler;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ColorUtils;
import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WechatUserManagerFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private PinnedSectionListView listView;

    UserAdapter adapter;
    /**
     * LinkedHashMap keeps the sections in the order groupByProvity returns them.
     */
    LinkedHashMap<String, List<UserList.User>> groupedUsers = new LinkedHashMap<String, List<UserList.User>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new PinnedSectionListView(getActivity());

        View headView = View.inflate(getActivity(), R.layout.listview_headerview_user_manage, null);
        TextView headTip = (TextView) headView.findViewById(R.id.tv_header_tip);
        headTip.setText("企业内所有可能发生费用报销的员工，包括普通员工即公司管理层。");
        // The header is added before setAdapter, which older ListView versions require. It also
        // occupies list position 0, which onItemClick subtracts.
        listView.addHeaderView(headView);

        listView.setBackgroundColor(Color.WHITE);
        listView.setSelector(R.drawable.list_item_selector_none);
        adapter = new UserAdapter(groupedUsers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    class UserAdapter extends SectionedAdapter {

        public UserAdapter(Map<String, List<UserList.User>> sections) {
            super(sections);
        }

        @Override
        public View createHeaderView() {
            return new View(getActivity());
        }

        @Override
        public void bindHeaderView(int position, View convertView, ViewGroup parent, Object item) {
            bindHeader(position, convertView, parent, (String) item);
        };

        public void bindHeader(int position, View convertView, ViewGroup parent, String item) {
            // NOOP
        };

        @Override
        public void bindItemView(int position, View convertView, ViewGroup parent, Object item) {
            bindUser(position, convertView, parent, (UserList.User) item);
        };

        /**
         * Shows only the real name and hides the tv_provity view in every row.
         */
        public void bindUser(int position, View convertView, ViewGroup parent, UserList.User item) {
            TextView realnameView = (TextView) convertView.findViewById(R.id.tv_realname);
            realnameView.setText(item.realname);
            View profityView = convertView.findViewById(R.id.tv_provity);
            profityView.setVisibility(View.GONE);
        };

        @Override
        public View createItemView() {
            View layout = View.inflate(getActivity(), R.layout.listview_item_auser_manage, null);
            // Adds 5dp to the inflated layout's top and bottom padding, keeping its left and right
            // padding.
            layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + ColorUtils.dp2px(5),
                    layout.getPaddingRight(), layout.getPaddingBottom() + ColorUtils.dp2px(5));
            return layout;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUsers();
    }

    private void loadUsers() {
        UserListRequest req = new UserListRequest();
        req.requestUserList(UserSession.getUserId(), UserSession.getToken(), true, new FReqHandler<UserList>(activity) {
            @Override
            protected void onReqSucess(UserList result) {
                // A null result goes to the handler's failure path and leaves the current list
                // unchanged.
                if (null == result) {
                    onReqFailed();
                } else {
                    groupedUsers.clear();
                    // putAll after clear replaces all sections while keeping the map instance the
                    // adapter holds.
                    groupedUsers.putAll(result.groupByProvity());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header view, so list position 3 maps to adapter index 2.
        int dataIndex = position - 1;
        if (dataIndex > 0) {
            UserList.User user = (UserList.User) adapter.getDataItem(dataIndex);
            if (null != user) {
                Intent intent = new Intent(getActivity(), UserEditActivity.class);
                // Passing the user as an extra requires UserList.User to be Serializable or
                // Parcelable.
                intent.putExtra("user", user);
                intent.putExtra("isWechatUser", true);
                startActivityForResult(intent, 18);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1
                && requestCode == 18) {
            // Passes result 1 on to the host activity, so whatever started it also sees that a
            // user changed.
            getActivity().setResult(1);
            loadUsers();
        }
    }

}
