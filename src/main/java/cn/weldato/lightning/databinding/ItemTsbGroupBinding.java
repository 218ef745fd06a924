/*
 * Binds a TextSpaceBetweenGroup view to an OptionListItemViewModel: the group's items come from
 * the view model through the component's TextSpaceBetweenAdapter, its visibility comes from an
 * observed integer field, and a click on it calls the view model's onClick. Setters and
 * field-change callbacks only OR bits into dirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the same lock and applies just the parts they mark. Bit 0x1
 * means the visibility field changed, 0x2 means a new view model and 0x4 means a full
 * invalidation.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("unchecked")
public class ItemTsbGroupBinding extends ViewDataBinding
    implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final cn.weldato.lightning.component.view.TextSpaceBetweenGroup textSpaceGroup;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.OptionListItemViewModel viewModel;

    // status bit
    private long dirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ItemTsbGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument declares one observed slot, the one filled by updateRegistration(0,
        // ...) in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // executeBindings calls getTextSpaceBetweenAdapter on the binding component, so this
        // checks up front that one was supplied.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.binding.TextSpaceBetweenAdapter.class);
        this.textSpaceGroup = (cn.weldato.lightning.component.view.TextSpaceBetweenGroup) bindings[0];
        this.textSpaceGroup.setTag(null);
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick, which does not look at it because this
        // layout has only one click target.
        this.clickCallback = new OnClickListener(this, 1);
        // Replaces the initial -1 flags with 0x4, so the first pass reads everything and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already makes executeBindings take every
            // branch: each mask it tests includes 0x4.
            this.dirtyFlags = 0x4L;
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
        // Any other variable id is reported back as not set and leaves the view model unchanged.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.OptionListItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.OptionListItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 reloads both the items and the visibility on the next pass, and the notify
            // lets anything observing this binding's variable react.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the visibility field, is registered; any other slot returns false
                // and causes no rebind.
                return onChangeField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeField(android.databinding.ObservableField<java.lang.Integer> field, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id is handled, which is how a new value in the
            // ObservableField is reported.
            case cn.weldato.lightning.BR._all: {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change landing during
            // this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int fieldField0 = 0;
        cn.weldato.lightning.viewmodel.item.DualTextItem[] viewModelItems = null;
        android.databinding.ObservableField<java.lang.Integer> field = null;
        cn.weldato.lightning.viewmodel.item.OptionListItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                // Items are re-read only for a new view model or a full invalidation, so a
                // visibility change alone (bit 0x1) leaves the adapter untouched.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }

                if (viewModel != null) {
                    // read viewModel.visibility
                    field = viewModel.getVisibility();
                }
                // Registering on every pass moves the listener to the current view model's field,
                // or drops it when the view model or field is null.
                updateRegistration(0, field);

                if (field != null) {
                    // read viewModel.visibility.get(), a null value reads as 0
                    fieldField0 = ViewDataBinding.safeUnbox(field.get());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mBindingComponent.getTextSpaceBetweenAdapter().setItems(this.textSpaceGroup, viewModelItems);
        }
        // With no view model or no field the value stays 0, which is View.VISIBLE. Example:
        // dirtyFlags 0x1 after a field change skips setItems but still applies the new visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            this.textSpaceGroup.setVisibility(fieldField0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full invalidation, because the listener reads this.viewModel at
            // click time and a swapped view model needs no new listener.
            this.textSpaceGroup.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.weldato.lightning.viewmodel.item.OptionListItemViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }
}
