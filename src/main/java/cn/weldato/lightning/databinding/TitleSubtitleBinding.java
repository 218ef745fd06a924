/*
 * Shows a title and subtitle from a TextPairItemViewModel on a white rounded row. setItem, and
 * changes to the item's two observable string fields, set bits in mDirtyFlags. executeBindings
 * clears those bits, re-reads only the affected strings, re-registers their observers and writes
 * the strings to the two text views. The background is applied only on a full invalidate.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.item.TextPairItemViewModel;

public class TitleSubtitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    // item
    @Nullable
    private TextPairItemViewModel mItem;
    /**
     * Bits are 1 for the title field, 2 for the subtitle field, 4 for a replaced item, and 8 for a
     * full invalidate (background). It starts at -1, which the constructor's invalidateAll
     * replaces with 8.
     */
    private long mDirtyFlags = -1L;

    public TitleSubtitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observable slots: 0 for the title field and 1 for the subtitle field.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Index 2 is the subtitle and index 1 the title; the order comes from the layout's tagged
        // views.
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 8 alone is enough, because masks 13 and 14 both include it, so both strings
            // are re-read along with the background.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Only id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setItem((TextPairItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable TextPairItemViewModel Item) {
        this.mItem = Item;

        synchronized (this) {
            // Bit 4 makes both strings be re-read and re-registered from the new item without
            // redoing the background.
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title and slot 1 the subtitle, as registered in executeBindings. Returning
        // true schedules a rebind.
        switch (localFieldId) {
            case 0: {
                return onTitleChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            }
        }

        return false;
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        // fieldId 0 means the whole value changed; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and cleared under the lock, so a change that arrives during binding sets new bits
        // and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TextPairItemViewModel item = this.mItem;

        String titleText = null;
        String subtitleText = null;

        // 15 covers all four bits; 13 is 8|4|1 for the title and 14 is 8|4|2 for the subtitle.
        if ((dirtyFlags & 15L) != 0L) {

            if ((dirtyFlags & 13L) != 0) {
                ObservableField<String> title = item != null ? item.getTitle() : null;
                // Moves the observer to the current item's title field. A null item passes null,
                // and nothing is watched in slot 0.
                updateRegistration(0, title);

                // A null item or field leaves titleText null, which is still written below and
                // leaves the view without text.
                if (title != null) {
                    titleText = title.get();
                }
            }

            if ((dirtyFlags & 14L) != 0) {
                ObservableField<String> subtitle = item != null ? item.getSubtitle() : null;
                updateRegistration(1, subtitle);

                if (subtitle != null) {
                    subtitleText = subtitle.get();
                }
            }

        }
        if ((dirtyFlags & 8L) != 0) {
            this.mBindingComponent.getRoundBgAdapter()
                    .setRoundBackground(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null, (Float) null, (Float) null,
                            getColorFromResource(this.rootLayout, R.color.white), (Integer) null, (Float) null, (Float) null, (Float) null, (Float) null,
                            (Float) null, (Float) null, (Integer) null, (Integer) null, (Float) null, (Float) null, (Float) null, (Float) null,
                            (Float) null, (Float) null, (Integer) null, (Integer) null, (Float) null);
        }
        // Each text is written only when its own mask is dirty, so a title change never touches
        // the subtitle view, and the reverse.
        if ((dirtyFlags & 14L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
}
