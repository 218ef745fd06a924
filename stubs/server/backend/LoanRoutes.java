// Stand-in for the app's backend (not the real server): loans ("lends") and their repayments.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LoanRoutes {
    /** Loan states: sent back to the applicant, being approved, to be paid out, being repaid, repaid. */
    static final int RETURNED = 1, APPROVING = 2, TO_PAY_OUT = 3, REPAYING = 4, REPAID = 5;
    static final String[] STATE_NAMES = {"", "Returned", "Approving", "To be paid out", "Repaying", "Repaid"};
    /** Repayment states: waiting for the cashier's confirmation, confirmed. */
    static final String[] REPAY_STATE_NAMES = {"", "To be confirmed", "Confirmed"};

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
                m.put("actions", new ArrayList<Object>());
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
                m.put("actions", new ArrayList<Object>());
                m.put("logs", r.logs);
                m.put("reports", r.reports);
                return m;
            }
        });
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
