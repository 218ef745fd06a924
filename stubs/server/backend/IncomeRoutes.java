// Stand-in for the app's backend (not the real server): incomes, their customers, approval, invoice
// requests and money received, and the unconfirmed incomes and expenses to confirm. The e-invoice
// service that issues invoices online can't be had: issuing one online records the issue here.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class IncomeRoutes {
    /** Rows of one page of income/list. */
    static final int PAGE_SIZE = 20;
    /** income/save: actionId 2 keeps the income saved; 1 (or none) submits it for approval. */
    static final int ACTION_SUBMIT = 1, ACTION_SAVE = 2;
    /** Income actions the app runs itself: sends the changed form (income/save) to submit it again (2), asks for an invoice (8). */
    static final int ACTION_RESUBMIT = 2, ACTION_INVOICE = 8;
    /** Income actions of income/action: a cashier approves or rejects an income awaiting approval. */
    static final int ACTION_APPROVE = 3, ACTION_REJECT = 4;
    /** Invoice request actions: confirm the invoice issued (5, income/invoice/action), issue it online (6, income/invoice/issue). */
    static final int INVOICE_CONFIRM = 5, INVOICE_ONLINE = 6;

    private IncomeRoutes() {
    }

    static void register(BackendServer server) {
        server.route("customer/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return data(call).customers(call.company().id);
            }
        });
        server.route("customer/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData data = data(call);
                IncomeData.Customer customer = new IncomeData.Customer();
                fill(customer, call);
                customer.id = data.newId();
                customer.creator = Integer.parseInt(call.user().id);
                data.customers(call.company().id).add(customer);
                return call.added(customer.id);
            }
        });
        server.route("customer/edit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                fill(customer(call), call);
                return null;
            }
        });
        server.route("customer/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData.Customer customer = customer(call);
                data(call).customers(call.company().id).remove(customer);
                return null;
            }
        });
        server.route("income/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return list(call);
            }
        });
        server.route("income/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                IncomeData.Income income = income(call, call.integer("view", 2));
                return detail(call.store, income, user, call.integer("view", 2), call.company());
            }
        });
        server.route("income/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData.Income income = income(call, 1);
                int actionId = call.integer("actionId", -1);
                if (income.state != IncomeData.PENDING || !call.company().hasRole(call.user().id, Store.ROLE_CASHIER)
                        || (actionId != ACTION_APPROVE && actionId != ACTION_REJECT)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "This action is not possible now");
                }
                income.state = actionId == ACTION_APPROVE ? IncomeData.ONGOING : IncomeData.REJECTED;
                return null;
            }
        });
        server.route("income/invoice/submit", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                applyInvoice(call);
                return null;
            }
        });
        server.route("income/invoice/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return invoiceDetail(call);
            }
        });
        server.route("income/invoice/action", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData.Invoice invoice = invoiceToIssue(call);
                if (call.integer("actionId", -1) != INVOICE_CONFIRM) {
                    throw new ApiException(ApiException.BAD_REQUEST, "This action is not possible now");
                }
                for (String photo : call.list("attachments")) {
                    IncomeData.Attachment a = new IncomeData.Attachment();
                    a.id = data(call).newId();
                    a.attachment_path = call.store.upload(photo, "");
                    invoice.attachments.add(a);
                }
                issue(call, invoice, call.user().realname);
                return null;
            }
        });
        server.route("income/invoice/issue", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData.Invoice invoice = invoiceToIssue(call);
                if (invoice.isEinvoice != 1 || !data(call).einvoiceBound.contains(call.company().id)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "The company can't issue this invoice online");
                }
                if (call.str("mobile").trim().isEmpty() && call.str("email").trim().isEmpty()) {
                    throw new ApiException(ApiException.BAD_REQUEST, "A mobile or an e-mail to send the invoice to is required");
                }
                invoice.einvoiceMobile = call.str("mobile");
                invoice.einvoiceEmail = call.str("email");
                issue(call, invoice, call.required("kpr"));
                return null;
            }
        });
        server.route("income/save", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                save(call);
                return null;
            }
        });
        server.route("income/tax/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return IncomeData.of(data(call).invoiceContents, call.company().id);
            }
        });
        server.route("income/invoice/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return income(call, 1).invoices;
            }
        });
        server.route("income/transaction/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return income(call, 1).receives;
            }
        });
        server.route("income/transaction/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                addReceive(call);
                return null;
            }
        });
        server.route("income/transaction/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                int id = call.integer("transactionId", -1);
                for (IncomeData.Income income : data(call).incomes) {
                    for (IncomeData.Receive r : income.receives) {
                        if (r.id == id && income.companyId.equals(call.company().id)) {
                            if (!call.company().hasRole(call.user().id, PaymentRoutes.PAYERS)) {
                                throw new ApiException(ApiException.FORBIDDEN, "Only admins and cashiers delete money received");
                            }
                            income.receives.remove(r);
                            settle(income);
                            return null;
                        }
                    }
                }
                throw new ApiException(ApiException.NOT_FOUND, "No such record");
            }
        });
        server.route("income/unconfirmed/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (IncomeData.Unconfirmed u : IncomeData.of(data(call).unconfirmedIncomes, call.company().id)) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("id", u.id);
                    row.put("amount", u.amount);
                    row.put("receiver_company_name", u.company_name);
                    row.put("receiver_time", u.time);
                    row.put("organization", u.organization);
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("income/unconfirmed/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData.Unconfirmed u = unconfirmed(call, data(call).unconfirmedIncomes, "incomeId");
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", u.id);
                m.put("amount", u.amount);
                m.put("receiver_company_name", u.company_name);
                m.put("receiver_time", u.time);
                m.put("organization", u.organization);
                m.put("attachments", new ArrayList<Object>());
                // Recorded as a new income (5) or as money received against an income (6).
                m.put("actions", actions(5, "New income", 6, "Existing income"));
                m.put("can_alter_unincome", true);
                return m;
            }
        });
        server.route("income/unconfirmed/confirm", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                confirm(call, data(call).unconfirmedIncomes);
                return null;
            }
        });
        server.route("expense/unconfirmed/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                IncomeData.Unconfirmed u = unconfirmed(call, data(call).unconfirmedExpenses, "expenseId");
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", u.id);
                m.put("amount", u.amount);
                m.put("organization", u.organization);
                m.put("tax", u.tax);
                m.put("invoice", u.invoice);
                m.put("file", u.file);
                m.put("attachments", new ArrayList<Object>());
                // Reimbursed as a receipt (2), or paid: by a new payment application (3) or an existing one (4).
                m.put("actions", call.company().paymentPlugin
                        ? actions(2, "Reimburse", 3, "New payment", 4, "Existing payment") : actions(2, "Reimburse"));
                m.put("can_alter_expense", true);
                return m;
            }
        });
        server.route("expense/unconfirmed/confirm", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                confirm(call, data(call).unconfirmedExpenses);
                return null;
            }
        });
        server.route("expense/unconfirmed/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Object> rows = new ArrayList<Object>();
                for (IncomeData.Unconfirmed u : IncomeData.of(data(call).unconfirmedExpenses, call.company().id)) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("id", u.id);
                    row.put("amount", u.amount);
                    row.put("issuer_company_name", u.company_name);
                    row.put("is_special", u.is_special);
                    row.put("is_einvoice", u.is_einvoice);
                    rows.add(row);
                }
                return rows;
            }
        });
    }

    /** The company's unconfirmed income or expense named by idKey. */
    static IncomeData.Unconfirmed unconfirmed(Call call, Map<String, List<IncomeData.Unconfirmed>> map, String idKey) {
        int id = call.integer(idKey, -1);
        for (IncomeData.Unconfirmed u : IncomeData.of(map, call.company().id)) {
            if (u.id == id) {
                return u;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such record, or it is confirmed already");
    }

    /** Confirms the company's unconfirmed records listed in ids: they leave the list. */
    static void confirm(Call call, Map<String, List<IncomeData.Unconfirmed>> map) {
        List<String> ids = call.list("ids");
        for (Iterator<IncomeData.Unconfirmed> it = IncomeData.of(map, call.company().id).iterator(); it.hasNext(); ) {
            if (ids.contains(String.valueOf(it.next().id))) {
                it.remove();
            }
        }
    }

    /** Actions as id, name pairs. */
    static List<Object> actions(Object... idsAndNames) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            Map<String, Object> action = new LinkedHashMap<String, Object>();
            action.put("id", idsAndNames[i]);
            action.put("name", idsAndNames[i + 1]);
            list.add(action);
        }
        return list;
    }

    static IncomeData data(Call call) {
        return call.store.module(IncomeData.class);
    }

    static IncomeData.Customer customer(Call call) {
        int id = call.integer("customerId", -1);
        for (IncomeData.Customer c : data(call).customers(call.company().id)) {
            if (c.id == id) {
                return c;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such customer");
    }

    static void fill(IncomeData.Customer c, Call call) {
        c.name = call.required("name");
        c.tax_number = call.str("taxNumber");
        c.address = call.str("address");
        c.mobile = call.str("mobile");
        c.account_bank = call.str("accountBank");
        c.account_number = call.str("accountNumber");
        c.contact = call.str("contact");
        c.contact_mobile = call.str("contactMobile");
        c.contact_address = call.str("contactAddress");
        c.contact_email = call.str("contactEmail");
    }

    /** Whether the user sees the whole company's incomes (view 1): admins, observers and cashiers, as the company's reports. */
    static boolean seesCompany(Store.Company company, Store.User user) {
        return company.hasRole(user.id, ReportRoutes.COMPANY_VIEWERS);
    }

    /**
     * The income incomeId of the user's company: the user's own, or (in view 1) any of the
     * company's for one who sees them.
     */
    static IncomeData.Income income(Call call, int view) {
        Store.User user = call.user();
        Store.Company company = call.company();
        int id = call.integer("incomeId", -1);
        for (IncomeData.Income income : data(call).incomes) {
            if (income.id == id && income.companyId.equals(company.id)) {
                if (income.userId.equals(user.id) || (view == 1 && seesCompany(company, user))) {
                    return income;
                }
                throw new ApiException(ApiException.FORBIDDEN, "This income is not yours to see");
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such income");
    }

    /**
     * The user's incomes (view 2) or the company's (view 1), newest first, filtered by the lists
     * ticked (stateIds, userIds, projectIds are ids) and the days they were made (begin, end), as
     * reports are, and paged; without a page, the ones not finished, all of them.
     */
    static Object list(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        int view = call.integer("view", 2);
        if (view == 1 && !seesCompany(company, user)) {
            throw new ApiException(ApiException.FORBIDDEN, "Only admins, observers and cashiers see the company's incomes");
        }
        List<String> states = call.list("stateIds");
        List<String> users = call.list("userIds");
        List<String> projects = call.list("projectIds");
        String begin = call.str("begin"), end = call.str("end");
        boolean paged = call.has("page");
        List<IncomeData.Income> matched = new ArrayList<IncomeData.Income>();
        for (IncomeData.Income income : data(call).incomes) {
            if (!income.companyId.equals(company.id) || (view != 1 && !income.userId.equals(user.id))
                    || (!paged && income.state == IncomeData.FINISHED)
                    || (!states.isEmpty() && !states.contains(String.valueOf(income.state)))
                    || (!users.isEmpty() && !users.contains(income.userId))
                    || (!projects.isEmpty() && !projects.contains(income.projectId))
                    || (!begin.isEmpty() && income.date.compareTo(begin) < 0) || (!end.isEmpty() && income.date.compareTo(end) > 0)) {
                continue;
            }
            matched.add(0, income);
        }
        int page = Math.max(1, call.integer("page", 1));
        int from = paged ? Math.min(matched.size(), (page - 1) * PAGE_SIZE) : 0;
        int to = paged ? Math.min(matched.size(), from + PAGE_SIZE) : matched.size();
        List<Object> records = new ArrayList<Object>();
        for (IncomeData.Income income : matched.subList(from, to)) {
            records.add(row(call.store, income));
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        BigDecimal total = BigDecimal.ZERO;
        for (IncomeData.Income income : matched) {
            total = total.add(income.amount);
        }
        answer.put("total", money(total));
        answer.put("pages", paged ? (matched.size() + PAGE_SIZE - 1) / PAGE_SIZE : 1);
        answer.put("records", records);
        return answer;
    }

    /** An income as its list shows it (the app's EarnListData.LoanList.Earning). */
    static Map<String, Object> row(Store store, IncomeData.Income income) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", income.id);
        m.put("organization", income.customer);
        m.put("number", String.valueOf(income.id));
        amounts(m, income);
        m.put("project_name", income.project);
        m.put("state", income.state);
        m.put("state_name", IncomeData.STATE_NAMES[income.state]);
        Store.User owner = store.users.get(income.userId);
        m.put("realname", owner == null ? "" : owner.realname);
        return m;
    }

    static void amounts(Map<String, Object> m, IncomeData.Income income) {
        BigDecimal received = income.received();
        BigDecimal invoiced = income.invoiced();
        m.put("amount", money(income.amount));
        m.put("receive_amount", money(received));
        m.put("unreceive_amount", money(income.amount.subtract(received)));
        m.put("invoice_amount", money(invoiced));
        m.put("uninvoice_amount", money(income.amount.subtract(invoiced)));
    }

    /**
     * An income in full (the app's EarningDetailData.EarningDetail), with what the user may do in
     * the view: its owner (view 2) submits it again once changed while it is saved or rejected, and
     * asks for invoices while it is in progress; a cashier (view 1) approves or rejects it.
     */
    static Map<String, Object> detail(Store store, IncomeData.Income income, Store.User user, int view, Store.Company company) {
        Map<String, Object> m = row(store, income);
        m.remove("id");
        m.remove("number");
        m.put("memo", income.memo);
        m.put("project_id", income.projectId);
        m.put("attachments", income.attachments);
        List<Object> actions = new ArrayList<Object>();
        boolean own = view == 2 && income.userId.equals(user.id);
        if (own && (income.state == IncomeData.SAVED || income.state == IncomeData.REJECTED)) {
            Map<String, Object> submit = new LinkedHashMap<String, Object>();
            submit.put("id", ACTION_RESUBMIT);
            submit.put("name", "Submit");
            submit.put("intent", "GREENREVERSE");
            actions.add(submit);
        } else if (own && income.state == IncomeData.ONGOING) {
            actions.addAll(actions(ACTION_INVOICE, "Apply for an invoice"));
        } else if (view == 1 && income.state == IncomeData.PENDING && company.hasRole(user.id, Store.ROLE_CASHIER)) {
            actions.addAll(actions(ACTION_APPROVE, "Approve", ACTION_REJECT, "Reject"));
        }
        m.put("actions", actions);
        return m;
    }

    /**
     * Creates an income, or changes the user's own income that is saved or rejected: a customer of
     * the company, an amount above zero and a project are needed. It is submitted for approval, or
     * kept saved with actionId 2.
     */
    static void save(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        IncomeData data = data(call);
        IncomeData.Customer customer = customer(call);
        BigDecimal amount = amount(call.required("amount"));
        String project = call.required("project");
        IncomeData.Income income;
        if (call.has("incomeId")) {
            income = income(call, 2);
            if (!income.userId.equals(user.id)
                    || (income.state != IncomeData.SAVED && income.state != IncomeData.REJECTED)) {
                throw new ApiException(ApiException.FORBIDDEN, "This income can't be changed now");
            }
        } else {
            income = new IncomeData.Income(data.newId(), company.id, user.id);
            data.incomes.add(income);
        }
        income.customer = customer.copy();
        income.amount = amount;
        income.project = project;
        income.projectId = "";
        for (CompanyData.Project p : CompanyRoutes.org(call, company).projects) {
            if (p.name.equals(project)) {
                income.projectId = p.id;
            }
        }
        income.memo = call.str("memo");
        income.attachments = attachments(call, data);
        income.state = call.integer("actionId", ACTION_SUBMIT) == ACTION_SAVE ? IncomeData.SAVED : IncomeData.PENDING;
    }

    /** The special then the normal invoice attachments sent; new ones get an id. */
    static List<IncomeData.Attachment> attachments(Call call, IncomeData data) {
        List<IncomeData.Attachment> out = new ArrayList<IncomeData.Attachment>();
        for (String key : new String[]{"specialAttachments", "normalAttachments"}) {
            if (!call.has(key) || !call.body.get(key).isJsonArray()) {
                continue;
            }
            for (Iterator<JsonElement> it = call.body.getAsJsonArray(key).iterator(); it.hasNext(); ) {
                JsonObject o = it.next().getAsJsonObject();
                IncomeData.Attachment a = new IncomeData.Attachment();
                int id = o.has("id") ? o.get("id").getAsInt() : -1;
                a.id = id > 0 ? id : data.newId();
                a.name = Call.text(o, "name");
                a.attachment_path = o.has("file") ? call.store.upload(Call.text(o, "file"), a.name)
                        : o.has("attachment_path") ? Call.text(o, "attachment_path") : Call.text(o, "uri");
                a.is_web_upload = o.has("is_web_upload") ? o.get("is_web_upload").getAsInt()
                        : o.has("isWebUpload") && o.get("isWebUpload").getAsBoolean() ? 1 : 0;
                out.add(a);
            }
        }
        return out;
    }

    /** Asks for an invoice against the user's own income in progress: an amount above zero and one of the company's invoice contents. */
    static void applyInvoice(Call call) {
        IncomeData.Income income = income(call, 2);
        if (!income.userId.equals(call.user().id) || income.state != IncomeData.ONGOING) {
            throw new ApiException(ApiException.FORBIDDEN, "No invoice can be asked for against this income now");
        }
        IncomeData.Invoice invoice = new IncomeData.Invoice();
        invoice.amount = money(amount(call.required("amount")));
        int taxId = call.integer("taxId", -1);
        for (Map<String, Object> tax : IncomeData.of(data(call).invoiceContents, call.company().id)) {
            if (((Number) tax.get("id")).intValue() == taxId) {
                invoice.taxId = taxId;
                invoice.spmc = String.valueOf(tax.get("spmc"));
                invoice.rate = String.valueOf(tax.get("rate"));
            }
        }
        if (invoice.spmc == null) {
            throw new ApiException(ApiException.BAD_REQUEST, "Choose what the invoice is for");
        }
        invoice.id = data(call).newId();
        invoice.name = income.customer.name;
        invoice.isSpecial = call.integer("isSpecial", 0);
        invoice.isEinvoice = call.integer("isEinvoice", 0);
        invoice.startTime = PaymentRoutes.today();
        invoice.attachments = attachments(call, data(call));
        income.invoices.add(invoice);
    }

    /** The income an invoice request of the user's company belongs to, or null. */
    static IncomeData.Income incomeOf(Call call, int invoiceId) {
        for (IncomeData.Income income : data(call).incomes) {
            for (IncomeData.Invoice invoice : income.invoices) {
                if (invoice.id == invoiceId && income.companyId.equals(call.company().id)) {
                    return income;
                }
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such invoice");
    }

    static IncomeData.Invoice invoice(IncomeData.Income income, int invoiceId) {
        for (IncomeData.Invoice invoice : income.invoices) {
            if (invoice.id == invoiceId) {
                return invoice;
            }
        }
        return null;
    }

    /**
     * An invoice request in full (the app's KaipiaoDetailData.DataBean), for the income's owner or,
     * in view 1, an admin or cashier, who may issue it while it is asked for: online (an
     * e-invoice, when the company is bound to the e-invoice service) or by confirming it issued.
     */
    static Map<String, Object> invoiceDetail(Call call) {
        int id = call.integer("invoiceId", -1);
        IncomeData.Income income = incomeOf(call, id);
        IncomeData.Invoice invoice = invoice(income, id);
        boolean issuer = call.integer("view", 2) == 1 && call.company().hasRole(call.user().id, PaymentRoutes.PAYERS);
        if (!issuer && !income.userId.equals(call.user().id)) {
            throw new ApiException(ApiException.FORBIDDEN, "This invoice is not yours to see");
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("start_time", invoice.startTime);
        m.put("state", invoice.state);
        m.put("is_bind", data(call).einvoiceBound.contains(income.companyId) ? 1 : 0);
        m.put("is_special", invoice.isSpecial);
        m.put("is_einvoice", invoice.isEinvoice);
        m.put("amount", invoice.amount);
        m.put("detail", income.memo);
        m.put("organization_id", income.customer.id);
        Map<String, Object> tax = new LinkedHashMap<String, Object>();
        tax.put("id", invoice.taxId);
        tax.put("spmc", invoice.spmc);
        tax.put("rate", invoice.rate);
        m.put("tax", tax);
        m.put("organization", income.customer);
        m.put("actions", !issuer || invoice.state != 0 ? actions()
                : invoice.isEinvoice == 1 ? actions(INVOICE_ONLINE, "Issue online", INVOICE_CONFIRM, "Confirm issued")
                : actions(INVOICE_CONFIRM, "Confirm issued"));
        m.put("attachments", invoice.attachments);
        return m;
    }

    /** The invoice request invoiceId that an admin or cashier is to issue. */
    static IncomeData.Invoice invoiceToIssue(Call call) {
        int id = call.integer("invoiceId", -1);
        IncomeData.Invoice invoice = invoice(incomeOf(call, id), id);
        if (!call.company().hasRole(call.user().id, PaymentRoutes.PAYERS) || invoice.state != 0) {
            throw new ApiException(ApiException.FORBIDDEN, "Only admins and cashiers issue invoices asked for");
        }
        return invoice;
    }

    static void issue(Call call, IncomeData.Invoice invoice, String issuer) {
        invoice.state = 1;
        invoice.issuser_name = issuer;
        invoice.finish_time = PaymentRoutes.today();
        settle(incomeOf(call, invoice.id));
    }

    /** The invoice requests an admin or cashier is to issue (the to-do answer's incomes, the app's TodoList.Todo.IncomeInvoice). */
    static List<Object> invoiceRequests(Store store, Store.Company company, Store.User user) {
        List<Object> out = new ArrayList<Object>();
        for (IncomeData.Income income : store.module(IncomeData.class).incomes) {
            for (IncomeData.Invoice invoice : income.invoices) {
                if (invoice.state == 0 && income.companyId.equals(company.id) && company.hasRole(user.id, PaymentRoutes.PAYERS)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("amount", money(income.amount));
                    m.put("id", invoice.id);
                    m.put("invoice_amount", invoice.amount);
                    m.put("name", invoice.name);
                    m.put("project_name", income.project);
                    m.put("realname", store.users.get(income.userId).realname);
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** The company's unconfirmed incomes, counted and summed (the to-do answer's unconfirmIncome). */
    static Map<String, Object> unconfirmedCount(Store store, Store.Company company) {
        return unconfirmedCount(IncomeData.of(store.module(IncomeData.class).unconfirmedIncomes, company.id));
    }

    /** Unconfirmed incomes or expenses, counted and summed. */
    static Map<String, Object> unconfirmedCount(List<IncomeData.Unconfirmed> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (IncomeData.Unconfirmed u : list) {
            sum = sum.add(new BigDecimal(u.amount));
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("count", list.size());
        m.put("amount", money(sum));
        return m;
    }

    /**
     * Records money received against an income in progress: by an admin or cashier, or by anyone
     * who sees the income when it reconciles one of the company's unconfirmed incomes
     * (reconciliationId), which then leaves that list.
     */
    static void addReceive(Call call) {
        IncomeData.Income income = income(call, 1);
        IncomeData.Unconfirmed unconfirmed = call.has("reconciliationId")
                ? unconfirmed(call, data(call).unconfirmedIncomes, "reconciliationId") : null;
        if (unconfirmed == null && !call.company().hasRole(call.user().id, PaymentRoutes.PAYERS)) {
            throw new ApiException(ApiException.FORBIDDEN, "Only admins and cashiers record money received");
        }
        if (income.state != IncomeData.ONGOING) {
            throw new ApiException(ApiException.BAD_REQUEST, "Money is received only against an income in progress");
        }
        IncomeData.Receive r = new IncomeData.Receive();
        r.amount = money(amount(call.required("amount")));
        r.receive_time = call.required("receiveTime");
        r.id = data(call).newId();
        r.realname = call.user().realname;
        r.attachments = attachments(call, data(call));
        income.receives.add(r);
        if (unconfirmed != null) {
            IncomeData.of(data(call).unconfirmedIncomes, call.company().id).remove(unconfirmed);
        }
        settle(income);
    }

    /** An income approved is finished once all of it is received and invoiced, and in progress again when not. */
    static void settle(IncomeData.Income income) {
        if (income.state == IncomeData.ONGOING || income.state == IncomeData.FINISHED) {
            income.state = income.received().compareTo(income.amount) >= 0 && income.invoiced().compareTo(income.amount) >= 0
                    ? IncomeData.FINISHED : IncomeData.ONGOING;
        }
    }

    /** An amount sent: a number above zero. */
    static BigDecimal amount(String text) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new ApiException(ApiException.BAD_REQUEST, "The amount is not a number");
        }
        if (amount.signum() <= 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "The amount must be above zero");
        }
        return amount;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
