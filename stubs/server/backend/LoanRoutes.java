// Stand-in for the app's backend (not the real server): loans ("lends") and their repayments.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the loan routes of a BackendServer: listing, loan and repayment detail, submitting and
 * acting, with loans and repayments kept by id, in insertion order, in the store's LoanData
 * module. A loan goes from approving to paid out, then repaying and repaid, or back to returned
 * when rejected and is then resubmitted. actions() gives the steps the current user may take, and
 * act() refuses any action not in that list before it changes state and logs the step. Repaying
 * moves the borrower's receipts out of unsubmitted reports into a repayment. Once a payer confirms
 * it, the balance drops, floored at zero, and the loan counts as repaid when nothing is left. The
 * same action checks drive the to-do count through approvals, confirms and repays.
 */
public final class LoanRoutes {
    /** Loan states: sent back to the applicant, being approved, to be paid out, being repaid, repaid. */
    public static final int RETURNED = 1, APPROVING = 2, TO_PAY_OUT = 3, REPAYING = 4, REPAID = 5;
    static final String[] STATE_NAMES = {"", "Returned", "Approving", "To be paid out", "Repaying", "Repaid"};
    /** Repayment states: waiting for the cashier's confirmation, confirmed. */
    static final String[] REPAY_STATE_NAMES = {"", "To be confirmed", "Confirmed"};
    /** Actions besides approve, reject and refer (the app's ids): pay out, repay with receipts, confirm a repayment. */
    static final int PAY_OUT = PaymentRoutes.PAY, REPAY = PaymentRoutes.CONFIRM,
            CONFIRM_REPAY = ReportRoutes.ACTION_CONFIRM;

    /** The loans of every company. */
    public static class LoanData {
        public final Map<String, Loan> loans = new LinkedHashMap<String, Loan>();
        public final Map<String, Repay> repays = new LinkedHashMap<String, Repay>();
    }

    public static class Loan {
        public final String id, companyId, userId;
        public String date, amount, reason, expireTime;
        public String balance;
        public int state;
        /** who must approve it (state APPROVING); when it last moved on, in seconds */
        public String approverId;
        public long timestamp;
        public final List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();

        public Loan(String id, String companyId, String userId) {
            this.id = id;
            this.companyId = companyId;
            this.userId = userId;
        }
    }

    /** A repayment of a loan: the amount it repays and the reports (receipts) it is made with. */
    public static class Repay {
        public final String id;
        public final Loan loan;
        public String date, amount;
        public int state;
        public final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
        public final List<Map<String, Object>> logs = new ArrayList<Map<String, Object>>();

        Repay(String id, Loan loan) {
            this.id = id;
            this.loan = loan;
        }
    }

    private LoanRoutes() {
    }

