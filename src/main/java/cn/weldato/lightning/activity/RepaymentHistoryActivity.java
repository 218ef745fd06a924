/*
 * A ListBaseActivity subclass whose title, data loading and view holder hooks all return null or
 * do nothing, so it provides no title, loads nothing, and creates and binds no rows.
 */
package cn.weldato.lightning.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.weldato.lightning.activity.base.ListBaseActivity;

public class RepaymentHistoryActivity extends ListBaseActivity {
    @Override
    public String titleText() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        return null;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
