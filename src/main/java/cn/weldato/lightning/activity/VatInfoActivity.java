/*
 * Shows the company information page. It has the company name, which admins can edit, an optional
 * bound-code row, and VAT invoice details fetched through the company API with the result going to
 * VatInfoCallback. Users can copy the name, share the invoice header or VAT details as text, and
 * open VatInfoEditActivity to add or edit VAT info. vatInfo is the shared state: null means no VAT
 * info, and refreshVatState sets the add, edit and share buttons and the empty tip from it and the
 * admin flag. titleText reads appQrcode and boundCode from the intent before bindViews uses
 * boundCode, and NewVatInfo events replace vatInfo and redraw.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.NewVatInfo;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

public class VatInfoActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    public static final String EXTRA_APP_QRCODE = "INTENT_APP_QRCODE";
    public static final String EXTRA_BOUND_CODE = "INTENT_BOUND_CODE";
    NewProgressView progressView;
    TextView companyNameView;
    TextView vatCompanyNameView;
    VatInfo.Data vatInfo;
    private TextView vatNumberView;
    private TextView vatRegAddressView;
    private TextView vatRegPhoneView;
    private TextView vatBankView;
    private TextView vatAccountView;
    private TextView addVatInfoView;
    private TextView vatEditView;
    private TextView vatShareView;
    private View contentView;
    private TextView emptyVatTipView;

    private TextView companyTipView;
    private TextView copyView;
    private TextView boundCodeView;
    private String appQrcode;
    private String boundCode;

    @Override
    protected void onResume() {
        super.onResume();
        // The company name scrolls as a marquee while the page is in front and falls back to an
        // end ellipsis when paused.
        companyNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        companyNameView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Registered from onCreate to onDestroy, so this runs even while the VAT edit screen is on
     * top. A null event is ignored. Otherwise vatInfo is replaced before refreshVatState, which
     * reads it.
     */
    public void onEvent(NewVatInfo event) {
        if (event != null) {
            vatInfo = event.vatInfo;
            contentView.findViewById(R.id.ll_vat_info).setVisibility(View.VISIBLE);
            refreshVatState();
            showVatInfo(event.vatInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_company_info, null);
        fl_content.addView(contentView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        // The view fields must be bound before refreshVatState, which changes their visibility.
        bindViews();
        refreshVatState();

        // The request is started after the views exist, because the callback receives
        // progressView.
        loadVatInfo();
    }

    private boolean hasVatInfo() {
        return vatInfo != null;
    }

    private void loadVatInfo() {
        ApiClient.getCompanyApi().getVatInfo(new VatInfoCallback(this, progressView, VatInfo.class));
    }

    /**
     * Each field is copied as-is, so data must not be null.
     */
    private void showVatInfo(VatInfo.Data data) {
        vatNumberView.setText(data.tax_number);
        vatRegAddressView.setText(data.address);
        vatRegPhoneView.setText(data.telephone);
        vatBankView.setText(data.account_bank);
        vatAccountView.setText(data.account_number);
    }

    private void bindViews() {

        contentView.findViewById(R.id.rl_app_user_bound_code).setOnClickListener(this);
        boundCodeView = (TextView) contentView.findViewById(R.id.tv_app_user_bound_code);
        // boundCode was read in titleText, and an empty or null value hides the row. The row keeps
        // its click listener either way.
        if (!TextUtils.isEmpty(boundCode)) {
            fl_content.findViewById(R.id.rl_app_user_bound_code).setVisibility(View.VISIBLE);
            boundCodeView.setText(boundCode);
        } else {
            fl_content.findViewById(R.id.rl_app_user_bound_code).setVisibility(View.GONE);
        }

        companyNameView = (TextView) contentView.findViewById(R.id.tv_company_name);
        companyNameView.setText(UserSession.getCompanyName());
        vatCompanyNameView = (TextView) contentView.findViewById(R.id.tv_vat_company_name);

        vatNumberView = (TextView) contentView.findViewById(R.id.tv_vater_num);
        vatRegAddressView = (TextView) contentView.findViewById(R.id.tv_vat_reg_add);
        vatRegPhoneView = (TextView) contentView.findViewById(R.id.tv_vat_reg_phone);
        vatBankView = (TextView) contentView.findViewById(R.id.tv_vat_bank);
        vatAccountView = (TextView) contentView.findViewById(R.id.tv_vat_account);
        addVatInfoView = (TextView) contentView.findViewById(R.id.tv_add_vat_info);

        vatEditView = (TextView) contentView.findViewById(R.id.tv_vat_edit);

        vatShareView = (TextView) contentView.findViewById(R.id.tv_vat_share);


        emptyVatTipView = (TextView) contentView.findViewById(R.id.tv_empty_vat_tip);


        companyTipView = (TextView) contentView.findViewById(R.id.tv_company_tip);

        copyView = (TextView) contentView.findViewById(R.id.tv_copy);
        copyView.setOnClickListener(this);

        // Builds the label "<company name>(<invoice header>)" with only the bracketed part
        // coloured baseColor. SpannableStringBuilder keeps that span when it is appended.
        SpannableString companyPrompt = new SpannableString("(" + ResUtils.getString(R.string.invoice_header) + ")");
        companyPrompt.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.baseColor)), 0, companyPrompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb = new SpannableStringBuilder(ResUtils.getString(R.string.company_name));
        sb.append(companyPrompt);
        companyTipView.setText(sb);


        addVatInfoView.setOnClickListener(this);
        vatEditView.setOnClickListener(this);
        vatShareView.setOnClickListener(this);
        contentView.findViewById(R.id.tv_share).setOnClickListener(this);


        View editView = contentView.findViewById(R.id.ll_company_name);
        ImageView arrawView = (ImageView) contentView.findViewById(R.id.iv_auto_confirm_arrow);

        // Only admins get a clickable company name row and a visible arrow, tinted a fixed opaque
        // grey. For everyone else the row is disabled and the arrow is GONE.
        if (UserSession.getCurrentUser().isAdmin()) {
            editView.setOnClickListener(this);
            editView.setEnabled(true);
            arrawView.setVisibility(View.VISIBLE);
            arrawView.setImageDrawable(ResUtils.tintDrawable(arrawView.getDrawable(), 0xff999999));
        } else {
            editView.setEnabled(false);
            arrawView.setVisibility(View.GONE);
        }

        vatCompanyNameView.setText(UserSession.getCompanyName());

        refreshVatState();
    }

    private void editCompanyName() {
        // Opens an input dialog prefilled with the current company name, and the entered value
        // goes to CompanyNameCallback.
        DialogUtils.showInputDialog(ResUtils.getString(R.string.modify_company_name), "", ResUtils.getString(R.string.company_name), UserSession.getCompanyName().toString(), this, new CompanyNameCallback(this));
    }

    /**
     * Makes two independent choices. The admin flag picks add or edit (neither for non-admins) and
     * the tip text, and vatInfo picks whether the details, share button or empty tip show. For
     * example, an admin with no info sees only add and the admin tip, while a non-admin with info
     * sees the details and share.
     */
    final void refreshVatState() {
        if (UserSession.getCurrentUser().isAdmin()) {
            // add vat info
            if (hasVatInfo()) {
                addVatInfoView.setVisibility(View.GONE);
                vatEditView.setVisibility(View.VISIBLE);
            } else {
                addVatInfoView.setVisibility(View.VISIBLE);
                vatEditView.setVisibility(View.GONE);
            }

            emptyVatTipView.setText(ResUtils.getString(R.string.vat_tip_admin));
        } else {
            addVatInfoView.setVisibility(View.GONE);
            vatEditView.setVisibility(View.GONE);
            emptyVatTipView.setText(ResUtils.getString(R.string.vat_tip_unadmin));
        }


        if (hasVatInfo()) {
            contentView.findViewById(R.id.ll_vat_info).setVisibility(View.VISIBLE);
            vatShareView.setVisibility(View.VISIBLE);
            emptyVatTipView.setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.ll_vat_info).setVisibility(View.GONE);
            vatShareView.setVisibility(View.GONE);
            emptyVatTipView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public String titleText() {

        // Both extras are read here, and bindViews depends on boundCode already being set.
        appQrcode = getIntent().getStringExtra(EXTRA_APP_QRCODE);
        boundCode = getIntent().getStringExtra(EXTRA_BOUND_CODE);
        return ResUtils.getString(R.string.company_info);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                try {
                    // Uses the android.text ClipboardManager. Any exception while copying shows
                    // the copy-failure toast instead.
                    ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clip.setText(UserSession.getCompanyName()); // 复制
                    ToastUtils.showCopySuccess((Context) this);
                } catch (Exception e) {
                    ToastUtils.show(this, ResUtils.getString(R.string.copy_failure), Toast.LENGTH_SHORT);

                }
                break;

            case R.id.tv_share:
                shareInvoiceHeader();
                break;

            case R.id.ll_company_name:
                editCompanyName();
                break;

            case R.id.rl_app_user_bound_code:
                // Opens the share screen only when both boundCode and appQrcode are non-empty.
                // Otherwise the tap does nothing.
                shareBoundCode(boundCode);
                break;

            case R.id.tv_vat_edit:
                openVatEdit();
                break;
            case R.id.tv_vat_share:
                shareVatInfo();
                break;
            case R.id.tv_add_vat_info:
                openVatAdd();
                break;
        }

    }

    public void shareBoundCode(String boundCode) {
        if (!TextUtils.isEmpty(boundCode) && !TextUtils.isEmpty(appQrcode)) {
            Intent intent = new Intent(this, BoundCodeShareActivity.class);
            intent.putExtra("boundCode", boundCode);
            intent.putExtra("app_qrcode", appQrcode);
            startActivity(intent);
        }
    }

    private void shareInvoiceHeader() {
        StringUtils.shareText(this, "发票抬头请开：\n\n" + UserSession.getCompanyName());
    }

    private void shareVatInfo() {
        // Reached only from tv_vat_share, which refreshVatState shows only while vatInfo is
        // non-null.
        StringUtils.shareText(this, "增值税发票信息如下：\n\n" + "-单位名称：" + UserSession.getCompanyName() + "\n-纳税人识别号：" + vatInfo.tax_number + "\n-注册地址：" + vatInfo.address + "\n-注册电话：" + vatInfo.telephone + "\n-开户银行：" + vatInfo.account_bank + "\n-开户账号：" + vatInfo.account_number);
    }

    private void openVatAdd() {
        Intent intent = new Intent(this, VatInfoEditActivity.class);
        // Create mode passes no VAT data, while edit mode below passes the current vatInfo. Both
        // start the screen without a result request, so this page sees changes only through the
        // NewVatInfo handler.
        intent.putExtra(VatInfoEditActivity.EXTRA_STATE, VatInfoEditActivity.MODE_CREATE);
        startActivity(intent);
    }

    private void openVatEdit() {
        Intent intent = new Intent(this, VatInfoEditActivity.class);
        intent.putExtra(VatInfoEditActivity.EXTRA_STATE, VatInfoEditActivity.MODE_EDIT);
        intent.putExtra(VatInfoEditActivity.EXTRA_VAT, vatInfo);
        startActivity(intent);
    }
}
