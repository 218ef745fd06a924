/*
 * Makes a server payment screen read-only: after the base setup it disables the input areas and
 * hides the arrows, the attachment button and the attachment list.
 */
package cn.weldato.lightning.activity.payments.net;

import android.view.View;

import cn.weldato.lightning.R;

public abstract class PaymentUnEditableBaseActivity extends PaymentNetBaseActivity implements
        View.OnClickListener {
    @Override
    protected void initSubclassViews() {
        // Base setup runs first so the views exist before they are disabled.
        super.initSubclassViews();
        transferView.setEnabled(false);
        checksView.setEnabled(false);
        cashView.setEnabled(false);
        baseInfoLayout.setEnabled(false);
        expenseAttrLayout.setEnabled(false);
        addAttachButton.setEnabled(false);
        addAttachButton.setVisibility(View.GONE);
        // Pay info stays clickable but ReadOnlyClickListener replaces its handler instead of
        // disabling it.
        payInfoLayout.setOnClickListener(new ReadOnlyClickListener(this));
        // Arrows are hidden so the rows no longer look editable.
        baseInfoLayout.findViewById(R.id.arrow_2).setVisibility(View.GONE);
        expenseAttrLayout.findViewById(R.id.arrow_3).setVisibility(View.GONE);
        attachmentContainer.setVisibility(View.GONE);
    }
}
