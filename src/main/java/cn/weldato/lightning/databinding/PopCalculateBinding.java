/*
 * Wires a calculator popup of nineteen views to a CalculatorViewModel through clicks alone.
 * Eighteen icon and text views each get their own click listener, and every listener ends in
 * viewModel.onClick with the clicked view. The listeners are built once in the constructor and
 * attached in any pass run with bit 0x2. They read mViewModel only when a click happens, so
 * setViewModel never has to reattach them. No model field is observed, so no field change triggers
 * a rebind. inflate and bind build the binding from the pop_calculate layout after checking the
 * root view's tag.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.viewmodel.others.CalculatorViewModel;

/**
 * Each OnClickListener created with this binding forwards to _internalCallbackOnClick along with
 * its source id.
 */
public class PopCalculateBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView signIcon1;
    @NonNull
    public final android.widget.ImageView signIcon2;
    @NonNull
    public final android.widget.ImageView signIcon3;
    @NonNull
    public final android.widget.ImageView signIcon4;
    @NonNull
    public final android.widget.ImageView signIcon5;
    /**
     * The root card gets no listener.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * resultText and expressionText are clickable as well and go to the same onClick as the keys.
     */
    @NonNull
    public final android.widget.TextView resultText;
    @NonNull
    public final android.widget.TextView expressionText;
    @NonNull
    public final android.widget.TextView digitText1;
    @NonNull
    public final android.widget.TextView digitText2;
    @NonNull
    public final android.widget.TextView digitText3;
    @NonNull
    public final android.widget.TextView digitText4;
    @NonNull
    public final android.widget.TextView digitText5;
    @NonNull
    public final android.widget.TextView digitText6;
    @NonNull
    public final android.widget.TextView digitText7;
    @NonNull
    public final android.widget.TextView digitText8;
    @NonNull
    public final android.widget.TextView digitText9;
    // variables
    @Nullable
    private CalculatorViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each mCallbackN carries source id N, which equals the bindings index of the view it is
     * attached to; for example mCallback8 goes on clearIcon, taken from bindings[8].
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // Callback Listeners

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case does the same work, so CalculatorViewModel.onClick has to tell keys apart by
        // the View it receives. Ids outside 1 to 18 do nothing.
        switch(sourceId) {
            // Id 11 comes from digitText6.
            case 11: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // A click before setViewModel, or after the model was set to null, is dropped
                // instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from digitText7.
            case 7: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 16 comes from digitText9.
            case 16: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 12 comes from signIcon5.
            case 12: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from clearIcon.
            case 8: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 17 comes from resultText.
            case 17: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from digitText5.
            case 13: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from digitText2.
            case 9: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 18 comes from signIcon3.
            case 18: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from expressionText.
            case 14: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from digitText1.
            case 10: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from digitText3.
            case 15: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 1 comes from signIcon1.
            case 1: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from digitText4.
            case 5: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from signIcon2.
            case 2: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from digitText8.
            case 6: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from signIcon4.
            case 3: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from backIcon.
            case 4: {
                // localize variables for thread safety
                CalculatorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {



                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public PopCalculateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Zero observable slots: this binding never registers model fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Nineteen tagged views, indices 0 to 18.
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);

        // The field names do not follow index order; the bindings index decides which callback id
        // a view receives.
        this.clearIcon = (android.widget.ImageView) bindings[8];
        this.clearIcon.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[4];
        this.backIcon.setTag(null);
        this.signIcon1 = (android.widget.ImageView) bindings[1];
        this.signIcon1.setTag(null);
        this.signIcon2 = (android.widget.ImageView) bindings[2];
        this.signIcon2.setTag(null);
        this.signIcon3 = (android.widget.ImageView) bindings[18];
        this.signIcon3.setTag(null);
        this.signIcon4 = (android.widget.ImageView) bindings[3];
        this.signIcon4.setTag(null);
        this.signIcon5 = (android.widget.ImageView) bindings[12];
        this.signIcon5.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.resultText = (android.widget.TextView) bindings[17];
        this.resultText.setTag(null);
        this.expressionText = (android.widget.TextView) bindings[14];
        this.expressionText.setTag(null);
        this.digitText1 = (android.widget.TextView) bindings[10];
        this.digitText1.setTag(null);
        this.digitText2 = (android.widget.TextView) bindings[9];
        this.digitText2.setTag(null);
        this.digitText3 = (android.widget.TextView) bindings[15];
        this.digitText3.setTag(null);
        this.digitText4 = (android.widget.TextView) bindings[5];
        this.digitText4.setTag(null);
        this.digitText5 = (android.widget.TextView) bindings[13];
        this.digitText5.setTag(null);
        this.digitText6 = (android.widget.TextView) bindings[11];
        this.digitText6.setTag(null);
        this.digitText7 = (android.widget.TextView) bindings[7];
        this.digitText7.setTag(null);
        this.digitText8 = (android.widget.TextView) bindings[6];
        this.digitText8.setTag(null);
        this.digitText9 = (android.widget.TextView) bindings[16];
        this.digitText9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 16);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 17);
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 13);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 18);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 14);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 15);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Sets 0x2 so the first pass attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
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
        // Variable id 6 is the only one accepted.
        if (6 == variableId) {
            setViewModel((CalculatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CalculatorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings ignores 0x1; the listeners read mViewModel at click time, so a new
            // model takes effect on the next click without being reattached.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding see the change under id 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so a field change never requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalculatorViewModel viewModel = mViewModel;

        // Only a full invalidate reattaches the listeners, and each view gets the callback whose
        // id matches its bindings index.
        if ((dirtyFlags & 0x2L) != 0) {

            this.clearIcon.setOnClickListener(mCallback8);
            this.backIcon.setOnClickListener(mCallback4);
            this.signIcon1.setOnClickListener(mCallback1);
            this.signIcon2.setOnClickListener(mCallback2);
            this.signIcon3.setOnClickListener(mCallback18);
            this.signIcon4.setOnClickListener(mCallback3);
            this.signIcon5.setOnClickListener(mCallback12);
            this.resultText.setOnClickListener(mCallback17);
            this.expressionText.setOnClickListener(mCallback14);
            this.digitText1.setOnClickListener(mCallback10);
            this.digitText2.setOnClickListener(mCallback9);
            this.digitText3.setOnClickListener(mCallback15);
            this.digitText4.setOnClickListener(mCallback5);
            this.digitText5.setOnClickListener(mCallback13);
            this.digitText6.setOnClickListener(mCallback11);
            this.digitText7.setOnClickListener(mCallback7);
            this.digitText8.setOnClickListener(mCallback6);
            this.digitText9.setOnClickListener(mCallback16);
        }
    }
    @NonNull
    public static PopCalculateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The default component may be null, which is acceptable here because this binding never
        // asks its component for an adapter.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopCalculateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller has to attach the returned
        // root itself.
        return bind(inflater.inflate(cn.weldato.lightning.R.layout.pop_calculate, null, false), bindingComponent);
    }
    @NonNull
    public static PopCalculateBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects a view from any other layout before the constructor's casts could
        // fail.
        if (!"layout/pop_calculate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopCalculateBinding(bindingComponent, view);
    }
}
