package cn.weldato.lightning.adapter.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.activity.LoanApplyApproveActivity;
import cn.weldato.lightning.activity.LoanRepaymentDetailActivity;
import cn.weldato.lightning.activity.LoanRepaymentingActivity;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.activity.UnExpenseIncomeListActivity;
import cn.weldato.lightning.activity.UserBoundCheckActivity;
import cn.weldato.lightning.activity.earnings.EarningApplyKaipiaoDetailActivity;
import cn.weldato.lightning.activity.payments.net.PaymentUnEditableActivity;
import cn.weldato.lightning.domain.eventobj.SetCompanyTodoCount;
import cn.weldato.lightning.domain.eventobj.TodoMinusPlus;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.domain.protocol.WaitCountList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.ItemIdComposer;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The to-do list: one group a to-do, newest first. Reports to approve and reports to hand receipts
 * in for expand to their reports; every other row opens the screen that handles it. The row
 * opened last is remembered, so that {@link #removeLastItem()} can drop it once it was handled.
 */
public class TodoAdapter extends AbstractExpandableItemAdapter<TodoAdapter.GroupHolder, TodoAdapter.ReportHolder> {
    /**
     * The group view types: an ordinary to-do, or the single placeholder row shown when data has
     * arrived but nothing is left.
     */
    private static final int GROUP_TODO = 0;
    private static final int GROUP_EMPTY = 1;

    /**
     * Used only to post the delayed refresh in getDataObserver.
     */
    private final RecyclerView recyclerView;
    private final RecyclerViewExpandableItemManager expandableManager;
    private final NewProgressView progressView;
    /** The last answer of todo/list; null until it came. */
    public TodoList.Todo todoData;
    private final List<TodoList.Todo.TodoItemBase> items = new ArrayList<TodoList.Todo.TodoItemBase>();
    /** The row (a to-do, or the group of the report) opened last, and the report if one was. */
    private TodoList.Todo.TodoItemBase lastItem;
    /**
     * Kept as Object because it is only compared by equals against a group's reports.
     */
    private Object lastReport;

    public TodoAdapter(RecyclerView recyclerView, RecyclerViewExpandableItemManager expandableManager,
                       NewProgressView progressView) {
        this.recyclerView = recyclerView;
        this.expandableManager = expandableManager;
        this.progressView = progressView;
        // the expandable wrapper asks for stable ids
        setHasStableIds(true);
    }

    /**
     * Shows the to-do list; the wait counts (the current company's) go to the home screen's badge.
     */
    public void setTodoInfo(TodoList todoList, WaitCountList waitCountList) {
        todoData = todoList.data == null ? new TodoList.Todo() : todoList.data;
        items.clear();
        items.addAll(todoData.approvals);
        items.addAll(todoData.binds);
        items.addAll(todoData.confirms);
        items.addAll(todoData.payment_approvals);
        items.addAll(todoData.payment_confirms);
        items.addAll(todoData.lend_approvals);
        items.addAll(todoData.lend_confirms);
        items.addAll(todoData.repays);
        items.addAll(todoData.incomes);
        // The two unconfirmed totals are single rows, listed only when their count is above zero.
        if (todoData.unconfirmExpense.count > 0) {
            items.add(todoData.unconfirmExpense);
        }
        if (todoData.unconfirmIncome.count > 0) {
            items.add(todoData.unconfirmIncome);
        }
        // Sorts by timestamp, newest first; Collections.sort is stable, so equal timestamps keep
        // the order of the addAll calls above. For example, stamps 5, 9, 9 become 9, 9, 5, with
        // the two 9s in category order.
        Collections.sort(items, new Comparator<TodoList.Todo.TodoItemBase>() {
            @Override
            public int compare(TodoList.Todo.TodoItemBase a, TodoList.Todo.TodoItemBase b) {
                return a.getTimeStamp() == b.getTimeStamp() ? 0 : a.getTimeStamp() > b.getTimeStamp() ? -1 : 1;
            }
        });
        // The old rows are gone, so a remembered tap must not remove anything from the new list.
        lastItem = null;
        lastReport = null;
        notifyDataSetChanged();
        // The badge count is the sum of every entry of waitCountList.data.
        int count = 0;
        for (WaitCountList.WaitCount waitCount : waitCountList.data) {
            count += waitCount.count;
        }
        EventBus.getDefault().post(new SetCompanyTodoCount(count));
    }

    /** Drops a handled to-do. */
    public void removeItem(TodoList.Todo.TodoItemBase item) {
        // Found by equals; a to-do that is not in the list is ignored and posts nothing.
        int position = items.indexOf(item);
        if (position < 0) {
            return;
        }
        items.remove(position);
        removeFromData(item);
        // The index in items is the group position, because items is what getGroupCount reads.
        expandableManager.notifyGroupItemRemoved(position);
        // The decrement is the group's child count, but at least 1: a group of 3 reports lowers
        // the count by 3, and a to-do without children lowers it by 1.
        EventBus.getDefault().post(new TodoMinusPlus(true, false, Math.max(1, item.getChildCount())));
    }

    /** Drops the to-do (or the one report of a group) opened last, once it was handled. */
    public void removeLastItem() {
        if (lastItem == null) {
            return;
        }
        TodoList.Todo.TodoItemBase group = lastItem;
        List<?> reports = reportsOf(group);
        // Only a report in a group of more than one is removed on its own; a lone report, or a
        // to-do opened without one, removes the whole group through removeItem. For example,
        // opening the second of three reports leaves two, and report_count drops from 3 to 2.
        if (lastReport != null && reports != null && reports.size() > 1) {
            int child = reports.indexOf(lastReport);
            if (child >= 0) {
                reports.remove(child);
                // reportsOf gives a list only for Approval and Confirms, so a group here that is
                // not an Approval is always a Confirms.
                if (group instanceof TodoList.Todo.Approval) {
                    ((TodoList.Todo.Approval) group).report_count--;
                } else {
                    ((TodoList.Todo.Confirms) group).report_count--;
                }
                // The child removal is notified first, then the group change, so the group's count
                // and subtitle are rebound.
                expandableManager.notifyChildItemRemoved(items.indexOf(group), child);
                expandableManager.notifyGroupItemChanged(items.indexOf(group));
                EventBus.getDefault().post(new TodoMinusPlus(true, false, 1));
            }
        } else {
            removeItem(group);
        }
        // Cleared in every case, including when the report was not found, so a second call does
        // nothing.
        lastItem = null;
        lastReport = null;
    }

    /**
     * Keeps the empty row in step: when the last to-do was removed, the list shows that nothing is
     * left to do.
     */
    public RecyclerView.AdapterDataObserver getDataObserver() {
        // Takes effect only once registered on this adapter; after the last group is removed, it
        // requests a full refresh so that getGroupCount's placeholder row is shown.
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (items.isEmpty() && todoData != null) {
                    // Posted, so the refresh runs after the current removal notification has been
                    // dispatched rather than inside it.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        };
    }

    private void removeFromData(TodoList.Todo.TodoItemBase item) {
        if (todoData == null) {
            return;
        }
        for (List<?> list : new List<?>[]{todoData.approvals, todoData.binds, todoData.confirms,
                todoData.payment_approvals, todoData.payment_confirms, todoData.lend_approvals,
                todoData.lend_confirms, todoData.repays, todoData.incomes}) {
            list.remove(item);
        }
        if (item instanceof TodoList.Todo.UnconfirmExpense) {
            ((TodoList.Todo.UnconfirmExpense) item).count = 0;
        }
    }

    /**
     * Only Approval and Confirms have report lists; every other to-do type gives null.
     */
    private static List<?> reportsOf(TodoList.Todo.TodoItemBase item) {
        if (item instanceof TodoList.Todo.Approval) {
            return ((TodoList.Todo.Approval) item).reports;
        } else if (item instanceof TodoList.Todo.Confirms) {
            return ((TodoList.Todo.Confirms) item).reports;
        }
        return null;
    }

    // ---- groups and children

    @Override
    public int getGroupCount() {
        // Gives no rows before the first setTodoInfo, one placeholder row when it left nothing,
        // and otherwise one row per to-do.
        return items.isEmpty() ? (todoData == null ? 0 : 1) : items.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The placeholder row has no children.
        return items.isEmpty() ? 0 : items.get(groupPosition).getChildCount();
    }

    /** The ids are the items' identities, within the range the expandable wrapper takes (28 bits). */
    @Override
    public long getGroupId(int groupPosition) {
        // The placeholder row's id is -1.
        return items.isEmpty() ? -1 : System.identityHashCode(items.get(groupPosition)) & ItemIdComposer.MAX_GROUP_ID;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return System.identityHashCode(reportsOf(items.get(groupPosition)).get(childPosition)) & ItemIdComposer.MAX_CHILD_ID;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // The placeholder is its own view type, so it never shares a holder with a to-do row.
        return items.isEmpty() ? GROUP_EMPTY : GROUP_TODO;
    }

    @Override
    public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(View.inflate(parent.getContext(),
                viewType == GROUP_EMPTY ? R.layout.item_todo_empty : R.layout.item_todo_group, null));
    }

    @Override
    public ReportHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ReportHolder(View.inflate(parent.getContext(), R.layout.item_todo_report, null));
    }

    @Override
    public void onBindGroupViewHolder(GroupHolder holder, int groupPosition, int viewType) {
        // Set on every bind because the group views were inflated without a parent and have no
        // RecyclerView params.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == GROUP_EMPTY) {
            return;
        }
        TodoList.Todo.TodoItemBase item = items.get(groupPosition);
        holder.bind(item);
        // groups with reports expand on a click (the manager handles it); the others open a screen
        holder.itemView.setOnClickListener(item.getChildCount() > 0 ? null : new OpenClickListener(item, null));
    }

    @Override
    public void onBindChildViewHolder(ReportHolder holder, int groupPosition, int childPosition, int viewType) {
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TodoList.Todo.TodoItemBase group = items.get(groupPosition);
        // The cast requires every entry in the report lists of Approval and Confirms to be a
        // ReportItem2.
        ReportDetailActivity.ReportItem2 report = (ReportDetailActivity.ReportItem2) reportsOf(group).get(childPosition);
        holder.subjectView.setText(report.getSbjName());
        holder.projectView.setText(report.getProjName());
        // The amount is formatted by StringUtils and prefixed with the yuan sign, the same as in
        // the group rows.
        holder.amountView.setText("￥" + StringUtils.formatMoneyText(report.getAmount()));
        holder.numberView.setText(report.getNumber());
        // The listener carries both the group and the report, so a tap records both for
        // removeLastItem.
        holder.itemView.setOnClickListener(new OpenClickListener(group, report));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupHolder holder, int groupPosition, int x, int y, boolean expand) {
        // The placeholder row and groups without children never expand or collapse.
        if (items.isEmpty() || items.get(groupPosition).getChildCount() == 0) {
            return false;
        }
        // a touch on the pass / reject buttons is theirs
        Rect buttons = new Rect();
        holder.decisionView.getHitRect(buttons);
        // Hidden buttons never block a toggle; when they are shown, only touches outside their hit
        // rectangle toggle the group.
        return holder.decisionView.getVisibility() != View.VISIBLE || !buttons.contains(x, y);
    }

    /** Passes or rejects all the reports of an applicant at once (cover/multi/action). */
    final void decide(final TodoList.Todo.Approval approval, int actionId) {
        // Builds one object per report of the applicant, each with the report's id and the chosen
        // action id, all sent in a single request.
        List<JSONObject> reports = new ArrayList<JSONObject>();
        try {
            for (TodoList.Todo.Approval.Report report : approval.reports) {
                JSONObject o = new JSONObject();
                o.put("id", report.id);
                o.put("action", actionId);
                reports.add(o);
            }
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, which ends the action before any request is
            // sent.
            throw new IllegalStateException(e);
        }
        // The response goes through InstantResponseHandler, which is given progressView; only its
        // success callback is overridden here.
        ApiClient.getSendApi().sendReports(UserSession.getCompanyId(), UserSession.getUserId(), 1, reports,
                new InstantResponseHandler<Response>(progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // Success removes the whole approval group and lowers the count by its
                        // child count, at least 1; lastItem and lastReport are left as they were.
                        removeItem(approval);
                    }
                });
    }

    /** Opens the screen that handles a to-do, or the detail of one of its reports. */
    private class OpenClickListener implements View.OnClickListener {
        private final TodoList.Todo.TodoItemBase item;
        private final ReportDetailActivity.ReportItem2 report;

        /**
         * item is the group even for a report child; report is null when the group itself was
         * tapped.
         */
        OpenClickListener(TodoList.Todo.TodoItemBase item, ReportDetailActivity.ReportItem2 report) {
            this.item = item;
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            // Recorded before any screen starts, so a later removeLastItem knows which row or
            // report was opened.
            lastItem = item;
            lastReport = report;
            Context context = v.getContext();
            // A to-do of a type with no branch below starts nothing, yet it is still recorded as
            // opened.
            Intent intent = null;
            // A report child always opens the report detail, whatever the type of its group.
            if (report != null) {
                intent = new Intent(context, ReportDetailActivity.class);
                // The report is passed as a Serializable, so ReportItem2 must implement it for the
                // cast to succeed.
                intent.putExtra(ReportDetailActivity.EXTRA_ITEM, (java.io.Serializable) report);
                // reports to approve are seen as the approver, reports to hand in as their owner
                intent.putExtra(ReportDetailActivity.EXTRA_VIEW, item instanceof TodoList.Todo.Approval ? 1 : 2);
            } else if (item instanceof TodoList.Todo.Binds) {
                intent = new Intent(context, UserBoundCheckActivity.class);
                intent.putExtra(UserBoundCheckActivity.EXTRA_USER, (TodoList.Todo.Binds) item);
            } else if (item instanceof TodoList.Todo.PaymentTodo || item instanceof TodoList.Todo.PaymentConfirm) {
                intent = new Intent(context, PaymentUnEditableActivity.class);
                intent.putExtra(PaymentUnEditableActivity.EXTRA_PAYMENT_ID, item instanceof TodoList.Todo.PaymentTodo
                        ? ((TodoList.Todo.PaymentTodo) item).id : ((TodoList.Todo.PaymentConfirm) item).id);
                intent.putExtra(PaymentUnEditableActivity.EXTRA_VIEW, 1);
            } else if (item instanceof TodoList.Todo.LoanApplyItem) {
                intent = new Intent(context, LoanApplyApproveActivity.class);
                intent.putExtra(LoanApplyApproveActivity.EXTRA_ID, ((TodoList.Todo.LoanApplyItem) item).id);
                intent.putExtra(LoanApplyApproveActivity.EXTRA_VIEW, 1);
            } else if (item instanceof TodoList.Todo.LoanRepaymentItem) {
                intent = new Intent(context, LoanRepaymentDetailActivity.class);
                intent.putExtra(LoanRepaymentDetailActivity.EXTRA_REPAY_ID, ((TodoList.Todo.LoanRepaymentItem) item).id);
                intent.putExtra(LoanRepaymentDetailActivity.EXTRA_VIEW, 1);
            } else if (item instanceof TodoList.Todo.Repay) {
                // a loan of the user's that is being repaid: its repayments, where it is repaid
                intent = new Intent(context, LoanRepaymentingActivity.class);
                intent.putExtra(LoanRepaymentingActivity.EXTRA_ID, ((TodoList.Todo.Repay) item).id);
                intent.putExtra(LoanRepaymentingActivity.EXTRA_STATE, 4);
                intent.putExtra(LoanRepaymentingActivity.EXTRA_VIEW, 2);
            } else if (item instanceof TodoList.Todo.IncomeInvoice) {
                TodoList.Todo.IncomeInvoice income = (TodoList.Todo.IncomeInvoice) item;
                intent = new Intent(context, EarningApplyKaipiaoDetailActivity.class);
                intent.putExtra(EarningApplyKaipiaoDetailActivity.INVOICE_ID_EXTRA, income.id);
                intent.putExtra(EarningApplyKaipiaoDetailActivity.VIEW_EXTRA, 1);
                intent.putExtra(EarningApplyKaipiaoDetailActivity.APPLY_REALNAME_EXTRA, income.realname);
            } else if (item instanceof TodoList.Todo.UnconfirmExpense) {
                intent = new Intent(context, UnExpenseIncomeListActivity.class);
                intent.putExtra(UnExpenseIncomeListActivity.KEY_TYPE, item instanceof TodoList.Todo.UnconfirmEarn ? 1 : 0);
            }
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public class GroupHolder extends AbstractExpandableItemViewHolder {
        final TextView titleView;
        final TextView subtitleView;
        final TextView amountView;
        final TextView countView;
        /**
         * Holds the pass and reject buttons; onCheckCanExpandOrCollapseGroup reads its hit
         * rectangle.
         */
        final View decisionView;
        final TextView approveView;
        final TextView rejectView;

        GroupHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_todo_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_todo_subtitle);
            amountView = (TextView) itemView.findViewById(R.id.tv_todo_amount);
            countView = (TextView) itemView.findViewById(R.id.tv_todo_count);
            decisionView = itemView.findViewById(R.id.ll_todo_decision);
            approveView = (TextView) itemView.findViewById(R.id.tv_todo_approve);
            rejectView = (TextView) itemView.findViewById(R.id.tv_todo_reject);
        }

        void bind(TodoList.Todo.TodoItemBase item) {
            // Types without an amount leave it null, which hides the amount view below.
            String title = null, subtitle = null, amount = null;
            // Reset on every bind because holders are reused; only an Approval turns it back on.
            decisionView.setVisibility(View.GONE);
            if (item instanceof TodoList.Todo.Approval) {
                final TodoList.Todo.Approval approval = (TodoList.Todo.Approval) item;
                title = approval.realname;
                // The subtitle formats report_count, which removeLastItem decrements, so the
                // rebind it requests shows the smaller number.
                subtitle = itemView.getContext().getString(R.string.todo_approval, approval.report_count);
                amount = approval.amount;
                decisionView.setVisibility(View.VISIBLE);
                approveView.setText(approval.approve.name);
                rejectView.setText(approval.reject.name);
                // The listeners capture this approval, so pass or reject acts on the group this
                // holder was last bound to.
                approveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decide(approval, approval.approve.id);
                    }
                });
                rejectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decide(approval, approval.reject.id);
                    }
                });
            } else if (item instanceof TodoList.Todo.Confirms) {
                TodoList.Todo.Confirms confirms = (TodoList.Todo.Confirms) item;
                title = ResUtils.getString(R.string.todo_confirms);
                subtitle = itemView.getContext().getString(R.string.todo_report_count, confirms.report_count);
                amount = confirms.amount;
            } else if (item instanceof TodoList.Todo.Binds) {
                TodoList.Todo.Binds bind = (TodoList.Todo.Binds) item;
                title = bind.realname;
                subtitle = itemView.getContext().getString(R.string.todo_bind, bind.email);
            } else if (item instanceof TodoList.Todo.PaymentTodo) {
                TodoList.Todo.PaymentTodo payment = (TodoList.Todo.PaymentTodo) item;
                title = payment.realname;
                subtitle = itemView.getContext().getString(R.string.todo_payment_approval, payment.pay_content);
                amount = payment.amount;
            } else if (item instanceof TodoList.Todo.PaymentConfirm) {
                TodoList.Todo.PaymentConfirm payment = (TodoList.Todo.PaymentConfirm) item;
                title = payment.realname;
                subtitle = itemView.getContext().getString(R.string.todo_payment_confirm, payment.pay_content);
                amount = payment.amount;
            } else if (item instanceof TodoList.Todo.LoanApplyItem) {
                TodoList.Todo.LoanApplyItem loan = (TodoList.Todo.LoanApplyItem) item;
                title = loan.getRealname();
                subtitle = itemView.getContext().getString(R.string.todo_loan_approval, loan.getLoanReason());
                amount = loan.getAmount();
            } else if (item instanceof TodoList.Todo.LoanRepaymentItem) {
                TodoList.Todo.LoanRepaymentItem repayment = (TodoList.Todo.LoanRepaymentItem) item;
                title = ResUtils.getString(R.string.todo_repayment_confirm);
                subtitle = repayment.getLoanReason();
                amount = repayment.getAmount();
            } else if (item instanceof TodoList.Todo.Repay) {
                TodoList.Todo.Repay repay = (TodoList.Todo.Repay) item;
                title = ResUtils.getString(R.string.todo_repay);
                subtitle = itemView.getContext().getString(R.string.todo_repay_term, repay.getLoanReason(), repay.getTerm());
                amount = repay.getAmount();
            } else if (item instanceof TodoList.Todo.IncomeInvoice) {
                TodoList.Todo.IncomeInvoice income = (TodoList.Todo.IncomeInvoice) item;
                title = income.realname;
                subtitle = itemView.getContext().getString(R.string.todo_income_invoice, income.name);
                amount = income.invoice_amount;
            } else if (item instanceof TodoList.Todo.UnconfirmExpense) {
                TodoList.Todo.UnconfirmExpense unconfirmed = (TodoList.Todo.UnconfirmExpense) item;
                title = ResUtils.getString(item instanceof TodoList.Todo.UnconfirmEarn
                        ? R.string.unconfirmed_income : R.string.unconfirmed_expense);
                subtitle = itemView.getContext().getString(R.string.todo_unconfirmed_count, unconfirmed.count);
                amount = unconfirmed.amount;
            }
            titleView.setText(title);
            subtitleView.setText(subtitle);
            // A missing amount hides the view and clears its text; any other amount is formatted
            // and prefixed with the yuan sign.
            amountView.setVisibility(amount == null ? View.GONE : View.VISIBLE);
            amountView.setText(amount == null ? "" : "￥" + StringUtils.formatMoneyText(amount));
            // The count badge shows only for groups with children.
            countView.setVisibility(item.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            countView.setText(String.valueOf(item.getChildCount()));
        }
    }

    /**
     * Holds the four text views of a report child row, which onBindChildViewHolder fills.
     */
    public static class ReportHolder extends AbstractExpandableItemViewHolder {
        final TextView subjectView;
        final TextView projectView;
        final TextView amountView;
        final TextView numberView;

        ReportHolder(View itemView) {
            super(itemView);
            subjectView = (TextView) itemView.findViewById(R.id.tv_subject);
            projectView = (TextView) itemView.findViewById(R.id.tv_project);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            numberView = (TextView) itemView.findViewById(R.id.tv_report_number);
        }
    }
}
