/*
 * Binds a single SmoothCheckBox to a CheckBoxViewModel. The model's checked value and change
 * listener go through BindingAdapterHelper.setChecked, its visibility goes to View.setVisibility,
 * and clicks are forwarded to the model's onClick function. Setting the model, or a change in its
 * visible or checked observable field (registration slots 0 and 1), only ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, and refreshes only the view properties whose masks the bits hit.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CheckBoxBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings collects only the single tagged root view into
     * bindings[0].
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final SmoothCheckBox checkBox;
    // variables
    @Nullable
    private CheckBoxViewModel viewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public CheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 for visible and slot 1 for checked,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.checkBox = (SmoothCheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Sets bit 0x8 so the first executeBindings attaches the listener and reads both fields.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8. Every mask in executeBindings (0xf, 0xe, 0xd, 0x8)
     * contains this bit, so the next pass rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer takes, so a bit set on another
        // thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (19 == variableId) {
                setViewModel((CheckBoxViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * A null model is allowed: the next pass then applies visibility 0 and a null checked value.
     */
    public void setViewModel(@Nullable CheckBoxViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls in both 0xe and 0xd, so the checked state, the listener and the
            // visibility are all re-read from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleField((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeCheckedField((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleField(ObservableField<Integer> TextLinkItem, int fieldId) {
        // ObservableField.set reports property id 0, so only that id marks the visibility dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedField(ObservableField<Boolean> TextLinkItem, int fieldId) {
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
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits and is bound in a later pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelCheckedGet = null;
        SmoothCheckBox.OnCheckedChangeListener viewModelOnCheckedChangeListener = null;
        Integer viewModelVisibleGetViewModelisvisible = null;
        CheckBoxViewModel viewModel = this.viewModel;
        ObservableField<Integer> viewModelVisible = null;
        ObservableField<Boolean> viewModelChecked = null;
        int viewModelVisibleGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a change to checked alone leaves 0x2. Since 0x2 & 0xe = 0x2 this block
            // runs, while 0x2 & 0xd = 0 skips the visibility block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onCheckedChangeListener
                    viewModelOnCheckedChangeListener = viewModel.getOnCheckedChangeListener();
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                }
                // Points slot 1 at the current checked field, which is null when the model is
                // missing. Later set calls on that field then reach onFieldChange.
                updateRegistration(1, viewModelChecked);


                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisibility();
                }
                updateRegistration(0, viewModelVisible);



                // A null field or value becomes 0 through safeUnbox, which is View.VISIBLE, so the
                // box shows when no visibility is supplied.
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGetViewModelisvisible = viewModelVisible.get();
                }


                // read safeUnbox(viewModel.visible.get())
                viewModelVisibleGet = safeUnbox(viewModelVisibleGetViewModelisvisible);
            }
        }
        // The listener is attached only on a full invalidation. The callback reads this.viewModel
        // at click time, so a new model needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.checkBox.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.checkBox.setVisibility(viewModelVisibleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapterHelper.setChecked(this.checkBox, viewModelCheckedGet, viewModelOnCheckedChangeListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CheckBoxViewModel viewModel = this.viewModel;



        // sourceId is not checked because this binding creates only callback 1. Nothing happens
        // when the model or its onClick is null; otherwise the clicked view is handed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            Function1<View, Unit> viewModelOnClick = viewModel.getOnClick();
            if (viewModelOnClick != null) {
                viewModelOnClick.invoke(callbackArg_0);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.checked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
