/*
 * Fills one reimbursement detail item from a ReimburseDetailItemViewModel: a clickable
 * FlexboxLayout holding a divider and five TextViews. Plain getters are read only when a new view
 * model is set or on a full refresh. The view model's badgeCount ObservableInt is registered as
 * observed field 0, so a change to it alone triggers a rebind through onFieldChange. Text goes
 * through the StringWeaverAdapter, and the amount view's rounded background goes through the
 * RoundBgAdapter; both come from the DataBindingComponent passed in. A click on the root reaches
 * _internalCallbackOnClick through mCallback0, which calls the current view model's onItemClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

public class ReimburseDetailBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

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
    private final com.google.android.flexbox.FlexboxLayout flexboxLayout;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView dateView;
    @NonNull
    private final android.widget.TextView statusView;
    @NonNull
    private final android.widget.TextView amountView;
    @NonNull
    private final android.widget.TextView noteView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    public ReimburseDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable field is watched: the badgeCount registered under id 0 in
        // executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Checks up front that a DataBindingComponent was supplied, because executeBindings
        // fetches every adapter from mBindingComponent.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.flexboxLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.flexboxLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[1];
        this.dividerView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[3];
        this.dateView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[4];
        this.statusView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[5];
        this.amountView.setTag(null);
        this.noteView = (android.widget.TextView) bindings[6];
        this.noteView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        // Sets the full-refresh bit 0x4. On the first bind this also installs the click listener
        // and the amount styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers the once-only work in executeBindings: the click
                // listener, the amount text colour and the rounded background.
                mDirtyFlags = 0x4L;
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
        // 19 is the only accepted variable id. Anything else returns false and leaves the view
        // model untouched.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model. notifyPropertyChanged(19) then tells observers of
            // this binding that the variable changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the badgeCount registered in executeBindings, and no other id is
        // ever registered here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBadgeCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBadgeCount(android.databinding.ObservableInt ViewModelBadgeCount, int fieldId) {
        // ObservableInt.set reports field id 0. Only that whole-value change marks bit 0x1 and
        // returns true to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        java.lang.String viewModelStatusText = null;
        android.databinding.ObservableInt viewModelBadgeCount = null;
        cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel viewModel = mViewModel;
        java.lang.String viewModelAmountText = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        int viewModelBadgeCountInt = 0;

        // Flags: 0x1 badge count, 0x2 new view model, 0x4 full refresh, and mask 0x7 means any
        // change. Example: if only the badge count changes, dirtyFlags is 0x1. The 0x6 block is
        // skipped, only the badge count is re-read and re-registered, and only the divider's
        // visibility is updated.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                        // read viewModel.amountText
                        viewModelAmountText = viewModel.getAmountText();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
            if (viewModel != null) {
                // read viewModel.badgeCount
                viewModelBadgeCount = viewModel.getBadgeCount();
            }
            // Re-registering on every pass moves the observer to the current view model's
            // badgeCount. Passing null, when there is no view model, stops observing the previous
            // one.
            updateRegistration(0, viewModelBadgeCount);


            if (viewModelBadgeCount != null) {
                // read viewModel.badgeCount.get()
                viewModelBadgeCountInt = viewModelBadgeCount.get();
            }
        }
        // Only a full refresh reaches this block, so the click listener and the coral amount
        // styling are applied once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.flexboxLayout.setOnClickListener(mCallback0);
            this.mBindingComponent.getStringWeaverAdapter().setTextColor(this.amountView, getColorFromResource(this.amountView, R.color.colorCoral));
            // The corner radius comes from getDimension, which returns pixels, and the background
            // colour is the alpha coral resource.
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.amountView, this.amountView.getResources().getDimension(R.dimen.radius_2), null, null, null, null, getColorFromResource(this.amountView, R.color.colorAlphaCoral), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The divider's visibility takes the badge count value as read. With no view model or
            // no badgeCount it stays 0, which setVisibility treats as View.VISIBLE.
            this.dividerView.setVisibility(viewModelBadgeCountInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same null TextStyle is passed with all four texts, so how null is handled is
            // left to the StringWeaverAdapter.
            cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle noFormatter = null;
            this.mBindingComponent.getStringWeaverAdapter().setText(this.titleView, viewModelTitle, noFormatter);
            this.mBindingComponent.getStringWeaverAdapter().setText(this.dateView, viewModelSubtitle, noFormatter);
            this.mBindingComponent.getStringWeaverAdapter().setText(this.statusView, viewModelAmountText, noFormatter);
            this.amountView.setVisibility(viewModelVisibility);
            this.mBindingComponent.getStringWeaverAdapter().setText(this.noteView, viewModelStatusText, noFormatter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.weldato.lightning.viewmodel.item.ReimburseDetailItemViewModel viewModel = mViewModel;
        // viewModel != null

        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before any view model is set, or after it was set to null, does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
