/*
 * Shows an order summary, lets the user pick WeChat or bank transfer, starts that payment, and
 * then swaps among paying, success, failure, timeout and method-selection panels as EventBus
 * messages arrive. titleText reads the order, year and plugin id from the Intent, and initNext
 * builds the views from those values. Clicks on the pay, cancel and complete buttons all route
 * through onClick. The activity stays registered with EventBus from onCreate to onDestroy. Once
 * the success panel is shown, later paying, failure or timeout events do not replace it.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.message.ExtraPluginPayMsg;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ExtraPluginPayResult;
import cn.weldato.lightning.domain.protocol.PluginOrderInfoData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.WxOrderInfo;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class ExtraPayActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    public static final String INTENT_ORDER_INFO = "INTENT_ORDER_INFO";

    public static final String INTENT_YEAR = "INTENT_YEAR";

    public static final String INTENT_PLUGIN_ID = "INTENT_PLUGIN_ID";

    private View rootView;

    private TextView payInfoText;

    private View payButton;

    private View wxMethodView;

    private View bankMethodView;

    private LinearLayout methodList;

    /**
     * Starts on the WeChat row, so initNext highlights that row before any click; onPayClicked
     * branches on this id.
     */
    private int selectedMethodId = R.id.ll_pay_wx;

    private LinearLayout payingLayout;

    private LinearLayout successLayout;

    private LinearLayout failureLayout;

    private LinearLayout timeoutLayout;

    private View cancelOrderButton;

    private View completeButton;

    private View bottomArea;

    private View methodArea;

    /**
     * Set only in titleText from INTENT_ORDER_INFO; initNext, cancelOrder and onPayClicked all
     * dereference it.
     */
    PluginOrderInfoData.OrderInfo orderInfo;

    /**
     * Holds -1 when the extra was absent, and titleText finishes the activity in that case.
     * Incoming ExtraPluginPayMsg messages are matched against this id.
     */
    private int pluginId = -1;

    /**
     * Created on each WeChat payment attempt and released in onDestroy.
     */
    IWXAPI wxApi;

    private int year;

    private NewProgressView progressView;

    /**
     * Under greenrobot EventBus, onEvent runs on the posting thread. A posted EventBusObject
     * reaches both this method and onEventMainThread, so code 33 closes the screen while the other
     * handler's default branch ignores it.
     */
    @SuppressWarnings("unused")
    public void onEvent(EventBusObject obj) {
        switch (obj.eventCode) {
            case 33:
                this.finish();
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ExtraPluginPayMsg msg) {
        // Messages for another plugin are dropped, so a result for a different purchase never
        // changes this screen.
        if (msg.data.plugin_id != pluginId) {
            return;
        }

        // Only codes 1 and 0 act; any other code leaves the panels as they are.
        if (msg.code == 1) {
            showSuccess();
        }
        else if (msg.code == 0) {
            showFailure();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ExtraPluginPayResult result) {
        // A data value of 4 maps to success and 0 maps to failure; other values are ignored.
        if (result.data == 4) {
            showSuccess();
        }
        else if (result.data == 0) {
            showFailure();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBusObject obj) {
        // Pay-flow event codes switch the visible result panel.
        switch (obj.eventCode) {
            // Through the show methods, 37, 38 and 40 have no effect once success is visible,
            // while 41 always brings back the method area.
            case 37:
                showPaying();
                break;
            case 38:
                showFailure();
                break;
            case 40:
                showTimeout();
                break;
            case 41:
                showMethodArea();

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with unregister in onDestroy; without it the bus would keep delivering to
        // a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // wxApi exists only after a WeChat attempt, hence the null check.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi = null;
        }
    }

    @Override
    public void initNext() {
        rootView = View.inflate(this, R.layout.activity_extra_pay, null);
        fl_content.addView(rootView);
        progressView = new NewProgressView(this);
        // Added after rootView, so the progress view sits on top of the form in fl_content.
        fl_content.addView(progressView);

        payInfoText = (TextView) rootView.findViewById(R.id.tv_pay_info);
        payButton = rootView.findViewById(R.id.cpb_transformed);
        payButton.setOnClickListener(this);
        wxMethodView = rootView.findViewById(R.id.ll_pay_wx);
        bankMethodView = rootView.findViewById(R.id.ll_pay_bank);
        methodList = (LinearLayout) rootView.findViewById(R.id.ll_pay_method_list);
        payingLayout = (LinearLayout) rootView.findViewById(R.id.ll_paying);
        successLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_success);
        failureLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_failure);
        timeoutLayout = (LinearLayout) rootView.findViewById(R.id.ll_pay_timeout);
        cancelOrderButton = rootView.findViewById(R.id.cpb_cancel_order);
        completeButton = rootView.findViewById(R.id.cpb_complete);
        bottomArea = rootView.findViewById(R.id.ll_bottom_area);
        methodArea = rootView.findViewById(R.id.ll_pay_method_area);

        // The pay, cancel and complete buttons share this activity as their listener.
        cancelOrderButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);

        // Builds three lines: company, amount and years. For amount 99.00, year 1 and an empty
        // expire_time, the last line is the buy_years label, ":1" and the year label, with no
        // parentheses; a non-empty expire_time is appended in parentheses.
        payInfoText.setText(
                new StringBuilder(ResUtils.getString(R.string.company_name))
                .append(":").append(UserSession.getCompanyName())
                .append("\n").append(ResUtils.getString(R.string.useto_pay_amount)).append(":").append("￥").append(orderInfo.amount)
                .append("\n").append(ResUtils.getString(R.string.buy_years)).append(":").append(year).append(ResUtils.getString(R.string.year))
                .append(TextUtils.isEmpty(orderInfo.expire_time) ? "" : ("(" + orderInfo.expire_time + ")")).toString());
        // Applies the initial highlight before the row listeners are attached.
        selectMethod(selectedMethodId);
        setMethodClickListeners();
    }

    private void setMethodClickListeners() {
        for (int i = 0; i < methodList.getChildCount(); i++) {
            methodList.getChildAt(i).setOnClickListener(new PayMethodClickListener(this));
        }
    }

    /**
     * Marks only the child whose id matches and clears the rest. An id matching no child clears
     * every row but is still stored, and onPayClicked then starts nothing.
     */
    final void selectMethod(int methodId) {
        selectedMethodId = methodId;
        for (int i = 0; i < methodList.getChildCount(); i++) {
            View method = methodList.getChildAt(i);
            method.setSelected(method.getId() == methodId);
        }
    }

    @Override
    public String titleText() {
        // initNext reads orderInfo and year, and this method is the only one that assigns them.
        orderInfo = (PluginOrderInfoData.OrderInfo) getIntent().getSerializableExtra(INTENT_ORDER_INFO);
        year = getIntent().getIntExtra(INTENT_YEAR, -1);
        pluginId = getIntent().getIntExtra(INTENT_PLUGIN_ID, -1);

        // finish() does not return from this method, so the title is still returned after it.
        if (orderInfo == null) {
            this.finish();
        }

        if (year == -1 || pluginId == -1) {
            this.finish();
        }

       return getString(R.string.purchase);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_transformed:
                onPayClicked();
                break;
            case R.id.cpb_cancel_order:
                cancelOrder();
                break;
            case R.id.cpb_complete:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void cancelOrder() {
        // Sends the session token, user id and order id; CancelOrderCallback handles the response
        // together with progressView.
        ApiClient.getExtraService().cancelOrder(UserSession.getToken(), UserSession.getUserId(), orderInfo.order_id, new CancelOrderCallback(this, progressView, Response.class));
    }

    private void onPayClicked() {
        // Any other selected id falls through both branches and starts nothing.
        if (selectedMethodId == R.id.ll_pay_wx) {
            payByWx();
        }
        else if (selectedMethodId == R.id.ll_pay_bank) {
            // Bank transfer continues in ExtraBankActivity, which receives the order and year
            // under this class's extra keys.
            Intent intent = new Intent(this, ExtraBankActivity.class);
            intent.putExtra(INTENT_ORDER_INFO, orderInfo);
            intent.putExtra(INTENT_YEAR, year);
            startActivity(intent);
        }
    }

    private void payByWx() {
        // A new WeChat API instance is created and registered on every tap, replacing the previous
        // reference, before the server is asked for the WeChat order info.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        ApiClient.getPayService().getWxOrderInfo(orderInfo.order_id, new WxPayOrderCallback(this, progressView, WxOrderInfo.class));
    }

    private void showPaying() {
        // Once success is showing, a late paying event must not hide it.
        if (successLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        successLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.GONE);
        payingLayout.setVisibility(View.VISIBLE);

        // The method and bottom areas hide while paying, so no pay button is visible during that
        // state.
        methodArea.setVisibility(View.GONE);
        bottomArea.setVisibility(View.GONE);
    }

    private void showSuccess() {
        // This method has no guard, so success overrides whichever panel is showing.
        successLayout.setVisibility(View.VISIBLE);
        failureLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.GONE);
        payingLayout.setVisibility(View.GONE);

        methodArea.setVisibility(View.GONE);
        bottomArea.setVisibility(View.GONE);
    }

    private void showFailure() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        successLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.VISIBLE);
        timeoutLayout.setVisibility(View.GONE);
        payingLayout.setVisibility(View.GONE);

        // Failure brings back the method and bottom areas, so another method can be chosen and
        // paid.
        methodArea.setVisibility(View.VISIBLE);
        bottomArea.setVisibility(View.VISIBLE);
    }

    private void showTimeout() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        successLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.VISIBLE);
        payingLayout.setVisibility(View.GONE);

        // Unlike failure, timeout also hides the pay controls.
        methodArea.setVisibility(View.GONE);
        bottomArea.setVisibility(View.GONE);
    }

    private void showMethodArea() {
        // Clears all four result panels, even success, and restores method selection.
        successLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.GONE);
        timeoutLayout.setVisibility(View.GONE);
        payingLayout.setVisibility(View.GONE);

        methodArea.setVisibility(View.VISIBLE);
        bottomArea.setVisibility(View.VISIBLE);
    }
}
