/*
 * On a tap, reads the row at the tapped position from the activity's adapter and shows its name in
 * a short toast. A catalog row shows whatever name its SortItem was made with.
 */
package cn.weldato.lightning.view.sortlistview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/** Shows the name of the tapped row of the demo list. */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
    private final MainActivity activity;

    CountryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(activity, ((SortItem) activity.adapter.getItem(position)).getName(), Toast.LENGTH_SHORT).show();
    }
}
