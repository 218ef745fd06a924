/*
 * Drives a payment application screen as an abstract activity. Each subclass builds its payment
 * model through createPayment, and every view, adapter and event handler here reads and writes
 * that one model. initNext inflates the layout and calls initViews, which binds the views, wires
 * clicks and the attachment list, fills everything through refreshAll, and only then lets the
 * subclass add its own views. EventBus events carry organization, base info, expense attribute and
 * attachment changes into the model, each followed by a redraw or adapter notification.
 * submitApply validates the model and sends it through the payment API, with either invoice ids or
 * an expense detail id.
 */
package cn.weldato.lightning.activity.payments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.PaymentBaseInfoEditActivity;
import cn.weldato.lightning.activity.PaymentExpAttrActivity;
import cn.weldato.lightning.activity.PaymentOrgManagerActivity;
import cn.weldato.lightning.activity.WebViewActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.database.IPayment.IAttachment;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.BaseInfoEdit;
import cn.weldato.lightning.domain.eventobj.ExpAttrEdit;
import cn.weldato.lightning.domain.eventobj.NewAttachments;
import cn.weldato.lightning.domain.eventobj.OrgDelete;
import cn.weldato.lightning.domain.eventobj.PaymentNewOrg;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ExpenseDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.graphics.TextDrawable;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.FileUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.ProgressBarView;

import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Payment is the model type. Subclasses supply it through createPayment and must also implement
 * initSubclassViews and getPaymentType.
 */
public abstract class PaymentBaseActivity<Payment extends IPayment> extends CameraIntentHelperActivity implements View.OnClickListener {
    /**
     * Runs as a field initializer, before any subclass field initializer or constructor body, so a
     * createPayment implementation cannot rely on subclass fields being set yet.
     */
    public Payment payment = createPayment();

    protected ProgressBarView uploadProgressView;

    protected LinearLayout bottomArea;

    protected View payInfoLayout;

    protected TextView companyNameView;

    protected TextView accountBankView;

    protected TextView contactView;
    protected TextView bankAccountView;

    protected View transferView;
    protected View checksView;
    protected View cashView;

    protected View baseInfoLayout;
    protected TextView amountView;
    protected TextView contentView;
    protected TextView reasonView;
    protected TextView dateView;
    protected TextView introView;

    protected View expenseAttrLayout;
    protected TextView invoiceView;
    protected TextView projectView;
    protected TextView subjectView;

    protected View attachmentArea;

    public LinearLayout commentArea;

    protected EditText commentInput;

    public View attachmentContainer;

    /**
     * Called once per instance from the field initializer above. Its result is the single model
     * shared by both adapters and all handlers.
     */
    protected abstract Payment createPayment();

