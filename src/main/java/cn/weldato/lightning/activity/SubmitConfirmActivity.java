/*
 * Confirms a pay step or a submit-confirm step for a payment. The intent extras read in titleText
 * decide whether action 11 (pay) or action 12 (submit with a VAT amount and scanned invoices) is
 * shown, and initNext builds the form from them. Picked photos arrive through the camera-helper
 * callbacks and are held by the photo list, which is linked to the invoice list only for action
 * 12. When an existing expense detail is passed, its invoice is preloaded and locked, and its id
 * is sent in place of the scanned invoice ids.
 */
package cn.weldato.lightning.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.interf.IAttachment;
import cn.weldato.lightning.domain.protocol.ExpenseDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.filter.AmountInputFilter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.InvoiceScanListRecyclerView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PhotoAddRecyclerView;

import de.ecotastic.android.camerautil.lib.CameraIntentHelperActivity;

import java.util.ArrayList;
import java.util.List;

public class SubmitConfirmActivity extends CameraIntentHelperActivity implements View.OnClickListener {


    /**
     * Intent extra keys: KEY_EXPENSE_DATA carries a serialized ExpenseDetail, and the others carry
     * an int action id, a comment string and an int payment id.
     */
    public static final String KEY_ACTION_ID = "INTENT_ACTION_ID";

    public static final String KEY_COMMENT = "INTENT_COMMENT";

    public static final String KEY_PAYMENT_ID = "intent_payment_id";

    public static final String KEY_EXPENSE_DATA = "INTENT_EXPENSE_DATA";

    private TextView saveButton;

    private int paymentId;
    private int actionId;
    private String comment;
    private EditText commentEdit;
    NewProgressView progress;
    private InvoiceScanListRecyclerView invoiceList;
    PhotoAddRecyclerView photoList;
    EditText vatEdit;

    ExpenseDetailData.ExpenseDetail expenseDetail;

    /**
     * Depends on titleText having already read the intent extras, because actionId and comment
     * choose the button text, the VAT row and the photo list setup here.
     */
    @Override
    public void initNext() {
        View contentView = View.inflate(this, R.layout.activity_submit_confirm, null);
        fl_content.addView(contentView);
        commentEdit = (EditText) fl_content.findViewById(R.id.et_other_intro);
        commentEdit.setText(comment);

        saveButton = (TextView) fl_content.findViewById(R.id.but_save);
        saveButton.setText(getActionText());

        vatEdit = (EditText) fl_content.findViewById(R.id.et_vat);
        // AmountInputFilter filters every edit of the VAT field, and the field is also overwritten
        // whenever the invoice list reports a new total.
        vatEdit.setFilters(new InputFilter[]{new AmountInputFilter()});

        progress = new NewProgressView(this);
        fl_content.addView(progress);

        saveButton.setOnClickListener(this);

        View vatView = fl_content.findViewById(R.id.ll_vat_amount);
        // The VAT row is visible only for action 12; for 11 or any other id it is gone, and submit
        // then sends no VAT amount.
        vatView.setVisibility(actionId == 12 ? View.VISIBLE : View.GONE);

        invoiceList = (InvoiceScanListRecyclerView) fl_content.findViewById(R.id.rv_vat_detail);
        // Each new total from the invoice list is written into the VAT field, replacing whatever
        // amount the user had typed there.
        invoiceList.setAmountChangeListener(new InvoiceScanListRecyclerView.AmountChangeListener() {
            @Override
            public void onAmountChanged(String totalAmount) {
                vatEdit.setText(totalAmount);
            }
        });
        photoList = (PhotoAddRecyclerView) fl_content.findViewById(R.id.rv);
        // an existing expense was passed in
        if (expenseDetail != null) {
            if (expenseDetail.invoice != null) {
                // The existing expense's invoice is added straight into the list's items, and the
                // total is then recomputed.
                invoiceList.items.add(expenseDetail.invoice);
                invoiceList.updateTotalAmount();
                //用户不能再进行操作
                invoiceList.setTouchEnabled(false);
            }
            if (expenseDetail.attachments != null) {
                StringUtils.convertAttachments(expenseDetail.attachments, new StringUtils.StringConverter() {
                    @Override
                    public String convert(IAttachment attachment) {
                        return attachment.getUri();
                    }
                });
            }
        }
        // The second setup argument is 3 only for a new submit-confirm; it is -1 when an existing
        // expense is given or when the action is not 12. Only action 12 passes the invoice list to
        // the photo list.
        if (actionId == 12) {
            photoList.setup(invoiceList, expenseDetail!=null?-1:3, this, progress);
        } else {
            photoList.setup(null, -1, this, progress);
        }
    }


