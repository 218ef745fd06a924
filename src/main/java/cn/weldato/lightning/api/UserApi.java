/*
 * Declares user and membership requests. A join request is settled with submit by bindId; when
 * approved it is followed by submitReview, which takes an Object where the other methods take a
 * handler. Departments form a tree read level by level through getDepartments by departmentId.
 * addDepartment, renameDepartment, moveMembers and deleteDepartment change that tree.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * The user's profile, password and messages; the company's members: invitations, join requests, departments.
 */
public interface UserApi {
    /**
     * Same path as PersonalApi.queryPersonalInfo, asked here by companyId.
     */
    @Post("user/profile")
    void getPersonalCenter(String companyId, AsyncHttpResponseHandler<?> handler);

    @Post("user/change/password")
    void modifyPassword(String token, String oldPassword, String newPassword, AsyncHttpResponseHandler<?> handler);

    /** contacts: phone numbers or e-mail addresses. */
    @Post("user/invite")
    void inviteUsers(String token, String userId, List<String> contacts, AsyncHttpResponseHandler<?> handler);

    /** Approves (approve true) or rejects a request to join the company. */
    @Post("bind/action")
    void submit(String token, String companyId, String bindId, boolean approve, AsyncHttpResponseHandler<?> handler);

    /**
     * Sets up a member just approved: userTarget is "a" (approved) or "i" plus the user id,
     * reviewCode names whom they submit to, departmentId their department. No answer is awaited.
     */
    @Post("bind/review")
    void submitReview(String token, String companyId, String userTarget, String reviewCode, String departmentId, Object userInfo);

    /** departmentId null: the top level. */
    @Post("department/list")
    void getDepartments(String token, String companyId, Integer departmentId, AsyncHttpResponseHandler<?> handler);

    /** isAll: every department at once, not one level. */
    @Post("department/list")
    void getDepartments(String token, String companyId, Integer departmentId, boolean isAll, AsyncHttpResponseHandler<?> handler);

    /**
     * departmentId: the target department; every user in userIds moves there in one request.
     */
    @Post("department/user/edit")
    void moveMembers(Integer departmentId, List<Integer> userIds, AsyncHttpResponseHandler<?> handler);

    /** parentId null: a department at the top level. */
    @Post("department/add")
    void addDepartment(String token, String companyId, Integer parentId, String name, AsyncHttpResponseHandler<?> handler);

    @Post("department/edit")
    void renameDepartment(Integer departmentId, String name, AsyncHttpResponseHandler<?> handler);

    /** Its members go up to the parent department. */
    @Post("department/delete")
    void deleteDepartment(Integer departmentId, AsyncHttpResponseHandler<?> handler);

    /** The user's messages, newest first. */
    @Post("message/list")
    void getMessages(String userId, AsyncHttpResponseHandler<?> handler);

    /**
     * messageIds: ids from getMessages, all marked read in one request.
     */
    @Post("message/read")
    void readMessages(List<String> messageIds, AsyncHttpResponseHandler<?> handler);

    /**
     * Deletes every message in messageIds in one request.
     */
    @Post("message/delete")
    void deleteMessages(List<String> messageIds, AsyncHttpResponseHandler<?> handler);
}
