/*
 * Backs a personal page by loading per-state counts and totals from the cloud API into observable
 * flags and strings, and by showing or hiding the expense and approval sections as the user
 * session allows. onResume sets those sections, registers session callbacks, puts the message bar
 * into the title bar and reloads data; onDestroy removes the same callback instances. The open
 * methods and GoMyEvent all start a list screen with a page type, a list of (states, label) filter
 * pairs from getFilters, and the index of the filter to preselect. indexOfFilter turns a single
 * state code into that index.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.util.Log
import android.view.View
import android.view.ViewGroup
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi as CloudApi
import cn.weldato.lightning.stats.StatisticsTracker
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.activity.MyCommonActivity
import cn.weldato.lightning.event.GoMyEvent
import cn.weldato.lightning.event.message.MessageEvent
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.dp
import cn.weldato.lightning.util.drawable
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.activity.MyCommonVM
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.common.MessageBarItem
import cn.weldato.lightning.viewmodel.common.TitleBarVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lifecycle hooks onResume, onDestroy, initData and onRefresh are overridden from ViewModelUtils,
 * which also supplies startPage and disposable.
 */
@UseBridge
class PersonalViewModel(context: Context) : ViewModelUtils(context) {

    private val enabled : Boolean = true

    /**
     * Each flag is reset to false in initData and turns true only when the response holds a row
     * with a matching state and a nonzero count.
     */
    val hasPending = ObservableBoolean(false)
    val hasApproving = ObservableBoolean(false)
    val hasConfirming = ObservableBoolean(false)
    val hasPayable = ObservableBoolean(false)
    val hasLoan = ObservableBoolean(false)
    val hasPaid = ObservableBoolean(false)

    /**
     * Totals start as the zero string and are replaced by the server total, or by the zero string
     * again when any part of the response path is null.
     */
    val invoicesTotal = ObservableField<String>(context.getString(R.string.zero))
    val incomesTotal = ObservableField<String>(context.getString(R.string.zero))
    val tripsTotal = ObservableField<String>(context.getString(R.string.zero))
    val lendsTotal = ObservableField<String>(context.getString(R.string.zero))

    /**
     * Both start GONE; onResume only ever sets them VISIBLE, and only the session callbacks can
     * turn them back to GONE.
     */
    val expenseVisibility = ObservableInt(View.GONE)
    val approvalVisibility = ObservableInt(View.GONE)

    val headerItem: TitleBarVM

    fun isEnabled(): Boolean = enabled

    private val messageBarItem : MessageBarItem

    /**
     * Each pair holds the state codes a filter matches and its label; the null first entry is the
     * unfiltered choice at index 0. Order matters because positions are passed as the preselected
     * index. These codes match the ones initData maps for covers.
     */
    private val expenseFilters = listOf(
            null to context.getString(R.string.prompt_all),
            arrayListOf(9) to context.getString(R.string.prompt_un_submit),
            arrayListOf(1,2) to context.getString(R.string.prompt_approving_passed),
            arrayListOf(6) to context.getString(R.string.prompt_confirming),
            arrayListOf(7) to context.getString(R.string.prompt_reimbursed)
    )
    /**
     * States 2 and 3 share one entry, so a GoMyEvent for either state preselects index 2.
     */
    private val loanFilters = listOf(
            null to context.getString(R.string.prompt_all),
            arrayListOf(1) to context.getString(R.string.prompt_un_submit),
            arrayListOf(2, 3) to context.getString(R.string.prompt_approving_passed),
            arrayListOf(4) to context.getString(R.string.prompt_payed),
            arrayListOf(5) to context.getString(R.string.prompt_submitted_receipt),
            arrayListOf(6) to context.getString(R.string.prompt_completed)
    )
    private val tripFilters = listOf(
            null to context.getString(R.string.prompt_all),
            arrayListOf(1) to context.getString(R.string.prompt_un_submit),
            arrayListOf(2) to context.getString(R.string.prompt_processing),
            arrayListOf(3) to context.getString(R.string.prompt_completed)
    )
    /**
     * After the null entry each state sits at the index equal to its code, so a GoMyEvent with
     * filter 5 preselects index 5.
     */
    private val approvalFilters = listOf(
            null to context.getString(R.string.prompt_all),
            arrayListOf(1) to context.getString(R.string.prompt_un_submit),
            arrayListOf(2) to context.getString(R.string.prompt_applying),
            arrayListOf(3) to context.getString(R.string.prompt_reimbursing),
            arrayListOf(4) to context.getString(R.string.prompt_approving),
            arrayListOf(5) to context.getString(R.string.prompt_wait_pay),
            arrayListOf(6) to context.getString(R.string.prompt_confirming),
            arrayListOf(7) to context.getString(R.string.prompt_completed)
    )
    private val repaymentFilters = listOf(
            null to context.getString(R.string.prompt_all),
            arrayListOf(1) to context.getString(R.string.prompt_un_submit),
            arrayListOf(2) to context.getString(R.string.prompt_approving),
            arrayListOf(3) to context.getString(R.string.prompt_wait_loan),
            arrayListOf(4) to context.getString(R.string.prompt_repaying),
            arrayListOf(5) to context.getString(R.string.prompt_completed)
    )

