/*
 * Binds a settings-style row to a SettingItemViewModel, using a label, a value text, a hint text
 * and a SpringSwitchButton. Setting the view model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears those bits, reads each view-model
 * getter and pushes the values into the views. Listeners and the rounded white background are
 * attached only on a full invalidation, which the constructor triggers. User input flows back the
 * other way: a toggle calls setChecked on the view model, and a tap on the value text calls
 * performAction.
 */
package cn.weldato.lightning.databinding;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnToggleListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.SpringSwitchButton;

public class ItemReimburseDetailTitleBinding extends android.databinding.ViewDataBinding  implements OnToggleListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView textLabel;
    @NonNull
    private final android.widget.TextView textValue;
    @NonNull
    private final android.widget.TextView textHint;
    @NonNull
    public final SpringSwitchButton switchButton;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.SettingItemViewModel viewModel;
    // listeners
    @Nullable
    private final SpringSwitchButton.SwitchToggleListener toggleCallback;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Bit 0x1 means the view model was replaced and bit 0x2 means a full invalidation. The -1
     * start keeps hasPendingBindings true until the first pass, though the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemReimburseDetailTitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Collects the five tagged views into an array indexed by binding slot: 0 root, 1 label, 2
        // switch, 3 value, 4 hint.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Throws at construction when no binding component is supplied, because executeBindings
        // reaches its adapters through mBindingComponent.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textLabel = (android.widget.TextView) bindings[1];
        this.textLabel.setTag(null);
        this.textValue = (android.widget.TextView) bindings[3];
        this.textValue.setTag(null);
        this.textHint = (android.widget.TextView) bindings[4];
        this.textHint.setTag(null);
        this.switchButton = (SpringSwitchButton) bindings[2];
        this.switchButton.setTag(null);
        setRootTag(root);
        // listeners
        this.toggleCallback = new OnToggleListener(this, 1);
        this.clickCallback = new OnClickListener(this, 2);
        // Sets the full-invalidation bit, so the first pass both reads the view model and attaches
        // the listeners and background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here, because bit 0x2 alone also satisfies the 0x3
                // mask that triggers the view-model read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the only one this layout accepts; any other id returns false so
        // callers can tell it was not applied.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.item.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.SettingItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // ORed in so that a pending full-invalidation bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 19 changed, then schedules the pass
        // that pushes the new model into the views.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setViewModel arriving during the pass
            // sets fresh bits and causes another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        int viewModelSubtitleRes = 0;
        boolean viewModelChecked = false;
        int viewModelSecondVisibility = 0;
        int viewModelFirstVisibility = 0;
        java.lang.String viewModelSubtitle = null;
        int viewModelThirdVisibility = 0;
        int viewModelTitleRes = 0;
        // Read once into a local, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        cn.weldato.lightning.viewmodel.item.SettingItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null model every local keeps its default: resource ids 0, checked
                    // false, subtitle null and visibilities 0, which equals View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.subtitleRes
                        viewModelSubtitleRes = viewModel.getSubtitleRes();
                    // read viewModel.thirdVisibility
                    viewModelThirdVisibility = viewModel.getThirdVisibility();
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                    // read viewModel.titleRes
                    viewModelTitleRes = viewModel.getTitleRes();
                    // read viewModel.secondVisibility
                    viewModelSecondVisibility = viewModel.getSecondVisibility();
                    // read viewModel.firstVisibility
                    viewModelFirstVisibility = viewModel.getFirstVisibility();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // titleRes and subtitleRes are resource ids, so setText loads strings from
                // resources rather than showing the numbers.
                this.textLabel.setText(viewModelTitleRes);
            this.textValue.setText(viewModelSubtitleRes);
            this.textValue.setVisibility(viewModelSecondVisibility);
            this.textHint.setVisibility(viewModelThirdVisibility);
                // The hint shows the subtitle string through the string weaver with no style,
                // while textValue above shows the subtitleRes resource.
                this.mBindingComponent.getStringWeaverAdapter().weaveText(this.textHint, viewModelSubtitle, (cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.TextStyle) null);
            this.switchButton.setVisibility(viewModelFirstVisibility);
            // Pushes the model's checked state into the switch; a user toggle writes back through
            // setChecked without marking this binding dirty.
            this.switchButton.setSwitchState(viewModelChecked);
        }
        // Runs only on a full invalidation, so the value-text click listener, its rounded
        // background (radius_2 corners, white fill) and the toggle listener are set once, not on
        // every model change.
        if ((dirtyFlags & 0x2L) != 0) {
                this.textValue.setOnClickListener(this.clickCallback);
                    this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.textValue, this.textValue.getResources().getDimension(R.dimen.radius_2), (Float)null, (Float)null, (Float)null, (Float)null, getColorFromResource(this.textValue, android.R.color.white), (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Float)null, (Integer)null, (Integer)null, (Float)null);
            this.switchButton.setOnToggleListener(this.toggleCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnToggle(int sourceId , boolean callbackArg_0) {
        // localize variables for thread safety
        cn.weldato.lightning.viewmodel.item.SettingItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // When no model is set the toggle is dropped; otherwise the new switch state is stored
        // through setChecked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.setChecked(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.weldato.lightning.viewmodel.item.SettingItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Taps on textValue reach performAction only while a model is set.
            viewModel.performAction();
        }
    }
}
