/*
 * Each load, save or delete reads the whole draft list from a serialized file, changes it in
 * memory and rewrites the file. All of this runs on a single worker thread, so operations take
 * effect one at a time in call order. The file is chosen on the calling thread, so each call stays
 * with the company and user that were current when it was made.
 */
package cn.weldato.lightning.service;

import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DateUtils;
import cn.weldato.lightning.utils.LogUtils;
import cn.weldato.lightning.utils.ResUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The payment applications kept on the device until they are submitted (local drafts). Each user
 * keeps the drafts of each company in a file of the app's own; the file is read and written on a
 * worker thread and the listeners are told on the main thread.
 */
public class PaymentService {

    /** Told the drafts of the current user and company, newest first. */
    public interface LoadListener {
        void onPaymentsLoaded(List<PaymentImpl> payments);
    }

    /** Told whether a draft was stored or removed. */
    public interface Callback {
        void onDone(boolean success);
    }

    /**
     * Made on the first getInstance call. The method is synchronized so that concurrent first
     * calls share one instance.
     */
    private static PaymentService instance;

    /**
     * A single thread means two saves never read the same list and overwrite each other's change.
     */
    private final Executor worker = Executors.newSingleThreadExecutor();

    public static synchronized PaymentService getInstance() {
        if (instance == null) {
            instance = new PaymentService();
        }
        return instance;
    }

    public void loadPayments(final LoadListener listener) {
        // The file is resolved before the task is queued, so a session change before the worker
        // runs does not redirect this call.
        final File file = draftsFile();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final List<PaymentImpl> payments = read(file);
                ResUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // listener must not be null. It is called even when the file is missing or
                        // unreadable, in which case it gets an empty list.
                        listener.onPaymentsLoaded(payments);
                    }
                });
            }
        });
    }

    /**
     * Stores the draft, in place of the stored one with its id; a draft without an id (-1) gets
     * the next free id and today's date.
     */
    public void save(final PaymentImpl payment, final Callback callback) {
        final File file = draftsFile();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                List<PaymentImpl> payments = read(file);
                // For example, stored ids 3 and 7 give the new draft id 8, and with no drafts it
                // gets 1. The id and date are set on the caller's own object.
                if (payment.getId() == -1) {
                    int id = 0;
                    for (PaymentImpl p : payments) {
                        id = Math.max(id, p.getId());
                    }
                    payment.setId(id + 1);
                    payment.setCreateTime(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd"));
                }
                int index = indexOf(payments, payment.getId());
                if (index == -1) {
                    // New ids go to the front, which keeps the newest-first order; an existing id
                    // keeps its position.
                    payments.add(0, payment);
                } else {
                    payments.set(index, payment);
                }
                finish(callback, write(file, payments));
            }
        });
    }

    public void delete(final IPayment payment, final Callback callback) {
        final File file = draftsFile();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                List<PaymentImpl> payments = read(file);
                int index = indexOf(payments, payment.getId());
                // An unknown id leaves the list as it was, but the file is still rewritten, and
                // success is reported if that write works.
                if (index != -1) {
                    payments.remove(index);
                }
                finish(callback, write(file, payments));
            }
        });
    }

    private static int indexOf(List<PaymentImpl> payments, int id) {
        for (int i = 0; i < payments.size(); i++) {
            if (payments.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private static void finish(final Callback callback, final boolean success) {
        ResUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onDone(success);
            }
        });
    }

    private static File draftsFile() {
        // The name follows the session's company and user, so each pair sees only its own drafts.
        return new File(ResUtils.getContext().getFilesDir(),
                "payments_" + UserSession.getCompanyId() + "_" + UserSession.getUserId());
    }

    @SuppressWarnings("unchecked")
    private static List<PaymentImpl> read(File file) {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<PaymentImpl>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            LogUtils.logException(e);
            return new ArrayList<>();
        }
    }

    private static boolean write(File file, List<PaymentImpl> payments) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Copying guarantees the stored object is an ArrayList, whatever kind of list was
            // passed.
            out.writeObject(new ArrayList<>(payments));
            return true;
        } catch (IOException e) {
            LogUtils.logException(e);
            // The failure is logged and returned as false, which is what the Callback receives.
            return false;
        }
    }
}
