/*
 * Binds a RoleViewModel to four TextViews inside a LinearLayout: each view is shown or hidden from
 * one boolean observable of the model, and each gets a fixed rounded background. Changes arrive
 * through setViewModel or the four onFieldNChanged callbacks, which only OR a bit into dirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. The bit meanings are listed in the flag mapping block after
 * executeBindings. Every read and write of dirtyFlags happens under the instance lock, so a
 * callback can set bits while a pass runs without losing them.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.others.RoleViewModel;

public class LinearTextBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Both tables are null, so there are no included layouts and no separately looked-up ids, and
     * mapBindings returns all five views purely by position.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    /**
     * Shown only while viewModel.isMe is true, otherwise GONE.
     */
    @NonNull
    private final android.widget.TextView firstText;
    /**
     * Shown only while viewModel.isBlocked is true.
     */
    @NonNull
    private final android.widget.TextView secondText;
    /**
     * Shown only while viewModel.isCreator is true.
     */
    @NonNull
    private final android.widget.TextView thirdText;
    /**
     * Works the other way round from the others: hidden while viewModel.isFollowing is true, shown
     * when it is false or missing.
     */
    @NonNull
    private final android.widget.TextView fourthText;
    // variables
    @Nullable
    private RoleViewModel viewModel;

    // state field
    private long dirtyFlags = -1L;

    public LinearTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, ids 0 to 3, that updateRegistration and
        // onFieldChange use for isCreator, isFollowing, isBlocked and isMe.
        super(bindingComponent, root, 4);
        // Five bindings are expected: index 0 is the root LinearLayout and indices 1 to 4 are the
        // four text views in order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Fails at construction when no binding component was given, since executeBindings later
        // calls getRoundBgAdapter on it.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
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
        // Ties this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Leaves a full pass pending, so the first executeBindings applies the backgrounds and all
        // four visibilities.
        invalidateAll();
    }

    /**
     * Assigning exactly 0x20 is enough for a full pass because 0x20 is part of every mask
     * executeBindings tests; for example 0x20 & 0x31 is 0x20, so isCreator is read, and the 0x20
     * check itself reapplies the rounded backgrounds.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains; executeBindings resets the flags to zero
     * at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 41 is accepted and routed to setViewModel; any other id returns false and
     * changes nothing. A non-null value that is not a RoleViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((RoleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is in all four visibility masks (0x31, 0x32, 0x34, 0x38) but not in 0x20, so a new
     * model re-reads and re-registers every field without reapplying the backgrounds. Null is
     * allowed; the next pass then drops the field registrations and uses false for each value.
     */
    public void setViewModel(@Nullable RoleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that variable 41 changed before the rebind is scheduled.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number executeBindings passed to updateRegistration, which fixes
     * the cast for each case; an unknown slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onField2Changed((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onField3Changed((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) of isCreator is recorded, as bit 0x1; any other fieldId
     * is ignored and returns false.
     */
    private boolean onField0Changed(ObservableField<Boolean> viewModelIsCreator, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for isFollowing, recording bit 0x2.
     */
    private boolean onField1Changed(ObservableField<Boolean> viewModelIsFollowing, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for isBlocked, recording bit 0x4.
     */
    private boolean onField2Changed(ObservableField<Boolean> viewModelIsBlocked, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for isMe, recording bit 0x8.
     */
    private boolean onField3Changed(ObservableField<Boolean> viewModelIsMe, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that lands during
            // this pass sets fresh bits for another pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one model even if setViewModel runs
        // meanwhile.
        RoleViewModel viewModel = this.viewModel;
        int viewModelIsMeViewVISIBLEViewGONE = 0;
        int viewModelIsCreatorViewVISIBLEViewGONE = 0;
        int viewModelIsFollowingViewGONEViewVISIBLE = 0;
        int viewModelIsBlockedViewVISIBLEViewGONE = 0;

        // 0x3f covers bits 0 to 5, the four field bits, the model bit and the full-rebind bit;
        // when none is set no observable is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read viewModel.isCreator
            if ((dirtyFlags & 0x31L) != 0) {
                // With no model the field is null, so the registration for slot 0 is dropped and
                // the value unboxes to false.
                ObservableField<Boolean> viewModelIsCreator = (viewModel != null) ? viewModel.isCreator() : null;

                updateRegistration(0, viewModelIsCreator);
                // safeUnbox turns a null Boolean into false, so a missing model or an empty field
                // hides thirdText.
                boolean viewModelIsCreatorGet = ViewDataBinding.safeUnbox(viewModelIsCreator != null ? viewModelIsCreator.get() : null);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsCreatorGet) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                viewModelIsCreatorViewVISIBLEViewGONE = ((viewModelIsCreatorGet) ? (0) : (8));
            }
            // read viewModel.isFollowing
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Boolean> viewModelIsFollowing = (viewModel != null) ? viewModel.isFollowing() : null;

                // Registering again on each read moves the listener onto the current model's field
                // after the model has been swapped.
                updateRegistration(1, viewModelIsFollowing);
                boolean viewModelIsFollowingGet = ViewDataBinding.safeUnbox(viewModelIsFollowing != null ? viewModelIsFollowing.get() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsFollowingGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The values are reversed here: true gives GONE (8), while false or null gives
                // VISIBLE (0).
                viewModelIsFollowingViewGONEViewVISIBLE = ((viewModelIsFollowingGet) ? (8) : (0));
            }
            // read viewModel.isBlocked
            if ((dirtyFlags & 0x34L) != 0) {
                // Example: only isBlocked changed, so the flags are 0x4; 0x4 & 0x34 is nonzero and
                // this block runs, while 0x4 & 0x31, 0x32 and 0x38 are zero, so the other three
                // fields are neither read nor re-registered.
                ObservableField<Boolean> viewModelIsBlocked = (viewModel != null) ? viewModel.isBlocked() : null;

                updateRegistration(2, viewModelIsBlocked);
                boolean viewModelIsBlockedGet = ViewDataBinding.safeUnbox(viewModelIsBlocked != null ? viewModelIsBlocked.get() : null);
                viewModelIsBlockedViewVISIBLEViewGONE = ((viewModelIsBlockedGet) ? (0) : (8));
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsBlockedGet) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            // read viewModel.isMe
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Boolean> viewModelIsMe = (viewModel != null) ? viewModel.isMe() : null;

                updateRegistration(3, viewModelIsMe);
                boolean viewModelIsMeGet = ViewDataBinding.safeUnbox(viewModelIsMe != null ? viewModelIsMe.get() : null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsMeGet) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                viewModelIsMeViewVISIBLEViewGONE = ((viewModelIsMeGet) ? (0) : (8));
            }
        }
        // Each view update reuses the mask of the read that computed its value, so a view is only
        // touched when its local value was filled in during this pass and not left at its default
        // 0.
        if ((dirtyFlags & 0x38L) != 0) {
            this.firstText.setVisibility(viewModelIsMeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full invalidation applies the backgrounds: each call passes the view's
            // min_corner dimension and one color resource, with every other argument null.
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.firstText, this.firstText.getResources().getDimension(R.dimen.min_corner), null, null, null, null, getColorFromResource(this.firstText, R.color.colorPrimaryShallow15), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.secondText, this.secondText.getResources().getDimension(R.dimen.min_corner), null, null, null, null, getColorFromResource(this.secondText, R.color.colorAccentYellowShallow), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.thirdText, this.thirdText.getResources().getDimension(R.dimen.min_corner), null, null, null, null, getColorFromResource(this.thirdText, R.color.colorAccentBlueAlpha15), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            mBindingComponent.getRoundBgAdapter().setRoundBg(this.fourthText, this.fourthText.getResources().getDimension(R.dimen.min_corner), null, null, null, null, getColorFromResource(this.fourthText, R.color.colorBackground), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.secondText.setVisibility(viewModelIsBlockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.thirdText.setVisibility(viewModelIsCreatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Uses the inverted value computed from isFollowing.
            this.fourthText.setVisibility(viewModelIsFollowingViewGONEViewVISIBLE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isCreator
        flag 1 (0x2L): viewModel.isFollowing
        flag 2 (0x4L): viewModel.isBlocked
        flag 3 (0x8L): viewModel.isMe
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !viewModel.isMe
        flag 7 (0x80L): viewModel.isMe
        flag 8 (0x100L): !viewModel.isFollowing
        flag 9 (0x200L): viewModel.isFollowing
        flag 10 (0x400L): !viewModel.isCreator
        flag 11 (0x800L): viewModel.isCreator
        flag 12 (0x1000L): !viewModel.isBlocked
        flag 13 (0x2000L): viewModel.isBlocked
    flag mapping end*/

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
