/*
 * Binds a filter-drawer date row to a FilterDrawerDateItem. Its observable title and subtitle fill
 * two text views, one drawable from the item is applied to both views, and two ripple views
 * forward clicks to the item's two optional Kotlin callbacks. Title and subtitle sit in observable
 * slots 0 and 1 and set bits 0x1 and 0x2 when they change. setItem sets 0x4 and invalidateAll sets
 * 0x8, and executeBindings refreshes each view only when its mask matches. Click handlers are
 * attached only on a full rebind, but the current item and callback are looked up at click time.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;
import cn.weldato.lightning.viewmodel.item.FilterDrawerDateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ItemFilterDrawerDateBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Created with source id 2 and attached to r1, so it runs the item's second click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // views
    @NonNull
    private final android.widget.LinearLayout root_layout;
    /**
     * Created with source id 1 and attached to rv2, so it runs the item's first click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    private FilterDrawerDateItem mItem;
    @NonNull
    private final RippleView rv2;
    @NonNull
    private final RippleView r1;
    @NonNull
    public final android.widget.TextView subtitleText;
    /**
     * Bits: 0x1 title, 0x2 subtitle, 0x4 item, 0x8 full rebind. Masks: 0xd is title, item or full
     * rebind; 0xe is subtitle, item or full rebind; 0xc is item or full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemFilterDrawerDateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sets the number of observable slots used for title and subtitle.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Construction fails when no binding component is supplied, because the drawables are
        // applied through the component's views adapter.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.root_layout = (android.widget.LinearLayout) bindings[0];
        this.root_layout.setTag(null);
        this.rv2 = (RippleView) bindings[1];
        this.rv2.setTag(null);
        this.r1 = (RippleView) bindings[3];
        this.r1.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside all four masks in executeBindings, so the first pass binds every
            // view and both click listeners.
            mDirtyFlags = 0x8L;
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
        // Only id 19 selects the item; other ids return false and change nothing.
        if (19 == variableId) {
            setItem((FilterDrawerDateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FilterDrawerDateItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Only the item bit is set; 0x4 falls inside masks 0xd, 0xe and 0xc, so a new item
            // refreshes both texts and the drawable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateRegistration in executeBindings: 0 for title, 1 for
        // subtitle. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeItemPTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeItemQSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemPTitle(android.databinding.ObservableField<java.lang.String> ItemPTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty; other field ids return
        // false. The subtitle handler below follows the same rule.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemQSubtitle(android.databinding.ObservableField<java.lang.String> ItemQSubtitle, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> itemPTitle = null;
        java.lang.String itemQSubtitleAndroidStringItemQSubtitleGet = null;
        // item
        FilterDrawerDateItem item = mItem;
        java.lang.String itemPTitleAndroidStringItemPTitleGet = null;
        android.databinding.ObservableField<java.lang.String> itemQSubtitle = null;
        android.graphics.drawable.Drawable itemODrawableDrawable = null;

        // 0xf is the union of the four bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                itemPTitle = (item!=null) ? item.getTitle() : null;
                // Passing null when there is no item drops slot 0's old registration, so a
                // previous item's title no longer triggers rebinds.
                updateRegistration(0, itemPTitle);
                if (itemPTitle != null) {
                    itemPTitleAndroidStringItemPTitleGet = itemPTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                itemQSubtitle = (item!=null) ? item.getSubtitle() : null;
                updateRegistration(1, itemQSubtitle);
                if (itemQSubtitle != null) {
                    itemQSubtitleAndroidStringItemQSubtitleGet = itemQSubtitle.get();
                }
            }
            // The drawable comes from a plain getter, not an observable, so it is re-read only
            // when the item is replaced or on a full rebind.
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                itemODrawableDrawable = item.getDrawable();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rv2.setOnClickListener(mCallback1);
            this.r1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemPTitleAndroidStringItemPTitleGet);
        }
        // Both text views receive the same drawable and the size_10 dimension; with a null item,
        // both receive a null drawable.
        if ((dirtyFlags & 0xcL) != 0) {
            (mBindingComponent.getViewsAdapter()).bindDrawable(this.titleText, itemODrawableDrawable, null, this.titleText.getResources().getDimension(R.dimen.size_10));
            (mBindingComponent.getViewsAdapter()).bindDrawable(this.subtitleText, itemODrawableDrawable, null, this.subtitleText.getResources().getDimension(R.dimen.size_10));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemQSubtitleAndroidStringItemQSubtitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case re-reads mItem and its callback when the click happens. A missing item or a
        // null Function0 makes the click do nothing, and any other source id is ignored.
        switch (sourceId) {
            case 1: {
                // item
                FilterDrawerDateItem item1 = mItem;
                // item != null
                boolean itemJavaLangObjectNull = (item1) != (null);
                if (itemJavaLangObjectNull) {
                    Function0<Unit> itemMMUCallbackAndroidViewViewOnClickListenerNullItemMJavaLangObjectNull = item1.getFirstClick();
                    boolean itemMJavaLangObjectNull = (itemMMUCallbackAndroidViewViewOnClickListenerNullItemMJavaLangObjectNull) != (null);
                    if (itemMJavaLangObjectNull) {
                        itemMMUCallbackAndroidViewViewOnClickListenerNullItemMJavaLangObjectNull.invoke();
                    }
                }
                break;
            }
            case 2: {
                // item
                FilterDrawerDateItem item2 = mItem;
                // item != null
                boolean itemJavaLangObjectNull = (item2) != (null);
                if (itemJavaLangObjectNull) {
                    Function0<Unit> itemMMUCallbackAndroidViewViewOnClickListenerNullItemMJavaLangObjectNull1 = item2.getSecondClick();
                    boolean itemNJavaLangObjectNull = (itemMMUCallbackAndroidViewViewOnClickListenerNullItemMJavaLangObjectNull1) != (null);
                    if (itemNJavaLangObjectNull) {
                        itemMMUCallbackAndroidViewViewOnClickListenerNullItemMJavaLangObjectNull1.invoke();
                    }
                }
                break;
            }
        }
    }
}
