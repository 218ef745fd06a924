/*
 * Binds a ButtonItem to a frame that wraps one included item_common_button layout, handing the
 * item's ActionSheet to the nested ThreeOptionBinding. setItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * object lock, pushes the sheet into the child binding, and then runs the child's own pending
 * bindings in the same pass. invalidateAll and setLifecycleOwner are forwarded to the child so
 * both bindings refresh together.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.item.ActionSheet;
import cn.weldato.lightning.viewmodel.item.ButtonItem;

public class ButtonFrameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frame;
    @Nullable
    private final ThreeOptionBinding itemCommonButton;
    @Nullable
    private ButtonItem item;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the all-bits start value with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        // Two bound slots: the root frame at index 0 and the included layout at index 1,
        // registered under parent index 0 so it sits inside the frame.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
        int[] indexes = new int[]{1};
        int[] layouts = new int[]{R.layout.item_common_button};
        includes.setIncludes(0, new String[]{"item_common_button"}, indexes, layouts);
        sIncludes = includes;
        sViewsWithIds = null;
    }

    public ButtonFrameBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        this.itemCommonButton = (ThreeOptionBinding) bindings[1];
        this.setContainedBinding(this.itemCommonButton);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        // Invalidating the child as well keeps hasPendingBindings true until both bindings have
        // rebound.
        this.itemCommonButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending here, because executeBindings
        // also runs it.
        if (this.itemCommonButton.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable id 19 is accepted; any other id returns false so the caller knows nothing
        // was applied.
        if (19 == variableId) {
            this.setItem((ButtonItem) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable ButtonItem item) {
        this.item = item;
        synchronized (this) {
            // ORing sets bit 1 without dropping a pending invalidation bit.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        this.itemCommonButton.setLifecycleOwner(owner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed inside the lock, so a setItem made during binding sets a
            // fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ButtonItem item = this.item;
        ActionSheet actionSheet = null;
        // Mask 3 catches either a new item (1) or invalidation (2). After the constructor the
        // flags are 2, so 2 & 3 = 2 and the child is bound even with a null item, receiving a null
        // sheet.
        long itemDirty = dirtyFlags & 3L;
        if (itemDirty != 0L && item != null) {
            actionSheet = item.getActionSheet();
        }

        if (itemDirty != 0L) {
            this.itemCommonButton.setItem(actionSheet);
        }

        this.executeBindingsOn(this.itemCommonButton);
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
