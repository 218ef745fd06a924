/*
 * Turns the user into four label-value lines split over two tabs. Their current values live in one
 * array that the pager and the update calls share. A tap sends the line's type with the user id
 * and current value, and the page asks for a new value and calls updateUserInfo or updateBankInfo.
 * A successful update writes the array, redraws the pager and refreshes the opener. A department
 * chosen on another page arrives as action -11 and moves the user there.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.base.BasePagerAdapter
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.event.UserEditEvent
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.dp
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel

/**
 * A company user (INTENT_COMPANY_USER) as an administrator edits them, in two tabs: real name and
 * e-mail, bank card and bank. A tap on a line asks for its new value (UserEditEvent), which is sent
 * to the backend; the list that opened the page reloads.
 */
@UseBridge
class UserEditVM(context: Context, intent: Intent) : BaseViewModel(context, intent) {
    /**
     * Without the extra, an empty CompanyUser is used, so the lines start from its values and the
     * updates use its id.
     */
    private val user = getIntentExtra<CompanyUser>("INTENT_COMPANY_USER") ?: CompanyUser()

    /** The values of the four lines, by UserEditEvent's type. */
    private val values = arrayOf(user.realname, user.email, user.account_number, user.account_bank)
    /**
     * Index i labels values[i], so both arrays must keep the same order.
     */
    private val labels = intArrayOf(R.string.realname, R.string.email, R.string.bank_card_num, R.string.account_bank)

    /** The tabs' pages: each a line per value. */
    val adapter = object : BasePagerAdapter() {
        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence = stringRes(if (position == 0) R.string.user_info else R.string.bank_info)

        override fun instantiateItem(container: ViewGroup, position: Int): Any = LinearLayout(container.context).apply {
            orientation = LinearLayout.VERTICAL
            // Page 0 shows types 0 and 1, and page 1 shows types 2 and 3, since position 1 gives
            // the range 2..3.
            for (type in position * 2..position * 2 + 1) {
                addView(TextView(context).apply {
                    text = "${stringRes(labels[type])}: ${values[type]}"
                    setPadding(dp(16), dp(14), dp(16), dp(14))
                    // values[type] is read at tap time, so the event carries the latest saved
                    // value rather than the text drawn on the line.
                    setOnClickListener { sendMessage(UserEditEvent(type, user.id to values[type])) }
                })
            }
            container.addView(this)
        }
    }

    init {
        pageModel.setTitle(user.realname)
    }

    fun updateUserInfo(userId: Int, realname: String? = null, email: String? = null) {
        LightningApi.addCompanyUser(userId, realname, null, null, null, email).bindLifecycle(this).subscribe {
            // Only the arguments given are written back; a null argument leaves its line as it
            // was.
            realname?.let { values[0] = it }
            email?.let { values[1] = it }
            changed()
        }
    }

    fun updateBankInfo(userId: Int, bankCardNum: String? = null, accountBank: String? = null) {
        LightningApi.updateUserAccount(userId, accountBank, bankCardNum).bindLifecycle(this).subscribe {
            // Indexes 2 and 3 are the bank lines on the second tab, following the order of labels.
            bankCardNum?.let { values[2] = it }
            accountBank?.let { values[3] = it }
            changed()
        }
    }

    /** The department chosen for the user (the department list answers -11: its id and name). */
    @EventMethod(action = -11)
    fun departmentSelected(department: Pair<Int?, String?>) {
        LightningApi.setDepartmentUsers(department.first, listOf(user.id)).bindLifecycle(this).subscribe { changed() }
    }

    private fun changed() {
        adapter.notifyDataSetChanged()
        flushLastPage()
    }
}
