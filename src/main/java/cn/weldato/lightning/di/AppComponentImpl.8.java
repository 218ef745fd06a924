/*
 * Wires dependency injection for the app's screens: a top-level component holding an
 * ApplicationModule, plus one builder and one injector for each activity or fragment type. Each
 * builder receives a module through module(), rejects a null argument at once, and build() throws
 * IllegalStateException if module() was never called; otherwise it passes itself to the matching
 * injector's constructor. The injector copies the module from the builder once. Each inject call
 * then asks a static factory for a value from that module and hands it, with the target, to a
 * members injector that assigns it. Callers must call module() before build(), and build() before
 * inject().
 */
package cn.weldato.lightning.di;

import android.app.Application;
import cn.weldato.lightning.component.activity.BillingRecordActivity;
import cn.weldato.lightning.component.activity.BillingRecordActivity_MembersInjector;
import cn.weldato.lightning.component.activity.CommonActivity;
import cn.weldato.lightning.component.activity.CommonActivity_MembersInjector;
import cn.weldato.lightning.component.activity.CostDetailActivity;
import cn.weldato.lightning.component.activity.CostDetailActivity_MembersInjector;
import cn.weldato.lightning.component.activity.GatheringRecordActivity;
import cn.weldato.lightning.component.activity.GatheringRecordActivity_MembersInjector;
import cn.weldato.lightning.component.activity.GesturePasswordActivity;
import cn.weldato.lightning.component.activity.GesturePasswordActivity_MembersInjector;
import cn.weldato.lightning.component.activity.HomeActivity;
import cn.weldato.lightning.component.activity.HomeActivity_MembersInjector;
import cn.weldato.lightning.component.activity.ImportInvoiceActivity;
import cn.weldato.lightning.component.activity.ImportInvoiceActivity_MembersInjector;
import cn.weldato.lightning.component.activity.ManualRecognitionActivity;
import cn.weldato.lightning.component.activity.ManualRecognitionActivity_MembersInjector;
import cn.weldato.lightning.component.activity.MyCommonActivity;
import cn.weldato.lightning.component.activity.MyCommonActivity_MembersInjector;
import cn.weldato.lightning.component.activity.PayStatusActivity;
import cn.weldato.lightning.component.activity.PayStatusActivity_MembersInjector;
import cn.weldato.lightning.component.activity.SplashActivity;
import cn.weldato.lightning.component.activity.SplashActivity_MembersInjector;
import cn.weldato.lightning.component.fragment.FragmentInjectorHelper;
import cn.weldato.lightning.component.fragment.FragmentInstance;
import cn.weldato.lightning.component.fragment.ProfileFragment;
import cn.weldato.lightning.component.fragment.ProfileFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.chart.ChartView;
import cn.weldato.lightning.component.fragment.chart.ChartView_MembersInjector;
import cn.weldato.lightning.component.fragment.content.ContentFragment;
import cn.weldato.lightning.component.fragment.content.ContentFragment_MembersInjector;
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
import cn.weldato.lightning.di.component.fragment.ChartSubcomponent;
import cn.weldato.lightning.di.component.fragment.ContentSubcomponent;
import cn.weldato.lightning.di.component.fragment.FragmentSubcomponent;
import cn.weldato.lightning.di.component.fragment.ModuleSubcomponent;
import cn.weldato.lightning.di.component.fragment.ProfileSubcomponent;
import cn.weldato.lightning.di2.ActivityModule;
import cn.weldato.lightning.di.module.ActivityModule_ProvideBillingRecordFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideCommonFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideCostDetailFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideGatheringRecordFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideGesturePasswordFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideHomeFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideImportInvoiceFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideManualRecognitionFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideMyCommonFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvidePayStatusFactory;
import cn.weldato.lightning.di.module.ActivityModule_ProvideSplashFactory;
import cn.weldato.lightning.di2.ApplicationModule;
import cn.weldato.lightning.di2.FragmentViewModelModule;
import cn.weldato.lightning.di.module.FragmentViewModelModule_ProvideChartFactory;
import cn.weldato.lightning.di.module.FragmentViewModelModule_ProvideContentFactory;
import cn.weldato.lightning.di.module.FragmentViewModelModule_ProvideInstanceFactory;
import cn.weldato.lightning.di.module.FragmentViewModelModule_ProvideProfileFactory;
import dagger.internal.Preconditions;

