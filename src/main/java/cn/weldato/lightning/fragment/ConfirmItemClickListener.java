/*
 * Opens ReceiptRecordActivity in its confirm state for one recognised image, passing the image
 * itself as an extra.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.domain.protocol.MultiRecordConfirmingList;

/**
 * A recognised photo: opens it on the receipt screen to be confirmed as a receipt.
 */
class ConfirmItemClickListener implements View.OnClickListener {
    private final MultiRecordConfirmingList.ConfirmImage image;

    ConfirmItemClickListener(MultiRecordConfirmingFragment.ConfirmAdapter adapter, MultiRecordConfirmingList.ConfirmImage image) {
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ReceiptRecordActivity.class);
        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_CONFIRM);
        // The image travels inside the Intent, so its type must be Parcelable or Serializable for
        // putExtra to take it.
        intent.putExtra(ReceiptRecordActivity.EXTRA_CONFIRM_IMAGE, image);
        v.getContext().startActivity(intent);
    }
}
