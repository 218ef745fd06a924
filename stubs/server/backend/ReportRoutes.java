// Stand-in for the app's backend (not the real server): expense reports ("covers"), their lists,
// filters and statistics, and the to-do list with its counts.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReportRoutes {
    static final int PAGE_SIZE = 20;
    /** Members who see the company's reports and statistics (view 1). */
    static final int COMPANY_VIEWERS = Store.ROLE_ADMIN | Store.ROLE_OBSERVER | Store.ROLE_CASHIER;
    /** The applicant confirms a report sent for confirmation: the receipts handed in, the money received. */
    static final int ACTION_CONFIRM = 7;

    private ReportRoutes() {
    }

    static void register(BackendServer server) {
        server.route("todo/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return todo(call.store, call.company(), call.user());
            }
        });
        // the reports waiting for a user count in the to-do badge (HomeRoutes' todo/count)
        HomeRoutes.addWaitCounter(server.store(), new HomeRoutes.WaitCounter() {
            @Override
            public int count(Store store, Store.Company company, Store.User user) {
                return waiting(store, company, user).size() + unconfirmed(store, company).size();
            }
        });
        server.route("expense/unconfirmed/count", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.Company company = call.company();
                Map<String, Object> count = IncomeRoutes.unconfirmedCount(unconfirmed(call.store, company));
                count.put("company_id", company.id);
                return Collections.singletonList(count);
            }
        });
        server.route("cover/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                List<ReportData.Report> own = new ArrayList<ReportData.Report>();
                for (ReportData.Report r : submitted(call, call.company())) {
                    if (r.userId.equals(user.id)) {
                        own.add(r);
                    }
                }
                return page(call, filter(call, own));
            }
        });
        server.route("cover/company/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return page(call, filter(call, submitted(call, viewable(call))));
            }
        });
        server.route("cover/confirm/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return page(call, inStates(submitted(call, viewable(call)), ReportData.APPROVED));
            }
        });
        server.route("cover/pdf/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return page(call, inStates(submitted(call, viewable(call)),
                        ReportData.APPROVED, ReportData.CONFIRMING, ReportData.REIMBURSED));
            }
        });
        server.route("cover/multi/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return sendReports(call);
            }
        });
        server.route("cover/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return detail(call, find(call));
            }
        });
        server.route("cover/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                act(call, find(call), call.integer("actionId", -1));
                return null;
            }
        });
        server.route("filter/option", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return filterOptions(call);
            }
        });
        server.route("cover/ratio", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return ratio(call, filter(call, submitted(call, viewable(call))), call.integer("dimension", 2));
            }
        });
        server.route("cover/trend", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return trend(call, filter(call, submitted(call, viewable(call))), call.integer("dateType", 4));
            }
        });
    }

    // ---- what waits for the user

    /** The app's TodoList.Todo: reports to approve (by applicant), reports to hand receipts in for. */
    static Map<String, Object> todo(Store store, Store.Company company, Store.User user) {
        Map<String, List<ReportData.Report>> byApplicant = new LinkedHashMap<String, List<ReportData.Report>>();
        Map<String, List<ReportData.Report>> byBatch = new LinkedHashMap<String, List<ReportData.Report>>();
        for (ReportData.Report r : waiting(store, company, user)) {
            if (r.state == ReportData.APPROVING) {
                group(byApplicant, r.userId, r);
            } else {
                group(byBatch, r.batchId, r);
            }
        }
        List<Object> approvals = new ArrayList<Object>();
        for (List<ReportData.Report> reports : byApplicant.values()) {
            Map<String, Object> a = groupView(reports);
            a.put("realname", realname(store, reports.get(0).userId));
            a.put("approve", action(ReportData.ACTION_APPROVE, "approve", "Pass"));
            a.put("reject", action(ReportData.ACTION_REJECT, "reject", "Reject"));
            List<Object> items = new ArrayList<Object>();
            for (ReportData.Report r : reports) {
                Map<String, Object> item = itemView(store, r);
                item.put("user_id", Integer.parseInt(r.userId));
                item.put("submit_time", r.date);
                items.add(item);
            }
            a.put("reports", items);
            approvals.add(a);
        }
        List<Object> confirms = new ArrayList<Object>();
        for (Map.Entry<String, List<ReportData.Report>> batch : byBatch.entrySet()) {
            Map<String, Object> c = groupView(batch.getValue());
            c.put("id", batch.getKey());
            List<Object> items = new ArrayList<Object>();
            for (ReportData.Report r : batch.getValue()) {
                Map<String, Object> item = itemView(store, r);
                item.put("subject_id", parseId(r.subjectId));
                item.put("project_id", parseId(r.projectId));
                item.put("subject_enabled", 1);
                item.put("project_enabled", 1);
                item.put("receipt_count", r.receipts.size());
                items.add(item);
            }
            c.put("reports", items);
            confirms.add(c);
        }
        Map<String, Object> todo = new LinkedHashMap<String, Object>();
        todo.put("approvals", approvals);
        todo.put("confirms", confirms);
        todo.put("binds", CompanyRoutes.binds(store, company, user));
        todo.put("payment_approvals", PaymentRoutes.todo(store, company, user, true));
        todo.put("payment_confirms", PaymentRoutes.todo(store, company, user, false));
        todo.put("lend_approvals", LoanRoutes.approvals(store, company, user));
        todo.put("lend_confirms", LoanRoutes.confirms(store, company, user));
        todo.put("repays", LoanRoutes.repays(store, company, user));
        todo.put("incomes", IncomeRoutes.invoiceRequests(store, company, user));
        todo.put("unconfirmExpense", IncomeRoutes.unconfirmedCount(unconfirmed(store, company)));
        todo.put("unconfirmIncome", IncomeRoutes.unconfirmedCount(store, company));
        return todo;
    }

    /** The reports waiting for user: to approve (as their approver), or to hand the receipts in for (sent for confirmation). */
    private static List<ReportData.Report> waiting(Store store, Store.Company company, Store.User user) {
        List<ReportData.Report> out = new ArrayList<ReportData.Report>();
        for (ReportData.Report r : store.module(ReportData.class).ofCompany(company.id)) {
            if ((r.state == ReportData.APPROVING && user.id.equals(r.approverId))
                    || (r.state == ReportData.CONFIRMING && user.id.equals(r.userId))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The company's expenses imported from outside and not confirmed yet (IncomeData keeps them). */
    static List<IncomeData.Unconfirmed> unconfirmed(Store store, Store.Company company) {
        return IncomeData.of(store.module(IncomeData.class).unconfirmedExpenses, company.id);
    }

    private static void group(Map<String, List<ReportData.Report>> groups, String key, ReportData.Report r) {
        List<ReportData.Report> list = groups.get(key);
        if (list == null) {
            list = new ArrayList<ReportData.Report>();
            groups.put(key, list);
        }
        list.add(r);
    }

    private static Map<String, Object> groupView(List<ReportData.Report> reports) {
        double sum = 0;
        long latest = 0;
        for (ReportData.Report r : reports) {
            sum += r.amount();
            latest = Math.max(latest, r.timestamp);
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("amount", money(sum));
        m.put("report_count", reports.size());
        m.put("timestamp", latest);
        return m;
    }

    // ---- lists

    /** The company the call names, if the user may see all its reports. */
    static Store.Company viewable(Call call) {
        Store.Company company = call.company();
        if (!company.hasRole(call.user().id, COMPANY_VIEWERS)) {
            throw new ApiException(ApiException.FORBIDDEN, "Only administrators see the company's reports");
        }
        return company;
    }

    static List<ReportData.Report> submitted(Call call, Store.Company company) {
        List<ReportData.Report> out = new ArrayList<ReportData.Report>();
        for (ReportData.Report r : call.store.module(ReportData.class).ofCompany(company.id)) {
            if (r.state != ReportData.UNSUBMITTED) {
                out.add(r);
            }
        }
        return out;
    }

    private static List<ReportData.Report> inStates(List<ReportData.Report> reports, int... states) {
        List<ReportData.Report> out = new ArrayList<ReportData.Report>();
        for (ReportData.Report r : reports) {
            for (int s : states) {
                if (r.state == s) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** Applies the list filters: dates, categories, projects, invoice, applicants, states. */
    static List<ReportData.Report> filter(Call call, List<ReportData.Report> reports) {
        String begin = call.str("begin"), end = call.str("end");
        List<String> subjects = call.list("subjectIds"), projects = call.list("projectIds");
        List<String> users = call.list("userIds"), states = call.list("stateIds");
        List<ReportData.Report> out = new ArrayList<ReportData.Report>();
        for (ReportData.Report r : reports) {
            if ((!begin.isEmpty() && r.date.compareTo(begin) < 0) || (!end.isEmpty() && r.date.compareTo(end) > 0)) {
                continue;
            }
            if ((!subjects.isEmpty() && !subjects.contains(r.subjectId))
                    || (!projects.isEmpty() && !projects.contains(r.projectId))
                    || (!users.isEmpty() && !users.contains(r.userId))
                    || (!states.isEmpty() && !states.contains(String.valueOf(r.state)))
                    || (call.has("isInvoice") && call.flag("isInvoice") != r.invoice)) {
                continue;
            }
            out.add(r);
        }
        return out;
    }

    /** The app's ReportList.Data: one page of the reports, newest first, and their total. */
    static Map<String, Object> page(Call call, List<ReportData.Report> reports) {
        Collections.sort(reports, new Comparator<ReportData.Report>() {
            @Override
            public int compare(ReportData.Report a, ReportData.Report b) {
                return a.timestamp != b.timestamp ? Long.compare(b.timestamp, a.timestamp) : b.id - a.id;
            }
        });
        double total = 0;
        for (ReportData.Report r : reports) {
            total += r.amount();
        }
        int page = Math.max(1, call.integer("page", 1));
        List<Object> items = new ArrayList<Object>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(reports.size(), page * PAGE_SIZE); i++) {
            items.add(reportItem(call.store, reports.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("reports", items);
        data.put("total", money(total));
        data.put("pages", Math.max(1, (reports.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return data;
    }

    /** A report as the app's ReportItem. */
    static Map<String, Object> reportItem(Store store, ReportData.Report r) {
        Map<String, Object> m = itemView(store, r);
        m.put("is_invoice", r.invoice ? "1" : "0");
        m.put("state", r.state);
        m.put("date", r.date);
        m.put("username", username(store, r.userId));
        m.put("subject_id", r.subjectId);
        m.put("project_id", r.projectId);
        m.put("subject_enabled", "1");
        m.put("project_enabled", "1");
        m.put("receipt_count", r.receipts.size());
        return m;
    }

    /** The fields every report row shares (TodoList's reports, ReportItem). */
    private static Map<String, Object> itemView(Store store, ReportData.Report r) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", r.id);
        m.put("number", r.number);
        m.put("name", r.name);
        m.put("amount", money(r.amount()));
        m.put("realname", realname(store, r.userId));
        m.put("subject_name", r.subjectName);
        m.put("subject_color", r.subjectColor);
        m.put("subject_icon", r.subjectIcon);
        m.put("project_name", r.projectName);
        m.put("state_name", ReportData.STATE_NAMES.get(r.state));
        m.put("is_invoice", r.invoice ? 1 : 0);
        int comments = 0;
        for (ReceiptData.Receipt receipt : r.receipts) {
            comments += receipt.comments.size();
        }
        m.put("cmt_count", comments);
        return m;
    }

    // ---- one report

    static ReportData.Report find(Call call) {
        Store.User user = call.user();
        ReportData.Report r = call.store.module(ReportData.class).reports.get(call.integer("reportId", -1));
        Store.Company company = r == null ? null : call.store.companies.get(r.companyId);
        if (r == null || company == null || !company.members.containsKey(user.id)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such report");
        }
        if (!r.userId.equals(user.id) && !user.id.equals(r.approverId)
                && !company.hasRole(user.id, COMPANY_VIEWERS)) {
            throw new ApiException(ApiException.FORBIDDEN, "This report is not yours to see");
        }
        return r;
    }

    /** The app's ReportDetail.Data: the actions the viewer may take now, the history, the receipts. */
    static Map<String, Object> detail(Call call, ReportData.Report r) {
        List<Object> actions = new ArrayList<Object>();
        for (int id : allowedActions(call, r)) {
            actions.add(actionView(id));
        }
        List<Object> logs = new ArrayList<Object>();
        for (int i = 0; i < r.logs.size(); i++) {
            ReportData.Log log = r.logs.get(i);
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("id", String.valueOf(i + 1));
            m.put("uid", log.uid);
            m.put("realname", log.realname);
            m.put("action", log.action);
            m.put("start", log.start);
            m.put("finish", log.finish);
            logs.add(m);
        }
        List<Object> receipts = new ArrayList<Object>();
        for (ReceiptData.Receipt receipt : r.receipts) {
            receipts.add(receiptView(r, receipt));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("actions", actions);
        data.put("logs", logs);
        data.put("receipts", receipts);
        return data;
    }

    /** A receipt of the report as the app's Receipt. */
    private static Map<String, Object> receiptView(ReportData.Report r, ReceiptData.Receipt receipt) {
        String photo = receipt.images.isEmpty() ? "" : receipt.images.values().iterator().next();
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", receipt.id);
        m.put("amount", receipt.amount);
        m.put("date", receipt.occurTime);
        m.put("memo", receipt.memo);
        m.put("image_path", photo);
        m.put("thumb_path", photo);
        m.put("is_invoice", receipt.invoice ? 1 : 0);
        m.put("invoice_state", receipt.invoiceState);
        m.put("vat_amount", receipt.vatAmount);
        m.put("subject_id", r.subjectId);
        m.put("subject_name", r.subjectName);
        m.put("project_id", r.projectId);
        m.put("project_name", r.projectName);
        m.put("cmt_count", receipt.comments.size());
        return m;
    }

    /** What the user may do to the report now, in the view (1 approver/company, 2 own) asked for. */
    static List<Integer> allowedActions(Call call, ReportData.Report r) {
        Store.User user = call.user();
        List<Integer> out = new ArrayList<Integer>();
        if (call.integer("view", 1) == 2) {
            if (r.userId.equals(user.id) && r.state == ReportData.UNSUBMITTED) {
                out.add(ReportData.ACTION_SUBMIT);
            } else if (r.userId.equals(user.id) && r.state == ReportData.APPROVING) {
                out.add(ReportData.ACTION_WITHDRAW);
            } else if (r.userId.equals(user.id) && r.state == ReportData.REJECTED) {
                out.add(ReportData.ACTION_RESUBMIT);
            }
        } else if (r.state == ReportData.APPROVING && user.id.equals(r.approverId)) {
            out.add(ReportData.ACTION_APPROVE);
            out.add(ReportData.ACTION_REJECT);
            out.add(ReportData.ACTION_REFER);
        } else if (r.state == ReportData.CONFIRMING && user.id.equals(r.userId)) {
            out.add(ACTION_CONFIRM);
        }
        return out;
    }

    static void act(Call call, ReportData.Report r, int actionId) {
        if (!allowedActions(call, r).contains(actionId)) {
            throw new ApiException(ApiException.BAD_REQUEST, "This action is not possible now");
        }
        Store.User user = call.user();
        String comment = call.str("comment");
        closeStep(r);
        if (actionId == ReportData.ACTION_APPROVE) {
            r.approverId = nextApprover(call.store, r, user.id);
            r.state = r.approverId == null ? ReportData.APPROVED : ReportData.APPROVING;
        } else if (actionId == ReportData.ACTION_REJECT) {
            r.state = ReportData.REJECTED;
        } else if (actionId == ReportData.ACTION_REFER) {
            List<String> refer = call.list("referIds");
            Store.Company company = call.store.companies.get(r.companyId);
            if (refer.isEmpty() || !company.members.containsKey(refer.get(0))) {
                throw new ApiException(ApiException.BAD_REQUEST, "Choose a member to refer the report to");
            }
            r.approverId = refer.get(0);
        } else if (actionId == ReportData.ACTION_WITHDRAW) {
            r.state = ReportData.UNSUBMITTED;
            r.approverId = null;
        } else if (actionId == ReportData.ACTION_SUBMIT || actionId == ReportData.ACTION_RESUBMIT) {
            r.state = ReportData.APPROVING;
            r.approverId = nextApprover(call.store, r, r.userId);
            r.timestamp = System.currentTimeMillis() / 1000;
            r.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        } else if (actionId == ACTION_CONFIRM) {
            r.state = ReportData.REIMBURSED;
        }
        log(call.store, r, user.id, actionName(actionId) + (comment.isEmpty() ? "" : ": " + comment), true);
        // per-receipt remarks ({receipt, comment}) go on the receipts they are about
        for (String c : call.list("comments")) {
            com.google.gson.JsonObject remark = new com.google.gson.JsonParser().parse(c).getAsJsonObject();
            for (ReceiptData.Receipt receipt : r.receipts) {
                if (receipt.id.equals(Call.text(remark, "receipt"))) {
                    Map<String, String> m = new LinkedHashMap<String, String>();
                    m.put("realname", realname(call.store, user.id));
                    m.put("username", user.username);
                    m.put("comment", Call.text(remark, "comment"));
                    m.put("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
                    receipt.comments.add(m);
                }
            }
        }
        if (r.state == ReportData.APPROVING) {
            log(call.store, r, r.approverId, "Approve", false);
        }
    }

    /**
     * Acts on several reports, {id, action} each: action 16 sends them (type 1 for confirmation,
     * the applicants hand their receipts in; type 2 as a PDF), another action is taken on each as
     * cover/action takes it (the to-do list's pass / reject of all of an applicant's reports).
     */
    static Object sendReports(Call call) {
        Store.Company company = call.company();
        int type = call.integer("type", 1);
        ReportData data = call.store.module(ReportData.class);
        List<ReportData.Report> chosen = new ArrayList<ReportData.Report>();
        List<Integer> actions = new ArrayList<Integer>();
        for (String json : call.list("reports")) {
            com.google.gson.JsonObject o = new com.google.gson.JsonParser().parse(json).getAsJsonObject();
            ReportData.Report r = o.has("id") ? data.reports.get(o.get("id").getAsInt()) : null;
            if (r == null || !r.companyId.equals(company.id)) {
                throw new ApiException(ApiException.NOT_FOUND, "No such report");
            }
            int action = o.has("action") ? o.get("action").getAsInt() : -1;
            if (action == ReportData.ACTION_SEND) {
                viewable(call);
                boolean sendable = type == 1 ? r.state == ReportData.APPROVED
                        : r.state >= ReportData.APPROVED && r.state <= ReportData.REIMBURSED;
                if (!sendable) {
                    throw new ApiException(ApiException.BAD_REQUEST, "A report can no longer be sent");
                }
            } else if (!allowedActions(call, r).contains(action)) {
                throw new ApiException(ApiException.BAD_REQUEST, "This action is not possible now");
            }
            chosen.add(r);
            actions.add(action);
        }
        String batch = data.newBatch();
        for (int i = 0; i < chosen.size(); i++) {
            ReportData.Report r = chosen.get(i);
            if (actions.get(i) != ReportData.ACTION_SEND) {
                act(call, r, actions.get(i));
            } else if (type == 1) {
                r.state = ReportData.CONFIRMING;
                r.batchId = batch;
                log(call.store, r, call.user().id, "Sent for confirmation", true);
            } else {
                // merged into one PDF for the sender's mail (there is no mail here: the history says so)
                log(call.store, r, call.user().id, "Sent as PDF", true);
            }
        }
        return null;
    }

    /** Who approves the company's reports when the flow names nobody: its first member with the approval role. */
    public static String approver(Store.Company company) {
        for (Map.Entry<String, Integer> m : company.members.entrySet()) {
            if ((m.getValue() & Store.ROLE_APPROVAL) != 0) {
                return m.getKey();
            }
        }
        return company.members.keySet().iterator().next();
    }

    /**
     * Who approves the report after uid, as its approval flow (its project's, else its category's,
     * else the company's own) says: the applicant submits to their "submit to" (nobody named: the
     * company's approver), an approver hands on to their "approve next"; null when nobody is next.
     */
    static String nextApprover(Store store, ReportData.Report r, String uid) {
        Store.Company company = store.companies.get(r.companyId);
        CompanyData.Org org = store.module(CompanyData.class).of(store, company);
        CompanyData.Flowchart flow = org.flowcharts.get(0);
        for (CompanyData.Flowchart f : org.flowcharts) {
            if (("subject".equals(f.object) && r.subjectId.equals(f.objectId) && flow == org.flowcharts.get(0))
                    || ("project".equals(f.object) && r.projectId.equals(f.objectId))) {
                flow = f;
            }
        }
        boolean applicant = uid.equals(r.userId);
        String next = flow.stepsOf(uid)[applicant ? 0 : 1];
        if (company.members.containsKey(next) && !next.equals(r.userId)) {
            return next;
        }
        return applicant ? approver(company) : null;
    }

    /** The pending step (started, not finished) is finished by whoever acts. */
    private static void closeStep(ReportData.Report r) {
        for (ReportData.Log log : r.logs) {
            if (log.finish.isEmpty()) {
                r.logs.remove(log);
                return;
            }
        }
    }

    private static void log(Store store, ReportData.Report r, String uid, String action, boolean done) {
        ReportData.Log log = new ReportData.Log();
        log.uid = uid;
        log.realname = realname(store, uid);
        log.action = action;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        log.start = now;
        log.finish = done ? now : "";
        r.logs.add(log);
    }

    private static Map<String, Object> actionView(int id) {
        switch (id) {
            case ReportData.ACTION_SUBMIT:
                return action(id, "submit", "Submit");
            case ReportData.ACTION_APPROVE:
                return action(id, "approve", "Pass");
            case ReportData.ACTION_REJECT:
                return action(id, "reject", "Reject");
            case ReportData.ACTION_REFER:
                return action(id, "refer", "Refer");
            case ReportData.ACTION_WITHDRAW:
                return action(id, "withdraw", "Withdraw");
            case ReportData.ACTION_RESUBMIT:
                return action(id, "resend", "Resubmit");
            default:
                return action(id, "confirm", "Confirm receipts");
        }
    }

    private static String actionName(int id) {
        return (String) actionView(id).get("name");
    }

    static Map<String, Object> action(int id, String intent, String name) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", id);
        m.put("intent", intent);
        m.put("name", name);
        return m;
    }

    // ---- filters and statistics

    /** The options of a list filter, the same in both views: members (1), the company's categories (2) and projects (3), the states of reports (5), payments (6), loans (7), incomes (8). */
    static List<Object> filterOptions(Call call) {
        int type = call.integer("filterType", 0);
        Store.Company company = call.integer("view", 2) == 1 ? viewable(call) : call.company();
        Map<String, String> options = new LinkedHashMap<String, String>();
        if (type == 1) {
            for (String uid : company.members.keySet()) {
                options.put(uid, realname(call.store, uid));
            }
        } else if (type == 5) {
            for (Map.Entry<Integer, String> s : ReportData.STATE_NAMES.entrySet()) {
                if (s.getKey() != ReportData.UNSUBMITTED) {
                    options.put(String.valueOf(s.getKey()), s.getValue());
                }
            }
        } else if (type >= 6 && type <= 8) {
            String[] names = type == 6 ? PaymentRoutes.STATE_NAMES : type == 7 ? LoanRoutes.STATE_NAMES : IncomeData.STATE_NAMES;
            for (int i = 0; i < names.length; i++) {
                if (!names[i].isEmpty()) {
                    options.put(String.valueOf(i), names[i]);
                }
            }
        } else if (type == 2 || type == 3) {
            CompanyData.Org org = CompanyRoutes.org(call, company);
            for (CompanyData.Entry e : type == 2 ? org.subjects : org.projects) {
                options.put(e.id, e.name);
            }
        }
        List<Object> out = new ArrayList<Object>();
        for (Map.Entry<String, String> o : options.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("id", parseId(o.getKey()));
            m.put("name", o.getValue());
            out.add(m);
        }
        return out;
    }

    /** The app's RatioList.Data: the amounts split by applicant (1), category, project, invoice or state (5). */
    static Map<String, Object> ratio(Call call, List<ReportData.Report> reports, int dimension) {
        Map<String, Map<String, Object>> slices = new LinkedHashMap<String, Map<String, Object>>();
        double total = 0;
        for (ReportData.Report r : reports) {
            String key, name, color = "", icon = "";
            if (dimension == 1) {
                key = r.userId;
                name = realname(call.store, r.userId);
            } else if (dimension == 3) {
                key = r.projectId;
                name = r.projectName;
            } else if (dimension == 4) {
                key = r.invoice ? "1" : "0";
                name = r.invoice ? "Invoice" : "No invoice";
            } else if (dimension == 5) {
                key = String.valueOf(r.state);
                name = ReportData.STATE_NAMES.get(r.state);
            } else {
                key = r.subjectId;
                name = r.subjectName;
                color = r.subjectColor;
                icon = String.valueOf(r.subjectIcon);
            }
            Map<String, Object> slice = slices.get(key);
            if (slice == null) {
                slice = new LinkedHashMap<String, Object>();
                slice.put("id", parseId(key));
                slice.put("name", name);
                slice.put("color", color);
                slice.put("icon", icon);
                slice.put("count", "0");
                slice.put("amount", 0.0);
                slices.put(key, slice);
            }
            slice.put("count", String.valueOf(Integer.parseInt((String) slice.get("count")) + 1));
            slice.put("amount", (Double) slice.get("amount") + r.amount());
            total += r.amount();
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("resp", new ArrayList<Object>(slices.values()));
        data.put("total", total);
        return data;
    }

    /** The app's TrendList.Data: the amount of each month (dateType 2) or day of begin..end. */
    static Map<String, Object> trend(Call call, List<ReportData.Report> reports, int dateType) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        try {
            if (!call.str("begin").isEmpty()) {
                from.setTime(day.parse(call.str("begin")));
            }
            if (!call.str("end").isEmpty()) {
                to.setTime(day.parse(call.str("end")));
            }
        } catch (java.text.ParseException e) {
            throw new ApiException(ApiException.BAD_REQUEST, "Dates are written yyyy-MM-dd");
        }
        boolean monthly = dateType == 2;
        String pattern = monthly ? "yyyy-MM" : "yyyy-MM-dd";
        SimpleDateFormat key = new SimpleDateFormat(pattern, Locale.US);
        Map<String, Double> sums = new LinkedHashMap<String, Double>();
        for (Calendar c = (Calendar) from.clone(); key.format(c.getTime()).compareTo(key.format(to.getTime())) <= 0;
             c.add(monthly ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1)) {
            sums.put(key.format(c.getTime()), 0.0);
        }
        double total = 0;
        for (ReportData.Report r : reports) {
            String k = r.date.length() >= pattern.length() ? r.date.substring(0, pattern.length()) : r.date;
            if (sums.containsKey(k)) {
                sums.put(k, sums.get(k) + r.amount());
                total += r.amount();
            }
        }
        List<Object> points = new ArrayList<Object>();
        for (Map.Entry<String, Double> s : sums.entrySet()) {
            String[] parts = s.getKey().split("-");
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("amount", money(s.getValue()));
            p.put("year", parts[0]);
            p.put("month", String.valueOf(Integer.parseInt(parts[1])));
            p.put("day", monthly ? "" : String.valueOf(Integer.parseInt(parts[2])));
            points.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("resp", points);
        data.put("total", money(total));
        return data;
    }

    // ---- helpers

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static Object parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String realname(Store store, String uid) {
        Store.User u = uid == null ? null : store.users.get(uid);
        return u == null ? "" : u.realname.isEmpty() ? u.username : u.realname;
    }

    private static String username(Store store, String uid) {
        Store.User u = store.users.get(uid);
        return u == null ? "" : u.username;
    }
}
