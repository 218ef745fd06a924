/*
 * Builds the app's backend requests in one object. Each request starts with
 * ApiRequest.newJsonInstance(), chains named parameters, calls addSignature, and ends with
 * typedRequest, uploadRequest or appUpdateRequest pointed at a BackendApi or SubmitBodyApi member.
 * Most functions read the signed-in user and current company from GlobalViewModel at the moment
 * they are called, so those fields must already hold the intended ids. Scalar fields go in before
 * addSignature, and JSON or list fields after it, in every function that has them. Values are
 * shaped by the booleanToFlag, toIntJsonArray, toStringJsonArray and emptyToNull helpers, and
 * createTrip first turns its detail rows into a JSON array.
 */
package cn.weldato.lightning.api2

import cn.weldato.lightning.api.BackendApi
import cn.weldato.lightning.api.BackendApi.SubmitBodyApi
import cn.weldato.lightning.api.file.FileBody
import cn.weldato.lightning.api.request.InvoiceRequest
import cn.weldato.lightning.base.BaseApplication
import cn.weldato.lightning.common.GlobalConfig
import cn.weldato.lightning.domain.req.WxImportData
import cn.weldato.lightning.domain.responses.BaiWangInfo
import cn.weldato.lightning.domain.responses.CreateRepay
import cn.weldato.lightning.domain.responses.HangXin
import cn.weldato.lightning.domain.responses.InvoiceDetail
import cn.weldato.lightning.domain.responses.InvoiceList
import cn.weldato.lightning.domain.responses.PersonalPageInfo
import cn.weldato.lightning.domain.responses.RandEReimburse
import cn.weldato.lightning.domain.responses.ReceiptDetail
import cn.weldato.lightning.domain.responses.ReimburseDetail
import cn.weldato.lightning.domain.responses.RepayDetail
import cn.weldato.lightning.domain.responses.TodoCount
import cn.weldato.lightning.domain.responses.WXImportSign
import cn.weldato.lightning.domain.responses.old.Attachment
import cn.weldato.lightning.domain.responses.old.Company
import cn.weldato.lightning.domain.responses.old.CompanyInfo
import cn.weldato.lightning.domain.responses.old.CompanyLogout
import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.domain.responses.old.CompanyUserTodo
import cn.weldato.lightning.domain.responses.old.CoverAdd
import cn.weldato.lightning.domain.responses.old.Currency
import cn.weldato.lightning.domain.responses.old.CustomField
import cn.weldato.lightning.domain.responses.old.Customer
import cn.weldato.lightning.domain.responses.old.Department
import cn.weldato.lightning.domain.responses.old.EarningDetail
import cn.weldato.lightning.domain.responses.old.EarningInvoice
import cn.weldato.lightning.domain.responses.old.EarningList
import cn.weldato.lightning.domain.responses.old.FilterList
import cn.weldato.lightning.domain.responses.old.FlowChartUser
import cn.weldato.lightning.domain.responses.old.FlowchartItem
import cn.weldato.lightning.domain.responses.old.Invoice
import cn.weldato.lightning.domain.responses.old.InvoiceContent
import cn.weldato.lightning.domain.responses.old.KaipiaoDetail
import cn.weldato.lightning.domain.responses.old.LimitAmount
import cn.weldato.lightning.domain.responses.old.LoanDetail
import cn.weldato.lightning.domain.responses.old.LoanList
import cn.weldato.lightning.domain.protocol.MessageList.Message as MessageList
import cn.weldato.lightning.domain.responses.old.NewCompany
import cn.weldato.lightning.domain.responses.old.PaymentDetail
import cn.weldato.lightning.domain.responses.old.PaymentList
import cn.weldato.lightning.domain.responses.old.PersonalCenter
import cn.weldato.lightning.domain.responses.old.PrePayDetail
import cn.weldato.lightning.domain.responses.old.Project
import cn.weldato.lightning.domain.responses.old.RatioList
import cn.weldato.lightning.domain.responses.old.ReceiptSaved
import cn.weldato.lightning.domain.protocol.ReceiveListData.Receive as ReceiveLog
import cn.weldato.lightning.domain.responses.old.Response
import cn.weldato.lightning.domain.responses.old.Subject
import cn.weldato.lightning.domain.responses.old.SubmitDay
import cn.weldato.lightning.domain.responses.old.SubmitDayAdd
import cn.weldato.lightning.domain.responses.old.Supplier
import cn.weldato.lightning.domain.responses.old.TodoList
import cn.weldato.lightning.domain.responses.old.TrendList
import cn.weldato.lightning.domain.responses.old.TripData
import cn.weldato.lightning.domain.responses.old.TripDetail
import cn.weldato.lightning.domain.responses.old.UpdateInfo
import cn.weldato.lightning.domain.responses.old.UserInfo
import cn.weldato.lightning.domain.protocol.VatInfo.Data as VatInfo
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.item.TripEditViewModel

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Holds no fields of its own, so each call reads GlobalViewModel and GlobalConfig again and
 * returns the request chain started by ApiRequest.newJsonInstance().
 */
object LightningApi {

    /**
     * Lists the projects of the current company. user_id and company_id are read from
     * GlobalViewModel inside the call, so a call made before a company is chosen sends whatever
     * companyId holds at that time.
     */
    fun getProjects() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<Project>>>(BackendApi::projectList)

    /**
     * Sends only user_id and never reads GlobalViewModel.companyId, so this list call does not
     * depend on a current company being set.
     */
    fun getCompanies() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addSignature()
        .typedRequest<Response<List<Company>>>(BackendApi::companyList)

    /**
     * Sends this install's push registration id together with the credentials, so a successful login
     * also registers this device for push.
     */
    fun login(username: String?, password: String?) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addStringParam("password", password)
        .addStringParam("token", GlobalConfig.registrationId)
        .addSignature()
        .typedRequest<Response<UserInfo?>>(BackendApi::login)

