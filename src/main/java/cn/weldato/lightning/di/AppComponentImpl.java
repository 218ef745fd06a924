/*
 * Builds the application's dependency graph and gives class-keyed injection for its activities and
 * support-library fragments. A static Builder takes the Application, falls back to a default
 * AppModule, and passes itself to the private constructor, whose only step is
 * initProviders(builder). The component holds one Provider of subcomponent builders per injectable
 * class. activityInjectorMap and fragmentInjectorMap pair each provider with its class key, and
 * activityInjector and fragmentInjector wrap those maps in DispatchingAndroidInjector instances.
 * The inner builders each need a FragmentModule before build(), and DialogSubcomponentImpl shows
 * the end of that chain, pulling a value from the module into a TipDialogFragment; in every
 * builder a setter must come first, or build() throws IllegalStateException.
 */
package cn.weldato.lightning.di;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import cn.weldato.lightning.component.activity.BillingRecordActivity;
import cn.weldato.lightning.component.activity.CommonActivity;
import cn.weldato.lightning.component.activity.CostDetailActivity;
import cn.weldato.lightning.component.activity.GatheringRecordActivity;
import cn.weldato.lightning.component.activity.GesturePasswordActivity;
import cn.weldato.lightning.component.activity.HomeActivity;
import cn.weldato.lightning.component.activity.ImportInvoiceActivity;
import cn.weldato.lightning.component.activity.ManualRecognitionActivity;
import cn.weldato.lightning.component.activity.MyCommonActivity;
import cn.weldato.lightning.component.activity.PayStatusActivity;
import cn.weldato.lightning.component.activity.SplashActivity;
import cn.weldato.lightning.component.fragment.AboutFragment;
import cn.weldato.lightning.component.fragment.FeedbackFragment;
import cn.weldato.lightning.component.fragment.FragmentInstance;
import cn.weldato.lightning.component.fragment.HomeFragment;
import cn.weldato.lightning.component.fragment.InvoiceListFragment;
import cn.weldato.lightning.component.fragment.LoginFragment;
import cn.weldato.lightning.component.fragment.MessageFragment;
import cn.weldato.lightning.component.fragment.ProfileFragment;
import cn.weldato.lightning.component.fragment.QRCodeScanFragment;
import cn.weldato.lightning.component.fragment.RegisterFragment;
import cn.weldato.lightning.component.fragment.SearchFragment;
import cn.weldato.lightning.component.fragment.SettingsFragment;
import cn.weldato.lightning.component.fragment.WebViewFragment;
import cn.weldato.lightning.component.fragment.approval.ApprovalDetailFragment;
import cn.weldato.lightning.component.fragment.approval.ApprovalFlowFragment;
import cn.weldato.lightning.component.fragment.approval.ApprovalListFragment;
import cn.weldato.lightning.component.fragment.bill.BillDetailFragment;
import cn.weldato.lightning.component.fragment.bill.BillEditFragment;
import cn.weldato.lightning.component.fragment.bill.BillFilterFragment;
import cn.weldato.lightning.component.fragment.bill.BillListFragment;
import cn.weldato.lightning.component.fragment.bill.BillSearchFragment;
import cn.weldato.lightning.component.fragment.bill.BillSummaryFragment;
import cn.weldato.lightning.component.fragment.chart.ChartDetailFragment;
import cn.weldato.lightning.component.fragment.chart.ChartFragment;
import cn.weldato.lightning.component.fragment.content.ContentDetailFragment;
import cn.weldato.lightning.component.fragment.content.ContentEditFragment;
import cn.weldato.lightning.component.fragment.content.ContentFragment;
import cn.weldato.lightning.component.fragment.content.ContentListFragment;
import cn.weldato.lightning.component.fragment.content.ContentPreviewFragment;
import cn.weldato.lightning.component.fragment.content.ContentSearchFragment;
import cn.weldato.lightning.component.fragment.dialog.ShareDialogFragment;
import cn.weldato.lightning.component.fragment.dialog.TipDialogFragment;
import cn.weldato.lightning.component.fragment.dialog.TipDialogFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.expense.ExpenseDetailFragment;
import cn.weldato.lightning.component.fragment.expense.ExpenseEditFragment;
import cn.weldato.lightning.component.fragment.expense.ExpenseFilterFragment;
import cn.weldato.lightning.component.fragment.expense.ExpenseListFragment;
import cn.weldato.lightning.component.fragment.expense.ExpenseSearchFragment;
import cn.weldato.lightning.component.fragment.expense.ExpenseSummaryFragment;
import cn.weldato.lightning.component.fragment.expense.ExpenseTypeFragment;
import cn.weldato.lightning.component.fragment.mine.AccountInfoFragment;
import cn.weldato.lightning.component.fragment.mine.AddressFragment;
import cn.weldato.lightning.component.fragment.mine.AvatarFragment;
import cn.weldato.lightning.component.fragment.mine.BankCardFragment;
import cn.weldato.lightning.component.fragment.mine.BindBankCardFragment;
import cn.weldato.lightning.component.fragment.mine.BindEmailFragment;
import cn.weldato.lightning.component.fragment.mine.CompanyListFragment;
import cn.weldato.lightning.component.fragment2.DUUserListFragment;
import cn.weldato.lightning.component.fragment.mine.MessageSettingFragment;
import cn.weldato.lightning.component.fragment.mine.ModifyPasswordFragment;
import cn.weldato.lightning.component.fragment.mine.ModifyPhoneFragment;
import cn.weldato.lightning.component.fragment2.MoreSettingFragment;
import cn.weldato.lightning.component.fragment.mine.NicknameFragment;
import cn.weldato.lightning.component.fragment2.PersonalCenterFragment;
import cn.weldato.lightning.component.fragment.mine.TeamListFragment;
import cn.weldato.lightning.component.fragment.mine.TeamMemberFragment;
import cn.weldato.lightning.component.fragment.mine.UserAgreementFragment;
import cn.weldato.lightning.component.fragment.mine.VerifyPhoneFragment;
import cn.weldato.lightning.component.fragment.mine.account.AccountAddFragment;
import cn.weldato.lightning.component.fragment.mine.account.AccountBindFragment;
import cn.weldato.lightning.component.fragment.mine.account.AccountDetailFragment;
import cn.weldato.lightning.component.fragment.mine.account.AccountEditFragment;
import cn.weldato.lightning.component.fragment.mine.company.CompanyCreateFragment;
import cn.weldato.lightning.component.fragment.mine.company.CompanyDetailFragment;
import cn.weldato.lightning.component.fragment.mine.company.CompanyEditFragment;
import cn.weldato.lightning.component.fragment.mine.company.CompanyJoinFragment;
import cn.weldato.lightning.component.fragment.mine.security.SecuritySettingFragment;
import cn.weldato.lightning.component.fragment.payment.PaymentDetailFragment;
import cn.weldato.lightning.component.fragment.payment.PaymentListFragment;
import cn.weldato.lightning.component.fragment.payment.PaymentMethodFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptDetailFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptEditFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptFilterFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptListFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptPreviewFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptSearchFragment;
import cn.weldato.lightning.component.fragment.receipt.ReceiptSummaryFragment;
import cn.weldato.lightning.component.fragment.record.RecordDetailFragment;
import cn.weldato.lightning.component.fragment.record.RecordFilterFragment;
import cn.weldato.lightning.component.fragment.record.RecordListFragment;
import cn.weldato.lightning.component.fragment.report.ReportDetailFragment;
import cn.weldato.lightning.component.fragment.report.ReportFilterFragment;
import cn.weldato.lightning.component.fragment.report.ReportListFragment;
import cn.weldato.lightning.di.component.activity.BillingRecordActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.CommonActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.CostDetailActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.GatheringRecordActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.GesturePasswordActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.HomeActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.ImportInvoiceActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.ManualRecognitionActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.MyCommonActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.PayStatusActivitySubcomponent;
import cn.weldato.lightning.di.component.activity.SplashActivitySubcomponent;
import cn.weldato.lightning.di.component.fragment.AboutSubcomponent;
import cn.weldato.lightning.di.component.fragment.AccountAddSubcomponent;
import cn.weldato.lightning.di.component.fragment.AccountBindSubcomponent;
import cn.weldato.lightning.di.component.fragment.AccountDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.AccountEditSubcomponent;
import cn.weldato.lightning.di.component.fragment.AccountInfoSubcomponent;
import cn.weldato.lightning.di.component.fragment.AddressSubcomponent;
import cn.weldato.lightning.di.component.fragment.ApprovalDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ApprovalFlowSubcomponent;
import cn.weldato.lightning.di.component.fragment.ApprovalListSubcomponent;
import cn.weldato.lightning.di.component.fragment.AvatarSubcomponent;
import cn.weldato.lightning.di.component.fragment.BankCardSubcomponent;
import cn.weldato.lightning.di.component.fragment.BillDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.BillEditSubcomponent;
import cn.weldato.lightning.di.component.fragment.BillFilterSubcomponent;
import cn.weldato.lightning.di.component.fragment.BillListSubcomponent;
import cn.weldato.lightning.di.component.fragment.BillSearchSubcomponent;
import cn.weldato.lightning.di.component.fragment.BillSummarySubcomponent;
import cn.weldato.lightning.di.component.fragment.BindBankCardSubcomponent;
import cn.weldato.lightning.di.component.fragment.BindEmailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ChartDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ChartSubcomponent;
import cn.weldato.lightning.di.component.fragment.CompanyDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.CompanyEditSubcomponent;
import cn.weldato.lightning.di.component.fragment.CompanyJoinSubcomponent;
import cn.weldato.lightning.di.component.fragment.CompanyListSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentEditSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentListSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentPreviewSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentSearchSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentSubcomponent;
import cn.weldato.lightning.di.component.fragment.DUUserListSubcomponent;
import cn.weldato.lightning.di.component.fragment.DialogSubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseEditSubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseFilterSubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseListSubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseSearchSubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseSummarySubcomponent;
import cn.weldato.lightning.di.component.fragment.ExpenseTypeSubcomponent;
import cn.weldato.lightning.di.component.fragment.FeedbackSubcomponent;
import cn.weldato.lightning.di.component.fragment.FragmentSubcomponent;
import cn.weldato.lightning.di.component.fragment.HomeSubcomponent;
import cn.weldato.lightning.di.component.fragment.InvoiceListSubcomponent;
import cn.weldato.lightning.di.component.fragment.LoginSubcomponent;
import cn.weldato.lightning.di.component.fragment.MessageSettingSubcomponent;
import cn.weldato.lightning.di.component.fragment.MessageSubcomponent;
import cn.weldato.lightning.di.component.fragment.ModifyPasswordSubcomponent;
import cn.weldato.lightning.di.component.fragment.ModifyPhoneSubcomponent;
import cn.weldato.lightning.di.component.fragment.ModuleSubcomponent;
import cn.weldato.lightning.di.component.fragment.MoreSettingSubcomponent;
import cn.weldato.lightning.di.component.fragment.NicknameSubcomponent;
import cn.weldato.lightning.di.component.fragment.PaymentDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.PaymentListSubcomponent;
import cn.weldato.lightning.di.component.fragment.PaymentMethodSubcomponent;
import cn.weldato.lightning.di.component.fragment.PersonalCenterSubcomponent;
import cn.weldato.lightning.di.component.fragment.ProfileSubcomponent;
import cn.weldato.lightning.di.component.fragment.QRCodeScanSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptEditSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptFilterSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptListSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptPreviewSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptSearchSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReceiptSummarySubcomponent;
import cn.weldato.lightning.di.component.fragment.RecordDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.RecordFilterSubcomponent;
import cn.weldato.lightning.di.component.fragment.RecordListSubcomponent;
import cn.weldato.lightning.di.component.fragment.RegisterSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReportDetailSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReportFilterSubcomponent;
import cn.weldato.lightning.di.component.fragment.ReportListSubcomponent;
import cn.weldato.lightning.di.component.fragment.SearchSubcomponent;
import cn.weldato.lightning.di.component.fragment.SecuritySettingSubcomponent;
import cn.weldato.lightning.di.component.fragment.SettingsSubcomponent;
import cn.weldato.lightning.di.component.fragment.ShareDialogSubcomponent;
import cn.weldato.lightning.di.component.fragment.TeamListSubcomponent;
import cn.weldato.lightning.di.component.fragment.TeamMemberSubcomponent;
import cn.weldato.lightning.di.component.fragment.UserAgreementSubcomponent;
import cn.weldato.lightning.di.component.fragment.VerifyPhoneSubcomponent;
import cn.weldato.lightning.di.component.fragment.WebViewSubcomponent;
import cn.weldato.lightning.di.module.AppModule;
import cn.weldato.lightning.di.module.FragmentModule;
import cn.weldato.lightning.di.module.FragmentModule_ProvideDependencyFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