    @Override
    protected void init() {
        super.init();
        ActivityHelper.attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window resize, rather than pan, when the soft keyboard is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Paired with unregister in onDestroy. While registered, EventBus delivers events to the
        // public onEvent overloads by event type.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each of the three edit handlers replaces one part of the model and redraws the text fields.
     * The pay method selection and the attachment list are left untouched.
     */
    public void onEvent(PaymentNewOrg event) {
        payment.setOrganization(event.iOrganization);
        refreshDisplay();
    }

    public void onEvent(BaseInfoEdit event) {
        payment.setBaseInfo(event.iBaseInfo);
        refreshDisplay();
    }

    public void onEvent(ExpAttrEdit event) {
        payment.setExpAttr(event.iExpAttr);
        refreshDisplay();
    }

    /**
     * Only eventCode 31 is handled, and it closes this screen. finish is wrapped so an exception
     * is logged instead of escaping the EventBus dispatch.
     */
    public void onEvent(EventBusObject obj) {
        switch (obj.eventCode) {
            case 31:
                try {
                    finish();
                } catch (Exception e) {
                    LogUtils.log(e);
                }
                break;
        }
    }

    public void onEvent(OrgDelete event) {
        // Nothing changes when no organization is selected or the deleted one has a different id.
        if(payment.getOrganization() != null && event.iOrganization.getOrganizationId() == payment.getOrganization().getOrganizationId()) {
            payment.setOrganization(null);
            refreshDisplay();
        }
    }

    /**
     * Reconciles the event's list with the net attachments already held. A held attachment whose
     * id is in the event is kept, and its event copy is marked as already present. A held one
     * missing from the event is dropped only when isWebUpload is true. Example: held ids 1, 2, 3
     * with only 3 web-uploaded, event ids 2, 4. Then 1 and 2 stay, 3 is deleted, and only 4 is
     * appended.
     */
    public void onEvent(NewAttachments<IAttachment> event) {
        List<IAttachment> delete = new ArrayList<>();
        List<IAttachment> alreadyExist = new ArrayList<>();
        for(IAttachment attachment : payment.getNetAttachMents()) {
            boolean find = false;
            for(IAttachment newAttach : event.iAttachment) {
                if(newAttach.getId() == attachment.getId()) {
                    find = true;
                    alreadyExist.add(newAttach);
                    break;
                }
            }
            if(!find) {
                if(attachment.isWebUpload()) {
                    delete.add(attachment);
                }
            }
        }
        for(IAttachment toDelete : delete) {
            // Positions come from getAttachments, the list the adapter shows, so each
            // notifyItemRemoved matches the row just removed. An item not found there is skipped.
            int position = payment.getAttachments().indexOf(toDelete);
            if(position != -1) {
                payment.getAttachments().remove(toDelete);
                attachmentAdapter.notifyItemRemoved(position);
            }
        }
        // Mutates the event's own list, so the loop below appends only attachments whose ids were
        // not held. Each append notifies the new last index.
        event.iAttachment.removeAll(alreadyExist);
        for (IAttachment add : event.iAttachment) {
            payment.getAttachments().add(add);
            attachmentAdapter.notifyItemInserted(payment.getAttachments().size() - 1);
        }
    }

    /**
     * Returns null here. Callers treat a non-null result as expense-detail mode: submitApply sends
     * its id instead of invoice ids, and InvoiceViewHolder hides delete buttons.
     */
    public ExpenseDetailData.ExpenseDetail getExpenseDetail() {
        return null;
    }

    /**
     * Rewrites every text field from the model. Each section falls back to label-only text when
     * its part of the model is null, so it can run before anything is filled in.
     */
    public void refreshDisplay() {
        if(payment.getOrganization() != null) {
            companyNameView.setText(ResUtils.getString(R.string.customer_company_name) + ":" + StringUtils.nonNull(payment.getOrganization().getAccountFullName()));
            accountBankView.setText(ResUtils.getString(R.string.account_bank_and_account) + ":" + StringUtils.nonNull(payment.getOrganization().getAccountBank()) + " " + StringUtils.nonNull(payment.getOrganization().getBankAccount()));
            contactView.setText(ResUtils.getString(R.string.contact_mobile) + ":" + StringUtils.nonNull(payment.getOrganization().getContactName()) + " " + StringUtils.nonNull(payment.getOrganization().getPhoneNum()));
        } else {
            companyNameView.setText(ResUtils.getString(R.string.customer_company_name) + ":");
            accountBankView.setText(ResUtils.getString(R.string.account_bank_and_account) + ":");
            contactView.setText(ResUtils.getString(R.string.contact_mobile) + ":");
        }

        if(payment.getBaseInfo() != null) {
            amountView.setText("￥" + StringUtils.formatAmount(payment.getBaseInfo().getAmount()));
            contentView.setText(ResUtils.getString(R.string.pay_content) + ":" + payment.getBaseInfo().getPayContent());
            reasonView.setText(ResUtils.getString(R.string.pay_reason) + ":" + payment.getBaseInfo().getPayReason());
            dateView.setText(ResUtils.getString(R.string.pay_date) + ":" + payment.getBaseInfo().getPayDate());
            introView.setText(ResUtils.getString(R.string.other_intro) + ":" + payment.getBaseInfo().getPayIntro());
        } else {
            amountView.setText("￥0" + ".00");
            contentView.setText(ResUtils.getString(R.string.pay_content) + ":");
            reasonView.setText(ResUtils.getString(R.string.pay_reason) + ":");
            dateView.setText(ResUtils.getString(R.string.pay_date) + ":");
            introView.setText(ResUtils.getString(R.string.other_intro) + ":");
        }

        // The VAT suffix is appended after the amount text has been set in both branches above, so
        // it never piles up across repeated refreshes. AbsoluteSizeSpan with dip true makes the
        // suffix 12dp, drawn in mid-gray.
        if(!TextUtils.isEmpty(payment.getVatAmount())) {
            CharSequence amountText = amountView.getText();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(amountText);
            SpannableString fuhao = new SpannableString("("+ResUtils.getString(R.string.contain_vat)+payment.getVatAmount()+")");
            fuhao.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.midGrayText)), 0, fuhao.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            fuhao.setSpan(new AbsoluteSizeSpan(12, true), 0, fuhao.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(fuhao);
            amountView.setText(stringBuilder);
        }

        if(payment.getExpAttr() != null) {
            // An expInvoice of 1 shows the invoice label. Any other value shows the no-invoice
            // label.
            invoiceView.setText(payment.getExpAttr().getExpInvoice() == 1 ? ResUtils.getString(R.string.invoice) : ResUtils.getString(R.string.invoice_no));
            projectView.setText(payment.getExpAttr().getExpProject());
            subjectView.setText(payment.getExpAttr().getExpSubject());
        } else {
            invoiceView.setText("");
            projectView.setText("");
            subjectView.setText("");
        }
    }

