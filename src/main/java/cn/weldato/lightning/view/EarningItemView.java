/*
 * Binds one of two sources to the same card: a server income through setData or
 * setOngoingData(Earning), or a local draft through setOngoingData(EarningData). Each binder sets
 * every view it relies on, because the same card can be bound again with the other kind.
 * selectMode is the only state kept between binds; enterSelectMode sets it, and server binds then
 * keep the action button hidden.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.earning.EarningManager.EarningData;
import cn.weldato.lightning.domain.protocol.EarnListData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The card of an income (receivable) in the lists: customer, state, amount, project, what is
 * received and invoiced, and an action button. A local draft shows as a draft with a submit
 * button; in select mode (choosing the income an unrecorded one belongs to) the button gives way
 * to a "choose" mark.
 */
public class EarningItemView extends LinearLayout {

    private final TextView companyView;
    private final TextView stateView;
    private final TextView realnameView;
    private final TextView amountView;
    private final TextView projectView;
    private final TextView detailView;
    private final TextView actionView;
    /**
     * Set by enterSelectMode and never cleared in this class.
     */
    private boolean selectMode;

    public EarningItemView(Context context) {
        this(context, null);
    }

    public EarningItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.views2_card_bg);
        int padding = ResUtils.dp2px(14);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.view_earning_item, this);
        companyView = (TextView) findViewById(R.id.tv_earning_company);
        stateView = (TextView) findViewById(R.id.tv_earning_state);
        realnameView = (TextView) findViewById(R.id.tv_earning_realname);
        amountView = (TextView) findViewById(R.id.tv_earning_amount);
        projectView = (TextView) findViewById(R.id.tv_earning_project);
        detailView = (TextView) findViewById(R.id.tv_earning_detail);
        actionView = (TextView) findViewById(R.id.tv_earning_action);
        actionView.setText(R.string.views2_earning_action);
    }

    /** A server income of a list; the company view (1) also names who recorded it. */
    public void setData(int viewType, EarnListData.LoanList.Earning earning) {
        // Must come first: setOngoingData hides realnameView, and only afterwards is it shown
        // again for the company list.
        setOngoingData(earning);
        realnameView.setVisibility(viewType == 1 ? VISIBLE : GONE);
        realnameView.setText(earning.realname);
    }

    /** A server income of the ongoing list. */
    public void setOngoingData(EarnListData.LoanList.Earning earning) {
        companyView.setText(earning.organization == null ? "" : earning.organization.getCompanyName());
        stateView.setText(earning.state_name);
        // Hidden here so that a card bound before from the company list does not keep the
        // recorder's name.
        realnameView.setVisibility(GONE);
        amountView.setText(formatAmount(earning.amount));
        projectView.setText(earning.project_name);
        detailView.setVisibility(VISIBLE);
        // One line holding the received and uninvoiced amounts, separated by three spaces and each
        // passed through formatAmount.
        detailView.setText(ResUtils.getString(R.string.received) + " " + formatAmount(earning.receive_amount)
                + "   " + ResUtils.getString(R.string.uninvoice) + " " + formatAmount(earning.uninvoice_amount));
        // Reset because the draft binder changes this label to submit.
        actionView.setText(R.string.views2_earning_action);
        actionView.setVisibility(selectMode ? GONE : VISIBLE);
    }

    /** A draft kept on the device, not yet submitted. */
    public void setOngoingData(EarningData earning) {
        companyView.setText(earning.getOrganization() == null ? "" : earning.getOrganization().getCompanyName());
        stateView.setText(R.string.views2_draft);
        realnameView.setVisibility(GONE);
        amountView.setText(formatAmount(earning.getAmount()));
        projectView.setText(earning.getProjectName());
        // Drafts show no detail line, and their submit button is always visible.
        detailView.setVisibility(GONE);
        actionView.setText(R.string.submit);
        actionView.setVisibility(VISIBLE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        // Only the action button gets this listener, not the card.
        actionView.setOnClickListener(listener);
    }

    /** The card is picked by a tap on it: the action button is hidden, a choose mark shown. */
    public void enterSelectMode() {
        selectMode = true;
        // stateView shows the choose label until the next bind sets a state.
        actionView.setVisibility(GONE);
        stateView.setText(R.string.choose);
    }

    private static String formatAmount(String amount) {
        // Prefixes the yuan sign and applies thousands separators only when the app setting is on.
        return "￥" + StringUtils.formatAmount(amount, AppConfig.isAmountFormatEnabled());
    }
}
