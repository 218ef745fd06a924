/*
 * Builds every backend service once, when the class is first touched, and returns those same
 * objects from static accessors, so all callers share one instance of each service. Screens call
 * the returned service directly and pass a handler for the answer. The static factories instead
 * build ApiRequest objects, which post later with the session's ids. The few instance methods
 * forward batch-capture image calls to the multi-record service, for callers that hold an
 * ApiClient object.
 */
package cn.weldato.lightning.net.api;

import cn.weldato.lightning.api.AccountApi;
import cn.weldato.lightning.api.ApiService;
import cn.weldato.lightning.api.ExpenseApi;
import cn.weldato.lightning.api.ExpenseApi2;
import cn.weldato.lightning.api.FlowerChartService;
import cn.weldato.lightning.api.IncomeApi;
import cn.weldato.lightning.api.MultiRecordApi;
import cn.weldato.lightning.api.PayService;
import cn.weldato.lightning.api.PersonalApi;
import cn.weldato.lightning.api.PersonalRecordApi;
import cn.weldato.lightning.api.ReceiptApi;
import cn.weldato.lightning.api.RecordApi;
import cn.weldato.lightning.api.UserApi;
import cn.weldato.lightning.api.WaitCountApi;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.CompanyApi;
import cn.weldato.lightning.net.RequestEngine;
import cn.weldato.lightning.network.ApiRequest;
import cn.weldato.lightning.network.RequestService;

import com.lidroid.xutils.HttpUtils;

import java.util.List;

/**
 * Hands out the backend services; each is made once and sent through {@link RequestEngine}. The
 * screens name one service by several accessors (getPayService, payService, paymentApi ...): they
 * all give the same object. An instance (net.impl.ApiClientProvider) serves batch capture.
 */
public class ApiClient {
    /**
     * All of these are created during static initialization, in declaration order. If
     * RequestEngine.create fails for any one of them, the whole class fails to initialize and no
     * accessor works afterwards.
     */
    private static final AccountApi ACCOUNT_API = RequestEngine.create(AccountApi.class);
    private static final CompanyApi COMPANY_API = RequestEngine.create(CompanyApi.class);
    private static final ApiService API_SERVICE = RequestEngine.create(ApiService.class);
    private static final UserApi USER_API = RequestEngine.create(UserApi.class);
    private static final PersonalApi PERSONAL_API = RequestEngine.create(PersonalApi.class);
    private static final WaitCountApi WAIT_COUNT_API = RequestEngine.create(WaitCountApi.class);
    private static final RequestService REQUEST_SERVICE = RequestEngine.create(RequestService.class);
    private static final ReceiptApi RECEIPT_API = RequestEngine.create(ReceiptApi.class);
    /**
     * The single-type import of cn.weldato.lightning.api.RecordApi shadows this package's own
     * RecordApi class, so this field and its accessors have the api package's type.
     */
    private static final RecordApi RECORD_API = RequestEngine.create(RecordApi.class);
    private static final PersonalRecordApi PERSONAL_RECORD_API = RequestEngine.create(PersonalRecordApi.class);
    private static final MultiRecordApi MULTI_RECORD_API = RequestEngine.create(MultiRecordApi.class);
    private static final ExpenseApi EXPENSE_API = RequestEngine.create(ExpenseApi.class);
    private static final ExpenseApi2 EXPENSE_API2 = RequestEngine.create(ExpenseApi2.class);
    private static final PayService PAY_SERVICE = RequestEngine.create(PayService.class);
    private static final IncomeApi INCOME_API = RequestEngine.create(IncomeApi.class);
    private static final FlowerChartService FLOWER_CHART_SERVICE = RequestEngine.create(FlowerChartService.class);
    /**
     * One HttpUtils is shared by every download caller, so a setting changed by one caller applies
     * to all.
     */
    private static final HttpUtils DOWNLOADER = new HttpUtils();

    public static AccountApi getAccountApi() {
        return ACCOUNT_API;
    }

    /**
     * companyApi, getCompanyApi and commonService return the same instance. Changing what one of
     * them returns separates it from the others.
     */
    public static CompanyApi companyApi() {
        return COMPANY_API;
    }

    public static CompanyApi getCompanyApi() {
        return COMPANY_API;
    }

    public static CompanyApi commonService() {
        return COMPANY_API;
    }

    public static ApiService getApiService() {
        return API_SERVICE;
    }

    /**
     * userApi and getUserApi are one object, and the four accessors below return it too.
     */
    public static UserApi getUserApi() {
        return USER_API;
    }

    public static UserApi userApi() {
        return USER_API;
    }

    /**
     * Approval, review and department calls also go to UserApi, so any method these callers use
     * must exist on UserApi.
     */
    public static UserApi getApprovalApi() {
        return USER_API;
    }

    public static UserApi getReviewApi() {
        return USER_API;
    }

    public static UserApi getDepartmentApi() {
        return USER_API;
    }

    public static UserApi getDepartmentService() {
        return USER_API;
    }

    public static PersonalApi getPersonalApi() {
        return PERSONAL_API;
    }

    public static WaitCountApi getWaitCountApi() {
        return WAIT_COUNT_API;
    }

    public static WaitCountApi getTodoApi() {
        return WAIT_COUNT_API;
    }

    /**
     * getInstance returns the shared RequestService, not an ApiClient. An ApiClient instance comes
     * from ApiClientProvider.
     */
    public static RequestService getInstance() {
        return REQUEST_SERVICE;
    }

