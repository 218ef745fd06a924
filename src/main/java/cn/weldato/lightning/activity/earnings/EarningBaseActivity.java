/*
 * Shared screen logic for creating, editing and viewing one earning record. It inflates a single
 * form, collects the customer, receivable amount, project, memo and photo attachments, and sends
 * them to the earning service. initNext finds every view, builds the attachment list and fills the
 * customer block before it calls the subclass's setupView, so those fields are ready when
 * subclasses use them. isEditable decides which controls are enabled or shown. EventBus events
 * update the customer, the attachments and the cached project list while the screen exists.
 */
package cn.weldato.lightning.activity.earnings;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.attachment.AttachmentAdapter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.NewAttachments;
import cn.weldato.lightning.domain.eventobj.EarningOrgDelete;
import cn.weldato.lightning.domain.eventobj.ProjectChanged;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.EarningDetailData;
import cn.weldato.lightning.domain.protocol.InvoiceContentListData;
import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.filter.AmountInputFilter;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.ProgressBarView;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Subclasses supply setupView and isEditable. Camera and album results arrive through the
 * superclass callbacks onPhotoPicked, onPhotoUriFound and onPhotoUriNotFound.
 */
public abstract class EarningBaseActivity extends CameraIntentHelperActivity implements
        View.OnClickListener {
    /**
     * Holds either NORMAL_INVOICE or SPECIAL_INVOICE. The two invoice-type boxes change it, and
     * refreshCustomerInfo shows it as their selected state.
     */
    public int invoiceType = NORMAL_INVOICE;

    public ProgressBarView uploadProgress;
    /**
     * Customer organization for the record. A null value or an id of -1 blocks saving, and a
     * delete event with the same id clears it.
     */
    public IEarning.IOrg organization;
    /**
     * Cached project list. Null means it must be fetched again before the picker opens.
     */
    public List<PersonalRecordProjectList.Project> projects;
    public List<InvoiceContentListData.DataBean> invoiceContents;
    public String contentHint;
    public AttachmentAdapter attachmentAdapter;
    /**
     * The adapter is given this same list object, so a change here shows on screen only after the
     * matching notify call.
     */
    public List<IEarning.IAttachment> attachments = new ArrayList<>();
    public NewProgressView progressView;
    public FrameLayout topArea;
    public LinearLayout bottomArea;
    public EditText invoiceAmountInput;
    public EditText receivableAmountInput;
    public View payInfoLayout;
    private View arrowProject;
    public View receivableAmountRow;
    public View invoiceRow;
    public View attachmentArea;
    public TextView projectText;
    public TextView invoiceContentText;
    private TextView payCompanyText;
    private TextView taxNumberText;
    private View addAttachButton;
    private TextView addressPhoneText;
    private TextView bankAccountText;
    private View normalInvoiceBox;
    private View specialInvoiceBox;
    public View invoiceTypeRow;
    public View invoiceAmountRow;
    public EditText memoInput;
    /**
     * Project chosen in the picker; saveEarning refuses to send while it is empty.
     */
    public String projectName;
    private View arrowInvoice;
    View attachmentEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window when the keyboard opens so the lower inputs stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registering here and unregistering in onDestroy bound the period in which the onEvent
        // handlers run.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        super.init();
        ActivityHelper.setup(this);
    }

    /**
     * Clears the customer only when the deleted organization has the current one's id; any other
     * deletion leaves the form unchanged.
     */
    public void onEvent(EarningOrgDelete eo) {
        if (organization != null && eo.iOrganization.getOrganizationId() == organization.getOrganizationId()) {
            organization = null;
            refreshCustomerInfo();
        }
    }

    /**
     * Merges a new attachment set into the list. Web-uploaded attachments whose id is absent from
     * the event are removed, event entries whose id already exists are dropped, and the rest are
     * appended. Example: list {1 web, 2 local} with event {1, 3} gives {1, 2, 3}; the same list
     * with event {3} gives {2, 3}.
     */
    public void onEvent(NewAttachments<IEarning.IAttachment> eo) {
        List<IEarning.IAttachment> toInsert = new ArrayList<>();
        List<IEarning.IAttachment> toRemove = new ArrayList<>();

        // toRemove collects the event's own objects, so the removeAll below strips them from the
        // event list.
        for (IEarning.IAttachment old : attachments) {
            boolean match = false;
            for (IEarning.IAttachment na : eo.iAttachment) {
                if (na.getId() == old.getId()) {
                    match = true;
                    toRemove.add(na);
                    break;
                }
            }

            if (!match && old.isWebUpload()) {
                toInsert.add(old);
            }
        }

        // Entries in toInsert are the stale web uploads. Each is removed, and its old position is
        // reported to the adapter.
        for (IEarning.IAttachment ia : toInsert) {
            int idx = attachments.indexOf(ia);
            if (idx != -1) {
                attachments.remove(ia);
                attachmentAdapter.notifyItemRemoved(idx);
            }
        }

        // This changes the event's own list, leaving only ids not already shown.
        eo.iAttachment.removeAll(toRemove);
        for (IEarning.IAttachment a : eo.iAttachment) {
            attachments.add(a);
            // Reports each append at the new last index, matching the add just made.
            attachmentAdapter.notifyItemInserted(attachments.size() - 1);
        }
    }

    public void onEventMainThread(ProjectChanged eo) {
        // The next tap on the project row then fetches the list again in chooseProject.
        projects = null; //清空以后重新加载
    }

    public static final int NORMAL_INVOICE = 0;

    public static final int SPECIAL_INVOICE = 1;

    @Override
    public void initNext() {
        // The form is added first and the progress view after it, so the progress view lies on top
        // in the FrameLayout.
        View rootView = View.inflate(this, R.layout.activity_earning_add, null);
        fl_content.addView(rootView);
        payInfoLayout = fl_content.findViewById(R.id.rl_payinfo);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        uploadProgress = fl_content.findViewById(R.id.progress_upload);

        addAttachButton = fl_content.findViewById(R.id.ll_add_attach);
        arrowInvoice = fl_content.findViewById(R.id.tv_jiantou_2);
        arrowProject = fl_content.findViewById(R.id.tv_jiantou_4);
        receivableAmountRow = fl_content.findViewById(R.id.ll_yingshou_total_amount);
        invoiceRow = fl_content.findViewById(R.id.rl_invoice);
        topArea = fl_content.findViewById(R.id.fl_top_area);
        attachmentArea = fl_content.findViewById(R.id.fl_attachment_area);
        invoiceTypeRow = fl_content.findViewById(R.id.ll_invoice_type);
        invoiceAmountRow = fl_content.findViewById(R.id.ll_invoice_total_amount);
        projectText = fl_content.findViewById(R.id.tv_project);
        invoiceContentText = fl_content.findViewById(R.id.tv_invoice_content);
        payCompanyText = fl_content.findViewById(R.id.tv_pay_company);
        taxNumberText = fl_content.findViewById(R.id.tv_vater_num);
        addressPhoneText = fl_content.findViewById(R.id.tv_address_phone);
        bankAccountText = fl_content.findViewById(R.id.tv_pay_bank_acc);
        projectRow = fl_content.findViewById(R.id.rl_project);
        normalInvoiceBox = fl_content.findViewById(R.id.cpb_normal_inovice);
        normalInvoiceBox.setOnClickListener(EarningBaseActivity.this);
        specialInvoiceBox = fl_content.findViewById(R.id.cpb_special_invoice);
        attachmentEmpty = fl_content.findViewById(R.id.tv_attachment_empty);

        specialInvoiceBox.setOnClickListener(EarningBaseActivity.this);
        invoiceAmountInput = fl_content.findViewById(R.id.et_inovice_total_amount);
        receivableAmountInput = fl_content.findViewById(R.id.et_yingshou_total_amount);
        memoInput = fl_content.findViewById(R.id.et_memo);
        bottomArea = fl_content.findViewById(R.id.ll_bottom_area);

        invoiceAmountInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        receivableAmountInput.setFilters(new InputFilter[]{new AmountInputFilter()});

        addAttachButton.setOnClickListener(this);
        projectRow.setOnClickListener(this);
        invoiceRow.setOnClickListener(this);

        // These calls come after the lookups because they read those views. setupView runs last so
        // subclasses start from a filled-in base form.
        initAttachmentList();
        refreshCustomerInfo();
        setupView();
    }

    protected abstract void setupView();

    protected abstract boolean isEditable();

    public void loadVatInfo() {
        ApiClient.commonService().getVatInfo(new VatInfoCallback(this, progressView, VatInfo.class));
    }

    /**
     * Hides the bottom area before the request. cId goes both to the request and to the callback.
     */
    public void loadEarningDetail(int viewMode, Integer cId) {
        bottomArea.setVisibility(View.GONE);
        ApiClient.earningService().getEarningDetail(viewMode, cId, new EarningDetailCallback(this, progressView, EarningDetailData.class, cId));
    }

    /**
     * Hook for the detail response. It is empty here and overridden by screens that display the
     * data.
     */
    public void showEarningDetail(EarningDetailData data) {

    }

    /**
     * Subclasses get the first chance through interceptAction. Otherwise action id 2 saves the
     * form, passing cId as the income id with no view mode, and any other id goes to the action
     * endpoint.
     */
    public void performAction(Integer cId, Action a) {
        if (!interceptAction(cId, a)) {
            if (a.id == 2) {
                saveEarning(null, null, cId);
            } else {
                ApiClient.earningService().performAction(cId, a.id,
                        new PerformActionCallback(this, progressView, Response.class));
            }
        }
    }

    /**
     * Returns true when a subclass has handled the action itself; the base handles none.
     */
    public boolean interceptAction(Integer cId, Action a) {
        return false;
    }

    /**
     * Checks run in order and stop at the first failure with a message: customer set with an id
     * other than -1, receivable amount not empty, project chosen.
     */
    public void saveEarning(Integer incomeViewMode, Integer cId, Integer incomeId) {
        if (organization == null || organization.getOrganizationId() == -1) {
            progressView.showMessage(ResUtils.getString(R.string.please_set_customer_info));
            return;
        } else if (TextUtils.isEmpty(receivableAmountInput.getText().toString())) {
            progressView.showMessage(ResUtils.getString(R.string.please_input_yingshou_total_amount));
            return;
        } else if (TextUtils.isEmpty(projectName)) {
            progressView.showMessage(ResUtils.getString(R.string.please_choose_one_project));
            return;
        }

        // Attachments are split by type: special ones (type 1) are passed first, then normal ones
        // (type 0).
        ApiClient.earningService().saveEarning(incomeViewMode, incomeId, organization.getOrganizationId(),
                receivableAmountInput.getText().toString(), projectName,
                memoInput.getText().toString(), getSpecialInvoiceAttachments()
                , getNormalInvoiceAttachments(), new SaveEarningCallback(this, progressView, Response.class, cId, incomeViewMode));
    }

    /**
     * Besides the customer text, this reapplies the edit state and the invoice-type selection.
     * That is why the invoice-type clicks call it too.
     */
    public void refreshCustomerInfo() {
        if (organization != null) {
            payCompanyText.setText(ResUtils.getString(R.string.customer_company_name) + ":" + StringUtils.nullToEmpty(organization.getCompanyName()));
            // This row shows the bank name and account number; missing parts become empty text.
            taxNumberText.setText(ResUtils.getString(R.string.bank_account2) + ":" + StringUtils.nullToEmpty(organization.getAccBank()) + " " + StringUtils.nullToEmpty(organization.getBankAcc()));
            addressPhoneText.setText(ResUtils.getString(R.string.contact_mobile) + ":" + StringUtils.nullToEmpty(organization.getContactName())
                    + " " + StringUtils.nullToEmpty(organization.getContactNum()));
        } else {
            payCompanyText.setText(ResUtils.getString(R.string.customer_company_name) + ":");
            taxNumberText.setText(ResUtils.getString(R.string.bank_account2) + ":");
            addressPhoneText.setText(ResUtils.getString(R.string.contact_mobile) + ":");
        }
        // Read-only screens hide the attachment area when the list is empty; editable screens
        // leave its visibility to the subclass.
        if (!isEditable()) {
            attachmentArea.setVisibility(attachments.size() > 0 ? View.VISIBLE : View.GONE);
        }
        addAttachButton.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        normalInvoiceBox.setEnabled(isEditable());
        specialInvoiceBox.setEnabled(isEditable());
        invoiceRow.setEnabled(isEditable());
        receivableAmountInput.setEnabled(isEditable());
        invoiceAmountInput.setEnabled(isEditable());
        ((View)fl_content.findViewById(R.id.ll_invoice_type)).setEnabled(isEditable());
        arrowProject.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        arrowInvoice.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        normalInvoiceBox.setSelected(invoiceType == NORMAL_INVOICE);
        specialInvoiceBox.setSelected(invoiceType == SPECIAL_INVOICE);
    }

    public View projectRow;

    /**
     * Uses the cached list when present. Otherwise the load callback fetches projects for the
     * current company and user.
     */
    private void chooseProject() {
        if (projects != null) {
            showProjectPicker();
            return;
        }

        ApiClient.commonService().getProjects(UserSession.getCompanyId(), UserSession.getUserId(),
                new ProjectListLoadCallback(this, progressView, PersonalRecordProjectList.class));
    }

    private void showProjectPicker() {
        String toast = null;
        if (UserSession.shouldShowProjectTip()) {
            toast = ResUtils.getString(R.string.project_tip);
        }
        StringUtils.showPickerDialog(getSupportFragmentManager(), ResUtils.getString(R.string.current_company_hasno_project), projectName, toast, new ProjectConfirmCallback(this), progressView, projects,
                new ProjectChangeListener(this));
    }

    /**
     * Follows the same cache-or-load pattern as chooseProject, using invoiceContents.
     */
    private void chooseInvoiceContent() {

        if (invoiceContents != null) {
            showInvoiceContentPicker();
            return;
        }
        ApiClient.earningService().getInvoiceContents(new InvoiceContentLoadCallback(this, progressView, InvoiceContentListData.class));

    }

    final void showInvoiceContentPicker() {
        StringUtils.showPickerDialog(getSupportFragmentManager(), ResUtils.getString(R.string.current_company_hasno_content), contentHint, null,null, progressView, invoiceContents, new InvoiceContentSelectListener(this));
    }

    /**
     * Turning off nested scrolling and turning on auto-measure let the list size to its content
     * inside the outer scrolling form.
     */
    private void initAttachmentList() {
        RecyclerView rv = fl_content.findViewById(R.id.rv_attachment);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setAutoMeasureEnabled(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(lm);
        rv.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        // The adapter receives the same list object and the edit flag, so isEditable must already
        // give its answer at this point.
        attachmentAdapter = new AttachmentAdapter<>(attachments, progressView, isEditable());
        rv.setAdapter(attachmentAdapter);
        attachmentAdapter.registerAdapterDataObserver(new AttachmentChangeObserver(this));
    }

    public void showAttachmentPicker() {
        // LinkedHashMap keeps the options in insertion order: photograph first, then album.
        LinkedHashMap<String, View.OnClickListener> options = new LinkedHashMap<>();
        options.put(ResUtils.getString(R.string.photograph), new TakePhotoClickListener(this));
        options.put(ResUtils.getString(R.string.choose_from_album), new PickAlbumClickListener(this));
        DialogUtils.showOptions(options, this);
    }

    @Override
    protected void onPhotoPicked(List<String> uris) {
        // start is taken before adding so the range notify covers exactly the new items. Three
        // existing items plus two picked report positions 3 and 4.
        int start = attachments.size();
        for (String uri : uris) {
            attachments.add(new IEarning.AttachmentImpl(uri));
        }
        attachmentAdapter.notifyItemRangeInserted(start, uris.size());
    }

    @Override
    protected void onPhotoUriNotFound() {
        progressView.showMessage(ResUtils.getString(R.string.image_cannot_found));
    }

    @Override
    protected void onPhotoUriFound(boolean isTakenPhoto) {
        int start = attachments.size();
        // photoUri is the superclass field holding the photo just found.
        attachments.add(new IEarning.AttachmentImpl(photoUri.toString()));
        attachmentAdapter.notifyItemInserted(start);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_special_invoice:
                invoiceType = SPECIAL_INVOICE;
                refreshCustomerInfo();
                break;
            case R.id.cpb_normal_inovice:
                invoiceType = NORMAL_INVOICE;
                refreshCustomerInfo();
                break;
            case R.id.rl_invoice:
                chooseInvoiceContent();
                break;
            case R.id.rl_project:
                chooseProject();
                break;
            case R.id.ll_add_attach:
                showAttachmentPicker();
                break;
        }
    }

    /**
     * Type 0 marks normal-invoice attachments and type 1 special ones. An attachment of any other
     * type, such as 2, appears in neither list.
     */
    public List<IEarning.IAttachment> getNormalInvoiceAttachments() {
        List<IEarning.IAttachment> ias = new ArrayList<>();
        for (IEarning.IAttachment a : attachments) {
            if (a.getType() == 0) {
                ias.add(a);
            }
        }
        return ias;
    }

    public List<IEarning.IAttachment> getSpecialInvoiceAttachments() {
        List<IEarning.IAttachment> ias = new ArrayList<>();
        for (IEarning.IAttachment a : attachments) {
            if (a.getType() == 1) {
                ias.add(a);
            }
        }
        return ias;
    }
}
