/*
 * Injects fragments with values built from a shared FragmentModule, using one builder class and
 * one injector class per fragment kind. A caller passes a FragmentModule to a builder's module
 * method, which stores it after a non-null check and returns the same builder. Calling build
 * afterwards either throws IllegalStateException if no module was stored, or creates the matching
 * injector, which copies the module reference out of the builder. When an injector defined here
 * injects a fragment, it asks its Provide…Factory for a value from that module and hands that
 * value, with the fragment, to the fragment's MembersInjector. The only state is the module
 * reference held by each builder and each injector, so the required call order is module(...)
 * first, then build(), then inject(...).
 */
package cn.weldato.lightning.di;

import cn.weldato.lightning.component.fragment.HelperFragment;
import cn.weldato.lightning.component.fragment.HelperFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.control.ControllerFragment;
import cn.weldato.lightning.component.fragment.control.ControllerFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.control.holder.HolderFragment;
import cn.weldato.lightning.component.fragment.control.holder.HolderFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.control.manager.ManagerFragment;
import cn.weldato.lightning.component.fragment.control.manager.ManagerFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.dialog.AdapterFragment;
import cn.weldato.lightning.component.fragment.dialog.AdapterFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.dialog.ApplicationFragment;
import cn.weldato.lightning.component.fragment.dialog.ApplicationFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.dialog.DialogPageFragment;
import cn.weldato.lightning.component.fragment.dialog.DialogPageFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.receive.ProviderFragment;
import cn.weldato.lightning.component.fragment.receive.ProviderFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.receive.ReceiverFragment;
import cn.weldato.lightning.component.fragment.receive.ReceiverFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.view.MainDialogFragment;
import cn.weldato.lightning.component.fragment.view.MainDialogFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.view.ViewFragment;
import cn.weldato.lightning.component.fragment.view.ViewFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.widget.ListenerFragment;
import cn.weldato.lightning.component.fragment.widget.ListenerFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.widget.WidgetFragment;
import cn.weldato.lightning.component.fragment.widget.WidgetFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.work.ConfigFragment;
import cn.weldato.lightning.component.fragment.work.ConfigFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.work.TaskFragment;
import cn.weldato.lightning.component.fragment.work.TaskFragment_MembersInjector;
import cn.weldato.lightning.component.fragment.work.WorkerFragment;
import cn.weldato.lightning.component.fragment.work.WorkerFragment_MembersInjector;
import cn.weldato.lightning.di.component.injector.AdapterInjector;
import cn.weldato.lightning.di.component.injector.ApplicationInjector;
import cn.weldato.lightning.di.component.injector.CallbackInjector;
import cn.weldato.lightning.di.component.injector.ControllerInjector;
import cn.weldato.lightning.di.component.injector.DialogInjector;
import cn.weldato.lightning.di.component.injector.DialogSubcomponent;
import cn.weldato.lightning.di.FragmentInjector;
import cn.weldato.lightning.di.component.injector.HelperInjector;
import cn.weldato.lightning.di.component.injector.HolderInjector;
import cn.weldato.lightning.di.component.injector.ListenerInjector;
import cn.weldato.lightning.di.component.injector.ManagerInjector;
import cn.weldato.lightning.di.component.injector.ProviderInjector;
import cn.weldato.lightning.di.component.injector.ReceiverInjector;
import cn.weldato.lightning.di.component.injector.TaskInjector;
import cn.weldato.lightning.di.component.injector.ViewInjector;
import cn.weldato.lightning.di.component.injector.WidgetInjector;
import cn.weldato.lightning.di.component.injector.WorkerInjector;
import cn.weldato.lightning.di.module.FragmentModule;
import cn.weldato.lightning.di.module.ProvideAdapterFactory;
import cn.weldato.lightning.di.module.ProvideApplicationFactory;
import cn.weldato.lightning.di.module.ProvideConfigFactory;
import cn.weldato.lightning.di.module.ProvideControllerFactory;
import cn.weldato.lightning.di.module.ProvideDialogFactory;
import cn.weldato.lightning.di.module.ProvideHelperFactory;
import cn.weldato.lightning.di.module.ProvideHolderFactory;
import cn.weldato.lightning.di.module.ProvideListenerFactory;
import cn.weldato.lightning.di.module.ProvideMainDialogFactory;
import cn.weldato.lightning.di.module.ProvideManagerFactory;
import cn.weldato.lightning.di.module.ProvideProviderFactory;
import cn.weldato.lightning.di.module.ProvideReceiverFactory;
import cn.weldato.lightning.di.module.ProvideTaskFactory;
import cn.weldato.lightning.di.module.ProvideViewFactory;
import cn.weldato.lightning.di.module.ProvideWidgetFactory;
import cn.weldato.lightning.di.module.ProvideWorkerFactory;
import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

/**
 * 顶级组件Component
 */
public final class AppComponentImpl implements AppComponent {

    /**----------------------------+
     |         内部组件类         |
     +---------------------------*/

    //---------------------------------------------------------------------- Manager子组件 Start -----

    /**
     * Manager子组件Builder
     */
    private final class ManagerInjectorBuilder extends ManagerInjector.Builder {

        /**
         * 模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ManagerInjector.Builder
         */
        @Override
        public ManagerInjector.Builder module(FragmentModule module) {
            // Delegates to setModule, which returns the narrower ManagerInjectorBuilder type but
            // the same object, so the call can be chained straight into build(). A null argument
            // fails here, inside Preconditions.checkNotNull, and not later at build time.
            return setModule(module);
        }

