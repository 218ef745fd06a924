/*
 * Wires a FragmentViewModelModule into each of the app's base component types. Every builder holds
 * one module reference, rejects null through Preconditions.checkNotNull, and refuses to build
 * until that reference is set. Each subcomponent implementation copies the module from its builder
 * once, in its constructor, and keeps it for its lifetime. On inject, it asks the matching
 * DependencyFactory's static provide method for a value built from that module and passes the
 * value and the target to the matching MembersInjector's injectDependency. The calls must run in
 * the order module(...), build(), inject(...); a missing module fails at build() with an
 * IllegalStateException, before any injection is tried.
 */
package cn.weldato.lightning.di;

import cn.weldato.lightning.component.base.BaseController;
import cn.weldato.lightning.component.base.BaseControllerMembersInjector;
import cn.weldato.lightning.component.base.fragment.ServiceHost;
import cn.weldato.lightning.component.base.fragment.ServiceHostMembersInjector;
import cn.weldato.lightning.component.base.fragment.ViewModelFragment;
import cn.weldato.lightning.component.base.fragment.ViewModelFragmentMembersInjector;
import cn.weldato.lightning.component.base.host.BaseActivity;
import cn.weldato.lightning.component.base.host.BaseActivityMembersInjector;
import cn.weldato.lightning.component.base.host.BaseBroadcastReceiver;
import cn.weldato.lightning.component.base.host.BaseBroadcastReceiverMembersInjector;
import cn.weldato.lightning.component.base.host.BaseContentProvider;
import cn.weldato.lightning.component.base.host.BaseContentProviderMembersInjector;
import cn.weldato.lightning.component.base.host.BaseDialogFragment;
import cn.weldato.lightning.component.base.host.BaseDialogFragmentMembersInjector;
import cn.weldato.lightning.component.base.host.BaseService;
import cn.weldato.lightning.component.base.host.BaseServiceMembersInjector;
import cn.weldato.lightning.component.base.host.Page;
import cn.weldato.lightning.component.base.host.PageMembersInjector;
import cn.weldato.lightning.component.base.list.BaseItem;
import cn.weldato.lightning.component.base.list.BaseItemMembersInjector;
import cn.weldato.lightning.component.base.list.BaseTask;
import cn.weldato.lightning.component.base.list.BaseTaskMembersInjector;
import cn.weldato.lightning.component.base.list.BaseViewHolder;
import cn.weldato.lightning.component.base.list.BaseViewHolderMembersInjector;
import cn.weldato.lightning.component.base.list.BaseWidget;
import cn.weldato.lightning.component.base.list.BaseWidgetMembersInjector;
import cn.weldato.lightning.component.base.list.UserListAdapter;
import cn.weldato.lightning.component.base.list.UserListAdapterMembersInjector;
import cn.weldato.lightning.component.base.listview.BaseListView;
import cn.weldato.lightning.component.base.listview.BaseListViewMembersInjector;
import cn.weldato.lightning.component.base.view.BaseView;
import cn.weldato.lightning.component.base.view.BaseViewMembersInjector;
import cn.weldato.lightning.di.component.subcomponent.BaseActivitySubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseBroadcastReceiverSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseContentProviderSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseControllerSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseDialogFragmentSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseItemSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseListViewSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseServiceSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseTaskSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseViewHolderSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseViewSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.BaseWidgetSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ModuleSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.PageSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ServiceHostSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.UserListAdapterSubcomponent;
import cn.weldato.lightning.di.component.subcomponent.ViewModelFragmentSubcomponent;
import cn.weldato.lightning.di.module.BaseActivityDependencyFactory;
import cn.weldato.lightning.di.module.BaseBroadcastReceiverDependencyFactory;
import cn.weldato.lightning.di.module.BaseContentProviderDependencyFactory;
import cn.weldato.lightning.di.module.BaseControllerDependencyFactory;
import cn.weldato.lightning.di.module.BaseDialogFragmentDependencyFactory;
import cn.weldato.lightning.di.module.BaseItemDependencyFactory;
import cn.weldato.lightning.di.module.BaseListViewDependencyFactory;
import cn.weldato.lightning.di.module.BaseServiceDependencyFactory;
import cn.weldato.lightning.di.module.BaseTaskDependencyFactory;
import cn.weldato.lightning.di.module.BaseViewDependencyFactory;
import cn.weldato.lightning.di.module.BaseViewHolderDependencyFactory;
import cn.weldato.lightning.di.module.BaseWidgetDependencyFactory;
import cn.weldato.lightning.di2.FragmentViewModelModule;
import cn.weldato.lightning.di.module.PageDependencyFactory;
import cn.weldato.lightning.di.module.ServiceHostDependencyFactory;
import cn.weldato.lightning.di.module.UserListAdapterDependencyFactory;
import cn.weldato.lightning.di.module.ViewModelFragmentDependencyFactory;
import dagger.internal.Preconditions;

