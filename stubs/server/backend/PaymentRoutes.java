// Stand-in for the app's backend (not the real server): payees (suppliers) and payment applications.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds payees and payment applications in memory, in a PaymentData module of the store that every
 * registered route reads and changes, and serves them through named routes, with each lookup
 * limited to the caller's company. A submitted payment enters APPROVING with an approver from
 * ReportRoutes; actions() decides from the state and the user which step is open. Approving moves
 * it to TO_PAY, rejecting sends it back to RETURNED for resubmission, referring only changes the
 * approver, paying gives PAID, and the applicant's confirmation ends it at DONE. The same
 * actions() result drives the detail's buttons, act()'s checks and the to-do counter, while lists
 * are filtered, paged newest first and carry the total amount of all matches.
 */
public final class PaymentRoutes {
    /** Payment states: sent back to the applicant, being approved, to be paid, paid, done. */
    public static final int RETURNED = 1, APPROVING = 2, TO_PAY = 3, PAID = 4, DONE = 5;
    static final String[] STATE_NAMES = {"", "Returned", "Approving", "To be paid", "Paid", "Completed"};
    /** Actions (the app's ids): resubmit, approve, reject, refer, pay, confirm (with invoices and the VAT amount). */
    static final int RESUBMIT = 1, APPROVE = ReportData.ACTION_APPROVE, REJECT = ReportData.ACTION_REJECT,
            REFER = ReportData.ACTION_REFER, PAY = 11, CONFIRM = 12;
    /** Members who pay what was approved, issue the invoices asked for and record the money received (the cashier, an administrator). */
    static final int PAYERS = Store.ROLE_CASHIER | Store.ROLE_ADMIN;
    static final int PAGE_SIZE = 20;

    /** The payees and payment applications of every company. */
    public static class PaymentData {
        public final Map<String, Supplier> suppliers = new LinkedHashMap<String, Supplier>();
        public final Map<String, Payment> payments = new LinkedHashMap<String, Payment>();
    }

    public static class Supplier {
        public final String id, companyId;
        public String name, accountName, accountBank, accountNumber, leader, mobile;
        public boolean isDefault;
        /** the member who added it */
        public int creator;

        Supplier(String id, String companyId) {
            this.id = id;
            this.companyId = companyId;
        }
    }

    public static class Payment {
        public final String id, companyId, userId;
        public String date;
        public int state, method, subjectId, projectId, isInvoice;
        public String amount, payContent, payReason, payTime, payOther, vatAmount;
        public Supplier supplier;
        /** who must approve it (state APPROVING); when it last moved on, in seconds */
        public String approverId;
        public long timestamp;
        public Integer unconfirmedExpenseId;
        public final List<Map<String, Object>> attachments = new ArrayList<Map<String, Object>>();
        public final List<Integer> invoiceIds = new ArrayList<Integer>();
        public final List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();

        public Payment(String id, String companyId, String userId) {
            this.id = id;
            this.companyId = companyId;
            this.userId = userId;
        }
    }

    private PaymentRoutes() {
    }

