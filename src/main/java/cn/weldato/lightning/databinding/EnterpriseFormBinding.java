/*
 * Binds an EnterpriseListViewModel to a small input form made of a header, a two-way edit text, a
 * content panel, a footer, and confirm and cancel buttons with rounded backgrounds and tint
 * states. Seven observable fields on the model are registered under local ids 0 to 6 during
 * executeBindings. Each change ORs one bit into dirtyFlags, and the next executeBindings pass
 * snapshots the flags and refreshes only the views tied to set bits. Typing flows back into the
 * model's inputText through editTextListener. Button clicks reach the model through
 * _internalCallbackOnClick, with source id 1 for confirm and 2 for cancel. Static styling and
 * listeners are applied only on a full rebind.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.fragment.enterprise.EnterpriseListViewModel;

public class EnterpriseFormBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The icon carries no data, so it is located by its view id and kept at binding index 6
        // instead of being found through a binding tag.
        viewsWithIds.put(R.id.iv_icon, 6);
    }

    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final EditText editText;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final TextView confirmButton;
    @NonNull
    private final TextView cancelButton;
    @NonNull
    public final ImageView iconView;
    // variables
    @Nullable
    private EnterpriseListViewModel viewModel;
    // listeners
    @Nullable
    private final View.OnClickListener confirmClickListener;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText: viewModel.inputText.set(inputText)
            String inputText = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EnterpriseListViewModel viewModel = EnterpriseFormBinding.this.viewModel;
            // viewModel.inputText
            ObservableField<String> viewModelInputText = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModelInputText = viewModel.getInputText();
                        if (viewModelInputText != null) {
                                // Setting the field fires its observer, so bit 0x10 makes the next
                                // pass write the same text back. TextViewBindingAdapter.setText
                                // leaves the view untouched when the contents are unchanged, which
                                // keeps the cursor in place and avoids a loop.
                                viewModelInputText.set(inputText);
                        }
                }
        }
    };

    /**
     * Bits 0x1 to 0x40 map to local ids 0 to 6 (cancelText, confirmTint, panelVisibility,
     * confirmEnabled, inputText, cancelTint, confirmText). 0x80 marks a new model and 0x100 a full
     * rebind. The starting value of -1 keeps everything dirty until invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public EnterpriseFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven watchable observables, one for each local id handled in onFieldChange.
        super(bindingComponent, root, 7);
        // The seven slots hold the six tagged views at indexes 0 to 5 plus the icon, found by id,
        // at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // Fails early without a binding component, because the rounded backgrounds for both
        // buttons come from its adapter.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.iconView = (ImageView) bindings[6];
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.editText = (EditText) bindings[3];
        this.editText.setTag(null);
        this.confirmButton = (TextView) bindings[4];
        this.confirmButton.setTag(null);
        this.cancelButton = (TextView) bindings[5];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        this.confirmClickListener = new OnClickListener(this, 1);
        this.cancelClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every read mask, each of which is 0x180 plus one field bit. It is
            // also the only bit that installs the header state, text watcher, click listeners and
            // rounded backgrounds.
            dirtyFlags = 0x100L;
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
        // Only variable id 19 is accepted, as the view model. Other ids return false.
        if (19 == variableId) {
            setViewModel((EnterpriseListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EnterpriseListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: after setViewModel, dirtyFlags holds 0x80, which falls in every field mask
            // (0x181 through 0x1c0). All seven fields are reread and re-registered, but the block
            // guarded by 0x100 alone is skipped.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Local ids match the order of the updateRegistration calls in executeBindings, not
            // the field names. A new field therefore needs a case here, a matching id there and
            // its own bit.
            return onCancelTextChanged((ObservableField<String>) object, fieldId);
        case 1:
            return onConfirmTintChanged((ObservableField<Boolean>) object, fieldId);
        case 2:
            return onPanelVisibilityChanged((ObservableField<Boolean>) object, fieldId);
        case 3:
            return onConfirmEnabledChanged((ObservableField<Boolean>) object, fieldId);
        case 4:
            return onInputTextChanged((ObservableField<String>) object, fieldId);
        case 5:
            return onCancelTintChanged((ObservableField<Boolean>) object, fieldId);
        case 6:
            return onConfirmTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCancelTextChanged(ObservableField<String> cancelText, int fieldId) {
        // A change counts only when reported for the whole object (BR._all). Other property ids
        // return false and leave the flags alone.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmTintChanged(ObservableField<Boolean> confirmTint, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPanelVisibilityChanged(ObservableField<Boolean> panelVisibility, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmEnabledChanged(ObservableField<Boolean> confirmEnabled, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTextChanged(ObservableField<String> inputText, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCancelTintChanged(ObservableField<Boolean> cancelTint, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmTextChanged(ObservableField<String> confirmText, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock lets changes that arrive while views are
            // being updated mark fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelCancelTextGet = null;
        Boolean viewModelConfirmTintGet = null;
        String viewModelInputTextGet = null;
        boolean viewModelPanelVisibilityGetBoolean = false;
        String viewModelConfirmTextGet = null;
        EnterpriseListViewModel viewModel = this.viewModel;
        int viewModelPanelVisibilityViewGONEViewVISIBLE = 0;
        int viewModelPanelVisibilityViewVISIBLEViewGONE = 0;
        Boolean viewModelCancelTintGet = null;
        ObservableField<String> viewModelCancelText = null;
        ObservableField<Boolean> viewModelConfirmTint = null;
        ObservableField<Boolean> viewModelPanelVisibility = null;
        ObservableField<Boolean> viewModelConfirmEnabled = null;
        Boolean viewModelPanelVisibilityGet = null;
        boolean viewModelConfirmEnabledGetBoolean = false;
        ObservableField<String> viewModelInputText = null;
        ObservableField<Boolean> viewModelCancelTint = null;
        ObservableField<String> viewModelConfirmText = null;
        Boolean viewModelConfirmEnabledGet = null;

        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 means cancelText changed, the model was replaced or a full rebind was
            // requested. Each later block follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                        // read viewModel.cancelText
                        viewModelCancelText = viewModel.getCancelText();
                }
                // Registering even a null observable stops the binding from watching the previous
                // model's field.
                updateRegistration(0, viewModelCancelText);
                if (viewModelCancelText != null) {
                        // read viewModel.cancelText.get()
                        viewModelCancelTextGet = viewModelCancelText.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                        // read viewModel.confirmTint
                        viewModelConfirmTint = viewModel.getConfirmTint();
                }
                updateRegistration(1, viewModelConfirmTint);
                if (viewModelConfirmTint != null) {
                        // read viewModel.confirmTint.get()
                        viewModelConfirmTintGet = viewModelConfirmTint.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                        // read viewModel.panelVisibility
                        viewModelPanelVisibility = viewModel.getPanelVisibility();
                }
                updateRegistration(2, viewModelPanelVisibility);
                if (viewModelPanelVisibility != null) {
                        // read viewModel.panelVisibility.get()
                        viewModelPanelVisibilityGet = viewModelPanelVisibility.get();
                }
                // A null or missing Boolean unboxes to false, which is then used for both
                // visibility values below.
                viewModelPanelVisibilityGetBoolean = ViewDataBinding.safeUnbox(viewModelPanelVisibilityGet);
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelPanelVisibilityGetBoolean) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                        // read viewModel.panelVisibility.get() ? View.GONE : View.VISIBLE
                        viewModelPanelVisibilityViewGONEViewVISIBLE = ((viewModelPanelVisibilityGetBoolean) ? (View.GONE) : (View.VISIBLE));
                        // read viewModel.panelVisibility.get() ? View.VISIBLE : View.GONE
                        viewModelPanelVisibilityViewVISIBLEViewGONE = ((viewModelPanelVisibilityGetBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                        // read viewModel.confirmEnabled
                        viewModelConfirmEnabled = viewModel.getConfirmEnabled();
                }
                updateRegistration(3, viewModelConfirmEnabled);
                if (viewModelConfirmEnabled != null) {
                        // read viewModel.confirmEnabled.get()
                        viewModelConfirmEnabledGet = viewModelConfirmEnabled.get();
                }
                // safeUnbox turns a null confirmEnabled into false, so the confirm button stays
                // disabled until the model supplies true.
                viewModelConfirmEnabledGetBoolean = ViewDataBinding.safeUnbox(viewModelConfirmEnabledGet);
            }
            // Mask 0x190 covers inputText, so the edit text is rewritten only when that field or
            // the model changes, not on unrelated field updates.
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                        // read viewModel.inputText
                        viewModelInputText = viewModel.getInputText();
                }
                updateRegistration(4, viewModelInputText);
                if (viewModelInputText != null) {
                        // read viewModel.inputText.get()
                        viewModelInputTextGet = viewModelInputText.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                        // read viewModel.cancelTint
                        viewModelCancelTint = viewModel.getCancelTint();
                }
                updateRegistration(5, viewModelCancelTint);
                if (viewModelCancelTint != null) {
                        // read viewModel.cancelTint.get()
                        viewModelCancelTintGet = viewModelCancelTint.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                        // read viewModel.confirmText
                        viewModelConfirmText = viewModel.getConfirmText();
                }
                updateRegistration(6, viewModelConfirmText);
                if (viewModelConfirmText != null) {
                        // read viewModel.confirmText.get()
                        viewModelConfirmTextGet = viewModelConfirmText.get();
                }
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The two panels always get opposite visibilities. Example: true shows the content
            // panel and hides the footer, while false or null hides the content and shows the
            // footer.
            this.contentLayout.setVisibility(viewModelPanelVisibilityViewVISIBLEViewGONE);
            this.footerLayout.setVisibility(viewModelPanelVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Everything in this block depends only on resources and listener fields, never on the
            // model, so it runs once per full rebind rather than on each field change.
            BindingAdapterHelper.applyState(this.headerLayout, true, null);
            // Only the after-change inverse listener is supplied. The three null callbacks add no
            // further text-change handling.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
            // Confirm gets a min_corner radius, colorPrimary and white colors and a line_height_1
            // dimension. Cancel, two lines below, gets only a min_corner radius and
            // colorButtonBgRed. Each color is resolved from the button's own resources.
            this.mBindingComponent.getRoundBgAdapter().applyRound(this.confirmButton, this.confirmButton.getResources().getDimension(R.dimen.min_corner), null, null, null, null, getColorFromResource(this.confirmButton, R.color.colorPrimary), getColorFromResource(this.confirmButton, R.color.white), this.confirmButton.getResources().getDimension(R.dimen.line_height_1), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.mBindingComponent.getRoundBgAdapter().applyRound(this.cancelButton, this.cancelButton.getResources().getDimension(R.dimen.min_corner), null, null, null, null, getColorFromResource(this.cancelButton, R.color.colorButtonBgRed), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // A null inputText, or no model at all, passes null to setText, which leaves the field
            // empty.
            TextViewBindingAdapter.setText(this.editText, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Rewritten on every model or confirmEnabled change. With no model it is false.
            this.confirmButton.setEnabled(viewModelConfirmEnabledGetBoolean);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // With no model, both button texts receive null and end up empty.
            TextViewBindingAdapter.setText(this.confirmButton, viewModelConfirmTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The tint flags are passed still boxed, so a null value reaches applyTintState as
            // null rather than false.
            BindingAdapterHelper.applyTintState(this.confirmButton, null, viewModelConfirmTintGet, null);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.cancelButton, viewModelCancelTextGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapterHelper.applyTintState(this.cancelButton, null, viewModelCancelTintGet, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EnterpriseListViewModel viewModel = this.viewModel;



        // Any source id other than 1 or 2 is ignored, as is any click while no model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConfirmClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }
    /**
     * Declared here but assigned in the constructor from binding index 2. Being public, it lets
     * callers reach the content panel directly.
     */
    @NonNull
    public final LinearLayout contentLayout;
}
