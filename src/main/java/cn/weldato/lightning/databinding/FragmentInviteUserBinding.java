/*
 * Binds a ContactViewModel to a layout made of a LinearLayout root and a ContactCloudEditTextImpl.
 * Setting the view model marks a dirty bit and requests a rebind. executeBindings then passes the
 * model's drawable and click listener to the edit text through the component's views adapter. The
 * setters and the binding pass share only a long of dirty bits, which is read and cleared under
 * the object lock.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.ContactCloudEditTextImpl;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;
import cn.weldato.lightning.viewmodel.fragment.enterprise.ContactViewModel;

public class FragmentInviteUserBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @Nullable
  private ContactViewModel viewModel;
  /**
   * Bit 1 means a new view model and bit 2 a full refresh. Starting at -1 keeps every bit set
   * until the constructor's invalidateAll replaces the value with 2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  public final ContactCloudEditTextImpl cloudEditText;
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentInviteUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    // executeBindings reaches mBindingComponent.getViewsAdapter(), so a component must be present
    // before any binding pass runs.
    this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
    this.cloudEditText = (ContactCloudEditTextImpl)bindings[1];
    // mapBindings found these views by their binding tags, and the tags are cleared once the
    // references are held.
    this.cloudEditText.setTag((Object)null);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2L;
    }

    this.requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    // 19 is the only variable id this binding accepts. Any other id returns false, so the caller
    // knows the value was not applied.
    if (19 == variableId) {
      this.setViewModel((ContactViewModel)variable);
    } else {
      handled = false;
    }

    return handled;
  }

  public void setViewModel(@Nullable ContactViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.mDirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(19);
    super.requestRebind();
  }

  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  protected void executeBindings() {
    long dirtyFlags;
    ContactViewModel viewModel;
    // The flags are copied and reset under the lock, so a setter that runs during the pass sets
    // fresh bits for the next pass instead of having them wiped afterwards.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    viewModel = this.viewModel;
    Drawable drawable = null;
    android.view.View.OnClickListener clickListener = null;
    // Mask 3 covers both the view-model bit and the refresh bit. For example, after setViewModel
    // the flags hold 1, and 1 & 3 = 1, so the drawable is re-read.
    long viewModelChanged = dirtyFlags & 3L;
    if (viewModelChanged != 0L) {
      if (viewModel != null) {
        drawable = viewModel.getDrawable();
        clickListener = viewModel.getDrawableClickListener();
      }
    }

    // With a null view model the adapter still runs and receives a null drawable and a null
    // listener, together with the size_20 dimension read from the edit text's resources.
    if (viewModelChanged != 0L) {
      this.mBindingComponent.getViewsAdapter().bindDrawable(this.cloudEditText, drawable, clickListener, this.cloudEditText.getResources().getDimension(R.dimen.size_20));
    }

  }
}
