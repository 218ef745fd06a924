/*
 * Lists the company's app users in a pinned-section list and opens an edit screen for a tapped
 * user. onCreateView builds the list with a header view and an adapter over userGroups.
 * onActivityCreated then requests the user list, and UserListCallback receives the reply. A tap,
 * shifted past the header, opens UserEditActivity with request code 19. A result of 1 sets the
 * host activity's result to 1 and reloads the list.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.activity.UserEditActivity;
import cn.weldato.lightning.adapter.SectionListAdapter;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.base.BaseFragment;
import cn.weldato.lightning.domain.protocol.UserList.User;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppUserManagerFragment extends BaseFragment implements
		OnItemClickListener {
	
	private PinnedSectionListView userListView;
	UserAdapter userAdapter;
	
	/**
	 * Handed to the adapter at construction; LinkedHashMap keeps sections in the order they are
	 * put.
	 */
	LinkedHashMap<String, List<User>> userGroups = new LinkedHashMap<String, List<User>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userListView = new PinnedSectionListView(getActivity());
		userListView.setBackgroundColor(Color.WHITE);
		View headerView = View.inflate(getActivity(), R.layout.listview_headerview_user_manage, null);
		// The header takes list position 0, which is why onItemClick subtracts one.
		userListView.addHeaderView(headerView);
		userListView.setSelector(R.drawable.list_item_selector_none);
		userAdapter = new UserAdapter(userGroups);
		userListView.setAdapter(userAdapter);
		userListView.setOnItemClickListener(this);
		return userListView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadUsers();
	}

	private void loadUsers() {
		new UserListRequest().getUserList(
				SessionInfo.getUserId(), SessionInfo.getCompanyId(), 
				false,
				new UserListCallback(this, hostActivity));
		
	}

	class UserAdapter extends SectionListAdapter<String, User>{

		public UserAdapter(
				Map<String, List<User>> sectionItemGroups) {
			super(sectionItemGroups);
		}

		@Override
		public View createSectionView() {
			// Sections render as a plain empty View, so group titles are not shown.
			return new View(getActivity());
		}

		@Override
		public View createItemView() {
			return View.inflate(getActivity(), R.layout.listview_item_auser_manage, null);
		}

		@Override
		public void bindSectionView(int position, View convertView, ViewGroup parent,
				String section) {
			bindSection(position, convertView, parent, section);
		}

		public void bindSection(int position, View convertView,
				ViewGroup parent, String section) {
			
		}

		@Override
		public void bindItemView(int position, View convertView, ViewGroup parent,
				User item) {
			bindUser(position, convertView, parent, item);
		}

		public void bindUser(int position, View convertView,
				ViewGroup parent, User item) {
			TextView tv_realname = (TextView) convertView.findViewById(R.id.tv_realname);
			// Falls back to the username when realname is null or empty.
			tv_realname.setText(TextUtils.isEmpty(item.realname)? item.username : item.realname);
			TextView tv_privity = (TextView) convertView.findViewById(R.id.tv_provity);
			// Role flags are the string "1" for true; any other value counts as false.
			boolean isManager = item.is_admin.equals("1");
			boolean isObserver = item.is_observer.equals("1");
			tv_privity.setText(PasswordRecovery.getRoleText(isManager, isObserver, false));
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Turns the list position into an adapter index by removing the header row; e.g. tapping
		// list position 3 gives adapter index 2.
		position -= 1;
		// Only indices above zero open the editor, so adapter index 0 is skipped as well as the
		// header.
		if(position>0){
			User clickedUser = userAdapter.getItemAt(position);
			if(clickedUser!=null){
				Intent intent = new Intent(getActivity(), UserEditActivity.class);
				intent.putExtra("user", clickedUser);
				intent.putExtra("isWechatUser", false);
				startActivityForResult(intent, 19);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 1 for request 19 counts; it passes result 1 up to the host activity and
		// fetches the users again.
		if(resultCode == 1 && requestCode == 19){
			getActivity().setResult(1);
			loadUsers();
		}
	}
}
