/*
 * Builds injectors that hand view-model factories to screens, all driven by one
 * FragmentViewModelModule. A builder first receives the module through module(...) or
 * setModule(...), which reject null. build() or buildInjector() then checks that a module was set
 * and passes the builder to the matching injector implementation. That constructor copies the
 * module reference out of the builder. From then on, inject(instance) asks the screen's view-model
 * factory class for a value built from the module and gives it to that screen's generated
 * MembersInjector. Calling build before setting a module throws an IllegalStateException.
 */
package cn.weldato.lightning.di;

import cn.weldato.lightning.component.fragment.QRCodeScanFragment;
import cn.weldato.lightning.component.ui.QRCodeScanFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.WebViewFragment;
import cn.weldato.lightning.component.ui.WebViewFragment_MembersInjector;
import cn.weldato.lightning.component.ui.book.BookmarkFragment;
import cn.weldato.lightning.component.ui.book.BookmarkFragment_MembersInjector;
import cn.weldato.lightning.component.ui.book.ChapterFragment;
import cn.weldato.lightning.component.ui.book.ChapterFragment_MembersInjector;
import cn.weldato.lightning.component.ui.book.DownloadFragment;
import cn.weldato.lightning.component.ui.book.DownloadFragment_MembersInjector;
import cn.weldato.lightning.component.ui.book.LoginFragment;
import cn.weldato.lightning.component.ui.book.LoginFragment_MembersInjector;
import cn.weldato.lightning.component.ui.book.ProfileFragment;
import cn.weldato.lightning.component.ui.book.ProfileFragment_MembersInjector;
import cn.weldato.lightning.component.ui.book.SearchFragment;
import cn.weldato.lightning.component.ui.book.SearchFragment_MembersInjector;
import cn.weldato.lightning.component.ui.settings.SettingsFragment;
import cn.weldato.lightning.component.ui.settings.SettingsFragment_MembersInjector;
import cn.weldato.lightning.component.ui.splash.SplashActivity;
import cn.weldato.lightning.component.ui.splash.SplashActivity_MembersInjector;
import cn.weldato.lightning.component.fragment2.PersonalCenterFragment;
import cn.weldato.lightning.component.ui.user.PersonalCenterFragment_MembersInjector;
import cn.weldato.lightning.component.fragment2.UserEditFragment;
import cn.weldato.lightning.component.ui.user.UserEditFragment_MembersInjector;
import cn.weldato.lightning.component.fragment2.VatEditFragment;
import cn.weldato.lightning.component.ui.user.VatEditFragment_MembersInjector;
import cn.weldato.lightning.component.ui.user.content.NoteFragment;
import cn.weldato.lightning.component.ui.user.content.NoteFragment_MembersInjector;
import cn.weldato.lightning.component.ui.user.content.ShareFragment;
import cn.weldato.lightning.component.ui.user.content.ShareFragment_MembersInjector;
import cn.weldato.lightning.component.ui.web.WebFragment;
import cn.weldato.lightning.component.ui.web.WebFragment_MembersInjector;
import cn.weldato.lightning.di.component.injector.BookmarkSubcomponent;
import cn.weldato.lightning.di.component.injector.CallbackInjector;
import cn.weldato.lightning.di.component.injector.ChapterSubcomponent;
import cn.weldato.lightning.di.component.injector.DownloadSubcomponent;
import cn.weldato.lightning.di.component.injector.FontSubcomponent;
import cn.weldato.lightning.di.component.injector.LoginSubcomponent;
import cn.weldato.lightning.di.component.injector.NoteSubcomponent;
import cn.weldato.lightning.di.component.injector.PersonalCenterFragmentSubcomponent;
import cn.weldato.lightning.di.component.injector.ProfileFragmentSubcomponent;
import cn.weldato.lightning.di.component.injector.QRCodeScanFragmentSubcomponent;
import cn.weldato.lightning.di.component.injector.SearchSubcomponent;
import cn.weldato.lightning.di.component.injector.SettingsSubcomponent;
import cn.weldato.lightning.di.component.injector.ShareSubcomponent;
import cn.weldato.lightning.di.component.injector.ShelfSubcomponent;
import cn.weldato.lightning.di.component.injector.SplashSubcomponent;
import cn.weldato.lightning.di.component.injector.ThemeSubcomponent;
import cn.weldato.lightning.di.component.injector.WebSubcomponent;
import cn.weldato.lightning.di.module.BookmarkFragmentViewModelFactory;
import cn.weldato.lightning.di.module.ChapterFragmentViewModelFactory;
import cn.weldato.lightning.di.module.DownloadFragmentViewModelFactory;
import cn.weldato.lightning.di2.FragmentViewModelModule;
import cn.weldato.lightning.di.module.LoginFragmentViewModelFactory;
import cn.weldato.lightning.di.module.NoteFragmentViewModelFactory;
import cn.weldato.lightning.di.module.PersonalCenterFragmentViewModelFactory;
import cn.weldato.lightning.di.module.ProfileFragmentViewModelFactory;
import cn.weldato.lightning.di.module.QRCodeScanFragmentViewModelFactory;
import cn.weldato.lightning.di.module.SearchFragmentViewModelFactory;
import cn.weldato.lightning.di.module.SettingsFragmentViewModelFactory;
import cn.weldato.lightning.di.module.ShareFragmentViewModelFactory;
import cn.weldato.lightning.di.module.SplashActivityViewModelFactory;
import cn.weldato.lightning.di.module.UserEditFragmentViewModelFactory;
import cn.weldato.lightning.di.module.VatEditFragmentViewModelFactory;
import cn.weldato.lightning.di.module.WebFragmentViewModelFactory;
import cn.weldato.lightning.di.module.WebViewFragmentViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * Only private non-static inner classes appear here. Each shown builder or injector can therefore
 * be created only from inside this component instance, and it carries an implicit reference to
 * that instance, although the shown code never reads it.
 */
