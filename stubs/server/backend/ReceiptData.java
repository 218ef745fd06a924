// Stand-in for the app's backend (not the real server): receipts (filed in ReportData's reports),
// photos handed in for recognition, scanned VAT invoices and the user's files, in memory.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReceiptData {
    /** Photos a user may hand in for recognition a day. */
    public static final int DAILY_IMAGE_QUOTA = 20;

    public static class Receipt {
        public String id;
        public String userId;
        public String companyId;
        /** the report it is filed in (0: none) */
        public int reportId;
        public String amount = "";
        public String vatAmount = "";
        /** 1 normal invoice, 2 special invoice, 0 none */
        public int invoiceState;
        public boolean invoice;
        public String subjectId = "";
        public String projectId = "";
        public String occurTime = "";
        public String memo = "";
        /** the custom fields as sent ({field_id, field_value, ...}) */
        public Object customFields;
        /** the scanned VAT invoice it records, if any */
        public String invoiceId;
        public Integer unconfirmedExpenseId;
        /** photo id -> its path */
        public final Map<String, String> images = new LinkedHashMap<String, String>();
        /** approvers' remarks on it ({realname, username, comment, comment_time}) */
        public final List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
    }

    /** A photo handed in for recognition (batch capture). */
    public static class Image {
        public String id;
        public String userId;
        public String companyId;
        public String path;
        public long created;
        /** what recognising it read; null while it is being recognised */
        public Recognised recognised;
    }

    /** What the recognition service read from a photo. */
    public static class Recognised {
        public String amount = "", occurTime = "";
        public boolean invoice;
    }

    /** A VAT invoice read from its QR code. */
    public static class Invoice {
        public String id;
        public String userId;
        public String companyId;
        public String content;
        public final Map<String, Object> fields = new LinkedHashMap<String, Object>();
        /** the receipt that records it, once there is one */
        public String receiptId;
    }

    /** An expense pushed to a user from outside the app, to be confirmed as a receipt. */
    public static class PushedExpense {
        public int id;
        public String userId;
        public String companyId;
        public double amount;
        public String memo = "";
        public String createTime = "";
    }

    /** A file a user uploaded (a receipt's photo). */
    public static class UserFile {
        public int id;
        public String userId;
        public String companyId;
        public String name;
        public String path;
        public String createTime;
    }

    public final Map<String, Receipt> receipts = new LinkedHashMap<String, Receipt>();
    public final Map<String, Image> images = new LinkedHashMap<String, Image>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<String, Invoice>();
    public final List<PushedExpense> pushedExpenses = new ArrayList<PushedExpense>();
    public final List<UserFile> files = new ArrayList<UserFile>();
    /** company id -> its custom receipt fields ({field_id, field_name, type, is_used, option}) */
    public final Map<String, List<Map<String, Object>>> customFields = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** user id + ":" + company id -> whether recognised photos wait for the user's confirmation */
    public final Map<String, Boolean> confirmRecognised = new LinkedHashMap<String, Boolean>();

    /**
     * The recognition service read a photo: there is none here (it can't be had), so nothing is
     * recognised by itself; a test's own call says what was read, and the photo waits for the
     * user's confirmation.
     */
    public void recognise(String imageId, String amount, String occurTime, boolean invoice) {
        Recognised r = new Recognised();
        r.amount = amount;
        r.occurTime = occurTime;
        r.invoice = invoice;
        images.get(imageId).recognised = r;
    }

    /**
     * Files a receipt (a new or a changed one) in its user's unsubmitted report of its category,
     * project and invoice kind (one report groups them), made if there is none.
     */
    public void file(Store store, Receipt receipt) {
        ReportData reports = store.module(ReportData.class);
        ReportData.Report report = null;
        for (ReportData.Report r : reports.ofCompany(receipt.companyId)) {
            if (r.state == ReportData.UNSUBMITTED && r.userId.equals(receipt.userId) && r.subjectId.equals(receipt.subjectId)
                    && r.projectId.equals(receipt.projectId) && r.invoice == receipt.invoice) {
                if (r.id == receipt.reportId) {
                    return;
                }
                report = r;
            }
        }
        unfile(store, receipt);
        if (report == null) {
            report = new ReportData.Report();
            report.companyId = receipt.companyId;
            report.userId = receipt.userId;
            report.subjectId = receipt.subjectId;
            report.projectId = receipt.projectId;
            report.invoice = receipt.invoice;
            CompanyData.Org org = store.module(CompanyData.class).of(store, store.companies.get(receipt.companyId));
            for (CompanyData.Subject s : org.subjects) {
                if (s.id.equals(receipt.subjectId)) {
                    report.subjectName = s.name;
                    report.subjectColor = s.color == null ? "" : s.color;
                    report.subjectIcon = s.icon == null || !s.icon.matches("\\d+") ? 0 : Integer.parseInt(s.icon);
                }
            }
            for (CompanyData.Project p : org.projects) {
                if (p.id.equals(receipt.projectId)) {
                    report.projectName = p.name;
                }
            }
            reports.add(report);
        }
        report.receipts.add(receipt);
        report.date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        receipt.reportId = report.id;
    }

    /** The report a receipt is filed in, or null. */
    public ReportData.Report reportOf(Store store, Receipt receipt) {
        return store.module(ReportData.class).reports.get(receipt.reportId);
    }

    /** Takes a receipt out of its report; a report left empty goes. */
    public void unfile(Store store, Receipt receipt) {
        ReportData.Report report = reportOf(store, receipt);
        if (report != null) {
            report.receipts.remove(receipt);
            if (report.receipts.isEmpty()) {
                store.module(ReportData.class).reports.remove(report.id);
            }
        }
        receipt.reportId = 0;
    }
}
