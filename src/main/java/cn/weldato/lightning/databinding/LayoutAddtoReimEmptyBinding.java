/*
 * Wires a click on a LinearLayout container, inside a RelativeLayout root, to the view model's
 * onClick function, and exposes the container and a tip TextView through public fields.
 * executeBindings does nothing but attach the click listener after a full invalidation. Setting a
 * view model only stores it, because the click handler fetches this.viewModel when the click
 * happens.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

@SuppressWarnings("unchecked")
public class LayoutAddtoReimEmptyBinding extends ViewDataBinding
    implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The tip view carries an id instead of a binding tag, so mapBindings finds it by id and
        // stores it at index 2.
        sViewsWithIds.put(R.id.tv_tip, 2);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tipView;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.others.AddReimburseEmptyViewModel viewModel;

    // status bit
    private long dirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public LayoutAddtoReimEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views: the root at 0, the container at 1 and the tip at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipView = (android.widget.TextView) bindings[2];
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.others.AddReimburseEmptyViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.others.AddReimburseEmptyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new view model needs no rebind work: the listener looks up this.viewModel when
            // clicked, so the change takes effect on the next click.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the super call declares zero slots.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.weldato.lightning.viewmodel.others.AddReimburseEmptyViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x2L) != 0) {
            // Attached once per full invalidation, first through the constructor's invalidateAll.
            this.container.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        cn.weldato.lightning.viewmodel.others.AddReimburseEmptyViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClick = null;
        // viewModel.onClick != null
        boolean viewModelOnClickJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A missing view model or onClick function makes the click a no-op.
        if (viewModelJavaLangObjectNull) {

            viewModelOnClick = viewModel.getOnClick();

            viewModelOnClickJavaLangObjectNull = (viewModelOnClick) != (null);
            if (viewModelOnClickJavaLangObjectNull) {

                viewModelOnClick.invoke();
            }
        }
    }
}
