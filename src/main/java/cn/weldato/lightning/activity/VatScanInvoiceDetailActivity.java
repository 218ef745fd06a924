/*
 * Read-only detail page for one scanned VAT invoice passed in through the intent. titleText must
 * run before initNext, because it loads invoiceData and the two display flags that
 * bindInvoiceViews reads. The binding replaces missing header fields with empty strings and writes
 * labelled text into the header, buyer, seller and amount views. It then optionally wires the
 * original-image row and inflates one row per line item. buildAmountText styles each amount so the
 * value part gets a highlight colour.
 */
package cn.weldato.lightning.activity;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

public class VatScanInvoiceDetailActivity extends RightDragBackBaseActivity {
    private LinearLayout detailArea;
    private View detailChav;
    private LinearLayout detailContainer;
    NewProgressView progressView;

    /**
     * Must hold a serializable VatScanResultData.Data, because bindInvoiceViews dereferences it
     * without a null check.
     */
    public static final String EXTRA_INVOICE_DATA = "INTENT_INVOICE_DATA";
    public static final String EXTRA_SHOW_BUYER_SELLER = "INTENT_SHOW_BUYER_SELLER"; // 显示购买方和销售方信息
    public static final String EXTRA_SHOW_VIEW_IMG = "INTENT_SHOW_VIEW_IMG";  // 显示查看原图
    private boolean showBuyerSeller;
    private boolean showViewImg;

