/*
 * Binds one earning-detail row to an EarningDetailItem2. setItem stores the item and sets bit 0x1,
 * and invalidateAll sets bit 0x2; both request a rebind that later runs executeBindings.
 * executeBindings copies title, subtitle and amount into three text views and hides each view
 * whose text is null or empty. Bit 0x2 also attaches the two row click listeners and the rounded
 * backgrounds. Clicks on either row return through _internalCallbackOnClick, which forwards them
 * to whatever item is current. mDirtyFlags is the state shared by these paths, and it is read and
 * written under the instance lock.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.item.EarningDetailItem2;

public class ItemEarningDetail2Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // ivArrow and ivArrow2 are found by these ids and land at indexes 6 and 7 of the bindings
        // array; unlike the other views, their tags are left untouched in the constructor.
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.iv_arrow2, 7);
    }

    // views
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivArrow2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // variables
    @Nullable
    private EarningDetailItem2 mItem;
    @NonNull
    private final android.widget.LinearLayout root_layout;
    @NonNull
    private final android.widget.RelativeLayout rv1;
    @NonNull
    private final android.widget.RelativeLayout rv2;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView amountText;
    /**
     * Bit 0x1 means a new item and bit 0x2 means a full rebind. executeBindings tests 0x3 for the
     * texts and 0x2 alone for listeners and backgrounds. The -1L start value is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemEarningDetail2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns an 8-slot array in which slots 0 to 5 hold the layout's bound views
        // and slots 6 and 7 hold the ids registered above. Each cast below must match the view
        // type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.ivArrow = (android.widget.ImageView) bindings[6];
        this.ivArrow2 = (android.widget.ImageView) bindings[7];
        this.root_layout = (android.widget.LinearLayout) bindings[0];
        this.root_layout.setTag(null);
        this.rv1 = (android.widget.RelativeLayout) bindings[1];
        this.rv1.setTag(null);
        this.rv2 = (android.widget.RelativeLayout) bindings[3];
        this.rv2.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[2];
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Because 0x2 also falls inside the 0x3 text mask, this first pass applies the texts as
        // well as the listeners and backgrounds.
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
        // Only variable id 19 is accepted; any other id returns false and leaves mItem unchanged.
        // A value of another type fails the cast with ClassCastException.
        if (19 == variableId) {
            setItem((EarningDetailItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observed fields, so no observable is ever registered. Item
        // changes arrive only through setItem.
        return false;
    }

    public void setItem(@Nullable EarningDetailItem2 Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 is ORed in so that a pending full rebind (0x2) survives. If only 0x1 is set,
            // the next pass reapplies just the texts and visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setItem arriving while views are
            // updated sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EarningDetailItem2 item = mItem;
        String androidTextTitleTextAndroidStringItemN = null;
        String androidTextSubtitleTextAndroidStringItemO = null;
        String androidTextAmountTextAndroidStringItemM = null;
        int amountTextAndroidVisibility = 0;
        int titleTextAndroidVisibility = 0;
        int subtitleTextAndroidVisibility = 0;
        boolean androidTextTitleTextItemNNull = false;
        boolean androidTextSubtitleTextItemONull = false;
        boolean androidTextAmountTextItemMNull = false;
        // Either bit leads here. With a null item all three strings stay null, so all three views
        // end up GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                androidTextTitleTextAndroidStringItemN = item.getTitle();
                androidTextSubtitleTextAndroidStringItemO = item.getSubtitle();
                androidTextAmountTextAndroidStringItemM = item.getAmount();
            }

            androidTextTitleTextItemNNull = TextUtils.isEmpty(androidTextTitleTextAndroidStringItemN);
            androidTextSubtitleTextItemONull = TextUtils.isEmpty(androidTextSubtitleTextAndroidStringItemO);
            androidTextAmountTextItemMNull = TextUtils.isEmpty(androidTextAmountTextAndroidStringItemM);
            if ((dirtyFlags & 0x3L) != 0) {
                // These higher bits only record, in the local copy, which branch each emptiness
                // test took; mDirtyFlags is not changed by them.
                dirtyFlags |= androidTextTitleTextItemNNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= androidTextSubtitleTextItemONull ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= androidTextAmountTextItemMNull ? 0x8L : 0x4L;
            }

            // empty texts hide their view
            titleTextAndroidVisibility = androidTextTitleTextItemNNull ? android.view.View.GONE : android.view.View.VISIBLE;
            subtitleTextAndroidVisibility = androidTextSubtitleTextItemONull ? android.view.View.GONE : android.view.View.VISIBLE;
            amountTextAndroidVisibility = androidTextAmountTextItemMNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Only a full rebind reattaches the listeners and rebuilds both backgrounds, so a plain
        // setItem leaves them as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rv1.setOnClickListener(mCallback1);
            this.rv2.setOnClickListener(mCallback2);
            (this.mBindingComponent.getRoundBgAdapter()).bindRoundBackground(this.titleText, this.titleText.getResources().getDimension(R.dimen.size_10),
                    null, null, null, null,
                    getColorFromResource(this.titleText, R.color.colorAccentYellowShallow), getColorFromResource(this.titleText, R.color.colorAccentYellow),
                    this.titleText.getResources().getDimension(R.dimen.margin_2),
                    null, null, null, null, null,
                    null, null,
                    null, null, null, null, null, null,
                    null, null,
                    null);
            (this.mBindingComponent.getRoundBgAdapter()).bindRoundBackground(this.amountText, this.amountText.getResources().getDimension(R.dimen.size_10),
                    null, null, null, null,
                    getColorFromResource(this.amountText, R.color.colorAccentYellowShallow), getColorFromResource(this.amountText, R.color.colorAccentYellow),
                    this.amountText.getResources().getDimension(R.dimen.margin_2),
                    null, null, null, null, null,
                    null, null,
                    null, null, null, null, null, null,
                    null, null,
                    null);
        }
        // Example: title "Fee", subtitle "" and amount "12.00" leave titleText and amountText
        // VISIBLE and make subtitleText GONE. The empty text is still assigned to subtitleText
        // before it is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidTextTitleTextAndroidStringItemN);
            this.titleText.setVisibility(titleTextAndroidVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, androidTextSubtitleTextAndroidStringItemO);
            this.subtitleText.setVisibility(subtitleTextAndroidVisibility);
            TextViewBindingAdapter.setText(this.amountText, androidTextAmountTextAndroidStringItemM);
            this.amountText.setVisibility(amountTextAndroidVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // mItem is read at click time, not when the listener was attached, so a click always goes
        // to the most recently set item.
        EarningDetailItem2 item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // When no item is set, both row clicks are ignored; a source id other than 1 or 2 also
        // does nothing.
        itemJavaLangObjectNull = (item) != (null);
        switch (sourceId) {
            case 1: {
                if (itemJavaLangObjectNull) {
                    item.onFirstRowClick();
                }
                break;
            }
            case 2: {
                if (itemJavaLangObjectNull) {
                    item.onSecondRowClick();
                }
                break;
            }
        }
    }

}
