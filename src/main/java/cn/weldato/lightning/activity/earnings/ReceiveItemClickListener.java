/*
 * Opens the collection form for one collection row, built from the list screen's income, view and
 * state.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.ReceiveListData;

/**
 * A collection in the list: shown read-only (and deletable where allowed).
 */
final class ReceiveItemClickListener implements View.OnClickListener {
    private final TransactionListActivity activity;
    private final ReceiveListData.Receive data;

    ReceiveItemClickListener(TransactionListActivity activity, ReceiveListData.Receive data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The shared builder supplies the income id, view type and state.
        Intent intent = ReceiveItemClickListenerAdd.transactionIntent(activity);
        // Adding this collection as EXTRA_DATA is the only difference from the add button's
        // intent, so the form opens on the existing collection.
        intent.putExtra(TransactionAddActivity.EXTRA_DATA, data);
        activity.startActivity(intent);
    }
}
