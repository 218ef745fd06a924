/*
 * Binds a repayment list row to a RepaymentItemVM and hosts an included layout_tag binding, which
 * receives the model's AmountViewModel. The title, amount and date texts go through the string
 * weaver adapter, and the model's status decides whether textAmount or textStatus is visible.
 * Invalidation and pending-work checks also cover the included binding, and each pass ends by
 * running its bindings after this binding has handed it a model. A tap on the root layout calls
 * onItemClick on the current model.
 */
package cn.weldato.lightning.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.item.RepaymentItemVM;

public class ItemRepaymentBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sViewsWithIds = null;
        // Six binding slots in all; the layout_tag include takes slot 5 and sits inside the view
        // at slot 0, the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tag"},
            new int[] {5},
            new int[] {R.layout.layout_tag});
    }
    // views
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout rootLayout;
    @NonNull
    private final android.widget.TextView textTitle;
    @NonNull
    private final android.widget.TextView textStatus;
    @NonNull
    private final android.widget.TextView textAmount;
    @NonNull
    private final android.widget.TextView textDate;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutTagBinding layoutTag;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.RepaymentItemVM viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Bit 0x1 marks a replaced view model and 0x2 a full invalidation; the constructor's
     * invalidateAll turns the -1 start into 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemRepaymentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.rootLayout = (com.google.android.flexbox.FlexboxLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTag = (cn.weldato.lightning.databinding.LayoutTagBinding) bindings[5];
        // Registers the include as a contained binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.layoutTag);
        this.textTitle = (android.widget.TextView) bindings[1];
        this.textTitle.setTag(null);
        this.textStatus = (android.widget.TextView) bindings[2];
        this.textStatus.setTag(null);
        this.textAmount = (android.widget.TextView) bindings[3];
        this.textAmount.setTag(null);
        this.textDate = (android.widget.TextView) bindings[4];
        this.textDate.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so a full rebind of this row also redraws the tag
        // layout.
        layoutTag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (layoutTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.RepaymentItemVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.RepaymentItemVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed in so that a pending full-invalidation bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding; this binding keeps none itself.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        layoutTag.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock, so updates during the pass trigger a further pass.
            mDirtyFlags = 0;
        }
        // Field
        cn.weldato.lightning.viewmodel.others.AmountViewModel viewModelAmountViewModel = null;
        int viewModelStatusZeroVisibility = 0;
        int viewModelStatusOneVisibility = 0;
        int viewModelStatus = 0;
        java.lang.String viewModelNote = null;
        java.lang.String viewModelSubtitle = null;
        // Read once, so the pass works from one model even if setViewModel runs meanwhile.
        RepaymentItemVM viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        boolean viewModelStatusZero = false;
        boolean viewModelStatusOne = false;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null model leaves status at 0, so textAmount ends up VISIBLE and
                    // textStatus GONE, while every string and the AmountViewModel stay null.
                    if (viewModel != null) {
                        // read viewModel.amountViewModel
                        viewModelAmountViewModel = viewModel.getAmountViewModel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.note
                    viewModelNote = viewModel.getNote();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                    }

                // Example: status 1 gives StatusZero false and StatusOne true, so textStatus shows
                // and textAmount is gone. Status 2 makes both false and hides both views.
                viewModelStatusZero = viewModelStatus == 0;
                viewModelStatusOne = viewModelStatus == 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStatusZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelStatusOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // status 0 shows the amount, status 1 shows the status text
                viewModelStatusZeroVisibility = ((viewModelStatusZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStatusOneVisibility = ((viewModelStatusOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x2L) != 0) {
                // Only set on a full invalidation, so the root's click listener is attached once.
                this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A null AmountViewModel is passed on as is, clearing the include's model when
                // this row has none.
                this.layoutTag.setViewModel(viewModelAmountViewModel);
                this.mBindingComponent.getStringWeaverAdapter().weaveText(this.textTitle, viewModelTitle, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
            this.textStatus.setVisibility(viewModelStatusOneVisibility);
            this.textAmount.setVisibility(viewModelStatusZeroVisibility);
                // textAmount shows the subtitle string; the AmountViewModel itself goes only to
                // the included tag layout.
                this.mBindingComponent.getStringWeaverAdapter().weaveText(this.textAmount, viewModelSubtitle, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
                this.mBindingComponent.getStringWeaverAdapter().weaveText(this.textDate, viewModelNote, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
        }
        // Runs the include's pending bindings last, after it has received this pass's
        // AmountViewModel, so both update in the same pass.
        executeBindingsOn(layoutTag);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.weldato.lightning.viewmodel.item.RepaymentItemVM viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Taps are dropped while no model is set.
            viewModel.onItemClick();
        }
    }
}
