/*
 * Wires dependencies into the App and into many screen types, using the builder-and-injector
 * pattern of Dagger's Android support. inject(App) gives the App an activity injector, a fragment
 * injector and an app-level dependency made from appModule. Each screen type has a builder that
 * stores a non-null FragmentViewModelModule through module or setModule, and then build or create
 * turns it into an injector; calling create first throws IllegalStateException. Each injector
 * copies that module reference when it is constructed. On each inject call it asks the matching
 * dependency provider for a value and passes it to the screen's static injector.
 */
package cn.weldato.lightning.di;

import cn.weldato.lightning.application.App;
import cn.weldato.lightning.application.AppInjector;
import cn.weldato.lightning.component.ui.HolderScreen;
import cn.weldato.lightning.component.ui.HolderScreenInjector;
import cn.weldato.lightning.component.ui.ListenerScreen;
import cn.weldato.lightning.component.ui.ListenerScreenInjector;
import cn.weldato.lightning.component.ui.MainScreen;
import cn.weldato.lightning.component.ui.MainScreenInjector;
import cn.weldato.lightning.component.ui.ReceiverFactoryScreen;
import cn.weldato.lightning.component.ui.ReceiverFactoryScreenInjector;
import cn.weldato.lightning.component.ui.ReceiverScreen;
import cn.weldato.lightning.component.ui.ReceiverScreenInjector;
import cn.weldato.lightning.component.ui.RecordScreen;
import cn.weldato.lightning.component.ui.RecordScreenInjector;
import cn.weldato.lightning.component.ui.ViewScreen;
import cn.weldato.lightning.component.ui.ViewScreenInjector;
import cn.weldato.lightning.component.ui.WidgetScreen;
import cn.weldato.lightning.component.ui.WidgetScreenInjector;
import cn.weldato.lightning.component.ui.dialog.DialogScreen;
import cn.weldato.lightning.component.ui.dialog.DialogScreenInjector;
import cn.weldato.lightning.component.ui.forecast.ForecastScreen;
import cn.weldato.lightning.component.ui.forecast.ForecastScreenInjector;
import cn.weldato.lightning.component.ui.screen.PetScreen;
import cn.weldato.lightning.component.ui.screen.PetScreenInjector;
import cn.weldato.lightning.component.ui.screen.TaskScreen;
import cn.weldato.lightning.component.ui.screen.TaskScreenInjector;
import cn.weldato.lightning.component.ui.screen.tab.AdapterScreen;
import cn.weldato.lightning.component.ui.screen.tab.AdapterScreenInjector;
import cn.weldato.lightning.component.ui.screen.tab.CallbackScreen;
import cn.weldato.lightning.component.ui.screen.tab.CallbackScreenInjector;
import cn.weldato.lightning.component.ui.screen.tab.HandlerScreen;
import cn.weldato.lightning.component.ui.screen.tab.HandlerScreenInjector;
import cn.weldato.lightning.component.ui.screen.tab.ObserverScreen;
import cn.weldato.lightning.component.ui.screen.tab.ObserverScreenInjector;
import cn.weldato.lightning.di.component.subcomponent.ActivitySubcomponent;
import cn.weldato.lightning.di.component.subcomponent.AdapterSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.CallbackSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.DialogSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ForecastSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.HandlerSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.HolderSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ListenerSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.MainSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ObserverSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.PetSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ProfileSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ReceiverFactorySubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ReceiverSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.RecordSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.TaskSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ViewSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.WidgetSubcomponent;
import cn.weldato.lightning.di.module.AdapterDependencyProvider;
import cn.weldato.lightning.di.module.AppDependencyProvider;
import cn.weldato.lightning.di2.ApplicationModule;
import cn.weldato.lightning.di.module.CallbackDependencyProvider;
import cn.weldato.lightning.di.module.DialogDependencyProvider;
import cn.weldato.lightning.di.module.ForecastDependencyProvider;
import cn.weldato.lightning.di2.FragmentViewModelModule;
import cn.weldato.lightning.di.module.HandlerDependencyProvider;
import cn.weldato.lightning.di.module.HolderDependencyProvider;
import cn.weldato.lightning.di.module.ListenerDependencyProvider;
import cn.weldato.lightning.di.module.MainDependencyProvider;
import cn.weldato.lightning.di.module.ObserverDependencyProvider;
import cn.weldato.lightning.di.module.PetDependencyProvider;
import cn.weldato.lightning.di.module.ReceiverDependencyProvider;
import cn.weldato.lightning.di.module.ReceiverFactoryDependencyProvider;
import cn.weldato.lightning.di.module.RecordDependencyProvider;
import cn.weldato.lightning.di.module.TaskDependencyProvider;
import cn.weldato.lightning.di.module.ViewDependencyProvider;
import cn.weldato.lightning.di.module.WidgetDependencyProvider;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

