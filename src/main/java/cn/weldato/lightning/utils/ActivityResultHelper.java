/*
 * pickContact launches the system contact picker, and onActivityResult turns the chosen contact
 * into a list of its phone numbers followed by its e-mail addresses. The result goes straight to
 * the listener when there is one entry, through a chooser when there are several, and becomes a
 * message when there are none. The helper holds the activity and a progress view for those
 * messages. It keeps only the last listener set through either setter.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a contact from the address book for a form: the contact's phone numbers and e-mail
 * addresses are read, and with several the user chooses one. The screen forwards its
 * onActivityResult here.
 */
public class ActivityResultHelper {

    /** Told the name and the number or address of the contact picked. */
    public interface OnContactPickedListener {
        void onContactPicked(String name, String address);
    }

    /**
     * Matched in onActivityResult, so other results the screen forwards are ignored.
     */
    private static final int REQUEST_PICK_CONTACT = 0x5c;

    private final Activity activity;
    private final NewProgressView progressView;
    private OnContactPickedListener listener;

    public ActivityResultHelper(Activity activity, NewProgressView progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    public void setCallback(OnContactPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters replace the same single listener.
     */
    public void setOnResultListener(OnContactPickedListener listener) {
        this.listener = listener;
    }

    public void pickContact() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                REQUEST_PICK_CONTACT);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick comes back without RESULT_OK and ends here without a message.
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final List<Entry> entries;
        try {
            entries = readEntries(data.getData());
        } catch (RuntimeException e) {
            // without the contacts permission the provider refuses the query
            progressView.showMessage(ResUtils.getString(R.string.please_check_lightning_has_contact_power));
            return;
        }
        // Example: a contact with two numbers and one e-mail gives three entries and a chooser. A
        // contact with only one number goes straight to the listener.
        if (entries.isEmpty()) {
            progressView.showMessage(ResUtils.getString(R.string.contact_hasno_contactway));
        } else if (entries.size() == 1) {
            deliver(entries.get(0));
        } else {
            ContactChooserUtils.showChooser(activity, null, entries, new ContactChooserUtils.ChooseCallback<Entry>() {
                @Override
                public void onChoose(Entry entry) {
                    deliver(entry);
                }
            });
        }
    }

    /**
     * Without a listener the pick is dropped.
     */
    private void deliver(Entry entry) {
        if (listener != null) {
            listener.onContactPicked(entry.name, entry.address);
        }
    }

    private List<Entry> readEntries(Uri contactUri) {
        List<Entry> entries = new ArrayList<>();
        String id;
        String name;
        // The contact row gives only the id and the display name; numbers and addresses are read
        // from their own tables by that id.
        Cursor contact = activity.getContentResolver().query(contactUri, null, null, null, null);
        try {
            // A contact row that cannot be read yields an empty list, which onActivityResult
            // reports as having no contact way.
            if (contact == null || !contact.moveToFirst()) {
                return entries;
            }
            id = contact.getString(contact.getColumnIndex(ContactsContract.Contacts._ID));
            name = contact.getString(contact.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        } finally {
            if (contact != null) {
                contact.close();
            }
        }
        // A missing display name becomes "", so every entry carries a name.
        name = name == null ? "" : name;
        // Phones are added before e-mails, which fixes the order of the list.
        addAll(entries, name, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, id);
        addAll(entries, name, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS, id);
        return entries;
    }

    private void addAll(List<Entry> entries, String name, Uri table, String idColumn, String valueColumn, String id) {
        // Only the value column is fetched, filtered by the contact id passed as a bound argument.
        Cursor cursor = activity.getContentResolver().query(table, new String[]{valueColumn}, idColumn + "=?",
                new String[]{id}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                Entry entry = new Entry(name, cursor.getString(0));
                // Null values are skipped before contains, since Entry.equals and hashCode expect
                // a non-null address. A value already present, from either table, is not added
                // twice.
                if (entry.address != null && !entries.contains(entry)) {
                    entries.add(entry);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /** A number or address of the contact; the same address counts once. */
    static class Entry {
        final String name;
        final String address;

        Entry(String name, String address) {
            this.name = name;
            this.address = address;
        }

        /**
         * Entries match on address alone, so the same number listed twice counts once, whatever
         * the name.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Entry && ((Entry) o).address.equals(address);
        }

        @Override
        public int hashCode() {
            return address.hashCode();
        }

        /**
         * Gives the address alone as the entry's text.
         */
        @Override
        public String toString() {
            return address;
        }
    }
}
