/*
 * Binds one filter sub-item row: a title text, a custom check box two-way bound to the item's
 * selected flag, and two clickable views that both forward to the item's click callback. Setting
 * the item, or a change to its observable selected field, sets bits in mDirtyFlags and schedules a
 * rebind. executeBindings then copies and clears those bits and refreshes only the views whose
 * bits are set. A user toggle on the check box goes through the inverse listener into
 * item.selected, which marks flag 0x1 and triggers a rebind that pushes the value back to the
 * view.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the click callback interface lets both row click listeners route into
 * _internalCallbackOnClick, each with its own source id.
 */
public class ItemFilterDrawerNormalItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox mboundView3;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.FilterSubItem mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.selected.get()
            //         is item.selected.set((boolean) callbackArg_0)
            boolean itemSelectedGet = cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.getChecked(mboundView3);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            cn.weldato.lightning.viewmodel.item.FilterSubItem item = mItem;
            // item.selected
            android.databinding.ObservableField<java.lang.Boolean> itemSelected = null;
            // item.selected != null
            boolean itemSelectedJavaLangObjectNull = false;

            // Both nulls are checked before writing: with no item, or with an item whose selected
            // field is null, the check box change is dropped and the model keeps its old value.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemSelected = item.getSelected();

                itemSelectedJavaLangObjectNull = (itemSelected) != (null);
                if (itemSelectedJavaLangObjectNull) {

                    // Setting the observable notifies this binding's registration on local field
                    // 0, so onChangeItemSelected marks 0x1 and a rebind follows.
                    itemSelected.set(((boolean) (itemSelectedGet)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemFilterDrawerNormalItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields this binding tracks: here one,
        // item.selected, registered under local id 0 in executeBindings.
        super(bindingComponent, root, 1);
        // Collects the four tagged views of the layout into an array indexed by binding index; no
        // included layouts or id-only views are declared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks a full rebind so the first executeBindings attaches the listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x4 alone is enough: every mask in executeBindings
                // includes 0x4. For example, 0x4 & 0x7 and 0x4 & 0x6 are both non-zero, so all
                // values are re-read.
                mDirtyFlags = 0x4L;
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

    /**
     * Accepts only variable id 19 and casts the value to FilterSubItem, so a wrong type throws
     * ClassCastException; any other id leaves state unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((cn.weldato.lightning.viewmodel.item.FilterSubItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item without locking, sets bit 0x2 under the lock, notifies property observers of
     * id 19 and schedules a rebind. A null item is allowed; the next pass then binds a null title
     * and unregisters the selection observable.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.FilterSubItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(android.databinding.ObservableField<java.lang.Boolean> ItemSelected, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications (BR._all) mark the selection dirty; any other field
            // id returns false and does not trigger a rebind.
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving while views are being
        // updated set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field local holders : item, item.selected, item.selected.get(), item.title
        cn.weldato.lightning.viewmodel.item.FilterSubItem item = mItem;
        java.lang.Boolean ItemSelectedGet = null;
        android.databinding.ObservableField<java.lang.Boolean> ItemSelected = null;
        java.lang.String ItemTitle = null;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // 0x7 covers selection, item and full rebind. For example, a selection change alone gives
        // 0x1 & 0x7 = 0x1, so the selection is re-read but the title is not.
        long ModItemSelectedGet = dirtyFlags & 0x7L;
        if (ModItemSelectedGet != 0) {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    ItemSelected = item.getSelected();
                    // The title is read only when the item changed or on a full rebind. On a
                    // selection-only pass ItemTitle stays null but is not applied, because setText
                    // below is guarded by the same 0x6 mask.
                    if ((dirtyFlags & 0x6L) != 0) {
                        ItemTitle = item.getTitle();
                    }
            }
            // Re-registers local field 0 on the current selected observable. When the item or its
            // field is null this passes null, which drops the listener on the previous item's
            // field.
            updateRegistration(0, ItemSelected);

            if (ItemSelected != null) {
                // If the observable is absent, ItemSelectedGet stays null and that null Boolean is
                // handed to setChecked below.
                ItemSelectedGet = ItemSelected.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full rebind (0x4), which the constructor triggers.
            // They read mItem at click time, so replacing the item needs no re-attachment.
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback1);
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setCheckedAttrChanged(this.mboundView3, mboundView3androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemTitle);
        }
        if (ModItemSelectedGet != 0) {

            // The null third argument passes no checked-change listener to the helper; the
            // write-back relies on the inverse listener attached above.
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setChecked(this.mboundView3, ItemSelectedGet, (cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox.OnCheckedChangeListener) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        cn.weldato.lightning.viewmodel.item.FilterSubItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.onClickedListener != null
        boolean itemOnClickedListenerJavaLangObjectNull = false;
        // item.onClickedListener
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnClickedListener = null;

        // Source ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback2 on the LinearLayout and id 2 from mCallback1 on the check
            // box. Both call the same onClickedListener and do nothing when the item or its
            // callback is null.
            case 1: {
                // event binding

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemOnClickedListener = item.getOnClickedListener();

                    itemOnClickedListenerJavaLangObjectNull = (itemOnClickedListener) != (null);
                    if (itemOnClickedListenerJavaLangObjectNull) {

                        itemOnClickedListener.invoke();
                    }
                }

                break;
            }
            case 2: {
                // event binding

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemOnClickedListener = item.getOnClickedListener();

                    itemOnClickedListenerJavaLangObjectNull = (itemOnClickedListener) != (null);
                    if (itemOnClickedListenerJavaLangObjectNull) {

                        itemOnClickedListener.invoke();
                    }
                }

                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
