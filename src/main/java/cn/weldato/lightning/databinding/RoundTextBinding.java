/*
 * Binds a CompanyItem to a row with a clickable title and a value label drawn on a rounded
 * background. The title comes from an observable field registered in slot 0, so editing it sets
 * bit 1 in mDirtyFlags and rebinds only the title. setItem and invalidateAll set bits 2 and 4,
 * which also refresh the value. executeBindings reads and clears the flags under the lock, hides
 * the value when it is "0" or empty, and applies the rounded background and the click listener
 * only on a full invalidation. A title click reaches the item's click function through
 * _internalCallbackOnClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.item.CompanyItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RoundTextBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews = null;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 1 means the title field changed, bit 2 a new item, and bit 4 a full invalidation. Bits 8
     * and 16 record whether the value was "0", and bits 32 and 64 whether it counted as empty.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private CompanyItem item;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final TextView titleText;
    @NonNull
    public final TextView valueText;

    public RoundTextBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // One observable slot, used for the item's title field.
        super(component, view, 1);
        // Three slots: root layout, title text and value text, with no includes.
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViews);
        // Throws here if no binding component was supplied, because the value's background is
        // drawn through it.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.setRootTag(view);
        // Source id 1 is the only source; _internalCallbackOnClick does not check the id.
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (19 == variableId) {
            this.setItem((CompanyItem) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable CompanyItem item) {
        this.item = item;
        synchronized (this) {
            // ORing keeps any pending title-change or invalidation bit.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title field, is registered, so any other slot is ignored; within it,
        // only fieldId 0 sets bit 1.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onStringFieldChanged((ObservableField) object, fieldId);
        }
    }

    private boolean onStringFieldChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed inside the lock, so changes made during binding schedule
            // a fresh pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CompanyItem item = this.item;
        int valueVisibility = 0;
        boolean isZero;
        String title;
        String value;
        if ((dirtyFlags & 7L) != 0L) {
            // The value is re-read only for a new item or an invalidation. A title change alone
            // (flags 1) skips this and leaves the shown value as it is.
            long itemDirty = dirtyFlags & 6L;
            if (itemDirty != 0L) {
                if (item != null) {
                    value = item.getValue();
                } else {
                    value = null;
                }

                // TextUtils.equals accepts a null value and returns false for it, so a missing
                // value falls through to the empty check.
                isZero = TextUtils.equals(value, "0");
                if (itemDirty != 0L) {
                    if (isZero) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }
            } else {
                isZero = false;
                value = null;
            }

            ObservableField<String> titleField;
            if (item != null) {
                titleField = item.getTitle();
            } else {
                titleField = null;
            }

            // Moves the title listener to the current item's field; a null item clears the slot,
            // so an old item's title no longer triggers rebinds.
            this.updateRegistration(0, titleField);
            title = titleField != null ? titleField.get() : null;
        } else {
            isZero = false;
            title = null;
            value = null;
        }

        boolean valueEmpty;
        // Bit 8 is set only when the value was not "0", so the emptiness test runs only then; a
        // "0" value skips it and is caught by isZero below.
        if ((dirtyFlags & 8L) != 0L) {
            valueEmpty = TextUtils.isEmpty(value);
        } else {
            valueEmpty = false;
        }

        // the value is hidden when it is "0" or empty
        long visibilityDirty = dirtyFlags & 6L;
        // Worked cases: "0" makes isZero true, so valueEmpty becomes true. "" or a null item makes
        // isEmpty true. "12" leaves both false, so visibility stays 0 (VISIBLE).
        if (visibilityDirty != 0L) {
            if (isZero) {
                valueEmpty = true;
            }

            if (visibilityDirty != 0L) {
                dirtyFlags = valueEmpty ? dirtyFlags | 64L : dirtyFlags | 32L;
            }

            if (valueEmpty) {
                // 8 is View.GONE, so a hidden value takes no space.
                valueVisibility = 8;
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            // The click listener and rounded background are applied only on full invalidation,
            // which the constructor always triggers, not on each new item.
            this.titleText.setOnClickListener(this.mCallback1);
            RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            // Dimensions and colours are resolved through the value text view's own resources.
            Float radius = this.valueText.getResources().getDimension(R.dimen.size_10);
            Float noFloat = (Float) null;
            Integer fillColor = this.getColorFromResource(this.valueText, R.color.colorAccentYellowShallow);
            Integer strokeColor = this.getColorFromResource(this.valueText, R.color.colorAccentYellow);
            Float strokeWidth = this.valueText.getResources().getDimension(R.dimen.margin_2);
            Integer noColor = (Integer) null;
            // Passes a radius, fill colour, stroke colour and stroke width, and null for every
            // other option of the adapter.
            roundBgAdapter.setRoundBackground(this.valueText, radius, noFloat, noFloat, noFloat, noFloat, fillColor, strokeColor, strokeWidth, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Mask 7 rewrites the title on any change, including a title-field change on its own.
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, value);
            // Text and visibility share the 6 mask, so they always change together.
            this.valueText.setVisibility(valueVisibility);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Every click source runs the same item click; a null item or a null function makes the
        // click do nothing.
        CompanyItem item = this.item;
        if (item != null) {
            Function0<Unit> onClick = item.getOnClick();
            if (onClick != null) {
                onClick.invoke();
            }
        }

    }
}