    /**
     * Builds a second list for scanned invoices at runtime inside fl_scan_attachments. initViews
     * does not call it, so invoiceAdapter stays null until some caller does.
     */
    public void initInvoiceList() {
        FrameLayout scanAttachmentsLayout = (FrameLayout)findViewById(R.id.fl_scan_attachments);
        RecyclerView invoiceRecyclerView = new RecyclerView(this);
        scanAttachmentsLayout.addView(invoiceRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure with nested scrolling disabled makes the list size to its full content
        // instead of scrolling on its own.
        linearLayoutManager.setAutoMeasureEnabled(true);
        invoiceRecyclerView.setNestedScrollingEnabled(false);
        invoiceRecyclerView.setLayoutManager(linearLayoutManager);
        invoiceRecyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        invoiceAdapter = new InvoiceAdapter();
        invoiceRecyclerView.setAdapter(invoiceAdapter);
    }

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_payment_apply, null));

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        title_view.setRightTopFirstText(ResUtils.getString(R.string.apply_instro) + "?");
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(this);

        // progress_upload is part of the layout inflated above, so this lookup must follow the
        // inflate.
        uploadProgressView = (ProgressBarView)fl_content.findViewById(R.id.progress_upload);
        initViews();
    }

    /**
     * Needs the layout from initNext. Every view field is assigned before refreshAll, because
     * refreshDisplay and updatePayMethodViews write to them. initSubclassViews runs last, so
     * subclasses find all base views and attachmentAdapter ready.
     */
    private void initViews() {
        payInfoLayout = fl_content.findViewById(R.id.rl_payinfo);
        companyNameView = (TextView)payInfoLayout.findViewById(R.id.tv_pay_company);
        accountBankView = (TextView)payInfoLayout.findViewById(R.id.tv_pay_accfullname);
        contactView = (TextView)payInfoLayout.findViewById(R.id.tv_pay_acc_bank);
        bankAccountView = (TextView) payInfoLayout.findViewById(R.id.tv_pay_bank_acc);
        View pay_method_layout = fl_content.findViewById(R.id.ll_pay_method);
        transferView = pay_method_layout.findViewById(R.id.cpb_transfer_money);
        checksView = pay_method_layout.findViewById(R.id.cpb_checks);
        cashView = pay_method_layout.findViewById(R.id.cpb_cash);

        transferView.setOnClickListener(this);
        checksView.setOnClickListener(this);
        cashView.setOnClickListener(this);

        updatePayMethodViews();

        baseInfoLayout = fl_content.findViewById(R.id.ll_baseinfo);
        amountView = (TextView)baseInfoLayout.findViewById(R.id.tv_baseinfo_amount);
        contentView = (TextView)baseInfoLayout.findViewById(R.id.tv_baseinfo_subject);
        reasonView = (TextView)baseInfoLayout.findViewById(R.id.tv_baseinfo_reason);
        dateView = (TextView)baseInfoLayout.findViewById(R.id.tv_baseinfo_date);
        introView = (TextView)baseInfoLayout.findViewById(R.id.tv_baseinfo_intro);

        expenseAttrLayout = fl_content.findViewById(R.id.ll_expense_attr);
        invoiceView = (TextView)expenseAttrLayout.findViewById(R.id.tv_invoice);
        projectView = (TextView)expenseAttrLayout.findViewById(R.id.tv_project);
        subjectView = (TextView)expenseAttrLayout.findViewById(R.id.tv_subject);

        attachmentContainer = fl_content.findViewById(R.id.fl_attachment_area);
        attachmentArea = fl_content.findViewById(R.id.ll_attachment_area);
        addAttachButton = attachmentArea.findViewById(R.id.ll_add_attach);
        addAttachButton.setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView)fl_content.findViewById(R.id.rv_attachment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        attachmentAdapter = new AttachmentAdapter();
        recyclerView.setAdapter(attachmentAdapter);

        // Looked up on the whole activity, unlike the other views, which are searched only inside
        // fl_content.
        commentArea = (LinearLayout)findViewById(R.id.ll_comment_area);
        commentInput = (EditText)fl_content.findViewById(R.id.et_input_comment);

        bottomArea = (LinearLayout)fl_content.findViewById(R.id.ll_bottom_area);

        // These listeners reach onClick, which branches on the view id, so the ids must match its
        // cases.
        payInfoLayout.setOnClickListener(this);
        baseInfoLayout.setOnClickListener(this);
        expenseAttrLayout.setOnClickListener(this);

        refreshAll();
        initSubclassViews();
    }

    protected abstract void initSubclassViews();

    /**
     * Full redraw covering pay method selection, the text fields and the whole attachment list.
     */
    public void refreshAll() {
        updatePayMethodViews();
        refreshDisplay();
        attachmentAdapter.notifyDataSetChanged();
    }

    private void updatePayMethodViews() {
        // Pay method codes 1, 2 and 3 select transferView, checksView and cashView. Any other
        // value leaves all three unselected.
        transferView.setSelected(payment.getPayMethod() == 1);
        checksView.setSelected(payment.getPayMethod() == 2);
        cashView.setSelected(payment.getPayMethod() == 3);
    }

    protected View addAttachButton;

    @Override
    public void onClick(View v) {
        // The three section layouts open their editor screens, passing the current model part as
        // an extra, which is null when unset. The pay method buttons store the code and update the
        // selection immediately, without waiting for a refresh.
        switch (v.getId()) {
            case R.id.rl_payinfo:
                Intent intent = new Intent(this, PaymentOrgManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_baseinfo:
                intent = new Intent(this, PaymentBaseInfoEditActivity.class);
                intent.putExtra("intent_baseinfo", payment.getBaseInfo());
                startActivity(intent);
                break;
            case R.id.ll_add_attach:
                showAddAttachmentMenu();
                break;
            case R.id.cpb_transfer_money:
                payment.setPayMethod(1);
                updatePayMethodViews();
                break;
            case R.id.cpb_checks:
                payment.setPayMethod(2);
                updatePayMethodViews();
                break;
            case R.id.cpb_cash:
                payment.setPayMethod(3);
                updatePayMethodViews();
                break;
            case R.id.ll_expense_attr:
                intent = new Intent(this, PaymentExpAttrActivity.class);
                intent.putExtra("intent_expattr", payment.getExpAttr());
                startActivity(intent);
                break;
            case R.id.tv_right_first_text:
                openPaymentHelp();
                break;
        }
    }

    /**
     * Opens a fixed help page in WebViewActivity, titled with the same string shown on the title
     * bar.
     */
    private void openPaymentHelp() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", ResUtils.getString(R.string.apply_instro));
        intent.putExtra("url", "http://www.help-site.example/mobile/payment_help.html");
        startActivity(intent);
    }

    /**
     * validateInput ensures organization, base info and expense attributes are non-null before
     * they are dereferenced below. Exactly one of invoice ids and expense detail id is sent:
     * without an expense detail, getInvoiceIds is passed and the id is null, otherwise the
     * reverse. isEdit adds the payment id as a string and is also handed to SubmitCallback.
     */
    public void submitApply(boolean isEdit) {
        if(validateInput()) {
            ApiClient.getPaymentApi().submitPayment(payment.getPayMethod(), payment.getBaseInfo().getAmount(),
                    payment.getOrganization().getOrganizationId(), payment.getBaseInfo().getPayContent(),
                    payment.getBaseInfo().getPayReason(), payment.getBaseInfo().getPayDate(),
                    payment.getBaseInfo().getPayIntro(), payment.getExpAttr().getExpSubjId(),
                    payment.getExpAttr().getExpProjId(), payment.getExpAttr().getExpInvoice(),
                    payment.getNetAttachMents(), isEdit ? payment.getId()+"" : null, payment.getLocalAttachMents(), getExpenseDetail() != null ? null : getInvoiceIds(), getExpenseDetail() != null ? getExpenseDetail().id : null, new SubmitCallback<Response>(this, progressView, Response.class, isEdit));
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message on progressView. Nine
     * local attachments pass, ten fail.
     */
    protected boolean validateInput() {
        if (payment.getOrganization() == null) {
            progressView.showMessage(ResUtils.getString(R.string.please_choose_one_org));
            return false;
        }
        if (payment.getBaseInfo() == null) {
            progressView.showMessage(ResUtils.getString(R.string.please_input_payment_baseinfo));
            return false;
        }
        if (TextUtils.isEmpty(payment.getPayContent())) {
            progressView.showMessage(ResUtils.getString(R.string.please_input_paycontent));
            return false;
        }
        if (payment.getExpAttr() == null) {
            progressView.showMessage(ResUtils.getString(R.string.please_set_exp_attrs));
            return false;
        }
        if (payment.getLocalAttachMents().size() > 9) {
            progressView.showMessage(ResUtils.getString(R.string.img_max_nine));
            return false;
        }
        return true;
    }

    public void showAddAttachmentMenu() {
        // LinkedHashMap keeps insertion order, so the dialog receives the options as photograph,
        // album, then file manager.
        LinkedHashMap<String, View.OnClickListener> listenerNameMap = new LinkedHashMap<>();
        listenerNameMap.put(ResUtils.getString(R.string.photograph), new TakePhotoListener(this));
        listenerNameMap.put(ResUtils.getString(R.string.choose_from_album), new AlbumListener(this));
        listenerNameMap.put(ResUtils.getString(R.string.file_manage), new FileManageListener(this));
        DialogUtils.showOptionsDialog(listenerNameMap, this);
    }

    @Override
    protected void onPhotoPicked(List<String> filePaths) {
        // Records the old size so the whole batch is announced with one range notification.
        // Example: 3 held plus 2 picked inserts positions 3 and 4. An empty list notifies a range
        // of 0.
        int originCount = payment.getAttachments().size();
        for(String filePath : filePaths) {
            payment.getAttachments().add(new PaymentImpl.LocalAttachment(filePath));
        }
        attachmentAdapter.notifyItemRangeInserted(originCount, filePaths.size());
    }

    @Override
    protected void onPhotoUriNotFound() {
        progressView.showMessage(ResUtils.getString(R.string.image_cannot_found));
    }

    @Override
    protected void onPhotoUriFound(boolean camera_image) {
        // photoUri is a field of the camera helper base class. Its string form becomes a local
        // attachment appended at the end.
        int count = payment.getAttachments().size();
        payment.getAttachments().add(new PaymentImpl.LocalAttachment(photoUri.toString()));
        attachmentAdapter.notifyItemInserted(count);
    }

    /**
     * Holds one attachment row. The delete button is shown only when the payment state is 1, and
     * this is decided once when the holder is constructed, not on each bind.
     */
    class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView, dateView;
        final View contentArea;
        final ImageView thumbnail;

        private final View deleteButton;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_img);
            this.contentArea = itemView.findViewById(R.id.ll_content_area);
            this.deleteButton = itemView.findViewById(R.id.tv_delete);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_upload_date);
            deleteButton.setVisibility(payment.getState() == 1 ? View.VISIBLE : View.GONE);
        }

        /**
         * Name and date rows are hidden when empty, since isEmpty treats null and "" alike. Their
         * text is set only when non-null.
         */
        public void bindAttachment(final IAttachment attachment) {
            dateView.setVisibility(TextUtils.isEmpty(attachment.getDate()) ? View.GONE : View.VISIBLE);
            nameView.setVisibility(TextUtils.isEmpty(attachment.getName()) ? View.GONE : View.VISIBLE);
            if(attachment.getName() != null) {
                nameView.setText(attachment.getName());
            }

            if(attachment.getDate() != null) {
                dateView.setText(attachment.getDate());
            }

            // The lower-cased extension picks the placeholder tile, so "PDF" and "pdf" match
            // alike.
            String ext = StringUtils.getExtension(attachment.getUri()).toLowerCase();

            // Clears any click listener left from the previous item this recycled holder showed.
            thumbnail.setOnClickListener(null);
            RequestCreator requestCreator;
            // 类型 0 为本地附件
            if(attachment.getType() == 0) {
                // A plain file path is loaded as a File, and anything else is parsed as a Uri.
                // Non-local attachments are first turned into a full URL.
                Picasso picasso = StringUtils.getPicasso(PaymentBaseActivity.this);
                requestCreator = StringUtils.isFilePath(attachment.getUri()) ? picasso.load(new
                        File(attachment.getUri())) : picasso.load(Uri.parse(attachment.getUri()));
            } else {
                requestCreator = StringUtils.getPicasso(PaymentBaseActivity.this).load(StringUtils.getFullUrl(attachment.getUri()));
            }
            // The same drawable is both placeholder and error image. PDF and DOC get labelled
            // tiles, and other types get a blank tile in another color, which stays visible
            // whenever Picasso cannot decode an image.
            TextDrawable errorDrawable;
            if("pdf".equals(ext)) {
                errorDrawable = new TextDrawable(ResUtils.getColor(R.color.paymentPDFColor), "PDF");
            } else if("doc".equals(ext)) {
                errorDrawable = new TextDrawable(ResUtils.getColor(R.color.paymentDOCColor), "DOC");
            } else {
                errorDrawable = new TextDrawable(ResUtils.getColor(R.color.paymentOtherColor), "");
            }
            // Thumbnails are center-cropped to a 40dp square. ThumbnailCallback receives this
            // holder and the attachment.
            requestCreator.placeholder(errorDrawable).error(errorDrawable).centerCrop().resize(ResUtils.dp2px(40), ResUtils.dp2px(40)).into(thumbnail, new ThumbnailCallback(this, attachment));

            // A fresh listener on each bind ties delete to the attachment object, not its
            // position, so it stays correct after other rows move.
            this.deleteButton.setOnClickListener(new RemoveAttachmentListener(this, attachment));
        }

        /**
         * Finds the position at removal time. A second call for the same item gets -1 and does
         * nothing.
         */
        final void removeAttachment(IAttachment iAttachment) {
            int position = payment.getAttachments().indexOf(iAttachment);
            if(position != -1) {
                payment.getAttachments().remove(position);
                attachmentAdapter.notifyItemRemoved(position);
            }
        }
    }

    void openAttachment(String uri) {
        // The cache file name is generated from the uri plus the uri's extension, so the same uri
        // always maps to the same file in the external cache dir. An existing file is opened at
        // once. Otherwise it is downloaded to that path and DownloadCallback handles the result.
        String fileName = new MD5FileNameGenerator().generate(uri) + "." + StringUtils.getExtension(uri);
        File destBefore = new File(getExternalCacheDir(), fileName);
        if(destBefore.exists()) {
            FileUtils.openFile(this, destBefore);
        } else {
            String cacheKey = destBefore.getAbsolutePath();
            ApiClient.getDownloader().download(uri, cacheKey, false, true, new DownloadCallback(this));
        }
    }

    /**
     * Set in initViews. invoiceAdapter below is set only by initInvoiceList.
     */
    public PaymentBaseActivity<Payment>.AttachmentAdapter attachmentAdapter;

    public PaymentBaseActivity<Payment>.InvoiceAdapter invoiceAdapter;

    /**
     * Item count and contents come straight from payment.getAttachments, so every change to that
     * list must be paired with a notify call, as the handlers above do.
     */
    public class AttachmentAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAttachmentHolder((AttachmentViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAttachmentHolder(parent, viewType);
        }

        public AttachmentViewHolder createAttachmentHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout parameters of the item's root view.
            return new AttachmentViewHolder(View.inflate(PaymentBaseActivity.this, R.layout.recycler_item_pa_attachment, null));
        }

        public void bindAttachmentHolder(AttachmentViewHolder holder, int position) {
            holder.bindAttachment(payment.getAttachments().get(position));
        }

        @Override
        public int getItemCount() {
            return payment.getAttachments().size();
        }

    }

    /**
     * Reuses the attachment row layout for scanned invoices. Delete is shown for state 1, except
     * in expense-detail mode, where it is always hidden.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView, dateView;
        private final View contentArea;
        private final ImageView thumbnail;

        private final View deleteButton;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.iv_img);
            this.contentArea = itemView.findViewById(R.id.ll_content_area);
            this.deleteButton = itemView.findViewById(R.id.tv_delete);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.dateView = (TextView) itemView.findViewById(R.id.tv_upload_date);
            deleteButton.setVisibility(payment.getState() == 1 ? View.VISIBLE : View.GONE);
            if(getExpenseDetail() != null) {
                deleteButton.setVisibility(View.GONE);
            }
        }

        /**
         * Invoices show a fixed text tile instead of a loaded image. The thumbnail and the content
         * area share one InvoiceClickListener.
         */
        public void bindInvoice(final VatScanResultData.Data attachment) {
            dateView.setVisibility(TextUtils.isEmpty(attachment.date) ? View.GONE : View.VISIBLE);
            nameView.setVisibility(TextUtils.isEmpty(attachment.name) ? View.GONE : View.VISIBLE);
            if (attachment.name != null) {
                nameView.setText(attachment.name);
            }

            if (attachment.date != null) {
                dateView.setText(attachment.date);
            }

            thumbnail.setOnClickListener(null);
            TextDrawable textDrawable = new TextDrawable(ResUtils.getColor(R.color.paymentOtherColor), ResUtils.getString(R.string.invoice));
            thumbnail.setImageDrawable(textDrawable);

            InvoiceClickListener invoiceClickListener = new InvoiceClickListener(this, attachment);
            thumbnail.setOnClickListener(invoiceClickListener);
            contentArea.setOnClickListener(invoiceClickListener);
            this.deleteButton.setOnClickListener(new RemoveInvoiceListener(this, attachment));
        }

        public void removeInvoice(VatScanResultData.Data attachment) {
            // Looks up the position at removal time. An invoice already gone gives -1, and nothing
            // is removed or notified.
            int position = payment.getInvoices().indexOf(attachment);
            if (position != -1) {
                payment.getInvoices().remove(position);
                invoiceAdapter.notifyItemRemoved(position);
            }
        }
    }

    public class InvoiceAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindInvoiceHolder((InvoiceViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createInvoiceHolder(parent, viewType);
        }

        public InvoiceViewHolder createInvoiceHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent's context, whereas the attachment adapter uses the
            // activity.
            return new InvoiceViewHolder(View.inflate(parent.getContext(), R.layout.recycler_item_pa_attachment, null));
        }

        public void bindInvoiceHolder(InvoiceViewHolder holder, int position) {
            holder.bindInvoice(payment.getInvoices().get(position));
        }

        @Override
        public int getItemCount() {
            return payment.getInvoices().size();
        }

        /**
         * A null list keeps the current invoices but still redraws. Otherwise the model's list is
         * replaced in place, so the adapter keeps reading the same list object.
         */
        public void setInvoices(List<VatScanResultData.Data> receiveInvoices) {
            if(receiveInvoices != null) {
                payment.getInvoices().clear();
                payment.getInvoices().addAll(receiveInvoices);
            }
            notifyDataSetChanged();
        }

    }

    public abstract int getPaymentType();

    /**
     * Created in initNext. validateInput and onPhotoUriNotFound show their messages on it, so they
     * need initNext to have run.
     */
    public NewProgressView progressView;

    /**
     * Returns an empty list while invoiceAdapter is null, even if the model holds invoices. A
     * non-numeric invoice_id is skipped after its stack trace prints, so the result can be shorter
     * than the invoice list. Example: id 5; id 0 with invoice_id "12"; id 0 with invoice_id "x".
     * These give [5, 12].
     */
    public List<Integer> getInvoiceIds() {
        List<Integer> invoiceIds = new ArrayList<>();
        if(invoiceAdapter != null) {
            for(VatScanResultData.Data data : payment.getInvoices()) {
                //id 为 0 时使用 invoice_id
                if (data.id == 0) {
                    try {
                        invoiceIds.add(Integer.valueOf(data.invoice_id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    invoiceIds.add(data.id);
                }
            }
        }
        return invoiceIds;
    }
}
