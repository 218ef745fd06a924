/*
 * A vertical list of scanned invoice results that fill in as scans arrive and keeps a running
 * total of the se field. startScan records a category and opens the scanning activity. While the
 * view is attached, it receives scan events through EventBus and appends each one whose type
 * matches that category, or replaces the whole list with it in replace mode. An adapter observer
 * recomputes the total after every insert or removal and passes it to the listener as a string.
 * Each row's delete button and the horizontal swipe check both follow deleteVisible, which
 * setTouchEnabled switches.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.QrCodeScanActivity;
import cn.weldato.lightning.domain.eventobj.JiaopiaoVatScanNewData;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.touch.TouchSwipeListener;
import cn.weldato.lightning.utils.PopupUtils;
import cn.weldato.lightning.utils.ResUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

public class InvoiceScanListRecyclerView extends RecyclerView {

    /**
     * This public list backs the adapter directly. Changes made to it from outside send no notify
     * calls and do not update the total.
     */
    public List<VatScanResultData.Data> items = new ArrayList<>();
    TouchSwipeListener touchListener;
    public InvoiceAdapter adapter;
    /**
     * At -1 no scan has been started yet. Only events whose vatScanType equals this value are
     * accepted.
     */
    private int scanCategory = -1;
    /**
     * Once setReplaceMode is called, this stays true; nothing in the view sets it back.
     */
    private boolean replaceMode = false;
    private AmountChangeListener amountListener;
    private boolean deleteVisible = true;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, so events posted while the view is detached are not
        // delivered here. EventBus calls onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public interface AmountChangeListener{
        void onAmountChanged(String amount);
    }


    public void onEventMainThread(JiaopiaoVatScanNewData data){
        if(data != null && data.vatScanType == scanCategory){
            if(replaceMode){
                adapter.replaceItem(data.data);
            }else{
                adapter.addItem(data.data);
            }
        }
    }

    public void startScan(int category){

        // The category is also sent to the activity as an intent extra.
        scanCategory = category;//如果不设置category，添加发票时就无法实时显示

        Intent intent = new Intent(getContext(), QrCodeScanActivity.class);
        intent.putExtra("INTENT_CATEGORY", category);
        intent.putExtra("INTENT_VAT_SCAN", true);
        getContext().startActivity(intent);
    }

    public InvoiceScanListRecyclerView(Context context) {
        this(context, null);
    }

    public InvoiceScanListRecyclerView(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public InvoiceScanListRecyclerView(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the list size itself to all its rows when its height is wrap_content.
        // With nested scrolling off, an enclosing scroller handles the scrolling.
        layoutManager.setAutoMeasureEnabled(true);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        adapter = new InvoiceAdapter();
        FadeInAnimator animator = new FadeInAnimator();
        setItemAnimator(animator);
        setAdapter(adapter);

        // Only insert and remove notices trigger a recount. The notifyDataSetChanged calls used
        // for touch toggling and swipes do not.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateTotalAmount();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateTotalAmount();
            }
        });

        touchListener = new TouchSwipeListener.Builder(this, new TouchSwipeListener.CanScrollHorzChecker() {
            @Override
            public boolean canScrollHorizontally(int direction) {
                // Horizontal swipes are allowed in either direction exactly while the delete
                // buttons are shown.
                if (deleteVisible) {
                    return true;
                } else {
                    return false;
                }
            }
        }).setEnabled(false).setSwipeListener(new TouchSwipeListener.SwipeListener() {
            @Override
            public void onSwip(int x, int y) {
            }

            @Override
            public void onSwipeDirectionChanged(int oldDirection, int newDirection) {
                if (oldDirection != newDirection) {
                    // Every row is rebound when the swipe direction changes.
                    adapter.notifyDataSetChanged();
                }
            }
        }).setConfig(new TouchSwipeListener.Config() {

        }).build();
        setOnTouchListener(touchListener);
    }

    /**
     * Both branches rebind every row, so the delete buttons appear or disappear at once to match
     * deleteVisible.
     */
    public void setTouchEnabled(boolean enabled) {
        if (enabled) {
            setOnTouchListener(touchListener);
            deleteVisible = true;
            adapter.notifyDataSetChanged();
        } else {
            setOnTouchListener(null);
            deleteVisible = false;
            adapter.notifyDataSetChanged();
        }
    }

    public void updateTotalAmount() {

        double totalAmount = 0.00;

        // A value that cannot be parsed, including the empty string that bindData puts in place of
        // a missing se, throws and adds nothing. For example, "12.5" and "" give "12.5", and an
        // empty list gives "0.0".
        for (VatScanResultData.Data data : items) {
            try {
                totalAmount += Double.valueOf(data.se);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (amountListener != null) {
            amountListener.onAmountChanged("" + totalAmount);
        }
    }

    class InvoiceAdapter extends RecyclerView.Adapter {

        private InvoiceAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((InvoiceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public InvoiceViewHolder createHolder(ViewGroup parent, int viewType) {
            // A view inflated without a parent loses its XML root layout params, so full-width,
            // wrap-content params are set by hand.
            View inflate = View.inflate(parent.getContext(), R.layout.view_receipt_record_vat_scan, null);
            inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            InvoiceViewHolder holder = new InvoiceViewHolder(inflate);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void bindHolder(InvoiceViewHolder holder, int position) {

            VatScanResultData.Data data = items.get(position);
            holder.bindData(data);

        }

        public void addItem(VatScanResultData.Data item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        public void replaceItem(VatScanResultData.Data item) {
            // The removal notice is sent before the list is cleared, and the observer runs at
            // once. The listener therefore gets the old total first, then the new item's amount
            // after the insert.
            notifyItemRangeRemoved(0, items.size());
            items.clear();
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        public void removeItem(VatScanResultData.Data item) {
            // Only the first matching element is removed. If the item is not found, the method
            // does nothing.
            int index = items.indexOf(item);
            if (index != -1) {
                items.remove(index);
                notifyItemRemoved(index);
            }
        }

    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {
        public InvoiceViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(final VatScanResultData.Data data) {

            View inflate = itemView;
            // A recycled row may have been hidden by its delete click, so it is made visible again
            // on each bind.
            inflate.setVisibility(View.VISIBLE);

            TextView invoiceCode = (TextView) inflate.findViewById(R.id.tv_invoice_code);
            TextView invoiceNum = (TextView) inflate.findViewById(R.id.tv_invoice_num);
            TextView verifyCode = (TextView) inflate.findViewById(R.id.tv_verify_code);
            TextView invoiceDate = (TextView) inflate.findViewById(R.id.tv_invoice_date);
            TextView buyer = (TextView) inflate.findViewById(R.id.tv_buyer);
            TextView seller = (TextView) inflate.findViewById(R.id.tv_seller);
            TextView amount = (TextView) inflate.findViewById(R.id.tv_amount);
            TextView vat = (TextView) inflate.findViewById(R.id.tv_vat);
            TextView invoiceType = (TextView) inflate.findViewById(R.id.tv_invoice_type);
            View open = inflate.findViewById(R.id.tv_open);
            View delete = inflate.findViewById(R.id.iv_delete);

            delete.setVisibility(deleteVisible ? VISIBLE : GONE);

            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is removed by its bound object, not by position, so the click still
                    // works after other rows have moved.
                    adapter.removeItem(data);
                    v.setVisibility(GONE);
                }
            });

            // These lines write back into the shared item in items, so after the first bind every
            // missing field is an empty string. Because of this, the se values of rows that have
            // been shown are never null when the total is computed.
            data.fpdm = TextUtils.isEmpty(data.fpdm) ? "" : data.fpdm;
            data.fphm = TextUtils.isEmpty(data.fphm) ? "" : data.fphm;
            data.jym = TextUtils.isEmpty(data.jym) ? "" : data.jym;
            data.kprq = TextUtils.isEmpty(data.kprq) ? "" : data.kprq;
            data.gfmc = TextUtils.isEmpty(data.gfmc) ? "" : data.gfmc;
            data.xfmc = TextUtils.isEmpty(data.xfmc) ? "" : data.xfmc;
            data.je = TextUtils.isEmpty(data.je) ? "" : data.je;
            data.se = TextUtils.isEmpty(data.se) ? "" : data.se;
            data.fpzl = TextUtils.isEmpty(data.fpzl) ? "" : data.fpzl;

            invoiceType.setText(data.fpzl);
            invoiceCode.setText(ResUtils.getString(R.string.invoice_code) + ":" + data.fpdm);
            invoiceNum.setText(ResUtils.getString(R.string.invoice_num) + ":" + data.fphm);
            verifyCode.setText(ResUtils.getString(R.string.verify_code_2) + ":" + data.jym);
            invoiceDate.setText(ResUtils.getString(R.string.open_invoice_date) + ":" + data.kprq);
            buyer.setText(ResUtils.getString(R.string.buyer) + ":" + data.gfmc);
            seller.setText(ResUtils.getString(R.string.seller) + ":" + data.xfmc);

            SpannableStringBuilder first = new SpannableStringBuilder(ResUtils.getString(R.string.total_amount1));
            first.append(":");
            // jshj is not normalised like the fields above; a null here is shown as an empty
            // string.
            SpannableString second = new SpannableString(data.jshj == null ? "" : data.jshj);
            second.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.mainInfoTipColor)), 0, second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            first.append(second);
            amount.setText(first);

            SpannableStringBuilder tv3First = new SpannableStringBuilder(ResUtils.getString(R.string.vat_amount));
            tv3First.append(":");
            // se needs no null check here, because it was normalised above.
            SpannableString tv3Second = new SpannableString(data.se);
            tv3Second.setSpan(new ForegroundColorSpan(ResUtils.getColor(R.color.mainInfoTipColor)), 0, tv3Second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv3First.append(tv3Second);
            vat.setText(tv3First);
            open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fpxq is passed to the popup without the empty-string normalisation that the
                    // displayed fields get.
                    PopupUtils.showJsonWindow(data.fpxq, ResUtils.getString(R.string.invoice_detail));
                }
            });
        }
    }

    public void setReplaceMode() {
        replaceMode = true;
    }

    public void setAmountChangeListener(AmountChangeListener amountListener) {
        this.amountListener = amountListener;
    }

    /**
     * IDs are returned in list order, and any invoice_id that does not parse as an integer is
     * skipped. For example, "17" and "x" give [17].
     */
    public List<Integer> getInvoiceIdNs(){
        List<Integer> invoiceIdNs = new ArrayList<>();
        for (VatScanResultData.Data data : items) {
            try {
                invoiceIdNs.add(Integer.valueOf(data.invoice_id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return invoiceIdNs;
    }
}
