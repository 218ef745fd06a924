/*
 * Binds an InvoiceListViewModel to a FrameLayout root that includes the layout_recycle_swipe
 * layout, whose own binding is held in recycleSwipe. The only value bound here is the view model's
 * list view model, which is handed to that child binding. Invalidation, pending-work checks, the
 * lifecycle owner and execution are all passed on to the child, so parent and child refresh
 * together. Instances come from the inflate overloads, which go through DataBindingUtil with
 * either the default component or a given one.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel;
import cn.weldato.lightning.viewmodel.fragment.invoice.InvoiceListViewModel;

public class FragmentInvoiceListBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
  @Nullable
  private InvoiceListViewModel viewModel;
  /**
   * Bit 1 marks a new view model and bit 2 a full refresh. Starting at -1 keeps all bits set until
   * invalidateAll sets the value to 2.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final LayoutRecycleSwipeBinding recycleSwipe;
  @NonNull
  private final FrameLayout rootLayout;

  public FragmentInvoiceListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.recycleSwipe = (LayoutRecycleSwipeBinding)bindings[1];
    // Registering the child as contained makes its rebind requests go through this binding, so
    // both are bound in one pass.
    this.setContainedBinding(this.recycleSwipe);
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2L;
    }

    // The child is invalidated too, so a full refresh also redraws the included list layout and
    // not just this root.
    this.recycleSwipe.invalidateAll();
    this.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work in the child counts as pending here, because executeBindings also runs the
    // child's bindings.
    if (this.recycleSwipe.hasPendingBindings()) {
      return true;
    } else {
      return false;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    // Only variable id 42 is accepted; every other id reports false.
    if (42 == variableId) {
      this.setViewModel((InvoiceListViewModel)variable);
    } else {
      handled = false;
    }

    return handled;
  }

  public void setViewModel(@Nullable InvoiceListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(42);
    super.requestRebind();
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Only the child receives the lifecycle owner; this binding keeps no reference to it.
    this.recycleSwipe.setLifecycleOwner(lifecycleOwner);
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  protected void executeBindings() {
    long dirtyFlags;
    InvoiceListViewModel viewModel;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    viewModel = this.viewModel;
    RecyclerViewModel listViewModel = null;
    // Mask 3 is non-zero after setViewModel (bit 1) or invalidateAll (bit 2). A null view model
    // passes null to the child's setViewModel.
    long viewModelChanged = dirtyFlags & 3L;
    if (viewModelChanged != 0L) {
      if (viewModel != null) {
        listViewModel = viewModel.getListViewModel();
      }
    }

    if (viewModelChanged != 0L) {
      this.recycleSwipe.setViewModel(listViewModel);
    }

    // Runs the child's pending bindings now, in the same pass, instead of leaving them for a
    // separate rebind.
    this.executeBindingsOn(this.recycleSwipe);
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentInvoiceListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, root, attachToRoot, bindingComponent);
  }

  static {
    // Declares that the view in slot 0 contains one include tagged layout_recycle_swipe, and that
    // its binding goes into slot 1.
    sIncludes.setIncludes(0, new String[]{"layout_recycle_swipe"}, new int[]{1}, new int[]{R.layout.layout_recycle_swipe});
    sViewsWithIds = null;
  }
}