public final class AppComponentImpl implements AppComponent {

  /**
   * Injects QRCodeScanFragment and is reached through QRCodeScanFragmentSubcomponent.
   * MainInjectorBuilder.build() constructs it only after the module check has passed.
   */
  private final class MainInjectorImpl implements QRCodeScanFragmentSubcomponent {
    /**
     * Set once by copyFrom during construction and never reassigned afterwards. It is non-null
     * whenever the injector came from build(), because build refuses a missing module.
     */
    private FragmentViewModelModule module;

    private MainInjectorImpl(MainInjectorBuilder builder) {
      // The module reference is copied rather than the builder being kept. A later setModule call
      // on the same builder does not change this injector, while a second build() gives a new
      // injector that uses the newer module.
      copyFrom(builder);
    }

    private void copyFrom(MainInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(QRCodeScanFragment instance) {
      // The instance returned by injectInstance is dropped. Callers see the effect only as fields
      // set on the object they passed in.
      injectInstance(instance);
    }

    private QRCodeScanFragment injectInstance(QRCodeScanFragment instance) {
      // Nothing is cached in the injector: the factory class is asked for a value on every inject
      // call. For example, injecting two QRCodeScanFragment objects calls
      // QRCodeScanFragmentViewModelFactory.create(module) twice, with the same module reference
      // both times.
      QRCodeScanFragment_MembersInjector.injectMembers(instance, QRCodeScanFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Unlike its neighbours, this injector targets an Activity, SplashActivity, yet it still takes
   * the same FragmentViewModelModule type that the fragment injectors use.
   */
  private final class SplashInjectorImpl implements SplashSubcomponent {
    private FragmentViewModelModule module;

    private SplashInjectorImpl(SplashInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(SplashInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(SplashActivity instance) {
      injectInstance(instance);
    }

    private SplashActivity injectInstance(SplashActivity instance) {
      // The SplashActivity members are filled from SplashActivityViewModelFactory.create(module).
      // Injection has to run before the activity reads those members, or it will find them unset.
      SplashActivity_MembersInjector.injectMembers(instance, SplashActivityViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Injects WebFragment through WebSubcomponent. ShelfInjectorImpl further down handles
   * WebViewFragment, which is a separate type.
   */
  private final class WebInjectorImpl implements WebSubcomponent {
    private FragmentViewModelModule module;

    private WebInjectorImpl(WebInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(WebInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(WebFragment instance) {
      injectInstance(instance);
    }

    private WebFragment injectInstance(WebFragment instance) {
      // WebFragment receives a value from WebFragmentViewModelFactory, built from this injector's
      // copied module.
      WebFragment_MembersInjector.injectMembers(instance, WebFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Built by SettingsInjectorBuilder, this injector fills SettingsFragment in the same
   * copy-then-inject pattern as the injectors above.
   */
  private final class SettingsInjectorImpl implements SettingsSubcomponent {
    private FragmentViewModelModule module;

    private SettingsInjectorImpl(SettingsInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(SettingsInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(SettingsFragment instance) {
      injectInstance(instance);
    }

    private SettingsFragment injectInstance(SettingsFragment instance) {
      // The factory call takes the module as its only input, so two SettingsFragment instances
      // injected here are given values derived from the same module object.
      SettingsFragment_MembersInjector.injectMembers(instance, SettingsFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Despite the class name, this injector implements PersonalCenterFragmentSubcomponent and
   * injects PersonalCenterFragment. ReaderInjectorBuilder is what creates it.
   */
  private final class ReaderInjectorImpl implements PersonalCenterFragmentSubcomponent {
    private FragmentViewModelModule module;

    private ReaderInjectorImpl(ReaderInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(ReaderInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(PersonalCenterFragment instance) {
      injectInstance(instance);
    }

    private PersonalCenterFragment injectInstance(PersonalCenterFragment instance) {
      // PersonalCenterFragment is imported from the fragment2 package, while its MembersInjector
      // comes from ui.user. Both imports must stay in step if either class moves.
      PersonalCenterFragment_MembersInjector.injectMembers(instance, PersonalCenterFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves ChapterFragment through ChapterSubcomponent. Its constructor runs only after
   * ChapterInjectorBuilder.build() has confirmed that the module is present.
   */
  private final class ChapterInjectorImpl implements ChapterSubcomponent {
    private FragmentViewModelModule module;

    private ChapterInjectorImpl(ChapterInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(ChapterInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ChapterFragment instance) {
      injectInstance(instance);
    }

    private ChapterFragment injectInstance(ChapterFragment instance) {
      // The chapter screen gets its factory value from ChapterFragmentViewModelFactory.create,
      // which is called again on every inject.
      ChapterFragment_MembersInjector.injectMembers(instance, ChapterFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves BookmarkFragment. Like the chapter injector, it keeps nothing but the module reference
   * it copied at construction.
   */
  private final class BookmarkInjectorImpl implements BookmarkSubcomponent {
    private FragmentViewModelModule module;

    private BookmarkInjectorImpl(BookmarkInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(BookmarkInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BookmarkFragment instance) {
      injectInstance(instance);
    }

    private BookmarkFragment injectInstance(BookmarkFragment instance) {
      BookmarkFragment_MembersInjector.injectMembers(instance, BookmarkFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves SearchFragment through SearchSubcomponent. It has no state beyond the module, so one
   * instance can inject many search fragments in turn.
   */
  private final class SearchInjectorImpl implements SearchSubcomponent {
    private FragmentViewModelModule module;

    private SearchInjectorImpl(SearchInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(SearchInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(SearchFragment instance) {
      injectInstance(instance);
    }

    private SearchFragment injectInstance(SearchFragment instance) {
      SearchFragment_MembersInjector.injectMembers(instance, SearchFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves DownloadFragment, with its module supplied by DownloadInjectorBuilder.
   */
  private final class DownloadInjectorImpl implements DownloadSubcomponent {
    private FragmentViewModelModule module;

    private DownloadInjectorImpl(DownloadInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(DownloadInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(DownloadFragment instance) {
      injectInstance(instance);
    }

    private DownloadFragment injectInstance(DownloadFragment instance) {
      // A module that was non-null at build time is passed unchanged into
      // DownloadFragmentViewModelFactory.create.
      DownloadFragment_MembersInjector.injectMembers(instance, DownloadFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves LoginFragment through LoginSubcomponent, created by LoginInjectorBuilder.build().
   */
  private final class LoginInjectorImpl implements LoginSubcomponent {
    private FragmentViewModelModule module;

    private LoginInjectorImpl(LoginInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(LoginInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(LoginFragment instance) {
      injectInstance(instance);
    }

    private LoginFragment injectInstance(LoginFragment instance) {
      // LoginFragment_MembersInjector receives the factory value directly. The injector keeps no
      // copy of it, so nothing here can be reused across calls.
      LoginFragment_MembersInjector.injectMembers(instance, LoginFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves ProfileFragment through ProfileFragmentSubcomponent, following the same
   * copy-then-inject steps as the injectors above.
   */
  private final class ProfileInjectorImpl implements ProfileFragmentSubcomponent {
    private FragmentViewModelModule module;

    private ProfileInjectorImpl(ProfileInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(ProfileInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectInstance(instance);
    }

    private ProfileFragment injectInstance(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectMembers(instance, ProfileFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Despite the class name, ShelfSubcomponent is wired here to inject WebViewFragment, using
   * WebViewFragmentViewModelFactory.
   */
  private final class ShelfInjectorImpl implements ShelfSubcomponent {
    private FragmentViewModelModule module;

    private ShelfInjectorImpl(ShelfInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(ShelfInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(WebViewFragment instance) {
      injectInstance(instance);
    }

    private WebViewFragment injectInstance(WebViewFragment instance) {
      // WebViewFragment is imported from component.fragment, while its MembersInjector comes from
      // component.ui. Renaming either class means updating this line and the matching import.
      WebViewFragment_MembersInjector.injectMembers(instance, WebViewFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves NoteFragment from the user content package, with its module copied from
   * NoteInjectorBuilder.
   */
  private final class NoteInjectorImpl implements NoteSubcomponent {
    private FragmentViewModelModule module;

    private NoteInjectorImpl(NoteInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(NoteInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(NoteFragment instance) {
      injectInstance(instance);
    }

    private NoteFragment injectInstance(NoteFragment instance) {
      NoteFragment_MembersInjector.injectMembers(instance, NoteFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Serves ShareFragment through ShareSubcomponent, built by ShareInjectorBuilder.
   */
  private final class ShareInjectorImpl implements ShareSubcomponent {
    private FragmentViewModelModule module;

    private ShareInjectorImpl(ShareInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(ShareInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ShareFragment instance) {
      injectInstance(instance);
    }

    private ShareFragment injectInstance(ShareFragment instance) {
      ShareFragment_MembersInjector.injectMembers(instance, ShareFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Despite the class name, ThemeSubcomponent is bound here to UserEditFragment and fills it from
   * UserEditFragmentViewModelFactory.
   */
  private final class ThemeInjectorImpl implements ThemeSubcomponent {
    private FragmentViewModelModule module;

    private ThemeInjectorImpl(ThemeInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(ThemeInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(UserEditFragment instance) {
      injectInstance(instance);
    }

    private UserEditFragment injectInstance(UserEditFragment instance) {
      // Passing a different fragment type to this inject method would not compile, because the
      // parameter is fixed to UserEditFragment.
      UserEditFragment_MembersInjector.injectMembers(instance, UserEditFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Despite the class name, FontSubcomponent is bound here to VatEditFragment, using
   * VatEditFragmentViewModelFactory.
   */
  private final class FontInjectorImpl implements FontSubcomponent {
    private FragmentViewModelModule module;

    private FontInjectorImpl(FontInjectorBuilder builder) {
      copyFrom(builder);
    }

    private void copyFrom(FontInjectorBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(VatEditFragment instance) {
      injectInstance(instance);
    }

    private VatEditFragment injectInstance(VatEditFragment instance) {
      // This is the last injector. It still follows the same pattern: it builds a factory value
      // from the module and hands it straight to the fragment's MembersInjector.
      VatEditFragment_MembersInjector.injectMembers(instance, VatEditFragmentViewModelFactory.create(module));
      return instance;
    }
  }

  /**
   * Builder for CallbackInjector. Its build() returns a CallbackInjectorImpl, constructed from
   * this builder in the same way as the injector builders below.
   */
  private final class CallbackInjectorBuilder extends CallbackInjector.Builder {
    /**
     * Stays null until setModule succeeds. build() reads it to decide whether to throw or to
     * construct the injector.
     */
    private FragmentViewModelModule module;

    @Override
    public CallbackInjector.Builder module(FragmentViewModelModule fragmentModule) {
      // Overrides the abstract builder method and routes through setModule. The null check and the
      // store therefore happen in one place, and callers get this same builder back for chaining.
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      // Returns the raw AndroidInjector type by delegating to build(), so a missing module fails
      // here with the same IllegalStateException.
      return build();
    }

    public CallbackInjector build() {
      // Calling build() without setting a module fails at this point. The error message is the
      // module's canonical class name, cn.weldato.lightning.di2.FragmentViewModelModule, followed
      // by " must be set".
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Passing this builder lets the injector copy the module. Calling build() again yields
      // another injector that shares the same module object.
      return new CallbackInjectorImpl(this);
    }

    public CallbackInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      // dagger.internal.Preconditions.checkNotNull throws a NullPointerException for null. A null
      // argument is therefore rejected here, and the previous value stays in place.
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builds MainInjectorImpl for QRCodeScanFragmentSubcomponent. It has the same two entry points,
   * module(...) and setModule(...), which store the same field.
   */
  private final class MainInjectorBuilder extends QRCodeScanFragmentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public QRCodeScanFragmentSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public QRCodeScanFragmentSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // This line is reached only when a module is present, so MainInjectorImpl never starts with
      // a null module.
      return new MainInjectorImpl(this);
    }

    public MainInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for the splash activity injector. Its module check and error message match those of
   * the fragment builders.
   */
  private final class SplashInjectorBuilder extends SplashSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public SplashSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public SplashSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // SplashInjectorImpl copies the module from this builder inside its constructor.
      return new SplashInjectorImpl(this);
    }

    public SplashInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for WebInjectorImpl. If setModule is called twice before build, only the second module
   * is kept.
   */
  private final class WebInjectorBuilder extends WebSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public WebSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public WebSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new WebInjectorImpl(this);
    }

    public WebInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for SettingsInjectorImpl. Through module(...), a successful call returns the builder
   * typed as SettingsSubcomponent.Builder.
   */
  private final class SettingsInjectorBuilder extends SettingsSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public SettingsSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public SettingsSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new SettingsInjectorImpl(this);
    }

    public SettingsInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Despite the class name, this builder serves PersonalCenterFragmentSubcomponent and returns a
   * ReaderInjectorImpl.
   */
  private final class ReaderInjectorBuilder extends PersonalCenterFragmentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public PersonalCenterFragmentSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public PersonalCenterFragmentSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // The PersonalCenterFragmentSubcomponent returned here is concretely the ReaderInjectorImpl
      // defined earlier in the class.
      return new ReaderInjectorImpl(this);
    }

    public ReaderInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for ChapterInjectorImpl, following the same check-then-construct order as the builders
   * above.
   */
  private final class ChapterInjectorBuilder extends ChapterSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ChapterSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public ChapterSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ChapterInjectorImpl(this);
    }

    public ChapterInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for BookmarkInjectorImpl. A builder that was never given a module cannot produce an
   * injector, because build() throws first.
   */
  private final class BookmarkInjectorBuilder extends BookmarkSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BookmarkSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public BookmarkSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BookmarkInjectorImpl(this);
    }

    public BookmarkInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for SearchInjectorImpl. The module value set here is what every injector built from it
   * later passes to SearchFragmentViewModelFactory.
   */
  private final class SearchInjectorBuilder extends SearchSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public SearchSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public SearchSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new SearchInjectorImpl(this);
    }

    public SearchInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for DownloadInjectorImpl, with the same null rejection in setModule and the same
   * missing-module check in build.
   */
  private final class DownloadInjectorBuilder extends DownloadSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public DownloadSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public DownloadSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new DownloadInjectorImpl(this);
    }

    public DownloadInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for LoginInjectorImpl. Its covariant setModule return type lets direct callers keep
   * the concrete builder type.
   */
  private final class LoginInjectorBuilder extends LoginSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public LoginSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public LoginSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new LoginInjectorImpl(this);
    }

    public LoginInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for ProfileInjectorImpl, matching ProfileFragmentSubcomponent.Builder.
   */
  private final class ProfileInjectorBuilder extends ProfileFragmentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ProfileFragmentSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public ProfileFragmentSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ProfileInjectorImpl(this);
    }

    public ProfileInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Despite the class name, this builder produces the injector that fills WebViewFragment, by way
   * of ShelfSubcomponent.
   */
  private final class ShelfInjectorBuilder extends ShelfSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ShelfSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public ShelfSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // ShelfInjectorImpl copies the module reference out of this builder, so later changes to
      // this builder do not reach that injector.
      return new ShelfInjectorImpl(this);
    }

    public ShelfInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for NoteInjectorImpl. Its build() fails with IllegalStateException when no module has
   * been set.
   */
  private final class NoteInjectorBuilder extends NoteSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public NoteSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public NoteSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new NoteInjectorImpl(this);
    }

    public NoteInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Builder for ShareInjectorImpl, which fills ShareFragment from ShareFragmentViewModelFactory.
   */
  private final class ShareInjectorBuilder extends ShareSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ShareSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public ShareSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ShareInjectorImpl(this);
    }

    public ShareInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Despite the class name, this builder leads to UserEditFragment injection through
   * ThemeInjectorImpl.
   */
  private final class ThemeInjectorBuilder extends ThemeSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ThemeSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public ThemeSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ThemeInjectorImpl(this);
    }

    public ThemeInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }

  /**
   * Despite the class name, this builder leads to VatEditFragment injection through
   * FontInjectorImpl.
   */
  private final class FontInjectorBuilder extends FontSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public FontSubcomponent.Builder module(FragmentViewModelModule fragmentModule) {
      return setModule(fragmentModule);
    }

    @Override
    public AndroidInjector buildInjector() {
      return build();
    }

    public FontSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Construction happens only after the module check, so FontInjectorImpl inherits a non-null
      // module.
      return new FontInjectorImpl(this);
    }

    public FontInjectorBuilder setModule(FragmentViewModelModule fragmentModule) {
      this.module = Preconditions.checkNotNull(fragmentModule);
      // Returning this allows chained calls such as setModule(m).build().
      return this;
    }
  }
}
