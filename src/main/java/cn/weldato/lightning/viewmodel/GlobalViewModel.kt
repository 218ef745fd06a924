/*
 * Holds the app-wide login session as observable values: the user, the chosen company with its
 * role and plugin flags, display settings, and caches shared by the filter screens. applyUserInfo,
 * applyCompany and applyLoginState fill it, and clearSession or logout empty it. Listeners
 * attached in init keep derived state in step. A change to any of the four role flags recomputes
 * limitedFlag. A change to companyId posts a reset request for each of the five business filters
 * and drops the remembered project and subject. The alias getters and the nested UserSession hand
 * out these same objects under other names.
 */
package cn.weldato.lightning.viewmodel

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableBoolean

import cn.weldato.lightning.api.AppConfig
import cn.weldato.lightning.base.BaseApplication
import cn.weldato.lightning.stats.StatisticsTracker
import cn.weldato.lightning.domain.responses.old.Company
import cn.weldato.lightning.domain.responses.old.Project
import cn.weldato.lightning.domain.responses.old.Subject
import cn.weldato.lightning.domain.responses.old.UserInfo
import cn.weldato.lightning.common.ObservableValue
import cn.weldato.lightning.common.events.BorrowFilterRequest
import cn.weldato.lightning.common.events.BusinessEnum
import cn.weldato.lightning.common.events.EarningFilterRequest
import cn.weldato.lightning.common.events.PaymentFilterRequest
import cn.weldato.lightning.common.events.ReimbursementFilterRequest
import cn.weldato.lightning.common.events.TravelFilterRequest

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.Locale

import org.greenrobot.eventbus.EventBus

object GlobalViewModel {
    val companyName = ObservableValue<String>(null, "globalvm_company_name", String::class.java)
    /**
     * Declared without an initializer and assigned in init, which runs after every property
     * initializer above because it comes last in the object's text.
     */
    val userId: ObservableValue<Int>
    val companyId: ObservableValue<Int>
    val realName = ObservableValue<String>(null, "globalvm_realname", String::class.java)
    val username = ObservableValue<String>(null, "globalvm_username", String::class.java)
    val isAdmin: ObservableValue<Boolean>
    private val isCashier: ObservableValue<Boolean>
    private val isObserver: ObservableValue<Boolean>
    private val isApproval: ObservableValue<Boolean>
    val locale = ObservableValue<Locale>(Locale.CHINESE, "global_local", Locale::class.java)
    val lastProject = ObservableValue<Project>(null, "globalvm_lastproject", Project::class.java)
    val lastSubject = ObservableValue<Subject>(null, "globalvm_lastsubject", Subject::class.java)
    val thousandSplitEnabled = ObservableValue<Boolean>(null, "globalvm_thousand_splite_enabled", Boolean::class.java)
    //是否出了员工以外的其他角色, 比如管理员, 出纳, 审批, 观察员等
    val limitedFlag: ObservableBoolean
    /**
     * travelOpen, prepayOpen and borrowOpen hold a company's plugin status. The is...Enabled
     * checks below count a plugin as on only when its value equals AppConfig.ViewMode.modeSecond.
     */
    val travelOpen = ObservableValue<Int>(null, "globalvm_travel_open", Int::class.java)
    private val prepayOpen = ObservableValue<Int>(null, "globalvm_prepay_open", Int::class.java)
    val borrowOpen = ObservableValue<Int>(null, "globalvm_borrow_open", Int::class.java)
    val guideShowVersion: ObservableValue<Int>
    val ignoreUpdateVersion: ObservableValue<Int>
    /**
     * Seven separate maps, each keyed by any object and holding a list of adapter entities; the
     * first two are also reached through the alias getters below.
     */
    val multiItemCache1 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    val multiItemCache2 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    val multiItemCache3 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    val multiItemCache4 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    val multiItemCache5 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    val multiItemCache6 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    val multiItemCache7 = mutableMapOf<Any, MutableList<MultiItemEntity>>()
    /**
     * A var, so the getters below that return it always read whichever map is current.
     * defaultBusinessLabels builds a fresh map on each call, so titles and subtitles never share
     * one map.
     */
    var businessTitles = defaultBusinessLabels()
    var businessSubtitles = defaultBusinessLabels()
    val labelMap1 = mutableMapOf<Int, String>()
    val labelMap2 = mutableMapOf<Int, String>()
    val labelMap3 = mutableMapOf<Int, String>()
    val labelMap4 = mutableMapOf<Int, String>()
    val labelMap5 = mutableMapOf<Int, String>()

