/*
 * Binds two optional image resource ids onto the left and right image views of a guide item, and
 * styles the title view with a rounded background. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of the flags, clears
 * them under the lock, and pushes only the values whose bits are set. Bit 0x4 is set only by
 * invalidateAll, which the constructor calls, so the first pass and every full invalidation rebind
 * both images and the title styling together.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;

public class ItemGuideBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    @android.support.annotation.NonNull
    private final cn.weldato.lightning.component.view.WrapHeightImageView leftImage;
    @android.support.annotation.NonNull
    private final cn.weldato.lightning.component.view.WrapHeightImageView rightImage;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleView;
    // variables
    @android.support.annotation.Nullable
    private java.lang.Integer imageRes;
    @android.support.annotation.Nullable
    private java.lang.Integer secondImageRes;

    public ItemGuideBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills four slots and the casts below depend on their order: 0 container, 1
        // left image, 2 right image, 3 title.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Throws at construction if no binding component was supplied, naming RoundBgAdapter
        // because executeBindings fetches that adapter from the component.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.container = (android.widget.LinearLayout) bindings[0];
        // The view tags were only needed to locate views while mapping, so they are cleared here.
        this.container.setTag(null);
        this.leftImage = (cn.weldato.lightning.component.view.WrapHeightImageView) bindings[1];
        this.leftImage.setTag(null);
        this.rightImage = (cn.weldato.lightning.component.view.WrapHeightImageView) bindings[2];
        this.rightImage.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only the 0x4 bit is needed because executeBindings tests the images with masks
                // 0x5 and 0x6, both of which include 0x4, so a full pass still rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters and executeBindings use, so a flag set by a
        // concurrent setter is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 39 and 5 are the variable ids of imageRes and secondImageRes. Any other id leaves state
        // untouched and returns false. A non-Integer value fails the cast.
        if (39 == variableId) {
            setImageRes((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setSecondImageRes((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageRes(@android.support.annotation.Nullable java.lang.Integer ImageRes) {
        this.imageRes = ImageRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 39 that setVariable maps to this property, so observers of this binding
        // see the change.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setSecondImageRes(@android.support.annotation.Nullable java.lang.Integer secondImageRes) {
        this.secondImageRes = secondImageRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a setter that runs while binding is
            // in progress re-marks its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer imageRes = this.imageRes;
        java.lang.Integer secondImageRes = this.secondImageRes;

            // Example: after only setImageRes, dirtyFlags is 0x1. Then 0x1 & 0x5 is nonzero, so
            // the left image rebinds, while 0x1 & 0x6 is zero, so the right image is left alone.
            if ((dirtyFlags & 0x5L) != 0) {
                BindingAdapterHelper.bindImage(this.leftImage, imageRes);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                BindingAdapterHelper.bindImage(this.rightImage, secondImageRes);
            }
        // Colors and line height come from resources, not from any variable, so this styling runs
        // only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
                RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
                // attributes that the layout leaves unset are passed as null
                java.lang.Float noFloat = null;
                java.lang.Integer primaryColor = getColorFromResource(this.titleView, R.color.colorPrimary);
                java.lang.Integer backgroundColor = getColorFromResource(this.titleView, R.color.colorBackground);
                java.lang.Float lineHeight = this.titleView.getResources().getDimension(R.dimen.line_height_1);
                java.lang.Integer noInteger = null;
                // Only the sixth, seventh and eighth arguments after the view carry values
                // (primary color, background color, line height); every other position is null.
                roundBgAdapter.bind(this.titleView, noFloat, noFloat, noFloat, noFloat, noFloat, primaryColor, backgroundColor, lineHeight, noFloat, noFloat, noFloat, noFloat, noFloat, noInteger, noInteger, noFloat,
                        noFloat, noFloat, noFloat, noFloat, noFloat, noInteger, noInteger, noFloat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageRes
        flag 1 (0x2L): secondImageRes
        flag 2 (0x4L): null
    flag mapping end*/
}
