/*
 * A base for list screens: a pull-to-refresh layout wraps a vertical RecyclerView, with a progress
 * view and an empty view, all placed in fl_content. Each refresh calls the subclass's loadData().
 * Results come back through updateData(), which replaces items and notifies the adapter. The
 * adapter hands view creation and binding back to the subclass and takes its count from items, so
 * items and the adapter must stay in step.
 */
package cn.weldato.lightning.activity.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

/**
 * 基本的List页的封装，需要 获取数据 和 绑定数据
 */
public abstract class ListBaseActivity<T> extends RightDragBackBaseActivity implements PullRefreshLayout.OnRefreshListener {

    public PullRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * The adapter's only data source: getItemCount() returns its size, so binding positions index
     * into this list.
     */
    public List<T> items = new ArrayList<>();
    public ListAdapter adapter;
    public NewProgressView progressView;

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * Called by the adapter for each visible row; position runs from 0 to items.size() - 1.
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Runs on every pull-to-refresh through onRefresh().
     */
    public abstract void loadData();

    @Override public void initNext() {
        refreshLayout = new PullRefreshLayout(this);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = new RecyclerView(this);
        refreshLayout.addView(recyclerView);
        fl_content.addView(refreshLayout);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));
        initRecycler();
        refreshLayout.startRefresh(true, true);

        BaseEmptyView emptyView = new BaseEmptyView(this);
        emptyView.setShowIcon(false);
        emptyView.setTip(ResUtils.getString(R.string.no_info));
        // Index 0 puts the empty view first among fl_content's children, ahead of the refresh
        // layout and progress view added earlier.
        fl_content.addView(emptyView, 0);
        adapter.registerAdapterDataObserver(new EmptyStateObserver(this, emptyView));
    }


    private void initRecycler() {
        recyclerView.setItemAnimator(new SlideInLeftAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override public void onRefresh() {
        loadData();
    }

    /** An answer whose rows the list shows. */
    public interface ListData<E> {
        List<E> getResults();
    }

    /** Shows the rows of an answer in place of those shown. */
    public void updateData(ListData<? extends T> data) {
        // Clearing first means the list shows only this answer's rows; for example, 5 old rows and
        // 3 new ones leave items.size() at 3.
        items.clear();
        items.addAll(data.getResults());
        adapter.notifyDataSetChanged();
    }

    /** The answer held the last rows there are: the list stops refreshing. */
    public void onBottomReached(ListData<?> data) {
        // Only ends the refresh indicator; the rows in data are not read here.
        refreshLayout.setRefreshing(false);
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Both callbacks delegate to the enclosing activity, so subclasses supply holders without
         * writing their own adapter.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ListBaseActivity.this.createViewHolder(parent, viewType);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ListBaseActivity.this.bindViewHolder(holder, position);
        }

        @Override public int getItemCount() {
            return items.size();
        }
    }
}
