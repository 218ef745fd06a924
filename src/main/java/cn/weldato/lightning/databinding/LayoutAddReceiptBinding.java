/*
 * Binds an InvoiceSelectItemViewModel to a layout made of a root RelativeLayout, a clickable
 * FrameLayout, a title TextView and an included item_invoice_package layout bound through
 * InvoicePackageItemBinding. The view model's integer visibility field drives the root's
 * visibility, its boolean visible field toggles between the included item and the clickable frame,
 * and its model field is passed into the included binding. Each observed value sits in its own
 * slot and sets its own dirty bit (slot 0 → 0x1, 1 → 0x2, 2 → 0x4, 3 → 0x8); setViewModel sets
 * 0x10 and invalidateAll sets 0x20. executeBindings re-reads only the parts whose mask meets the
 * taken bits, then runs the included binding's pending work in the same pass.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.item.InvoicePackageItemViewModel;

@SuppressWarnings("unchecked")
public class LayoutAddReceiptBinding extends ViewDataBinding
    implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // The include sits under the view at index 0, and its binding is placed at index 3 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[]{"item_invoice_package"}, new int[]{3}, new int[]{R.layout.item_invoice_package});
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout clickableLayout;
    @Nullable
    public final cn.weldato.lightning.databinding.InvoicePackageItemBinding includedItem;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel viewModel;

    // status bit
    private long dirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public LayoutAddReceiptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observed slots, numbered 0 to 3 as dispatched by onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includedItem = (cn.weldato.lightning.databinding.InvoicePackageItemBinding) bindings[3];
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.includedItem);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (android.widget.FrameLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // One click callback, fired from the clickable frame.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is inside every mask tested in executeBindings, so a full invalidation
            // refreshes every view and reattaches the click listener.
            this.dirtyFlags = 0x20L;
        }
        // The included layout is invalidated too, so its views are rebound along with this one.
        this.includedItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it.
        if (this.includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every field mask, so a new view model re-reads the title, visibility,
            // visible flag and model.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the included binding receives the owner; this binding keeps no reference to it.
        this.includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for the visibility
        // ObservableInt, 1 for the visible ObservableBoolean and 3 for the model ObservableField.
        switch (localFieldId) {
            case 0:
                return onChangeCountField((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeVisibleField((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIncludedItem((cn.weldato.lightning.databinding.InvoicePackageItemBinding) object, fieldId);
            case 3:
                return onChangeModelField((android.databinding.ObservableField<cn.weldato.lightning.viewmodel.item.InvoicePackageItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCountField(android.databinding.ObservableInt field, int fieldId) {
        switch (fieldId) {
            // Each handler reacts only to the whole-object change id, which is how a new value in
            // these observables is reported.
            case cn.weldato.lightning.BR._all: {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeVisibleField(android.databinding.ObservableBoolean field, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeIncludedItem(cn.weldato.lightning.databinding.InvoicePackageItemBinding compoundBinding, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                    synchronized (this) {
                        this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeModelField(android.databinding.ObservableField<cn.weldato.lightning.viewmodel.item.InvoicePackageItemViewModel> field, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleText = null;
        cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel viewModel = this.viewModel;
        boolean viewModelVisibleGet = false;
        int includedItemVisibility = 0;
        int clickableLayoutVisibility = 0;
        int rootLayoutVisibility = 0;
        android.databinding.ObservableInt visibilityField = null;
        android.databinding.ObservableBoolean visibleField = null;
        InvoicePackageItemViewModel modelField = null;
        android.databinding.ObservableField<InvoicePackageItemViewModel> modelField1 = null;

        // 0x3b covers bits 0x1, 0x2, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x3bL) != 0) {

                // The title has no observable of its own, so it is read only for a new view model
                // or a full invalidation.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitleText = viewModel.getTitle();
                }

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibility
                    visibilityField = viewModel.getVisibility();
                }
                // Re-registering moves the listener to the current view model's field, or removes
                // it when that field is null.
                updateRegistration(0, visibilityField);

                // With no field the value stays 0, which is View.VISIBLE, so the root shows.
                if (visibilityField != null) {
                    // read viewModel.visibility.get()
                    rootLayoutVisibility = visibilityField.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    visibleField = viewModel.getVisible();
                }
                updateRegistration(1, visibleField);

                // A null view model or field reads as false. Example: true gives the included item
                // VISIBLE and the clickable frame GONE; false keeps the included item's space with
                // INVISIBLE and shows the frame.
                if (visibleField != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = visibleField.get();
                }
                // read viewModel.visible.get() ? 0 : 4
                includedItemVisibility = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.visible.get() ? 8 : 0
                clickableLayoutVisibility = ((viewModelVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if(viewModelVisibleGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.model
                    modelField1 = viewModel.getModel();
                }
                // Slot 3 follows the current model field, so replacing the model inside it sets
                // bit 0x8 and reaches the included binding.
                updateRegistration(3, modelField1);

                // A null view model or an empty model field passes null to setItemViewModel.
                if (modelField1 != null) {
                    // read viewModel.model.get()
                    modelField = modelField1.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Applied to the included binding's root view, together with the frame, so exactly one
            // of the two is shown.
            this.includedItem.getRoot().setVisibility(includedItemVisibility);
            this.clickableLayout.setVisibility(clickableLayoutVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.includedItem.setItemViewModel(modelField);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full invalidation; the callback reads this.viewModel when the
            // click happens.
            this.clickableLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
        // Runs the included binding's pending bindings now, so the model set above is applied in
        // this same pass.
        executeBindingsOn(includedItem);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClick = null;
        // viewModel.onClick != null
        boolean viewModelOnClickJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing happens unless both the view model and its onClick function are non-null.
        if (viewModelJavaLangObjectNull) {

            viewModelOnClick = viewModel.getOnClick();

            viewModelOnClickJavaLangObjectNull = (viewModelOnClick) != (null);
            if (viewModelOnClickJavaLangObjectNull) {

                viewModelOnClick.invoke();
            }
        }
    }
}
