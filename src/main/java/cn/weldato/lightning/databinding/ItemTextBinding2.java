/*
 * Binds a single clickable TextView to an item's content string and background colour, and
 * forwards taps to the item's onItemClick(). Nothing here is observed, so changes arrive only
 * through setViewModel (bit 0x1) or invalidateAll (bit 0x2), and every rebind rewrites both the
 * text and the background.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.viewmodel.item.ClickableTextItem;

public class ItemTextBinding2 extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final TextView textView;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private ClickableTextItem viewModel;
    private long dirtyFlags = -1;

    public ItemTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewIds);

        TextView textView = (TextView) bindings[0];
        this.textView = textView;
        textView.setTag(null);

        setRootTag(root);

        // Listener with source id 1, attached to the text view only in the static pass.
        clickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the static bit; the value block still runs because its mask 0x3 includes
            // 0x2.
            dirtyFlags = 0x2L;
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

        if (19 == variableId) {
            setViewModel((ClickableTextItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Replaces the item and schedules a rebind. The item's getters are not observed, so a later
     * change inside the same item shows only after another setViewModel or invalidateAll.
     */
    public void setViewModel(@Nullable ClickableTextItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelBackground = 0;
        java.lang.String viewModelContent = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ClickableTextItem viewModel = this.viewModel;

        // 获取裸数据
        boolean viewModelNotNull = viewModel != null;
        boolean bindingCount = (dirtyFlags & 0x3L) != 0x0L;

        if (bindingCount) {
            // With a null item the defaults stay: background 0 and null content.
            if (viewModelNotNull) {
                // 将要读取属性
                viewModelBackground = viewModel.getMBackground();

                // 将要读取属性
                viewModelContent = viewModel.getMContent();
            }
        }

        // 值变化
        bindingCount = (dirtyFlags & 0x3L) != 0x0L;

        if (bindingCount) {
            // The int colour becomes a ColorDrawable; with the default 0 that is a fully
            // transparent background.
            ViewBindingAdapter.setBackground(this.textView, Converters.convertColorToDrawable(viewModelBackground));
            TextViewBindingAdapter.setText(this.textView, viewModelContent);
        }

        // 静态字段
        boolean bindingFlag = (dirtyFlags & 0x2L) != 0x0L;

        if (bindingFlag) {
            this.textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ClickableTextItem viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.onItemClick();
        }
    }
}
