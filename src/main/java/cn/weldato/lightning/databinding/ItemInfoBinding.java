/*
 * Shows a DateItemViewModel as a title, a description and a divider inside a FlexboxLayout. It
 * reads plain getters and watches no observable fields, so the views change only when setItem is
 * called or everything is invalidated. Each of the title and description gets plain text first,
 * and then the StringWeaverAdapter is applied to the same view with the matching weave string.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item.DateItemViewModel;

public class ItemInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final FlexboxLayout flexboxLayout;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final View divider;
    // variables
    @Nullable
    private DateItemViewModel item;

    /**
     * 0x1 marks a new item and 0x2 a full rebind. Both share the single 0x3 mask, so either one
     * rereads and rewrites every view.
     */
    private long dirtyFlags = -1;

    public ItemInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        // Fails early without a binding component, since executeBindings takes the weave adapter
        // from it.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.flexboxLayout = (FlexboxLayout) bindings[0];
        this.flexboxLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Only variable id 19 is accepted, as the item. Any other id returns false.
        if (19 == variableId) {
            setItem((DateItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DateItemViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observables are registered, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so a setItem arriving mid-pass sets fresh bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTitle = null;
        String itemTitleWeave = null;
        String itemDescriptionWeave = null;
        int itemDividerVisibility = 0;
        String itemDescription = null;
        DateItemViewModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every value stays null or 0, so both texts are cleared and the
                // divider gets visibility 0 (View.VISIBLE).
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getTitleWeave()
                    itemTitleWeave = item.getTitleWeave();
                    // read item.getDescriptionWeave()
                    itemDescriptionWeave = item.getDescriptionWeave();
                    // read item.getDividerVisibility()
                    itemDividerVisibility = item.getDividerVisibility();
                    // read item.getDescription()
                    itemDescription = item.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setVisibility(itemDividerVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
            // The weave adapter runs after the plain setText on the same view, with a null third
            // argument. The title follows the same order two lines below.
            this.mBindingComponent.getStringWeaverAdapter().applyText(this.descriptionView, itemDescriptionWeave, null);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.mBindingComponent.getStringWeaverAdapter().applyText(this.titleView, itemTitleWeave, null);
        }
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
