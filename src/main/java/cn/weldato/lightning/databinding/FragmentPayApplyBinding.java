/*
 * Binds a payment-application form layout to a PayApplyVM and keeps thirteen observable fields of
 * the view model in sync with the form's views in both directions. A change to one of those
 * fields, or a new view model, only sets bits in a shared dirty mask. The binding framework later
 * calls executeBindings, which reads the mask, re-reads just the affected fields and pushes them
 * into the matching views. Edits in the text fields and in the pay-type radio group flow back
 * through inverse listeners that write into the same fields. Clicks and remark edits go through
 * numbered callbacks to view-model methods. Two included layouts get their own view models from
 * PayApplyVM and run their bindings after this binding's own pass.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.weldato.lightning.BR;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.domain.responses.old.Project;
import cn.weldato.lightning.domain.responses.old.Subject;
import cn.weldato.lightning.domain.responses.old.Supplier;
import cn.weldato.lightning.viewmodel.fragment.pay.PayApplyVM;
import cn.weldato.lightning.viewmodel.common.RecyclerViewModel;
import cn.weldato.lightning.viewmodel.others.ExtraImageVM;

/**
 * Implements the click and text-change listener interfaces so that each numbered callback created
 * in the constructor reports back here with its source id, which the two _internalCallback methods
 * map to a view-model method.
 */
public class FragmentPayApplyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener {

