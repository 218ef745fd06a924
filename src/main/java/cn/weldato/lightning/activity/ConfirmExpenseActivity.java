/*
 * Lists expenses awaiting confirmation, with pull-to-refresh. Each refresh fetches the list from
 * the expense service for the session's company. The activity subscribes to EventBus for its whole
 * lifetime. When a DeleteFromConfirmExpenseList event arrives, the matching expense is removed
 * from the list the adapter shares, and the removal is animated.
 */
package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.recycler.ConfirmExpenseAdapter;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.DeleteFromConfirmExpenseList;
import cn.weldato.lightning.domain.protocol.ConfirmExpenseList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConfirmExpenseActivity extends RightDragBackBaseActivity implements PullRefreshLayout.OnRefreshListener {

    /**
     * The adapter is given this same list instance, so changing it and then notifying the adapter
     * updates the rows.
     */
    List<ConfirmExpenseList.Data.Expense> expenses = new ArrayList<>();
    ConfirmExpenseAdapter adapter;
    PullRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Events are therefore received from
        // creation to destruction, including while the activity is in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to methods named onEvent. Only the first expense with a matching id
     * is removed, and no match changes nothing. The row is notified at the same index it was
     * removed from.
     */
    public void onEvent(DeleteFromConfirmExpenseList event) {
        // remove item
        for (int i = 0; i < expenses.size(); i++) {
            ConfirmExpenseList.Data.Expense expense = expenses.get(i);
            if (expense.id == event.id) {
                expenses.remove(i); // remove target
                adapter.notifyItemRemoved(i); // notify UI
                break; // done
            }
        }
    }

    @Override
    public void initNext() {
        View view = View.inflate(this, R.layout.activity_confirm_expense, null);
        fl_content.addView(view);

        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.pullrefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        adapter = new ConfirmExpenseAdapter(expenses);
        rv.setAdapter(adapter);

        // The screen opens in the refreshing state. loadExpenses is reached only through
        // onRefresh.
        refreshLayout.setRefreshing(true, true);
    }

    private void loadExpenses() {
        ApiClient.getExpenseService().getConfirmExpenses(UserSession.getToken(), UserSession.getCompanyId(),
                new ConfirmExpenseListCallback(this, this, ConfirmExpenseList.class));
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.confirm_expense);
    }

    @Override
    public void onRefresh() {
        // Every pull triggers a full reload of the list.
        loadExpenses();
    }
}
