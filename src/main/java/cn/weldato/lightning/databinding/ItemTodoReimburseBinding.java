/*
 * Binds a to-do reimbursement card made of two included layouts, a checkable head and a totals
 * row. Each gets its part of a ReimbursePromptItem: getReimburse() goes to the head and
 * getStatus() to the totals. The parent drives both child bindings: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to them. executeBindings
 * sets the children's models before flushing them in the same pass, and a tap anywhere on the root
 * layout asks the item to reload.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.viewmodel.item.CheckableItemViewModel;
import cn.weldato.lightning.viewmodel.item.ReimbursePromptItem;
import cn.weldato.lightning.viewmodel.item.TwoFieldItemViewModel;

public class ItemTodoReimburseBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final SparseIntArray viewIds = null;
    /**
     * Holds the layouts included in the root at index 0; filled in by the static block below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private final CheckableItemBinding headInclude;
    @Nullable
    private final ItemReimburseTotalBinding totalInclude;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private ReimbursePromptItem viewModel;
    private long dirtyFlags = -1;

    static {
        // Maps the include tags item_common_head and item_reimburse_total to binding positions 1
        // and 2 and to their layout resources, so mapBindings creates child bindings there instead
        // of plain views.
        ItemTodoReimburseBinding.includes.setIncludes(0, new java.lang.String[]{"item_common_head", "item_reimburse_total"}, new int[]{1, 2}, new int[]{R.layout.item_common_head, R.layout.item_reimburse_total});
    }

    public ItemTodoReimburseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots: nothing on the item is observed; only replacement through
        // setViewModel triggers a rebind.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ItemTodoReimburseBinding.includes, ItemTodoReimburseBinding.viewIds);

        CheckableItemBinding headInclude = (CheckableItemBinding) bindings[1];
        this.headInclude = headInclude;
        // Registers the head binding as contained in this one, so its rebinds are driven through
        // this parent.
        setContainedBinding(headInclude);

        LinearLayout rootLayout = (LinearLayout) bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);

        ItemReimburseTotalBinding totalInclude = (ItemReimburseTotalBinding) bindings[2];
        this.totalInclude = totalInclude;
        setContainedBinding(totalInclude);

        setRootTag(root);

        clickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the static bit here; the children are invalidated separately just below.
            dirtyFlags = 0x2L;
        }
        headInclude.invalidateAll();
        totalInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if either child still has unexecuted work.
        if (headInclude.hasPendingBindings()) {
            return true;
        }
        if (totalInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (19 == variableId) {
            setViewModel((ReimbursePromptItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only bit 0x1 is marked here; the children receive the new parts during executeBindings.
     */
    public void setViewModel(@Nullable ReimbursePromptItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both included bindings.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        headInclude.setLifecycleOwner(lifecycleOwner);
        totalInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        TwoFieldItemViewModel viewModelStatus = null;
        CheckableItemViewModel viewModelReimburse = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ReimbursePromptItem viewModel = this.viewModel;

        // 获取裸数据
        boolean viewModelNotNull = viewModel != null;
        // Mask 0x3: a new item or a full invalidate both reread its two parts.
        boolean bindingCount = (dirtyFlags & 0x3L) != 0x0L;

        if (bindingCount) {
            // With a null item both parts stay null and are passed on to the children as null.
            if (viewModelNotNull) {
                // 将要读取属性
                viewModelReimburse = viewModel.getReimburse();

                // 将要读取属性
                viewModelStatus = viewModel.getStatus();
            }
        }

        // 值变化
        bindingCount = (dirtyFlags & 0x3L) != 0x0L;

        if (bindingCount) {
            // setViewModel on each child marks it dirty, and executeBindingsOn below flushes it
            // right away.
            headInclude.setViewModel(viewModelReimburse);
            totalInclude.setViewModel(viewModelStatus);
        }

        // 静态字段
        bindingCount = (dirtyFlags & 0x2L) != 0x0L;

        if (bindingCount) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // Runs on every pass, even when no parent bit was set, so pending child changes are
        // applied together with the parent's.
        executeBindingsOn(headInclude);
        executeBindingsOn(totalInclude);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ReimbursePromptItem viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.requestReload();
        }
    }
}
