/*
 * Runs one receipt screen whose layout, listeners and network calls depend on an integer state
 * taken from the launching Intent. titleText reads the Intent extras into fields and creates the
 * BitmapUtils, and initNext relies on those fields, so titleText must have run before initNext.
 * initNext inflates the layout and finds the views, then setupByState sets each view and listener
 * for the current state and starts the subject, project, custom-field or receipt-detail requests.
 * Saving goes through validateInput or its own checks, then one ReceiptApi call, with results
 * handled by the ReceiptRecord* callback objects. The images list is shared with ImageAdapter,
 * which shows one extra trailing cell as the add-photo button.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.decoration.SpaceItemDecoration;
import cn.weldato.lightning.api.ApiService;
import cn.weldato.lightning.api.ReceiptApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.ProjectChanged;
import cn.weldato.lightning.domain.eventobj.SubjectChanged;
import cn.weldato.lightning.domain.protocol.ConfirmExpenseList;
import cn.weldato.lightning.domain.protocol.CustomFieldData;
import cn.weldato.lightning.domain.protocol.ExpenseDetailData;
import cn.weldato.lightning.domain.protocol.MultiRecordConfirmingList;
import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.domain.protocol.PersonalRecordReceiptDetail;
import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.filter.AmountInputFilter;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.MySpringSwitchButton;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.ProgressBarView;
import hirondelle.date4j.DateTime;

import com.lidroid.xutils.BitmapUtils;
import com.viewpagerindicator.CirclePageIndicator;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;
import de.greenrobot.event.EventBus;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds on CameraIntentHelperActivity, which supplies photoUri and the onPhotoPicked,
 * onPhotoUriFound and onPhotoUriNotFound hooks overridden further down; the activity is its own
 * click listener for the project row, date row and amount field.
 */
public class ReceiptRecordActivity extends CameraIntentHelperActivity implements View.OnClickListener {

    //=================== start extra keys
    public static final String EXTRA_STATE = "state"; // the state of current activity
    /**
     * Read only in STATE_EDIT and STATE_ADD_TO_REPORT; it preselects the subject in the chooser
     * and is sent with every save.
     */
    public static final String EXTRA_SUBJECT_ID = "subjectId"; // subject id
    public static final String EXTRA_SUBJECT_NAME = "subjectName"; // subject name
    public static final String EXTRA_IS_INVOICE = "isInvoice"; // is invoice
    public static final String EXTRA_PROJECT_ID = "projectId"; // project id
    public static final String EXTRA_PROJECT_NAME = "projectName"; // project name
    /**
     * Passed as a string and written straight into the amount field in edit and view states,
     * without any formatting.
     */
    public static final String EXTRA_AMOUNT = "amount"; //amount
    public static final String EXTRA_RECEIPT_ID = "receiptId"; // receipt id
    public static final String EXTRA_VAT_AMOUNT = "vatAmount"; // vat amount
    public static final String EXTRA_SUGGESTION = "suggestion";// suggestion
    public static final String EXTRA_NUMBER = "number"; // for receipt detail
    public static final String EXTRA_MEMO = "memo";
    /**
     * In STATE_EDIT this value replaces occurDate, so it seeds the date picker; in the view states
     * it goes into occurTime and is only displayed.
     */
    public static final String EXTRA_OCCUR_TIME = "occurTime";// occur time
    public static final String EXTRA_STATE_TEXT = "stateText";
    public static final String EXTRA_IMG_PATH = "imgPath";
    public static final String EXTRA_HAS_SUGGESTION = "hasSuggestion";
    public static final String EXTRA_VIEW = "view";
    /**
     * Expected as a Serializable MultiRecordConfirmingList.ConfirmImage; in STATE_CONFIRM it must
     * be present, because its fields are read right away when the state is set up.
     */
    public static final String EXTRA_CONFIRM_IMAGE = "confirmImage";
    public static final String EXTRA_CONFIRMING_EXPENSE = "confirmingExpense";
    public static final String EXTRA_SUBJECT_ICON = "reportSubjectIcon";
    public static final String EXTRA_SUBJECT_COLOR = "reportSubjectColor";
    /**
     * Holds a Serializable VatScanResultData; when it is present, it takes priority over
     * EXTRA_EXPENSE_DATA as the source of vatScanData.
     */
    public static final String EXTRA_VAT_SCAN_RESULT = "INTENT_VAT_SCAN_RESULT";
    /**
     * Not read when the screen opens; submitForm forwards this extra unchanged to saveReceipt, and
     * only in STATE_VAT_SCAN.
     */
    public static final String EXTRA_VAT_SCAN_CONTENT = "INTENT_VAT_SCAN_CONTENT";
    /**
     * Read only in STATE_CREATE and STATE_VAT_SCAN; when present, the title switches to the
     * baoxiao string and fillExpenseDetail is applied during setup.
     */
    public static final String EXTRA_EXPENSE_DATA = "INTENT_EXPENSE_DATA";
    /**
     * invoice type of the receipt
     * 1 normal invoice
     * 2 special invoice
     * 0 no invoice
     * -1 not given
     */
    public static final String EXTRA_INVOICE_STATE = "INTENT_INVOICE_STATE";
    //=================== end extra keys
    public static final int STATE_CREATE = 0;
    /**
     * The state values below select branches in titleText, setupByState, submitForm,
     * validateInput, initInvoiceOptions and showImagePreview, so a new state must be handled in
     * each of them.
     */
    public static final int STATE_EDIT = 1;
    /**
     * The project row is locked in this state, because the project comes from the caller through
     * EXTRA_PROJECT_ID.
     */
    public static final int STATE_ADD_TO_REPORT = 2;
    /**
     * 当前是查看
     */
    public static final int STATE_VIEW = 3;

    /**
     * 匹配确认
     */
    public static final int STATE_CONFIRM = 4;
    /**
     * 待确认的费用
     */
    public static final int STATE_CONFIRMING_EXPENSE = 5;

    /**
     * Treated exactly like STATE_VIEW in every branch of this class; only the page statistic label
     * shares the same text.
     */
    public static final int STATE_VIEW_ALT = 6;
    /**
     * Needs vatScanData to be non-null before setupByState runs, because the layout fills the
     * scanned invoice fields from it without a null check.
     */
    public static final int STATE_VAT_SCAN = 7;
    /**
     * Replaced in titleText by the EXTRA_STATE extra; STATE_CREATE is used when the extra is
     * missing.
     */
    int state = STATE_CREATE;
    String subjectName;
    /**
     * Starts as today's date in the device's default time zone, in date4j's YYYY-MM-DD pattern;
     * titleText may replace it in the edit, confirm and confirming-expense states.
     */
    String occurDate = DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD");
    String subjectId;
    String projectId;
    String projectName;
    // whether user is an invoice user
    private boolean isInvoice;
    /**
     * Uses the values from the EXTRA_INVOICE_STATE comment; the edit, add and view states read it
     * with -1 as the default, and with -1 no invoice button is selected while the VAT amount row
     * stays visible, since only 0 hides it.
     */
    int invoiceState = 1;
    private String amount;
    private String receiptId;
    /**
     * Copied from projectId only in STATE_EDIT and STATE_ADD_TO_REPORT; showProjectDialog
     * preselects this value, so every other state opens the chooser with nothing preselected.
     */
    private String initialProjectId;
    private String memo;
    private String number;
    EditText amountEdit;
    /**
     * Replaced with a new PopupWindow each time the amount field is tapped.
     */
    PopupWindow amountPopup;
    TextView dateText;
    TextView projectText;
    TextView subjectText;
    private TextView saveContinueButton;
    private View saveButton;
    View emptyView;
    TextView commentText;
    MySpringSwitchButton invoiceSwitch;
    private EditText memoEdit;
    ViewGroup commentsArea;
    View commentsRow;
    View vatAmountArea;
    private View bottomArea;
    private View rootView;
    RecyclerView imageRecycler;
    ProgressBarView uploadProgressBar;
    /**
     * 普通发票 1 专用发票 2  无发票 0
     */
    private View invoiceTypeArea;
    private View arrowView;
    /**
     * Created in titleText rather than at construction, and used by ImageAdapter to display images
     * that are already uploaded.
     */
    BitmapUtils bitmapUtils;
    NewProgressView progressView;
    /**
     * Both services come from ApiClient when the activity object is constructed, so they exist
     * before any lifecycle method runs.
     */
    private ReceiptApi receiptService = ApiClient.getReceiptApi();
    private ApiService dataService = ApiClient.getApiService();
    /**
     * A null list means the list is not cached; pickSubject and onProjectClick fetch again when
     * they find null, and the EventBus handlers reset these fields to null.
     */
    List<PersonalRecordSubjectList.Subject> subjects;
    List<PersonalRecordProjectList.Project> projects;
    /**
     * Created in initImageList; the photo callbacks check it for null because they can arrive
     * before initNext has built it.
     */
    ImageAdapter imageAdapter;
    /**
     * images of current receipt
     */
    List<ReceiptImage> images = new ArrayList<ReceiptImage>();
    /**
     * ids of uploaded images removed by the user
     */
    private List<Integer> deletedImageIds = new ArrayList<Integer>();
    /**
     * the image picked from multi-image capture screen
     */
    MultiRecordConfirmingList.ConfirmImage confirmImage;
    private View dateRow;
    /**
     * Each view carries its CustomFieldData.Field as its tag; collectCustomFields walks this list
     * in insertion order to build the payload.
     */
    private List<View> customFieldViews = new ArrayList<View>();
    private String vatAmount;
    /**
     * The scanned invoice data, which fillVatInvoiceInfo changes in place by replacing null or
     * empty fields with an empty string.
     */
    VatScanResultData.Data vatScanData;
    private View subjectRow;
    private View projectRow;
    /**
     * In the view states, decides whether the comment row is shown and whether finish returns a
     * result.
     */
    boolean hasSuggestion = false;
    private String suggestion;
    // 待确认费用实体
    ConfirmExpenseList.Data.Expense confirmExpense;
    private EditText vatAmountEdit;
    /**
     * current receipt view mode
     */
    private int viewMode;
    /**
     * Shown only in the view states; the date picker is seeded from occurDate, not from this
     * field.
     */
    private String occurTime;
    /**
     * When non-null, saveReceipt receives its id, and the VAT invoice id is dropped from the save
     * request.
     */
    ExpenseDetailData.ExpenseDetail expenseDetail;

