/*
 * Shows bank-transfer instructions for a plugin order passed in through the intent, together with
 * a year. The confirm button forwards the order id and amount to ExtraConfirmTransferInfoActivity.
 * The cancel button is hidden but still wired to cancelOrder, which calls orderService with the
 * session token and user id. The screen is registered with ActivityHelper during init and listens
 * on EventBus from onCreate to onDestroy, closing on code 33.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.PluginOrderInfoData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

public class ExtraBankActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    private View contentView;
    private NewProgressView progressView;
    private PluginOrderInfoData.OrderInfo orderInfo;
    public static final String INTENT_ORDER_INFO_KEY = "INTENT_ORDER_INFO";
    public static final String INTENT_YEAR_KEY = "INTENT_YEAR";
    private int year;

    @Override
    protected void init() {
        super.init();
        // Runs the base init first, then adds this screen to ActivityHelper's tracked activities.
        ActivityHelper.addActivity(this);
    }

    /**
     * Declared as onEvent rather than onEventMainThread, so it runs on the thread that posted the
     * event. Code 33 closes the screen.
     */
    public void onEvent(EventBusObject event){
        if(event.eventCode == 33){
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_extra_bank, null);
        fl_content.addView(contentView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        bottomArea = contentView.findViewById(R.id.ll_bottom_area);

        contentView.findViewById(R.id.cpb_transformed).setOnClickListener(this);
        View cancel = contentView.findViewById(R.id.cpb_cancel_order);
        // Hidden on entry, yet it still gets the click listener.
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(this);
    }

    private View bottomArea;

    @Override
    public String titleText() {
        // The click handlers use orderInfo. finish() only requests closing; this method still
        // returns the title, so a missing extra does not stop the rest of setup.
        orderInfo = (PluginOrderInfoData.OrderInfo) getIntent().getSerializableExtra(INTENT_ORDER_INFO_KEY);
        // -1 is the default when the extra is absent and is treated as missing.
        year = getIntent().getIntExtra(INTENT_YEAR_KEY, -1);
        if (orderInfo == null) {
            finish();
        }
        if (year == -1) {
            finish();
        }
        return getString(R.string.bank_transfer);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_cancel_order:
                cancelOrder();
                break;
            case R.id.cpb_transformed:
                openTransferConfirm();
                break;
        }
    }

    private void cancelOrder() {
        // Sends the session token, the user id and the order id. CancelOrderCallback handles the
        // result together with progressView.
        ApiClient.orderService().cancelOrder(UserSession.getToken(), UserSession.getUserId(), orderInfo.order_id, new CancelOrderCallback(this, progressView, Response.class));
    }

    private void openTransferConfirm() {
        // Passes the order id and amount under the confirm screen's own keys, which that screen
        // reads back in its titleText.
        Intent intent = new Intent(this, ExtraConfirmTransferInfoActivity.class);
        intent.putExtra(ExtraConfirmTransferInfoActivity.INTENT_ORDER_ID_KEY, orderInfo.order_id);
        intent.putExtra(ExtraConfirmTransferInfoActivity.INTENT_AMOUNT_KEY, orderInfo.amount);
        startActivity(intent);
    }
}
