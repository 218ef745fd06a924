/*
 * Binds one ScrollableTextView to a TextViewModel. The view model's observable text and visibility
 * are pushed into the view, and taps on the view are forwarded to the view model's onClick
 * function. Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes those bits and writes only the view properties whose inputs changed.
 * Bit 0x1 stands for the text observable, 0x2 for the visibility observable, 0x4 for a new view
 * model and 0x8 for a full invalidation.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.weldato.lightning.component.view.ScrollableTextView;
import cn.weldato.lightning.viewmodel.widget.TextViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ScrollTextBinding extends ViewDataBinding implements OnClickListener.Listener {
    
    /**
     * Both tables are null, so mapBindings finds the single bound view through its binding tag and
     * not through an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    // views
    @NonNull
    public final ScrollableTextView scrollText;
    // variables
    @Nullable
    private TextViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener onClickListener;

    /**
     * The 2 given to super is the number of observable slots this binding registers, matching
     * onFieldChange cases 0 and 1. The 1 given to mapBindings sizes the bindings array for the one
     * view.
     */
    public ScrollTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewIds);
        this.scrollText = (ScrollableTextView) bindings[0];
        // The tag is needed only to locate the view during mapBindings, so it is cleared once the
        // reference is held.
        this.scrollText.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new OnClickListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones, and this narrows it to 0x8.
        // Bit 0x8 lies in both 0xd and 0xe, so the first pass writes the text, the visibility and
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        // Only variable id 19 is accepted. Any other id returns false and changes nothing. A value
        // of another type for id 19 fails the cast with ClassCastException.
        if (19 == variableId) {
            setViewModel((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TextViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new or null view model re-reads both text and
            // visibility and moves both registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the text
        // observable and 1 is the visibility observable.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((ObservableField<String>) object, fieldId);
            case 1 :
                return onField1Changed((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onField0Changed(ObservableField<String> m, int fieldId) {
        // Only a change reported with field id 0 marks the text dirty. Returning true lets the
        // base class schedule a rebind; false means the change was ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onField1Changed(ObservableField<Integer> m, int fieldId) {
        // Same rule for the visibility slot, which marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change arriving while views are being
            // written therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextViewModel viewModel = this.viewModel;
        int viewModelObservableVisibleValue = 0;
        ObservableField<String> textViewModelGetObservableText = null;
        ObservableField<Integer> textViewModelGetObservableVisible = null;
        String textViewModelGetObservableTextGet = null;
        Integer textViewModelGetObservableVisibleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is the text, view-model and invalidation bits together. A visibility-only change
            // (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getObservableText()
                        textViewModelGetObservableText = viewModel.getObservableText();
                    }
                    // Runs even when the observable is null. A null here drops the registration
                    // left from an earlier view model, so its field no longer marks this binding
                    // dirty.
                    updateRegistration(0, textViewModelGetObservableText);


                    if (textViewModelGetObservableText != null) {
                        // read viewModel.getObservableText().get()
                        textViewModelGetObservableTextGet = textViewModelGetObservableText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getObservableVisible()
                        textViewModelGetObservableVisible = viewModel.getObservableVisible();
                    }
                    updateRegistration(1, textViewModelGetObservableVisible);


                    if (textViewModelGetObservableVisible != null) {
                        // read viewModel.getObservableVisible().get()
                        textViewModelGetObservableVisibleGet = textViewModelGetObservableVisible.get();
                    }


                    // safeUnbox turns a null Integer into 0. For example, a missing view model or
                    // an unset visibility gives 0, which is View.VISIBLE.
                    viewModelObservableVisibleValue = ViewDataBinding.safeUnbox(textViewModelGetObservableVisibleGet);
            }
        }
        // Attached only on full invalidation. The listener reads the current view model when
        // clicked, so swapping view models needs no re-attach.
        if ((dirtyFlags & 0x8L) != 0) {

            this.scrollText.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model or no text observable, the text is set to null.
            TextViewBindingAdapter.setText(this.scrollText, textViewModelGetObservableTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.scrollText.setVisibility(viewModelObservableVisibleValue);
        }
    }

    /**
     * sourceId is not checked because 1 is the only id created. Nothing happens when the view
     * model or its onClick is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        TextViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Function0<Unit> viewModelOnClick = viewModel.getOnClick();
            if (viewModelOnClick != null) {
                viewModelOnClick.invoke();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getObservableText()
        flag 1 (0x2L): viewModel.getObservableVisible()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
