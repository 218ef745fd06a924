package cn.weldato.lightning.api;

import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.network.ResponseCallback;

/**
 * The counts on the earlier approvals tab's pages (reports to approve, requests to join), read
 * from the program's to-do list of the current user and company.
 */
public abstract class ReceiptRequestBase {

    /**
     * Each call runs the request anew, so loading both tabs fetches the list twice.
     */
    public void loadReportTab(String userId, String companyId, ResponseCallback<TodoList> callback) {
        ApiClient.todoListRequest().execute(callback);
    }

    public void loadBindTab(String userId, String companyId, ResponseCallback<TodoList> callback) {
        ApiClient.todoListRequest().execute(callback);
    }
}
