/*
 * Binds a DialogHandle to a single TextView: the text comes from dialog.getText(), and the tint is
 * set from colorPrimary. No observable fields are registered, so the view changes only when
 * setDialog sets bit 0 or invalidateAll sets bit 1, and executeBindings later applies them.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.component.dialogs.DialogHandle;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;

public class ItemListDialogDefaultBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final TextView messageView;

  @Nullable
  private DialogHandle dialog;

  private long mDirtyFlags = -1L;

  public ItemListDialogDefaultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observable slots, so onFieldChange has no registrations to report.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    messageView = (TextView) bindings[0];
    messageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2 is bit 1, which both masks in executeBindings include.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (19 == variableId) {
      setDialog((DialogHandle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDialog(@Nullable DialogHandle dialog) {
    this.dialog = dialog;
    synchronized(this) {
      // Bit 0 triggers only the text update, not the tint.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DialogHandle dialog = this.dialog;
    java.lang.String dialogText = null;

    // 0x3 matches bit 0 or bit 1. A null dialog leaves the text null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (dialog != null) {
            dialogText = dialog.getText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, dialogText);
    }
    // Only bit 1 matches, so the tint is applied on invalidateAll and not when setDialog runs.
    if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapterHelper.setDrawableTint(this.messageView, java.lang.Integer.valueOf(this.getColorFromResource(this.messageView, R.color.colorPrimary)), (java.lang.Boolean) null, (java.lang.Integer) null);
    }
  }
}
