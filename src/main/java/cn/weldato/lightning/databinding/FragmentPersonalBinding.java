/*
 * Binds the personal-page layout to a PersonalViewModel. Twelve observable values drive six badges
 * on VerticalIconTextViews, the visibility of five views and the nickname text, and twelve click
 * listeners send taps back to the view model. Each observable, the view model itself and a full
 * invalidation each own one bit in mDirtyFlags. Change callbacks and setViewModel set bits under a
 * lock, and executeBindings takes and clears them, then re-reads and updates only the views whose
 * bits are set. Work that needs only resources, such as round backgrounds and click wiring, runs
 * only when bit 0x4000 is set. The included toolbar binding receives the view model's header item
 * and is executed at the end of each pass.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.VerticalIconTextView;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.common.TitleBarVM;
import cn.weldato.lightning.viewmodel.fragment.PersonalViewModel;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Implements OnClickListener.Listener so that each OnClickListener built with a numeric source id
 * can call back into _internalCallbackOnClick with that id.
 */
public class FragmentPersonalBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 27 is the total number of binding slots, indices 0 to 26, that mapBindings fills in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The toolbar include sits under the view at index 0, which the constructor stores as
        // llContainer, and its binding lands in slot 25.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{25}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The placeholder is found by its id rather than by a binding tag and goes to slot 26.
        sViewsWithIds.put(R.id.v_placeHolder, 26);
    }

    /**
     * Public, like toolbarBinding, cardView and placeHolder, so callers can reach it. The private
     * views are assigned in the constructor and then used only in executeBindings.
     */
    @NonNull
    public final FlexboxLayout flexLayout;
    @NonNull
    private final LinearLayout llContainer;
    @NonNull
    private final VerticalIconTextView vitFollow;
    @NonNull
    private final VerticalIconTextView vitMessage;
    @NonNull
    private final LinearLayout llFollow;
    @NonNull
    private final ImageView ivFollowBg;
    @NonNull
    private final TextView tvFollowCount;
    @NonNull
    private final LinearLayout llFans;
    @NonNull
    private final ImageView ivFansBg;
    @NonNull
    private final TextView tvFansCount;
    @NonNull
    private final LinearLayout llLikes;
    @NonNull
    private final ImageView ivLikesBg;
    @NonNull
    private final ImageView ivAvatarBg;
    @NonNull
    private final TextView tvLikesCount;
    @NonNull
    private final ImageView ivWalletBg;
    @NonNull
    private final TextView tvWalletCount;
    @NonNull
    private final ImageView ivCoinBg;
    @NonNull
    private final TextView tvCoinCount;
    @NonNull
    private final TextView tvNickname;
    @NonNull
    private final VerticalIconTextView vitEdit;
    @NonNull
    private final VerticalIconTextView vitSign;
    @NonNull
    private final VerticalIconTextView vitShare;
    @NonNull
    private final FlexboxLayout flexTags;
    @NonNull
    private final VerticalIconTextView vitSettings;
    /**
     * Binding of the included toolbar layout. It is invalidated, checked for pending work and
     * executed together with this binding.
     */
    @Nullable
    public final ToolbarStubsBinding toolbarBinding;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View placeHolder;
    /**
     * One listener for each source id from 1 to 12. Each one calls _internalCallbackOnClick with
     * its id, and that id selects the view model method to run.
     */
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener6;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener12;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener10;
    @Nullable
    private final View.OnClickListener clickListener9;
    @Nullable
    private final View.OnClickListener clickListener11;
    @Nullable
    private final View.OnClickListener clickListener7;
    @Nullable
    private final View.OnClickListener clickListener8;
    /**
     * Set through setViewModel or setVariable and may be null. With null, every observable binding
     * falls back to its default and taps do nothing.
     */
    @Nullable
    private PersonalViewModel viewModel;
    // each bit marks an observable or variable whose views need rebinding
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated views into the 27 slots, assigns each slot to its field, clears binding
     * tags and creates the click listeners. It then invalidates everything so that the first pass
     * applies all bindings.
     */
    public FragmentPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of observable slots this binding may register, local field ids 0 to 12,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 13);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        // Fails at construction when no binding component was supplied, because every adapter used
        // in executeBindings is fetched from mBindingComponent.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.flexLayout = (FlexboxLayout) bindings[4];
        // Clearing the tag removes the marker the layout used to locate this view. The same is
        // done for every view found by tag.
        this.flexLayout.setTag(null);
        this.toolbarBinding = (ToolbarStubsBinding) bindings[25];
        // Registers the toolbar binding as a child of this binding, so its rebind requests go
        // through this one.
        setContainedBinding(this.toolbarBinding);
        this.llContainer = (LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.vitFollow = (VerticalIconTextView) bindings[10];
        this.vitFollow.setTag(null);
        this.vitMessage = (VerticalIconTextView) bindings[11];
        this.vitMessage.setTag(null);
        this.llFollow = (LinearLayout) bindings[12];
        this.llFollow.setTag(null);
        this.ivFollowBg = (ImageView) bindings[13];
        this.ivFollowBg.setTag(null);
        this.tvFollowCount = (TextView) bindings[14];
        this.tvFollowCount.setTag(null);
        this.llFans = (LinearLayout) bindings[15];
        this.llFans.setTag(null);
        this.ivFansBg = (ImageView) bindings[16];
        this.ivFansBg.setTag(null);
        this.tvFansCount = (TextView) bindings[17];
        this.tvFansCount.setTag(null);
        this.llLikes = (LinearLayout) bindings[18];
        this.llLikes.setTag(null);
        this.ivLikesBg = (ImageView) bindings[19];
        this.ivLikesBg.setTag(null);
        this.ivAvatarBg = (ImageView) bindings[2];
        this.ivAvatarBg.setTag(null);
        this.tvLikesCount = (TextView) bindings[20];
        this.tvLikesCount.setTag(null);
        this.ivWalletBg = (ImageView) bindings[21];
        this.ivWalletBg.setTag(null);
        this.tvWalletCount = (TextView) bindings[22];
        this.tvWalletCount.setTag(null);
        this.ivCoinBg = (ImageView) bindings[23];
        this.ivCoinBg.setTag(null);
        this.tvCoinCount = (TextView) bindings[24];
        this.tvCoinCount.setTag(null);
        this.tvNickname = (TextView) bindings[3];
        this.tvNickname.setTag(null);
        this.vitEdit = (VerticalIconTextView) bindings[5];
        this.vitEdit.setTag(null);
        this.vitSign = (VerticalIconTextView) bindings[6];
        this.vitSign.setTag(null);
        this.vitShare = (VerticalIconTextView) bindings[7];
        this.vitShare.setTag(null);
        this.flexTags = (FlexboxLayout) bindings[8];
        this.flexTags.setTag(null);
        this.vitSettings = (VerticalIconTextView) bindings[9];
        this.vitSettings.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        // The placeholder gets no tag clearing, since it was found by id and not by tag.
        this.placeHolder = (View) bindings[26];
        // Tags the root view with this binding so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // Source ids map to views as follows: 1 cardView, 2 flexLayout, 3 vitEdit, 4 vitSign, 5
        // vitShare, 6 flexTags, 7 vitSettings, 8 vitFollow, 9 vitMessage, 10 llFollow, 11 llFans
        // and 12 llLikes. The views are wired in executeBindings.
        this.clickListener5 = new OnClickListener(this, 5);
        this.clickListener6 = new OnClickListener(this, 6);
        this.clickListener3 = new OnClickListener(this, 3);
        this.clickListener4 = new OnClickListener(this, 4);
        this.clickListener2 = new OnClickListener(this, 2);
        this.clickListener12 = new OnClickListener(this, 12);
        this.clickListener1 = new OnClickListener(this, 1);
        this.clickListener10 = new OnClickListener(this, 10);
        this.clickListener9 = new OnClickListener(this, 9);
        this.clickListener11 = new OnClickListener(this, 11);
        this.clickListener7 = new OnClickListener(this, 7);
        this.clickListener8 = new OnClickListener(this, 8);
        // Must come last, after every field is assigned, because it marks bit 0x4000 and requests
        // a rebind that touches those views.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4000 rather than every bit. Every mask tested in executeBindings includes
     * 0x4000, so this still rewires the listeners, re-reads every observable and refreshes all
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so the whole flag word is replaced, including the initial
            // -1.
            mDirtyFlags = 0x4000L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set or if the toolbar binding still has
     * work. The toolbar check runs after this binding's lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 26, the same id setViewModel passes to notifyPropertyChanged.
     * Passing any other object type for it makes the cast throw ClassCastException. Other ids
     * return false, telling the caller that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((PersonalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x2000, which every observable mask includes. The next
     * pass therefore re-reads all twelve observables from the new model and moves their
     * registrations. With null, each slot is unregistered and the views get default values.
     */
    public void setViewModel(@Nullable PersonalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies this binding's own property listeners that property 26 changed before it
        // schedules the rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner to the included toolbar binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable fires. The local field id, 0 to 12, is the slot that was
     * passed to updateRegistration, and the handler it selects sets bit 1 shifted left by that id;
     * for example, slot 5 sets 0x20. Unknown ids return false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBoolean1((ObservableBoolean) object, fieldId);
            case 1:
                // Slot 1 is registered only with the ObservableField<String> returned by
                // getIncomesTotal, which is what this cast relies on.
                return onChangeString2((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBoolean4((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeBoolean8((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeBoolean16((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeString32((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeBoolean64((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeString128((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeString256((ObservableField<String>) object, fieldId);
            case 9:
                // Slot 9 sets bit 0x200, the only bit that the 0x7dff mask in executeBindings
                // leaves out. A change to the toolbar alone therefore skips reading the view
                // model.
                return onChangeToolbarBinding((ToolbarStubsBinding) object, fieldId);
            case 10:
                return onChangeBoolean1024((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeInt2048((ObservableInt) object, fieldId);
            case 12:
                return onChangeInt4096((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler has this shape. Only a BR._all notification, the id that a plain
     * ObservableBoolean, ObservableInt or ObservableField sends when set, marks the bit and
     * returns true so the base class schedules a rebind. Other field ids are ignored.
     */
    private boolean onChangeBoolean1(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // The lock pairs with the take-and-clear in executeBindings. A bit set after that
                // step stays in mDirtyFlags for the next pass instead of being wiped.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString2(ObservableField<String> String, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean4(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean8(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean16(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString32(ObservableField<String> String, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean64(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString128(ObservableField<String> String, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeString256(ObservableField<String> String, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the other handlers, but for the included toolbar binding as a whole.
     */
    private boolean onChangeToolbarBinding(ToolbarStubsBinding ToolbarBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoolean1024(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInt2048(ObservableInt Int, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInt4096(ObservableInt Int, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits, reads only the observables whose own bit or bit 0x2000 or
     * 0x4000 is set, and registers them for later changes. It then pushes the values into the
     * views under the same masks. The locals start as false, null or 0 and keep those values when
     * the model or an observable is null; 0 equals View.VISIBLE, so a missing visibility value
     * shows the view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the snapshot and resets the flags in one locked step. Bits set by callbacks
            // after this point survive in mDirtyFlags and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass uses the same model instance.
        final PersonalViewModel viewModel = this.viewModel;
        int approvalVisibility = 0;
        TitleBarVM headerItem = null;
        int expenseVisibility = 0;
        int incomesTotalVisibility = 0;
        int lendsTotalVisibility = 0;
        boolean hasPaid = false;
        int tripsTotalVisibility = 0;
        boolean hasLoan = false;
        boolean hasPayable = false;
        String invoicesTotal = null;
        boolean hasPending = false;
        boolean hasApproving = false;
        boolean hasConfirming = false;

        // 0x7dff covers slots 0 to 8 and 10 to 12 plus 0x2000 and 0x4000. It leaves out only the
        // toolbar bit 0x200, so a pass caused only by the toolbar reads nothing from the view
        // model.
        if ((dirtyFlags & 0x7dffL) != 0) {
            // Each block tests its own bit plus 0x2000 and 0x4000. Here 0x6001 means that
            // hasPayable changed, the view model was replaced or everything was invalidated.
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableBoolean hasPayable1 = null;
                if (viewModel != null) {
                    hasPayable1 = viewModel.getHasPayable();
                }
                // Registering the current observable, or null, replaces whatever slot 0 watched
                // before. An observable that was swapped out or removed stops causing rebinds
                // here.
                updateRegistration(0, hasPayable1);
                if (hasPayable1 != null) {
                    hasPayable = hasPayable1.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableField<String> incomesTotal = null;
                if (viewModel != null) {
                    incomesTotal = viewModel.getIncomesTotal();
                }
                updateRegistration(1, incomesTotal);
                // TextUtils.equals treats null as unequal to "0". A value of exactly "0" gives
                // GONE, while "12", an empty string, a null field or a missing model gives
                // VISIBLE.
                boolean incomesTotalIsZero = TextUtils.equals(incomesTotal != null ? incomesTotal.get() : null, "0");
                if ((dirtyFlags & 0x6002L) != 0) {
                    if (incomesTotalIsZero) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                incomesTotalVisibility = incomesTotalIsZero ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                ObservableBoolean hasPending1 = null;
                if (viewModel != null) {
                    hasPending1 = viewModel.getHasPending();
                }
                updateRegistration(2, hasPending1);
                if (hasPending1 != null) {
                    hasPending = hasPending1.get();
                }
            }
            // Each block reads one observable independently under its own slot and bit, so the
            // order of the blocks does not change the result.
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableBoolean hasLoan1 = null;
                if (viewModel != null) {
                    hasLoan1 = viewModel.getHasLoan();
                }
                updateRegistration(3, hasLoan1);
                if (hasLoan1 != null) {
                    hasLoan = hasLoan1.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                ObservableBoolean hasApproving1 = null;
                if (viewModel != null) {
                    hasApproving1 = viewModel.getHasApproving();
                }
                updateRegistration(4, hasApproving1);
                if (hasApproving1 != null) {
                    hasApproving = hasApproving1.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                ObservableField<String> lendsTotal = null;
                if (viewModel != null) {
                    lendsTotal = viewModel.getLendsTotal();
                }
                updateRegistration(5, lendsTotal);
                // lendsTotal follows the same rule: exactly "0" hides tvLikesCount, and any other
                // value shows it.
                boolean lendsTotalIsZero = TextUtils.equals(lendsTotal != null ? lendsTotal.get() : null, "0");
                if ((dirtyFlags & 0x6020L) != 0) {
                    if (lendsTotalIsZero) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                lendsTotalVisibility = lendsTotalIsZero ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableBoolean hasPaid1 = null;
                if (viewModel != null) {
                    hasPaid1 = viewModel.getHasPaid();
                }
                updateRegistration(6, hasPaid1);
                if (hasPaid1 != null) {
                    hasPaid = hasPaid1.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                ObservableField<String> tripsTotal = null;
                if (viewModel != null) {
                    tripsTotal = viewModel.getTripsTotal();
                }
                updateRegistration(7, tripsTotal);
                // tripsTotal drives tvFansCount the same way: "0" gives GONE, and anything else,
                // null included, gives VISIBLE.
                boolean tripsTotalIsZero = TextUtils.equals(tripsTotal != null ? tripsTotal.get() : null, "0");
                tripsTotalVisibility = tripsTotalIsZero ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x6080L) != 0) {
                    if (tripsTotalIsZero) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableField<String> invoicesTotal1 = null;
                if (viewModel != null) {
                    invoicesTotal1 = viewModel.getInvoicesTotal();
                }
                // invoicesTotal is passed through unchanged, possibly null, as the nickname text.
                updateRegistration(8, invoicesTotal1);
                if (invoicesTotal1 != null) {
                    invoicesTotal = invoicesTotal1.get();
                }
            }
            // The header item is read once and is not registered. It is refreshed only when the
            // view model is replaced or everything is invalidated, and it stays null without a
            // model.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                headerItem = viewModel.getHeaderItem();
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableBoolean hasConfirming1 = null;
                if (viewModel != null) {
                    hasConfirming1 = viewModel.getHasConfirming();
                }
                // hasConfirming uses slot 10 and bit 0x400, because slot 9 and bit 0x200 belong to
                // the toolbar.
                updateRegistration(10, hasConfirming1);
                if (hasConfirming1 != null) {
                    hasConfirming = hasConfirming1.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                ObservableInt approvalVisibility1 = null;
                if (viewModel != null) {
                    approvalVisibility1 = viewModel.getApprovalVisibility();
                }
                // approvalVisibility is a visibility constant that is applied to llLikes as it is.
                // Without a model or an observable it stays 0, which is View.VISIBLE.
                updateRegistration(11, approvalVisibility1);
                if (approvalVisibility1 != null) {
                    approvalVisibility = approvalVisibility1.get();
                }
            }
            // 0x7000 is bit 0x1000 for expenseVisibility plus 0x2000 and 0x4000, the same pattern
            // as the other masks.
            if ((dirtyFlags & 0x7000L) != 0) {
                ObservableInt expenseVisibility1 = null;
                if (viewModel != null) {
                    expenseVisibility1 = viewModel.getExpenseVisibility();
                }
                updateRegistration(12, expenseVisibility1);
                if (expenseVisibility1 != null) {
                    expenseVisibility = expenseVisibility1.get();
                }
            }
        }
        // Listeners and round backgrounds do not depend on the model, so they run only after
        // invalidateAll. That happens at construction and at any later call to invalidateAll.
        if ((dirtyFlags & 0x4000L) != 0) {
            // Each view is paired with the listener whose source id picks its action in
            // _internalCallbackOnClick. For example, flexLayout gets id 2, which runs
            // openExpenseAll.
            this.flexLayout.setOnClickListener(this.clickListener2);
            this.vitFollow.setOnClickListener(this.clickListener8);
            this.vitMessage.setOnClickListener(this.clickListener9);
            this.llFollow.setOnClickListener(this.clickListener10);
            // setRoundBg takes a long positional list with null in every unused slot. In these
            // calls the second and ninth slots hold dimensions and the seventh and eighth hold
            // colors. All sizes and colors are resolved from each view's own resources.
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.ivFollowBg, this.ivFollowBg.getResources().getDimension(R.dimen.size_20), null, null, null, null, getColorFromResource(this.ivFollowBg, R.color.colorAccentGreenAlpha10), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            // The same kind of call, split into locals. Here the second slot is null for
            // tvFollowCount, whereas the other count labels pass size_10 there.
            RoundBgAdapter followCountAdapter = this.mBindingComponent.getRoundBgAdapter();
            TextView followCountView = this.tvFollowCount;
            Integer followCountFillColor = getColorFromResource(this.tvFollowCount, R.color.colorAccentYellowShallow);
            Integer followCountStrokeColor = getColorFromResource(this.tvFollowCount, R.color.colorAccentYellow);
            followCountAdapter.setRoundBg(followCountView, null, null, null, null, null, followCountFillColor, followCountStrokeColor, this.tvFollowCount.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.llFans.setOnClickListener(this.clickListener11);
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.ivFansBg, null, null, null, null, null, getColorFromResource(this.ivFansBg, R.color.colorAccentBlueAlpha10), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            // The fans count label gets size_10 in slot two, a pair of colors and margin_2 in slot
            // nine. The likes, wallet and coin count labels repeat this shape.
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.tvFansCount, this.tvFansCount.getResources().getDimension(R.dimen.size_10), null, null, null, null, getColorFromResource(this.tvFansCount, R.color.colorAccentYellowShallow), getColorFromResource(this.tvFansCount, R.color.colorAccentYellow), this.tvFansCount.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.llLikes.setOnClickListener(this.clickListener12);
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.ivLikesBg, null, null, null, null, null, getColorFromResource(this.ivLikesBg, R.color.colorAccentRedAlpha10), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.ivAvatarBg, null, null, null, null, null, getColorFromResource(this.ivAvatarBg, R.color.colorPrimaryShallow15), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.tvLikesCount, this.tvLikesCount.getResources().getDimension(R.dimen.size_10), null, null, null, null, getColorFromResource(this.tvLikesCount, R.color.colorAccentYellowShallow), getColorFromResource(this.tvLikesCount, R.color.colorAccentYellow), this.tvLikesCount.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            // The wallet and coin backgrounds use size_20 with margin_8 in slot nine. The follow,
            // fans, likes and avatar backgrounds pass only a color in slot seven, plus size_20 for
            // follow.
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.ivWalletBg, this.ivWalletBg.getResources().getDimension(R.dimen.size_20), null, null, null, null, getColorFromResource(this.ivWalletBg, R.color.colorAccentOrangeAlpha10), getColorFromResource(this.ivWalletBg, R.color.colorAccentOrange), this.ivWalletBg.getResources().getDimension(R.dimen.margin_8), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.tvWalletCount, this.tvWalletCount.getResources().getDimension(R.dimen.size_10), null, null, null, null, getColorFromResource(this.tvWalletCount, R.color.colorAccentYellowShallow), getColorFromResource(this.tvWalletCount, R.color.colorAccentYellow), this.tvWalletCount.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.ivCoinBg, this.ivCoinBg.getResources().getDimension(R.dimen.size_20), null, null, null, null, getColorFromResource(this.ivCoinBg, R.color.colorAccentGreenAlpha10), getColorFromResource(this.ivCoinBg, R.color.colorAccentGreen), this.ivCoinBg.getResources().getDimension(R.dimen.margin_8), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.tvCoinCount, this.tvCoinCount.getResources().getDimension(R.dimen.size_10), null, null, null, null, getColorFromResource(this.tvCoinCount, R.color.colorAccentYellowShallow), getColorFromResource(this.tvCoinCount, R.color.colorAccentYellow), this.tvCoinCount.getResources().getDimension(R.dimen.margin_2), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

            this.vitEdit.setOnClickListener(this.clickListener3);
            this.vitSign.setOnClickListener(this.clickListener4);
            this.vitShare.setOnClickListener(this.clickListener5);
            this.flexTags.setOnClickListener(this.clickListener6);
            this.vitSettings.setOnClickListener(this.clickListener7);
            // cardView gets source id 1, which runs openCommonPage.
            this.cardView.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            // Hands the header item, possibly null, to the included toolbar, whose own bindings
            // run at the end of this method.
            this.toolbarBinding.setViewModel(headerItem);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // Badge flags go through the VerticalIconTextView adapter. hasLoan drives the badge on
            // vitFollow, and a false value, which is also used without a model, is passed as
            // Boolean.FALSE.
            mBindingComponent.getVerticalIconTextViewAdapter().setShowBadge(this.vitFollow, Boolean.valueOf(hasLoan));
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            mBindingComponent.getVerticalIconTextViewAdapter().setShowBadge(this.vitMessage, Boolean.valueOf(hasPaid));
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // The visibility derived from incomesTotal applies to tvFollowCount.
            this.tvFollowCount.setVisibility(incomesTotalVisibility);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // The visibility of llFans comes straight from expenseVisibility.
            this.llFans.setVisibility(expenseVisibility);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.tvFansCount.setVisibility(tripsTotalVisibility);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.llLikes.setVisibility(approvalVisibility);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.tvLikesCount.setVisibility(lendsTotalVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // The nickname text comes from invoicesTotal through the weaver adapter, with no text
            // style.
            mBindingComponent.getStringWeaverAdapter().setWeaveText(this.tvNickname, invoicesTotal, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // The remaining badges are hasPending on vitEdit, hasApproving on vitSign,
            // hasConfirming on vitShare and hasPayable on vitSettings. Each one updates only when
            // its own bit, 0x2000 or 0x4000 is set.
            mBindingComponent.getVerticalIconTextViewAdapter().setShowBadge(this.vitEdit, Boolean.valueOf(hasPending));
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            mBindingComponent.getVerticalIconTextViewAdapter().setShowBadge(this.vitSign, Boolean.valueOf(hasApproving));
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            mBindingComponent.getVerticalIconTextViewAdapter().setShowBadge(this.vitShare, Boolean.valueOf(hasConfirming));
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            mBindingComponent.getVerticalIconTextViewAdapter().setShowBadge(this.vitSettings, Boolean.valueOf(hasPayable));
        }
        // Runs the toolbar binding's pending work in this same pass, after its header item was set
        // above, so the new header is applied now.
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Dispatches a tap by source id to one view model method and drops the tap when there is no
     * view model. Ids 1 to 12 match the listeners built in the constructor and attached in
     * executeBindings. For example, a tap on llFans arrives as id 11 and calls openApprovalAll.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Each case reads the field once into a local, so the null check and the call use
                // the same instance.
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openCommonPage();
                }
                break;
            }
            case 2: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openExpenseAll();
                }
                break;
            }
            case 3: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openExpenseUnsubmitted();
                }
                break;
            }
            case 4: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openExpenseApproving();
                }
                break;
            }
            case 5: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openExpensePaid();
                }
                break;
            }
            case 6: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openLoanAll();
                }
                break;
            }
            case 7: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openLoanUnpaid();
                }
                break;
            }
            case 8: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openLoanRepaying();
                }
                break;
            }
            case 9: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openLoanCompleted();
                }
                break;
            }
            case 10: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openTripList();
                }
                break;
            }
            case 11: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openApprovalAll();
                }
                break;
            }
            case 12: {
                PersonalViewModel viewModel = this.viewModel;
                if ((viewModel) != (null)) {
                    viewModel.openRepaymentAll();
                }
                break;
            }
            // No listener built by this binding has any id outside 1 to 12.
            default:
                break;
        }
    }
}