    public static RequestService getRequestService() {
        return REQUEST_SERVICE;
    }

    public static RequestService getService() {
        return REQUEST_SERVICE;
    }

    /**
     * Subjects, projects and loans are all served by RequestService, whose declared calls include
     * subject/, project/ and lend/ paths.
     */
    public static RequestService getSubjectApi() {
        return REQUEST_SERVICE;
    }

    public static RequestService projectApi() {
        return REQUEST_SERVICE;
    }

    public static RequestService loanApi() {
        return REQUEST_SERVICE;
    }

    public static ReceiptApi getReceiptApi() {
        return RECEIPT_API;
    }

    /**
     * Attachments and VAT share ReceiptApi with receipts.
     */
    public static ReceiptApi getAttachmentService() {
        return RECEIPT_API;
    }

    public static ReceiptApi getVatApi() {
        return RECEIPT_API;
    }

    /**
     * getRecordApi and recordApi return the same object. request.RecordApi loads its subjects
     * through it.
     */
    public static RecordApi getRecordApi() {
        return RECORD_API;
    }

    public static RecordApi recordApi() {
        return RECORD_API;
    }

    /**
     * Personal and multi records have their own services, separate from RecordApi.
     */
    public static PersonalRecordApi personalRecordApi() {
        return PERSONAL_RECORD_API;
    }

    public static MultiRecordApi multiRecordApi() {
        return MULTI_RECORD_API;
    }

    public static ExpenseApi getExpenseApi() {
        return EXPENSE_API;
    }

    public static ExpenseApi expenseApi() {
        return EXPENSE_API;
    }

    /**
     * Sending and the expense service are the same object as getExpenseApi.
     */
    public static ExpenseApi getSendApi() {
        return EXPENSE_API;
    }

    public static ExpenseApi getExpenseService() {
        return EXPENSE_API;
    }

    public static ExpenseApi2 getExpenseApi2() {
        return EXPENSE_API2;
    }

    /**
     * ratioApi returns ExpenseApi2, and OverviewRequest takes its statistics service from here.
     */
    public static ExpenseApi2 ratioApi() {
        return EXPENSE_API2;
    }

    /**
     * Ten accessors, from getPayService to orderService, all return PAY_SERVICE, so payments,
     * submitting, plugins and orders share one service.
     */
    public static PayService getPayService() {
        return PAY_SERVICE;
    }

    public static PayService payService() {
        return PAY_SERVICE;
    }

    public static PayService paymentService() {
        return PAY_SERVICE;
    }

    public static PayService paymentApi() {
        return PAY_SERVICE;
    }

    public static PayService getPaymentApi() {
        return PAY_SERVICE;
    }

    public static PayService paymentOrgApi() {
        return PAY_SERVICE;
    }

    public static PayService getSubmitService() {
        return PAY_SERVICE;
    }

    public static PayService pluginService() {
        return PAY_SERVICE;
    }

    public static PayService getExtraService() {
        return PAY_SERVICE;
    }

    public static PayService orderService() {
        return PAY_SERVICE;
    }

    /**
     * Income, earnings and invoices all resolve to IncomeApi.
     */
    public static IncomeApi incomeService() {
        return INCOME_API;
    }

    public static IncomeApi getIncomeService() {
        return INCOME_API;
    }

    public static IncomeApi earningService() {
        return INCOME_API;
    }

    public static IncomeApi getEarningService() {
        return INCOME_API;
    }

    public static IncomeApi getInvoiceApi() {
        return INCOME_API;
    }

    /**
     * Flow charts, their users and limits share FlowerChartService.
     */
    public static FlowerChartService getFlowerChartService() {
        return FLOWER_CHART_SERVICE;
    }

    public static FlowerChartService getFlowerChartUserService() {
        return FLOWER_CHART_SERVICE;
    }

    public static FlowerChartService getLimitApi() {
        return FLOWER_CHART_SERVICE;
    }

    /** Fetches files (attachments) to the device. */
    public static HttpUtils getDownloader() {
        return DOWNLOADER;
    }

    /**
     * Each call builds a new ApiRequest for this path. It holds only the path, so keeping one and
     * executing it again behaves the same as building a new one.
     */
    public static ApiRequest todoListRequest() {
        return new ApiRequest("todo/list");
    }

    /**
     * Like every ApiRequest, it posts only userId and companyId.
     */
    public static ApiRequest waitCountRequest() {
        return new ApiRequest("todo/count");
    }

    /** How many unconfirmed expenses wait for the user. */
    public static ApiRequest expenseCountRequest() {
        return new ApiRequest("expense/unconfirmed/count");
    }

    /**
     * These instance methods pass their arguments unchanged to MULTI_RECORD_API. The instance from
     * ApiClientProvider and the static multiRecordApi() therefore reach the same service.
     */
    public void addImages(String userId, String token, List<String> images, AsyncHttpResponseHandler<?> handler) {
        MULTI_RECORD_API.addImages(userId, token, images, handler);
    }

    public void getRecognizingImages(String userId, String token, AsyncHttpResponseHandler<?> handler) {
        MULTI_RECORD_API.getRecognizingImages(userId, token, handler);
    }

    public void getConfirmingList(String userId, String token, AsyncHttpResponseHandler<?> handler) {
        MULTI_RECORD_API.getConfirmingList(userId, token, handler);
    }
}