    /**
     * Takes the user id as an argument instead of reading GlobalViewModel, and posts it to
     * BackendApi::userLogout with an untyped Response<Any?> result.
     */
    fun queryUser(userId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", userId)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userLogout)

    /**
     * Sends the old and new password as given, with no emptyToNull step, together with the
     * signed-in user_id and no company_id.
     */
    fun changePassword(oldPwd: String?, newPwd: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addStringParam("old_pwd", oldPwd)
        .addStringParam("new_pwd", newPwd)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userChangePassword)

    /**
     * Every argument defaults to null, so a caller can change one setting, for example
     * updateProfile(sendPush = true), and leave the rest null. The three Boolean flags use ?.
     * before booleanToFlag, so a null flag stays null instead of being converted. The name and
     * email go through emptyToNull.
     */
    fun updateProfile(
        realname: String? = null,
        sendEmail: Boolean? = null,
        email: String? = null,
        sendPush: Boolean? = null,
        sendWechat: Boolean? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addStringParam("realname", realname.emptyToNull())
        .addStringParam("email", email.emptyToNull())
        .addIntParam("send_email", sendEmail?.booleanToFlag())
        .addIntParam("send_push", sendPush?.booleanToFlag())
        .addIntParam("send_wechat", sendWechat?.booleanToFlag())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::profileEdit)

    /**
     * Edits a member of the current company through BackendApi::userEdit, the same endpoint
     * updateUserAccount uses; this call also sends name, email and the three role flags. Here
     * booleanToFlag is called directly on the nullable Booleans, unlike the ?. calls in
     * updateProfile, so what a null role sends is decided inside booleanToFlag.
     */
    fun addCompanyUser(
        userTarget: Int?,
        realname: String?,
        isAdmin: Boolean?,
        isObserver: Boolean?,
        isCashier: Boolean?,
        email: String?,
        accountBank: String? = null,
        accountNumber: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("user_target", userTarget)
        .addStringParam("realname", realname.emptyToNull())
        .addStringParam("email", email.emptyToNull())
        .addIntParam("is_admin", isAdmin.booleanToFlag())
        .addIntParam("is_observer", isObserver.booleanToFlag())
        .addIntParam("is_cashier", isCashier.booleanToFlag())
        .addStringParam("account_bank", accountBank.emptyToNull())
        .addStringParam("account_number", accountNumber.emptyToNull())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userEdit)

    /**
     * A narrower call to userEdit that carries only the target user and the bank account fields;
     * realname, email and the role flags are not added to this request at all.
     */
    fun updateUserAccount(
        userTarget: Int?,
        accountBank: String?,
        accountNumber: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("user_target", userTarget)
        .addStringParam("account_bank", accountBank.emptyToNull())
        .addStringParam("account_number", accountNumber.emptyToNull())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userEdit)

    /**
     * Here user_target is a String added through addStringParam. deleteCompanyUser and
     * addCompanyUser send user_target as an Int through addIntParam, so keep each caller's type
     * when changing either side.
     */
    fun commitOverview(
        userTarget: String?,
        commitTo: String?,
        overviewId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("user_target", userTarget)
        .addStringParam("commit_to", commitTo)
        .addIntParam("overview_id", overviewId)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::flowchartItemEdit)

    /**
     * Removes userTarget from the current company via userKick. The acting user and company come
     * from GlobalViewModel, and only the target comes from the argument.
     */
    fun deleteCompanyUser(userTarget: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("user_target", userTarget)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userKick)

    /**
     * Reads no GlobalViewModel state: the user id and the token both come from the caller, so the
     * request carries exactly what is passed in.
     */
    fun uploadPushToken(
        userId: Int?,
        token: String
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", userId)
        .addStringParam("token", token)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userToken)

    /**
     * department_id is sent as text through addStringParam after ?.toString(), so id 7 goes out as
     * "7" and a null id reaches addStringParam as null.
     */
    fun getDepartmentUsers(departmentId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("department_id", departmentId?.toString())
        .addSignature()
        .typedRequest<Response<List<CompanyUser>>>(BackendApi::userList)

    /**
     * Makes the same request as getDepartmentUsers with the department id left null; what that
     * null does to the request is decided inside addStringParam.
     */
    fun getAllCompanyUsers() = getDepartmentUsers(null)

    /**
     * checkUsername, checkVerifyCode and register send no user_id or company_id and identify the
     * account only by username.
     */
    fun checkUsername(username: String?) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userSignupCode)

    /**
     * Sends the username together with the code the user entered to BackendApi::userSignupVerify.
     */
    fun checkVerifyCode(
        username: String?,
        code: String?
    ) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addStringParam("code", code)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userSignupVerify)

    /**
     * Sends all five signup fields as given, with no emptyToNull step. The result is typed
     * Response<UserInfo?>, the same type login uses, so a caller can read the returned user data
     * the same way in both places.
     */
    fun register(
        username: String?,
        code: String?,
        password: String?,
        email: String?,
        realname: String?
    ) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addStringParam("code", code)
        .addStringParam("password", password)
        .addStringParam("email", email)
        .addStringParam("realname", realname)
        .addSignature()
        .typedRequest<Response<UserInfo?>>(BackendApi::userSignup)

