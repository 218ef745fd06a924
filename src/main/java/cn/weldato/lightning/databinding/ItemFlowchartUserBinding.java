/*
 * Binds one flowchart user row: name, subtitle and status strings from three observables of the
 * item, plus a role view model handed to an included role-tags layout inside the FlexboxLayout.
 * The name goes through the standard text adapter, while subtitle and status go through a
 * StringWeaverAdapter from the binding component, which the constructor requires. Each observable
 * has its own dirty bit, so only its text view is refreshed. Item replacement (0x8) or full
 * invalidation (0x10) refreshes everything, and every pass ends by running the included binding's
 * pending work. A click on the root row calls the item's click callback.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemFlowchartUserBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: the included role-tags layout occupies index 5 and is
        // declared as an include of the view at index 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_user_role_tags"},
            new int[] {5},
            new int[] {cn.weldato.lightning.R.layout.view_user_role_tags});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView0;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView1;
    @Nullable
    private final cn.weldato.lightning.databinding.LinearTextBinding mboundView5;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.FlowChartItemViewModel mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    private long mDirtyFlags = -1L;

    public ItemFlowchartUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable fields are tracked: name, subtitle and status, under local ids 0, 1 and
        // 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fails at construction if the supplied component does not provide a StringWeaverAdapter,
        // instead of later inside executeBindings.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.mboundView0 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (cn.weldato.lightning.databinding.LinearTextBinding) bindings[5];
        // Registers the included binding as a child so it is managed together with this one.
        setContainedBinding(this.mboundView5);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is set and the included binding is invalidated too, so both
                // redraw everything on the next pass.
                mDirtyFlags = 0x10L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending for this binding.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((cn.weldato.lightning.viewmodel.item.FlowChartItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x8, which is part of all four value masks, so the new item's name, subtitle, status
     * and role view model are all re-read.
     */
    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.FlowChartItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding only; this class does not keep it.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Set LifecycleOwner to the bound views
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id picks the handler and must match the ids passed to updateRegistration: 0
        // name, 1 subtitle, 2 status.
        switch (localFieldId) {
            case 0 :
                return onChangeItemName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemName(android.databinding.ObservableField<java.lang.String> ItemName, int fieldId) {
        switch (fieldId) {
            // Each handler reacts only to BR._all and sets its own bit; any other field id returns
            // false and causes no rebind.
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemSubtitle(android.databinding.ObservableField<java.lang.String> ItemSubtitle, int fieldId) {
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
    private boolean onChangeItemStatus(android.databinding.ObservableField<java.lang.String> ItemStatus, int fieldId) {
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
        // Copying and clearing under the lock lets changes that arrive mid-pass set bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field local holders : item, item.name, item.name.get(), item.status, item.status.get(), item.subtitle, item.subtitle.get(), item.roleViewModel
        cn.weldato.lightning.viewmodel.item.FlowChartItemViewModel item = mItem;
        java.lang.String ItemNameGet = null;
        android.databinding.ObservableField<java.lang.String> ItemName = null;
        java.lang.String ItemSubtitleGet = null;
        java.lang.String ItemStatusGet = null;
        android.databinding.ObservableField<java.lang.String> ItemStatus = null;
        // item.status != null
        boolean ItemStatusJavaLangObjectNull = false;
        // item.roleViewModel
        cn.weldato.lightning.viewmodel.others.RoleViewModel ItemRoleViewModel = null;
        android.databinding.ObservableField<java.lang.String> ItemSubtitle = null;
        // item.name != null
        boolean ItemNameJavaLangObjectNull = false;
        // item.subtitle != null
        boolean ItemSubtitleJavaLangObjectNull = false;

        // 0x19 is full | item | name. A status change alone (0x4) gives 0x4 & 0x19 = 0, so the
        // name view is not touched.
        long ModItemNameGet = dirtyFlags & 0x19L;
        if (ModItemNameGet != 0) {

                if (item != null) {
                    // read item.name
                    ItemName = item.getName();
                }
            // A null observable, as when the item is null, unregisters the name field watched
            // before.
            updateRegistration(0, ItemName);

            // item.name != null
            ItemNameJavaLangObjectNull = (ItemName) != (null);
            if (ItemNameJavaLangObjectNull) {

                ItemNameGet = ItemName.get();
            }
        }
        long ModItemSubtitleGet = dirtyFlags & 0x1aL;
        if (ModItemSubtitleGet != 0) {

                if (item != null) {
                    // read item.subtitle
                    ItemSubtitle = item.getSubtitle();
                }
            updateRegistration(1, ItemSubtitle);

            // item.subtitle != null
            ItemSubtitleJavaLangObjectNull = (ItemSubtitle) != (null);
            if (ItemSubtitleJavaLangObjectNull) {

                ItemSubtitleGet = ItemSubtitle.get();
            }
        }
        // 0x1c adds the status bit. For example, flags 0x4 give 0x4 & 0x1c = 0x4, so only the
        // status text is recomputed and applied.
        long ModItemStatusGet = dirtyFlags & 0x1cL;
        if (ModItemStatusGet != 0) {

                if (item != null) {
                    // read item.status
                    ItemStatus = item.getStatus();
                }
            updateRegistration(2, ItemStatus);

            // item.status != null
            ItemStatusJavaLangObjectNull = (ItemStatus) != (null);
            if (ItemStatusJavaLangObjectNull) {

                ItemStatusGet = ItemStatus.get();
            }
        }

        // The role view model is a plain property, refreshed only on item replacement or a full
        // rebind.
        if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    // read item.roleViewModel
                    ItemRoleViewModel = item.getRoleViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener is attached once, on the full rebind, and reads mItem when
            // clicked.
            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Hands the role view model to the included binding; a null item passes null.
            this.mboundView5.setViewModel(ItemRoleViewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemNameGet);
        }
        if (ModItemSubtitleGet != 0) {

            // A null TextStyle is passed, leaving any formatting to the adapter.
            mBindingComponent.getStringWeaverAdapter().setText(this.mboundView3, ItemSubtitleGet, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
        }
        if (ModItemStatusGet != 0) {

            mBindingComponent.getStringWeaverAdapter().setText(this.mboundView4, ItemStatusGet, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
        }
        // Runs the included binding's pending bindings at the end of this pass, after its view
        // model was set, so both layouts update together.
        executeBindingsOn(mboundView5);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        cn.weldato.lightning.viewmodel.item.FlowChartItemViewModel item = mItem;
        // item.onClickListener != null
        boolean itemOnClickListenerJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.onClickListener
        kotlin.jvm.functions.Function0<kotlin.Unit> itemOnClickListener = null;

        // There is only one click source, so sourceId is not checked; nothing happens when the
        // item or its callback is null.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            itemOnClickListener = item.getOnClickListener();

            itemOnClickListenerJavaLangObjectNull = (itemOnClickListener) != (null);
            if (itemOnClickListenerJavaLangObjectNull) {

                itemOnClickListener.invoke();
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item.name
        flag 1 (0x2L): item.subtitle
        flag 2 (0x4L): item.status
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
