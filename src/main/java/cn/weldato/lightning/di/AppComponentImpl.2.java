/*
 * Provides the application-level injection graph as Provider fields, each of which hands out
 * builders for one subcomponent type: activity-scoped ones such as splash or home, and
 * feature-scoped ones such as budget or invoice. initProviders fills each of these fields with an
 * anonymous Provider. That provider's get() calls its own create(), and create() constructs a new
 * builder object, so nothing is cached and two get() calls on one field return two distinct
 * builders. After the providers are assigned, the same method copies the application module
 * reference from the component builder into appModule. The provider fields have no initializer, so
 * they read as null until initProviders assigns them.
 */
package cn.weldato.lightning.di;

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
import cn.weldato.lightning.di.component.feature.AboutSubcomponent;
import cn.weldato.lightning.di.component.feature.AccountSubcomponent;
import cn.weldato.lightning.di.component.feature.ActivitySubcomponent;
import cn.weldato.lightning.di.component.feature.AddressSubcomponent;
import cn.weldato.lightning.di.component.feature.AlbumSubcomponent;
import cn.weldato.lightning.di.component.feature.ApprovalListSubcomponent;
import cn.weldato.lightning.di.component.feature.ApprovalSubcomponent;
import cn.weldato.lightning.di.component.feature.AttachmentSubcomponent;
import cn.weldato.lightning.di.component.feature.BalanceSubcomponent;
import cn.weldato.lightning.di.component.feature.BankCardSubcomponent;
import cn.weldato.lightning.di.component.feature.BookmarkSubcomponent;
import cn.weldato.lightning.di.component.feature.BudgetSubcomponent;
import cn.weldato.lightning.di.component.feature.CalendarSubcomponent;
import cn.weldato.lightning.di.component.feature.CameraSubcomponent;
import cn.weldato.lightning.di.component.feature.CategorySubcomponent;
import cn.weldato.lightning.di.component.feature.ChapterSubcomponent;
import cn.weldato.lightning.di.component.feature.ChartSubcomponent;
import cn.weldato.lightning.di.component.feature.CommentSubcomponent;
import cn.weldato.lightning.di.component.feature.CompanySubcomponent;
import cn.weldato.lightning.di.component.feature.ContactSubcomponent;
import cn.weldato.lightning.di.component.feature.ContentSubcomponent;
import cn.weldato.lightning.di.component.feature.CouponSubcomponent;
import cn.weldato.lightning.di.component.feature.CurrencySubcomponent;
import cn.weldato.lightning.di.component.feature.DepartmentSubcomponent;
import cn.weldato.lightning.di.component.feature.DownloadSubcomponent;
import cn.weldato.lightning.di.component.feature.DraftSubcomponent;
import cn.weldato.lightning.di.component.feature.EmailSubcomponent;
import cn.weldato.lightning.di.component.feature.ExpenseListSubcomponent;
import cn.weldato.lightning.di.component.feature.ExpenseSubcomponent;
import cn.weldato.lightning.di.component.feature.FavoriteSubcomponent;
import cn.weldato.lightning.di.component.feature.FeedbackSubcomponent;
import cn.weldato.lightning.di.component.feature.FilterSubcomponent;
import cn.weldato.lightning.di.component.feature.FontSubcomponent;
import cn.weldato.lightning.di.component.feature.FragmentSubcomponent;
import cn.weldato.lightning.di.component.feature.GuideSubcomponent;
import cn.weldato.lightning.di.component.feature.HelpSubcomponent;
import cn.weldato.lightning.di.component.feature.HistorySubcomponent;
import cn.weldato.lightning.di.component.feature.InviteSubcomponent;
import cn.weldato.lightning.di.component.feature.InvoiceDetailSubcomponent;
import cn.weldato.lightning.di.component.feature.InvoiceListSubcomponent;
import cn.weldato.lightning.di.component.feature.InvoiceSubcomponent;
import cn.weldato.lightning.di.component.feature.LoginSubcomponent;
import cn.weldato.lightning.di.component.feature.MemberSubcomponent;
import cn.weldato.lightning.di.component.feature.MessageSubcomponent;
import cn.weldato.lightning.di.component.feature.NoteSubcomponent;
import cn.weldato.lightning.di.component.feature.NoticeSubcomponent;
import cn.weldato.lightning.di.component.feature.OrderSubcomponent;
import cn.weldato.lightning.di.component.feature.PasswordSubcomponent;
import cn.weldato.lightning.di.component.feature.PaymentSubcomponent;
import cn.weldato.lightning.di.component.feature.PhoneSubcomponent;
import cn.weldato.lightning.di.component.feature.ProfileSubcomponent;
import cn.weldato.lightning.di.component.feature.ProjectSubcomponent;
import cn.weldato.lightning.di.component.feature.ReaderSubcomponent;
import cn.weldato.lightning.di.component.feature.ReceiptSubcomponent;
import cn.weldato.lightning.di.component.feature.RechargeSubcomponent;
import cn.weldato.lightning.di.component.feature.RecordSubcomponent;
import cn.weldato.lightning.di.component.feature.RegisterSubcomponent;
import cn.weldato.lightning.di.component.feature.ReimbursementSubcomponent;
import cn.weldato.lightning.di.component.feature.RemarkSubcomponent;
import cn.weldato.lightning.di.component.feature.ReportSubcomponent;
import cn.weldato.lightning.di.component.feature.RoleSubcomponent;
import cn.weldato.lightning.di.component.feature.ScanSubcomponent;
import cn.weldato.lightning.di.component.feature.SearchSubcomponent;
import cn.weldato.lightning.di.component.feature.ServiceSubcomponent;
import cn.weldato.lightning.di.component.feature.SettingsSubcomponent;
import cn.weldato.lightning.di.component.feature.ShareSubcomponent;
import cn.weldato.lightning.di.component.feature.ShelfSubcomponent;
import cn.weldato.lightning.di.component.feature.SignatureSubcomponent;
import cn.weldato.lightning.di.component.feature.StatisticsSubcomponent;
import cn.weldato.lightning.di.component.feature.SummarySubcomponent;
import cn.weldato.lightning.di.component.feature.TagSubcomponent;
import cn.weldato.lightning.di.component.feature.TaxSubcomponent;
import cn.weldato.lightning.di.component.feature.TeamSubcomponent;
import cn.weldato.lightning.di.component.feature.ThemeSubcomponent;
import cn.weldato.lightning.di.component.feature.TitleSubcomponent;
import cn.weldato.lightning.di.component.feature.TripSubcomponent;
import cn.weldato.lightning.di.component.feature.UploadSubcomponent;
import cn.weldato.lightning.di.component.feature.UserProfileSubcomponent;
import cn.weldato.lightning.di.component.feature.VerifySubcomponent;
import cn.weldato.lightning.di.component.feature.WalletSubcomponent;
import cn.weldato.lightning.di.component.feature.WelcomeSubcomponent;
import cn.weldato.lightning.di.component.feature.WithdrawSubcomponent;
import cn.weldato.lightning.di2.ApplicationModule;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  /**
   * Factory for BudgetSubcomponent builders. It is not final because it is assigned inside
   * initProviders rather than in a constructor or initializer, and Java allows final instance
   * fields to be set only there. It is null until that method runs; afterwards each get() returns
   * a new BudgetInjectorBuilder.
   */
  private Provider<BudgetSubcomponent.Builder> budgetInjectorBuilder;

  /**
   * Assigned in initProviders. Each get() constructs a new DepartmentInjectorBuilder, so two
   * callers never share one builder's state.
   */
  private Provider<DepartmentSubcomponent.Builder> departmentInjectorBuilder;

  /**
   * Holds the ProjectSubcomponent builder factory. Until initProviders assigns it, calling get()
   * here would throw NullPointerException because the field has no initializer.
   */
  private Provider<ProjectSubcomponent.Builder> projectInjectorBuilder;

  /**
   * Set in initProviders to an anonymous provider; every get() yields a new
   * PaymentInjectorBuilder.
   */
  private Provider<PaymentSubcomponent.Builder> paymentInjectorBuilder;

  /**
   * Set in initProviders. Builders come out fresh per call, so configuring one
   * WalletInjectorBuilder does not affect the next.
   */
  private Provider<WalletSubcomponent.Builder> walletInjectorBuilder;

  /**
   * Filled by initProviders with a provider whose get() returns a new AccountInjectorBuilder each
   * time.
   */
  private Provider<AccountSubcomponent.Builder> accountInjectorBuilder;

  /**
   * BankCardSubcomponent builder factory, null until initProviders runs.
   */
  private Provider<BankCardSubcomponent.Builder> bankCardInjectorBuilder;

  /**
   * Each get() after initialization constructs a new MessageInjectorBuilder.
   */
  private Provider<MessageSubcomponent.Builder> messageInjectorBuilder;

  /**
   * Assigned once in initProviders; every get() creates a new NoticeInjectorBuilder.
   */
  private Provider<NoticeSubcomponent.Builder> noticeInjectorBuilder;

  /**
   * ContactSubcomponent builder factory; a fresh ContactInjectorBuilder per request.
   */
  private Provider<ContactSubcomponent.Builder> contactInjectorBuilder;

  /**
   * Initialized in initProviders; each request yields a new MemberInjectorBuilder.
   */
  private Provider<MemberSubcomponent.Builder> memberInjectorBuilder;

  /**
   * CompanySubcomponent builder factory; it is null before initProviders assigns it.
   */
  private Provider<CompanySubcomponent.Builder> companyInjectorBuilder;

  /**
   * Each get() constructs a new TripInjectorBuilder.
   */
  private Provider<TripSubcomponent.Builder> tripInjectorBuilder;

  /**
   * OrderSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<OrderSubcomponent.Builder> orderInjectorBuilder;

  /**
   * Each get() constructs a new CategoryInjectorBuilder; builders are not shared between calls.
   */
  private Provider<CategorySubcomponent.Builder> categoryInjectorBuilder;

  /**
   * ReportSubcomponent builder factory, set in initProviders.
   */
  private Provider<ReportSubcomponent.Builder> reportInjectorBuilder;

  /**
   * Each get() returns a new StatisticsInjectorBuilder.
   */
  private Provider<StatisticsSubcomponent.Builder> statisticsInjectorBuilder;

  /**
   * CalendarSubcomponent builder factory; assigned in initProviders and null before then.
   */
  private Provider<CalendarSubcomponent.Builder> calendarInjectorBuilder;

  /**
   * Each get() returns a new FilterInjectorBuilder.
   */
  private Provider<FilterSubcomponent.Builder> filterInjectorBuilder;

  /**
   * UploadSubcomponent builder factory, filled in by initProviders.
   */
  private Provider<UploadSubcomponent.Builder> uploadInjectorBuilder;

  /**
   * Each get() constructs a new CameraInjectorBuilder.
   */
  private Provider<CameraSubcomponent.Builder> cameraInjectorBuilder;

  /**
   * ScanSubcomponent builder factory, set in initProviders.
   */
  private Provider<ScanSubcomponent.Builder> scanInjectorBuilder;

  /**
   * Each get() constructs a new AlbumInjectorBuilder.
   */
  private Provider<AlbumSubcomponent.Builder> albumInjectorBuilder;

  /**
   * AttachmentSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<AttachmentSubcomponent.Builder> attachmentInjectorBuilder;

  /**
   * Each get() returns a new CommentInjectorBuilder.
   */
  private Provider<CommentSubcomponent.Builder> commentInjectorBuilder;

  /**
   * FeedbackSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<FeedbackSubcomponent.Builder> feedbackInjectorBuilder;

  /**
   * TaxSubcomponent builder factory. Its assignment comes late in initProviders, after the
   * settings provider, but the order of these independent assignments does not change the result.
   */
  private Provider<TaxSubcomponent.Builder> taxInjectorBuilder;

  /**
   * Each get() returns a new TitleInjectorBuilder once initProviders has run.
   */
  private Provider<TitleSubcomponent.Builder> titleInjectorBuilder;

  /**
   * AddressSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<AddressSubcomponent.Builder> addressInjectorBuilder;

  /**
   * Each get() returns a new SignatureInjectorBuilder.
   */
  private Provider<SignatureSubcomponent.Builder> signatureInjectorBuilder;

  /**
   * HistorySubcomponent builder factory, assigned in initProviders.
   */
  private Provider<HistorySubcomponent.Builder> historyInjectorBuilder;

  /**
   * Each get() returns a new DraftInjectorBuilder.
   */
  private Provider<DraftSubcomponent.Builder> draftInjectorBuilder;

  /**
   * Typed for ActivitySubcomponent from the feature package, which is a different type from the
   * activity-package subcomponents. Each get() returns a new ActivityInjectorBuilder.
   */
  private Provider<ActivitySubcomponent.Builder> activityInjectorBuilder;

  /**
   * FavoriteSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<FavoriteSubcomponent.Builder> favoriteInjectorBuilder;

  /**
   * Each get() returns a new GuideInjectorBuilder.
   */
  private Provider<GuideSubcomponent.Builder> guideInjectorBuilder;

  /**
   * WelcomeSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<WelcomeSubcomponent.Builder> welcomeInjectorBuilder;

  /**
   * Each get() returns a new RecordInjectorBuilder.
   */
  private Provider<RecordSubcomponent.Builder> recordInjectorBuilder;

  /**
   * SummarySubcomponent builder factory, assigned in initProviders.
   */
  private Provider<SummarySubcomponent.Builder> summaryInjectorBuilder;

  /**
   * Each get() returns a new BalanceInjectorBuilder.
   */
  private Provider<BalanceSubcomponent.Builder> balanceInjectorBuilder;

  /**
   * WithdrawSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<WithdrawSubcomponent.Builder> withdrawInjectorBuilder;

  /**
   * Each get() returns a new RechargeInjectorBuilder.
   */
  private Provider<RechargeSubcomponent.Builder> rechargeInjectorBuilder;

  /**
   * CouponSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<CouponSubcomponent.Builder> couponInjectorBuilder;

  /**
   * Each get() returns a new ServiceInjectorBuilder. Its assignment is the last provider
   * assignment in initProviders.
   */
  private Provider<ServiceSubcomponent.Builder> serviceInjectorBuilder;

  /**
   * AboutSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<AboutSubcomponent.Builder> aboutInjectorBuilder;

  /**
   * Each get() returns a new HelpInjectorBuilder.
   */
  private Provider<HelpSubcomponent.Builder> helpInjectorBuilder;

  /**
   * PasswordSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<PasswordSubcomponent.Builder> passwordInjectorBuilder;

  /**
   * Each get() returns a new PhoneInjectorBuilder.
   */
  private Provider<PhoneSubcomponent.Builder> phoneInjectorBuilder;

  /**
   * EmailSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<EmailSubcomponent.Builder> emailInjectorBuilder;

  /**
   * Each get() returns a new VerifyInjectorBuilder.
   */
  private Provider<VerifySubcomponent.Builder> verifyInjectorBuilder;

  /**
   * RegisterSubcomponent builder factory, assigned in initProviders.
   */
  private Provider<RegisterSubcomponent.Builder> registerInjectorBuilder;

  /**
   * Each get() returns a new InviteInjectorBuilder.
   */
  private Provider<InviteSubcomponent.Builder> inviteInjectorBuilder;

  /**
   * Copied from the component builder as the final step of initProviders, so it holds whatever
   * reference builder.appModule carried, null included. None of the provider bodies in
   * initProviders read this field when they are created.
   */
  private ApplicationModule appModule;

  // Sets up the providers that hand out the subcomponent builders.
  private void initProviders(final AppComponentBuilder builder) {
    // Every provider in this method follows one pattern: an anonymous Provider whose get()
    // delegates to create(). The assignments are independent of one another, so their order does
    // not change the result. Only the last statement reads the builder argument.
    splashActivityInjector =
        new Provider<SplashActivitySubcomponent.Builder>() {
          @Override
          public SplashActivitySubcomponent.Builder get() {
            // get() adds no logic; it forwards to create(), so every call yields a distinct
            // SplashActivityInjectorBuilder rather than a cached one.
            return create();
          }

          // create() is public, but the anonymous type cannot be named and the field is typed as
          // Provider, so outside code can only reach it through get().
          public SplashActivitySubcomponent.Builder create() {
            return new SplashActivityInjectorBuilder();
          }
        };
    // HomeActivitySubcomponent builders; each get() constructs a new HomeActivityInjectorBuilder.
    homeActivityInjector =
        new Provider<HomeActivitySubcomponent.Builder>() {
          @Override
          public HomeActivitySubcomponent.Builder get() {
            return create();
          }

          public HomeActivitySubcomponent.Builder create() {
            return new HomeActivityInjectorBuilder();
          }
        };
    // Each get() constructs a new CommonActivityInjectorBuilder. This is a separate type and
    // provider from the MyCommonActivity one assigned below.
    commonActivityInjector =
        new Provider<CommonActivitySubcomponent.Builder>() {
          @Override
          public CommonActivitySubcomponent.Builder get() {
            return create();
          }

          public CommonActivitySubcomponent.Builder create() {
            return new CommonActivityInjectorBuilder();
          }
        };
    // PayStatusActivitySubcomponent builders; each get() constructs a new
    // PayStatusActivityInjectorBuilder.
    payStatusActivityInjector =
        new Provider<PayStatusActivitySubcomponent.Builder>() {
          @Override
          public PayStatusActivitySubcomponent.Builder get() {
            return create();
          }

          public PayStatusActivitySubcomponent.Builder create() {
            return new PayStatusActivityInjectorBuilder();
          }
        };
    // Each get() constructs a new MyCommonActivityInjectorBuilder. It is distinct from the
    // CommonActivity provider above because the generic types differ and cannot be assigned to
    // each other.
    myCommonActivityInjector =
        new Provider<MyCommonActivitySubcomponent.Builder>() {
          @Override
          public MyCommonActivitySubcomponent.Builder get() {
            return create();
          }

          public MyCommonActivitySubcomponent.Builder create() {
            return new MyCommonActivityInjectorBuilder();
          }
        };
    // GatheringRecordActivitySubcomponent builders; each get() constructs a new
    // GatheringRecordActivityInjectorBuilder.
    gatheringRecordActivityInjector =
        new Provider<GatheringRecordActivitySubcomponent.Builder>() {
          @Override
          public GatheringRecordActivitySubcomponent.Builder get() {
            return create();
          }

          public GatheringRecordActivitySubcomponent.Builder create() {
            return new GatheringRecordActivityInjectorBuilder();
          }
        };
    // Each get() constructs a new BillingRecordActivityInjectorBuilder.
    billingRecordActivityInjector =
        new Provider<BillingRecordActivitySubcomponent.Builder>() {
          @Override
          public BillingRecordActivitySubcomponent.Builder get() {
            return create();
          }

          public BillingRecordActivitySubcomponent.Builder create() {
            return new BillingRecordActivityInjectorBuilder();
          }
        };
    // CostDetailActivitySubcomponent builders; each get() constructs a new
    // CostDetailActivityInjectorBuilder.
    costDetailActivityInjector =
        new Provider<CostDetailActivitySubcomponent.Builder>() {
          @Override
          public CostDetailActivitySubcomponent.Builder get() {
            return create();
          }

          public CostDetailActivitySubcomponent.Builder create() {
            return new CostDetailActivityInjectorBuilder();
          }
        };
    // Each get() constructs a new GesturePasswordActivityInjectorBuilder.
    gesturePasswordActivityInjector =
        new Provider<GesturePasswordActivitySubcomponent.Builder>() {
          @Override
          public GesturePasswordActivitySubcomponent.Builder get() {
            return create();
          }

          public GesturePasswordActivitySubcomponent.Builder create() {
            return new GesturePasswordActivityInjectorBuilder();
          }
        };
    // ImportInvoiceActivitySubcomponent builders; each get() constructs a new
    // ImportInvoiceActivityInjectorBuilder.
    importInvoiceActivityInjector =
        new Provider<ImportInvoiceActivitySubcomponent.Builder>() {
          @Override
          public ImportInvoiceActivitySubcomponent.Builder get() {
            return create();
          }

          public ImportInvoiceActivitySubcomponent.Builder create() {
            return new ImportInvoiceActivityInjectorBuilder();
          }
        };
    // Each get() constructs a new ManualRecognitionActivityInjectorBuilder. It is the last
    // activity-package provider before the feature-package ones begin.
    manualRecognitionActivityInjector =
        new Provider<ManualRecognitionActivitySubcomponent.Builder>() {
          @Override
          public ManualRecognitionActivitySubcomponent.Builder get() {
            return create();
          }

          public ManualRecognitionActivitySubcomponent.Builder create() {
            return new ManualRecognitionActivityInjectorBuilder();
          }
        };
    // Builds ProfileInjectorBuilder2 for ProfileSubcomponent. The profileInjectorBuilder field
    // assigned further down builds ProfileInjectorBuilder for UserProfileSubcomponent instead.
    // Provider<ProfileSubcomponent.Builder> and Provider<UserProfileSubcomponent.Builder> are
    // different generic types, so the two fields are not interchangeable.
    profileSubcomponentBuilder =
        new Provider<ProfileSubcomponent.Builder>() {
          @Override
          public ProfileSubcomponent.Builder get() {
            return create();
          }

          public ProfileSubcomponent.Builder create() {
            return new ProfileInjectorBuilder2();
          }
        };
    // ChartSubcomponent builders; each get() constructs a new ChartInjectorBuilder.
    chartSubcomponentBuilder =
        new Provider<ChartSubcomponent.Builder>() {
          @Override
          public ChartSubcomponent.Builder get() {
            return create();
          }

          public ChartSubcomponent.Builder create() {
            return new ChartInjectorBuilder();
          }
        };
    // Each get() constructs a new ContentInjectorBuilder.
    contentSubcomponentBuilder =
        new Provider<ContentSubcomponent.Builder>() {
          @Override
          public ContentSubcomponent.Builder get() {
            return create();
          }

          public ContentSubcomponent.Builder create() {
            return new ContentInjectorBuilder();
          }
        };
    // FragmentSubcomponent builders; each get() constructs a new FragmentInjectorBuilder.
    fragmentSubcomponentBuilder =
        new Provider<FragmentSubcomponent.Builder>() {
          @Override
          public FragmentSubcomponent.Builder get() {
            return create();
          }

          public FragmentSubcomponent.Builder create() {
            return new FragmentInjectorBuilder();
          }
        };
    // Each get() constructs a new InvoiceInjectorBuilder, which is separate from the detail and
    // list builders assigned next.
    invoiceInjectorBuilder =
        new Provider<InvoiceSubcomponent.Builder>() {
          @Override
          public InvoiceSubcomponent.Builder get() {
            return create();
          }

          public InvoiceSubcomponent.Builder create() {
            return new InvoiceInjectorBuilder();
          }
        };
    // InvoiceDetailSubcomponent builders; each get() constructs a new
    // InvoiceDetailInjectorBuilder.
    invoiceDetailInjectorBuilder =
        new Provider<InvoiceDetailSubcomponent.Builder>() {
          @Override
          public InvoiceDetailSubcomponent.Builder get() {
            return create();
          }

          public InvoiceDetailSubcomponent.Builder create() {
            return new InvoiceDetailInjectorBuilder();
          }
        };
    // Each get() constructs a new InvoiceListInjectorBuilder.
    invoiceListInjectorBuilder =
        new Provider<InvoiceListSubcomponent.Builder>() {
          @Override
          public InvoiceListSubcomponent.Builder get() {
            return create();
          }

          public InvoiceListSubcomponent.Builder create() {
            return new InvoiceListInjectorBuilder();
          }
        };
    // ExpenseSubcomponent builders; each get() constructs a new ExpenseInjectorBuilder.
    expenseInjectorBuilder =
        new Provider<ExpenseSubcomponent.Builder>() {
          @Override
          public ExpenseSubcomponent.Builder get() {
            return create();
          }

          public ExpenseSubcomponent.Builder create() {
            return new ExpenseInjectorBuilder();
          }
        };
    // Each get() constructs a new ExpenseListInjectorBuilder, kept apart from the single-expense
    // provider above.
    expenseListInjectorBuilder =
        new Provider<ExpenseListSubcomponent.Builder>() {
          @Override
          public ExpenseListSubcomponent.Builder get() {
            return create();
          }

          public ExpenseListSubcomponent.Builder create() {
            return new ExpenseListInjectorBuilder();
          }
        };
    // ReceiptSubcomponent builders; each get() constructs a new ReceiptInjectorBuilder.
    receiptInjectorBuilder =
        new Provider<ReceiptSubcomponent.Builder>() {
          @Override
          public ReceiptSubcomponent.Builder get() {
            return create();
          }

          public ReceiptSubcomponent.Builder create() {
            return new ReceiptInjectorBuilder();
          }
        };
    // Each get() constructs a new ReimbursementInjectorBuilder.
    reimbursementInjectorBuilder =
        new Provider<ReimbursementSubcomponent.Builder>() {
          @Override
          public ReimbursementSubcomponent.Builder get() {
            return create();
          }

          public ReimbursementSubcomponent.Builder create() {
            return new ReimbursementInjectorBuilder();
          }
        };
    // ApprovalSubcomponent builders; each get() constructs a new ApprovalInjectorBuilder.
    approvalInjectorBuilder =
        new Provider<ApprovalSubcomponent.Builder>() {
          @Override
          public ApprovalSubcomponent.Builder get() {
            return create();
          }

          public ApprovalSubcomponent.Builder create() {
            return new ApprovalInjectorBuilder();
          }
        };
    // Each get() constructs a new ApprovalListInjectorBuilder.
    approvalListInjectorBuilder =
        new Provider<ApprovalListSubcomponent.Builder>() {
          @Override
          public ApprovalListSubcomponent.Builder get() {
            return create();
          }

          public ApprovalListSubcomponent.Builder create() {
            return new ApprovalListInjectorBuilder();
          }
        };
    // From here on, the providers feed the fields declared at the top of this class, starting with
    // budgetInjectorBuilder.
    budgetInjectorBuilder =
        new Provider<BudgetSubcomponent.Builder>() {
          @Override
          public BudgetSubcomponent.Builder get() {
            return create();
          }

          public BudgetSubcomponent.Builder create() {
            return new BudgetInjectorBuilder();
          }
        };
    // Each get() constructs a new DepartmentInjectorBuilder.
    departmentInjectorBuilder =
        new Provider<DepartmentSubcomponent.Builder>() {
          @Override
          public DepartmentSubcomponent.Builder get() {
            return create();
          }

          public DepartmentSubcomponent.Builder create() {
            return new DepartmentInjectorBuilder();
          }
        };
    // Each get() constructs a new ProjectInjectorBuilder.
    projectInjectorBuilder =
        new Provider<ProjectSubcomponent.Builder>() {
          @Override
          public ProjectSubcomponent.Builder get() {
            return create();
          }

          public ProjectSubcomponent.Builder create() {
            return new ProjectInjectorBuilder();
          }
        };
    // Each get() constructs a new PaymentInjectorBuilder.
    paymentInjectorBuilder =
        new Provider<PaymentSubcomponent.Builder>() {
          @Override
          public PaymentSubcomponent.Builder get() {
            return create();
          }

          public PaymentSubcomponent.Builder create() {
            return new PaymentInjectorBuilder();
          }
        };
    // Each get() constructs a new WalletInjectorBuilder.
    walletInjectorBuilder =
        new Provider<WalletSubcomponent.Builder>() {
          @Override
          public WalletSubcomponent.Builder get() {
            return create();
          }

          public WalletSubcomponent.Builder create() {
            return new WalletInjectorBuilder();
          }
        };
    // Each get() constructs a new AccountInjectorBuilder.
    accountInjectorBuilder =
        new Provider<AccountSubcomponent.Builder>() {
          @Override
          public AccountSubcomponent.Builder get() {
            return create();
          }

          public AccountSubcomponent.Builder create() {
            return new AccountInjectorBuilder();
          }
        };
    // Each get() constructs a new BankCardInjectorBuilder.
    bankCardInjectorBuilder =
        new Provider<BankCardSubcomponent.Builder>() {
          @Override
          public BankCardSubcomponent.Builder get() {
            return create();
          }

          public BankCardSubcomponent.Builder create() {
            return new BankCardInjectorBuilder();
          }
        };
    // Each get() constructs a new MessageInjectorBuilder.
    messageInjectorBuilder =
        new Provider<MessageSubcomponent.Builder>() {
          @Override
          public MessageSubcomponent.Builder get() {
            return create();
          }

          public MessageSubcomponent.Builder create() {
            return new MessageInjectorBuilder();
          }
        };
    // Each get() constructs a new NoticeInjectorBuilder.
    noticeInjectorBuilder =
        new Provider<NoticeSubcomponent.Builder>() {
          @Override
          public NoticeSubcomponent.Builder get() {
            return create();
          }

          public NoticeSubcomponent.Builder create() {
            return new NoticeInjectorBuilder();
          }
        };
    // Each get() constructs a new ContactInjectorBuilder.
    contactInjectorBuilder =
        new Provider<ContactSubcomponent.Builder>() {
          @Override
          public ContactSubcomponent.Builder get() {
            return create();
          }

          public ContactSubcomponent.Builder create() {
            return new ContactInjectorBuilder();
          }
        };
    // Each get() constructs a new MemberInjectorBuilder.
    memberInjectorBuilder =
        new Provider<MemberSubcomponent.Builder>() {
          @Override
          public MemberSubcomponent.Builder get() {
            return create();
          }

          public MemberSubcomponent.Builder create() {
            return new MemberInjectorBuilder();
          }
        };
    // Each get() constructs a new CompanyInjectorBuilder.
    companyInjectorBuilder =
        new Provider<CompanySubcomponent.Builder>() {
          @Override
          public CompanySubcomponent.Builder get() {
            return create();
          }

          public CompanySubcomponent.Builder create() {
            return new CompanyInjectorBuilder();
          }
        };
    // Each get() constructs a new TripInjectorBuilder.
    tripInjectorBuilder =
        new Provider<TripSubcomponent.Builder>() {
          @Override
          public TripSubcomponent.Builder get() {
            return create();
          }

          public TripSubcomponent.Builder create() {
            return new TripInjectorBuilder();
          }
        };
    // Each get() constructs a new OrderInjectorBuilder.
    orderInjectorBuilder =
        new Provider<OrderSubcomponent.Builder>() {
          @Override
          public OrderSubcomponent.Builder get() {
            return create();
          }

          public OrderSubcomponent.Builder create() {
            return new OrderInjectorBuilder();
          }
        };
    // Each get() constructs a new CategoryInjectorBuilder.
    categoryInjectorBuilder =
        new Provider<CategorySubcomponent.Builder>() {
          @Override
          public CategorySubcomponent.Builder get() {
            return create();
          }

          public CategorySubcomponent.Builder create() {
            return new CategoryInjectorBuilder();
          }
        };
    // Each get() constructs a new ReportInjectorBuilder.
    reportInjectorBuilder =
        new Provider<ReportSubcomponent.Builder>() {
          @Override
          public ReportSubcomponent.Builder get() {
            return create();
          }

          public ReportSubcomponent.Builder create() {
            return new ReportInjectorBuilder();
          }
        };
    // Each get() constructs a new StatisticsInjectorBuilder.
    statisticsInjectorBuilder =
        new Provider<StatisticsSubcomponent.Builder>() {
          @Override
          public StatisticsSubcomponent.Builder get() {
            return create();
          }

          public StatisticsSubcomponent.Builder create() {
            return new StatisticsInjectorBuilder();
          }
        };
    // Each get() constructs a new CalendarInjectorBuilder.
    calendarInjectorBuilder =
        new Provider<CalendarSubcomponent.Builder>() {
          @Override
          public CalendarSubcomponent.Builder get() {
            return create();
          }

          public CalendarSubcomponent.Builder create() {
            return new CalendarInjectorBuilder();
          }
        };
    // Each get() constructs a new FilterInjectorBuilder.
    filterInjectorBuilder =
        new Provider<FilterSubcomponent.Builder>() {
          @Override
          public FilterSubcomponent.Builder get() {
            return create();
          }

          public FilterSubcomponent.Builder create() {
            return new FilterInjectorBuilder();
          }
        };
    // Each get() constructs a new UploadInjectorBuilder.
    uploadInjectorBuilder =
        new Provider<UploadSubcomponent.Builder>() {
          @Override
          public UploadSubcomponent.Builder get() {
            return create();
          }

          public UploadSubcomponent.Builder create() {
            return new UploadInjectorBuilder();
          }
        };
    // Each get() constructs a new CameraInjectorBuilder.
    cameraInjectorBuilder =
        new Provider<CameraSubcomponent.Builder>() {
          @Override
          public CameraSubcomponent.Builder get() {
            return create();
          }

          public CameraSubcomponent.Builder create() {
            return new CameraInjectorBuilder();
          }
        };
    // Each get() constructs a new ScanInjectorBuilder.
    scanInjectorBuilder =
        new Provider<ScanSubcomponent.Builder>() {
          @Override
          public ScanSubcomponent.Builder get() {
            return create();
          }

          public ScanSubcomponent.Builder create() {
            return new ScanInjectorBuilder();
          }
        };
    // Each get() constructs a new AlbumInjectorBuilder.
    albumInjectorBuilder =
        new Provider<AlbumSubcomponent.Builder>() {
          @Override
          public AlbumSubcomponent.Builder get() {
            return create();
          }

          public AlbumSubcomponent.Builder create() {
            return new AlbumInjectorBuilder();
          }
        };
    // Each get() constructs a new AttachmentInjectorBuilder.
    attachmentInjectorBuilder =
        new Provider<AttachmentSubcomponent.Builder>() {
          @Override
          public AttachmentSubcomponent.Builder get() {
            return create();
          }

          public AttachmentSubcomponent.Builder create() {
            return new AttachmentInjectorBuilder();
          }
        };
    // Each get() constructs a new CommentInjectorBuilder.
    commentInjectorBuilder =
        new Provider<CommentSubcomponent.Builder>() {
          @Override
          public CommentSubcomponent.Builder get() {
            return create();
          }

          public CommentSubcomponent.Builder create() {
            return new CommentInjectorBuilder();
          }
        };
    // Each get() constructs a new FeedbackInjectorBuilder.
    feedbackInjectorBuilder =
        new Provider<FeedbackSubcomponent.Builder>() {
          @Override
          public FeedbackSubcomponent.Builder get() {
            return create();
          }

          public FeedbackSubcomponent.Builder create() {
            return new FeedbackInjectorBuilder();
          }
        };
    // Each get() constructs a new AboutInjectorBuilder.
    aboutInjectorBuilder =
        new Provider<AboutSubcomponent.Builder>() {
          @Override
          public AboutSubcomponent.Builder get() {
            return create();
          }

          public AboutSubcomponent.Builder create() {
            return new AboutInjectorBuilder();
          }
        };
    // Each get() constructs a new HelpInjectorBuilder.
    helpInjectorBuilder =
        new Provider<HelpSubcomponent.Builder>() {
          @Override
          public HelpSubcomponent.Builder get() {
            return create();
          }

          public HelpSubcomponent.Builder create() {
            return new HelpInjectorBuilder();
          }
        };
    // Each get() constructs a new PasswordInjectorBuilder.
    passwordInjectorBuilder =
        new Provider<PasswordSubcomponent.Builder>() {
          @Override
          public PasswordSubcomponent.Builder get() {
            return create();
          }

          public PasswordSubcomponent.Builder create() {
            return new PasswordInjectorBuilder();
          }
        };
    // Each get() constructs a new PhoneInjectorBuilder.
    phoneInjectorBuilder =
        new Provider<PhoneSubcomponent.Builder>() {
          @Override
          public PhoneSubcomponent.Builder get() {
            return create();
          }

          public PhoneSubcomponent.Builder create() {
            return new PhoneInjectorBuilder();
          }
        };
    // Each get() constructs a new EmailInjectorBuilder.
    emailInjectorBuilder =
        new Provider<EmailSubcomponent.Builder>() {
          @Override
          public EmailSubcomponent.Builder get() {
            return create();
          }

          public EmailSubcomponent.Builder create() {
            return new EmailInjectorBuilder();
          }
        };
    // Each get() constructs a new VerifyInjectorBuilder.
    verifyInjectorBuilder =
        new Provider<VerifySubcomponent.Builder>() {
          @Override
          public VerifySubcomponent.Builder get() {
            return create();
          }

          public VerifySubcomponent.Builder create() {
            return new VerifyInjectorBuilder();
          }
        };
    // Each get() constructs a new RegisterInjectorBuilder.
    registerInjectorBuilder =
        new Provider<RegisterSubcomponent.Builder>() {
          @Override
          public RegisterSubcomponent.Builder get() {
            return create();
          }

          public RegisterSubcomponent.Builder create() {
            return new RegisterInjectorBuilder();
          }
        };
    // Each get() constructs a new InviteInjectorBuilder.
    inviteInjectorBuilder =
        new Provider<InviteSubcomponent.Builder>() {
          @Override
          public InviteSubcomponent.Builder get() {
            return create();
          }

          public InviteSubcomponent.Builder create() {
            return new InviteInjectorBuilder();
          }
        };
    // TeamSubcomponent builders; each get() constructs a new TeamInjectorBuilder.
    teamInjectorBuilder =
        new Provider<TeamSubcomponent.Builder>() {
          @Override
          public TeamSubcomponent.Builder get() {
            return create();
          }

          public TeamSubcomponent.Builder create() {
            return new TeamInjectorBuilder();
          }
        };
    // Each get() constructs a new RoleInjectorBuilder.
    roleInjectorBuilder =
        new Provider<RoleSubcomponent.Builder>() {
          @Override
          public RoleSubcomponent.Builder get() {
            return create();
          }

          public RoleSubcomponent.Builder create() {
            return new RoleInjectorBuilder();
          }
        };
    // TagSubcomponent builders; each get() constructs a new TagInjectorBuilder.
    tagInjectorBuilder =
        new Provider<TagSubcomponent.Builder>() {
          @Override
          public TagSubcomponent.Builder get() {
            return create();
          }

          public TagSubcomponent.Builder create() {
            return new TagInjectorBuilder();
          }
        };
    // Each get() constructs a new RemarkInjectorBuilder.
    remarkInjectorBuilder =
        new Provider<RemarkSubcomponent.Builder>() {
          @Override
          public RemarkSubcomponent.Builder get() {
            return create();
          }

          public RemarkSubcomponent.Builder create() {
            return new RemarkInjectorBuilder();
          }
        };
    // CurrencySubcomponent builders; each get() constructs a new CurrencyInjectorBuilder.
    currencyInjectorBuilder =
        new Provider<CurrencySubcomponent.Builder>() {
          @Override
          public CurrencySubcomponent.Builder get() {
            return create();
          }

          public CurrencySubcomponent.Builder create() {
            return new CurrencyInjectorBuilder();
          }
        };
    // Each get() constructs a new FontInjectorBuilder.
    fontInjectorBuilder =
        new Provider<FontSubcomponent.Builder>() {
          @Override
          public FontSubcomponent.Builder get() {
            return create();
          }

          public FontSubcomponent.Builder create() {
            return new FontInjectorBuilder();
          }
        };
    // ThemeSubcomponent builders; each get() constructs a new ThemeInjectorBuilder.
    themeInjectorBuilder =
        new Provider<ThemeSubcomponent.Builder>() {
          @Override
          public ThemeSubcomponent.Builder get() {
            return create();
          }

          public ThemeSubcomponent.Builder create() {
            return new ThemeInjectorBuilder();
          }
        };
    // Each get() constructs a new ShareInjectorBuilder.
    shareInjectorBuilder =
        new Provider<ShareSubcomponent.Builder>() {
          @Override
          public ShareSubcomponent.Builder get() {
            return create();
          }

          public ShareSubcomponent.Builder create() {
            return new ShareInjectorBuilder();
          }
        };
    // NoteSubcomponent builders; each get() constructs a new NoteInjectorBuilder.
    noteInjectorBuilder =
        new Provider<NoteSubcomponent.Builder>() {
          @Override
          public NoteSubcomponent.Builder get() {
            return create();
          }

          public NoteSubcomponent.Builder create() {
            return new NoteInjectorBuilder();
          }
        };
    // Each get() constructs a new ShelfInjectorBuilder.
    shelfInjectorBuilder =
        new Provider<ShelfSubcomponent.Builder>() {
          @Override
          public ShelfSubcomponent.Builder get() {
            return create();
          }

          public ShelfSubcomponent.Builder create() {
            return new ShelfInjectorBuilder();
          }
        };
    // This field is typed for UserProfileSubcomponent but builds ProfileInjectorBuilder; it is not
    // the ProfileSubcomponent provider assigned earlier, which builds ProfileInjectorBuilder2.
    profileInjectorBuilder =
        new Provider<UserProfileSubcomponent.Builder>() {
          @Override
          public UserProfileSubcomponent.Builder get() {
            return create();
          }

          public UserProfileSubcomponent.Builder create() {
            return new ProfileInjectorBuilder();
          }
        };
    // LoginSubcomponent builders; each get() constructs a new LoginInjectorBuilder.
    loginInjectorBuilder =
        new Provider<LoginSubcomponent.Builder>() {
          @Override
          public LoginSubcomponent.Builder get() {
            return create();
          }

          public LoginSubcomponent.Builder create() {
            return new LoginInjectorBuilder();
          }
        };
    // Each get() constructs a new DownloadInjectorBuilder.
    downloadInjectorBuilder =
        new Provider<DownloadSubcomponent.Builder>() {
          @Override
          public DownloadSubcomponent.Builder get() {
            return create();
          }

          public DownloadSubcomponent.Builder create() {
            return new DownloadInjectorBuilder();
          }
        };
    // SearchSubcomponent builders; each get() constructs a new SearchInjectorBuilder.
    searchInjectorBuilder =
        new Provider<SearchSubcomponent.Builder>() {
          @Override
          public SearchSubcomponent.Builder get() {
            return create();
          }

          public SearchSubcomponent.Builder create() {
            return new SearchInjectorBuilder();
          }
        };
    // Each get() constructs a new BookmarkInjectorBuilder.
    bookmarkInjectorBuilder =
        new Provider<BookmarkSubcomponent.Builder>() {
          @Override
          public BookmarkSubcomponent.Builder get() {
            return create();
          }

          public BookmarkSubcomponent.Builder create() {
            return new BookmarkInjectorBuilder();
          }
        };
    // ChapterSubcomponent builders; each get() constructs a new ChapterInjectorBuilder.
    chapterInjectorBuilder =
        new Provider<ChapterSubcomponent.Builder>() {
          @Override
          public ChapterSubcomponent.Builder get() {
            return create();
          }

          public ChapterSubcomponent.Builder create() {
            return new ChapterInjectorBuilder();
          }
        };
    // Each get() constructs a new ReaderInjectorBuilder.
    readerInjectorBuilder =
        new Provider<ReaderSubcomponent.Builder>() {
          @Override
          public ReaderSubcomponent.Builder get() {
            return create();
          }

          public ReaderSubcomponent.Builder create() {
            return new ReaderInjectorBuilder();
          }
        };
    // SettingsSubcomponent builders; each get() constructs a new SettingsInjectorBuilder.
    settingsInjectorBuilder =
        new Provider<SettingsSubcomponent.Builder>() {
          @Override
          public SettingsSubcomponent.Builder get() {
            return create();
          }

          public SettingsSubcomponent.Builder create() {
            return new SettingsInjectorBuilder();
          }
        };
    // Each get() constructs a new TaxInjectorBuilder for the taxInjectorBuilder field declared
    // above.
    taxInjectorBuilder =
        new Provider<TaxSubcomponent.Builder>() {
          @Override
          public TaxSubcomponent.Builder get() {
            return create();
          }

          public TaxSubcomponent.Builder create() {
            return new TaxInjectorBuilder();
          }
        };
    // Each get() constructs a new TitleInjectorBuilder.
    titleInjectorBuilder =
        new Provider<TitleSubcomponent.Builder>() {
          @Override
          public TitleSubcomponent.Builder get() {
            return create();
          }

          public TitleSubcomponent.Builder create() {
            return new TitleInjectorBuilder();
          }
        };
    // Each get() constructs a new AddressInjectorBuilder.
    addressInjectorBuilder =
        new Provider<AddressSubcomponent.Builder>() {
          @Override
          public AddressSubcomponent.Builder get() {
            return create();
          }

          public AddressSubcomponent.Builder create() {
            return new AddressInjectorBuilder();
          }
        };
    // Each get() constructs a new SignatureInjectorBuilder.
    signatureInjectorBuilder =
        new Provider<SignatureSubcomponent.Builder>() {
          @Override
          public SignatureSubcomponent.Builder get() {
            return create();
          }

          public SignatureSubcomponent.Builder create() {
            return new SignatureInjectorBuilder();
          }
        };
    // Each get() constructs a new HistoryInjectorBuilder.
    historyInjectorBuilder =
        new Provider<HistorySubcomponent.Builder>() {
          @Override
          public HistorySubcomponent.Builder get() {
            return create();
          }

          public HistorySubcomponent.Builder create() {
            return new HistoryInjectorBuilder();
          }
        };
    // Each get() constructs a new DraftInjectorBuilder.
    draftInjectorBuilder =
        new Provider<DraftSubcomponent.Builder>() {
          @Override
          public DraftSubcomponent.Builder get() {
            return create();
          }

          public DraftSubcomponent.Builder create() {
            return new DraftInjectorBuilder();
          }
        };
    // Each get() constructs a new ActivityInjectorBuilder for the feature-package
    // ActivitySubcomponent.
    activityInjectorBuilder =
        new Provider<ActivitySubcomponent.Builder>() {
          @Override
          public ActivitySubcomponent.Builder get() {
            return create();
          }

          public ActivitySubcomponent.Builder create() {
            return new ActivityInjectorBuilder();
          }
        };
    // Each get() constructs a new FavoriteInjectorBuilder.
    favoriteInjectorBuilder =
        new Provider<FavoriteSubcomponent.Builder>() {
          @Override
          public FavoriteSubcomponent.Builder get() {
            return create();
          }

          public FavoriteSubcomponent.Builder create() {
            return new FavoriteInjectorBuilder();
          }
        };
    // Each get() constructs a new GuideInjectorBuilder.
    guideInjectorBuilder =
        new Provider<GuideSubcomponent.Builder>() {
          @Override
          public GuideSubcomponent.Builder get() {
            return create();
          }

          public GuideSubcomponent.Builder create() {
            return new GuideInjectorBuilder();
          }
        };
    // Each get() constructs a new WelcomeInjectorBuilder.
    welcomeInjectorBuilder =
        new Provider<WelcomeSubcomponent.Builder>() {
          @Override
          public WelcomeSubcomponent.Builder get() {
            return create();
          }

          public WelcomeSubcomponent.Builder create() {
            return new WelcomeInjectorBuilder();
          }
        };
    // Each get() constructs a new RecordInjectorBuilder.
    recordInjectorBuilder =
        new Provider<RecordSubcomponent.Builder>() {
          @Override
          public RecordSubcomponent.Builder get() {
            return create();
          }

          public RecordSubcomponent.Builder create() {
            return new RecordInjectorBuilder();
          }
        };
    // Each get() constructs a new SummaryInjectorBuilder.
    summaryInjectorBuilder =
        new Provider<SummarySubcomponent.Builder>() {
          @Override
          public SummarySubcomponent.Builder get() {
            return create();
          }

          public SummarySubcomponent.Builder create() {
            return new SummaryInjectorBuilder();
          }
        };
    // Each get() constructs a new BalanceInjectorBuilder.
    balanceInjectorBuilder =
        new Provider<BalanceSubcomponent.Builder>() {
          @Override
          public BalanceSubcomponent.Builder get() {
            return create();
          }

          public BalanceSubcomponent.Builder create() {
            return new BalanceInjectorBuilder();
          }
        };
    // Each get() constructs a new WithdrawInjectorBuilder.
    withdrawInjectorBuilder =
        new Provider<WithdrawSubcomponent.Builder>() {
          @Override
          public WithdrawSubcomponent.Builder get() {
            return create();
          }

          public WithdrawSubcomponent.Builder create() {
            return new WithdrawInjectorBuilder();
          }
        };
    // Each get() constructs a new RechargeInjectorBuilder.
    rechargeInjectorBuilder =
        new Provider<RechargeSubcomponent.Builder>() {
          @Override
          public RechargeSubcomponent.Builder get() {
            return create();
          }

          public RechargeSubcomponent.Builder create() {
            return new RechargeInjectorBuilder();
          }
        };
    // Each get() constructs a new CouponInjectorBuilder.
    couponInjectorBuilder =
        new Provider<CouponSubcomponent.Builder>() {
          @Override
          public CouponSubcomponent.Builder get() {
            return create();
          }

          public CouponSubcomponent.Builder create() {
            return new CouponInjectorBuilder();
          }
        };
    // Each get() constructs a new ServiceInjectorBuilder. This is the last provider assigned
    // before the module reference is copied.
    serviceInjectorBuilder =
        new Provider<ServiceSubcomponent.Builder>() {
          @Override
          public ServiceSubcomponent.Builder get() {
            return create();
          }

          public ServiceSubcomponent.Builder create() {
            return new ServiceInjectorBuilder();
          }
        };
    // This is the only statement that reads the builder argument. If builder is null, it throws
    // NullPointerException, but only after every provider above has already been assigned, so
    // those fields keep their new values while appModule is left unchanged.
    this.appModule = builder.appModule;
  }

}
