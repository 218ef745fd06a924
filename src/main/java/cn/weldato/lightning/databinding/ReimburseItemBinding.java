/*
 * Builds one reimbursement list item from a root LinearLayout and three included child bindings: a
 * CheckableItemBinding, the ReimburseDetailBinding and an ItemWaitApproveBinding. Each child gets
 * a sub-view-model taken from a RandEReimburseItemViewModel. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the three children. executeBindings hands each child its view
 * model before running that child's own bindings in the same pass. Two ObservableField<Integer>
 * counts are observed and passed, together with the root, to the ClutterAdapter, and a click on
 * the root calls the view model's onItemClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

public class ReimburseItemBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total. The three included layouts, listed by layout name, sit inside the
        // view at slot 0 and are placed in slots 1 to 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_common_head", "item_reimburse_detail", "item_wait_approve"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_common_head,
                R.layout.item_reimburse_detail,
                R.layout.item_wait_approve});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private final cn.weldato.lightning.databinding.CheckableItemBinding mboundView1;
    @Nullable
    private final cn.weldato.lightning.databinding.ReimburseDetailBinding mboundView2;
    @Nullable
    private final cn.weldato.lightning.databinding.ItemWaitApproveBinding mboundView3;
    @Nullable
    private cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public ReimburseItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable fields: primaryCount under id 0 and secondaryCount under id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Checks that a DataBindingComponent was supplied, because the ClutterAdapter used in
        // executeBindings is fetched from it.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.ClutterAdapter.class);
        this.mboundView1 = (cn.weldato.lightning.databinding.CheckableItemBinding) bindings[1];
        // Marking each child as contained ties it to this binding, so a rebind the child requests
        // is routed through this parent.
        setContainedBinding(this.mboundView1);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (cn.weldato.lightning.databinding.ReimburseDetailBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (cn.weldato.lightning.databinding.ItemWaitApproveBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full refresh. The children are invalidated too, so one pass
                // redraws the whole item.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The item counts as pending while any child still has unbound changes, not only when its
        // own flags are set.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the only accepted variable id, and any other id returns false.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model. The children get their sub-view-models from it only
            // when executeBindings runs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Passed on to each included binding. ReimburseDetailBinding's version of this method does
     * nothing.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is primaryCount and id 1 is secondaryCount, matching the updateRegistration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryCount(android.databinding.ObservableField<java.lang.Integer> ViewModelPrimaryCount, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField reports from set. It marks bit
        // 0x1 and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryCount(android.databinding.ObservableField<java.lang.Integer> ViewModelSecondaryCount, int fieldId) {
        // Works like the primary count but marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel ViewModel = mViewModel;
        android.databinding.ObservableField<java.lang.Integer> viewModelPrimaryCount = null;
        int viewModelVisibility = 0;
        cn.weldato.lightning.viewmodel.item.CheckableItemViewModel viewModelCheckableItem = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelSecondaryCount = null;
        cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel viewModelDetailItem = null;
        cn.weldato.lightning.viewmodel.item.ExtraInfoItem viewModelWaitApproveItem = null;
        java.lang.Integer viewModelPrimaryCountInt = null;
        java.lang.Integer viewModelSecondaryCountInt = null;

        // Flags: 0x1 primary count, 0x2 secondary count, 0x4 new view model, 0x8 full refresh.
        // Mask 0xf means any of them. The counts are re-read on every pass. The sub-view-models
        // under mask 0xc are re-read only when the view model itself changed or on a full refresh.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.checkableItem
                        viewModelCheckableItem = ViewModel.getCheckableItem();
                        // read ViewModel.visibility
                        viewModelVisibility = ViewModel.getVisibility();
                        // read ViewModel.detailItem
                        viewModelDetailItem = ViewModel.getDetailItem();
                        // read ViewModel.waitApproveItem
                        viewModelWaitApproveItem = ViewModel.getWaitApproveItem();
                    }
            }
            if (ViewModel != null) {
                // read ViewModel.primaryCount
                viewModelPrimaryCount = ViewModel.getPrimaryCount();
                // read ViewModel.secondaryCount
                viewModelSecondaryCount = ViewModel.getSecondaryCount();
            }
            // Re-pointing both registrations on each pass moves the observers to the current view
            // model's fields. A null clears the old registration.
            updateRegistration(0, viewModelPrimaryCount);
            updateRegistration(1, viewModelSecondaryCount);


            // The counts stay null Integers when the field or the view model is missing, and that
            // null is passed on to bindClutter unchanged.
            if (viewModelPrimaryCount != null) {
                // read ViewModel.primaryCount.get()
                viewModelPrimaryCountInt = viewModelPrimaryCount.get();
            }
            if (viewModelSecondaryCount != null) {
                // read ViewModel.secondaryCount.get()
                viewModelSecondaryCountInt = viewModelSecondaryCount.get();
            }
        }
        // Example: if only secondaryCount changes, dirtyFlags is 0x2. This block and the
        // click-listener block are skipped and only bindClutter runs with fresh counts. The
        // children are still told to execute their own pending bindings below.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setViewModel(viewModelCheckableItem);
            this.mboundView2.setViewModel(viewModelDetailItem);
            // This visibility goes to the included layout's root view directly, not through the
            // child's view model.
            this.mboundView3.getRoot().setVisibility(viewModelVisibility);
            this.mboundView3.setViewModel(viewModelWaitApproveItem);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The first two count arguments are always null. In the call, the secondary count
            // comes before the primary count.
            java.lang.Integer integerInt0 = null;
            java.lang.Integer integerInt1 = null;
            this.mBindingComponent.getClutterAdapter().bindClutter(this.rootLayout, integerInt0, integerInt1, viewModelSecondaryCountInt, viewModelPrimaryCountInt);
        }
        // Children execute after they receive their view models, so new sub-view-models reach
        // their views in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.weldato.lightning.viewmodel.item.RandEReimburseItemViewModel ViewModel = mViewModel;
        // viewModel != null

        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set is ignored.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            ViewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
