/*
 * Edits a payment's base information (amount, content, reason, date and other notes) and hands the
 * result back through EventBus rather than an activity result. An existing IBaseInfo may arrive in
 * the INTENT_BASE_INFO extra, which titleText reads so that bindViews can prefill the form. Saving
 * requires amount and content, then posts a BaseInfoEdit event wrapping a new
 * PaymentImpl.BaseInfoImpl built from the form text, and finishes. The date field is filled from a
 * date picker as MM/dd/yyyy.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.BaseInfoEdit;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.DateUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

import hirondelle.date4j.DateTime;

import de.greenrobot.event.EventBus;

import java.util.TimeZone;

/**
 * 付款基础信息编辑页面
 * 
 */

public class PaymentBaseInfoEditActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    public static final String INTENT_BASE_INFO = "intent_baseinfo";
    private NewProgressView progressView;
    private View contentView;
    
    private IPayment.IBaseInfo baseInfo;
    private EditText amountEdit;
    private EditText payContentEdit;
    private EditText reasonEdit;
    private EditText introEdit;
    TextView dateView;
    
    @Override
    protected void init() {
        super.init();
        // Registers this screen with ActivityHelper's activity list.
        ActivityHelper.addActivity(this);
    }
    
    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_payment_baseinfo, null);
        fl_content.addView(contentView);
        progressView = new NewProgressView(this);
        // The progress view is added after the form and is used to show validation messages.
        fl_content.addView(progressView);
        bindViews();
    }
    
    private void bindViews() {
        amountEdit = (EditText)contentView.findViewById(R.id.et_amount);
        payContentEdit = (EditText)contentView.findViewById(R.id.et_pay_content);
        reasonEdit = (EditText)contentView.findViewById(R.id.et_pay_reason);
        introEdit = (EditText)contentView.findViewById(R.id.et_other_intro);
        dateView = (TextView)contentView.findViewById(R.id.et_date);
        LinearLayout dateLayout = (LinearLayout)contentView.findViewById(R.id.ll_date);
        View saveButton = contentView.findViewById(R.id.cpb_save);
        
        // Prefills the form only when an existing record was passed in; titleText must already
        // have read it.
        if (baseInfo != null) {
            amountEdit.setText(baseInfo.getAmount());
            payContentEdit.setText(baseInfo.getPayContent());
            reasonEdit.setText(baseInfo.getPayReason());
            introEdit.setText(baseInfo.getPayIntro());
            dateView.setText(baseInfo.getPayDate());
        }
        
        dateLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
    
    @Override
    public String titleText() {
        baseInfo = (IPayment.IBaseInfo)getIntent().getSerializableExtra(INTENT_BASE_INFO);
        return ResUtils.getString(R.string.xml_standard_info);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_save:
                saveInfo();
                break;
            case R.id.ll_date:
                showDatePicker();
                break;
            default:
                break;
        }
    }
    
    private void saveInfo() {
        String amount = amountEdit.getText().toString();
        String payContent = payContentEdit.getText().toString();
        String payReason = reasonEdit.getText().toString();
        String date = dateView.getText().toString();
        String intro = introEdit.getText().toString();
        
        // Only amount and content are required. Reason, date and notes may be empty strings, and
        // the date is taken as shown in dateView.
        if (TextUtils.isEmpty(amount)) {
            progressView.showMessage(ResUtils.getString(R.string.pi_pay_amount));
        } else if (TextUtils.isEmpty(payContent)) {
            progressView.showMessage(ResUtils.getString(R.string.please_input_paycontent));
        } else {
            // The edited values reach the caller through the default EventBus as a BaseInfoEdit
            // event, and then the screen closes.
            EventBus.getDefault().post(new BaseInfoEdit(new PaymentImpl.BaseInfoImpl(amount, payContent, payReason, date, intro)));
            finish();
        }
    }
    
    private void showDatePicker() {
        progressView.hide();
        DateTime initDate = null;
        // The picker starts from the passed-in pay date only if it is non-null and date4j can
        // parse it; otherwise it starts from today. A date picked earlier in this session is not
        // used as the start.
        if ((baseInfo != null) && (baseInfo.getPayDate() != null) && (DateTime.isParseable(baseInfo.getPayDate()))) {
            initDate = new DateTime(baseInfo.getPayDate());
        } else {
            initDate = DateTime.today(TimeZone.getDefault());
        }
        
        // date4j months are 1 to 12, so one is subtracted for the picker's zero-based month.
        ContactChooserUtils.showDatePicker(this, initDate.getYear(), initDate.getMonth() - 1, initDate.getDay(), contentView,
            new ContactChooserUtils.DatePickerListener() {
                @Override
                public void onSelected(View textView, String date, long selected) {
                    final String dateString = DateUtils.format(selected, "MM/dd/yyyy");
                    dateView.setText(dateString);
                }
            });
    }
}
