package cn.weldato.lightning.viewmodel.activity

import android.content.Context
import android.content.Intent
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.support.v4.widget.DrawerLayout
import android.view.View
import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.utils.ToastUtils
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.base.BaseActivity
import cn.weldato.lightning.stats.StatisticsTracker
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.component.activity.ImportInvoiceActivity
import cn.weldato.lightning.activity.SplashActivity
import cn.weldato.lightning.event.HomeTabChangeEvent
import cn.weldato.lightning.event.RefreshEvent
import cn.weldato.lightning.event.TodoRefreshEvent
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import org.greenrobot.eventbus.Subscribe

@UseBridge
class HomeViewModel(mContext: Context, intent: Intent) : ViewModelUtils(mContext, intent) {
    private var lastBackPressTime: Long = 0
    private val sessionCallback: Observable.OnPropertyChangedCallback
    private val todoCallback : Observable.OnPropertyChangedCallback
    private val visibilityCallback : Observable.OnPropertyChangedCallback
    private val backEnabled = true
    /**
     * Starts at 32. onBackPressed looks only at the low four bits: 33 and 0x0f is 1, so back
     * resets the value to 32; 32 and 0x0f is 0, so back takes the exit path. Drawer close sets -1,
     * and -1 and 0x0f is 15, so that also takes the exit path.
     */
    val bottomTabState = ObservableInt(32)
    /**
     * Set to 0 when the drawer opens and 1 when it closes; the binding reads it through count.
     */
    val drawerState = ObservableInt(1)
    val drawerListener: DrawerLayout.DrawerListener = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {
            drawerState.set(0)
        }

        override fun onDrawerClosed(drawerView: View) {
            bottomTabState.set(-1)
            drawerState.set(1)
        }

