/*
 * Colors a badge of two dots and three text views from five observable Integer colors on a
 * StepIndicatorViewModel. firstColor and secondColor become plain color backgrounds for leftDot
 * and rightDot. thirdColor, fourthColor and fifthColor go through RoundBgAdapter onto countText,
 * totalText and rateText. Each color is registered in its own slot and sets one bit on change; bit
 * 0x20 means a new view model and 0x40 a full refresh. executeBindings clears the flags and
 * re-reads and re-applies only the views whose mask overlaps them.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

/**
 * Layout of the dirty bits: 0x1 firstColor, 0x2 secondColor, 0x4 fifthColor, 0x8 thirdColor, 0x10
 * fourthColor, 0x20 new view model, 0x40 full refresh. The bits follow slot order, not the
 * numbering in the color names.
 */
public class StatsBadgeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view that mapBindings collects, indices 0 to 5, receives a binding; no
     * ids beyond those need slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View leftDot;
    @NonNull
    private final android.view.View rightDot;
    @NonNull
    private final android.widget.TextView countText;
    @NonNull
    private final android.widget.TextView totalText;
    @NonNull
    private final android.widget.TextView rateText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel mViewModel;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that land mid-pass trigger a
        // further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so every color in this pass comes from the same object.
        cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel viewModel = mViewModel;
        // Integer
        java.lang.Integer viewModelFirstColorGet = null;
        // Integer
        java.lang.Integer viewModelSecondColorGet = null;
        // Integer
        java.lang.Integer viewModelFifthColorGet = null;
        // Integer
        java.lang.Integer viewModelThirdColorGet = null;
        // Integer
        java.lang.Integer viewModelFourthColorGet = null;


        // 0x7f is all seven bits; if none is set, nothing below reads or applies anything.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is firstColor (0x1), a new view model (0x20) or a full refresh (0x40). Example:
            // a change to secondColor sets only 0x2, so only the 0x62 read and the rightDot write
            // run.
            if ((dirtyFlags & 0x61L) != 0) {

                    // viewModel != null ? viewModel.firstColor : null
                    android.databinding.ObservableField<java.lang.Integer> viewModelFirstColor = null;
                    if (viewModel != null) {
                        // read viewModel.firstColor
                        viewModelFirstColor = viewModel.getFirstColor();
                    }
                    // Re-registers slot 0 on the current field, which moves the listener off a
                    // replaced view model's field; with a null field the old registration is
                    // dropped.
                    updateRegistration(0, viewModelFirstColor);

                    if (viewModelFirstColor != null) {
                        // read viewModel.firstColor.get()
                        viewModelFirstColorGet = viewModelFirstColor.get();
                    }
            }
            // Slot 1 sends secondColor changes to bit 0x2.
            if ((dirtyFlags & 0x62L) != 0) {

                    // viewModel != null ? viewModel.secondColor : null
                    android.databinding.ObservableField<java.lang.Integer> viewModelSecondColor = null;
                    if (viewModel != null) {
                        // read viewModel.secondColor
                        viewModelSecondColor = viewModel.getSecondColor();
                    }
                    updateRegistration(1, viewModelSecondColor);

                    if (viewModelSecondColor != null) {
                        // read viewModel.secondColor.get()
                        viewModelSecondColorGet = viewModelSecondColor.get();
                    }
            }
            // Slot 2 holds fifthColor, so bit 0x4 means a fifthColor change and drives rateText.
            if ((dirtyFlags & 0x64L) != 0) {

                    // viewModel != null ? viewModel.fifthColor : null
                    android.databinding.ObservableField<java.lang.Integer> viewModelFifthColor = null;
                    if (viewModel != null) {
                        // read viewModel.fifthColor
                        viewModelFifthColor = viewModel.getFifthColor();
                    }
                    updateRegistration(2, viewModelFifthColor);

                    if (viewModelFifthColor != null) {
                        // read viewModel.fifthColor.get()
                        viewModelFifthColorGet = viewModelFifthColor.get();
                    }
            }
            // Slot 3 holds thirdColor and maps to bit 0x8, which drives countText.
            if ((dirtyFlags & 0x68L) != 0) {

                    // viewModel != null ? viewModel.thirdColor : null
                    android.databinding.ObservableField<java.lang.Integer> viewModelThirdColor = null;
                    if (viewModel != null) {
                        // read viewModel.thirdColor
                        viewModelThirdColor = viewModel.getThirdColor();
                    }
                    updateRegistration(3, viewModelThirdColor);

                    if (viewModelThirdColor != null) {
                        // read viewModel.thirdColor.get()
                        viewModelThirdColorGet = viewModelThirdColor.get();
                    }
            }
            // Slot 4 holds fourthColor and maps to bit 0x10, which drives totalText.
            if ((dirtyFlags & 0x70L) != 0) {

                    // viewModel != null ? viewModel.fourthColor : null
                    android.databinding.ObservableField<java.lang.Integer> viewModelFourthColor = null;
                    if (viewModel != null) {
                        // read viewModel.fourthColor
                        viewModelFourthColor = viewModel.getFourthColor();
                    }
                    updateRegistration(4, viewModelFourthColor);

                    if (viewModelFourthColor != null) {
                        // read viewModel.fourthColor.get()
                        viewModelFourthColorGet = viewModelFourthColor.get();
                    }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null colour is passed to convertColorToDrawable as 0, which gives a transparent
            // drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.leftDot, android.databinding.adapters.Converters.convertColorToDrawable(viewModelFirstColorGet == null ? 0 : viewModelFirstColorGet));
        }
        // Same conversion as leftDot: a null secondColor becomes 0 before it is turned into a
        // drawable.
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rightDot, android.databinding.adapters.Converters.convertColorToDrawable(viewModelSecondColorGet == null ? 0 : viewModelSecondColorGet));
        }
        // countText gets the size_12 dimension in the first float position and null for the four
        // after it. Unlike the dots, a null thirdColor is passed on as null rather than 0.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mBindingComponent.getRoundBgAdapter().apply(this.countText, this.countText.getResources().getDimension(R.dimen.size_12), (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, viewModelThirdColorGet, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null);
        }
        // totalText receives the same styling, with fourthColor as its color.
        if ((dirtyFlags & 0x70L) != 0) {

            this.mBindingComponent.getRoundBgAdapter().apply(this.totalText, this.totalText.getResources().getDimension(R.dimen.size_12), (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, viewModelFourthColorGet, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null);
        }
        // rateText receives the same styling, with fifthColor as its color; it follows bit 0x4
        // because fifthColor sits in slot 2.
        if ((dirtyFlags & 0x64L) != 0) {

            this.mBindingComponent.getRoundBgAdapter().apply(this.rateText, this.rateText.getResources().getDimension(R.dimen.size_12), (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, viewModelFifthColorGet, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Integer)null, (java.lang.Integer)null, (java.lang.Float)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public StatsBadgeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots match the five color registrations, and six view slots hold the
        // root and its five bound children.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fails early unless the binding component supplies the RoundBgAdapter that the three text
        // views need.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.rootLayout.setTag(null);
        this.leftDot = (android.view.View) bindings[1];
        this.leftDot.setTag(null);
        this.rightDot = (android.view.View) bindings[2];
        this.rightDot.setTag(null);
        this.countText = (android.widget.TextView) bindings[3];
        this.countText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[4];
        this.totalText.setTag(null);
        this.rateText = (android.widget.TextView) bindings[5];
        this.rateText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x40 instead of ORing it; 0x40 is in every mask, so the next pass
                // recolors all five views and re-registers all five fields.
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
        // Only variable id 19 is accepted; any other id returns false, and a non-null object of
        // another type fails the cast.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel viewModel) {
        // The field is written outside the lock; executeBindings reads it once per pass.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of variable 19, then schedules the pass in which bit 0x20 matches
        // every mask.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 2 is fifthColor and 3 is
        // thirdColor. Any unknown slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirstColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelFifthColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelThirdColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelFourthColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirstColor(android.databinding.ObservableField<java.lang.Integer> ViewModelFirstColor, int fieldId) {
        // fieldId 0 is the whole-object notification sent by ObservableField.set; other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondColor(android.databinding.ObservableField<java.lang.Integer> ViewModelSecondColor, int fieldId) {
        // secondColor maps to 0x2, which redraws rightDot.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFifthColor(android.databinding.ObservableField<java.lang.Integer> ViewModelFifthColor, int fieldId) {
        // fifthColor maps to 0x4, which restyles rateText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdColor(android.databinding.ObservableField<java.lang.Integer> ViewModelThirdColor, int fieldId) {
        // thirdColor maps to 0x8, which restyles countText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFourthColor(android.databinding.ObservableField<java.lang.Integer> ViewModelFourthColor, int fieldId) {
        // fourthColor maps to 0x10, which restyles totalText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
