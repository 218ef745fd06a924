/*
 * Shows the saved payee organizations in a searchable, pull-to-refresh list and lets the user add,
 * edit, delete, set a default, or pick one for the payment being written. The full list lives in
 * orgList, and the adapter holds only the entries that pass filterOrgs for the current search
 * text, so each change to orgList is followed by rebuilding the adapter from that filter. Loading
 * runs through onRefresh and loadOrgs. Edits made on the edit screen come back as OrgEdit events
 * on the EventBus, deletions are sent out as OrgDelete events, and picking a row posts
 * PaymentNewOrg and closes the screen.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.OrgDelete;
import cn.weldato.lightning.domain.eventobj.OrgEdit;
import cn.weldato.lightning.domain.eventobj.PaymentNewOrg;
import cn.weldato.lightning.domain.protocol.PAOrgList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.StringAsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.OkBackDialog;
import cn.weldato.lightning.view.SearchBar;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PaymentOrgManagerActivity extends RightDragBackBaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    private NewProgressView progressView;
    /**
     * Full, unfiltered list that the search filter reads. A successful loadOrgs replaces the list
     * object itself, so later edits and deletions change the list that came from the server
     * response.
     */
    List<PAOrgList.Data> orgList = new ArrayList<>();
    PullRefreshLayout refreshLayout;
    PaymentOrgAdapter adapter;
    SearchBar searchBar;
    /**
     * Puts a default entry before the others and orders the rest by company name in plain String
     * order, so the order is case-sensitive. For example, "Beta" sorts before "alpha" because
     * uppercase letters have lower char values.
     */
    private final Comparator<PAOrgList.Data> comparator = new Comparator<PAOrgList.Data>() {
        @Override
        public int compare(PAOrgList.Data lhs, PAOrgList.Data rhs) {
            if (lhs.isDefault()) {
                return -1;
            }
            if (rhs.isDefault()) {
                return 1;
            }
            return lhs.getCompanyName().compareTo(rhs.getCompanyName());
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts until onDestroy, not onPause, so an OrgEdit posted while the edit
        // screen covers this one still reaches onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Closes any soft keyboard the search bar opened before the screen goes away.
        ResUtils.hideSoftInput(getWindow().getDecorView());
        super.finish();
    }

    /**
     * Called by EventBus when an organization is saved. It finds the entry by organization id with
     * a linear scan, and the loop index i is read after the loop, so the break must stay where it
     * is.
     */
    public void onEvent(OrgEdit orgEdit) {
        boolean find = false;
        int i = 0;
        for (; i < orgList.size(); i++) {
            PAOrgList.Data data = orgList.get(i);
            if (data.getOrganizationId() == orgEdit.iOrganization.getOrganizationId()) {
                find = true;
                break;
            }
        }
        if (find) {
            // Existing entry: update it in place, then rebuild the adapter through the filter so
            // the edited fields are checked against the current search text again.
            orgList.get(i).updateInfo(orgEdit.iOrganization);
            adapter.edit().removeAll()
                    .add(filterOrgs(searchBar.getText()))
                    .commit();
        } else {
            // Unknown id: create a new entry, append it to orgList, and add it straight to the
            // adapter without passing it through filterOrgs.
            PAOrgList.Data org = new PAOrgList.Data();
            org.updateInfo(orgEdit.iOrganization);
            int size = orgList.size();
            orgList.add(org);
            adapter.edit().add(org).commit();
        }
    }

    @Override
    public void initNext() {
        // The first title button opens the create screen through onClick and openAddOrg.
        title_view.setRightTopFirstButtonImageResource(R.drawable.multi_record_add);
        title_view.setRightTopFirstButtonOnClickListener(this);
        title_view.setRightTopFirstButtonVisibility(true);

        LinearLayout llAll = new LinearLayout(this);
        llAll.setOrientation(LinearLayout.VERTICAL);
        refreshLayout = new PullRefreshLayout(this);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);

        // The RecyclerView sits inside the pull-to-refresh layout, and the search bar sits above
        // them in a vertical LinearLayout.
        final RecyclerView view = new RecyclerView(this);
        refreshLayout.addView(view);
        view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchBar = new SearchBar(this);
        llAll.addView(searchBar);

        llAll.addView(refreshLayout);

        fl_content.addView(llAll);
        progressView = new NewProgressView(this);
        // The progress view is added after the list, so it is drawn over it.
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));
        adapter = new PaymentOrgAdapter(this, comparator);

        view.setAdapter(adapter);
        // No other shown code calls loadOrgs, so the first fetch happens only through onRefresh.
        refreshLayout.setRefreshing(true, true);

        final BaseEmptyView emptyView = new BaseEmptyView(this);
        emptyView.setButtonVisible(false);
        emptyView.setTip(ResUtils.getString(R.string.no_info));
        // Index 0 places the empty view beneath the list and the progress view in the content
        // frame.
        fl_content.addView(emptyView, 0);
        // Only insertions and removals are watched, which covers every adapter edit here because
        // each one removes and adds items. The empty view shows when the adapter has zero items.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }

            private void updateEmptyView() {
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        searchBar.setSearchListener(new SearchBar.SearchListener() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Each keystroke replaces the adapter contents with the filtered subset and
                // scrolls back to the top.
                adapter.edit().removeAll()
                        .add(filterOrgs(s.toString()))
                        .commit();
                view.scrollToPosition(0);
            }

            @Override
            public void hideKeyBoard() {
                ResUtils.hideSoftInput(getWindow().getCurrentFocus());
            }
        });
    }
    /**
     * Joins five fields into one string and keeps the entry if the search text occurs anywhere in
     * it, case-sensitively. Empty text keeps everything. A null field joins as the text "null",
     * and a match can cross field boundaries: a contact "ab" followed by a phone "cd" matches
     * "bc".
     */
    private List<PAOrgList.Data> filterOrgs(String search) {
        List<PAOrgList.Data> result = new ArrayList<>();
        for (PAOrgList.Data data : orgList) {
            if ((data.getAccountFullName() + data.getAccountBank() + data.getBankAccount() + data.getContactName() + data.getPhoneNum()).contains(search)) {
                result.add(data);
            }
        }
        return result;
    }
    /**
     * Row view for one organization; the views are looked up once in the constructor and filled
     * again on every bind.
     */
    class PaymentOrgViewHolder extends SortedListAdapter.ViewHolder<PAOrgList.Data> {
        private final TextView companyName;
        private final TextView accountFullName;
        private final TextView accountBank;
        private final TextView bankAccount;
        private final View setDefaultView;
        private PAOrgList.Data boundOrg;
        private final View deleteView;
        private final View editView;
        public PaymentOrgViewHolder(View itemView) {
            super(itemView);
            companyName = (TextView) itemView.findViewById(R.id.tv_pay_company);
            accountFullName = (TextView) itemView.findViewById(R.id.tv_pay_accfullname);
            accountBank = (TextView) itemView.findViewById(R.id.tv_pay_acc_bank);
            bankAccount = (TextView) itemView.findViewById(R.id.tv_pay_bank_acc);
            setDefaultView = itemView.findViewById(R.id.sgb_set_default_pac);
            deleteView = itemView.findViewById(R.id.ll_delete);
            editView = itemView.findViewById(R.id.ll_edit);
        }

        @Override
        protected void performBind(final PAOrgList.Data model) {
            boundOrg = model;
            // The views show different data from what their ids suggest. The first line shows the
            // account full name, the second shows the bank and account number, and the third shows
            // the contact and phone number. Null values are shown as empty text.
            companyName.setText(ResUtils.getString(R.string.customer_company_name) + ":" + StringUtils.nullToEmpty(model.getAccountFullName()));
            accountFullName.setText(ResUtils.getString(R.string.account_bank_and_account) + ":" + StringUtils.nullToEmpty(model.getAccountBank()) + " " + StringUtils.nullToEmpty(model.getBankAccount()));
            accountBank.setText(ResUtils.getString(R.string.contact_mobile) + ":" + StringUtils.nullToEmpty(model.getContactName()) + " " + StringUtils.nullToEmpty(model.getPhoneNum()));
            // The listeners are set again on every bind, and each one captures the model of that
            // bind, so a reused view holder acts on its current row.
            setDefaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(ResUtils.getString(R.string.is_default_company), ResUtils.getString(R.string.cancel), ResUtils.getContext(), ResUtils.getString(R.string.confirm), PaymentOrgManagerActivity.this, new OkBackDialog.OKBackDialogListener() {
                        @Override
                        public void okClicked() {
                            // The result goes to StringAsyncHttpResponseHandler, together with the
                            // progress view and the organization id. This screen does not refresh
                            // its own list after this call.
                            ApiClient.paymentOrgApi().setDefaultOrg(model.getOrganizationId(), new StringAsyncHttpResponseHandler(progressView, String.class, model.getOrganizationId()));
                        }
                    });
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirmDialog(ResUtils.getString(R.string.really_delete_bill), ResUtils.getString(R.string.cancel), ResUtils.getContext(), ResUtils.getString(R.string.delete), PaymentOrgManagerActivity.this, new OkBackDialog.OKBackDialogListener() {
                        @Override
                        public void okClicked() {
                            // Runs only after the user confirms in the delete dialog.
                            deleteOrg(model.getOrganizationId());
                        }
                    });
                }
            });

            // Tapping a payee makes it the payee of the payment being written.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new PaymentNewOrg(model));
                    finish();
                }
            });

            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PaymentOrgManagerActivity.this, PaymentOrgEditActivity.class);
                    // The edit screen opens in edit mode; openAddOrg uses 1 for create.
                    intent.putExtra("state", PaymentOrgEditActivity.STATE_EDIT);
                    // Passes the whole data object, not just an id, under EXTRA_ORG_ID.
                    intent.putExtra(PaymentOrgEditActivity.EXTRA_ORG_ID, model);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Sorted adapter: rows are ordered with the activity comparator, and items are matched by id
     * and compared by equals to work out what changed.
     */
    public class PaymentOrgAdapter extends SortedListAdapter {

        @Override
        protected boolean areItemContentsTheSame(SortedListAdapter.ViewModel item1, SortedListAdapter.ViewModel item2) {
            PAOrgList.Data left = (PAOrgList.Data) item1;
            PAOrgList.Data right = (PAOrgList.Data) item2;
            return sameContents(left, right);
        }

        @Override
        protected boolean areItemsTheSame(SortedListAdapter.ViewModel item1, SortedListAdapter.ViewModel item2) {
            PAOrgList.Data left = (PAOrgList.Data) item1;
            PAOrgList.Data right = (PAOrgList.Data) item2;
            return sameOrg(left, right);
        }

        public PaymentOrgAdapter(Context context, Comparator<PAOrgList.Data> comparator) {
            super(context, PAOrgList.Data.class, comparator);
        }

        @Override
        protected SortedListAdapter.ViewHolder<? extends PAOrgList.Data> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
            // Inflates with no parent, so the layout parameters on the item's root view are not
            // applied.
            return new PaymentOrgViewHolder(View.inflate(viewGroup.getContext(), R.layout.rv_item_paycompany, null));
        }

        /**
         * Treats two entries as the same row when their id fields are equal. onEvent and deleteOrg
         * match on getOrganizationId instead.
         */
        protected boolean sameOrg(PAOrgList.Data item1, PAOrgList.Data item2) {
            return item1.id == item2.id;
        }

        protected boolean sameContents(PAOrgList.Data item1, PAOrgList.Data item2) {
            return item1.equals(item2);
        }

    }
    /**
     * Fetches the full list. On a success with error 0 it replaces orgList and applies the current
     * search text again. Every result, including a non-zero error, failure or error, ends the
     * refresh spinner.
     */
    private void loadOrgs() {
        ApiClient.paymentOrgApi().getOrgList(new AsyncHttpResponseHandler<PAOrgList>(PaymentOrgManagerActivity.this, PAOrgList.class) {
            @Override
            public void onSuccess(PAOrgList entity, int errorCode, String message) {
                // Replaces orgList with the server list, then re-applies the current search text.
                if (entity.getError() == 0) {
                    orgList = entity.data;
                    adapter.edit().removeAll()
                            .add(filterOrgs(searchBar.getText()))
                            .commit();
                }
                refreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(String message) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int statusCode, String content) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.payment_company_manager);
    }

    @Override
    public void onRefresh() {
        loadOrgs();
    }

    @Override
    public void onClick(View v) {
        // Only the first title button is handled here.
        switch (v.getId()) {
            case R.id.iv_right_first:
                openAddOrg();
                break;
        }
    }

    private void openAddOrg() {
        Intent intent = new Intent(this, PaymentOrgEditActivity.class);
        // Opens the edit screen in create mode, with no organization attached.
        intent.putExtra("state", 1);
        startActivity(intent);
    }

    /**
     * Deletes the organization on the server. Only after a zero error does it drop the first local
     * entry with that id, post OrgDelete carrying the removed entry, and rebuild the adapter. If
     * no entry matches, nothing is posted, but the adapter is still rebuilt.
     */
    private void deleteOrg(final int organizationId) {
        ApiClient.paymentOrgApi().deleteOrg(organizationId, new AsyncHttpResponseHandler<Response>(progressView, Response.class) {
            @Override
            public void onSuccess(Response entity, int errorCode, String message) {
                if (entity.getError() == 0) {
                    for (int i = 0; i < orgList.size(); i++) {
                        if (orgList.get(i).getOrganizationId() == organizationId) {
                            EventBus.getDefault().post(new OrgDelete(orgList.remove(i)));
                            break;
                        }
                    }
                    adapter.edit().removeAll()
                            .add(filterOrgs(searchBar.getText()))
                            .commit();
                }
            }

            // Failures and errors leave the list unchanged and show nothing.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
