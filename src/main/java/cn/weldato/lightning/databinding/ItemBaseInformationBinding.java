/*
 * Binds a remark row: five text lines plus an included tag layout in the root flexbox. setItem
 * sets the item bit, and executeBindings then reads all ten strings and the tag model from the
 * RemarkItem in one pass. The primary text is shown as-is. For lines two to five, the code sets
 * the text, hides the view when that text is empty, and hands a second string to the component's
 * StringWeaverAdapter. Nothing inside the item is observed, so later changes to its values only
 * appear after another setItem or invalidateAll. The tag binding receives the item's
 * AmountViewModel and is executed at the end of every pass.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;

import com.google.android.flexbox.FlexboxLayout;

import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;
import cn.weldato.lightning.viewmodel.item.RemarkItem;

public class ItemBaseInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static  {
        // Seven slots: views 0–5 and the included tag binding at 6, which is inserted into the
        // root flexbox at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tag"},
            new int[] {6},
            new int[] {R.layout.layout_tag});
        sViewsWithIds = null;
    }
    
    // 0x1: tag binding, 0x2: item, 0x4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final FlexboxLayout tagsLayout;
    @NonNull
    private final TextView tvPrimaryInformation;
    @NonNull
    private final TextView tvSecondaryInformation;
    @NonNull
    private final TextView tvThirdInfo;
    @NonNull
    private final TextView tvFourthInfo;
    @NonNull
    private final TextView tvFifthInfo;
    @Nullable
    public final LayoutTagBinding tagBinding;
    @Nullable
    private RemarkItem mItem;
    
    public ItemBaseInformationBinding(@NonNull()
    DataBindingComponent bindingComponent, @NonNull()
    View root) {
        // One observable slot; onFieldChange treats local id 0 as the tag binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fails at construction when no binding component is supplied, since executeBindings
        // fetches the StringWeaverAdapter from mBindingComponent for four of the views.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        // The root view is also the parent of the included tag layout.
        this.tagsLayout = ((FlexboxLayout) bindings[0]);
        this.tagsLayout.setTag(null);
        this.tvPrimaryInformation = ((TextView) bindings[1]);
        this.tvPrimaryInformation.setTag(null);
        this.tvSecondaryInformation = ((TextView) bindings[2]);
        this.tvSecondaryInformation.setTag(null);
        this.tvThirdInfo = ((TextView) bindings[3]);
        this.tvThirdInfo.setTag(null);
        this.tvFourthInfo = ((TextView) bindings[4]);
        this.tvFourthInfo.setTag(null);
        this.tvFifthInfo = ((TextView) bindings[5]);
        this.tvFifthInfo.setTag(null);
        this.tagBinding = ((LayoutTagBinding) bindings[6]);
        this.setContainedBinding(this.tagBinding);
        this.setRootTag(root);
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies the 0x6 mask in executeBindings, so every text, visibility, weave
                // and tag model is re-applied.
                mDirtyFlags = 0x4L;
        }
        // The contained tag binding is invalidated as well, so it also rebinds fully.
        tagBinding.invalidateAll();
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the tag binding's pending work, because executeBindings always ends by running
        // it.
        if (tagBinding.hasPendingBindings()) {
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
            setItem(((RemarkItem) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable()
    RemarkItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the item change before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    
    public void setLifecycleOwner(@Nullable()
    LifecycleOwner lifecycleOwner) {
        tagBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 is handled; any other id reports no change.
            case 0:return onChangeTag(((LayoutTagBinding) object), fieldId);
        }
        return false;
    }
    
    private boolean onChangeTag(LayoutTagBinding Tag, int fieldId) {
        // Only whole-object notifications (BR._all) count; property-level ones return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                // 0x1 lies outside the 0x6 mask, so a tag change alone re-runs only the tag
                // binding at the end of executeBindings and leaves the texts untouched.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps a concurrent setItem from being lost; its
            // bit simply triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemarkItem item = mItem;
        int thirdInfoVisibility = 0;
        int secondaryInformationVisibility = 0;
        int fourthInfoVisibility = 0;
        int fifthInfoVisibility = 0;
        String itemPrimaryInformation = null;
        String itemSecondaryInformation = null;
        String itemSecondaryInformationWeave = null;
        String itemThirdInfo = null;
        String itemThirdInfoWeave = null;
        String itemFourthInfo = null;
        String itemFourthInfoWeave = null;
        String itemFifthInfo = null;
        String itemFifthInfoWeave = null;
        AmountViewModel itemTag = null;
        
        // 0x6 is item 0x2 | full 0x4. With a null item every string and itemTag stay null, and
        // those nulls are still applied below.
        if ((dirtyFlags & 0x6L) != 0) {
        
        
            if (item != null) {
                // read item.getTag()
                itemTag = item.getTag();
                // read item.getFifthInfoWeave()
                itemFifthInfoWeave = item.getFifthInfoWeave();
                // read item.getSecondaryInformation()
                itemSecondaryInformation = item.getSecondaryInformation();
                // read item.getSecondaryInformationWeave()
                itemSecondaryInformationWeave = item.getSecondaryInformationWeave();
                // read item.getPrimaryInformation()
                itemPrimaryInformation = item.getPrimaryInformation();
                // read item.getFifthInfo()
                itemFifthInfo = item.getFifthInfo();
                // read item.getThirdInfoWeave()
                itemThirdInfoWeave = item.getThirdInfoWeave();
                // read item.getFourthInfo()
                itemFourthInfo = item.getFourthInfo();
                // read item.getFourthInfoWeave()
                itemFourthInfoWeave = item.getFourthInfoWeave();
                // read item.getThirdInfo()
                itemThirdInfo = item.getThirdInfo();
            }
        
        
            // TextUtils.isEmpty is true for both null and "", so a missing item or a blank text
            // hides lines two to five; the primary line has no visibility rule.
            boolean itemSecondaryInformationIsEmpty = TextUtils.isEmpty(itemSecondaryInformation);
            boolean itemFifthInfoIsEmpty = TextUtils.isEmpty(itemFifthInfo);
            boolean itemFourthInfoIsEmpty = TextUtils.isEmpty(itemFourthInfo);
            boolean itemThirdInfoIsEmpty = TextUtils.isEmpty(itemThirdInfo);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemSecondaryInformationIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemFifthInfoIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemFourthInfoIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemThirdInfoIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        
        
            // empty texts hide their view
            secondaryInformationVisibility = ((itemSecondaryInformationIsEmpty) ? (View.GONE) : (View.VISIBLE));
            fifthInfoVisibility = ((itemFifthInfoIsEmpty) ? (View.GONE) : (View.VISIBLE));
            fourthInfoVisibility = ((itemFourthInfoIsEmpty) ? (View.GONE) : (View.VISIBLE));
            thirdInfoVisibility = ((itemThirdInfoIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
        
                // The primary text is set even when null, leaving its view visible but empty.
                TextViewBindingAdapter.setText(this.tvPrimaryInformation, itemPrimaryInformation);
                // Each secondary line follows the same order: text, then visibility, then the
                // separate weave string with a null style. Example: a secondary text of "" gives
                // GONE, and weave is still called with secondaryInformationWeave.
                TextViewBindingAdapter.setText(this.tvSecondaryInformation, itemSecondaryInformation);
                this.tvSecondaryInformation.setVisibility(secondaryInformationVisibility);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.tvSecondaryInformation, itemSecondaryInformationWeave, (StringWeaverAdapter.TextStyle) null);
                TextViewBindingAdapter.setText(this.tvThirdInfo, itemThirdInfo);
                this.tvThirdInfo.setVisibility(thirdInfoVisibility);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.tvThirdInfo, itemThirdInfoWeave, (StringWeaverAdapter.TextStyle) null);
                TextViewBindingAdapter.setText(this.tvFourthInfo, itemFourthInfo);
                this.tvFourthInfo.setVisibility(fourthInfoVisibility);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.tvFourthInfo, itemFourthInfoWeave, (StringWeaverAdapter.TextStyle) null);
                TextViewBindingAdapter.setText(this.tvFifthInfo, itemFifthInfo);
                this.tvFifthInfo.setVisibility(fifthInfoVisibility);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.tvFifthInfo, itemFifthInfoWeave, (StringWeaverAdapter.TextStyle) null);
                // A null itemTag is passed straight through to the tag binding.
                this.tagBinding.setViewModel(itemTag);
        }
        // Executes the tag binding on every pass, including passes where only the 0x1 bit was set.
        executeBindingsOn(tagBinding);
    }
}
