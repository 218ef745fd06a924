package cn.weldato.lightning.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * A list adapter whose rows may be of several kinds, each with its own view holder.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
