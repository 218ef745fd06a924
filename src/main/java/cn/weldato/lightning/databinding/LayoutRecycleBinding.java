/*
 * Binds a FrameLayout holding a ViewStubCompat to a RecyclerViewModel, and has the component's
 * view stub adapter inflate one of two list layouts into that stub. executeBindings picks the
 * layout from the view model's isUseSwipe flag. No observable is registered, so the choice is made
 * again only when setViewModel or invalidateAll sets a dirty bit. The static inflate methods
 * create the layout and its binding, and bind checks that the view's tag belongs to this layout
 * before building it.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutRecycleBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViews;

    static {
        sIncludes = null;
        sViews = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.support.v7.widget.ViewStubCompat recycleStub;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel;
    /**
     * Bits are 0x1 view model replaced and 0x2 full rebind.
     */
    private long dirtyFlags = -1L;

    public LayoutRecycleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no observable slots. Nothing in the view model is watched, which is why
        // onFieldChange has no cases and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViews);
        // Checks that a binding component was supplied, because executeBindings calls its view
        // stub adapter.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.AppBindingComponent.class);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.recycleStub = ((android.support.v7.widget.ViewStubCompat) bindings[1]);
        this.recycleStub.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        if (30 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.common.RecyclerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
        boolean viewModelIsUseSwipe = false;
        cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel = this.viewModel;

        int viewModelIsUseSwipeRViewThisLayoutRecycleSwipe0RViewThisLayoutSingleRecycleRViewThisLayoutRecycleSwipe0R = 0;
        // Example: isUseSwipe true selects layout_recycle_swipe and false selects
        // layout_single_recycle. A null view model leaves the flag false and so picks the single
        // layout.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isUseSwipe
                    viewModelIsUseSwipe = viewModel.isUseSwipe();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsUseSwipe) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read viewModel.isUseSwipe ? R.layout.layout_recycle_swipe : R.layout.layout_single_recycle
                    viewModelIsUseSwipeRViewThisLayoutRecycleSwipe0RViewThisLayoutSingleRecycleRViewThisLayoutRecycleSwipe0R = ((viewModelIsUseSwipe) ? (cn.weldato.lightning.R.layout.layout_recycle_swipe) : (cn.weldato.lightning.R.layout.layout_single_recycle));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the stub, a null second argument, the view model and the chosen layout id to
            // the view stub adapter, which does the inflating.
            this.mBindingComponent.getViewStubAdapter().inflate(this.recycleStub, null, viewModel, viewModelIsUseSwipeRViewThisLayoutRecycleSwipe0RViewThisLayoutSingleRecycleRViewThisLayoutRecycleSwipe0R);
        }
    }
    // Inflate
    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil. If none was set, the
        // constructor's component check fails.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_recycle, attaching it to the optional parent if asked,
        // and returns the binding it creates for that layout.
        return (cn.weldato.lightning.databinding.LayoutRecycleBinding)android.databinding.DataBindingUtil.<cn.weldato.lightning.databinding.LayoutRecycleBinding>inflate(inflater, cn.weldato.lightning.R.layout.layout_recycle, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then hands the view to bind.
        return bind(inflater.inflate(cn.weldato.lightning.R.layout.layout_recycle, null, false), bindingComponent);
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from. A view from any other layout is
        // rejected with a RuntimeException instead of being read as this one.
        if (!"layout/layout_recycle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.weldato.lightning.databinding.LayoutRecycleBinding(bindingComponent, view);
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