// Each builder below requires a FragmentViewModelModule before it can build its injector.
public final class AppComponentImpl implements AppComponent {
    /**
     * Read only in injectApp, where it is passed unchanged to AppDependencyProvider.provide on
     * each inject(App) call, so it needs its value before the App is injected.
     */
    private ApplicationModule appModule;


    /**
     * Injects PetScreen instances with the module it takes from a PetBuilder. As a non-static
     * inner class it can only be created through an AppComponentImpl instance, which it never
     * uses.
     */
    private final class PetInjectorImpl implements PetSubcomponent {
        /**
         * Set once, in the constructor, from the builder's field. If the builder's module is
         * reassigned later, this reference stays the same, so an injector keeps the module it was
         * built with.
         */
        private FragmentViewModelModule module;

        private PetInjectorImpl(PetBuilder builder) {
            copyFrom(builder);
        }

        /**
         * Copies the reference, not the module object, so injectors built from the same builder
         * share one module instance.
         */
        private void copyFrom(PetBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(PetScreen petActivity) {
            // The PetScreen that injectMembers returns is dropped here; injectMembers returns it
            // only so the call can be chained.
            injectMembers(petActivity);
        }

        private PetScreen injectMembers(PetScreen petActivity) {
            // PetDependencyProvider.provide is called again on each inject and nothing is cached
            // in this class, so two PetScreens injected in turn each get their own provide call.
            PetScreenInjector.inject(petActivity, PetDependencyProvider.provide(module));
            return petActivity;
        }
    }

    /**
     * Collects the one module that ActivityInjectorImpl needs. module and setModule write the same
     * field, and build and create both end in the null check in create.
     */
    private final class ActivityBuilder extends ActivitySubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ActivitySubcomponent.Builder module(FragmentViewModelModule module) {
            // Delegates so the NullPointerException check sits in one place. The wider return type
            // still refers to this same builder, so chained calls keep working.
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            // Returns the raw AndroidInjector type required by the parent Builder. Both entry
            // points go through create, so they share its check and produce the same kind of
            // injector.
            return create();
        }

        public ActivitySubcomponent create() {
            // Reached when neither module nor setModule was called with a value. The message joins
            // the canonical class name with " must be set", which gives
            // "cn.weldato.lightning.di2.FragmentViewModelModule must be set".
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            // Hands over the builder itself so the injector can copy its module. Each create call
            // constructs a new injector, so calling build twice gives two injectors that share one
            // module.
            return new ActivityInjectorImpl(this);
        }

        public ActivityBuilder setModule(FragmentViewModelModule module) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module
            // fails here instead of leaving the field empty. A later call replaces the module
            // stored earlier.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Builder for the profile subcomponent with the same contract as ActivityBuilder: a non-null
     * module is needed, and each successful create returns a new ProfileInjectorImpl.
     */
    private final class ProfileBuilder extends ProfileSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ProfileSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ProfileSubcomponent create() {
            // Same guard as the other builders. Without it, an injector with a null module would
            // be created and the failure would only show up when it injects.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new ProfileInjectorImpl(this);
        }

