/*
 * Lists the user's customer organizations in a sorted, searchable, pull-to-refresh list. Each row
 * has buttons to set the default, delete or edit, and a title-bar button opens
 * EarningOrgEditActivity in add mode. orgList holds every organization, while the
 * SortedListAdapter shows only those that match the search text, a subset rebuilt by filterOrgs.
 * onRefresh loads the list through OrgListCallback. EarningOrgEdit events coming from the edit
 * screen update the matching entry or append a new one, so the list changes without a reload.
 */
package cn.weldato.lightning.activity.earnings;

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
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.EarningOrgEdit;
import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.SearchBar;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EarningOrgManagerActivity extends RightDragBackBaseActivity implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    PullRefreshLayout refreshLayout;
    OrgAdapter adapter;
    SearchBar searchBar;
    private NewProgressView progressView;
    /**
     * The full, unfiltered set; the adapter only ever holds entries taken from this list.
     */
    List<EarningOrgList.Data> orgList = new ArrayList<>();

    /**
     * Decides the order of rows in the sorted adapter.
     */
    private final Comparator<EarningOrgList.Data> comparator = new OrgComparator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard, which the search bar may have opened, before the screen goes
        // away.
        ResUtils.hideKeyboard(getWindow().getDecorView());
        super.finish();
    }

    /**
     * Named onEvent rather than onEventMainThread, so EventBus calls it on the thread that posted
     * the event.
     */
    public void onEvent(EarningOrgEdit event) {
        for (int i = 0; i < orgList.size(); i++) {
            EarningOrgList.Data org = orgList.get(i);
            // Organizations are matched by id. A matching entry is updated in place, and the
            // adapter is rebuilt from the current search text, because the change may alter
            // whether the entry still matches.
            if (org.getOrganizationId() == event.iOrganization.getOrganizationId()) {
                org.updateInfo(event.iOrganization);
                adapter.edit().removeAll().add(filterOrgs(searchBar.getText())).commit();
                return;
            }
        }
        // No entry with that id means a new organization: it is added to orgList and to the
        // adapter directly, without being checked against the search text.
        EarningOrgList.Data data = new EarningOrgList.Data();
        data.updateInfo(event.iOrganization);
        orgList.size();
        orgList.add(data);
        adapter.edit().add(data).commit();
    }

    @Override
    public void initNext() {
        title_view.setRightTopFirstButtonImageResource(R.drawable.multi_record_add);
        title_view.setRightTopFirstButtonOnClickListener(this);
        title_view.setRightTopFirstButtonVisibility(true);

        // A vertical container, so the search bar sits above the refreshing list.
        LinearLayout llContainer = new LinearLayout(this);
        llContainer.setOrientation(LinearLayout.VERTICAL);

        refreshLayout = new PullRefreshLayout(this);
        final RefreshDrawable drawable = new RefreshDrawable(this, refreshLayout);
        refreshLayout.setRefreshDrawable(drawable);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = new RecyclerView(this);
        refreshLayout.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        searchBar = new SearchBar(this);
        llContainer.addView(searchBar);

        llContainer.addView(refreshLayout);

        fl_content.addView(llContainer);

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        fl_content.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));

        adapter = new OrgAdapter(this, comparator);
        recyclerView.setAdapter(adapter);

        // The screen opens in the refreshing state; the data itself is loaded in onRefresh.
        refreshLayout.setRefreshing(true, true);

        BaseEmptyView emptyView = new BaseEmptyView(this);
        emptyView.setRetryVisible(false);
        emptyView.setTip(ResUtils.getString(R.string.no_info));
        // Added at index 0, so it lies beneath the list and the progress view; OrgEmptyObserver
        // watches the adapter's changes and is given this view.
        fl_content.addView(emptyView, 0);
        adapter.registerAdapterDataObserver(new OrgEmptyObserver(this, emptyView));

        // Search input goes to OrgSearchListener, which also gets the RecyclerView.
        searchBar.setSearchListener(new OrgSearchListener(this, recyclerView));
    }

    /**
     * Joins company name, bank, account, contact name and contact number into one string, and
     * keeps an organization if the search text appears anywhere in it, with case taken into
     * account. Example: company "Acme" and bank "Bank" give "AcmeBank", so "eB" matches across the
     * boundary. An empty search text matches every organization.
     */
    List<EarningOrgList.Data> filterOrgs(String searchText) {
        List<EarningOrgList.Data> filteredList = new ArrayList<>();
        for (EarningOrgList.Data data : orgList) {
            StringBuilder criteria = new StringBuilder();
            criteria.append(StringUtils.orEmpty(data.getCompanyName()));
            criteria.append(StringUtils.orEmpty(data.getAccBank()));
            criteria.append(StringUtils.orEmpty(data.getBankAcc()));
            criteria.append(StringUtils.orEmpty(data.getContactName()));
            criteria.append(StringUtils.orEmpty(data.getContactNum()));
            if (criteria.toString().contains(searchText)) {
                filteredList.add(data);
            }
        }
        return filteredList;
    }

    private void loadOrgs() {
        // The reply is parsed as EarningOrgList; the activity is passed to the callback in two
        // argument places.
        ApiClient.getInstance().getOrganizationList(new OrgListCallback(this, this, EarningOrgList.class));
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.customer_info);
    }

    @Override
    public void onRefresh() {
        loadOrgs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_right_first is the title bar's first right button, set up in initNext.
            case R.id.iv_right_first:
                openAddOrg();
                break;
        }
    }

    private void openAddOrg() {
        Intent intent = new Intent(this, EarningOrgEditActivity.class);
        // Opens the edit screen in add mode with no organization; a save there reaches this screen
        // as an EarningOrgEdit event.
        intent.putExtra(EarningOrgEditActivity.STATE_EXTRA, EarningOrgEditActivity.MODE_ADD);
        startActivity(intent);
    }

    public class OrgAdapter extends SortedListAdapter {

        @Override
        protected boolean areItemContentsTheSame(SortedListAdapter.ViewModel item1, SortedListAdapter.ViewModel item2) {
            // Rows with the same identity whose contents differ by equals are rebound rather than
            // replaced.
            return isContentSame((EarningOrgList.Data) item1, (EarningOrgList.Data) item2);
        }

        @Override
        protected boolean areItemsTheSame(SortedListAdapter.ViewModel item1, SortedListAdapter.ViewModel item2) {
            return isSameOrg((EarningOrgList.Data) item1, (EarningOrgList.Data) item2);
        }

        public OrgAdapter(Context context, Comparator<EarningOrgList.Data> comparator) {
            super(context, EarningOrgList.Data.class, comparator);
        }

        @Override
        protected SortedListAdapter.ViewHolder<? extends EarningOrgList.Data> onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout_ parameters on the item's root view are
            // not applied.
            return new OrgViewHolder(View.inflate(parent.getContext(), R.layout.rv_item_earning_customer_info, null));
        }

        protected boolean isSameOrg(EarningOrgList.Data o1, EarningOrgList.Data o2) {
            // Two rows are the same item when their id fields are equal under ==.
            return o1.id == o2.id;
        }

        protected boolean isContentSame(EarningOrgList.Data o1, EarningOrgList.Data o2) {
            return o1.equals(o2);
        }
    }

    class OrgViewHolder extends SortedListAdapter.ViewHolder<EarningOrgList.Data> {

        private final TextView companyNameText;
        private final TextView vaterNumText;
        private final TextView addressPhoneText;
        private final TextView bankAccountText;
        private final View defaultButton;
        private final View deleteButton;
        private final View editButton;

        /**
         * The organization this row was last bound to.
         */
        private EarningOrgList.Data org;

        public OrgViewHolder(View itemView) {
            super(itemView);

            companyNameText = (TextView) itemView.findViewById(R.id.tv_customer_company_name);
            vaterNumText = (TextView) itemView.findViewById(R.id.tv_vater_num);
            addressPhoneText = (TextView) itemView.findViewById(R.id.tv_address_phone);
            bankAccountText = (TextView) itemView.findViewById(R.id.tv_bank_account);
            defaultButton = itemView.findViewById(R.id.sgb_set_default_pac);
            deleteButton = itemView.findViewById(R.id.ll_delete);
            editButton = itemView.findViewById(R.id.ll_edit);
        }

        @Override
        protected void performBind(EarningOrgList.Data data) {
            org = data;
            companyNameText.setText(ResUtils.getString(R.string.customer_company_name)+":" + StringUtils.orEmpty(data.getCompanyName()));
            // Under the bank-account label, vaterNumText shows the bank and the account number;
            // addressPhoneText shows the contact's name and mobile number.
            vaterNumText.setText(ResUtils.getString(R.string.bank_account2)+":" + StringUtils.orEmpty(data.getAccBank()) + ' ' + StringUtils.orEmpty(data.getBankAcc()));
            addressPhoneText.setText(ResUtils.getString(R.string.contact_mobile)+":" + StringUtils.orEmpty(data.getContactName()) + ' ' + StringUtils.orEmpty(data.getContactNum()));
            // New listeners are made on each bind, so each one holds the organization the row
            // currently shows, even after the view has been recycled.
            defaultButton.setOnClickListener(new OrgDefaultClickListener(this, data));
            deleteButton.setOnClickListener(new OrgDeleteClickListener(this, data));
            editButton.setOnClickListener(new OrgEditClickListener(this, data));
        }
    }

    /**
     * The same orgId goes both to the request and to OrgDeleteCallback, which is also given the
     * progress view.
     */
    void deleteOrg(int orgId) {
        ApiClient.getInstance().deleteOrganization(orgId, new OrgDeleteCallback(this, progressView, Response.class, orgId));
    }
}
