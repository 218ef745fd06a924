/*
 * Binds a ToggleViewModel to a small header, where the view model's checked flag shows or hides an
 * ImageView and its title fills a TextView. setVm and the two field callbacks OR bits into
 * mDirtyFlags: 0x1 checked, 0x2 title, 0x4 a new vm, 0x8 a full rebind. executeBindings takes and
 * clears those bits under the lock, re-registers the observed fields and updates only the views
 * whose bits are set.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class HeadInvoiceDetailBinding extends ViewDataBinding  {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ImageView imageView4;
    private long mDirtyFlags = -1L;
    @Nullable
    private cn.weldato.lightning.viewmodel.item2.ToggleViewModel mVm;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public HeadInvoiceDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 local observable ids: 0 for the checked ObservableBoolean and 1 for the
        // title field.
        super(bindingComponent, root, 2);
        // There are no includes or id-only views. The three bound views are index 0 the frame,
        // index 1 the image and index 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView4 = (android.widget.ImageView) bindings[1];
        this.imageView4.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[2];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks (0xd and 0xe), so a full rebind updates both views.
                mDirtyFlags = 0x8L;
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
        // 15 is the vm variable id; other ids return false.
        if (15 == variableId) {
            setVm((cn.weldato.lightning.viewmodel.item2.ToggleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.weldato.lightning.viewmodel.item2.ToggleViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is also in both masks, so a new vm re-reads both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVmVisible((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeVmText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeVmVisible(android.databinding.ObservableBoolean VmVisible, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications mark the view dirty; other field ids return false.
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmText(android.databinding.ObservableField<java.lang.String> VmText, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int vmVisibleInt = 0;
        boolean vmVisibleGet = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTextGet = null;
        cn.weldato.lightning.viewmodel.item2.ToggleViewModel Vm = mVm;
        android.databinding.ObservableField<java.lang.String> vmText = null;
        android.databinding.ObservableBoolean vmVisible = null;

        // 0xd is 0x8|0x4|0x1 and 0xe is 0x8|0x4|0x2. For example, a title-only change gives 0x2,
        // so the image is skipped and only the text is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (Vm != null) {
                    // read Vm.visible
                    vmVisible = Vm.getChecked();
                }
                updateRegistration(0, vmVisible);

                // With a null vm or field, vmVisibleGet stays false and the image becomes GONE.
                if (vmVisible != null) {
                    // read Vm.visible.get()
                    vmVisibleGet = vmVisible.get();
                }
                // mark which branch of the visibility choice was taken
                if (vmVisibleGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                // read Vm.visible.get() ? View.VISIBLE : View.GONE
                vmVisibleInt = vmVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (Vm != null) {
                    // read Vm.text
                    vmText = Vm.getTitle();
                }
                // Registers the title field under local id 1; a null field leaves the text null.
                updateRegistration(1, vmText);

                if (vmText != null) {
                    // read Vm.text.get()
                    vmTextGet = vmText.get();
                }
            }
        }
        // The write masks mirror the read masks, so each view is set only when its value was read
        // in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageView4.setVisibility(vmVisibleInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmTextGet);
        }
    }
}
