package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.network.ResponseCallback;

/** The to-do list's answer for the approvals tab: its join page's title counts the requests to join. */
class BindTabCallback extends ResponseCallback<TodoList> {
    private final CheckFragment fragment;

    BindTabCallback(CheckFragment fragment) {
        super(fragment.getActivity(), TodoList.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TodoList data) {
    }

    @Override
    public void onSuccessResult(TodoList data) {
        ReportTabCallback.showCount(fragment, 1, data.data.binds.size());
    }
}
