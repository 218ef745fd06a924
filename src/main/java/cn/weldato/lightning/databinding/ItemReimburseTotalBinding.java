/*
 * Binds a two-line row to a TwoFieldItemViewModel, writing its name into textTitle and its hint
 * into textSubtitle through the string weaver adapter. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then clears the bits and pushes both strings.
 * No listeners or included bindings take part.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ItemReimburseTotalBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout rootLayout;
    @NonNull
    private final android.widget.TextView textTitle;
    @NonNull
    private final android.widget.TextView textSubtitle;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.TwoFieldItemViewModel viewModel;
    /**
     * Bit 0x1 marks a replaced view model and 0x2 a full invalidation. The -1 start is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemReimburseTotalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Three tagged views are mapped by slot: 0 the FlexboxLayout root, 1 the title, 2 the
        // subtitle.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Throws at construction without a binding component, which executeBindings needs for
        // getStringWeaverAdapter.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textTitle = (android.widget.TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textSubtitle = (android.widget.TextView) bindings[2];
        this.textSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 19 is accepted; other ids return false and leave the model untouched.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.TwoFieldItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.TwoFieldItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any pending full-invalidation bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a change made during the pass sets new bits and
            // starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        cn.weldato.lightning.viewmodel.item.TwoFieldItemViewModel viewModel = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelHint = null;

        // Either bit triggers the read, because a full invalidation must refresh the text too.
        // With a null model both strings stay null and are still handed to weaveText.
        if ((dirtyFlags & 0x3L) != 0) {

                    viewModel = this.viewModel;

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // A null TextStyle weaves each string without extra styling.
                this.mBindingComponent.getStringWeaverAdapter().weaveText(this.textTitle, viewModelName, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
                this.mBindingComponent.getStringWeaverAdapter().weaveText(this.textSubtitle, viewModelHint, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
        }
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