    /*
     * The models read the caches above, and the session's values, under their own names: the
     * filter drawer's choices per business and per chosen category, their titles and sorts.
     */
    val businessFilters get() = multiItemCache1
    val filterItems get() = multiItemCache1
    val categoryFilters get() = multiItemCache2
    val projectFilterItems get() = multiItemCache2
    val categoryTitles get() = labelMap1
    val projectCategoryNames get() = labelMap1
    val categorySorts get() = labelMap2
    val categoryNames get() = businessTitles
    val businessSorts get() = businessSubtitles
    val businessKeys get() = businessSubtitles
    val userName get() = username
    val currentProject get() = lastProject
    val editable get() = isAdmin
    /**
     * Unlike the other aliases, this one evaluates on each read and returns the current Boolean
     * rather than an observable.
     */
    val canPayOnline get() = isPrepayEnabled()
    val instance get() = this
    val userSession get() = UserSession

    fun currentUser() = realName
    fun session() = userId
    fun todoVisible() = limitedFlag
    fun refreshTrigger() = companyId
    fun saveCompany(name: String, id: Int) = applyLoginState(name, id)
    /**
     * The qualified name reaches the UserSession in the session package, not the nested object
     * declared below.
     */
    fun checkSession() = cn.weldato.lightning.session.UserSession.refreshCompany()

    /** The session's values as the models name them (the program's one session, see session/UserSession). */
    object UserSession {
        val userId get() = GlobalViewModel.userId
        val isAdmin get() = GlobalViewModel.isAdmin
        val messageEvent get() = companyName
        fun companyName() = companyName
        fun companyId() = companyId
        fun adminFlag() = isAdmin
        fun title() = realName.get()
        // Returns limitedFlag, so it is true when any of the admin, cashier, observer or approval
        // flags is set, not only approval.
        fun isApprovalEnabled() = limitedFlag.get()
        fun approvalChangeObservable() = limitedFlag
        fun isExpenseEnabled() = hasCompanyId()
        fun expenseChangeObservable() = companyId
        // Builds a new ObservableBoolean from the current state on every call; that object does
        // not follow later changes to userId.
        fun getLoginState() = ObservableBoolean(hasUserId())
        fun businessDrawerItems() = businessFilters
        fun selectedDrawerItems() = categoryFilters
        fun businessTitles() = businessTitles
        fun selectedTitles() = categoryTitles
        fun username() = username
        // Like getLoginState, this is a fresh snapshot of hasCompanyId on each read, not a live
        // observable.
        val isEnterprise get() = ObservableBoolean(hasCompanyId())
        fun saveUserInfo(info: UserInfo?, loginName: String?) = applyUserInfo(info, loginName)
    }

    /**
     * Returns a new map holding an empty label for each of the five businesses.
     */
    fun defaultBusinessLabels(): MutableMap<BusinessEnum, String> {
        return mutableMapOf(
                BusinessEnum.EARNING to "",
                BusinessEnum.PAYMENT to "",
                BusinessEnum.REIMBURSEMENT to "",
                BusinessEnum.BORROW to "",
                BusinessEnum.TRAVEL to ""
        )
    }

    fun isTravelEnabled(): Boolean {
        // A null status counts as off, and the non-null assertion is reached only after the null
        // check, so after clearSession this returns false.
        return travelOpen.get() != null  && travelOpen.get()!!.equals(AppConfig.ViewMode.modeSecond);
    }
    fun isPrepayEnabled(): Boolean {
        return prepayOpen.get() != null && prepayOpen.get()!!.equals(AppConfig.ViewMode.modeSecond)
    }
    fun isBorrowEnabled(): Boolean {
        return borrowOpen.get() != null  && borrowOpen.get()!!.equals(AppConfig.ViewMode.modeSecond)
    }
    /**
     * 根据各角色标记重新计算 [limitedFlag]
     */
    fun refreshLimitedFlag() {
        // A null flag counts as false, so once clearSession nulls all four the result is false.
        // With isAdmin true and the other three null, it is true.
        limitedFlag.set((isAdmin.get() ?: false) ||
                (isCashier.get() ?: false) ||
                (isObserver.get() ?: false) ||
                (isApproval.get() ?: false))
    }

    fun hasUserId(): Boolean {
        // -1 also means no user: a userId of -1 gives false, and 42 gives true.
        return userId.get() != null && -1 != userId.get()
    }

    fun hasCompanyId(): Boolean {
        // Both 0 and -1 mean no company: a companyId of 0 gives false, and 7 gives true.
        // isExpenseEnabled and isEnterprise rest on this.
        return companyId.get() != null && companyId.get() != 0 && companyId.get() != -1
    }

