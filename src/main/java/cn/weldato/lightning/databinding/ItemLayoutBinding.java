/*
 * Fills an amount row from an AmountItem: the item's amount text goes to the title TextView and
 * its count text to the subtitle. The content layout, the value view and seven dot views get fixed
 * backgrounds from RoundBgAdapter, built from dimension and colour resources. No observable field
 * is watched, so only setItem (bit 0x1) and invalidateAll (bit 0x2) mark work; executeBindings
 * takes and clears those bits under the lock. The background calls run only on bit 0x2, while the
 * two texts are re-set on either bit.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.item.AmountItem;

public class ItemLayoutBinding extends ViewDataBinding {

    /**
     * With no include table or id map, mapBindings finds all twelve views by their tags and
     * returns them in the bindings array indexed below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final View dotView1;
    @NonNull
    private final View dotView2;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView valueView;
    @NonNull
    private final View dotView3;
    @NonNull
    private final View dotView4;
    @NonNull
    private final View dotView5;
    @NonNull
    private final View dotView6;
    @NonNull
    private final View dotView7;
    // variables
    @Nullable
    private AmountItem mItem;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are used because no AmountItem field is registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Throws at construction when the DataBindingComponent has no RoundBgAdapter, rather than
        // failing later inside executeBindings.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The indexes are not in field-name order: dotView1 and dotView2 come from 10 and 11, and
        // dotView3 to dotView7 from 5 to 9.
        this.dotView1 = (View) bindings[10];
        this.dotView1.setTag(null);
        this.dotView2 = (View) bindings[11];
        this.dotView2.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.valueView = (TextView) bindings[4];
        this.valueView.setTag(null);
        this.dotView3 = (View) bindings[5];
        this.dotView3.setTag(null);
        this.dotView4 = (View) bindings[6];
        this.dotView4.setTag(null);
        this.dotView5 = (View) bindings[7];
        this.dotView5.setTag(null);
        this.dotView6 = (View) bindings[8];
        this.dotView6.setTag(null);
        this.dotView7 = (View) bindings[9];
        this.dotView7.setTag(null);
        setRootTag(root);
        // The starting bit 0x2 makes the first pass apply both the backgrounds and the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit that reaches the background calls, so this is the way to
                // restyle after resources change.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (19 == variableId) {
                setItem((AmountItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 hits mask 0x3 only, so a new item re-sets the two texts and leaves the backgrounds
     * untouched.
     */
    public void setItem(@Nullable AmountItem Item) {
        this.mItem = Item;
        synchronized(this) {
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
        // The flags are swapped to zero under the lock so that bits set during the pass survive
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence itemAmountText = null;
        String itemCountText = null;

        AmountItem item = mItem;

        // Example: after setItem alone the flags are 0x1. Since 0x1 & 0x3 = 0x1 the texts are
        // read, and 0x1 & 0x2 = 0 skips every background call.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both texts stay null and are set as null on the two TextViews.
                if (item != null) {
                    // read item.amountText
                    itemAmountText = item.getAmountText();
                    // read item.countText
                    itemCountText = item.getCountText();
                }
        }
        // The backgrounds do not depend on the item, only on resources, so they run just on a full
        // invalidation from the constructor or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            // The content and value views get a min_corner dimension and a single colour, with
            // every other argument null.
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.contentLayout, 
            		this.contentLayout.getResources().getDimension(R.dimen.min_corner), null, null, null, null,
            		getColorFromResource(this.contentLayout, R.color.white), null, null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null, null
            		);
            // All seven dot views receive the same arguments, a size_12 dimension, two colours and
            // a margin_2 dimension, each read through its own view. A style change must be copied
            // into all seven calls.
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView1, 
            		this.dotView1.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView1, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView1, R.color.colorAccentGreen),
            		this.dotView1.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView2, 
            		this.dotView2.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView2, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView2, R.color.colorAccentGreen),
            		this.dotView2.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.valueView, 
            		this.valueView.getResources().getDimension(R.dimen.min_corner), null, null, null, null,
            		getColorFromResource(this.valueView, R.color.colorBackground), null, null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView3, 
            		this.dotView3.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView3, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView3, R.color.colorAccentGreen),
            		this.dotView3.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView4, 
            		this.dotView4.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView4, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView4, R.color.colorAccentGreen),
            		this.dotView4.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView5, 
            		this.dotView5.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView5, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView5, R.color.colorAccentGreen),
            		this.dotView5.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView6, 
            		this.dotView6.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView6, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView6, R.color.colorAccentGreen),
            		this.dotView6.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.dotView7, 
            		this.dotView7.getResources().getDimension(R.dimen.size_12), null, null, null, null,
            		getColorFromResource(this.dotView7, R.color.colorAccentGreenAlpha15), getColorFromResource(this.dotView7, R.color.colorAccentGreen),
            		this.dotView7.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null
            		 ,null, null, null, null, null, null, null, null, null, null, null
            		);
        }
        // The title takes the CharSequence amount text and the subtitle takes the String count
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itemAmountText);
            TextViewBindingAdapter.setText(this.subtitleView, itemCountText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
