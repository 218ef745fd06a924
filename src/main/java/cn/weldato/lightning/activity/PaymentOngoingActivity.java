/*
 * Lists the user's in-progress payments under sticky date headers, with pull-to-refresh and a
 * button to add a payment. A refresh asks PaymentService for locally stored payments through
 * LocalPaymentsListener, and requestPayments then fetches ongoing payments from the server,
 * handing the local unsubmitted list to the callback. Event bus events refresh the list, replace
 * one entry or remove one entry in payments. After each change the adapter rebuilds its dated
 * sections from the whole list. Each row is a LoanCardView whose editable flag comes from
 * SharedPreferencesUtils.isSelf, read once in initNext.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.SharedPreferencesUtils;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.FlushOngoingPaymentList;
import cn.weldato.lightning.domain.eventobj.OngoingPaymentListDelete;
import cn.weldato.lightning.domain.eventobj.OngoingPaymentListUpdate;
import cn.weldato.lightning.domain.protocol.OngoingPayments;
import cn.weldato.lightning.service.PaymentService;
import cn.weldato.lightning.adapter.common.SectionItem;
import cn.weldato.lightning.adapter.section.holder.TitleViewHolder;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.LoanCardView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentOngoingActivity extends RightDragBackBaseActivity
                                            implements PullRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    OngoingAdapter adapter;
    StickyRecyclerHeadersDecoration stickyDecoration;
    NewProgressView progressView;
    PullRefreshLayout refreshLayout;
    BaseEmptyView emptyView;
    /**
     * This is the flat source list; the adapter keeps its own sectioned copy, rebuilt from this
     * list after each change.
     */
    List<OngoingPayment> payments = new ArrayList<>();
    /**
     * Read once in initNext, before initList creates view holders, and passed to every
     * OngoingViewHolder as its edit flag.
     */
    private boolean isSelf;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FlushOngoingPaymentList event) {
        // Makes the same call as the end of initNext, which starts the first load.
        refreshLayout.setRefreshing(true, true);
    }

    public void onEventMainThread(OngoingPaymentListUpdate event) {
        // A payment matches only if both type and id are equal, so equal ids of different types
        // are kept apart; the loop stops at the first match.
        for (int i = 0; i < payments.size(); i++) {
            OngoingPayment p = payments.get(i);
            if (p.getType() == event.iPayment.getType() &&
                    p.getId() == event.iPayment.getId()) {
                payments.set(i, event.iPayment);
                adapter.updateItems(true, payments);
                break;
            }
        }
    }

    /**
     * Unlike the update handler, this scans the whole list and keeps the last match; if no payment
     * matches, nothing changes.
     */
    public void onEvent(OngoingPaymentListDelete event) {
        int index = -1;
        for (int i = 0; i < payments.size(); i++) {
            OngoingPayment p = payments.get(i);
            if (p.getType() == event.type &&
                    p.getId() == event.paymentId) {
                index = i;
            }
        }
        if (index != -1) {
            payments.remove(index);
            adapter.updateItems(true, payments);
        }
    }

    @Override public void initNext() {
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(getString(R.string.add_payment));
        title_view.setRightTopFirstTextOnclickListener(new AddPaymentClickListener(this));
        isSelf = SharedPreferencesUtils.isSelf();

        View contentView = View.inflate(this, R.layout.activity_ongoing, null);
        refreshLayout = (PullRefreshLayout) contentView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.xrv_unsubmit);
        emptyView = new BaseEmptyView(this);
        emptyView.setIcon(R.drawable.empty_expense);
        emptyView.setTip(ResUtils.getString(R.string.expense_paymentlist_empty_tip));

        // Later children of the FrameLayout draw on top, so the empty view sits under the list and
        // the progress view covers both.
        fl_content.addView(emptyView);
        fl_content.addView(contentView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(Color.WHITE);
        initList();

        // Starts the first load when the screen opens.
        refreshLayout.setRefreshing(true, true);
    }

    private void initList() {
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        adapter = new OngoingAdapter();
        // The decoration reads header ids and header views from the adapter, so both must be the
        // same instance set on the RecyclerView.
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new OngoingListObserver(this));
    }

    @Override public String titleText() {
        return ResUtils.getString(R.string.starting_payment);
    }

    @Override public void onRefresh() {
        loadPayments();
    }

    private void loadPayments() {
        PaymentService.getInstance().loadPayments(new LocalPaymentsListener(this));
    }

    /**
     * The local unsubmitted payments are handed to the callback together with the server request.
     */
    final void requestPayments(List<PaymentImpl> unsubmit) {
        ApiClient.paymentApi().getOngoingPayments(new OngoingPaymentsCallback(this, progressView, OngoingPayments.class,
                unsubmit));
    }

    /**
     * Common view of a payment for this list; the getters feed the card's text, and type plus id
     * identify a payment in the event handlers.
     */
    public interface OngoingPayment extends StringUtils.Identifiable, Serializable {
        int getId();
        int getType();
        int getState();
        String getPayContent();
        String getCompanyShortName();
        String getPayReason();
        String getAmount();
        String getStateName();
    }

    class OngoingAdapter extends RecyclerView.Adapter
                                 implements StickyRecyclerHeadersAdapter<TitleViewHolder> {
        /**
         * Sectioned entries; each carries the payment and the headerId of the date group it falls
         * under.
         */
        private List<SectionItem<OngoingPayment>> items = new ArrayList<>();

        private OngoingAdapter() {}

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((OngoingViewHolder) holder, position);
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void updateItems(boolean clear, List<OngoingPayment> items) {
            // With clear false, the new payments would be added after the existing sections; both
            // event handlers pass true together with the full list.
            if (clear) this.items.clear();
            // Builds sectioned entries from the flat list into this.items, then one full refresh
            // redraws every row.
            StringUtils.groupByDate(this.items, items);
            notifyDataSetChanged();
        }

        public OngoingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new OngoingViewHolder(new LoanCardView(parent.getContext()), isSelf);
        }

        public void bindItemViewHolder(OngoingViewHolder holder, int position) {
            holder.bind(items.get(position).item);
        }

        @Override public long getHeaderId(int position) {
            // The sticky decoration groups consecutive positions that share a headerId under one
            // header.
            return items.get(position).headerId;
        }

        @Override public TitleViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // The inflated title is wrapped in a FrameLayout so it gets match-parent width and
            // wrap-content height.
            FrameLayout frameLayout = new FrameLayout(PaymentOngoingActivity.this);
            View view = View.inflate(PaymentOngoingActivity.this, R.layout.listview_title_report, null);
            frameLayout.addView(view);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return new TitleViewHolder(frameLayout);
        }

        @Override public void onBindHeaderViewHolder(TitleViewHolder holder, int position) {
            holder.title.setText(items.get(position).item.getDate());
            // Resets the height on every bind, so a reused header always measures to its content.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override public int getItemCount() {
            return items.size();
        }
    }

    public static class OngoingViewHolder extends RecyclerView.ViewHolder {
        public final LoanCardView itemView;
        /**
         * Passed as the last argument to LoanCardView.setData on every bind.
         */
        private final boolean isEditable;

        public OngoingViewHolder(View itemView, boolean isEditable) {
            super(itemView);
            this.itemView = (LoanCardView) itemView;
            this.isEditable = isEditable;
        }

        public void attach() {
            itemView.attach();
        }

        public void detach() {
            itemView.detach();
        }

        public void bind(final OngoingPayment payment) {
            itemView.setData(null, payment.getCompanyShortName(),
                    payment.getPayContent(), payment.getPayReason(), payment.getAmount(),
                    payment.getStateName(), isEditable);
            // A new listener is set on each bind, so a recycled card always refers to its current
            // payment.
            itemView.setOnClickListener(new OngoingPaymentClickListener(this, payment));
        }
    }
}