    /**
     * A null company clears all nine company values. Otherwise each takes the company's value,
     * with fromCache passed through to every update.
     */
    fun applyCompany(company: Company?, fromCache: Boolean = true) {
        if (company == null) {
            companyName.update(null, true, fromCache)
            companyId.update(null, true, fromCache)
            isAdmin.update(null, true, fromCache)
            isObserver.update(null, true, fromCache)
            isCashier.update(null, true, fromCache)
            isApproval.update(null, true, fromCache)
            borrowOpen.update(null, true, fromCache)
            travelOpen.update(null, true, fromCache)
            prepayOpen.update(null, true, fromCache)
        } else {
            companyName.update(company.name, true, fromCache)
            // Skips the update when the id is unchanged, so refreshing the same company makes no
            // companyId call that could reach the init listener and reset filters, project and
            // subject.
            if (companyId.get() != company.id) companyId.update(company.id, true, fromCache)
            isAdmin.update(company.isAdmin(), true, fromCache)
            isObserver.update(company.isObserver(), true, fromCache)
            isCashier.update(company.isCashier(), true, fromCache)
            isApproval.update(company.isApproval(), true, fromCache)
            // lend, trip and unionpay feed borrowOpen, travelOpen and prepayOpen, which the
            // is...Enabled checks compare with modeSecond.
            borrowOpen.update(company.plugins_status.lend, true, fromCache)
            travelOpen.update(company.plugins_status.trip, true, fromCache)
            prepayOpen.update(company.plugins_status.unionpay, true, fromCache)
        }
    }

    /**
     * Sets the given company with all four roles on, so limitedFlag becomes true. It clears
     * lastProject and lastSubject directly, not through the companyId listener. Travel is set to
     * modeSecond, and borrow and prepay to modeFirst.
     */
    fun applyLoginState(name: String, companyIdValue: Int) {
        companyName.set(name)
        companyId.set(companyIdValue)
        isAdmin.set(true)
        isCashier.set(true)
        isApproval.set(true)
        isObserver.set(true)
        lastProject.set(null)
        lastSubject.set(null)
        borrowOpen.set(AppConfig.ViewMode.modeFirst)
        travelOpen.set(AppConfig.ViewMode.modeSecond)
        prepayOpen.set(AppConfig.ViewMode.modeFirst)
    }

    /**
     * A null info changes nothing, and a null company keeps the current company values. username
     * takes loginName even when it is null.
     */
    fun applyUserInfo(info: UserInfo?, loginName: String?) {
        if (info != null) {
            userId.set(info.id)
            realName.set(info.realname)
            username.set(loginName)
            // Called with the default fromCache of true.
            info.company?.let { applyCompany(it) }
        }
    }

    /**
     * Passes false as the third update argument for the company and role values, where
     * applyCompany's default passes true. userId and the plugin statuses use plain set.
     */
    fun clearSession() {
        userId.set(null)
        companyName.update(null, true, false)
        companyId.update(null, true, false)
        realName.update(null, true, false)
        isAdmin.update(null, true, false)
        isCashier.update(null, true, false)
        isObserver.update(null, true, false)
        isApproval.update(null, true, false)
        travelOpen.set(null)
        prepayOpen.set(null)
        borrowOpen.set(null)
        //清除手势密码
        BaseApplication.getInstance().getSharedPreferences("sp_gesture_password", Context.MODE_PRIVATE).edit().clear().apply()
    }

    fun logout() {
        // The session is cleared before the tracker is told of the logout.
        clearSession()
        StatisticsTracker.instance().onLogout()
    }

    init {
        userId = ObservableValue(null, "globalvm_user_id", Int::class.java)
        companyId = ObservableValue<Int>(null, "globalvm_company_id", Int::class.java)
        // Any change to companyId, including a clear to null, posts a reset request (false) for
        // each of the five business filters and sets lastProject and lastSubject to null.
        companyId.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                EventBus.getDefault().post(TravelFilterRequest(false))
                EventBus.getDefault().post(BorrowFilterRequest(false))
                EventBus.getDefault().post(ReimbursementFilterRequest(false))
                EventBus.getDefault().post(PaymentFilterRequest(false))
                EventBus.getDefault().post(EarningFilterRequest(false))
                lastProject.set(null)
                lastSubject.set(null)
            }
        })

        // Each role flag starts false and recomputes limitedFlag when it changes. Nothing changes
        // these flags during init, so no listener runs before limitedFlag is assigned.
        isAdmin = ObservableValue<Boolean>(false, "globalvm_isadmin", Boolean::class.java)
        isAdmin.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshLimitedFlag()
            }
        })
        isCashier = ObservableValue<Boolean>(false, "globalvm_iscashier", Boolean::class.java)
        isCashier.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshLimitedFlag()
            }
        })
        isObserver = ObservableValue<Boolean>(false, "globalvm_isobserver", Boolean::class.java)
        isObserver.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshLimitedFlag()
            }
        })
        isApproval = ObservableValue<Boolean>(false, "globalvm_isapproval", Boolean::class.java)
        isApproval.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                refreshLimitedFlag()
            }
        })
        // Built after the four role flags so it can read them, and seeded with the same OR as
        // refreshLimitedFlag; with all four at their initial false, it starts false.
        limitedFlag = ObservableBoolean(
                isAdmin.get() ?: false ||
                        (isCashier.get() ?: false) ||
                        (isObserver.get() ?: false) ||
                        (isApproval.get() ?: false)
        )
        guideShowVersion = ObservableValue<Int>(null, "globalvm_guide_show_version", Int::class.java)
        ignoreUpdateVersion = ObservableValue<Int>(null, "globalvm_ignore_update_version", Int::class.java)
    }
}
