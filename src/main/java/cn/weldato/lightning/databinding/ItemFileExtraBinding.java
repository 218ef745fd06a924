/*
 * Binds a checkable file-extra row to a FileExtraItem whose title, subtitle, checked and enabled
 * values are observables. Each observable sits in its own slot: 0 title, 1 checked, 2 subtitle, 3
 * enabled. A change in a slot sets bit 0x1, 0x2, 0x4 or 0x8, setItem sets 0x10 and invalidateAll
 * sets 0x20, and executeBindings then refreshes only the views whose masks match. The inverse
 * listener writes user toggles of the check box back into the item's checked observable. A tap on
 * the row calls the item's onItemClick. These paths share mItem and mDirtyFlags.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.viewmodel.item.FileExtraItem;

public class ItemFileExtraBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // variables
    @Nullable
    private FileExtraItem mItem;
    // writes the check box state back into the item
    private android.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean itemObCheckedJavaLangObjectNull = false;
            android.databinding.ObservableBoolean itemObChecked = null;
            boolean checkBoxAndroidChecked = checkBox.isChecked();
            FileExtraItem item = mItem;
            itemObCheckedJavaLangObjectNull = (item) != (null);
            if (itemObCheckedJavaLangObjectNull) {
                itemObChecked = item.getChecked();
                if (itemObChecked != null) {
                    itemObChecked.set(checkBoxAndroidChecked);
                }
            }
        }
    };
    @NonNull
    private final android.widget.RelativeLayout root_layout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    /**
     * Bits: 0x1 title, 0x2 checked, 0x4 subtitle, 0x8 enabled, 0x10 item, 0x20 full rebind. Each
     * mask in executeBindings joins one field bit with 0x30; for example, 0x34 means subtitle,
     * item or full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemFileExtraBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sets the number of observable slots that updateRegistration fills and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.root_layout = (android.widget.RelativeLayout) bindings[0];
        this.root_layout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every mask in executeBindings, so this single bit refreshes all
            // views and also attaches the listeners.
            mDirtyFlags = 0x20L;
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
        // Only id 19 selects the item; any other id returns false and leaves the binding as it
        // was.
        if (19 == variableId) {
            setItem((FileExtraItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FileExtraItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Only the item bit is set here. Because every field mask includes 0x10, a new item
            // re-reads all four observables and moves their registrations to the new item's
            // objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeItemMTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeItemOCheckedObChecked((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeItemNSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeItemPEnableObEnabled((android.databinding.ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemMTitle(android.databinding.ObservableField<java.lang.String> ItemMTitle, int fieldId) {
        // Only a whole-object change (BR._all) dirties the title; any other field id returns false
        // and is ignored. The three handlers below follow the same rule.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemOCheckedObChecked(android.databinding.ObservableBoolean ItemOCheckedObChecked, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemNSubtitle(android.databinding.ObservableField<java.lang.String> ItemNSubtitle, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPEnableObEnabled(android.databinding.ObservableBoolean ItemPEnableObEnabled, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        boolean itemOCheckedObCheckedGet = false;
        java.lang.String itemMTitleAndroidStringItemMTitleGet = null;
        boolean itemPEnableObEnabledGet = false;
        java.lang.String itemNSubtitleAndroidStringItemNSubtitleGet = null;
        // item
        FileExtraItem item = mItem;
        android.databinding.ObservableField<java.lang.String> itemNSubtitle = null;
        android.databinding.ObservableField<java.lang.String> itemMTitle = null;
        android.databinding.ObservableBoolean itemOCheckedObChecked = null;
        android.databinding.ObservableBoolean itemPEnableObEnabled = null;

        // 0x3f is the union of all six bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    itemMTitle = item.getTitle();
                }
                // This runs even when itemMTitle is null, which drops slot 0's previous
                // registration, so an old item's title stops triggering rebinds.
                updateRegistration(0, itemMTitle);
                if (itemMTitle != null) {
                    itemMTitleAndroidStringItemMTitleGet = itemMTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    itemOCheckedObChecked = item.getChecked();
                }
                updateRegistration(1, itemOCheckedObChecked);
                if (itemOCheckedObChecked != null) {
                    // A missing item or observable leaves the value false, so the box shows
                    // unchecked; the enabled branch uses the same default and disables the box.
                    itemOCheckedObCheckedGet = itemOCheckedObChecked.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (item != null) {
                    itemNSubtitle = item.getSubtitle();
                }
                updateRegistration(2, itemNSubtitle);
                if (itemNSubtitle != null) {
                    itemNSubtitleAndroidStringItemNSubtitleGet = itemNSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (item != null) {
                    itemPEnableObEnabled = item.getEnabled();
                }
                updateRegistration(3, itemPEnableObEnabled);
                if (itemPEnableObEnabled != null) {
                    itemPEnableObEnabledGet = itemPEnableObEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // This runs before setListeners, so on the first pass the initial checked state is
            // applied before the inverse listener is attached.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemOCheckedObCheckedGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.checkBox.setEnabled(itemPEnableObEnabledGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listeners are attached only on a full rebind. The null argument leaves no
            // separate checked-change listener beside the inverse one.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
            this.root_layout.setOnClickListener(mCallback3);
        }
        // Example: a subtitle change sets 0x4. Masks 0x31, 0x32 and 0x38 all miss that bit, so
        // only subtitleText below is updated.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemMTitleAndroidStringItemMTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemNSubtitleAndroidStringItemNSubtitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        FileExtraItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // Every tap on root_layout ends here; with no item set, it does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onItemClick();
        }
    }
}
