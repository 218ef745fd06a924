/*
 * Builds a home-list card from four included layouts (head, content, wait-approve and foot) and
 * feeds each one its own part of a HomeCommonItemViewModel. setViewModel stores the model and
 * marks bit 0x1. executeBindings reads head, content, waitApprove, foot and waitApproveVisibility
 * from the model, hands them to the child bindings, then runs each child's bindings so the whole
 * card updates in one pass. invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to
 * the four children. A click on the root container calls the model's onClick.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.item.CheckableItemViewModel;
import cn.weldato.lightning.viewmodel.item.ContentButtonItem;
import cn.weldato.lightning.viewmodel.item.DateItemViewModel;
import cn.weldato.lightning.viewmodel.item.ExtraInfoItem;
import cn.weldato.lightning.viewmodel.item.HomeCommonItemViewModel;

public class ItemHomeCommonBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Five binding slots in all. The four includes are registered under the root (index 0) at
        // slots 1 to 4, each with its layout name and layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"item_common_head", "item_common_content", "item_wait_approve", "item_common_foot"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.item_common_head, R.layout.item_common_content, R.layout.item_wait_approve, R.layout.item_common_foot});
    }

    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    @android.support.annotation.Nullable
    private final cn.weldato.lightning.databinding.CheckableItemBinding headBinding;
    @android.support.annotation.Nullable
    private final cn.weldato.lightning.databinding.InfoRowBinding contentBinding;
    @android.support.annotation.Nullable
    private final cn.weldato.lightning.databinding.ItemWaitApproveBinding waitApproveBinding;
    @android.support.annotation.Nullable
    private final cn.weldato.lightning.databinding.ItemInfoBinding footBinding;
    // variables
    @android.support.annotation.Nullable
    private HomeCommonItemViewModel viewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemHomeCommonBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Registering the child as contained ties it to this binding, so the child's rebind
        // requests go through this parent.
        this.headBinding = (cn.weldato.lightning.databinding.CheckableItemBinding) bindings[1];
        setContainedBinding(this.headBinding);
        // Slot 0 is the root container itself, not an include.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentBinding = (cn.weldato.lightning.databinding.InfoRowBinding) bindings[2];
        setContainedBinding(this.contentBinding);
        this.waitApproveBinding = (cn.weldato.lightning.databinding.ItemWaitApproveBinding) bindings[3];
        setContainedBinding(this.waitApproveBinding);
        this.footBinding = (cn.weldato.lightning.databinding.ItemInfoBinding) bindings[4];
        setContainedBinding(this.footBinding);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is set only here. It attaches the click listener and, because the value
                // masks are 0x3, it also pushes the model's values.
                mDirtyFlags = 0x2L;
        }
        // Each child keeps its own flags, which this binding's 0x2 bit does not cover, so each
        // child must be invalidated separately.
        headBinding.invalidateAll();
        contentBinding.invalidateAll();
        waitApproveBinding.invalidateAll();
        footBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending if this binding or any child has work; the checks stop at the
        // first child that does.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (waitApproveBinding.hasPendingBindings()) {
            return true;
        }
        if (footBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 19 is the viewModel variable id. Any other id is ignored and false is returned.
        if (19 == variableId) {
            setViewModel((HomeCommonItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable HomeCommonItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Passes the same owner to each of the four included bindings.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.headBinding.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
        this.waitApproveBinding.setLifecycleOwner(lifecycleOwner);
        this.footBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeCommonItemViewModel viewModel = this.viewModel;
        // These defaults apply when the model is null. For example, after setViewModel(null) every
        // child receives null, and the wait-approve root gets visibility 0, which is View.VISIBLE.
        int viewModelWaitApproveVisibility = 0;
        ContentButtonItem viewModelContent = null;
        CheckableItemViewModel viewModelHead = null;
        DateItemViewModel viewModelFoot = null;
        ExtraInfoItem viewModelWaitApprove = null;

        // Mask 0x3 covers a new model (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.head
                    viewModelHead = viewModel.getHead();
                    // read viewModel.waitApproveVisibility
                    viewModelWaitApproveVisibility = viewModel.getWaitApproveVisibility();
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.foot
                    viewModelFoot = viewModel.getFoot();
                    // read viewModel.waitApprove
                    viewModelWaitApprove = viewModel.getWaitApprove();
                }
        }
        // The listener object never changes, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.headBinding.setViewModel(viewModelHead);
            this.contentBinding.setItem(viewModelContent);
            // The visibility int from the model applies to the whole included wait-approve view.
            // For example, View.GONE hides that block.
            this.waitApproveBinding.getRoot().setVisibility(viewModelWaitApproveVisibility);
            this.waitApproveBinding.setViewModel(viewModelWaitApprove);
            this.footBinding.setItem(viewModelFoot);
        }
        // The children run only after their variables are set above; running them earlier would
        // bind the values from before this pass.
        executeBindingsOn(headBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(waitApproveBinding);
        executeBindingsOn(footBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Copied to a local so the null check and the call below see the same model, even if
        // setViewModel runs in between.
        HomeCommonItemViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // With a null model the click is ignored.
            viewModel.onClick();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
