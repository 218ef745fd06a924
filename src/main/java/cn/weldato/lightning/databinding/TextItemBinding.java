/*
 * Binds a single TextView to a DialogViewModel. The model's visibility, text and text size
 * observable fields (slots 0, 1 and 2) drive setVisibility, setText and setTextSize, and clicks
 * run the model's onClick function. Model assignment, field changes and invalidateAll each OR a
 * bit into mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the properties whose masks they hit. The click listener is attached only
 * on a full invalidation, because it looks the model up at click time.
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
import android.widget.TextView;

import cn.weldato.lightning.viewmodel.common.DialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TextItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView textView;
    // variables
    @Nullable
    private DialogViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots are used: 0 for visible, 1 for text and 2 for text size, matching
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies in every mask used by executeBindings, so all properties and the
                // listener are refreshed.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (19 == variableId) {
                setViewModel((DialogViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x19, 0x1a and 0x1c, so a new model refreshes visibility, text and
            // size. The listener is not reset.
            mDirtyFlags |= 0x8L;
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
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTextSizeField((ObservableField<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleField(ObservableField<Integer> TextLinkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextField(ObservableField<String> TextLinkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextSizeField(ObservableField<Float> TextLinkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock so that a change arriving mid-pass is bound
        // by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibleGet = 0;
        String viewModelTextGet = null;
        float viewModelTextSizeGet = 0f;
        Float viewModelTextSizeGetViewModelgetTextSize = null;
        Integer viewModelVisibleGetViewModelisvisible = null;

        DialogViewModel viewModel = mViewModel;
        ObservableField<Integer> viewModelVisible = null;
        ObservableField<Float> viewModelgetTextSize = null;
        ObservableField<String> viewModelText = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a text-only change gives 0x2. Then 0x2 & 0x19 = 0 and 0x2 & 0x1c = 0, while
            // 0x2 & 0x1a = 0x2, so only setText runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisibility();
                }
                updateRegistration(0, viewModelVisible);



                // A missing field or value unboxes to 0, View.VISIBLE, so the text shows by
                // default.
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGetViewModelisvisible = viewModelVisible.get();
                }


                // read safeUnbox(viewModel.visible.get())
                viewModelVisibleGet = ViewDataBinding.safeUnbox(viewModelVisibleGetViewModelisvisible);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                updateRegistration(1, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.textSize
                    viewModelgetTextSize = viewModel.getTextSize();
                }
                updateRegistration(2, viewModelgetTextSize);



                // A missing size unboxes to 0f, and that value is still passed to setTextSize.
                if (viewModelgetTextSize != null) {
                    // read viewModel.textSize.get()
                    viewModelTextSizeGetViewModelgetTextSize = viewModelgetTextSize.get();
                }


                // read safeUnbox(viewModel.textSize.get())
                viewModelTextSizeGet = ViewDataBinding.safeUnbox(viewModelTextSizeGetViewModelgetTextSize);
            }

        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.textView.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setTextSize applies the float in pixels, so the model must
            // supply a pixel value.
            TextViewBindingAdapter.setTextSize(this.textView, viewModelTextSizeGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.textView.setVisibility(viewModelVisibleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DialogViewModel viewModel = mViewModel;



        // sourceId is not checked since only callback 1 exists. onClick takes no argument, so the
        // clicked view is not passed on, and a null model or function makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            Function0<Unit> viewModelOnClick = viewModel.getOnClick();
            if (viewModelOnClick != null) {
                viewModelOnClick.invoke();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.visible
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel.textSize
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
