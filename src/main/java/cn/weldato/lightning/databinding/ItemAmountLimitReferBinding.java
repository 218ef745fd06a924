/*
 * Binds one user row: a name text, a clickable view, and an included role-tags layout whose view
 * model comes from the row's role. setItem stores the UserItem, sets the 0x4 bit and requests a
 * rebind. executeBindings then takes a snapshot of the dirty bits and re-reads the item's role and
 * name observables. It re-registers listeners on those observables so their later changes come
 * back through onFieldChange, and it pushes the values into the views and the included binding.
 * Clicks go through a callback that reads the current item at click time and invokes its click
 * function when both are present.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;

import com.google.android.flexbox.FlexboxLayout;

import cn.weldato.lightning.viewmodel.item.UserItem;
import cn.weldato.lightning.viewmodel.others.RoleViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ItemAmountLimitReferBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static  {
        // Five binding slots: views at indices 0–3 and the included role-tags binding at index 4,
        // which sits inside the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_user_role_tags"},
            new int[] {4},
            new int[] {R.layout.view_user_role_tags});
        sViewsWithIds = null;
    }
    
    // 0x1: item role field, 0x2: item name field, 0x4: item, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FlexboxLayout mboundView1;
    @Nullable
    private final LinearTextBinding mboundView1Binding;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback226;
    @Nullable
    private UserItem mItem;
    
    public ItemAmountLimitReferBinding(@NonNull()
    DataBindingComponent bindingComponent, @NonNull()
    View root) {
        // The 2 reserves two observable slots: slot 0 for the item's role field and slot 1 for its
        // name field, matching the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((FlexboxLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView1Binding = ((LinearTextBinding) bindings[4]);
        // Marks the included binding as contained in this one, so invalidateAll,
        // hasPendingBindings and executeBindings below all reach into it.
        this.setContainedBinding(this.mboundView1Binding);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback226 = new OnClickListener(this, 1);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first pass sets the
        // click listener and reads every value.
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                // Storing 0x8 alone is enough, because it satisfies both the 0xd and 0xe masks in
                // executeBindings, so a full rebind refreshes role and name as well.
                mDirtyFlags = 0x8L;
        }
        mboundView1Binding.invalidateAll();
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it in the same pass.
        if (mboundView1Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override()
    public boolean setVariable(int variableId, @Nullable()
    Object variable) {
        boolean variableSet = true;
        // variable id of the bound item
        if (19 == variableId) {
            setItem(((UserItem) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable()
    UserItem Item) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    
    public void setLifecycleOwner(@Nullable()
    LifecycleOwner lifecycleOwner) {
        mboundView1Binding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:return onChangeItemRole(((ObservableField<RoleViewModel>) object), fieldId);
            case 1:return onChangeItemName(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    
    private boolean onChangeItemRole(ObservableField<RoleViewModel> ItemRole, int fieldId) {
        // Only a whole-object change (BR._all) marks the role dirty; notifications for a single
        // property are ignored and return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    
    private boolean onChangeItemName(ObservableField<String> ItemName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock means a flag set after this point starts a fresh
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemNameGet = null;
        ObservableField<String> itemName = null;
        UserItem item = mItem;
        ObservableField<RoleViewModel> itemRole = null;
        RoleViewModel itemRoleGet = null;
        
        if ((dirtyFlags & 0xfL) != 0) {
        
        
            // 0xd is role 0x1 | item 0x4 | full 0x8, so a name-only change (0x2) skips this block.
            // Example: after setItem the flags are 0x4, and 0x4 & 0xd = 0x4, so the role is
            // re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (item != null) {
                        // read item.getRole()
                        itemRole = item.getRole();
                    }
                        // Runs even when the item is null; itemRole is then null, which drops the
                        // listener on the previous role field.
                        updateRegistration(0, itemRole);
        
        
                if (itemRole != null) {
                    // read item.getRole().get()
                    itemRoleGet = itemRole.get();
                }
            }
            // 0xe is name 0x2 | item 0x4 | full 0x8, so a role-only change (0x1) skips re-reading
            // the name.
            if ((dirtyFlags & 0xeL) != 0) {
        
                    if (item != null) {
                        // read item.getName()
                        itemName = item.getName();
                    }
                        updateRegistration(1, itemName);
        
        
                if (itemName != null) {
                    // read item.getName().get()
                    itemNameGet = itemName.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
        
            // A missing item or an empty role field reaches the included binding as a null view
            // model.
            this.mboundView1Binding.setViewModel(itemRoleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
        
            TextViewBindingAdapter.setText(this.mboundView2, itemNameGet);
        }
        // The listener only needs setting on a full rebind, because the callback reads mItem at
        // click time rather than capturing it.
        if ((dirtyFlags & 0x8L) != 0) {
        
            this.mboundView3.setOnClickListener(mCallback226);
        }
        // Runs the included binding's pending work within this pass, after its view model has been
        // set.
        executeBindingsOn(mboundView1Binding);
    }
    // Listener Stub Implementations
    @Override()
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getOnClick()
        Function0<Unit> itemOnClick = null;
        // item
        UserItem item = mItem;
        // item.getOnClick() != null
        boolean itemOnClickJavaLangObjectNull = false;
        
        
        
        // Uses whatever mItem holds at click time, so a click before the next rebind still sees
        // the latest item; a null item or a null click function makes the click do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
        
        
            itemOnClick = item.getOnClick();
            itemOnClickJavaLangObjectNull = (itemOnClick) != (null);
            if (itemOnClickJavaLangObjectNull) {
        
        
        
        
        
                itemOnClick.invoke();
            }
        }
    }
}
