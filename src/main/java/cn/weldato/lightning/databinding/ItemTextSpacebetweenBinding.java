/*
 * Binds a row of two text views set apart, a label and a value. Each has its own content, colour,
 * size and end drawable read from a DualTextItem, and the whole row is shown or hidden from the
 * item's ObservableField<Integer> count. Static inflate and bind helpers build the binding from
 * the item_text_spacebetween layout after checking its root tag. A count change (0x1) only updates
 * visibility, an item swap (0x2) or invalidateAll (0x4) also rewrites both text views, and 0x4
 * alone attaches the click listener that runs the item's onClick function.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.item.DualTextItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ItemTextSpacebetweenBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    public final TextView valueView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView labelView;
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private DualTextItem viewModel;
    private long dirtyFlags = -1;

    public ItemTextSpacebetweenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the count field.
        super(bindingComponent, root, 1);
        // Three tagged views: 0 the row, 1 the label, 2 the value.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);

        // Fails at construction without a binding component, since both text colours go through
        // its StringWeaverAdapter.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);

        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);

        TextView labelView = (TextView) bindings[1];
        this.labelView = labelView;
        labelView.setTag(null);

        TextView valueView = (TextView) bindings[2];
        this.valueView = valueView;
        valueView.setTag(null);

        setRootTag(root);

        clickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    @NonNull
    public static ItemTextSpacebetweenBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component, which must be non-null here because the constructor
        // requires one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextSpacebetweenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_text_spacebetween, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTextSpacebetweenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker raises a RuntimeException instead of
        // producing a mismatched binding; this includes a view already bound, whose tag the
        // constructor cleared.
        if (!"layout/item_text_spacebetween_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTextSpacebetweenBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the static bit is set; both value blocks still run because their masks 0x7 and
            // 0x6 include 0x4.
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
            setViewModel((DualTextItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Replaces the item, marks bit 0x2 and schedules a rebind that rereads both texts and the
     * count.
     */
    public void setViewModel(@Nullable DualTextItem viewModel) {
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
                returnValue = onCountFieldChanged((ObservableField<Integer>) object, fieldId);
                break;
        }

        return returnValue;
    }

    /**
     * Only field id 0 sets bit 0x1; other ids report no change.
     */
    private boolean onCountFieldChanged(ObservableField<Integer> count, int fieldId) {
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
        Integer countGet = null;
        java.lang.String viewModelText1Content = null;
        java.lang.String viewModelText2Content = null;
        float viewModelText2Size = 0f;
        android.graphics.drawable.Drawable viewModelText1Drawable = null;
        int viewModelText2Color = 0;
        float viewModelText1Size = 0f;
        android.graphics.drawable.Drawable viewModelText2Drawable = null;
        int viewModelText1Color = 0;

        // Snapshot and reset under the lock, so flags raised during this pass are left for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DualTextItem viewModel = this.viewModel;
        int countIsEmptyViewGoneViewVISIBLE = 0;

        // 获取裸数据
        boolean viewModelNotNull = viewModel != null;
        boolean bindingCount = (dirtyFlags & 0x7L) != 0x0L;

        if (bindingCount) {
            // Mask 0x6 excludes the count bit: the eight text attributes are plain getters, so a
            // count change alone skips reading them.
            bindingCount = (dirtyFlags & 0x6L) != 0x0L;
            if (bindingCount) {
                if (viewModelNotNull) {
                    // 将要读取属性
                    viewModelText1Drawable = viewModel.getMText1Drawable();

                    // 将要读取属性
                    viewModelText2Color = viewModel.getMText2Color();

                    // 将要读取属性
                    viewModelText2Drawable = viewModel.getMText2Drawable();

                    // 将要读取属性
                    viewModelText1Size = viewModel.getMText1Size();

                    // 将要读取属性
                    viewModelText1Color = viewModel.getMText1Color();

                    // 将要读取属性
                    viewModelText2Content = viewModel.getMText2Content();

                    // 将要读取属性
                    viewModelText2Size = viewModel.getMText2Size();

                    // 将要读取属性
                    viewModelText1Content = viewModel.getMText1Content();
                }
            }

            ObservableField<Integer> count = null;

            if (viewModelNotNull) {
                count = viewModel.getCount();
            }
            // Slot 0 now observes this item's count, replacing any earlier item's field; with no
            // item it just unregisters.
            updateRegistration(0, count);

            if (count != null) {
                // 将要读取属性
                countGet = count.get();
            }

            // The count is used directly as a visibility constant, and null unboxes to 0
            // (View.VISIBLE), so a missing item or field leaves the row shown. For example, a
            // count of 8 (View.GONE) hides the row.
            countIsEmptyViewGoneViewVISIBLE = ViewDataBinding.safeUnbox(countGet);
        }

        // 值变化
        bindingCount = (dirtyFlags & 0x7L) != 0x0L;

        if (bindingCount) {
            // Runs for every bit, including a count-only change.
            this.rootLayout.setVisibility(countIsEmptyViewGoneViewVISIBLE);
        }

        // 静态字段
        bindingCount = (dirtyFlags & 0x4L) != 0x0L;

        if (bindingCount) {
            // Attached once in the static pass; the listener then reads the current item on each
            // tap, so swapping items needs no reattachment.
            this.rootLayout.setOnClickListener(clickListener);
        }

        // 值变化
        bindingCount = (dirtyFlags & 0x6L) != 0x0L;

        // Skipped on a count-only change, so the null and zero defaults above never overwrite text
        // already shown.
        if (bindingCount) {
            // Each drawable goes into both the end and the right compound-drawable slot of its
            // view.
            TextViewBindingAdapter.setDrawableEnd(this.labelView, viewModelText1Drawable);
            TextViewBindingAdapter.setDrawableRight(this.labelView, viewModelText1Drawable);
            TextViewBindingAdapter.setText(this.labelView, viewModelText1Content);
            // Colour is applied through the component's StringWeaverAdapter rather than the stock
            // text colour setter.
            mBindingComponent.getStringWeaverAdapter().setTextColor(this.labelView, viewModelText1Color);
            TextViewBindingAdapter.setTextSize(this.labelView, viewModelText1Size);
            TextViewBindingAdapter.setDrawableEnd(this.valueView, viewModelText2Drawable);
            TextViewBindingAdapter.setDrawableRight(this.valueView, viewModelText2Drawable);
            TextViewBindingAdapter.setText(this.valueView, viewModelText2Content);
            mBindingComponent.getStringWeaverAdapter().setTextColor(this.valueView, viewModelText2Color);
            TextViewBindingAdapter.setTextSize(this.valueView, viewModelText2Size);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        DualTextItem viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        boolean viewModelKotlinFunction0TKotlinUnitNull = false;
        Function0<Unit> viewModelOnClick = null;

        if (viewModelNotNull) {
            // 将要读取属性
            viewModelOnClick = viewModel.getOnClick();

            viewModelKotlinFunction0TKotlinUnitNull = viewModelOnClick != null;
        }

        if (viewModelKotlinFunction0TKotlinUnitNull) {
            viewModelOnClick.invoke();
        }
    }
}
