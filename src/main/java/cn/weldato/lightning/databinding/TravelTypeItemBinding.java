/*
 * Binds a TripEditViewModel to a trip-edit item layout and sends the user's clicks and typing back
 * to it. The constructor maps the inflated views into fields, creates five click callbacks and
 * marks everything dirty. setViewModel and changes to the view model's numberField OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads only the getters the bits call for, and pushes text, hints, visibility, backgrounds and
 * listeners onto the views before running the nested ThreeOptionBinding. Typing in the EditText
 * flows back into numberField, and clicks reach view-model callbacks through
 * _internalCallbackOnClick by source id.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;

/**
 * A ViewDataBinding that is also the Listener for its own click callbacks, so every bound click
 * ends in _internalCallbackOnClick. All mutable state is mViewModel plus mDirtyFlags, and
 * mDirtyFlags is read and written only inside synchronized(this).
 */
@SuppressWarnings({"RedundantExplicitVariableType","UnsafeCast","unchecked","rawtypes"})
public class TravelTypeItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    // Sized 28 to match the 28-slot array that mapBindings fills in the constructor: slots 0 to 22
    // are tagged views, 23 is the included binding and 24 to 27 are the id-mapped radio buttons.
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(28);
    // Maps the four radio button ids to slots 24 to 27, so mapBindings can find those views by id.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout included inside the view at slot 7 gets its binding stored at slot 23, which
        // the constructor casts to ThreeOptionBinding and keeps as mboundView71.
        sIncludes.setIncludes(7, 
            new String[] {"item_common_button"},
            new int[] {23},
            new int[] {cn.weldato.lightning.R.layout.item_common_button});
        // The constructor casts these four slots to RadioButton and never clears their tags,
        // unlike the views taken from slots 0 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_aircraft, 24);
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_train, 25);
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_car, 26);
        sViewsWithIds.put(cn.weldato.lightning.R.id.rb_hotel, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView1;
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView11;
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView13;
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView17;
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView19;
    // Summary line: executeBindings gives it the view model's icon as both the left and the start
    // drawable, plus the summary text.
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView21;
    // The only two-way view: executeBindings writes numberField into it, and the text watcher
    // attached in the static block sends edits back through etKeysandroidTextAttrChanged.
    @NonNull
    private final android.widget.EditText mboundView22;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Shown only while viewStatus is false. It receives the same white rounded background as
    // mboundView1 and hosts the included layout bound by mboundView71.
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // Binding of the included layout. invalidateAll, hasPendingBindings, setLifecycleOwner and
    // executeBindings all forward to it, so the nested views rebind together with this one.
    @Nullable
    private final cn.weldato.lightning.databinding.ThreeOptionBinding mboundView71;
    // The radio group holding the four id-mapped buttons. Its checked id and change listener both
    // come from the view model.
    @NonNull
    private final android.widget.RadioGroup mboundView8;
    @NonNull
    public final android.widget.RadioButton rbAircraft;
    @NonNull
    public final android.widget.RadioButton rbCar;
    @NonNull
    public final android.widget.RadioButton rbHotel;
    @NonNull
    public final android.widget.RadioButton rbTrain;
    @NonNull
    public final android.widget.TextView tvAt;
    @NonNull
    public final android.widget.TextView tvAt2;
    @NonNull
    public final android.widget.TextView tvAt3;
    @NonNull
    public final android.widget.TextView tvAt4;
    @NonNull
    public final android.widget.TextView tvCardTo;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvFlyTo;
    @NonNull
    public final android.widget.TextView tvHotelName;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.item.TripEditViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener etKeysandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs whenever the EditText text changes. The current text is pushed into
        // viewModel.numberField only when both the view model and the field are non-null, so an
        // edit made with no model bound is simply dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.numberField.get()
            //         is viewModel.numberField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView22);
            // viewModel
            cn.weldato.lightning.viewmodel.item.TripEditViewModel viewModel = mViewModel;
            // viewModel.numberField != null
            boolean viewModelNumberFieldJavaLangObjectNull = false;
            // viewModel.numberField
            android.databinding.ObservableField<java.lang.String> viewModelNumberField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The field is re-read on every change instead of being cached, so the edit
                // reaches whichever field the current view model returns.
                viewModelNumberField = viewModel.getNumberField();

                viewModelNumberFieldJavaLangObjectNull = (viewModelNumberField) != (null);
                if (viewModelNumberFieldJavaLangObjectNull) {




                    // Setting the field notifies the registration made in executeBindings, which
                    // marks bit 0x1 and schedules a rebind. Writing the same string back goes
                    // through TextViewBindingAdapter.setText, which leaves the view alone when the
                    // text is unchanged, so the round trip does not loop.
                    viewModelNumberField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Requires a non-null binding component, because executeBindings obtains RoundBgAdapter and
    // StringWeaverAdapter from it.
    public TravelTypeItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observable slot. Slot 0 is used for numberField through
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree under root and fills the 28-slot array: tagged views by their index,
        // the include at 23 and the id-mapped buttons at 24 to 27.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // Fails here, at construction, when no component supplies RoundBgAdapter, rather than
        // later inside executeBindings.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each tagged view has its tag cleared once it is captured, so the tag no longer marks it
        // for binding lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.flexbox.FlexboxLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.EditText) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (cn.weldato.lightning.databinding.ThreeOptionBinding) bindings[23];
        // Registers the included binding as a child, so it is bound together with this one.
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (android.widget.RadioGroup) bindings[8];
        this.mboundView8.setTag(null);
        this.rbAircraft = (android.widget.RadioButton) bindings[24];
        this.rbCar = (android.widget.RadioButton) bindings[26];
        this.rbHotel = (android.widget.RadioButton) bindings[27];
        this.rbTrain = (android.widget.RadioButton) bindings[25];
        this.tvAt = (android.widget.TextView) bindings[12];
        this.tvAt.setTag(null);
        this.tvAt2 = (android.widget.TextView) bindings[14];
        this.tvAt2.setTag(null);
        this.tvAt3 = (android.widget.TextView) bindings[18];
        this.tvAt3.setTag(null);
        this.tvAt4 = (android.widget.TextView) bindings[20];
        this.tvAt4.setTag(null);
        this.tvCardTo = (android.widget.TextView) bindings[9];
        this.tvCardTo.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[10];
        this.tvDate.setTag(null);
        this.tvFlyTo = (android.widget.TextView) bindings[15];
        this.tvFlyTo.setTag(null);
        this.tvHotelName = (android.widget.TextView) bindings[16];
        this.tvHotelName.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Source ids pair with views as follows: 1 to mboundView1, 2 to mboundView11, 3 to
        // mboundView13, 4 to mboundView17 and 5 to mboundView19. The callbacks are created before
        // invalidateAll because the first executeBindings pass attaches them.
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback12 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags starts with every bit set, and invalidateAll narrows it to 0x4, which is
        // still enough to run every block of the first binding pass.
        invalidateAll();
    }

    // Sets only bit 0x4, yet this refreshes everything. In executeBindings, 0x4 & 0x7 and 0x4 &
    // 0x6 are both non-zero, so the static block, all view-model reads and the numberField text
    // all run.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        // The nested binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView71.invalidateAll();
        // Schedules the pass instead of binding synchronously, so several invalidations before the
        // next frame collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one in executeBindings, so a flag set concurrently is either seen
        // here or consumed there.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so callers wait for both.
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Accepts only variable id 19, routed to setViewModel. Any other id returns false, so a caller
    // can tell the variable does not belong to this layout.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            // The cast throws ClassCastException if a non-TripEditViewModel object arrives under
            // id 19. A null value passes and unbinds the model.
            setViewModel((cn.weldato.lightning.viewmodel.item.TripEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The reference is stored before bit 0x2 is set, so the pass triggered by requestRebind reads
    // the new model. The old numberField stays registered until that pass calls updateRegistration
    // with the new field.
    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.item.TripEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding know the viewModel variable changed, under the same id
        // 19.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    // Only forwards the owner to the included binding.
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        mboundView71.setLifecycleOwner(lifecycleOwner);
    }

    // Local field 0 is the numberField registered in executeBindings. Changes from any other slot
    // return false and request no rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNumberField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // A notification with fieldId 0 covers the whole field, which is how ObservableField reports
    // set(). It marks bit 0x1 and returns true, which makes the base class request a rebind.
    private boolean onChangeViewModelNumberField(android.databinding.ObservableField<java.lang.String> ViewModelNumberField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // The bits chosen for this pass select the blocks that run. Only 0x1 (numberField) re-reads
    // and re-sets the EditText text and nothing else. Only 0x2 (new view model) re-reads every
    // getter and re-applies text, visibility and listeners. 0x4 (invalidateAll) does all of that
    // plus attaching the click listeners and fixed backgrounds.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelSummary = null;
        java.lang.String viewModelTypeLabel = null;
        java.lang.String viewModelMemoLabel = null;
        java.lang.String viewModelDestinationLabel = null;
        boolean viewModelWithSeat = false;
        java.lang.String viewModelNumberValue = null;
        java.lang.String viewModelDepartureLabel = null;
        int viewModelCheckedId = 0;
        java.lang.String viewModelStartTime = null;
        boolean viewModelViewStatus = false;
        java.lang.String viewModelDetailLabel = null;
        java.lang.String viewModelStartDateTitle = null;
        java.lang.String viewModelMemoValue = null;
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelSelectedTypeLabel = null;
        java.lang.String viewModelTypeHint = null;
        java.lang.String viewModelStartDateLabel = null;
        java.lang.String viewModelTypeTitle = null;
        java.lang.String viewModelStartDateHint = null;
        android.widget.RadioGroup.OnCheckedChangeListener viewModelCheckedChangeListener = null;
        java.lang.String viewModelDestinationHint = null;
        java.lang.String viewModelNumberTitle2 = null;
        int viewModelAccentColor = 0;
        cn.weldato.lightning.viewmodel.item.ActionSheet viewModelActionSheet = null;
        java.lang.String viewModelNumberTitle = null;
        java.lang.String viewModelFinishPlace = null;
        java.lang.String viewModelStartTimeValue = null;
        java.lang.String viewModelNumberHint = null;
        java.lang.String viewModelStartPlace = null;
        android.databinding.ObservableField<java.lang.String> viewModelNumberField = null;
        java.lang.String viewModelNumberFieldGet = null;
        boolean viewModelTypeLabelIsEmpty = false;
        boolean viewModelMemoValueIsEmpty = false;
        int viewModelWithSeatViewVISIBLEViewGONE = 0;
        int viewModelViewStatusViewVISIBLEViewGONE = 0;
        int viewModelViewStatusViewGONEViewVISIBLE = 0;
        int viewModelTypeLabelIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelMemoValueIsEmptyViewGONEViewVISIBLE = 0;
        cn.weldato.lightning.viewmodel.item.TripEditViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so this block runs on any change. The getter reads inside it
        // are further limited to 0x6.
        if (((dirtyFlags & 0x7L) != 0)) {


            if ((dirtyFlags & 0x6L) != 0) {

                // With no view model, every local keeps its default: null strings, false booleans
                // and zero ints. Worked through: viewStatus false shows mboundView7 and hides
                // mboundView1, withSeat false hides mboundView19 and tvHotelName, and a null
                // typeLabel or memoValue hides mboundView3 and mboundView6.
                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                    // read viewModel.typeLabel
                    viewModelTypeLabel = viewModel.getTypeLabel();
                    // read viewModel.memoLabel
                    viewModelMemoLabel = viewModel.getMemoLabel();
                    // read viewModel.destinationLabel
                    viewModelDestinationLabel = viewModel.getDestinationLabel();
                    // read viewModel.withSeat
                    viewModelWithSeat = viewModel.getWithSeat();
                    // read viewModel.numberValue
                    viewModelNumberValue = viewModel.getNumberValue();
                    // read viewModel.departureLabel
                    viewModelDepartureLabel = viewModel.getDepartureLabel();
                    // read viewModel.checkedId
                    viewModelCheckedId = viewModel.getCheckedId();
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.getStartTime();
                    // read viewModel.viewStatus
                    viewModelViewStatus = viewModel.getViewStatus();
                    // read viewModel.detailLabel
                    viewModelDetailLabel = viewModel.getDetailLabel();
                    // read viewModel.startDateTitle
                    viewModelStartDateTitle = viewModel.getStartDateTitle();
                    // read viewModel.memoValue
                    viewModelMemoValue = viewModel.getMemoValue();
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                    // read viewModel.selectedTypeLabel
                    viewModelSelectedTypeLabel = viewModel.getSelectedTypeLabel();
                    // read viewModel.typeHint
                    viewModelTypeHint = viewModel.getTypeHint();
                    // read viewModel.startDateLabel
                    viewModelStartDateLabel = viewModel.getStartDateLabel();
                    // read viewModel.typeTitle
                    viewModelTypeTitle = viewModel.getTypeTitle();
                    // read viewModel.startDateHint
                    viewModelStartDateHint = viewModel.getStartDateHint();
                    // read viewModel.checkedChangeListener
                    viewModelCheckedChangeListener = viewModel.getCheckedChangeListener();
                    // read viewModel.destinationHint
                    viewModelDestinationHint = viewModel.getDestinationHint();
                    // read viewModel.numberTitle2
                    viewModelNumberTitle2 = viewModel.getNumberTitle2();
                    // read viewModel.accentColor
                    viewModelAccentColor = viewModel.getAccentColor();
                    // read viewModel.actionSheet
                    viewModelActionSheet = viewModel.getActionSheet();
                    // read viewModel.numberTitle
                    viewModelNumberTitle = viewModel.getNumberTitle();
                    // read viewModel.finishPlace
                    viewModelFinishPlace = viewModel.getFinishPlace();
                    // read viewModel.startTimeValue
                    viewModelStartTimeValue = viewModel.getStartTimeValue();
                    // read viewModel.numberHint
                    viewModelNumberHint = viewModel.getNumberHint();
                    // read viewModel.startPlace
                    viewModelStartPlace = viewModel.getStartPlace();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelWithSeat) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelViewStatus) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x800L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.typeLabel)
                viewModelTypeLabelIsEmpty = TextUtils.isEmpty(viewModelTypeLabel);
                // read viewModel.withSeat ? View.VISIBLE : View.GONE
                viewModelWithSeatViewVISIBLEViewGONE = ((viewModelWithSeat) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewStatus ? View.VISIBLE : View.GONE
                viewModelViewStatusViewVISIBLEViewGONE = ((viewModelViewStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.viewStatus ? View.GONE : View.VISIBLE
                viewModelViewStatusViewGONEViewVISIBLE = ((viewModelViewStatus) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.memoValue)
                viewModelMemoValueIsEmpty = TextUtils.isEmpty(viewModelMemoValue);
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelTypeLabelIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelMemoValueIsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.typeLabel) ? View.GONE : View.VISIBLE
                viewModelTypeLabelIsEmptyViewGONEViewVISIBLE = ((viewModelTypeLabelIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(viewModel.memoValue) ? View.GONE : View.VISIBLE
                viewModelMemoValueIsEmptyViewGONEViewVISIBLE = ((viewModelMemoValueIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // numberField is read outside the 0x6 block, so a pass with only bit 0x1 set still
            // finds the current field.
            if (viewModel != null) {
                // read viewModel.numberField
                viewModelNumberField = viewModel.getNumberField();
            }
            // Attaches the change listener to the current field under slot 0, dropping any
            // registration on a previous field. A null field leaves slot 0 unregistered.
            updateRegistration(0, viewModelNumberField);


            // A null field leaves viewModelNumberFieldGet null, and the EditText is then given
            // null text.
            if (viewModelNumberField != null) {
                // read viewModel.numberField.get()
                viewModelNumberFieldGet = viewModelNumberField.get();
            }
        }
        // Bit 0x4 is set only by invalidateAll, so the listeners and fixed backgrounds are
        // attached once per invalidation and not on every view-model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
            // Only the first positional value, the min_corner dimension in pixels, and the white
            // colour are given. Every other argument is null.
            this.mBindingComponent.getRoundBgAdapter().bindRoundBackground(this.mboundView1, this.mboundView1.getResources().getDimension(cn.weldato.lightning.R.dimen.min_corner),null,null,null,null,getColorFromResource(this.mboundView1, cn.weldato.lightning.R.color.white),(java.lang.Integer)null,null,null,null,null,null,null,(java.lang.Integer)null,(java.lang.Integer)null,null,null,null,null,null,null,(java.lang.Integer)null,(java.lang.Integer)null,null);
            this.mboundView11.setOnClickListener(mCallback10);
            this.mboundView13.setOnClickListener(mCallback11);
            this.mboundView17.setOnClickListener(mCallback12);
            this.mboundView19.setOnClickListener(mCallback13);
            // Only the after-change hook carries a listener, and it is the inverse listener, so
            // each edit calls etKeysandroidTextAttrChanged.onChange.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView22, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etKeysandroidTextAttrChanged);
            this.mBindingComponent.getRoundBgAdapter().bindRoundBackground(this.mboundView7, this.mboundView7.getResources().getDimension(cn.weldato.lightning.R.dimen.min_corner),null,null,null,null,getColorFromResource(this.mboundView7, cn.weldato.lightning.R.color.white),(java.lang.Integer)null,null,null,null,null,null,null,(java.lang.Integer)null,(java.lang.Integer)null,null,null,null,null,null,null,(java.lang.Integer)null,(java.lang.Integer)null,null);
        }
        // Bits 0x2 and 0x4 both land here, so these views are refreshed for a new view model and
        // after invalidateAll, but not for a numberField-only change.
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView1 and mboundView7 get opposite visibility from viewStatus: true shows
            // mboundView1 and hides mboundView7, and false does the reverse.
            this.mboundView1.setVisibility(viewModelViewStatusViewVISIBLEViewGONE);
            // withSeat drives two views: this one and tvHotelName further down both become VISIBLE
            // when it is true and GONE when it is false.
            this.mboundView19.setVisibility(viewModelWithSeatViewVISIBLEViewGONE);
            // The same drawable is applied as both the left and the start drawable.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView2, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView2, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSummary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelNumberTitle2);
            this.mboundView22.setHint(viewModelNumberHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTypeLabel);
            // The type label is coloured with accentColor, and its rounded fill below uses
            // backgroundColor with the radius_2 dimension.
            this.mBindingComponent.getStringWeaverAdapter().applyColor(this.mboundView3, viewModelAccentColor);
            // An empty or null typeLabel gives GONE here. For example "" makes TextUtils.isEmpty
            // true, so the badge disappears instead of showing an empty pill.
            this.mboundView3.setVisibility(viewModelTypeLabelIsEmptyViewGONEViewVISIBLE);
            this.mBindingComponent.getRoundBgAdapter().bindRoundBackground(this.mboundView3, this.mboundView3.getResources().getDimension(cn.weldato.lightning.R.dimen.radius_2),null,null,null,null,viewModelBackgroundColor,(java.lang.Integer)null,null,null,null,null,null,null,(java.lang.Integer)null,(java.lang.Integer)null,null,null,null,null,null,null,(java.lang.Integer)null,(java.lang.Integer)null,null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStartDateLabel);
            // setText writes the label first and applyText runs on the same view afterwards with
            // the value, so applyText always sees the label already in place.
            this.mBindingComponent.getStringWeaverAdapter().applyText(this.mboundView4, viewModelStartTimeValue, (StringWeaverAdapter.TextStyle)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDetailLabel);
            this.mBindingComponent.getStringWeaverAdapter().applyText(this.mboundView5, viewModelNumberValue, (StringWeaverAdapter.TextStyle)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMemoLabel);
            // The memo row is hidden by memoValue, not by memoLabel. A label with an empty value,
            // such as "" or null, still gives GONE.
            this.mboundView6.setVisibility(viewModelMemoValueIsEmptyViewGONEViewVISIBLE);
            this.mBindingComponent.getStringWeaverAdapter().applyText(this.mboundView6, viewModelMemoValue, (StringWeaverAdapter.TextStyle)null);
            this.mboundView7.setVisibility(viewModelViewStatusViewGONEViewVISIBLE);
            // Handing the action sheet over here, before executeBindingsOn at the end, lets the
            // nested binding show the new item in this same pass.
            this.mboundView71.setItem(viewModelActionSheet);
            // The int is boxed because the helper takes an Integer. A null view model therefore
            // passes 0.
            BindingAdapterHelper.setCheckedId(this.mboundView8, java.lang.Integer.valueOf(viewModelCheckedId));
            BindingAdapterHelper.setOnCheckedChanged(this.mboundView8, viewModelCheckedChangeListener);
            // A TextView shows its hint only while its text is null or empty, so each tvAt view
            // shows the hint property until the paired text property has a value.
            this.tvAt.setHint(viewModelStartPlace);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAt, viewModelFinishPlace);
            this.tvAt2.setHint(viewModelDestinationHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAt2, viewModelStartDateHint);
            this.tvAt3.setHint(viewModelTypeHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAt3, viewModelSelectedTypeLabel);
            this.tvAt4.setHint(viewModelStartTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAt4, viewModelDepartureLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTo, viewModelDestinationLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelStartDateTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlyTo, viewModelTypeTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHotelName, viewModelNumberTitle);
            this.tvHotelName.setVisibility(viewModelWithSeatViewVISIBLEViewGONE);
        }
        // Runs on any of the three bits, so the EditText text follows numberField whether the
        // field, the model or the whole binding changed.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, viewModelNumberFieldGet);
        }
        // Runs the nested binding's pending work synchronously after this binding, keeping both in
        // step within one pass.
        executeBindingsOn(mboundView71);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        cn.weldato.lightning.viewmodel.item.TripEditViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // mViewModel is read at click time, so each click goes to the model bound at that moment.
        // A null model or a null callback makes the click a no-op.
        switch(sourceId) {
            // Source 5, from mboundView19, invokes the onTypeClick callback.
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnTypeClick = viewModel.getOnTypeClick();
                    if (viewModelOnTypeClick != null) {
                        viewModelOnTypeClick.invoke();
                    }
                }
                break;
            }
            // Source 3, from mboundView13, invokes the onEndPlaceClick callback.
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnEndPlaceClick = viewModel.getOnEndPlaceClick();
                    if (viewModelOnEndPlaceClick != null) {
                        viewModelOnEndPlaceClick.invoke();
                    }
                }
                break;
            }
            // Source 1, from mboundView1, calls onReady directly instead of going through a
            // nullable function, so only a null view model skips it.
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onReady();
                }
                break;
            }
            // Source 4, from mboundView17, invokes the onStartDateClick callback.
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnStartDateClick = viewModel.getOnStartDateClick();
                    if (viewModelOnStartDateClick != null) {
                        viewModelOnStartDateClick.invoke();
                    }
                }
                break;
            }
            // Source 2, from mboundView11, invokes the onStartPlaceClick callback.
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnStartPlaceClick = viewModel.getOnStartPlaceClick();
                    if (viewModelOnStartPlaceClick != null) {
                        viewModelOnStartPlaceClick.invoke();
                    }
                }
                break;
            }
        }
    }
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flags: 0x1 viewModel.numberField, 0x2 viewModel, 0x4 static bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
