/*
 * Binds a billing detail row: a title rendered through StringWeaverAdapter and two included tag
 * layouts. All three are fed from a ColorPickerItem's label, start picker and end picker. setItem
 * sets the 0x4 bit; when the item bit or the full-rebind bit is set, executeBindings reads the
 * three values and applies them, then runs both tag bindings. The item's values are not observed,
 * so changes inside it only show after setItem or invalidateAll.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;

import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;
import cn.weldato.lightning.viewmodel.item.ColorPickerItem;

public class ItemBillingDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static  {
        // Five slots: views 0–2 plus two layout_tag includes at 3 and 4, both placed inside the
        // relative layout at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_tag", "layout_tag"},
            new int[] {3, 4},
            new int[] {R.layout.layout_tag, R.layout.layout_tag});
        sViewsWithIds = null;
    }
    
    // 0x1: primary tag binding, 0x2: secondary tag binding, 0x4: item, 0x8: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    public final LayoutTagBinding primaryTagBinding;
    @Nullable
    public final LayoutTagBinding secondaryTagBinding;
    @Nullable
    private ColorPickerItem mItem;
    
    public ItemBillingDetailBinding(@NonNull()
    DataBindingComponent bindingComponent, @NonNull()
    View root) {
        // Two observable slots; onFieldChange maps local id 0 to the primary tag binding and 1 to
        // the secondary.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fails at construction without a binding component, since the title is only ever set
        // through its StringWeaverAdapter.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.primaryTagBinding = ((LayoutTagBinding) bindings[3]);
        this.setContainedBinding(this.primaryTagBinding);
        this.secondaryTagBinding = ((LayoutTagBinding) bindings[4]);
        this.setContainedBinding(this.secondaryTagBinding);
        this.setRootTag(root);
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 satisfies the 0xc mask, so a full rebind re-reads the label and both picker
                // models.
                mDirtyFlags = 0x8L;
        }
        // Both contained tag bindings are invalidated, so they rebind fully too.
        primaryTagBinding.invalidateAll();
        secondaryTagBinding.invalidateAll();
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child having pending work makes this binding pending, since executeBindings runs
        // both.
        if (primaryTagBinding.hasPendingBindings()) {
            return true;
        }
        if (secondaryTagBinding.hasPendingBindings()) {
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
            setItem(((ColorPickerItem) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable()
    ColorPickerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    
    public void setLifecycleOwner(@Nullable()
    LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to both included bindings.
        primaryTagBinding.setLifecycleOwner(lifecycleOwner);
        secondaryTagBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:return onChangePrimaryTag(((LayoutTagBinding) object), fieldId);
            case 1:return onChangeSecondaryTag(((LayoutTagBinding) object), fieldId);
        }
        return false;
    }
    
    private boolean onChangePrimaryTag(LayoutTagBinding PrimaryTag, int fieldId) {
        // Only BR._all counts. The resulting 0x1 bit lies outside 0xc, so the change re-runs only
        // the child bindings.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    
    private boolean onChangeSecondaryTag(LayoutTagBinding SecondaryTag, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        AmountViewModel itemPrimaryTag = null;
        ColorPickerItem item = mItem;
        AmountViewModel itemSecondaryTag = null;
        
        // 0xc is item 0x4 | full 0x8. Example: after setItem the flags are 0x4, and 0x4 & 0xc is
        // non-zero, so the values are read. A null item sends nulls to the title and both tags.
        if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    // read item.getStartPicker()
                    itemPrimaryTag = item.getStartPicker();
                    // read item.getLabel()
                    itemTitle = item.getLabel();
                    // read item.getEndPicker()
                    itemSecondaryTag = item.getEndPicker();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
        
                // The title view receives the label only through weave with a null style; there is
                // no plain setText.
                this.mBindingComponent.getStringWeaverAdapter().weave(this.mboundView2, itemTitle, (StringWeaverAdapter.TextStyle) null);
                this.primaryTagBinding.setViewModel(itemPrimaryTag);
                this.secondaryTagBinding.setViewModel(itemSecondaryTag);
        }
        // Both children are executed on every pass, primary first, then secondary.
        executeBindingsOn(primaryTagBinding);
        executeBindingsOn(secondaryTagBinding);
    }
}
