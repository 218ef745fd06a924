/*
 * Fills an import-invoice row from a ButtonItemViewModel: the model's drawable becomes the title's
 * leading icon, its text becomes the title text, and tapping the FlexboxLayout row calls
 * onItemClick. setViewModel marks bit 0x1 and invalidateAll marks 0x2. executeBindings clears the
 * flags under a lock, sets the icon and text for either bit, and attaches the listener only for
 * 0x2.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.viewmodel.item.ButtonItemViewModel;

public class ItemImportInvoiceBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final com.google.android.flexbox.FlexboxLayout flexLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView titleView;
    // variables
    @android.support.annotation.Nullable
    private ButtonItemViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemImportInvoiceBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots, in this order: 0 is the root flex layout and 1 is the title view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flexLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.flexLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the full-invalidate bit is set. The icon and text are guarded by mask 0x3,
                // so they are still bound on this pass.
                mDirtyFlags = 0x2L;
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
        // 19 is the viewModel variable id. Other ids return false without changing state.
        if (19 == variableId) {
            setViewModel((ButtonItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable ButtonItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        ButtonItemViewModel viewModel = this.viewModel;

        // With a null model the icon and text stay null, which removes the icon and clears the
        // title.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getMDrawable();
                    // read viewModel.text
                    viewModelText = viewModel.getMText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full invalidation because the listener object never changes.
            this.flexLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same drawable goes into both the left and the start slots, so the icon sits at
            // the leading edge under either drawable placement.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.titleView, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleView, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Copied to a local so the null check and the call use the same model. A null model
        // ignores the click.
        ButtonItemViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
