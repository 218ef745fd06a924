/*
 * Declares two list requests keyed by token and userId; RecordApi has the same two paths keyed by
 * userId and companyId.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

/**
 * The projects and categories a user picks from when confirming a recognised receipt.
 */
public interface PersonalRecordApi {
    @Post("project/list")
    void getProjectList(String token, String userId, AsyncHttpResponseHandler<?> handler);

    @Post("subject/list")
    void getSubjectList(String token, String userId, AsyncHttpResponseHandler<?> handler);
}
