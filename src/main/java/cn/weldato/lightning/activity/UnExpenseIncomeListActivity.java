/*
 * Lists unconfirmed expenses (type 0) or unconfirmed incomes (type 1) on top of ListBaseActivity,
 * which supplies items, adapter, refreshLayout, progressView and the paging helpers. titleText
 * reads the type, loadData fetches the matching list, and bindViewHolder binds each row by the
 * item's own type. A title button toggles an edit mode that shows row checkboxes and swaps the
 * share button for a confirm button. Confirming sends the checked ids and removes those rows on
 * success, and event code 46 on the default EventBus triggers a refresh.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.activity.earnings.EarningAddActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.interf.IExpenseIncomeListItem;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.UnexpenseData;
import cn.weldato.lightning.domain.protocol.UnincomeData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UnExpenseIncomeListActivity extends ListBaseActivity<IExpenseIncomeListItem> implements View.OnClickListener {

    public static final String KEY_TYPE = "INTENT_TYPE";

    View bottomArea;
    private StokeGreenButton saveContinueButton;
    private StokeGreenButton shareButton;
    /**
     * editMode controls checkbox visibility in every row and which bottom button is shown. type is
     * 0 for expenses and 1 for incomes and is read in titleText.
     */
    boolean editMode = false;
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the activity's lifetime and is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventBusObject object) {
        // Event code 46 refreshes the list through refreshLayout; all other codes are ignored.
        if (object.eventCode == 46) {
            refreshLayout.refresh(true, true);

        }
    }

    @Override
    public void initNext() {
        // The base setup runs first so that refreshLayout, progressView and adapter exist before
        // they are moved and observed below.
        super.initNext();
        MobclickAgent.onEvent(this, "unacknowledgedList");
        title_view.setRightTopFirstText(ResUtils.getString(R.string.choose));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling redraws every row, since each bind reads editMode to show or hide its
                // checkbox, and the title text switches between choose and cancel. Checked flags
                // on the items persist across toggles.
                editMode = !editMode;
                adapter.notifyDataSetChanged();
                if (editMode) {
                    title_view.setRightTopFirstText(ResUtils.getString(R.string.cancel));
                } else {
                    title_view.setRightTopFirstText(ResUtils.getString(R.string.choose));
                }
                updateButtons();
            }
        });

        View contentView = View.inflate(this, R.layout.activity_unexpense_list, null);
        ViewGroup centerArea = (ViewGroup) contentView.findViewById(R.id.fl_center_area);
        bottomArea = contentView.findViewById(R.id.ll_bottom_area);
        bottomArea.setVisibility(View.VISIBLE);
        saveContinueButton = (StokeGreenButton) contentView.findViewById(R.id.cpb_save_continue);
        shareButton = (StokeGreenButton) contentView.findViewById(R.id.cpb_share);
        updateButtons();
        saveContinueButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // refreshLayout moves from fl_content into the centre area of the new layout. progressView
        // is removed and re-added so it becomes the last child and stays above the content.
        fl_content.removeView(refreshLayout);
        centerArea.addView(refreshLayout);
        fl_content.addView(contentView);
        fl_content.removeView(progressView);
        fl_content.addView(progressView);
        setupLayoutListener();

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

            }
        });
    }


    /**
     * Returns the checked items in list order as a new list, which is empty when nothing is
     * checked.
     */
    public List<IExpenseIncomeListItem> getCheckedItems() {
        List<IExpenseIncomeListItem> newItems = new ArrayList<>();
        for (IExpenseIncomeListItem item : items) {
            if (item.isChecked()) {
                newItems.add(item);
            }
        }
        return newItems;
    }

    private void setupLayoutListener() {
        // With layout watching enabled, every global layout pass rewrites both button texts, so
        // text set elsewhere is replaced at the next layout.
        if (AppConfig.isLayoutWatchEnabled()) {
            fl_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    saveContinueButton.setText(ResUtils.getString(R.string.continue_record));
                    shareButton.setText(ResUtils.getString(R.string.save));
                }
            });
        }
    }

    /**
     * Edit mode shows only the confirm button; otherwise only the share button is shown.
     */
    final void updateButtons() {
        if (editMode) {
            saveContinueButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        } else {
            saveContinueButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void loadData() {
        // Any type other than 0 or 1 loads nothing. updateData runs only for non-null results,
        // while onBottomReached always receives the response.
        if (type == 1) {
            ApiClient.getIncomeService().getList(new InstantResponseHandler<UnincomeData>(progressView, UnincomeData.class) {
                @Override
                public void onInstantSuccess(UnincomeData data) {
                    if (data.getResults() != null) {
                        updateData(data);
                    }
                    onBottomReached(data);
                }
            });
        } else if (type == 0) {
            ApiClient.getExpenseService().getList(new InstantResponseHandler<UnexpenseData>(progressView, UnexpenseData.class) {
                @Override
                public void onInstantSuccess(UnexpenseData data) {
                    if (data.getResults() != null) {
                        updateData(data);
                    }
                    onBottomReached(data);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(this, R.layout.rv_item_unexpense, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        IExpenseIncomeListItem listItem = items.get(position);
        // Items carry their own type: 0 is bound as an expense, and any other value is cast to an
        // income.
        if(listItem.getType() == 0){
            viewHolder.bindExpense((UnexpenseData.UnExpense)listItem);
        }else{
            viewHolder.bindIncome((UnincomeData.UnIncome)listItem);
        }
    }


    @Override
    public String titleText() {

        // A missing extra defaults to 0, which selects the expense list.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        if (type == 1) {
            return ResUtils.getString(R.string.unconfirmed_income);
        } else {
            return ResUtils.getString(R.string.unconfirmed_expense);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_save_continue:
                submitSelected();
                break;
            case R.id.cpb_share:
                StringUtils.share(this.progressView, this);
                break;
        }
    }
    /**
     * Sends the ids of the checked items to the confirm endpoint for the current type, which is an
     * empty id list when nothing is checked. On success, items equal to the checked ones are
     * removed and the whole list is redrawn.
     */
    private void submitSelected() {
        List<Integer> ids = new ArrayList<>();
        final List<IExpenseIncomeListItem> newItems = getCheckedItems();
        for(IExpenseIncomeListItem item:newItems){
            ids.add(item.getId());
        }
        if (type == 0) {
            ApiClient.getExpenseService().confirm(ids, new InstantResponseHandler<Response>(progressView, Response.class) {
                @Override
                public void onInstantSuccess(Response response) {
                    items.removeAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            });
        } else if (type == 1) {
            ApiClient.getIncomeService().confirm(ids, new InstantResponseHandler<Response>(progressView, Response.class) {
                @Override
                public void onInstantSuccess(Response response) {
                    items.removeAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }



    /**
     * One holder serves both kinds of row, and its listeners are reassigned on every bind because
     * a recycled holder may have shown a different item.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View checkBox;
        private final TextView companyText;
        private final TextView amountText;
        private final View contentArea;
        private final TextView einvoiceText;
        private final TextView specialText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.v_checker);
            companyText = (TextView) itemView.findViewById(R.id.tv_invoicer);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            contentArea = itemView.findViewById(R.id.rl_content_area);
            einvoiceText = (TextView) itemView.findViewById(R.id.v_dianzi);
            specialText = (TextView) itemView.findViewById(R.id.v_special);

        }

        public void bindExpense(final UnexpenseData.UnExpense unExpense){
            // The checkbox shows only in edit mode and mirrors the item's isChecked flag. A tap
            // flips the flag and rebinds just that row, found by indexOf.
            checkBox.setVisibility(editMode? View.VISIBLE: View.GONE);
            checkBox.setSelected(unExpense.isChecked);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unExpense.isChecked = !unExpense.isChecked;
                    adapter.notifyItemChanged(items.indexOf(unExpense));
                }
            });
            // Each badge shows only when its flag equals 1; any other value hides it.
            einvoiceText.setVisibility(unExpense.is_einvoice == 1 ? View.VISIBLE : View.GONE);
            specialText.setVisibility(unExpense.is_special == 1 ? View.VISIBLE : View.GONE);
            companyText.setText(ResUtils.getString(R.string.seller) + ":" + StringUtils.safeString(unExpense.issuer_company_name));
            // The amount text is the "￥" prefix followed by the output of
            // StringUtils.formatAmount.
            amountText.setText("￥" + StringUtils.formatAmount(unExpense.amount));

            contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row body opens the expense through Router.goExpense, whether or
                    // not edit mode is on.
                    Router.goExpense(UnExpenseIncomeListActivity.this, unExpense);
                }
            });
        }
        public void bindIncome(final UnincomeData.UnIncome unIncome){
            checkBox.setVisibility(editMode? View.VISIBLE: View.GONE);
            checkBox.setSelected(unIncome.isChecked);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unIncome.isChecked = !unIncome.isChecked;
                    adapter.notifyItemChanged(items.indexOf(unIncome));
                }
            });
            // Income rows never show the e-invoice or special badges, so both are hidden
            // explicitly to clear any state left by an expense row bound earlier.
            einvoiceText.setVisibility(View.GONE);
            specialText.setVisibility(View.GONE);


            // Incomes are labelled with the buyer string and the receiver company name, passed
            // through safeString.
            companyText.setText(ResUtils.getString(R.string.buyer) + ":" + StringUtils.safeString(unIncome.receiver_company_name));
            amountText.setText("￥" + StringUtils.formatAmount(unIncome.amount));

            contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an income row opens EarningAddActivity with the income under
                    // UNINCOME_EXTRA, the same key the detail screen uses for action 5.
                    Intent intent = new Intent(UnExpenseIncomeListActivity.this, EarningAddActivity.class);
                    intent.putExtra(EarningAddActivity.UNINCOME_EXTRA, unIncome);
                    startActivity(intent);
                }
            });
        }
    }

}
