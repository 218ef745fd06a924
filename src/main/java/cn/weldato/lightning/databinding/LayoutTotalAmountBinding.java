/*
 * Keeps a seven-view amount row in step with an AmountViewModel, watching six of its
 * ObservableField<String> values. Each reason to refresh sets a bit in mDirtyFlags and then asks
 * for a rebind: one bit per watched field from onFieldChange, 0x40 from setViewModel and 0x80 from
 * invalidateAll. executeBindings takes and clears the bits under the lock and re-reads only the
 * fields whose mask matches. It also re-registers those fields so later set() calls report back,
 * then writes text, visibility and rounded backgrounds to the views. Every read and write of
 * mDirtyFlags is synchronized on the binding.
 */
package cn.weldato.lightning.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;

public class LayoutTotalAmountBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts and no views located by id alone, so mapBindings fills its array from
     * tagged views only.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1, mboundView2 and mboundView3 receive the primary, secondary and tertiary text;
     * mboundView3 also takes the tertiary visibility and a rounded background.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shown only while the quaternary value is non-empty; it receives no text itself.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Receives the quaternary text, and then, whenever the quinary field is dirty, the woven
     * quinary text.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the currency symbol but takes its visibility from the tertiary value, and gets the
     * same rounded background as mboundView3.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private AmountViewModel mViewModel;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Needs a non-null binding component, because executeBindings asks it for the round-background
     * and string-weaver adapters.
     */
    public LayoutTotalAmountBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six observable slots, 0 to 5, which are the indices used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6);
        // Seven tagged views, indices 0 to 6, matching the mboundView fields assigned below.
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        // Checks up front that a binding component is present for RoundBgAdapter, instead of
        // failing later inside the first full pass.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x80 and schedules the first pass, which fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone forces a full pass, because every mask tested in executeBindings
                // includes 0x80 and the background block tests only that bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one that arrived while an earlier pass was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted; returning false for any other id tells the caller that
        // this binding has no such variable.
        if (41 == variableId) {
            setViewModel((AmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AmountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every field mask, so a new model, or null, re-reads and re-registers
            // all six fields on the next pass.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding are notified under the same id 41 that setVariable accepts.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 tertiary, 1 currency symbol, 2
        // quinary, 3 secondary, 4 primary, 5 quaternary. Each handler sets bit 1 << slot, so for
        // example the quinary slot 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCodeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onPriceChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onUnitChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onTotalChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onRemarkChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, so the base class requests no rebind.
        return false;
    }
    private boolean onNameChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Only fieldId 0, the id ObservableField.set reports, marks the slot dirty; returning true
        // makes the base class request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCodeChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPriceChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUnitChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTotalChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // Slot 4 is the primary field, so its bit 0x10 reaches mboundView1 through mask 0xd0.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRemarkChanged(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a set() arriving during this pass sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTertiaryVisibility = 0;
        java.lang.String viewModelTertiaryValue = null;
        int viewModelQuaternaryVisibility = 0;
        java.lang.String viewModelCurrencySymbol = null;
        java.lang.String viewModelQuinaryValue = null;
        java.lang.String viewModelSecondaryValue = null;
        java.lang.String viewModelPrimaryValue = null;
        boolean viewModelTertiaryValueIsEmpty = false;
        // Read once so the whole pass works on one model; with a null model every value stays
        // null.
        AmountViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTertiary = null;
        java.lang.String viewModelQuaternaryValue = null;
        android.databinding.ObservableField<java.lang.String> viewModelCurrencySymbol1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelQuinary = null;
        boolean viewModelQuaternaryValueIsEmpty = false;
        android.databinding.ObservableField<java.lang.String> viewModelSecondary = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrimary = null;
        android.databinding.ObservableField<java.lang.String> viewModelQuaternary = null;

        // 0xff covers bits 0x1 to 0x80, which is every reason to read the model.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 = 0x80 | 0x40 | 0x1, meaning a full invalidate, a new model or a tertiary
            // change. Example: a lone tertiary set() gives dirtyFlags 0x1, which passes here but
            // fails 0xd0, 0xc8, 0xc4, 0xc2 and 0xe0. Only mboundView3 and mboundView6 are then
            // rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read AmountViewModel.tertiary
                        viewModelTertiary = viewModel.getTertiary();
                    }
                    // Called even with null, which drops the listener left on the previous model's
                    // field in slot 0.
                    updateRegistration(0, viewModelTertiary);


                    // A missing field leaves the value null, which TextUtils.isEmpty treats like
                    // an empty string, so the views it governs become GONE; a value such as "12"
                    // makes them VISIBLE.
                    if (viewModelTertiary != null) {
                        // read AmountViewModel.tertiary.get()
                        viewModelTertiaryValue = viewModelTertiary.get();
                    }


                    // read TextUtils.isEmpty(AmountViewModel.tertiary.get())
                    viewModelTertiaryValueIsEmpty = android.text.TextUtils.isEmpty(viewModelTertiaryValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelTertiaryValueIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read TextUtils.isEmpty(AmountViewModel.tertiary.get()) ? View.GONE : View.VISIBLE
                    viewModelTertiaryVisibility = ((viewModelTertiaryValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc2 is the currency symbol in slot 1, plus the model and full-invalidate bits.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read AmountViewModel.currencySymbol
                        viewModelCurrencySymbol1 = viewModel.getCurrencySymbol();
                    }
                    updateRegistration(1, viewModelCurrencySymbol1);


                    if (viewModelCurrencySymbol1 != null) {
                        // read AmountViewModel.currencySymbol.get()
                        viewModelCurrencySymbol = viewModelCurrencySymbol1.get();
                    }
            }
            // 0xc4 is the quinary field in slot 2.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read AmountViewModel.quinary
                        viewModelQuinary = viewModel.getQuinary();
                    }
                    updateRegistration(2, viewModelQuinary);


                    if (viewModelQuinary != null) {
                        // read AmountViewModel.quinary.get()
                        viewModelQuinaryValue = viewModelQuinary.get();
                    }
            }
            // 0xc8 is the secondary field in slot 3.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read AmountViewModel.secondary
                        viewModelSecondary = viewModel.getSecondary();
                    }
                    updateRegistration(3, viewModelSecondary);


                    if (viewModelSecondary != null) {
                        // read AmountViewModel.secondary.get()
                        viewModelSecondaryValue = viewModelSecondary.get();
                    }
            }
            // 0xd0 is the primary field in slot 4.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read AmountViewModel.primary
                        viewModelPrimary = viewModel.getPrimary();
                    }
                    updateRegistration(4, viewModelPrimary);


                    if (viewModelPrimary != null) {
                        // read AmountViewModel.primary.get()
                        viewModelPrimaryValue = viewModelPrimary.get();
                    }
            }
            // 0xe0 is the quaternary field in slot 5; it drives both a visibility and a text.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read AmountViewModel.quaternary
                        viewModelQuaternary = viewModel.getQuaternary();
                    }
                    updateRegistration(5, viewModelQuaternary);


                    if (viewModelQuaternary != null) {
                        // read AmountViewModel.quaternary.get()
                        viewModelQuaternaryValue = viewModelQuaternary.get();
                    }


                    // read TextUtils.isEmpty(AmountViewModel.quaternary.get())
                    viewModelQuaternaryValueIsEmpty = android.text.TextUtils.isEmpty(viewModelQuaternaryValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelQuaternaryValueIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read TextUtils.isEmpty(AmountViewModel.quaternary.get()) ? View.GONE : View.VISIBLE
                    viewModelQuaternaryVisibility = ((viewModelQuaternaryValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each write below tests the same mask as the read that produced its value, so no value is
        // written without having been read in this pass.
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelPrimaryValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelSecondaryValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelTertiaryValue);
            this.mboundView3.setVisibility(viewModelTertiaryVisibility);
            // mboundView6 follows the tertiary value's visibility, not the currency symbol's.
            this.mboundView6.setVisibility(viewModelTertiaryVisibility);
        }
        // Runs only after invalidateAll, so the backgrounds are set once per full invalidate; a
        // model change alone (0x40) does not redo them.
        if ((dirtyFlags & 0x80L) != 0) {
            // rounded background with only the corner radius and fill colour set
            java.lang.Float noFloat = null;
            java.lang.Integer noColor = null;

            // Corner radius comes from R.dimen.min_corner and fill from R.color.colorBackground;
            // every other argument is left null.
            mBindingComponent.getRoundBgAdapter()
                .setRoundBackground(this.mboundView3, this.mboundView3.getResources().getDimension(R.dimen.min_corner), noFloat, noFloat, noFloat, noFloat, getColorFromResource(this.mboundView3, R.color.colorBackground), noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat);

            android.content.res.Resources mboundView6Resources = mboundView6.getResources();
            java.lang.Float shapeCorner = mboundView6Resources.getDimension(R.dimen.min_corner);
            mBindingComponent.getRoundBgAdapter()
                .setRoundBackground(this.mboundView6, shapeCorner, noFloat, noFloat, noFloat, noFloat, getColorFromResource(this.mboundView6, R.color.colorBackground), noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat);
        }
        // mboundView4 is hidden when the quaternary value is null or empty.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mboundView4.setVisibility(viewModelQuaternaryVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelQuaternaryValue);
        }
        // Runs after the quaternary write, so when 0x20 and 0x4 are both dirty, mboundView5 ends
        // up with the woven quinary text, built with a null style.
        if ((dirtyFlags & 0xc4L) != 0) {

            mBindingComponent.getStringWeaverAdapter()
                .setWeavedText(mboundView5, viewModelQuinaryValue, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The currency symbol goes to mboundView6, whose visibility was already set from the
            // tertiary value.
            TextViewBindingAdapter.setText(this.mboundView6, viewModelCurrencySymbol);
        }
    }
}
