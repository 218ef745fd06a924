/*
 * Base for screens showing a payment fetched from the server. Subclasses supply the payment id
 * through initViews and the type through getPaymentType, and loadPayment passes both to ApiClient.
 * The response goes through LoadPaymentCallback. showActions turns each server action into a
 * button, and handleAction sends action 1 to submitApply, 11 and 12 to a confirm screen, 6 to a
 * help screen, and every other id to the server. The actions here read the payment id from the
 * base payment field cast to PaymentDetail.Payment.
 */
package cn.weldato.lightning.activity.payments.net;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.PaymentHistoryActivity;
import cn.weldato.lightning.activity.PaymentReferActivity;
import cn.weldato.lightning.activity.SubmitConfirmActivity;
import cn.weldato.lightning.activity.payments.PaymentBaseActivity;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.protocol.PaymentDetail;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

public abstract class PaymentNetBaseActivity extends PaymentBaseActivity {
    /**
     * Row that opens the approval history; onClick handles its clicks.
     */
    private View historyView;
    /**
     * Created lazily by getOrCreatePayment, so createPayment returns the same instance on every
     * call.
     */
    PaymentDetail.Payment payment3;

    @Override
    protected IPayment createPayment() {
        return getOrCreatePayment();
    }


    protected PaymentDetail.Payment getOrCreatePayment() {
        if (payment3 == null) {
            payment3 = new PaymentDetail.Payment();
        }
        return payment3;
    }

    @Override
    protected void initSubclassViews() {
        // The history container is only visible on server-backed screens.
        findViewById(R.id.fl_show_approve_history).setVisibility(View.VISIBLE);
        historyView = findViewById(R.id.ll_show_history);
        historyView.setOnClickListener(this);
        initInvoiceList();

    }

    /**
     * The progress view is handed to LoadPaymentCallback along with the type and id.
     */
    protected void loadPayment(int payment_detail_id) {
        ApiClient.getInstance().loadPaymentDetail(getPaymentType(), payment_detail_id, new LoadPaymentCallback(this,
                progressView, PaymentDetail.class));
    }

    /**
     * A null or empty list hides the bottom bar; otherwise each action adds one button, in list
     * order, styled by its intent value.
     */
    protected void showActions(List<PaymentDetail.Payment.Action> actions) {
        if (actions == null || actions.size() == 0) {
            bottomArea.setVisibility(View.GONE);
        } else {
            bottomArea.setVisibility(View.VISIBLE);
            for (final PaymentDetail.Payment.Action action : actions) {
                StringUtils.addButton(bottomArea, action.name, action
                        .intent).setOnClickListener(new ActionClickListener(this, action));
            }
        }

    }


    void handleAction(PaymentDetail.Payment.Action action) {
        if (action.id == 1) {
            submitApply(true);
        } else if (action.id == 12 || action.id == 11) {
            openSubmitConfirm(action.id);
        } else if (action.id == 6) {
            openPaymentHelp();
        } else {
            // The comment is only sent for type 1, and an empty comment is sent as null; for
            // example, type 2 always sends null.
            String comment = null;
            if (getPaymentType() == 1) {
                comment = commentInput.getText().toString();
            }
            // The cast requires payment to be a PaymentDetail.Payment, which holds when it came
            // from getOrCreatePayment.
            ApiClient.getInstance().performAction(getPaymentType(), ((PaymentDetail.Payment) payment).getId(),
                    action.id, null, null, TextUtils.isEmpty(comment) ? null
                            : comment, null, null, null, new ActionResponseCallback(this,
                            progressView, Response.class, action));
        }
    }

    /**
     * Passes the payment id and the current comment text to the help screen.
     */
    private void openPaymentHelp() {
        Intent intent = new Intent(this, PaymentReferActivity.class);
        intent.putExtra("INTENT_PAYMENT_ID", ((PaymentDetail.Payment) payment).getId());
        intent.putExtra("INTENT_PAYMENT_COMMENT", commentInput.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the history row is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_show_history:
                Intent intent = new Intent(this, PaymentHistoryActivity.class);
                // Passes the id from initViews and the current payment type to the history screen.
                intent.putExtra("intent_payment_id", initViews());
                intent.putExtra("intent_view", getPaymentType());

                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Opens the confirm screen with action id and comment, then closes this screen.
     */
    private void openSubmitConfirm(int actionId) {
        Intent intent = new Intent(this, SubmitConfirmActivity.class);
        intent.putExtra("intent_payment_id", ((PaymentDetail.Payment)
                payment).getId());
        intent.putExtra("INTENT_ACTION_ID", actionId);
        intent.putExtra("INTENT_COMMENT", commentInput.getText().toString());

        startActivity(intent);
        finish();
    }

    /**
     * Called after an action succeeds on the server; subclasses post refresh events.
     */
    protected abstract void onActionPerformed(PaymentDetail.Payment.Action action);

    /**
     * The implementations shown return the payment id from the intent, or -1.
     */
    public abstract int initViews();
}
