/*
 * Owns a pull-to-refresh list of company users together with its data and selection. Loading runs
 * from request to UsersCallback to notifyDataChanged, which replaces users, prunes the selection
 * and redraws. The screen can also edit getUsers and call notifyDataChanged itself. Rows show the
 * selection as check boxes when selection is on, or as a mark otherwise. Only check-box taps
 * report to SelectionListener; selectUser, addUser, selectAll and unselectAll do not. Several
 * public methods are second names for one step and behave the same.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.domain.protocol.CompanyUserList.CompanyUser;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's users as a list to pick from: the user a report, payment or loan is referred to
 * (one, marked), the users named for a quota (several, each tap adds or removes one), or the
 * members of a department with check boxes to select them (selection mode). It loads the users
 * itself (the user list service, all of the company or one department) and tells its screen of
 * taps, selection and list changes. The screen adds {@link #getView()} to its layout.
 */
public class LoanReferView {

    /** Told of a tapped user row: a refer screen picks the user, the member list opens it. */
    public interface ReferUserListener {
        /**
         * By default a row tap is a pick: a listener that overrides only onUserSelected still gets
         * taps, while one that overrides onUserClick decides for itself.
         */
        default void onUserClick(CompanyUser user) {
            onUserSelected(user);
        }

        default void onUserSelected(CompanyUser user) {
        }
    }

    /** Told when the user ticks or unticks a check box (selection mode). */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    /** Told when the list's users change (loaded, or changed by the screen). */
    public interface ListChangeListener {
        void onListChanged();
    }

    private final Context context;
    private final NewProgressView progressView;
    private final PullRefreshLayout refreshLayout;
    private final UserAdapter adapter = new UserAdapter();
    /**
     * Rows shown, in the order received; getUsers hands out this same list.
     */
    private final List<CompanyUser> users = new ArrayList<CompanyUser>();
    /**
     * Selected users in the order chosen; after notifyDataChanged, its entries are the very
     * objects held in users.
     */
    private final List<CompanyUser> selected = new ArrayList<CompanyUser>();
    /**
     * Both options start off: no check boxes and no pull to refresh.
     */
    private boolean selectionEnabled;
    private boolean pullRefreshEnabled;
    /** The department whose members are shown; null for the whole company. */
    private Integer departmentId;
    private ReferUserListener referUserListener;
    private SelectionListener selectionListener;
    private ListChangeListener listChangeListener;

    public LoanReferView(Context context, NewProgressView progressView) {
        this.context = context;
        this.progressView = progressView;
        refreshLayout = new PullRefreshLayout(context);
        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A pull re-runs request with the current departmentId, so it reloads whichever list was
        // loaded last.
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
        // Applies the default options, which disable the pull gesture until configure turns it on.
        applyOptions();
    }

    // ---- options (the screens name the same steps differently)

    /** @param selection check boxes to select users; @param pullRefresh pulling the list reloads it */
    public void configure(boolean selection, boolean pullRefresh) {
        selectionEnabled = selection;
        pullRefreshEnabled = pullRefresh;
        applyOptions();
    }

    public void setOptions(boolean selection, boolean pullRefresh) {
        configure(selection, pullRefresh);
    }

    public void enableSelection() {
        // Turns one option on and keeps the other as it was.
        configure(true, pullRefreshEnabled);
    }

    public void enablePullRefresh() {
        configure(selectionEnabled, true);
    }

    /** Lays the list out with the options given. */
    public void initialize() {
        applyOptions();
    }

    public void init() {
        applyOptions();
    }

    public void initView() {
        applyOptions();
    }

    /**
     * Only reapplies the options; users are fetched by loadUsers, loadData, refresh or a pull.
     */
    public void load() {
        applyOptions();
    }

    private void applyOptions() {
        // Toggling the refresh layout turns the pull gesture on or off; the redraw shows or hides
        // every row's check box at once.
        refreshLayout.setEnabled(pullRefreshEnabled);
        adapter.notifyDataSetChanged();
    }

    public View getView() {
        return refreshLayout;
    }

    public View getContentView() {
        return refreshLayout;
    }

    public void setReferUserListener(ReferUserListener listener) {
        referUserListener = listener;
    }

