/*
 * Shows an ExtraInfoItem's strings in a label inside a container, and hides the container when
 * either of the first two strings is empty. executeBindings reads the values once and tests the
 * first string; it reads the second only when the first is present. The label text itself is built
 * by the component's StringWeaverAdapter from the whole array, with no styles. Bit 0x1 marks a new
 * view model and 0x2 a full invalidation; the higher bits are set only on the local copy during a
 * pass.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

@SuppressWarnings("unchecked")
public class ItemWaitApproveBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView label;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.ExtraInfoItem viewModel;

    // status bit
    private long dirtyFlags = -1L;

    public ItemWaitApproveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two tagged views: the container at index 0 and the label at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Checks that a binding component was supplied, since the label is filled through its
        // StringWeaverAdapter.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes every 0x3 mask below, so the first pass fills both views.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.ExtraInfoItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.ExtraInfoItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Any new view model, null included, refreshes both the visibility and the label on
            // the next pass.
            this.dirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelContainerVisibility = 0;
        cn.weldato.lightning.viewmodel.item.ExtraInfoItem viewModel = this.viewModel;
        java.lang.String[] viewModelStrings = null;
        boolean firstStringEmpty = false;
        boolean secondStringEmpty = false;
        boolean containerHidden = true;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.strings
                    viewModelStrings = viewModel.getValues();
                }

                // read TextUtils.isEmpty(viewModel.strings[0])
                firstStringEmpty = TextUtils.isEmpty(viewModelStrings != null ? getFromArray(viewModelStrings, 0) : null);
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x10 is set only when the first string is non-empty, and it alone decides
                // below whether the second string is read. getFromArray gives null for a null
                // array or a missing index, and TextUtils.isEmpty treats null as empty.
                if(firstStringEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // read TextUtils.isEmpty(viewModel.strings[1])
            secondStringEmpty = TextUtils.isEmpty(viewModelStrings != null ? getFromArray(viewModelStrings, 1) : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // hidden as soon as one of the first two strings is empty
            if (!firstStringEmpty) {
                // containerHidden starts true, so an empty first string hides the container
                // without looking at the second. Example: {"a","b"} keeps it visible (0), while
                // {"a"} or {"","b"} set it to View.GONE.
                containerHidden = secondStringEmpty;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(containerHidden) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (containerHidden) {
                viewModelContainerVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Visibility and label are applied together for either bit; a null view model leaves
            // the strings null, which hides the container and hands null to weave.
            this.container.setVisibility(viewModelContainerVisibility);
            this.mBindingComponent.getStringWeaverAdapter().weave(this.label, viewModelStrings, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle[]) null);
        }
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
