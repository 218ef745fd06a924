/*
 * Merges the drafts passed in at construction with whatever the server returned, then sorts the
 * result and publishes it into the activity's payments list and adapter. A refusal, a failure and
 * an error all call show as well, so the spinner stops and the drafts appear even when the server
 * gives nothing.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;

import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.protocol.OngoingPayments;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answer of the ongoing payments: the server's payments and the local drafts go into one list,
 * newest date first, so that each date heads one group. Without an answer the drafts still show.
 */
class OngoingPaymentsCallback extends AsyncHttpResponseHandler<OngoingPayments> {
    private final PaymentOngoingActivity activity;
    /**
     * These are the drafts read from the device before the request; the list must not be null,
     * since show adds it with addAll.
     */
    private final List<PaymentImpl> unsubmit;

    OngoingPaymentsCallback(PaymentOngoingActivity activity, NewProgressView progressView,
            Class<OngoingPayments> entityClass, List<PaymentImpl> unsubmit) {
        super(progressView, entityClass);
        this.activity = activity;
        this.unsubmit = unsubmit;
    }

    @Override
    public void onSuccess(OngoingPayments entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
            show(null);
        } else {
            show(entity.data == null ? null : entity.data.payments);
        }
    }

    @Override
    public void onFailure(String message) {
        // The base handling runs first, then the drafts are shown on their own.
        super.onFailure(message);
        show(null);
    }

    @Override
    public void onError(int statusCode, String content) {
        super.onError(statusCode, content);
        show(null);
    }

    private void show(List<? extends PaymentOngoingActivity.OngoingPayment> submitted) {
        activity.refreshLayout.setRefreshing(false);
        List<PaymentOngoingActivity.OngoingPayment> all = new ArrayList<>();
        all.addAll(unsubmit);
        if (submitted != null) {
            all.addAll(submitted);
        }
        Collections.sort(all, new Comparator<PaymentOngoingActivity.OngoingPayment>() {
            @Override
            public int compare(PaymentOngoingActivity.OngoingPayment lhs, PaymentOngoingActivity.OngoingPayment rhs) {
                // A null or empty date sorts as "", which is lowest, so undated rows go last; "b",
                // "" and "c" end up as c, b, then the empty one. Dates compare as strings, so the
                // order is newest first only while they share one fixed-width format.
                String left = TextUtils.isEmpty(lhs.getDate()) ? "" : lhs.getDate();
                String right = TextUtils.isEmpty(rhs.getDate()) ? "" : rhs.getDate();
                return right.compareTo(left);
            }
        });
        // The activity's list is refilled in place, so the adapter receives the same list object
        // on every call.
        activity.payments.clear();
        activity.payments.addAll(all);
        activity.adapter.updateItems(true, activity.payments);
    }
}
