/*
 * Lets the user choose how long the gesture lock waits, from immediately up to one hour, from a
 * list of six fixed options. The list position, the time in milliseconds and the shown label map
 * onto each other through getLockTimeByPosition, getLockPositionByTime and getLockTimeNameByTime.
 * All three use the same six values in the same order as the times array. initNext marks the row
 * for the time read from AppConfig. Tapping a different row moves the mark and stores that row's
 * time under the lockTime key in shared preferences.
 */
package cn.weldato.lightning.activity.lock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;

public class LockTimeActivity extends RightDragBackBaseActivity implements OnItemClickListener {

    /**
     * Read once in initNext only to find the initial checked row.
     */
    private long lockTime;
    private ListView listview;
    /**
     * The order must stay in step with the position switch and the two static lookups, because
     * index i is labelled here and timed there.
     */
    private String[] times = new String[]{ResUtils.getString(R.string.immdiately), "1" + ResUtils.getString(R.string.minute), "5" + ResUtils.getString(R.string.minute), "15" + ResUtils.getString(R.string.minute),
            "30" + ResUtils.getString(R.string.minute), "1" + ResUtils.getString(R.string.hour)};
    /**
     * -1 means no row is marked, which happens when the stored time matches none of the six
     * values.
     */
    private int checkPosition = -1;
    private MyListViewAdapter adapter;

    @Override
    public String getCurrentPageStatisticName() {
        return "设置手势密码锁定时间页面";
    }

    @Override
    public void initNext() {
        listview = new ListView(this);
        listview.setBackgroundResource(R.color.baseWhiteColor);
        fl_content.addView(listview);
        adapter = new MyListViewAdapter();
        listview.setOnItemClickListener(this);
        listview.setDivider(null);
        listview.setCacheColorHint(0);
        lockTime = AppConfig.getLockTime();
        // The checked row is known before setAdapter, so the first getView calls already draw the
        // mark.
        checkPosition = getLockPositionByTime(lockTime);
        listview.setAdapter(adapter);
    }

    /**
     * Example: position 2 gives 5 * 60 * 1000 = 300000 ms. Any position outside 0 to 5 gives -1.
     * The products are int arithmetic, and the largest, 3600000, fits easily.
     */
    public long getLockTimeByPosition(int position) {
        long time;
        switch(position) {
            case 0:
                time = 0;
                break;
            case 1:
                time = 60 * 1000;
                break;
            case 2:
                time = 5 * 60 * 1000;
                break;
            case 3:
                time = 15 * 60 * 1000;
                break;
            case 4:
                time = 30 * 60 * 1000;
                break;
            case 5:
                time = 60 * 60 * 1000;
                break;
            default:
                time = -1;
                break;
        }
        return time;
    }

    public static String getLockTimeNameByTime(long time) {
        // Matching is by exact equality, so 300000 gives the "5" plus minute label. Any value not
        // in the list, including -1, gives an empty string.
        return time == 0 ? ResUtils.getString(R.string.immdiately) : time == 60 * 1000 ? "1" + ResUtils.getString(R.string.minute) : time == 5 * 60 * 1000 ? "5" + ResUtils.getString(R.string.minute) : time == 15 * 60 * 1000 ? "15" + ResUtils.getString(R.string.minute)
                : time == 30 * 60 * 1000 ? "30" + ResUtils.getString(R.string.minute) : time == 60 * 60 * 1000 ? "1" + ResUtils.getString(R.string.hour) : "";
    }

    /**
     * This is the inverse of getLockTimeByPosition for the six listed values. For example, 900000
     * gives 3, and anything else gives -1.
     */
    public static int getLockPositionByTime(long time) {
        return time == 0 ? 0 : time == 60 * 1000 ? 1 : time == 5 * 60 * 1000 ? 2 : time == 15 * 60 * 1000 ? 3 : time == 30 * 60 * 1000 ? 4 : time == 60 * 60 * 1000 ? 5 : -1;
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.lock_time);
    }

    private class MyListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return times.length;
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
            // Recycled views are reused, and both the text and the selected state are set on every
            // call so a recycled row never keeps another row's state.
            if(convertView == null) {
                convertView = View.inflate(LockTimeActivity.this, R.layout.view_filter_checked_item, null);
            }
            ((TextView) convertView.findViewById(R.id.ctv_name)).setText(times[position]);
            convertView.findViewById(R.id.iv_checker).setSelected(position == checkPosition);
            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int checkPosition, long id) {
        // Tapping the already marked row does nothing and writes nothing.
        if(this.checkPosition != checkPosition) {
            this.checkPosition = checkPosition;
            adapter.notifyDataSetChanged();
            // commit writes synchronously. For example, tapping row 3 stores 900000.
            ResUtils.getSharedPreferences().edit().putLong("lockTime", getLockTimeByPosition(checkPosition)).commit();
        }
    }

}