        override fun onDrawerStateChanged(newState: Int) {}
    }
    /**
     * Read once here and again in onResume, because visibilityCallback is removed in onPause and
     * any change made while paused would otherwise be missed.
     */
    val todoVisibility = ObservableInt(if (GlobalViewModel.todoVisible().get()) View.VISIBLE else View.GONE)
    val firstTabSelected = ObservableBoolean(true)
    /**
     * The count labels show the zero string until initData's response arrives.
     */
    val individualCount = ObservableField<String>(mContext.getString(R.string.zero))
    val secondTabSelected = ObservableBoolean(false)
    val todoCount = ObservableField<String>(mContext.getString(R.string.zero))
    val thirdTabSelected = ObservableBoolean(false)
    val fourthTabSelected = ObservableBoolean(false)
    val companyCount = ObservableField<String>(mContext.getString(R.string.zero))

    /**
     * backEnabled is a constant true, so this result never changes.
     */
    override fun canExit(): Boolean {
        return backEnabled
    }

    /**
     * Each callback added here has a matching removal in onPause.
     */
    override fun onResume() {
        super.onResume()
        StatisticsTracker.getInstance().start()
        GlobalViewModel.session().addOnPropertyChangedCallback(sessionCallback)
        GlobalViewModel.todoVisible().addOnPropertyChangedCallback(visibilityCallback)
        todoVisibility.set(if (GlobalViewModel.todoVisible().get()) View.VISIBLE else View.GONE)
        GlobalViewModel.refreshTrigger().addOnPropertyChangedCallback(todoCallback)
    }

    override fun initData() {
        super.initData()
        // Each count falls back to the zero string when data or that field is null, so a partial
        // response still clears old values.
        LightningApi.getTodoCount().setLoading(false).bindLifecycle(this).subscribe({ responsePayload ->
            individualCount.set(responsePayload.domain.data?.individual ?: context.getString(R.string.zero))
            todoCount.set(responsePayload.domain.data?.todo ?: context.getString(R.string.zero))
            companyCount.set(responsePayload.domain.data?.company ?: context.getString(R.string.zero))
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        initData()
    }

    override fun onBackPressed() {
        if (bottomTabState.get().and(0x0f) == 1) {
            bottomTabState.set(32)
        } else {
            val now = System.currentTimeMillis()
            // With a 2000 ms window, a press at 10000 and another at 11500 (gap 1500) exits. A
            // second press at 12500 (gap 2500) shows the prompt again and restarts the window from
            // 12500.
            if (lastBackPressTime == 0L || now - lastBackPressTime > 2000) {
                lastBackPressTime = now
                ToastUtils.show(context, R.string.prompt_close_app)
            } else {
                // finish() runs before BaseActivity.finishAll(), so this screen is closed first and the
                // rest of the app after it.
                finish()
                BaseActivity.finishAll()
            }
        }
    }

    /**
     * Removes the three callbacks that onResume adds.
     */
    override fun onPause() {
        super.onPause()
        StatisticsTracker.getInstance().stop()
        GlobalViewModel.todoVisible().removeOnPropertyChangedCallback(visibilityCallback)
        GlobalViewModel.session().removeOnPropertyChangedCallback(sessionCallback)
        GlobalViewModel.refreshTrigger().removeOnPropertyChangedCallback(todoCallback)
    }

    companion object {}

    init {
        this.sessionCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null session or a session of -1 sends the user to SplashActivity and closes
                // every activity tracked by BaseActivity.
                if (GlobalViewModel.session().get() == null
                        || (GlobalViewModel.session().get() as Int?) == -1) {
                    startActivity(SplashActivity::class.java)
                    BaseActivity.finishAll()
                }
            }
        }

        this.todoCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onRefresh()
            }
        }

        this.visibilityCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (sender == null) return
                if ((sender as ObservableBoolean).get()) {
                    todoVisibility.set(View.VISIBLE)
                } else {
                    todoVisibility.set(View.GONE)
                }
            }
        }

        // Registered at construction so that visibility changes are tracked before the first
        // onResume.
        GlobalViewModel.todoVisible().addOnPropertyChangedCallback(visibilityCallback)
    }

    /* The names its binding (activity_home) reads. */
    val firstTabChecked get() = firstTabSelected
    val secondTabChecked get() = secondTabSelected
    val thirdTabChecked get() = thirdTabSelected
    val fourthTabChecked get() = fourthTabSelected
    val tabText get() = individualCount
    val tab2Text get() = todoCount
    val tab3Text get() = companyCount
    val tabOneVisibility get() = todoVisibility
    /**
     * count is an alias of drawerState, so 0 means open and 1 means closed.
     */
    val count get() = drawerState
    /**
     * Starts unlocked; nothing in this class changes it.
     */
    val drawerLockMode = ObservableInt(DrawerLayout.LOCK_MODE_UNLOCKED)
    fun onFirstTabClick() = selectFirstTab()
    fun onSecondTabClick() = selectSecondTab()
    fun onThirdTabClick() = selectThirdTab()
    fun onFourthTabClick() = selectFourthTab()

    fun resolveTargetTab() {
        // -1 is both the default and the "no request" value; selectTab ignores any index outside 0
        // to 3.
        val targetTab = sender.getExtra("intent_target_tab", -1)!!
        // consume the requested tab so it is only applied once
        sender.intent?.putExtra("intent_target_tab", -1)
        if (-1 != targetTab)
            selectTab(targetTab)
    }

    @Subscribe
    fun onMessageEvent(event: RefreshEvent) {
        // The event's state is written unchanged, so a state whose low four bits equal 1 makes the
        // next back press reset to 32 instead of prompting.
        bottomTabState.set(event.state)
    }

    @Subscribe
    fun onMessageEvent(homeTabChange: HomeTabChangeEvent) {
        // An index outside 0 to 3 matches no branch in selectTab, so it changes nothing.
        selectTab(homeTabChange.tabIndex)
    }

    @Subscribe
    fun onEvent(event: TodoRefreshEvent) {
        // Refetches the three counts; the existing flags and tab state stay as they are.
        initData()
    }

    private fun selectTab(tabType: Int) {
        // The index maps to a tab in order: 0 is first, 1 second, 2 third, 3 fourth.
        when (tabType) {
            0 -> selectFirstTab()
            1 -> selectSecondTab()
            2 -> selectThirdTab()
            3 -> selectFourthTab()
        }
    }

    fun openScanInvoice() {
        // Opens fragment type 55 with the scan flag set to true.
        startActivity(CommonActivity::class.java,
                Pair("KEY_FRAGMENT_TYPE", 55),
                Pair("INTENT_SCAN_INVOICE", true))
    }

    fun openFragmentWithState() {
        // Opens fragment type 1 with state -3 and intent_from 0.
        startActivity(CommonActivity::class.java,
                Pair("KEY_FRAGMENT_TYPE", 1),
                Pair("INTENT_STATE", -3),
                Pair("intent_from", 0))
    }

    /**
     * 打开报销单
     */
    fun openCoverAdd() {
        // The screen opens only after the request succeeds. If data is null, reimId is null and is
        // still passed as intent_reim_id.
        LightningApi.getCoverAddInfo()
                .bindLifecycle(this)
                .subscribe({ responsePayload ->
                    val coverAdd = responsePayload.domain.data
                    val reimId = coverAdd?.cover_id
                    startActivity(CommonActivity::class.java,
                            Pair("KEY_FRAGMENT_TYPE", 0),
                            Pair("intent_reim_id", reimId),
                            Pair("intent_from", 0))
                })
    }

    /*
     * 添加发票
     */
    fun openImportInvoice() {
        startActivity(ImportInvoiceActivity::class.java)
    }

    fun openFragment25() {
        // Each openFragmentN method only starts CommonActivity with that number as
        // KEY_FRAGMENT_TYPE.
        startActivity(CommonActivity::class.java,
                Pair("KEY_FRAGMENT_TYPE", 25))
    }

    fun openFragment29() {
        startActivity(CommonActivity::class.java,
                Pair("KEY_FRAGMENT_TYPE", 29))
    }

    fun openFragment18() {
        startActivity(CommonActivity::class.java,
                Pair("KEY_FRAGMENT_TYPE", 18))
    }

    fun openFragment23() {
        startActivity(CommonActivity::class.java,
                Pair("KEY_FRAGMENT_TYPE", 23))
    }

    fun selectFirstTab() {
        // The message is posted before the flags change. Every selectXTab method follows this
        // pattern, with indexes 0 to 3 matching selectTab.
        postMessage(Message(0))
        firstTabSelected.set(true)
        secondTabSelected.set(false)
        fourthTabSelected.set(false)
        thirdTabSelected.set(false)
    }

    fun selectSecondTab() {
        postMessage(Message(1))
        secondTabSelected.set(true)
        firstTabSelected.set(false)
        fourthTabSelected.set(false)
        thirdTabSelected.set(false)
    }

    fun selectThirdTab() {
        postMessage(Message(2))
        thirdTabSelected.set(true)
        secondTabSelected.set(false)
        firstTabSelected.set(false)
        fourthTabSelected.set(false)
    }

    fun selectFourthTab() {
        postMessage(Message(3))
        fourthTabSelected.set(true)
        secondTabSelected.set(false)
        firstTabSelected.set(false)
        thirdTabSelected.set(false)
    }

}
