/*
 * Binds a tappable text button with a rounded background to a RoundButtonItem. setItem stores the
 * item and raises bit 0x1, and executeBindings then updates the label from item.getText(). The
 * click listener and the rounded white background depend on no item value, so they are applied
 * only on a full refresh (bit 0x2). Taps on the root layout come back through
 * _internalCallbackOnClick, which reads the item current at tap time and calls its onClick if one
 * is set.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implementing the Listener interface lets a single OnClickListener object, created with source id
 * 1, forward taps on the root layout to _internalCallbackOnClick.
 */
public class RoundBgButtonBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.RoundButtonItem item;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public RoundBgButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // There are two entries: index 0 is the root frame and index 1 is the label text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Throws during construction when no binding component was supplied, because the
        // background is set through the component's RoundBgAdapter.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2, the one bit that re-attaches the click
                // listener and reapplies the background, and that also refreshes the text.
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
            // 19 is the id of the "item" variable
            if (19 == variableId) {
                setItem((cn.weldato.lightning.viewmodel.item.RoundButtonItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Raises only bit 0x1, so a new item updates the label text but leaves the listener and the
     * background untouched.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.RoundButtonItem item) {
        this.item = item;
        synchronized(this) {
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
        // Copies and zeroes the flags under the lock, so a change made during this pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        cn.weldato.lightning.viewmodel.item.RoundButtonItem item = this.item;
        // read item.getText()
        java.lang.String itemText = null;

        // The text is read when either bit is set; a null item leaves itemText null, which empties
        // the label.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.getText()
                    itemText = item.getText();
                }
        }
        // Runs only on a full refresh. After the constructor the flags are 0x2, so the listener
        // and background are set once; a later setItem sets 0x1, and 0x1 & 0x2 = 0, so they are
        // not reapplied.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            // Passes the min_corner dimension, in pixels through getDimension, as the four float
            // arguments after the leading null, then the white color resource, and null for every
            // remaining argument.
            mBindingComponent.getRoundBgAdapter().setRoundBackground(this.labelText, (java.lang.Float)null, this.labelText.getResources().getDimension(R.dimen.min_corner), this.labelText.getResources().getDimension(R.dimen.min_corner), this.labelText.getResources().getDimension(R.dimen.min_corner), this.labelText.getResources().getDimension(R.dimen.min_corner), getColorFromResource(this.labelText, android.R.color.white), (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, itemText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

            // field item
            cn.weldato.lightning.viewmodel.item.RoundButtonItem item = this.item;
            // item != null
            boolean itemNotNull = false;

            // The item is read when the tap happens rather than captured at bind time, so a tap
            // after setItem calls the new item's onClick. A null item or a null onClick makes the
            // tap do nothing, and sourceId is not checked because only one listener exists.
            itemNotNull = (item) != (null);
            if (itemNotNull) {

                // item.getOnClick()
                Function0<Unit> onClick = item.getOnClick();

                if (onClick != null) {
                    onClick.invoke();
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
