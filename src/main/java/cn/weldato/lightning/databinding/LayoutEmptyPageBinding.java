/*
 * Binds an empty-page layout (a root LinearLayout holding an ImageView and a TextView) to an
 * IconViewModel whose only observed value is an observable icon color. setViewModel, or a change
 * to that color, sets a bit in dirtyFlags and requests a rebind. executeBindings reads the color
 * once and applies it both to the image, through the component's image adapter, and as a solid
 * drawable above the title text.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class LayoutEmptyPageBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViews;

    static {
        sIncludes = null;
        sViews = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.others.IconViewModel viewModel;
    /**
     * Bits are 0x1 icon color changed, 0x2 view model replaced and 0x4 full rebind. Each of them
     * leads to the same single update.
     */
    private long dirtyFlags = -1L;

    public LayoutEmptyPageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used by updateRegistration(0, ...) for the icon color.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViews);
        // Checks that a binding component was supplied, because executeBindings calls its image
        // adapter.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.ImageBindingAdapter.class);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.iconView = ((android.widget.ImageView) bindings[1]);
        this.iconView.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[2]);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is left alone and reported as not set.
        if (20 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.others.IconViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.others.IconViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIconColor((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIconColor(android.databinding.ObservableInt object, int fieldId) {
        // Reacts only to a whole-object change of the color; other field ids return false and
        // schedule nothing.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelIconColorToDrawableTitleViewAndroidDrawableDrawableTop = null;
        int viewModelIconColorGet = 0;
        android.databinding.ObservableInt viewModelIconColor = null;
        cn.weldato.lightning.viewmodel.others.IconViewModel viewModel = this.viewModel;

        // Both phases test 0x7, which is all three bits, so any change re-reads the color and
        // reapplies the image and the top drawable together. With a null view model the
        // registration is dropped, the color stays 0, and both views receive 0.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.iconColor
                    viewModelIconColor = viewModel.getIconColor();
                }
                updateRegistration(0, viewModelIconColor);


                if (viewModelIconColor != null) {
                    // read viewModel.iconColor.get()
                    viewModelIconColorGet = viewModelIconColor.get();
                }


                // read BindingConverters.convertColorToDrawable(viewModel.iconColor.get())
                viewModelIconColorToDrawableTitleViewAndroidDrawableDrawableTop = android.databinding.adapters.Converters.convertColorToDrawable(viewModelIconColorGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mBindingComponent.getImageAdapter().setImage(this.iconView, viewModelIconColorGet);
            // convertColorToDrawable wraps the int in a ColorDrawable, so the title's top drawable
            // is a plain block of the icon color.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleView, viewModelIconColorToDrawableTitleViewAndroidDrawableDrawableTop);
        }
    }
}