    static void register(BackendServer server) {
        server.route("supplier/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                List<Object> list = new ArrayList<Object>();
                for (Supplier s : data(call).suppliers.values()) {
                    if (s.companyId.equals(company.id)) {
                        list.add(supplierView(s));
                    }
                }
                return list;
            }
        });
        server.route("supplier/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                Supplier s = new Supplier(call.store.newId(), company.id);
                s.creator = Integer.parseInt(call.user().id);
                fillSupplier(call, s);
                data(call).suppliers.put(s.id, s);
                return call.added(s.id);
            }
        });
        server.route("supplier/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                fillSupplier(call, supplier(call));
                return null;
            }
        });
        server.route("supplier/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                data(call).suppliers.remove(supplier(call).id);
                return null;
            }
        });
        server.route("supplier/default", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Supplier chosen = supplier(call);
                for (Supplier s : data(call).suppliers.values()) {
                    if (s.companyId.equals(chosen.companyId)) {
                        s.isDefault = s == chosen;
                    }
                }
                return null;
            }
        });
        server.route("payment/ongoing/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Payment p : data(call).payments.values()) {
                    if (p.companyId.equals(company.id) && p.userId.equals(user.id) && p.state != DONE) {
                        found.add(itemView(call.store, p));
                    }
                }
                return page("payments", found, 1);
            }
        });
        server.route("payment/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                boolean own = call.integer("view", 2) == 2;
                List<String> states = call.list("stateIds"), users = call.list("userIds"),
                        subjects = call.list("subjectIds"), projects = call.list("projectIds");
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Payment p : data(call).payments.values()) {
                    if (p.companyId.equals(company.id) && (!own || p.userId.equals(user.id))
                            && matches(states, p.state) && matches(users, p.userId)
                            && matches(subjects, p.subjectId) && matches(projects, p.projectId)
                            && (!call.has("isInvoice") || call.flag("isInvoice") == (p.isInvoice == 1))
                            && (call.str("begin").isEmpty() || p.date.compareTo(call.str("begin")) >= 0)
                            && (call.str("end").isEmpty() || p.date.compareTo(call.str("end")) <= 0)) {
                        found.add(itemView(call.store, p));
                    }
                }
                return page("payments", found, call.integer("page", 1));
            }
        });
        server.route("payment/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Payment p = visiblePayment(call);
                Map<String, Object> m = itemView(call.store, p);
                m.put("number", "P" + p.id);
                m.put("pay_time", p.payTime);
                m.put("pay_other", p.payOther);
                m.put("method", p.method);
                m.put("vat_amount", p.vatAmount);
                m.put("organization", p.supplier == null ? null : supplierView(p.supplier));
                m.put("actions", actionViews(actions(call.company(), call.user(), p), false));
                m.put("attachments", p.attachments);
                List<Object> invoices = new ArrayList<Object>();
                for (Integer id : p.invoiceIds) {
                    Map<String, Object> invoice = new LinkedHashMap<String, Object>();
                    invoice.put("id", id);
                    invoices.add(invoice);
                }
                m.put("invoices", invoices);
                return m;
            }
        });
        server.route("payment/logs", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return visiblePayment(call).logs;
            }
        });
        server.route("payment/submit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                PaymentData data = data(call);
                Payment p;
                if (call.has("paymentId")) {
                    p = data.payments.get(call.str("paymentId"));
                    if (p == null || !p.userId.equals(user.id) || !p.companyId.equals(company.id)) {
                        throw new ApiException(ApiException.NOT_FOUND, "No such payment");
                    }
                    if (p.state != RETURNED) {
                        throw new ApiException(ApiException.FORBIDDEN, "This payment can no longer be changed");
                    }
                } else {
                    p = new Payment(call.store.newId(), company.id, user.id);
                    p.date = today();
                }
                Supplier supplier = data.suppliers.get(call.str("supplierId"));
                if (supplier == null || !supplier.companyId.equals(company.id)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "Please choose a payee");
                }
                p.amount = amount(call, "amount");
                p.payContent = call.required("payContent");
                p.supplier = supplier;
                p.method = call.integer("method", 1);
                p.payReason = call.str("payReason");
                p.payTime = call.str("payTime");
                p.payOther = call.str("payOther");
                p.subjectId = call.integer("subjectId", 0);
                p.projectId = call.integer("projectId", 0);
                p.isInvoice = call.integer("isInvoice", 0);
                p.unconfirmedExpenseId = call.has("unconfirmedExpenseId") ? call.integer("unconfirmedExpenseId", 0) : null;
                keepAttachments(call, p);
                p.invoiceIds.clear();
                for (String id : call.list("invoiceIds")) {
                    p.invoiceIds.add(Integer.valueOf(id));
                }
                p.state = APPROVING;
                p.approverId = ReportRoutes.approver(company);
                p.timestamp = System.currentTimeMillis() / 1000;
                p.logs.add(log(user, "Submitted", null));
                data.payments.put(p.id, p);
                confirmExpense(call);
                return null;
            }
        });
        server.route("payment/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                act(call, data(call).payments.get(call.str("paymentId")));
                return null;
            }
        });
        // the payments waiting for a user count in the to-do badge (HomeRoutes' todo/count)
        HomeRoutes.addWaitCounter(server.store(), new HomeRoutes.WaitCounter() {
            @Override
            public int count(Store store, Store.Company company, Store.User user) {
                return todo(store, company, user, true).size() + todo(store, company, user, false).size();
            }
        });
    }

    /** What user may do with the payment: the approver decides, a payer pays, the applicant confirms or resubmits. */
    static List<Integer> actions(Store.Company company, Store.User user, Payment p) {
        List<Integer> out = new ArrayList<Integer>();
        if (p.state == APPROVING && user.id.equals(p.approverId)) {
            out.add(APPROVE);
            out.add(REJECT);
            out.add(REFER);
        } else if (p.state == TO_PAY && company.hasRole(user.id, PAYERS)) {
            out.add(PAY);
        } else if (p.state == PAID && user.id.equals(p.userId)) {
            out.add(CONFIRM);
        } else if (p.state == RETURNED && user.id.equals(p.userId)) {
            out.add(RESUBMIT);
        }
        return out;
    }

    /**
     * Carries out an action on the payment: performAction and submit send actionId, referPayment
     * only the member it is referred to (referUserId).
     */
    static void act(Call call, Payment p) {
        Store.User user = call.user();
        Store.Company company = call.company();
        int actionId = call.has("referUserId") ? REFER : call.integer("actionId", -1);
        if (p == null || !p.companyId.equals(company.id)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such payment");
        }
        if (actionId == RESUBMIT || !actions(company, user, p).contains(actionId)) {
            throw new ApiException(ApiException.BAD_REQUEST, "This action is not possible now");
        }
        if (actionId == REFER) {
            List<String> refer = call.list("referIds");
            String to = call.has("referUserId") ? call.str("referUserId") : refer.isEmpty() ? "" : refer.get(0);
            if (!company.members.containsKey(to)) {
                throw new ApiException(ApiException.BAD_REQUEST, "Choose a member to refer the payment to");
            }
            p.approverId = to;
        } else {
            p.state = actionId == APPROVE ? TO_PAY : actionId == REJECT ? RETURNED : actionId == PAY ? PAID : DONE;
        }
        if (actionId == CONFIRM) {
            p.vatAmount = call.str("vatAmount");
            for (String id : call.list("invoiceIds")) {
                p.invoiceIds.add(Integer.valueOf(id));
            }
        }
        // photos taken when paying or confirming
        for (String photo : call.list("attachments")) {
            String path = call.store.upload(photo, "");
            p.attachments.add(attachment(Integer.valueOf(call.store.newId()), path, new File(path).getName(), 0));
        }
        confirmExpense(call);
        p.timestamp = System.currentTimeMillis() / 1000;
        p.logs.add(log(user, (String) actionView(actionId, false).get("name"), call.str("comment")));
    }

    /** The imported expense that a payment pays (unconfirmedExpenseId), if any, leaves the unconfirmed list. */
    static void confirmExpense(Call call) {
        if (call.has("unconfirmedExpenseId")) {
            Map<String, List<IncomeData.Unconfirmed>> expenses = call.store.module(IncomeData.class).unconfirmedExpenses;
            IncomeData.of(expenses, call.company().id).remove(IncomeRoutes.unconfirmed(call, expenses, "unconfirmedExpenseId"));
        }
    }

    /** The payments waiting for user: to approve (approvals), else to pay or to confirm. */
    static List<Object> todo(Store store, Store.Company company, Store.User user, boolean approvals) {
        List<Object> out = new ArrayList<Object>();
        for (Payment p : store.module(PaymentData.class).payments.values()) {
            List<Integer> actions = p.companyId.equals(company.id) ? actions(company, user, p)
                    : new ArrayList<Integer>();
            if (approvals ? actions.contains(APPROVE) : actions.contains(PAY) || actions.contains(CONFIRM)) {
                Map<String, Object> m = itemView(store, p);
                m.put("timestamp", p.timestamp);
                out.add(m);
            }
        }
        return out;
    }

    static List<Object> actionViews(List<Integer> ids, boolean loan) {
        List<Object> out = new ArrayList<Object>();
        for (Integer id : ids) {
            out.add(actionView(id, loan));
        }
        return out;
    }

    /** An action as the app's Action: id, intent (the button's style) and name; a loan is paid out and repaid. */
    static Map<String, Object> actionView(int id, boolean loan) {
        String[] names = id == APPROVE ? new String[]{"approve", "Pass"}
                : id == REJECT ? new String[]{"reject", "Reject"} : id == REFER ? new String[]{"refer", "Refer"}
                : id == PAY ? new String[]{"pay", loan ? "Pay out" : "Pay"}
                : id == RESUBMIT ? new String[]{"resend", "Resubmit"}
                : id == CONFIRM && loan ? new String[]{"repay", "Repay"} : new String[]{"confirm", "Confirm"};
        return ReportRoutes.action(id, names[0], names[1]);
    }

    static PaymentData data(Call call) {
        return call.store.module(PaymentData.class);
    }

    static Supplier supplier(Call call) {
        Supplier s = data(call).suppliers.get(call.str("supplierId"));
        if (s == null || !s.companyId.equals(call.company().id)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such payee");
        }
        return s;
    }

    /** The payee's fields: name (the short name) is required, the others may be empty. */
    static void fillSupplier(Call call, Supplier s) {
        // the newer client names a supplier by its account name only
        s.name = call.required(call.has("name") ? "name" : "accountName");
        s.accountName = call.str("accountName");
        s.accountBank = call.str("accountBank");
        s.accountNumber = call.str("accountNumber");
        s.leader = call.str("leader");
        s.mobile = call.str("mobile");
    }

    static Map<String, Object> supplierView(Supplier s) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", Integer.valueOf(s.id));
        m.put("name", s.name);
        m.put("account_name", s.accountName);
        m.put("account_bank", s.accountBank);
        m.put("account_number", s.accountNumber);
        m.put("leader", s.leader);
        m.put("mobile", s.mobile);
        m.put("is_used", s.isDefault ? 1 : 0);
        m.put("creator", s.creator);
        return m;
    }

    /**
     * The payment of paymentId as the viewer may see it: their own (view 2), or one of their
     * company's (view 1).
     */
    static Payment visiblePayment(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        Payment p = data(call).payments.get(call.str("paymentId"));
        if (p == null || !p.companyId.equals(company.id)
                || (call.integer("view", 2) == 2 && !p.userId.equals(user.id))) {
            throw new ApiException(ApiException.NOT_FOUND, "No such payment");
        }
        return p;
    }

    /** A list row of the payment (the app's PaymentList.Data.PaymentItem). */
    static Map<String, Object> itemView(Store store, Payment p) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", Integer.valueOf(p.id));
        m.put("name", p.supplier == null ? "" : p.supplier.name);
        Store.User owner = store.users.get(p.userId);
        m.put("realname", owner == null ? "" : owner.realname);
        m.put("pay_content", p.payContent);
        m.put("pay_reason", p.payReason);
        m.put("amount", p.amount);
        m.put("date", p.date);
        m.put("state", p.state);
        m.put("state_name", STATE_NAMES[p.state]);
        m.put("subject_id", p.subjectId);
        m.put("project_id", p.projectId);
        m.put("is_invoice", p.isInvoice);
        return m;
    }

    /** One page of the rows found, newest (last) first: {key: the page's rows, total (their money), pages}. */
    static Object page(String key, List<Map<String, Object>> found, int page) {
        List<Object> rows = new ArrayList<Object>();
        for (int i = found.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && rows.size() < PAGE_SIZE; i--) {
            rows.add(found.get(i));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, rows);
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> row : found) {
            total = total.add(new BigDecimal(String.valueOf(row.get("amount"))));
        }
        m.put("total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("pages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return m;
    }

    /**
     * The attachments the payment keeps: those already on the server that are sent back
     * (attachments) and the new files (localAttachments, with their bytes).
     */
    static void keepAttachments(Call call, Payment p) {
        List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
        for (JsonElement e : array(call, "attachments")) {
            JsonObject o = e.getAsJsonObject();
            String id = Call.text(o, "id");
            Map<String, Object> known = null;
            for (Map<String, Object> a : p.attachments) {
                if (String.valueOf(a.get("id")).equals(id)) {
                    known = a;
                }
            }
            // a file of the company's uploads (or of an expense) that the payment takes on
            kept.add(known != null ? known : attachment(Integer.valueOf(id), Call.text(o, "attachment_path"), Call.text(o, "name"), 1));
        }
        for (JsonElement e : array(call, "localAttachments")) {
            JsonObject o = e.getAsJsonObject();
            kept.add(attachment(Integer.valueOf(call.store.newId()), call.store.upload(Call.text(o, "file"), Call.text(o, "name")), Call.text(o, "name"), 0));
        }
        p.attachments.clear();
        p.attachments.addAll(kept);
    }

    static Map<String, Object> attachment(Integer id, String path, String name, int webUpload) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("id", id);
        a.put("attachment_path", path);
        a.put("name", name);
        a.put("date", today());
        a.put("is_web_upload", webUpload);
        return a;
    }

    static List<JsonElement> array(Call call, String key) {
        List<JsonElement> out = new ArrayList<JsonElement>();
        if (call.has(key) && call.body.get(key).isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray(key)) {
                if (e.isJsonObject()) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    static boolean matches(List<String> filter, Object value) {
        return filter.isEmpty() || filter.contains(String.valueOf(value));
    }

    /** An amount that must be given and be more than nothing, as two-decimal text. */
    static String amount(Call call, String key) {
        try {
            BigDecimal value = new BigDecimal(call.str(key).trim());
            if (value.signum() > 0) {
                return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiException(ApiException.BAD_REQUEST, "Please enter the amount");
    }

    /** An entry of an approval history (the app's PaymentLogs.Log / LoanDetail.Log). */
    static Map<String, Object> log(Store.User user, String action, String comment) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("user_id", user.id);
        m.put("realname", user.realname);
        m.put("action", action);
        m.put("comment", comment);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        m.put("start", now);
        m.put("finish", now);
        return m;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
