// Stand-in for the app's backend (not the real server): what a company keeps beyond its members:
// VAT details, categories, projects, departments, approval flows with their quotas, reminder days,
// the automatic-confirmation switch and add-on orders.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompanyData {
    /** Price of a year of each add-on (1 payments, 2 vouchers, 3 loans). */
    static final Map<Integer, Double> PLUGIN_PRICES = new LinkedHashMap<Integer, Double>();

    static {
        PLUGIN_PRICES.put(1, 600.0);
        PLUGIN_PRICES.put(2, 600.0);
        PLUGIN_PRICES.put(3, 600.0);
    }

    public static class Vat {
        public String taxNumber, address, accountBank, accountNumber, telephone;
    }

    /** A category or project: named, and in use or not. */
    public static class Entry {
        public String id, name;
        public boolean enabled = true;
    }

    public static class Subject extends Entry {
        public String icon, color;
    }

    public static class Project extends Entry {
        public String creator;
    }

    public static class Department {
        public int id, parentId;
        public String name;
    }

    public static class Flowchart {
        public String id;
        /** "default" (the company's own), "project" or "subject" */
        public String object;
        public String objectId;
        public boolean autoQuota;
        public String amountQuota = "";
        public final List<String> quotaUsers = new ArrayList<String>();
        /** member id -> {submit to, approve next}; "0" is nobody */
        public final Map<String, String[]> steps = new LinkedHashMap<String, String[]>();

        String[] stepsOf(String userId) {
            String[] s = steps.get(userId);
            return s == null ? new String[]{"0", "0"} : s;
        }
    }

    public static class Reminder {
        public int id, day;
    }

    public static class Order {
        public int id, pluginId, term;
        public String number, createTime, expireTime, amount;
        /** "unpaid", "transferred" (waiting for the money), "paid", "cancelled" */
        public String state = "unpaid";
        /** the bank transfer the user reported */
        public String transferAmount, payerName, bankAddress, bankAccount;

        boolean open() {
            return "unpaid".equals(state) || "transferred".equals(state);
        }
    }

    public static class Org {
        public Vat vat;
        public boolean autoConfirm;
        public boolean autoComplete;
        public final List<Subject> subjects = new ArrayList<Subject>();
        public final List<Project> projects = new ArrayList<Project>();
        public final List<Department> departments = new ArrayList<Department>();
        /** member id -> department id; members not in it are in the top department */
        public final Map<String, Integer> memberDepartment = new LinkedHashMap<String, Integer>();
        /** member id -> the bank and the account number the company pays the member to */
        private final Map<String, String[]> memberBanks = new LinkedHashMap<String, String[]>();
        public final List<Flowchart> flowcharts = new ArrayList<Flowchart>();
        public final List<Reminder> reminders = new ArrayList<Reminder>();
        public final List<Order> orders = new ArrayList<Order>();
        /** add-on id -> the last day the company has it (a trial or paid years); none: never had it */
        public final Map<Integer, LocalDate> pluginUntil = new LinkedHashMap<Integer, LocalDate>();

        /** The money for order arrived (only a test says so: there is no billing service here). */
        public void paid(Store.Company company, Order order) {
            order.state = "paid";
            LocalDate until = pluginUntil.get(order.pluginId);
            LocalDate from = until == null || until.isBefore(LocalDate.now()) ? LocalDate.now() : until;
            use(company, order.pluginId, from.plusYears(order.term));
            order.expireTime = pluginUntil.get(order.pluginId).toString();
        }

        /** The company has add-on pluginId until the day given. */
        void use(Store.Company company, int pluginId, LocalDate until) {
            pluginUntil.put(pluginId, until);
            company.paymentPlugin |= pluginId == 1;
            company.voucherPlugin |= pluginId == 2;
            company.loanPlugin |= pluginId == 3;
        }

        Department root() {
            return departments.get(0);
        }

        Department department(int id) {
            for (Department d : departments) {
                if (d.id == id) {
                    return d;
                }
            }
            return null;
        }

        String[] memberBank(String userId) {
            String[] bank = memberBanks.get(userId);
            if (bank == null) {
                memberBanks.put(userId, bank = new String[] {"", ""});
            }
            return bank;
        }

        int departmentOf(String userId) {
            Integer id = memberDepartment.get(userId);
            return id == null || department(id) == null ? root().id : id;
        }

        Flowchart flowchart(String id) {
            for (Flowchart f : flowcharts) {
                if (f.id.equals(id)) {
                    return f;
                }
            }
            return null;
        }
    }

    private final Map<String, Org> orgs = new LinkedHashMap<String, Org>();

    /** The company's data; a new company starts with its top department and its default approval flow. */
    public Org of(Store store, Store.Company company) {
        Org org = orgs.get(company.id);
        if (org == null) {
            org = new Org();
            Department root = new Department();
            root.id = Integer.parseInt(store.newId());
            root.name = company.name;
            org.departments.add(root);
            Flowchart flowchart = new Flowchart();
            flowchart.id = store.newId();
            flowchart.object = "default";
            org.flowcharts.add(flowchart);
            orgs.put(company.id, org);
        }
        return org;
    }
}