// Each builder below requires a FragmentViewModelModule and creates the subcomponent
// that injects one type with a dependency provided by that module.
public final class AppComponentImpl implements AppComponent {

  /**
   * Unlike the other builders, build() here passes the builder to CallbackInjectorImpl rather than
   * to a matching SubcomponentImpl. The null check still runs first, so CallbackInjectorImpl is
   * handed this builder only after its module is known to be set.
   */
  private final class ModuleSubcomponentBuilder extends ModuleSubcomponent.Builder {
    /**
     * Starts null and stays null until module(...) succeeds, which is the state build() tests.
     */
    private FragmentViewModelModule module;

    @Override
    public ModuleSubcomponent build() {
      // The check runs at build time, not at construction, so a builder can be created empty and
      // filled in later. For example, creating a builder and calling build() with no module(...)
      // call throws IllegalStateException, and the message carries FragmentViewModelModule's
      // canonical class name.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new CallbackInjectorImpl(this);
    }

    @Override
    public ModuleSubcomponentBuilder module(FragmentViewModelModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null before the field is
      // written, so a null argument leaves any earlier module in place. A second non-null call
      // replaces the first, so the last accepted module is the one build() uses.
      this.module = Preconditions.checkNotNull(module);
      // Returns the builder itself so calls chain, as in module(m).build().
      return this;
    }
  }

  /**
   * Injects BaseActivity targets, using the module that the builder's build() had already checked.
   */
  private final class BaseActivitySubcomponentImpl implements BaseActivitySubcomponent {
    /**
     * Written once by setModule during construction. Because the constructor receives the builder
     * only from build() after its null check, the field holds a non-null module.
     */
    private FragmentViewModelModule module;

    private BaseActivitySubcomponentImpl(BaseActivitySubcomponentBuilder builder) {
      // Copies the builder's reference at build time. If the builder later gets a different
      // module, this instance keeps the old one. Two build() calls on one builder give two
      // instances that share the same module object.
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseActivitySubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseActivity arg0) {
      // The instance returned by injectBaseActivity is discarded. The interface method is void and
      // works only through its side effect on arg0.
      injectBaseActivity(arg0);
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      // provide(module) runs before injectDependency, and it runs again on every inject call
      // because nothing here caches its result. Injecting two activities makes two provide calls.
      BaseActivityMembersInjector.injectDependency(instance, BaseActivityDependencyFactory.provide(module));
      // Hands back the same object it was given. inject ignores it.
      return instance;
    }
  }

