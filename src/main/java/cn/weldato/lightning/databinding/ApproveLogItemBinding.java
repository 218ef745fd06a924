/*
 * Binds one PlaceholderItem to a list row: the item's dateText, nameText, statusText and
 * approvalText observable strings fill four text views, and its enabled flag picks the colors,
 * stroke width and shadow of the status label and the dot view. Each observable is registered
 * under a local slot from 0 to 4. A change in a slot reaches onFieldChange, which sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags, and re-reads
 * and re-applies only the blocks whose mask overlaps them.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

/**
 * Layout of the mDirtyFlags bits: 0x1 nameText, 0x2 dateText, 0x4 approvalText, 0x8 enabled, 0x10
 * statusText, 0x20 item replaced, 0x40 full refresh. The field starts at all ones and the
 * constructor narrows it to 0x40; 0x20 and 0x40 appear in every mask, so either one redraws
 * everything.
 */
public class ApproveLogItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The two containers that carry no bindings are given slots 6 and 7 of the array
        // mapBindings fills, after the root and the five bound views at 0 to 5.
        sViewsWithIds.put(R.id.ll_top, 6);
        sViewsWithIds.put(R.id.ll_center, 7);
    }

    // views
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout centerLayout;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelText;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.view.View dotView;
    @NonNull
    public final android.widget.TextView hintText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.PlaceholderItem mItem;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once, so the whole pass works on a single item even if setItem runs at the
        // same time.
        cn.weldato.lightning.viewmodel.item.PlaceholderItem item = mItem;
        // item.nameText.get()
        java.lang.String nameTextItemGetNameTextGet = null;
        // getColorFromResource(statusText, R.color.colorAccentYellow)
        int statusTextViewColorAccentYellowandroidColorColorAccentYellow = 0;
        // item.dateText.get()
        java.lang.String dateTextItemGetDateTextGet = null;
        // getColorFromResource(dotView, item.enabled ? R.color.colorAccentYellowShallow : R.color.colorAccentGray)
        int roundColor = 0;
        // item.approvalText.get()
        java.lang.String approvalTextItemGetApprovalTextGet = null;
        // item.enabled ? getColorFromResource(dotView, R.color.colorAccentYellow) : 0
        int dotViewAndroidColorColorAccentYellowshadowColor = 0;
        float dotViewApproveLogCircleStrokeWidth = 0f;
        // getColorFromResource(statusText, item.enabled ? R.color.colorAccentYellowShallow : R.color.colorBackground)
        int statusTextViewColorAccentYellowShallowandroidColorColorbackground = 0;
        // item.statusText.get()
        java.lang.String statusTextItemGetStatusTextGet = null;
        // item.enabled.get()
        boolean itemEnabledGet = false;

        // 0x7f is all seven bits; every later mask is a subset of it, so if none is set then
        // nothing is read or applied.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is a name change (0x1), a new item (0x20) or a full refresh (0x40). Example:
            // setItem sets only 0x20, which is in all five masks, so all five fields are re-read;
            // an edit to nameText sets only 0x1, so only this block and the valueText write run.
            if ((dirtyFlags & 0x61L) != 0) {

                    // item != null ? item.nameText : null
                    android.databinding.ObservableField<java.lang.String> itemNameText = null;
                    if (item != null) {
                        // read item.nameText
                        itemNameText = item.getNameText();
                    }
                    // Re-registers slot 0 on the current field, which moves the listener off a
                    // replaced item's field; with a null field the old registration is simply
                    // dropped.
                    updateRegistration(0, itemNameText);

                    if (itemNameText != null) {
                        // read item.nameText.get()
                        nameTextItemGetNameTextGet = itemNameText.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // item != null ? item.dateText : null
                    android.databinding.ObservableField<java.lang.String> itemDateText = null;
                    if (item != null) {
                        // read item.dateText
                        itemDateText = item.getDateText();
                    }
                    // Slot 1 sends dateText changes to onChangeItemDateText, which sets bit 0x2.
                    updateRegistration(1, itemDateText);

                    if (itemDateText != null) {
                        // read item.dateText.get()
                        dateTextItemGetDateTextGet = itemDateText.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // item != null ? item.approvalText : null
                    android.databinding.ObservableField<java.lang.String> itemApprovalText = null;
                    if (item != null) {
                        // read item.approvalText
                        itemApprovalText = item.getApprovalText();
                    }
                    // Slot 2 sends approvalText changes to bit 0x4.
                    updateRegistration(2, itemApprovalText);

                    if (itemApprovalText != null) {
                        // read item.approvalText.get()
                        approvalTextItemGetApprovalTextGet = itemApprovalText.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // item != null ? item.enabled : null
                    android.databinding.ObservableField<java.lang.Boolean> itemEnabled = null;
                    if (item != null) {
                        // read item.enabled
                        itemEnabled = item.getEnabled();
                    }
                    // Slot 3 sends enabled changes to bit 0x8, which is what redraws both styled
                    // views.
                    updateRegistration(3, itemEnabled);
                    // safeUnbox turns a null Boolean into false, so a missing item or enabled
                    // field shows the disabled look.
                    itemEnabledGet = android.databinding.ViewDataBinding.safeUnbox(itemEnabled != null ? itemEnabled.get() : null);

                // Marks which side of each enabled-dependent choice applies: 0x100 to 0x10000 when
                // true, 0x80 to 0x8000 when false. All of these bits lie above 0x7f.
                if ((dirtyFlags & 0x68L) != 0) {
                    if(itemEnabledGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // All five style values are recomputed together whenever 0x68 matches, and the
                    // 0x68 block below applies them together.
                    statusTextViewColorAccentYellowShallowandroidColorColorbackground = getColorFromResource(this.statusText, itemEnabledGet ? R.color.colorAccentYellowShallow : R.color.colorBackground);
                    // A disabled item gets a stroke width of 0f; an enabled one reads the
                    // dimension from the dot view's resources.
                    dotViewApproveLogCircleStrokeWidth = itemEnabledGet ? dotView.getResources().getDimension(R.dimen.approve_log_circle_stroke_width) : 0f;
                    roundColor = getColorFromResource(dotView, itemEnabledGet ? R.color.colorAccentYellowShallow : R.color.colorAccentGray);
                    // The same yellow is used in both states; it is read here only because the
                    // same 0x68 block applies it.
                    statusTextViewColorAccentYellowandroidColorColorAccentYellow = getColorFromResource(this.statusText, R.color.colorAccentYellow);
                    // A disabled item passes 0 as the shadow color instead of a looked-up color.
                    dotViewAndroidColorColorAccentYellowshadowColor = itemEnabledGet ? getColorFromResource(dotView, R.color.colorAccentYellow) : 0;
            }
            // Slot 4 sends statusText changes to bit 0x10.
            if ((dirtyFlags & 0x70L) != 0) {

                    // item != null ? item.statusText : null
                    android.databinding.ObservableField<java.lang.String> itemStatusText = null;
                    if (item != null) {
                        // read item.statusText
                        itemStatusText = item.getStatusText();
                    }
                    updateRegistration(4, itemStatusText);

                    if (itemStatusText != null) {
                        // read item.statusText.get()
                        statusTextItemGetStatusTextGet = itemStatusText.get();
                    }
            }
        }
        // Each write runs only when its own mask matched; otherwise the view keeps its last text.
        // labelText shows the item's dateText.
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, dateTextItemGetDateTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // valueText shows the item's nameText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, nameTextItemGetNameTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextItemGetStatusTextGet);
        }
        // The styling of statusText and dotView depends only on enabled, so both are redrawn
        // together when 0x68 matches.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mBindingComponent.getStringWeaverAdapter().weave(this.statusText, statusTextViewColorAccentYellowandroidColorColorAccentYellow);
            // Passes the same dimension resource four times and then the color that depends on
            // enabled; every other option is null.
            this.mBindingComponent.getRoundBgAdapter().apply(this.statusText, (java.lang.Float)null, this.statusText.getResources().getDimension(R.dimen.min_corner), this.statusText.getResources().getDimension(R.dimen.min_corner), this.statusText.getResources().getDimension(R.dimen.min_corner), this.statusText.getResources().getDimension(R.dimen.min_corner), statusTextViewColorAccentYellowShallowandroidColorColorbackground, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null);
            // The dot gets the circle dimension four times, then roundColor, the shadow color and
            // the stroke width. When disabled, roundColor is gray and the other two are 0.
            this.mBindingComponent.getRoundBgAdapter().apply(this.dotView, (java.lang.Float)null, this.dotView.getResources().getDimension(R.dimen.approve_log_circle), this.dotView.getResources().getDimension(R.dimen.approve_log_circle), this.dotView.getResources().getDimension(R.dimen.approve_log_circle), this.dotView.getResources().getDimension(R.dimen.approve_log_circle), roundColor, dotViewAndroidColorColorAccentYellowshadowColor, dotViewApproveLogCircleStrokeWidth, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // hintText shows the item's approvalText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, approvalTextItemGetApprovalTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ApproveLogItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots match the registrations 0 to 4 in executeBindings. Eight view
        // slots cover the root, the five bound views and the two containers from sViewsWithIds.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Fails early unless the binding component supplies a StringWeaverAdapter; executeBindings
        // also calls its RoundBgAdapter.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.centerLayout = (com.google.android.flexbox.FlexboxLayout) bindings[7];
        this.topLayout = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        this.dotView = (android.view.View) bindings[5];
        this.dotView.setTag(null);
        this.hintText = (android.widget.TextView) bindings[4];
        this.hintText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x40 on its own is in every mask, so the next pass
                // re-reads, re-registers and re-applies everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags, including right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 40 is accepted, and any other id returns false so the caller knows this
        // layout does not use it. A non-null object that is not a PlaceholderItem fails the cast.
        if (40 == variableId) {
            setItem((cn.weldato.lightning.viewmodel.item.PlaceholderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable cn.weldato.lightning.viewmodel.item.PlaceholderItem item) {
        // The field is written outside the lock; executeBindings reads it once per pass.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding that variable 40 changed, then schedules the rebind
        // that bit 0x20 drives.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Slots 0 to 4 go to the five field
        // handlers; any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemNameText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemDateText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemApprovalText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeItemStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemNameText(android.databinding.ObservableField<java.lang.String> ItemNameText, int fieldId) {
        // fieldId 0 is the whole-object notification that ObservableField.set sends. Any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDateText(android.databinding.ObservableField<java.lang.String> ItemDateText, int fieldId) {
        // dateText maps to 0x2, which redraws labelText on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemApprovalText(android.databinding.ObservableField<java.lang.String> ItemApprovalText, int fieldId) {
        // approvalText maps to 0x4, which redraws hintText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemEnabled(android.databinding.ObservableField<java.lang.Boolean> ItemEnabled, int fieldId) {
        // enabled maps to 0x8, which restyles both statusText and dotView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatusText(android.databinding.ObservableField<java.lang.String> ItemStatusText, int fieldId) {
        // statusText maps to 0x10, which rewrites the statusText label.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
}
