/*
 * Shows an ItemCellViewModel's text in a single TextView with a rounded background and forwards
 * clicks to the model's onItemClick. setViewModel marks bit 0x1, and invalidateAll, called by the
 * constructor, marks 0x2. executeBindings takes and clears the flags under a lock, sets the text
 * when either bit is set, and attaches the listener and background only for 0x2.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.item.ItemCellViewModel;

public class ItemImageOtherAttachmentsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView textView;
    // variables
    @android.support.annotation.Nullable
    private ItemCellViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemImageOtherAttachmentsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // A single slot: the root TextView is the only bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Throws at construction without a binding component, naming RoundBgAdapter, which
        // executeBindings fetches from it.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the full-invalidate bit is set. Because the text is guarded by mask 0x3, it
                // is still set on this pass.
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
            setViewModel((ItemCellViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable ItemCellViewModel ViewModel) {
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
        ItemCellViewModel viewModel = this.viewModel;
        java.lang.String viewModelText = null;

        // Runs on a new model or a full invalidation. A null model leaves viewModelText null, so
        // the text view is given null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        // The listener and background depend on no variable, so they are applied only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.textView.setOnClickListener(clickListener);
            RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            // attributes that the layout leaves unset are passed as null
            java.lang.Float minCorner = this.textView.getResources().getDimension(R.dimen.min_corner);
            java.lang.Float noFloat = null;
            java.lang.Integer contentTextColor = getColorFromResource(this.textView, R.color.colorContentText);
            java.lang.Integer noInteger = null;
            // Only the first argument after the view (the min_corner dimension) and the sixth (the
            // content text color) carry values; all other positions are null.
            roundBgAdapter.bind(this.textView, minCorner, noFloat, noFloat, noFloat, noFloat, contentTextColor, noInteger, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noInteger, noInteger, noFloat,
                    noFloat, noFloat, noFloat, noFloat, noFloat, noInteger, noInteger, noFloat);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The binding adapter compares against the current text and skips the update when
            // nothing changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelText);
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
        ItemCellViewModel viewModel = this.viewModel;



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
