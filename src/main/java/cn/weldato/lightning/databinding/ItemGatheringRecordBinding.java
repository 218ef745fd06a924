/*
 * Binds one gathering record row: title, address and date strings read from the item, with the
 * address passed through the component's StringWeaverAdapter, and a click on the row forwarded to
 * the item. The item's values are plain properties, so they are re-read only when the item is set
 * or on a full invalidate. Later changes inside the same item are not observed.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemGatheringRecordBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.GatheringRecordItemVM mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    private long mDirtyFlags = -1L;

    public ItemGatheringRecordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are tracked, hence zero local fields and an onFieldChange that
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fails early if the binding component lacks a StringWeaverAdapter, which executeBindings
        // needs for the address.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.mboundView0 = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Both masks in executeBindings include it, so all
                // three texts and the click listener are applied.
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
        if (19 == variableId) {
            setItem((cn.weldato.lightning.viewmodel.item.GatheringRecordItemVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x1 so the next pass re-reads title, address and date; a null item binds null to all
     * three.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.GatheringRecordItemVM Item) {
        this.mItem = Item;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field local holders : item, item.date, item.title, item.address
        cn.weldato.lightning.viewmodel.item.GatheringRecordItemVM item = mItem;
        java.lang.String ItemDate = null;
        java.lang.String ItemTitle = null;
        java.lang.String ItemAddress = null;

        // 0x3 is item | full, and either bit re-reads all three values together. For example,
        // setItem alone gives 0x1 & 0x3 = 0x1.
        long ModItemdateItemtitleItemAddress = dirtyFlags & 0x3L;
        if (ModItemdateItemtitleItemAddress != 0) {

                if (item != null) {
                    // read item.date
                    ItemDate = item.getDate();
                    // read item.title
                    ItemTitle = item.getTitle();
                    // read item.address
                    ItemAddress = item.getAddress();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached once, on the full rebind, and looks up mItem only when
            // clicked.
            this.mboundView0.setOnClickListener(mCallback8);
        }
        if (ModItemdateItemtitleItemAddress != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemTitle);
            mBindingComponent.getStringWeaverAdapter().setText(this.mboundView2, ItemAddress, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ItemDate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        cn.weldato.lightning.viewmodel.item.GatheringRecordItemVM item = mItem;

        // With no item the click is ignored; otherwise the item handles it through onItemClick.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            item.onItemClick();
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
