/*
 * Binds a QR-scan screen's bottom button row and an included toolbar to a QRCodeScanVM. The list
 * returned by getItems2 is observed in slot 0. A change to that list, a new view model or a full
 * invalidation set bits in mDirtyFlags, and executeBindings then rebuilds the button items and,
 * for the last two cases, passes the page model to the toolbar. The toolbar is a child binding:
 * invalidation, pending checks and the lifecycle owner are passed down to it, and each pass ends
 * by binding it. The ZXingView is exposed as a field but never bound.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.BottomButtonViewAdapter;

public class FragmentQrscanBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; the view at index 0 includes the toolbar layout, whose binding is
        // placed at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The scanner view is found by id and stored at index 3, so it keeps no binding tag and
        // needs no setTag(null) below.
        sViewsWithIds.put(R.id.zxingView, 3);
    }
    // views
    @NonNull
    public final cn.weldato.lightning.component.view.BottomButtonView mBottomButton;
    @Nullable
    private final cn.weldato.lightning.databinding.ToolbarStubsBinding mToolbarBinding;
    @NonNull
    private final android.widget.FrameLayout mRootFrame;
    @NonNull
    public final cn.bingoogolapple.qrcode.zxing.ZXingView mZxingView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.QRCodeScanVM mViewModel;

    // internal observable helpers
    private long mDirtyFlags = -1;

    public FragmentQrscanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the list from getItems2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // executeBindings needs the component's BottomButtonViewAdapter, so construction fails
        // early without one.
        ensureBindingComponentIsNotNull(BottomButtonViewAdapter.class);
        this.mBottomButton = (cn.weldato.lightning.component.view.BottomButtonView) bindings[1];
        this.mBottomButton.setTag(null);
        this.mToolbarBinding = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[2];
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.mToolbarBinding);
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mZxingView = (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks 0x7 and 0x6, so the next pass rebuilds the buttons and resets
            // the toolbar's view model.
            mDirtyFlags = 0x4L;
        }
        // The included toolbar is invalidated as well, so it rebinds fully along with this layout.
        mToolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child toolbar binding counts as pending for this binding too.
        if (mToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted here; any other id returns false.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.QRCodeScanVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.QRCodeScanVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads both the list and the page model on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed only to the toolbar binding.
        mToolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onScanListChanged((android.databinding.ObservableField<java.util.List<cn.weldato.lightning.component.view.ActionItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onScanListChanged(android.databinding.ObservableField<java.util.List<cn.weldato.lightning.component.view.ActionItem>> ScanList, int fieldId) {
        // Only fieldId 0, reported when the list field is set, marks bit 0x1.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        cn.weldato.lightning.viewmodel.common.TitleBarVM viewModelPageModel = null;
        java.util.List<cn.weldato.lightning.component.view.ActionItem> viewModelScanListGet = null;
        android.databinding.ObservableField<java.util.List<cn.weldato.lightning.component.view.ActionItem>> viewModelScanList = null;
        cn.weldato.lightning.viewmodel.fragment.QRCodeScanVM viewModel = mViewModel;

        // Any of the three bits re-reads the list; with a null view model the list stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scanList
                    viewModelScanList = viewModel.getItems2();
                }

                // Moves slot 0 onto the current list field, or empties it when there is none, so
                // only the current view model's list marks bit 0x1.
                updateRegistration(0, viewModelScanList);


                if (viewModelScanList != null) {
                    // read viewModel.scanList.get()
                    viewModelScanListGet = viewModelScanList.get();
                }


                // The page model is not observed, so a list change alone (0x1) skips it and leaves
                // the toolbar's view model as it was.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.pageModel
                            viewModelPageModel = viewModel.getPageModel();
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: setting the list gives dirtyFlags 0x1, 0x1 & 0x7 is non-zero, and the
            // buttons are rebuilt from the new list with a null second argument.
            this.mBindingComponent.getBottomButtonViewAdapter().setButtonItems(this.mBottomButton, viewModelScanListGet, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mToolbarBinding.setViewModel(viewModelPageModel);
        }
        // Runs the toolbar's pending bindings now, so a page model set just above shows up in the
        // same pass.
        executeBindingsOn(mToolbarBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.scanList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
