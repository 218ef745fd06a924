package cn.weldato.lightning.fragment.homepage;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.homepage.TodoAdapter;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.domain.eventobj.DeleteTodoListItem;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.eventobj.TodoCountUpdate;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.domain.protocol.WaitCountList;
import cn.weldato.lightning.network.ApiRequest;
import cn.weldato.lightning.network.ResponseCallback;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * @desc: 待办列表页面 <p>
 *
 * ----remove from itemlist: <p>
 * 1. {@link #onEventMainThread(DeleteTodoListItem)}-> {@link TodoAdapter#removeItem(TodoList.Todo.TodoItemBase)} <p>
 *
 * ----remove last from itemlist: <p>
 * 1. {@link #onEventMainThread(PageFlushObj)}-> {@link #refreshIfVisible()}-> {@link TodoAdapter#removeLastItem()} <p>
 */
public class TodoFragment extends HomePageBottomBaseFragment implements PullRefreshLayout.OnRefreshListener,
        RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener {
    /**
     * Bundle key under which onSaveInstanceState stores the expand/collapse state that
     * initRecyclerView restores.
     */
    private static final String expandableStateKey = "RecyclerViewExpandableItemManager";
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewExpandableItemManager expandableManager;
    RecyclerView recyclerView;
    PullRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private NewProgressView progressView;
    private ApiRequest requestService = ApiClient.todoListRequest();
    TodoAdapter todoAdapter;
    /**
     * Last list returned by requestTodoList; it stays null until the first success, so events with
     * code 44 or 48 are ignored before then.
     */
    TodoList todoList;

    @Override
    public String getTitle() {
        return "办理页面";
    }

    public void onEventMainThread(DeleteTodoListItem event) {
        todoAdapter.removeItem((TodoList.Todo.TodoItemBase) event.getDeleteItem());
    }

    /**
     * Only events whose identify is 1 are handled. The flags are copied into the base-class state
     * first, so refreshIfVisible can act on them now, or later from onHiddenChanged if the page is
     * hidden.
     */
    public void onEventMainThread(PageFlushObj pageFlushObj) {
        if (pageFlushObj.identify == 1) {
            setDeleteLast(pageFlushObj.isDeleteLast);
            setShouldFlush(pageFlushObj.isShouldFlush);
            refreshIfVisible();
        }
    }

    public void onEventMainThread(EventBusObject eventBusObject) {
        if (eventBusObject.eventCode == 44) {
            if (todoList != null) {
                requestExpenseCount(todoList.data.unconfirmExpense, todoList);
            }
        } else if (eventBusObject.eventCode == 48 && todoList != null) {
            requestWaitCount(todoList);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible applies any delete-last or flush request that arrived while the page
        // was hidden.
        refreshIfVisible();
    }

    /**
     * Each flag is cleared before it is acted on, so a request is applied once. With both flags
     * set, the last item is removed first and then a refresh starts. While hidden nothing happens
     * and the flags stay set.
     */
    private void refreshIfVisible() {
        if (!isHidden()) {
            if (isDeleteLast()) {
                setDeleteLast(false);
                todoAdapter.removeLastItem();
            }
            if (isShouldFlush()) {
                setShouldFlush(false);
                // This only puts the layout into its refreshing state; the network fetch itself
                // runs from onRefresh, the listener registered in onCreateView.
                refreshLayout.setRefreshing(true, true);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        titleHelper.getTitleBar().setTitle(ResUtils.getString(R.string.todo));
        // The to-do layout is added into the base class's contentLayout, so all later lookups
        // search that container.
        contentLayout.addView(View.inflate(getActivity(), R.layout.fragment_todo, null));
        progressView = (NewProgressView) contentLayout.findViewById(R.id.newprogressview);
        refreshLayout = (PullRefreshLayout) contentLayout.findViewById(R.id.swipeRefreshLayout);
        RefreshDrawable refreshDrawable = new RefreshDrawable(getActivity(),refreshLayout);
        refreshLayout.setRefreshDrawable(refreshDrawable);
        refreshLayout.setOnRefreshListener(this);
        // Forces the refresh layout to fill its parent whatever size the inflated layout gave it.
        refreshLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        refreshLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.rv_unsubmit);
        return mRoot;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, which guarantees recyclerView has already been found when the
        // adapter is attached.
        initRecyclerView(savedInstanceState);
    }

    /**
     * refreshData dereferences refreshLayout, so this only works after onCreateView has run.
     */
    @Override
    public void initData() {
        // The page loads its first to-dos once it is set up, as the other home tabs do.
        refreshData();
    }

    private void initRecyclerView(final Bundle savedInstanceState) {
        // layoutManager
        layoutManager = new LinearLayoutManager(getContext());
        // A non-null bundle restores which groups were expanded before recreation; null starts
        // with the manager's default state.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(expandableStateKey) : null;
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableManager.setOnGroupExpandListener((RecyclerViewExpandableItemManager.OnGroupExpandListener) this);
        expandableManager.setOnGroupCollapseListener((RecyclerViewExpandableItemManager.OnGroupCollapseListener) this);
        // adapter
        todoAdapter = new TodoAdapter(recyclerView, expandableManager, progressView);
        todoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        wrappedAdapter = expandableManager.createWrappedAdapter(todoAdapter);
        // animator
        final com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator animator =
                new com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator();
        // With change animations off, an updated item is rebound in place instead of cross-faded.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        wrappedAdapter.registerAdapterDataObserver(todoAdapter.getDataObserver());
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);
        expandableManager.attachRecyclerView(recyclerView);
    }

    @Override
    public void refreshData() {
        refreshLayout.setRefreshing(true, true);
    }


    private void requestTodoList() {
        requestService.execute(new ResponseCallback<TodoList>(getActivity(), TodoList.class) {
            @Override
            public void onSuccessResult(TodoList todoList) {
                // The list is cached before its counts arrive, so the event handlers can later
                // re-run the count requests against the same object.
                TodoFragment.this.todoList = todoList;
                // The list is not handed to the adapter here; it reaches the adapter only after
                // both count requests have returned.
                requestExpenseCount(todoList.data.unconfirmExpense, todoList);
            }

            @Override
            public void onSuccess(TodoList data) {
            }

            @Override
            public void onFinish() {
                // onFinish is the only place where the refresh indicator is switched off after a
                // pull.
                refreshLayout.setRefreshing(false, false);
            }
        });

    }

    private void requestExpenseCount(final TodoList.Todo.UnconfirmExpense unconfirmExpense,
                                     final TodoList todoList) {
        ApiClient.expenseCountRequest().execute(new ResponseCallback<WaitCountList>(progressView, WaitCountList.class) {
            @Override
            public void onSuccess(WaitCountList waitCountList) {
                // The next request in the chain starts from onSuccess, while the counts are stored
                // from onSuccessResult.
                requestWaitCount(todoList);
            }

            @Override
            public void onSuccessResult(WaitCountList waitCountList) {
                unconfirmExpense.count = waitCountList.data.get(0).count;
                todoList.expense = waitCountList.data.get(0).count;
            }
        });
    }

    private void requestWaitCount(final TodoList todoList) {
        ApiClient.waitCountRequest().execute(new ResponseCallback<WaitCountList>(progressView, WaitCountList.class) {
            @Override
            public void onSuccessResult(WaitCountList waitCountList) {
                todoAdapter.setTodoInfo(todoList, waitCountList);
                TodoFragment.this.postTodoCount();
            }

            @Override
            public void onSuccess(WaitCountList data) {

            }
        });
    }

    /**
     * Sums every pending item: report_count over approvals and over confirms, the sizes of binds
     * and of the six payment, lend, repay and income lists, plus unconfirmExpense.count. Example:
     * approvals with report_count 2 and 3, one bind, one confirm with report_count 4, two payment
     * approvals, other lists empty and an unconfirmed count of 5 gives 5 + 1 + 4 + 2 + 5 = 17.
     * With no adapter or no data, 0 is posted.
     */
    final void postTodoCount() {
        int count = 0;
        if (todoAdapter != null && todoAdapter.todoData != null) {
            TodoList.Todo waitObj = todoAdapter.todoData;
            int approvalCount = 0;
            for (TodoList.Todo.Approval approval : waitObj.approvals) {
                approvalCount += approval.report_count;
            }
            count += (approvalCount + waitObj.binds.size());
            int confirmCount = 0;
            for (TodoList.Todo.Confirms confirm : waitObj.confirms) {
                confirmCount += confirm.report_count;
            }
            count += (confirmCount + waitObj.payment_approvals.size() + waitObj.payment_confirms.size()
                    + waitObj.lend_approvals.size() + waitObj.lend_confirms.size()
                    + waitObj.repays.size() + waitObj.incomes.size()
                    + waitObj.unconfirmExpense.count);
        }
        TodoCountUpdate todoCountUpdate = new TodoCountUpdate();
        todoCountUpdate.waitCount = count;
        // An update is posted on every call, even when the count is 0.
        EventBus.getDefault().post(todoCountUpdate);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // save current state to support screen rotation, etc...
        if (expandableManager != null) {
            // State is saved only while the manager exists, that is between initRecyclerView and
            // onDestroyView.
            outState.putParcelable(
                    expandableStateKey,
                    expandableManager.getSavedState());
        }
    }

    @Override
    public void onDestroyView() {
        // The manager is released before the adapter is detached and the wrapper chain is freed.
        // Afterwards every view-bound field is null, so initRecyclerView must run again before the
        // list is used.
        if (expandableManager != null) {
            expandableManager.release();
            expandableManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (wrappedAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        layoutManager = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager field by reflection. If
            // that field is absent or inaccessible in the support library in use, detaching throws
            // a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // callback from refresh layout
    @Override
    public void onRefresh() {
        requestTodoList();
    }

    // callbacks from expandableManager
    @Override
    public void onGroupExpand(final int groupPosition, final boolean expanded, Object payload) {
        // Each expansion scrolls the list to the opened group, passing 65 dp converted to pixels
        // for the screen density as scrollToGroup's second argument.
        expandableManager.scrollToGroup(groupPosition, ResUtils.dpToPx(65));
    }

    @Override
    public void onGroupCollapse(int adapterPosition, boolean expanding, Object payload) {
    }
}
