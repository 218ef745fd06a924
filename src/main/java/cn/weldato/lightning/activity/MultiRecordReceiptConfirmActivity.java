/*
 * Shows one batch-entry receipt, passed in as the confirmImage extra, for review and editing. The
 * screen is a drag-down layout with an image panel on top (tapping it opens a full-size preview
 * loaded by URL) and a form below with amount, date, subject, project, invoice switch and company.
 * initNext builds the views, then binds views and listeners, then fills them from confirmImage, so
 * titleText must have read the extra before then. Subject and project choices come from server
 * lists shown in wheel pickers, whose selection listeners write the chosen name and id into the
 * form fields. Amount entry uses a custom popup keypad instead of the system keyboard. Delete
 * sends the receipt id to the server, and save validates amount, subject and project in that
 * order.
 */
package cn.weldato.lightning.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.DataCallback;
import cn.weldato.lightning.api.MultiRecordApi;
import cn.weldato.lightning.api.PersonalRecordApi;
import cn.weldato.lightning.api.ResultException;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.SpinnerData;
import cn.weldato.lightning.domain.protocol.MultiRecordConfirmingList;
import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.DateUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.Margin;
import cn.weldato.lightning.view.MyAmountInputLayout;
import cn.weldato.lightning.view.MyDragDownLayout;
import cn.weldato.lightning.view.MySpringSwitchButton;
import cn.weldato.lightning.view.WheelAdapter;
import cn.weldato.lightning.view.WheelView;
import cn.weldato.lightning.view.imgloadbar.LoadProgressBarView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * 批量录入的票据确认详情页面
 * 
 */
