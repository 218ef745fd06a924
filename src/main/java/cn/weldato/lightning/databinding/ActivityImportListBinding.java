/*
 * Binds the import-list screen's two included layouts, a toolbar and a single recycler list, to an
 * ImportInvoiceVM. setViewModel and invalidateAll raise bits in a dirty-flag word, and
 * executeBindings hands the model's title and list view models to the included bindings, then runs
 * their pending passes in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all reach both included bindings as well.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.activity.ImportInvoiceVM;
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel;
import cn.weldato.lightning.viewmodel.common.TitleBarVM;

public class ActivityImportListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 includes the toolbar layout at binding slot 1 and layout_single_recycle at
        // slot 2; the constructor reads those slots back as child bindings.
        sIncludes.setIncludes(0, new String[]{"toolbar", "layout_single_recycle"}, new int[]{1, 2}, new int[]{R.layout.toolbar, R.layout.layout_single_recycle});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final ToolbarStubsBinding toolbarBinding;
    @Nullable
    private final LayoutSingleRecycleBinding singleRecycleBinding;

    @Nullable
    private ImportInvoiceVM mVm;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidation; -1 keeps the first pass pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityImportListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since no field of the model is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbarBinding = (ToolbarStubsBinding) bindings[1];
        // Registering each child ties its lifecycle and rebinding to this binding.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.singleRecycleBinding = (LayoutSingleRecycleBinding) bindings[2];
        setContainedBinding(this.singleRecycleBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The children are invalidated too, so one call refreshes the whole screen.
            mDirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        singleRecycleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in either included layout counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (singleRecycleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is the view model's variable id; other ids return false.
        if (18 == variableId) {
            setViewModel((ImportInvoiceVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ImportInvoiceVM vm) {
        this.mVm = vm;
        synchronized (this) {
            // Mask 0x3 in executeBindings covers this bit, so the children get the new model's
            // sub-models on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is registered for observation.
        return false;
    }

    /**
     * Only forwards the owner to the two included bindings.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.singleRecycleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImportInvoiceVM vm = mVm;
        TitleBarVM titleBarVM = null;
        RecyclerViewModel importListVM = null;

        // The sub-models are plain getters, read only on a new model or full invalidation; with a
        // null model both children receive null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (vm != null) {
                // read vm.titleVM
                titleBarVM = vm.getTitleVM();
                // read vm.listVM
                importListVM = vm.getListVM();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbarBinding.setViewModel(titleBarVM);
            this.singleRecycleBinding.setViewModel(importListVM);
        }
        // Runs each child's own pending bindings now, so the toolbar and list update in the same
        // pass as this binding.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(singleRecycleBinding);
    }
}
