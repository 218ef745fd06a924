// Stand-in for the app's backend (not the real server): incomes (receivables) and what hangs on them -
// customers, invoice requests, money received - and the unconfirmed incomes and expenses that other
// systems push in.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IncomeData {
    /** Income states (the app's state ids and names). */
    public static final int SAVED = 0, PENDING = 1, ONGOING = 2, REJECTED = 3, FINISHED = 4;
    static final String[] STATE_NAMES = {"Saved", "Awaiting approval", "In progress", "Rejected", "Finished"};

    /** A customer an income is owed by (the app's EarningOrgList.Data). */
    public static class Customer {
        public int id;
        public String name, mobile, contact_address, contact, contact_mobile, contact_email, tax_number, address,
                account_bank, account_number;
        /** the member who added it */
        public int creator;

        Customer copy() {
            Customer c = new Customer();
            c.id = id;
            c.name = name;
            c.mobile = mobile;
            c.contact_address = contact_address;
            c.contact = contact;
            c.contact_mobile = contact_mobile;
            c.contact_email = contact_email;
            c.tax_number = tax_number;
            c.address = address;
            c.account_bank = account_bank;
            c.account_number = account_number;
            c.creator = creator;
            return c;
        }
    }

    /** An attachment as the app reads it back (EarningDetailData.Attachment). */
    public static class Attachment {
        public int id;
        public String name;
        public String attachment_path;
        public int is_web_upload;
    }

    /** Money received against an income (the app's ReceiveListData.Receive). */
    public static class Receive {
        public int id;
        public String amount;
        public String realname;
        public String receive_time;
        public List<Attachment> attachments = new ArrayList<Attachment>();
    }

    /** An invoice asked for (state 0) against an income and issued (1) (the app's EarningInvoiceList.DataBean). */
    public static class Invoice {
        public int id;
        public String name, spmc, finish_time, amount, rate, issuser_name;
        public int state;
        public transient int taxId, isSpecial, isEinvoice;
        public transient String startTime;
        public transient List<Attachment> attachments = new ArrayList<Attachment>();
        /** Where the e-invoice service was asked to send an invoice issued online (nothing is sent here). */
        public transient String einvoiceMobile, einvoiceEmail;
    }

    public static class Income {
        public final int id;
        public final String companyId;
        public final String userId;
        /** The customer as it was when the income was saved (it stays when the customer changes). */
        public Customer customer;
        public BigDecimal amount;
        public String project;
        /** the id of the company's project named project ("" for none), which the lists filter by */
        public String projectId = "";
        /** yyyy-MM-dd, the day it was made, which the lists' begin and end bound */
        public String date = PaymentRoutes.today();
        public String memo;
        public int state;
        public List<Attachment> attachments = new ArrayList<Attachment>();
        public final List<Receive> receives = new ArrayList<Receive>();
        public final List<Invoice> invoices = new ArrayList<Invoice>();

        public Income(int id, String companyId, String userId) {
            this.id = id;
            this.companyId = companyId;
            this.userId = userId;
        }

        public BigDecimal received() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Receive r : receives) {
                sum = sum.add(new BigDecimal(r.amount));
            }
            return sum;
        }

        public BigDecimal invoiced() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Invoice i : invoices) {
                if (i.state == 1) {
                    sum = sum.add(new BigDecimal(i.amount));
                }
            }
            return sum;
        }
    }

    /** An income or expense pushed in by another system, waiting to be confirmed (the app's UnIncome/UnExpense). */
    public static class Unconfirmed {
        public int id;
        public String amount;
        /** The payer (of an income) or the seller (of an expense). */
        public String company_name;
        public String time;
        public Customer organization;
        public int is_special, is_einvoice;
        /** What the import gave an expense: what it was for and its tax rate, its invoice's fields, its file. */
        public Tax tax;
        public Map<String, Object> invoice;
        public String file;
    }

    /** The goods or service of an imported expense and its tax rate (the app's ExpenseDetail.Tax). */
    public static class Tax {
        public int id;
        public String spmc, rate;
    }

    /** company id -> its customers, incomes and unconfirmed incomes and expenses */
    public final Map<String, List<Customer>> customers = new LinkedHashMap<String, List<Customer>>();
    public final List<Income> incomes = new ArrayList<Income>();
    public final Map<String, List<Unconfirmed>> unconfirmedIncomes = new LinkedHashMap<String, List<Unconfirmed>>();
    public final Map<String, List<Unconfirmed>> unconfirmedExpenses = new LinkedHashMap<String, List<Unconfirmed>>();
    /** company id -> the invoice contents (goods or service and tax rate) it invoices for */
    public final Map<String, List<Map<String, Object>>> invoiceContents = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** Companies bound to the e-invoice service, which issues invoices online (bound outside the app). */
    public final Set<String> einvoiceBound = new HashSet<String>();
    private int nextId = 1;

    synchronized int newId() {
        return nextId++;
    }

    public List<Customer> customers(String companyId) {
        List<Customer> list = customers.get(companyId);
        if (list == null) {
            list = new ArrayList<Customer>();
            customers.put(companyId, list);
        }
        return list;
    }

    static <T> List<T> of(Map<String, List<T>> map, String companyId) {
        List<T> list = map.get(companyId);
        return list == null ? new ArrayList<T>() : list;
    }
}