// Dagger component wiring the injectors of the application's activities and fragments.
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppComponentImpl implements AppComponent {
  // Builds ModuleSubcomponent objects, the same builder type that companyCreateFragmentInjector is
  // declared to supply. As a non-static inner class, each instance carries a reference to the
  // enclosing AppComponentImpl, so it can only be created from an existing component. It holds a
  // single FragmentModule and turns it into a CallbackInjectorImpl.
  private final class ActivityInjectorBuilder extends ModuleSubcomponent.Builder {
    /**
     * Null until module(...) is called; build() reads null as "never supplied" and refuses to
     * proceed.
     */
    private FragmentModule module;

    /**
     * Stores the module and returns this, so the call can chain straight into build(). A second
     * call replaces the first module, and only the last one reaches the built subcomponent.
     */
    @Override
    public ActivityInjectorBuilder module(FragmentModule module) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so the later
      // null check in build() only catches a call that never happened, never an explicit null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Creates a new subcomponent on each call, so one configured builder can build several times,
     * and every result shares the same module reference.
     */
    @Override
    public ModuleSubcomponent build() {
      // Stops a subcomponent from being built without a module; the message joins the canonical
      // class name with " must be set", giving "cn.weldato.lightning.di.module.FragmentModule must
      // be set".
      if (module == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // The builder itself, not just its module, is passed on, and construction happens only after
      // the check above has passed.
      return new CallbackInjectorImpl(this);
    }
  }

  // Builds BillListSubcomponent objects, the type billListFragmentInjector is declared to supply,
  // so the fragment map reaches it under BillListFragment.class and the activity map never does.
  // It has the same shape as ActivityInjectorBuilder, but its module setter is named
  // serviceModule.
  private final class ActivityBuilder extends BillListSubcomponent.Builder {
    private FragmentModule module;

    /**
     * Same contract as module(...) in the builder above: a null argument fails at once with
     * NullPointerException, the last value set wins, and this is returned for chaining.
     */
    @Override
    public ActivityBuilder serviceModule(FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BillListSubcomponent build() {
      // Calling build() before serviceModule(...) throws IllegalStateException naming
      // FragmentModule; once a module is set, every build returns a fresh
      // BillListSubcomponentImpl.
      if (module == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      return new BillListSubcomponentImpl(this);
    }
  }

  // Subcomponent that injects TipDialogFragment instances. It keeps the FragmentModule taken from
  // its builder, and on each inject call it asks the module-backed factory for a value and writes
  // it into the fragment; this class caches no value between calls.
  private final class DialogSubcomponentImpl implements DialogSubcomponent {
    /**
     * Copied once from the builder and never reassigned. It is non-null whenever the instance
     * comes from DialogSubcomponentBuilder.build(), which checks it first.
     */
    private FragmentModule module;

    /**
     * Private; in this class its only caller is DialogSubcomponentBuilder.build(), after that
     * method's module null check has passed.
     */
    private DialogSubcomponentImpl(DialogSubcomponentBuilder builder) {

      setModule(builder);

    }

    /**
     * Copies the builder's module reference once, so replacing the module on the builder
     * afterwards does not change a subcomponent that was already built.
     */
    private void setModule(DialogSubcomponentBuilder builder) {
      this.module = builder.module;

    }

    /**
     * Fulfils the DialogSubcomponent contract for TipDialogFragment; the instance that injectInto
     * returns is dropped because this method returns void.
     */
    @Override
    public void inject(TipDialogFragment fragment) {
      injectInto(fragment);
    }

    /**
     * Works in two steps, in this order: proxyProvideDependency obtains the value from the held
     * module, then TipDialogFragment_MembersInjector.injectDependency stores it on the fragment.
     * Injecting the same fragment twice asks the module again and stores the new result.
     */
    private TipDialogFragment injectInto(TipDialogFragment instance) {
      TipDialogFragment_MembersInjector.injectDependency(
          instance, FragmentModule_ProvideDependencyFactory.proxyProvideDependency(module));
      // Returns the very instance it was given, which lets callers chain; inject above does not
      // use the result.
      return instance;
    }
  }

  // Builds DialogSubcomponentImpl objects and extends DialogSubcomponent.Builder, the type
  // tipDialogFragmentInjector is declared to supply, so this kind of builder sits behind
  // TipDialogFragment.class in the fragment map. Its setter is named dialogModule.
  private final class DialogSubcomponentBuilder extends DialogSubcomponent.Builder {
    private FragmentModule module;

    /**
     * Rejects null at once with NullPointerException and returns this for chaining; a later call
     * replaces the stored module.
     */
    @Override
    public DialogSubcomponentBuilder dialogModule(FragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public DialogSubcomponent build() {
      // Throws IllegalStateException when dialogModule(...) was never called, so no
      // DialogSubcomponentImpl is created here without a module.
      if (module == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // Each call yields a new DialogSubcomponentImpl that holds whatever module the builder has
      // at that moment.
      return new DialogSubcomponentImpl(this);
    }
  }

  // Static, because it must exist before any component does; newBuilder() creates it. The required
  // order is application(...) and then build(). No method here takes an AppModule from the caller,
  // so every component gets the AppModule that build() created itself.
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private AppModule appModule;

    /**
     * Required input; build() throws while it is still null.
     */
    private Application application;

    /**
     * Sets the Application and returns this for chaining. A null argument throws
     * NullPointerException at once, and calling it again replaces the earlier value.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // On the first build appModule is null and receives a default AppModule. A second build() on
      // the same builder finds it already set and passes that same AppModule instance to the
      // second component.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Checked after the AppModule default is filled in, so a build that fails here still leaves
      // the default module stored on the builder; the message reads "android.app.Application must
      // be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Reached only when both an AppModule and an Application are present; the constructor
      // receives the builder itself.
      return new AppComponentImpl(this);
    }
  }

  // One Provider per injectable class starts here, and each supplies subcomponent builders for a
  // single activity or fragment type. activityInjectorMap and fragmentInjectorMap are where this
  // class reads them. A new field therefore reaches dispatch only once it is also put into one of
  // those maps, and that map's size hint should be raised to stay accurate.
  private Provider<AccountInfoSubcomponent.Builder> accountInfoFragmentInjector;

  private Provider<DUUserListSubcomponent.Builder> duUserListFragmentInjector;

  private Provider<ModifyPhoneSubcomponent.Builder> modifyPhoneFragmentInjector;

  private Provider<ModifyPasswordSubcomponent.Builder> modifyPasswordFragmentInjector;

  private Provider<NicknameSubcomponent.Builder> nicknameFragmentInjector;

  private Provider<PaymentDetailSubcomponent.Builder> paymentDetailFragmentInjector;

  private Provider<AvatarSubcomponent.Builder> avatarFragmentInjector;

  private Provider<AccountBindSubcomponent.Builder> accountBindFragmentInjector;

  private Provider<MoreSettingSubcomponent.Builder> moreSettingFragmentInjector;

  private Provider<SecuritySettingSubcomponent.Builder> securitySettingFragmentInjector;

  private Provider<MessageSubcomponent.Builder> messageFragmentInjector;

  private Provider<ReceiptListSubcomponent.Builder> receiptListFragmentInjector;

  private Provider<ReceiptDetailSubcomponent.Builder> receiptDetailFragmentInjector;

  private Provider<ApprovalListSubcomponent.Builder> approvalListFragmentInjector;

  private Provider<ApprovalDetailSubcomponent.Builder> approvalDetailFragmentInjector;

  private Provider<ReportListSubcomponent.Builder> reportListFragmentInjector;

  private Provider<ReportDetailSubcomponent.Builder> reportDetailFragmentInjector;

  private Provider<ReportFilterSubcomponent.Builder> reportFilterFragmentInjector;

  private Provider<ShareDialogSubcomponent.Builder> shareDialogFragmentInjector;

  private Provider<RecordDetailSubcomponent.Builder> recordDetailFragmentInjector;

  private Provider<RecordFilterSubcomponent.Builder> recordFilterFragmentInjector;

  // Declared with DialogSubcomponent.Builder, the type DialogSubcomponentBuilder extends; the
  // fragment map keys it under TipDialogFragment.class.
  private Provider<DialogSubcomponent.Builder> tipDialogFragmentInjector;

  private Provider<ReceiptEditSubcomponent.Builder> receiptEditFragmentInjector;

  private Provider<ReceiptSearchSubcomponent.Builder> receiptSearchFragmentInjector;

  private Provider<ReceiptFilterSubcomponent.Builder> receiptFilterFragmentInjector;

  private Provider<ReceiptSummarySubcomponent.Builder> receiptSummaryFragmentInjector;

  private Provider<ApprovalFlowSubcomponent.Builder> approvalFlowFragmentInjector;

  private Provider<BillSummarySubcomponent.Builder> billSummaryFragmentInjector;

  private Provider<QRCodeScanSubcomponent.Builder> qrCodeScanFragmentInjector;

  private Provider<SearchSubcomponent.Builder> searchFragmentInjector;

  private Provider<CompanyDetailSubcomponent.Builder> companyDetailFragmentInjector;

  private Provider<CompanyEditSubcomponent.Builder> companyEditFragmentInjector;

  // Declared with ModuleSubcomponent.Builder, the type ActivityInjectorBuilder extends, and keyed
  // under CompanyCreateFragment.class in the fragment map.
  private Provider<ModuleSubcomponent.Builder> companyCreateFragmentInjector;

  private Provider<SettingsSubcomponent.Builder> settingsFragmentInjector;

  private Provider<MessageSettingSubcomponent.Builder> messageSettingFragmentInjector;

  private Provider<AboutSubcomponent.Builder> aboutFragmentInjector;

  private Provider<CompanyJoinSubcomponent.Builder> companyJoinFragmentInjector;

  private Provider<FeedbackSubcomponent.Builder> feedbackFragmentInjector;

  private Provider<ReceiptPreviewSubcomponent.Builder> receiptPreviewFragmentInjector;

  private Provider<LoginSubcomponent.Builder> loginFragmentInjector;

  private Provider<ExpenseTypeSubcomponent.Builder> expenseTypeFragmentInjector;

  private Provider<RegisterSubcomponent.Builder> registerFragmentInjector;

  private Provider<InvoiceListSubcomponent.Builder> invoiceListFragmentInjector;

  // Declared with BillListSubcomponent.Builder, the type ActivityBuilder extends, and keyed under
  // BillListFragment.class in the fragment map.
  private Provider<BillListSubcomponent.Builder> billListFragmentInjector;

  private Provider<BillDetailSubcomponent.Builder> billDetailFragmentInjector;

  private Provider<BillEditSubcomponent.Builder> billEditFragmentInjector;

  private Provider<BillSearchSubcomponent.Builder> billSearchFragmentInjector;

  private Provider<BillFilterSubcomponent.Builder> billFilterFragmentInjector;

  private Provider<CompanyListSubcomponent.Builder> companyListFragmentInjector;

  private Provider<TeamMemberSubcomponent.Builder> teamMemberFragmentInjector;

  private Provider<TeamListSubcomponent.Builder> teamListFragmentInjector;

  private Provider<BankCardSubcomponent.Builder> bankCardFragmentInjector;

  private Provider<AddressSubcomponent.Builder> addressFragmentInjector;

  private Provider<AccountDetailSubcomponent.Builder> accountDetailFragmentInjector;

  private Provider<BindEmailSubcomponent.Builder> bindEmailFragmentInjector;

  private Provider<BindBankCardSubcomponent.Builder> bindBankCardFragmentInjector;

  private Provider<VerifyPhoneSubcomponent.Builder> verifyPhoneFragmentInjector;

  private Provider<UserAgreementSubcomponent.Builder> userAgreementFragmentInjector;

  private Provider<AccountEditSubcomponent.Builder> accountEditFragmentInjector;

  private Provider<AccountAddSubcomponent.Builder> accountAddFragmentInjector;

  private Provider<WebViewSubcomponent.Builder> webViewFragmentInjector;

  private Provider<ExpenseListSubcomponent.Builder> expenseListFragmentInjector;

  private Provider<ExpenseDetailSubcomponent.Builder> expenseDetailFragmentInjector;

  private Provider<ExpenseEditSubcomponent.Builder> expenseEditFragmentInjector;

  private Provider<ExpenseSearchSubcomponent.Builder> expenseSearchFragmentInjector;

  private Provider<ExpenseFilterSubcomponent.Builder> expenseFilterFragmentInjector;

  private Provider<ExpenseSummarySubcomponent.Builder> expenseSummaryFragmentInjector;

  private Provider<PersonalCenterSubcomponent.Builder> personalCenterFragmentInjector;

  private Provider<PaymentMethodSubcomponent.Builder> paymentMethodFragmentInjector;

  private AppModule appModule;

  // The activity providers run from here through manualRecognitionActivityInjector, eleven fields
  // that are exactly the eleven values of activityInjectorMap.
  private Provider<SplashActivitySubcomponent.Builder> splashActivityInjector;

  private Provider<HomeActivitySubcomponent.Builder> homeActivityInjector;

  private Provider<CommonActivitySubcomponent.Builder> commonActivityInjector;

  private Provider<PayStatusActivitySubcomponent.Builder> payStatusActivityInjector;

  private Provider<MyCommonActivitySubcomponent.Builder> myCommonActivityInjector;

  private Provider<GatheringRecordActivitySubcomponent.Builder> gatheringRecordActivityInjector;

  private Provider<BillingRecordActivitySubcomponent.Builder> billingRecordActivityInjector;

  private Provider<CostDetailActivitySubcomponent.Builder> costDetailActivityInjector;

  private Provider<GesturePasswordActivitySubcomponent.Builder> gesturePasswordActivityInjector;

  private Provider<ImportInvoiceActivitySubcomponent.Builder> importInvoiceActivityInjector;

  private Provider<ManualRecognitionActivitySubcomponent.Builder> manualRecognitionActivityInjector;

  // Fragment providers resume here; together with the fragment fields above they make 82 fields,
  // one for each entry of fragmentInjectorMap.
  private Provider<ProfileSubcomponent.Builder> profileFragmentInjector;

  private Provider<ChartSubcomponent.Builder> chartFragmentInjector;

  private Provider<ContentSubcomponent.Builder> contentFragmentInjector;

  // Keyed under FragmentInstance.class. Lookup uses the exact runtime class, so only fragments
  // whose runtime class is FragmentInstance itself reach this provider.
  private Provider<FragmentSubcomponent.Builder> fragmentInstanceInjector;

  private Provider<PaymentListSubcomponent.Builder> paymentListFragmentInjector;

  private Provider<HomeSubcomponent.Builder> homeFragmentInjector;

  private Provider<ContentListSubcomponent.Builder> contentListFragmentInjector;

  private Provider<ContentDetailSubcomponent.Builder> contentDetailFragmentInjector;

  private Provider<ContentEditSubcomponent.Builder> contentEditFragmentInjector;

  private Provider<ContentSearchSubcomponent.Builder> contentSearchFragmentInjector;

  private Provider<ContentPreviewSubcomponent.Builder> contentPreviewFragmentInjector;

  private Provider<ChartDetailSubcomponent.Builder> chartDetailFragmentInjector;

  private Provider<RecordListSubcomponent.Builder> recordListFragmentInjector;

  // Private, so a component comes only from newBuilder() followed by build(); all provider setup
  // goes to initProviders with that same builder.
  private AppComponentImpl(Builder builder) {

    initProviders(builder);
  }

  // Static entry point that returns a fresh Builder on every call, so two components never share
  // builder state.
  public static AppComponent.AppComponentBuilder newBuilder() {
    return new Builder();
  }

  // The raw casts widen each subcomponent builder provider to the map's factory provider type.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      activityInjectorMap() {
    // The 11 passed to newMapBuilder matches the eleven put calls below. Dagger's MapBuilder uses
    // it only as a sizing hint, keeps insertion order and returns a read-only map. The map stores
    // providers, not builders, so a builder is obtained only when the dispatcher needs one for a
    // matching instance.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(11)
        .put(SplashActivity.class, (Provider) splashActivityInjector)
        .put(HomeActivity.class, (Provider) homeActivityInjector)
        .put(CommonActivity.class, (Provider) commonActivityInjector)
        .put(PayStatusActivity.class, (Provider) payStatusActivityInjector)
        .put(MyCommonActivity.class, (Provider) myCommonActivityInjector)
        .put(GatheringRecordActivity.class, (Provider) gatheringRecordActivityInjector)
        .put(BillingRecordActivity.class, (Provider) billingRecordActivityInjector)
        .put(CostDetailActivity.class, (Provider) costDetailActivityInjector)
        .put(GesturePasswordActivity.class, (Provider) gesturePasswordActivityInjector)
        .put(ImportInvoiceActivity.class, (Provider) importInvoiceActivityInjector)
        .put(ManualRecognitionActivity.class, (Provider) manualRecognitionActivityInjector)
        .build();
  }

  // Builds a new map and a new dispatcher on every call; nothing is cached here. The dispatcher
  // keys on an activity's exact runtime class: a HomeActivity instance is looked up as
  // HomeActivity.class and served by homeActivityInjector. An activity class that is not listed
  // finds no factory, and its inject call fails with IllegalArgumentException.
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  // Keys are limited to android.support.v4.app.Fragment subclasses, so framework
  // android.app.Fragment classes cannot be registered in this map.
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
      fragmentInjectorMap() {
    // The 82 given to newMapBuilder equals the number of put calls below, and keeping the two
    // equal keeps the hint accurate when fragments are added. Example trace: a TipDialogFragment
    // is looked up as TipDialogFragment.class, which yields tipDialogFragmentInjector. Its
    // declared builder type, DialogSubcomponent.Builder, is the one DialogSubcomponentBuilder
    // extends, and that builder's product injects through DialogSubcomponentImpl.inject.
    return MapBuilder
        .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            newMapBuilder(82)
        .put(ProfileFragment.class, (Provider) profileFragmentInjector)
        .put(ChartFragment.class, (Provider) chartFragmentInjector)
        .put(ContentFragment.class, (Provider) contentFragmentInjector)
        .put(FragmentInstance.class, (Provider) fragmentInstanceInjector)
        .put(PaymentListFragment.class, (Provider) paymentListFragmentInjector)
        .put(HomeFragment.class, (Provider) homeFragmentInjector)
        .put(ContentListFragment.class, (Provider) contentListFragmentInjector)
        .put(ContentDetailFragment.class, (Provider) contentDetailFragmentInjector)
        .put(ContentEditFragment.class, (Provider) contentEditFragmentInjector)
        .put(ContentSearchFragment.class, (Provider) contentSearchFragmentInjector)
        .put(ContentPreviewFragment.class, (Provider) contentPreviewFragmentInjector)
        .put(ChartDetailFragment.class, (Provider) chartDetailFragmentInjector)
        .put(RecordListFragment.class, (Provider) recordListFragmentInjector)
        .put(AccountInfoFragment.class, (Provider) accountInfoFragmentInjector)
        .put(DUUserListFragment.class, (Provider) duUserListFragmentInjector)
        .put(ModifyPhoneFragment.class, (Provider) modifyPhoneFragmentInjector)
        .put(ModifyPasswordFragment.class, (Provider) modifyPasswordFragmentInjector)
        .put(NicknameFragment.class, (Provider) nicknameFragmentInjector)
        .put(PaymentDetailFragment.class, (Provider) paymentDetailFragmentInjector)
        .put(AvatarFragment.class, (Provider) avatarFragmentInjector)
        .put(AccountBindFragment.class, (Provider) accountBindFragmentInjector)
        .put(MoreSettingFragment.class, (Provider) moreSettingFragmentInjector)
        .put(SecuritySettingFragment.class, (Provider) securitySettingFragmentInjector)
        .put(MessageFragment.class, (Provider) messageFragmentInjector)
        .put(ReceiptListFragment.class, (Provider) receiptListFragmentInjector)
        .put(ReceiptDetailFragment.class, (Provider) receiptDetailFragmentInjector)
        .put(ApprovalListFragment.class, (Provider) approvalListFragmentInjector)
        .put(ApprovalDetailFragment.class, (Provider) approvalDetailFragmentInjector)
        .put(ReportListFragment.class, (Provider) reportListFragmentInjector)
        .put(ReportDetailFragment.class, (Provider) reportDetailFragmentInjector)
        .put(ReportFilterFragment.class, (Provider) reportFilterFragmentInjector)
        .put(ShareDialogFragment.class, (Provider) shareDialogFragmentInjector)
        .put(RecordDetailFragment.class, (Provider) recordDetailFragmentInjector)
        .put(RecordFilterFragment.class, (Provider) recordFilterFragmentInjector)
        .put(TipDialogFragment.class, (Provider) tipDialogFragmentInjector)
        .put(ReceiptEditFragment.class, (Provider) receiptEditFragmentInjector)
        .put(ReceiptSearchFragment.class, (Provider) receiptSearchFragmentInjector)
        .put(ReceiptFilterFragment.class, (Provider) receiptFilterFragmentInjector)
        .put(ReceiptSummaryFragment.class, (Provider) receiptSummaryFragmentInjector)
        .put(BillListFragment.class, (Provider) billListFragmentInjector)
        .put(BillDetailFragment.class, (Provider) billDetailFragmentInjector)
        .put(BillEditFragment.class, (Provider) billEditFragmentInjector)
        .put(BillSearchFragment.class, (Provider) billSearchFragmentInjector)
        .put(BillFilterFragment.class, (Provider) billFilterFragmentInjector)
        .put(CompanyListFragment.class, (Provider) companyListFragmentInjector)
        .put(TeamMemberFragment.class, (Provider) teamMemberFragmentInjector)
        .put(TeamListFragment.class, (Provider) teamListFragmentInjector)
        .put(BankCardFragment.class, (Provider) bankCardFragmentInjector)
        .put(AddressFragment.class, (Provider) addressFragmentInjector)
        .put(AccountDetailFragment.class, (Provider) accountDetailFragmentInjector)
        .put(BindEmailFragment.class, (Provider) bindEmailFragmentInjector)
        .put(BindBankCardFragment.class, (Provider) bindBankCardFragmentInjector)
        .put(VerifyPhoneFragment.class, (Provider) verifyPhoneFragmentInjector)
        .put(UserAgreementFragment.class, (Provider) userAgreementFragmentInjector)
        .put(AccountEditFragment.class, (Provider) accountEditFragmentInjector)
        .put(AccountAddFragment.class, (Provider) accountAddFragmentInjector)
        .put(WebViewFragment.class, (Provider) webViewFragmentInjector)
        .put(ExpenseListFragment.class, (Provider) expenseListFragmentInjector)
        .put(ExpenseDetailFragment.class, (Provider) expenseDetailFragmentInjector)
        .put(ExpenseEditFragment.class, (Provider) expenseEditFragmentInjector)
        .put(ExpenseSearchFragment.class, (Provider) expenseSearchFragmentInjector)
        .put(ExpenseFilterFragment.class, (Provider) expenseFilterFragmentInjector)
        .put(ExpenseSummaryFragment.class, (Provider) expenseSummaryFragmentInjector)
        .put(PersonalCenterFragment.class, (Provider) personalCenterFragmentInjector)
        .put(PaymentMethodFragment.class, (Provider) paymentMethodFragmentInjector)
        .put(ApprovalFlowFragment.class, (Provider) approvalFlowFragmentInjector)
        .put(BillSummaryFragment.class, (Provider) billSummaryFragmentInjector)
        .put(QRCodeScanFragment.class, (Provider) qrCodeScanFragmentInjector)
        .put(SearchFragment.class, (Provider) searchFragmentInjector)
        .put(CompanyDetailFragment.class, (Provider) companyDetailFragmentInjector)
        .put(CompanyEditFragment.class, (Provider) companyEditFragmentInjector)
        .put(CompanyCreateFragment.class, (Provider) companyCreateFragmentInjector)
        .put(SettingsFragment.class, (Provider) settingsFragmentInjector)
        .put(MessageSettingFragment.class, (Provider) messageSettingFragmentInjector)
        .put(AboutFragment.class, (Provider) aboutFragmentInjector)
        .put(CompanyJoinFragment.class, (Provider) companyJoinFragmentInjector)
        .put(FeedbackFragment.class, (Provider) feedbackFragmentInjector)
        .put(ReceiptPreviewFragment.class, (Provider) receiptPreviewFragmentInjector)
        .put(LoginFragment.class, (Provider) loginFragmentInjector)
        .put(ExpenseTypeFragment.class, (Provider) expenseTypeFragmentInjector)
        .put(RegisterFragment.class, (Provider) registerFragmentInjector)
        .put(InvoiceListFragment.class, (Provider) invoiceListFragmentInjector)
        .build();
  }

  // Follows the same pattern as activityInjector(), over the fragment map. Each call builds a
  // fresh map and dispatcher, lookup uses the exact class, and inject fails for any support
  // fragment class outside the 82 keys.
  private DispatchingAndroidInjector<Fragment> fragmentInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
  }

}
