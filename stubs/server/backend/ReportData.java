// Stand-in for the app's backend (not the real server): expense reports ("covers"), from the
// unsubmitted ones that recording receipts makes to the reimbursed ones, in memory.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReportData {
    /** Report states, as the app's lists and detail screen read them. */
    public static final int UNSUBMITTED = 1, APPROVING = 2, APPROVED = 3, CONFIRMING = 4, REIMBURSED = 5, REJECTED = 6;
    /**
     * Action ids: submit as the personal page's "submit all", approve and reject as
     * TodoList.Approval's defaults, refer as ReportDetail's.
     */
    public static final int ACTION_SUBMIT = 1, ACTION_APPROVE = 2, ACTION_REJECT = 3, ACTION_WITHDRAW = 4, ACTION_RESUBMIT = 5,
            ACTION_REFER = 6, ACTION_SEND = 16;

    static final Map<Integer, String> STATE_NAMES = new LinkedHashMap<Integer, String>();

    static {
        STATE_NAMES.put(UNSUBMITTED, "Unsubmitted");
        STATE_NAMES.put(APPROVING, "Approving");
        STATE_NAMES.put(APPROVED, "Approved");
        STATE_NAMES.put(CONFIRMING, "Confirming");
        STATE_NAMES.put(REIMBURSED, "Reimbursed");
        STATE_NAMES.put(REJECTED, "Rejected");
    }

    /** One step of a report's history: who acted (or must act), how, and when. */
    public static class Log {
        public String uid;
        public String realname;
        public String action;
        public String start = "";
        public String finish = "";
    }

    public static class Report {
        public int id;
        public String companyId;
        /** the applicant */
        public String userId;
        public String number = "";
        public String name = "";
        public String subjectId = "", subjectName = "", subjectColor = "";
        public int subjectIcon;
        public String projectId = "", projectName = "";
        public boolean invoice;
        public int state = UNSUBMITTED;
        /** yyyy-MM-dd, the day it was submitted (unsubmitted: the day its latest receipt was recorded) */
        public String date = "";
        public long timestamp;
        /** who must approve it now (state APPROVING) */
        public String approverId;
        /** the send batch it was sent for confirmation in (state CONFIRMING) */
        public String batchId;
        /** its receipts, filed by ReceiptData */
        public final List<ReceiptData.Receipt> receipts = new ArrayList<ReceiptData.Receipt>();
        public final List<Log> logs = new ArrayList<Log>();

        public double amount() {
            double sum = 0;
            for (ReceiptData.Receipt r : receipts) {
                sum += Double.parseDouble(r.amount);
            }
            return sum;
        }
    }

    /** every report, unsubmitted ones (made by recording receipts) included */
    public final Map<Integer, Report> reports = new LinkedHashMap<Integer, Report>();
    private int nextId = 1;
    private int nextBatch = 1;

    /** Files a report: the store gives it its id and number. */
    public synchronized Report add(Report report) {
        report.id = nextId++;
        report.number = String.format("BX%06d", report.id);
        reports.put(report.id, report);
        return report;
    }

    synchronized String newBatch() {
        return String.valueOf(nextBatch++);
    }

    public List<Report> ofCompany(String companyId) {
        List<Report> out = new ArrayList<Report>();
        for (Report r : reports.values()) {
            if (r.companyId.equals(companyId)) {
                out.add(r);
            }
        }
        return out;
    }
}
