package cn.weldato.lightning.viewmodel.common;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.weldato.lightning.adapter.common.CommonHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A list that a layout binds (layout_recycle, layout_recycle_swipe): its adapter, layout manager,
 * divider, paddings, and what pulling to refresh and reaching the end ask for.
 */
public class RecyclerViewModel {
    private final Context context;
    private final ObservableField<RecyclerView.Adapter<CommonHolder>> adapter = new ObservableField<>();
    private final ObservableBoolean refreshing = new ObservableBoolean(false);
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private Function0<Unit> recyclerViewCallback;
    private Function0<Unit> swipeRefreshCallback;
    private int paddingTop;
    private int paddingBottom;
    private int paddingStart;
    private int paddingEnd;
    private int backgroundColor;
    private boolean useSwipe = true;

    public RecyclerViewModel(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public Context getContext() {
        return context;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> getAdapter() {
        return adapter;
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    /** Reaching the end of the list asks for more. */
    public Function0<Unit> getRecyclerViewCallback() {
        return recyclerViewCallback;
    }

    public void onLoadMore(Function0<Unit> callback) {
        recyclerViewCallback = callback;
    }

    /** Pulling the list down asks for it anew. */
    public Function0<Unit> getSwipeRefreshCallback() {
        return swipeRefreshCallback;
    }

    public void onRefresh(Function0<Unit> callback) {
        swipeRefreshCallback = callback;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public void setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public void setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isUseSwipe() {
        return useSwipe;
    }

    public void setUseSwipe(boolean useSwipe) {
        this.useSwipe = useSwipe;
    }

    /** The list's page is gone: it stops refreshing and lets its adapter go. */
    public void onDestroy() {
        refreshing.set(false);
        adapter.set(null);
    }
}
