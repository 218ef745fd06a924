/*
 * Binds a layout holding a toolbar include and a recycler include to a BillingRecordVM, passing
 * the view model's title and RecyclerVM down to those two child bindings. No observable field is
 * watched, so only setViewModel and invalidateAll mark it dirty. executeBindings re-applies both
 * child view models whenever either bit is set, then runs the children's own pending work.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityOpenRecordBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @Nullable
    private final cn.weldato.lightning.databinding.ToolbarStubsBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutRecycleBinding mboundView2;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.activity.BillingRecordVM mViewModel;

    static {
        // Three slots: the root at 0, with the toolbar include at 1 and the recycler include at 2,
        // both directly under the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "layout_recycle"},
            new int[] {1, 2},
            new int[] {cn.weldato.lightning.R.layout.toolbar, cn.weldato.lightning.R.layout.layout_recycle});
        sViewsWithIds = null;
    }

    public ActivityOpenRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, which is why onFieldChange has no cases and always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarBinding = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[1];
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (cn.weldato.lightning.databinding.LayoutRecycleBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate; it shares mask 0x3 with the view-model bit 0x1,
                // so both lead to the same work.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is handled, as the view model; other ids return false.
        if (23 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.activity.BillingRecordVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.activity.BillingRecordVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Both child bindings receive the lifecycle owner; this binding keeps none itself.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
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
        cn.weldato.lightning.viewmodel.common.RecyclerViewModel viewModelRecyclerVM = null;
        cn.weldato.lightning.viewmodel.activity.BillingRecordVM viewModel = mViewModel;
        cn.weldato.lightning.viewmodel.common.TitleBarVM viewModelTitle = null;

        // Either bit causes the same reads; with a null view model, both children receive null.
        if ((dirtyFlags & 0x3L) != 0) {




                    if (viewModel != null) {
                        // read viewModel.RecyclerVM
                        viewModelRecyclerVM = viewModel.getRecyclerVM();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.toolbarBinding.setViewModel(viewModelTitle);
            this.mboundView2.setViewModel(viewModelRecyclerVM);
        }
        // Children run after receiving their view models, so the new values apply in this same
        // pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
