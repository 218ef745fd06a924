/*
 * Shows an AmountInfo as a title and a value TextView, both written through
 * StringWeaverAdapter.setText: the title with the model's style, the value with a null style. The
 * model's title, style and value observable fields sit in registration slots 0, 1 and 2. Their
 * changes, setViewModel and invalidateAll each set one bit of mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, then re-reads and re-sets only the
 * TextView whose mask those bits hit.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountInfo;

public class StringWeaverBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView valueView;
    // variables
    @Nullable
    private AmountInfo mViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public StringWeaverBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots are used: 0 for title, 1 for style and 2 for value.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Throws at construction when the component has no StringWeaverAdapter, which both setText
        // calls depend on.
        this.ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is part of both 0x1b and 0x1c, so it refreshes both views.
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
            if (41 == variableId) {
                setViewModel((AmountInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x8 falls in both masks. A null model leaves all three values null and unregisters all
     * three slots.
     */
    public void setViewModel(@Nullable AmountInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeStyleField((ObservableField<StringWeaverAdapter.TextStyle>) object, fieldId);
            case 2 :
                return onChangeValueField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField<String> TextLinkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleField(ObservableField<StringWeaverAdapter.TextStyle> TextLinkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueField(ObservableField<String> TextLinkItem, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleGetTitle = null;
        ObservableField<String> title = null;
        String viewModelValueValueGet = null;
        ObservableField<String> viewModelValueValue = null;
        StringWeaverAdapter.TextStyle styleGetStyle = null;
        ObservableField<StringWeaverAdapter.TextStyle> style = null;

        AmountInfo viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Title and style share mask 0x1b because they feed one setText call. Example: a
            // style-only change gives 0x2, and 0x2 & 0x1b = 0x2 re-reads the title too, while 0x2
            // & 0x1c = 0 leaves the value alone.
            if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    title = viewModel.getTitle();
                    // read viewModel.style
                    style = viewModel.getStyle();
                }
                // These calls re-point slots 0 and 1 at the current model's fields, so later set
                // calls reach onFieldChange.
                updateRegistration(0, title);
                updateRegistration(1, style);


                if (title != null) {
                    // read viewModel.title.get()
                    titleGetTitle = title.get();
                }
                if (style != null) {
                    // read viewModel.style.get()
                    styleGetStyle = style.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValueValue = viewModel.getValue();
                }
                // Slot 2 follows the value field independently of the title and style
                // registrations.
                updateRegistration(2, viewModelValueValue);


                if (viewModelValueValue != null) {
                    // read viewModel.value.get()
                    viewModelValueValueGet = viewModelValueValue.get();
                }
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            mBindingComponent.getStringWeaverAdapter().setText(this.titleView, titleGetTitle, styleGetStyle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The value view always gets a null style, so only the title is styled.
            mBindingComponent.getStringWeaverAdapter().setText(this.valueView, viewModelValueValueGet, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.style
        flag 2 (0x4L): viewModel.value
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
