/*
 * Binds one CustomFieldItemViewModel to a TextInputLayout and its EditText in both directions. The
 * display name becomes the layout's hint, the editable flag enables the EditText, and the field
 * value fills its text, while typed text is written back by textListener. Setters and observable
 * callbacks only OR bits into dirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and writes only the views whose bits are set. The bits are 0x1 editable, 0x2
 * field value, 0x4 display name, 0x8 view model replaced and 0x10 full refresh, and the three
 * observables are watched through registration slots 0, 1 and 2.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.viewmodel.item.CustomFieldItemViewModel;

public class ViewCustomFieldInputBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final android.util.SparseIntArray views = null;
    // views
    @NonNull
    private final android.support.design.widget.TextInputLayout inputLayout;
    @NonNull
    private final android.widget.EditText editText;
    // variables
    @Nullable
    private CustomFieldItemViewModel viewModel;
    // Writes the edited text back into viewModel.getFieldValue()
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editText);
            CustomFieldItemViewModel viewModel = ViewCustomFieldInputBinding.this.viewModel;
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                ObservableField<String> viewModelFieldValue = viewModel.getFieldValue();

                boolean viewModelFieldValueNotNull = (viewModelFieldValue) != (null);
                if (viewModelFieldValueNotNull) {
                    viewModelFieldValue.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    private long dirtyFlags = -1;

    public ViewCustomFieldInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves three observable slots, matching the localFieldId values 0 to 2 handled
        // in onFieldChange.
        super(bindingComponent, root, 3);
        // Returns the views by binding index, with 0 the root TextInputLayout and 1 the EditText;
        // the 2 is that view count.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, views);
        this.inputLayout = ((android.support.design.widget.TextInputLayout) bindings[0]);
        this.inputLayout.setTag(null);
        this.editText = ((android.widget.EditText) bindings[1]);
        this.editText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views are set and the text watcher installed even
        // before a view model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 is part of every mask in executeBindings and
            // so already covers any older bits.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails the cast with ClassCastException.
        if (19 == variableId) {
            setViewModel(((CustomFieldItemViewModel) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CustomFieldItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new view model rereads and
            // re-registers all three observables, but it does not reinstall the text watcher,
            // which needs 0x10.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 editable, 1 field value, 2
        // display name. Returning true makes the base class schedule a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0: {
                return onEnabledChanged(((android.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            }
            case 1: {
                return onTextChanged(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            }
            case 2: {
                return onHintChanged(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            }
        }
        return false;
    }

    private boolean onEnabledChanged(android.databinding.ObservableField<java.lang.Boolean> Enabled, int fieldId) {
        // ObservableField.set notifies with field id 0, the whole-object id, so only that id marks
        // the editable bit and other ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTextChanged(android.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHintChanged(android.databinding.ObservableField<java.lang.String> Hint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelFieldValueGet = null;
        java.lang.String viewModelDisplayNameGet = null;
        boolean viewModelEditableGet = false;
        CustomFieldItemViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelDisplayName = null;
        boolean viewModelNotNull = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelEditable = null;
        android.databinding.ObservableField<java.lang.String> viewModelFieldValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: a change of the editable field alone sets 0x1; 0x1 & 0x19 is nonzero while
            // 0x1 & 0x1a and 0x1 & 0x1c are zero, so only setEnabled runs below.
            if ((dirtyFlags & 0x19L) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelEditable = viewModel.getEditable();
                }
                // Points slot 0 at the current editable observable, which is null when there is no
                // view model, so its later changes arrive through onEnabledChanged.
                updateRegistration(0, viewModelEditable);

                // safeUnbox turns a null Boolean into false, so a missing view model or an empty
                // field disables the EditText.
                viewModelEditableGet = ViewDataBinding.safeUnbox(viewModelEditable != null ? viewModelEditable.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelFieldValue = viewModel.getFieldValue();
                }
                updateRegistration(1, viewModelFieldValue);

                // With no field value the text stays null and is still written below, clearing the
                // EditText.
                boolean viewModelFieldValueNotNull = (viewModelFieldValue) != (null);
                if (viewModelFieldValueNotNull) {
                    viewModelFieldValueGet = viewModelFieldValue.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModelDisplayName = viewModel.getDisplayName();
                }
                updateRegistration(2, viewModelDisplayName);

                boolean viewModelDisplayNameNotNull = (viewModelDisplayName) != (null);
                if (viewModelDisplayNameNotNull) {
                    viewModelDisplayNameGet = viewModelDisplayName.get();
                }
            }
        }

        // Each view is written under the same mask that read its value, so a value read as null is
        // still applied, for example clearing the hint when the view model is removed.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.inputLayout.setHint(viewModelDisplayNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.editText.setEnabled(viewModelEditableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelFieldValueGet);
        }
        // The two-way listener is installed only on a full refresh, which the constructor triggers
        // once; the three null callbacks add no before, on or after hooks.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
    }
}