@Deprecated
public class MultiRecordReceiptConfirmActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    private MyDragDownLayout dragLayout;
    private FrameLayout rootLayout;
    private View contentView;
    /**
     * Holds the amount-input popup; the preview and picker popups use their own locals.
     */
    PopupWindow popupWindow;
    private BitmapUtils bitmapUtils;
    /**
     * Read from the intent in titleText; fillViews and the date picker dereference it and write
     * occur_time back into it.
     */
    MultiRecordConfirmingList.ConfirmImage confirmImage;
    TextView subjectView;
    // 科目选择框
    private View subjectLayout;
    TextView projectView;
    // 项目选择框
    private View projectLayout;
    // 删除按钮
    private View deleteButton;
    // 金额输入框
    TextView amountView;
    // 备注
    private TextView memoView;
    private RelativeLayout dateLayout;
    TextView dateView;
    // 保存按钮
    private View saveButton;
    // 发票状态开关
    private MySpringSwitchButton invoiceSwitch;
    private TextView companyView;
    /**
     * Set by the subject picker's selection listener and checked by saveRecord; compared against
     * item ids as a string.
     */
    String subjectId;
    private PersonalRecordApi recordApi = ApiClient.personalRecordApi();
    /**
     * Set by the project picker's selection listener and required by saveRecord.
     */
    String projectId;
    private MultiRecordApi presenter;
    
    @Override
    public String getCurrentPageStatisticName() {
        return "批量录入,票据确认详情页面";
    }
    
    @Override
    public void initNext() {
        this.presenter = ApiClient.multiRecordApi();
        bitmapUtils = new BitmapUtils(this);
        View child = View.inflate(this, R.layout.activity_multi_record_confirming, null);
        dragLayout = (MyDragDownLayout)child.findViewById(R.id.mydragdownLayout);
        rootLayout = new FrameLayout(this);
        // The top panel is a tinted frame holding a placeholder launcher image, shown full size
        // until the layout listener below adjusts it.
        rootLayout.setBackgroundColor(0x8800FFF0);
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_launcher);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Runs once after the first layout. In landscape it halves the image width and sets the
        // left margin to the remaining width, which pushes the image to the right half. For
        // example, a root width of 1920 gives width 960 and margin 960. The listener is then
        // removed through the API 16+ call, or the older deprecated one on earlier devices.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                if (ResUtils.getScreenWidth() > ResUtils.getScreenHeight()) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
                    layoutParams.width = rootLayout.getWidth() / 2;
                    int leftDistance = (int)((rootLayout.getWidth() - layoutParams.width));
                    layoutParams.leftMargin = leftDistance;
                } // 当横屏时，要处理的事情
                if (Build.VERSION.SDK_INT >= 16) {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        
        rootLayout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        contentView = View.inflate(this, R.layout.view_multi_record_confirming_content, null);
        // Looked up here rather than in bindViews; fillViews needs it set before it runs.
        invoiceSwitch = (MySpringSwitchButton)contentView.findViewById(R.id.ssb_invoice_state);
        dragLayout.setViews(rootLayout, contentView);
        dragLayout.setBackgroundColor(getResources().getColor(R.color.backgroudWhiteColor));
        // The child must be attached before bindViews, which finds the delete and save buttons
        // through fl_content rather than contentView.
        fl_content.addView(child);
        bindViews();
        fillViews();
        loadOptions();
    }
    
    /**
     * 点击浏览当前图片
     */
    final void showImagePreview() {
        // Shows the receipt image full screen over rootLayout, with a progress bar until the
        // bitmap loads from the URL built from image_path. Decoding is capped at 2000x2000. On
        // success the image uses MATRIX scaling and a tap closes the popup. On failure only the
        // progress bar is hidden; the popup is focusable with a background, so it can still be
        // closed with back or an outside touch.
        View view = View.inflate(this, R.layout.view_multi_receipt_record_img_preview, null);
        view.findViewById(R.id.ll_bottom_area).setVisibility(View.GONE);
        final ImageView icondeldraw = (ImageView)view.findViewById(R.id.iv_pre_photo);
        final LoadProgressBarView progressBar = (LoadProgressBarView)view.findViewById(R.id.progress_bar);
        progressBar.setProgressColor(getResources().getColor(R.color.baseColor));
        progressBar.setVisibility(View.VISIBLE);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_anim_alpha_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAtLocation(rootLayout, Gravity.FILL, 0, 0);
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        config.setBitmapMaxSize(new BitmapSize(2000, 2000));
        bitmapUtils.display(icondeldraw, StringUtils.getImageUrl(confirmImage.image_path), config, new BitmapLoadCallBack<ImageView>() {
            
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                BitmapLoadFrom from) {
                container.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                container.setScaleType(ImageView.ScaleType.MATRIX);
                container.setImageBitmap(bitmap);
                container.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
            
            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                container.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            
        });
    }
    
    /**
     * Requests the project and subject lists with the session token and user id.
     */
    private void loadOptions() {
        recordApi.getProjectList(UserSession.getToken(), UserSession.getUserId(), new DataCallback<PersonalRecordProjectList>(this,
            PersonalRecordProjectList.class) {
            @Override
            public void onSuccess(PersonalRecordProjectList projectList, Call call, cn.weldato.lightning.domain.protocol.Response response) {
            }
            
            @Override
            public void onFailure(ResultException error, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                
            }
        });
        recordApi.getSubjectList(UserSession.getToken(), UserSession.getUserId(), new DataCallback<PersonalRecordSubjectList>(this,
            PersonalRecordSubjectList.class) {
            @Override
            public void onSuccess(PersonalRecordSubjectList subjectList, Call call, cn.weldato.lightning.domain.protocol.Response response) {
              
            }
            
            @Override
            public void onFailure(ResultException error, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                
            }
        });
    }
    
    /**
     * 绑定所有控件
     */
    private void bindViews() {
        // The delete and save buttons live in the activity layout, not in the drag panel's content
        // view, so they are found through fl_content.
        subjectLayout = contentView.findViewById(R.id.rl_subject);
        projectLayout = contentView.findViewById(R.id.rl_project);
        deleteButton = fl_content.findViewById(R.id.cpb_delete);
        saveButton = fl_content.findViewById(R.id.cpb_save);
        memoView = (TextView)contentView.findViewById(R.id.et_memo);
        projectView = (TextView)contentView.findViewById(R.id.tv_project);
        subjectView = (TextView)contentView.findViewById(R.id.tv_subject);
        amountView = (TextView)contentView.findViewById(R.id.et_amount);
        dateLayout = (RelativeLayout)contentView.findViewById(R.id.rl_date);
        dateView = (TextView)contentView.findViewById(R.id.tv_date);
        companyView = (TextView)contentView.findViewById(R.id.tv_company);
        bindListeners();
    }
    
    private void fillViews() {
        // 发票状态切换
        invoiceSwitch.setSwitchState("1".equals(confirmImage.is_invoice));
        // 日期
        confirmImage.occur_time = (TextUtils.isEmpty(confirmImage.occur_time) ? DateTime.today(TimeZone.getDefault())
            : new DateTime(confirmImage.occur_time)).format("YYYY-MM-DD");
        dateView.setText(confirmImage.occur_time);
        // 金额
        amountView.setText(TextUtils.isEmpty(confirmImage.amount) ? "0" : confirmImage.amount);
        companyView.setText(UserSession.getCompanyName());
    }
    
    /**
     * 绑定所有事件监听器
     */
    private void bindListeners() {
        // With no keyboard and no focus, a tap reaches onClick and opens the custom amount popup
        // instead.
        amountView.setInputType(InputType.TYPE_NULL);// 禁用键盘
        amountView.setFocusable(false);
        amountView.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Tapping the image panel opens the full-size preview.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePreview();
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_delete:
                deleteRecord();
                break;
            case R.id.cpb_save:
                saveRecord();
                break;
            case R.id.rl_project:
                showProjectPicker();
                break;
            case R.id.et_amount:
                showAmountInput();
                break;
            case R.id.rl_date:
                showDatePicker();
                break;
            case R.id.rl_subject:
                showSubjectPicker();
                break;
            default:
                break;
        }
    }
    
    /**
     * 删除本条记录
     */
    private void deleteRecord() {
        // Sends the receipt's id with the session token and user id.
        presenter.deleteConfirmImage(UserSession.getToken(), UserSession.getUserId(), confirmImage.id, new DataCallback<Response>(this,
            Response.class) {
            @Override
            public void onSuccess(Response result, Call call, cn.weldato.lightning.domain.protocol.Response response) {
            }
            
            @Override
            public void onFailure(ResultException error, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                
            }
        });
    }
    
    /**
     * 保存本条记录详情
     */
    private void saveRecord() {
        // 检查金额
        if (TextUtils.isEmpty(amountView.getText())) {
            // The checks run in order and stop at the first failure: empty amount, unparsable
            // amount, missing subject, missing project.
            ToastUtils.showWithDuration(this, ResUtils.getString(R.string.please_input_amount), Toast.LENGTH_SHORT);
        } else {// 检查金额的正确性
            try {
                // The text is normalised by StringUtils and then parsed as a double. Any exception
                // from either step counts as a bad format and ends the method.
                Double.valueOf(StringUtils.normalizeAmount(amountView.getText().toString(), false));
            } catch (Exception e) {
                ToastUtils.showWithDuration(this, ResUtils.getString(R.string.please_input_correct_format), Toast.LENGTH_SHORT);
                
                return;
            }
            // 检查科目的正确性
            if (TextUtils.isEmpty(subjectId)) {
                ToastUtils.showWithDuration(this, ResUtils.getString(R.string.please_choose_subject), Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(projectId)) {
                ToastUtils.showWithDuration(this, ResUtils.getString(R.string.please_choose_project), Toast.LENGTH_SHORT);
            }
            
        }
    }
    
    /**
     * 显示项目选择的pickerview
     */
    private void showProjectPicker() {
        // A new picker view is inflated and the project list is fetched again each time. The wheel
        // is built only once the list arrives, so nothing is shown until the request succeeds.
        final View view = LayoutInflater.from(this).inflate(R.layout.popup_flower_chart_project_picker, null);
        final TextView ok = (TextView)view.findViewById(R.id.tv_ok);
        final TextView cancel = (TextView)view.findViewById(R.id.tv_cancel);
        final WheelView wheelView = (WheelView)view.findViewById(R.id.wv_project);
        final ArrayList<Object> items = new ArrayList<Object>();
        final ArrayList<SpinnerData> values = new ArrayList<SpinnerData>();
        recordApi.getProjectList(UserSession.getToken(), UserSession.getUserId(), new DataCallback<PersonalRecordProjectList>(this,
            PersonalRecordProjectList.class) {
            @Override
            public void onSuccess(PersonalRecordProjectList projectList, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                if (projectList != null && projectList.project_list != null) {
                    // items holds the raw project objects shown by the wheel and passed back to
                    // the listeners. values holds id and name pairs in the same order.
                    for (PersonalRecordProjectList.PersonalRecordProjectItem item : projectList.project_list) {
                        items.add(item);
                        values.add(new SpinnerData(item.id, item.name));
                    }
                }
                WheelAdapter wheelAdapter = new WheelAdapter(items, Margin.defaultMargin());
                wheelView.setWheelAdapter(wheelAdapter);
                // The wheel shows 5 rows, with bold 16sp text and a divider line.
                wheelView.setWheelSize(5);
                wheelView.setWheelData(items);
                wheelView.setDividerConfig(new WheelView.DividerConfig(Color.parseColor("#DADADA"), 1f, -50, 50));
                wheelView.setIsBold(true);
                wheelView.setTextSize(ResUtils.spToPx(16));
                // The starting row is always the first project; the range check keeps 0.
                int projectListPosition = 0;
                if ((projectListPosition < 0) || (projectListPosition >= values.size())) {
                    projectListPosition = 0;
                }
                final int selectedPosition = projectListPosition;
                
                wheelView.setSelection(selectedPosition);
                wheelView.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
                    
                    @Override
                    public void onItemClick(int position, Object o) {
                        
                    }
                });
                
                // The choice is written to projectView and projectId each time the wheel settles
                // on a row. OK and cancel both just dismiss, so a choice already made stays in
                // place after cancel.
                wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    
                    @Override
                    public void onItemSelected(int position, Object o) {
                        projectView.setText(((PersonalRecordProjectList.PersonalRecordProjectItem)o).name);
                        projectId = ((PersonalRecordProjectList.PersonalRecordProjectItem)o).id + "";
                    }
                });
                
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.popup_anim_style);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.update();
                popupWindow.showAtLocation(projectView, Gravity.DISPLAY_CLIP_VERTICAL, 0, 0);
                
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                
            }
            
            @Override
            public void onFailure(ResultException error, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                
            }
        });
        
    }
    
    /**
     * 显示科目选择的pickerview
     */
    private void showSubjectPicker() {
        // Uses the same picker layout and wheel setup as the project picker, filled from the
        // subject list.
        final View view = LayoutInflater.from(this).inflate(R.layout.popup_flower_chart_project_picker, null);
        final TextView ok = (TextView)view.findViewById(R.id.tv_ok);
        final TextView cancel = (TextView)view.findViewById(R.id.tv_cancel);
        final WheelView wheelView = (WheelView)view.findViewById(R.id.wv_project);
        final ArrayList<Object> items = new ArrayList<Object>();
        final ArrayList<SpinnerData> values = new ArrayList<SpinnerData>();
        
        recordApi.getSubjectList(UserSession.getToken(), UserSession.getUserId(), new DataCallback<PersonalRecordSubjectList>(this,
            PersonalRecordSubjectList.class) {
            @Override
            public void onSuccess(PersonalRecordSubjectList subjectList, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                if (subjectList != null && subjectList.subject_list != null) {
                    values.clear();
                    items.clear();
                    // items receives every subject, while values leaves out the subject whose id
                    // equals the current subjectId. Subjects that have children get an empty
                    // children list on their SpinnerData entry.
                    for (int i = 0; i < subjectList.subject_list.size(); i++) {
                        PersonalRecordSubjectList.PersonalRecordSubjectItem subjectItem = subjectList.subject_list.get(i);
                        items.add(subjectItem);
                        if (subjectItem.id.equals(subjectId)) {
                            continue;
                        }
                        SpinnerData data = new SpinnerData(subjectItem.id, subjectItem.name);
                        if ((subjectItem.children != null) && !subjectItem.children.isEmpty()) {
                            ArrayList<SpinnerData> children = new ArrayList<SpinnerData>();
                            data.setChildren(children);
                        }
                        values.add(data);
                    }
                }
                
                
                WheelAdapter wheelAdapter = new WheelAdapter(items, Margin.defaultMargin());
                wheelView.setWheelAdapter(wheelAdapter);
                wheelView.setWheelSize(5);
                wheelView.setWheelData(items);
                wheelView.setDividerConfig(new WheelView.DividerConfig(Color.parseColor("#DADADA"), 1f, -50, 50));
                wheelView.setIsBold(true);
                wheelView.setTextSize(ResUtils.spToPx(16));
                int projectListPosition = 0;
                // The starting row is the first values index whose content equals
                // subjectView.getText(), or 0 if none matches. That index is then applied to the
                // wheel, which is built from items.
                for (int i = 0; i < values.size(); i++) {
                    if (values.get(i).getContent().equals(subjectView.getText())) {
                        projectListPosition = i;
                        break;
                    }
                }
                if ((projectListPosition < 0) || (projectListPosition >= values.size())) {
                    projectListPosition = 0;
                }
                final int selectedPosition = projectListPosition;
                
                wheelView.setSelection(selectedPosition);
                wheelView.setOnWheelItemClickListener(new WheelView.OnWheelItemClickListener() {
                    
                    @Override
                    public void onItemClick(int position, Object o) {
                        
                    }
                });
                
                // The selected subject's name and id are written as the wheel moves; the buttons
                // below only close the popup.
                wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                    
                    @Override
                    public void onItemSelected(int position, Object o) {
                        subjectView.setText(((PersonalRecordSubjectList.PersonalRecordSubjectItem)o).name);
                        subjectId = ((PersonalRecordSubjectList.PersonalRecordSubjectItem)o).id + "";
                    }
                });
                
                final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.popup_anim_style);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.update();
                popupWindow.showAtLocation(projectView, Gravity.DISPLAY_CLIP_VERTICAL, 0, 0);
                
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
            }
            
            @Override
            public void onFailure(ResultException error, Call call, cn.weldato.lightning.domain.protocol.Response response) {
                
            }
        });
        
    }
    
    /**
     * 显示时间选择器样式
     */
    private void showDatePicker() {
        // Starts from the stored occur_time, or from today if it is empty. fillViews normally
        // fills it before this runs.
        DateTime initDate = null;
        if (TextUtils.isEmpty(confirmImage.occur_time)) {
            initDate = DateTime.today(TimeZone.getDefault());
        } else {
            initDate = new DateTime(confirmImage.occur_time);
        }
        // date4j months run 1 to 12, so one is subtracted for the picker's zero-based month.
        ContactChooserUtils.showDatePicker(this, initDate.getYear(), initDate.getMonth() - 1, initDate.getDay(), amountView,
            new ContactChooserUtils.DatePickerListener() {
                @Override
                public void onSelected(View view, String text, long time) {
                    // The picked date is shown as MM/dd/yyyy and stored in
                    // confirmImage.occur_time as YYYY-MM-DD.
                    String showed = DateUtils.format(time, "MM/dd/yyyy");
                    dateView.setText(showed);
                    confirmImage.occur_time = DateUtils.format(time, "yyyy-MM-dd");
                }
            });
    }
    
    private void showAmountInput() {
        // MyAmountInputLayout is handed amountView and edits it directly. The popup is transparent
        // and anchored to the bottom of the screen.
        popupWindow = new PopupWindow(new MyAmountInputLayout(this, amountView), ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAtLocation(amountView, Gravity.BOTTOM, 0, 0);
    }
    
    @Override
    public String titleText() {
        // Reads the receipt from the intent here; initNext and everything after it depend on this
        // having happened.
        confirmImage = (MultiRecordConfirmingList.ConfirmImage)getIntent().getSerializableExtra("confirmImage");
        return ResUtils.getString(R.string.receipt_record);
    }
}
