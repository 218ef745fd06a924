/*
 * Shows one unconfirmed expense or one unconfirmed income, chosen by which id extra titleText
 * finds, in a layout bound through ExpenseDetailBinding. initNext sets the labels for that kind,
 * prepares the attachment list and starts the detail request. The response fills the binding and
 * the shared attachments list, shows an e-invoice card when an invoice is present, and lays out
 * action buttons when the record may be altered. Those buttons open follow-up screens that carry
 * the detail object. The screen stays registered with the default EventBus for its lifetime and
 * closes itself on event code 45.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.earnings.EarningAddActivity;
import cn.weldato.lightning.activity.payments.local.PaymentApplyAddActivity;
import cn.weldato.lightning.adapter.attachment.AttachmentAdapter;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.databinding.ExpenseDetailBinding;
import cn.weldato.lightning.domain.interf.IAttachment;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ExpenseDetailData;
import cn.weldato.lightning.domain.protocol.UnIncomeDetailData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UnExpenseIncomeDetailActivity extends RightDragBackBaseActivity {

    /**
     * Intent extra keys for the int ids. When both are present, titleText and loadDetail take the
     * expense id, while the labels in initNext follow the income id.
     */
    public static final String KEY_EXPENSE_ID = "INTENT_EXPENSE_ID";

    public static final String KEY_INCOME_ID = "INTENT_INCOME_ID";

    /**
     * Holds 0 until titleText reads the extra; after that, -1 means no expense was requested.
     */
    private int expenseId;
    private NewProgressView progress;
    View einvoiceView;
    View attachmentArea;
    AttachmentAdapter attachmentAdapter;
    View attachmentEmpty;
    private View einvoiceArea;
    LinearLayout bottomArea;
    private View detailView;
    ExpenseDetailBinding binding;
    TextView invoiceContentText;
    TextView invoiceAmountText;
    private TextView infoText;
    private TextView customerInfoText;
    /**
     * The attachment adapter is built from this list, and loadDetail refills it in place before
     * notifying the adapter.
     */
    public List<IAttachment> attachments = new ArrayList<>();
    /**
     * -1 means no income was requested; titleText sets this from the intent.
     */
    private int incomeId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; while registered, onEventMainThread
        // receives every EventBusObject posted to the default bus.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //working for EventBus
    public void onEventMainThread(EventBusObject object) {
        // Event code 45 closes this detail screen; all other codes are ignored.
        if (object.eventCode == 45) {
            finish();
        }
    }

    @Override
    public void initNext() {
        detailView = View.inflate(this, R.layout.activity_expense_detail, null);
        binding = android.databinding.DataBindingUtil.bind(detailView);
        // A null detail is bound first so the layout renders empty until the request returns and
        // loadDetail sets the real expense or income detail.
        binding.setExpenseDetail((ExpenseDetailData.ExpenseDetail)null);


        fl_content.addView(detailView);
        progress = new NewProgressView(this);
        // The progress view is added after the detail view so that it is drawn above it.
        fl_content.addView(progress);

        einvoiceView = fl_content.findViewById(R.id.ll_view_einvoice);
        attachmentArea = fl_content.findViewById(R.id.fl_attachment_area);

        attachmentEmpty = fl_content.findViewById(R.id.tv_attachment_empty);

        einvoiceArea = fl_content.findViewById(R.id.fl_view_einvoice_area);
        bottomArea = (LinearLayout) fl_content.findViewById(R.id.ll_bottom_area);

        invoiceContentText = (TextView) fl_content.findViewById(R.id.tv_invoice_content);
        invoiceAmountText = (TextView) fl_content.findViewById(R.id.tv_invoice_amount);
        infoText = (TextView) fl_content.findViewById(R.id.tv_info);
        customerInfoText = (TextView) fl_content.findViewById(R.id.tv_customer_info);

        // Income is checked before expense here. An income gets payment labels with a "￥0.00"
        // amount placeholder, and an expense gets invoice labels with the same placeholder. With
        // neither id, the layout's own texts remain.
        if(incomeId!=-1){
            infoText.setText(ResUtils.getString(R.string.pay_info2));
            customerInfoText.setText(ResUtils.getString(R.string.payer_info));
            invoiceContentText.setText(StringUtils.labelWithValue(ResUtils.getString(R.string.pa_amount2),"￥0.00"));
            invoiceAmountText.setText(ResUtils.getString(R.string.pay_date)+":");
        }else if(expenseId!= -1){
            invoiceContentText.setText(ResUtils.getString(R.string.invoice_content)+":");
            invoiceAmountText.setText(StringUtils.labelWithValue(ResUtils.getString(R.string.invoice_amount2)+":","￥0.00"));
        }
        // The attachment adapter must exist before loadDetail, because the success callbacks
        // notify it.
        setupAttachments();
        loadDetail();


    }

    private void setupAttachments() {
        RecyclerView attachmentRv = (RecyclerView) fl_content.findViewById(R.id.rv_attachment);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // With auto-measure on and nested scrolling off, the list measures its rows and takes no
        // part in nested scrolling.
        manager.setAutoMeasureEnabled(true);
        attachmentRv.setNestedScrollingEnabled(false);
        attachmentRv.setLayoutManager(manager);
        attachmentRv.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        attachmentAdapter = new AttachmentAdapter<>(attachments, progress, false);
        attachmentRv.setAdapter(attachmentAdapter);
        // Every kind of adapter change re-checks the shared list, so the empty label shows
        // whenever attachments is empty, for example after a load that returns no attachments.
        attachmentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshAttachmentEmpty();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                refreshAttachmentEmpty();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                refreshAttachmentEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshAttachmentEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshAttachmentEmpty();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                refreshAttachmentEmpty();
            }

            private void refreshAttachmentEmpty() {
                attachmentEmpty.setVisibility(attachments.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadDetail() {
        // The expense id takes priority. The income detail is requested only when the expense id
        // is -1, and when both are -1 nothing is loaded.
        if (expenseId != -1) {
            ApiClient.getExpenseService().getDetail(expenseId,
                    new InstantResponseHandler<ExpenseDetailData>(progress, ExpenseDetailData.class) {
                        @Override
                        public void onInstantSuccess(ExpenseDetailData data) {
                            binding.setExpenseDetail(data.detail);
                            // An attached invoice is shown through EinvoiceViewHolder with its
                            // status hidden, and the bottom area is hidden.
                            if (data.detail.invoice != null) {
                                EinvoiceViewHolder viewHolder = new EinvoiceViewHolder(einvoiceView);
                                viewHolder.bind(data.detail.invoice);
                                viewHolder.hideStatus();
                                bottomArea.setVisibility(View.GONE);
                            }
                            // Only an expense that may be altered gets its actions laid out in the
                            // bottom area, each click routed to handleExpenseAction with this same
                            // detail; otherwise the bottom area is hidden.
                            if (data.detail.can_alter_expense) {
                                LayoutFactory.setupLayout(bottomArea, data.detail.actions, new LayoutFactory
                                        .ActionClickHandler<ExpenseDetailData.ExpenseDetail>(data.detail) {
                                    @Override
                                    public void onActionClick(ExpenseDetailData.ExpenseDetail expenseDetail, Action action) {
                                        handleExpenseAction(expenseDetail, action);
                                    }
                                });
                            } else {
                                bottomArea.setVisibility(View.GONE);
                            }
                            // Attachments are replaced rather than appended, so a reload does not
                            // duplicate them.
                            attachments.clear();
                            attachments.addAll(data.detail.attachments);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    });
        } else if (incomeId != -1) {
            // Mirrors the expense branch, using the income detail, can_alter_unincome and
            // handleIncomeAction.
            ApiClient.getIncomeService().getDetail(incomeId, new InstantResponseHandler<UnIncomeDetailData>(progress, UnIncomeDetailData.class) {
                @Override
                public void onInstantSuccess(final UnIncomeDetailData data) {
                    binding.setIncomeDetail(data.detail);

                    if (data.detail.invoice != null) {
                        EinvoiceViewHolder viewHolder = new EinvoiceViewHolder(einvoiceView);
                        viewHolder.bind(data.detail.invoice);
                        viewHolder.hideStatus();
                        bottomArea.setVisibility(View.GONE);
                    }
                    if (data.detail.can_alter_unincome) {
                        LayoutFactory.setupLayout(bottomArea, data.detail.actions, new LayoutFactory.ActionClickHandler<UnIncomeDetailData.UnIncomeDetail>(data.detail) {
                            @Override
                            public void onActionClick(UnIncomeDetailData.UnIncomeDetail dataT, Action action) {
                                handleIncomeAction(dataT, action);
                            }
                        });
                    } else {
                        bottomArea.setVisibility(View.GONE);
                    }
                    attachments.clear();
                    attachments.addAll(data.detail.attachments);
                    attachmentAdapter.notifyDataSetChanged();

                }
            });

        }
    }

    /**
     * Action 5 opens EarningAddActivity and action 6 opens EarningOngoingActivity, both carrying
     * the income detail; any other action id does nothing.
     */
    private void handleIncomeAction(UnIncomeDetailData.UnIncomeDetail incomeDetail, Action action) {
        if (action.id == 5) {
            Intent intent = new Intent(this, EarningAddActivity.class);
            intent.putExtra(EarningAddActivity.UNINCOME_EXTRA, incomeDetail);
            startActivity(intent);
        } else if (action.id == 6) {
            Intent intent = new Intent(this, EarningOngoingActivity.class);
            intent.putExtra("INTENT_UNINCOME", incomeDetail);
            startActivity(intent);
        }
    }

    /**
     * Action 2 opens ReceiptRecordActivity with view 2, using state 7 when the expense has an
     * invoice and state 0 when it has none. Action 4 opens ExpensePaymentSubmitAcitvity and action
     * 3 opens PaymentApplyAddActivity. Every branch passes the detail under "INTENT_EXPENSE_DATA",
     * the same key that SubmitConfirmActivity reads, and other ids are ignored.
     */
    private void handleExpenseAction(ExpenseDetailData.ExpenseDetail expenseDetail, Action action) {
        if (action.id == 2) {
            Intent intent = new Intent(this, ReceiptRecordActivity.class);
            intent.putExtra("view", 2);
            if (expenseDetail.invoice != null) {
                intent.putExtra("state", 7);
                intent.putExtra("INTENT_EXPENSE_DATA", expenseDetail);
            } else {
                intent.putExtra("state", 0);
                intent.putExtra("INTENT_EXPENSE_DATA", expenseDetail);
            }
            startActivity(intent);
        } else if (action.id == 4) {

            Intent intent = new Intent(this, ExpensePaymentSubmitAcitvity.class);
            intent.putExtra("INTENT_EXPENSE_DATA", expenseDetail);
            startActivity(intent);

        } else if (action.id == 3) {

            Intent intent = new Intent(this, PaymentApplyAddActivity.class);
            intent.putExtra("INTENT_EXPENSE_DATA", expenseDetail);
            startActivity(intent);

        }
    }

    /**
     * Reads both ids before initNext uses them. The unconfirmed-expense title also serves as the
     * fallback when neither extra is present.
     */
    @Override
    public String titleText() {
        expenseId = getIntent().getIntExtra(KEY_EXPENSE_ID, -1);
        incomeId = getIntent().getIntExtra(KEY_INCOME_ID, -1);
        if (expenseId != -1) {
            return ResUtils.getString(R.string.unconfirmed_expense_detail);
        } else if (incomeId != -1) {
            return ResUtils.getString(R.string.unconfirmed_income);
        }
        return ResUtils.getString(R.string.unconfirmed_expense_detail);
    }


}
