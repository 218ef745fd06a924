/*
 * Handles one page of the payment list for ExpensePaymentSubmitAcitvity, writing its shared list,
 * adapter, refresh layout and recycler view. Page 1 clears paymentItems before adding and later
 * pages append. currentPage records the page that arrived. Load-more stays enabled while that page
 * is below the server's page count.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * One page of the payments an expense may be added to: the first page replaces the list, a later
 * one is appended; more pages are asked for while the server has them.
 */
class PaymentListCallback extends AsyncHttpResponseHandler<PaymentList> {
    private final ExpensePaymentSubmitAcitvity activity;
    /**
     * The page this request asked for, fixed when the request is made.
     */
    private final int page;

    PaymentListCallback(ExpensePaymentSubmitAcitvity activity, NewProgressView progressView,
            Class<PaymentList> entityClass, int page) {
        super(progressView, entityClass);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(PaymentList entity, int errorCode, String message) {
        // A nonzero code or missing data leaves the list and currentPage untouched and only shows
        // the server's message.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
        } else {
            if (page == 1) {
                activity.paymentItems.clear();
            }
            // A null payments array still counts as a loaded page, so page 1 then leaves the list
            // empty.
            if (entity.data.payments != null) {
                activity.paymentItems.addAll(entity.data.payments);
            }
            activity.currentPage = page;
            activity.adapter.notifyDataSetChanged();
            // For example, page 2 of 3 keeps load-more on, while page 3 of 3 turns it off; a page
            // count of 0 also turns it off.
            activity.recyclerView.setLoadingMoreEnabled(page < entity.data.pages);
        }
    }

    /** Whatever the answer, the refresh and the load-more row stop. */
    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
        activity.recyclerView.loadMoreComplete();
    }
}
