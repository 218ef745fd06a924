package cn.weldato.lightning.fragment;

import android.widget.TextView;

import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.network.ResponseCallback;

/** The to-do list's answer for the approvals tab: its report page's title counts the reports waiting. */
class ReportTabCallback extends ResponseCallback<TodoList> {
    private final CheckFragment fragment;

    ReportTabCallback(CheckFragment fragment) {
        super(fragment.getActivity(), TodoList.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TodoList data) {
    }

    @Override
    public void onSuccessResult(TodoList data) {
        int count = 0;
        for (TodoList.Todo.Approval approval : data.data.approvals) {
            count += approval.reports.size();
        }
        showCount(fragment, 0, count);
    }

    /** Shows count after the title of the approvals tab's page. */
    static void showCount(CheckFragment fragment, int page, int count) {
        if (fragment.tabIndicator.getChildCount() > page) {
            ((TextView) fragment.tabIndicator.getChildAt(page)).setText(
                    fragment.viewPager.getAdapter().getPageTitle(page) + "(" + count + ")");
        }
    }
}
