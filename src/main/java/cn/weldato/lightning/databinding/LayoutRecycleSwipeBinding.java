/*
 * Binds a FrameLayout holding a SwipeRefreshLayout and a RecyclerView to a RecyclerViewModel. The
 * refreshing state and the adapter are observable, and each updates only its own view when it
 * changes. Background, padding, layout manager, item decoration and the refresh and list callbacks
 * are read only when the view model is set or everything is invalidated. Each change sets a bit in
 * dirtyFlags under the binding's lock and requests a rebind, and executeBindings applies the
 * properties whose masks match. The static inflate and bind methods build the binding from
 * layout_recycle_swipe.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutRecycleSwipeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViews;

    static {
        sIncludes = null;
        sViews = null;
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    private final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel;
    /**
     * Bits are 0x1 refreshing, 0x2 adapter, 0x4 view model replaced and 0x8 full rebind.
     */
    private long dirtyFlags = -1L;
    /**
     * Holds the decoration this binding last added to the list, so the next pass can remove it
     * before adding the new one; without it, each pass would stack one more decoration.
     */
    @Nullable
    private android.support.v7.widget.RecyclerView.ItemDecoration appliedItemDecoration;

    public LayoutRecycleSwipeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for refreshing and 1 for the adapter field.
        super(bindingComponent, root, 2);
        // In layout order the swipe layout is at index 1 and the list at index 2, which is not the
        // order of the fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViews);
        // Checks that a binding component was supplied, because executeBindings calls its
        // swipe-refresh and recycler view adapters.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.AppBindingComponent.class);
        this.rootLayout = ((android.widget.FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.recyclerView = ((android.support.v7.widget.RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[1]);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Any other variable id is left alone and reported as not set.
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
            // 0x4 is part of all three property masks (0xc, 0xd, 0xe), so a new view model
            // refreshes every view property and moves both registrations to the new object.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls. Each change marks its own bit, and returning
        // true asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeAdapter((android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter<cn.weldato.lightning.adapter.common.CommonHolder>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshing(android.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAdapter(android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter<cn.weldato.lightning.adapter.common.CommonHolder>> object, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
            // Copies and clears the bits under the lock, so a change that arrives during this pass
            // causes another pass.
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelBackgroundColorToDrawableRootLayoutAndroidDrawableNull = null;
        int viewModelBackgroundColor = 0;
        boolean viewModelRefreshingGet = false;
        android.support.v7.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        android.databinding.ObservableBoolean viewModelRefreshing = null;
        android.support.v7.widget.RecyclerView.Adapter<cn.weldato.lightning.adapter.common.CommonHolder> viewModelAdapterGet = null;
        android.support.v7.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        android.databinding.ObservableField<android.support.v7.widget.RecyclerView.Adapter<cn.weldato.lightning.adapter.common.CommonHolder>> viewModelAdapter = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelRecyclerViewCallback = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelSwipeRefreshCallback = null;
        int viewModelPaddingTop = 0;
        int viewModelPaddingBottom = 0;
        int viewModelPaddingStart = 0;
        int viewModelPaddingEnd = 0;
        cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModel = this.viewModel;

        // Mask 0xf covers every bit. Example: refreshing.set(true) leaves only 0x1, so only the
        // 0xd block reads it and setRefreshing(true) is the only view call; background, padding,
        // decoration, layout manager and adapter are left as they are.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the view model was replaced or everything was invalidated. These getters
            // are not observed, so changing them on the same view model shows only after
            // setViewModel or invalidateAll. A null view model leaves them at 0 or null, giving a
            // zero color and zero padding.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                        // read viewModel.recyclerViewCallback
                        viewModelRecyclerViewCallback = viewModel.getRecyclerViewCallback();
                        // read viewModel.swipeRefreshCallback
                        viewModelSwipeRefreshCallback = viewModel.getSwipeRefreshCallback();
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                        // read viewModel.paddingEnd
                        viewModelPaddingEnd = viewModel.getPaddingEnd();
                        // read viewModel.paddingBottom
                        viewModelPaddingBottom = viewModel.getPaddingBottom();
                        // read viewModel.paddingTop
                        viewModelPaddingTop = viewModel.getPaddingTop();
                        // read viewModel.paddingStart
                        viewModelPaddingStart = viewModel.getPaddingStart();
                    }


                    // read BindingConverters.convertColorToDrawable(viewModel.backgroundColor)
                    viewModelBackgroundColorToDrawableRootLayoutAndroidDrawableNull = android.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    // Called even with null, so the binding stops observing a replaced view
                    // model's refreshing field.
                    updateRegistration(0, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
                    updateRegistration(1, viewModelAdapter);


                    if (viewModelAdapter != null) {
                        // read viewModel.adapter.get()
                        viewModelAdapterGet = viewModelAdapter.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The background is the view model's color converted into a ColorDrawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundColorToDrawableRootLayoutAndroidDrawableNull);
            this.mBindingComponent.getSwipeRefreshLayoutAdapter().setOnRefresh(this.swipeRefreshLayout, viewModelSwipeRefreshCallback);
            this.mBindingComponent.getRecyclerViewAdapter().setCallback(this.recyclerView, viewModelRecyclerViewCallback);
            // paddingStart is applied as both start and left padding, and paddingEnd as both end
            // and right padding.
            android.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, viewModelPaddingBottom);
            android.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.recyclerView, viewModelPaddingEnd);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.recyclerView, viewModelPaddingStart);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.recyclerView, viewModelPaddingEnd);
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.recyclerView, viewModelPaddingStart);
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.recyclerView, viewModelPaddingTop);
            // Removes the decoration added on the previous pass, records the new one, and adds it
            // only when it is non-null, so this binding keeps at most one decoration on the list.
            if (appliedItemDecoration != null) {
                this.recyclerView.removeItemDecoration(appliedItemDecoration);
            }
            appliedItemDecoration = viewModelItemDecoration;
            if (viewModelItemDecoration != null) {
                this.recyclerView.addItemDecoration(viewModelItemDecoration);
            }
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.swipeRefreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When the view model is replaced, this runs after the layout manager from the block
            // above has been set.
            this.recyclerView.setAdapter(viewModelAdapterGet);
        }
    }
    // Inflate
    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil. If none was set, the
        // constructor's component check fails.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_recycle_swipe, attaching it to the optional parent if
        // asked, and returns the binding it creates.
        return (cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding)android.databinding.DataBindingUtil.<cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding>inflate(inflater, cn.weldato.lightning.R.layout.layout_recycle_swipe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(cn.weldato.lightning.R.layout.layout_recycle_swipe, null, false), bindingComponent);
    }

    @NonNull
    public static cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose root tag is not this layout's is rejected with a RuntimeException instead
        // of being read as this layout.
        if (!"layout/layout_recycle_swipe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding(bindingComponent, view);
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
