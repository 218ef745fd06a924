package cn.weldato.lightning.api.impl;

import cn.weldato.lightning.api.ReceiptRequestBase;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.network.ResponseCallback;

/**
 * The earlier approvals tab's lists, read from the program's to-do list: the reports waiting for
 * the user's approval, and the requests to join the company.
 */
public class ReceiptSuggestionRequest extends ReceiptRequestBase {

    public void getReportList(String userId, String companyId, ResponseCallback<TodoList> callback) {
        ApiClient.todoListRequest().execute(callback);
    }

    public void getBoundApplyList(String userId, String companyId, ResponseCallback<TodoList> callback) {
        ApiClient.todoListRequest().execute(callback);
    }
}
