/*
 * Backs the enterprise screen: it holds observable company fields that a data-binding layout
 * reads, and it opens CommonActivity with a KEY_FRAGMENT_TYPE value for each entry. Company info
 * is fetched from LightningApi in loadData, on resume, whenever the session company id changes
 * while started, and again in eventMessage. The title bar shows a LoadingViewModel whose refresh
 * rebuilds items from the company list and signals the view with Message codes. The loads fill
 * unconfirmCount, userQuota, autoConfirm, autoComplete and companyInfo, which the open methods
 * then pass as extras. onStop removes the callback that onStart registered, so onStart must run
 * first.
 */
package cn.weldato.lightning.viewmodel.fragment.enterprise

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableField

import cn.ixmevan.basiclib.callback.Message
import cn.weldato.lightning.R
import cn.weldato.lightning.api2.LightningApi
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.domain.responses.old.CompanyInfo
import cn.weldato.lightning.event.AppEvent
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.util.NavigationHelper
import cn.weldato.lightning.util.addOnChangedCallback
import cn.weldato.lightning.util.getDrawable
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.common.LoadingViewModel
import cn.weldato.lightning.viewmodel.common.MessageBarItem
import cn.weldato.lightning.viewmodel.common.TitleBarVM
import cn.weldato.lightning.viewmodel.item.ButtonItem
import cn.weldato.lightning.viewmodel.item.CompanyItem

import com.chad.library.adapter.base.entity.MultiItemEntity

import org.greenrobot.eventbus.Subscribe

@UseBridge
class EnterpriseViewModel(context: Context) : ViewModelUtils(context) {
    /**
     * This is the session's own field, so setting it in the loads also updates every other
     * observer of the company name.
     */
    val companyName = GlobalViewModel.UserSession.companyName()

    /**
     * This is true only for an admin with more than zero unconfirmed items, and it is recomputed
     * after each load.
     */
    val unconfirmVisible = ObservableField(false)
    val appCode = ObservableField("")

    /**
     * 固定项的宽度，对应四个
     */
    val itemWidth: Int = context.resources.displayMetrics.widthPixels / 4

    /**
     * 管理员标记
     */
    val adminFlag = GlobalViewModel.UserSession.adminFlag()

    /**
     * This stays null until a load completes, or if the response has no unconfirms value, and it
     * is passed on unchanged in that case.
     */
    private var unconfirmCount: Int? = null

    /**
     * 用户配额
     */
    private var userQuota = 0

    /**
     * 自动确认
     */
    private var autoConfirm = 0

    /**
     * 自动完成
     */
    private var autoComplete = 0

    /**
     * The title starts with the session company name, and pulling to refresh calls refreshCompany.
     */
    private val loadingViewModel = LoadingViewModel(GlobalViewModel.UserSession.companyName()).apply {
        setOnRefreshListener { refreshCompany() }
    }

    fun isEnabled() = true

