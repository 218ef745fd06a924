/*
 * Binds one application card from plain strings. setData sets every view on each call, so a card
 * bound again keeps nothing of its last binding. attach and detach start and stop the content
 * line's marquee.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The card of a loan or payment application in the lists: its title and state, the applicant
 * (company lists only), the amount, what it is for and a second line (reason or term).
 */
public class LoanCardView extends LinearLayout {

    private final TextView titleView;
    private final TextView stateView;
    private final TextView realnameView;
    private final TextView amountView;
    private final TextView contentView;
    private final TextView extraView;

    public LoanCardView(Context context) {
        this(context, null);
    }

    public LoanCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.views2_card_bg);
        int padding = ResUtils.dp2px(14);
        setPadding(padding, padding, padding, padding);
        // Spaces cards 10dp at the sides and 5dp above and below inside the RecyclerView, on top
        // of the 14dp inner padding.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ResUtils.dp2px(10), ResUtils.dp2px(5), ResUtils.dp2px(10), ResUtils.dp2px(5));
        setLayoutParams(params);
        inflate(context, R.layout.view_loan_card, this);
        titleView = (TextView) findViewById(R.id.tv_card_title);
        stateView = (TextView) findViewById(R.id.tv_card_state);
        realnameView = (TextView) findViewById(R.id.tv_card_realname);
        amountView = (TextView) findViewById(R.id.tv_card_amount);
        contentView = (TextView) findViewById(R.id.tv_card_content);
        extraView = (TextView) findViewById(R.id.tv_card_extra);
    }

    /**
     * @param realname      the applicant, shown when not null (company lists)
     * @param title         the card's heading (kind of application, payee company ...)
     * @param content       what the money is for
     * @param extra         the second line: reason, repayment term ...
     * @param thousandSplit whether the amount shows thousands separators (the user's setting)
     */
    public void setData(String realname, String title, String content, String extra, String amount, String stateName,
                        boolean thousandSplit) {
        // Only null hides the applicant; an empty string keeps the row visible but blank.
        realnameView.setVisibility(realname == null ? GONE : VISIBLE);
        realnameView.setText(realname);
        titleView.setText(title);
        contentView.setText(content);
        // Unlike realname, extra is hidden when empty as well as when null.
        extraView.setVisibility(TextUtils.isEmpty(extra) ? GONE : VISIBLE);
        extraView.setText(extra);
        // The yuan sign is added here, after formatting.
        amountView.setText("￥" + StringUtils.formatAmount(amount, thousandSplit));
        stateView.setText(stateName);
    }

    /** While the card is on screen, a content line too long for it scrolls (marquee). */
    public void attach() {
        // A TextView marquee runs only while the view is selected, so selecting it starts the
        // scroll.
        contentView.setSelected(true);
    }

    public void detach() {
        // Clears the selection, which stops the marquee; a card stays still until attach is called
        // again.
        contentView.setSelected(false);
    }
}