    static void register(BackendServer server) {
        server.route("lend/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                boolean own = call.integer("view", 2) == 2;
                // without a page it is the ongoing list: the loans not repaid yet
                boolean ongoing = !call.has("page");
                List<String> states = call.list("stateIds"), users = call.list("userIds");
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Loan l : data(call).loans.values()) {
                    if (l.companyId.equals(company.id) && (!own || l.userId.equals(user.id))
                            && (!ongoing || l.state != REPAID)
                            && PaymentRoutes.matches(states, l.state) && PaymentRoutes.matches(users, l.userId)
                            && (call.str("begin").isEmpty() || l.date.compareTo(call.str("begin")) >= 0)
                            && (call.str("end").isEmpty() || l.date.compareTo(call.str("end")) <= 0)) {
                        found.add(itemView(call.store, l));
                    }
                }
                return PaymentRoutes.page("lends", found, call.integer("page", 1));
            }
        });
        server.route("lend/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Loan l = visibleLoan(call, data(call).loans.get(call.str("lendId")));
                Map<String, Object> m = itemView(call.store, l);
                m.put("balance", l.balance);
                m.put("actions", PaymentRoutes.actionViews(actions(call.company(), call.user(), l), true));
                m.put("logs", l.logs);
                List<Object> repayLogs = new ArrayList<Object>();
                for (Repay r : data(call).repays.values()) {
                    if (r.loan == l) {
                        Map<String, Object> row = new LinkedHashMap<String, Object>();
                        row.put("id", Integer.valueOf(r.id));
                        row.put("state_name", REPAY_STATE_NAMES[r.state]);
                        row.put("amount", r.amount);
                        row.put("start", r.date);
                        row.put("finish", "");
                        repayLogs.add(row);
                    }
                }
                m.put("repay_logs", repayLogs);
                return m;
            }
        });
        server.route("lend/submit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                Loan l;
                if (call.has("lendId")) {
                    l = data(call).loans.get(call.str("lendId"));
                    if (l == null || !l.userId.equals(user.id) || !l.companyId.equals(company.id)) {
                        throw new ApiException(ApiException.NOT_FOUND, "No such loan");
                    }
                    if (l.state != RETURNED) {
                        throw new ApiException(ApiException.FORBIDDEN, "This loan can no longer be changed");
                    }
                } else {
                    l = new Loan(call.store.newId(), company.id, user.id);
                    l.date = PaymentRoutes.today();
                }
                l.amount = PaymentRoutes.amount(call, "amount");
                l.reason = call.required("reason");
                l.expireTime = call.str("expireTime");
                l.balance = l.amount;
                l.state = APPROVING;
                l.approverId = ReportRoutes.approver(company);
                l.timestamp = System.currentTimeMillis() / 1000;
                l.logs.add(PaymentRoutes.log(user, "Submitted", null));
                data(call).loans.put(l.id, l);
                return null;
            }
        });
        server.route("repay/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Repay r = data(call).repays.get(call.str("repayId"));
                Loan l = visibleLoan(call, r == null ? null : r.loan);
                Store.User owner = call.store.users.get(l.userId);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", Integer.valueOf(r.id));
                m.put("lend_id", Integer.valueOf(l.id));
                m.put("amount", l.amount);
                m.put("balance", l.balance);
                m.put("realname", owner == null ? "" : owner.realname);
                m.put("reason", l.reason);
                m.put("repay_amount", r.amount);
                m.put("date", r.date);
                m.put("expire_time", l.expireTime);
                m.put("state", r.state);
                m.put("actions", PaymentRoutes.actionViews(actions(call.company(), call.user(), r), true));
                m.put("logs", r.logs);
                m.put("reports", r.reports);
                return m;
            }
        });
        server.route("lend/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                act(call);
                return null;
            }
        });
        // the loans and repayments waiting for a user count in the to-do badge (HomeRoutes' todo/count)
        HomeRoutes.addWaitCounter(server.store(), new HomeRoutes.WaitCounter() {
            @Override
            public int count(Store store, Store.Company company, Store.User user) {
                return approvals(store, company, user).size() + confirms(store, company, user).size()
                        + repays(store, company, user).size();
            }
        });
    }

    /** What user may do with the loan now: the approver decides, a payer pays out, the borrower repays or resubmits. */
    static List<Integer> actions(Store.Company company, Store.User user, Loan l) {
        List<Integer> out = new ArrayList<Integer>();
        if (l.state == APPROVING && user.id.equals(l.approverId)) {
            out.add(PaymentRoutes.APPROVE);
            out.add(PaymentRoutes.REJECT);
            out.add(PaymentRoutes.REFER);
        } else if (l.state == TO_PAY_OUT && company.hasRole(user.id, PaymentRoutes.PAYERS)) {
            out.add(PAY_OUT);
        } else if (l.state == REPAYING && user.id.equals(l.userId)) {
            out.add(REPAY);
        } else if (l.state == RETURNED && user.id.equals(l.userId)) {
            out.add(PaymentRoutes.RESUBMIT);
        }
        return out;
    }

    /** A repayment waiting for confirmation is confirmed by a payer. */
    static List<Integer> actions(Store.Company company, Store.User user, Repay r) {
        List<Integer> out = new ArrayList<Integer>();
        if (r.state == 1 && company.hasRole(user.id, PaymentRoutes.PAYERS)) {
            out.add(CONFIRM_REPAY);
        }
        return out;
    }

    /** Carries out an action on loan lendId, or (repayId) on one of its repayments. */
    static void act(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        LoanData data = data(call);
        Loan l = data.loans.get(call.str("lendId"));
        Repay r = call.has("repayId") ? data.repays.get(call.str("repayId")) : null;
        int actionId = call.integer("actionId", -1);
        if (l == null || !l.companyId.equals(company.id) || (call.has("repayId") && (r == null || r.loan != l))) {
            throw new ApiException(ApiException.NOT_FOUND, "No such loan");
        }
        // resubmitting sends the form again (lend/submit)
        List<Integer> allowed = r == null ? actions(company, user, l) : actions(company, user, r);
        if (actionId == PaymentRoutes.RESUBMIT || !allowed.contains(actionId)) {
            throw new ApiException(ApiException.BAD_REQUEST, "This action is not possible now");
        }
        String comment = call.str("comment");
        if (actionId == PaymentRoutes.REFER) {
            List<String> refer = call.list("referIds");
            if (refer.isEmpty() || !company.members.containsKey(refer.get(0))) {
                throw new ApiException(ApiException.BAD_REQUEST, "Choose a member to refer the loan to");
            }
            l.approverId = refer.get(0);
        } else if (actionId == PaymentRoutes.APPROVE) {
            l.state = TO_PAY_OUT;
        } else if (actionId == PaymentRoutes.REJECT) {
            l.state = RETURNED;
        } else if (actionId == PAY_OUT) {
            l.state = REPAYING;
        } else if (actionId == REPAY) {
            repay(call, l);
        } else {
            BigDecimal left = new BigDecimal(l.balance).subtract(new BigDecimal(r.amount));
            l.balance = left.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            l.state = left.signum() > 0 ? REPAYING : REPAID;
            r.state = 2;
            r.logs.add(PaymentRoutes.log(user, "Confirm", comment));
        }
        l.timestamp = System.currentTimeMillis() / 1000;
        l.logs.add(PaymentRoutes.log(user, (String) PaymentRoutes.actionView(actionId, true).get("name"), comment));
    }

    /**
     * Repays the loan with the borrower's receipts that are in no submitted report (receiptIds):
     * they leave their reports and make the repayment, one report row a report they came from.
     */
    static void repay(Call call, Loan l) {
        ReceiptData receipts = call.store.module(ReceiptData.class);
        Map<ReportData.Report, List<ReceiptData.Receipt>> byReport =
                new LinkedHashMap<ReportData.Report, List<ReceiptData.Receipt>>();
        for (String id : call.list("receiptIds")) {
            ReceiptData.Receipt receipt = receipts.receipts.get(id);
            ReportData.Report cover = receipt == null ? null : receipts.reportOf(call.store, receipt);
            if (cover == null || cover.state != ReportData.UNSUBMITTED || !receipt.userId.equals(l.userId)
                    || !receipt.companyId.equals(l.companyId)) {
                throw new ApiException(ApiException.BAD_REQUEST, "A receipt can no longer be used");
            }
            if (!byReport.containsKey(cover)) {
                byReport.put(cover, new ArrayList<ReceiptData.Receipt>());
            }
            byReport.get(cover).add(receipt);
        }
        if (byReport.isEmpty()) {
            throw new ApiException(ApiException.BAD_REQUEST, "Please choose at least one receipt");
        }
        Repay r = new Repay(call.store.newId(), l);
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<ReportData.Report, List<ReceiptData.Receipt>> e : byReport.entrySet()) {
            BigDecimal amount = BigDecimal.ZERO;
            for (ReceiptData.Receipt receipt : e.getValue()) {
                amount = amount.add(new BigDecimal(receipt.amount));
                receipts.unfile(call.store, receipt);
            }
            Map<String, Object> report = new LinkedHashMap<String, Object>();
            report.put("id", Integer.valueOf(e.getKey().id));
            report.put("name", e.getKey().subjectName);
            report.put("date", PaymentRoutes.today());
            report.put("amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            report.put("receipt_count", e.getValue().size());
            report.put("realname", ReportRoutes.realname(call.store, l.userId));
            r.reports.add(report);
            sum = sum.add(amount);
        }
        r.amount = sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        r.date = PaymentRoutes.today();
        r.state = 1;
        r.logs.add(PaymentRoutes.log(call.user(), "Repay", null));
        data(call).repays.put(r.id, r);
    }

    /** The loans waiting for user: to approve, or to pay out. */
    static List<Object> approvals(Store store, Store.Company company, Store.User user) {
        List<Object> out = new ArrayList<Object>();
        for (Loan l : store.module(LoanData.class).loans.values()) {
            List<Integer> actions = l.companyId.equals(company.id) ? actions(company, user, l)
                    : new ArrayList<Integer>();
            if (actions.contains(PaymentRoutes.APPROVE) || actions.contains(PAY_OUT)) {
                Map<String, Object> m = itemView(store, l);
                m.put("timestamp", l.timestamp);
                out.add(m);
            }
        }
        return out;
    }

    /** The repayments waiting for user's confirmation. */
    static List<Object> confirms(Store store, Store.Company company, Store.User user) {
        List<Object> out = new ArrayList<Object>();
        for (Repay r : store.module(LoanData.class).repays.values()) {
            if (r.loan.companyId.equals(company.id) && !actions(company, user, r).isEmpty()) {
                out.add(todoRow(r.id, r.amount, r.loan));
            }
        }
        return out;
    }

    /** The user's loans paid out and not repaid yet: what is still owed. */
    static List<Object> repays(Store store, Store.Company company, Store.User user) {
        List<Object> out = new ArrayList<Object>();
        for (Loan l : store.module(LoanData.class).loans.values()) {
            if (l.companyId.equals(company.id) && actions(company, user, l).contains(REPAY)) {
                out.add(todoRow(l.id, l.balance, l));
            }
        }
        return out;
    }

    private static Map<String, Object> todoRow(String id, String amount, Loan l) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", Integer.valueOf(id));
        m.put("amount", amount);
        m.put("reason", l.reason);
        m.put("expire_time", l.expireTime);
        m.put("timestamp", l.timestamp);
        return m;
    }

    static LoanData data(Call call) {
        return call.store.module(LoanData.class);
    }

    /** The loan as the viewer may see it: their own (view 2), or one of their company's (view 1). */
    static Loan visibleLoan(Call call, Loan l) {
        Store.User user = call.user();
        Store.Company company = call.company();
        if (l == null || !l.companyId.equals(company.id)
                || (call.integer("view", 2) == 2 && !l.userId.equals(user.id))) {
            throw new ApiException(ApiException.NOT_FOUND, "No such loan");
        }
        return l;
    }

    /** A list row of the loan (the app's LoanOngoing / LoanList.Loan). */
    static Map<String, Object> itemView(Store store, Loan l) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", Integer.valueOf(l.id));
        m.put("number", "L" + l.id);
        Store.User owner = store.users.get(l.userId);
        m.put("realname", owner == null ? "" : owner.realname);
        m.put("reason", l.reason);
        m.put("date", l.date);
        m.put("state", l.state);
        m.put("state_name", STATE_NAMES[l.state]);
        m.put("amount", l.amount);
        m.put("expire_time", l.expireTime);
        return m;
    }
}
