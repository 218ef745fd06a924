/*
 * Binds a scrolling layout that embeds two included layouts and holds a receipt list view model:
 * an invoice package item inside a frame, and an entering form inside a linear layout. The
 * constructor maps the inflated views into a five-slot array, keeps both child bindings and marks
 * itself dirty. Invalidating, checking for pending work, setting the lifecycle owner and running a
 * binding pass all act on this binding's own flags and then on both child bindings, because no
 * view here reads a bound expression of its own.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;

public class FragmentSetreceiptAttrBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: slot 2 (the frame) includes item_invoice_package at slot 3, and slot
        // 1 (the linear layout) includes fragment_plain_entering at slot 4; the count must match
        // the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"item_invoice_package"},
            new int[] {3},
            new int[] {R.layout.item_invoice_package});
        sIncludes.setIncludes(1, 
            new String[] {"fragment_plain_entering"},
            new int[] {4},
            new int[] {R.layout.fragment_plain_entering});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @Nullable
    private final cn.weldato.lightning.databinding.FragmentEnteringBinding plainEnteringBinding;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @Nullable
    private final cn.weldato.lightning.databinding.InvoicePackageItemBinding invoicePackageBinding;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.receipt.ReceiptListViewModel mViewModel;

    /**
     * Pending-update bits; starting at all ones means the object counts as dirty before the
     * constructor's invalidateAll narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSetreceiptAttrBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable fields this binding watches; with 0 there
        // is nothing for onFieldChange to handle.
        super(bindingComponent, root, 0);
        // Walks the inflated tree and fills the five slots: the root scroll view at 0, the layouts
        // at 1 and 2, and the included child bindings at 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.scrollView.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.plainEnteringBinding = (cn.weldato.lightning.databinding.FragmentEnteringBinding) bindings[4];
        // Registers this binding as the child's container, so a rebind that the child requests is
        // routed through this binding.
        setContainedBinding(this.plainEnteringBinding);
        this.frameLayout = (android.widget.FrameLayout) bindings[2];
        this.frameLayout.setTag(null);
        this.invoicePackageBinding = (cn.weldato.lightning.databinding.InvoicePackageItemBinding) bindings[3];
        setContainedBinding(this.invoicePackageBinding);
        setRootTag(root);
        // Must come last, because invalidateAll calls into both child bindings and they are only
        // assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with executeBindings, which reads and clears the same flags, so a set
        // and a clear cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        invoicePackageBinding.invalidateAll();
        plainEnteringBinding.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations can be
        // combined into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own bits are set or if either child still has
            // work; false only when all three are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (invoicePackageBinding.hasPendingBindings()) {
            return true;
        }
        if (plainEnteringBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is accepted and is routed to setViewModel; any other id returns
        // false, so the caller can tell that the variable is not declared here.
        if (32 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.receipt.ReceiptListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.receipt.ReceiptListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the two child bindings receive the owner.
        invoicePackageBinding.setLifecycleOwner(lifecycleOwner);
        plainEnteringBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change that arrives during the pass
            // sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each child's own pending bindings within this pass.
        executeBindingsOn(invoicePackageBinding);
        executeBindingsOn(plainEnteringBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so no change is ever handled.
        return false;
    }

    @NonNull
    public static FragmentSetreceiptAttrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSetreceiptAttrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the fragment_setreceipt_attr layout and returns its binding; with attachToRoot
        // true the view is also added to root.
        return android.databinding.DataBindingUtil.<FragmentSetreceiptAttrBinding>inflate(inflater, cn.weldato.lightning.R.layout.fragment_setreceipt_attr, root, attachToRoot, bindingComponent);
    }


}
