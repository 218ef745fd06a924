/*
 * Drives an image-list cell from an ItemCellViewModel. The cell holds an ImageView that is shown
 * only when the model reports isStub() and its observable visible field holds true, and a view
 * stub handed to ViewStubAdapter. setViewModel marks bit 0x2 and invalidateAll marks 0x4. The
 * visible field is registered as observed field 0, so a change to it arrives through onFieldChange
 * and marks 0x1. executeBindings uses extra bits 0x8 to 0x40 only inside its local copy, to record
 * which conditional branch applies, and reads visible only when isStub() is true. A click on the
 * image calls onImageClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.databinding.adapter.component.ViewStubAdapter;
import cn.weldato.lightning.viewmodel.item.ItemCellViewModel;

public class ItemImageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout container;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.ViewStubCompat stub;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageView;
    // variables
    @android.support.annotation.Nullable
    private ItemCellViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemImageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The third argument is the number of observed local fields. This binding has one:
        // viewModel.visible at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Throws at construction without a binding component, naming ViewStubAdapter, which
        // executeBindings fetches from it.
        this.ensureBindingComponentIsNotNull(ViewStubAdapter.class);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.stub = (android.support.v7.widget.ViewStubCompat) bindings[1];
        this.stub.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((ItemCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable ItemCellViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only observed field, registered in executeBindings through
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableField<java.lang.Boolean> viewModelVisible, int fieldId) {
        // Field id 0 is the notification for the whole ObservableField value. Any other id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGet = null;
        boolean viewModelIsStub = false;
        ItemCellViewModel viewModel = this.viewModel;
        int viewModelVisibleGetVisibility = 0;
        boolean viewModelVisibleGetBoolean = false;
        int viewModelType = 0;

        // Mask 0x7 covers a visible change, a new model or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                // The type is used only by the stub adapter call, which is gated by 0x6, so a
                // change to visible alone (0x1) skips reading it.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                }

                if (viewModel != null) {
                    // read viewModel.isStub()
                    viewModelIsStub = viewModel.isStub();
                }
                // 0x40 marks the isStub() true branch and 0x20 the false branch. These bits live
                // only in the local dirtyFlags and are never stored in mDirtyFlags.
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelIsStub) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // Example: a model whose isStub() is false gets 0x20 and not 0x40, so visible is neither
        // read nor registered, and the image ends up GONE.
        if ((dirtyFlags & 0x40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Moves the observer to the current ObservableField, so later set() calls on
                    // it reach onVisibleChanged. With null, no field is observed.
                    updateRegistration(0, viewModelVisible);

                    // read viewModel.visible.get()
                    if (viewModelVisible != null) {
                        viewModelVisibleGet = viewModelVisible.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.isStub() ? viewModel.visible.get() : false
                viewModelVisibleGetBoolean = safeUnbox(viewModelIsStub ? viewModelVisibleGet : false);
            // 0x8 and 0x10 mark the false and true branches of the visibility choice and stay
            // local like 0x20 and 0x40.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVisibleGetBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (viewModel.visible.get()) ? (View.VISIBLE) : (View.GONE)
                viewModelVisibleGetVisibility = viewModelVisibleGetBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on a new model or a full invalidation. With a null model the adapter gets a
            // null model and type 0.
            this.mBindingComponent.getViewStubAdapter().bind(this.stub, "item", viewModel, viewModelType);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: isStub() true with visible true gives VISIBLE; isStub() true with visible
            // null, or isStub() false, gives GONE.
            this.imageView.setVisibility(viewModelVisibleGetVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Copied to a local so the null check and the call use the same model.
        ItemCellViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onImageClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
