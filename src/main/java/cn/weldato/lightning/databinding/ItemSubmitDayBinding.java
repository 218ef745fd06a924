/*
 * Binds one selectable day cell. A square card's selected state follows the item's
 * ObservableField<Boolean> isSelected(), and a label shows the item's name over a rounded
 * background. Dirty bits decide what executeBindings touches: 0x1 when the selected field fires,
 * 0x2 when setViewModel replaces the item, and 0x4 for the static background set up by
 * invalidateAll. A selection change alone only rebinds the card; the name is reread only when the
 * item changes or on a full invalidate.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.SquareFrameLayout;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;
import cn.weldato.lightning.viewmodel.item.SelectableItem;

public class ItemSubmitDayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final SquareFrameLayout cardLayout;
    @Nullable
    private SelectableItem viewModel;
    private long dirtyFlags = -1;

    public ItemSubmitDayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the selected field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);

        // Fails at construction when no binding component is supplied; its adapters are called in
        // executeBindings.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);

        SquareFrameLayout cardLayout = (SquareFrameLayout) bindings[0];
        this.cardLayout = cardLayout;
        cardLayout.setTag(null);

        TextView labelView = (TextView) bindings[1];
        this.labelView = labelView;
        labelView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the static bit is set; the value blocks still run because their masks 0x7 and
            // 0x6 both include 0x4.
            dirtyFlags = 0x4L;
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
            setViewModel((SelectableItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the item, marks bit 0x2 and schedules a rebind; the card and label pick it up in the
     * next executeBindings.
     */
    public void setViewModel(@Nullable SelectableItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean returnValue = false;

        switch (localFieldId) {
            case 0:
                // Slot 0 holds the item's isSelected() field, registered in executeBindings.
                returnValue = onVisibleFieldChanged((ObservableField<Boolean>) object, fieldId);
                break;
        }

        return returnValue;
    }

    /**
     * Only field id 0, the whole value, marks bit 0x1; any other id is reported as no change.
     */
    private boolean onVisibleFieldChanged(ObservableField<Boolean> visible, int fieldId) {
        boolean valueChanged = true;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                break;
            default:
                valueChanged = false;
        }

        return valueChanged;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Boolean visibleGet = null;

        // Snapshot and reset under the lock, so flags set while this pass runs are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SelectableItem viewModel = this.viewModel;
        java.lang.String viewModelName = null;

        // 获取裸数据
        boolean viewModelNotNull = viewModel != null;
        boolean bindingCount = (dirtyFlags & 0x7L) != 0x0L;

        if (bindingCount) {
            ObservableField<Boolean> visible = null;

            if (viewModelNotNull) {
                visible = viewModel.isSelected();
            }
            // Slot 0 now watches this item's selected field, replacing any field from an earlier
            // item; a null item just unregisters it.
            updateRegistration(0, visible);

            if (visible != null) {
                // 将要读取属性
                visibleGet = visible.get();
            }

            // Mask 0x6 leaves out bit 0x1: the name is not observed, so a pure selection change
            // skips rereading it.
            bindingCount = (dirtyFlags & 0x6L) != 0x0L;
            if (bindingCount) {

                if (viewModel != null) {
                    // 将要读取属性
                    viewModelName = viewModel.getName();
                }
            }
        }

        // 静态字段
        boolean bindingFlag = (dirtyFlags & 0x4L) != 0x0L;

        if (bindingFlag) {
            int labelViewColorPrimaryShallow15 = getColorFromResource(labelView, R.color.colorPrimaryShallow15);

            // The same colour fills two separate parameter positions; all other round-background
            // options are null.
            mBindingComponent.getRoundBgAdapter().setRoundBackground(labelView, null, null, null, null, null, null, null, null, null, null, null, null, null, labelViewColorPrimaryShallow15, null, null, null, null, null, null, null, labelViewColorPrimaryShallow15, null, null);
        }

        // 值变化
        bindingCount = (dirtyFlags & 0x7L) != 0x0L;

        if (bindingCount) {
            // visibleGet stays null when there is no item or no selected field, and that null is
            // passed to the adapter as is.
            mBindingComponent.getViewsAdapter().bindSelected(cardLayout, visibleGet);
        }

        bindingCount = (dirtyFlags & 0x6L) != 0x0L;
        if (bindingCount) {
            // Skipped when only bit 0x1 is set, so the null default of viewModelName never
            // overwrites the label already shown.
            TextViewBindingAdapter.setText(this.labelView, viewModelName);
        }
    }
}