    /**
     * Attaches this activity through ActivityHelper once the superclass's init has run.
     */
    @Override
    protected void init() {
        super.init();
        ActivityHelper.attach(this);
    }

    /**
     * Builds the statistics page name by joining a fixed prefix with a per-state label.
     */
    @Override
    public String getCurrentPageStatisticName() {
        String pageState = null;
        // A state outside the listed cases leaves pageState null, and the string concatenation
        // then renders it as the text null.
        switch (state) {
            case STATE_CREATE:
                pageState = "票据录入";
                break;
            case STATE_EDIT:
                pageState = "票据编辑";
                break;
            case STATE_ADD_TO_REPORT:
                pageState = "报销单中添加票据";
                break;
            case STATE_VIEW:
            case STATE_VIEW_ALT:
                pageState = "票据查看";
                break;
            case STATE_CONFIRM:
                pageState = "票据识别确认";
                break;
            case STATE_CONFIRMING_EXPENSE:
                pageState = "待确认费用";
                break;
            case STATE_VAT_SCAN:
                pageState = "增值税二维码扫描录入";
                break;
            default:
                break;
        }
        return "个人录入票据详情页面,状态:" + pageState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // greenrobot EventBus finds the onEventMainThread methods by name and runs them on the UI
        // thread; the registration made here is removed again in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only drops the cached list; the next tap on the project row calls getProjects again instead
     * of reusing stale data.
     */
    public void onEventMainThread(ProjectChanged event) {
        projects = null;
    }

    /**
     * As with projects, the next pickSubject call refetches the subjects because the cache is now
     * null.
     */
    public void onEventMainThread(SubjectChanged event) {
        subjects = null;
    }

    @Override
    public void finish() {
        // Only when the screen showed a suggestion does it return the current comment text and
        // receiptId; otherwise no result is set here.
        if (hasSuggestion) {
            Intent data = new Intent();
            data.putExtra(EXTRA_SUGGESTION, commentText.getText().toString());
            data.putExtra(EXTRA_RECEIPT_ID, receiptId);
            // Result code 25 is the fixed value the caller has to check for; it is not one of the
            // Activity.RESULT_* constants.
            setResult(25, data);
        }
        super.finish();
    }

    /**
     * Runs the one-time view setup; the helper calls at its end depend on the view fields assigned
     * above them.
     */
    @Override
    public void initNext() {

        rootView = View.inflate(this, R.layout.activity_receipt_record, null);
        // rootView and progressView are added to fl_content in that order, so progressView comes
        // after the form in the child order.
        fl_content.addView(rootView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        invoiceTypeArea = rootView.findViewById(R.id.rl_invoice_2_area);
        amountEdit = (EditText) rootView.findViewById(R.id.et_amount);
        emptyView = rootView.findViewById(R.id.tv_receipt_empty_view);
        commentsArea = (ViewGroup) rootView.findViewById(R.id.ll_comments_area);
        commentText = (TextView) rootView.findViewById(R.id.et_input_comment);
        vatAmountEdit = (EditText) rootView.findViewById(R.id.et_vat_amount);
        vatAmountArea = rootView.findViewById(R.id.rl_vat_amount_area);
        // The VAT amount field is a normal text field, with AmountInputFilter limiting what can be
        // typed into it.
        vatAmountEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        bottomArea = rootView.findViewById(R.id.ll_bottom_area);
        dateText = (TextView) rootView.findViewById(R.id.tv_date);
        dateText.setText(occurDate);
        // The amount field takes no keyboard input and cannot take focus; a tap reaches onClick,
        // which opens the custom keypad popup instead.
        amountEdit.setInputType(InputType.TYPE_NULL);
        amountEdit.setFocusable(false);
        amountEdit.setOnClickListener(this);
        projectText = (TextView) rootView.findViewById(R.id.tv_project);
        memoEdit = (EditText) rootView.findViewById(R.id.et_memo);
        invoiceSwitch = (MySpringSwitchButton) rootView.findViewById(R.id.ssb_invoice_state);
        // Sets the switch and the VAT row from isInvoice, which titleText filled;
        // refreshInvoiceSelection can later override the row's visibility.
        invoiceSwitch.setSwitchState(isInvoice);
        vatAmountArea.setVisibility(isInvoice ? View.VISIBLE : View.GONE);
        invoiceSwitch.setOnToggleListener(new ReceiptRecordInvoiceToggleListener(this));

        projectRow = rootView.findViewById(R.id.rl_project);
        saveContinueButton = (TextView) rootView.findViewById(R.id.cpb_save_continue);
        subjectRow = rootView.findViewById(R.id.rl_subject);
        subjectText = (TextView) rootView.findViewById(R.id.tv_subject);
        arrowView = rootView.findViewById(R.id.tv_jiantou_1);
        saveButton = rootView.findViewById(R.id.cpb_save);
        dateRow = rootView.findViewById(R.id.rl_date);
        commentsRow = rootView.findViewById(R.id.rl_comments);

        imageRecycler = (RecyclerView) rootView.findViewById(R.id.rv_receipt_imgs);
        uploadProgressBar = (ProgressBarView) rootView.findViewById(R.id.progress_upload);

        // The receipt number row appears only when EXTRA_NUMBER was supplied, which titleText
        // reads only in the edit and view states.
        if (!TextUtils.isEmpty(number)) {
            View numberArea = rootView.findViewById(R.id.rl_receipt_number);
            numberArea.setVisibility(View.VISIBLE);
            TextView numberText = (TextView) numberArea.findViewById(R.id.tv_receipt_number);
            numberText.setText(number);
        }

        // initImageList has to come before setupByState, because STATE_CONFIRM adds a remote image
        // through imageAdapter during setup; bindListeners comes last, and disabled rows ignore
        // its handler.
        initImageList();
        setupByState();
        bindListeners();
    }


    /**
     * Fetches the company's custom fields; the response goes to ReceiptRecordCustomFieldsCallback,
     * which is given progressView for status display.
     */
    private void loadCustomFields() {
        ApiClient.getRecordApi().getCustomFields(UserSession.getToken(), UserSession.getCompanyId(),
                new ReceiptRecordCustomFieldsCallback(this, progressView,
                        CustomFieldData.class));
    }

    /**
     * Turns each field into a row under ll_receipt_list: type 1 becomes a text input, type 2
     * becomes a selector, and any other type gets no view and is left out of later submits.
     */
    public void renderCustomFields(List<CustomFieldData.Field> response) {
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_receipt_list);
        // Only the tracking list is cleared; the container's existing children are not removed
        // here.
        customFieldViews.clear();
        // isEdit is false only in STATE_VIEW and STATE_VIEW_ALT, and then every custom field is
        // shown as read-only.
        boolean isEdit = state != STATE_VIEW_ALT && state != STATE_VIEW;
        for (CustomFieldData.Field field : response) {
            // A disabled field keeps its value but gets the already_disable text appended to its
            // title in parentheses.
            if (field.type == 1) {
                View customFieldView = View.inflate(this, R.layout.view_custom_field_type_1, null);
                customFieldView.setTag(field);
                customFieldViews.add(customFieldView);
                ((TextView) customFieldView.findViewById(R.id.tv_title_field))
                        .setText(
                                field.field_name
                                        + (field.isUsed() ? "" : "(" + ResUtils.getString(R.string.already_disable) + ")"));
                EditText fieldEdit = (EditText) customFieldView.findViewById(R.id.et_input_field);
                fieldEdit.setText(field.field_value);
                container.addView(customFieldView);
                // The text input is editable only when the field is in use and the screen is not a
                // view state; for example, a disabled field on a create screen stays read-only.
                fieldEdit.setEnabled(field.isUsed() && isEdit);
            } else if (field.type == 2) {
                // Select fields are built by addSelectField with the same isEdit flag.
                addSelectField(container, field, isEdit);
            }
        }
    }

    /**
     * Adds a selector row whose value text starts from option_value; tapping it opens
     * showFieldOptions, but only if that listener was attached.
     */
    private void addSelectField(LinearLayout container, CustomFieldData.Field field, boolean isEdit) {
        View customFieldView = View.inflate(this, R.layout.view_custom_field_type_2, null);
        customFieldView.setTag(field);
        customFieldViews.add(customFieldView);
        container.addView(customFieldView);
        TextView fieldTitle = (TextView) customFieldView.findViewById(R.id.tv_title);
        View arrowView = customFieldView.findViewById(R.id.tv_jiantou);
        fieldTitle.setText(field.field_name);
        View fieldSelectArea = customFieldView.findViewById(R.id.rl_select_area);
        TextView fieldValueText = ((TextView) customFieldView.findViewById(R.id.tv_subject));
        fieldValueText.setText(field.option_value);
        // A field that is not in use gets the same already_disable suffix as text fields.
        if (!field.isUsed())
            fieldTitle.setText(
                    fieldTitle.getText() + "("
                            + ResUtils.getString(R.string.already_disable) + ")");
        // The click listener is attached only for a field in use with at least one option, so an
        // empty or null option list leaves the row without a handler.
        if (!field.isUsed() || field.option == null || field.option.size() == 0) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            fieldSelectArea.setOnClickListener(new ReceiptRecordFieldSelectClickListener(this, fieldValueText, field));
        }
        // Runs last, so the arrow's final visibility and the row's enabled state follow isEdit
        // alone, whatever the option check above set.
        if (isEdit) {
            arrowView.setVisibility(View.VISIBLE);
            fieldSelectArea.setEnabled(true);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
            fieldSelectArea.setEnabled(false);
        }
    }

