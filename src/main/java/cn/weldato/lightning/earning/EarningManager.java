/*
 * A process-wide singleton keeps income drafts in SharedPreferences as one JSON list per user and
 * company. Every call reads the whole list, changes it in memory and writes it back in full. The
 * instance methods are synchronized, so these read-modify-write cycles do not interleave within
 * the process. save assigns ids to new drafts and reports the stored draft through SaveCallback.
 */
package cn.weldato.lightning.earning;

import android.content.SharedPreferences;

import cn.weldato.lightning.activity.EarningOngoingActivity;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Incomes kept on the device before they are submitted (local drafts). Each user keeps the drafts
 * of each company apart; they are stored as JSON in the app's preferences.
 */
public class EarningManager {

    /** Told the draft once it is stored, with its id. */
    public interface SaveCallback {
        void onSaved(EarningData data);
    }

    private static final String KEY_PREFIX = "local_earnings_";

    /**
     * Created on the first getInstance call, under the lock of the synchronized static method.
     */
    private static EarningManager instance;

    private final Gson gson = new Gson();

    public static synchronized EarningManager getInstance() {
        if (instance == null) {
            instance = new EarningManager();
        }
        return instance;
    }

    /** The drafts of the current user and company, newest first. */
    public synchronized List<EarningData> getEarnings() {
        // Read fresh on every call with no cache, so a returned list can be changed freely without
        // touching what is stored.
        String json = ResUtils.getSharedPreferences().getString(key(), "");
        // A missing key gives the empty default and so an empty list; Gson also yields null for
        // the JSON text null.
        List<EarningData> list = json.isEmpty() ? null
                : gson.<List<EarningData>>fromJson(json, new TypeToken<List<EarningData>>() {
                }.getType());
        return list == null ? new ArrayList<EarningData>() : list;
    }

    /**
     * Stores data: a draft with id -1 gets a new id and goes first, one with a known id replaces
     * the stored one.
     */
    public synchronized void save(EarningData data, SaveCallback callback) {
        List<EarningData> list = getEarnings();
        int index = indexOf(list, data.id);
        // When the id is not found, a new draft (id -1) gets an id, while any other unknown id is
        // inserted first and keeps its id.
        if (index == -1) {
            if (data.id == -1) {
                data.id = nextId(list);
            }
            list.add(0, data);
        } else {
            list.set(index, data);
        }
        // Written before the callback, so the callback sees the stored list.
        write(list);
        if (callback != null) {
            callback.onSaved(data);
        }
    }

    public synchronized void delete(int id) {
        List<EarningData> list = getEarnings();
        int index = indexOf(list, id);
        // An unknown id writes nothing.
        if (index != -1) {
            list.remove(index);
            write(list);
        }
    }

    private static int indexOf(List<EarningData> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return i;
            }
        }
        return -1;
    }

    private static int nextId(List<EarningData> list) {
        int max = 0;
        for (EarningData d : list) {
            // Ids {3, 5} give 6 and an empty list gives 1. Negative ids never count because max
            // starts at 0, and deleting the highest draft lets its id come back.
            max = Math.max(max, d.id);
        }
        return max + 1;
    }

    private void write(List<EarningData> list) {
        SharedPreferences.Editor editor = ResUtils.getSharedPreferences().edit();
        editor.putString(key(), gson.toJson(list));
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next getEarnings already sees the change.
        editor.apply();
    }

    private static String key() {
        // Taken from the current session on each call: user 12 in company 3 gives
        // local_earnings_12_3, so switching either one switches the list.
        return KEY_PREFIX + UserSession.getUserId() + "_" + UserSession.getCompanyId();
    }

    /** One income draft: the customer, receivable amount, project, memo and invoice attachments. */
    public static class EarningData implements EarningOngoingActivity.EarningItem, Serializable {
        /**
         * Stays -1 until save gives the draft its id.
         */
        public int id;
        public IEarning.Org organization;
        public String amount;
        /** The project's name, as the server takes it. */
        public String projectName;
        /** The project text the form showed. */
        public String projectText;
        public String memo;
        public ArrayList<IEarning.AttachmentImpl> specialAttachments;
        public ArrayList<IEarning.AttachmentImpl> normalAttachments;

        public EarningData(int id, IEarning.Org organization, String amount, String projectName, String projectText,
                String memo, ArrayList<IEarning.AttachmentImpl> specialAttachments,
                ArrayList<IEarning.AttachmentImpl> normalAttachments) {
            this.id = id;
            this.organization = organization;
            this.amount = amount;
            this.projectName = projectName;
            this.projectText = projectText;
            this.memo = memo;
            this.specialAttachments = specialAttachments;
            this.normalAttachments = normalAttachments;
        }

        public IEarning.Org getOrganization() {
            return organization;
        }

        public String getAmount() {
            return amount;
        }

        public String getProjectName() {
            return projectName;
        }

        @Override
        public boolean isLocal() {
            // Drafts from this manager always report local.
            return true;
        }
    }
}
