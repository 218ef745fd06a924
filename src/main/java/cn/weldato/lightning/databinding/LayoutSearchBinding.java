/*
 * Keeps a search EditText in step with a ListVM. Its hint and text come from two observable fields
 * of the model, and every edit is forwarded to the model's onQueryChanged. The two fields use
 * observation slots 0 and 1; when either reports a change, onFieldChange sets that field's dirty
 * bit and the library schedules a rebind. executeBindings then re-reads only the parts whose bits
 * are set, re-registers the fields it read, and applies the hint, the text and the watcher in that
 * order.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds layout_search to a search field's model (ListVM): the field shows its hint and text, and
 * each change of the text goes to viewModel.onQueryChanged.
 */
public class LayoutSearchBinding extends android.databinding.ViewDataBinding {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.common.ListVM mViewModel;
    // listeners
    private OnTextChangedImpl mViewModelOnQueryChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Bits: 0x1 the hint field, 0x2 the text field, 0x4 a new view model, 0x8 a full invalidation.
     * invalidateAll replaces the initial value before any pass runs.
     */
    private long mDirtyFlags = -1;

    public LayoutSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved here; updateRegistration uses slot 0 for the hint and
        // slot 1 for the text.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.common.ListVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.common.ListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 19 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public cn.weldato.lightning.viewmodel.common.ListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Does nothing; the observable fields are followed through updateRegistration instead.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which field changed; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        // ObservableField reports a change of its value with field id 0. Returning true tells the
        // library to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        // Only bit 0x2 is set, so the next pass rewrites the text and leaves the hint and the
        // watcher as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHintGet = null;
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelHint = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnQueryChanged = null;
        cn.weldato.lightning.viewmodel.common.ListVM viewModel = mViewModel;

        // 0xf matches any of the four bits. Each inner mask adds the view-model and invalidation
        // bits (0x4 and 0x8) to the bit of one field: 0xd for the hint, 0xe for the text, 0xc for
        // the watcher alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.getHint();
                }
                // Registering even a null field matters, because it drops the listener on the old
                // model's hint when the model is replaced or cleared.
                updateRegistration(0, viewModelHint);
                if (viewModelHint != null) {
                    viewModelHintGet = viewModelHint.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                updateRegistration(1, viewModelText);
                if (viewModelText != null) {
                    // Example: viewModel.getText().set("abc") makes slot 1 report a change, bit
                    // 0x2 is set, and this pass reads "abc" and writes it into the EditText.
                    viewModelTextGet = viewModelText.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // viewModel::onQueryChanged
                    viewModelOnQueryChanged = (((mViewModelOnQueryChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null)
                            ? (mViewModelOnQueryChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl())
                            : mViewModelOnQueryChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setHint(viewModelHintGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The text is written before the watcher is replaced. During the first pass no watcher
            // is installed yet; on later passes the watcher already in place forwards model-set
            // text to onQueryChanged as well.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only onTextChanged is wired. No inverse listener is passed, so edits reach the model
            // only through onQueryChanged and the text field is never written back from the view.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1,
                    (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, viewModelOnQueryChanged,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    (android.databinding.InverseBindingListener) null);
        }
    }

    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private cn.weldato.lightning.viewmodel.common.ListVM value;

        public OnTextChangedImpl setValue(cn.weldato.lightning.viewmodel.common.ListVM value) {
            this.value = value;
            // Returning null rather than this lets the caller install no listener for a null
            // model.
            return value == null ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Only the new text is passed on; start, before and count are dropped.
            this.value.onQueryChanged(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hint
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