    /**
     * 自定义标题栏
     */
    val navigation = TitleBarVM(context).apply titleBar@{
        titleItem().set(loadingViewModel)
        leftItem().set(null)
        rightItem().set(MessageBarItem(getContext()).apply {
            icon().set(this@titleBar.getDrawable(R.mipmap.ic_person_setting))
            setOnClick { this@EnterpriseViewModel.startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 52) }
        })
    }

    private fun refreshCompany(): Unit {
        // The list is fetched only when loadingState is false; otherwise only -119 is sent.
        // refreshing is true while the request runs and is cleared in onFinish.
        if (loadingViewModel.loadingState().get() == false) {
            loadingViewModel.refreshing().set(true)
            LightningApi.getCompanies().onFinish {
                loadingViewModel.refreshing().set(false)
            }.subscribe {
                // items is replaced as a whole: one CompanyItem per company, then a ButtonItem
                // last. With three companies that gives four entries, and null data gives just the
                // button.
                items.clear()
                items.addAll(it.domain.data?.map { em -> CompanyItem(getContext(), em).apply { setOnClick { this@EnterpriseViewModel.sendMessage(Message(-119)) } } }
                        ?: emptyList())
                items.add(ButtonItem(getContext(), { sendMessage(Message(-93)) }, { sendMessage(Message(-106)) }))
                // Both messages are sent only after the rebuilt list is in place.
                sendMessage(Message(-125))
                sendMessage(Message(-119))
            }
        } else sendMessage(Message(-119))
    }

    fun setLoadingState(loadingState: Boolean) {
        loadingViewModel.loadingState().set(loadingState)
    }

    val items: MutableList<MultiItemEntity> = mutableListOf()

    /* The names its binding (fragment_enterprise) reads; the banner has no height until banners come (-110). */
    val container get() = navigation
    val title get() = companyName
    val label get() = appCode
    val primaryFlag get() = unconfirmVisible
    val secondaryFlag get() = adminFlag
    val noBannerHeight = 0

    /**
     * The callback is kept so that onStop removes the same instance; the !! in onStop fails if
     * onStart never set it.
     */
    private var companyChangeCallback: Observable.OnPropertyChangedCallback? = null

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        companyChangeCallback = GlobalViewModel.UserSession.companyId().addOnChangedCallback {
            // A changed company id reloads only when it is neither null nor -1.
            if (GlobalViewModel.UserSession.companyId().get() != null)
                if (GlobalViewModel.UserSession.companyId().get() != -1)
                    loadData()
        }
    }

    override fun onStop() {
        super.onStop()
        GlobalViewModel.UserSession.companyId().removeOnPropertyChangedCallback(companyChangeCallback!!)
    }

    @EventMethod(action = -1)
    fun loadData() {
        // data and its user_quota, auto_confirm and auto_complete must be non-null or the !!
        // throws, after unconfirmCount was already assigned; unconfirms and name may be null.
        LightningApi.getCompanyInfo().bindLifecycle(this).subscribe { payload ->
            unconfirmCount = payload.domain.data?.unconfirms
            userQuota = payload.domain.data!!.user_quota!!
            autoConfirm = payload.domain.data!!.auto_confirm!!
            autoComplete = payload.domain.data!!.auto_complete!!
            // Admin with unconfirms 3 gives true; unconfirms null counts as 0 and gives false; a
            // non-admin always gives false.
            unconfirmVisible.set(GlobalViewModel.UserSession.adminFlag().get() == true && unconfirmCount ?: 0 > 0)
            GlobalViewModel.UserSession.companyName().set(payload.domain.data?.name)
            companyInfo = payload.domain.data
            appCode.set(companyInfo?.app_code)
            sendMessage(Message(-110, companyInfo?.banners))
        }
    }

    /**
     * This repeats loadData's update but sends no -110 banner message, and it opens the
     * unconfirmed list only after fresh count and quota have arrived.
     */
    @Subscribe
    fun eventMessage(event: AppEvent) {
        LightningApi.getCompanyInfo().bindLifecycle(this).subscribe { payload ->
            unconfirmCount = payload.domain.data?.unconfirms
            userQuota = payload.domain.data!!.user_quota!!
            autoConfirm = payload.domain.data!!.auto_confirm!!
            autoComplete = payload.domain.data!!.auto_complete!!
            unconfirmVisible.set(GlobalViewModel.UserSession.adminFlag().get() == true && unconfirmCount ?: 0 > 0)
            GlobalViewModel.UserSession.companyName().set(payload.domain.data?.name)
            companyInfo = payload.domain.data
            appCode.set(companyInfo?.app_code)
            openUnconfirmList()
        }
    }

    /**
     * Only the two loads set this field; openCompanyDetail does nothing while it is null.
     */
    private var companyInfo: CompanyInfo? = null

    /**
     * 打开公司的详细信息
     */
    fun openCompanyDetail() {
        companyInfo?.let {
            startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 39, "INTENT_COMPANY" to companyInfo!!)
        }
    }

    /**
     * 开启未确认列表
     */
    fun openUnconfirmList() {
        // Before any load completes, this passes a null count and a quota of 0.
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 2, "INTENT_UNCONFIRMS" to unconfirmCount, "INTENT_USER_QUOTA" to userQuota)
    }

    /**
     * 开启管理列表
     */
    fun openManage() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 4)
    }

    fun openRecord() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 6)
    }

    fun openInvoice() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 8)
    }

    fun openMembers() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 5)
    }

    fun openSelectable() {
        // Unlike the other open methods, this one also passes INTENT_SELECTABLE as false.
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 33, "INTENT_SELECTABLE" to false)
    }

    fun openSettings() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 34)
    }

    fun startSync() {
        // startSync and stopSync both act on the NavigationHelper instance that getInstance
        // returns for this context.
        NavigationHelper.getInstance(getContext()).start()
    }

    fun stopSync() {
        NavigationHelper.getInstance(getContext()).stop()
    }

    fun openReports() {
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 37)
    }

    fun openAutoConfirmSettings() {
        // Both values come from the last load and are 0 before one completes.
        startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 10, "INTENT_AUTO_CONFIRM" to autoConfirm, "INTENT_AUTO_COMPLETE" to autoComplete)
    }

    companion object
}
