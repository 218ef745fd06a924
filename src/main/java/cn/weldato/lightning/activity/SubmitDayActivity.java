/*
 * Shows a fixed list of days 1 to 31 and mirrors the server's set of chosen submit days, held in
 * days as SubmitDay entries, each with a reminder_day and an id. Every row's checked state is
 * rebuilt from days in getView, and the marker on the "all" row is selected while days is empty.
 * Only admins can change the set: tapping a row adds or deletes that day on the server, and
 * tapping the all row clears every day. Adds and clears reload the list from the server, while a
 * delete removes the entry from days locally.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.SubmitDayList;
import cn.weldato.lightning.network.RequestService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;
import java.util.List;

public class SubmitDayActivity extends RightDragBackBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private RelativeLayout allLayout;
    private View marker;

    /**
     * One request service handles loading, adding, deleting and clearing days; each load replaces
     * the contents of days wholesale.
     */
    private RequestService dayService = ApiClient.getRequestService();
    SubmitDayActivity.DayAdapter dayAdapter;
    private NewProgressView progress;
    List<SubmitDayList.SubmitDay> days = new ArrayList<>();


    @Override
    public String getCurrentPageStatisticName() {
        return "报销单提交日列表页面";
    }

    @Override
    public void initNext() {

        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);

        View view = View.inflate(this, R.layout.activity_submit_day_select, null);
        listView = (ListView) view.findViewById(R.id.listview);
        allLayout = (RelativeLayout) view.findViewById(R.id.rl_all);
        marker = allLayout.findViewById(R.id.iv_marker);
        fl_content.addView(view);

        progress = new NewProgressView(this);
        fl_content.addView(progress);

        listView.setDivider(null);

        // Non-admins get a selector with no pressed look, which matches onItemClick and onClick
        // ignoring their taps.
        listView.setSelector(UserSession.getUser().isAdmin() ? R.drawable.selector_pressed_gray_transparent_color
                : R.drawable.list_item_selector_none);
        // In multiple-choice mode the ListView flips a row's checked state itself before
        // onItemClick runs, so that method reads the new state.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(this);

        dayAdapter = new DayAdapter();
        listView.setAdapter(dayAdapter);

        allLayout.setOnClickListener(this);
        // The marker is set from the still-empty list first, so the all row shows as selected
        // until the load returns.
        refreshMarker();
        loadDays();

    }

    /**
     * On success with non-null results, replaces days, redraws every row and refreshes the all
     * marker; a null result leaves the current days and rows as they are.
     */
    final void loadDays() {
        dayService.getSubmitDays(UserSession.getCompanyId(), UserSession.getUserId(), new InstantResponseHandler<SubmitDayList>(progress, SubmitDayList.class) {
            @Override
            public void onInstantSuccess(SubmitDayList response) {
                if (response.getResults() != null) {
                    days.clear();
                    days.addAll(response.getResults());
                    dayAdapter.notifyDataSetChanged();
                    refreshMarker();
                }
            }
        });
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.submit_day);
    }


    /**
     * Has no backing items: it always reports 31 rows and derives each row from its position,
     * where day = position + 1.
     */
    class DayAdapter extends BaseAdapter {

        private DayAdapter() {
        }

        @Override
        public int getCount() {
            return 31;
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
                convertView = View.inflate(SubmitDayActivity.this, R.layout.listview_item_submit_day_select, null);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // Position 0 shows as day 1, and position 30 shows as day 31.
            tv_name.setText(position + 1 + ResUtils.getString(R.string.day));
            // Each bind overwrites the ListView's checked state from days, so a row that scrolls
            // back into view follows the server list rather than an earlier tap.
            if (isDaySelected(position + 1)) {
                listView.setItemChecked(position, true);
            } else {
                listView.setItemChecked(position, false);
            }
            if (listView.isItemChecked(position)) {
                convertView.findViewById(R.id.iv_marker).setSelected(true);
            } else {
                convertView.findViewById(R.id.iv_marker).setSelected(false);
            }
            return convertView;
        }
    }


    /**
     * The all marker is selected exactly when no day is chosen.
     */
    final void refreshMarker() {
        if (days.size() == 0) {
            marker.setSelected(true);
        } else {
            marker.setSelected(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                // Skips the clear for non-admins and when nothing is chosen, so no request is sent
                // for a set that is already empty.
                if (!UserSession.getUser().isAdmin() || days == null || days.size() == 0) {
                    break;
                }
                clearAllDays();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!UserSession.getUser().isAdmin()) {
            return;
        }

        // Tapping position 4 sends an add or a delete for day 5, depending on the checked state
        // the list has just flipped to.
        if (listView.isItemChecked(position)) {
            view.findViewById(R.id.iv_marker).setSelected(true);
            addDay(position + 1);
        } else {
            view.findViewById(R.id.iv_marker).setSelected(false);
            removeDay(position + 1);
        }

        if (listView.getCheckItemIds().length == 0) {
            marker.setSelected(true);
        } else {
            marker.setSelected(false);
        }
    }

    /**
     * Looks up the server id of the day in days, getting an empty string if it is absent. On
     * success it removes every entry with that reminder_day, walking backward so that a removal
     * does not shift indices not yet visited. The rows are not redrawn here.
     */
    private void removeDay(final int id) {
        dayService.deleteSubmitDay(getDayId(id), UserSession.getUserId(), UserSession.getCompanyId(), new InstantResponseHandler<Response>(progress, Response.class) {
            @Override
            public void onInstantSuccess(Response response) {
                for (int index = days.size() - 1; index >= 0; index--) {
                    if (days.get(index).reminder_day == id) {
                        days.remove(index);
                    }
                }
            }
        });

    }

    /**
     * Clears all days on the server and then reloads, which redraws the rows and selects the all
     * marker.
     */
    private void clearAllDays() {
        dayService.clearSubmitDays(UserSession.getUserId(), UserSession.getCompanyId(), new InstantResponseHandler<Response>(progress, Response.class) {
            @Override
            public void onInstantSuccess(Response response) {
                loadDays();
            }
        });

    }

    /**
     * Returns the first matching entry's id as a string, or "" when the day is not in days.
     */
    private String getDayId(int day) {

        for (SubmitDayList.SubmitDay item : days) {
            if (item.reminder_day == day) {
                return item.id + "";
            }
        }

        return "";
    }

    /**
     * Sends the day number as a string, for example "5", and reloads the list on success.
     */
    private void addDay(int day) {
        dayService.addSubmitDay(UserSession.getUserId(), UserSession.getCompanyId(), day + "", new InstantResponseHandler<Response>(progress, Response.class) {
            @Override
            public void onInstantSuccess(Response response) {
                // the new day's id comes with the list; the rows are drawn from it
                loadDays();
            }
        });
    }

    /**
     * Scans days in order and returns true when any entry has this reminder_day.
     */
    private boolean isDaySelected(int day) {

        for (SubmitDayList.SubmitDay item : days) {
            if (item.reminder_day == day) {
                return true;
            }
        }

        return false;
    }


}
