/*
 * Binds a person-settings screen to a PersonSettingVM; the screen is a NestedScrollView holding a
 * LinearLayout with five included item_left_text_right_something rows. When a new view model
 * arrives (bit 0x1) or a full rebind is requested (bit 0x2), executeBindings reads five
 * ItemViewModel objects from it and hands them to the rows in a fixed order: language, push,
 * email, gesture, about. Invalidation, pending-state checks and the lifecycle owner are passed on
 * to all five row bindings, and each pass ends by running every row's own bindings.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class PersonSettingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // All five includes sit under view index 1 (rootLayout) and fill slots 2 to 6 in the order
        // the rows appear; each uses the same row layout.
        sIncludes.setIncludes(1, 
            new String[] {"item_left_text_right_something", "item_left_text_right_something", "item_left_text_right_something", "item_left_text_right_something", "item_left_text_right_something"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {cn.weldato.lightning.R.layout.item_left_text_right_something, cn.weldato.lightning.R.layout.item_left_text_right_something, cn.weldato.lightning.R.layout.item_left_text_right_something, cn.weldato.lightning.R.layout.item_left_text_right_something, cn.weldato.lightning.R.layout.item_left_text_right_something});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.v4.widget.NestedScrollView rootScrollView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final cn.weldato.lightning.databinding.ItemLeftTextBinding includeItem1;
    @Nullable
    private final cn.weldato.lightning.databinding.ItemLeftTextBinding includeItem2;
    @Nullable
    private final cn.weldato.lightning.databinding.ItemLeftTextBinding includeItem3;
    @Nullable
    private final cn.weldato.lightning.databinding.ItemLeftTextBinding includeItem4;
    @Nullable
    private final cn.weldato.lightning.databinding.ItemLeftTextBinding includeItem5;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.enterprise.PersonSettingVM mViewModel;

    public PersonSettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the scroll view at 0, the inner LinearLayout at 1, and the five rows at 2
        // to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.includeItem1 = (cn.weldato.lightning.databinding.ItemLeftTextBinding) bindings[2];
        // Each row is registered as a child binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.includeItem1);
        this.includeItem2 = (cn.weldato.lightning.databinding.ItemLeftTextBinding) bindings[3];
        setContainedBinding(this.includeItem2);
        this.includeItem3 = (cn.weldato.lightning.databinding.ItemLeftTextBinding) bindings[4];
        setContainedBinding(this.includeItem3);
        this.includeItem4 = (cn.weldato.lightning.databinding.ItemLeftTextBinding) bindings[5];
        setContainedBinding(this.includeItem4);
        this.includeItem5 = (cn.weldato.lightning.databinding.ItemLeftTextBinding) bindings[6];
        setContainedBinding(this.includeItem5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit; the loop of child invalidations that follows makes
                // every row refresh as well.
                mDirtyFlags = 0x2L;
        }
        includeItem1.invalidateAll();
        includeItem2.invalidateAll();
        includeItem3.invalidateAll();
        includeItem4.invalidateAll();
        includeItem5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first row with pending work, after this binding's own flags.
        if (includeItem1.hasPendingBindings()) {
            return true;
        }
        if (includeItem2.hasPendingBindings()) {
            return true;
        }
        if (includeItem3.hasPendingBindings()) {
            return true;
        }
        if (includeItem4.hasPendingBindings()) {
            return true;
        }
        if (includeItem5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only variable accepted; any other id returns false.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.enterprise.PersonSettingVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.enterprise.PersonSettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in so that a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 19 before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each of the five rows.
        includeItem1.setLifecycleOwner(lifecycleOwner);
        includeItem2.setLifecycleOwner(lifecycleOwner);
        includeItem3.setLifecycleOwner(lifecycleOwner);
        includeItem4.setLifecycleOwner(lifecycleOwner);
        includeItem5.setLifecycleOwner(lifecycleOwner);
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
        // field mViewModel.aboutItem
        cn.weldato.lightning.viewmodel.common.ItemViewModel viewModelAboutItem = null;
        // field mViewModel.pushItem
        cn.weldato.lightning.viewmodel.common.ItemViewModel viewModelPushItem = null;
        // field mViewModel.emailItem
        cn.weldato.lightning.viewmodel.common.ItemViewModel viewModelEmailItem = null;
        // field mViewModel.languageItem
        cn.weldato.lightning.viewmodel.common.ItemViewModel viewModelLanguageItem = null;
        // variable mViewModel
        cn.weldato.lightning.viewmodel.fragment.enterprise.PersonSettingVM viewModel = mViewModel;
        // field mViewModel.gestureItem
        cn.weldato.lightning.viewmodel.common.ItemViewModel viewModelGestureItem = null;

        // Mask 0x3 covers both bits. With a null view model all five locals stay null, so each row
        // is given a null item view model.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read mViewModel.aboutItem
                    viewModelAboutItem = viewModel.getAboutItem();
                    // read mViewModel.pushItem
                    viewModelPushItem = viewModel.getPushItem();
                    // read mViewModel.emailItem
                    viewModelEmailItem = viewModel.getEmailItem();
                    // read mViewModel.languageItem
                    viewModelLanguageItem = viewModel.getLanguageItem();
                    // read mViewModel.gestureItem
                    viewModelGestureItem = viewModel.getGestureItem();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The includes are paired with view-model items in a fixed order; reordering the rows
            // in the layout changes which item each row shows unless these lines change too.
            this.includeItem1.setViewModel(viewModelLanguageItem);
            this.includeItem2.setViewModel(viewModelPushItem);
            this.includeItem3.setViewModel(viewModelEmailItem);
            this.includeItem4.setViewModel(viewModelGestureItem);
            this.includeItem5.setViewModel(viewModelAboutItem);
        }
        // Each row's pending bindings run within this same pass, after any new item view models
        // have been set, in row order 1 to 5.
        executeBindingsOn(includeItem1);
        executeBindingsOn(includeItem2);
        executeBindingsOn(includeItem3);
        executeBindingsOn(includeItem4);
        executeBindingsOn(includeItem5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
