/*
 * Binds a popup made of a FrameLayout root and a CardView that holds an included
 * layout_single_recycle layout. Its own work is handing the ViewModelHolder's delegate to the
 * included layout's binding; it watches no model field itself. Invalidation, pending-binding
 * checks, the lifecycle owner and every executeBindings pass are passed on to that child binding.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.viewmodel.others.ViewModelHolder;

public class PopListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: the CardView at index 1 contains the include, whose binding lands
        // in slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1,
            new String[] {"layout_single_recycle"},
            new int[] {2},
            new int[] {cn.weldato.lightning.R.layout.layout_single_recycle});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutSingleRecycleBinding mboundView2;
    // variables
    @Nullable
    private ViewModelHolder mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public PopListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.cardView = (android.support.v7.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (cn.weldato.lightning.databinding.LayoutSingleRecycleBinding) bindings[2];
        // Marks the child as contained, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh reaches the included layout.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending child work counts as pending here, because the child is only executed from this
        // binding's executeBindings.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 28 is the only one accepted.
        if (28 == variableId) {
            setViewModel((ViewModelHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ViewModelHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the child receives the owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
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
        cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModelDelegate = null;
        ViewModelHolder viewModel = mViewModel;

        // 0x3 means a new model or a full invalidate; a null model passes a null delegate to the
        // child.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.delegate
                    viewModelDelegate = viewModel.getDelegate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setViewModel(viewModelDelegate);
        }
        // Runs on every pass, so the child's own pending changes execute even when this binding
        // has no bits set.
        executeBindingsOn(mboundView2);
    }
}