        public ProfileBuilder setModule(FragmentViewModelModule module) {
            // Null is rejected here with NullPointerException, while a module that was never set
            // is rejected in create with IllegalStateException. Callers can therefore tell the two
            // errors apart.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    @Override
    public void inject(App app) {
        // The App that injectApp returns is not used; injectApp only returns it so the call can be
        // chained.
        injectApp(app);
    }

    private App injectApp(App app) {
        // Fills the App in a fixed order: activity injector, then fragment injector, then the app
        // dependency. Each injector is obtained by calling its method at the moment of injection.
        AppInjector.injectActivityInjector(app, activityInjector());
        AppInjector.injectFragmentInjector(app, fragmentInjector());
        // The App gets whatever AppDependencyProvider.provide builds from appModule. This is the
        // only place this class reads appModule.
        AppInjector.injectAppDependency(app, AppDependencyProvider.provide(appModule));
        return app;
    }

    /**
     * Injects ReceiverScreen instances. It follows the same copy-then-provide steps as the other
     * screen injectors, with ReceiverDependencyProvider as the source.
     */
    private final class ReceiverInjectorImpl implements ReceiverSubcomponent {
        private FragmentViewModelModule module;

        private ReceiverInjectorImpl(ReceiverBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(ReceiverBuilder builder) {
            // A plain field copy done once, in the constructor. The builder may be reused or
            // changed afterwards without affecting this injector.
            module = builder.module;
        }

        @Override
        public void inject(ReceiverScreen instance) {
            injectReceiver(instance);
        }

        private ReceiverScreen injectReceiver(ReceiverScreen instance) {
            // A new ReceiverDependencyProvider.provide call is made for each ReceiverScreen, and
            // the result goes only to ReceiverScreenInjector.inject for that instance.
            ReceiverScreenInjector.inject(instance, ReceiverDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for ReceiverInjectorImpl. It stores one module and rejects null at once and a
     * missing module at create.
     */
    private final class ReceiverBuilder extends ReceiverSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ReceiverSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ReceiverSubcomponent create() {
            // Stops creation when the module was never set, so ReceiverInjectorImpl is never
            // constructed with a null field from this path.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new ReceiverInjectorImpl(this);
        }

        public ReceiverBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects RecordScreen instances through RecordDependencyProvider, using the module copied
     * from a RecordBuilder when it was constructed.
     */
    private final class RecordInjectorImpl implements RecordSubcomponent {
        private FragmentViewModelModule module;

        private RecordInjectorImpl(RecordBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(RecordBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(RecordScreen instance) {
            injectRecord(instance);
        }

        private RecordScreen injectRecord(RecordScreen instance) {
            // provide runs on every inject call, so changes inside the shared module object
            // between calls can show up in what later RecordScreens receive.
            RecordScreenInjector.inject(instance, RecordDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for RecordInjectorImpl. setModule must run with a non-null value before build or
     * create; repeated setModule calls keep only the last module.
     */
    private final class RecordBuilder extends RecordSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public RecordSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public RecordSubcomponent create() {
            // Without this check, create would construct an injector whose inject passes null into
            // RecordDependencyProvider.provide.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new RecordInjectorImpl(this);
        }

        public RecordBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects ForecastScreen instances, pairing ForecastDependencyProvider with
     * ForecastScreenInjector and the module copied from a ForecastBuilder.
     */
    private final class ForecastInjectorImpl implements ForecastSubcomponent {
        private FragmentViewModelModule module;

        private ForecastInjectorImpl(ForecastBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(ForecastBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(ForecastScreen instance) {
            injectForecast(instance);
        }

        private ForecastScreen injectForecast(ForecastScreen instance) {
            // The provider result is passed straight into the static injector and not kept, so
            // each ForecastScreen gets its own provide call.
            ForecastScreenInjector.inject(instance, ForecastDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for ForecastInjectorImpl. Call module or setModule first, then build or create; the
     * reverse order throws IllegalStateException.
     */
    private final class ForecastBuilder extends ForecastSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ForecastSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ForecastSubcomponent create() {
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            // Each call produces a new ForecastInjectorImpl that reads this builder's current
            // module.
            return new ForecastInjectorImpl(this);
        }

        public ForecastBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects ViewScreen instances with a value from ViewDependencyProvider, built from the module
     * copied at construction.
     */
    private final class ViewInjectorImpl implements ViewSubcomponent {
        private FragmentViewModelModule module;

        private ViewInjectorImpl(ViewBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(ViewBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(ViewScreen instance) {
            injectView(instance);
        }

        private ViewScreen injectView(ViewScreen instance) {
            // The value given to ViewScreenInjector is built fresh on each call from the same
            // module reference.
            ViewScreenInjector.inject(instance, ViewDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for ViewInjectorImpl. Null is rejected by checkNotNull in setModule, and a module
     * never set is rejected in create.
     */
    private final class ViewBuilder extends ViewSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ViewSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ViewSubcomponent create() {
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            // Passes the builder so the injector copies its module at construction; later builder
            // changes do not reach this injector.
            return new ViewInjectorImpl(this);
        }

        public ViewBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects DialogScreen instances. The class is named DialogFragmentInjectorImpl, but it is
     * built by DialogBuilder and implements DialogSubcomponent.
     */
    private final class DialogFragmentInjectorImpl implements DialogSubcomponent {
        private FragmentViewModelModule module;

        private DialogFragmentInjectorImpl(DialogBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(DialogBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(DialogScreen instance) {
            injectDialog(instance);
        }

        private DialogScreen injectDialog(DialogScreen instance) {
            // DialogDependencyProvider.provide is called on each injection, and its result goes to
            // DialogScreenInjector together with the screen.
            DialogScreenInjector.inject(instance, DialogDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for DialogFragmentInjectorImpl, with the same rule: a non-null module before build
     * or create, or an exception is thrown.
     */
    private final class DialogBuilder extends DialogSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public DialogSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public DialogSubcomponent create() {
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            // This is the only place in the class that constructs DialogFragmentInjectorImpl, so
            // every dialog injector built here has passed the null check.
            return new DialogFragmentInjectorImpl(this);
        }

        public DialogBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects WidgetScreen instances through WidgetDependencyProvider and WidgetScreenInjector,
     * using the module copied from a WidgetBuilder.
     */
    private final class WidgetInjectorImpl implements WidgetSubcomponent {
        private FragmentViewModelModule module;

        private WidgetInjectorImpl(WidgetBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(WidgetBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(WidgetScreen instance) {
            injectWidget(instance);
        }

        private WidgetScreen injectWidget(WidgetScreen instance) {
            // Nothing is memoised, so injecting three WidgetScreens calls
            // WidgetDependencyProvider.provide three times with the same module.
            WidgetScreenInjector.inject(instance, WidgetDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for WidgetInjectorImpl. A single module field is filled by module or setModule and
     * checked in create.
     */
    private final class WidgetBuilder extends WidgetSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public WidgetSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public WidgetSubcomponent create() {
            // Guards against build being called on a new builder; the exception message names
            // FragmentViewModelModule, not the widget types.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new WidgetInjectorImpl(this);
        }

        public WidgetBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects AdapterScreen instances using AdapterDependencyProvider and the module copied from
     * an AdapterBuilder.
     */
    private final class AdapterInjectorImpl implements AdapterSubcomponent {
        private FragmentViewModelModule module;

        private AdapterInjectorImpl(AdapterBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(AdapterBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(AdapterScreen instance) {
            injectAdapter(instance);
        }

        private AdapterScreen injectAdapter(AdapterScreen instance) {
            // The screen receives a provider result built from this injector's module. The
            // instance is returned unchanged so the call can be chained.
            AdapterScreenInjector.inject(instance, AdapterDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for AdapterInjectorImpl. The required order is setModule or module, then build or
     * create.
     */
    private final class AdapterBuilder extends AdapterSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public AdapterSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public AdapterSubcomponent create() {
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            // Returns a new AdapterInjectorImpl each time; it takes the module reference that is
            // stored when create runs.
            return new AdapterInjectorImpl(this);
        }

        public AdapterBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects HolderScreen instances through HolderDependencyProvider and HolderScreenInjector,
     * using the module copied at construction.
     */
    private final class HolderInjectorImpl implements HolderSubcomponent {
        private FragmentViewModelModule module;

        private HolderInjectorImpl(HolderBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(HolderBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(HolderScreen instance) {
            injectHolder(instance);
        }

        private HolderScreen injectHolder(HolderScreen instance) {
            // Calls provide once per inject call, with the module fixed when this injector was
            // created.
            HolderScreenInjector.inject(instance, HolderDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for HolderInjectorImpl. Null modules fail at once in setModule, and a module that
     * was never set fails in create.
     */
    private final class HolderBuilder extends HolderSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public HolderSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public HolderSubcomponent create() {
            // Blocks construction of HolderInjectorImpl until a module is present.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new HolderInjectorImpl(this);
        }

        public HolderBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects TaskScreen instances through TaskDependencyProvider, using the module copied from a
     * TaskBuilder.
     */
    private final class TaskInjectorImpl implements TaskSubcomponent {
        private FragmentViewModelModule module;

        private TaskInjectorImpl(TaskBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(TaskBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(TaskScreen instance) {
            injectTask(instance);
        }

        private TaskScreen injectTask(TaskScreen instance) {
            // A fresh provide result goes to TaskScreenInjector for each TaskScreen; no earlier
            // result is reused.
            TaskScreenInjector.inject(instance, TaskDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for TaskInjectorImpl, with the same set-then-build order and the same two errors as
     * the other builders.
     */
    private final class TaskBuilder extends TaskSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public TaskSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public TaskSubcomponent create() {
            // Ensures TaskInjectorImpl always starts with a non-null module on this path.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new TaskInjectorImpl(this);
        }

        public TaskBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects ListenerScreen instances through ListenerDependencyProvider and
     * ListenerScreenInjector, using the module copied at construction.
     */
    private final class ListenerInjectorImpl implements ListenerSubcomponent {
        private FragmentViewModelModule module;

        private ListenerInjectorImpl(ListenerBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(ListenerBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(ListenerScreen instance) {
            injectListener(instance);
        }

        private ListenerScreen injectListener(ListenerScreen instance) {
            // Each inject call triggers its own provide call; the result is handed straight to
            // ListenerScreenInjector.
            ListenerScreenInjector.inject(instance, ListenerDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for ListenerInjectorImpl. It keeps only the last module given and checks it for null
     * in both setModule and create.
     */
    private final class ListenerBuilder extends ListenerSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ListenerSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ListenerSubcomponent create() {
            // A builder whose setter was never called still has a null field, and this check turns
            // that into an IllegalStateException.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new ListenerInjectorImpl(this);
        }

        public ListenerBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects CallbackScreen instances through CallbackDependencyProvider, using the module copied
     * from a CallbackBuilder.
     */
    private final class CallbackInjectorImpl implements CallbackSubcomponent {
        private FragmentViewModelModule module;

        private CallbackInjectorImpl(CallbackBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(CallbackBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(CallbackScreen instance) {
            injectCallback(instance);
        }

        private CallbackScreen injectCallback(CallbackScreen instance) {
            // The provider result is produced again for every CallbackScreen and passed to
            // CallbackScreenInjector without being stored.
            CallbackScreenInjector.inject(instance, CallbackDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for CallbackInjectorImpl. Supply a non-null module first, then call build or create.
     */
    private final class CallbackBuilder extends CallbackSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public CallbackSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public CallbackSubcomponent create() {
            // Raises IllegalStateException instead of building an injector with no module.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new CallbackInjectorImpl(this);
        }

        public CallbackBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects ObserverScreen instances through ObserverDependencyProvider, using the module copied
     * at construction.
     */
    private final class ObserverInjectorImpl implements ObserverSubcomponent {
        private FragmentViewModelModule module;

        private ObserverInjectorImpl(ObserverBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(ObserverBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(ObserverScreen instance) {
            injectObserver(instance);
        }

        private ObserverScreen injectObserver(ObserverScreen instance) {
            // A new provide call is made per ObserverScreen, always with the same module
            // reference.
            ObserverScreenInjector.inject(instance, ObserverDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for ObserverInjectorImpl, with the same null handling as the other builders.
     */
    private final class ObserverBuilder extends ObserverSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ObserverSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ObserverSubcomponent create() {
            // Rejects a create call made before any module was set.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new ObserverInjectorImpl(this);
        }

        public ObserverBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects HandlerScreen instances through HandlerDependencyProvider and HandlerScreenInjector,
     * using the module taken from a HandlerBuilder.
     */
    private final class HandlerInjectorImpl implements HandlerSubcomponent {
        private FragmentViewModelModule module;

        private HandlerInjectorImpl(HandlerBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(HandlerBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(HandlerScreen instance) {
            injectHandler(instance);
        }

        private HandlerScreen injectHandler(HandlerScreen instance) {
            // The provider is called again on each inject; the screen is returned unchanged so the
            // call can be chained.
            HandlerScreenInjector.inject(instance, HandlerDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for HandlerInjectorImpl. Each successful create yields a separate injector that
     * shares this builder's module.
     */
    private final class HandlerBuilder extends HandlerSubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public HandlerSubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public HandlerSubcomponent create() {
            // Throws IllegalStateException when the module is missing, so no HandlerInjectorImpl
            // is built without one.
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            return new HandlerInjectorImpl(this);
        }

        public HandlerBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects ReceiverFactoryScreen instances. Its helper is called injectReceiver, like
     * ReceiverInjectorImpl's, but it belongs to this class and uses the factory provider.
     */
    private final class ReceiverFactoryImpl implements ReceiverFactorySubcomponent {
        private FragmentViewModelModule module;

        private ReceiverFactoryImpl(ReceiverFactoryBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(ReceiverFactoryBuilder builder) {
            module = builder.module;
        }

        @Override
        public void inject(ReceiverFactoryScreen instance) {
            injectReceiver(instance);
        }

        private ReceiverFactoryScreen injectReceiver(ReceiverFactoryScreen instance) {
            // ReceiverFactoryDependencyProvider.provide builds the value from the copied module on
            // every call, and ReceiverFactoryScreenInjector applies it to the screen.
            ReceiverFactoryScreenInjector.inject(instance, ReceiverFactoryDependencyProvider.provide(module));
            return instance;
        }
    }

    /**
     * Builder for ReceiverFactoryImpl. It needs a non-null module before build or create, or
     * create throws.
     */
    private final class ReceiverFactoryBuilder extends ReceiverFactorySubcomponent.Builder {
        private FragmentViewModelModule module;

        @Override
        public ReceiverFactorySubcomponent.Builder module(FragmentViewModelModule module) {
            return setModule(module);
        }

        @Override
        public AndroidInjector build() {
            return create();
        }

        public ReceiverFactorySubcomponent create() {
            if (module == null) {
                throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName()
                        + " must be set");
            }
            // Each call creates a new ReceiverFactoryImpl that copies the module currently stored.
            return new ReceiverFactoryImpl(this);
        }

        public ReceiverFactoryBuilder setModule(FragmentViewModelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Injects MainScreen instances. It is built from a MainInjectorBuilder, whose module field it
     * reads once.
     */
    private final class MainInjectorImpl implements MainSubcomponent {
        private FragmentViewModelModule module;

        private MainInjectorImpl(MainInjectorBuilder builder) {
            copyFrom(builder);
        }

        private void copyFrom(MainInjectorBuilder builder) {
            // The copy happens once, in the constructor, so this injector keeps the module its
            // builder held at that moment.
            module = builder.module;
        }

        @Override
        public void inject(MainScreen mainActivity) {
            injectMain(mainActivity);
        }

        private MainScreen injectMain(MainScreen instance) {
            // MainDependencyProvider.provide is called on each injection, and its result goes to
            // MainScreenInjector with the same instance that is returned.
            MainScreenInjector.inject(instance, MainDependencyProvider.provide(module));
            return instance;
        }
    }
}
