/*
 * Loads an ItemCellViewModel's image into a SquareImageView and forwards clicks to the model's
 * onItemClick. The url, scale type, image height and top margin are read from the model. The scale
 * type is set on the view, and the other three go to the image adapter fetched from the binding
 * component. setViewModel marks bit 0x1 and invalidateAll marks 0x2. Both bits rebind the image,
 * and only 0x2 attaches the click listener.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.databinding.adapter.component.ImageBindingAdapter;
import cn.weldato.lightning.viewmodel.item.ItemCellViewModel;

public class ItemImageSquareImgBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    public final cn.weldato.lightning.component.view.SquareImageView imageView;
    // variables
    @android.support.annotation.Nullable
    private ItemCellViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemImageSquareImgBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Throws at construction without a binding component, naming ImageBindingAdapter, which
        // executeBindings fetches from it.
        this.ensureBindingComponentIsNotNull(ImageBindingAdapter.class);
        this.imageView = (cn.weldato.lightning.component.view.SquareImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // These defaults apply when the model is null: height and top margin 0, and url and scale
        // type null.
        int imageViewTopMargin = 0;
        android.widget.ImageView.ScaleType viewModelScaleType = null;
        java.lang.String viewModelUrl = null;
        ItemCellViewModel viewModel = this.viewModel;
        int viewModelImageHeight = 0;

        // Mask 0x3 covers a new model or a full invalidation, so all four image properties are
        // read together.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageTopMargin
                    imageViewTopMargin = viewModel.getImageTopMargin();
                    // read viewModel.url
                    viewModelUrl = viewModel.getUrl();
                    // read viewModel.scaleType
                    viewModelScaleType = viewModel.getScaleType();
                    // read viewModel.imageHeight
                    viewModelImageHeight = viewModel.getImageHeight();
                }
        }
        // The listener object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ImageView.setScaleType throws on null, so a non-null scale type must be available
            // whenever this block runs.
            this.imageView.setScaleType(viewModelScaleType);
            // The int height and margin are boxed because the adapter takes Integer arguments. For
            // example, a model with height 0 and margin 0 passes Integer 0 for both.
            this.mBindingComponent.getImageAdapter().bind(this.imageView, viewModelUrl, java.lang.Integer.valueOf(viewModelImageHeight), java.lang.Integer.valueOf(imageViewTopMargin));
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
