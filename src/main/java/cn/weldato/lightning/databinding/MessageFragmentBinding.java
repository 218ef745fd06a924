/*
 * Binds the message fragment's LinearLayout root, which includes layout_recycle_swipe, to a
 * MessageVM by passing the view model's recycleSwipe object down to the included
 * LayoutRecycleSwipeBinding. Two dirty bits drive it: setViewModel raises 0x1 and invalidateAll
 * sets 0x2. Either bit makes executeBindings re-read getRecycleSwipe and hand the result to the
 * child, after which the child's own bindings run in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all forward to the child, so parent and child behave as
 * one unit.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MessageFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots in all: the include is declared under view index 0 (the root) and its binding
        // lands in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_recycle_swipe"},
            new int[] {1},
            new int[] {cn.weldato.lightning.R.layout.layout_recycle_swipe});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding recycleSwipeBinding;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.MessageVM mViewModel;

    public MessageFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recycleSwipeBinding = (cn.weldato.lightning.databinding.LayoutRecycleSwipeBinding) bindings[1];
        // Registers the included binding as a child of this one, so that its rebind requests are
        // routed through this binding.
        setContainedBinding(this.recycleSwipeBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well; otherwise a full refresh of the parent would leave the
        // included list's own views unrefreshed.
        recycleSwipeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the child has work, even when its own flags are zero.
        if (recycleSwipeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only variable accepted here; any other id returns false and changes
        // nothing.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.MessageVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.MessageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs the bit in so that a full-rebind bit 0x2 that is already pending is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // Schedules the pass in which executeBindings pushes the new model's recycleSwipe to the
        // child.
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the included binding receives the owner.
        recycleSwipeBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mViewModel.recycleSwipe
        cn.weldato.lightning.viewmodel.common.RecycleSwipeViewModel viewModelRecycleSwipe = null;
        // variable mViewModel
        cn.weldato.lightning.viewmodel.fragment.MessageVM viewModel = mViewModel;

        // Mask 0x3 covers both the view-model bit and the full-rebind bit. For example, after only
        // setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so recycleSwipe is re-read. With a
        // null view model, viewModelRecycleSwipe stays null and the child is given null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.recycleSwipe
                    viewModelRecycleSwipe = viewModel.getRecycleSwipe();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.recycleSwipeBinding.setViewModel(viewModelRecycleSwipe);
        }
        // Runs the child's pending bindings right after its view model may have been replaced, so
        // both update within one pass.
        executeBindingsOn(recycleSwipeBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
