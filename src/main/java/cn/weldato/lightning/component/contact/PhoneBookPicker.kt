package cn.weldato.lightning.component.contact

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.support.v4.app.Fragment

/**
 * Picks a contact's phone number from the phone book (the system's contact picker): [pick] opens
 * it for the screen, the screen hands its results to [onActivityResult], and the listener gets the
 * contact picked.
 */
class PhoneBookPicker(private val fragment: Fragment) {

    /** A contact picked: its name and phone number (the screens read it as phone or phoneNumber). */
    class Contact(val name: String?, val phoneNumber: String?) {
        val phone get() = phoneNumber
    }

    private var listener: ((Contact) -> Unit)? = null

    fun setOnPickListener(listener: (Contact) -> Unit) {
        this.listener = listener
    }

    fun pick() = fragment.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        fragment.activity?.contentResolver?.query(uri, arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null)?.use {
            if (it.moveToFirst()) listener?.invoke(Contact(it.getString(0), it.getString(1)))
        }
    }

    companion object {
        private const val REQUEST_PICK = 0x5B
    }
}
