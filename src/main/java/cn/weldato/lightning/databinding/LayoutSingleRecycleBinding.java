/*
 * Applies a RecyclerViewModel's look and behaviour to a single RecyclerView. The layout manager,
 * background, padding, decoration and end-of-list callback come from plain getters and are read
 * only when a new model is set or the binding is invalidated. The adapter sits in an observable
 * field watched in slot 0, so replacing the adapter redoes only setAdapter. The end-of-list
 * callback goes to the app's binding component, which the constructor requires.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a RecyclerViewModel to layout_single_recycle, a RecyclerView alone (layout_recycle_swipe
 * is the same list inside a SwipeRefreshLayout): padding, background, layout manager, decoration,
 * the callback run at the list's end and the adapter. Dirty bits: 0x1 the adapter field (slot 0),
 * 0x2 a new view model, 0x4 a full invalidation.
 */
public class LayoutSingleRecycleBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViews = null;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    private cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel;
    private long dirtyFlags = -1L;
    /**
     * Holds the decoration this binding last added, so the next pass can remove it; without it
     * each rebind would stack another decoration on the list.
     */
    @Nullable
    private android.support.v7.widget.RecyclerView.ItemDecoration appliedItemDecoration;

    public LayoutSingleRecycleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViews);
        // Fails at once without a binding component, since executeBindings calls
        // mBindingComponent.getRecyclerViewAdapter().
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.AppBindingComponent.class);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags; 0x4 alone passes both the 0x6 and the 0x7 tests in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.common.RecyclerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
        // Only a change of the adapter field's whole value counts; other field ids and other slots
        // are ignored.
        if (localFieldId == 0 && fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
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
        android.graphics.drawable.Drawable viewModelBackground = null;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        android.support.v7.widget.RecyclerView.Adapter<cn.weldato.lightning.adapter.common.CommonHolder> viewModelAdapterGet = null;
        android.support.v7.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter<cn.weldato.lightning.adapter.common.CommonHolder>> viewModelAdapter = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelRecyclerViewCallback = null;
        int viewModelPaddingTop = 0;
        int viewModelPaddingBottom = 0;
        int viewModelPaddingStart = 0;
        int viewModelPaddingEnd = 0;
        cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel = this.viewModel;
        // Example: setViewModel(null) sets 0x2, so this block is skipped, and the list below gets
        // a null background, zero padding, no decoration, no layout manager and no callback.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelItemDecoration = viewModel.getItemDecoration();
            viewModelLayoutManager = viewModel.getLayoutManager();
            viewModelRecyclerViewCallback = viewModel.getRecyclerViewCallback();
            // The color is turned into a Drawable so that the generic setBackground adapter can
            // take it.
            viewModelBackground = android.databinding.adapters.Converters.convertColorToDrawable(viewModel.getBackgroundColor());
            viewModelPaddingEnd = viewModel.getPaddingEnd();
            viewModelPaddingBottom = viewModel.getPaddingBottom();
            viewModelPaddingTop = viewModel.getPaddingTop();
            viewModelPaddingStart = viewModel.getPaddingStart();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
            // Registering the new field, or null, moves observation to the current model's adapter
            // and drops the old one.
            updateRegistration(0, viewModelAdapter);
            if (viewModelAdapter != null) {
                viewModelAdapterGet = viewModelAdapter.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.recyclerView, viewModelBackground);
            this.mBindingComponent.getRecyclerViewAdapter().setCallback(this.recyclerView, viewModelRecyclerViewCallback);
            // Start and end are used in place of left and right, so those two sides swap under a
            // right-to-left layout.
            this.recyclerView.setPaddingRelative(viewModelPaddingStart, viewModelPaddingTop, viewModelPaddingEnd, viewModelPaddingBottom);
            // Removing first keeps exactly one decoration from this binding on the list, even when
            // the model and its decoration are unchanged.
            if (appliedItemDecoration != null) {
                this.recyclerView.removeItemDecoration(appliedItemDecoration);
            }
            appliedItemDecoration = viewModelItemDecoration;
            if (viewModelItemDecoration != null) {
                this.recyclerView.addItemDecoration(viewModelItemDecoration);
            }
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This also runs on an adapter-field change alone (bit 0x1), the case where the 0x6
            // block is skipped.
            this.recyclerView.setAdapter(viewModelAdapterGet);
        }
    }
}
