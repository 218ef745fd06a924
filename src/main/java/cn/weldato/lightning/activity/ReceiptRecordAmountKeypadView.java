/*
 * Extends the amount input layout with one extra full-width OK key, added after the digit keys.
 * Tapping it dismisses the activity's amount popup when one is set.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.MyAmountInputLayout;

/**
 * The amount keypad of the receipt screen: the digit keys of {@link MyAmountInputLayout} writing
 * into the amount field, and a key that closes the keypad.
 */
class ReceiptRecordAmountKeypadView extends MyAmountInputLayout {

    ReceiptRecordAmountKeypadView(final ReceiptRecordActivity activity, Context context, TextView amountView) {
        super(context, amountView);
        TextView doneView = new TextView(context);
        doneView.setText(R.string.ok);
        doneView.setGravity(Gravity.CENTER);
        doneView.setBackgroundResource(R.drawable.selector_amount_key);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes the key do nothing when no popup has been set.
                if (activity.amountPopup != null) {
                    activity.amountPopup.dismiss();
                }
            }
        });
        // The height is 44 dp converted by screen density; for example, density 3 gives 132 px,
        // and the int cast truncates any fraction.
        addView(doneView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
    }
}
