/*
 * Binds a billing record row: a title, five detail lines, a status tag and a row-wide click
 * handler, all taken from a BillingRecordItemVM. setBillingRecord sets the 0x2 bit.
 * executeBindings then reads the title, the details and the status model together. It sets the
 * title as plain text, passes each detail to the component's StringWeaverAdapter, and hands the
 * status to the included tag binding. Clicking the root row calls onItemClick on whichever record
 * is held at click time. The record's values are not observed, so they only refresh after a new
 * setBillingRecord or invalidateAll.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.item.BillingRecordItemVM;

import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;

public class ItemBillingRecordBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static  {
        // Ten slots: views 0–7 found by tag, the included status tag at 8 inside view 1, and
        // tv_customer at 9, found by id through sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_tag"},
            new int[] {8},
            new int[] {R.layout.layout_tag});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_customer, 9);
    }
    
    // 0x1: status binding, 0x2: billing record, 0x4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final TextView tvCustomer;
    @Nullable
    public final LayoutTagBinding tvStatus;
    @Nullable
    private final View.OnClickListener mCallback100;
    @Nullable
    private BillingRecordItemVM mBillingRecord;
    
    public ItemBillingRecordBinding(@NonNull()
    DataBindingComponent bindingComponent, @NonNull()
    View root) {
        // One observable slot; onFieldChange treats local id 0 as the status binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Fails at construction without a binding component, since five detail views are filled
        // through its StringWeaverAdapter.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((TextView) bindings[7]);
        this.mboundView7.setTag(null);
        // Found by id rather than by tag, so there is no tag to clear; it is a public field, and
        // nothing here writes to it.
        this.tvCustomer = ((TextView) bindings[9]);
        this.tvStatus = ((LayoutTagBinding) bindings[8]);
        this.setContainedBinding(this.tvStatus);
        this.setRootTag(root);
        // listeners
        this.mCallback100 = new OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override()
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both the 0x4 and the 0x6 checks, so the first pass sets the click
                // listener and every value.
                mDirtyFlags = 0x4L;
        }
        tvStatus.invalidateAll();
        requestRebind();
    }
    
    @Override()
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The status binding's pending work counts here, because executeBindings always ends by
        // running it.
        if (tvStatus.hasPendingBindings()) {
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
            setBillingRecord(((BillingRecordItemVM) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setBillingRecord(@Nullable()
    BillingRecordItemVM BillingRecord) {
        this.mBillingRecord = BillingRecord;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding are notified before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    
    public void setLifecycleOwner(@Nullable()
    LifecycleOwner lifecycleOwner) {
        tvStatus.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override()
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:return onChangeStatus(((LayoutTagBinding) object), fieldId);
        }
        return false;
    }
    
    private boolean onChangeStatus(LayoutTagBinding Status, int fieldId) {
        // Only BR._all counts. The resulting 0x1 bit is outside the 0x6 and 0x4 masks, so a status
        // change only re-runs the tag binding.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    
    @Override()
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps a concurrent setBillingRecord from being
            // lost; its bit simply triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String billingRecordTitle = null;
        AmountViewModel billingRecordStatus = null;
        String billingRecordFifthDetail = null;
        String billingRecordFourthDetail = null;
        String billingRecordThirdDetail = null;
        String billingRecordFirstDetail = null;
        String billingRecordSecondDetail = null;
        BillingRecordItemVM billingRecord = mBillingRecord;
        
        // 0x6 is record 0x2 | full 0x4. A null record leaves every value null, and those nulls are
        // still applied below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (billingRecord != null) {
                    // read billingRecord.getStatus()
                    billingRecordStatus = billingRecord.getStatus();
                    // read billingRecord.getFifthDetail()
                    billingRecordFifthDetail = billingRecord.getFifthDetail();
                    // read billingRecord.getFourthDetail()
                    billingRecordFourthDetail = billingRecord.getFourthDetail();
                    // read billingRecord.getThirdDetail()
                    billingRecordThirdDetail = billingRecord.getThirdDetail();
                    // read billingRecord.getFirstDetail()
                    billingRecordFirstDetail = billingRecord.getFirstDetail();
                    // read billingRecord.getSecondDetail()
                    billingRecordSecondDetail = billingRecord.getSecondDetail();
                    // read billingRecord.getTitle()
                    billingRecordTitle = billingRecord.getTitle();
                }
        }
        // Set only on a full rebind, because the callback reads mBillingRecord when clicked, so a
        // new record needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView0.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x6L) != 0) {
        
                // The title goes in as plain text, while detail lines one to five go through weave
                // with a null style.
                TextViewBindingAdapter.setText(this.mboundView2, billingRecordTitle);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.mboundView3, billingRecordFirstDetail, (StringWeaverAdapter.TextStyle) null);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.mboundView4, billingRecordSecondDetail, (StringWeaverAdapter.TextStyle) null);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.mboundView5, billingRecordThirdDetail, (StringWeaverAdapter.TextStyle) null);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.mboundView6, billingRecordFourthDetail, (StringWeaverAdapter.TextStyle) null);
                this.mBindingComponent.getStringWeaverAdapter().weave(this.mboundView7, billingRecordFifthDetail, (StringWeaverAdapter.TextStyle) null);
                // The status model, possibly null, is handed to the included tag binding before
                // that binding executes.
                this.tvStatus.setViewModel(billingRecordStatus);
        }
        // Runs the status binding on every pass, including passes triggered only by its own 0x1
        // bit.
        executeBindingsOn(tvStatus);
    }
    // Listener Stub Implementations
    @Override()
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // billingRecord != null
        boolean billingRecordJavaLangObjectNull = false;
        // billingRecord
        BillingRecordItemVM billingRecord = mBillingRecord;
        
        
        
        // A null record makes the click do nothing; otherwise onItemClick runs on the current
        // record, and both sourceId and the clicked view go unused.
        billingRecordJavaLangObjectNull = (billingRecord) != (null);
        if (billingRecordJavaLangObjectNull) {
        
        
        
        
        
        
            billingRecord.onItemClick();
        }
    }
}
