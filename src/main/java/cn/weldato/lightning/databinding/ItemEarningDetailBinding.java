/*
 * Binds one collected-earning row to an EarningCollectDetailItem by passing six of its strings
 * through the StringWeaverAdapter into six text views. setItem sets bit 0x1 and invalidateAll sets
 * bit 0x2, and each requests a rebind. Either bit makes executeBindings re-read all six values and
 * re-weave every view. The detail layout and the divider found by id are exposed but never bound,
 * and the row has no click handling.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item.EarningCollectDetailItem;

public class ItemEarningDetailBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These two ids place collectDetailLayout and divider at indexes 7 and 8 of the bindings
        // array; the root and the six text views fill indexes 0 to 6.
        sViewsWithIds.put(R.id.ll_collect_detail, 7);
        sViewsWithIds.put(R.id.v_detail_divider, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout root_layout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView typeText;
    @NonNull
    private final android.widget.TextView amountText;
    @NonNull
    public final android.widget.LinearLayout collectDetailLayout;
    @NonNull
    public final android.view.View divider;
    // variables
    @Nullable
    private EarningCollectDetailItem mItem;
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full rebind. executeBindings treats both bits alike
     * through the 0x3 mask.
     */
    private long mDirtyFlags = -1L;

    public ItemEarningDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Construction fails when no binding component is supplied, because every text is written
        // through the component's StringWeaverAdapter.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.collectDetailLayout = (android.widget.LinearLayout) bindings[7];
        this.root_layout = (android.widget.LinearLayout) bindings[0];
        this.root_layout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[3];
        this.dateText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.typeText = (android.widget.TextView) bindings[5];
        this.typeText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[6];
        this.amountText.setTag(null);
        this.divider = (android.view.View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 19 selects the item; other ids return false and change nothing. A wrong value
        // type fails the cast.
        if (19 == variableId) {
            setItem((EarningCollectDetailItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed fields, so the views change only after setItem or
        // invalidateAll.
        return false;
    }

    public void setItem(@Nullable EarningCollectDetailItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a setItem made during this pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EarningCollectDetailItem item = mItem;
        String itemType = null;
        String itemAmount = null;
        String itemStatus = null;
        String itemDate = null;
        String itemPrice = null;
        String itemName = null;
        // With a null item, all six strings stay null and are still passed to weaveText. Each view
        // is therefore re-woven with null rather than keeping a previous row's text.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemType = item.getType();
            itemAmount = item.getAmount();
            itemStatus = item.getStatus();
            itemDate = item.getDate();
            itemPrice = item.getPrice();
            itemName = item.getName();
        }
        // There is no per-field bit, so any change re-weaves all six views, each with a null third
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {
            (mBindingComponent.getStringWeaverAdapter()).weaveText(this.nameText, itemName, null);
            (mBindingComponent.getStringWeaverAdapter()).weaveText(this.priceText, itemPrice, null);
            (mBindingComponent.getStringWeaverAdapter()).weaveText(this.dateText, itemDate, null);
            (mBindingComponent.getStringWeaverAdapter()).weaveText(this.statusText, itemStatus, null);
            (mBindingComponent.getStringWeaverAdapter()).weaveText(this.typeText, itemType, null);
            (mBindingComponent.getStringWeaverAdapter()).weaveText(this.amountText, itemAmount, null);
        }
    }
}
