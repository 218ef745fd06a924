/*
 * Pairs each subcomponent builder with an injector class: the builder collects one
 * FragmentViewModelModule, and build() turns it into an injector that keeps that module for its
 * whole life. Control runs from module() or setModule(), which store the argument, to build() or
 * build2(), which refuse to go on while the field is still null, and then to a private constructor
 * that copies the builder's field. Each inject(page) call then asks a Provide...Factory for a
 * value built from the stored module and passes it, with the page, to the matching
 * ...PageInjector. Builders and injectors share only the module reference copied at build time, so
 * the module must be set before any build call.
 */
package cn.weldato.lightning.di;

// Builders and injector implementations for the subcomponents that are created from a FragmentViewModelModule.
public final class AppComponentImpl implements AppComponent {

  /**
   * Builds the activity-level subcomponent; unlike the other builders here, its build() returns a
   * CallbackInjectorImpl created from this builder.
   */
  private final class ActivityInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.ActivitySubcomponent.Builder {
    /**
     * Stays null until module() or setModule() is called; build() checks it before creating
     * anything.
     */
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    /**
     * Interface-facing setter: forwards to setModule so both entry points store the value the same
     * way, and returns this builder for chaining.
     */
    @Override
    public cn.weldato.lightning.di.component.subcomponent.ActivitySubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    /**
     * Second build entry point, typed to the dagger.android.c return type; because it delegates to
     * build(), the missing-module check applies here as well.
     */
    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.ActivitySubcomponent build() {
      // Guard for building before a module is supplied: for example, new
      // ActivityInjectorBuilder().build() stops here with IllegalStateException instead of
      // returning an object.
      if (module == null) {
        // The message is the module class's canonical name followed by " must be set", so the
        // failure names the missing input.
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Passes the whole builder rather than just the module, leaving the created object to read
      // what it needs from this builder's fields.
      return new CallbackInjectorImpl(this);
    }

    /**
     * Stores the module after routing it through dagger.internal.e.a and returns this builder;
     * calling it again replaces the earlier value.
     */
    public ActivityInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for DialogPage: it holds the module taken from its builder and uses that module on
   * every inject call.
   */
  private final class DialogInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.DialogSubcomponent {
    /**
     * Assigned once in initialize and never reassigned, so one instance always injects from the
     * same module.
     */
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    /**
     * Private, yet reachable from DialogInjectorBuilder because both are nested in
     * AppComponentImpl; build() is the only caller shown, and it runs after its null check.
     */
    private DialogInjectorImpl(DialogInjectorBuilder builder) {
      initialize(builder);
    }

    /**
     * Copies the builder's current reference; if builder.module is reassigned later, this
     * instance's field stays as it was.
     */
    private void initialize(DialogInjectorBuilder builder) {
      module = builder.module;
    }

    /**
     * Delegates to injectDialogPage and discards its return value, because the interface method is
     * void.
     */
    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.DialogPage page) {injectDialogPage(page);}

    /**
     * Returns the same instance it was given, not a new page.
     */
    private cn.weldato.lightning.component.ui.fragment.DialogPage injectDialogPage(
        cn.weldato.lightning.component.ui.fragment.DialogPage instance) {
      // provide(module) runs on every call, so injecting two pages asks the factory twice; nothing
      // is cached in this class.
      cn.weldato.lightning.component.ui.fragment.DialogPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideDialogFactory.provide(module));
      return instance;
    }
  }

  /**
   * Same contract as the activity builder, except that build() yields a DialogInjectorImpl that
   * keeps the stored module.
   */
  private final class DialogInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.DialogSubcomponent.Builder {
    /**
     * Null until set; read by build() for the check and by DialogInjectorImpl.initialize for the
     * copy.
     */
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.DialogSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    /**
     * Delegates to build(), so a builder with no module fails the same way through either entry
     * point.
     */
    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.DialogSubcomponent build() {
      // For example, calling build() on a fresh DialogInjectorBuilder throws here;
      // setModule(m).build() passes the check and continues.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Hands over the builder; the constructor copies its module field, which the check above has
      // just shown to be non-null.
      return new DialogInjectorImpl(this);
    }