    /**
     * Describes the included layouts: the view at binding index 1 holds two included layouts whose
     * bindings land at indices 24 and 25; filled in by the static block at the end.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 26 to 30 for views that carry an id but no binding
     * expression; the constructor leaves their tags alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * Callback objects carry fixed source ids: mCallback70 is 1, 71 is 2, 73 is 4, 74 is 5 and 75
     * is 6, while mCallback72 is the remark text-change callback with id 3.
     */
    @Nullable
    private final View.OnClickListener mCallback73;
    @Nullable
    private final View.OnClickListener mCallback74;
    @Nullable
    private final View.OnClickListener mCallback71;
    @Nullable
    private final View.OnClickListener mCallback75;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback72;
    @Nullable
    private final View.OnClickListener mCallback70;
    @NonNull
    public final RadioButton rbAlipay;
    @NonNull
    public final RadioButton rbCash;
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final RadioButton rbChecks;
    @NonNull
    public final View viewDivider;
    /**
     * Installed as a text watcher on etAccountName during the 0x4000 pass of executeBindings;
     * copies the current text into vm.getAccountName(). That write makes the field notify this
     * binding, which sets bit 0x4 and rebinds; TextViewBindingAdapter.setText then finds the same
     * text and leaves the view unchanged, so the round trip stops there. Nothing is written while
     * no view model is set or its field is null.
     */
    private InverseBindingListener etAccountNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAccountName()
            String viewModelAccountNameGet = TextViewBindingAdapter.getTextString(etAccountName);
            // localize variables for thread safety
            // viewModel
            PayApplyVM viewModel = mVm;
            // viewModel.getAccountName()
            ObservableField<String> viewModelAccountName = null;
            if (viewModel != null) {
                viewModelAccountName = viewModel.getAccountName();
                // viewModel.getAccountName() != null
                boolean viewModelAccountNameJavaLangObjectNull = (viewModelAccountName) != (null);
                if (viewModelAccountNameJavaLangObjectNull) {

                    viewModelAccountName.set(viewModelAccountNameGet);
                }
            }
        }
    };
    /**
     * Same pattern for etPhone, writing into getPhone(); the resulting notification marks bit 0x2.
     */
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone()
            String viewModelPhoneGet = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            PayApplyVM viewModel = mVm;
            // viewModel.getPhone()
            ObservableField<String> viewModelPhone = null;
            if (viewModel != null) {
                viewModelPhone = viewModel.getPhone();
                // viewModel.getPhone() != null
                boolean viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.set(viewModelPhoneGet);
                }
            }
        }
    };
    /**
     * Same pattern for tvSupplier, writing into getSupplierName(); the resulting notification
     * marks bit 0x100.
     */
    private InverseBindingListener tvSupplierandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSupplierName()
            String viewModelSupplierNameGet = TextViewBindingAdapter.getTextString(tvSupplier);
            // localize variables for thread safety
            // viewModel
            PayApplyVM viewModel = mVm;
            // viewModel.getSupplierName()
            ObservableField<String> viewModelSupplierName = null;
            if (viewModel != null) {
                viewModelSupplierName = viewModel.getSupplierName();
                // viewModel.getSupplierName() != null
                boolean viewModelSupplierNameJavaLangObjectNull = (viewModelSupplierName) != (null);
                if (viewModelSupplierNameJavaLangObjectNull) {

                    viewModelSupplierName.set(viewModelSupplierNameGet);
                }
            }
        }
    };
    /**
     * Same pattern for etAmount, writing into getAmount(); the resulting notification marks bit
     * 0x1000.
     */
    private InverseBindingListener etAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmount()
            String viewModelAmountGet = TextViewBindingAdapter.getTextString(etAmount);
            // localize variables for thread safety
            // viewModel
            PayApplyVM viewModel = mVm;
            // viewModel.getAmount()
            ObservableField<String> viewModelAmount = null;
            if (viewModel != null) {
                viewModelAmount = viewModel.getAmount();
                // viewModel.getAmount() != null
                boolean viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {

                    viewModelAmount.set(viewModelAmountGet);
                }
            }
        }
    };
    /**
     * Stores the view id of the checked button in rgPayType into getPayType();
     * getCheckedRadioButtonId() yields -1 when no button is checked, so -1 can be stored. The
     * field then marks bit 0x200, and the rebind feeds the id back through setCheckedButton.
     */
    private InverseBindingListener rgPayTypecheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPayType()
            int viewModelPayTypeInt = rgPayType.getCheckedRadioButtonId();
            // localize variables for thread safety
            // viewModel
            PayApplyVM viewModel = mVm;
            // viewModel.getPayType()
            ObservableField<Integer> viewModelPayType = null;
            if (viewModel != null) {
                viewModelPayType = viewModel.getPayType();
                // viewModel.getPayType() != null
                boolean viewModelPayTypeJavaLangObjectNull = (viewModelPayType) != (null);
                if (viewModelPayTypeJavaLangObjectNull) {

                    viewModelPayType.set(viewModelPayTypeInt);
                }
            }
        }
    };
    /**
     * Same pattern for etRemark, writing into getRemark() and marking bit 0x800; the same watcher
     * also carries mCallback72, which calls onRemarkChanged.
     */
    private InverseBindingListener etRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getRemark()
            String viewModelRemarkGet = TextViewBindingAdapter.getTextString(etRemark);
            // localize variables for thread safety
            // viewModel
            PayApplyVM viewModel = mVm;
            // viewModel.getRemark()
            ObservableField<String> viewModelRemark = null;
            if (viewModel != null) {
                viewModelRemark = viewModel.getRemark();
                // viewModel.getRemark() != null
                boolean viewModelRemarkJavaLangObjectNull = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull) {

                    viewModelRemark.set(viewModelRemarkGet);
                }
            }
        }
    };
    /**
     * Pending-change mask, guarded by synchronized(this). Bits 0x1 to 0x1000 follow local field
     * ids 0 to 12, 0x2000 means a new view model and 0x4000 means a full invalidation. Bits from
     * 0x8000 up are only set on the local copy inside executeBindings. The mask starts as -1,
     * every bit set, until invalidateAll in the constructor replaces it with 0x4000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final EditText etAccountName;
    @NonNull
    private final EditText etPhone;
    @NonNull
    private final RelativeLayout rlSupplier;
    /**
     * Current view model; may be null, in which case every read yields null, 0 or false and every
     * callback does nothing. Each user copies it into a local first, so one pass or callback sees
     * a single instance.
     */
    @Nullable
    private PayApplyVM mVm;
    @NonNull
    private final TextView tvSupplier;
    @NonNull
    private final EditText etAmount;
    @NonNull
    private final RadioGroup rgPayType;
    /**
     * Binding of the included layout at index 24; it receives vm.getExtraImageVM() and is executed
     * at the end of each pass.
     */
    @Nullable
    private final ViewExtraImageBinding mboundView1;
    /**
     * Binding of the included layout at index 25; it receives vm.getRecyclerVM().
     */
    @Nullable
    private final LayoutRecycleBinding mboundView2;
    @NonNull
    private final RippleView rvProject;
    @NonNull
    private final RippleView rvConfirm;
    @NonNull
    private final TextView tvSubject;
    @NonNull
    private final RippleView rvSubject;
    @NonNull
    private final TextView tvProject;
    @NonNull
    private final TextView tvProjectHint;
    @NonNull
    private final LinearLayout llRoundBg;
    @NonNull
    private final TextView tvAccountName;
    @NonNull
    private final TextView tvBank;
    @NonNull
    private final TextView tvLeader;
    @NonNull
    private final RadioGroup rgPayWay;
    @NonNull
    public final RadioButton rbWechat;
    @NonNull
    public final RadioButton rbSpecialInvoice;
    @NonNull
    public final RadioButton rbTransfer;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvHint;

    /**
     * Takes the already inflated root, collects its 31 indexed views into fields, creates the
     * numbered callbacks and schedules a full first bind.
     */
    public FragmentPayApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of observable fields this binding can register, matching local field
        // ids 0 to 12 in onFieldChange.
        super(bindingComponent, root, 13);
        // Index 0 is the root frame, 1 to 23 are views with binding expressions, 24 and 25 are the
        // included bindings, and 26 to 30 are views found by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        // Stops construction when no binding component was supplied, because executeBindings takes
        // RoundBgAdapter and StringWeaverAdapter from mBindingComponent.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rbAlipay = (RadioButton) bindings[17];
        // Views found by binding tag have that tag cleared. The five views found by id (rbCash,
        // rbChecks, viewDivider, rbSpecialInvoice, rbTransfer) carry no binding tag and are left
        // as they are.
        this.rbAlipay.setTag(null);
        this.rbCash = (RadioButton) bindings[28];
        this.etRemark = (EditText) bindings[9];
        this.etRemark.setTag(null);
        this.rbChecks = (RadioButton) bindings[27];
        this.viewDivider = (View) bindings[29];
        this.etAccountName = (EditText) bindings[11];
        this.etAccountName.setTag(null);
        this.etPhone = (EditText) bindings[12];
        this.etPhone.setTag(null);
        this.llRoot = (LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.rlSupplier = (RelativeLayout) bindings[13];
        this.rlSupplier.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvSupplier = (TextView) bindings[14];
        this.tvSupplier.setTag(null);
        this.etAmount = (EditText) bindings[15];
        this.etAmount.setTag(null);
        this.rgPayType = (RadioGroup) bindings[16];
        this.rgPayType.setTag(null);
        this.mboundView1 = (ViewExtraImageBinding) bindings[24];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (LayoutRecycleBinding) bindings[25];
        setContainedBinding(this.mboundView2);
        this.rvProject = (RippleView) bindings[19];
        this.rvProject.setTag(null);
        this.rvConfirm = (RippleView) bindings[2];
        this.rvConfirm.setTag(null);
        this.tvSubject = (TextView) bindings[20];
        this.tvSubject.setTag(null);
        this.rvSubject = (RippleView) bindings[21];
        this.rvSubject.setTag(null);
        this.tvProject = (TextView) bindings[22];
        this.tvProject.setTag(null);
        this.tvProjectHint = (TextView) bindings[23];
        this.tvProjectHint.setTag(null);
        this.llRoundBg = (LinearLayout) bindings[3];
        this.llRoundBg.setTag(null);
        this.tvAccountName = (TextView) bindings[4];
        this.tvAccountName.setTag(null);
        this.tvBank = (TextView) bindings[5];
        this.tvBank.setTag(null);
        this.tvLeader = (TextView) bindings[6];
        this.tvLeader.setTag(null);
        this.rgPayWay = (RadioGroup) bindings[7];
        this.rgPayWay.setTag(null);
        this.rbWechat = (RadioButton) bindings[18];
        this.rbWechat.setTag(null);
        this.rbSpecialInvoice = (RadioButton) bindings[30];
        this.rbTransfer = (RadioButton) bindings[26];
        this.tvSubmit = (TextView) bindings[8];
        this.tvSubmit.setTag(null);
        this.tvHint = (TextView) bindings[10];
        this.tvHint.setTag(null);
        // Stores this binding in the root view's tag, so DataBindingUtil can look it up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback73 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback74 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback71 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback75 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback72 = new android.databinding.generated.callback.OnTextChanged(this, 3);
        mCallback70 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings installs listeners and reads every
        // field.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x4000 rather than ORing into it; every field block tests that bit,
     * so the next pass reads all fields and reinstalls listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The included bindings keep their own masks, so they are invalidated separately before
        // the rebind is requested.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own mask, checked under the lock, or either included binding
     * still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 24, the same id setVm reports through notifyPropertyChanged. Any
     * other id returns false and leaves state unchanged; a value of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setVm((PayApplyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x2000. Every field mask includes 0x2000, so the next
     * pass re-reads all thirteen fields from the new instance and moves the observers onto them.
     * Passing the same instance again still forces that full re-read.
     */
    public void setVm(@Nullable PayApplyVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which takes and clears the
            // mask under the same lock.
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 24 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    /**
     * Passes the owner to both included bindings.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base class when an observable registered through updateRegistration changes;
     * localFieldId is the slot given there (0 project, 1 phone, 2 accountName, 3 subject and so on
     * up to 12 amount). Returning true asks the base class to schedule a rebind; an unknown slot
     * returns false and the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmProject((ObservableField<Project>) object, fieldId);
            case 1 :
                return onChangeVmPhone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmAccountName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeVmSubject((ObservableField<Subject>) object, fieldId);
            case 4 :
                return onChangeVmHintText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeVmProjectHintVisibility((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeVmSubmitText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeVmSupplier((ObservableField<Supplier>) object, fieldId);
            case 8 :
                return onChangeVmSupplierName((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeVmPayType((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeVmPayTypeClickable((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmRemark((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeVmAmount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id under which ObservableField and
     * ObservableBoolean report a value change. It ORs in bit 1 << slot, here 0x1 for slot 0, and
     * returns true; any other property id returns false.
     */
    private boolean onChangeVmProject(ObservableField<Project> VmProject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPhone(ObservableField<String> VmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAccountName(ObservableField<String> VmAccountName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubject(ObservableField<Subject> VmSubject, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHintText(ObservableField<String> VmHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProjectHintVisibility(ObservableField<Integer> VmProjectHintVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSubmitText(ObservableField<String> VmSubmitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSupplier(ObservableField<Supplier> VmSupplier, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSupplierName(ObservableField<String> VmSupplierName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPayType(ObservableField<Integer> VmPayType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds an ObservableBoolean, but the bit rule is the same: 1 << 10 = 0x400.
     */
    private boolean onChangeVmPayTypeClickable(ObservableBoolean VmPayTypeClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemark(ObservableField<String> VmRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAmount(ObservableField<String> VmAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in two phases. First it reads each field whose own bit, the
     * view-model bit 0x2000 or the full bit 0x4000 is set, and records which branch of a null
     * check was taken in extra bits from 0x8000 up. Then it writes each view whose mask matched,
     * and finally executes the two included bindings. Example: if only the phone field changed,
     * the mask is 0x2, so only the 0x6002 read and the etPhone write run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the mask under the lock; a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayApplyVM vm = mVm;
        Supplier vmSupplierGet = null;
        String vmSupplierNameGet = null;
        String vmAmountGet = null;
        Project vmProjectGet = null;
        String vmPhoneGet = null;
        String vmAccountNameGet = null;
        int vmPayTypeUnbox = 0;
        RecyclerViewModel vmRecyclerVM = null;
        Subject vmSubjectGet = null;
        boolean vmSubjectNull = false;
        RadioGroup.OnCheckedChangeListener vmPayWayListener = null;
        ExtraImageVM vmExtraImageVM = null;
        boolean vmProjectNull = false;
        boolean vmSupplierNotNull = false;
        int vmProjectHintVisibilityUnbox = 0;
        String vmSupplierAccountName = null;
        boolean vmPayTypeClickableGet = false;
        String vmRemarkGet = null;
        String vmSubmitTextGet = null;
        String vmHintTextGet = null;

        // 0x7fff is the union of all fifteen input bits; if none is set, every read value keeps
        // its null, 0 or false default.
        if (((dirtyFlags & 0x7fffL) != 0)) {


            // 0x6001 is the project bit 0x1 plus 0x2000 plus 0x4000; each block below follows the
            // same scheme with its own bit.
            if (((dirtyFlags & 0x6001L) != 0)) {
                    ObservableField<Project> vmProject = null;
                    if (vm != null) {
                        vmProject = vm.getProject();
                    }
                    // Points slot 0 at the current field, dropping the observer on any earlier
                    // field; a null field just clears the slot.
                    updateRegistration(0, vmProject);
                    if (vmProject != null) {
                        vmProjectGet = vmProject.get();
                    }

                    // The null check picks one derived bit: 0x40000 when no project is set, so
                    // tvProject shows hint_project, or 0x20000 when one is set, so its name is
                    // read below.
                    vmProjectNull = (vmProjectGet) == (null);
                if((dirtyFlags & 0x6001L) != 0) {
                    if(vmProjectNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if (((dirtyFlags & 0x6002L) != 0)) {
                    ObservableField<String> vmPhone = null;
                    if (vm != null) {
                        vmPhone = vm.getPhone();
                    }
                    updateRegistration(1, vmPhone);
                    if (vmPhone != null) {
                        vmPhoneGet = vmPhone.get();
                    }
            }
            if (((dirtyFlags & 0x6004L) != 0)) {
                    ObservableField<String> vmAccountName = null;
                    if (vm != null) {
                        vmAccountName = vm.getAccountName();
                    }
                    updateRegistration(2, vmAccountName);
                    if (vmAccountName != null) {
                        vmAccountNameGet = vmAccountName.get();
                    }
            }
            if (((dirtyFlags & 0x6008L) != 0)) {
                    ObservableField<Subject> vmSubject = null;
                    if (vm != null) {
                        vmSubject = vm.getSubject();
                    }
                    updateRegistration(3, vmSubject);
                    if (vmSubject != null) {
                        vmSubjectGet = vmSubject.get();
                    }

                    // Subject works the same way: 0x400000 when absent (hint_subject is shown),
                    // 0x200000 when present (its name is read).
                    vmSubjectNull = (vmSubjectGet) == (null);
                if((dirtyFlags & 0x6008L) != 0) {
                    if(vmSubjectNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if (((dirtyFlags & 0x6010L) != 0)) {
                    ObservableField<String> vmHintText = null;
                    if (vm != null) {
                        vmHintText = vm.getHintText();
                    }
                    updateRegistration(4, vmHintText);
                    if (vmHintText != null) {
                        vmHintTextGet = vmHintText.get();
                    }
            }
            if (((dirtyFlags & 0x6020L) != 0)) {
                    ObservableField<Integer> vmProjectHintVisibility = null;
                    if (vm != null) {
                        vmProjectHintVisibility = vm.getProjectHintVisibility();
                    }
                    updateRegistration(5, vmProjectHintVisibility);

                    // safeUnbox turns a null field or value into 0, which is View.VISIBLE, so a
                    // missing visibility shows the project hint.
                    vmProjectHintVisibilityUnbox = ViewDataBinding.safeUnbox(vmProjectHintVisibility != null ? vmProjectHintVisibility.get() : null);
            }
            if (((dirtyFlags & 0x6040L) != 0)) {
                    ObservableField<String> vmSubmitText = null;
                    if (vm != null) {
                        vmSubmitText = vm.getSubmitText();
                    }
                    updateRegistration(6, vmSubmitText);
                    if (vmSubmitText != null) {
                        vmSubmitTextGet = vmSubmitText.get();
                    }
            }
            if (((dirtyFlags & 0x6080L) != 0)) {
                    ObservableField<Supplier> vmSupplier = null;
                    if (vm != null) {
                        vmSupplier = vm.getSupplier();
                    }
                    updateRegistration(7, vmSupplier);
                    if (vmSupplier != null) {
                        vmSupplierGet = vmSupplier.get();
                    }
                    // The account name is read here directly; the bank and leader lines are built
                    // after the read phase from the derived bits.
                    if (vmSupplierGet != null) {
                        vmSupplierAccountName = vmSupplierGet.getAccount_name();
                    }

                    // A present supplier sets 0x10000 for the leader line and 0x100000 for the
                    // bank line. An absent one sets 0x8000 and 0x80000 instead, and both lines are
                    // then set to empty strings further down.
                    vmSupplierNotNull = (vmSupplierGet) != (null);
                if((dirtyFlags & 0x6080L) != 0) {
                    if(vmSupplierNotNull) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if (((dirtyFlags & 0x6100L) != 0)) {
                    ObservableField<String> vmSupplierName = null;
                    if (vm != null) {
                        vmSupplierName = vm.getSupplierName();
                    }
                    updateRegistration(8, vmSupplierName);
                    if (vmSupplierName != null) {
                        vmSupplierNameGet = vmSupplierName.get();
                    }
            }
            if (((dirtyFlags & 0x6200L) != 0)) {
                    ObservableField<Integer> vmPayType = null;
                    if (vm != null) {
                        vmPayType = vm.getPayType();
                    }
                    updateRegistration(9, vmPayType);

                    // A null payType unboxes to 0 before it is handed to setCheckedButton.
                    vmPayTypeUnbox = ViewDataBinding.safeUnbox(vmPayType != null ? vmPayType.get() : null);
            }
            if (((dirtyFlags & 0x6400L) != 0)) {
                    ObservableBoolean vmPayTypeClickable = null;
                    if (vm != null) {
                        vmPayTypeClickable = vm.getPayTypeClickable();
                    }
                    updateRegistration(10, vmPayTypeClickable);
                    if (vmPayTypeClickable != null) {
                        vmPayTypeClickableGet = vmPayTypeClickable.get();
                    }
            }
            // No observer is registered for these three values, so they are re-read only when the
            // view model changes or everything is invalidated.
            if (((dirtyFlags & 0x6000L) != 0) && vm != null) {
                    vmExtraImageVM = vm.getExtraImageVM();
                    vmRecyclerVM = vm.getRecyclerVM();
                    vmPayWayListener = vm.getPayWayListener();
            }
            if (((dirtyFlags & 0x6800L) != 0)) {
                    ObservableField<String> vmRemark = null;
                    if (vm != null) {
                        vmRemark = vm.getRemark();
                    }
                    updateRegistration(11, vmRemark);
                    if (vmRemark != null) {
                        vmRemarkGet = vmRemark.get();
                    }
            }
            // 0x7000 is amount's bit 0x1000 plus 0x2000 and 0x4000.
            if (((dirtyFlags & 0x7000L) != 0)) {
                    ObservableField<String> vmAmount = null;
                    if (vm != null) {
                        vmAmount = vm.getAmount();
                    }
                    updateRegistration(12, vmAmount);
                    if (vmAmount != null) {
                        vmAmountGet = vmAmount.get();
                    }
            }
        }

        // read vm.project.name
        String vmProjectName = null;
        // The name is read only on the non-null branch; on the null branch vmProjectName stays
        // null and the hint string is used instead.
        if ((dirtyFlags & 0x20000L) != 0 && vmProjectGet != null) {
            vmProjectName = vmProjectGet.getName();
        }
        // bank line: account bank and account number
        String vmSupplierBankText = null;
        if ((dirtyFlags & 0x100000L) != 0) {
            String vmSupplierAccountBank = null;
            String vmSupplierAccountNumber = null;
            if (vmSupplierGet != null) {
                vmSupplierAccountBank = vmSupplierGet.getAccount_bank();
                vmSupplierAccountNumber = vmSupplierGet.getAccount_number();
            }
            // Joins bank and account number with a single space; for example bank "B" and number
            // "123" give "B 123".
            vmSupplierBankText = vmSupplierAccountBank + " " + vmSupplierAccountNumber;
        }
        // leader line: leader and mobile
        String vmSupplierLeaderText = null;
        if ((dirtyFlags & 0x10000L) != 0) {
            String vmSupplierLeader = null;
            String vmSupplierMobile = null;
            if (vmSupplierGet != null) {
                vmSupplierLeader = vmSupplierGet.getLeader();
                vmSupplierMobile = vmSupplierGet.getMobile();
            }
            // Leader and mobile are joined the same way, separated by one space.
            vmSupplierLeaderText = vmSupplierLeader + " " + vmSupplierMobile;
        }
        // read vm.subject.name
        String vmSubjectText = (dirtyFlags & 0x200000L) != 0 && vmSubjectGet != null ? vmSubjectGet.getName() : null;
        // When the supplier bits are in play and no supplier is set, both lines become empty
        // strings so the views are cleared. Outside that mask they stay null and are not written,
        // because the tvBank and tvLeader writes use the same 0x6080 test.
        if ((dirtyFlags & 0x6080L) != 0) {
            if (!vmSupplierNotNull) {
                vmSupplierLeaderText = "";
                vmSupplierBankText = "";
            }
        } else {
            vmSupplierLeaderText = null;
            vmSupplierBankText = null;
        }
        // vm.project == null ? hint_project : vm.project.name
        String vmProjectText = (dirtyFlags & 0x6001L) != 0
                ? (vmProjectNull ? tvProject.getResources().getString(cn.weldato.lightning.R.string.hint_project) : vmProjectName)
                : null;
        // vm.subject == null ? hint_subject : vm.subject.name
        if ((dirtyFlags & 0x6008L) != 0) {
            // Only the null branch replaces the text with hint_subject; otherwise the name read
            // under 0x200000 stands.
            if (vmSubjectNull) {
                vmSubjectText = tvSubject.getResources().getString(cn.weldato.lightning.R.string.hint_subject);
            }
        } else {
            vmSubjectText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6004L) != 0) {

                TextViewBindingAdapter.setText(this.etAccountName, vmAccountNameGet);
        }
        // Runs only on a full invalidation, which the constructor triggers once: installs the
        // inverse text watchers, the radio-group listener, the click callbacks and the rounded
        // background, none of which depend on the view model. The installed listeners read mVm
        // when they fire, so a new view model needs no reinstall.
        if((dirtyFlags & 0x4000L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.etAccountName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            // The supplier row, the project, confirm and subject ripple views and the submit text
            // each get their numbered click callback in this block.
            this.rlSupplier.setOnClickListener(mCallback73);
            TextViewBindingAdapter.setTextWatcher(this.tvSupplier, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvSupplierandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etAmount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAmountandroidTextAttrChanged);
            // No extra checked-change listener is added, only the inverse listener that writes
            // payType.
            RadioGroupBindingAdapter.setListeners(this.rgPayType, (RadioGroup.OnCheckedChangeListener)null, rgPayTypecheckedButtonAttrChanged);
            this.rvProject.setOnClickListener(mCallback74);
            this.rvConfirm.setOnClickListener(mCallback70);
            this.rvSubject.setOnClickListener(mCallback75);
            // api target 1

            Float minCorner = this.llRoundBg.getResources().getDimension(cn.weldato.lightning.R.dimen.min_corner);
            Float noFloat = (Float) null;
            Integer white = getColorFromResource(this.llRoundBg, cn.weldato.lightning.R.color.white);
            Integer noColor = (Integer) null;
            // Passes the min_corner dimension as the first value and the white colour as the
            // sixth; every other argument is null.
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.llRoundBg, minCorner, noFloat, noFloat, noFloat, noFloat, white, noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat, noFloat, noFloat, noFloat, noFloat, noFloat, noColor, noColor, noFloat);
            // etRemark's watcher carries both callback 3, which calls onRemarkChanged, and the
            // inverse listener that writes getRemark().
            TextViewBindingAdapter.setTextWatcher(this.etRemark, (TextViewBindingAdapter.BeforeTextChanged)null, mCallback72, (TextViewBindingAdapter.AfterTextChanged)null, etRemarkandroidTextAttrChanged);
            this.tvSubmit.setOnClickListener(mCallback71);
        }
        // From here each view write is guarded by its field's mask; TextViewBindingAdapter.setText
        // leaves the view untouched when the text is unchanged.
        if ((dirtyFlags & 0x6002L) != 0) {

                TextViewBindingAdapter.setText(this.etPhone, vmPhoneGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

                TextViewBindingAdapter.setText(this.tvSupplier, vmSupplierNameGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

                TextViewBindingAdapter.setText(this.etAmount, vmAmountGet);
        }
        // Checks the button whose id equals payType, which is the same id the inverse listener
        // stored.
        if ((dirtyFlags & 0x6200L) != 0) {
                // api target 1

            RadioGroupBindingAdapter.setCheckedButton(this.rgPayType, vmPayTypeUnbox);
        }
        // Hands the sub view models to the included bindings and installs the view model's pay-way
        // listener on rgPayWay; this runs only when the view model changed or on a full
        // invalidation.
        if ((dirtyFlags & 0x6000L) != 0) {
                // api target 1

            this.mboundView1.setVm(vmExtraImageVM);
            this.mboundView2.setVm(vmRecyclerVM);
            BindingAdapterHelper.setOnCheckedChangeListener(this.rgPayWay, vmPayWayListener);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

                TextViewBindingAdapter.setText(this.tvSubject, vmSubjectText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

                TextViewBindingAdapter.setText(this.tvProject, vmProjectText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
                // api target 1

            this.tvProjectHint.setVisibility(vmProjectHintVisibilityUnbox);
        }
        // Supplier block: the account name is set as plain text, and the bank and leader lines go
        // through StringWeaverAdapter with no text style. Example: a null supplier gives empty
        // strings for both lines and a null account name.
        if ((dirtyFlags & 0x6080L) != 0) {

                // api target 1

            TextViewBindingAdapter.setText(this.tvAccountName, vmSupplierAccountName);

                StringWeaverAdapter stringWeaverAdapter = this.mBindingComponent.getStringWeaverAdapter();
                StringWeaverAdapter.TextStyle noWeaver = (StringWeaverAdapter.TextStyle) null;
                stringWeaverAdapter.setWeavedText(this.tvBank, vmSupplierBankText, noWeaver);
                this.mBindingComponent.getStringWeaverAdapter().setWeavedText(this.tvLeader, vmSupplierLeaderText, noWeaver);
        }
        // Only rbWechat and rbAlipay follow payTypeClickable; rbCash, rbChecks, rbTransfer and
        // rbSpecialInvoice are not touched here.
        if ((dirtyFlags & 0x6400L) != 0) {

                // api target 1
                this.rbWechat.setClickable(vmPayTypeClickableGet);
                this.rbAlipay.setClickable(vmPayTypeClickableGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

                TextViewBindingAdapter.setText(this.etRemark, vmRemarkGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

                TextViewBindingAdapter.setText(this.tvSubmit, vmSubmitTextGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

                // The hint text also goes through StringWeaverAdapter with no style, like the
                // supplier lines.
                this.mBindingComponent.getStringWeaverAdapter().setWeavedText(this.tvHint, vmHintTextGet, (StringWeaverAdapter.TextStyle) null);
        }
        // batch finished
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches by the source id set in the constructor: 1 rvConfirm, 2 tvSubmit, 4
        // rlSupplier, 5 rvProject, 6 rvSubject. Id 3 never arrives here because it belongs to the
        // text-change callback. With no view model a click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                PayApplyVM viewModel = mVm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmClick();
                }
                break;
            }
            case 2: {
                PayApplyVM viewModel = mVm;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubmitClick();
                }
                break;
            }
            case 4: {
                PayApplyVM viewModel = mVm;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSupplierClick();
                }
                break;
            }
            case 5: {
                PayApplyVM viewModel = mVm;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProjectClick();
                }
                break;
            }
            case 6: {
                PayApplyVM viewModel = mVm;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSubjectClick();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Only the remark callback, id 3, uses this path, so sourceId and the text arguments are
     * ignored; onRemarkChanged is called on each change while a view model is set.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        PayApplyVM viewModel = mVm;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRemarkChanged();
        }
    }
    /**
     * Inflates fragment_pay_apply with the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static FragmentPayApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with an explicit component, which must supply the RoundBgAdapter and
     * StringWeaverAdapter that executeBindings uses.
     */
    @NonNull
    public static FragmentPayApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPayApplyBinding>inflate(inflater, cn.weldato.lightning.R.layout.fragment_pay_apply, root, attachToRoot, bindingComponent);
    }

    static {
        // 31 matches the view count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The view at index 1, llRoot, hosts view_extra_image and layout_recycle, bound at indices
        // 24 and 25.
        sIncludes.setIncludes(1, 
            new String[] {"view_extra_image","layout_recycle"},
            new int[] {24,25},
            new int[] {cn.weldato.lightning.R.layout.view_extra_image,
                cn.weldato.lightning.R.layout.layout_recycle});
        // These five ids are the views with no expressions; each gets a fixed slot from 26 to 30.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_transfer, 26);
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_checks, 27);
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_cash, 28);
        sViewsWithIds.put(cn.weldato.lightning.R.id.view_divider, 29);
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_special_invoice, 30);
    }
}
