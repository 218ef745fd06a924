/*
 * Binds the enterprise fragment layout to an EnterpriseViewModel. The constructor pulls the views
 * out of the inflated tree, attaches the included toolbar binding, builds twelve click callbacks
 * and then invalidates everything. Changes arrive through setViewModel or the observable-change
 * handlers, and each one ORs a bit into mDirtyFlags. executeBindings later takes a snapshot of
 * those bits and re-reads only the view-model values whose masks are hit. A click goes from one of
 * the shared callback objects to _internalCallbackOnClick, which picks a view-model method by
 * callback id, while the toolbar binding is invalidated, queried and executed alongside this one.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmevan.basiclib.components.dropdownmenu.DropDownMenu;
import cn.ixmevan.basiclib.components.rippleview.RippleView;
import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;
import cn.weldato.lightning.component.view.VerticalIconTextView;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.common.ObservableValue;
import cn.weldato.lightning.viewmodel.common.TitleBarVM;
import cn.weldato.lightning.viewmodel.fragment.enterprise.EnterpriseViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;

public class EnterpriseFragmentBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Records the included layouts so that mapBindings creates a binding for them instead of a
     * plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public final Banner banner;
    @NonNull
    public final DropDownMenu dropDownMenu;
    @Nullable
    public final ToolbarStubsBinding toolbar;
    /**
     * Maps view ids that carry no binding tag to slots 21, 22 and 23, so that mapBindings can
     * still place ivArrow, qrCodeView and dropDownMenu.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 0x1 primaryFlag, 0x2 secondaryFlag, 0x4 title, 0x8 toolbar, 0x10
     * label, 0x20 view model replaced, 0x40 full rebind. Starting at -1 sets every bit, so pending
     * work is reported even before the constructor's invalidateAll runs. It is read and written
     * only under synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout topLayout;
    @NonNull
    private final LinearLayout budgetLayout;
    @NonNull
    private final VerticalIconTextView budgetItem;
    @NonNull
    private final FlexboxLayout flexLayout;
    @NonNull
    private final VerticalIconTextView itemInvoice;
    @NonNull
    private final VerticalIconTextView itemContract;
    @NonNull
    private final VerticalIconTextView itemStaff;
    @NonNull
    private final VerticalIconTextView itemProject;
    @NonNull
    private final VerticalIconTextView itemReport;
    @NonNull
    private final VerticalIconTextView itemStock;
    @NonNull
    private final VerticalIconTextView itemFinance;
    @NonNull
    private final VerticalIconTextView itemTax;
    @NonNull
    private final RippleView rippleButton;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvContent;
    @NonNull
    private final FlexboxLayout tagLayout;
    @NonNull
    private final VerticalIconTextView itemAccount;
    @NonNull
    private final VerticalIconTextView itemPayment;
    @NonNull
    private final VerticalIconTextView itemTransfer;
    /**
     * Each callback object stays fixed for the life of the binding and forwards a click to
     * _internalCallbackOnClick with its own id, from 1 to 12.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final View qrCodeView;
    /**
     * Read at click time as well as during binding, so while this is null every click does
     * nothing.
     */
    @Nullable
    private EnterpriseViewModel viewModel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include sits on view 0, the root, and its binding lands in slot 20. The 24 is the
        // total slot count and is passed again to mapBindings.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {20}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_arrow, 21);
        sViewsWithIds.put(R.id.tv_qrcode, 22);
        // This entry uses a raw resource value; it fills slot 23, which is read as dropDownMenu.
        sViewsWithIds.put(2131230995, 23);
    }

    public EnterpriseFragmentBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of local observable ids and matches cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5);
        // Walks the inflated tree once and fills an array indexed by slot: tagged views by their
        // tag, the toolbar as a binding, and slots 21 to 23 through sViewsWithIds.
        final Object[] bindings =
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // executeBindings calls adapters on mBindingComponent, so a missing AppBindingComponent is
        // caught here rather than at the first rebind.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.banner = (Banner) bindings[2];
        // Clearing the tag on each tagged view removes the binding marker. Views found by id in
        // slots 21 to 23 are left as found.
        this.banner.setTag(null);
        this.dropDownMenu = (DropDownMenu) bindings[23];
        this.toolbar = (ToolbarStubsBinding) bindings[20];
        // Makes this binding the toolbar's container, so a rebind that the toolbar requests is
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.budgetLayout = (LinearLayout) bindings[1];
        this.budgetLayout.setTag(null);
        this.budgetItem = (VerticalIconTextView) bindings[10];
        this.budgetItem.setTag(null);
        this.flexLayout = (FlexboxLayout) bindings[11];
        this.flexLayout.setTag(null);
        this.itemInvoice = (VerticalIconTextView) bindings[12];
        this.itemInvoice.setTag(null);
        this.itemContract = (VerticalIconTextView) bindings[13];
        this.itemContract.setTag(null);
        this.itemStaff = (VerticalIconTextView) bindings[14];
        this.itemStaff.setTag(null);
        this.itemProject = (VerticalIconTextView) bindings[15];
        this.itemProject.setTag(null);
        this.itemReport = (VerticalIconTextView) bindings[16];
        this.itemReport.setTag(null);
        this.itemStock = (VerticalIconTextView) bindings[17];
        this.itemStock.setTag(null);
        this.itemFinance = (VerticalIconTextView) bindings[18];
        this.itemFinance.setTag(null);
        this.itemTax = (VerticalIconTextView) bindings[19];
        this.itemTax.setTag(null);
        this.rippleButton = (RippleView) bindings[3];
        this.rippleButton.setTag(null);
        this.tvTitle = (TextView) bindings[4];
        this.tvTitle.setTag(null);
        this.tvContent = (TextView) bindings[5];
        this.tvContent.setTag(null);
        this.tagLayout = (FlexboxLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.itemAccount = (VerticalIconTextView) bindings[7];
        this.itemAccount.setTag(null);
        this.itemPayment = (VerticalIconTextView) bindings[8];
        this.itemPayment.setTag(null);
        this.itemTransfer = (VerticalIconTextView) bindings[9];
        this.itemTransfer.setTag(null);
        this.ivArrow = (ImageView) bindings[21];
        this.qrCodeView = (View) bindings[22];
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        // Starts with the full-rebind bit set, so the first pass sets every view and attaches
        // every listener.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than ORing it, which drops other pending bits. Nothing is lost, because
     * 0x40 is in every mask that executeBindings tests. The toolbar is invalidated as well, and
     * then a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any local bit is set or if the toolbar has pending work of its own. The
     * lock guards only the local read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 11, the same id that setViewModel announces; any other id returns
     * false and leaves the binding unchanged. A value of the wrong type for id 11 fails with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((EnterpriseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x20, which is in the mask of every view-model value, so all of them are re-read on
     * the next pass while the 0x40-only listener block is skipped. A null view model is allowed
     * and binds the defaults.
     */
    public void setViewModel(@Nullable EnterpriseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included toolbar binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local id: 0 primaryFlag, 1 secondaryFlag, 2 title, 3 toolbar, 4 label.
     * Returning true asks the base class to schedule a rebind; any unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPrimaryFlagChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onSecondaryFlagChanged((ObservableValue<Boolean>) object, fieldId);
            case 2:
                return onTitleChanged((ObservableValue<String>) object, fieldId);
            case 3:
                return onToolbarChanged((ToolbarStubsBinding) object, fieldId);
            case 4:
                return onLabelChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to BR._all, meaning the whole observable changed, and ORs in its
     * own bit; other field ids return false without marking anything. The handlers below follow
     * the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onPrimaryFlagChanged(ObservableField<Boolean> PrimaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryFlagChanged(ObservableValue<Boolean> secondaryFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableValue<String> title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * No mask tested in executeBindings includes bit 0x8. The toolbar's own updates run through
     * executeBindingsOn(toolbar) on every pass.
     */
    private boolean onToolbarChanged(ToolbarStubsBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock first. A change that arrives while the views are
     * being updated then sets fresh bits and gets its own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null or 0 and reaches a view only under the same mask that computes
        // it. With a null view model this gives null text, a height of 0 and, because
        // safeUnbox(null) is false, GONE.
        java.lang.Boolean secondaryFlagViewModelValue = null;
        int viewModelNoBannerHeightViewModelGetValue = 0;
        int secondaryFlagViewModelVisibility = 0;
        java.lang.Boolean primaryFlagViewModelGet = null;
        TitleBarVM containerViewModelGet = null;
        java.lang.String titleViewModelValue = null;
        ObservableField<java.lang.Boolean> primaryFlagViewModel = null;
        java.lang.String labelViewModelValue = null;
        cn.weldato.lightning.viewmodel.fragment.enterprise.EnterpriseViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> labelViewModel = null;
        ObservableValue<java.lang.Boolean> secondaryFlagViewModel = null;
        ObservableValue<java.lang.String> titleViewModel = null;

        // 0x77 covers every bit except 0x8; when none of those bits is set, no view-model getter
        // is called.
        if ((dirtyFlags & 0x77L) != 0) {

            // 0x61 means a full rebind, a new view model, or a change to primaryFlag.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.primaryFlag
                    primaryFlagViewModel = viewModel.getPrimaryFlag();
                }
                // Moves the listener for local id 0 to the current observable. Passing null drops
                // the old registration, so a replaced view model no longer drives this binding.
                updateRegistration(0, primaryFlagViewModel);

                if (primaryFlagViewModel != null) {
                    // read viewModel.primaryFlag.get()
                    primaryFlagViewModelGet = primaryFlagViewModel.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondaryFlag
                    secondaryFlagViewModel = viewModel.getSecondaryFlag();
                }
                updateRegistration(1, secondaryFlagViewModel);

                if (secondaryFlagViewModel != null) {
                    // read viewModel.secondaryFlag.get()
                    secondaryFlagViewModelValue = secondaryFlagViewModel.get();
                }
                // read ViewDataBinding.safeUnbox(viewModel.secondaryFlag.get())
                boolean secondaryFlagViewModelValue_unboxed = ViewDataBinding.safeUnbox(secondaryFlagViewModelValue);

                // Records the outcome in the local copy only, 0x100 when the flag is true and 0x80
                // when it is false or null. These bits are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (secondaryFlagViewModelValue_unboxed) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read ViewDataBinding.safeUnbox(viewModel.secondaryFlag.get()) ? View.VISIBLE : View.GONE
                secondaryFlagViewModelVisibility = ((secondaryFlagViewModelValue_unboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x64 means a full rebind, a new view model, or a change to title.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    titleViewModel = viewModel.getTitle();
                }
                updateRegistration(2, titleViewModel);

                if (titleViewModel != null) {
                    // read viewModel.title.get()
                    titleViewModelValue = titleViewModel.get();
                }
            }
            // noBannerHeight and container are plain getters with no registration, so they refresh
            // only on a full rebind or a new view model (0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noBannerHeight
                    viewModelNoBannerHeightViewModelGetValue = viewModel.getNoBannerHeight();
                    // read viewModel.container
                    containerViewModelGet = viewModel.getContainer();
                }
            }
            // 0x70 means a full rebind, a new view model, or a change to label.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    labelViewModel = viewModel.getLabel();
                }
                updateRegistration(4, labelViewModel);

                if (labelViewModel != null) {
                    // read viewModel.label.get()
                    labelViewModelValue = labelViewModel.get();
                }
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {

            // The width is passed as null and the height as noBannerHeight, which is 0 when there
            // is no view model.
            this.mBindingComponent.getViewsAdapter().setSize(
                    this.banner,
                    (java.lang.Integer) null,
                    viewModelNoBannerHeightViewModelGetValue);
            // The toolbar gets the container title-bar model, or null when there is no view model.
            this.toolbar.setViewModel(containerViewModelGet);
        }
        // Only a full rebind (0x40) reaches this block, because the layout flags, the budget text
        // and the click listeners depend on nothing observable. For example, invalidateAll sets
        // 0x40 and the block runs, while setViewModel alone sets 0x20 and the block is skipped.
        if ((dirtyFlags & 0x40L) != 0) {

            BindingAdapterHelper.applyLayoutFlags(this.budgetLayout, true, (java.lang.Boolean) (null));
            // The text joins the budget string, an opening parenthesis, the not_open string and a
            // closing parenthesis, so strings A and B give A(B).
            this.mBindingComponent.getVerticalIconTextViewAdapter().setText(this.budgetItem,
                    ((this.budgetItem.getResources().getString(cn.weldato.lightning.R.string.budget)) + ("(")) + (this.budgetItem.getResources().getString(cn.weldato.lightning.R.string.not_open)) + (")"));
            BindingAdapterHelper.applyLayoutFlags(this.flexLayout, true, (java.lang.Boolean) (null));
            // The click ids map as follows: itemInvoice 5 openManage, itemContract 6 openMembers,
            // itemStaff 7 openSelectable, itemProject 8 openSettings, itemReport 9 startSync,
            // itemStock 10 stopSync, itemFinance 11 openReports, itemTax 12
            // openAutoConfirmSettings, rippleButton 1 openCompanyDetail, itemAccount 2
            // openUnconfirmList, itemPayment 3 openRecord, itemTransfer 4 openInvoice.
            this.itemInvoice.setOnClickListener(mCallback5);
            this.itemContract.setOnClickListener(mCallback6);
            this.itemStaff.setOnClickListener(mCallback7);
            this.itemProject.setOnClickListener(mCallback8);
            this.itemReport.setOnClickListener(mCallback9);
            this.itemStock.setOnClickListener(mCallback10);
            this.itemFinance.setOnClickListener(mCallback11);
            this.itemTax.setOnClickListener(mCallback12);
            this.rippleButton.setOnClickListener(mCallback1);
            this.itemAccount.setOnClickListener(mCallback2);
            this.itemPayment.setOnClickListener(mCallback3);
            this.itemTransfer.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleViewModelValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The label is woven into tvContent with no text style; a null label is passed through
            // unchanged.
            this.mBindingComponent.getStringWeaverAdapter().setWeavedText(this.tvContent, labelViewModelValue, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // tagLayout shows only while secondaryFlag holds true; false or null sets it to GONE,
            // which removes it from the layout.
            this.tagLayout.setVisibility(secondaryFlagViewModelVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The Boolean is passed boxed, so the adapter receives null when there is no view
            // model or no flag value.
            this.mBindingComponent.getVerticalIconTextViewAdapter().setFlag(this.itemAccount, primaryFlagViewModelGet);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(toolbar);
    }

    /**
     * The view model is read fresh on each click, so a click that comes before setViewModel, or
     * after it is set to null, does nothing. A sourceId outside 1 to 12 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;
        switch (sourceId) {
            case 1: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openCompanyDetail();
                }
                break;
            }
            case 2: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openUnconfirmList();
                }
                break;
            }
            case 3: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openRecord();
                }
                break;
            }
            case 4: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openInvoice();
                }
                break;
            }
            case 5: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openManage();
                }
                break;
            }
            case 6: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openMembers();
                }
                break;
            }
            case 7: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openSelectable();
                }
                break;
            }
            case 8: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openSettings();
                }
                break;
            }
            case 9: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.startSync();
                }
                break;
            }
            case 10: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.stopSync();
                }
                break;
            }
            case 11: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openReports();
                }
                break;
            }
            case 12: {

                viewModelNotNull = (this.viewModel) != (null);
                if (viewModelNotNull) {


                    this.viewModel.openAutoConfirmSettings();
                }
                break;
            }
        }
    }
}