    /**
     * Opens the shared choose dialog over field.option; the title joins the has_none_enabled
     * string with the field name.
     */
    void showFieldOptions(final TextView fieldTitle, final CustomFieldData.Field field) {
        // An empty or null current value becomes the empty string, so the dialog starts with no
        // preselection.
        String previousValue = !TextUtils.isEmpty(field.field_value) ? field.field_value : "";
        StringUtils.showChooseDialog(getSupportFragmentManager(),
                ResUtils.getString(R.string.has_none_enabled) + field.field_name,
                previousValue, null, null, progressView,
                field.option, new ReceiptRecordFieldOptionListener(this, fieldTitle, field));
    }

    /**
     * Rebuilds the top of the form for a scanned VAT invoice: the scan summary view goes above
     * ll_receipt_area, and a purple band is drawn behind them.
     */
    final void applyVatScanLayout() {
        ViewGroup overview = (ViewGroup) rootView.findViewById(R.id.overview);
        ViewGroup llReceiptArea = (ViewGroup) rootView.findViewById(R.id.ll_receipt_area);
        ViewGroup parent = (ViewGroup) llReceiptArea.getParent();
        // ll_receipt_area has to be detached from its parent before the new container can add it,
        // because a view can have only one parent.
        parent.removeView(llReceiptArea);
        LinearLayout container = new LinearLayout(this);
        llReceiptArea.setBackgroundColor(0xfff0f1f1);
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(View.inflate(this, R.layout.view_receipt_record_vat_scan, null));
        container.addView(llReceiptArea);
        // The wrapper is appended at the end of the original parent, not at ll_receipt_area's old
        // index.
        parent.addView(container);
        rootView.findViewById(R.id.v_divider1).setVisibility(View.INVISIBLE);
        // Of the two background colors set on ll_root_view in this method, the light gray one set
        // later is the one that remains.
        ll_root_view.setBackgroundColor(Color.TRANSPARENT);
        View purpleBackGround = new View(this);
        rootView.setBackgroundColor(Color.TRANSPARENT);
        overview.setBackgroundColor(Color.TRANSPARENT);
        purpleBackGround.setBackgroundResource(R.drawable.shape_receipt_vat_scan_purple_bg);
        // The root and overview are made transparent so that the band inserted next shows through
        // behind the content.
        ll_root_view.setBackgroundColor(0xfff0f1f1);
        // Inserted at index 0, so it sits first among ll_root_view's children, with a height of
        // 300dp converted to pixels.
        ll_root_view.addView(purpleBackGround, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(300)));
        // The container is passed because the inflated vat scan view, which holds the tv_* ids, is
        // inside it.
        fillVatInvoiceInfo(container);
    }

    private void hideReceiptFields() {
        rootView.findViewById(R.id.rl_receipt_number).setVisibility(View.GONE);
        rootView.findViewById(R.id.rl_amount).setVisibility(View.GONE);
        rootView.findViewById(R.id.rl_vat_amount_area).setVisibility(View.GONE);
        rootView.findViewById(R.id.rl_invoice_area).setVisibility(View.GONE);
        rootView.findViewById(R.id.rl_date_area).setVisibility(View.GONE);
    }

    /**
     * Fills the scan summary with labelled values from vatScanData and wires the image area and
     * the open button.
     */
    private void fillVatInvoiceInfo(View parent) {
        TextView invoiceCode = (TextView) parent.findViewById(R.id.tv_invoice_code);
        TextView invoiceNum = (TextView) parent.findViewById(R.id.tv_invoice_num);
        TextView verifyCode = (TextView) parent.findViewById(R.id.tv_verify_code);
        TextView invoiceDate = (TextView) parent.findViewById(R.id.tv_invoice_date);
        TextView buyer = (TextView) parent.findViewById(R.id.tv_buyer);
        TextView seller = (TextView) parent.findViewById(R.id.tv_seller);
        TextView amount = (TextView) parent.findViewById(R.id.tv_amount);
        TextView taxAmount = (TextView) parent.findViewById(R.id.tv_vat);
        TextView invoiceType = (TextView) parent.findViewById(R.id.tv_invoice_type);

        View openImgBtn = parent.findViewById(R.id.tv_open);
        // Null or empty values become the empty string, so a label is followed by nothing instead
        // of the text null, and the SpannableString built from se gets a non-null argument.
        vatScanData.fpdm = TextUtils.isEmpty(vatScanData.fpdm) ? "" : vatScanData.fpdm;
        vatScanData.fphm = TextUtils.isEmpty(vatScanData.fphm) ? "" : vatScanData.fphm;
        vatScanData.jym = TextUtils.isEmpty(vatScanData.jym) ? "" : vatScanData.jym;
        vatScanData.kprq = TextUtils.isEmpty(vatScanData.kprq) ? "" : vatScanData.kprq;
        vatScanData.gfmc = TextUtils.isEmpty(vatScanData.gfmc) ? "" : vatScanData.gfmc;
        vatScanData.xfmc = TextUtils.isEmpty(vatScanData.xfmc) ? "" : vatScanData.xfmc;
        vatScanData.je = TextUtils.isEmpty(vatScanData.je) ? "" : vatScanData.je;
        vatScanData.se = TextUtils.isEmpty(vatScanData.se) ? "" : vatScanData.se;
        vatScanData.fpzl = TextUtils.isEmpty(vatScanData.fpzl) ? "" : vatScanData.fpzl;
        invoiceType.setText(vatScanData.fpzl);
        invoiceCode.setText(ResUtils.getString(R.string.invoice_code) + ":" + vatScanData.fpdm);
        invoiceNum.setText(ResUtils.getString(R.string.invoice_num) + ":" + vatScanData.fphm);
        verifyCode.setText(ResUtils.getString(R.string.verify_code_2) + ":" + vatScanData.jym);
        invoiceDate.setText(ResUtils.getString(R.string.open_invoice_date) + ":" + vatScanData.kprq);
        buyer.setText(ResUtils.getString(R.string.buyer) + ":" + vatScanData.gfmc);
        seller.setText(ResUtils.getString(R.string.seller) + ":" + vatScanData.xfmc);
        // The label is appended as plain text, and the value span is added after it, so the
        // mainInfoTipColor tint covers only the value.
        SpannableStringBuilder amountBuilder = new SpannableStringBuilder(ResUtils.getString(R.string.total_amount1));
        amountBuilder.append(":");
        // jshj is not part of the normalisation above, so it gets its own null check here.
        SpannableString amountSpan = new SpannableString(vatScanData.jshj == null ? "" : vatScanData.jshj);
        amountSpan.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.mainInfoTipColor)),
                0, amountSpan.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountBuilder.append(amountSpan);
        amount.setText(amountBuilder);
        SpannableStringBuilder vatAmountBuilder = new SpannableStringBuilder(
                ResUtils.getString(R.string.vat_amount)
        );
        vatAmountBuilder
                .append(":");
        // se can be passed directly because the normalisation above has already turned a null into
        // an empty string.
        SpannableString vatAmountSpan = new SpannableString(vatScanData.se);
        vatAmountSpan.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.mainInfoTipColor)),
                0, vatAmountSpan.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        vatAmountBuilder.append(vatAmountSpan);
        taxAmount.setText(vatAmountBuilder);
        View vatImgArea = rootView.findViewById(R.id.rl_vat_img);
        // The image area is shown only when vatScanData.file is non-empty; both click listeners
        // are attached in every case.
        vatImgArea.setVisibility(TextUtils.isEmpty(vatScanData.file) ? View.GONE : View.VISIBLE);
        vatImgArea.setOnClickListener(new ReceiptRecordVatImageClickListener(this));
        openImgBtn.setOnClickListener(new ReceiptRecordVatOpenClickListener(this));
    }

    /**
     * Sets up the image strip as a horizontal list with a 3dp gap, a slide-in animation and
     * ImageAdapter.
     */
    private void initImageList() {
        imageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size, so it can skip a full relayout on insert or remove.
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setItemAnimator(new SlideInUpAnimator());
        imageRecycler.addItemDecoration(new SpaceItemDecoration(ResUtils.dp2px(3)));

        imageAdapter = new ImageAdapter();
        imageRecycler.setAdapter(imageAdapter);
        imageRecycler.setHorizontalFadingEdgeEnabled(false);
    }

    /**
     * bind states to activity
     */
    private void setupByState() {
        // setupByState starts here: the subject name and VAT amount are shown in every state, then
        // one branch per state wires the rows, buttons and network loads.
        subjectText.setText(subjectName);
        TextView companyName = (TextView) rootView.findViewById(R.id.tv_company);
        vatAmountEdit.setText(vatAmount);

        // Create flow: subjects and projects are fetched right away, the subject row is made
        // pickable, and both save buttons get create listeners.
        if (state == STATE_CREATE) {
            /*===============================================*/
            /*================create state setup start======*/
            /*===============================================*/
            companyName.setText(UserSession.getCompanyName());
            // Both loads share progressView; their results are handled by the
            // ReceiptRecordSubjectsCallback and ReceiptRecordProjectsCallback objects.
            loadProjects();
            loadSubjects();
            subjectRow.setClickable(true);
            ((View) (subjectRow.findViewById(R.id.tv_jiantou_4)))
                    .setVisibility(View.VISIBLE);
            subjectRow.setOnClickListener(new ReceiptRecordCreateSubjectClickListener(this));
            saveContinueButton.setOnClickListener(new ReceiptRecordCreateSaveContinueClickListener(this));
            saveButton.setOnClickListener(new ReceiptRecordCreateSaveClickListener(this));
            // hide current receipt field
            fl_content.findViewById(R.id.rl_invoice_area).setVisibility(View.GONE);
            initInvoiceOptions();
            loadCustomFields();
            // Runs after loadCustomFields has started, so the expense prefill is applied without
            // waiting for the custom fields to arrive.
            if (expenseDetail != null) {
                fillExpenseDetail(expenseDetail);
            }
        } else if (state == STATE_EDIT) {
            /*===============================================*/
            /*================edit state setup start=======*/
            /*===============================================*/
            companyName.setText(UserSession.getCompanyName());
            // Edit flow: the fields are filled from the Intent extras, the second button becomes a
            // delete button, and the stored detail is fetched with loadReceiptDetail.
            projectText.setText(projectName);
            amountEdit.setText(amount);
            memoEdit.setText(memo);
            saveContinueButton.setText(ResUtils.getString(R.string.delete));
            saveContinueButton.setOnClickListener(new ReceiptRecordEditDeleteClickListener(this));
            bindNothing();
            subjectRow.findViewById(R.id.tv_jiantou_4).setVisibility(View.VISIBLE);
            subjectRow.setOnClickListener(new ReceiptRecordEditSubjectClickListener(this));
            // Subjects are not fetched in advance here; pickSubject fetches them the first time
            // the subject row is tapped.
            loadReceiptDetail();
            saveButton.setOnClickListener(new ReceiptRecordEditSaveClickListener(this));
            // hide current receipt field
            fl_content.findViewById(R.id.rl_invoice_area).setVisibility(View.GONE);
            initInvoiceOptions();
        } else if (state == STATE_ADD_TO_REPORT) {
            /*===============================================*/
            /*================add state setup start=========*/
            /*===============================================*/
            companyName.setText(UserSession.getCompanyName());
            // Add-to-report flow: the project is fixed, so the project row is disabled and its
            // arrow hidden, and the invoice switch is shown at half opacity.
            projectText.setText(projectName);
            invoiceSwitch.setEnabled(false);
            com.nineoldandroids.view.ViewHelper.setAlpha(invoiceSwitch, 0.5f);
            projectRow.setEnabled(false);
            projectRow.findViewById(R.id.tv_jiantou_2).setVisibility(View.INVISIBLE);
            saveContinueButton.setOnClickListener(new ReceiptRecordAddSaveContinueClickListener(this));
            saveButton.setOnClickListener(new ReceiptRecordAddSaveClickListener(this));
            fl_content.findViewById(R.id.rl_invoice_area).setVisibility(View.GONE);
            initInvoiceOptions();
            loadCustomFields();
        } else if (state == STATE_VIEW || state == STATE_VIEW_ALT) {
            /*===============================================*/
            /*================view state setup start 3=====*/
            /*===============================================*/
            if (hasSuggestion) { // if there is suggestion

                // The comment row and its dividers are visible only when the caller passed
                // EXTRA_HAS_SUGGESTION as true; the suggestion text fills it only if non-empty.
                commentsRow.setVisibility(View.VISIBLE);
                // show dividers
                fl_content.findViewById(R.id.v_comment_divider_top)
                        .setVisibility(View.VISIBLE);
                fl_content.findViewById(R.id.v_comment_divider_bottom)
                        .setVisibility(View.VISIBLE);
                commentText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(suggestion)) {
                    commentText.setText(suggestion);
                }
            } else {

                commentsRow.setVisibility(View.GONE);
                fl_content.findViewById(R.id.v_comment_divider_top)
                        .setVisibility(View.INVISIBLE);
                fl_content.findViewById(R.id.v_comment_divider_bottom)
                        .setVisibility(View.INVISIBLE);
                commentText.setVisibility(View.GONE);
            }
            // Shows the VAT row when the receipt is an invoice or a VAT amount was passed, though
            // initInvoiceOptions further down sets this visibility again from invoiceState.
            vatAmountArea.setVisibility((isInvoice || !TextUtils.isEmpty(vatAmount)) ? View.VISIBLE : View.GONE);
            vatAmountEdit.setEnabled(false);
            companyName.setText(UserSession.getCompanyName());
            amountEdit.setEnabled(false);
            amountEdit.setText(amount);
            // invoice_area row
            invoiceSwitch.setEnabled(false);
            com.nineoldandroids.view.ViewHelper.setAlpha(invoiceSwitch, 0.5f);
            // bind nothing
            bindNothing();
            // The view states disable every input, hide both buttons and the bottom area, and
            // still attach button listeners that have no visible button to fire them.
            arrowView.setVisibility(View.INVISIBLE);
            // date row
            dateRow.setEnabled(false);
            // The date row shows occurTime from the Intent, not occurDate.
            dateText.setText(occurTime);
            // project item
            projectRow.setEnabled(false);
            projectRow.findViewById(R.id.tv_jiantou_2).setVisibility(View.INVISIBLE);
            projectText.setText(projectName);
            // buttons
            saveButton.setVisibility(View.GONE);
            saveContinueButton.setVisibility(View.GONE);
            // memo
            memoEdit.setEnabled(false);
            com.nineoldandroids.view.ViewHelper.setAlpha(memoEdit, 0.5f);
            memoEdit.setText(memo);
            memoEdit.setSingleLine(false);
            memoEdit.setHint(ResUtils.getString(R.string.no_memo));
            // bottom_area
            bottomArea.setVisibility(View.GONE);
            fl_content.findViewById(R.id.rl_invoice_area).setVisibility(View.GONE);
            // Placed after the manual visibility settings, so refreshInvoiceSelection decides the
            // final state of the VAT row.
            initInvoiceOptions();
            loadReceiptDetail();
            saveContinueButton.setOnClickListener(new ReceiptRecordViewSaveContinueClickListener(this));
            saveButton.setOnClickListener(new ReceiptRecordViewSaveClickListener(this));

        } else if (state == STATE_CONFIRM) {
            /*===============================================*/
            /*================confirm state setup 4========*/
            /*===============================================*/
            amountEdit.setText(
                    TextUtils.isEmpty(confirmImage.amount) ? "0" : confirmImage.amount);

            // company item
            companyName.setText(UserSession.getCompanyName());
            // Confirm flow: the amount shows the recognised value, or 0 when it is empty, and
            // subjects and projects are loaded as in create.
            loadProjects();
            loadSubjects();
            subjectRow.setClickable(true);
            (subjectRow.findViewById(R.id.tv_jiantou_4))
                    .setVisibility(View.VISIBLE);
            subjectRow.setOnClickListener(new ReceiptRecordConfirmSubjectClickListener(this));

            // The second button becomes a delete for the pending confirm image rather than
            // save-and-continue.
            saveContinueButton.setText(ResUtils.getString(R.string.delete));
            saveContinueButton.setOnClickListener(new ReceiptRecordConfirmDeleteClickListener(this));

            saveButton.setOnClickListener(new ReceiptRecordConfirmSaveClickListener(this));

            // The confirm image is added as already uploaded, with confirmImage.id as its
            // position, so it is displayed through bitmapUtils and is never sent again as a local
            // path.
            imageAdapter.addRemoteImage(true,
                    Integer.valueOf(confirmImage.id),
                    StringUtils.toImageUrl(confirmImage.image_path),
                    StringUtils.toImageUrl(confirmImage.thumb_path));
            loadCustomFields();
        } else if (state == STATE_CONFIRMING_EXPENSE) {
            // Confirming-expense flow: the amount is turned into a string by concatenation, the
            // memo is prefilled, and the second button is hidden because it has no listener here.
            amountEdit.setText("" + confirmExpense.amount);
            memoEdit.setText(confirmExpense.memo);
            companyName.setText(UserSession.getCompanyName());
            loadProjects();
            loadSubjects();
            subjectRow.setClickable(true);
            (subjectRow.findViewById(R.id.tv_jiantou_4))
                    .setVisibility(View.VISIBLE);
            subjectRow.setOnClickListener(new ReceiptRecordExpenseSubjectClickListener(this));

            saveContinueButton.setText(ResUtils.getString(R.string.delete));
            // The delete text is set but the button is hidden, so in this state saveButton is the
            // only action.
            saveContinueButton.setVisibility(View.GONE);

            saveButton.setOnClickListener(new ReceiptRecordExpenseSaveClickListener(this));

        } else if (state == STATE_VAT_SCAN) {
            /*===============================================*/
            /*================vatScan create state setup start======*/
            /*===============================================*/
            loadProjects();
            loadSubjects();
            subjectRow.setClickable(true);
            ((View) (subjectRow.findViewById(R.id.tv_jiantou_4)))
                    .setVisibility(View.VISIBLE);
            subjectRow.setOnClickListener(new ReceiptRecordVatScanSubjectClickListener(this));
            // For an invoice already recorded, the bottom area with both save buttons is hidden,
            // and an alert shows the server's repeat_msg.
            if (vatScanData.isRepeat()) {
                bottomArea.setVisibility(View.GONE);
                DialogUtils.showAlert(this, vatScanData.repeat_msg, ResUtils.getString(R.string.ok),
                        new ReceiptRecordRepeatDialogListener(this));
            }
            saveContinueButton.setOnClickListener(new ReceiptRecordVatScanSaveContinueClickListener(this));
            saveButton.setOnClickListener(new ReceiptRecordVatScanSaveClickListener(this));
            saveContinueButton.setText(ResUtils.getString(R.string.sava_and_scan));
            // applyVatScanLayout has to run before hideReceiptFields, because the layout's views
            // are looked up from rootView by id.
            applyVatScanLayout();
            hideReceiptFields();
            // the hidden amount is the scanned invoice's total (an expense's own amount replaces it below)
            amountEdit.setText(vatScanData.jshj);
            loadCustomFields();
            // Applied after the jshj amount, so an expense's own amount replaces the scanned
            // total.
            if (expenseDetail != null) {
                fillExpenseDetail(expenseDetail);
            }
        }
    }

    /**
     * Prefills from an existing expense: its amount goes into the amount field, the second button
     * is shown as cancel, and the attachments are loaded through ReceiptRecordAttachmentsCallback.
     */
    private void fillExpenseDetail(ExpenseDetailData.ExpenseDetail expenseDetail) {
        amountEdit.setText(expenseDetail.amount);
        saveContinueButton.setVisibility(View.VISIBLE);
        saveContinueButton.setText(ResUtils.getString(R.string.cancel));
        saveContinueButton.setOnClickListener(new ReceiptRecordExpenseCancelClickListener(this));
        StringUtils.loadAttachments(expenseDetail.attachments, new ReceiptRecordAttachmentsCallback(this));
    }

    /**
     * Shows the three invoice-type buttons with their current selection; they are disabled in the
     * view states, but all three listeners are attached in every state.
     */
    private void initInvoiceOptions() {
        refreshInvoiceSelection();
        invoiceTypeArea.setVisibility(View.VISIBLE);
        View normalInvoiceBtn = invoiceTypeArea.findViewById(R.id.cpb_normal_inovice);
        View specialInvoiceBtn = invoiceTypeArea.findViewById(R.id.cpb_special_invoice);
        View noInvoiceBtn = invoiceTypeArea.findViewById(R.id.cpb_no_invoice);
        // Only the view states disable the buttons; create, edit and add-to-report leave them
        // tappable.
        if (state == STATE_VIEW || state == STATE_VIEW_ALT) {
            normalInvoiceBtn.setEnabled(false);
            specialInvoiceBtn.setEnabled(false);
            noInvoiceBtn.setEnabled(false);
        } else {
            normalInvoiceBtn.setEnabled(true);
            specialInvoiceBtn.setEnabled(true);
            noInvoiceBtn.setEnabled(true);
        }

        normalInvoiceBtn.setOnClickListener(new ReceiptRecordNormalInvoiceClickListener(this));
        specialInvoiceBtn.setOnClickListener(new ReceiptRecordSpecialInvoiceClickListener(this));
        noInvoiceBtn.setOnClickListener(new ReceiptRecordNoInvoiceClickListener(this));
    }

    /**
     * Marks the button that matches invoiceState as selected and shows the VAT row unless the
     * state is 0; for example, -1 selects no button and keeps the row visible.
     */
    final void refreshInvoiceSelection() {
        View normalInvoiceBtn = invoiceTypeArea.findViewById(R.id.cpb_normal_inovice);
        // 1 selects the normal invoice button, 2 the special invoice button, and 0 the no-invoice
        // button.
        normalInvoiceBtn.setSelected(invoiceState == 1);
        View specialInvoiceBtn = invoiceTypeArea.findViewById(R.id.cpb_special_invoice);
        specialInvoiceBtn.setSelected(invoiceState == 2);
        View noInvoiceBtn = invoiceTypeArea.findViewById(R.id.cpb_no_invoice);
        noInvoiceBtn.setSelected(invoiceState == 0);
        vatAmountArea.setVisibility(invoiceState == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the confirming-expense edits with the invoice flag as "1" or "0"; no custom fields or
     * images are part of this request.
     */
    final void confirmExpense() {
        if (!validateInput()) {
            return;
        }
        // Uses confirmExpense.id, which exists only in STATE_CONFIRMING_EXPENSE, where titleText
        // read it from the Intent.
        receiptService.confirmExpense(confirmExpense.id,
                subjectId, projectId,
                invoiceSwitch.isSwitchOn() ? "1" : "0",
                amountEdit.getText().toString(),
                dateText.getText().toString(),
                memoEdit.getText().toString(),
                new ReceiptRecordConfirmExpenseCallback(this, progressView,
                        Response.class)
        );
    }

    /**
     * Validates and submits a confirm image, showing toasts where validateInput uses progressView
     * messages, and it also requires a subject.
     */
    final void submitReceipt() {
        if (TextUtils.isEmpty(amountEdit.getText())) {
            ToastUtils.show(this,
                    ResUtils.getString(R.string.please_input_amount),
                    Toast.LENGTH_SHORT);
            return;
        } else {
            // The parse only checks that the formatted amount is numeric, for example so that text
            // like "1.2.3" stops here; the request then sends the unformatted text.
            try {
                Double.valueOf(
                        StringUtils.formatAmount(amountEdit.getText().toString(), false));
            } catch (Exception ignored) {
                ToastUtils.show(this, ResUtils.getString
                                (R.string.please_input_correct_format),
                        Toast.LENGTH_SHORT);
                return;
            }
        }
        if (TextUtils.isEmpty(subjectId)) {
            ToastUtils.show(this,
                    ResUtils.getString(R.string.please_choose_subject),
                    Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(projectId)) {
            ToastUtils.show(this,
                    ResUtils.getString(R.string.please_choose_project),
                    Toast.LENGTH_SHORT);
            return;
        }
        // The VAT amount is sent only when the invoice switch is on; otherwise an empty string
        // goes to confirmImage.
        String vatAmount = vatAmountEdit.getText().toString();
        receiptService.confirmImage(
                collectCustomFields(), UserSession.getToken(),
                UserSession.getCompanyId(),
                !invoiceSwitch.isSwitchOn() ? "" : vatAmount,
                confirmImage.id,
                invoiceSwitch.isSwitchOn() ? "1" : "0",
                subjectId,
                projectId,
                amountEdit.getText().toString(),
                dateText.getText().toString(),
                memoEdit.getText().toString(),
                new ReceiptRecordConfirmImageCallback(this,
                        progressView,
                        Response.class
                ));
    }

    /**
     * Deletes the pending confirm image identified by confirmImage.id, with progressView for
     * status display.
     */
    final void deleteConfirmImage() {
        receiptService.deleteConfirmImage(UserSession.getToken(),
                UserSession.getCompanyId(),
                confirmImage.id,
                new ReceiptRecordDeleteConfirmImageCallback(this,
                        progressView, Response.class
                ));
    }

    /**
     * Fetches the company's subject list for the setup states; ReceiptRecordSubjectsCallback
     * handles the response.
     */
    private void loadSubjects() {
        dataService.getSubjects(
                UserSession.getToken(),
                UserSession.getCompanyId(),
                new ReceiptRecordSubjectsCallback(
                        this,
                        progressView,
                        PersonalRecordSubjectList.class));
    }

    /**
     * The same pattern as loadSubjects, for the project list.
     */
    private void loadProjects() {
        dataService.getProjects(
                UserSession.getToken(),
                UserSession.getCompanyId(),
                new ReceiptRecordProjectsCallback(
                        this,
                        progressView,
                        PersonalRecordProjectList.class));
    }

    /**
     * Sends viewMode along with receiptId; both come from the Intent in the edit and view states.
     */
    final void deleteReceipt() {
        ApiClient.getReceiptApi().deleteReceipt(
                UserSession.getToken(),
                UserSession.getCompanyId(),
                viewMode,
                receiptId,
                new ReceiptRecordDeleteCallback(
                        this,
                        progressView,
                        Response.class));
    }

    /**
     * Fetches the stored receipt for the edit and view states, with the same receiptId and
     * viewMode that deleteReceipt uses.
     */
    private void loadReceiptDetail() {
        ApiClient.getRecordApi().getReceiptDetail(
                UserSession.getToken(),
                UserSession.getCompanyId(),
                receiptId,
                viewMode,
                new ReceiptRecordDetailCallback(
                        this,
                        progressView,
                        PersonalRecordReceiptDetail.class));
    }

    /**
     * Uses the cached subject list when there is one; otherwise it fetches the subjects and leaves
     * the rest to ReceiptRecordPickSubjectCallback.
     */
    final void pickSubject() {
        if (subjects != null) {
            showSubjectDialog();
        } else {
            dataService.getSubjects(UserSession.getToken(),
                    UserSession.getCompanyId(),
                    new ReceiptRecordPickSubjectCallback(
                            this,
                            progressView,
                            PersonalRecordSubjectList.class));
        }
    }

    /**
     * The chooser preselects the current subjectId, and it shows the subject tip only when
     * UserSession.shouldShowTip returns true.
     */
    final void showSubjectDialog() {
        String extraTip =
                UserSession.shouldShowTip() ? ResUtils.getString(R.string.subject_tip) : null;
        StringUtils.showChooseDialog(
                getSupportFragmentManager(),
                ResUtils.getString(R.string.current_company_hasno_subject),
                subjectId,
                extraTip,
                new ReceiptRecordSubjectTipListener(this), progressView,
                subjects, new ReceiptRecordSubjectSelectedListener(this));
    }

    private void bindNothing() {
    }

    /**
     * bind listeners to `preset` views
     */
    private void bindListeners() {

        // Gives the date and project rows the activity's onClick; in the view states both rows are
        // disabled, so taps on them do nothing.
        dateRow.setOnClickListener(this);
        projectRow.setOnClickListener(this);
        doNothing();
    }

    /**
     * @param keepAdding indicates if user wants to keep adding after
     *                   current RECEIPT has been saved successfully.
     */
    void submitForm(boolean keepAdding) {
        // validateInput has to pass before any image or invoice handling runs.
        if (!validateInput()) {
            return;
        }
        // Only images not yet uploaded are sent, as local paths; uploaded ones are already on the
        // server.
        ArrayList<String> tempImages = new ArrayList<String>();
        for (ReceiptImage image : images)
            if (!image.uploaded) tempImages.add(image.imagePath);
        String vat_amount = vatAmountEdit.getText().toString();
        // In create, add and edit, the switch follows the chosen invoice type: 1 or 2 turns it on,
        // 0 turns it off, and -1 leaves it as it was.
        if (state == STATE_CREATE || state == STATE_ADD_TO_REPORT || state == STATE_EDIT) {
            if (invoiceState == 1) {
                invoiceSwitch.setSwitchState(true);
            } else if (invoiceState == 2) {
                invoiceSwitch.setSwitchState(true);
            } else if (invoiceState == 0) {
                invoiceSwitch.setSwitchState(false);
            }
        } else {
            // Every other state works the other way round, deriving invoiceState from the switch:
            // on gives 1 and off gives 0.
            invoiceState = invoiceSwitch.isSwitchOn() ? 1 : 0;
        }
        // Confirm and confirming-expense states match neither branch below, so for them this
        // method ends after the invoice sync.
        if (state == STATE_CREATE || state == STATE_ADD_TO_REPORT || state == STATE_VAT_SCAN) {

            // Disables the button that was pressed: keepAdding true disables the save-and-continue
            // button, and false disables the main save button.
            setSaveEnabled(!keepAdding, false);
            // A scanned invoice's id is sent only for a new VAT-scan save; when an expense is
            // being completed, the id is cleared and the expense id is sent instead.
            String invoiceId = state == STATE_VAT_SCAN ? vatScanData.invoice_id : null;
            if (expenseDetail != null) {
                invoiceId = null;
            }
            // The amount goes through StringUtils.formatAmount, and the VAT amount is sent as an
            // empty string when the switch is off.
            receiptService.saveReceipt(
                    expenseDetail != null ? Integer.valueOf(expenseDetail.id) : null,
                    collectCustomFields(),
                    state == STATE_VAT_SCAN ? getIntent().getStringExtra(EXTRA_VAT_SCAN_CONTENT) : null,
                    invoiceId,
                    UserSession.getToken(),
                            UserSession.getCompanyId(),
                            2, !invoiceSwitch.isSwitchOn() ? "" : vat_amount,
                            invoiceState,
                            invoiceSwitch.isSwitchOn(),
                            subjectId,
                            projectId,
                            StringUtils.formatAmount(amountEdit.getText().toString(), false),
                            dateText.getText().toString(),
                            memoEdit.getText().toString(),
                            tempImages,
                            new ReceiptRecordSaveCallback(this, progressView, Response.class,
                                    keepAdding));
        } else if (state == STATE_EDIT) {
            // Edit disables only the main save button, and it also sends the ids of removed
            // uploaded images, collected in deletedImageIds.
            setSaveEnabled(true, false);
            receiptService.updateReceipt(
                    collectCustomFields(),
                    UserSession.getToken(),
                    UserSession.getCompanyId(),
                    2, invoiceSwitch.isSwitchOn() ? vat_amount : "",
                    invoiceState,
                    invoiceSwitch.isSwitchOn(),
                    subjectId,
                    projectId, StringUtils.formatAmount(
                            amountEdit.getText().toString(), false),
                    dateText.getText().toString(),
                    memoEdit.getText().toString(),
                    receiptId,
                    tempImages,
                    deletedImageIds,
                    new ReceiptRecordUpdateCallback(this, progressView, Response.class)
            );
        }
    }

    /**
     * Returns the Field objects stored as tags in view order, after copying each text input's
     * current text into field_value.
     */
    private List<CustomFieldData.Field> collectCustomFields() {
        List<CustomFieldData.Field> result = new ArrayList<CustomFieldData.Field>();
        for (View customFieldView : customFieldViews) {
            CustomFieldData.Field field = (CustomFieldData.Field) customFieldView.getTag();
            result.add(field);
            // Type 2 fields are not updated here; they are returned with whatever field_value they
            // already hold.
            if (field.type == 1) {
                field.field_value = ((EditText) customFieldView.findViewById(R.id.et_input_field)).getText().toString();
            } else if (field.type == 2) {
            }
        }
        return result;
    }

    /**
     * The first argument picks the button (true means saveButton, false means saveContinueButton),
     * and the second sets both its enabled and clickable flags.
     */
    void setSaveEnabled(boolean isSaveButton, boolean enabled) {
        View target = isSaveButton ? saveButton : saveContinueButton;
        if (enabled) {
            target.setEnabled(true);
            target.setClickable(true);
        } else {
            target.setEnabled(false);
            target.setClickable(false);
        }
    }

    /**
     * Checks in a fixed order and shows only the first failure: amount, then image count, then
     * project; for example, an empty amount hides a missing project.
     */
    private boolean validateInput() {
        boolean result = false;
        if (TextUtils.isEmpty(amountEdit.getText())) {
            progressView.showMessage(ResUtils.getString(R.string.please_input_amount));
        } else if ((state == STATE_ADD_TO_REPORT || state == STATE_CREATE) && images.size() > 9) {
            progressView.showMessage(ResUtils.getString(R.string.image_cannot_more_than_nine));
        } else if (state == STATE_EDIT && images.size() > 9) {
            progressView.showMessage(ResUtils.getString(R.string.image_cannot_more_than_nine));
        } else if (TextUtils.isEmpty(projectId)) {
            progressView.showMessage(ResUtils.getString(R.string.please_choose_one_project));
        } else {
            result = true;
        }
        return result;
    }

    private void doNothing() {
    }

    /**
     * Returns the title and, as a side effect, loads all the per-state fields from the Intent;
     * initNext and setupByState depend on these fields.
     */
    @Override
    public String titleText() {
        // bitmapUtils is created here, with loading and error placeholder images, before
        // ImageAdapter can use it.
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultLoadingImage(R.drawable.icon_image_loading);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_image_load_error);
        // Missing extras fall back to defaults: STATE_CREATE for state, and 2 for viewMode, which
        // is later passed to deleteReceipt and getReceiptDetail.
        state = getIntent().getIntExtra(EXTRA_STATE, STATE_CREATE);
        viewMode = getIntent().getIntExtra(EXTRA_VIEW, 2);
        vatAmount = getIntent().getStringExtra(EXTRA_VAT_AMOUNT);
        String title;
        if (state == STATE_CREATE) {
            // A new receipt always starts as an invoice, so the switch and the VAT row start on.
            isInvoice = true;
            expenseDetail = (ExpenseDetailData.ExpenseDetail)
                    getIntent().getSerializableExtra(EXTRA_EXPENSE_DATA);
            title = expenseDetail == null ?
                    ResUtils.getString(R.string.receipt_record) :
                    ResUtils.getString(R.string.baoxiao);
        } else if (state == STATE_EDIT) {
            subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
            subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
            // The invoice flag arrives as an int extra, where 1 means true; a missing extra also
            // counts as 1.
            isInvoice = getIntent().getIntExtra(EXTRA_IS_INVOICE,
                    1) == 1;
            projectId = getIntent().getStringExtra(EXTRA_PROJECT_ID);
            initialProjectId = projectId;
            projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
            amount = getIntent().getStringExtra(EXTRA_AMOUNT);
            receiptId = getIntent().getStringExtra(EXTRA_RECEIPT_ID);
            memo = getIntent().getStringExtra(EXTRA_MEMO);
            occurDate = getIntent().getStringExtra(EXTRA_OCCUR_TIME);
            number = getIntent().getStringExtra(EXTRA_NUMBER);
            // A missing invoice type becomes -1, which leaves all three type buttons unselected.
            invoiceState = getIntent().getIntExtra(EXTRA_INVOICE_STATE, -1);
            title = ResUtils.getString(R.string.receipt_detail);
        } else if (state == STATE_ADD_TO_REPORT) {
            subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
            subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
            isInvoice = getIntent().getIntExtra(EXTRA_IS_INVOICE,
                    1) == 1;
            projectId = getIntent().getStringExtra(EXTRA_PROJECT_ID);
            initialProjectId = projectId;
            projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
            invoiceState = getIntent().getIntExtra(EXTRA_INVOICE_STATE, -1);
            title = ResUtils.getString(R.string.receipt_record);
        } else if (state == STATE_VIEW || state == STATE_VIEW_ALT) {
            amount = getIntent().getStringExtra(EXTRA_AMOUNT);
            occurTime = getIntent().getStringExtra(EXTRA_OCCUR_TIME);
            receiptId = getIntent().getStringExtra(EXTRA_RECEIPT_ID);
            isInvoice = getIntent().getIntExtra(EXTRA_IS_INVOICE, 1) == 1;
            subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
            projectName = getIntent().getStringExtra(EXTRA_PROJECT_NAME);
            memo = getIntent().getStringExtra(EXTRA_MEMO);
            number = getIntent().getStringExtra(EXTRA_NUMBER);
            hasSuggestion = getIntent().getBooleanExtra(EXTRA_HAS_SUGGESTION, false);
            invoiceState = getIntent().getIntExtra(EXTRA_INVOICE_STATE, -1);
            if (hasSuggestion)
                suggestion = getIntent().getStringExtra(EXTRA_SUGGESTION);
            title = ResUtils.getString(R.string.receipt_detail);
        } else if (state == STATE_CONFIRM) {
            // The confirm image has to be in the Intent, because its invoice flag and occur_time
            // are read right away.
            confirmImage = (MultiRecordConfirmingList.ConfirmImage) getIntent()
                    .getSerializableExtra(EXTRA_CONFIRM_IMAGE);
            isInvoice = confirmImage.isInvoice();
            if (!TextUtils.isEmpty(confirmImage.occur_time))
                occurDate = confirmImage.occur_time;
            title = ResUtils.getString(R.string.receipt_confirm);
        } else if (state == STATE_CONFIRMING_EXPENSE) {
            confirmExpense = (ConfirmExpenseList.Data.Expense) getIntent()
                    .getSerializableExtra(EXTRA_CONFIRMING_EXPENSE);
            // create_time is parsed by date4j and cut down to its date part, so the date row shows
            // no time.
            if (!TextUtils.isEmpty(confirmExpense.create_time))
                occurDate = new DateTime(confirmExpense.create_time)
                        .format("YYYY-MM-DD");
            title = ResUtils.getString(R.string.confirming_expense);
        } else if (state == STATE_VAT_SCAN) {
            // The scan result is tried first, and the expense's invoice is used only when no scan
            // result was passed.
            VatScanResultData vatScanResultData = (VatScanResultData)
                    getIntent().getSerializableExtra(EXTRA_VAT_SCAN_RESULT);
            if (vatScanResultData != null) {
                vatScanData = vatScanResultData.data;
            } else {
                expenseDetail = (ExpenseDetailData.ExpenseDetail) getIntent()
                        .getSerializableExtra(EXTRA_EXPENSE_DATA);
                if (expenseDetail != null && expenseDetail.invoice != null) {
                    vatScanData = expenseDetail.invoice;
                }
            }
            // The title depends only on whether expense data was loaded, so a scan result alone
            // gives the scan_and_record title.
            title = expenseDetail == null ?
                    ResUtils.getString(R.string.scan_and_record) : ResUtils.getString(R.string.baoxiao);
        } else {
            title = ResUtils.getString(R.string.receipt);
        }

        return title;
    }

    /**
     * Sends the three clicks this activity handles to their actions, chosen by the id of the
     * tapped view.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_project:
                onProjectClick();
                break;
            case R.id.et_amount:
                showAmountKeypad();
                break;
            case R.id.rl_date:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 显示项目选择 dialog
     */
    private void onProjectClick() {
        // Works like pickSubject: the cached projects open the chooser directly; otherwise the
        // list is fetched and handled by ReceiptRecordPickProjectCallback.
        if (projects != null) {
            showProjectDialog();
        } else {
            dataService.getProjects(UserSession.getToken(),
                    UserSession.getCompanyId(),
                    new ReceiptRecordPickProjectCallback(
                            this,
                            progressView,
                            PersonalRecordProjectList.class));
        }
    }

    /**
     * Preselects initialProjectId, the project the screen opened with, rather than a project
     * picked later.
     */
    final void showProjectDialog() {
        String extraTip =
                UserSession.shouldShowTip() ? ResUtils.getString(R.string.project_tip) : null;
        StringUtils.showChooseDialog(
                getSupportFragmentManager(),
                ResUtils.getString(R.string.current_company_hasno_project),
                initialProjectId,
                extraTip,
                new ReceiptRecordProjectTipListener(this), progressView,
                projects, new ReceiptRecordProjectSelectedListener(this));
    }

    /**
     * show popup date-picker
     */
    private void showDatePicker() {
        // The picker starts from occurDate, and falls back to today in the default time zone when
        // it is empty.
        DateTime currentOccurTime;
        if (TextUtils.isEmpty(occurDate)) {
            // if no occur date is presented, set default value to current date
            currentOccurTime = DateTime.today(TimeZone.getDefault());
        } else {
            currentOccurTime = new DateTime(occurDate);
        }
        // date4j months run from 1 to 12, so one is subtracted to give the 0 to 11 month index
        // that is passed on.
        ContactChooserUtils.showDatePicker(ReceiptRecordActivity.this,
                currentOccurTime.getYear(),
                currentOccurTime.getMonth() - 1,
                currentOccurTime.getDay(),
                rootView,
                new ReceiptRecordDateSetListener(this));
    }

    /**
     * show the custom keypad popup
     */
    private void showAmountKeypad() {
        // hide the soft keyboard before showing the keypad
        ResUtils.hideSoftInput(amountEdit);
        // A new popup is created on every tap and holds a keypad view tied to amountEdit.
        amountPopup = new PopupWindow(
                new ReceiptRecordAmountKeypadView(this, this, amountEdit), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        amountPopup.setAnimationStyle(R.style.popup_anim_style);
        // The transparent background, together with outside-touchable and focusable, lets the
        // popup be dismissed by a tap outside it or by the back key.
        amountPopup.setBackgroundDrawable(new ColorDrawable(0));
        amountPopup.setOutsideTouchable(true);
        amountPopup.setFocusable(true);
        amountPopup.update();
        amountPopup.showAtLocation(
                rootView,
                Gravity.BOTTOM, 0, 0
        );
    }

    /**
     * Opens a full-screen pager over the images, starting at the tapped index, with a page
     * indicator and a close button.
     */
    void showImagePreview(int index) {
        View previewView = View.inflate(this, R.layout.view_receipt_record_camera_img_preview, null);
        PopupWindow previewWindow = new PopupWindow(previewView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        previewWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
        previewWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        previewWindow.setOutsideTouchable(true);
        previewWindow.setFocusable(true);
        previewWindow.update();
        previewWindow.showAtLocation(
                rootView,
                Gravity.FILL,
                0, 0
        );
        // The pager adapter gets the preview window, so a page can close the popup.
        ViewPager previewPager = (ViewPager) previewView.findViewById(R.id.vp_pre_photo);
        previewPager.setAdapter(new ReceiptRecordPreviewPagerAdapter(this, previewWindow));
        previewPager.setCurrentItem(index);
        CirclePageIndicator previewIndicator = (CirclePageIndicator) previewView.findViewById(R.id.cpi_indicator);
        previewIndicator.setFillColor(0xffa361eb);
        previewIndicator.setPageColor(0xffdddddd);
        previewIndicator.setRadius(ResUtils.dp2px(3));
        previewIndicator.setViewPager(previewPager, index);
        previewView.findViewById(R.id.v_close).setOnClickListener(new ReceiptRecordPreviewCloseClickListener(this, previewWindow));
        View deleteView = previewView.findViewById(R.id.v_delete);
        // The delete view is hidden in the view, confirm and confirming-expense states;
        // STATE_VAT_SCAN matches no branch, so its delete view keeps the layout's visibility and
        // gets no listener.
        if (state == STATE_VIEW || state == STATE_VIEW_ALT) {
            deleteView.setVisibility(View.GONE);
        } else if (state == STATE_EDIT) {

            deleteView.setOnClickListener(new ReceiptRecordPreviewEditDeleteClickListener(this, previewPager, previewWindow));
        } else if (state == STATE_CREATE || state == STATE_ADD_TO_REPORT) {
            deleteView.setOnClickListener(new ReceiptRecordPreviewDeleteClickListener(this, previewPager, previewWindow));
        } else if (state == STATE_CONFIRM || state == STATE_CONFIRMING_EXPENSE) {
            deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the camera or the album; mulSelect is passed to both listeners.
     */
    final void showImageSourceDialog(boolean mulSelect) {
        // LinkedHashMap keeps the two entries in insertion order: photograph first, then album.
        LinkedHashMap<String, View.OnClickListener> imgOpts = new LinkedHashMap<String, View.OnClickListener>();
        imgOpts.put(ResUtils.getString(R.string.photograph),
                new ReceiptRecordTakePhotoClickListener(this, mulSelect));
        imgOpts.put(ResUtils.getString(R.string.choose_from_album),
                new ReceiptRecordAlbumClickListener(this, mulSelect));
        DialogUtils.showOptions(imgOpts, this);
    }

    @Override
    protected void onPhotoPicked(List<String> pickedImages) {
        // A pick that arrives before initNext has built the adapter is dropped.
        if (imageAdapter == null) return;
        imageAdapter.replaceImages(pickedImages);
    }

    @Override
    protected void onPhotoUriFound(boolean mulpSelect) {
        // A single captured photo is refused once there are nine images, which matches the limit
        // in validateInput.
        if (images.size() >= 9) {
            progressView.showMessage(ResUtils.getString(R.string.image_cannot_more_than_nine));
            return;
        }
        // A file URI is stored as its file system path, and any other scheme is stored as its full
        // URI string.
        String pathString = photoUri.getScheme().equals("file") ?
                photoUri.getPath() : photoUri.toString();
        ReceiptImage image = new ReceiptImage(
                pathString
        );
        // Duplicates are found with ReceiptImage.equals, which compares only imagePath.
        if (images.contains(image)) {
            progressView.showMessage(ResUtils.getString(R.string.image_repeat));
            return;
        }
        if (imageAdapter != null) imageAdapter.addImage(image);
    }

    /**
     * Called when no photo could be located; it only shows the image_cannot_found message.
     */
    @Override
    protected void onPhotoUriNotFound() {
        progressView.showMessage(ResUtils.getString(R.string.image_cannot_found));
    }

    /**
     * An entry in the images list: a local file waiting to be uploaded, or a server image whose
     * position doubles as its server id.
     */
    class ReceiptImage {

        /**
         * A true value means the image is on the server, so submitForm skips it and removeImage
         * records its position for deletion.
         */
        public boolean uploaded;
        /**
         * For uploaded images this holds the server image id given to addRemoteImage; local images
         * keep 0.
         */
        public int position;
        public String imagePath;
        public String displayUrl;

        /**
         * A local image, whose path serves both as its identity and as the source for display.
         */
        public ReceiptImage(String imagePath) {
            uploaded = false;
            position = 0;
            this.imagePath = imagePath;
            this.displayUrl = imagePath;
        }

        /**
         * Used for server images, where the stored path and the display URL can differ.
         */
        public ReceiptImage(boolean uploaded,
                            int position,
                            String imagePath,
                            String displayUrl) {
            this.uploaded = uploaded;
            this.position = position;
            this.imagePath = imagePath;
            this.displayUrl = displayUrl;
        }

        /**
         * Two ReceiptImage objects are equal when their imagePath strings match; any other object
         * falls back to identity comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof ReceiptImage) {
                return (((ReceiptImage) o).imagePath
                        .equals(imagePath));
            } else {
                return super.equals(o);
            }
        }
    }

    //================================================================================================================
    // image selector adapter
    //================================================================================================================
    class ImageAdapter extends Adapter {

        // image width and height
        private int thumbSize = 0;

        /**
         * ImageAdapter shows the images list and a trailing camera cell; its thumbSize is the 50dp
         * size converted to pixels.
         */
        public ImageAdapter() {
            thumbSize = ResUtils.dp2px(50);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            bindImageItem((ReceiptImageHolder) viewHolder, i);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createImageHolder(viewGroup, i);
        }

        public ReceiptImageHolder createImageHolder(ViewGroup viewGroup, int i) {
            View receiptImage = View.inflate(ReceiptRecordActivity.this,
                    R.layout.recyclerview_item_multi_receipt_record, null);
            ReceiptImageHolder imageHolder = new ReceiptImageHolder(receiptImage);
            imageHolder.imageView = (ImageView) receiptImage.findViewById(R.id.iv);
            return imageHolder;
        }

        /**
         * Shows either the camera cell or the image at index i; the camera cell is the last item
         * and is hidden in the read-only and confirm states.
         */
        public void bindImageItem(final ReceiptImageHolder imageHolder, final int i) {
            imageHolder.position = i;

            // With two images, getItemCount is 3, so indexes 0 and 1 show images and index 2 is
            // the camera cell.
            final int lastIndex = getItemCount() - 1;
            if (i == lastIndex) {
                imageHolder.imageView
                        .setImageResource(R.drawable.record_camera);
                imageHolder.imageView.setOnClickListener(
                        new ReceiptRecordAddImageClickListener(this));
                // The camera cell still gets its click listener in these states, but INVISIBLE
                // keeps it from showing and from receiving taps.
                if (state == STATE_VIEW ||
                        state == STATE_VIEW_ALT ||
                        state == STATE_CONFIRM || state == STATE_CONFIRMING_EXPENSE) {
                    imageHolder.imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageHolder.imageView.setVisibility(View.VISIBLE);
                }
            } else {
                imageHolder.imageView.setVisibility(View.VISIBLE);
                final ReceiptImage recImage = images.get(i);
                // if not uploaded yet, load from file
                if (!recImage.uploaded) {
                    // Local files are decoded through StringUtils.loadLocalImage, while uploaded
                    // images are loaded from displayUrl by bitmapUtils.
                    StringUtils.loadLocalImage(
                            recImage.imagePath,
                            2000, new ReceiptRecordLocalImageCallback(this, imageHolder, i)
                    );
                } else {
                    bitmapUtils.display(imageHolder.imageView,
                            recImage.displayUrl, new ReceiptRecordRemoteImageCallback(this,
                                    imageHolder, i)
                    );
                }
            }
        }

        /**
         * The new image goes at the old camera index, so notifying that single insertion moves the
         * camera cell right by one.
         */
        public void addImage(ReceiptImage image) {
            images.add(image);
            notifyItemInserted(images.size() - 1);
        }

        /**
         * Replaces the local images with the new picks but keeps uploaded ones: for example,
         * [uploaded A, local B] with picks [C, D] becomes [A, C, D].
         */
        public void replaceImages(List<String> paths) {
            List<ReceiptImage> remoteImages = new ArrayList<ReceiptImage>();
            for (ReceiptImage image : images) {
                if (image.uploaded) remoteImages.add(image);
            }

            // The images field is reassigned to the new list, so any earlier reference to the old
            // list no longer reflects the adapter's contents.
            images = remoteImages;
            for (String path : paths)
                images.add(new ReceiptImage(path));
            notifyDataSetChanged();
        }

        /**
         * Adds a server image with its id as the position; the argument name postion is used as
         * written.
         */
        public void addRemoteImage(boolean uploaded,
                                   int postion,
                                   String imagePath,
                                   String displayURL) {
            images.add(new ReceiptImage(
                    uploaded, postion, imagePath, displayURL));
            notifyItemInserted(images.size() - 1);
        }

        /**
         * Removes the image at index i and notifies the list; an uploaded image first has its id
         * queued in deletedImageIds for updateReceipt.
         */
        public void removeImage(int i) {
            try {
                final ReceiptImage image =
                        images.get(i);
                // Only server images need a recorded deletion; a local image simply leaves the
                // list.
                if (image.uploaded) {
                    deletedImageIds.add(image.position);
                }
                images.remove(i);
                // immediately show the updates
                notifyItemRemoved(i);
            } catch (Exception e) {
                // An index outside the list is caught and logged, and the list and deletedImageIds
                // are left unchanged.
                LogUtils.logException(e);
            }
        }

        /**
         * One more than the images list, to make room for the trailing camera cell.
         */
        @Override
        public int getItemCount() {
            return images.size() + 1;
        }

        /**
         * Holds the bound index and the image view for one cell of the strip.
         */
        public class ReceiptImageHolder extends ViewHolder {

            public int position = 0;
            public Bitmap bitmap;
            public ImageView imageView;

            public ReceiptImageHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
