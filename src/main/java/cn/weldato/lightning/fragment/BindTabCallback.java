/*
 * Passes tab index 1 to ReportTabCallback and counts a to-do by the size of its binds list.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.TodoList;

/** The to-do list's answer for the approvals tab: its join page's title counts the requests to join. */
class BindTabCallback extends ReportTabCallback {

    BindTabCallback(CheckFragment fragment) {
        super(fragment, 1);
    }

    @Override
    int count(TodoList.Todo todo) {
        return todo.binds.size();
    }
}