    /**
     * Returns this, so setModule(m).build() works as one expression; one builder can produce
     * several injectors that share the stored module.
     */
    public DialogInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for FragmentPage, built only by FragmentInjectorBuilder with a module already
   * present.
   */
  private final class FragmentInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.FragmentSubcomponent {
    /**
     * Copied from the builder at construction; this is the only state the injector keeps.
     */
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private FragmentInjectorImpl(FragmentInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(FragmentInjectorBuilder builder) {
      // Reads builder.module at this moment only, so the injector's state is fixed when build()
      // runs.
      module = builder.module;
    }

    /**
     * Public entry point of the subcomponent; the page is filled in place and nothing is returned.
     */
    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.FragmentPage page) {injectFragmentPage(page);}

    private cn.weldato.lightning.component.ui.fragment.FragmentPage injectFragmentPage(
        cn.weldato.lightning.component.ui.fragment.FragmentPage instance) {
      // Order matters: the factory value is computed first from the stored module, then passed
      // with the page to FragmentPageInjector.inject.
      cn.weldato.lightning.component.ui.fragment.FragmentPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideFragmentFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for FragmentSubcomponent; it holds the single required input until build() is called.
   */
  private final class FragmentInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.FragmentSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.FragmentSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    /**
     * Kept in step with build(): both paths share the null check and return a
     * FragmentInjectorImpl.
     */
    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.FragmentSubcomponent build() {
      // Rejects a build with no module, so every FragmentInjectorImpl starts with a non-null
      // field.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new injector, so two build() calls give two objects holding the same
      // module reference.
      return new FragmentInjectorImpl(this);
    }

    public FragmentInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      // The value passed in goes through dagger.internal.e.a before being stored; build() then
      // sees whatever that call returned.
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for AdapterPage from the fragment.child package; it follows the same copy-then-inject
   * pattern as its siblings.
   */
  private final class AdapterInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.AdapterSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private AdapterInjectorImpl(AdapterInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(AdapterInjectorBuilder builder) {
      // Captures the module once; later changes to the builder do not reach this instance.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.child.AdapterPage page) {injectAdapterPage(page);}

    private cn.weldato.lightning.component.ui.fragment.child.AdapterPage injectAdapterPage(
        cn.weldato.lightning.component.ui.fragment.child.AdapterPage instance) {
      // AdapterPageInjector receives the page together with a fresh provide(module) result for
      // each inject call.
      cn.weldato.lightning.component.ui.fragment.child.AdapterPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideAdapterFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for AdapterSubcomponent; module() and setModule() store the same field, so either may
   * be used before build().
   */
  private final class AdapterInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.AdapterSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.AdapterSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.AdapterSubcomponent build() {
      // A builder used with no setter call fails here rather than creating an injector.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new AdapterInjectorImpl(this);
    }

    public AdapterInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      // Returning this lets module(m) return the builder typed as AdapterSubcomponent.Builder
      // while setModule keeps the concrete type.
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for ViewPage, holding the module it was built with.
   */
  private final class ViewInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.ViewSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private ViewInjectorImpl(ViewInjectorBuilder builder) {
      // Construction only copies state; no factory is called until inject runs.
      initialize(builder);
    }

    private void initialize(ViewInjectorBuilder builder) {
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.ViewPage page) {injectViewPage(page);}

    private cn.weldato.lightning.component.ui.fragment.ViewPage injectViewPage(
        cn.weldato.lightning.component.ui.fragment.ViewPage instance) {
      // The page is returned unchanged in identity after ViewPageInjector.inject has been given
      // the provided value.
      cn.weldato.lightning.component.ui.fragment.ViewPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideViewFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for ViewSubcomponent; build() and build2() both require a module first.
   */
  private final class ViewInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.ViewSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.ViewSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.ViewSubcomponent build() {
      // Fails fast when the module is missing, for example on new ViewInjectorBuilder().build().
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ViewInjectorImpl(this);
    }

    /**
     * Calling this twice keeps only the second value; injectors already built keep the first.
     */
    public ViewInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for ItemPage; each inject call uses the module stored at build time.
   */
  private final class ItemInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.ItemSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private ItemInjectorImpl(ItemInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(ItemInjectorBuilder builder) {
      // Plain field copy from the builder, safe to rely on because build() checked it was
      // non-null.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.ItemPage page) {injectItemPage(page);}

    private cn.weldato.lightning.component.ui.fragment.ItemPage injectItemPage(
        cn.weldato.lightning.component.ui.fragment.ItemPage instance) {
      // Trace: new ItemInjectorBuilder().setModule(m).build().inject(p) stores a value from m,
      // then hands p and ProvideItemFactory.provide of that value to ItemPageInjector.inject.
      cn.weldato.lightning.component.ui.fragment.ItemPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideItemFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for ItemSubcomponent with the same single-module requirement.
   */
  private final class ItemInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.ItemSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.ItemSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.ItemSubcomponent build() {
      // Guard that keeps ItemInjectorImpl from ever being built around a null module.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ItemInjectorImpl(this);
    }

    /**
     * Chainable setter; the stored value is what the next build() copies into the injector.
     */
    public ItemInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for MessagePage, following the same pattern of copying the module and then injecting.
   */
  private final class MessageInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.MessageSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private MessageInjectorImpl(MessageInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(MessageInjectorBuilder builder) {
      // The only initialization step; the injector has no other fields to fill.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.MessagePage page) {injectMessagePage(page);}

    private cn.weldato.lightning.component.ui.fragment.MessagePage injectMessagePage(
        cn.weldato.lightning.component.ui.fragment.MessagePage instance) {
      // No caching: each page injected asks ProvideMessageFactory again with the same module.
      cn.weldato.lightning.component.ui.fragment.MessagePageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideMessageFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for MessageSubcomponent; one builder may serve several build() calls.
   */
  private final class MessageInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.MessageSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.MessageSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.MessageSubcomponent build() {
      if (module == null) {
        // Missing-module check, shared by build2 because build2 calls build.
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new MessageInjectorImpl(this);
    }

    public MessageInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      // Replaces any earlier module; injectors built before this call keep the old reference.
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for HolderPage, built only after HolderInjectorBuilder has confirmed a module is set.
   */
  private final class HolderInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.HolderSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private HolderInjectorImpl(HolderInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(HolderInjectorBuilder builder) {
      // Snapshot of the builder's module taken during construction.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.HolderPage page) {injectHolderPage(page);}

    private cn.weldato.lightning.component.ui.fragment.HolderPage injectHolderPage(
        cn.weldato.lightning.component.ui.fragment.HolderPage instance) {
      // The provided value depends only on the stored module, so repeated calls on one injector
      // use the same input.
      cn.weldato.lightning.component.ui.fragment.HolderPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideHolderFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for HolderSubcomponent; set the module before calling either build method.
   */
  private final class HolderInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.HolderSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.HolderSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.HolderSubcomponent build() {
      // For example, build() with no earlier module(m) or setModule(m) call throws
      // IllegalStateException here.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new HolderInjectorImpl(this);
    }

    /**
     * Returns this, so the setter and build() can be chained in one expression.
     */
    public HolderInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for LabelPage; its state is one module reference fixed at build time.
   */
  private final class LabelInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.LabelSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private LabelInjectorImpl(LabelInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(LabelInjectorBuilder builder) {
      // Copies the reference, not the builder, so the injector keeps no link to builder state.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.fragment.LabelPage page) {injectLabelPage(page);}

    private cn.weldato.lightning.component.ui.fragment.LabelPage injectLabelPage(
        cn.weldato.lightning.component.ui.fragment.LabelPage instance) {
      // ProvideLabelFactory.provide is called before LabelPageInjector.inject, since its result is
      // an argument of that call.
      cn.weldato.lightning.component.ui.fragment.LabelPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideLabelFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for LabelSubcomponent with the same build contract as the others in this class.
   */
  private final class LabelInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.LabelSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.LabelSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.LabelSubcomponent build() {
      // Ensures LabelInjectorImpl never starts with a null module.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new LabelInjectorImpl(this);
    }

    public LabelInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      // Stores the result of dagger.internal.e.a, so build() checks that result and not the raw
      // argument.
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for HelperPage from the tab package; it keeps the module it was built with.
   */
  private final class HelperInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.HelperSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private HelperInjectorImpl(HelperInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(HelperInjectorBuilder builder) {
      // Field is fixed from here on; nothing in this class writes it again.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.tab.HelperPage page) {injectHelperPage(page);}

    private cn.weldato.lightning.component.ui.tab.HelperPage injectHelperPage(
        cn.weldato.lightning.component.ui.tab.HelperPage instance) {
      // Every inject call makes a new factory request with the stored module.
      cn.weldato.lightning.component.ui.tab.HelperPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideHelperFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for HelperSubcomponent; module() and setModule() are interchangeable.
   */
  private final class HelperInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.HelperSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.HelperSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    /**
     * Delegates to build(), so both entry points share the check and the result type.
     */
    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.HelperSubcomponent build() {
      // Reached when no setter was called; the exception stops construction of HelperInjectorImpl.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new HelperInjectorImpl(this);
    }

    public HelperInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for ChartPage, built from a ChartInjectorBuilder that has a module.
   */
  private final class ChartInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.ChartSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private ChartInjectorImpl(ChartInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(ChartInjectorBuilder builder) {
      // Single copy during construction; a later change on the builder leaves this instance
      // untouched.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.tab.ChartPage page) {injectChartPage(page);}

    private cn.weldato.lightning.component.ui.tab.ChartPage injectChartPage(
        cn.weldato.lightning.component.ui.tab.ChartPage instance) {
      // The page goes to ChartPageInjector together with ProvideChartFactory's value for the
      // stored module.
      cn.weldato.lightning.component.ui.tab.ChartPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideChartFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for ChartSubcomponent; the module field is its only state.
   */
  private final class ChartInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.ChartSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.ChartSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.ChartSubcomponent build() {
      // A null field here means neither setter ran; build() throws rather than return an injector.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ChartInjectorImpl(this);
    }

    /**
     * Returns this builder for chaining; each later build() copies the current value.
     */
    public ChartInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for CategoryPage from the page package, following the same module-holding pattern.
   */
  private final class CategoryInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.CategorySubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private CategoryInjectorImpl(CategoryInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(CategoryInjectorBuilder builder) {
      // Copies the already-checked module from the builder.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.page.CategoryPage page) {injectCategoryPage(page);}

    private cn.weldato.lightning.component.ui.page.CategoryPage injectCategoryPage(
        cn.weldato.lightning.component.ui.page.CategoryPage instance) {
      // Computes the provided value for the stored module on each call, then injects it into the
      // given page.
      cn.weldato.lightning.component.ui.page.CategoryPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideCategoryFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for CategorySubcomponent; set the module first, then build.
   */
  private final class CategoryInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.CategorySubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.CategorySubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.CategorySubcomponent build() {
      // For example, new CategoryInjectorBuilder().build2() ends here too, because build2
      // delegates to build.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new CategoryInjectorImpl(this);
    }

    /**
     * Overwrites any previous module; the value kept is the result of dagger.internal.e.a.
     */
    public CategoryInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for ServicePage in the tab package, holding one module reference.
   */
  private final class ServiceInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.ServiceSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private ServiceInjectorImpl(ServiceInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(ServiceInjectorBuilder builder) {
      // Fixed at construction; this class has no setter for it.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.tab.ServicePage page) {injectServicePage(page);}

    private cn.weldato.lightning.component.ui.tab.ServicePage injectServicePage(
        cn.weldato.lightning.component.ui.tab.ServicePage instance) {
      // ServicePageInjector gets the page and a freshly requested factory value each time.
      cn.weldato.lightning.component.ui.tab.ServicePageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideServiceFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for ServiceSubcomponent, with the same required-module rule as the other builders.
   */
  private final class ServiceInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.ServiceSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.ServiceSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    /**
     * Same result as build(), including the exception when the module is missing.
     */
    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.ServiceSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ServiceInjectorImpl(this);
    }

    public ServiceInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      // Chainable setter; what it stores is copied by ServiceInjectorImpl when build() runs.
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for BasePage in the tab package; it stores the module from its builder.
   */
  private final class BaseInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.BaseSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private BaseInjectorImpl(BaseInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(BaseInjectorBuilder builder) {
      // Reads the builder once; the injector never looks at the builder again.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.tab.BasePage page) {injectBasePage(page);}

    private cn.weldato.lightning.component.ui.tab.BasePage injectBasePage(
        cn.weldato.lightning.component.ui.tab.BasePage instance) {
      // Calls ProvideBaseFactory.provide with the stored module, then BasePageInjector.inject with
      // that value and the page.
      cn.weldato.lightning.component.ui.tab.BasePageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideBaseFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for BaseSubcomponent; a module is required before build.
   */
  private final class BaseInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.BaseSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.BaseSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.BaseSubcomponent build() {
      // Prevents creating BaseInjectorImpl with no module.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseInjectorImpl(this);
    }

    /**
     * Returns this so setModule(m).build() can be written in one expression.
     */
    public BaseInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for ListPage from the page package, holding the module given at build time.
   */
  private final class ListInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.ListSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private ListInjectorImpl(ListInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(ListInjectorBuilder builder) {
      // One-time copy; later builder changes do not reach this field.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.page.ListPage page) {injectListPage(page);}

    private cn.weldato.lightning.component.ui.page.ListPage injectListPage(
        cn.weldato.lightning.component.ui.page.ListPage instance) {
      // No state changes here: the page is injected in place and returned.
      cn.weldato.lightning.component.ui.page.ListPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideListFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for ListSubcomponent; its single field must be set before building.
   */
  private final class ListInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.ListSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.ListSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.ListSubcomponent build() {
      // Thrown when build() or build2() is called on a builder whose module was never set.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ListInjectorImpl(this);
    }

    /**
     * Replacing the module affects only injectors built after this call.
     */
    public ListInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for EffectPage in the page package, following the same copy-and-inject pattern.
   */
  private final class EffectInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.EffectSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private EffectInjectorImpl(EffectInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(EffectInjectorBuilder builder) {
      // The module is copied here and not reassigned anywhere else in this class.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.page.EffectPage page) {injectEffectPage(page);}

    private cn.weldato.lightning.component.ui.page.EffectPage injectEffectPage(
        cn.weldato.lightning.component.ui.page.EffectPage instance) {
      // A fresh ProvideEffectFactory result is passed on every inject, with the stored module as
      // the only input.
      cn.weldato.lightning.component.ui.page.EffectPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideEffectFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for EffectSubcomponent; either setter may supply the module.
   */
  private final class EffectInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.EffectSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.EffectSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.EffectSubcomponent build() {
      // Check that guarantees EffectInjectorImpl always receives a module.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new EffectInjectorImpl(this);
    }

    /**
     * Stores the value after dagger.internal.e.a and returns this for chaining.
     */
    public EffectInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }

  /**
   * Injector for InfoPage, holding the module fixed at build time.
   */
  private final class InfoInjectorImpl implements cn.weldato.lightning.di.component.subcomponent.InfoSubcomponent {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    private InfoInjectorImpl(InfoInjectorBuilder builder) {
      initialize(builder);
    }

    private void initialize(InfoInjectorBuilder builder) {
      // Copies the builder's module during construction, the only point where the field is
      // written.
      module = builder.module;
    }

    @Override
    public void inject(cn.weldato.lightning.component.ui.page.InfoPage page) {injectInfoPage(page);}

    private cn.weldato.lightning.component.ui.page.InfoPage injectInfoPage(
        cn.weldato.lightning.component.ui.page.InfoPage instance) {
      // Trace: for an injector built from module m, inject(p) sends p and
      // ProvideInfoFactory.provide(m) to InfoPageInjector.inject.
      cn.weldato.lightning.component.ui.page.InfoPageInjector.inject(instance, cn.weldato.lightning.di.module.ProvideInfoFactory.provide(module));
      return instance;
    }
  }

  /**
   * Builder for InfoSubcomponent, with the same set-then-build order as every builder in this
   * class.
   */
  private final class InfoInjectorBuilder extends cn.weldato.lightning.di.component.subcomponent.InfoSubcomponent.Builder {
    private cn.weldato.lightning.di2.FragmentViewModelModule module;

    @Override
    public cn.weldato.lightning.di.component.subcomponent.InfoSubcomponent.Builder module(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {return setModule(module);}

    @Override
    public dagger.android.c build2() {return build();}

    public cn.weldato.lightning.di.component.subcomponent.InfoSubcomponent build() {
      // Example: new InfoInjectorBuilder().build() throws here, while setModule(m).build() returns
      // a new InfoInjectorImpl.
      if (module == null) {
        throw new IllegalStateException(cn.weldato.lightning.di2.FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new InfoInjectorImpl(this);
    }

    /**
     * Returns this builder; repeated calls overwrite the module and do not change injectors
     * already built.
     */
    public InfoInjectorBuilder setModule(
        cn.weldato.lightning.di2.FragmentViewModelModule module) {
      this.module = dagger.internal.e.a(module);
      return this;
    }
  }
}
