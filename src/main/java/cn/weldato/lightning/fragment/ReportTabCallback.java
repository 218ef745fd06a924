/*
 * Rewrites one tab label in CheckFragment's indicator as the pager's title for that page followed
 * by a count in brackets. The count method alone decides the number.
 */
package cn.weldato.lightning.fragment;

import android.widget.TextView;

import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.network.ResponseCallback;

/** The to-do list's answer for the approvals tab: its report page's title counts the reports waiting. */
class ReportTabCallback extends ResponseCallback<TodoList> {
    private final CheckFragment fragment;
    private final int page;

    ReportTabCallback(CheckFragment fragment) {
        // Without a page, the first tab (index 0) is updated.
        this(fragment, 0);
    }

    ReportTabCallback(CheckFragment fragment, int page) {
        super(fragment.getActivity(), TodoList.class);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(TodoList data) {
    }

    /** What the page's title counts. */
    int count(TodoList.Todo todo) {
        int count = 0;
        // Sums the reports of all applicants; two approvals with 2 and 3 reports give 5, so a
        // title "Reports" becomes "Reports(5)".
        for (TodoList.Todo.Approval approval : todo.approvals) {
            count += approval.reports.size();
        }
        return count;
    }

    @Override
    public void onSuccessResult(TodoList data) {
        // Skips the update while the indicator has no child at this page, for example before its
        // tabs are built.
        if (fragment.tabIndicator.getChildCount() > page) {
            ((TextView) fragment.tabIndicator.getChildAt(page)).setText(
                    fragment.viewPager.getAdapter().getPageTitle(page) + "(" + count(data.data) + ")");
        }
    }
}
