/*
 * A ResponseCallback that turns the to-do answer's binds into BoundApply rows, stores them in the
 * fragment's applyGroups and refreshes its adapter. It ends the list's refresh when the call
 * finishes.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;
import android.text.format.DateFormat;

import cn.weldato.lightning.domain.protocol.BoundApplyList;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/** The to-do list's answer for the requests to join the company: listed in one section. */
class BoundApplyCallback extends ResponseCallback<TodoList> {
    private final CheckBoundApplyFragment fragment;

    BoundApplyCallback(CheckBoundApplyFragment fragment, Context context) {
        super(context, TodoList.class);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TodoList data) {
    }

    @Override
    public void onSuccessResult(TodoList data) {
        List<BoundApplyList.BoundApply> applies = new ArrayList<BoundApplyList.BoundApply>();
        for (TodoList.Todo.Binds bind : data.data.binds) {
            BoundApplyList.BoundApply apply = new BoundApplyList.BoundApply();
            apply.id = bind.getId();
            apply.uid = bind.getUserId();
            apply.account_type = bind.getAccountType();
            apply.email = bind.email;
            apply.realname = bind.realname;
            // timestamp is in seconds and DateFormat takes milliseconds, hence the 1000; the text
            // follows the device's time zone.
            apply.apply_time = DateFormat.format("yyyy-MM-dd HH:mm", bind.timestamp * 1000).toString();
            applies.add(apply);
        }
        // Cleared first so that a refresh replaces the rows; with no requests the map stays empty
        // rather than holding an empty section.
        fragment.applyGroups.clear();
        if (!applies.isEmpty()) {
            fragment.applyGroups.put("", applies);
        }
        // Needed after changing the map, or the list keeps drawing the old rows.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        fragment.listView.stopRefresh();
    }
}
