/*
 * Handles the unsubmitted-reports response. On success it replaces the fragment's receipts,
 * notifies the adapter, and writes the total and count into the header's date title. onFinish
 * stops the pull-down refresh.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.PersonalRecordUnsubmitReceiptList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/** The user's unsubmitted reports: listed under their dates, counted and totalled in the list's head. */
class ReceiptsCallback extends AsyncHttpResponseHandler<PersonalRecordUnsubmitReceiptList> {
    private final UnSubmitFragment fragment;

    ReceiptsCallback(UnSubmitFragment fragment, Context context) {
        super(context, PersonalRecordUnsubmitReceiptList.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PersonalRecordUnsubmitReceiptList list, int errorCode, String message) {
        // An error code or missing data only shows the message, and the previous list stays.
        if (errorCode != 0 || list.data == null) {
            showMessage(message);
            return;
        }
        // The whole list is replaced on each load; there is no paging here.
        fragment.receipts.clear();
        fragment.receipts.addAll(list.data.reports);
        // The title is set only when the adapter exists. The total is shown as the server sent it:
        // a total of 120.5 with 3 reports gives "未提交 ￥120.5 (3张报销单)".
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
            ((TextView) fragment.headerView.findViewById(R.id.tv_title_date)).setText(
                    "未提交 ￥" + list.data.total + " (" + list.data.reports.size() + "张报销单)");
        }
    }

    @Override
    public void onFinish() {
        // This is skipped when the list view is null.
        if (fragment.unSubmitListView != null) {
            fragment.unSubmitListView.stopRefresh();
        }
    }
}
