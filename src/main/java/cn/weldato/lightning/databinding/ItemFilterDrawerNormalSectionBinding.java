/*
 * Binds one filter group header row: the group name as row text, a platform CheckBox whose checked
 * state, text and visibility follow three observables of the item, and two click targets that call
 * different item callbacks. Each observable is tracked under its own local field id (0 checked, 1
 * title, 2 visibility) with its own dirty bit, so a change to one refreshes only the matching
 * check box property. Setting the item (0x8) or a full invalidate (0x10) sets a bit that every
 * mask includes, which forces all values to be re-read. The check box writes its checked state
 * back to item.checked through an inverse listener.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Clicks from both row listeners arrive in _internalCallbackOnClick, told apart by source id.
 */
public class ItemFilterDrawerNormalSectionBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private final android.widget.CheckBox mboundView3;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.FilterGroupItem mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked.get()
            //         is item.checked.set(checkBox.isChecked())
            boolean CheckBoxIsChecked = mboundView3.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            cn.weldato.lightning.viewmodel.item.FilterGroupItem item = mItem;
            // item.checked
            android.databinding.ObservableBoolean ItemChecked = null;
            // item.checked != null
            boolean itemCheckedJavaLangObjectNull = false;

            // A toggle is written back only when both the item and its checked observable exist;
            // otherwise the view change is not stored.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                ItemChecked = item.getChecked();

                itemCheckedJavaLangObjectNull = (ItemChecked) != (null);
                if (itemCheckedJavaLangObjectNull) {

                    // Setting the ObservableBoolean notifies local field 0, which marks 0x1 and
                    // schedules a rebind that pushes the same value back to the check box.
                    ItemChecked.set(((boolean) (CheckBoxIsChecked)));
                }
            }
        }
    };
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemFilterDrawerNormalSectionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable fields are tracked: checked, title and visibility, under local ids 0, 1
        // and 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full pass because it is part of every mask in
                // executeBindings: 0x19, 0x1a, 0x1c and 0x18.
                mDirtyFlags = 0x10L;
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
     * Only variable id 19 is accepted, and its value must be a FilterGroupItem; other ids return
     * false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((cn.weldato.lightning.viewmodel.item.FilterGroupItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x8, which all four value masks include. The next pass therefore re-reads name,
     * checked, title and visibility from the new item and moves every registration to its
     * observables.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.FilterGroupItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id selects both handler and cast: 0 is the ObservableBoolean, 1 the String
        // field, 2 the ObservableInt. These ids must match the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeItemChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChecked(android.databinding.ObservableBoolean ItemChecked, int fieldId) {
        switch (fieldId) {
            // Each handler reacts only to BR._all and sets its own bit; other field ids return
            // false and cause no rebind.
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemTitle(android.databinding.ObservableField<java.lang.String> ItemTitle, int fieldId) {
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
    private boolean onChangeItemVisibility(android.databinding.ObservableInt ItemVisibility, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes made during this pass set new bits for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field local holders : item, item.title, item.title.get(), item.checked, item.checked.get(), item.visibility, item.visibility.get(), item.name
        boolean ItemCheckedGet = false;
        cn.weldato.lightning.viewmodel.item.FilterGroupItem item = mItem;
        java.lang.String ItemTitleGet = null;
        // item != null, later item.checked != null
        boolean ItemCheckedJavaLangObjectNull = false;
        android.databinding.ObservableBoolean ItemChecked = null;
        android.databinding.ObservableField<java.lang.String> ItemTitle = null;
        // item.visibility != null
        boolean ItemVisibilityJavaLangObjectNull = false;
        android.databinding.ObservableInt ItemVisibility = null;
        // item.name
        java.lang.String ItemTitleJavaLangObjectNull = null;
        // item.visibility.get()
        int ItemVisibilityGetjavaLangObjectNullInt0 = 0;

        // 0x19 is full (0x10) | item (0x8) | checked (0x1). A title change (0x2) gives 0x2 & 0x19
        // = 0, so checked is neither re-read nor re-applied.
        long ModItemCheckedGet = dirtyFlags & 0x19L;
        if (ModItemCheckedGet != 0) {

                // item != null
                ItemCheckedJavaLangObjectNull = (item) != (null);
                if (ItemCheckedJavaLangObjectNull) {

                    ItemChecked = item.getChecked();
            }
            // Passing a null observable here, as happens when the item is null, unregisters
            // whatever checked field was registered before.
            updateRegistration(0, ItemChecked);
        }
        // 0x1a adds the title bit. For example, a visibility change (0x4) gives 0x4 & 0x1a = 0, so
        // the check box text is left alone.
        long ModItemTitleGet = dirtyFlags & 0x1aL;
        if (ModItemTitleGet != 0) {

                if (item != null) {
                    // read item.title
                    ItemTitle = item.getTitle();
                }
            updateRegistration(1, ItemTitle);
        }
        long ModItemVisibilityGet = dirtyFlags & 0x1cL;
        if (ModItemVisibilityGet != 0) {

                if (item != null) {
                    // read item.visibility
                    ItemVisibility = item.getVisibility();
                }
            // Visibility registration follows the same rule: null removes the earlier listener.
            updateRegistration(2, ItemVisibility);

            // item.visibility != null
            ItemVisibilityJavaLangObjectNull = (ItemVisibility) != (null);
        }

        // The name is a plain value, not an observable, so it refreshes only when the item is
        // replaced or on a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    // read item.name
                    ItemTitleJavaLangObjectNull = item.getName();
                }
        }

        if ((dirtyFlags & 0x19L) != 0) {

                // item.checked != null
                ItemCheckedJavaLangObjectNull = (ItemChecked) != (null);
                if (ItemCheckedJavaLangObjectNull) {

                    ItemCheckedGet = ItemChecked.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (ItemTitle != null) {
                    // read item.title.get()
                    ItemTitleGet = ItemTitle.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // When the visibility observable is null the value stays 0, which is View.VISIBLE,
                // so a missing field leaves the check box shown.
                if (ItemVisibilityJavaLangObjectNull) {
                    // read item.visibility.get()
                    ItemVisibilityGetjavaLangObjectNullInt0 = ItemVisibility.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached once, on the full rebind, and look up mItem at click time.
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
            // No extra checked-change listener is passed; the inverse listener is installed so
            // that user toggles reach item.checked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView3androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The group name goes to the TextView, while the title observable below becomes the
            // check box's own text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemTitleJavaLangObjectNull);
        }
        if (ModItemCheckedGet != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, ItemCheckedGet);
        }
        if (ModItemTitleGet != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ItemTitleGet);
        }
        if (ModItemVisibilityGet != 0) {

            // The raw int is applied as the visibility, so item.visibility must hold one of the
            // View visibility constants.
            this.mboundView3.setVisibility(ItemVisibilityGetjavaLangObjectNullInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        cn.weldato.lightning.viewmodel.item.FilterGroupItem item = mItem;
        // item.onSectionClickedListener != null
        boolean itemOnSectionClickedListenerJavaLangObjectNull = false;
        // item.onSectionClickedListener
        kotlin.jvm.functions.Function1<cn.weldato.lightning.viewmodel.item.FilterGroupItem, kotlin.Unit> itemOnSectionClickedListener = null;
        // item.onExpandClickedListener
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnExpandClickedListener = null;
        // item.onExpandClickedListener != null
        boolean itemOnExpandClickedListenerJavaLangObjectNull = false;

        // Ids other than 1 and 2 match no case and do nothing.
        switch(sourceId) {
            // Source id 2 (the check box) calls the no-argument expand callback. A tap on the
            // check box also toggles it, which writes item.checked through the inverse listener.
            case 2: {
                // event binding

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemOnExpandClickedListener = item.getOnExpandClickedListener();

                    itemOnExpandClickedListenerJavaLangObjectNull = (itemOnExpandClickedListener) != (null);
                    if (itemOnExpandClickedListenerJavaLangObjectNull) {

                        itemOnExpandClickedListener.invoke();
                    }
                }

                break;
            }
            // Source id 1 (the row) passes the item itself to the section callback; nothing
            // happens if the item or the callback is null.
            case 1: {
                // event binding

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    itemOnSectionClickedListener = item.getOnSectionClickedListener();

                    itemOnSectionClickedListenerJavaLangObjectNull = (itemOnSectionClickedListener) != (null);
                    if (itemOnSectionClickedListenerJavaLangObjectNull) {

                        itemOnSectionClickedListener.invoke(item);
                    }
                }

                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item.checked
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.visibility
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
