/*
 * Binds a layout made of a toolbar include, three edit-text includes, a tag area, a title and a
 * submit text to a ManualRecognitionVM. Three things set bits in mDirtyFlags and request a rebind:
 * setting the view model, a change in its displayText field, and invalidateAll. executeBindings
 * takes and clears those bits, reads only the view-model values the set bits call for, and pushes
 * them into the views and child bindings. It then runs each child binding's own pending work.
 * Clicks on the tag area and the submit text go through two numbered callbacks into
 * _internalCallbackOnClick, which forwards them to the current view model when one is set.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;

public class ActivityManualRecognitionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @Nullable
    private final cn.weldato.lightning.databinding.ToolbarStubsBinding toolbarBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutEditTextBinding mboundView6;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutEditTextBinding mboundView7;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutEditTextBinding mboundView8;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout tagsLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView submitText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.activity.ManualRecognitionVM mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mBackCallback2;
    @Nullable
    private final android.view.View.OnClickListener mNextCallback1;

    static {
        // Nine binding slots, 0 to 8, matching the count passed to mapBindings; slots 6, 7 and 8
        // are edit-text includes under view 1, and slot 5 is the toolbar include under the root
        // view 0.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_edit_text", "layout_edit_text", "layout_edit_text"},
            new int[] {6, 7, 8},
            new int[] {cn.weldato.lightning.R.layout.layout_edit_text, cn.weldato.lightning.R.layout.layout_edit_text,
                cn.weldato.lightning.R.layout.layout_edit_text});
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {cn.weldato.lightning.R.layout.toolbar});
        // No view is looked up by id alone; every view used here is reached through a binding
        // slot.
        sViewsWithIds = null;
    }

    public ActivityManualRecognitionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observable fields this binding can watch; only local
        // field 0, the view model's displayText, is ever registered, in executeBindings.
        super(bindingComponent, root, 1);
        // The casts below depend on these slot indices agreeing with sIncludes; a mismatch would
        // fail with a ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // A binding component must be present, because executeBindings fetches the RoundBgAdapter
        // from mBindingComponent without a null check.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.toolbarBinding = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[5];
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Bound views have their tag cleared once mapBindings has located them, so the view tag is
        // free afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (cn.weldato.lightning.databinding.LayoutEditTextBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (cn.weldato.lightning.databinding.LayoutEditTextBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (cn.weldato.lightning.databinding.LayoutEditTextBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.tagsLayout = (com.google.android.flexbox.FlexboxLayout) bindings[2];
        this.tagsLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.submitText = (android.widget.TextView) bindings[4];
        this.submitText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mBackCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mNextCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Resets mDirtyFlags to 0x4 alone, the bit executeBindings uses for one-time setup (listeners
     * and the submit background). 0x4 also falls under the 0x6 and 0x7 masks, so every view-model
     * value is read again. Each child binding is invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any child binding still has work; children
     * are asked in order and the first true ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Handles only variable id 42, routing it to setViewModel; any other id changes nothing and
     * returns false so the caller knows it was not handled. A value of the wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (42 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.activity.ManualRecognitionVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed and leaves the views and child bindings with null values. Bit 0x2 makes the
     * next pass re-read phone, text, title, username and displayText.
     */
    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.activity.ManualRecognitionVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner only to the four child bindings; this binding keeps none itself.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs when a registered observable changes; local field 0 is the view model's displayText. A
     * true result means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. That bit is inside mask 0x7, so the title text is refreshed,
     * but not inside 0x6, so the nested view models are not re-read.
     */
    private boolean onChangeViewModelDisplayText(android.databinding.ObservableField<java.lang.String> ViewModelDisplayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so changes that arrive during the pass are
     * kept for the next one. For example, a displayText change alone leaves 0x1: 0x1 & 0x7 is
     * nonzero, so displayText is re-read and the title updated, while 0x1 & 0x6 and 0x1 & 0x4 are
     * zero, so the child view models and listeners stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.weldato.lightning.viewmodel.common.TitleBarVM viewModelTitle = null;
        cn.weldato.lightning.viewmodel.activity.ManualRecognitionVM viewModel = mViewModel;
        cn.weldato.lightning.viewmodel.others.InputViewModel viewModelPhone = null;
        cn.weldato.lightning.viewmodel.others.InputViewModel viewModelText = null;
        cn.weldato.lightning.viewmodel.others.InputViewModel viewModelUsername = null;
        android.databinding.ObservableField<java.lang.String> viewModelDisplayText = null;
        java.lang.String viewModelDisplayTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Only a new view model (0x2) or a full invalidate (0x4) requires the four nested view
            // models to be fetched again.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
            }


                    if (viewModel != null) {
                        // read viewModel.displayText
                        viewModelDisplayText = viewModel.getDisplayText();
                    }
                    // Registers local field 0 on the current displayText object each time this
                    // block runs; with a null value nothing is watched.
                    updateRegistration(0, viewModelDisplayText);


                    // A null view model or a null displayText leaves the title text null.
                    if (viewModelDisplayText != null) {
                        // read viewModel.displayText.get()
                        viewModelDisplayTextGet = viewModelDisplayText.get();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbarBinding.setViewModel(viewModelTitle);
            this.mboundView6.setViewModel(viewModelPhone);
            this.mboundView7.setViewModel(viewModelText);
            this.mboundView8.setViewModel(viewModelUsername);
        }
        // Bit 0x4 is set only by invalidateAll, so listeners and the rounded submit background are
        // applied on the first bind and after a full invalidate, not on ordinary view-model
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // The tag area fires source id 1 and the submit text fires source id 2.
            this.tagsLayout.setOnClickListener(mNextCallback1);
            this.submitText.setOnClickListener(mBackCallback2);
            RoundBgAdapter roundBgAdapter = mBindingComponent.getRoundBgAdapter();
            java.lang.Float submitTextMinCorner = this.submitText.getResources().getDimension(R.dimen.min_corner);
            java.lang.Float floatNull = null;
            java.lang.Integer submitTextColorPrimaryLow = getColorFromResource(this.submitText, R.color.colorPrimaryLow);
            java.lang.Integer integerNull = null;
            // Only two of the adapter's arguments carry values, the min_corner dimension and the
            // colorPrimaryLow color; all the others are null.
            roundBgAdapter.setRoundBg(this.submitText, submitTextMinCorner, floatNull, floatNull, floatNull, floatNull,
                    submitTextColorPrimaryLow, integerNull, floatNull, floatNull, floatNull, floatNull, floatNull, floatNull,
                    integerNull, integerNull, floatNull, floatNull, floatNull, floatNull, floatNull, floatNull,
                    integerNull, integerNull, floatNull);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDisplayTextGet);
        }
        // Child bindings run their own pending work after their view models are set above, so they
        // apply the new values in this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
    }

    /**
     * Reads mViewModel once into a local, so a concurrent setViewModel cannot change it between
     * the null check and the call; clicks made while no view model is set do nothing. Source id 1
     * calls onTagsClick, id 2 calls onSubmitClick, and any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        cn.weldato.lightning.viewmodel.activity.ManualRecognitionVM viewModel = mViewModel;
        // localize variables for thread safety
        // viewModel != null
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTagsClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayText
        flag 1 (0x2L): viewModel
        flag 2 (0x3L): null
    flag mapping end*/
}
