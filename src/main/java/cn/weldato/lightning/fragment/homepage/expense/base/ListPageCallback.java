/*
 * Shared handler for paged lists. Subclasses name the fragment's backing list and say how to read
 * the rows, total and page count from an answer. onSuccess merges the page into the list, and
 * onFinish ends the refresh and load-more states.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Context;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import java.util.List;

/**
 * Answer of one page of a list page: page 1 replaces the rows, a later page is added to them; the
 * total is the whole filtered list's, and more pages are loaded while there are any.
 */
public abstract class ListPageCallback<T> extends AsyncHttpResponseHandler<T> {
    protected final ExpenseListFilterBaseFragment fragment;
    /**
     * The page this request asked for; 1 means a fresh load that replaces the rows.
     */
    protected final int page;

    public ListPageCallback(ExpenseListFilterBaseFragment fragment, Context context, Class<T> type, int page) {
        super(context, type);
        this.fragment = fragment;
        this.page = page;
    }

    /** The fragment's rows, the page's rows, the total and the number of pages of the answer. */
    protected abstract List rows();

    protected abstract List pageRows(T answer);

    protected abstract String total(T answer);

    protected abstract int pages(T answer);

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T answer, int errorCode, String message) {
        // On an error, the rows, the page index and the load-more state stay as before.
        if (errorCode != 0 || answer == null) {
            showMessage(message);
            return;
        }
        List rows = rows();
        if (page == 1) {
            // For example, page 1 of 3 clears the rows and then adds its own; pages 2 and 3
            // append.
            rows.clear();
        }
        rows.addAll(pageRows(answer));
        // The page index is recorded only after a successful answer.
        fragment.pageIndex = page;
        fragment.setTotalAmount(total(answer));
        // With 3 pages, pages 1 and 2 keep load-more on, and page 3 turns it off.
        fragment.recyclerView.setLoadingMoreEnabled(page < pages(answer));
        fragment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Skipped when the fragment's view is gone, because the refresh layout and the recycler
        // view belong to that view.
        if (fragment.getView() != null) {
            fragment.stopRefreshing();
            fragment.recyclerView.loadMoreComplete();
        }
    }
}