        /**
         * 构建Manager子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // The AndroidInjector return type comes from the base builder. buildInjector returns
            // the same object typed as ManagerInjector. This call is only valid after module(...)
            // has stored a module; otherwise buildInjector throws.
            return this.buildInjector();
        }

        /**
         * 构建Manager子组件对象，模块未设置时抛出异常
         * @return ManagerInjector
         */
        public ManagerInjector buildInjector() {
            // This is the builder's one precondition. The module field stays null until
            // module(...) or setModule has run, and setModule never stores null, so this check
            // only fires when no module was ever given.
            if (module == null) {
                // The message is the module class's canonical name followed by a fixed suffix,
                // giving "cn.weldato.lightning.di.module.FragmentModule must be set".
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Passes the builder itself, and the constructor reads builder.module from it. The
                // reference is copied once, so a later setModule on this builder does not change
                // an injector that was already built. Calling build twice yields two injectors
                // that share the same module object.
                return new ManagerInjectorImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ManagerInjectorBuilder
         */
        public ManagerInjectorBuilder setModule(FragmentModule module) {
            // Preconditions.checkNotNull throws NullPointerException on null, so the field is
            // never reset to null once set. Calling this a second time replaces the earlier
            // module.
            this.module = Preconditions.checkNotNull(module);
            // Returning this allows chains such as setModule(m).buildInjector().
            return this;
        }
    }

    /**
     * Manager子组件对象
     */
    private final class ManagerInjectorImpl implements ManagerInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ManagerInjectorBuilder
         */
        private ManagerInjectorImpl(ManagerInjectorBuilder builder) {
            // The builder's buildInjector has already rejected a null module before calling this
            // constructor, so module is non-null for the injector's whole life.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ManagerInjectorBuilder
         */
        private void setModule(ManagerInjectorBuilder builder) {
            // Reads the builder's private field directly. Java allows this because both classes
            // are nested in AppComponentImpl.
            this.module = builder.module;
        }

        /**
         * 注入ManagerFragment
         * @param instance ManagerFragment
         */
        @Override
        public void inject(ManagerFragment instance) {
            // The fragment returned by injectManager is discarded, because only its side effect on
            // the instance matters here.
            injectManager(instance);
        }

        /**
         * 注入ManagerFragment
         * @param instance ManagerFragment
         * @return ManagerFragment
         */
        private ManagerFragment injectManager(ManagerFragment instance) {
            // ProvideManagerFactory.provide is called with this injector's module on every inject
            // call, and the result is handed to ManagerFragment_MembersInjector together with the
            // fragment. So injecting two fragments through one injector makes two provide calls on
            // the same module.
            ManagerFragment_MembersInjector.inject(instance, ProvideManagerFactory.provide(module));
            // Hands back the very instance it received. The public inject ignores this return
            // value.
            return instance;
        }
    }

    //---------------------------------------------------------------------- Manager子组件 End -----

    //-------------------------------------------------------------------- Controller子组件 Start -----

    /**
     * Controller子组件Builder
     */
    private final class ControllerInjectorBuilder extends ControllerInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ControllerInjector.Builder
         */
        @Override
        public ControllerInjector.Builder module(FragmentModule module) {
            // Same chaining as the other builders: setModule validates and stores the module, then
            // returns this builder under the ControllerInjector.Builder type.
            return setModule(module);
        }

        /**
         * 构建Controller子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Widens the result of buildInjector to AndroidInjector. An IllegalStateException from
            // a missing module passes through unchanged.
            return this.buildInjector();
        }

        /**
         * 构建Controller子组件对象，模块未设置时抛出异常
         * @return ControllerInjector
         */
        public ControllerInjector buildInjector() {
            // A null field here can only mean module(...) was never called, because setModule
            // rejects null.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // The new ControllerInjectorImpl takes its module from this builder at
                // construction time. Reusing the builder after this point does not affect the
                // injector just returned.
                return new ControllerInjectorImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ControllerInjectorBuilder
         */
        public ControllerInjectorBuilder setModule(FragmentModule module) {
            // Fails with NullPointerException on a null module. A non-null module overwrites any
            // module set earlier.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Controller子组件对象
     */
    private final class ControllerInjectorImpl implements ControllerInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ControllerInjectorBuilder
         */
        private ControllerInjectorImpl(ControllerInjectorBuilder builder) {
            // Copies the module once, when the injector is created, so every later inject call
            // uses the module as it was at build time.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ControllerInjectorBuilder
         */
        private void setModule(ControllerInjectorBuilder builder) {
            // Direct access to the builder's private field, which is permitted between classes
            // nested in the same outer class.
            this.module = builder.module;
        }

        /**
         * 注入ControllerFragment
         * @param instance ControllerFragment
         */
        @Override
        public void inject(ControllerFragment instance) {
            // The return value of injectController is not needed, so it is dropped.
            injectController(instance);
        }

        /**
         * 注入ControllerFragment
         * @param instance ControllerFragment
         * @return ControllerFragment
         */
        private ControllerFragment injectController(ControllerFragment instance) {
            // The value injected into ControllerFragment is whatever
            // ProvideControllerFactory.provide returns for this module. It is requested again on
            // each call instead of being cached in this injector.
            ControllerFragment_MembersInjector.inject(instance, ProvideControllerFactory.provide(module));
            // Returns the argument unchanged, after the MembersInjector has set its dependency.
            return instance;
        }
    }

    //---------------------------------------------------------------------- Controller子组件 End -----

    //------------------------------------------------------------------ Holder子组件 Start -----

    /**
     * Holder子组件Builder
     */
    private final class HolderInjectorBuilder2 extends HolderInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return HolderInjector.Builder
         */
        @Override
        public HolderInjector.Builder module(FragmentModule module) {
            // Routes through setModule, so the HolderInjector.Builder that is returned is this
            // same HolderInjectorBuilder2 object.
            return setModule(module);
        }

        /**
         * 构建Holder子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Only valid after a module has been set. Otherwise the IllegalStateException from
            // buildInjector propagates to the caller.
            return this.buildInjector();
        }

        /**
         * 构建Holder子组件对象，模块未设置时抛出异常
         * @return HolderInjector
         */
        public HolderInjector buildInjector() {
            // Checked at build time because module(...) is optional to call but required before
            // building.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // The Holder builder produces a HolderInjectorImpl3. This pairing must stay in
                // step with HolderInjectorImpl3's constructor, which only accepts a
                // HolderInjectorBuilder2.
                return new HolderInjectorImpl3(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return HolderInjectorBuilder2
         */
        public HolderInjectorBuilder2 setModule(FragmentModule module) {
            // A null argument throws NullPointerException here, so buildInjector's null check only
            // catches the case where no module was ever set.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Holder子组件对象
     */
    private final class HolderInjectorImpl3 implements HolderInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder HolderInjectorBuilder2
         */
        private HolderInjectorImpl3(HolderInjectorBuilder2 builder) {
            // Takes the module already checked by HolderInjectorBuilder2.buildInjector, so it is
            // non-null.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder HolderInjectorBuilder2
         */
        private void setModule(HolderInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入HolderFragment
         * @param instance HolderFragment
         */
        @Override
        public void inject(HolderFragment instance) {
            // Injection happens entirely through the side effect on instance. The returned
            // fragment is ignored.
            injectHolder(instance);
        }

        /**
         * 注入HolderFragment
         * @param instance HolderFragment
         * @return HolderFragment
         */
        private HolderFragment injectHolder(HolderFragment instance) {
            // Each call asks ProvideHolderFactory for a value from the stored module and passes it
            // to HolderFragment_MembersInjector for this fragment.
            HolderFragment_MembersInjector.inject(instance, ProvideHolderFactory.provide(module));
            return instance;
        }
    }

    //-------------------------------------------------------------------- Holder子组件 End -----

    //---------------------------------------------------------------------- Helper子组件 Start -----

    /**
     * Helper子组件Builder
     */
    private final class HelperInjectorBuilder extends HelperInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return HelperInjector.Builder
         */
        @Override
        public HelperInjector.Builder module(FragmentModule module) {
            // Stores the module through setModule and returns the same builder under the
            // HelperInjector.Builder type.
            return setModule(module);
        }

        /**
         * 构建Helper子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Builds through buildInjector, so it throws the same IllegalStateException when no
            // module is present.
            return this.buildInjector();
        }

        /**
         * 构建Helper子组件对象，模块未设置时抛出异常
         * @return HelperInjector
         */
        public HelperInjector buildInjector() {
            // Guards against building before a module is supplied. No default module is created.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Gives the new injector this builder so it can copy builder.module. After that,
                // the two objects no longer share the reference.
                return new HelperInjectorImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return HelperInjectorBuilder
         */
        public HelperInjectorBuilder setModule(FragmentModule module) {
            // Rejects null with NullPointerException. Calling it twice keeps only the last module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Helper子组件对象
     */
    private final class HelperInjectorImpl implements HelperInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder HelperInjectorBuilder
         */
        private HelperInjectorImpl(HelperInjectorBuilder builder) {
            // Because the constructor is private, only code inside AppComponentImpl can create
            // this injector, which in practice means HelperInjectorBuilder.buildInjector.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder HelperInjectorBuilder
         */
        private void setModule(HelperInjectorBuilder builder) {
            this.module = builder.module;
        }

        /**
         * 注入HelperFragment
         * @param instance HelperFragment
         */
        @Override
        public void inject(HelperFragment instance) {
            // Forwards to injectHelper and ignores its return value.
            injectHelper(instance);
        }

        /**
         * 注入HelperFragment
         * @param instance HelperFragment
         * @return HelperFragment
         */
        private HelperFragment injectHelper(HelperFragment instance) {
            // HelperFragment receives the value that ProvideHelperFactory.provide produces from
            // the module. provide is invoked on every injection.
            HelperFragment_MembersInjector.inject(instance, ProvideHelperFactory.provide(module));
            return instance;
        }
    }

    //---------------------------------------------------------------------- Helper子组件 End -----

    //-------------------------------------------------------------------- Task子组件 Start -----

    /**
     * Task子组件Builder
     */
    private final class TaskInjectorBuilder extends TaskInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return TaskInjector.Builder
         */
        @Override
        public TaskInjector.Builder module(FragmentModule module) {
            // Same pattern as the other builders: validates through setModule and returns this
            // builder typed as TaskInjector.Builder.
            return setModule(module);
        }

        /**
         * 构建Task子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Returns the TaskInjector from buildInjector, typed as AndroidInjector.
            return this.buildInjector();
        }

        /**
         * 构建Task子组件对象，模块未设置时抛出异常
         * @return TaskInjector
         */
        public TaskInjector buildInjector() {
            // Without this check, TaskInjectorImpl2 would be built with a null module and provide
            // would receive null when a fragment is injected.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Task builds TaskInjectorImpl2, whose constructor accepts only a
                // TaskInjectorBuilder.
                return new TaskInjectorImpl2(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return TaskInjectorBuilder
         */
        public TaskInjectorBuilder setModule(FragmentModule module) {
            // Null fails fast with NullPointerException from Preconditions.checkNotNull.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Task子组件对象
     */
    private final class TaskInjectorImpl2 implements TaskInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder TaskInjectorBuilder
         */
        private TaskInjectorImpl2(TaskInjectorBuilder builder) {
            // The module is read out of the builder here, once. Later changes to the builder are
            // not seen.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder TaskInjectorBuilder
         */
        private void setModule(TaskInjectorBuilder builder) {
            this.module = builder.module;
        }

        /**
         * 注入TaskFragment
         * @param instance TaskFragment
         */
        @Override
        public void inject(TaskFragment instance) {
            // Side effect only. The fragment returned by injectTask is not used.
            injectTask(instance);
        }

        /**
         * 注入TaskFragment
         * @param instance TaskFragment
         * @return TaskFragment
         */
        private TaskFragment injectTask(TaskFragment instance) {
            // Obtains the value from ProvideTaskFactory for this module and injects it into the
            // TaskFragment through TaskFragment_MembersInjector.
            TaskFragment_MembersInjector.inject(instance, ProvideTaskFactory.provide(module));
            return instance;
        }
    }

    //-------------------------------------------------------------------- Task子组件 End -----

    //---------------------------------------------------------------- Worker子组件 Start -----

    /**
     * Worker子组件Builder
     */
    private final class WorkerInjectorBuilder extends WorkerInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return WorkerInjector.Builder
         */
        @Override
        public WorkerInjector.Builder module(FragmentModule module) {
            // Delegates to setModule for the null check and storage, then returns the same
            // builder.
            return setModule(module);
        }

        /**
         * 构建Worker子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Exposes buildInjector through the AndroidInjector-typed method required by the base
            // builder.
            return this.buildInjector();
        }

        /**
         * 构建Worker子组件对象，模块未设置时抛出异常
         * @return WorkerInjector
         */
        public WorkerInjector buildInjector() {
            // Reached with module null only if no module call was made.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // The module reference moves from builder to injector through the constructor
                // below.
                return new WorkerInjectorImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return WorkerInjectorBuilder
         */
        public WorkerInjectorBuilder setModule(FragmentModule module) {
            // A null module throws NullPointerException here. A repeated call overwrites the
            // earlier module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Worker子组件对象
     */
    private final class WorkerInjectorImpl implements WorkerInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder WorkerInjectorBuilder
         */
        private WorkerInjectorImpl(WorkerInjectorBuilder builder) {
            // Copies a module that buildInjector has already verified to be non-null.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder WorkerInjectorBuilder
         */
        private void setModule(WorkerInjectorBuilder builder) {
            this.module = builder.module;
        }

        /**
         * 注入WorkerFragment
         * @param instance WorkerFragment
         */
        @Override
        public void inject(WorkerFragment instance) {
            // Discards the returned fragment, because the injection works by mutating the
            // instance.
            injectWorker(instance);
        }

        /**
         * 注入WorkerFragment
         * @param instance WorkerFragment
         * @return WorkerFragment
         */
        private WorkerFragment injectWorker(WorkerFragment instance) {
            // Asks ProvideWorkerFactory for a value from the stored module on every call and hands
            // it to WorkerFragment_MembersInjector.
            WorkerFragment_MembersInjector.inject(instance, ProvideWorkerFactory.provide(module));
            return instance;
        }
    }

    //---------------------------------------------------------------- Worker子组件 End -----

    //-------------------------------------------------------------------- Listener子组件 Start -----

    /**
     * Listener子组件Builder
     */
    private final class ListenerInjectorBuilder extends ListenerInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ListenerInjector.Builder
         */
        @Override
        public ListenerInjector.Builder module(FragmentModule module) {
            // Reuses setModule so that module(...) and setModule behave identically.
            return setModule(module);
        }

        /**
         * 构建Listener子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Throws IllegalStateException through buildInjector when module(...) was skipped.
            return this.buildInjector();
        }

        /**
         * 构建Listener子组件对象，模块未设置时抛出异常
         * @return ListenerInjector
         */
        public ListenerInjector buildInjector() {
            // The only way module can be null at this point is that it was never set.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Listener builds a ListenerInjectorImpl2, whose constructor is typed to accept
                // only this builder class.
                return new ListenerInjectorImpl2(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ListenerInjectorBuilder
         */
        public ListenerInjectorBuilder setModule(FragmentModule module) {
            // Preconditions.checkNotNull turns a null argument into NullPointerException before
            // the field is touched.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Listener子组件对象
     */
    private final class ListenerInjectorImpl2 implements ListenerInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ListenerInjectorBuilder
         */
        private ListenerInjectorImpl2(ListenerInjectorBuilder builder) {
            // The injector keeps its own copy of the module reference, independent of the builder
            // from here on.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ListenerInjectorBuilder
         */
        private void setModule(ListenerInjectorBuilder builder) {
            this.module = builder.module;
        }

        /**
         * 注入ListenerFragment
         * @param instance ListenerFragment
         */
        @Override
        public void inject(ListenerFragment instance) {
            // Calls injectListener only for its side effect.
            injectListener(instance);
        }

        /**
         * 注入ListenerFragment
         * @param instance ListenerFragment
         * @return ListenerFragment
         */
        private ListenerFragment injectListener(ListenerFragment instance) {
            // The ListenerFragment dependency comes from ProvideListenerFactory.provide(module)
            // and is passed in through ListenerFragment_MembersInjector on each call.
            ListenerFragment_MembersInjector.inject(instance, ProvideListenerFactory.provide(module));
            return instance;
        }
    }

    //-------------------------------------------------------------------- Listener子组件 End -----

    //------------------------------------------------------------------ Widget子组件 Start -----

    /**
     * Widget子组件Builder
     */
    private final class WidgetInjectorBuilder2 extends WidgetInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return WidgetInjector.Builder
         */
        @Override
        public WidgetInjector.Builder module(FragmentModule module) {
            // Stores the module through setModule and returns the builder under the
            // WidgetInjector.Builder type.
            return setModule(module);
        }

        /**
         * 构建Widget子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Builds through buildInjector, so the missing-module check also applies here.
            return this.buildInjector();
        }

        /**
         * 构建Widget子组件对象，模块未设置时抛出异常
         * @return WidgetInjector
         */
        public WidgetInjector buildInjector() {
            // Rejects building with no module, instead of creating an injector that would pass
            // null to provide.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // WidgetInjectorBuilder2 pairs with WidgetInjectorImpl3. Each type's constructor
                // or method references the other.
                return new WidgetInjectorImpl3(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return WidgetInjectorBuilder2
         */
        public WidgetInjectorBuilder2 setModule(FragmentModule module) {
            // NullPointerException on null. The last non-null module given is the one that is
            // kept.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Widget子组件对象
     */
    private final class WidgetInjectorImpl3 implements WidgetInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder WidgetInjectorBuilder2
         */
        private WidgetInjectorImpl3(WidgetInjectorBuilder2 builder) {
            // Reads the module from the builder that has just passed its null check.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder WidgetInjectorBuilder2
         */
        private void setModule(WidgetInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入WidgetFragment
         * @param instance WidgetFragment
         */
        @Override
        public void inject(WidgetFragment instance) {
            // The returned WidgetFragment is not needed by the caller.
            injectWidget(instance);
        }

        /**
         * 注入WidgetFragment
         * @param instance WidgetFragment
         * @return WidgetFragment
         */
        private WidgetFragment injectWidget(WidgetFragment instance) {
            // For each call, ProvideWidgetFactory turns the module into the value that
            // WidgetFragment_MembersInjector places into the fragment.
            WidgetFragment_MembersInjector.inject(instance, ProvideWidgetFactory.provide(module));
            return instance;
        }
    }

    //------------------------------------------------------------------ Widget子组件 End -----

    //--------------------------------------------------------------------- Adapter子组件 Start -----

    /**
     * Adapter子组件Builder
     */
    private final class AdapterInjectorBuilder2 extends AdapterInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return AdapterInjector.Builder
         */
        @Override
        public AdapterInjector.Builder module(FragmentModule module) {
            // Same delegation as the other builders: setModule checks for null, stores the module,
            // and returns this builder.
            return setModule(module);
        }

        /**
         * 构建Adapter子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Typed as AndroidInjector to satisfy the base builder. The object is the
            // AdapterInjector from buildInjector.
            return this.buildInjector();
        }

        /**
         * 构建Adapter子组件对象，模块未设置时抛出异常
         * @return AdapterInjector
         */
        public AdapterInjector buildInjector() {
            // Building is refused until a module has been supplied.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // The Adapter builder creates AdapterInjectorImpl3 and passes itself so the module
                // can be copied.
                return new AdapterInjectorImpl3(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return AdapterInjectorBuilder2
         */
        public AdapterInjectorBuilder2 setModule(FragmentModule module) {
            // Throws NullPointerException for null input, so the field only ever holds a real
            // module or stays unset.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Adapter子组件对象
     */
    private final class AdapterInjectorImpl3 implements AdapterInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder AdapterInjectorBuilder2
         */
        private AdapterInjectorImpl3(AdapterInjectorBuilder2 builder) {
            // Copies the builder's module, which buildInjector has already checked.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder AdapterInjectorBuilder2
         */
        private void setModule(AdapterInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入AdapterFragment
         * @param instance AdapterFragment
         */
        @Override
        public void inject(AdapterFragment instance) {
            // Only the side effect on instance matters, so the return value is dropped.
            injectAdapter(instance);
        }

        /**
         * 注入AdapterFragment
         * @param instance AdapterFragment
         * @return AdapterFragment
         */
        private AdapterFragment injectAdapter(AdapterFragment instance) {
            // The AdapterFragment receives the value that ProvideAdapterFactory produces from this
            // module. A new provide call is made on every injection.
            AdapterFragment_MembersInjector.inject(instance, ProvideAdapterFactory.provide(module));
            return instance;
        }
    }

    //--------------------------------------------------------------------- Adapter子组件 End -----

    //--------------------------------------------------------------------- Dialog子组件 Start -----

    /**
     * Dialog子组件Builder
     */
    private final class DialogInjectorBuilder2 extends DialogInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return DialogInjector.Builder
         */
        @Override
        public DialogInjector.Builder module(FragmentModule module) {
            // Validates and stores the module through setModule, returning this
            // DialogInjectorBuilder2.
            return setModule(module);
        }

        /**
         * 构建Dialog子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Calls buildInjector, so a missing module causes IllegalStateException here.
            return this.buildInjector();
        }

        /**
         * 构建Dialog子组件对象，模块未设置时抛出异常
         * @return DialogInjector
         */
        public DialogInjector buildInjector() {
            // This builder serves DialogPageFragment and is a separate builder from
            // DialogSubcomponentBuilder further down, which serves MainDialogFragment.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Passes this builder to DialogInjectorImpl3, whose constructor copies
                // builder.module.
                return new DialogInjectorImpl3(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return DialogInjectorBuilder2
         */
        public DialogInjectorBuilder2 setModule(FragmentModule module) {
            // Null is rejected with NullPointerException. A new module replaces the old one.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Dialog子组件对象
     */
    private final class DialogInjectorImpl3 implements DialogInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder DialogInjectorBuilder2
         */
        private DialogInjectorImpl3(DialogInjectorBuilder2 builder) {
            // The module copied here is the one every later inject call on this injector will use.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder DialogInjectorBuilder2
         */
        private void setModule(DialogInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入DialogPageFragment
         * @param instance DialogPageFragment
         */
        @Override
        public void inject(DialogPageFragment instance) {
            // Runs injectDialog for its effect on the DialogPageFragment and ignores the result.
            injectDialog(instance);
        }

        /**
         * 注入DialogPageFragment
         * @param instance DialogPageFragment
         * @return DialogPageFragment
         */
        private DialogPageFragment injectDialog(DialogPageFragment instance) {
            // Uses ProvideDialogFactory, not ProvideMainDialogFactory. The provided value goes
            // into the DialogPageFragment through DialogPageFragment_MembersInjector.
            DialogPageFragment_MembersInjector.inject(instance, ProvideDialogFactory.provide(module));
            return instance;
        }
    }

    //--------------------------------------------------------------------- Dialog子组件 End -----

    //------------------------------------------------------------------ Provider子组件 Start -----

    /**
     * Provider子组件Builder
     */
    private final class ProviderInjectorBuilder extends ProviderInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ProviderInjector.Builder
         */
        @Override
        public ProviderInjector.Builder module(FragmentModule module) {
            // Delegates to setModule and returns the same builder typed as
            // ProviderInjector.Builder.
            return setModule(module);
        }

        /**
         * 构建Provider子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Builds through buildInjector, which enforces that a module was set.
            return this.buildInjector();
        }

        /**
         * 构建Provider子组件对象，模块未设置时抛出异常
         * @return ProviderInjector
         */
        public ProviderInjector buildInjector() {
            // Null here means module(...) was never called, because setModule never stores null.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // ProviderInjectorBuilder creates a ProviderInjectorImpl2 seeded with this
                // builder's module.
                return new ProviderInjectorImpl2(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ProviderInjectorBuilder
         */
        public ProviderInjectorBuilder setModule(FragmentModule module) {
            // Preconditions.checkNotNull throws NullPointerException if module is null. Otherwise
            // the module is stored.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Provider子组件对象
     */
    private final class ProviderInjectorImpl2 implements ProviderInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ProviderInjectorBuilder
         */
        private ProviderInjectorImpl2(ProviderInjectorBuilder builder) {
            // The injector's module is fixed at this point. Calling the builder again afterwards
            // has no effect on it.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ProviderInjectorBuilder
         */
        private void setModule(ProviderInjectorBuilder builder) {
            this.module = builder.module;
        }

        /**
         * 注入ProviderFragment
         * @param instance ProviderFragment
         */
        @Override
        public void inject(ProviderFragment instance) {
            // Forwards to injectProvider. The returned fragment is not used.
            injectProvider(instance);
        }

        /**
         * 注入ProviderFragment
         * @param instance ProviderFragment
         * @return ProviderFragment
         */
        private ProviderFragment injectProvider(ProviderFragment instance) {
            // Each injection asks ProvideProviderFactory for a value from the module and gives it
            // to the ProviderFragment through its MembersInjector.
            ProviderFragment_MembersInjector.inject(instance, ProvideProviderFactory.provide(module));
            return instance;
        }
    }

    //------------------------------------------------------------------ Provider子组件 End -----

    //---------------------------------------------------------------- Receiver子组件 Start -----

    /**
     * Receiver子组件Builder
     */
    private final class ReceiverInjectorBuilder2 extends ReceiverInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ReceiverInjector.Builder
         */
        @Override
        public ReceiverInjector.Builder module(FragmentModule module) {
            // Stores the module through setModule and returns the same ReceiverInjectorBuilder2
            // object.
            return setModule(module);
        }

        /**
         * 构建Receiver子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Returns buildInjector's result widened to AndroidInjector, or lets its
            // IllegalStateException propagate.
            return this.buildInjector();
        }

        /**
         * 构建Receiver子组件对象，模块未设置时抛出异常
         * @return ReceiverInjector
         */
        public ReceiverInjector buildInjector() {
            // Ensures ReceiverInjectorImpl3 is never built without a module.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Receiver builds ReceiverInjectorImpl3, whose constructor accepts only
                // ReceiverInjectorBuilder2.
                return new ReceiverInjectorImpl3(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ReceiverInjectorBuilder2
         */
        public ReceiverInjectorBuilder2 setModule(FragmentModule module) {
            // A null module throws NullPointerException before assignment. Repeated calls keep the
            // latest module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Receiver子组件对象
     */
    private final class ReceiverInjectorImpl3 implements ReceiverInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ReceiverInjectorBuilder2
         */
        private ReceiverInjectorImpl3(ReceiverInjectorBuilder2 builder) {
            // Copies a module that the builder has already verified to be non-null.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ReceiverInjectorBuilder2
         */
        private void setModule(ReceiverInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入ReceiverFragment
         * @param instance ReceiverFragment
         */
        @Override
        public void inject(ReceiverFragment instance) {
            // Side effect only. injectReceiver's return value is dropped.
            injectReceiver(instance);
        }

        /**
         * 注入ReceiverFragment
         * @param instance ReceiverFragment
         * @return ReceiverFragment
         */
        private ReceiverFragment injectReceiver(ReceiverFragment instance) {
            // The ReceiverFragment receives ProvideReceiverFactory.provide(module) through
            // ReceiverFragment_MembersInjector on every inject call.
            ReceiverFragment_MembersInjector.inject(instance, ProvideReceiverFactory.provide(module));
            return instance;
        }
    }

    //------------------------------------------------------------------ Receiver子组件 End -----

    //--------------------------------------------------------------------- Callback子组件 Start -----

    /**
     * Callback子组件Builder
     */
    private final class CallbackInjectorBuilder extends CallbackInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return CallbackInjector.Builder
         */
        @Override
        public CallbackInjector.Builder module(FragmentModule module) {
            // Delegates to setModule, so the null check and chaining work as in the other
            // builders.
            return setModule(module);
        }

        /**
         * 构建Callback子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Returns the CallbackInjector from buildInjector typed as AndroidInjector. It throws
            // if no module was set.
            return this.buildInjector();
        }

        /**
         * 构建Callback子组件对象，模块未设置时抛出异常
         * @return CallbackInjector
         */
        public CallbackInjector buildInjector() {
            // The same missing-module check as the other builders, applied before
            // CallbackInjectorImpl is constructed.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // Hands this builder to CallbackInjectorImpl's constructor, which receives the
                // module that has just been checked.
                return new CallbackInjectorImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return CallbackInjectorBuilder
         */
        public CallbackInjectorBuilder setModule(FragmentModule module) {
            // Rejects null with NullPointerException. Otherwise it stores or replaces the module
            // and returns this builder.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    //--------------------------------------------------------------------- Callback子组件 End -----

    //--------------------------------------------------------------------- 主对话框子组件 Start -----

    /**
     * 主对话框子组件Builder
     */
    private final class DialogSubcomponentBuilder extends DialogSubcomponent.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return DialogSubcomponent.Builder
         */
        @Override
        public DialogSubcomponent.Builder module(FragmentModule module) {
            // Unlike the other builders, this one stores the module through dialogModule instead
            // of setModule. The effect is the same: a null check, the store, and the same builder
            // returned.
            return this.dialogModule(module);
        }

        /**
         * 构建主对话框子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Builds the MainDialogFragment injector through buildInjector, throwing if no module
            // was set.
            return this.buildInjector();
        }

        /**
         * 构建主对话框子组件对象，模块未设置时抛出异常
         * @return DialogSubcomponent
         */
        public DialogSubcomponent buildInjector() {
            // Guards construction of DialogSubcomponentImpl, so its module is never null.
            if (module == null) {
                // Uses the same message as every other builder, so the text alone does not tell
                // which builder failed. The stack trace does.
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // The new DialogSubcomponentImpl copies the module from this builder in its
                // constructor.
                return new DialogSubcomponentImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return DialogSubcomponentBuilder
         */
        public DialogSubcomponentBuilder dialogModule(FragmentModule module) {
            // dialogModule is the only setter on this builder. It throws NullPointerException for
            // null and overwrites any earlier module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * 主对话框子组件对象
     */
    private final class DialogSubcomponentImpl implements DialogSubcomponent {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder DialogSubcomponentBuilder
         */
        private DialogSubcomponentImpl(DialogSubcomponentBuilder builder) {
            // The module has passed dialogModule's non-null check before this constructor runs.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder DialogSubcomponentBuilder
         */
        private void setModule(DialogSubcomponentBuilder builder) {
            // Reads the builder's private module field, which is accessible because both classes
            // are nested in AppComponentImpl.
            this.module = builder.module;
        }

        /**
         * 注入MainDialogFragment
         * @param instance MainDialogFragment
         */
        @Override
        public void inject(MainDialogFragment instance) {
            // Calls injectInto for its side effect on the MainDialogFragment and discards the
            // returned instance.
            injectInto(instance);
        }

        /**
         * 注入MainDialogFragment
         * @param instance MainDialogFragment
         * @return MainDialogFragment
         */
        private MainDialogFragment injectInto(MainDialogFragment instance) {
            // The value comes from ProvideMainDialogFactory.provide(module) and is set on the
            // fragment by MainDialogFragment_MembersInjector. It is requested afresh on each call.
            MainDialogFragment_MembersInjector.inject(instance, ProvideMainDialogFactory.provide(module));
            return instance;
        }
    }

    //--------------------------------------------------------------------- 主对话框子组件 End -----

    //------------------------------------------------------------------ Application子组件 Start -----

    /**
     * Application子组件Builder
     */
    private final class ApplicationInjectorBuilder extends ApplicationInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ApplicationInjector.Builder
         */
        @Override
        public ApplicationInjector.Builder module(FragmentModule module) {
            // Delegates to setModule, returning this builder typed as ApplicationInjector.Builder.
            return setModule(module);
        }

        /**
         * 构建Application子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Builds through buildInjector, so it fails with IllegalStateException when no module
            // was supplied.
            return this.buildInjector();
        }

        /**
         * 构建Application子组件对象，模块未设置时抛出异常
         * @return ApplicationInjector
         */
        public ApplicationInjector buildInjector() {
            // Prevents ApplicationInjectorImpl from being constructed with a null module.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // The Application builder produces ApplicationInjectorImpl and passes itself so
                // the module can be read.
                return new ApplicationInjectorImpl(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ApplicationInjectorBuilder
         */
        public ApplicationInjectorBuilder setModule(FragmentModule module) {
            // NullPointerException on null. A later call replaces the stored module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Application子组件对象
     */
    private final class ApplicationInjectorImpl implements ApplicationInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ApplicationInjectorBuilder
         */
        private ApplicationInjectorImpl(ApplicationInjectorBuilder builder) {
            // The module is copied here and stays fixed for this injector's lifetime.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ApplicationInjectorBuilder
         */
        private void setModule(ApplicationInjectorBuilder builder) {
            this.module = builder.module;
        }

        /**
         * 注入ApplicationFragment
         * @param instance ApplicationFragment
         */
        @Override
        public void inject(ApplicationFragment instance) {
            // Runs injectApplication and ignores its return value.
            injectApplication(instance);
        }

        /**
         * 注入ApplicationFragment
         * @param instance ApplicationFragment
         * @return ApplicationFragment
         */
        private ApplicationFragment injectApplication(ApplicationFragment instance) {
            // Gets the ApplicationFragment's dependency from ProvideApplicationFactory for this
            // module and injects it through ApplicationFragment_MembersInjector.
            ApplicationFragment_MembersInjector.inject(instance, ProvideApplicationFactory.provide(module));
            return instance;
        }
    }

    //------------------------------------------------------------------ Application子组件 End -----

    //------------------------------------------------------------------ View子组件 Start -----

    /**
     * View子组件Builder
     */
    private final class ViewInjectorBuilder2 extends ViewInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return ViewInjector.Builder
         */
        @Override
        public ViewInjector.Builder module(FragmentModule module) {
            // Same route as the other builders: setModule validates the module and returns this
            // ViewInjectorBuilder2.
            return setModule(module);
        }

        /**
         * 构建View子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Returns the ViewInjector from buildInjector as an AndroidInjector.
            return this.buildInjector();
        }

        /**
         * 构建View子组件对象，模块未设置时抛出异常
         * @return ViewInjector
         */
        public ViewInjector buildInjector() {
            // No module means no injector: building is refused with IllegalStateException.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // ViewInjectorBuilder2 creates ViewInjectorImpl2, which takes its module from this
                // builder.
                return new ViewInjectorImpl2(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return ViewInjectorBuilder2
         */
        public ViewInjectorBuilder2 setModule(FragmentModule module) {
            // Null fails with NullPointerException. The last non-null module given wins.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * View子组件对象
     */
    private final class ViewInjectorImpl2 implements ViewInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder ViewInjectorBuilder2
         */
        private ViewInjectorImpl2(ViewInjectorBuilder2 builder) {
            // Copies a module that has already been checked to be non-null.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder ViewInjectorBuilder2
         */
        private void setModule(ViewInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入ViewFragment
         * @param instance ViewFragment
         */
        @Override
        public void inject(ViewFragment instance) {
            // Only the effect on the ViewFragment is needed, so injectView's result is dropped.
            injectView(instance);
        }

        /**
         * 注入ViewFragment
         * @param instance ViewFragment
         * @return ViewFragment
         */
        private ViewFragment injectView(ViewFragment instance) {
            // Each injection calls ProvideViewFactory.provide with the stored module and passes
            // the result to ViewFragment_MembersInjector.
            ViewFragment_MembersInjector.inject(instance, ProvideViewFactory.provide(module));
            return instance;
        }
    }

    //------------------------------------------------------------------ View子组件 End -----

    //---------------------------------------------------------- 配置界面子组件 Start -----

    /**
     * 配置界面子组件Builder
     */
    private final class FragmentInjectorBuilder2 extends FragmentInjector.Builder {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 注入模块
         * @param module FragmentModule
         * @return FragmentInjector.Builder
         */
        @Override
        public FragmentInjector.Builder module(FragmentModule module) {
            // Stores the module through setModule and returns the same FragmentInjectorBuilder2.
            return setModule(module);
        }

        /**
         * 构建配置界面子组件对象
         * @return AndroidInjector
         */
        @Override
        public AndroidInjector build() {
            // Builds the ConfigFragment injector through buildInjector, which throws if the module
            // is missing.
            return this.buildInjector();
        }

        /**
         * 构建配置界面子组件对象，模块未设置时抛出异常
         * @return FragmentInjector
         */
        public FragmentInjector buildInjector() {
            // This builder handles ConfigFragment. Like every builder here, it needs a module
            // before building.
            if (module == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            } else {
                // FragmentInjectorBuilder2 pairs with FragmentInjectorImpl2, which copies
                // builder.module in its constructor.
                return new FragmentInjectorImpl2(this);
            }
        }

        /**
         * 设置模块
         * @param module FragmentModule
         * @return FragmentInjectorBuilder2
         */
        public FragmentInjectorBuilder2 setModule(FragmentModule module) {
            // Preconditions.checkNotNull rejects null with NullPointerException. A second call
            // overwrites the first module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * 配置界面子组件对象
     */
    private final class FragmentInjectorImpl2 implements FragmentInjector {

        /**
         * DI依赖-模块
         */
        private FragmentModule module;

        /**
         * 构造函数
         * @param builder FragmentInjectorBuilder2
         */
        private FragmentInjectorImpl2(FragmentInjectorBuilder2 builder) {
            // Fixes the module for this injector. Later calls on the builder do not reach it.
            this.setModule(builder);
        }

        /**
         * 从构建器取得模块
         * @param builder FragmentInjectorBuilder2
         */
        private void setModule(FragmentInjectorBuilder2 builder) {
            this.module = builder.module;
        }

        /**
         * 注入配置界面
         * @param instance ConfigFragment
         */
        @Override
        public void inject(ConfigFragment instance) {
            // Named for the FragmentInjector type, but it injects a ConfigFragment. The return
            // value of injectFragment is ignored.
            injectFragment(instance);
        }

        /**
         * 注入配置界面
         * @param instance ConfigFragment
         * @return ConfigFragment
         */
        private ConfigFragment injectFragment(ConfigFragment instance) {
            // ConfigFragment receives the value ProvideConfigFactory.provide(module) returns, set
            // through ConfigFragment_MembersInjector on each call.
            ConfigFragment_MembersInjector.inject(instance, ProvideConfigFactory.provide(module));
            return instance;
        }
    }

    //---------------------------------------------------------- 配置界面子组件 End -----
}
