/*
 * Declares backend calls that RequestEngine.create turns into the shared object ApiClient hands
 * out. Each @Post value is the path posted to, and every method ends with the handler that gets
 * the answer. Several paths are declared twice, under different names or as overloads, so one
 * backend call can carry different sets of arguments.
 */
package cn.weldato.lightning.network;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import org.json.JSONObject;

import java.util.List;

/**
 * The company's master data (categories, projects, customers, invoicing title, reminder days,
 * filter options) and the detail and actions of reports, payments and loans.
 */
public interface RequestService {
    /**
     * getCompanyInfo and fetchBoundCode post to the same company/info path with the same
     * arguments.
     */
    @Post("company/info")
    void getCompanyInfo(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /** The bind code and its QR code of company companyId. */
    @Post("company/info")
    void fetchBoundCode(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Add and update both post to vat/edit with identical parameters; only the name differs.
     */
    @Post("vat/edit")
    void addVatInfo(String taxNumber, String address, String accountBank, String accountNumber, String telephone,
                    AsyncHttpResponseHandler<?> handler);

    @Post("vat/edit")
    void updateVatInfo(String taxNumber, String address, String accountBank, String accountNumber, String telephone,
                       AsyncHttpResponseHandler<?> handler);

    /**
     * The company id comes before the user id here, the reverse of getProjects.
     */
    @Post("subject/list")
    void requestSubjects(String companyId, String userId, AsyncHttpResponseHandler<?> handler);

    /** icon: the icon's index; color: "#rrggbb". */
    @Post("subject/add")
    void addSubject(String token, String companyId, String name, String icon, String color,
                    AsyncHttpResponseHandler<?> handler);

    /**
     * Takes the subject/add arguments plus the subject id in front and an enabled flag.
     */
    @Post("subject/edit")
    void editSubject(String subjectId, String token, String companyId, String name, String icon, String color,
                     boolean enabled, AsyncHttpResponseHandler<?> handler);

    /**
     * The user id comes first, then the company id.
     */
    @Post("project/list")
    void getProjects(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Takes no company id or token, unlike project/edit.
     */
    @Post("project/add")
    void addProject(String userId, String name, AsyncHttpResponseHandler<?> handler);

    /**
     * Addresses the project by id together with token and company id, and sets enabled.
     */
    @Post("project/edit")
    void editProject(String projectId, String token, String companyId, String name, boolean enabled,
                     AsyncHttpResponseHandler<?> handler);

    /**
     * Carries no user or company argument.
     */
    @Post("customer/list")
    void getOrganizationList(AsyncHttpResponseHandler<?> handler);

    /**
     * Ten String parameters in a fixed order come before the handler. Since all are String, a
     * swapped pair still compiles.
     */
    @Post("customer/add")
    void addOrganization(String name, String taxNumber, String address, String mobile, String accountBank,
                         String accountNumber, String contact, String contactMobile, String contactAddress,
                         String contactEmail, AsyncHttpResponseHandler<?> handler);

    /**
     * Takes the same fields as customer/add, after an int customer id.
     */
    @Post("customer/edit")
    void editOrganization(int customerId, String name, String taxNumber, String address, String mobile,
                          String accountBank, String accountNumber, String contact, String contactMobile,
                          String contactAddress, String contactEmail, AsyncHttpResponseHandler<?> handler);

    /**
     * Deletes by the same int id that editOrganization uses.
     */
    @Post("customer/delete")
    void deleteOrganization(int customerId, AsyncHttpResponseHandler<?> handler);

    /**
     * The company id comes first, as in requestSubjects.
     */
    @Post("reminder/list")
    void getSubmitDays(String companyId, String userId, AsyncHttpResponseHandler<?> handler);

    /** reminderDay: the day of the month, 1 to 31. */
    @Post("reminder/add")
    void addSubmitDay(String userId, String companyId, String reminderDay, AsyncHttpResponseHandler<?> handler);

    /**
     * Removes one reminder by its id. reminder/clean, below, takes no id.
     */
    @Post("reminder/delete")
    void deleteSubmitDay(String reminderId, String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Sends only the user and the company, with no reminder id.
     */
    @Post("reminder/clean")
    void clearSubmitDays(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /** The options of filter group filterType (1 users, 2 categories, 3 projects ...) in view. */
    @Post("filter/option")
    void requestFilterList(String token, String userId, int filterType, int view, AsyncHttpResponseHandler<?> handler);

    /**
     * view is the fourth argument; net.api.RecordApi passes 2 there.
     */
    @Post("cover/detail")
    void getReportDetail(String userId, String token, String reportId, int view, AsyncHttpResponseHandler<?> handler);

    /** Acts on report reportId (forced "1" or "0"); comments: {receipt, comment} per receipt. */
    @Post("cover/action")
    void submitReportAction(String forced, String userId, String token, int view, int reportId, String actionId,
                            String comment, List<JSONObject> comments, AsyncHttpResponseHandler<?> handler);

    /** The same, referring the report to the members referIds (action 6, ReportReferActivity). */
    @Post("cover/action")
    void submitReportAction(String forced, String userId, String token, int view, int reportId, String actionId,
                            String comment, List<JSONObject> comments, List<Integer> referIds,
                            AsyncHttpResponseHandler<?> handler);

    /**
     * The view comes before the payment id, while getRepaymentDetail takes the id first.
     */
    @Post("payment/detail")
    void loadPaymentDetail(int view, int paymentId, AsyncHttpResponseHandler<?> handler);

    /**
     * The files value names the attachments parameter. unconfirmedExpenseId is boxed, so it can be
     * passed as null.
     */
    @Post(value = "payment/action", files = "attachments")
    void performAction(int view, int paymentId, int actionId, Integer unconfirmedExpenseId, String vatAmount,
                       String comment, List<Integer> referIds, List<Integer> invoiceIds, List<String> attachments,
                       AsyncHttpResponseHandler<?> handler);

    /**
     * The one-argument form posts only view. The overload below adds page, state and user filters
     * and a begin and end.
     */
    @Post("lend/list")
    void getLoanList(int view, AsyncHttpResponseHandler<?> handler);

    @Post("lend/list")
    void getLoanList(int view, int page, List<Integer> stateIds, List<Integer> userIds, String begin, String end,
                     AsyncHttpResponseHandler<?> handler);

    /**
     * The view comes first, then the lend id, as in submitLoanAction.
     */
    @Post("lend/detail")
    void getLoanDetail(int view, int lendId, AsyncHttpResponseHandler<?> handler);

    /** Submits a loan application, a new one when lendId is null. */
    @Post("lend/submit")
    void applyLoan(Integer lendId, String amount, String reason, String expireTime, AsyncHttpResponseHandler<?> handler);

    /** receiptIds: the receipts a repayment (action 12) is made with. */
    @Post("lend/action")
    void submitLoanAction(int view, int lendId, int actionId, Integer repayId, String comment, List<Integer> referIds,
                          List<Integer> receiptIds, AsyncHttpResponseHandler<?> handler);

    /**
     * The repay id comes first, then the view.
     */
    @Post("repay/detail")
    void getRepaymentDetail(int repayId, int view, AsyncHttpResponseHandler<?> handler);

    /** The user's receipts in no report yet, to repay a loan with. */
    @Post("receipt/unsubmit/list")
    void getUnsubmitReceipts(AsyncHttpResponseHandler<?> handler);

    /**
     * Takes the same filters as the long lend/list form, plus project ids.
     */
    @Post("income/list")
    void getEarningList(int view, int page, List<Integer> stateIds, List<Integer> userIds, String begin, String end,
                        List<Integer> projectIds, AsyncHttpResponseHandler<?> handler);

    /**
     * The invoice records of one income, looked up by its int id.
     */
    @Post("income/invoice/list")
    void getInvoiceLog(int incomeId, AsyncHttpResponseHandler<?> handler);

    /** In chart flowchartId, member userId submits to submitTo and then goes on to approveTo ("0": nobody). */
    @Post("flowchart/detail/edit")
    void editFlowerChartUser(String flowchartId, String userId, String submitTo, String approveTo,
                             AsyncHttpResponseHandler<?> handler);
}