/**
 * Dagger component implementation holding the builders and injectors of the
 * activity and fragment subcomponents.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {
  /**
   * Module held by the component, copied from the builder. The builder creates a default
   * ApplicationModule when none was supplied, so this is non-null once construction finishes.
   */
  private ApplicationModule appModule;

  /**
   * Only AppComponentBuilder.build() calls this constructor, and only after its own checks pass,
   * so the constructor just reads appModule from the builder.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    this.appModule = builder.appModule;
  }

  /**
   * Collects the Application and module before the component exists. Within this builder, only
   * build() assigns appModule, so each component built here gets a newly constructed
   * ApplicationModule.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private ApplicationModule appModule;

    /**
     * Required input. It stays null until application() is called, and build() rejects that state.
     */
    private Application application;

    /**
     * Rejects null immediately through Preconditions.checkNotNull, so a null Application fails
     * here with NullPointerException instead of later in build(). Returns this so calls can be
     * chained.
     */
    @Override
    public AppComponentBuilder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // The default module is filled in before the Application check runs. If that check then
      // throws, the default module stays on the builder and a later build() call reuses it.
      if (appModule == null) {
        this.appModule = new ApplicationModule();
      }
      // Example: creating a builder and calling build() without application() throws
      // IllegalStateException with the message "android.app.Application must be set", and no
      // component is created.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Hands over the builder itself so the private constructor can read its fields directly.
      return new AppComponentImpl(this);
    }
  }

  /**
   * Builder for the splash screen's subcomponent. The ten other ActivityModule builders below
   * follow the same contract and differ only in the subcomponent and injector types they use.
   */
  private final class SplashActivityInjectorBuilder extends SplashActivitySubcomponent.Builder {
    /**
     * Null until module() is called. build() treats null as a missing required module.
     */
    private ActivityModule module;

    /**
     * Stores the module and returns this. A null argument throws NullPointerException from
     * Preconditions.checkNotNull, so this call is the only way the field becomes non-null.
     */
    @Override
    public SplashActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SplashActivitySubcomponent build() {
      // Example: calling build() without module() throws IllegalStateException with the message
      // "cn.weldato.lightning.di2.ActivityModule must be set", and no injector is created.
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Because this builder is an inner class, the injector created here is also bound to the
      // enclosing AppComponentImpl instance.
      return new SplashActivityInjector(this);
    }
  }

  /**
   * Same contract as the splash builder. A module must be supplied before build(), which produces
   * a HomeActivityInjector.
   */
  private final class HomeActivityInjectorBuilder extends HomeActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public HomeActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public HomeActivitySubcomponent build() {
      // The check runs on every build() call, so one builder that already has a module can produce
      // several injectors that share that module.
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new HomeActivityInjector(this);
    }
  }

  /**
   * Builder for the CommonActivity subcomponent. module() is required, and build() returns a
   * CommonActivityInjector bound to it.
   */
  private final class CommonActivityInjectorBuilder extends CommonActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public CommonActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CommonActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new CommonActivityInjector(this);
    }
  }

  /**
   * Builder for the PayStatusActivity subcomponent. It has the same null rejection and
   * missing-module check as the others.
   */
  private final class PayStatusActivityInjectorBuilder extends PayStatusActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public PayStatusActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PayStatusActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new PayStatusActivityInjector(this);
    }
  }

  /**
   * Builder for the MyCommonActivity subcomponent. Calling module() again replaces the stored
   * module, and only the last value reaches the injector.
   */
  private final class MyCommonActivityInjectorBuilder extends MyCommonActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public MyCommonActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MyCommonActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new MyCommonActivityInjector(this);
    }
  }

  /**
   * Builder for the GatheringRecordActivity subcomponent. build() fails with IllegalStateException
   * if module() was skipped.
   */
  private final class GatheringRecordActivityInjectorBuilder extends GatheringRecordActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public GatheringRecordActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public GatheringRecordActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new GatheringRecordActivityInjector(this);
    }
  }

  /**
   * Builder for the BillingRecordActivity subcomponent. The module passed here is what its
   * injector later gives to the billing-record factory.
   */
  private final class BillingRecordActivityInjectorBuilder extends BillingRecordActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public BillingRecordActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public BillingRecordActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new BillingRecordActivityInjector(this);
    }
  }

  /**
   * Builder for the CostDetailActivity subcomponent. It follows the same module-then-build order
   * as the other activity builders.
   */
  private final class CostDetailActivityInjectorBuilder extends CostDetailActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public CostDetailActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public CostDetailActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new CostDetailActivityInjector(this);
    }
  }

  /**
   * Builder for the GesturePasswordActivity subcomponent. A null module is refused at module(),
   * and an unset module is refused at build().
   */
  private final class GesturePasswordActivityInjectorBuilder extends GesturePasswordActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public GesturePasswordActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public GesturePasswordActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new GesturePasswordActivityInjector(this);
    }
  }

  /**
   * Builder for the ImportInvoiceActivity subcomponent. It returns an
   * ImportInvoiceActivityInjector holding the supplied module.
   */
  private final class ImportInvoiceActivityInjectorBuilder extends ImportInvoiceActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public ImportInvoiceActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ImportInvoiceActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new ImportInvoiceActivityInjector(this);
    }
  }

  /**
   * Builder for the ManualRecognitionActivity subcomponent. It is the last of the ActivityModule
   * builders.
   */
  private final class ManualRecognitionActivityInjectorBuilder extends ManualRecognitionActivitySubcomponent.Builder {
    private ActivityModule module;

    @Override
    public ManualRecognitionActivityInjectorBuilder module(ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ManualRecognitionActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new ManualRecognitionActivityInjector(this);
    }
  }

  /**
   * Fragment-side builders take a FragmentViewModelModule instead of an ActivityModule. The
   * missing-module message then reads "cn.weldato.lightning.di2.FragmentViewModelModule must be
   * set".
   */
  private final class ProfileInjectorBuilder2 extends ProfileSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ProfileInjectorBuilder2 module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ProfileSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // The builder is passed whole, and ProfileInjector.initialize copies only its module field.
      return new ProfileInjector(this);
    }
  }

  /**
   * Builder for the ContentFragment subcomponent. It has the same FragmentViewModelModule contract
   * as the profile builder.
   */
  private final class ContentInjectorBuilder extends ContentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ContentInjectorBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ContentSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ContentInjector(this);
    }
  }

  /**
   * Builder for the chart subcomponent. Its injector targets ChartView rather than a fragment
   * class.
   */
  private final class ChartInjectorBuilder extends ChartSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ChartInjectorBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ChartSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ChartInjector(this);
    }
  }

  /**
   * Builder for the FragmentInstance subcomponent. Its injector uses FragmentInjectorHelper
   * instead of a generated members injector.
   */
  private final class FragmentInjectorBuilder extends FragmentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public FragmentInjectorBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FragmentSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new FragmentInjector(this);
    }
  }

  /**
   * Extends ModuleSubcomponent.Builder and takes a FragmentViewModelModule. build() applies the
   * same missing-module check and then returns a CallbackInjectorImpl constructed from this
   * builder.
   */
  private final class ActivityInjectorBuilder extends ModuleSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ActivityInjectorBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ModuleSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new CallbackInjectorImpl(this);
    }
  }

  /**
   * Subcomponent that injects SplashActivity instances. It keeps the module captured at build time
   * and reuses it for every inject call made on this instance.
   */
  private final class SplashActivityInjector implements SplashActivitySubcomponent {
    /**
     * Set once by initialize() and not reassigned afterwards. The builder has already guaranteed
     * it is non-null.
     */
    private ActivityModule module;

    /**
     * The constructor delegates to initialize(builder), so the field copy happens in one place.
     */
    private SplashActivityInjector(SplashActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    /**
     * Public entry point. It ignores the instance returned by injectInstance because the activity
     * is updated in place.
     */
    @Override
    public void inject(SplashActivity instance) {
      injectInstance(instance);
    }

    /**
     * Calls ActivityModule_ProvideSplashFactory.provide with the stored module on every injection,
     * then has SplashActivity_MembersInjector assign that value to the activity. It returns the
     * same instance.
     */
    private SplashActivity injectInstance(SplashActivity instance) {
      SplashActivity_MembersInjector.inject(instance, ActivityModule_ProvideSplashFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for HomeActivity. It has the same structure as the splash injector but draws its
   * value from ActivityModule_ProvideHomeFactory.
   */
  private final class HomeActivityInjector implements HomeActivitySubcomponent {
    private ActivityModule module;

    private HomeActivityInjector(HomeActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(HomeActivity instance) {
      injectInstance(instance);
    }

    /**
     * The factory is called for each injection, so two HomeActivity instances injected through
     * this subcomponent each trigger their own provide call on the same module.
     */
    private HomeActivity injectInstance(HomeActivity instance) {
      HomeActivity_MembersInjector.inject(instance, ActivityModule_ProvideHomeFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for CommonActivity, bound to the module captured by CommonActivityInjectorBuilder.
   */
  private final class CommonActivityInjector implements CommonActivitySubcomponent {
    private ActivityModule module;

    private CommonActivityInjector(CommonActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommonActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(CommonActivity instance) {
      injectInstance(instance);
    }

    /**
     * Obtains the value from ActivityModule_ProvideCommonFactory and gives it to
     * CommonActivity_MembersInjector to assign.
     */
    private CommonActivity injectInstance(CommonActivity instance) {
      CommonActivity_MembersInjector.inject(instance, ActivityModule_ProvideCommonFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for PayStatusActivity. The module reference is fixed for the lifetime of this
   * subcomponent.
   */
  private final class PayStatusActivityInjector implements PayStatusActivitySubcomponent {
    private ActivityModule module;

    private PayStatusActivityInjector(PayStatusActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PayStatusActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(PayStatusActivity instance) {
      injectInstance(instance);
    }

    /**
     * Provides through ActivityModule_ProvidePayStatusFactory, then assigns the value with
     * PayStatusActivity_MembersInjector.
     */
    private PayStatusActivity injectInstance(PayStatusActivity instance) {
      PayStatusActivity_MembersInjector.inject(instance, ActivityModule_ProvidePayStatusFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for MyCommonActivity, built only by MyCommonActivityInjectorBuilder.build().
   */
  private final class MyCommonActivityInjector implements MyCommonActivitySubcomponent {
    private ActivityModule module;

    private MyCommonActivityInjector(MyCommonActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyCommonActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(MyCommonActivity instance) {
      injectInstance(instance);
    }

    /**
     * The value comes from ActivityModule_ProvideMyCommonFactory and goes into the activity
     * through MyCommonActivity_MembersInjector.
     */
    private MyCommonActivity injectInstance(MyCommonActivity instance) {
      MyCommonActivity_MembersInjector.inject(instance, ActivityModule_ProvideMyCommonFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for GatheringRecordActivity, holding the module from its builder.
   */
  private final class GatheringRecordActivityInjector implements GatheringRecordActivitySubcomponent {
    private ActivityModule module;

    private GatheringRecordActivityInjector(GatheringRecordActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GatheringRecordActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(GatheringRecordActivity instance) {
      injectInstance(instance);
    }

    /**
     * Requests the value from ActivityModule_ProvideGatheringRecordFactory before handing it to
     * the members injector. Provide runs first, so if it throws, the activity is left unassigned.
     */
    private GatheringRecordActivity injectInstance(GatheringRecordActivity instance) {
      GatheringRecordActivity_MembersInjector.inject(instance,
          ActivityModule_ProvideGatheringRecordFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for BillingRecordActivity, holding the module from its builder.
   */
  private final class BillingRecordActivityInjector implements BillingRecordActivitySubcomponent {
    private ActivityModule module;

    private BillingRecordActivityInjector(BillingRecordActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BillingRecordActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BillingRecordActivity instance) {
      injectInstance(instance);
    }

    /**
     * Uses ActivityModule_ProvideBillingRecordFactory as the source and
     * BillingRecordActivity_MembersInjector to assign the result.
     */
    private BillingRecordActivity injectInstance(BillingRecordActivity instance) {
      BillingRecordActivity_MembersInjector.inject(instance,
          ActivityModule_ProvideBillingRecordFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for CostDetailActivity, holding the module from its builder.
   */
  private final class CostDetailActivityInjector implements CostDetailActivitySubcomponent {
    private ActivityModule module;

    private CostDetailActivityInjector(CostDetailActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CostDetailActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(CostDetailActivity instance) {
      injectInstance(instance);
    }

    /**
     * Provides through ActivityModule_ProvideCostDetailFactory and assigns with
     * CostDetailActivity_MembersInjector.
     */
    private CostDetailActivity injectInstance(CostDetailActivity instance) {
      CostDetailActivity_MembersInjector.inject(instance, ActivityModule_ProvideCostDetailFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for GesturePasswordActivity, holding the module from its builder.
   */
  private final class GesturePasswordActivityInjector implements GesturePasswordActivitySubcomponent {
    private ActivityModule module;

    private GesturePasswordActivityInjector(GesturePasswordActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GesturePasswordActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(GesturePasswordActivity instance) {
      injectInstance(instance);
    }

    /**
     * Gets the value from ActivityModule_ProvideGesturePasswordFactory, then assigns it through
     * GesturePasswordActivity_MembersInjector.
     */
    private GesturePasswordActivity injectInstance(GesturePasswordActivity instance) {
      GesturePasswordActivity_MembersInjector.inject(instance,
          ActivityModule_ProvideGesturePasswordFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for ImportInvoiceActivity, holding the module from its builder.
   */
  private final class ImportInvoiceActivityInjector implements ImportInvoiceActivitySubcomponent {
    private ActivityModule module;

    private ImportInvoiceActivityInjector(ImportInvoiceActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ImportInvoiceActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ImportInvoiceActivity instance) {
      injectInstance(instance);
    }

    /**
     * Uses ActivityModule_ProvideImportInvoiceFactory for the value and
     * ImportInvoiceActivity_MembersInjector for the assignment.
     */
    private ImportInvoiceActivity injectInstance(ImportInvoiceActivity instance) {
      ImportInvoiceActivity_MembersInjector.inject(instance,
          ActivityModule_ProvideImportInvoiceFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for ManualRecognitionActivity, holding the module from its builder.
   */
  private final class ManualRecognitionActivityInjector implements ManualRecognitionActivitySubcomponent {
    private ActivityModule module;

    private ManualRecognitionActivityInjector(ManualRecognitionActivityInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ManualRecognitionActivityInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ManualRecognitionActivity instance) {
      injectInstance(instance);
    }

    /**
     * Provides through ActivityModule_ProvideManualRecognitionFactory and assigns with
     * ManualRecognitionActivity_MembersInjector.
     */
    private ManualRecognitionActivity injectInstance(ManualRecognitionActivity instance) {
      ManualRecognitionActivity_MembersInjector.inject(instance,
          ActivityModule_ProvideManualRecognitionFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for ProfileFragment. It stores a FragmentViewModelModule instead of an ActivityModule
   * but follows the same initialize-then-inject flow.
   */
  private final class ProfileInjector implements ProfileSubcomponent {
    private FragmentViewModelModule module;

    private ProfileInjector(ProfileInjectorBuilder2 builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileInjectorBuilder2 builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectInstance(instance);
    }

    /**
     * Asks FragmentViewModelModule_ProvideProfileFactory for a value from the stored module each
     * time and assigns it with ProfileFragment_MembersInjector.
     */
    private ProfileFragment injectInstance(ProfileFragment instance) {
      ProfileFragment_MembersInjector.inject(instance, FragmentViewModelModule_ProvideProfileFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for ContentFragment, bound to the module from ContentInjectorBuilder.
   */
  private final class ContentInjector implements ContentSubcomponent {
    private FragmentViewModelModule module;

    private ContentInjector(ContentInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContentInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ContentFragment instance) {
      injectInstance(instance);
    }

    /**
     * Draws from FragmentViewModelModule_ProvideContentFactory and assigns with
     * ContentFragment_MembersInjector.
     */
    private ContentFragment injectInstance(ContentFragment instance) {
      ContentFragment_MembersInjector.inject(instance, FragmentViewModelModule_ProvideContentFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for ChartView. It uses the same fragment module type even though its target is a view
   * class.
   */
  private final class ChartInjector implements ChartSubcomponent {
    private FragmentViewModelModule module;

    private ChartInjector(ChartInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChartInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ChartView instance) {
      injectInstance(instance);
    }

    /**
     * Provides through FragmentViewModelModule_ProvideChartFactory and assigns the result with
     * ChartView_MembersInjector.
     */
    private ChartView injectInstance(ChartView instance) {
      ChartView_MembersInjector.inject(instance, FragmentViewModelModule_ProvideChartFactory.provide(module));
      return instance;
    }
  }

  /**
   * Injector for FragmentInstance, bound to the module from FragmentInjectorBuilder.
   */
  private final class FragmentInjector implements FragmentSubcomponent {
    private FragmentViewModelModule module;

    private FragmentInjector(FragmentInjectorBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(FragmentInstance instance) {
      injectInstance(instance);
    }

    /**
     * Unlike the other injectors, assignment goes through FragmentInjectorHelper.inject, fed by
     * FragmentViewModelModule_ProvideInstanceFactory with the stored module.
     */
    private FragmentInstance injectInstance(FragmentInstance instance) {
      FragmentInjectorHelper.inject(instance, FragmentViewModelModule_ProvideInstanceFactory.provide(module));
      return instance;
    }
  }
}
