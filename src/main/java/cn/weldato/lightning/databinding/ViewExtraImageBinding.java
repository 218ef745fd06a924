/*
 * Binds an ExtraImageVM to a LinearLayout holding a title TextView and an included layout_recycle
 * layout, whose own binding receives the view model's RecyclerViewModel. The text size and text
 * resource observables style the title, and the wrap-content flag sets the container size through
 * the app's views adapter. The included binding is driven from here: invalidateAll,
 * hasPendingBindings and executeBindings all reach into it, so its pending work runs in the same
 * pass. The bits are 0x1 text size, 0x2 wrap content, 0x4 text resource, 0x8 view model replaced
 * and 0x10 full refresh.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.viewmodel.others.ExtraImageVM;

public class ViewExtraImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    static {
        // Declares one include: the layout_recycle layout sits inside binding index 0, the
        // container, and its binding is stored at index 2; the 3 is the total number of binding
        // slots.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(
            0,
            new String[]{"layout_recycle"},
            new int[]{2},
            new int[]{cn.weldato.lightning.R.layout.layout_recycle});
    }

    @Nullable
    private static final android.util.SparseIntArray views = null;
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutRecycleBinding recycleBinding;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private ExtraImageVM viewModel;
    private long dirtyFlags = -1;

    public ViewExtraImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Index 0 is the container, 1 the title and 2 the included binding, so the count of 3
        // matches the IncludedLayouts size.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, views);
        // Fails early when the binding component is null, since executeBindings calls its views
        // and string weaver adapters.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.AppBindingComponent.class);
        this.container = ((android.widget.LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.recycleBinding = ((cn.weldato.lightning.databinding.LayoutRecycleBinding) bindings[2]);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.recycleBinding);
        this.titleView = ((android.widget.TextView) bindings[1]);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh reaches both layouts.
        recycleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (recycleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel(((ExtraImageVM) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ExtraImageVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in masks 0x19, 0x1a, 0x1c and 0x18, so a new view model rereads every
            // observable and hands over its recycler view model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Only forwards the owner to the included binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.recycleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 text size, 1 wrap content, 2 text resource;
        // each handler marks its bit only for field id 0.
        switch (localFieldId) {
            case 0: {
                return onTextSizeChanged(((android.databinding.ObservableField<java.lang.Integer>) object), fieldId);
            }
            case 1: {
                return onLayoutSizeChanged(((android.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            }
            case 2: {
                return onTextResChanged(((android.databinding.ObservableField<java.lang.Integer>) object), fieldId);
            }
        }
        return false;
    }

    private boolean onTextSizeChanged(android.databinding.ObservableField<java.lang.Integer> TextSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLayoutSizeChanged(android.databinding.ObservableField<java.lang.Boolean> LayoutSize, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTextResChanged(android.databinding.ObservableField<java.lang.Integer> TextRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes made during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtraImageVM viewModel = this.viewModel;

        ObservableField<Integer> viewModelTextSize = null;
        int currentViewLayoutSize = 0;
        cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModelRecycler = null;
        int viewModelTextSizeGet = 0;
        boolean viewModelNotNull = false;
        ObservableField<Boolean> viewModelWrapContent = null;
        boolean viewModelWrapContentGet = false;
        int viewModelTextResGet = 0;
        ObservableField<Integer> viewModelTextRes = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelTextSize = viewModel.getTextSize();
                }
                updateRegistration(0, viewModelTextSize);

                // A null text size unboxes to 0.
                viewModelTextSizeGet = ViewDataBinding.safeUnbox(viewModelTextSize != null ? viewModelTextSize.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelWrapContent = viewModel.getWrapContent();
                }
                updateRegistration(1, viewModelWrapContent);

                viewModelWrapContentGet = ViewDataBinding.safeUnbox(viewModelWrapContent != null ? viewModelWrapContent.get() : null);
                // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT; a false or missing flag
                // gives 0 instead.
                currentViewLayoutSize = viewModelWrapContentGet ? -2 : 0;
                if (viewModelWrapContentGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelTextRes = viewModel.getTextRes();
                }
                updateRegistration(2, viewModelTextRes);

                viewModelTextResGet = ViewDataBinding.safeUnbox(viewModelTextRes != null ? viewModelTextRes.get() : null);
            }
            // The recycler view model is not an observable and is never registered, so it is
            // reread only when bit 0x8 or 0x10 is set, since 0x18 leaves out bits 0x1, 0x2 and
            // 0x4.
            if ((dirtyFlags & 0x18L) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelRecycler = viewModel.getRecyclerViewModel();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Only the second size argument carries a value; the first is passed as null.
            mBindingComponent.getViewsAdapter().setSize(this.container, (Integer) null, Integer.valueOf(currentViewLayoutSize));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Handing the recycler view model to the included binding marks it dirty there, and
            // the executeBindingsOn call at the end applies it in this same pass.
            this.recycleBinding.setViewModel(viewModelRecycler);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setTextSize(this.titleView, viewModelTextSizeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The title text comes from a resource id through the string weaver adapter; with no
            // view model the id passed is 0.
            mBindingComponent.getStringWeaverAdapter().setTextRes(this.titleView, viewModelTextResGet);
        }
        // Runs the included binding's pending bindings after every write above, including the
        // setViewModel call.
        executeBindingsOn(recycleBinding);
    }
}
