/*
 * Shows the primary text of an AmountViewModel in a single TextView and keeps it current. The
 * primary field is watched in slot 0. A change in that field, a new model, or invalidateAll all
 * lead to the same pass, which re-reads the field, moves the registration to it and rewrites the
 * text.
 */
package cn.weldato.lightning.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.viewmodel.others.AmountViewModel;

/**
 * Binds an AmountViewModel to layout_tag, a small tag that shows its primary text; the rows that
 * include it set the view model. Dirty bits: 0x1 the primary field (slot 0), 0x2 a new view
 * model, 0x4 a full invalidation.
 */
public class LayoutTagBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView tagText;
    // variables
    @Nullable
    private AmountViewModel mViewModel;
    /**
     * Every bit is set, the same as -1; the constructor's invalidateAll replaces this with 0x4
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutTagBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 1);
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tagText = (android.widget.TextView) bindings[0];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // This binding's variable id is 41, not the 19 used by the other bindings here, so a
        // caller using setVariable must pass 41.
        if (41 == variableId) {
            setViewModel((AmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AmountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the new model under id 41.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of the primary field's whole value sets bit 0x1; other ids and other slots are
        // ignored.
        if (localFieldId == 0 && fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        AmountViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelPrimary = null;
        java.lang.String viewModelPrimaryValue = null;

        // Every bit leads to the same work, so a single mask covers all three.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelPrimary = viewModel.getPrimary();
                }
                // Registering null when the model is null drops the listener on the previous
                // model's field.
                updateRegistration(0, viewModelPrimary);
                if (viewModelPrimary != null) {
                    viewModelPrimaryValue = viewModelPrimary.get();
                }
            // Example: with a null model the text is set to null, which the TextView shows as
            // empty.
            TextViewBindingAdapter.setText(this.tagText, viewModelPrimaryValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.primary
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
