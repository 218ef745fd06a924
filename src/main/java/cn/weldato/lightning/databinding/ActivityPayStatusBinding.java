/*
 * Binds a status screen to an ActionViewModel: an icon-topped message, a state line, an action
 * button and a toolbar include. The view model is read as plain values with no observable fields,
 * so the views change only when setViewModel or invalidateAll sets a dirty bit. executeBindings
 * then copies every value into the views in one block and hides the action button when the type is
 * 2.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityPayStatusBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.Button actionButton;
    @Nullable
    private final cn.weldato.lightning.databinding.ToolbarStubsBinding toolbarBinding;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView messageText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.activity.ActionViewModel mViewModel;

    static {
        // Five slots: views 0 to 3, plus the toolbar include at slot 4 under the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {cn.weldato.lightning.R.layout.toolbar});
        sViewsWithIds = null;
    }

    public ActivityPayStatusBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are watched, which leaves onFieldChange with no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[3];
        this.actionButton.setTag(null);
        this.toolbarBinding = (cn.weldato.lightning.databinding.ToolbarStubsBinding) bindings[4];
        setContainedBinding(this.toolbarBinding);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it and the view-model bit 0x1 both fall under
                // mask 0x3, so either one refreshes every view.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is handled, as the view model; other ids return false.
        if (25 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.activity.ActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.activity.ActionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // These defaults stay in place when no view model is set: message, type and button name 0,
        // and state, icon and title null.
        int viewModelMessage = 0;
        java.lang.String viewModelState = null;
        int viewModelType = 0;
        int androidDatabindingViewGONEAndroidDataBindingViewVISIBLE = 0;
        cn.weldato.lightning.viewmodel.activity.ActionViewModel viewModel = mViewModel;
        boolean viewModelTypeInt2 = false;
        cn.weldato.lightning.viewmodel.common.TitleBarVM viewModelTitle = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        int viewModelBtnName = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                        // read viewModel.btnName
                        viewModelBtnName = viewModel.getBtnName();
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }

                    // read viewModel.type == 2
                    viewModelTypeInt2 = (viewModelType) == (2);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelTypeInt2) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read viewModel.type == 2 ? View.GONE : View.VISIBLE
                    androidDatabindingViewGONEAndroidDataBindingViewVISIBLE = (viewModelTypeInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // btnName and message are ints passed to setText(int), so they are used as string
            // resource ids, not as literal text.
            this.actionButton.setText(viewModelBtnName);
            // Type 2 gives GONE; any other type, including the default 0 when the view model is
            // null, gives VISIBLE.
            this.actionButton.setVisibility(androidDatabindingViewGONEAndroidDataBindingViewVISIBLE);
            this.toolbarBinding.setViewModel(viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelState);
            // The icon drawable is placed above the message text through the library's drawableTop
            // adapter.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.messageText, viewModelIcon);
            this.messageText.setText(viewModelMessage);
        }
        // The toolbar child runs its pending work after receiving the title view model above.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x3L): viewModel.type == 2 ? View.GONE : View.VISIBLE
        flag 3 (0x4L): viewModel.type == 2 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
