package cn.weldato.lightning.di2

import android.support.v4.app.Fragment
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.BindCodeShareVM
import cn.weldato.lightning.viewmodel.fragment.ChooseViewModel
import cn.weldato.lightning.viewmodel.fragment.CommonChooseVM
*/
import cn.weldato.lightning.viewmodel.fragment.CustomerDetailViewModel
import cn.weldato.lightning.viewmodel.fragment.CustomerViewModel
import cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.FileViewerVM
*/
import cn.weldato.lightning.viewmodel.fragment.FilterDrawerViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.FlowchartViewModel
import cn.weldato.lightning.viewmodel.fragment.GuideVM
import cn.weldato.lightning.viewmodel.fragment.MessageVM
*/
import cn.weldato.lightning.viewmodel.fragment.MoreSettingViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.PageProgressVM
*/
import cn.weldato.lightning.viewmodel.fragment.PersonalViewModel
import cn.weldato.lightning.viewmodel.fragment.QRCodeScanVM
import cn.weldato.lightning.viewmodel.fragment.SupplierViewModel
import cn.weldato.lightning.viewmodel.fragment.UserListViewModel
import cn.weldato.lightning.viewmodel.fragment.VatInfoEditViewModel
import cn.weldato.lightning.viewmodel.fragment.WebViewVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.borrow.BorrowApplyDetailVM
import cn.weldato.lightning.viewmodel.fragment.borrow.BorrowDetailViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM
import cn.weldato.lightning.viewmodel.fragment.earning.BillingDetailVM
import cn.weldato.lightning.viewmodel.fragment.earning.EarningDetailVM
import cn.weldato.lightning.viewmodel.fragment.earning.EarningDetailVM2
import cn.weldato.lightning.viewmodel.fragment.earning.EarningRecordVM
import cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.earning2.ArgumentsPagerViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.earning2.BorrowFragmentVM
import cn.weldato.lightning.viewmodel.fragment.earning2.EarningViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.earning2.FragmentStackViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.earning2.PaymentListViewModel
import cn.weldato.lightning.viewmodel.fragment.earning2.ReimburseFragmentViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.entering.PlainEnteringViewModel
import cn.weldato.lightning.viewmodel.fragment.enterprise.AboutVM
import cn.weldato.lightning.viewmodel.fragment.enterprise.AmountLimitVM
*/
import cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.enterprise.ContactViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.enterprise.DUUserViewModal
import cn.weldato.lightning.viewmodel.fragment.enterprise.DepartmentAndUserViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.enterprise.DepartmentViewModel
import cn.weldato.lightning.viewmodel.fragment.enterprise.EnterpriseDetailViewModel
import cn.weldato.lightning.viewmodel.fragment.enterprise.EnterpriseListViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.enterprise.EnterpriseViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.enterprise.FlowChartItemListViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.enterprise.GesturePasswordSettingVM
import cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM
import cn.weldato.lightning.viewmodel.fragment.enterprise.PersonSettingVM
import cn.weldato.lightning.viewmodel.fragment.enterprise.PersonalCenterVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.enterprise.ProjectListViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.enterprise.UserEditVM
import cn.weldato.lightning.viewmodel.fragment.invoice.InvoiceListViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.invoice.InvoicePagerViewModel
import cn.weldato.lightning.viewmodel.fragment.invoice.ReceiptFragmentViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.login.EmailLoginVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.login.ForgetPasswordSettingVM
*/
import cn.weldato.lightning.viewmodel.fragment.login.ForgetVerifyVM
import cn.weldato.lightning.viewmodel.fragment.login.LoginVM
import cn.weldato.lightning.viewmodel.fragment.login.RegisterFirstStepVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM
*/
import cn.weldato.lightning.viewmodel.fragment.login.RegisterThirdStepVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.pay.BatchOperationViewModel
import cn.weldato.lightning.viewmodel.fragment.pay.FileExtraViewModel
import cn.weldato.lightning.viewmodel.fragment.pay.OfflinePayVM
*/
import cn.weldato.lightning.viewmodel.fragment.pay.PayApplyDetailVM
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.pay.PayApplyVM
import cn.weldato.lightning.viewmodel.fragment.pay.PayOnlineViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM
import cn.weldato.lightning.viewmodel.fragment.receipt.InvoiceDetailViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.receipt.ReceiptListViewModel
import cn.weldato.lightning.viewmodel.fragment.reimburse.ReceiptDetailViewModel
import cn.weldato.lightning.viewmodel.fragment.reimburse.ReimburseDetailViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.reimburse.ReimbursementViewModel
import cn.weldato.lightning.viewmodel.fragment.repayment.RepaymentApprovalViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.repayment.RepaymentDetailVM
import cn.weldato.lightning.viewmodel.fragment.repayment.RepaymentListViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.todo.TodoAllViewModel
/* view models not in the build yet (README)
import cn.weldato.lightning.viewmodel.fragment.todo.TodoViewModel
*/
import cn.weldato.lightning.viewmodel.fragment.travel.TravelApplyApprovalVM
import cn.weldato.lightning.viewmodel.fragment.travel.TravelApplyViewModel
import cn.weldato.lightning.viewmodel.fragment.travel.TravelReimburseApprovalVM
import cn.weldato.lightning.viewmodel.item.ServiceItem
import dagger.Module
import dagger.Provides

