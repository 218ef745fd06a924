/*
 * Binds a progress-page layout to a PageProgressVM. The layout is a LinearLayout holding an icon
 * ImageView, a title TextView, a FlexboxLayout and two TextViews (action and subtitle), and the
 * view model exposes eleven ObservableField properties that each drive one view property. Every
 * field has its own dirty bit, 0x1 to 0x400 in local-field order 0 to 10, plus 0x800 for a new
 * view model and 0x1000 for a full rebind. onFieldChange sets the matching bit, and
 * executeBindings re-reads and re-registers only the fields whose own bit or a shared bit is set,
 * then writes the values to the views. Clicks on the action and subtitle views come back through
 * _internalCallbackOnClick, which invokes the view model's primaryAction or secondaryAction
 * function.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.fragment.PageProgressVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implementing OnClickListener.Listener lets the two click listeners created in the constructor
 * call back into this binding with their source id.
 */
public class PageProgressBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout tagsLayout;
    @NonNull
    private final android.widget.TextView actionView;
    @NonNull
    private final android.widget.TextView subtitleView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.PageProgressVM mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PageProgressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of local observable slots, matching localFieldId 0 to 10 in
        // onFieldChange and the indices passed to updateRegistration.
        super(bindingComponent, root, 11);
        // Six slots: the root plus five child views, at indices 0 to 5 in the order they are
        // assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Throws during construction if no DataBindingComponent was supplied, because
        // executeBindings calls getStringWeaverAdapter and getRoundBgAdapter on mBindingComponent.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, leaving the tag
        // free for other uses.
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.tagsLayout = (com.google.android.flexbox.FlexboxLayout) bindings[3];
        this.tagsLayout.setTag(null);
        this.actionView = (android.widget.TextView) bindings[4];
        this.actionView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Must come after the listeners are built, because the full-rebind pass is what attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1000 is set, but every mask tested in executeBindings includes 0x1000, so
                // this one bit refreshes every view and re-registers all eleven fields.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only variable accepted; other ids return false and leave the binding
        // untouched.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.PageProgressVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.PageProgressVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every per-field mask (each has the form 0x18xx), so a new view
            // model causes all eleven fields to be read again and their registrations to move to
            // the new model's field objects.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateRegistration in executeBindings. For
        // example, slot 3 is the title field, and a change there sets bit 0x8, which only mask
        // 0x1808 tests.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressText((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelProgressEntire((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSecondaryVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelSecondaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelButtonVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelPrimaryColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelAnimation((android.databinding.ObservableField<android.view.animation.Animation>) object, fieldId);
        }
        // An unknown slot returns false, which tells the base class that no rebind is needed.
        return false;
    }
    private boolean onChangeViewModelProgress(android.databinding.ObservableField<java.lang.Integer> ViewModelProgress, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty; returning true makes the
        // base class schedule a rebind, and any other property id is ignored.
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 selects the block that re-reads progressText and the block that passes it to
     * setTextRes on subtitleView.
     */
    private boolean onChangeViewModelProgressText(android.databinding.ObservableField<java.lang.Integer> ViewModelProgressText, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the rounded background of subtitleView.
     */
    private boolean onChangeViewModelProgressEntire(android.databinding.ObservableField<java.lang.Integer> ViewModelProgressEntire, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the icon drawable; the icon's animation has its own bit 0x400.
     */
    private boolean onChangeViewModelIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes only actionView's text.
     */
    private boolean onChangeViewModelButtonText(android.databinding.ObservableField<java.lang.String> ViewModelButtonText, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 maps to subtitleView's visibility.
     */
    private boolean onChangeViewModelSecondaryVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelSecondaryVisibility, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(android.databinding.ObservableField<java.lang.String> ViewModelSecondaryText, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 maps to actionView's visibility.
     */
    private boolean onChangeViewModelButtonVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelButtonVisibility, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 selects the block that passes primaryColor to the StringWeaverAdapter for
     * actionView.
     */
    private boolean onChangeViewModelPrimaryColor(android.databinding.ObservableField<java.lang.Integer> ViewModelPrimaryColor, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAnimation(android.databinding.ObservableField<android.view.animation.Animation> ViewModelAnimation, int fieldId) {
        // Highest field bit 0x400; together with 0x800 and 0x1000 it forms mask 0x1c00 in
        // executeBindings.
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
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
            // Takes a snapshot of the flags and clears them under the lock, so a field change that
            // arrives during this pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable mViewModel
        PageProgressVM viewModel = mViewModel;
        String viewModelSecondaryTextGet;
        Animation viewModelAnimationGet;
        String viewModelTitleGet;
        Drawable viewModelIconGet;
        String viewModelButtonTextGet;
        Integer viewModelProgressGet;
        int viewModelSecondaryVisibilityGet;
        int viewModelProgressTextGet;
        int viewModelButtonVisibilityGet;
        int viewModelPrimaryColorGet;
        Integer viewModelProgressEntireGet;

        // 0x1fff covers all 13 bits. When none is set, no later block runs either, so the defaults
        // in the else branch are never written to a view.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Mask 0x1801 is the field's own bit 0x1 plus the view-model and full-rebind bits. For
            // example, a progress change leaves the flags at 0x1: 0x1 & 0x1801 is nonzero, so
            // progress is re-read, while 0x1 & 0x1802 is zero, so progressText is skipped.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read mViewModel.progress
                ObservableField<Integer> viewModelProgress = viewModel != null ? viewModel.getProgress() : null;
                // updateRegistration moves the slot-0 listener to the current field object, so
                // later sets on it reach onFieldChange case 0; when the view model is null the
                // field is null and no field is observed in that slot.
                updateRegistration(0, viewModelProgress);
                viewModelProgressGet = viewModelProgress != null ? viewModelProgress.get() : null;
            } else {
                viewModelProgressGet = null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read mViewModel.progressText
                ObservableField<Integer> viewModelProgressText = viewModel != null ? viewModel.getProgressText() : null;
                updateRegistration(1, viewModelProgressText);
                // safeUnbox turns a missing value into 0, so a null view model or an empty field
                // passes 0 to setTextRes.
                viewModelProgressTextGet = ViewDataBinding.safeUnbox(viewModelProgressText != null ? viewModelProgressText.get() : null);
            } else {
                viewModelProgressTextGet = 0;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read mViewModel.progressEntire
                ObservableField<Integer> viewModelProgressEntire = viewModel != null ? viewModel.getProgressEntire() : null;
                updateRegistration(2, viewModelProgressEntire);
                // Stays boxed because setRoundBackground takes an Integer, so null is passed
                // through as is rather than becoming 0.
                viewModelProgressEntireGet = viewModelProgressEntire != null ? viewModelProgressEntire.get() : null;
            } else {
                viewModelProgressEntireGet = null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read mViewModel.title
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(3, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                viewModelTitleGet = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read mViewModel.icon
                ObservableField<Drawable> viewModelIcon = viewModel != null ? viewModel.getIcon() : null;
                updateRegistration(4, viewModelIcon);
                // A null field or null value yields a null drawable, which is then set on
                // iconView.
                viewModelIconGet = viewModelIcon != null ? viewModelIcon.get() : null;
            } else {
                viewModelIconGet = null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read mViewModel.buttonText
                ObservableField<String> viewModelButtonText = viewModel != null ? viewModel.getButtonText() : null;
                updateRegistration(5, viewModelButtonText);
                viewModelButtonTextGet = viewModelButtonText != null ? viewModelButtonText.get() : null;
            } else {
                viewModelButtonTextGet = null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // read mViewModel.secondaryVisibility
                ObservableField<Integer> viewModelSecondaryVisibility = viewModel != null ? viewModel.getSecondaryVisibility() : null;
                updateRegistration(6, viewModelSecondaryVisibility);
                // A null value unboxes to 0, which is View.VISIBLE, so the subtitle shows when the
                // field is missing.
                viewModelSecondaryVisibilityGet = ViewDataBinding.safeUnbox(viewModelSecondaryVisibility != null ? viewModelSecondaryVisibility.get() : null);
            } else {
                viewModelSecondaryVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read mViewModel.secondaryText
                ObservableField<String> viewModelSecondaryText = viewModel != null ? viewModel.getSecondaryText() : null;
                updateRegistration(7, viewModelSecondaryText);
                viewModelSecondaryTextGet = viewModelSecondaryText != null ? viewModelSecondaryText.get() : null;
            } else {
                viewModelSecondaryTextGet = null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // read mViewModel.buttonVisibility
                ObservableField<Integer> viewModelButtonVisibility = viewModel != null ? viewModel.getButtonVisibility() : null;
                updateRegistration(8, viewModelButtonVisibility);
                // Same rule for the action view: a missing value unboxes to 0 (View.VISIBLE).
                viewModelButtonVisibilityGet = ViewDataBinding.safeUnbox(viewModelButtonVisibility != null ? viewModelButtonVisibility.get() : null);
            } else {
                viewModelButtonVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read mViewModel.primaryColor
                ObservableField<Integer> viewModelPrimaryColor = viewModel != null ? viewModel.getPrimaryColor() : null;
                updateRegistration(9, viewModelPrimaryColor);
                // Unboxed to int because setTextRes takes a primitive; null becomes 0.
                viewModelPrimaryColorGet = ViewDataBinding.safeUnbox(viewModelPrimaryColor != null ? viewModelPrimaryColor.get() : null);
            } else {
                viewModelPrimaryColorGet = 0;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read mViewModel.animation
                ObservableField<Animation> viewModelAnimation = viewModel != null ? viewModel.getAnimation() : null;
                updateRegistration(10, viewModelAnimation);
                // Null is passed through to setAnimation when the field or its value is missing.
                viewModelAnimationGet = viewModelAnimation != null ? viewModelAnimation.get() : null;
            } else {
                viewModelAnimationGet = null;
            }
        } else {
            // These defaults exist only so that every local is definitely assigned; they are never
            // written to a view.
            viewModelSecondaryTextGet = null;
            viewModelAnimationGet = null;
            viewModelProgressEntireGet = null;
            viewModelTitleGet = null;
            viewModelIconGet = null;
            viewModelButtonTextGet = null;
            viewModelProgressGet = null;
            viewModelSecondaryVisibilityGet = 0;
            viewModelProgressTextGet = 0;
            viewModelButtonVisibilityGet = 0;
            viewModelPrimaryColorGet = 0;
        }
        // Runs only on a full rebind: the layout options and click listeners are applied once, not
        // on every field change.
        if ((dirtyFlags & 0x1000L) != 0) {
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setLayoutOptions(this.rootLayout, java.lang.Boolean.valueOf(true), (java.lang.Boolean) null);
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setLayoutOptions(this.tagsLayout, java.lang.Boolean.valueOf(true), (java.lang.Boolean) null);
            this.actionView.setOnClickListener(mCallback1);
            this.subtitleView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // Mask 0x1c00 is the animation bit with the shared bits; the icon's drawable is set
            // separately under 0x1810.
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setAnimation(this.iconView, viewModelAnimationGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelIconGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // The primaryColor value goes to setTextRes on actionView, exactly as read and with
            // null already turned into 0.
            this.mBindingComponent.getStringWeaverAdapter().setTextRes(this.actionView, viewModelPrimaryColorGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            this.actionView.setVisibility(viewModelButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.actionView, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The second argument is the R.dimen.min_corner dimension in pixels, and progress is
            // the only other non-null argument, given in seventh position; a null progress is
            // passed as null.
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.actionView, this.actionView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null, (Float) null, (Float) null, viewModelProgressGet, (Integer) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Integer) null, (Integer) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Integer) null, (Integer) null, (Float) null);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // progressText feeds setTextRes on subtitleView; it is re-read under its own bit 0x2.
            this.mBindingComponent.getStringWeaverAdapter().setTextRes(this.subtitleView, viewModelProgressTextGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.subtitleView.setVisibility(viewModelSecondaryVisibilityGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // Same call as for actionView, but with progressEntire in the seventh position, for
            // subtitleView.
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.subtitleView, this.subtitleView.getResources().getDimension(R.dimen.min_corner), (Float) null, (Float) null, (Float) null, (Float) null, viewModelProgressEntireGet, (Integer) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Integer) null, (Integer) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Float) null, (Integer) null, (Integer) null, (Float) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from mCallback1 on actionView and 2 from mCallback2 on subtitleView.
        // mViewModel is read when the click happens, so the latest view model handles it; a null
        // view model or a null action makes the click a no-op.
        switch (sourceId) {
            case 1: {
                PageProgressVM viewModel = mViewModel;
                if (viewModel != null) {
                    Function0<Unit> viewModelPrimaryAction = viewModel.getPrimaryAction();
                    if (viewModelPrimaryAction != null) {
                        viewModelPrimaryAction.invoke();
                    }
                }
                break;
            }
            case 2: {
                PageProgressVM viewModel = mViewModel;
                if (viewModel != null) {
                    Function0<Unit> viewModelSecondaryAction = viewModel.getSecondaryAction();
                    if (viewModelSecondaryAction != null) {
                        viewModelSecondaryAction.invoke();
                    }
                }
                break;
            }
            // No other listener ids are created, so any other id is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
