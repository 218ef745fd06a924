/*
 * Binds a search-style input row with two bound views. A TextInputEditText is two-way bound to the
 * view model's ObservableField<String> text, and a TextView is shown only while that text is
 * non-empty and calls clear() on the view model when tapped. Changes reach executeBindings through
 * the dirty-flag word: bit 0x1 when the observed text field fires, 0x2 when setViewModel swaps the
 * model, and 0x4 for the one-time static setup queued by invalidateAll. Typing flows the other way
 * through the inverse listener, which writes the edit text's string into the same field that
 * executeBindings reads.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.item.SearchInputItemViewModel;

public class ItemReportDetailTopBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextInputEditText mboundView1;
    // 随着内容更改改变 ViewModel属性值
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputViewTextString = TextViewBindingAdapter.getTextString(mboundView1);
            SearchInputItemViewModel vm = mViewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                ObservableField<String> text = vm.getText();
                boolean textNotNull = text != null;
                if (textNotNull) {
                    text.set(inputViewTextString);
                }
            }
        }
    };
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // 当前view的数据
    @Nullable
    private SearchInputItemViewModel mViewModel;
    /**
     * Read and cleared together under this object's lock in executeBindings, so a change flagged
     * while a rebind is running lands in the next pass instead of being lost.
     */
    private long mDirtyFlags = -1;

    public ItemReportDetailTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, slot 0, which executeBindings ties to
        // the model's text field.
        super(bindingComponent, root, 1);
        // Collects the three tagged views into an array indexed by binding position: 0 the root, 1
        // the edit text, 2 the clear label.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIds);

        // Fails at construction if no binding component was passed, since executeBindings calls
        // its RoundBgAdapter.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);

        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0 = mboundView0;
        mboundView0.setTag(null);

        TextView mboundView2 = (TextView) bindings[2];
        this.mboundView2 = mboundView2;
        mboundView2.setTag(null);

        TextInputEditText mboundView1 = (TextInputEditText) bindings[1];
        this.mboundView1 = mboundView1;
        mboundView1.setTag(null);

        setRootTag(root);

        mCallback1 = new OnClickListener(this, 1);

        // Queues the first full bind; without it the static setup under bit 0x4 would never run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the static bit is set; the value block still runs
            // because its mask 0x7 includes 0x4.
            mDirtyFlags = 0x4L;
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
            setViewModel((SearchInputItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model, marks bit 0x2 and asks for a rebind; listeners on this binding for
     * variable 19 are notified as well.
     */
    public void setViewModel(@Nullable SearchInputItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean returnValue = false;

        switch (localFieldId) {
            case 0:
                returnValue = onTextFieldChanged((ObservableField<String>) object, fieldId);
                break;
        }

        return returnValue;
    }

    /**
     * Only field id 0, the field's whole value, counts as a change; other ids leave the flags
     * alone and report false.
     */
    private boolean onTextFieldChanged(ObservableField<String> text, int fieldId) {
        boolean valueChanged = true;

        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SearchInputItemViewModel viewModel = mViewModel;
        int viewModelTextIsEmptyViewGoneViewVISIBLE = 0;
        java.lang.String textGet = null;

        // 获取裸数据
        boolean viewModelNotNull = viewModel != null;
        // Mask 0x7: any of the three bits means the text must be reread.
        boolean bindingCount = (dirtyFlags & 0x7L) != 0x0L;

        if (bindingCount) {
            ObservableField<String> text = null;

            if (viewModelNotNull) {
                text = viewModel.getText();
            }
            // Points slot 0 at the current text field, dropping any listener on a field from an
            // earlier model; with a null model it just unregisters.
            updateRegistration(0, text);

            if (text != null) {
                // 将要读取属性
                textGet = text.get();
            }

            boolean textIsEmpty = TextUtils.isEmpty(textGet);

            bindingCount = (dirtyFlags & 0x7L) != 0x0L;
            if (bindingCount) {
                if (textIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE: for text "" or null the clear label is
            // hidden, for "abc" it is shown.
            viewModelTextIsEmptyViewGoneViewVISIBLE = textIsEmpty ? 8 : 0;
        }

        // 静态字段
        boolean bindingFlag = (dirtyFlags & 0x4L) != 0x0L;

        if (bindingFlag) {
            this.mboundView2.setOnClickListener(mCallback1);
            int colorBackgroundColorBackground = getColorFromResource(mboundView2, R.color.colorBackground);

            // Only the background colour argument is given; every other round-background parameter
            // stays null.
            mBindingComponent.getRoundBgAdapter().setRoundBackground(mboundView2, null, null, null, null, null, colorBackgroundColorBackground, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            // Hooks the inverse listener as the after-change callback, once under bit 0x4, so the
            // watcher is not added again on each rebind.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        }

        // 值变化
        bindingCount = (dirtyFlags & 0x7L) != 0x0L;

        if (bindingCount) {
            TextViewBindingAdapter.setText(this.mboundView1, textGet);
            this.mboundView2.setVisibility(viewModelTextIsEmptyViewGoneViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        SearchInputItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = viewModel != null;

        if (viewModelNotNull) {
            viewModel.clear();
        }
    }
}
