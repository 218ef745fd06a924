/*
 * Shows a DetailItemViewModel2 in four text views, giving each one its own text, font style and
 * text size taken from the item. No observable fields are registered, so the views change only
 * after setItem or invalidateAll sets a bit in mDirtyFlags and executeBindings runs.
 * executeBindings reads and clears the flags under the object lock, then writes all twelve
 * properties in a single block. Font styles are applied through the StringWeaverAdapter from the
 * binding component, while text and size use the stock TextViewBindingAdapter.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item.DetailItemViewModel2;

public class DetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViews = null;
    @NonNull
    private final TextView firstText;
    @Nullable
    private DetailItemViewModel2 item;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView secondText;
    @NonNull
    private final TextView thirdText;
    @NonNull
    private final TextView fourthText;
    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces the all-bits start value with 2.
     */
    private long mDirtyFlags = -1L;

    public DetailBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(component, view, 0);
        // Five slots: the root layout at 0 and the four text views at 1 to 4, with no includes.
        Object[] bindings = mapBindings(component, view, 5, sIncludes, sViews);
        // Throws here if no binding component was supplied, because every font style is applied
        // through it.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[3];
        this.thirdText.setTag(null);
        this.fourthText = (TextView) bindings[4];
        this.fourthText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, pending work is just a non-zero flag word.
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
        // Only variable id 19 is taken; other ids return false and leave the binding untouched.
        if (19 == variableId) {
            this.setItem((DetailItemViewModel2) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setItem(@Nullable DetailItemViewModel2 item) {
        this.item = item;
        synchronized (this) {
            // ORing keeps a pending invalidation bit intact.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed inside the lock, so a setItem made during binding sets a
            // fresh bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DetailItemViewModel2 item = this.item;
        // Mask 3 means either a new item or an invalidation. With a null item every text becomes
        // null, every style 0 and every size 0.0F, and these values are still written to the
        // views, so clearing the item blanks all four rows.
        long itemDirty = dirtyFlags & 3L;
        // The first view's defaults are set here and the other three in the else branch; both
        // paths give the same null, 0 and 0.0F values.
        float firstSize = 0.0F;
        String first = null;
        int firstStyle = 0;
        float thirdSize;
        float secondSize;
        float fourthSize;
        String second;
        String fourth;
        String third;
        int secondStyle;
        int thirdStyle;
        int fourthStyle;
        if (itemDirty != 0L && item != null) {
            fourthStyle = item.getFourthStyle();
            thirdStyle = item.getThirdStyle();
            secondStyle = item.getSecondStyle();
            first = item.getFirstText();
            firstSize = item.getFirstTextSize();
            firstStyle = item.getFirstStyle();
            fourth = item.getFourthText();
            secondSize = item.getSecondTextSize();
            third = item.getThirdText();
            fourthSize = item.getFourthTextSize();
            thirdSize = item.getThirdTextSize();
            second = item.getSecondText();
        } else {
            thirdSize = 0.0F;
            secondSize = 0.0F;
            fourthSize = 0.0F;
            second = null;
            fourth = null;
            third = null;
            secondStyle = 0;
            thirdStyle = 0;
            fourthStyle = 0;
        }

        // Each view gets its text, then its font style, then its size. All twelve writes share
        // this one check, so the four views always update together.
        if (itemDirty != 0L) {
            TextViewBindingAdapter.setText(this.firstText, first);
            this.mBindingComponent.getStringWeaverAdapter().setFontStyle(this.firstText, firstStyle);
            TextViewBindingAdapter.setTextSize(this.firstText, firstSize);
            TextViewBindingAdapter.setText(this.secondText, second);
            this.mBindingComponent.getStringWeaverAdapter().setFontStyle(this.secondText, secondStyle);
            TextViewBindingAdapter.setTextSize(this.secondText, secondSize);
            TextViewBindingAdapter.setText(this.thirdText, third);
            this.mBindingComponent.getStringWeaverAdapter().setFontStyle(this.thirdText, thirdStyle);
            TextViewBindingAdapter.setTextSize(this.thirdText, thirdSize);
            TextViewBindingAdapter.setText(this.fourthText, fourth);
            this.mBindingComponent.getStringWeaverAdapter().setFontStyle(this.fourthText, fourthStyle);
            TextViewBindingAdapter.setTextSize(this.fourthText, fourthSize);
        }

    }

    /**
     * No observable fields exist, so a field change never dirties this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
