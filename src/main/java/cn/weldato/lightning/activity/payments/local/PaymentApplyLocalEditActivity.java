/*
 * Reopens a locally saved payment, passed in the intent, for editing. Its bottom bar offers
 * delete, save locally and submit.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

public class PaymentApplyLocalEditActivity extends PaymentLocalBaseActivity implements
        View.OnClickListener {
    /**
     * Intent key for the serialized IPayment being edited.
     */
    public static final String EXTRA_PAYMENT = "intent_payment";

    @Override
    public String titleText() {
        // The base class payment field is assigned here, while the title is built, so it is set
        // before initSubclassViews runs only if this method runs first.
        payment = (IPayment) getIntent().getSerializableExtra(EXTRA_PAYMENT);
        return ResUtils.getString(R.string.payment_apply);
    }

    @Override
    protected void initSubclassViews() {
        // Buttons are added in this order: delete, save locally, submit.
        bottomArea.setVisibility(View.VISIBLE);
        StringUtils.addButton(bottomArea, ResUtils.getString(R.string.delete),
                StokeGreenButton.ButtonStyle.GRAY).setOnClickListener(new DeleteClickListener
                (this));
        StokeGreenButton saveButton = StringUtils.addButton(bottomArea,
                ResUtils.getString(R.string.xml_save_local), StokeGreenButton.ButtonStyle.PURPLEREVERSE);

        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 15dp converted to pixels and used for both the left and right padding.
        int leftPadding = ResUtils.dp2px(15);
        saveButton.setPadding(leftPadding, 0, leftPadding, 0);
        saveButton.setLayoutParams(saveParams);
        // SaveLocalClickListener and SubmitLocalClickListener are used here, not the listeners of
        // the add screen.
        saveButton.setOnClickListener(new SaveLocalClickListener(this));
        StringUtils.addButton(bottomArea, ResUtils.getString(R.string.submit),
                StokeGreenButton.ButtonStyle.GREENREVERSE).setOnClickListener(new
                SubmitLocalClickListener(this));

    }
}
