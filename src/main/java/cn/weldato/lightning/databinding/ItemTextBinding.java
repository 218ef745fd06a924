/*
 * Binds one TextView to the text of an EditableTextItemViewModel. setItemViewModel and
 * invalidateAll only record bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, then applies them. The text is read once per bind and no
 * field is observed, so later changes inside the view model reach the view only after
 * setItemViewModel or invalidateAll runs again.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemTextBinding extends android.databinding.ViewDataBinding  {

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
    private final android.widget.TextView textView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.EditableTextItemViewModel mItemViewModel;

    public ItemTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches, so onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0);
        // One slot is mapped, and slot 0 is the root TextView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the full-refresh bit. The first
        // bind then writes the text even before any view model is set, in which case it writes
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Assigning instead of OR-ing drops any pending 0x1,
                // because the 0x3 mask in executeBindings treats both bits the same way.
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
        // 19 is the only variable id this binding accepts. Any other id returns false, so the
        // caller can tell the value was not applied.
        if (19 == variableId) {
            setItemViewModel((cn.weldato.lightning.viewmodel.item.EditableTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable cn.weldato.lightning.viewmodel.item.EditableTextItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model. The lock is the same one executeBindings uses to
            // take and clear the flags.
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
            // Copying and clearing the flags in one locked step means a change flagged while
            // binding runs sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelText = null;
        cn.weldato.lightning.viewmodel.item.EditableTextItemViewModel itemViewModel = mItemViewModel;

        // Mask 0x3 covers both the view-model bit and the full-refresh bit. With a null view model
        // the text stays null and the view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {


                if (itemViewModel != null) {
                    // read itemViewModel.text
                    itemViewModelText = itemViewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemViewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
