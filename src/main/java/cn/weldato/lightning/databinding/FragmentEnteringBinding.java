/*
 * Binds the entering-form layout to an EnteringFormViewModel, with values flowing in both
 * directions. The constructor locates every view once and attaches two included layouts as child
 * bindings. Each observable field of the view model owns one bit in dirtyFlags. A change sets that
 * bit and requests a rebind, and executeBindings then reads only the fields whose masks match,
 * pushes them into the views and re-registers for later changes. Text edits and radio checks flow
 * back through four InverseBindingListeners, and six click sources are routed through
 * _internalCallbackOnClick to view-model handlers.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.domain.responses.old.Project;
import cn.weldato.lightning.domain.responses.old.Subject;
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel;
import cn.weldato.lightning.viewmodel.fragment.entering.EnteringFormViewModel;
import cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel;

/**
 * Implements OnClickListener.Listener so that each click listener created in the constructor calls
 * back into _internalCallbackOnClick with its own numeric source id.
 */
public class FragmentEnteringBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Describes which binding slots hold included layouts; filled in the static block and passed
     * to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so that
     * mapBindings can still find them by id.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    public final AppCompatEditText nameEdit;
    @NonNull
    public final FrameLayout containerFrame;
    /**
     * Child binding for the included layout_recycle; it receives the view model's
     * RecyclerViewModel in executeBindings and is executed after this binding's own views.
     */
    @Nullable
    public final LayoutRecycleBinding layoutRecycleBinding;
    @NonNull
    public final LinearLayout containerLayout;
    @Nullable
    private final LayoutAddReceiptBinding layoutAddReceiptBinding;
    @NonNull
    private final TextInputLayout titleLayout;
    @NonNull
    private final AppCompatEditText titleEdit;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView clearIcon;
    @NonNull
    private final TextView addButton;
    @NonNull
    private final ImageView removeIcon;
    @NonNull
    private final TextView submitView;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final AppCompatEditText amountEdit;
    @NonNull
    private final RadioGroup typeGroup;
    @NonNull
    private final LinearLayout typeContainer;
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final RadioButton thirdRadio;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextView closeView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView totalAmountTitle;
    @NonNull
    public final View divider;
    /**
     * Each of these six listeners carries a source id from 1 to 6, which _internalCallbackOnClick
     * switches on; ids 2 and 3 share one handler, and so do 4 and 5.
     */
    @Nullable
    private final View.OnClickListener firstAddClickListener;
    @Nullable
    private final View.OnClickListener secondAddClickListener;
    @Nullable
    private final View.OnClickListener selectClickListener;
    @Nullable
    private final View.OnClickListener selectSecondClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    /**
     * Written by setViewModel and read without a lock by executeBindings and the listeners; every
     * reader treats null as "no values" rather than failing.
     */
    @Nullable
    private EnteringFormViewModel viewModel;
    /**
     * Copies the name field's text back into viewModel.getName() after each edit; it does nothing
     * when either the view model or the field is null.
     */
    private InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentEnteringBinding.this.nameEdit);
            EnteringFormViewModel viewModel = FragmentEnteringBinding.this.viewModel;
            boolean rebind_viewModel = (viewModel != null) ? true : false;
            if (rebind_viewModel) {
                ObservableField field = viewModel.getName();
                rebind_viewModel = (field != null) ? true : false;
                if (rebind_viewModel) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Same write-back as for the name, from titleEdit into viewModel.getTitle().
     */
    private InverseBindingListener titleInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentEnteringBinding.this.titleEdit);
            EnteringFormViewModel viewModel = FragmentEnteringBinding.this.viewModel;
            boolean rebind_viewModel = (viewModel != null) ? true : false;
            if (rebind_viewModel) {
                ObservableField field = viewModel.getTitle();
                rebind_viewModel = (field != null) ? true : false;
                if (rebind_viewModel) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Same write-back as for the name, from amountEdit into viewModel.getAmount().
     */
    private InverseBindingListener amountInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(FragmentEnteringBinding.this.amountEdit);
            EnteringFormViewModel viewModel = FragmentEnteringBinding.this.viewModel;
            boolean rebind_viewModel = (viewModel != null) ? true : false;
            if (rebind_viewModel) {
                ObservableField field = viewModel.getAmount();
                rebind_viewModel = (field != null) ? true : false;
                if (rebind_viewModel) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes the id of the checked radio button into viewModel.getCheckedId(); the int is boxed
     * into an ObservableField.
     */
    private InverseBindingListener checkedInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int checkedId = FragmentEnteringBinding.this.typeGroup.getCheckedRadioButtonId();
            EnteringFormViewModel viewModel = FragmentEnteringBinding.this.viewModel;
            boolean rebind_viewModel = (viewModel != null) ? true : false;
            if (rebind_viewModel) {
                ObservableField field = viewModel.getCheckedId();
                rebind_viewModel = (field != null) ? true : false;
                if (rebind_viewModel) {
                    field.set(checkedId);
                }
            }
        }
    };
    /**
     * Bits 1 to 4096 mark observable fields 0 to 12, 8192 marks a new view model and 16384 marks a
     * full invalidate; bits above that are set only on the local copy inside executeBindings to
     * record branch choices.
     */
    private long dirtyFlags;

    static {
        // Sized for the 24 slots that mapBindings fills; slots 21 to 23 come from VIEW_IDS, and 19
        // and 20 hold the included bindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(24);
        // The layout_add_receipt include sits inside slot 1 (containerLayout) and its binding
        // lands in slot 19; the layout_recycle include sits inside slot 6 (typeContainer) and
        // lands in slot 20.
        INCLUDES.setIncludes(1, new String[]{"layout_add_receipt"}, new int[]{19}, new int[]{R.layout.layout_add_receipt});
        INCLUDES.setIncludes(6, new String[]{"layout_recycle"}, new int[]{20}, new int[]{R.layout.layout_recycle});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_total_amount_title, 21);
        VIEW_IDS.put(R.id.divider_tiled, 22);
        VIEW_IDS.put(R.id.til, 23);
    }

    public FragmentEnteringBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of observable local fields, ids 0 to 12, that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 13);
        // Set to all ones here, but invalidateAll at the end of the constructor replaces the value
        // with 16384.
        this.dirtyFlags = -1;
        // Walks the view tree once and returns the views and included bindings indexed by slot;
        // the casts below depend on each slot holding that exact view type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, INCLUDES, VIEW_IDS);
        // Fails at construction if the DataBindingComponent cannot supply a StringWeaverAdapter,
        // which executeBindings needs for hintView.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        this.nameEdit = (AppCompatEditText) bindings[8];
        // Clears the tag that mapBindings used to locate this view, so later tag-based lookups in
        // the app do not see it; views found through VIEW_IDS keep their tags.
        this.nameEdit.setTag(null);
        this.containerFrame = (FrameLayout) bindings[0];
        this.containerFrame.setTag(null);
        this.layoutRecycleBinding = (LayoutRecycleBinding) bindings[20];
        setContainedBinding(this.layoutRecycleBinding);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.layoutAddReceiptBinding = (LayoutAddReceiptBinding) bindings[19];
        setContainedBinding(this.layoutAddReceiptBinding);
        this.titleLayout = (TextInputLayout) bindings[10];
        this.titleLayout.setTag(null);
        this.titleEdit = (AppCompatEditText) bindings[11];
        this.titleEdit.setTag(null);
        this.subtitleView = (TextView) bindings[12];
        this.subtitleView.setTag(null);
        this.clearIcon = (ImageView) bindings[13];
        this.clearIcon.setTag(null);
        this.addButton = (TextView) bindings[14];
        this.addButton.setTag(null);
        this.removeIcon = (ImageView) bindings[15];
        this.removeIcon.setTag(null);
        this.submitView = (TextView) bindings[16];
        this.submitView.setTag(null);
        this.iconView = (ImageView) bindings[17];
        this.iconView.setTag(null);
        this.amountEdit = (AppCompatEditText) bindings[18];
        this.amountEdit.setTag(null);
        this.typeGroup = (RadioGroup) bindings[2];
        this.typeGroup.setTag(null);
        this.typeContainer = (LinearLayout) bindings[6];
        this.typeContainer.setTag(null);
        this.firstRadio = (RadioButton) bindings[5];
        this.firstRadio.setTag(null);
        this.secondRadio = (RadioButton) bindings[3];
        this.secondRadio.setTag(null);
        this.thirdRadio = (RadioButton) bindings[4];
        this.thirdRadio.setTag(null);
        // amountLayout, totalAmountTitle and divider are reached through VIEW_IDS, so their tags
        // are not cleared.
        this.amountLayout = (TextInputLayout) bindings[23];
        this.closeView = (TextView) bindings[7];
        this.closeView.setTag(null);
        this.hintView = (TextView) bindings[9];
        this.hintView.setTag(null);
        this.totalAmountTitle = (TextView) bindings[21];
        this.divider = (View) bindings[22];
        // Ties this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        this.firstAddClickListener = new OnClickListener(this, 4);
        this.secondAddClickListener = new OnClickListener(this, 5);
        this.selectClickListener = new OnClickListener(this, 2);
        this.selectSecondClickListener = new OnClickListener(this, 3);
        this.closeClickListener = new OnClickListener(this, 1);
        this.submitClickListener = new OnClickListener(this, 6);
        // Marks everything dirty so that the first executeBindings sets all values and attaches
        // all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them in; 16384 is part of every mask in
            // executeBindings, so this single bit refreshes every view.
            this.dirtyFlags = 16384;
        }
        // The included bindings keep their own flags, so they must be invalidated separately for a
        // full refresh to reach them.
        this.layoutAddReceiptBinding.invalidateAll();
        this.layoutRecycleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts if this binding or either included binding has dirty flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutAddReceiptBinding.hasPendingBindings()) {
            return true;
        }
        if (this.layoutRecycleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the id of the viewModel variable
        if (27 == variableId) {
            setViewModel((EnteringFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EnteringFormViewModel viewModel) {
        // The field is assigned before the flag is set. A rebind that is already queued may
        // therefore read the new view model even before 8192 is OR-ed in.
        this.viewModel = viewModel;
        synchronized (this) {
            // 8192 is in every mask, so a new view model re-reads and re-registers every field of
            // the new instance.
            this.dirtyFlags |= 8192;
        }
        // Notifies observers of this binding that property 27, the view model variable, has
        // changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only forwards the owner to the two included bindings.
        this.layoutAddReceiptBinding.setLifecycleOwner(lifecycleOwner);
        this.layoutRecycleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the registration slot passed to updateRegistration in
        // executeBindings, for example 6 for the amount field. A change there is reported here and
        // sets the matching dirty bit.
        switch (localFieldId) {
            case 0:
                return onHintChanged((ObservableField) object, fieldId);
            case 1:
                return onRecycleChanged((LayoutRecycleBinding) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 3:
                return onCheckedIdChanged((ObservableField) object, fieldId);
            case 4:
                return onSubjectChanged((ObservableField) object, fieldId);
            case 5:
                return onActionChanged((ObservableField) object, fieldId);
            case 6:
                return onAmountChanged((ObservableField) object, fieldId);
            case 7:
                return onNameChanged((ObservableField) object, fieldId);
            case 8:
                return onTitleVisibilityChanged((ObservableField) object, fieldId);
            case 9:
                return onInputChanged((ObservableField) object, fieldId);
            case 10:
                return onProjectChanged((ObservableField) object, fieldId);
            case 11:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 12:
                return onTypeChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each onXChanged handler reacts only to fieldId 0, the whole-object change an ObservableField
     * or ObservableBoolean reports. Any other id returns false, so no rebind is requested.
     */
    private boolean onHintChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 is left out of the 32765 mask in executeBindings, so this flag only makes
     * hasPendingBindings report pending work.
     */
    private boolean onRecycleChanged(LayoutRecycleBinding LayoutRecycleBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSubtitleChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onCheckedIdChanged(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onSubjectChanged(ObservableField<Subject> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onActionChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onAmountChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onNameChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onTitleVisibilityChanged(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 is the title field registered in executeBindings, so this bit (512) drives the
     * titleEdit text.
     */
    private boolean onInputChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onProjectChanged(ObservableField<Project> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 2048 is in mask 26624, together with the view-model and invalidate bits, so an enabled
     * change re-reads editable and the radio clickability.
     */
    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onTypeChanged(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while binding sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EnteringFormViewModel viewModel = this.viewModel;
        RecyclerViewModel recyclerViewModel;
        InvoiceSelectItemViewModel itemViewModel;
        View.OnFocusChangeListener focusChangeListener;
        String name;
        int titleVisibility;
        int iconVisibility;
        String vatHint;
        String title;
        boolean editable;
        String subtitle;
        String amount;
        int checkedId;
        String action;
        String hint;
        String subjectName;
        String projectName;
        // 32765 is every low bit except 2, the included-recycle bit. If none of those bits is set,
        // all values default to null, 0 or false.
        if ((32765 & dirtyFlags) != 0) {
            // Each mask is 24576 (view model or invalidate) plus one field bit; for example 24577
            // adds bit 1, the hint field.
            if ((24577 & dirtyFlags) != 0) {
                ObservableField<String> hintField = viewModel != null ? viewModel.getHint() : null;
                // Registers this binding on the current hint field in slot 0 and drops any earlier
                // registration in that slot, so a replaced field stops triggering rebinds.
                updateRegistration(0, hintField);
                hint = hintField != null ? hintField.get() : null;
            } else {
                hint = null;
            }
            // These three values are plain getters, not observables, so they refresh only when the
            // view model changes or on a full invalidate.
            if ((24576 & dirtyFlags) != 0 && viewModel != null) {
                itemViewModel = viewModel.getItemViewModel();
                focusChangeListener = viewModel.getFocusChangeListener();
                recyclerViewModel = viewModel.getRecyclerViewModel();
            } else {
                itemViewModel = null;
                focusChangeListener = null;
                recyclerViewModel = null;
            }
            if ((24580 & dirtyFlags) != 0) {
                ObservableField<String> subtitleField = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(2, subtitleField);
                subtitle = subtitleField != null ? subtitleField.get() : null;
            } else {
                subtitle = null;
            }
            if ((24584 & dirtyFlags) != 0) {
                ObservableField<Integer> checkedIdField = viewModel != null ? viewModel.getCheckedId() : null;
                updateRegistration(3, checkedIdField);
                // safeUnbox turns a null Integer into 0, so a missing checked id becomes 0 for
                // setCheckedButton.
                checkedId = ViewDataBinding.safeUnbox(checkedIdField != null ? checkedIdField.get() : null);
            } else {
                checkedId = 0;
            }
            // Mask 26624 means view model, invalidate or the enabled bit (2048); editable is read
            // again whenever any of them changes.
            if ((26624 & dirtyFlags) != 0) {
                editable = viewModel != null ? viewModel.isEditable() : false;
                if ((26624 & dirtyFlags) != 0) {
                    // Bit 65536 records that editable is true. Only then is the enabled observable
                    // read and registered below; otherwise 32768 is recorded and enabled stays
                    // false.
                    dirtyFlags = editable ? dirtyFlags | 65536 : dirtyFlags | 32768;
                }
                if ((24576 & dirtyFlags) != 0) {
                    dirtyFlags = editable ? dirtyFlags | 262144 : dirtyFlags | 131072;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. For example, when the view model is set
                // with editable false, the three icons are hidden.
                if ((24576 & dirtyFlags) != 0 && !editable) {
                    iconVisibility = 8;
                } else {
                    iconVisibility = 0;
                }
            } else {
                iconVisibility = 0;
                editable = false;
            }
            if ((24592 & dirtyFlags) != 0) {
                ObservableField<Subject> subjectField = viewModel != null ? viewModel.getSubject() : null;
                updateRegistration(4, subjectField);
                Subject subjectGet = subjectField != null ? subjectField.get() : null;
                subjectName = subjectGet != null ? subjectGet.getName() : null;
            } else {
                subjectName = null;
            }
            if ((24608 & dirtyFlags) != 0) {
                ObservableField<String> actionField = viewModel != null ? viewModel.getAction() : null;
                updateRegistration(5, actionField);
                action = actionField != null ? actionField.get() : null;
            } else {
                action = null;
            }
            if ((24640 & dirtyFlags) != 0) {
                ObservableField<String> amountField = viewModel != null ? viewModel.getAmount() : null;
                updateRegistration(6, amountField);
                amount = amountField != null ? amountField.get() : null;
            } else {
                amount = null;
            }
            if ((24704 & dirtyFlags) != 0) {
                ObservableField<String> nameField = viewModel != null ? viewModel.getName() : null;
                updateRegistration(7, nameField);
                name = nameField != null ? nameField.get() : null;
            } else {
                name = null;
            }
            if ((24832 & dirtyFlags) != 0) {
                ObservableField<Integer> titleVisibilityField = viewModel != null ? viewModel.getTitleVisibility() : null;
                updateRegistration(8, titleVisibilityField);
                titleVisibility = ViewDataBinding.safeUnbox(titleVisibilityField != null ? titleVisibilityField.get() : null);
            } else {
                titleVisibility = 0;
            }
            if ((25088 & dirtyFlags) != 0) {
                ObservableField<String> titleField = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(9, titleField);
                title = titleField != null ? titleField.get() : null;
            } else {
                title = null;
            }
            if ((25600 & dirtyFlags) != 0) {
                ObservableField<Project> projectField = viewModel != null ? viewModel.getProject() : null;
                updateRegistration(10, projectField);
                Project projectGet = projectField != null ? projectField.get() : null;
                projectName = projectGet != null ? projectGet.getName() : null;
            } else {
                projectName = null;
            }
            // 28672 is 24576 plus bit 4096 for the type field.
            if ((28672 & dirtyFlags) != 0) {
                ObservableField<Integer> typeField = viewModel != null ? viewModel.getType() : null;
                updateRegistration(12, typeField);
                // type 2 makes the VAT input mandatory
                boolean vatRequired = ViewDataBinding.safeUnbox(typeField != null ? typeField.get() : null) == 2 ? true : false;
                if ((28672 & dirtyFlags) != 0) {
                    dirtyFlags = vatRequired ? dirtyFlags | 1048576 : dirtyFlags | 524288;
                }
                // The hint text comes from resources: prompt_vat_must when the type is 2,
                // otherwise prompt_vat. A null type unboxes to 0 and selects prompt_vat.
                vatHint = this.titleEdit.getResources().getString(vatRequired ? R.string.prompt_vat_must : R.string.prompt_vat);
            } else {
                vatHint = null;
            }
        } else {
            recyclerViewModel = null;
            itemViewModel = null;
            focusChangeListener = null;
            name = null;
            titleVisibility = 0;
            iconVisibility = 0;
            vatHint = null;
            title = null;
            editable = false;
            subtitle = null;
            subjectName = null;
            projectName = null;
            amount = null;
            checkedId = 0;
            action = null;
            hint = null;
        }
        boolean enabled;
        // Enabled is read only on the editable-true branch. With editable false the enabled field
        // is not registered, so its changes stop reaching this binding.
        if ((dirtyFlags & 65536) != 0) {
            ObservableBoolean ob;
            if (viewModel != null) {
                ob = viewModel.getEnabled();
            } else {
                ob = null;
            }
            updateRegistration(11, ob);
            if (ob != null) {
                enabled = ob.get();
            } else {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        boolean radioClickable;
        if ((26624 & dirtyFlags) != 0) {
            // Radios are clickable only when editable and enabled are both true; for example,
            // editable true with enabled false gives false.
            radioClickable = editable ? enabled : false;
        } else {
            radioClickable = false;
        }
        // Applied only when the view model changes or on invalidate, because editable, the
        // listener and the child view models are not observable here.
        if ((24576 & dirtyFlags) != 0) {
            this.nameEdit.setEnabled(editable);
            this.nameEdit.setOnFocusChangeListener(focusChangeListener);
            this.layoutRecycleBinding.setViewModel(recyclerViewModel);
            this.layoutAddReceiptBinding.setViewModel(itemViewModel);
            this.titleEdit.setEnabled(editable);
            this.subtitleView.setEnabled(editable);
            this.clearIcon.setVisibility(iconVisibility);
            this.addButton.setEnabled(editable);
            this.removeIcon.setVisibility(iconVisibility);
            this.submitView.setEnabled(editable);
            this.iconView.setVisibility(iconVisibility);
            this.amountEdit.setEnabled(editable);
            this.hintView.setEnabled(editable);
        }
        if ((24704 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, (CharSequence) name);
        }
        // Bit 16384 is set only by invalidateAll, so text watchers, radio listeners and click
        // listeners are attached once, not on every rebind.
        if ((16384 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.nameInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, this.titleInverseListener);
            this.subtitleView.setOnClickListener(this.selectClickListener);
            this.clearIcon.setOnClickListener(this.selectSecondClickListener);
            this.addButton.setOnClickListener(this.firstAddClickListener);
            this.removeIcon.setOnClickListener(this.secondAddClickListener);
            this.submitView.setOnClickListener(this.submitClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, null, null, null, this.amountInverseListener);
            RadioGroupBindingAdapter.setListeners(this.typeGroup, null, this.checkedInverseListener);
            // The visibility binding for typeContainer gets the constant true and a null second
            // argument.
            BindingAdapterHelper.bindVisibility(this.typeContainer, (Boolean) (Boolean) true, (Boolean) (Boolean) null);
            this.closeView.setOnClickListener(this.closeClickListener);
        }
        if ((24832 & dirtyFlags) != 0) {
            // Takes the int from the view model's title-visibility field as-is; a null value
            // unboxes to 0.
            this.titleLayout.setVisibility(titleVisibility);
        }
        if ((28672 & dirtyFlags) != 0) {
            this.titleEdit.setHint(vatHint);
        }
        if ((25088 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, (CharSequence) title);
        }
        if ((24580 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, (CharSequence) subtitle);
        }
        if ((24592 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, (CharSequence) subjectName);
        }
        if ((25600 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitView, (CharSequence) projectName);
        }
        if ((24640 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, (CharSequence) amount);
        }
        if ((24584 & dirtyFlags) != 0) {
            // checkedId defaults to 0 when the field or the view model is missing.
            RadioGroupBindingAdapter.setCheckedButton(this.typeGroup, checkedId);
        }
        if ((dirtyFlags & 26624) != 0) {
            this.firstRadio.setClickable(radioClickable);
            this.secondRadio.setClickable(radioClickable);
            this.thirdRadio.setClickable(radioClickable);
        }
        if ((24608 & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.closeView, (CharSequence) action);
        }
        if ((24577 & dirtyFlags) != 0) {
            // The hint goes through the StringWeaverAdapter from the binding component, which the
            // constructor checked for, instead of a plain setText.
            this.mBindingComponent.getStringWeaverAdapter().setText(this.hintView, hint, null);
        }
        // The included bindings run after this binding has pushed their view models, so in the
        // same pass they see the new values.
        executeBindingsOn(this.layoutAddReceiptBinding);
        executeBindingsOn(this.layoutRecycleBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case does nothing when no view model is set, so a click before setViewModel, or
        // after it is set to null, is ignored.
        switch (sourceId) {
            case 1: {
                EnteringFormViewModel viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onCloseClick();
                    return;
                }
                return;
            }
            // Source 2 is the subtitle view and source 3 is the clear icon; both open the same
            // selection handler.
            case 2: {
                EnteringFormViewModel viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onSelectClick();
                    return;
                }
                return;
            }
            case 3: {
                EnteringFormViewModel viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onSelectClick();
                    return;
                }
                return;
            }
            // Source 4 is addButton and source 5 is removeIcon; both call onAddClick.
            case 4: {
                EnteringFormViewModel viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onAddClick();
                    return;
                }
                return;
            }
            case 5: {
                EnteringFormViewModel viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onAddClick();
                    return;
                }
                return;
            }
            // Source 6 is the submit view, which also shows the project name.
            case 6: {
                EnteringFormViewModel viewModel = this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onSubmitClick();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
