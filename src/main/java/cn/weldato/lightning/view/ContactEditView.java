/*
 * Turns free text into a list of invitation addresses and reports bad ones on the box itself.
 * setContact appends entries. getAllReturnStringList splits the text and normalises each part
 * through formatContact. checkContact tests one address at a time, sets or clears the box's error,
 * and takes focus when the address fails. The box keeps no state beyond its text.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The box where the people to invite are typed or picked from the contacts: phone numbers and
 * e-mail addresses, one a line (commas and semicolons separate too); a picked contact reads
 * "name &lt;address&gt;". The screens read the addresses back and check them before sending.
 */
public class ContactEditView extends AppCompatEditText {

    private static final Pattern NAMED = Pattern.compile("^.*<\\s*([^<>]+?)\\s*>\\s*$");
    /**
     * Entry separators are newline plus ASCII and full-width commas and semicolons.
     */
    private static final String SEPARATORS = "[\\n,;，；]";

    public ContactEditView(Context context) {
        super(context);
    }

    public ContactEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds a picked contact on a line of its own. */
    public void setContact(String name, String address) {
        // A name that is empty or equal to the address adds the bare address, so the box never
        // shows "x <x>".
        String entry = TextUtils.isEmpty(name) || name.equals(address) ? address : name + " <" + address + ">";
        String text = getText() == null ? "" : getText().toString().trim();
        // Trimming first stops trailing blank lines from piling up before the new entry; the caret
        // then goes to the end.
        setText(text.isEmpty() ? entry : text + "\n" + entry);
        setSelection(length());
    }

    /** Every address entered, formatted (see formatContact), blank entries left out. */
    public List<String> getAllReturnStringList() {
        List<String> contacts = new ArrayList<String>();
        String text = getText() == null ? "" : getText().toString();
        // split drops trailing empty parts; inner empty or blank parts come back as "" from
        // formatContact and are skipped.
        for (String part : text.split(SEPARATORS)) {
            String contact = formatContact(part);
            if (!contact.isEmpty()) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /**
     * The address of an entry: the part in angle brackets of "name &lt;address&gt;", trimmed; a phone
     * number also loses its spaces, dashes, brackets and a leading +86 / 86.
     */
    public String formatContact(String contact) {
        if (contact == null) {
            return "";
        }
        String address = contact.trim();
        Matcher named = NAMED.matcher(address);
        if (named.matches()) {
            address = named.group(1).trim();
        }
        // Only text that does not look like an e-mail is treated as a phone number, so "+86
        // 123-4567-8901" becomes "12345678901". A bare 86 prefix is dropped only when the entry is
        // 13 characters long, leaving 11.
        if (!ValidateUtils.looksLikeEmail(address)) {
            address = address.replaceAll("[\\s\\-()]", "");
            if (address.startsWith("+86")) {
                address = address.substring(3);
            } else if (address.startsWith("86") && address.length() == 13) {
                address = address.substring(2);
            }
        }
        return address;
    }

    /**
     * Whether contact is a mobile number or an e-mail address; if not, the box shows why, naming
     * shown (the entry as the user sees it).
     */
    public boolean checkContact(String contact, String shown) {
        if (ValidateUtils.isMobileNumber(contact) || ValidateUtils.isEmail(contact)) {
            setError(null);
            return true;
        }
        // Text that looks like an e-mail but fails isEmail asks for a valid e-mail; anything else
        // asks for a phone number.
        String reason = ResUtils.getString(ValidateUtils.looksLikeEmail(contact)
                ? R.string.please_input_email : R.string.please_input_phone_num);
        // An empty shown gives the general message instead; focusing the box lets its error be
        // seen.
        setError(TextUtils.isEmpty(shown) ? ResUtils.getString(R.string.please_input_one_email_or_phonenum) : reason + ": " + shown);
        requestFocus();
        return false;
    }

    public boolean validateContact(String contact, String shown) {
        return checkContact(contact, shown);
    }
}