    init {
        // Clears the left icon of the title bar.
        headerItem = TitleBarVM(context)
        headerItem.leftIcon.set(null)

        messageBarItem = MessageBarItem(context)
        messageBarItem.icon.set(drawable(R.mipmap.ic_msg))
        messageBarItem.iconSize.set(dp(23))
        messageBarItem.background.set(ViewGroup.LayoutParams.MATCH_PARENT)
        messageBarItem.gravity.set(0)
        messageBarItem.textSize.set(15)
        messageBarItem.marginStart.set(dp(10))
        messageBarItem.marginEnd.set(dp(10))
        // Visible only while the tracker reports tracking; refreshMessageBar recomputes the same
        // rule, and msgEvent can override it.
        messageBarItem.visibility.set(if(StatisticsTracker.instance().isTracking) View.VISIBLE else View.GONE)
        // A click opens CommonActivity with fragment type 60.
        messageBarItem.setOnClick { startPage(
                CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 60) }
    }

    fun refreshMessageBar() {
        messageBarItem.visibility.set(if(StatisticsTracker.instance().isTracking) View.VISIBLE else View.GONE)
    }

    /**
     * Delivered on the main thread, so the observable update reaches bound views there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgEvent(msg: MessageEvent) {
        when(msg.type) {
            // Both handled event types set visibility from msg.visible; other types leave it
            // unchanged.
            MessageEvent.typeMessageCount() -> messageBarItem.visibility.set(if (msg.visible) View.VISIBLE else View.GONE)
            MessageEvent.typeMessageState() -> messageBarItem.visibility.set(if (msg.visible) View.VISIBLE else View.GONE)
        }
    }

    /** Shows or hides visibility as enabled() says, each time the watched value changes. */
    private fun visibilityCallback(visibility: ObservableInt, enabled: () -> Boolean) = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(p0: Observable?, prop: Int) {
            visibility.set(if (enabled()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Kept as fields so the exact instances added in onResume can be removed in onDestroy.
     */
    private val expenseChangeCallback = visibilityCallback(expenseVisibility) { GlobalViewModel.UserSession.isExpenseEnabled() }
    private val approvalChangeCallback = visibilityCallback(approvalVisibility) { GlobalViewModel.UserSession.isApprovalEnabled() }

    override fun onResume() {
        super.onResume()

        if (GlobalViewModel.UserSession.isApprovalEnabled())
            approvalVisibility.set(View.VISIBLE)
        if (GlobalViewModel.UserSession.isExpenseEnabled())
            expenseVisibility.set(View.VISIBLE)
        // The registry skips a callback it already holds, so repeated resumes keep a single
        // registration of each.
        GlobalViewModel.UserSession.expenseChangeObservable().addOnPropertyChangedCallback(expenseChangeCallback)
        GlobalViewModel.UserSession.approvalChangeObservable().addOnPropertyChangedCallback(approvalChangeCallback)

        headerItem.setTitle(GlobalViewModel.UserSession.title())
        headerItem.messageBar.set(messageBarItem)
        // Data is reloaded on every resume, not only the first.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalViewModel.UserSession.expenseChangeObservable().removeOnPropertyChangedCallback(expenseChangeCallback)
        GlobalViewModel.UserSession.approvalChangeObservable().removeOnPropertyChangedCallback(approvalChangeCallback)
    }

    override fun initData() {
        super.initData()

        // Clearing first stops flags from an earlier load surviving when the new response no
        // longer contains that state.
        hasPending.set(false)
        hasApproving.set(false)
        hasConfirming.set(false)
        hasPayable.set(false)
        hasLoan.set(false)
        hasPaid.set(false)

        // The subscription goes into disposable and is bound to this lifecycle, so it stops with
        // the view model.
        disposable.add(CloudApi.getPersonalPageInfo()
                .bindToLifecycle(this)
                .subscribe {

                    if (it.response.data?.covers?.rows != null) {
                        for (cover in it.response.data?.covers?.rows!!) {
                            // Rows with count 0 are skipped and unlisted states are ignored; for
                            // rows state 2 count 3 and state 7 count 1, only hasApproving becomes
                            // true.
                            if (cover.count == 0) continue
                            when (cover.state) {
                                9 -> hasPending.set(true)
                                1, 2 -> hasApproving.set(true)
                                6 -> hasConfirming.set(true)
                            }
                        }
                    }

                    // Payment rows follow the same rules: 1 sets hasPayable, 2 or 3 sets hasLoan,
                    // 4 sets hasPaid.
                    if (it.response.data?.payments?.rows != null) {
                        for (payment in it.response.data?.payments?.rows!!) {
                            if (payment.count == 0) continue
                            when (payment.state) {
                                1 -> hasPayable.set(true)
                                2, 3 -> hasLoan.set(true)
                                4 -> hasPaid.set(true)
                            }
                        }
                    }

                    invoicesTotal.set(it.response.data?.invoices?.total?.toString()?:context.getString(R.string.zero))
                    incomesTotal.set(it.response.data?.incomes?.total?.toString()?:context.getString(R.string.zero))
                    tripsTotal.set(it.response.data?.trips?.total?.toString()?:context.getString(R.string.zero))
                    lendsTotal.set(it.response.data?.lends?.total?.toString()?:context.getString(R.string.zero))

                })

    }

    /**
     * A pull to refresh reruns the same load as a resume.
     */
    override fun onRefresh() {
        super.onRefresh()
        initData()
    }

    /**
     * Without a thread mode the handler runs on the posting thread. A pageType of -1 is ignored;
     * pageType 30 with filter 3 maps to index 2 in loanFilters and opens the loan list there.
     */
    @Subscribe
    fun onEventMessage(goMy: GoMyEvent) {
        if (goMy.pageType != -1)
            openPageList(goMy.pageType, indexOfFilter(goMy.pageType,goMy.filter))
    }

    fun openCommonPage() {
        // Opens CommonActivity with fragment type 15, without filters.
        startPage(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 15)
    }

    /**
     * Indexes 0 to 3 match the first four expenseFilters entries; the fifth entry is reachable
     * only from inside the list screen or a GoMyEvent.
     */
    fun openExpenseAll() {
        openPageList(20, 0)
    }
    fun openExpenseUnsubmitted() {
        openPageList(20,1)
    }
    fun openExpenseApproving() {
        openPageList(20,2)
    }
    fun openExpensePaid() {
        openPageList(20,3)
    }

    /**
     * Indexes 0 to 3 match the first four loanFilters entries.
     */
    fun openLoanAll() {
        openPageList(30, 0)
    }
    fun openLoanUnpaid() {
        openPageList(30,1)
    }
    fun openLoanRepaying() {
        openPageList(30,2)
    }
    fun openLoanCompleted() {
        openPageList(30,3)
    }


    /**
     * Goes straight to startPage with tripFilters and passes no index key, unlike openPageList.
     */
    fun openTripList() {
        startPage(MyCommonActivity::class.java,
                MyCommonVM.keyPageType() to 50,
                MyCommonVM.keyList() to tripFilters)
    }

    /**
     * Uses the default index 0, the unfiltered choice.
     */
    fun openApprovalAll() {
        openPageList(60)
    }

    fun openRepaymentAll() {
        openPageList(40)
    }

    /**
     * The list defaults to getFilters(pageType), worked out at call time, so an unknown page type
     * passes an empty list with the given index.
     */
    private fun openPageList(pageType : Int, index : Int = 0, list: List<Pair<ArrayList<Int>?, String>> = getFilters(pageType)) {
        // Logs page type, index and list size at error level on every open.
        Log.e("PersonalViewModel","$pageType + $index  + ${list.size}")
        startPage(MyCommonActivity::class.java,
                MyCommonVM.keyPageType() to pageType,
                MyCommonVM.keyList() to list,
                MyCommonVM.keyIndex() to index)
    }

    // Index of the last filter whose states contain the given one, 0 if none does
    private fun indexOfFilter(pageType: Int, filter : Int) : Int {
        // The null first entry never matches, since its contains call yields null and the elvis
        // turns that into false. An unknown page type scans an empty list and returns 0.
        var i = 0
        var idx = 0
        getFilters(pageType).forEach {
            if (it.first?.contains(filter)?:false) idx = i
            i++
        }
        return idx
    }

    /**
     * Maps a page type to its filter list: 20 expense, 30 loan, 40 repayment, 60 approval, 50
     * trip; anything else gets an empty list.
     */
    private fun getFilters(any : Int) : List<Pair<ArrayList<Int>?, String>> {
        return when(any) {
            20 -> {
                expenseFilters
            }
            30 -> {
                loanFilters
            }
            40 -> {
                repaymentFilters
            }
            60 -> {
                approvalFilters
            }
            50 -> {
                tripFilters
            }
            else -> {
                emptyList()
            }
        }
    }

    companion object

}
