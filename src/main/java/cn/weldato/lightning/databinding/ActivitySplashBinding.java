/*
 * Binds a splash layout of two WrapHeightImageView views to a SplashViewModel, loading each one
 * through BindingAdapterHelper.bindImage with an int read from the view model. Nothing is
 * observed, so the images are set again only after setViewModel or invalidateAll.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivitySplashBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final cn.weldato.lightning.component.view.WrapHeightImageView mboundView1;
    @NonNull
    private final cn.weldato.lightning.component.view.WrapHeightImageView mboundView2;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.activity.SplashViewModel mViewModel;

    static {
        // No includes and no views found only by id; all three views come from binding slots.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivitySplashBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.weldato.lightning.component.view.WrapHeightImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.weldato.lightning.component.view.WrapHeightImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidate bit; it shares mask 0x3 with the view-model bit 0x1, so both
                // cause the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33 is handled, as the view model; other ids return false.
        if (33 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.activity.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.activity.SplashViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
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
        // Both stay 0 when the view model is null, and 0 is then what bindImage receives.
        int viewModelStartOnImg2 = 0;
        int viewModelStartOnImg1 = 0;
        cn.weldato.lightning.viewmodel.activity.SplashViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startOnImg2
                        viewModelStartOnImg2 = viewModel.getStartOnImg2();
                        // read viewModel.startOnImg1
                        viewModelStartOnImg1 = viewModel.getStartOnImg1();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The view in slot 1 receives startOnImg2 and the view in slot 2 receives startOnImg1.
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.bindImage(this.mboundView1, viewModelStartOnImg2);
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.bindImage(this.mboundView2, viewModelStartOnImg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