  /**
   * Creates BaseActivitySubcomponentImpl instances. module(...) must be called at least once
   * before build().
   */
  private final class BaseActivitySubcomponentBuilder extends BaseActivitySubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseActivitySubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself so the implementation reads the module field straight from it,
      // with no separate argument list to keep in step.
      return new BaseActivitySubcomponentImpl(this);
    }

    @Override
    public BaseActivitySubcomponentBuilder module(FragmentViewModelModule module) {
      // Rejects null before writing, so a failed call leaves the builder's state as it was.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Same flow for ViewModelFragment: ViewModelFragmentDependencyFactory supplies the value and
   * ViewModelFragmentMembersInjector delivers it.
   */
  private final class ViewModelFragmentSubcomponentImpl implements ViewModelFragmentSubcomponent {
    private FragmentViewModelModule module;

    private ViewModelFragmentSubcomponentImpl(ViewModelFragmentSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(ViewModelFragmentSubcomponentBuilder builder) {
      // Assigned here and never reassigned, so every inject on this instance sees the same module.
      this.module = builder.module;
    }

    @Override
    public void inject(ViewModelFragment arg0) {
      injectViewModelFragment(arg0);
    }

    private ViewModelFragment injectViewModelFragment(ViewModelFragment instance) {
      // If provide throws, injectDependency is never reached and the fragment gets nothing from
      // this call.
      ViewModelFragmentMembersInjector.injectDependency(instance, ViewModelFragmentDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class ViewModelFragmentSubcomponentBuilder extends ViewModelFragmentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ViewModelFragmentSubcomponent build() {
      // A failed build() changes no state, so the same builder can still succeed once module(...)
      // has been called.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new implementation object. Nothing here caches or shares subcomponents
      // between build() calls.
      return new ViewModelFragmentSubcomponentImpl(this);
    }

    @Override
    public ViewModelFragmentSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Service counterpart. The module flows into BaseServiceDependencyFactory.provide, and the
   * result goes through BaseServiceMembersInjector into the service.
   */
  private final class BaseServiceSubcomponentImpl implements BaseServiceSubcomponent {
    private FragmentViewModelModule module;

    private BaseServiceSubcomponentImpl(BaseServiceSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseServiceSubcomponentBuilder builder) {
      // A plain reference copy. The module object itself is shared with the builder, not
      // duplicated.
      this.module = builder.module;
    }

    @Override
    public void inject(BaseService arg0) {
      injectBaseService(arg0);
    }

    private BaseService injectBaseService(BaseService instance) {
      // The factory is given only the module, so what gets injected depends on the module and not
      // on which service instance is passed in.
      BaseServiceMembersInjector.injectDependency(instance, BaseServiceDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseServiceSubcomponentBuilder extends BaseServiceSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseServiceSubcomponent build() {
      // Guards the invariant that BaseServiceSubcomponentImpl always starts with a module.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseServiceSubcomponentImpl(this);
    }

    @Override
    public BaseServiceSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Broadcast receiver counterpart, using BaseBroadcastReceiverDependencyFactory and
   * BaseBroadcastReceiverMembersInjector.
   */
  private final class BaseBroadcastReceiverSubcomponentImpl implements BaseBroadcastReceiverSubcomponent {
    private FragmentViewModelModule module;

    private BaseBroadcastReceiverSubcomponentImpl(BaseBroadcastReceiverSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseBroadcastReceiverSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseBroadcastReceiver arg0) {
      // Delegates to the private helper, which keeps the lookup of the value and its injection in
      // one place.
      injectBaseBroadcastReceiver(arg0);
    }

    private BaseBroadcastReceiver injectBaseBroadcastReceiver(BaseBroadcastReceiver instance) {
      // Calls provide first and injectDependency second. If provide fails, the receiver is left
      // untouched by this call.
      BaseBroadcastReceiverMembersInjector.injectDependency(instance, BaseBroadcastReceiverDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseBroadcastReceiverSubcomponentBuilder extends BaseBroadcastReceiverSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseBroadcastReceiverSubcomponent build() {
      // Without this check the implementation would pass a null module to the factory on every
      // inject, so it fails once here instead.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseBroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public BaseBroadcastReceiverSubcomponentBuilder module(FragmentViewModelModule module) {
      // Last non-null call wins. For example, module(a) followed by module(b) builds with b.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Content provider counterpart: BaseContentProviderDependencyFactory supplies the value and
   * BaseContentProviderMembersInjector sets it.
   */
  private final class BaseContentProviderSubcomponentImpl implements BaseContentProviderSubcomponent {
    private FragmentViewModelModule module;

    private BaseContentProviderSubcomponentImpl(BaseContentProviderSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseContentProviderSubcomponentBuilder builder) {
      // Later calls to module(...) on the builder do not reach this field, because only the
      // reference held at construction is copied.
      this.module = builder.module;
    }

    @Override
    public void inject(BaseContentProvider arg0) {
      injectBaseContentProvider(arg0);
    }

    private BaseContentProvider injectBaseContentProvider(BaseContentProvider instance) {
      // A fresh provide call on each inject; the same module object is passed to it every time.
      BaseContentProviderMembersInjector.injectDependency(instance, BaseContentProviderDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseContentProviderSubcomponentBuilder extends BaseContentProviderSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseContentProviderSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Reached only after the null check above, so the constructor never sees an unset builder.
      return new BaseContentProviderSubcomponentImpl(this);
    }

    @Override
    public BaseContentProviderSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Dialog fragment counterpart, following the same module, factory, injector sequence.
   */
  private final class BaseDialogFragmentSubcomponentImpl implements BaseDialogFragmentSubcomponent {
    private FragmentViewModelModule module;

    private BaseDialogFragmentSubcomponentImpl(BaseDialogFragmentSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseDialogFragmentSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseDialogFragment arg0) {
      // Being void, inject gives callers no handle on the result. The effect is only what
      // injectDependency does to arg0.
      injectBaseDialogFragment(arg0);
    }

    private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
      // The module stays owned by this subcomponent across calls. Only the value provide returns
      // is handed to the dialog fragment.
      BaseDialogFragmentMembersInjector.injectDependency(instance, BaseDialogFragmentDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseDialogFragmentSubcomponentBuilder extends BaseDialogFragmentSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseDialogFragmentSubcomponent build() {
      // The exception is thrown from build(), not from module(...), so an unset builder is caught
      // only when someone tries to build it.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public BaseDialogFragmentSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Page counterpart: PageDependencyFactory and PageMembersInjector.
   */
  private final class PageSubcomponentImpl implements PageSubcomponent {
    private FragmentViewModelModule module;

    private PageSubcomponentImpl(PageSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(PageSubcomponentBuilder builder) {
      // Every inject on this subcomponent uses this one module.
      this.module = builder.module;
    }

    @Override
    public void inject(Page arg0) {
      injectPage(arg0);
    }

    private Page injectPage(Page instance) {
      // For two pages injected through one subcomponent, provide is called twice with the same
      // module, once for each page.
      PageMembersInjector.injectDependency(instance, PageDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class PageSubcomponentBuilder extends PageSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public PageSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // The implementation keeps no link to the builder after its constructor has copied the
      // module.
      return new PageSubcomponentImpl(this);
    }

    @Override
    public PageSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * View counterpart, wired through BaseViewDependencyFactory and BaseViewMembersInjector.
   */
  private final class BaseViewSubcomponentImpl implements BaseViewSubcomponent {
    private FragmentViewModelModule module;

    private BaseViewSubcomponentImpl(BaseViewSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseViewSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseView arg0) {
      injectBaseView(arg0);
    }

    private BaseView injectBaseView(BaseView instance) {
      // Value lookup and injection happen back to back on the calling thread. This class adds no
      // synchronization around them.
      BaseViewMembersInjector.injectDependency(instance, BaseViewDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseViewSubcomponentBuilder extends BaseViewSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseViewSubcomponent build() {
      // Keeps the module non-null for every BaseViewSubcomponentImpl that is built.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseViewSubcomponentImpl(this);
    }

    @Override
    public BaseViewSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * List view counterpart: BaseListViewDependencyFactory supplies the value and
   * BaseListViewMembersInjector sets it.
   */
  private final class BaseListViewSubcomponentImpl implements BaseListViewSubcomponent {
    private FragmentViewModelModule module;

    private BaseListViewSubcomponentImpl(BaseListViewSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseListViewSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseListView arg0) {
      injectBaseListView(arg0);
    }

    private BaseListView injectBaseListView(BaseListView instance) {
      // The list view gets whatever provide returns for this subcomponent's module. The list
      // view's own state plays no part in choosing it.
      BaseListViewMembersInjector.injectDependency(instance, BaseListViewDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseListViewSubcomponentBuilder extends BaseListViewSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseListViewSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseListViewSubcomponentImpl(this);
    }

    @Override
    public BaseListViewSubcomponentBuilder module(FragmentViewModelModule module) {
      // A null argument throws NullPointerException here, before build() ever runs.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Adapter counterpart, wired through UserListAdapterDependencyFactory and
   * UserListAdapterMembersInjector.
   */
  private final class UserListAdapterSubcomponentImpl implements UserListAdapterSubcomponent {
    private FragmentViewModelModule module;

    private UserListAdapterSubcomponentImpl(UserListAdapterSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(UserListAdapterSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(UserListAdapter arg0) {
      injectUserListAdapter(arg0);
    }

    private UserListAdapter injectUserListAdapter(UserListAdapter instance) {
      // Each adapter passed in triggers its own provide call with the shared module.
      UserListAdapterMembersInjector.injectDependency(instance, UserListAdapterDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class UserListAdapterSubcomponentBuilder extends UserListAdapterSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public UserListAdapterSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Creates a new implementation on each call. Adapters injected through different built
      // instances can still share a module if the builder was not changed between builds.
      return new UserListAdapterSubcomponentImpl(this);
    }

    @Override
    public UserListAdapterSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Widget counterpart: BaseWidgetDependencyFactory and BaseWidgetMembersInjector.
   */
  private final class BaseWidgetSubcomponentImpl implements BaseWidgetSubcomponent {
    private FragmentViewModelModule module;

    private BaseWidgetSubcomponentImpl(BaseWidgetSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseWidgetSubcomponentBuilder builder) {
      // Set once from the builder, which must already hold a module when build() runs.
      this.module = builder.module;
    }

    @Override
    public void inject(BaseWidget arg0) {
      injectBaseWidget(arg0);
    }

    private BaseWidget injectBaseWidget(BaseWidget instance) {
      // provide runs before injectDependency, so an exception from the factory leaves the widget
      // unchanged by this call.
      BaseWidgetMembersInjector.injectDependency(instance, BaseWidgetDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseWidgetSubcomponentBuilder extends BaseWidgetSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseWidgetSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseWidgetSubcomponentImpl(this);
    }

    @Override
    public BaseWidgetSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * View holder counterpart, wired through BaseViewHolderDependencyFactory and
   * BaseViewHolderMembersInjector.
   */
  private final class BaseViewHolderSubcomponentImpl implements BaseViewHolderSubcomponent {
    private FragmentViewModelModule module;

    private BaseViewHolderSubcomponentImpl(BaseViewHolderSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseViewHolderSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseViewHolder arg0) {
      injectBaseViewHolder(arg0);
    }

    private BaseViewHolder injectBaseViewHolder(BaseViewHolder instance) {
      // No caching here, so injecting many view holders makes the same number of provide calls
      // with one module.
      BaseViewHolderMembersInjector.injectDependency(instance, BaseViewHolderDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseViewHolderSubcomponentBuilder extends BaseViewHolderSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseViewHolderSubcomponent build() {
      // Same guard as the other builders. It fails before any implementation object is created.
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseViewHolderSubcomponentImpl(this);
    }

    @Override
    public BaseViewHolderSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Task counterpart: BaseTaskDependencyFactory supplies the value and BaseTaskMembersInjector
   * sets it.
   */
  private final class BaseTaskSubcomponentImpl implements BaseTaskSubcomponent {
    private FragmentViewModelModule module;

    private BaseTaskSubcomponentImpl(BaseTaskSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseTaskSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseTask arg0) {
      injectBaseTask(arg0);
    }

    private BaseTask injectBaseTask(BaseTask instance) {
      // The task receives whatever provide returns for this module.
      BaseTaskMembersInjector.injectDependency(instance, BaseTaskDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseTaskSubcomponentBuilder extends BaseTaskSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseTaskSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseTaskSubcomponentImpl(this);
    }

    @Override
    public BaseTaskSubcomponentBuilder module(FragmentViewModelModule module) {
      // Keeps the previous module if the argument is null, since the check throws before the
      // assignment.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Item counterpart, wired through BaseItemDependencyFactory and BaseItemMembersInjector.
   */
  private final class BaseItemSubcomponentImpl implements BaseItemSubcomponent {
    private FragmentViewModelModule module;

    private BaseItemSubcomponentImpl(BaseItemSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseItemSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseItem arg0) {
      injectBaseItem(arg0);
    }

    private BaseItem injectBaseItem(BaseItem instance) {
      // As with the other targets, this runs once per inject call with the module fixed at build
      // time.
      BaseItemMembersInjector.injectDependency(instance, BaseItemDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseItemSubcomponentBuilder extends BaseItemSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseItemSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new BaseItemSubcomponentImpl(this);
    }

    @Override
    public BaseItemSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Controller counterpart: BaseControllerDependencyFactory supplies the value and
   * BaseControllerMembersInjector sets it.
   */
  private final class BaseControllerSubcomponentImpl implements BaseControllerSubcomponent {
    private FragmentViewModelModule module;

    private BaseControllerSubcomponentImpl(BaseControllerSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(BaseControllerSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(BaseController arg0) {
      injectBaseController(arg0);
    }

    private BaseController injectBaseController(BaseController instance) {
      // provide is called with the stored module each time, and its result goes straight to
      // injectDependency without being kept.
      BaseControllerMembersInjector.injectDependency(instance, BaseControllerDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class BaseControllerSubcomponentBuilder extends BaseControllerSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public BaseControllerSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      // Creates a new implementation that holds the module checked just above.
      return new BaseControllerSubcomponentImpl(this);
    }

    @Override
    public BaseControllerSubcomponentBuilder module(FragmentViewModelModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Service host counterpart, wired through ServiceHostDependencyFactory and
   * ServiceHostMembersInjector.
   */
  private final class ServiceHostSubcomponentImpl implements ServiceHostSubcomponent {
    private FragmentViewModelModule module;

    private ServiceHostSubcomponentImpl(ServiceHostSubcomponentBuilder builder) {
      setModule(builder);
    }

    @SuppressWarnings("unchecked")
    private void setModule(ServiceHostSubcomponentBuilder builder) {
      this.module = builder.module;
    }

    @Override
    public void inject(ServiceHost arg0) {
      injectServiceHost(arg0);
    }

    private ServiceHost injectServiceHost(ServiceHost instance) {
      // Follows the same order as every other subcomponent here: provide first, then
      // injectDependency on the given host.
      ServiceHostMembersInjector.injectDependency(instance, ServiceHostDependencyFactory.provide(module));
      return instance;
    }
  }

  private final class ServiceHostSubcomponentBuilder extends ServiceHostSubcomponent.Builder {
    private FragmentViewModelModule module;

    @Override
    public ServiceHostSubcomponent build() {
      if (module == null) {
        // Rejects a builder with no module, so ServiceHostSubcomponentImpl never starts without
        // one.
        throw new IllegalStateException(FragmentViewModelModule.class.getCanonicalName() + " must be set");
      }
      return new ServiceHostSubcomponentImpl(this);
    }

    @Override
    public ServiceHostSubcomponentBuilder module(FragmentViewModelModule module) {
      // Stores a non-null module and returns the builder for chaining, as in module(m).build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

}
