/*
 * Writes the picked invoice content back into the shared EarningBaseActivity. The id goes into
 * contentHint and the name into invoiceContentText. KaipiaoDetailCallback fills the same pair from
 * an existing request.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.domain.protocol.InvoiceContentListData;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * The invoice content picked: its id is what the invoice is asked for with, its name is shown.
 */
final class InvoiceContentSelectListener implements SearchableListDialog.ItemPickedListener<InvoiceContentListData.DataBean> {
    /**
     * transient matters only if this listener is serialized. In that case the activity reference
     * is left out.
     */
    private final transient EarningBaseActivity activity;

    InvoiceContentSelectListener(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(InvoiceContentListData.DataBean item, int position) {
        // contentHint holds the content's id, not hint text. That id is what the request is later
        // sent with.
        activity.contentHint = item.getId();
        activity.invoiceContentText.setText(item.getName());
    }
}
