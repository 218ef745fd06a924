/*
 * Holds what a bound RecyclerView reads: an observable adapter, an observable refreshing flag, a
 * layout manager that defaults to a vertical LinearLayoutManager, one item decoration, paddings, a
 * background colour and two callbacks. Most methods are other names that reach one of these
 * fields. Every adapter getter returns the same ObservableField, every refresh setter stores
 * swipeRefreshCallback, and every load-more setter stores recyclerViewCallback. getRefreshAction
 * wraps the refresh callback so that calling it also turns the spinner on; onStop turns it off,
 * and onDestroy also clears the adapter.
 */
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
    /**
     * A final, shared field: the binding observes this one field, so a new adapter is set with
     * adapter.set rather than by replacing the field.
     */
    private final ObservableField<RecyclerView.Adapter<CommonHolder>> adapter = new ObservableField<>();
    /**
     * Within this class only getRefreshAction and onStop set it, but callers can set it through
     * any of its getters.
     */
    private final ObservableBoolean refreshing = new ObservableBoolean(false);
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Holds a single decoration, so addItemDecoration and its other names replace the previous one
     * instead of adding another.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private Function0<Unit> recyclerViewCallback;
    private Function0<Unit> swipeRefreshCallback;
    private int paddingTop;
    private int paddingBottom;
    private int paddingStart;
    private int paddingEnd;
    private int backgroundColor;
    private boolean useSwipe = true;
    /**
     * Both flags start true, so pulling to refresh and loading more are on until switched off.
     */
    private boolean loadMoreEnabled = true;

    public RecyclerViewModel(Context context) {
        this.context = context;
        // The default is a vertical list that is not reversed.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public Context getContext() {
        return context;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> getAdapter() {
        return adapter;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> adapter() {
        return adapter;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> getAdapterField() {
        return adapter;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> adapterField() {
        return adapter;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> getRecyclerAdapter() {
        return adapter;
    }

    public ObservableField<RecyclerView.Adapter<CommonHolder>> getRecycler() {
        return adapter;
    }

    public ObservableBoolean getRefreshing() {
        return refreshing;
    }

    public ObservableBoolean refreshing() {
        return refreshing;
    }

    public ObservableBoolean refreshingField() {
        return refreshing;
    }

    public ObservableBoolean getIsRefreshing() {
        return refreshing;
    }

    public ObservableBoolean getLoading() {
        return refreshing;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void layoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void itemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        addItemDecoration(itemDecoration);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        addItemDecoration(itemDecoration);
    }

    public void setHorizontalMarginDecoration(RecyclerView.ItemDecoration itemDecoration) {
        addItemDecoration(itemDecoration);
    }

    /** Reaching the end of the list asks for more. */
    public Function0<Unit> getRecyclerViewCallback() {
        // With load-more disabled this returns null, so the binding gets no callback. The stored
        // callback is kept and comes back when load-more is enabled again.
        return loadMoreEnabled ? recyclerViewCallback : null;
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void onLoadMore(Function0<Unit> callback) {
        recyclerViewCallback = callback;
    }

    public void setOnLoadMore(Function0<Unit> callback) {
        onLoadMore(callback);
    }

    public void loadMoreCall(Function0<Unit> callback) {
        onLoadMore(callback);
    }

    public void setLoadNextPage(Function0<Unit> callback) {
        onLoadMore(callback);
    }

    /**
     * Unlike getRecyclerViewCallback, this ignores loadMoreEnabled and returns the stored callback
     * even when load-more is off.
     */
    public Function0<Unit> getLoadNextPage() {
        return recyclerViewCallback;
    }

    /** Pulling the list down asks for it anew. */
    public Function0<Unit> getSwipeRefreshCallback() {
        return swipeRefreshCallback;
    }

    public void onRefresh(Function0<Unit> callback) {
        swipeRefreshCallback = callback;
    }

    public void setOnRefresh(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void setOnRefreshListener(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void setRefreshListener(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void refreshCall(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void iniWithRefresh(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void setCallback(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void setOnReload(Function0<Unit> callback) {
        onRefresh(callback);
    }

    public void setRefresh(Function0<Unit> callback) {
        onRefresh(callback);
    }

    /** Refreshes the list as a pull does: the spinner shows and the refresh callback runs. */
    public Function0<Unit> getRefreshAction() {
        // A new function is made on each call, but each one reads swipeRefreshCallback when it
        // runs, so a callback set later is still used.
        return () -> {
            // The spinner turns on before the callback runs, and stays on until refreshing is set
            // false, for example by onStop.
            refreshing.set(true);
            // With no refresh callback set, the spinner still turns on.
            if (swipeRefreshCallback != null) swipeRefreshCallback.invoke();
            return Unit.INSTANCE;
        };
    }

    public Function0<Unit> refreshAction() {
        return getRefreshAction();
    }

    public Function0<Unit> getRefresh() {
        return getRefreshAction();
    }

    public Function0<Unit> getRefreshCallback() {
        return getRefreshAction();
    }

    public Function0<Unit> getOnRefreshListener() {
        return getRefreshAction();
    }

    public Function0<Unit> getOnRefresh() {
        return getRefreshAction();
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

    /**
     * Sets both sides to one value.
     */
    public void setHorizontalPadding(int padding) {
        paddingStart = padding;
        paddingEnd = padding;
    }

    /**
     * There is no separate top or bottom setter, so top and bottom padding only change together.
     */
    public void setVerticalPadding(int padding) {
        paddingTop = padding;
        paddingBottom = padding;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isUseSwipe() {
        return useSwipe;
    }

    public void setUseSwipe(boolean useSwipe) {
        // setRefreshEnabled and setPullEnabled set this same flag.
        this.useSwipe = useSwipe;
    }

    public void setRefreshEnabled(boolean enabled) {
        setUseSwipe(enabled);
    }

    public void setPullEnabled(boolean enabled) {
        setUseSwipe(enabled);
    }

    /** The list's page stops: it stops refreshing. */
    public void onStop() {
        // Only clears the spinner; the callbacks and the adapter are kept.
        refreshing.set(false);
    }

    /** The list's page is gone: it stops refreshing and lets its adapter go. */
    public void onDestroy() {
        onStop();
        // Clearing the observed adapter drops this model's reference to it, while the callbacks
        // and the layout manager stay set.
        adapter.set(null);
    }

    public void release() {
        // Does exactly what onDestroy does.
        onDestroy();
    }
}