    /**
     * Stores all four intent extras in fields before returning the title, so it must run before
     * initNext. A missing int extra becomes -1, and actionId -1 gives an empty title and empty
     * button text.
     */
    @Override
    public String titleText() {
        paymentId = getIntent().getIntExtra(KEY_PAYMENT_ID, -1);
        actionId = getIntent().getIntExtra(KEY_ACTION_ID, -1);
        comment = getIntent().getStringExtra(KEY_COMMENT);
        expenseDetail = (ExpenseDetailData.ExpenseDetail) getIntent().getSerializableExtra(KEY_EXPENSE_DATA);
        return getActionText();

    }

    @android.support.annotation.NonNull
    private String getActionText() {
        if (actionId == 12) {
            return ResUtils.getString(R.string.submit_confirm);
        } else if (actionId == 11) {
            return ResUtils.getString(R.string.pay);
        } else {
            return "";
        }
    }


    /**
     * Camera-helper callbacks are forwarded unchanged to the photo list, which owns the picked
     * images.
     */
    @Override
    protected void onPhotoPicked(List<String> images) {
        photoList.addPhotos(images);
    }

    @Override
    protected void onPhotoUriFound(boolean haveBeenDeleted) {
        photoList.onPhotoUriFound(haveBeenDeleted);
    }

    @Override
    protected void onPhotoUriNotFound() {
        photoList.onPhotoUriNotFound();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_save:
                submit();
                break;
        }
    }

    /**
     * Rejects more than nine photos before any request is made; with ten images only the message
     * is shown.
     */
    private void submit() {
        if (photoList.getImgs().size() > 9) {
            progress.showMessage(ResUtils.getString(R.string.img_max_nine));
            return;
        }
        // submitType follows actionId: 11 gives 1, 12 gives 2, and any other id gives -1. A new
        // submit-confirm sends its scanned invoice ids with a null expense id. When an existing
        // expense was passed, the id list is emptied and that expense's id is sent instead.
        int submitType = -1;
        List<Integer> mInvoiceids = new ArrayList<>();
        if (actionId == 11) {
            submitType = 1;
        } else if (actionId == 12) {
            submitType = 2;
            mInvoiceids.addAll(invoiceList.getInvoiceIdNs());
            if (expenseDetail != null) {
                mInvoiceids.clear();
            }
        }
        String vatAmount = null;
        if (actionId == 12) {
            vatAmount = vatEdit.getText().toString();
        }
        // The fifth argument is always null. Only a successful response whose needProcess() is
        // true posts the payment event and calls UnReadMessageUtils.minusPayment.
        ApiClient.getSubmitService().submit(submitType, paymentId, actionId, mInvoiceids, null, commentEdit.getText().toString(), photoList.getImgs()
                , vatAmount, (expenseDetail!=null?expenseDetail.id:null), new InstantResponseHandler<Response>(progress, Response.class) {
                    @Override
                    public void onInstantSuccess(Response response) {
                        if (response.needProcess()) {
                            EventBusProxy.postPayment();
                            UnReadMessageUtils.minusPayment();
                        }
                    }
                });
    }

}
