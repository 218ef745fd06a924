// Stand-in for the app's backend (not the real server): receipts, the unsubmitted reports they are
// filed in, photos handed in for recognition, scanned VAT invoices and the user's files, in memory.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiptData {
    /** A report not submitted yet (its receipts can still change). */
    public static final int UNSUBMITTED = 1;
    /** Photos a user may hand in for recognition a day. */
    public static final int DAILY_IMAGE_QUOTA = 20;
    /**
     * How long recognising a photo takes. There is no recogniser here: once the time is up the photo
     * waits for confirmation with nothing read from it (no amount, no date).
     */
    public static final long RECOGNITION_MILLIS = 60 * 1000L;

    public static class Receipt {
        public String id;
        public String userId;
        public String companyId;
        public String coverId;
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
    }

    /** An expense report that groups one user's receipts of one category, project and invoice kind. */
    public static class Cover {
        public String id;
        public String userId;
        public String companyId;
        public String subjectId;
        public String projectId;
        public boolean invoice;
        public int state = UNSUBMITTED;
        /** yyyy-MM-dd, the day its latest receipt was recorded */
        public String date = "";
        public final List<String> receiptIds = new ArrayList<String>();
    }

    /** A photo handed in for recognition (batch capture). */
    public static class Image {
        public String id;
        public String userId;
        public String companyId;
        public String path;
        public long created;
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
    public final Map<String, Cover> covers = new LinkedHashMap<String, Cover>();
    public final Map<String, Image> images = new LinkedHashMap<String, Image>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<String, Invoice>();
    public final List<PushedExpense> pushedExpenses = new ArrayList<PushedExpense>();
    public final List<UserFile> files = new ArrayList<UserFile>();
    /** company id -> its custom receipt fields ({field_id, field_name, type, is_used, option}) */
    public final Map<String, List<Map<String, Object>>> customFields = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** user id + ":" + company id -> whether recognised photos wait for the user's confirmation */
    public final Map<String, Boolean> confirmRecognised = new LinkedHashMap<String, Boolean>();

    /** Whether photo was handed in long enough ago to have been recognised. */
    public static boolean recognised(Image image, long now) {
        return now - image.created >= RECOGNITION_MILLIS;
    }

    /** The user's unsubmitted report for these receipts' category, project and invoice kind, made if none. */
    public Cover coverFor(Store store, Receipt receipt) {
        for (Cover c : covers.values()) {
            if (c.state == UNSUBMITTED && c.userId.equals(receipt.userId) && c.companyId.equals(receipt.companyId)
                    && c.subjectId.equals(receipt.subjectId) && c.projectId.equals(receipt.projectId)
                    && c.invoice == receipt.invoice) {
                return c;
            }
        }
        Cover c = new Cover();
        c.id = store.newId();
        c.userId = receipt.userId;
        c.companyId = receipt.companyId;
        c.subjectId = receipt.subjectId;
        c.projectId = receipt.projectId;
        c.invoice = receipt.invoice;
        covers.put(c.id, c);
        return c;
    }

    /** Takes a receipt out of its report; a report left empty goes. */
    public void unfile(Receipt receipt) {
        Cover cover = covers.get(receipt.coverId);
        if (cover != null) {
            cover.receiptIds.remove(receipt.id);
            if (cover.receiptIds.isEmpty()) {
                covers.remove(cover.id);
            }
        }
        receipt.coverId = null;
    }

    public double amount(Cover cover) {
        double sum = 0;
        for (String id : cover.receiptIds) {
            sum += Double.parseDouble(receipts.get(id).amount);
        }
        return sum;
    }
}
