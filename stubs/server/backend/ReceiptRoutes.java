// Stand-in for the app's backend (not the real server): receipts and the personal page (unsubmitted
// reports, batch-capture counts), photos handed in for recognition, VAT invoice QR codes, the
// user's files and the expenses pushed to them.
package backend;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ReceiptRoutes {
    /** A VAT invoice QR code's kind of invoice (its second field) -> the invoice's name. */
    private static final Map<String, String> INVOICE_KINDS = new LinkedHashMap<String, String>();

    static {
        INVOICE_KINDS.put("01", "VAT special invoice");
        INVOICE_KINDS.put("04", "VAT normal invoice");
        INVOICE_KINDS.put("10", "VAT electronic normal invoice");
        INVOICE_KINDS.put("11", "VAT roll invoice");
        INVOICE_KINDS.put("14", "Toll electronic normal invoice");
    }

    private ReceiptRoutes() {
    }

    static void register(BackendServer server) {
        server.route("cover/unsubmit/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                List<Object> reports = new ArrayList<Object>();
                double total = 0;
                for (ReportData.Report r : call.store.module(ReportData.class).ofCompany(company.id)) {
                    if (r.state == ReportData.UNSUBMITTED && r.userId.equals(user.id)) {
                        total += r.amount();
                        reports.add(ReportRoutes.reportItem(call.store, r));
                    }
                }
                Collections.reverse(reports);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("reports", reports);
                m.put("total", ReportRoutes.money(total));
                m.put("pages", 1);
                return m;
            }
        });
        // the user's receipts whose report is not submitted yet (to repay a loan with), as the app's Receipt
        server.route("receipt/unsubmit/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                ReceiptData data = call.store.module(ReceiptData.class);
                List<Object> out = new ArrayList<Object>();
                for (ReceiptData.Receipt r : data.receipts.values()) {
                    ReportData.Report c = data.reportOf(call.store, r);
                    if (c != null && c.state == ReportData.UNSUBMITTED && r.userId.equals(user.id)
                            && r.companyId.equals(company.id)) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", r.id);
                        m.put("amount", r.amount);
                        m.put("date", r.occurTime);
                        m.put("memo", r.memo);
                        m.put("is_invoice", r.invoice ? 1 : 0);
                        m.put("vat_amount", r.vatAmount);
                        m.put("image_path", r.images.isEmpty() ? null : r.images.values().iterator().next());
                        out.add(m);
                    }
                }
                return out;
            }
        });
        server.route("image/count", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                int unreco = 0, reco = 0;
                for (ReceiptData.Image image : images(call)) {
                    if (image.recognised != null) {
                        reco++;
                    } else {
                        unreco++;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("unreco", unreco);
                m.put("reco", reco);
                return m;
            }
        });
        server.route("image/params", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("quota", ReceiptData.DAILY_IMAGE_QUOTA);
                m.put("used", addedToday(call));
                // no recognition service here to say when it will be done
                m.put("estimate", "");
                return m;
            }
        });
        server.route("image/add", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                List<String> paths = call.list("images");
                if (paths.isEmpty()) {
                    throw new ApiException(ApiException.BAD_REQUEST, "No photos given");
                }
                ReceiptData data = call.store.module(ReceiptData.class);
                List<Object> added = new ArrayList<Object>();
                for (String path : paths) {
                    ReceiptData.Image image = new ReceiptData.Image();
                    image.id = call.store.newId();
                    image.userId = user.id;
                    image.companyId = company.id;
                    image.path = call.store.upload(path, "");
                    image.created = System.currentTimeMillis();
                    data.images.put(image.id, image);
                    added.add(imageView(image));
                }
                return added;
            }
        });
        server.route("image/recognizing/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Object> list = new ArrayList<Object>();
                for (ReceiptData.Image image : images(call)) {
                    if (image.recognised == null) {
                        list.add(0, imageView(image));
                    }
                }
                return list;
            }
        });
        server.route("image/confirming/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Object> list = new ArrayList<Object>();
                for (ReceiptData.Image image : images(call)) {
                    if (image.recognised != null) {
                        // what was read from the photo, for the user to confirm
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", image.id);
                        m.put("occur_time", image.recognised.occurTime);
                        m.put("amount", image.recognised.amount);
                        m.put("is_invoice", image.recognised.invoice ? "1" : "0");
                        m.put("image_path", image.path);
                        m.put("thumb_path", image.path);
                        list.add(m);
                    }
                }
                return list;
            }
        });
        server.route("image/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                ReceiptData.Image image = ownImage(call, call.required("imageId"));
                call.store.module(ReceiptData.class).images.remove(image.id);
                return null;
            }
        });
        server.route("image/setting", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                call.store.module(ReceiptData.class).confirmRecognised.put(user.id + ":" + company.id, call.flag("needConfirm"));
                return null;
            }
        });
        server.route("custom/field/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                List<Map<String, Object>> fields = call.store.module(ReceiptData.class).customFields.get(call.company().id);
                return fields == null ? new ArrayList<Object>() : fields;
            }
        });
        server.route("receipt/save", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                save(call);
                return null;
            }
        });
        server.route("receipt/detail", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                ReceiptData data = call.store.module(ReceiptData.class);
                ReceiptData.Receipt r = visibleReceipt(call, data);
                List<Object> images = new ArrayList<Object>();
                for (Map.Entry<String, String> e : r.images.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", Integer.parseInt(e.getKey()));
                    m.put("image_path", e.getValue());
                    m.put("thumb_path", e.getValue());
                    images.add(m);
                }
                ReceiptData.Invoice invoice = r.invoiceId == null ? null : data.invoices.get(r.invoiceId);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("comments", new ArrayList<Object>());
                m.put("fields", r.customFields == null ? new ArrayList<Object>() : r.customFields);
                m.put("invoice", invoice == null ? null : invoice.fields);
                m.put("images", images);
                return m;
            }
        });
        server.route("receipt/delete", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                ReceiptData data = call.store.module(ReceiptData.class);
                ReceiptData.Receipt r = changeableReceipt(call, data, call.required("receiptId"));
                data.unfile(call.store, r);
                data.receipts.remove(r.id);
                ReceiptData.Invoice invoice = r.invoiceId == null ? null : data.invoices.get(r.invoiceId);
                if (invoice != null) {
                    invoice.receiptId = null;
                }
                return null;
            }
        });
        server.route("attachment/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                List<Object> list = new ArrayList<Object>();
                for (ReceiptData.UserFile f : call.store.module(ReceiptData.class).files) {
                    if (f.userId.equals(user.id) && f.companyId.equals(company.id)) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", f.id);
                        m.put("name", f.name);
                        m.put("attachment_path", f.path);
                        m.put("create_time", f.createTime);
                        m.put("is_web_upload", 0);
                        list.add(0, m);
                    }
                }
                return list;
            }
        });
        server.route("expense/confirm/list", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                Store.User user = call.user();
                Store.Company company = call.company();
                List<Object> list = new ArrayList<Object>();
                for (ReceiptData.PushedExpense e : call.store.module(ReceiptData.class).pushedExpenses) {
                    if (e.userId.equals(user.id) && e.companyId.equals(company.id)) {
                        Map<String, Object> m = new LinkedHashMap<String, Object>();
                        m.put("id", e.id);
                        m.put("amount", e.amount);
                        m.put("memo", e.memo);
                        m.put("create_time", e.createTime);
                        list.add(m);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("data", list);
                return m;
            }
        });
        server.route("invoice/recognize", new BackendServer.Route() {
            @Override
            public Object handle(Call call) {
                return recognizeInvoice(call);
            }
        });
    }

    /**
     * The shapes of receipt/save: a change (receiptId), a recognised photo (imageId), a pushed
     * expense (expenseId), an imported unconfirmed expense (unconfirmedExpenseId), a new receipt.
     */
    private static void save(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        ReceiptData data = call.store.module(ReceiptData.class);
        ReceiptData.Receipt r;
        ReceiptData.Image image = null;
        ReceiptData.PushedExpense expense = null;
        ReceiptData.Invoice invoice = null;
        IncomeData.Unconfirmed unconfirmed = null;
        if (call.has("receiptId")) {
            r = changeableReceipt(call, data, call.str("receiptId"));
        } else {
            if (call.has("imageId")) {
                image = ownImage(call, call.str("imageId"));
                if (image.recognised == null) {
                    throw new ApiException(ApiException.BAD_REQUEST, "This photo is still being recognised");
                }
            } else if (call.has("expenseId")) {
                expense = pushedExpense(call, data, call.integer("expenseId", -1));
            } else if (call.has("unconfirmedExpenseId")) {
                unconfirmed = IncomeRoutes.unconfirmed(call, call.store.module(IncomeData.class).unconfirmedExpenses,
                        "unconfirmedExpenseId");
            } else if (call.has("invoiceId")) {
                invoice = data.invoices.get(call.str("invoiceId"));
                if (invoice == null || !invoice.companyId.equals(company.id)) {
                    throw new ApiException(ApiException.NOT_FOUND, "No such invoice");
                }
                if (invoice.receiptId != null) {
                    throw new ApiException(ApiException.BAD_REQUEST, "This invoice has been recorded");
                }
            }
            r = new ReceiptData.Receipt();
            r.userId = user.id;
            r.companyId = company.id;
        }
        String amount = call.str("amount").replace(",", "").trim();
        try {
            if (Double.parseDouble(amount) <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new ApiException(ApiException.BAD_REQUEST, "Please enter the amount");
        }
        String subjectId = call.str("subjectId"), projectId = call.str("projectId");
        if (subjectId.isEmpty()) {
            throw new ApiException(ApiException.BAD_REQUEST, "Please choose a category");
        }
        if (projectId.isEmpty()) {
            throw new ApiException(ApiException.BAD_REQUEST, "Please choose a project");
        }
        if (r.id == null) {
            r.id = call.store.newId();
            data.receipts.put(r.id, r);
        }
        r.amount = amount;
        r.invoice = call.flag("isInvoice");
        r.vatAmount = r.invoice ? call.str("vatAmount") : "";
        r.invoiceState = call.integer("invoiceState", r.invoice ? 1 : 0);
        r.subjectId = subjectId;
        r.projectId = projectId;
        r.occurTime = call.str("occurTime").isEmpty() ? today() : call.str("occurTime");
        r.memo = call.str("memo");
        JsonElement fields = call.body.get("customFields");
        if (fields != null && !fields.isJsonNull()) {
            r.customFields = fields;
        }
        if (unconfirmed != null) {
            // recorded as a receipt, the imported expense is confirmed
            r.unconfirmedExpenseId = unconfirmed.id;
            IncomeData.of(call.store.module(IncomeData.class).unconfirmedExpenses, company.id).remove(unconfirmed);
        }
        for (String id : call.list("deletedImageIds")) {
            r.images.remove(id);
        }
        for (String photo : call.list("images")) {
            addPhoto(call, data, r, call.store.upload(photo, ""));
        }
        if (image != null) {
            addPhoto(call, data, r, image.path);
            data.images.remove(image.id);
        }
        if (expense != null) {
            data.pushedExpenses.remove(expense);
        }
        if (invoice != null) {
            invoice.receiptId = r.id;
            r.invoiceId = invoice.id;
        }
        data.file(call.store, r);
    }

    private static void addPhoto(Call call, ReceiptData data, ReceiptData.Receipt r, String path) {
        String id = call.store.newId();
        r.images.put(id, path);
        ReceiptData.UserFile file = new ReceiptData.UserFile();
        file.id = Integer.parseInt(id);
        file.userId = r.userId;
        file.companyId = r.companyId;
        file.path = path;
        file.name = path.substring(path.lastIndexOf('/') + 1);
        file.createTime = today();
        data.files.add(file);
    }

    /** Reads a VAT invoice's QR code: kind, code, number, amount, date, check code. */
    private static Object recognizeInvoice(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        String content = call.required("content");
        String[] parts = content.split(",", -1);
        if (parts.length < 7 || !parts[2].matches("\\d{10,12}") || !parts[3].matches("\\d{8}")
                || !parts[5].matches("\\d{8}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "This is not the QR code of a VAT invoice");
        }
        ReceiptData data = call.store.module(ReceiptData.class);
        for (ReceiptData.Invoice known : data.invoices.values()) {
            if (known.companyId.equals(company.id) && parts[2].equals(known.fields.get("fpdm"))
                    && parts[3].equals(known.fields.get("fphm"))) {
                // scanned before: recorded already (a repeat, which can't be saved again) or not yet
                known.fields.put("is_repeat", known.receiptId == null ? 0 : 1);
                known.fields.put("repeat_msg", known.receiptId == null ? "" : "This invoice has been recorded");
                return known.fields;
            }
        }
        ReceiptData.Invoice invoice = new ReceiptData.Invoice();
        invoice.id = call.store.newId();
        invoice.userId = user.id;
        invoice.companyId = company.id;
        invoice.content = content;
        Map<String, Object> f = invoice.fields;
        f.put("id", Integer.parseInt(invoice.id));
        f.put("invoice_id", invoice.id);
        String kind = INVOICE_KINDS.get(parts[1]);
        f.put("fpzl", kind == null ? "VAT invoice" : kind);
        f.put("fpdm", parts[2]);
        f.put("fphm", parts[3]);
        // the code holds one amount, which the invoice is recorded at; it holds no tax
        f.put("je", parts[4]);
        f.put("se", "");
        f.put("jshj", parts[4]);
        f.put("kprq", parts[5].substring(0, 4) + "-" + parts[5].substring(4, 6) + "-" + parts[5].substring(6));
        f.put("jym", parts[6]);
        f.put("gfmc", "");
        f.put("xfmc", "");
        f.put("file", "");
        f.put("is_repeat", 0);
        f.put("repeat_msg", "");
        f.put("details", new ArrayList<Object>());
        data.invoices.put(invoice.id, invoice);
        return f;
    }

    /** The user's photos handed in for recognition in the current company, oldest first. */
    private static List<ReceiptData.Image> images(Call call) {
        Store.User user = call.user();
        Store.Company company = call.company();
        List<ReceiptData.Image> out = new ArrayList<ReceiptData.Image>();
        for (ReceiptData.Image image : call.store.module(ReceiptData.class).images.values()) {
            if (image.userId.equals(user.id) && image.companyId.equals(company.id)) {
                out.add(image);
            }
        }
        return out;
    }

    /** Photos the user handed in today (confirmed or dropped ones no longer count). */
    private static int addedToday(Call call) {
        String today = today();
        int n = 0;
        for (ReceiptData.Image image : images(call)) {
            if (day(image.created).equals(today)) {
                n++;
            }
        }
        return n;
    }

    private static ReceiptData.Image ownImage(Call call, String id) {
        Store.User user = call.user();
        ReceiptData.Image image = call.store.module(ReceiptData.class).images.get(id);
        if (image == null || !image.userId.equals(user.id)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such photo");
        }
        return image;
    }

    private static ReceiptData.PushedExpense pushedExpense(Call call, ReceiptData data, int id) {
        Store.User user = call.user();
        for (ReceiptData.PushedExpense e : data.pushedExpenses) {
            if (e.id == id && e.userId.equals(user.id)) {
                return e;
            }
        }
        throw new ApiException(ApiException.NOT_FOUND, "No such expense");
    }

    /** The user's own receipt, while its report is not submitted. */
    private static ReceiptData.Receipt changeableReceipt(Call call, ReceiptData data, String id) {
        Store.User user = call.user();
        ReceiptData.Receipt r = data.receipts.get(id);
        if (r == null || !r.userId.equals(user.id)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such receipt");
        }
        ReportData.Report report = data.reportOf(call.store, r);
        if (report != null && report.state != ReportData.UNSUBMITTED) {
            throw new ApiException(ApiException.FORBIDDEN, "The report of this receipt has been submitted");
        }
        return r;
    }

    /** A receipt its owner asks for, or (view 1) one of the company a manager, approver or observer asks for. */
    private static ReceiptData.Receipt visibleReceipt(Call call, ReceiptData data) {
        Store.User user = call.user();
        Store.Company company = call.company();
        ReceiptData.Receipt r = data.receipts.get(call.required("receiptId"));
        if (r == null || !r.companyId.equals(company.id)) {
            throw new ApiException(ApiException.NOT_FOUND, "No such receipt");
        }
        int roles = Store.ROLE_ADMIN | Store.ROLE_APPROVAL | Store.ROLE_OBSERVER | Store.ROLE_CASHIER;
        if (!r.userId.equals(user.id) && (call.integer("view", 2) != 1 || !company.hasRole(user.id, roles))) {
            throw new ApiException(ApiException.FORBIDDEN, "This receipt is not yours");
        }
        return r;
    }

    private static Map<String, Object> imageView(ReceiptData.Image image) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", image.id);
        m.put("image_path", image.path);
        m.put("thumb_path", image.path);
        m.put("create_time", day(image.created));
        return m;
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