    public void setListener(ReferUserListener listener) {
        setReferUserListener(listener);
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setListChangeListener(ListChangeListener listener) {
        listChangeListener = listener;
    }

    // ---- loading

    /** Loads the company's users. */
    public void loadUsers() {
        // Cleared so that a later pull refreshes the whole company, not a department shown before.
        departmentId = null;
        request();
    }

    public void loadData() {
        loadUsers();
    }

    public void refresh() {
        loadUsers();
    }

    /** Loads the members of one department. */
    public void loadUsers(Integer departmentId) {
        this.departmentId = departmentId;
        request();
    }

    private void request() {
        // Makes a fresh callback for each call, so two overlapping loads both apply their result
        // and the last to arrive wins.
        UsersCallback callback = new UsersCallback(progressView);
        if (departmentId == null) {
            ApiClient.getAccountApi().getCompanyUsers(callback);
        } else {
            ApiClient.getAccountApi().getCompanyUsers(departmentId, callback);
        }
    }

    private class UsersCallback extends AsyncHttpResponseHandler<CompanyUserList> {

        UsersCallback(NewProgressView progressView) {
            super(progressView, CompanyUserList.class);
        }

        @Override
        public void onSuccess(CompanyUserList entity, int errorCode, String message) {
            // Every outcome stops the spinner, so a pull that fails does not leave it turning.
            refreshLayout.setRefreshing(false);
            // On a service error or a missing body, the old users and selection stay as they were.
            if (errorCode != 0 || entity == null) {
                showMessage(message);
                return;
            }
            // The list is replaced whole, then notifyDataChanged re-points the selection at the
            // new objects.
            users.clear();
            users.addAll(entity.data);
            notifyDataChanged();
        }

        @Override
        public void onFailure(String message) {
            refreshLayout.setRefreshing(false);
            // The base handler's own reporting still runs after the spinner stops.
            super.onFailure(message);
        }

        @Override
        public void onError(int statusCode, String content) {
            refreshLayout.setRefreshing(false);
            super.onError(statusCode, content);
        }
    }

    // ---- the users and the selection

    /** The users shown; a screen that changes this list calls notifyDataChanged. */
    public List<CompanyUser> getUsers() {
        // Returns the same list, not a copy; edits show only after notifyDataChanged.
        return users;
    }

    /** Redraws after the users changed; a selected user no longer listed is dropped. */
    public void notifyDataChanged() {
        // Matches by id: if user "7" was selected and the reload still has "7", the reloaded
        // object takes its place; if not, it is dropped. This keeps contains and remove, which go
        // by equals, working on the shown rows.
        List<CompanyUser> kept = new ArrayList<CompanyUser>();
        for (CompanyUser user : selected) {
            CompanyUser listed = find(user.id);
            if (listed != null) {
                kept.add(listed);
            }
        }
        selected.clear();
        selected.addAll(kept);
        adapter.notifyDataSetChanged();
        // Told after the redraw, also when the screen itself changed the list.
        if (listChangeListener != null) {
            listChangeListener.onListChanged();
        }
    }

    private CompanyUser find(String id) {
        for (CompanyUser user : users) {
            // TextUtils.equals treats two null ids as equal, so users without an id match each
            // other.
            if (TextUtils.equals(user.id, id)) {
                return user;
            }
        }
        return null;
    }

    /** Makes user the one selected user (a referral goes to one person). */
    public void selectUser(CompanyUser user) {
        // Replaces any earlier choice and does not tell SelectionListener.
        selected.clear();
        selected.add(user);
        adapter.notifyDataSetChanged();
    }

    /** Adds user to the selected users, or takes them out if they already are. */
    public void addUser(CompanyUser user) {
        // remove reports whether user was there, so a second addUser of the same user takes it out
        // again.
        if (!selected.remove(user)) {
            selected.add(user);
        }
        adapter.notifyDataSetChanged();
    }

    /** The selected user (the first one), or null. */
    public CompanyUser getSelected() {
        // Returns the first in the order chosen, which after selectUser is the only one.
        return selected.isEmpty() ? null : selected.get(0);
    }

    public List<CompanyUser> getSelectedUsers() {
        // Returns a copy, so the caller cannot change the selection through it.
        return new ArrayList<CompanyUser>(selected);
    }

    public boolean hasSelection() {
        return !selected.isEmpty();
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected.
        return !users.isEmpty() && selected.containsAll(users);
    }

    public void selectAll() {
        selected.clear();
        selected.addAll(users);
        adapter.notifyDataSetChanged();
    }

    public void unselectAll() {
        selected.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles the same way as addUser and also tells SelectionListener; only the row check box
     * calls it.
     */
    final void toggle(CompanyUser user) {
        if (!selected.remove(user)) {
            selected.add(user);
        }
        adapter.notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    private class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public CompanyUser getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids change when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so everything below, listeners too, is set again on every bind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.view_refer_user_item, null);
            }
            final CompanyUser user = getItem(position);
            boolean isSelected = selected.contains(user);
            ((TextView) convertView.findViewById(R.id.tv_refer_name)).setText(user.getRealname());
            // isWechat users show their email and others their username; an admin gets the admin
            // label in front, followed by nothing when that value is null.
            String info = user.isWechat() ? user.email : user.username;
            if ("1".equals(user.is_admin)) {
                info = ResUtils.getString(R.string.views2_admin) + "  " + (info == null ? "" : info);
            }
            ((TextView) convertView.findViewById(R.id.tv_refer_info)).setText(info);
            View check = convertView.findViewById(R.id.fl_refer_check);
            check.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
            check.setSelected(isSelected);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(user);
                }
            });
            // INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when
            // the choice changes; in selection mode the check box shows the choice instead.
            convertView.findViewById(R.id.tv_refer_mark).setVisibility(!selectionEnabled && isSelected ? View.VISIBLE : View.INVISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap goes to the listener in both modes; only the check box toggles the
                    // selection.
                    if (referUserListener != null) {
                        referUserListener.onUserClick(user);
                    }
                }
            });
            return convertView;
        }
    }
}