    /**
     * The three forgotten-password calls, this one, requestPasswordReset and setNewPassword, post
     * to userForgetCode, userForgetVerify and userForgetReset in turn, and each keys the account
     * by username alone.
     */
    fun sendVerifyCode(username: String?) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userForgetCode)

    /**
     * Sends the username and the code to userForgetVerify. setNewPassword also takes a code
     * argument and sends it again with the new password.
     */
    fun requestPasswordReset(
        username: String?,
        code: String?
    ) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addStringParam("code", code)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userForgetVerify)

    /**
     * Sends username, code and new password together to userForgetReset, with the password passed
     * as given.
     */
    fun setNewPassword(
        username: String?,
        code: String?,
        password: String?
    ) = ApiRequest.newJsonInstance()
        .addStringParam("username", username)
        .addStringParam("code", code)
        .addStringParam("password", password)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::userForgetReset)

    /**
     * Both arguments are non-null Ints. receipt_id goes through addIntParam while view is turned
     * into text, so view 2 is sent as "2".
     */
    fun getReceiptDetail(
        view: Int,
        receiptId: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("receipt_id", receiptId)
        .addStringParam("view", view.toString())
        .addSignature()
        .typedRequest<Response<ReceiptDetail?>>(BackendApi::receiptDetail)

    /**
     * Lists the custom field definitions of the current company.
     */
    fun getCustomFields() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<CustomField>>>(BackendApi::customList)

    fun getTodoList(
        type: JsonArray,
        begin: String?,
        end: String?,
        keyword: String?,
        invoiceState: Int?,
        subjectIds: List<Int?>?,
        projectIds: List<Int?>?,
        userIds: List<Int?>?,
        stateIds: List<Int?>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("begin", begin.emptyToNull())
        .addStringParam("end", end.emptyToNull())
        .addIntParam("invoice_state", invoiceState)
        .addStringParam("keyword", keyword)
        .addSignature()
        .addJsonParam("todo_type_ns", type)
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .addJsonParam("subject_ns", subjectIds.toIntJsonArray())
        .addJsonParam("project_ns", projectIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .typedRequest<Response<TodoList>>(BackendApi::todoList)

    /**
     * action is a nullable Boolean passed straight to booleanToFlag, and the resulting flag is
     * sent under the key action together with bind_id.
     */
    fun updateBinding(
        bindId: Int?,
        action: Boolean?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("bind_id", bindId)
        .addIntParam("action", action.booleanToFlag())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::bindAction)

    fun getTodoCount() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<TodoCount>>(BackendApi::todoCount)

    /**
     * Reads the company's tax details, returned as VatInfo, which is the import alias of
     * VatInfo.Data. updateCompanyInfo sends the matching fields to vatEdit.
     */
    fun getVatInfo() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<VatInfo>>(BackendApi::vatInfo)

    /**
     * All six fields are passed as given, without the emptyToNull step that the customer and
     * supplier edits apply.
     */
    fun updateCompanyInfo(
        taxNumber: String?,
        address: String?,
        accountBank: String?,
        accountNumber: String?,
        telephone: String?,
        name: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("tax_number", taxNumber)
        .addStringParam("address", address)
        .addStringParam("account_bank", accountBank)
        .addStringParam("account_number", accountNumber)
        .addStringParam("telephone", telephone)
        .addStringParam("name", name)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::vatEdit)

    /**
     * The payload type is nullable, so callers must handle a Response that carries no CompanyInfo.
     */
    fun getCompanyInfo() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<CompanyInfo?>>(BackendApi::companyInfo)

    /**
     * Lists the subjects of the current company; createSubject and updateSubject change them.
     */
    fun getSubjects() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<Subject>>>(BackendApi::subjectList)

    /**
     * Fetches the flowchart items of the current company via BackendApi::flowchartHeader. The
     * overview calls further down each take an overview id as their key.
     */
    fun getFlowchart() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<FlowchartItem>>>(BackendApi::flowchartHeader)

    /**
     * enabledTime is passed as given, so a null value reaches addStringParam unchanged.
     */
    fun getCurrencies(enabledTime: String?) = ApiRequest.newJsonInstance()
        .addStringParam("enabled_time", enabledTime)
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<Currency>>>(BackendApi::companyCurrencyList)

    /**
     * Posts the overview id and an enabled flag, made by booleanToFlag, to flowchartItemCreate.
     */
    fun setOverviewEnabled(
        overviewId: Int?,
        enabled: Boolean?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("overview_id", overviewId)
        .addIntParam("enabled", enabled.booleanToFlag())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::flowchartItemCreate)

    /**
     * Sends the code with user_id but no company_id, and posts to BackendApi::companyBind.
     */
    fun checkInviteCode(code: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addStringParam("code", code)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::companyBind)

    /**
     * Renames the current company through companyChange, with the name sent as given.
     */
    fun updateCompanyName(name: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::companyChange)

    /**
     * Sends user_id and name with no company_id. The result is typed NewCompany, so the caller
     * receives data about the company just created.
     */
    fun createCompany(name: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addStringParam("name", name)
        .addStringParam("dealer", "".emptyToNull())
        .addSignature()
        .typedRequest<Response<NewCompany?>>(BackendApi::companyCreate)

    /**
     * Sends a code with the current user and company to companyDismiss and returns a CompanyLogout
     * result. quitCompany and joinCompanyByCode post to companyDismissCode and
     * companyDismissVerify, the other two members of that endpoint group.
     */
    fun logoutCompany(code: String?) = ApiRequest.newJsonInstance()
        .addStringParam("code", code)
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<CompanyLogout?>>(BackendApi::companyDismiss)

    /**
     * Takes no arguments; the user and company come only from GlobalViewModel.
     */
    fun quitCompany() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::companyDismissCode)

    /**
     * Sends the code with the current user and company to companyDismissVerify.
     */
    fun joinCompanyByCode(code: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("code", code)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::companyDismissVerify)

    /**
     * Both flags default to null and are passed straight to booleanToFlag, so what an omitted
     * argument sends depends on how booleanToFlag treats null.
     */
    fun setAutoConfirm(
        autoConfirm: Boolean? = null,
        autoComplete: Boolean? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("auto_confirm", autoConfirm.booleanToFlag())
        .addIntParam("auto_complete", autoComplete.booleanToFlag())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::companyAutoConfirm)

    /**
     * department_id is text from ?.toString(), while is_all is a flag produced by booleanToFlag.
     */
    fun getDepartmentList(
        departmentId: Int?,
        isAll: Boolean?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("department_id", departmentId?.toString())
        .addIntParam("is_all", isAll.booleanToFlag())
        .addSignature()
        .typedRequest<Response<List<Department>>>(BackendApi::listDepartment)

    /**
     * parent_id is text from ?.toString(), so parent 12 is sent as "12"; a null parent reaches
     * addStringParam as null.
     */
    fun createDepartment(
        name: String?,
        parentId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name)
        .addStringParam("parent_id", parentId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::departmentAdd)

    /**
     * Renames the department given by departmentId. Its id goes in as text, the same as in
     * deleteDepartment and setDepartmentUsers.
     */
    fun updateDepartment(
        name: String?,
        departmentId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name)
        .addStringParam("department_id", departmentId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::departmentEdit)

    /**
     * Deletes one department; its id is sent as text, the same as in the other department calls.
     */
    fun deleteDepartment(departmentId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("department_id", departmentId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::departmentDelete)

    /**
     * Sends the department's user ids as user_ns. The users list is nullable and is handed to
     * toIntJsonArray as it is.
     */
    fun setDepartmentUsers(
        departmentId: Int?,
        users: List<Int?>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("department_id", departmentId?.toString())
        .addSignature()
        .addJsonParam("user_ns", users.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::departmentUserEdit)

    /**
     * Reads the quota of one overview through flowchartQuota; setQuota writes one through
     * flowchartQuotaEdit.
     */
    fun getLimitAmount(overviewId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("overview_id", overviewId)
        .addSignature()
        .typedRequest<Response<LimitAmount>>(BackendApi::flowchartQuota)

    /**
     * amountQuota is a String sent as given, with no number conversion. auto_quota comes from
     * booleanToFlag, and refer_ns comes from toIntJsonArray after signing.
     */
    fun setQuota(
        overviewId: Int?,
        autoQuota: Boolean?,
        amountQuota: String?,
        referIds: List<Int?>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("overview_id", overviewId)
        .addIntParam("auto_quota", autoQuota.booleanToFlag())
        .addStringParam("amount_quota", amountQuota)
        .addSignature()
        .addJsonParam("refer_ns", referIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::flowchartQuotaEdit)

    /**
     * Lists the customers of the current company.
     */
    fun getCustomers() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<Customer>>>(BackendApi::customerList)

    /**
     * invoice_id goes in as text from ?.toString(), while kpr, mobile and email are passed as
     * given.
     */
    fun sendInvoice(
        invoiceId: Int?,
        kpr: String?,
        mobile: String?,
        email: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("invoice_id", invoiceId?.toString())
        .addStringParam("kpr", kpr)
        .addStringParam("mobile", mobile)
        .addStringParam("email", email)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::incomeInvoiceIssue)

    /**
     * Lists the invoice content entries of the current company through incomeTaxList.
     */
    fun getInvoiceContents() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<InvoiceContent>>>(BackendApi::incomeTaxList)

    /**
     * Lists the invoices of one income; income_id is text from ?.toString().
     */
    fun getEarningInvoices(incomeId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("income_id", incomeId?.toString())
        .addSignature()
        .typedRequest<Response<List<EarningInvoice>>>(BackendApi::incomeInvoiceList)

    fun getTransaction(transactionId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("transaction_id", transactionId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::incomeTransactionDelete)

    /**
     * Lists the money received for one income through incomeTransactionList. ReceiveLog is the
     * import alias of ReceiveListData.Receive.
     */
    fun getReceiveLogs(incomeId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("income_id", incomeId?.toString())
        .addSignature()
        .typedRequest<Response<List<ReceiveLog>>>(BackendApi::incomeTransactionList)

    /**
     * Both arguments are nullable and go through ?.toString(), so view 1 and invoice 30 become "1"
     * and "30", and a null stays null.
     */
    fun getInvoiceDetail(
        view: Int?,
        invoiceId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("invoice_id", invoiceId?.toString())
        .addStringParam("view", view?.toString())
        .addSignature()
        .typedRequest<Response<KaipiaoDetail?>>(BackendApi::incomeInvoiceDetail)

    /**
     * Both ids are non-null and sent through addIntParam, whereas getEarningDetail encodes
     * income_id as text.
     */
    fun performEarningAction(
        incomeId: Int,
        actionId: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("income_id", incomeId)
        .addIntParam("action_id", actionId)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::incomeAction)

    fun getCustomerDetail(customerId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("customer_id", customerId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::customerDelete)

    /**
     * view and income id are nullable and sent as text; the result is a nullable EarningDetail.
     */
    fun getEarningDetail(
        view: Int?,
        incomeId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("income_id", incomeId?.toString())
        .addStringParam("view", view?.toString())
        .addSignature()
        .typedRequest<Response<EarningDetail?>>(BackendApi::incomeDetail)
    
    /**
     * The defaults ask for page 1 with 20 rows, so getEarningList(view = 0) sends page_num "1" and
     * page_size "20" as text. getPaymentList sends page_num through addIntParam instead. The id
     * lists here are List<Int>?, not List<Int?>?.
     */
    fun getEarningList(
        view: Int,
        pageNum: Int = 1,
        pageSize: Int = 20,
        stateIds: List<Int>? = null,
        userIds: List<Int>? = null,
        begin: String? = null,
        end: String? = null,
        projectIds: List<Int>? = null,
        keyword: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("page_num", pageNum.toString())
        .addStringParam("page_size", pageSize.toString())
        .addStringParam("begin", begin)
        .addStringParam("end", end)
        .addStringParam("keyword", keyword)
        .addSignature()
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .addJsonParam("project_ns", projectIds.toIntJsonArray())
        .typedRequest<Response<EarningList>>(BackendApi::incomeList)

    /**
     * Uses uploadRequest with SubmitBodyApi rather than typedRequest. attachment_ns goes in
     * through addListParam as a list of Strings after signing, and vpt_id defaults to null.
     */
    fun submitInvoiceAction(
        invoiceId: Int,
        actionId: Int,
        vptId: Int? = null,
        attachments: List<String>? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("invoice_id", invoiceId.toString())
        .addStringParam("action_id", actionId.toString())
        .addStringParam("vpt_id", vptId?.toString())
        .addSignature()
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::actIncomeInvoice)

    /**
     * Carries the same fields as createCustomer plus customer_id, and every text field goes
     * through emptyToNull. A change to the customer field set has to be made in both functions.
     */
    fun updateCustomer(
        customerId: Int?,
        name: String?,
        taxNumber: String?,
        address: String?,
        mobile: String?,
        accountBank: String?,
        accountNumber: String?,
        contact: String?,
        contactMobile: String?,
        contactAddress: String?,
        contactEmail: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("customer_id", customerId?.toString())
        .addStringParam("name", name.emptyToNull())
        .addStringParam("tax_number", taxNumber.emptyToNull())
        .addStringParam("address", address.emptyToNull())
        .addStringParam("mobile", mobile.emptyToNull())
        .addStringParam("account_bank", accountBank.emptyToNull())
        .addStringParam("account_number", accountNumber.emptyToNull())
        .addStringParam("contact", contact.emptyToNull())
        .addStringParam("contact_mobile", contactMobile.emptyToNull())
        .addStringParam("contact_address", contactAddress.emptyToNull())
        .addStringParam("contact_email", contactEmail.emptyToNull())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::customerEdit)

    /**
     * The result is typed Response<Int?>, so a successful add returns an Int, unlike the Any?
     * result of updateCustomer.
     */
    fun createCustomer(
        name: String?,
        taxNumber: String?,
        address: String?,
        mobile: String?,
        accountBank: String?,
        accountNumber: String?,
        contact: String?,
        contactMobile: String?,
        contactAddress: String?,
        contactEmail: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name.emptyToNull())
        .addStringParam("tax_number", taxNumber.emptyToNull())
        .addStringParam("address", address.emptyToNull())
        .addStringParam("mobile", mobile.emptyToNull())
        .addStringParam("account_bank", accountBank.emptyToNull())
        .addStringParam("account_number", accountNumber.emptyToNull())
        .addStringParam("contact", contact.emptyToNull())
        .addStringParam("contact_mobile", contactMobile.emptyToNull())
        .addStringParam("contact_address", contactAddress.emptyToNull())
        .addStringParam("contact_email", contactEmail.emptyToNull())
        .addSignature()
        .typedRequest<Response<Int?>>(BackendApi::customerAdd)

    /**
     * The body is identical to updateIncome; only the target differs, SubmitBodyApi::saveIncome
     * here and submitIncome there. attachmentIds go out as a JSON int array, and attachments as a
     * String list through addListParam.
     */
    fun createIncome(
        deallinkerId: Int?,
        incomeId: Int?,
        customerId: Int?,
        amount: String?,
        projectId: Int?,
        memo: String?,
        attachmentIds: List<Int?>?,
        attachments: List<String>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("customer_id", customerId?.toString())
        .addStringParam("amount", amount)
        .addIntParam("project_id", projectId)
        .addStringParam("memo", memo.emptyToNull())
        .addIntParam("income_id", incomeId)
        .addStringParam("deallinker_id", deallinkerId?.toString())
        .addSignature()
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::saveIncome)

    /**
     * Identical to createIncome field for field, but posted to SubmitBodyApi::submitIncome, so add
     * or rename fields in both together.
     */
    fun updateIncome(
        deallinkerId: Int?,
        incomeId: Int?,
        customerId: Int?,
        amount: String?,
        projectId: Int?,
        memo: String?,
        attachmentIds: List<Int?>?,
        attachments: List<String>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("customer_id", customerId?.toString())
        .addStringParam("amount", amount)
        .addIntParam("project_id", projectId)
        .addStringParam("memo", memo.emptyToNull())
        .addIntParam("income_id", incomeId)
        .addStringParam("deallinker_id", deallinkerId?.toString())
        .addSignature()
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::submitIncome)

    /**
     * isSpecial and isEinvoice are Ints turned into text, so 1 is sent as "1", while tax_id stays
     * an Int through addIntParam.
     */
    fun saveIncomeTax(
        incomeId: Int?,
        amount: String?,
        taxId: Int?,
        isSpecial: Int?,
        isEinvoice: Int?,
        attachmentIds: List<Int?>?,
        attachments: List<String>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("income_id", incomeId?.toString())
        .addStringParam("amount", amount)
        .addIntParam("tax_id", taxId)
        .addStringParam("is_special", isSpecial?.toString())
        .addStringParam("is_einvoice", isEinvoice?.toString())
        .addSignature()
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::submitIncomeInvoice)

    /**
     * memo is sent as given here, while createIncome runs its memo through emptyToNull.
     */
    fun addReceiveLog(
        incomeId: Int?,
        amount: String?,
        receiveTime: String?,
        attachmentIds: List<Int?>?,
        attachments: List<String>?,
        memo: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("income_id", incomeId?.toString())
        .addStringParam("amount", amount)
        .addStringParam("receive_time", receiveTime)
        .addStringParam("memo", memo)
        .addSignature()
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::incomeTransactionAdd)

    /**
     * Identical to updateLend except for the endpoint, SubmitBodyApi::saveLend here and submitLend
     * there. lend_id is nullable and goes through addIntParam.
     */
    fun createLend(
        lendId: Int?,
        amount: String?,
        reason: String?,
        expireTime: String?,
        attachments: List<String>?,
        attachmentIds: List<Int?>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("amount", amount)
        .addStringParam("reason", reason)
        .addStringParam("expire_time", expireTime)
        .addIntParam("lend_id", lendId)
        .addSignature()
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::saveLend)

    /**
     * Same fields as createLend, posted to SubmitBodyApi::submitLend; keep the two in step.
     */
    fun updateLend(
        lendId: Int?,
        amount: String?,
        reason: String?,
        expireTime: String?,
        attachments: List<String>?,
        attachmentIds: List<Int?>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("amount", amount)
        .addStringParam("reason", reason)
        .addStringParam("expire_time", expireTime)
        .addIntParam("lend_id", lendId)
        .addSignature()
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::submitLend)

    /**
     * Has no page size parameter, so every call asks for 20 rows, sent as the text "20". pageNum
     * is also sent as text, so page 3 sends page_num "3".
     */
    fun getLoanList(
        view: Int,
        pageNum: Int,
        stateIds: List<Int?>?,
        userIds: List<Int?>?,
        begin: String?,
        end: String?,
        keyword: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("page_num", pageNum.toString())
        .addStringParam("page_size", 20.toString())
        .addStringParam("begin", begin)
        .addStringParam("end", end)
        .addStringParam("keyword", keyword)
        .addSignature()
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .typedRequest<Response<LoanList?>>(BackendApi::lendList)

    /**
     * view and lend id are nullable and sent as text through ?.toString().
     */
    fun getLoanDetail(
        view: Int?,
        lendId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view?.toString())
        .addStringParam("lend_id", lendId?.toString())
        .addSignature()
        .typedRequest<Response<LoanDetail?>>(BackendApi::lendDetail)

    /**
     * view, lend_id and action_id are non-null Ints sent as text. The optional id, comment and two
     * id lists default to null, and comment goes through emptyToNull.
     */
    fun performLoanAction(
        view: Int,
        lendId: Int,
        actionId: Int,
        id: Int? = null,
        referIds: List<Int?>? = null,
        comment: String? = null,
        receiptIds: List<Int?>? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("lend_id", lendId.toString())
        .addStringParam("action_id", actionId.toString())
        .addStringParam("id", id?.toString())
        .addStringParam("comment", comment.emptyToNull())
        .addSignature()
        .addJsonParam("receipt_id_ns", receiptIds.toIntJsonArray())
        .addJsonParam("refer_ns", referIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::lendAction)

    /**
     * rec_comment_ns is built from Strings with toStringJsonArray, while refer_ns uses
     * toIntJsonArray. rep_comment is sent as given, with no emptyToNull step.
     */
    fun reviewReimburse(
        view: Int,
        coverId: Int,
        actionId: Int,
        referIds: List<Int?>? = null,
        recCommentIds: List<String?>? = null,
        repComment: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("cover_id", coverId.toString())
        .addStringParam("action_id", actionId.toString())
        .addStringParam("rep_comment", repComment)
        .addSignature()
        .addJsonParam("refer_ns", referIds.toIntJsonArray())
        .addJsonParam("rec_comment_ns", recCommentIds.toStringJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::coverAction)

    /**
     * Sends view, payment_id and action_id through addIntParam, whereas performLoanAction turns
     * its ids into text. Attachments go in through addListParam, and the call uses uploadRequest
     * with SubmitBodyApi::actPayment.
     */
    fun submitPaymentAction(
        view: Int,
        paymentId: Int,
        actionId: Int,
        invoiceIds: List<Int?>? = null,
        referIds: List<Int?>? = null,
        comment: String? = null,
        attachments: List<String>? = null,
        vatAmount: String? = null,
        deallinkerId: Int? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("payment_id", paymentId)
        .addIntParam("action_id", actionId)
        .addIntParam("view", view)
        .addStringParam("deallinker_id", deallinkerId?.toString())
        .addStringParam("vat_amount", vatAmount.emptyToNull())
        .addStringParam("comment", comment.emptyToNull())
        .addSignature()
        .addJsonParam("refer_ns", referIds.toIntJsonArray())
        .addJsonParam("invoice_id_ns", invoiceIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::actPayment)

    /**
     * Has the same body as getRatioList except for the endpoint. begin and end are non-null here
     * but still go through emptyToNull, and view and dimension are sent as text.
     */
    fun getTrendList(
        view: Int,
        begin: String,
        end: String,
        dimension: Int,
        userIds: List<Int?>?,
        subjectIds: List<Int?>?,
        projectIds: List<Int?>?,
        stateIds: List<Int?>?,
        isInvoice: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("dimension", dimension.toString())
        .addStringParam("begin", begin.emptyToNull())
        .addStringParam("end", end.emptyToNull())
        .addIntParam("is_invoice", isInvoice)
        .addSignature()
        .addJsonParam("subject_ns", subjectIds.toIntJsonArray())
        .addJsonParam("project_ns", projectIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .typedRequest<Response<TrendList>>(BackendApi::coverTrend)

    /**
     * Mirrors getTrendList against BackendApi::coverRatio, with nullable begin and end; edit both
     * together so the filters stay the same.
     */
    fun getRatioList(
        view: Int,
        dimension: Int,
        begin: String?,
        end: String?,
        userIds: List<Int?>?,
        subjectIds: List<Int?>?,
        projectIds: List<Int?>?,
        stateIds: List<Int?>?,
        isInvoice: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("dimension", dimension.toString())
        .addStringParam("begin", begin.emptyToNull())
        .addStringParam("end", end.emptyToNull())
        .addIntParam("is_invoice", isInvoice)
        .addSignature()
        .addJsonParam("subject_ns", subjectIds.toIntJsonArray())
        .addJsonParam("project_ns", projectIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .typedRequest<Response<RatioList>>(BackendApi::coverRatio)

    /**
     * Builds detail_ns from details first, then the request. Unlike the other functions it has a
     * block body and declares its return type InvoiceRequest<Response<Any?>>, which is the type
     * its uploadRequest call yields.
     */
    fun createTrip(
        subsidy: String?,
        days: Double?,
        actionId: Int?,
        tripId: Int?,
        reason: String?,
        destination: String?,
        budgetAmount: String?,
        startTime: String?,
        finishTime: String?,
        memo: String?,
        attachmentIds: List<Int?>?,
        attachments: List<String>?,
        detailIds: List<Int?>?,
        details: List<TripEditViewModel>?
    ): InvoiceRequest<Response<Any?>> {
        // Collects one JsonObject for each detail row whose category is listed below. It is added
        // as detail_ns only after the scalar fields and the signature.
        val detailArray = JsonArray()
        // Each detail row is serialized with the fields its category uses; unknown categories are skipped
        details?.forEach { tripEditViewModel ->
            tripEditViewModel.categoryField.get().also { category ->
                when (category) {
                    // Rows in categories 20 to 23 send start place, finish place, number and start
                    // time, each read from the row's field of the same name.
                    20, 21, 22, 23 -> {
                        JsonObject().apply {
                            addProperty("category", tripEditViewModel.categoryField.get())
                            // Gson's addProperty stores a null value as JSON null, so an unset
                            // place still appears in the row as a null entry.
                            addProperty("start_place", tripEditViewModel.startPlace)
                            addProperty("finish_place", tripEditViewModel.finishPlace)
                            addProperty("number", tripEditViewModel.numberField.get())
                            addProperty("start_time", tripEditViewModel.startTime)
                        }.also { detailArray.add(it) }
                    }
                    // Categories 30 to 33 produce exactly the same keys from the same sources as
                    // 20 to 23. They form a separate branch, so an edit to one group does not
                    // reach the other.
                    30, 31, 32, 33 -> {
                        JsonObject().apply {
                            addProperty("category", tripEditViewModel.categoryField.get())
                            addProperty("start_place", tripEditViewModel.startPlace)
                            addProperty("finish_place", tripEditViewModel.finishPlace)
                            addProperty("number", tripEditViewModel.numberField.get())
                            addProperty("start_time", tripEditViewModel.startTime)
                        }.also { detailArray.add(it) }
                    }
                    // Rows in category 10 send finish_place, start_time, finish_time and memo,
                    // filled in that order from startPlace, finishPlace, startTime and
                    // numberField.
                    10 -> {
                        JsonObject().apply {
                            addProperty("category", tripEditViewModel.categoryField.get())
                            addProperty("finish_place", tripEditViewModel.startPlace)
                            addProperty("start_time", tripEditViewModel.finishPlace)
                            addProperty("finish_time", tripEditViewModel.startTime)
                            addProperty("memo", tripEditViewModel.numberField.get())
                        }.also { detailArray.add(it) }
                    }
                    // Category 40 sends memo in place of number, taking memo from numberField, and
                    // keeps start place, finish place and start time.
                    40 -> {
                        JsonObject().apply {
                            addProperty("category", tripEditViewModel.categoryField.get())
                            addProperty("start_place", tripEditViewModel.startPlace)
                            addProperty("finish_place", tripEditViewModel.finishPlace)
                            addProperty("memo", tripEditViewModel.numberField.get())
                            addProperty("start_time", tripEditViewModel.startTime)
                        }.also { detailArray.add(it) }
                    }
                    else -> {

                    }
                }
            }
        }
        // detailArray is always a JsonArray, so when details is null, or every row has an unlisted
        // category, detail_ns is sent as an empty array. days is a Double turned into text, so 1.5
        // is sent as "1.5" and 2.0 as "2.0".
        return ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("reason", reason)
        .addStringParam("destination", destination)
        .addStringParam("budget_amount", budgetAmount.emptyToNull())
        .addStringParam("start_time", startTime.emptyToNull())
        .addStringParam("finish_time", finishTime.emptyToNull())
        .addStringParam("memo", memo.emptyToNull())
        .addIntParam("action_id", actionId)
        .addIntParam("trip_id", tripId)
        .addStringParam("subsidy", subsidy)
        .addStringParam("days", days?.toString())
        .addSignature()
        .addJsonParam("detail_ns", detailArray)
        .addJsonParam("detail_id_ns", detailIds.toIntJsonArray())
        .addJsonParam("attachment_id_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::submitTrip)
    }

    /**
     * view is nullable and goes through ?.toString(); with the defaults a call asks for page 1
     * with 20 rows.
     */
    fun getTripList(
        view: Int?,
        pageNum: Int = 1,
        pageSize: Int = 20,
        stateIds: List<Int?>? = null,
        userIds: List<Int?>? = null,
        begin: String? = null,
        end: String? = null,
        keyword: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view?.toString())
        .addStringParam("page_num", pageNum.toString())
        .addStringParam("page_size", pageSize.toString())
        .addStringParam("begin", begin)
        .addStringParam("end", end)
        .addStringParam("keyword", keyword)
        .addSignature()
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .typedRequest<Response<TripData?>>(BackendApi::tripList)

    /**
     * view and trip id are nullable and sent as text; the result is a nullable TripDetail.
     */
    fun getTripDetail(
        view: Int?,
        tripId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view?.toString())
        .addStringParam("trip_id", tripId?.toString())
        .addSignature()
        .typedRequest<Response<TripDetail?>>(BackendApi::tripDetail)

    /**
     * subsidy goes through emptyToNull but comment does not. days follows createTrip: a Double
     * sent as the text of its toString.
     */
    fun performTripAction(
        view: Int,
        tripId: Int,
        actionId: Int,
        referIds: List<Int?>? = null,
        subsidy: String? = null,
        days: Double? = null,
        comment: String? = null,
        reportIds: List<Int?>? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view.toString())
        .addStringParam("trip_id", tripId.toString())
        .addStringParam("action_id", actionId.toString())
        .addStringParam("subsidy", subsidy.emptyToNull())
        .addStringParam("days", days?.toString())
        .addStringParam("comment", comment)
        .addSignature()
        .addJsonParam("refer_ns", referIds.toIntJsonArray())
        .addJsonParam("report_id_ns", reportIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::tripAction)

    /**
     * Adds a subject with the given name to the current company.
     */
    fun createSubject(name: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::subjectAdd)

    /**
     * subject_id is sent through addIntParam, and enabled as a flag from booleanToFlag.
     */
    fun updateSubject(
        subjectId: Int?,
        name: String?,
        enabled: Boolean?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("subject_id", subjectId)
        .addStringParam("name", name)
        .addIntParam("enabled", enabled.booleanToFlag())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::subjectEdit)

    /**
     * Adds a project with the given name to the current company.
     */
    fun createProject(name: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::projectAdd)

    /**
     * project_id is sent through addIntParam, and enabled as a flag from booleanToFlag, as in
     * updateSubject.
     */
    fun updateProject(
        projectId: Int?,
        name: String?,
        enabled: Boolean?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("name", name)
        .addIntParam("project_id", projectId)
        .addIntParam("enabled", enabled.booleanToFlag())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::projectEdit)

    /**
     * reminderDay is a String passed as given, and the result is typed SubmitDayAdd;
     * deleteReminder takes a reminder id as an Int.
     */
    fun setReminderDay(reminderDay: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("reminder_day", reminderDay)
        .addSignature()
        .typedRequest<Response<SubmitDayAdd?>>(BackendApi::addReminder)

    /**
     * Deletes one reminder; reminder_id is sent through addIntParam.
     */
    fun deleteReminder(reminderId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("reminder_id", reminderId)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::deleteReminder)

    /**
     * Takes no arguments and posts to cleanReminder with only the current user and company.
     */
    fun dismissReminder() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::cleanReminder)

    /**
     * The list itself is nullable in the type Response<List<SubmitDay>?>, unlike most other list
     * calls here, so callers must allow for a null list.
     */
    fun getSubmitDays() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<SubmitDay>?>>(BackendApi::listReminder)

    /**
     * filter_type and view are text from ?.toString(), while category goes through addIntParam.
     */
    fun getFilterList(
        filterType: Int?,
        view: Int?,
        category: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("filter_type", filterType?.toString())
        .addStringParam("view", view?.toString())
        .addIntParam("category", category)
        .addSignature()
        .typedRequest<Response<List<FilterList>>>(BackendApi::filterHeader)

    /**
     * Lists the users of one overview via flowchartItems; overview_id is sent through addIntParam.
     */
    fun getFlowChartUsers(overviewId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("overview_id", overviewId)
        .addSignature()
        .typedRequest<Response<List<FlowChartUser>>>(BackendApi::flowchartItems)

    /**
     * No company_id is sent. lastTime is a Long turned into text, so 42 becomes "42", and a null
     * stays null. MessageList is the import alias of MessageList.Message.
     */
    fun getMessageList(lastTime: Long?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addStringParam("last_time", lastTime?.toString())
        .addSignature()
        .typedRequest<Response<List<MessageList>>>(BackendApi::listMessage)

    /**
     * The ?. call leaves message_ns null when messageIds is null, rather than handing null to the
     * converter as the Int list calls do with toIntJsonArray.
     */
    fun readMessages(
        userId: Int?,
        messageIds: List<String>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", userId)
        .addSignature()
        .addJsonParam("message_ns", messageIds?.toStringJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::markMessageRead)

    /**
     * Same body as readMessages, posted to BackendApi::deleteMessage.
     */
    fun deleteMessages(
        userId: Int?,
        messageIds: List<String>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", userId)
        .addSignature()
        .addJsonParam("message_ns", messageIds?.toStringJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::deleteMessage)

    /**
     * Sends a code with the user id only, and no company_id.
     */
    fun confirmCode(code: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addStringParam("code", code)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::yyDealer)

    /**
     * code is non-null and sent as given to invoicePreset; getBaiWangInfo is the other preset call
     * and takes no code.
     */
    fun getHangXinInfo(code: String) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("code", code)
        .addSignature()
        .typedRequest<Response<HangXin?>>(BackendApi::invoicePreset)

    /**
     * Sends only the device language, taken from the locale of the app's resources, for example
     * "zh" or "en". It is the only call here finished with appUpdateRequest, and it sends no user
     * or company.
     */
    fun getUpdateInfo() = ApiRequest.newJsonInstance()
        .addStringParam("os_language", BaseApplication.getInstance().resources.configuration.locale.language)
        .addSignature()
        .appUpdateRequest<Response<UpdateInfo?>>(BackendApi::updateInfo)

    /**
     * content is passed as given and the result is an Invoice; queryInvoice returns the same type
     * from fields entered by hand.
     */
    fun getInvoiceByContent(content: String?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("content", content)
        .addSignature()
        .typedRequest<Response<Invoice?>>(BackendApi::invoiceRecognize)

    /**
     * Sends the url under the key content, the same key getInvoiceByContent uses, but posts it to
     * invoiceCheck with an untyped result.
     */
    fun submitContentUrl(url: String) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("content", url)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::invoiceCheck)

    /**
     * Lists the suppliers of the current company.
     */
    fun getSuppliers() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<Supplier>>>(BackendApi::supplierList)

    /**
     * Deletes one supplier; supplier_id is sent as text from ?.toString().
     */
    fun deleteSupplier(supplierId: Int?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("supplier_id", supplierId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::supplierDelete)

    /**
     * Carries the same text fields as createSupplier plus supplier_id, all going through
     * emptyToNull; keep the two field lists in step.
     */
    fun updateSupplier(
        leader: String?,
        mobile: String?,
        accountName: String?,
        accountNumber: String?,
        accountBank: String?,
        supplierId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("supplier_id", supplierId?.toString())
        .addStringParam("account_name", accountName.emptyToNull())
        .addStringParam("account_number", accountNumber.emptyToNull())
        .addStringParam("account_bank", accountBank.emptyToNull())
        .addStringParam("leader", leader.emptyToNull())
        .addStringParam("mobile", mobile.emptyToNull())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::supplierEdit)

    /**
     * Typed Response<Int?> like createCustomer, while updateSupplier returns Any?.
     */
    fun createSupplier(
        leader: String?,
        mobile: String?,
        accountName: String?,
        accountNumber: String?,
        accountBank: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("account_name", accountName.emptyToNull())
        .addStringParam("account_number", accountNumber.emptyToNull())
        .addStringParam("account_bank", accountBank.emptyToNull())
        .addStringParam("leader", leader.emptyToNull())
        .addStringParam("mobile", mobile.emptyToNull())
        .addSignature()
        .typedRequest<Response<Int?>>(BackendApi::supplierAdd)

    /**
     * payment id and view are nullable and sent as text; the result is a nullable PaymentDetail.
     */
    fun getPaymentDetail(
        view: Int?,
        paymentId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("payment_id", paymentId?.toString())
        .addStringParam("view", view?.toString())
        .addSignature()
        .typedRequest<Response<PaymentDetail?>>(BackendApi::paymentDetail)

    /**
     * Lists the attachments stored for the current user and company.
     */
    fun getAttachments() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<Attachment>>>(BackendApi::attachmentList)

    /**
     * view, is_invoice and page_num go through addIntParam, begin and end through emptyToNull, and
     * the four id lists are added after signing.
     */
    fun getPaymentList(
        view: Int,
        pageNum: Int = 1,
        pageSize: Int = 20,
        begin: String? = null,
        end: String? = null,
        subjectIds: List<Int?>? = null,
        projectIds: List<Int?>? = null,
        isInvoice: Int? = null,
        userIds: List<Int?>? = null,
        stateIds: List<Int?>? = null,
        keyword: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addStringParam("begin", begin.emptyToNull())
        .addStringParam("end", end.emptyToNull())
        .addIntParam("is_invoice", isInvoice)
        .addIntParam("page_num", pageNum)
        .addIntParam("page_size", 20)
        .addStringParam("keyword", keyword)
        .addSignature()
        .addJsonParam("subject_ns", subjectIds.toIntJsonArray())
        .addJsonParam("project_ns", projectIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .typedRequest<Response<PaymentList?>>(BackendApi::paymentList)

    /**
     * comment and amount default to null and are sent as given, while view, repay_id and action_id
     * are non-null Ints.
     */
    fun submitRepay(
        view: Int,
        repayId: Int,
        actionId: Int,
        comment: String? = null,
        amount: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addIntParam("repay_id", repayId)
        .addIntParam("action_id", actionId)
        .addStringParam("comment", comment)
        .addStringParam("amount", amount)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::repayAction)

    /**
     * amount is non-null here and comment is optional; the call posts to repayEdit.
     */
    fun createRepay(
        repayId: Int,
        amount: String,
        comment: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("repay_id", repayId)
        .addStringParam("amount", amount)
        .addStringParam("comment", comment)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::repayEdit)

    /**
     * Posts the loan id, category and view to repayAdd and types the result as CreateRepay.
     */
    fun createLendRepay(
        view: Int,
        lendId: Int,
        category: Int,
        memo: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addIntParam("lend_id", lendId)
        .addIntParam("category", category)
        .addStringParam("memo", memo)
        .addSignature()
        .typedRequest<Response<CreateRepay?>>(BackendApi::repayAdd)

    /**
     * Sends the ids as invoice_obj_ns, and the result is typed CreateRepay? like createLendRepay.
     */
    fun bindInvoices(invoiceObjNs: List<Int?>) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .addJsonParam("invoice_obj_ns", invoiceObjNs.toIntJsonArray())
        .typedRequest<Response<CreateRepay?>>(BackendApi::invoiceAdd)

    /**
     * Fetches the data for adding a cover, typed CoverAdd.
     */
    fun getCoverAddInfo() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<CoverAdd?>>(BackendApi::coverAdd)

    fun getCompanyUserTodos() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<List<CompanyUserTodo>>>(BackendApi::bindTodo)

    /**
     * Fetches counters for the personal page through userCount.
     */
    fun getPersonalPageInfo() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<PersonalPageInfo?>>(BackendApi::userCount)

    /**
     * Fetches the signing data typed WXImportSign for the current user and company.
     */
    fun getWXImportSign() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<WXImportSign?>>(BackendApi::wxSignGet)

    /**
     * Turns each WxImportData into one JSON object inside the data_ns array, keeping list order;
     * an empty list sends an empty array.
     */
    fun importWxCards(data: List<WxImportData>) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .addJsonParam("data_ns", JsonArray().apply {
            // map builds the objects into a temporary list before forEach adds them, so a two-item
            // input yields two objects in the same order.
            data.map {
                JsonObject().apply {
                    // Each object holds exactly app_id, card_id and encrypt_code, copied from the
                    // fields of the same names.
                    addProperty("app_id", it.app_id)
                    addProperty("card_id", it.card_id)
                    addProperty("encrypt_code", it.encrypt_code)
                }
            }.forEach {
                add(it)
            }
        })
        .typedRequest<Response<Any?>>(BackendApi::wxInvoiceImport)

    /**
     * Sends username and password with the current user and company to
     * BackendApi::emailInvoiceImport.
     */
    fun updateUsernamePassword(
        username: String,
        password: String
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("username", username)
        .addStringParam("password", password)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::emailInvoiceImport)

    /**
     * Sends the invoice ids as invoice_id_ns to invoiceDelete.
     */
    fun deleteInvoices(invoices: List<Int?>) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .addJsonParam("invoice_id_ns", invoices.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::invoiceDelete)

    /**
     * Takes no code, unlike getHangXinInfo, and posts to bwInvoicePreset.
     */
    fun getBaiWangInfo() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<BaiWangInfo?>>(BackendApi::bwInvoicePreset)

    /**
     * The paging values are nullable Ints with no defaults, passed through addIntParam.
     */
    fun getRandEReimburseList(
        pageNum: Int?,
        pageSize: Int?,
        stateIds: List<Int?>?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("page_num", pageNum)
        .addIntParam("page_size", pageSize)
        .addSignature()
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .typedRequest<Response<RandEReimburse?>>(BackendApi::batchList)

    /**
     * Applies one action to several covers at once; cover_id_ns carries their ids.
     */
    fun submitReimburseIds(
        view: Int,
        reimburseIds: List<Int?>,
        actionId: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addIntParam("action_id", actionId)
        .addSignature()
        .addJsonParam("cover_id_ns", reimburseIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::coverMultiAction)

    /**
     * Posts the cover id list as cover_id_ns to coverMultiSubmit.
     */
    fun deleteReimburses(reimburseIds: List<Int?>) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .addJsonParam("cover_id_ns", reimburseIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::coverMultiSubmit)

    /**
     * The defaults ask for page 1 with 20 rows. The result type RandEReimburse is shared with
     * getRandEReimburseList, and begin, end, time_type and keyword are sent as given.
     */
    fun getReimburseList(
        view: Int,
        pageNum: Int? = 1,
        pageSize: Int? = 20,
        stateIds: List<Int?>? = null,
        subjectIds: List<Int?>? = null,
        projectIds: List<Int?>? = null,
        invoiceState: Int? = null,
        userIds: List<Int?>? = null,
        begin: String? = null,
        end: String? = null,
        timeType: String? = null,
        keyword: String? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addStringParam("begin", begin)
        .addStringParam("end", end)
        .addStringParam("time_type", timeType)
        .addStringParam("keyword", keyword)
        .addIntParam("page_num", pageNum)
        .addIntParam("page_size", pageSize)
        .addIntParam("invoice_state", invoiceState)
        .addSignature()
        .addJsonParam("state_ns", stateIds.toIntJsonArray())
        .addJsonParam("subject_ns", subjectIds.toIntJsonArray())
        .addJsonParam("project_ns", projectIds.toIntJsonArray())
        .addJsonParam("user_ns", userIds.toIntJsonArray())
        .typedRequest<Response<RandEReimburse?>>(BackendApi::coverList)

    /**
     * tripId is optional while view and coverId are required; all three go through addIntParam.
     */
    fun getReimburseDetail(
        view: Int,
        coverId: Int,
        tripId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addIntParam("cover_id", coverId)
        .addIntParam("trip_id", tripId)
        .addSignature()
        .typedRequest<Response<ReimburseDetail?>>(BackendApi::coverDetail)

    /**
     * view and repay id are both required and go through addIntParam.
     */
    fun getRepayDetail(
        view: Int,
        repayId: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("view", view)
        .addIntParam("repay_id", repayId)
        .addSignature()
        .typedRequest<Response<RepayDetail?>>(BackendApi::repayDetail)

    /**
     * pageNum has no default while pageSize defaults to 20, and provider is optional.
     */
    fun getInvoiceList(
        pageNum: Int,
        pageSize: Int = 20,
        provider: Int? = null
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("page_num", pageNum)
        .addIntParam("page_size", pageSize)
        .addIntParam("provider", provider)
        .addSignature()
        .typedRequest<Response<InvoiceList?>>(BackendApi::invoiceList)

    /**
     * Looks up an invoice by invoice_obj_id and the jylsh string.
     */
    fun getInvoiceDetailByCode(
        invoiceObjId: Int?,
        jylsh: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("invoice_obj_id", invoiceObjId)
        .addStringParam("jylsh", jylsh)
        .addSignature()
        .typedRequest<Response<InvoiceDetail?>>(BackendApi::invoiceDetail)

    /**
     * Sends each argument under the server's short key: invoiceType as fpzl, checkCode as jym,
     * amount as je, invoiceCode as fpdm, invoiceNumber as fphm and issueDate as kprq.
     */
    fun queryInvoice(
        invoiceType: String?,
        checkCode: String?,
        amount: String?,
        invoiceCode: String?,
        invoiceNumber: String?,
        issueDate: String?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("fpzl", invoiceType)
        .addStringParam("jym", checkCode)
        .addStringParam("je", amount)
        .addStringParam("fpdm", invoiceCode)
        .addStringParam("fphm", invoiceNumber)
        .addStringParam("kprq", issueDate)
        .addSignature()
        .typedRequest<Response<Invoice?>>(BackendApi::invoiceManualRecognize)

    /**
     * Adds the scalar fields, then calls addSignature, then adds field_ns and the attachment
     * lists, and finally calls setSigner(fileBody) before uploadRequest. fields is a ready
     * JsonArray sent unchanged. view, invoice_state and trip_id go out as text, while the ids
     * beside them use addIntParam.
     */
    fun saveReceipt(
        fileBody: FileBody?,
        tripId: Int?,
        fields: JsonArray?,
        view: Int?,
        vatAmount: String?,
        invoiceState: Int?,
        subjectId: Int?,
        projectId: Int?,
        amount: String?,
        occurTime: String?,
        memo: String?,
        receiptId: Int?,
        attachments: List<String>?,
        attachmentIds: List<Int?>?,
        currencyId: Int?,
        invoiceObjId: Int?,
        coverId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("view", view?.toString())
        .addStringParam("vat_amount", vatAmount)
        .addStringParam("invoice_state", invoiceState?.toString())
        .addIntParam("subject_id", subjectId)
        .addIntParam("project_id", projectId)
        .addStringParam("amount", amount)
        .addStringParam("occur_time", occurTime)
        .addStringParam("memo", memo)
        .addIntParam("receipt_id", receiptId)
        .addStringParam("trip_id", tripId?.toString())
        .addIntParam("currency_id", currencyId)
        .addIntParam("invoice_obj_id", invoiceObjId)
        .addIntParam("cover_id", coverId)
        .addSignature()
        .addJsonParam("field_ns", fields)
        .addListParam("attachment_ns", attachments)
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .setSigner(fileBody)
        .uploadRequest<Response<ReceiptSaved?>>(SubmitBodyApi::saveReceipt)

    /**
     * trip_id is text from ?.toString() while receipt_id uses addIntParam, the same as in
     * saveReceipt.
     */
    fun cancelReceipt(
        tripId: Int?,
        receiptId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("receipt_id", receiptId)
        .addStringParam("trip_id", tripId?.toString())
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::receiptDelete)

    /**
     * Fetches the roles of the current company as a single Company via companyRoles.
     */
    fun getCompany() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .typedRequest<Response<Company?>>(BackendApi::companyRoles)

    /**
     * Sends only user_id, with no company_id, to userProfile.
     */
    fun getPersonalCenter() = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addSignature()
        .typedRequest<Response<PersonalCenter?>>(BackendApi::userProfile)

    /**
     * getPrePayDetail, removeTargetIds, lockTargets and verifyTargets share the target_type and
     * target_id_ns pair and differ only in endpoint; verifyTargets also sends a code.
     */
    fun getPrePayDetail(
        targetIds: List<Int?>,
        targetType: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("target_type", targetType.toString())
        .addSignature()
        .addJsonParam("target_id_ns", targetIds.toIntJsonArray())
        .typedRequest<Response<PrePayDetail?>>(BackendApi::listPrePay)

    /**
     * Posts the target ids and type to unionPay.
     */
    fun removeTargetIds(
        targetIds: List<Int?>,
        targetType: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("target_type", targetType.toString())
        .addSignature()
        .addJsonParam("target_id_ns", targetIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::unionPay)

    /**
     * Posts the target ids and type to prePayPayCode.
     */
    fun lockTargets(
        targetIds: List<Int?>,
        targetType: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("target_type", targetType.toString())
        .addSignature()
        .addJsonParam("target_id_ns", targetIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::prePayPayCode)

    /**
     * code is non-null and sent as given alongside the target ids and type, to prePayCheck.
     */
    fun verifyTargets(
        targetIds: List<Int?>,
        targetType: Int,
        code: String
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addStringParam("target_type", targetType.toString())
        .addStringParam("code", code)
        .addSignature()
        .addJsonParam("target_id_ns", targetIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::prePayCheck)

    /**
     * Identical to createPayment except for the endpoint, submitPayment here and savePayment
     * there, so field changes have to be made in both. setSigner(fileBody) runs after the lists,
     * as in saveReceipt.
     */
    fun updatePayment(
        fileBody: FileBody?,
        method: Int?,
        amount: String?,
        supplierId: Int?,
        payContent: String?,
        payReason: String?,
        payTime: String?,
        payOther: String?,
        subjectId: Int?,
        projectId: Int?,
        isInvoice: Int?,
        attachmentIds: List<Int?>?,
        paymentId: Int?,
        attachments: List<String>?,
        invoiceIds: List<Int?>?,
        deallinkerId: Int?,
        currencyId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("currency_id", currencyId)
        .addStringParam("method", method?.toString())
        .addStringParam("amount", amount)
        .addStringParam("supplier_id", supplierId?.toString())
        .addStringParam("pay_content", payContent)
        .addStringParam("pay_reason", payReason)
        .addStringParam("pay_time", payTime)
        .addStringParam("pay_other", payOther)
        .addStringParam("subject_id", subjectId?.toString())
        .addStringParam("project_id", projectId?.toString())
        .addStringParam("is_invoice", isInvoice?.toString())
        .addIntParam("payment_id", paymentId)
        .addStringParam("deallinker_id", deallinkerId?.toString())
        .addSignature()
        .also { requestName ->
            println("请求json:" + requestName.toJson())
        }
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .addJsonParam("invoice_ids_ns", invoiceIds.toIntJsonArray())
        .setSigner(fileBody)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::submitPayment)

    /**
     * Same fields and order as updatePayment, posted to SubmitBodyApi::savePayment.
     */
    fun createPayment(
        fileBody: FileBody?,
        method: Int?,
        amount: String?,
        supplierId: Int?,
        payContent: String?,
        payReason: String?,
        payTime: String?,
        payOther: String?,
        subjectId: Int?,
        projectId: Int?,
        isInvoice: Int?,
        attachmentIds: List<Int?>?,
        paymentId: Int?,
        attachments: List<String>?,
        invoiceIds: List<Int?>?,
        deallinkerId: Int?,
        currencyId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("currency_id", currencyId)
        .addStringParam("method", method?.toString())
        .addStringParam("amount", amount)
        .addStringParam("supplier_id", supplierId?.toString())
        .addStringParam("pay_content", payContent)
        .addStringParam("pay_reason", payReason)
        .addStringParam("pay_time", payTime)
        .addStringParam("pay_other", payOther)
        .addStringParam("subject_id", subjectId?.toString())
        .addStringParam("project_id", projectId?.toString())
        .addStringParam("is_invoice", isInvoice?.toString())
        .addIntParam("payment_id", paymentId)
        .addStringParam("deallinker_id", deallinkerId?.toString())
        .addSignature()
        .also { requestName ->
            println("请求json:" + requestName.toJson())
        }
        .addJsonParam("attachment_ids_ns", attachmentIds.toIntJsonArray())
        .addListParam("attachment_ns", attachments)
        .addJsonParam("invoice_ids_ns", invoiceIds.toIntJsonArray())
        .setSigner(fileBody)
        .uploadRequest<Response<Any?>>(SubmitBodyApi::savePayment)

    /**
     * users is a list of Strings sent as users_ns through toStringJsonArray, and the call posts to
     * userInvite.
     */
    fun setVisibleUsers(users: List<String?>?) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .addJsonParam("users_ns", users.toStringJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::userInvite)

    /**
     * Sends the cover ids as cover_id_ns to coverDelete.
     */
    fun deleteCovers(coverIds: List<Int?>) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addSignature()
        .addJsonParam("cover_id_ns", coverIds.toIntJsonArray())
        .typedRequest<Response<Any?>>(BackendApi::coverDelete)

    /**
     * coverId is required and tripId optional; both go through addIntParam, and the title is sent
     * as text.
     */
    fun createCover(
        title: String,
        coverId: Int,
        tripId: Int?
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("cover_id", coverId)
        .addIntParam("trip_id", tripId)
        .addStringParam("title", title)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::coverSave)

    /**
     * Sends a possibly null title with the required cover id to coverSubmit.
     */
    fun updateCoverTitle(
        title: String?,
        coverId: Int
    ) = ApiRequest.newJsonInstance()
        .addIntParam("user_id", GlobalViewModel.userId.get())
        .addIntParam("company_id", GlobalViewModel.companyId.get())
        .addIntParam("cover_id", coverId)
        .addStringParam("title", title)
        .addSignature()
        .typedRequest<Response<Any?>>(BackendApi::coverSubmit)

}
