/*
 * Forwards the subject list request to the api package's RecordApi, with the handler unchanged.
 */
package cn.weldato.lightning.net.request;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;

/** The earlier personal-record tab's list of categories to record a receipt in. */
public class RecordApi {

    public void loadSubjects(String userId, String companyId, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getRecordApi().getSubjectList(userId, companyId, handler);
    }
}
