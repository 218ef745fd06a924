/*
 * Declares the backend endpoints as a Retrofit service: each abstract method pairs an HTTP verb
 * with a path, and Retrofit builds the implementation that sends the request. Nearly every method
 * posts a String body that the caller has already serialized. Each returns the raw response text
 * in an RxJava Observable, leaving parsing to the subscriber. The nested SubmitBodyApi takes an
 * OkHttp RequestBody instead, so its callers set the content type themselves. No request is sent
 * until the Observable is subscribed, and each new subscription sends it again.
 */
package cn.weldato.lightning.api

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface BackendApi {

    /**
     * Nesting does not make these methods part of BackendApi, so a service created from BackendApi
     * cannot reach them. Retrofit needs a separate create call with BackendApi.SubmitBodyApi,
     * which can share the same Retrofit instance. The RequestBody carries its own media type, so
     * callers can send multipart or JSON as each endpoint needs.
     */
    interface SubmitBodyApi {
        @POST("/mobile/v3/income/invoice/action")
        fun actIncomeInvoice(@Body body: RequestBody): Observable<String>

        /**
         * Resubscribing writes the same RequestBody again, which a body created from a byte array
         * or a string supports.
         */
        @POST("/mobile/v3/income/invoice/submit")
        fun submitIncomeInvoice(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/trip/submit")
        fun submitTrip(@Body body: RequestBody): Observable<String>

        /**
         * saveLend and submitLend, like the other save/submit pairs here, hit two separate paths.
         * Nothing chains them, so a caller that needs both must subscribe to each in order.
         */
        @POST("/mobile/v3/lend/save")
        fun saveLend(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/lend/submit")
        fun submitLend(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/income/save")
        fun saveIncome(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/income/submit")
        fun submitIncome(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/payment/save")
        fun savePayment(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/payment/submit")
        fun submitPayment(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/payment/action")
        fun actPayment(@Body body: RequestBody): Observable<String>

        @POST("/mobile/v3/receipt/save")
        fun saveReceipt(@Body body: RequestBody): Observable<String>

        /**
         * This is the only transaction call taking a RequestBody; incomeTransactionList and
         * incomeTransactionDelete take a String body on the outer interface.
         */
        @POST("/mobile/v3/income/transaction/add")
        fun incomeTransactionAdd(@Body body: RequestBody): Observable<String>
    }



    /**
     * Retrofit does not encode this String itself; the registered converter decides what goes on
     * the wire. With a plain-text scalars converter, the caller must pass already-formatted text,
     * such as a JSON object.
     */
    @POST("/mobile/v3/user/login")
    fun login(@Body body: String): Observable<String>

    /**
     * A non-2xx status ends the Observable with an HttpException instead of emitting the text, so
     * any error body from the server is only reachable through that exception's response.
     */
    @POST("/mobile/v3/vat/info")
    fun vatInfo(@Body body: String): Observable<String>

    @POST("/mobile/v3/vat/edit")
    fun vatEdit(@Body body: String): Observable<String>

    /**
     * Unless the call adapter runs calls asynchronously, the request runs on the subscribing
     * thread, so Android callers need subscribeOn to keep it off the main thread. bindAction,
     * further down, posts to the matching bind/action path.
     */
    @POST("/mobile/v3/bind/todo")
    fun bindTodo(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/info")
    fun companyInfo(@Body body: String): Observable<String>

    @POST("/mobile/v3/todo/count")
    fun todoCount(@Body body: String): Observable<String>

    /**
     * Query parameters come from the map; passing an empty map sends no query string.
     */
    @GET("/op/api/update/info")
    fun updateInfo(@QueryMap parameters: Map<String, String>): Observable<String>

    @POST("/mobile/v3/custom/field/list")
    fun customList(@Body body: String): Observable<String>

    @POST("/mobile/v3/filter/option")
    fun filterHeader(@Body body: String): Observable<String>

    /**
     * Method names and paths differ here: flowchartHeader posts to flowchart/list and
     * flowchartItems posts to flowchart/detail/list, so match server logs by path.
     */
    @POST("/mobile/v3/flowchart/list")
    fun flowchartHeader(@Body body: String): Observable<String>

    @POST("/mobile/v3/flowchart/detail/list")
    fun flowchartItems(@Body body: String): Observable<String>

    @POST("/mobile/v3/flowchart/detail/edit")
    fun flowchartItemEdit(@Body body: String): Observable<String>

    /**
     * flowchartItemCreate posts to flowchart/edit, a different path from the flowchart/detail/edit
     * used by flowchartItemEdit.
     */
    @POST("/mobile/v3/flowchart/edit")
    fun flowchartItemCreate(@Body body: String): Observable<String>

    /**
     * Quota writes and reads are separate calls. A read meant to see an edit should wait for the
     * edit Observable to complete, since both can otherwise run at once.
     */
    @POST("/mobile/v3/flowchart/quota/edit")
    fun flowchartQuotaEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/flowchart/quota")
    fun flowchartQuota(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/currency/list")
    fun companyCurrencyList(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/bind")
    fun companyBind(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/change/name")
    fun companyChange(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/create")
    fun companyCreate(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/dismiss")
    fun companyDismiss(@Body body: String): Observable<String>

    /**
     * Dismissal uses three endpoints: dismiss/code, dismiss/verify and dismiss. The interface
     * keeps no state between them, so the caller must put any code or token from one step into the
     * next body.
     */
    @POST("/mobile/v3/company/dismiss/code")
    fun companyDismissCode(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/dismiss/verify")
    fun companyDismissVerify(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/roles")
    fun companyRoles(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/list")
    fun userList(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/edit")
    fun userEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/kick")
    fun userKick(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/token")
    fun userToken(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/change/password")
    fun userChangePassword(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/profile/edit")
    fun profileEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/invite")
    fun userInvite(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/profile")
    fun userProfile(@Body body: String): Observable<String>

    /**
     * This only sends the request; stored ids, such as those GlobalViewModel holds for flowchart
     * URLs, are not touched here.
     */
    @POST("/mobile/v3/user/logout")
    fun userLogout(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/count")
    fun userCount(@Body body: String): Observable<String>

    /**
     * Signup spans signup/code, signup/verify and signup, and the caller drives the whole
     * sequence.
     */
    @POST("/mobile/v3/user/signup")
    fun userSignup(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/signup/code")
    fun userSignupCode(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/signup/verify")
    fun userSignupVerify(@Body body: String): Observable<String>

    /**
     * Password recovery uses forget/code, forget/verify and forget/reset in the same caller-driven
     * way; each method sends one independent request.
     */
    @POST("/mobile/v3/user/forget/code")
    fun userForgetCode(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/forget/verify")
    fun userForgetVerify(@Body body: String): Observable<String>

    @POST("/mobile/v3/user/forget/reset")
    fun userForgetReset(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/list")
    fun companyList(@Body body: String): Observable<String>

    @POST("/mobile/v3/company/auto/confirm")
    fun companyAutoConfirm(@Body body: String): Observable<String>

    @POST("/mobile/v3/message/read")
    fun markMessageRead(@Body body: String): Observable<String>

    @POST("/mobile/v3/message/list")
    fun listMessage(@Body body: String): Observable<String>

    @POST("/mobile/v3/message/delete")
    fun deleteMessage(@Body body: String): Observable<String>

    @POST("/mobile/v3/department/user/edit")
    fun departmentUserEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/department/add")
    fun departmentAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/department/edit")
    fun departmentEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/department/delete")
    fun departmentDelete(@Body body: String): Observable<String>

    @POST("/mobile/v3/department/list")
    fun listDepartment(@Body body: String): Observable<String>

    @POST("/mobile/v3/prepay/list")
    fun listPrePay(@Body body: String): Observable<String>

    /**
     * Paying and checking are separate requests, so each repeated check needs its own subscription
     * to prePayCheck.
     */
    @POST("/mobile/v3/prepay/code")
    fun prePayPayCode(@Body body: String): Observable<String>

    @POST("/mobile/v3/prepay/check")
    fun prePayCheck(@Body body: String): Observable<String>

    @POST("/mobile/v3/unionpay/pay")
    fun unionPay(@Body body: String): Observable<String>

    @POST("/mobile/v3/subject/add")
    fun subjectAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/subject/edit")
    fun subjectEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/subject/list")
    fun subjectList(@Body body: String): Observable<String>

    @POST("/mobile/v3/project/add")
    fun projectAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/project/edit")
    fun projectEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/project/list")
    fun projectList(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/ratio")
    fun coverRatio(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/trend")
    fun coverTrend(@Body body: String): Observable<String>

    @POST("/mobile/v3/wx/invoice/import")
    fun wxInvoiceImport(@Body body: String): Observable<String>

    @POST("/mobile/v3/email/invoice/import")
    fun emailInvoiceImport(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/preset")
    fun invoicePreset(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/add")
    fun invoiceAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/check")
    fun invoiceCheck(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/delete")
    fun invoiceDelete(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/detail")
    fun invoiceDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/list")
    fun invoiceList(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/manual/recognize")
    fun invoiceManualRecognize(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/recognize")
    fun invoiceRecognize(@Body body: String): Observable<String>

    @POST("/mobile/v3/invoice/bw/preset")
    fun bwInvoicePreset(@Body body: String): Observable<String>

    @POST("/mobile/v3/batch/list")
    fun batchList(@Body body: String): Observable<String>

    @POST("/mobile/v3/wx/sign/get")
    fun wxSignGet(@Body body: String): Observable<String>

    /**
     * The multi variants post to cover/multi/action and cover/multi/submit, which are separate
     * paths from the single-item coverAction and coverSubmit.
     */
    @POST("/mobile/v3/cover/multi/action")
    fun coverMultiAction(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/multi/submit")
    fun coverMultiSubmit(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/action")
    fun coverAction(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/add")
    fun coverAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/detail")
    fun coverDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/delete")
    fun coverDelete(@Body body: String): Observable<String>

    /**
     * Saving and submitting a cover are separate posts; coverSubmit, below, uses cover/submit.
     */
    @POST("/mobile/v3/cover/save")
    fun coverSave(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/list")
    fun coverList(@Body body: String): Observable<String>

    @POST("/mobile/v3/cover/submit")
    fun coverSubmit(@Body body: String): Observable<String>

    /**
     * Trip detail, list and action take a String here, while submitTrip lives in SubmitBodyApi
     * with a RequestBody, so both services are needed to cover every trip call.
     */
    @POST("/mobile/v3/trip/detail")
    fun tripDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/trip/list")
    fun tripList(@Body body: String): Observable<String>

    @POST("/mobile/v3/trip/action")
    fun tripAction(@Body body: String): Observable<String>

    @POST("/mobile/v3/repay/add")
    fun repayAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/repay/edit")
    fun repayEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/repay/detail")
    fun repayDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/repay/action")
    fun repayAction(@Body body: String): Observable<String>

    @POST("/mobile/v3/lend/list")
    fun lendList(@Body body: String): Observable<String>

    @POST("/mobile/v3/lend/detail")
    fun lendDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/lend/action")
    fun lendAction(@Body body: String): Observable<String>

    /**
     * Income follows the same split: saveIncome and submitIncome sit in SubmitBodyApi, while
     * detail, list and action are here.
     */
    @POST("/mobile/v3/income/detail")
    fun incomeDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/list")
    fun incomeList(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/action")
    fun incomeAction(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/invoice/detail")
    fun incomeInvoiceDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/invoice/list")
    fun incomeInvoiceList(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/invoice/issue")
    fun incomeInvoiceIssue(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/tax/list")
    fun incomeTaxList(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/transaction/list")
    fun incomeTransactionList(@Body body: String): Observable<String>

    @POST("/mobile/v3/income/transaction/delete")
    fun incomeTransactionDelete(@Body body: String): Observable<String>

    /**
     * Payment save, submit and action are in SubmitBodyApi; only list and detail are here.
     */
    @POST("/mobile/v3/payment/list")
    fun paymentList(@Body body: String): Observable<String>

    @POST("/mobile/v3/payment/detail")
    fun paymentDetail(@Body body: String): Observable<String>

    /**
     * Customer and supplier calls mirror each other path for path: list, add, edit and delete
     * under customer/ and supplier/.
     */
    @POST("/mobile/v3/customer/list")
    fun customerList(@Body body: String): Observable<String>

    @POST("/mobile/v3/customer/add")
    fun customerAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/customer/edit")
    fun customerEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/customer/delete")
    fun customerDelete(@Body body: String): Observable<String>

    @POST("/mobile/v3/supplier/list")
    fun supplierList(@Body body: String): Observable<String>

    @POST("/mobile/v3/supplier/add")
    fun supplierAdd(@Body body: String): Observable<String>

    @POST("/mobile/v3/supplier/edit")
    fun supplierEdit(@Body body: String): Observable<String>

    @POST("/mobile/v3/supplier/delete")
    fun supplierDelete(@Body body: String): Observable<String>

    /**
     * Receipts are saved through SubmitBodyApi.saveReceipt, while detail and delete use String
     * bodies here.
     */
    @POST("/mobile/v3/receipt/detail")
    fun receiptDetail(@Body body: String): Observable<String>

    @POST("/mobile/v3/receipt/delete")
    fun receiptDelete(@Body body: String): Observable<String>

    @POST("/mobile/v3/attachment/list")
    fun attachmentList(@Body body: String): Observable<String>

    @POST("/mobile/v3/reminder/list")
    fun listReminder(@Body body: String): Observable<String>

    @POST("/mobile/v3/reminder/add")
    fun addReminder(@Body body: String): Observable<String>

    @POST("/mobile/v3/reminder/delete")
    fun deleteReminder(@Body body: String): Observable<String>

    /**
     * reminder/clean is a separate path from reminder/delete.
     */
    @POST("/mobile/v3/reminder/clean")
    fun cleanReminder(@Body body: String): Observable<String>

    @POST("/mobile/v3/todo/list")
    fun todoList(@Body body: String): Observable<String>

    @POST("/mobile/v3/bind/action")
    fun bindAction(@Body body: String): Observable<String>

    @POST("/mobile/v3/yy/dealer")
    fun yyDealer(@Body body: String): Observable<String>

}
