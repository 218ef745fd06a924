/*
 * Binds a page made of an included toolbar, a bottom button bar and a content frame to a
 * BaseViewModel. The view model's item count and detail content set the button bar's icon, its
 * item list sets the bar's items, and its page model goes to the included toolbar binding.
 * Observable changes, view-model swaps and full invalidations set bits in mDirtyFlags;
 * executeBindings then takes and clears them, refreshes only the affected groups and binds the
 * toolbar last.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.weldato.lightning.databinding.adapter.component.BottomButtonViewAdapter;

public class BottomButtonPageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    private final cn.weldato.lightning.component.view.BottomButtonView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final cn.weldato.lightning.databinding.ToolbarStubsBinding mboundView3;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.base.BaseViewModel mViewModel;
    private long mDirtyFlags = -1L;

    static {
        // The toolbar include sits inside view index 1 and its binding lands at index 3; the
        // content frame is found by id at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {cn.weldato.lightning.R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.udesk.R.id.fl_content, 4);
    }

    public BottomButtonPageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 observable slots: 0 item count, 1 item list, 2 detail content.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // setButtonIcon and setButtonItems are reached through mBindingComponent, so a null
        // component fails here at construction.
        ensureBindingComponentIsNotNull(BottomButtonViewAdapter.class);

        // contentFrame comes from the id-mapped index 4 and has no bound expressions.
        this.contentFrame = (android.widget.FrameLayout) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView2 = (cn.weldato.lightning.component.view.BottomButtonView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this one bit forces a full
                // pass; the toolbar binding is invalidated too.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work in the toolbar binding also counts as pending here.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; any other id returns false without change.
        if (41 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.base.BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 is in all three read masks (0x1d, 0x1a, 0x18), so a new view model refreshes the
            // icon, the items and the toolbar.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the toolbar binding receives the lifecycle owner.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // lets the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountInt((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelMenuData((android.databinding.ObservableField<java.util.List<cn.weldato.lightning.component.view.ActionItem>>) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedData((android.databinding.ObservableField<cn.ixmevan.basiclib.callback.ActionSource>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountInt(android.databinding.ObservableInt ViewModelCountInt, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the bit; other ids return false. The two
        // methods below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMenuData(android.databinding.ObservableField<java.util.List<cn.weldato.lightning.component.view.ActionItem>> ViewModelMenuData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedData(android.databinding.ObservableField<cn.ixmevan.basiclib.callback.ActionSource> ViewModelSelectedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so a change during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCountIntJavaLangObjectNullviewModelCountIntGet = 0;
        android.databinding.ObservableInt viewModelCountInt = null;
        java.util.List<cn.weldato.lightning.component.view.ActionItem> viewModelMenuDataJavaLangObjectNullviewModelMenuDataGet = null;
        android.databinding.ObservableField<java.util.List<cn.weldato.lightning.component.view.ActionItem>> viewModelMenuData = null;
        cn.weldato.lightning.viewmodel.base.BaseViewModel viewModel = mViewModel;
        cn.ixmevan.basiclib.callback.ActionSource viewModelSelectedDataJavaLangObjectNullviewModelSelectedDataGet = null;
        android.databinding.ObservableField<cn.ixmevan.basiclib.callback.ActionSource> viewModelSelectedData = null;
        cn.weldato.lightning.viewmodel.common.TitleBarVM viewModelTitleVM = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a change to the item count sets 0x1, so this group re-reads both the count
            // and the detail content and setButtonIcon runs; 0x1a and 0x18 fail, so the item list
            // and toolbar are left alone.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countInt
                        viewModelCountInt = viewModel.getItemCount();
                        // read viewModel.selectedData
                        viewModelSelectedData = viewModel.getDetailContent();
                    }
                    // Both observables belong to one group sharing mask 0x1d, so a change to
                    // either re-reads and re-registers both.
                    updateRegistration(0, viewModelCountInt);
                    updateRegistration(2, viewModelSelectedData);


                    // A null count observable leaves the count at 0, and a null detail observable
                    // leaves the detail null.
                    if (viewModelCountInt != null) {
                        // read viewModel.countInt.get()
                        viewModelCountIntJavaLangObjectNullviewModelCountIntGet = viewModelCountInt.get();
                    }
                    if (viewModelSelectedData != null) {
                        // read viewModel.selectedData.get()
                        viewModelSelectedDataJavaLangObjectNullviewModelSelectedDataGet = viewModelSelectedData.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuData
                        viewModelMenuData = viewModel.getItems2();
                    }
                    updateRegistration(1, viewModelMenuData);


                    if (viewModelMenuData != null) {
                        // read viewModel.menuData.get()
                        viewModelMenuDataJavaLangObjectNullviewModelMenuDataGet = viewModelMenuData.get();
                    }
            }
            // The page model is re-read only on a view-model change or full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVM
                        viewModelTitleVM = viewModel.getPageModel();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Hands the page model, possibly null, to the toolbar binding.
            this.mboundView3.setViewModel(viewModelTitleVM);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The count is boxed, so a missing count still passes Integer 0 rather than null.
            mBindingComponent.getBottomButtonViewAdapter().setButtonIcon(this.mboundView2, java.lang.Integer.valueOf(viewModelCountIntJavaLangObjectNullviewModelCountIntGet), viewModelSelectedDataJavaLangObjectNullviewModelSelectedDataGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The item list is passed with a null second argument.
            mBindingComponent.getBottomButtonViewAdapter().setButtonItems(this.mboundView2, viewModelMenuDataJavaLangObjectNullviewModelMenuDataGet, (java.lang.Integer) null);
        }
        // The toolbar binding runs after its setViewModel above, so it binds with the current page
        // model.
        executeBindingsOn(mboundView3);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.countInt
        flag 1 (0x2L): viewModel.menuData
        flag 2 (0x4L): viewModel.selectedData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