@Module
class FragmentViewModelModule(private val fragment: Fragment) {

    @Provides
    fun providePersonalViewModel(): PersonalViewModel {
        // The `!!` throws a NullPointerException if the fragment is detached when injection runs.
        // Inject in onAttach, onCreate or later, not from a constructor or field initializer. Only
        // applicationContext is handed over, so the view model never holds the Activity itself.
        return PersonalViewModel(fragment.activity!!.applicationContext)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideTodoViewModel():TodoViewModel{
        // The child fragment manager comes from this fragment, not from the activity. Any
        // fragments the view model adds through it are nested in this fragment and are destroyed
        // with it. The intent is the hosting activity's intent, which may be null.
        return TodoViewModel(fragment.childFragmentManager,fragment.activity!!.applicationContext
                        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideFragmentStackViewModel(): FragmentStackViewModel {
        // This view model also uses childFragmentManager, so this fragment owns the fragments it
        // stacks. childFragmentManager throws IllegalStateException before the fragment is
        // attached, so the same timing rule holds as for activity.
        return FragmentStackViewModel(fragment.childFragmentManager,fragment.activity!!.applicationContext)
    }

*/
    @Provides
    fun provideEnterpriseViewModel(): EnterpriseViewModel {
        return EnterpriseViewModel(fragment.activity!!.applicationContext)
    }

    @Provides
    fun provideReimbursementViewModel():ReimbursementViewModel{
        // Providers that pass fragment.activity!!.intent read their start data from the activity,
        // not the fragment. Every fragment in the same activity therefore sees the same extras.
        // When two instances of one fragment need different data, use fragment.arguments instead.
        return ReimbursementViewModel(fragment.activity!!.applicationContext
                ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun providePlainEnteringViewModel():PlainEnteringViewModel{
        return PlainEnteringViewModel(fragment.activity!!.applicationContext
                ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideArgumentsViewModel(): EarningViewModel {
        // These view models read their data from fragment.arguments, not from the activity intent.
        // arguments is null when the fragment was created without setArguments, and the receiving
        // constructor must accept that null. Arguments survive fragment re-creation, so per-page
        // data set here keeps working after a configuration change.
        return EarningViewModel(fragment.activity!!.applicationContext, fragment.arguments)
    }

    @Provides
    fun provideArgumentsListViewModel(): ReimburseFragmentViewModel {
        // The method name says "Arguments" but the returned type is ReimburseFragmentViewModel.
        // Dagger binds providers by return type, so only the type matters for injection.
        return ReimburseFragmentViewModel(fragment.activity!!.applicationContext, fragment.arguments)
    }

    @Provides
    fun provideArgumentsDetailViewModel(): PaymentListViewModel {
        return PaymentListViewModel(fragment.activity!!.applicationContext, fragment.arguments)
    }

    @Provides
    fun provideArgumentsSearchViewModel(): BorrowFragmentVM {
        return BorrowFragmentVM(fragment.activity!!.applicationContext, fragment.arguments)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideArgumentsPagerViewModel(): ArgumentsPagerViewModel {
        // Each pager page can set its own arguments, so two pages of the same type get separate
        // inputs.
        return ArgumentsPagerViewModel(fragment.activity!!.applicationContext,fragment.arguments)
    }

*/
    @Provides
    fun provideTodoAllViewModel() : TodoAllViewModel{
        // The data source is fragment.arguments, like the earning2 providers above, rather than
        // the activity intent.
        return TodoAllViewModel(fragment.activity!!.applicationContext,
                                                fragment.arguments)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideRepaymentListViewModel():RepaymentListViewModel{
        return RepaymentListViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideDepartmentAndUserViewModel() :DepartmentAndUserViewModel{
        return DepartmentAndUserViewModel(fragment.activity!!.applicationContext
                ,fragment.activity!!.intent)
    }

    @Provides
    fun provideDUUserViewModal() : DUUserViewModal{
        return DUUserViewModal(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideDepartmentViewModel():DepartmentViewModel{
        return DepartmentViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideProjectListViewModel():ProjectListViewModel{
        return ProjectListViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideContactViewModel():ContactViewModel{
        return ContactViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideFlowchartViewModel(): FlowchartViewModel{
        return FlowchartViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideReimburseDetailViewModel():ReimburseDetailViewModel{
        return ReimburseDetailViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideUserListViewModel():UserListViewModel{
        return UserListViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideMoreSettingViewModel():MoreSettingViewModel{
        return MoreSettingViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideChooseViewModel():ChooseViewModel{
        return ChooseViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideShareViewModel():FilterDrawerViewModel{
        return FilterDrawerViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideInvoiceDetailViewModel():InvoiceDetailViewModel{
        return InvoiceDetailViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun providePayOnlineViewModel() : PayOnlineViewModel{
        return PayOnlineViewModel(fragment.activity!!.applicationContext
                ,fragment.activity!!.intent)
    }

    @Provides
    fun provideBatchOperationViewModel():BatchOperationViewModel{
        return BatchOperationViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideSelectionViewModel():ReceiptFragmentViewModel{
        return ReceiptFragmentViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideReceiptListViewModel():ReceiptListViewModel{
        return ReceiptListViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideTravelReimburseApprovalViewModel():TravelReimburseApprovalVM{
        return TravelReimburseApprovalVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideTravelListViewModel():TravelApplyViewModel{
        return TravelApplyViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideTravelApplyApprovalViewModel():TravelApplyApprovalVM{
        return TravelApplyApprovalVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideBorrowApplyDetailViewModel():BorrowApplyDetailVM{
        return BorrowApplyDetailVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideRepaymentSearchViewModel():RepaymentApprovalViewModel{
        return RepaymentApprovalViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideRepaymentDetailViewModel():RepaymentDetailVM{
        return RepaymentDetailVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideBorrowListViewModel():BorrowDetailViewModel{
        return BorrowDetailViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun providePayApplyDetailViewModel(): PayApplyDetailVM {
        return PayApplyDetailVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun providePayApplyViewModel():PayApplyVM{
        return PayApplyVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun providePayListViewModel():OfflinePayVM{
        return OfflinePayVM(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideSubmitReceiptConfirmViewModel():SubmitReceiptConfirmVM{
        return SubmitReceiptConfirmVM(fragment.activity!!.applicationContext
                                ,fragment.activity!!.intent)
    }

    @Provides
    fun provideEarningListViewModel(): EarningDetailVM2 {
        return EarningDetailVM2(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideEarningRecordViewModel(): EarningRecordVM {
        return EarningRecordVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideApplyBillViewModel(): ApplyBillVM {
        return ApplyBillVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideEarningDetailViewModel(): EarningDetailVM {
        return EarningDetailVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideBillingDetailViewModel(): BillingDetailVM {
        return BillingDetailVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideCommonListViewModel(): InvoiceListViewModel {
        // the second constructor parameter keeps its default value
        return InvoiceListViewModel(fragment.activity!!.applicationContext, arguments = fragment.arguments)
    }

    @Provides
    fun provideCustomerViewModel(): CustomerViewModel {
        return CustomerViewModel(fragment.activity!!.applicationContext, (fragment.activity!!.intent))
    }

    @Provides
    fun provideSupplierViewModel(): SupplierViewModel {
        return SupplierViewModel(fragment.activity!!.applicationContext, (fragment.activity!!.intent))
    }

    @Provides
    fun provideFileChooseViewModel(): FileChooseViewModel {
        return FileChooseViewModel(fragment.activity!!.applicationContext, (fragment.activity!!.intent))
    }

    @Provides
    fun provideGroupViewModel(): CustomerDetailViewModel {
        return CustomerDetailViewModel(fragment.activity!!.applicationContext, (fragment.activity!!.intent))
    }

    @Provides
    fun provideItemViewModel(): ServiceItem {
        return ServiceItem(fragment.activity!!.applicationContext, (fragment.activity!!.intent))
    }

/* view models not in the build yet (README)
    @Provides
    fun provideFlowChartItemListViewModel(): FlowChartItemListViewModel {
        return FlowChartItemListViewModel(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideCompanyInfoViewModel(): CompanyInfoVM {
        return CompanyInfoVM(fragment.activity!!.applicationContext, (fragment.activity!!.intent))
    }

/* view models not in the build yet (README)
    @Provides
    fun provideBindCodeShareViewModel(): BindCodeShareVM {
        return BindCodeShareVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideQrShareViewModel(): VatInfoEditViewModel {
        return VatInfoEditViewModel(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideUserEditViewModel(): UserEditVM {
        return UserEditVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideEnterpriseDetailViewModel(): EnterpriseDetailViewModel {
        return EnterpriseDetailViewModel(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideAmountLimitViewModel(): AmountLimitVM {
        return AmountLimitVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideWebViewViewModel(): WebViewVM {
        return WebViewVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideForgetVerifyViewModel(): ForgetVerifyVM {
        return ForgetVerifyVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideForgetPasswordSettingViewModel(): ForgetPasswordSettingVM {
        return ForgetPasswordSettingVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideLoginViewModel(): LoginVM {
        return LoginVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideRegisterFirstStepViewModel(): RegisterFirstStepVM {
        return RegisterFirstStepVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideRegisterSecondStepViewModel(): RegisterSecondStepVM {
        return RegisterSecondStepVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideRegisterThirdStepViewModel(): RegisterThirdStepVM {
        return RegisterThirdStepVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun providePersonalCenterViewModel(): PersonalCenterVM {
        return PersonalCenterVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideReceiptDetailViewModel():ReceiptDetailViewModel{
        return ReceiptDetailViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideEarningDetailListViewModel() : InvoiceConfirmViewModel{
        return InvoiceConfirmViewModel(fragment.activity!!.applicationContext
        ,fragment.activity!!.intent)
    }

    @Provides
    fun provideQRCodeScanViewModel(): QRCodeScanVM {
        return QRCodeScanVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun providePageProgressViewModel() : PageProgressVM{
        return PageProgressVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun providePasswordResetViewModel(): PasswordResetVM {
        return PasswordResetVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun providePersonSettingViewModel(): PersonSettingVM {
        return PersonSettingVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideAboutViewModel(): AboutVM {
        return AboutVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideMessageViewModel(): MessageVM {
        return MessageVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideEnterpriseListViewModel(): EnterpriseListViewModel {
        return EnterpriseListViewModel(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideGesturePasswordSettingViewModel(): GesturePasswordSettingVM {
        return GesturePasswordSettingVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

/* view models not in the build yet (README)
    @Provides
    fun provideGuideViewModel(): GuideVM {
        return GuideVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideFileViewerViewModel(): FileViewerVM {
        return FileViewerVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideFileExtraViewModel(): FileExtraViewModel {
        return FileExtraViewModel(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

    @Provides
    fun provideCommonChooseViewModel(): CommonChooseVM {
        return CommonChooseVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }

*/
    @Provides
    fun provideEmailLoginViewModel(): EmailLoginVM {
        return EmailLoginVM(fragment.activity!!.applicationContext, fragment.activity!!.intent)
    }


/* view models not in the build yet (README)
    @Provides
    fun provideSelectionListViewModel():InvoicePagerViewModel{
        return InvoicePagerViewModel(fragment.childFragmentManager
                                    ,fragment.activity!!.applicationContext
                                    ,fragment.activity!!.intent)
    }
*/
}