    /**
     * 返回当前页面名称，用于统计页面概览
     */
    @Override
    public String getCurrentPageStatisticName() {
        // Fixed page name for statistics, the same whatever invoice is shown.
        return "发票详情页面";
    }

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_invoice_detail, null));
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        // Lookups go through fl_content because the layout was inflated without a parent and then
        // added to it.
        detailArea = (LinearLayout) fl_content.findViewById(R.id.ll_invoice_detail_area);
        detailChav = fl_content.findViewById(R.id.chav_detail);
        detailContainer = (LinearLayout) fl_content.findViewById(R.id.ll_invoice_detail);
        bindInvoiceViews();
    }

    /**
     * Set from the intent in titleText and changed in place by bindInvoiceViews, which replaces
     * null or empty fields with empty strings.
     */
    VatScanResultData.Data invoiceData;

    private void bindInvoiceViews() {
        // GONE hides the whole buyer/seller block so it takes no space, but the buyer and seller
        // text is still bound below.
        fl_content.findViewById(R.id.ll_buyer_seller_area).setVisibility(showBuyerSeller ? View.VISIBLE : View.GONE);
        TextView invoiceCode = (TextView) fl_content.findViewById(R.id.tv_invoice_code);
        TextView invoiceNum = (TextView) fl_content.findViewById(R.id.tv_invoice_num);
        TextView verifyCode = (TextView) fl_content.findViewById(R.id.tv_verify_code);
        TextView invoiceDate = (TextView) fl_content.findViewById(R.id.tv_invoice_date);

        TextView invoiceType = (TextView) fl_content.findViewById(R.id.tv_invoice_type);
        TextView buyerName = (TextView) fl_content.findViewById(R.id.tv_buyer);
        TextView buyerAddressPhone = (TextView) fl_content.findViewById(R.id.tv_buyer_address_phone);
        TextView buyerTaxNum = (TextView) fl_content.findViewById(R.id.tv_buyer_vater_num);
        TextView buyerBankAccount = (TextView) fl_content.findViewById(R.id.tv_buyer_bank_account);

        TextView sellerName = (TextView) fl_content.findViewById(R.id.tv_seller);
        TextView sellerAddressPhone = (TextView) fl_content.findViewById(R.id.tv_seller_address_phone);
        TextView sellerTaxNum = (TextView) fl_content.findViewById(R.id.tv_seller_vater_num);
        TextView sellerBankAccount = (TextView) fl_content.findViewById(R.id.tv_seller_bank_account);
        TextView beforeAmount = (TextView) fl_content.findViewById(R.id.tv_before_amount);
        TextView vatAmount = (TextView) fl_content.findViewById(R.id.tv_vat);
        TextView totalAmount = (TextView) fl_content.findViewById(R.id.tv_total_amount);
        // TextUtils.isEmpty is true for null, so each null header field becomes "" and a label
        // shows "code:" instead of "code:null". jshj is not normalised here and goes straight to
        // formatAmount.
        invoiceData.fpdm = TextUtils.isEmpty(invoiceData.fpdm) ? "" : invoiceData.fpdm;
        invoiceData.fphm = TextUtils.isEmpty(invoiceData.fphm) ? "" : invoiceData.fphm;
        invoiceData.jym = TextUtils.isEmpty(invoiceData.jym) ? "" : invoiceData.jym;
        invoiceData.kprq = TextUtils.isEmpty(invoiceData.kprq) ? "" : invoiceData.kprq;
        invoiceData.gfmc = TextUtils.isEmpty(invoiceData.gfmc) ? "" : invoiceData.gfmc;
        invoiceData.xfmc = TextUtils.isEmpty(invoiceData.xfmc) ? "" : invoiceData.xfmc;
        invoiceData.je = TextUtils.isEmpty(invoiceData.je) ? "" : invoiceData.je;
        invoiceData.se = TextUtils.isEmpty(invoiceData.se) ? "" : invoiceData.se;
        invoiceData.fpzl = TextUtils.isEmpty(invoiceData.fpzl) ? "" : invoiceData.fpzl;
        invoiceData.xfsbh = TextUtils.isEmpty(invoiceData.xfsbh) ? "" : invoiceData.xfsbh;
        invoiceData.xfdzdh = TextUtils.isEmpty(invoiceData.xfdzdh) ? "" : invoiceData.xfdzdh;
        invoiceData.xfyhzh = TextUtils.isEmpty(invoiceData.xfyhzh) ? "" : invoiceData.xfyhzh;

        invoiceData.gfsbh = TextUtils.isEmpty(invoiceData.gfsbh) ? "" : invoiceData.gfsbh;
        invoiceData.gfdzdh = TextUtils.isEmpty(invoiceData.gfdzdh) ? "" : invoiceData.gfdzdh;
        invoiceData.gfyhzh = TextUtils.isEmpty(invoiceData.gfyhzh) ? "" : invoiceData.gfyhzh;
        // fpzl was just normalised, so this branch only has to test for an empty type. An empty
        // type falls back to the generic VAT invoice header string.
        if (TextUtils.isEmpty(invoiceData.fpzl)) {
            invoiceType.setText(R.string.vat_invoice_header);
        } else {
            invoiceType.setText(invoiceData.fpzl);
        }
        invoiceCode.setText(ResUtils.getString(R.string.invoice_code) + ":" + invoiceData.fpdm);
        invoiceNum.setText(ResUtils.getString(R.string.invoice_num) + ":" + invoiceData.fphm);
        verifyCode.setText(ResUtils.getString(R.string.verify_code_2) + ":" + invoiceData.jym);
        invoiceDate.setText(ResUtils.getString(R.string.open_invoice_date) + ":" + invoiceData.kprq);
        sellerName.setText(ResUtils.getString(R.string.seller) + ":" + invoiceData.xfmc);
        // Unlike the other labels, no ":" is appended between the tax number label and its value.
        sellerTaxNum.setText(ResUtils.getString(R.string.c_vater_num) + invoiceData.xfsbh);
        sellerAddressPhone.setText(ResUtils.getString(R.string.address_and_phone) + ":" + invoiceData.xfdzdh);
        sellerBankAccount.setText(ResUtils.getString(R.string.bank_and_account) + ":" + invoiceData.xfyhzh);

        buyerName.setText(ResUtils.getString(R.string.buyer) + ":" + invoiceData.gfmc);
        buyerTaxNum.setText(ResUtils.getString(R.string.c_vater_num) + invoiceData.gfsbh);
        buyerAddressPhone.setText(ResUtils.getString(R.string.address_and_phone) + ":" + invoiceData.gfdzdh);
        buyerBankAccount.setText(ResUtils.getString(R.string.bank_and_account) + ":" + invoiceData.gfyhzh);
        // The yuan sign is prefixed to whatever StringUtils.formatAmount returns, so it appears
        // even when the amount field is empty.
        beforeAmount.setText(buildAmountText(ResUtils.getString(R.string.before_amount), "￥" + StringUtils.formatAmount(invoiceData.je)));
        vatAmount.setText(buildAmountText(ResUtils.getString(R.string.vat_amount), "￥" + StringUtils.formatAmount(invoiceData.se)));
        totalAmount.setText(buildAmountText(ResUtils.getString(R.string.total_amount1), "￥" + StringUtils.formatAmount(invoiceData.jshj)));
        // The image row is only touched when the caller asked for it; otherwise it keeps its
        // layout visibility. When enabled, the row is hidden if the invoice has no file, but the
        // click listener is attached either way.
        if (showViewImg) {
            View rlVatImg = fl_content.findViewById(R.id.rl_vat_img);
            rlVatImg.setVisibility(TextUtils.isEmpty(invoiceData.file) ? View.GONE : View.VISIBLE);
            rlVatImg.setOnClickListener(new VatImageClickListener(this));
        }
        addDetailItems();
    }

    /**
     * 绑定发票详情项
     */
    private void addDetailItems() {
        // With no details (a null or empty list), the area and its header view keep their layout
        // visibility and no rows are added.
        if (invoiceData.details != null && invoiceData.details.size() > 0) {
            detailArea.setVisibility(View.VISIBLE);
            detailChav.setVisibility(View.VISIBLE);
            // Rows are appended to detailContainer in list order. A second call would add
            // duplicate rows, so it runs only once, from bindInvoiceViews.
            for (VatScanResultData.Data.Detail detail : invoiceData.details) {
                View item = View.inflate(this, R.layout.view_scan_invoice_detail, null);
                TextView preAmountText = (TextView) item.findViewById(R.id.tv_pre_amount);
                TextView vatAmountText = (TextView) item.findViewById(R.id.tv_vat_amount);
                TextView vatRateText = (TextView) item.findViewById(R.id.tv_vat_rate);
                ((TextView) item.findViewById(R.id.tv_name)).setText(StringUtils.safeText(detail.hwmc));
                preAmountText.setText(buildAmountText(ResUtils.getString(R.string.before_amount), "￥" + StringUtils.formatAmount(detail.je)));
                vatAmountText.setText(buildAmountText(ResUtils.getString(R.string.vat_amount), "￥" + StringUtils.formatAmount(detail.se)));
                // The rate is shown as the raw slv value followed by "%", without formatAmount or
                // a yuan sign.
                vatRateText.setText(buildAmountText(ResUtils.getString(R.string.vat_rate), detail.slv + "%"));
                detailContainer.addView(item);
            }
        }
    }

    @NonNull
    private SpannableStringBuilder buildAmountText(String title, String subTitle) {
        // Builds "title:subTitle" with only the subTitle coloured. For example, title "Tax" and
        // subTitle "￥3.00" give "Tax:￥3.00", and the span covers the five characters after the
        // colon. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncoloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.append(":");
        SpannableString subString = new SpannableString(subTitle);
        subString.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.mainInfoTipColor)), 0, subString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(subString);
        return builder;
    }

    /**
     * 返回标题
     *
     * @return 标题
     */
    @Override
    public String titleText() {
        invoiceData = (VatScanResultData.Data) getIntent().getSerializableExtra(EXTRA_INVOICE_DATA);
        // When the caller omits the flags, buyer and seller are shown and the original-image row
        // is not.
        showBuyerSeller = getIntent().getBooleanExtra(EXTRA_SHOW_BUYER_SELLER, true);
        showViewImg = getIntent().getBooleanExtra(EXTRA_SHOW_VIEW_IMG, false);
        return ResUtils.getString(R.string.invoice_detail);
    }
}
